package com.bradano.shanweitang.uitls;

/**
 * 界面跳转的请求码, 同时用作返回的结果码(互不相同, 且不与 RESULT_OK/RESULT_CANCELED/RESULT_FIRST_USER 重复)
 */
public class AppConfig {
    //修改信息
    public static final int RequestCode_UpdataInfo = 2001;
    //修改收货地址
    public static final int RequestCode_UpdataAddress = 2002;
    //新增收货地址
    public static final int RequestCode_AddAddress = 2003;
    //选择自提点
    public static final int RequestCode_ChoosPickUpPoint = 2004;
    //修改发票信息
    public static final int RequestCode_UpdataInvoice = 2005;
    //修改支付方式
    public static final int RequestCode_UpdataPayWay = 2006;
    //修改优惠券
    public static final int RequestCode_updataQuans = 2007;
}
