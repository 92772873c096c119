/*
 * Declares the app's HTTP endpoints for Retrofit. Each method describes one request and returns a
 * Call, which sends nothing until the caller runs execute() or enqueue(); a Call runs once, so a
 * retry needs clone(). Every annotation holds an absolute address, so Retrofit ignores any base
 * URL for these methods. The server action is chosen by the act parameter already in that address,
 * and @Query values are appended after it. POST methods are marked @FormUrlEncoded, so their
 * @Field and @FieldMap values travel in the body as key=value pairs, while the act selector stays
 * in the query string. Responses are parsed into the bean types by whatever converter the Retrofit
 * instance was built with.
 */
package com.bradano.RetrofitHttpApi.service

import com.bradano.RetrofitHttpApi.bean.AffiliateAccountBean
import com.bradano.RetrofitHttpApi.bean.AffiliateCenterBean
import com.bradano.RetrofitHttpApi.bean.AffiliateCustomerBean
import com.bradano.RetrofitHttpApi.bean.AffiliateOrderBean
import com.bradano.RetrofitHttpApi.bean.ApplyAffiliateMessageBean
import com.bradano.RetrofitHttpApi.bean.ApplyDepositPagBean
import com.bradano.RetrofitHttpApi.bean.ApplyEnterBean
import com.bradano.RetrofitHttpApi.bean.BalancePaymentBean
import com.bradano.RetrofitHttpApi.bean.BaseBean
import com.bradano.RetrofitHttpApi.bean.BonusListBean
import com.bradano.RetrofitHttpApi.bean.ChangeInfoBean
import com.bradano.RetrofitHttpApi.bean.CheckCreateBackOrderBean
import com.bradano.RetrofitHttpApi.bean.CheckSeckillDetialBean
import com.bradano.RetrofitHttpApi.bean.DistributionPromotionBean
import com.bradano.RetrofitHttpApi.bean.EnterInfoBean
import com.bradano.RetrofitHttpApi.bean.GetPlusBean
import com.bradano.RetrofitHttpApi.bean.GetanswerListBean
import com.bradano.RetrofitHttpApi.bean.GoodsByBackExchangeBean
import com.bradano.RetrofitHttpApi.bean.HistoryFootprintsBean
import com.bradano.RetrofitHttpApi.bean.InvoiceInformationListBean
import com.bradano.RetrofitHttpApi.bean.MembersOpenedBean
import com.bradano.RetrofitHttpApi.bean.MyPlusMembersBean
import com.bradano.RetrofitHttpApi.bean.PointsTaskBean
import com.bradano.RetrofitHttpApi.bean.ReadInvoiceBean
import com.bradano.RetrofitHttpApi.bean.ShareGoodBean
import com.bradano.RetrofitHttpApi.bean.SignInBean
import com.bradano.RetrofitHttpApi.bean.YouLIkeBean
import com.bradano.RetrofitHttpApi.bean.getLotteryBean
import com.bradano.RetrofitHttpApi.bean.getMyCommentListBean
import com.bradano.RetrofitHttpApi.bean.getTokenBean
import com.bradano.RetrofitHttpApi.bean.getUserTokenBean
import com.bradano.RetrofitHttpApi.bean.getVoucherListBean

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Desc 请求地址服务
 */
interface RetrofitHttpService {

    //商品详情分享
    @GET("https://api.shop.example/qdapi/?act=goods/share_goods")
    fun GetShareGoods(@Query("user_id") user_id: String,
                      @Query("goods_id") goods_id: String): Call<ShareGoodBean>

    //获取优惠券列表
    @GET("https://api.shop.example/qdapi/?act=voucher/getVoucherList")
    fun getVoucherList(@QueryMap map: Map<String, String>): Call<getVoucherListBean>

    //兑换优惠券
    @GET("https://api.shop.example/qdapi/?act=voucher/redeemVouchers")
    fun getRedeemVouchers(@QueryMap map: Map<String, String>): Call<BaseBean>

    //商品是否为秒杀商品
    @GET("https://api.shop.example/qdapi/?act=seckill/checkSeckill")
    fun getCheckSeckill(@Query("user_id") user_id: String,
                        @Query("goods_id") goods_id: String): Call<CheckSeckillDetialBean>

