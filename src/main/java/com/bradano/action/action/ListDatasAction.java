package com.bradano.action.action;

import com.bradano.action.ActionCallbackListener;
import com.bradano.action.IActionCallbackListener;

import java.util.List;

public interface ListDatasAction {

    /***
     * 获取目录
     */
    <T> void Get_Listarray(String pameter,int page,List<T> m,String key, ActionCallbackListener listener);

    //获取文章列表
    void articleList(String name,String keywords,String cat_id,String lang,ActionCallbackListener listener);

    //获取文章详情
    void articleDetails(String id,String lang,ActionCallbackListener listener);

    //删除我的消息
    void deleteMyNews(String id, String rec_id,ActionCallbackListener listener);



    //获取我的消息详情
    void getMyNewsDetail(String id,String lang,ActionCallbackListener listener);

    //设为已读
    void haveRead(String id,String lang,IActionCallbackListener listener);

    /*
    * 消息列表
    * */
    void my_message(int type, int page, String lang, ActionCallbackListener listener);


    /*
    * 全部已读
    * */
    void act_all_read(String user_id,ActionCallbackListener listener);

    /*
    * 删除消息
    * */
    void act_delete_message(String id,String lang,ActionCallbackListener listener);

    /*
    * 我的消息详情
    * */
    void act_message_detail(String id,String lang,ActionCallbackListener listener);
}
