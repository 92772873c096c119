/*
 * Lets a bank card list report a chosen card bean, or report a deletion without any argument.
 */
package com.bradano.shanweitang.myinterface;

import com.bradano.action.bean.BankList;

/**
 * 银行卡列表: 选中一张卡 / 删除银行卡
 */
public interface IGetBankInformation {
    void getBankInformation(BankList.DataBean.ListBean listBean);

    void deleteBankInformation();
}