    //获取我的评论
    @GET("https://api.shop.example/qdapi/?act=user/getMyComment")
    fun getMyComment(@Query("user_id") user_id: String,
                     @Query("page") page: String,
                     @Query("page_size") page_size: String): Call<getMyCommentListBean>

    //获取用户消息类型
    @GET("https://api.shop.example/qdapi/?act=user/getUserMessageType")
    fun getUserMessageType(@Query("user_id") user_id: String): Call<BaseBean>

    //获取分佣中心页面最新的订单
    @GET("https://api.shop.example/qdapi/?act=user/affiliateOrder")
    fun getAffiliateOrder(@Query("user_id") user_id: String,
                          @Query("page") page: String,
                          @Query("page_size") page_size: String,
                          @Query("time") time: String
    ): Call<AffiliateOrderBean>

    //申请提现
    @FormUrlEncoded
    @POST("https://api.shop.example/qdapi/?act=user/applyDeposit")
    fun getApplyDeposit(@FieldMap map: Map<String, String>): Call<BaseBean>

    //申请分销
    @FormUrlEncoded
    @POST("https://api.shop.example/qdapi/?act=user/applyAffiliate")
    fun PostApplyAffiliate(@FieldMap map: Map<String, String>): Call<ChangeInfoBean>

    //申请提现页面
    @FormUrlEncoded
    @POST("https://api.shop.example/qdapi/?act=user/applyDepositPage")
    fun getApplyDepositPage(@FieldMap map: Map<String, String>): Call<ApplyDepositPagBean>

    //获取最新的顾客
    @GET("https://api.shop.example/qdapi/?act=user/affiliateCustomer")
    fun getAffiliateCustomer(@Query("user_id") user_id: String,
                             @Query("page") page: String,
                             @Query("page_size") page_size: String
    ): Call<AffiliateCustomerBean>

    //可退/可换货商品
    @GET("https://api.shop.example/qdapi/?act=user/getGoodsByBackExchange")
    fun getGoodsByBackExchange(@Query("user_id") user_id: String, @Query("order_id") order_id: String): Call<GoodsByBackExchangeBean>

    //判断订单可提交售后数据
    @GET("https://api.shop.example/qdapi/?act=user/checkCreateBackOrder")
    fun getCheckCreateBackOrder(@Query("user_id") user_id: String,
                                @Query("order_id") order_id: String
    ): Call<CheckCreateBackOrderBean>

    //撤销退换货单
    @GET("https://api.shop.example/qdapi/?act=user/cancelUserRefund")
    fun getCancelUserRefund(@Query("user_id") user_id: String,
                            @Query("back_id") back_id: String
    ): Call<BaseBean>

    //猜你喜欢
    @GET("https://api.shop.example/qdapi/?act=goods/getUserLike")
    fun getUserLike(@Query("user_id") user_id: String
    ): Call<YouLIkeBean>

    //会员余额支付接口
    @FormUrlEncoded
    @POST("https://api.shop.example/qdapi/?act=payment/plusMembersOpened")
    fun PostPlusMembersOpened2(@Field("user_id") user_id: String,
                               @Field("rank_id") rank_id: String,
                               @Field("pay_id") pay_id: String
    ): Call<BalancePaymentBean>

    //获取会员等级列表
    @GET("https://api.shop.example/qdapi/?act=user/getPlusList")
    fun GetPlusList(@Query("user_id") user_id: String
    ): Call<GetPlusBean>

    //开通plus会员
    @FormUrlEncoded
    @POST("https://api.shop.example/qdapi/?act=payment/plusMembersOpened")
    fun PostPlusMembersOpened(@Field("user_id") user_id: String,
                              @Field("rank_id") rank_id: String,
                              @Field("pay_id") pay_id: String
    ): Call<MembersOpenedBean>

    //获取问答列表
    @GET("https://api.shop.example/qdapi/?act=article/getanswerList")
    fun GetanswerLis(@Query("cat_id") cat_id: String): Call<GetanswerListBean>

