/*
 * Sends account requests (login, registration, SMS codes, password reset, third-party login and
 * binding) and turns each response into a bean or a raw string for a callback. The class extends
 * LoginImpl and also holds a separate LoginImpl instance. Every request method except getConfig
 * builds its RequestBean from that held instance; getConfig uses the inherited super.getConfig().
 * Most callbacks skip a null listener. Error codes are dropped except in loginMobile, which
 * forwards them through onFailure. loginAccount and loginMobile call onSuccess only when the
 * response code is 200; any other code shows a toast instead.
 */
package com.bradano.action.impl;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.bradano.action.ActionCallbackListener;
import com.bradano.action.IActionCallbackListener;
import com.bradano.action.action.LoginAction;
import com.bradano.action.bean.BindLogin;
import com.bradano.action.bean.ConfigBean;
import com.bradano.action.bean.LoginAccount;
import com.bradano.action.bean.LoginBean;
import com.bradano.common.utils.ToastUtil;
import com.bradano.httpapi.http.HttpUtil;
import com.bradano.httpapi.http.RequestBean;
import com.bradano.httpapi.http.StringRequest;
import com.bradano.httpapi.impl.LoginImpl;

public class LoginActionImpl extends LoginImpl implements LoginAction {
    /**
     * Passed to every HttpUtil call, and used to show toasts when a login response has a code
     * other than 200.
     */
    private Context context;
    /**
     * A separate instance from this object's own LoginImpl state; every request method except
     * getConfig builds its RequestBean from it.
     */
    private LoginImpl loginImpl;

    public LoginActionImpl(Context context) {
        this.context = context;
        loginImpl = new LoginImpl();
    }

    @Override
    public void act_login(String username, String password, String user_type, String tag, ActionCallbackListener callbackListener) {
        RequestBean requestParams = loginImpl.act_login(username, password, user_type);
        HttpUtil.getInstance().RequestPost(requestParams.getURL(), requestParams.getMaps(), context, tag, new HttpUtil.IResultListener() {

            @Override
            public void Result(String submitString, int what) {
            }

            @Override
            public void Result(String jsonString) {
                // Parsing runs before the null check, so the body is parsed into LoginBean even
                // when no listener is given.
                LoginBean bean = StringRequest.getBean(jsonString, new TypeToken<LoginBean>() {
                });
                if (null != callbackListener) callbackListener.onSuccess(bean);
            }

            @Override
            public void Error(String errorMsg) {
                if (null != callbackListener) callbackListener.onError(errorMsg);
            }

            @Override
            public void Failure(int errorNo, String strMsg) {
                if (null != callbackListener) callbackListener.onError(strMsg);
            }
        });
    }

    @Override
    public void act_login(String account, String password, String verifyCode, String tag, String extra, ActionCallbackListener callbackListener) {

    }

    @Override
    public void registerAccount(String agreement, String verifyCode, String phone, String password, String client_ip, String tag, ActionCallbackListener callbackListener) {
        RequestBean requestParams = loginImpl.registerAccount(agreement, verifyCode, phone, password, client_ip);
        HttpUtil.getInstance().RequestPost(requestParams.getURL(), requestParams.getMaps(), context, tag, new HttpUtil.GetResultListener() {
            @Override
            public void Result(String jsonString) {
                // drop empty "data" entries before parsing into the bean
                if (jsonString.contains("\"data\":[],"))
                    jsonString = jsonString.replace("\"data\":[],", "");
                // Removes the empty-string form in the same way. Both patterns include the
                // trailing comma, so {"code":1,"data":[],"msg":"x"} becomes {"code":1,"msg":"x"}.
                // An empty data entry that is last in the object, or written with spaces, is left
                // as it is.
                if (jsonString.contains("\"data\":\"\","))
                    jsonString = jsonString.replace("\"data\":\"\",", "");
                // Unlike act_login, parsing happens only when a listener is present.
                if (null != callbackListener) {
                    LoginAccount bean = StringRequest.getBean(jsonString, new TypeToken<LoginAccount>() {
                    });
                    callbackListener.onSuccess(bean);
                }
            }

            @Override
            public void Error(String errorMsg) {
                if (null != callbackListener) {
                    callbackListener.onError(errorMsg);
                }
            }

            @Override
            public void Failure(int errorNo, String strMsg) {
                if (null != callbackListener) {
                    callbackListener.onError(strMsg);
                }
            }
        });
    }

