/*
 * Connects the personal-center screens to the HTTP layer. Each method asks PersonalInformationImpl
 * for a RequestBean holding a URL and a parameter map, then sends it through HttpUtil. When the
 * reply arrives it usually turns the JSON into a typed bean with StringRequest.getBean and a Gson
 * TypeToken, and passes that bean to ActionCallbackListener.onSuccess. Transport errors and server
 * failure messages both reach onError as plain strings. The two entry-application methods use
 * HttpUtil's upload helpers with a raw OkHttp Callback; the rest use GetResultListener through
 * RequestGet or RequestPost. The only shared state is the context and the request builder, both
 * set once in the constructor.
 */
package com.bradano.action.impl;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.bradano.action.ActionCallbackListener;
import com.bradano.action.R;
import com.bradano.action.action.PersonalInformationAction;
import com.bradano.action.bean.AddBankBean;
import com.bradano.action.bean.AddOrderBean;
import com.bradano.action.bean.BankList;
import com.bradano.action.bean.BaseBean;
import com.bradano.action.bean.CollectionStore;
import com.bradano.action.bean.CouponList;
import com.bradano.action.bean.EntryBean;
import com.bradano.action.bean.FixedBankList;
import com.bradano.action.bean.GetBankDefault;
import com.bradano.action.bean.MSGBean;
import com.bradano.action.bean.MineCenterBean;
import com.bradano.action.bean.MyCollectionList;
import com.bradano.action.bean.MyScores;
import com.bradano.action.bean.PointsDetails;
import com.bradano.action.bean.PointsMall;
import com.bradano.action.bean.StoreListBean;
import com.bradano.common.utils.MyLog;
import com.bradano.common.utils.ToastUtil;
import com.bradano.httpapi.http.HttpUtil;
import com.bradano.httpapi.http.RequestBean;
import com.bradano.httpapi.http.StringRequest;
import com.bradano.httpapi.impl.PersonalInformationImpl;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class PersonalInformationActionImpl implements PersonalInformationAction {
	/**
	 * Builds every RequestBean. It is created once in the constructor and reused, so each method
	 * only hands its arguments to the matching builder method.
	 */
	private PersonalInformationImpl personalInformation;
	/**
	 * Passed to HttpUtil with each GET or POST request. pointsMall also uses it to read the login
	 * prompt and show a toast, and ShopStoreListPost uses its class's simple name as the request
	 * tag.
	 */
	private Context context;
	/**
	 * Both fields must be set here before any request method runs, because every method
	 * dereferences personalInformation and most pass context on to HttpUtil.
	 */
	public PersonalInformationActionImpl(Context context) {
		super();
		this.context = context;
		personalInformation=new PersonalInformationImpl();
	}

	@Override
	public void ApplicantCompanyEntry(String user_id,String company_name,String contacts_name,String email,String contacts_phone,String mobile_code,String company_type,String about_user,String zhizhao,String general_taxpayer,final ActionCallbackListener callbackListener) {
		RequestBean requestBean=personalInformation.ApplicantCompanyEntry(user_id, company_name, contacts_name, email, contacts_phone, mobile_code, company_type, about_user, zhizhao, general_taxpayer);
		HttpUtil.UpLoadPhotoP(requestBean.getURL(), requestBean.getMaps(), new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				// Network-level failures are logged and forwarded as the exception's toString.
				// Nothing is retried.
				MyLog.logResponse("ApplicantCompanyEntry json>>>>>>"+e.toString());
				if(callbackListener!=null) {
					callbackListener.onError(e.toString());
				}
			}
			@Override
			public void onResponse(Call call, Response response) throws IOException {
				try {
					// string() reads the whole body into memory at once. The HTTP status is not
					// checked, so whatever body arrives is handed to getBean.
					String json=response.body().string();
					// Parsing runs before the log line, so if getBean throws, the raw json for
					// this call is never logged.
					EntryBean entryBean=StringRequest.getBean(json, new TypeToken<EntryBean>() {
					});
					MyLog.logResponse("ApplicantCompanyEntry json>>>>>>"+json);
					if(callbackListener!=null) {
						callbackListener.onSuccess(entryBean);
					}
				} catch (IOException e) {
					e.printStackTrace();
					if(callbackListener!=null) {
						callbackListener.onError(e.toString());
					}
				}
			}
		});
	}

	@Override
	public void ApplicantPersonalEntry(String user_id,String contacts_name,String contacts_phone,String mobile_code,String email,String about_user,String id_card_no,String idcard_front,String idcard_reverse,final ActionCallbackListener callbackListener) {
		RequestBean requestBean=personalInformation.ApplicantPersonalEntry(user_id, contacts_name, contacts_phone, mobile_code, email, about_user, id_card_no, idcard_front, idcard_reverse);
		HttpUtil.UpLoadPhotoP2(requestBean.getURL(), requestBean.getMaps(), new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				MyLog.logResponse("ApplicantPersonalEntry json>>>>>>"+e.toString());
				if(callbackListener!=null) {
					callbackListener.onError(e.toString());
				}
			}
			@Override
			public void onResponse(Call call, Response response) throws IOException {
				try {
					String json=response.body().string();
					// Here the json is logged before parsing, so even a reply that fails to parse
					// still appears in the log.
					MyLog.logResponse("ApplicantPersonalEntry json>>>>>>"+json);
					EntryBean entryBean=StringRequest.getBean(json, new TypeToken<EntryBean>() {
					});
					if(callbackListener!=null) {
						callbackListener.onSuccess(entryBean);
					}
				} catch (IOException e) {
					e.printStackTrace();
					if(callbackListener!=null) {
						callbackListener.onError(e.toString());
					}
				}
			}
		});
	}

	@Override
	public void act_mine(String userId, String tag, final ActionCallbackListener callbackListener) {
		RequestBean requestBean=personalInformation.act_mine(userId);
		HttpUtil.getInstance().RequestGet(requestBean.getURL(), requestBean.getMaps(), context, tag, new HttpUtil.GetResultListener() {
			@Override
			public void Result(String json) {
				// Any exception from getBean is not caught and leaves Result. A MineCenterBean
				// reaches onSuccess only when parsing returns normally.
				MineCenterBean mineCenterBean=StringRequest.getBean(json, new TypeToken<MineCenterBean>() {
				});
				callbackListener.onSuccess(mineCenterBean);
			}
			@Override
			public void Error(String error) {
				callbackListener.onError(error);
			}
			@Override
			public void Failure(int code, String msg) {
				// Failure's code is dropped and only msg is forwarded, so onError cannot tell a
				// server-reported failure from a transport error.
				callbackListener.onError(msg);
			}
		});
		
	}

	@Override
	public void myCollectionList(final String userId,String page,String page_size,String tag,final ActionCallbackListener callbackListener) {
		RequestBean requestBean=personalInformation.myCollectionList(userId,page,page_size);
		HttpUtil.getInstance().RequestGet(requestBean.getURL(),requestBean.getMaps(),context,tag, new HttpUtil.GetResultListener() {
			@Override
			public void Result(String json) {
				
				// With a null listener, parsing is skipped completely and the reply is ignored.
				if(callbackListener!=null) {
					MyCollectionList myCollectionList=StringRequest.getBean(json, new TypeToken<MyCollectionList>() {
					});
					callbackListener.onSuccess(myCollectionList);
				}
			}
			@Override
			public void Error(String error) {
				if(callbackListener!=null) {
					callbackListener.onError(error);
				}
			}
			@Override
			public void Failure(int code, String msg) {
				if(callbackListener!=null) {
					callbackListener.onError(msg);
				}
			}
		});
	}

	@Override
	public void cancelCollection(String user_id,String spec_key_id,String tag,final ActionCallbackListener callbackListener) {
		RequestBean requestBean=personalInformation.cancelCollection(user_id,spec_key_id);
		HttpUtil.getInstance().RequestGet(requestBean.getURL(),requestBean.getMaps(),context,tag, new HttpUtil.GetResultListener() {
			@Override
			public void Result(String json) {
				// The try covers both the parse and the onSuccess call. It catches only
				// JsonSyntaxException, which is then reported to the same listener's onError.
				try {
					MSGBean msgBean=StringRequest.getBean(json, new TypeToken<MSGBean>() {});
					if (callbackListener!=null) {
						callbackListener.onSuccess(msgBean);
					}
				} catch (JsonSyntaxException e) {
					e.printStackTrace();
					if (callbackListener!=null) {
						callbackListener.onError(e.toString());
					}
				}
			}
			@Override
			public void Error(String error) {
				if (callbackListener!=null) {
					callbackListener.onError(error);
				}
			}
			@Override
			public void Failure(int code, String msg) {
				if (callbackListener!=null) {
					callbackListener.onError(msg);
				}
			}
		});
	}

	@Override
	public void couponList(String userId,String page,String page_size,String is_used,String tag,final ActionCallbackListener callbackListener) {
		RequestBean requestBean=personalInformation.couponList(userId,page,page_size,is_used);
		HttpUtil.getInstance().RequestGet(requestBean.getURL(),requestBean.getMaps(),context,tag, new HttpUtil.GetResultListener() {
			@Override
			public void Result(String json) {
				if(callbackListener!=null) {
					CouponList couponListBean=StringRequest.getBean(json, new TypeToken<CouponList>() {});
					callbackListener.onSuccess(couponListBean);
				}
			}
			@Override
			public void Error(String error) {
				if(callbackListener!=null) {
					callbackListener.onError(error);
				}
			}
			@Override
			public void Failure(int code, String msg) {
				if(callbackListener!=null) {
					callbackListener.onError(msg);
				}
			}
		});
	}
	
	@Override
	public void myScores(String user_id,String page,String page_size,String log_type,String tag,String account_type,final ActionCallbackListener callbackListener) {
		RequestBean requestBean=personalInformation.myScores(user_id,page,page_size,log_type,account_type);
		HttpUtil.getInstance().RequestGet(requestBean.getURL(),requestBean.getMaps(),context,tag,new HttpUtil.GetResultListener() {
			@Override
			public void Result(String json) {
				if (callbackListener!=null) {
					MyScores scors=StringRequest.getBean(json, new TypeToken<MyScores>() {});
					callbackListener.onSuccess(scors);
				}
			}
			@Override
			public void Error(String error) {
				if (callbackListener!=null) {
					callbackListener.onError(error);
				}
			}
			@Override
			public void Failure(int code, String msg) {
				if (callbackListener!=null) {
					callbackListener.onError(msg);
				}
			}
		});
	}
	
	@Override
	public void pointsMall(String cat_id,String user_id,String order,String sort,String page,String pageSize,String tag,final ActionCallbackListener callbackListener) {
		// TextUtils.isEmpty treats both null and "" as logged out. In that case a toast appears
		// and the method returns without sending anything and without calling the listener. A
		// caller that waits for a callback gets neither onSuccess nor onError.
		if (TextUtils.isEmpty(user_id)) {
			ToastUtil.showToast(context, context.getString(R.string.please_login));
			return ;
		}
		// This runs only when user_id is non-empty. The cat_id, order, sort and paging values are
		// passed on without checks.
		RequestBean requestBean=personalInformation.pointsMall(cat_id,user_id,order,sort,page,pageSize);
		HttpUtil.getInstance().RequestGet(requestBean.getURL(),requestBean.getMaps(),context,tag,new HttpUtil.GetResultListener() {
			@Override
			public void Result(String json) {
				if (callbackListener!=null) {
					PointsMall pMall=StringRequest.getBean(json, new TypeToken<PointsMall>() {});
					callbackListener.onSuccess(pMall);
				}
			}
			@Override
			public void Error(String error) {
				if (callbackListener!=null) {
					callbackListener.onError(error);
				}
			}
			@Override
			public void Failure(int code, String msg) {
				if (callbackListener!=null) {
					callbackListener.onError(msg);
				}
			}
		});
	}
	
	@Override
	public void pointsDetails(String userId,String goodsId,String tag,final ActionCallbackListener callbackListener) {
		// Fetches the details for one goodsId on behalf of userId. The reply is parsed into
		// PointsDetails.
		RequestBean requestBean=personalInformation.pointsDetails(userId,goodsId);
		HttpUtil.getInstance().RequestGet(requestBean.getURL(),requestBean.getMaps(),context,tag,new HttpUtil.GetResultListener() {
			@Override
			public void Result(String json) {
				if (callbackListener!=null) {
					PointsDetails pDetails=StringRequest.getBean(json, new TypeToken<PointsDetails>() {});
					callbackListener.onSuccess(pDetails);
				}
			}
			@Override
			public void Error(String error) {
				if (callbackListener!=null) {
					callbackListener.onError(error);
				}
			}
			@Override
			public void Failure(int code, String msg) {
				if (callbackListener!=null) {
					callbackListener.onError(msg);
				}
			}
		});
	}
	
	@Override
	public void pointsSettlement(String product_id,String goods_id,String user_id,String tag,final ActionCallbackListener callbackListener) {
		RequestBean requestBean=personalInformation.pointsSettlement(product_id,goods_id,user_id);
		HttpUtil.getInstance().RequestGet(requestBean.getURL(),requestBean.getMaps(),context,tag,new HttpUtil.GetResultListener() {
			@Override
			public void Result(String json) {
				if (callbackListener!=null) {
					callbackListener.onSuccess(json);
				}
			}
			@Override
			public void Error(String error) {
				if (callbackListener!=null) {
					callbackListener.onError(error);
				}
			}
			@Override
			public void Failure(int code, String msg) {
				if (callbackListener!=null) {
					callbackListener.onError(msg);
				}
			}
		});
	}
	
	@Override
	public void pointsSubmit(String user_id,String rec_id,String supplier,String address_id,String pay_id,String flow_type,String tag,final ActionCallbackListener callbackListener) {
		RequestBean requestBean=personalInformation.pointsSubmit(user_id,rec_id,supplier,address_id,pay_id,flow_type);
		HttpUtil.getInstance().RequestPost(requestBean.getURL(),requestBean.getMaps(),context,tag,new HttpUtil.GetResultListener() {
			@Override
			public void Result(String json) {
				if (callbackListener!=null) {
					callbackListener.onSuccess(json);
				}
			}
			@Override
			public void Error(String error) {
				if (callbackListener!=null) {
					callbackListener.onError(error);
				}
			}
			@Override
			public void Failure(int code, String msg) {
				if (callbackListener!=null) {
					callbackListener.onError(msg);
				}
			}
		});
	}
	
	@Override
	public void cancelCollectionStore(String userId,String collection_id,String tag,final ActionCallbackListener callbackListener) {
		RequestBean requestBean=personalInformation.cancelCollectionStore(userId,collection_id);
		HttpUtil.getInstance().RequestGet(requestBean.getURL(),requestBean.getMaps(),context,tag,new HttpUtil.GetResultListener() {
			@Override
			public void Result(String json) {
				try {
					MSGBean msg=StringRequest.getBean(json, new TypeToken<MSGBean>() {});
					if (callbackListener!=null) {
						callbackListener.onSuccess(msg);
					}
				} catch (Exception e) {
					e.printStackTrace();
					if (callbackListener!=null) {
						callbackListener.onError(e.toString());
					}
				}
			}
			@Override
			public void Error(String error) {
				if (callbackListener!=null) {
					callbackListener.onError(error);
				}
			}
			@Override
			public void Failure(int code, String msg) {
				if (callbackListener!=null) {
					callbackListener.onError(msg);
				}
			}
		});
	}
	
	@Override
	public void myCollectionStoreList(String user_id,String page,String page_size,String tag,final ActionCallbackListener callbackListener) {
		RequestBean requestBean=personalInformation.myCollectionStoreList(user_id,page,page_size);
		HttpUtil.getInstance().RequestGet(requestBean.getURL(),requestBean.getMaps(),context,tag,new HttpUtil.GetResultListener() {
			@Override
			public void Result(String json) {
				try {
					// The null check sits inside the try. With no listener nothing is parsed, so
					// nothing can throw.
					if (callbackListener!=null) {
						CollectionStore cs=StringRequest.getBean(json, new TypeToken<CollectionStore>() {});
						callbackListener.onSuccess(cs);
					}
				} catch (Exception e) {
					e.printStackTrace();
					if (callbackListener!=null) {
						callbackListener.onError(e.toString());
					}
				}
			}
			@Override
			public void Error(String error) {
				if (callbackListener!=null) {
					callbackListener.onError(error);
				}
			}
			@Override
			public void Failure(int code, String msg) {
				if (callbackListener!=null) {
					callbackListener.onError(msg);
				}
			}
		});
	}
	
	@Override
	public void ShopStoreListPost(String user_id,String supplier_type,String page_size,String page,String order,String sort,String keywords,final ActionCallbackListener callbackListener) {
		RequestBean requestBean=personalInformation.ShopStoreListPost(user_id,supplier_type,page_size,page,order,sort,keywords);
		HttpUtil.getInstance().RequestGet(requestBean.getURL(),requestBean.getMaps(),context
				,context.getClass().getSimpleName(),new HttpUtil.GetResultListener() {
			@Override
			public void Result(String json) {
				try {
					StoreListBean scBean=StringRequest.getBean(json, new TypeToken<StoreListBean>() {});
					// No null check here or in Error and Failure, so a null listener leads to a
					// NullPointerException when any reply arrives.
					callbackListener.onSuccess(scBean);
				} catch (JsonSyntaxException e) {
					e.printStackTrace();
					callbackListener.onError(e.toString());
				}
			}
			@Override
			public void Error(String error) {
				callbackListener.onError(error);
			}
			@Override
			public void Failure(int code, String msg) {
				callbackListener.onError(msg);
			}
		});
	}
	
	@Override
	public void bankList(String userId,String page,String page_size,String tag,final ActionCallbackListener callbackListener) {
		RequestBean requestBean=personalInformation.bankList(userId,page,page_size);
		HttpUtil.getInstance().RequestGet(requestBean.getURL(),requestBean.getMaps(),context,tag,new HttpUtil.GetResultListener() {
			@Override
			public void Result(String json) {
				if (callbackListener!=null) {
					BankList list=StringRequest.getBean(json, new TypeToken<BankList>() {});
					callbackListener.onSuccess(list);
				}
			}
			@Override
			public void Error(String error) {
				if (callbackListener!=null) {
					callbackListener.onError(error);
				}
			}
			@Override
			public void Failure(int code, String msg) {
				if (callbackListener!=null) {
					callbackListener.onError(msg);
				}
			}
		});
	}
	
	@Override
	public void setBankDefault(String userId,String card_id,String tag,final ActionCallbackListener callbackListener) {
		RequestBean requestBean=personalInformation.setBankDefault(userId,card_id);
		HttpUtil.getInstance().RequestGet(requestBean.getURL(),requestBean.getMaps(),context,tag,new HttpUtil.GetResultListener() {
			@Override
			public void Result(String json) {
				if (callbackListener!=null) {
					callbackListener.onSuccess(json);
				}
			}
			@Override
			public void Error(String error) {
				if (callbackListener!=null) {
					callbackListener.onError(error);
				}
			}
			@Override
			public void Failure(int code, String msg) {
				if (callbackListener!=null) {
					callbackListener.onError(msg);
				}
			}
		});
	}
	
	@Override
	public void getBankDefault(String userId,String tag,final ActionCallbackListener callbackListener) {
		RequestBean requestBean=personalInformation.getBankDefault(userId);
		HttpUtil.getInstance().RequestGet(requestBean.getURL(),requestBean.getMaps(),context,tag,new HttpUtil.GetResultListener() {
			@Override
			public void Result(String json) {
				if (callbackListener!=null) {
					GetBankDefault bean=StringRequest.getBean(json, new TypeToken<GetBankDefault>() {});
					callbackListener.onSuccess(bean);
				}
			}
			@Override
			public void Error(String error) {
				if (callbackListener!=null) {
					callbackListener.onError(error);
				}
			}
			@Override
			public void Failure(int code, String msg) {
				if (callbackListener!=null) {
					callbackListener.onError(msg);
				}
			}
		});
	}
	
	@Override
	public void withdrawMoney(String userId,String card_id,String amount,String user_note,String tag,final ActionCallbackListener callbackListener) {
		RequestBean requestBean=personalInformation.withdrawMoney(userId,card_id,amount,user_note);
		HttpUtil.getInstance().RequestGet(requestBean.getURL(),requestBean.getMaps(),context,tag,new HttpUtil.GetResultListener() {
			@Override
			public void Result(String json) {
				if (callbackListener!=null) {
					callbackListener.onSuccess(json);
				}
			}
			@Override
			public void Error(String error) {
				if (callbackListener!=null) {
					callbackListener.onError(error);
				}
			}
			@Override
			public void Failure(int code, String msg) {
				if (callbackListener!=null) {
					callbackListener.onError(msg);
				}
			}
		});
	}
	
	@Override
	public void fixedBankList(String userId,String tag,final ActionCallbackListener callbackListener) {
		RequestBean requestBean=personalInformation.fixedBankList(userId);
		HttpUtil.getInstance().RequestGet(requestBean.getURL(),requestBean.getMaps(),context,tag,new HttpUtil.GetResultListener() {
			@Override
			public void Result(String json) {
				if (callbackListener!=null) {
					FixedBankList list=StringRequest.getBean(json, new TypeToken<FixedBankList>() {});
					callbackListener.onSuccess(list);
				}
			}
			@Override
			public void Error(String error) {
				if (callbackListener!=null) {
					callbackListener.onError(error);
				}
			}
			@Override
			public void Failure(int code, String msg) {
				if (callbackListener!=null) {
					callbackListener.onError(msg);
				}
			}
		});
	}
	
	@Override
	public void addBank(String userId,String real_name,String bank_name,String bank_number,String account_branch,String tag,final ActionCallbackListener callbackListener) {
		RequestBean requestBean=personalInformation.addBank(userId,real_name,bank_name,bank_number,account_branch);
		HttpUtil.getInstance().RequestPost(requestBean.getURL(),requestBean.getMaps(),context,tag,new HttpUtil.GetResultListener() {
			@Override
			public void Result(String json) {
				if (callbackListener!=null) {
					AddBankBean list=StringRequest.getBean(json, new TypeToken<AddBankBean>() {});
					callbackListener.onSuccess(list);
				}
			}
			@Override
			public void Error(String error) {
				if (callbackListener!=null) {
					callbackListener.onError(error);
				}
			}
			@Override
			public void Failure(int code, String msg) {
				if (callbackListener!=null) {
					callbackListener.onError(msg);
				}
			}
		});
	}
	
	@Override
	public void deleteBank(String userId,String card_id,String tag,final ActionCallbackListener callbackListener) {
		RequestBean requestBean=personalInformation.deleteBank(userId,card_id);
		HttpUtil.getInstance().RequestGet(requestBean.getURL(),requestBean.getMaps(),context,tag,new HttpUtil.GetResultListener() {
			@Override
			public void Result(String json) {
				if (callbackListener!=null) {
					callbackListener.onSuccess(json);
				}
			}
			@Override
			public void Error(String error) {
				if (callbackListener!=null) {
					callbackListener.onError(error);
				}
			}
			@Override
			public void Failure(int code, String msg) {
				if (callbackListener!=null) {
					callbackListener.onError(msg);
				}
			}
		});
	}
	
	@Override
	public void applyCash(String userId,String card_id,String amount,String user_note,String tag,final ActionCallbackListener callbackListener) {
		RequestBean requestBean=personalInformation.applyCash(userId,card_id,amount,user_note);
		HttpUtil.getInstance().RequestPost(requestBean.getURL(),requestBean.getMaps(),context,tag,new HttpUtil.GetResultListener() {
			@Override
			public void Result(String json) {
				if (callbackListener!=null) {
					callbackListener.onSuccess(json);
				}
			}
			@Override
			public void Error(String error) {
				if (callbackListener!=null) {
					callbackListener.onError(error);
				}
			}
			@Override
			public void Failure(int code, String msg) {
				if (callbackListener!=null) {
					callbackListener.onError(msg);
				}
			}
		});
	}
	
	@Override
	public void recharge(String userId,String pay_id,String user_note,String amount,String rec_id,String tag,final ActionCallbackListener callbackListener) {
		RequestBean requestBean=personalInformation.recharge(userId,pay_id,user_note,amount,rec_id);
		HttpUtil.getInstance().RequestPost(requestBean.getURL(),requestBean.getMaps(),context,tag,new HttpUtil.GetResultListener() {
			@Override
			public void Result(String json) {
				if (callbackListener!=null) {
					// The anonymous TypeToken subclass keeps the full BaseBean<AddOrderBean> type
					// at runtime, so Gson fills in the inner AddOrderBean. A plain BaseBean.class
					// would lose that type through erasure.
					BaseBean<AddOrderBean> list=StringRequest.getBean(json, new TypeToken<BaseBean<AddOrderBean>>() {});
					callbackListener.onSuccess(list);
				}
			}
			@Override
			public void Error(String error) {
				if (callbackListener!=null) {
					callbackListener.onError(error);
				}
			}
			@Override
			public void Failure(int code, String msg) {
				if (callbackListener!=null) {
					callbackListener.onError(msg);
				}
			}
		});
	}
	
}