    //获取我的推广链接
    @GET("https://api.shop.example/qdapi/?act=user/getPromotionUrl")
    fun getPromotionUrl(@Query("user_id") user_id: String, @Query("type_url") type_url: String
    ): Call<DistributionPromotionBean>

    //修改我的信息
    @Headers(value = ["Content-Type:application/x-www-form-urlencoded; charset=utf-8"])
    @FormUrlEncoded
    @POST("https://api.shop.example/appUser/updateContent")
    fun getUpdateMyInformation(@Field("userId") userId: String,
                               @Field("userName") userName: String,
                               @Field("signature") signature: String,
                               @Field("city") city: String,
                               @Field("sf") sf: String
    ): Call<ChangeInfoBean>

    //读取发票
    @GET("https://api.shop.example/qdapi/?act=easyApi/readInvoice")
    fun GetRead_Invoice(@Query("outOrderNo") outOrderNo: String): Call<ReadInvoiceBean>

    //获取token
    @GET("https://api.shop.example/qdapi/?act=easyApi/getToken")
    fun GetToken_Easy(@Query("user_id") user_id: String): Call<getTokenBean>

    //创建发票
    @FormUrlEncoded
    @POST("https://api.shop.example/qdapi/?act=easyApi/createInvoice")
    fun Create_Invoice(@FieldMap map: Map<String, String>): Call<BaseBean>

    //修改手机号
    @GET("https://api.shop.example/qdapi/?act=passport/validate_phone")
    fun getactChangemobile(@QueryMap map: Map<String, String>): Call<GoodsByBackExchangeBean>


    @FormUrlEncoded
    @POST("https://api.shop.example/qdapi/?act=user/getUserToken")
    fun getUserToken(@FieldMap map: Map<String, String>): Call<getUserTokenBean>

    //获取分佣中心信息
    @GET("https://api.shop.example/qdapi/?act=user/affiliateCenter")
    fun getAffiliateCenter(@Query("user_id") user_id: String
    ): Call<AffiliateCenterBean>

    //红包抽奖
    @FormUrlEncoded
    @POST("https://api.shop.example/qdapi/?act=redEnvelope/lottery")
    fun getLottery(@FieldMap map: Map<String, String>): Call<getLotteryBean>

    //查询申请成为供应商的信息
    @GET("https://api.shop.example/qdapi/?act=supplier/apply_enter_company")
    fun getApplyEnterCompany(@Query("user_id") user_id: String
    ): Call<ApplyEnterBean>

    //获取供应商入驻入驻信息
    @GET("https://api.shop.example/qdapi/?act=supplier/apply_enter_info")
    fun getApplyEnterInfo(@Query("user_id") user_id: String
    ): Call<EnterInfoBean>

    /**
     * Posts an invoice to the user/createInvoice action. Create_Invoice above sends the same kind
     * of field map but to easyApi/createInvoice, and both parse the reply as BaseBean. The
     * callers' choice of method therefore decides which server action handles the invoice, while
     * the Kotlin types stay the same. The body holds exactly the entries of the map passed in. A
     * caller that needs a particular invoice field has to put that key in the map itself, because
     * nothing here adds defaults.
     */
    @FormUrlEncoded
    @POST("https://api.shop.example/qdapi/?act=user/createInvoice")
    fun PostCreateInvoice(@FieldMap map: Map<String, String>): Call<BaseBean>

    //获取发票列表
    @GET("https://api.shop.example/qdapi/?act=user/getInvoiceList")
    fun getInvoiceList(@Query("user_id") user_id: String,
                       @Query("page") page: String,
                       @Query("page_size") page_size: String
    ): Call<InvoiceInformationListBean>

    //删除发票信息
    @GET("https://api.shop.example/qdapi/?act=user/deleteOneInvoice")
    fun getDeleteOneInvoice(@Query("user_id") user_id: String,
                            @Query("invoice_id") invoice_id: String
    ): Call<BaseBean>

    //设置默认发票
    @GET("https://api.shop.example/qdapi/?act=user/setDefaultInvoice")
    fun getSetDefaultInvoice(@Query("user_id") user_id: String,
                             @Query("invoice_id") invoice_id: String,
                             @Query("is_default") is_default: String
    ): Call<BaseBean>

