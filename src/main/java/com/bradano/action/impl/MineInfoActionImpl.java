/*
 * Turns each profile and account operation into an HTTP call and delivers the parsed reply to an
 * ActionCallbackListener. Each method first asks the mineInfo builder for a RequestBean, which
 * holds a URL and a parameter map. It then sends that through HttpUtil as a GET, a POST, a POST2
 * or a multipart photo upload. A JSON reply is parsed by StringRequest.getBean into the bean type
 * that method expects and passed to onSuccess, while transport or server errors reach onError as
 * plain strings. The methods share only the context, the HttpUtil singleton and the builder, so
 * they can be called in any order.
 */
package com.bradano.action.impl;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.bradano.action.ActionCallbackListener;
import com.bradano.action.action.MineInfoAction;
import com.bradano.action.bean.AddAddressBean;
import com.bradano.action.bean.AddressListBean;
import com.bradano.action.bean.CarMunberBean;
import com.bradano.action.bean.ChangeMobileBean;
import com.bradano.action.bean.ChangePWDBean;
import com.bradano.action.bean.DefaultAddressBean;
import com.bradano.action.bean.DistrictReceiveBean;
import com.bradano.action.bean.FixedArticleDetails;
import com.bradano.action.bean.MineUpLoadPcBean;
import com.bradano.action.bean.ValidatePhoneBean;
import com.bradano.common.utils.MyLog;
import com.bradano.httpapi.http.HttpUtil;
import com.bradano.httpapi.http.RequestBean;
import com.bradano.httpapi.http.StringRequest;
import com.bradano.httpapi.impl.MineInfoImpl;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * The class extends MineInfoImpl, but every request here is built through the separate mineInfo
 * field rather than through inherited methods, so both the superclass and that field are created
 * with the same taskKey.
 */
public class MineInfoActionImpl extends MineInfoImpl implements MineInfoAction {
    /**
     * Passed to every HttpUtil.RequestGet, RequestPost and RequestPost2 call; the two photo-upload
     * methods do not use it.
     */
    Context context;
    /**
     * Obtained once from HttpUtil.getInstance(); the upload methods call HttpUtil.UpLoadPhoto
     * statically instead of going through this instance.
     */
    private HttpUtil httpUtil;
    /**
     * Builds the RequestBean for every operation; the constructor's taskKey is given to it, while
     * each method's own TaskKey argument goes to HttpUtil instead.
     */
    private MineInfoImpl mineInfo;

    public MineInfoActionImpl(Context context, String taskKey) {
        super(taskKey);
        this.context=context;
        this.httpUtil = HttpUtil.getInstance();
        // Must be set before any act_ method runs, since every one of them dereferences mineInfo
        // on its first line.
        mineInfo=new MineInfoImpl(taskKey);
    }


    @Override
    public void act_Cartnumber(String userid, final String TaskKey, final ActionCallbackListener callbackListener) {
        // POSTs the user id and parses the reply as a CarMunberBean.
        RequestBean bean = mineInfo.act_Cartnumber(userid);
        // In this listener, Error and Failure both forward only the message, so the caller cannot
        // tell a server-side error from a transport failure, and the httpcode is dropped.
        HttpUtil.GetResultListener getResultListener = new HttpUtil.GetResultListener() {
            @Override
            public void Result(String Json) {
                // getBean is given an anonymous TypeToken subclass so that the target type reaches
                // the JSON parser at runtime despite erasure.
                CarMunberBean cartnumber = StringRequest.getBean(Json, new TypeToken<CarMunberBean>() {
                });
                callbackListener.onSuccess(cartnumber);
            }

            @Override
            public void Error(String error) {
                callbackListener.onError(error);
            }

            @Override
            public void Failure(int httpcode,String error) {
                callbackListener.onError(error);
            }

        };
        // The per-call TaskKey, not the constructor's taskKey, is what HttpUtil receives with this
        // request.
        httpUtil.RequestPost(bean.getURL(), bean.getMaps(), context, TaskKey, getResultListener);
    }