    @Override
    public void sendMessages(String user_id, String mobile_phone, String type, String tag, ActionCallbackListener callbackListener) {
        RequestBean requestParams = loginImpl.sendMessages(user_id, mobile_phone, type);
        HttpUtil.getInstance().RequestPost(requestParams.getURL(), requestParams.getMaps(), context, tag, new HttpUtil.GetResultListener() {
            @Override
            public void Result(String jsonString) {
                if (null != callbackListener)
                    try {
                        callbackListener.onSuccess(jsonString);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
            }

            @Override
            public void Error(String errorMsg) {
                if (null != callbackListener) callbackListener.onError(errorMsg);
            }

            @Override
            public void Failure(int errorNo, String strMsg) {
                if (null != callbackListener) callbackListener.onError(strMsg);
            }
        });
    }

    @Override
    public void loginAccount(String phone, String password, String tag, ActionCallbackListener callbackListener) {
        RequestBean requestParams = loginImpl.loginAccount(phone, password);
        HttpUtil.getInstance().RequestPost(requestParams.getURL(), requestParams.getMaps(), context, tag, new HttpUtil.GetResultListener() {
            @Override
            public void Result(String jsonString) {
                if (null != callbackListener) {
                    LoginAccount bean = StringRequest.getBean(jsonString, new TypeToken<LoginAccount>() {
                    });
                    if (bean.getCode() == 200)
                        callbackListener.onSuccess(bean);
                    else
                        ToastUtil.showToast(context, bean.getMessage());
                }
            }

            @Override
            public void Error(String errorMsg) {
                if (null != callbackListener) {
                    callbackListener.onError(errorMsg);
                }
            }

            @Override
            public void Failure(int errorNo, String strMsg) {
                if (null != callbackListener) {
                    callbackListener.onError(strMsg);
                }
            }
        });

    }

    @Override
    public void loginMobile(final String mobile, final String verifyCode, final IActionCallbackListener callbackListener) {
        RequestBean requestParams = loginImpl.loginMobile(mobile, verifyCode);
        HttpUtil.getInstance().RequestPost(requestParams.getURL(),
                requestParams.getMaps(),
                context, requestParams.getURL(), new HttpUtil.GetResultListener() {
                    @Override
                    public void Result(String jsonString) {
                        if (null != callbackListener) {
                            LoginAccount bean = StringRequest.getBean(jsonString, new TypeToken<LoginAccount>() {
                            });
                            if (bean.getCode() == 200) {
                                callbackListener.onSuccess(bean);
                            } else ToastUtil.showToast(context, bean.getMessage());


                        }
                    }

                    @Override
                    public void Error(String errorMsg) {
                        if (null != callbackListener) {
                            callbackListener.onError(errorMsg);
                        }
                    }

                    @Override
                    public void Failure(int errorNo, String strMsg) {
                        if (null != callbackListener) {
                            callbackListener.onFailure(errorNo, strMsg);
                        }
                    }
                });
    }

    @Override
    public void resetPassword(String mobile, String verifyCode, String password, String tag, ActionCallbackListener callbackListener) {
        RequestBean requestParams = loginImpl.resetPassword(mobile, verifyCode, password);
        HttpUtil.getInstance().RequestPost(requestParams.getURL(), requestParams.getMaps(), context, tag, new HttpUtil.GetResultListener() {
            @Override
            public void Result(String jsonString) {
                if (null != callbackListener) callbackListener.onSuccess(jsonString);
            }

            @Override
            public void Error(String errorMsg) {
                if (null != callbackListener) callbackListener.onError(errorMsg);

            }

            @Override
            public void Failure(int errorNo, String strMsg) {
                if (null != callbackListener) callbackListener.onError(strMsg);
            }
        });
    }

    @Override
    public void thirdPartyLogin(String uid, String type, String openid, String headimg, String tag, ActionCallbackListener callbackListener) {
        RequestBean requestParams = loginImpl.thirdPartyLogin(uid, type, openid, headimg);
        HttpUtil.getInstance().RequestPost(requestParams.getURL(), requestParams.getMaps(), context, tag, new HttpUtil.GetResultListener() {
            @Override
            public void Result(String jsonString) {
                if (null != callbackListener) callbackListener.onSuccess(jsonString);
            }

            @Override
            public void Error(String errorMsg) {
                if (null != callbackListener) callbackListener.onError(errorMsg);
            }

            @Override
            public void Failure(int errorNo, String strMsg) {
                if (null != callbackListener) callbackListener.onError(strMsg);
            }
        });
    }

    @Override
    public void bindThirdPartyLogin(String uid, String type, String phone, String nickname, String headImg, String wechatOpenID, String phoneId, String tag, ActionCallbackListener callbackListener) {
        RequestBean requestParams = loginImpl.bindThirdPartyLogin(uid, type, phone, nickname, headImg, wechatOpenID, phoneId);
        HttpUtil.getInstance().RequestPost(requestParams.getURL(), requestParams.getMaps(), context, tag, new HttpUtil.GetResultListener() {
            @Override
            public void Result(String jsonString) {
                if (null != callbackListener) {
                    BindLogin bean = StringRequest.getBean(jsonString, new TypeToken<BindLogin>() {
                    });
                    callbackListener.onSuccess(bean);
                }

            }

            @Override
            public void Error(String errorMsg) {
                if (null != callbackListener) callbackListener.onError(errorMsg);
            }

            @Override
            public void Failure(int errorNo, String strMsg) {
                if (null != callbackListener) callbackListener.onError(strMsg);
            }
        });
    }

    @Override
    public RequestBean getConfig() {
        // Declared final so the anonymous listener can capture it. The listener is read from this
        // bean when the response arrives, not when the request is sent.
        final RequestBean requestParams = super.getConfig();
        HttpUtil.GetResultListener listener = new HttpUtil.GetResultListener() {
            @Override
            public void Result(String jsonString) {
                // The extracted JSON object is turned back into a string because
                // StringRequest.getBean takes text, not a JSON tree.
                ConfigBean bean = StringRequest.getBean(StringRequest.getJsonObj(jsonString).toString(), new TypeToken<ConfigBean>() {
                });
                requestParams.getiRequestListener().onSuccess(requestParams.getURL(), bean);
            }

            @Override
            public void Error(String errorMsg) {
                requestParams.getiRequestListener().onError(errorMsg);
            }

            @Override
            public void Failure(int errorNo, String strMsg) {
                requestParams.getiRequestListener().onFailure(errorNo, strMsg);
            }
        };

        // Tagged with the context's simple class name, unlike the other methods here, which take
        // the tag as a parameter.
        HttpUtil.getInstance().RequestGet(requestParams.getURL(), requestParams.getMaps(),
                context, context.getClass().getSimpleName(), listener);

        return requestParams;
    }

}
