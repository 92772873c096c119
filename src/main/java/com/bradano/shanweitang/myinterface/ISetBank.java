/*
 * Single callback that delivers the bank entry picked from a FixedBankList.
 */
package com.bradano.shanweitang.myinterface;

import com.bradano.action.bean.FixedBankList;

/**
 * 选择银行
 */
public interface ISetBank {
    void setBank(FixedBankList.DataBean.ListBean listBean);
}
