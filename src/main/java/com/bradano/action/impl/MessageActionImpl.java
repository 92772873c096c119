/*
 * Sends GET requests for user messages, news items and articles, and delivers the parsed beans to
 * caller listeners. Every RequestBean comes from one MessageImpl bound to the userKey given at
 * construction. Each request is sent through the cached httpUtil under TAG, and
 * StringRequest.getBean maps the body to the bean each endpoint expects. No callback checks its
 * listener for null, so every caller must pass one. Only deleteMyNews and haveRead turn parse
 * exceptions into onError; Get_Listarray hands its body to get_datalist.
 */
package com.bradano.action.impl;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.bradano.action.ActionCallbackListener;
import com.bradano.action.IActionCallbackListener;
import com.bradano.action.action.ListDatasAction;
import com.bradano.action.bean.ArticleDetails;
import com.bradano.action.bean.ArticleList;
import com.bradano.action.bean.MSGBean;
import com.bradano.action.bean.MessageBean;
import com.bradano.action.bean.MyNewsDetail;
import com.bradano.httpapi.http.HttpUtil;
import com.bradano.httpapi.http.RequestBean;
import com.bradano.httpapi.http.StringRequest;
import com.bradano.httpapi.impl.MessageImpl;

import java.util.List;

public class MessageActionImpl extends ActionImpl implements ListDatasAction {

    /**
     * Bound to the userKey passed to the constructor; every RequestBean in this class is built
     * from it.
     */
    private MessageImpl message;
    public MessageActionImpl(Context context, String userKey) {
        super(context);
        // Sets context and caches the HttpUtil singleton in httpUtil; every request method below
        // sends through that cached field.
        this.context = context;
        httpUtil = HttpUtil.getInstance();
        message = new MessageImpl(userKey);
    }

    @Override
    public void my_message(int pageIndex, int pageSize, String userKey, ActionCallbackListener actionCallbackListener) {
        RequestBean requestBean = message.my_message( pageIndex+"", pageSize+"");
        // Runs after the builder, so this value replaces any "page" entry the builder already put
        // in the map.
        requestBean.getMaps().put("page", pageIndex + "");
        httpUtil.RequestGet(requestBean.getURL(), requestBean.getMaps(), context, TAG, new HttpUtil.GetResultListener() {

            @Override
            public void Result(String jsonString) {
                MessageBean bean = StringRequest.getBean(jsonString, new TypeToken<MessageBean>() {});
               actionCallbackListener.onSuccess(bean);

            }

            @Override
            public void Error(String errorMsg) {
                actionCallbackListener.onError(errorMsg);
            }

            @Override
            public void Failure(int errorNo, String strMsg) {
                actionCallbackListener.onError(strMsg);
            }
        });
    }
    @Override
    public <T> void Get_Listarray(String userKey, int pageIndex, TypeToken<List<T>> datas, String objStr, ActionCallbackListener actionCallbackListener){
        RequestBean requestBean = message.my_message( userKey, pageIndex+"");
        httpUtil.RequestGet(requestBean.getURL(), requestBean.getMaps(), context, TAG, new HttpUtil.GetResultListener() {

            @Override
            public void Result(String jsonString) {
                get_datalist(jsonString,objStr, pageIndex,datas,actionCallbackListener);
            }

            @Override
            public void Error(String errorMsg) {
                actionCallbackListener.onError(errorMsg);
            }

            @Override
            public void Failure(int errorNo, String strMsg) {
                actionCallbackListener.onError(strMsg);
            }
        });
    }

    @Override
    public void act_message_detail(String msgid, String userKey, ActionCallbackListener callbackListener) {
        RequestBean requestBean = message.act_message_detail(msgid);
        httpUtil.RequestGet(requestBean.getURL(), requestBean.getMaps(), context, TAG, new HttpUtil.GetResultListener() {

            @Override
            public void Result(String jsonString) {
                MessageBean bean = StringRequest.getBean(jsonString, new TypeToken<MessageBean>() {});
                callbackListener.onSuccess(bean);
            }

            @Override
            public void Error(String errorMsg) {
                callbackListener.onError(errorMsg);
            }

            @Override
            public void Failure(int errorNo, String strMsg) {
                callbackListener.onError(strMsg);
            }
        });
    }

    @Override
    public void act_delete_message(String msgid, String userKey, ActionCallbackListener callbackListener) {
        RequestBean requestBean = message.act_delete_message(msgid);
        httpUtil.RequestGet(requestBean.getURL(), requestBean.getMaps(), context, TAG, new HttpUtil.GetResultListener() {

            @Override
            public void Result(String jsonString) {
                MessageBean bean = StringRequest.getBean(jsonString, new TypeToken<MessageBean>() {});
                callbackListener.onSuccess(bean);
            }

            @Override
            public void Error(String errorMsg) {
                callbackListener.onError(errorMsg);
            }

            @Override
            public void Failure(int errorNo, String strMsg) {
                callbackListener.onError(strMsg);
            }
        });
    }