    @Override
    public void act_upLoad_pc(String path, String TaskKey, final ActionCallbackListener callbackListener) {
        // The TaskKey argument is not used here; the upload goes straight through OkHttp with a
        // raw Callback rather than through HttpUtil's listener interface.
        RequestBean bean = mineInfo.act_upLoad_pc(path);
        // The listener is invoked directly from inside OkHttp's callback, so it runs in whatever
        // thread OkHttp uses to deliver the response.
        Callback callback=new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network or IO failure is logged and then forwarded as the exception's
                // toString(), so the caller sees the exception class name and its message.
                MyLog.logResponse("json>>>>>>"+e.toString());
                callbackListener.onError(e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // OkHttp calls onResponse for any HTTP status, so an error page body is also read
                // here and fed to getBean. Reading the body can throw IOException, which leaves
                // this method without calling the listener.
                String json=response.body().string();
                final MineUpLoadPcBean mineUpLoadPcBean = StringRequest.getBean(json, new TypeToken<MineUpLoadPcBean>() {
                });
                MyLog.logResponse("json>>>>>>"+json);
                callbackListener.onSuccess(mineUpLoadPcBean);
            }
        };
        // The map built by act_upLoad_pc(path) is sent as the upload form by HttpUtil.UpLoadPhoto.
        HttpUtil.UpLoadPhoto(bean.getURL(), bean.getMaps(), callback);
    }

    @Override
    public void act_upLoad_pc(String uid, String filePath, String TaskKey, final ActionCallbackListener callbackListener) {
        // This overload builds its request from both the user id and the file path; TaskKey is
        // again unused.
        RequestBean bean = mineInfo.act_upLoad_pc(uid, filePath);
        Callback callback=new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MyLog.logResponse("Failure act_upLoad_pc json>>>>>>"+e.toString());
                callbackListener.onError(e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Wrapping the body read in try means an IOException while reading is reported
                // through onError instead of escaping onResponse with no listener call.
                try {
                    String json=response.body().string();
                    final MineUpLoadPcBean mineUpLoadPcBean = StringRequest.getBean(json, new TypeToken<MineUpLoadPcBean>() {
                    });
                    MyLog.logResponse("act_upLoad_pc json>>>>>>"+json);
                    callbackListener.onSuccess(mineUpLoadPcBean);
                } catch (IOException e) {
                    e.printStackTrace();
                    callbackListener.onError(e.toString());
                }
            }
        };
        HttpUtil.UpLoadPhoto(bean.getURL(), bean.getMaps(), callback);
    }

    @Override
    public void act_change_nickname(String name, String email, String birthday, String TaskKey, final ActionCallbackListener callbackListener) {

        // The name, email and birthday travel as GET parameters, and the reply is parsed into the
        // generic MineUpLoadPcBean.
        RequestBean bean = mineInfo.act_change_nickname(name,email,birthday);
        HttpUtil.GetResultListener getResultListener = new HttpUtil.GetResultListener() {
            @Override
            public void Result(String Json) {
                final MineUpLoadPcBean mineUpLoadPcBean = StringRequest.getBean(Json, new TypeToken<MineUpLoadPcBean>() {
                });
                callbackListener.onSuccess(mineUpLoadPcBean);
            }

            @Override
            public void Error(String error) {
                callbackListener.onError(error);
            }

            @Override
            public void Failure(int httpcode,String error) {
                callbackListener.onError(error);
            }

        };
        // GET is used for this update, unlike act_Cartnumber and act_select_sex, which POST.
        httpUtil.RequestGet(bean.getURL(), bean.getMaps(), context, TaskKey, getResultListener);
    }

    @Override
    public void act_select_sex(String userid,String TaskKey, final ActionCallbackListener callbackListener) {

        // Only the user id is sent; the reply is read as a MineUpLoadPcBean.
        RequestBean bean = mineInfo.act_select_sex(userid);
        HttpUtil.GetResultListener getResultListener = new HttpUtil.GetResultListener() {
            @Override
            public void Result(String Json) {
                final MineUpLoadPcBean mineUpLoadPcBean = StringRequest.getBean(Json, new TypeToken<MineUpLoadPcBean>() {
                });
                callbackListener.onSuccess(mineUpLoadPcBean);
            }

            @Override
            public void Error(String error) {
                callbackListener.onError(error);
            }

            @Override
            public void Failure(int httpcode,String error) {
                callbackListener.onError(error);
            }

        };
        httpUtil.RequestPost(bean.getURL(), bean.getMaps(), context, TaskKey, getResultListener);
    }


    @Override
    public void act_get_code_type(String phone, String send_type, String thring_type, String TaskKey, final ActionCallbackListener callbackListener) {

        // The phone number, send_type and thring_type are passed through unchanged to the builder.
        RequestBean bean = mineInfo.act_get_code_type(phone,send_type,thring_type);
        HttpUtil.GetResultListener getResultListener = new HttpUtil.GetResultListener() {
            @Override
            public void Result(String Json) {
                final MineUpLoadPcBean mineUpLoadPcBean = StringRequest.getBean(Json, new TypeToken<MineUpLoadPcBean>() {
                });
                callbackListener.onSuccess(mineUpLoadPcBean);
            }

            @Override
            public void Error(String error) {
                callbackListener.onError(error);
            }

            @Override
            public void Failure(int httpcode,String error) {
                callbackListener.onError(error);
            }

        };
        httpUtil.RequestGet(bean.getURL(), bean.getMaps(), context, TaskKey, getResultListener);
    }

    @Override
    public void act_get_code(String mobile, String TaskKey, final ActionCallbackListener callbackListener) {

        // A single mobile number is sent, and the reply is read with the same generic bean used
        // for uploads and profile edits.
        RequestBean bean = mineInfo.act_get_code(mobile);
        HttpUtil.GetResultListener getResultListener = new HttpUtil.GetResultListener() {
            @Override
            public void Result(String Json) {
                final MineUpLoadPcBean mineUpLoadPcBean = StringRequest.getBean(Json, new TypeToken<MineUpLoadPcBean>() {
                });
                callbackListener.onSuccess(mineUpLoadPcBean);
            }

            @Override
            public void Error(String error) {
                callbackListener.onError(error);
            }

            @Override
            public void Failure(int httpcode,String error) {

                callbackListener.onError(error);

            }

        };
        //获取验证码
        httpUtil.RequestGet(bean.getURL(), bean.getMaps(), context, TaskKey, getResultListener);
    }

    @Override
    public void act_change_mobile(String phone, String verfication_code, String TaskKey, final ActionCallbackListener callbackListener) {

        // This overload carries the verification code along with the phone number and is sent with
        // RequestPost2 rather than RequestPost.
        RequestBean bean = mineInfo.act_change_mobile(phone,verfication_code);
        HttpUtil.GetResultListener getResultListener = new HttpUtil.GetResultListener() {
            @Override
            public void Result(String Json) {

                // The raw reply is first copied into newjson so the two clean-up passes below can
                // each work on the result of the one before.
                String newjson=Json;
                // An empty `"data":[],` entry is cut out before parsing, so ValidatePhoneBean
                // never has to bind an empty array to its data field. For example,
                // `{"code":1,"data":[],"msg":"ok"}` becomes `{"code":1,"msg":"ok"}`. The match is
                // literal, so a space after the colon, or data as the last key with no trailing
                // comma, leaves the text as it was.
                if (Json.contains("\"data\":[],")){

                     newjson = Json.replace("\"data\":[],", "");
                    
                }

                // Runs after the first pass, so an empty-string `"data":"",` entry is removed the
                // same way. A reply with a non-empty data value keeps it and is parsed normally.
                if (newjson.contains("\"data\":\"\",")){

                    newjson = newjson.replace("\"data\":\"\",", "");

                }
                // Any exception from getBean on this reply is caught and reported through onError,
                // so a malformed reply still produces exactly one listener call.
                try {
                    final ValidatePhoneBean mineUpLoadPcBean = StringRequest.getBean(newjson, new TypeToken<ValidatePhoneBean>() {
                    });
                    callbackListener.onSuccess(mineUpLoadPcBean);
                } catch (Exception e) {
                    e.printStackTrace();
                    callbackListener.onError(e.toString());
                }


            }

            // Error and Failure both end in onError with the message alone.
            @Override
            public void Error(String error) {
                callbackListener.onError(error);
            }

            @Override
            public void Failure(int httpcode,String error) {
                callbackListener.onError(error);
            }

        };
        //YZ 验证
        httpUtil.RequestPost2(bean.getURL(), bean.getMaps(), context, TaskKey, getResultListener);
    }



    @Override
    public void act_change_mobile(String mobile, String TaskKey, final ActionCallbackListener callbackListener) {

        // The one-argument overload sends only the new mobile number by GET and parses a
        // ChangeMobileBean.
        RequestBean bean = mineInfo.act_change_mobile(mobile);
        HttpUtil.GetResultListener getResultListener = new HttpUtil.GetResultListener() {
            @Override
            public void Result(String Json) {

                // Parsing here is not wrapped in try, so if getBean throws, that exception escapes
                // Result and the listener is never called.
                final ChangeMobileBean mineUpLoadPcBean = StringRequest.getBean(Json, new TypeToken<ChangeMobileBean>() {
                });
                callbackListener.onSuccess(mineUpLoadPcBean);


            }

            @Override
            public void Error(String error) {
                callbackListener.onError(error);
            }

            @Override
            public void Failure(int httpcode,String error) {
                callbackListener.onError(error);
            }

        };
        httpUtil.RequestGet(bean.getURL(), bean.getMaps(), context, TaskKey, getResultListener);
    }

    @Override
    public void act_rec_address(String TaskKey, final ActionCallbackListener callbackListener) {

        // No arguments are needed; the builder supplies everything for the address-list request.
        RequestBean bean = mineInfo.act_rec_address();
        HttpUtil.GetResultListener getResultListener = new HttpUtil.GetResultListener() {
            @Override
            public void Result(String Json) {

                final AddressListBean mineUpLoadPcBean = StringRequest.getBean(Json, new TypeToken<AddressListBean>() {
                });
                callbackListener.onSuccess(mineUpLoadPcBean);


            }

            @Override
            public void Error(String error) {
                callbackListener.onError(error);
            }

            @Override
            public void Failure(int httpcode,String error) {
                callbackListener.onError(error);
            }

        };
        httpUtil.RequestGet(bean.getURL(), bean.getMaps(), context, TaskKey, getResultListener);
    }


    @Override
    public void act_delete_address(String id, String TaskKey, final ActionCallbackListener callbackListener) {

        // The reply to a delete is parsed into the same AddressListBean type used by
        // act_rec_address.
        RequestBean bean = mineInfo.act_delete_address(id);
        HttpUtil.GetResultListener getResultListener = new HttpUtil.GetResultListener() {
            @Override
            public void Result(String Json) {

                final AddressListBean mineUpLoadPcBean = StringRequest.getBean(Json, new TypeToken<AddressListBean>() {
                });
                callbackListener.onSuccess(mineUpLoadPcBean);


            }

            @Override
            public void Error(String error) {
                callbackListener.onError(error);
            }

            @Override
            public void Failure(int httpcode,String error) {
                callbackListener.onError(error);
            }

        };
        httpUtil.RequestGet(bean.getURL(), bean.getMaps(), context, TaskKey, getResultListener);
    }

    @Override
    public void act_is_default(String id, String TaskKey, final ActionCallbackListener callbackListener) {

        // Sends the address id by GET and reads the reply as a DefaultAddressBean.
        RequestBean bean = mineInfo.act_is_default(id);
        HttpUtil.GetResultListener getResultListener = new HttpUtil.GetResultListener() {
            @Override
            public void Result(String Json) {

                final DefaultAddressBean mineUpLoadPcBean = StringRequest.getBean(Json, new TypeToken<DefaultAddressBean>() {
                });
                callbackListener.onSuccess(mineUpLoadPcBean);


            }

            @Override
            public void Error(String error) {
                callbackListener.onError(error);
            }

            @Override
            public void Failure(int httpcode,String error) {
                callbackListener.onError(error);
            }

        };
        httpUtil.RequestGet(bean.getURL(), bean.getMaps(), context, TaskKey, getResultListener);
    }

    @Override
    public void act_get_district(String TaskKey, final ActionCallbackListener callbackListener) {

        // Takes no arguments and parses the reply into a DistrictReceiveBean.
        RequestBean bean = mineInfo.act_get_district();
        HttpUtil.GetResultListener getResultListener = new HttpUtil.GetResultListener() {
            @Override
            public void Result(String Json) {
                final DistrictReceiveBean mineUpLoadPcBean = StringRequest.getBean(Json, new TypeToken<DistrictReceiveBean>() {
                });
                callbackListener.onSuccess(mineUpLoadPcBean);


            }

            @Override
            public void Error(String error) {
                callbackListener.onError(error);
            }

            @Override
            public void Failure(int httpcode,String error) {
                callbackListener.onError(error);
            }

        };
        httpUtil.RequestGet(bean.getURL(), bean.getMaps(), context, TaskKey, getResultListener);
    }



    @Override
    public void act_edit_address(String id, String province, String city, String city2, String detailed_area, String username, String tel, String is_default_address, String TaskKey, final ActionCallbackListener callbackListener) {

        // All eight address fields, including is_default_address as a string, are handed to the
        // builder in the order shown, and the request is sent by GET.
        RequestBean bean = mineInfo.act_edit_address(id,province,city,city2,detailed_area,username,tel,is_default_address);
        HttpUtil.GetResultListener getResultListener = new HttpUtil.GetResultListener() {
            @Override
            public void Result(String Json) {
                final AddAddressBean mineUpLoadPcBean = StringRequest.getBean(Json, new TypeToken<AddAddressBean>() {
                });
                callbackListener.onSuccess(mineUpLoadPcBean);
            }

            @Override
            public void Error(String error) {
                callbackListener.onError(error);
            }

            @Override
            public void Failure(int httpcode,String error) {
                callbackListener.onError(error);
            }

        };
        httpUtil.RequestGet(bean.getURL(), bean.getMaps(), context, TaskKey, getResultListener);
    }

    @Override
    public void act_change_pwd(String old_password, String new_password, String verify_code, String TaskKey, final ActionCallbackListener callbackListener) {

        // The old password, the new password and the verification code are sent by POST, and the
        // reply is parsed as a ChangePWDBean.
        RequestBean bean = mineInfo.act_change_pwd(old_password,new_password,verify_code);
        HttpUtil.GetResultListener getResultListener = new HttpUtil.GetResultListener() {
            @Override
            public void Result(String Json) {

                final ChangePWDBean mineUpLoadPcBean = StringRequest.getBean(Json, new TypeToken<ChangePWDBean>() {
                });
                callbackListener.onSuccess(mineUpLoadPcBean);


            }

            @Override
            public void Error(String error) {
                callbackListener.onError(error);
            }

            @Override
            public void Failure(int httpcode,String error) {
                callbackListener.onError(error);
            }

        };
        httpUtil.RequestPost(bean.getURL(), bean.getMaps(), context, TaskKey, getResultListener);
    }

    @Override
    public void fixedArticleDetails(String type_id, String TaskKey,  final ActionCallbackListener callbackListener) {
        // Only type_id is sent; the reply is parsed as FixedArticleDetails and passed to onSuccess
        // as is.
        RequestBean bean = mineInfo.fixedArticleDetails(type_id);
        HttpUtil.GetResultListener getResultListener = new HttpUtil.GetResultListener() {
            @Override
            public void Result(String Json) {
                // As in most methods here, getBean is called without a guard, so the outcome of an
                // unparsable reply depends entirely on how StringRequest.getBean handles it.
                final FixedArticleDetails mineUpLoadPcBean = StringRequest.getBean(Json, new TypeToken<FixedArticleDetails>() {
                });
                callbackListener.onSuccess(mineUpLoadPcBean);
            }

            @Override
            public void Error(String error) {
                callbackListener.onError(error);
            }

            @Override
            public void Failure(int httpcode,String error) {
                callbackListener.onError(error);
            }

        };
        httpUtil.RequestGet(bean.getURL(), bean.getMaps(), context, TaskKey, getResultListener);
    }
}