    //留言信息
    @GET("https://api.shop.example/qdapi/?act=user/advise")
    fun getAdvise(@QueryMap map: Map<String, String>): Call<BaseBean>

    @GET("https://api.shop.example/qdapi/?act=user/affiliateAccount")
    fun getAffiliateAccount(@Query("user_id") user_id: String,
                            @Query("page") page: String,
                            @Query("page_size") page_size: String,
                            @Query("change_status") affiliate_type: String
    ): Call<AffiliateAccountBean>

    // 签到接口
    @GET("https://api.shop.example/qdapi/?act=user/doSignIn")
    fun getDoSignIn(@Query("user_id") user_id: String): Call<BaseBean>

    // 获取签到信息
    @GET("https://api.shop.example/qdapi/?act=user/getSignIn")
    fun getSignIn(@Query("user_id") user_id: String): Call<SignInBean>

    // 积分任务（广告位中的积分任务）
    @GET("https://api.shop.example/qdapi/?act=index/ad")
    fun getPointsTask(@Query("position_id") position_id: String, @Query("user_id") user_id: String): Call<PointsTaskBean>

    //保存转盘分享
    @FormUrlEncoded
    @POST("https://api.shop.example/qdapi/?act=turntable/saveShare")
    fun getSaveShare(@FieldMap map: Map<String, String>): Call<BaseBean>

    //获取商品优惠券
    @GET("https://api.shop.example/qdapi/?act=bonus/getGoodsBonus")
    fun getGoodsBonus(@QueryMap map: Map<String, String>): Call<BaseBean>

    //用户领取优惠券
    @GET("https://api.shop.example/qdapi/?act=bonus/getMemberBonus")
    fun getGetMemberBonus(@QueryMap map: Map<String, String>): Call<BaseBean>

    //用户兑换优惠券
    @GET("https://api.shop.example/qdapi/?act=bonus/exchangeBonus")
    fun getGetexchangeBonus(@QueryMap map: Map<String, String>): Call<BaseBean>

    //用户退款物流
    @GET("https://api.shop.example/qdapi/?act=user/UserRefundLogistics")
    fun getUserRefundLogistics(@QueryMap map: Map<String, String>): Call<BaseBean>

    //查询可领取的优惠券
    @GET("https://api.shop.example/qdapi/?act=bonus/getCanReceiveBonusList")
    fun GetCanReceiveBonusList(@Query("user_id") user_id: String): Call<BonusListBean>

    //获取我的plus会员列表
    @GET("https://api.shop.example/qdapi/?act=user/myPlusMembers")
    fun GetMyPlusMembers(@Query("user_id") user_id: String): Call<MyPlusMembersBean>

    //申请成为supplier
    @FormUrlEncoded
    @POST("https://api.shop.example/qdapi/?act=supplier/apply_enter")
    fun PostApplyEnter(@Field("user_id") user_id: String,
                       @Field("contacts_name") contacts_name: String,
                       @Field("email") email: String,
                       @Field("contacts_phone") contacts_phone: String,
                       @Field("mobile_code") mobile_code: String,
                       @Field("about_user") about_user: String,
                       @Field("id_card_no") id_card_no: String,
                       @Field("idcard_front") idcard_front: String,
                       @Field("idcard_reverse") idcard_reverse: String
    ): Call<ApplyEnterBean>

    @GET("https://api.shop.example/qdapi/?act=user/applyAffiliateMessage")
    fun GetApplyAffiliateMessage(@Query("user_id") user_id: String): Call<ApplyAffiliateMessageBean>

    //查询自己的历史记录
    @GET("https://api.shop.example/qdapi/?act=goods/getHistory")
    fun GetHistoryFootprints(@Query("user_id") user_id: String,
                             @Query("page") page: String,
                             @Query("page_size") page_size: String): Call<HistoryFootprintsBean>

    //从easyapi获取token
    @GET("https://api.shop.example/qdapi/?act=easyapi/getToken")
    fun GetEasyapiTaken(@Query("user_id") user_id: String): Call<GetanswerListBean>
}