    @Override
    public void act_all_read(String userKey, ActionCallbackListener callbackListener) {
        RequestBean requestBean = message.act_all_read();
        httpUtil.RequestGet(requestBean.getURL(), requestBean.getMaps(), context, TAG, new HttpUtil.GetResultListener() {

            @Override
            public void Result(String jsonString) {
                MessageBean bean = StringRequest.getBean(jsonString, new TypeToken<MessageBean>() {});
                callbackListener.onSuccess(bean);
            }

            @Override
            public void Error(String errorMsg) {
                callbackListener.onError(errorMsg);
            }

            @Override
            public void Failure(int errorNo, String strMsg) {
                callbackListener.onError(strMsg);
            }
        });
    }

    @Override
    public void articleList(String cat_id, String page, String page_size, String userKey, ActionCallbackListener callbackListener) {
        RequestBean requestParams = message.articleList(cat_id,page,page_size);
        httpUtil.RequestGet(requestParams.getURL(), requestParams.getMaps(), context,TAG, new HttpUtil.GetResultListener() {
            @Override
            public void Result(String jsonString) {
                ArticleList bean = StringRequest.getBean(jsonString, new TypeToken<ArticleList>(){});
                callbackListener.onSuccess(bean);
            }

            @Override
            public void Error(String errorMsg) {
                callbackListener.onError(errorMsg);
            }

            @Override
            public void Failure(int errorNo, String strMsg) {
                callbackListener.onError(strMsg);
            }
        });
    }

    @Override
    public void articleDetails(String articleId, String userKey, ActionCallbackListener callbackListener) {
        RequestBean requestParams = message.articleDetails(articleId);
        httpUtil.RequestGet(requestParams.getURL(), requestParams.getMaps(), context,TAG, new HttpUtil.GetResultListener() {
            @Override
            public void Result(String jsonString) {
                ArticleDetails bean = StringRequest.getBean(jsonString, new TypeToken<ArticleDetails>(){});
                callbackListener.onSuccess(bean);
            }

            @Override
            public void Error(String errorMsg) {
                callbackListener.onError(errorMsg);
            }

            @Override
            public void Failure(int errorNo, String strMsg) {
                callbackListener.onError(strMsg);
            }
        });
    }

    @Override
    public void deleteMyNews(String newsId, String userKey, ActionCallbackListener callbackListener) {
        RequestBean requestParams = message.deleteMyNews(newsId);
        httpUtil.RequestGet(requestParams.getURL(), requestParams.getMaps(), context,TAG, new HttpUtil.GetResultListener() {
            @Override
            public void Result(String jsonString) {
                try{
                    MSGBean bean = StringRequest.getBean(jsonString, new TypeToken<MSGBean>(){});
                    callbackListener.onSuccess(bean);
                }catch (Exception e){
                    callbackListener.onError(e.toString());
                }
            }

            @Override
            public void Error(String errorMsg) {
                callbackListener.onError(errorMsg);
            }

            @Override
            public void Failure(int errorNo, String strMsg) {
                callbackListener.onError(strMsg);
            }
        });
    }

    @Override
    public void haveRead(String userKey, String messageId, IActionCallbackListener callbackListener) {
        RequestBean requestParams = message.haveRead(messageId);
        httpUtil.RequestGet(requestParams.getURL(), requestParams.getMaps(), context,TAG, new HttpUtil.GetResultListener() {
            @Override
            public void Result(String jsonString) {
                try{
                    MSGBean bean = StringRequest.getBean(jsonString, new TypeToken<MSGBean>(){});
                    callbackListener.onSuccess(bean);
                }catch (Exception e){
                    callbackListener.onError(e.toString());
                }
            }

            @Override
            public void Error(String errorMsg) {
                callbackListener.onError(errorMsg);
            }

            @Override
            public void Failure(int errorNo, String strMsg) {
                callbackListener.onFailure(errorNo,strMsg);
            }
        });
    }

    @Override
    public void getMyNewsDetail(String messageId, String userKey, ActionCallbackListener callbackListener) {
        RequestBean requestParams = message.getMyNewsDetail(messageId);
        httpUtil.RequestGet(requestParams.getURL(), requestParams.getMaps(), context,TAG, new HttpUtil.GetResultListener() {
            @Override
            public void Result(String jsonString) {
                MyNewsDetail bean = StringRequest.getBean(jsonString, new TypeToken<MyNewsDetail>(){});
                callbackListener.onSuccess(bean);
            }

            @Override
            public void Error(String errorMsg) {
                callbackListener.onError(errorMsg);
            }

            @Override
            public void Failure(int errorNo, String strMsg) {
                callbackListener.onError(strMsg);
            }
        });
    }

}
