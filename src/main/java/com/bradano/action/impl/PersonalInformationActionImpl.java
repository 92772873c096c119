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
	private PersonalInformationImpl personalInformation;
	private Context context;
	public PersonalInformationActionImpl(Context context) {
		super();
		this.context = context;
		personalInformation=new PersonalInformationImpl();
	}

	@Override
	public void ApplicantCompanyEntry(String company_name,String code,String legal_name,String telphone,String address,String proxy_name,String proxy_mail,String bank,String bank_card,String blicence_url,final ActionCallbackListener callbackListener) {
		RequestBean requestBean=personalInformation.ApplicantCompanyEntry(company_name, code, legal_name, telphone, address, proxy_name, proxy_mail, bank, bank_card, blicence_url);
		HttpUtil.UpLoadPhotoP(requestBean.getURL(), requestBean.getMaps(), new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				MyLog.logResponse("ApplicantCompanyEntry json>>>>>>"+e.toString());
				if(callbackListener!=null) {
					callbackListener.onError(e.toString());
				}
			}
			@Override
			public void onResponse(Call call, Response response) throws IOException {
				try {
					String json=response.body().string();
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
	public void ApplicantPersonalEntry(String user_name,String id_number,String mobile,String address,String sex,String birth,String mail,String photo,String back_photo,final ActionCallbackListener callbackListener) {
		RequestBean requestBean=personalInformation.ApplicantPersonalEntry(user_name, id_number, mobile, address, sex, birth, mail, photo, back_photo);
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
				callbackListener.onError(msg);
			}
		});
		
	}

	@Override
	public void myCollectionList(final String userId,String token,String page,String tag,final ActionCallbackListener callbackListener) {
		RequestBean requestBean=personalInformation.myCollectionList(userId,token,page);
		HttpUtil.getInstance().RequestGet(requestBean.getURL(),requestBean.getMaps(),context,tag, new HttpUtil.GetResultListener() {
			@Override
			public void Result(String json) {
				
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
	public void couponList(String userId,String token,String status,String page,String tag,final ActionCallbackListener callbackListener) {
		RequestBean requestBean=personalInformation.couponList(userId,token,status,page);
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
	public void myScores(String user_id,String token,String type,String page,String tag,String pageSize,final ActionCallbackListener callbackListener) {
		RequestBean requestBean=personalInformation.myScores(user_id,token,type,page,pageSize);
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
	public void pointsMall(String user_id,String token,String order_by,String order,String page,String pageSize,String tag,final ActionCallbackListener callbackListener) {
		if (TextUtils.isEmpty(token)) {
			ToastUtil.showToast(context, context.getString(R.string.please_login));
			return ;
		}
		RequestBean requestBean=personalInformation.pointsMall(user_id,token,order_by,order,page,pageSize);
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
	public void pointsSettlement(String type,String token,String goodsId,String tag,final ActionCallbackListener callbackListener) {
		RequestBean requestBean=personalInformation.pointsSettlement(type,token,goodsId);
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
	public void pointsSubmit(String type,String token,String id,String addrId,String count,String remark,String tag,final ActionCallbackListener callbackListener) {
		RequestBean requestBean=personalInformation.pointsSubmit(type,token,id,addrId,count,remark);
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
	public void cancelCollectionStore(String userId,String storeId,String tag,final ActionCallbackListener callbackListener) {
		RequestBean requestBean=personalInformation.cancelCollectionStore(userId,storeId);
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
	public void myCollectionStoreList(String user_id,String token,String page,String tag,final ActionCallbackListener callbackListener) {
		RequestBean requestBean=personalInformation.myCollectionStoreList(user_id,token,page);
		HttpUtil.getInstance().RequestGet(requestBean.getURL(),requestBean.getMaps(),context,tag,new HttpUtil.GetResultListener() {
			@Override
			public void Result(String json) {
				try {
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
	public void ShopStoreListPost(String region,String city,String area,String keyword,String latitude,String longitude,String page,final ActionCallbackListener callbackListener) {
		RequestBean requestBean=personalInformation.ShopStoreListPost(region,city,area,keyword,latitude,longitude,page);
		HttpUtil.getInstance().RequestGet(requestBean.getURL(),requestBean.getMaps(),context
				,context.getClass().getSimpleName(),new HttpUtil.GetResultListener() {
			@Override
			public void Result(String json) {
				try {
					StoreListBean scBean=StringRequest.getBean(json, new TypeToken<StoreListBean>() {});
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
	public void bankList(String userId,String token,String page,String tag,final ActionCallbackListener callbackListener) {
		RequestBean requestBean=personalInformation.bankList(userId,token,page);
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
	public void setBankDefault(String userId,String bankId,String tag,final ActionCallbackListener callbackListener) {
		RequestBean requestBean=personalInformation.setBankDefault(userId,bankId);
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
	public void withdrawMoney(String userId,String token,String name,String amount,String tag,final ActionCallbackListener callbackListener) {
		RequestBean requestBean=personalInformation.withdrawMoney(userId,token,name,amount);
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
	public void addBank(String userId,String token,String truename,String bankCardNumber,String bankName,String tag,final ActionCallbackListener callbackListener) {
		RequestBean requestBean=personalInformation.addBank(userId,token,truename,bankCardNumber,bankName);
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
	public void deleteBank(String userId,String bankId,String tag,final ActionCallbackListener callbackListener) {
		RequestBean requestBean=personalInformation.deleteBank(userId,bankId);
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
	public void applyCash(String userId,String token,String amount,String payPassword,String tag,final ActionCallbackListener callbackListener) {
		RequestBean requestBean=personalInformation.applyCash(userId,token,amount,payPassword);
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
	public void recharge(String userId,String token,String amount,String payType,String payPassword,String tag,final ActionCallbackListener callbackListener) {
		RequestBean requestBean=personalInformation.recharge(userId,token,amount,payType,payPassword);
		HttpUtil.getInstance().RequestPost(requestBean.getURL(),requestBean.getMaps(),context,tag,new HttpUtil.GetResultListener() {
			@Override
			public void Result(String json) {
				if (callbackListener!=null) {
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
