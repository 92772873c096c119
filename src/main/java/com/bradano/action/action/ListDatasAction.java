/*
 * Declares the requests for lists, articles and messages; every method returns void and hands its
 * result to the listener it is given. Get_Listarray is generic: the caller passes a Gson TypeToken
 * for List<T>, so an implementation can turn a JSON array into typed elements instead of untyped
 * maps.
 */
package com.bradano.action.action;

import com.bradano.action.ActionCallbackListener;
import com.bradano.action.IActionCallbackListener;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * haveRead is the only member here that takes an IActionCallbackListener, so its caller must also
 * handle onFailure(code, message). Paging is typed unevenly: articleList takes page and page_size
 * as strings, while my_message takes int values.
 */
public interface ListDatasAction {

    /***
     * 获取目录
     */
    <T> void Get_Listarray(String userKey,int pageIndex,TypeToken<List<T>> datas,String objStr, ActionCallbackListener listener);

    //获取文章列表
    void articleList(String cat_id,String page,String page_size,String userKey,ActionCallbackListener listener);

    //获取文章详情
    void articleDetails(String articleId,String userKey,ActionCallbackListener listener);

    //删除我的消息
    void deleteMyNews(String newsId, String userKey,ActionCallbackListener listener);



    //获取我的消息详情
    void getMyNewsDetail(String messageId,String userKey,ActionCallbackListener listener);

    //设为已读
    void haveRead(String userKey,String messageId,IActionCallbackListener listener);

    /*
    * 消息列表
    * */
    void my_message(int pageIndex, int pageSize, String userKey, ActionCallbackListener listener);


    /*
    * 全部已读
    * */
    void act_all_read(String userKey,ActionCallbackListener listener);

    /*
    * 删除消息
    * */
    void act_delete_message(String msgid,String userKey,ActionCallbackListener listener);

    /*
    * 我的消息详情
    * */
    void act_message_detail(String msgid,String userKey,ActionCallbackListener listener);
}
