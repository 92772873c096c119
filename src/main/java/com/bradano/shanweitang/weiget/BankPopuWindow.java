/*
 * Opens a white, focusable popup at the bottom over parent as soon as it is constructed, then asks
 * PersonalInformationActionImpl for the fixed bank list. On success the RecyclerView gets a
 * BankAdapter over the returned list. On error the message is shown as a toast and the list stays
 * empty while the popup keeps showing.
 */
package com.bradano.shanweitang.weiget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.bradano.action.ActionCallbackListener;
import com.bradano.action.bean.FixedBankList;
import com.bradano.action.impl.PersonalInformationActionImpl;
import com.bradano.common.base.BaseApplication;
import com.bradano.common.utils.ToastUtil;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.adapter.BankAdapter;

/**
 * 银行列表弹窗：从底部弹出，点击银行由 BankAdapter 回调 ISetBank.setBank（context 须实现 ISetBank）
 */
public class BankPopuWindow extends PopupWindow {

    public BankPopuWindow(final Context context, View parent) {
        super(View.inflate(context, R.layout.pop_bank_list, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final RecyclerView rvBank = (RecyclerView) getContentView().findViewById(R.id.rv_bank);
        rvBank.setLayoutManager(new LinearLayoutManager(context));
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // With focus and outside touches enabled, a tap outside or the back key closes the popup.
        setFocusable(true);
        setOutsideTouchable(true);
        // Shown before the request, so the popup appears empty until the reply arrives.
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);

        // Sends BaseApplication.user_id and the simple class name of context along with the
        // request.
        new PersonalInformationActionImpl(context).fixedBankList(BaseApplication.user_id,
                context.getClass().getSimpleName(), new ActionCallbackListener() {
                    @Override
                    public void onSuccess(Object data) {
                        FixedBankList fixedBankList = (FixedBankList) data;
                        rvBank.setAdapter(new BankAdapter(context, R.layout.item_bank_list,
                                fixedBankList.getData().getList()));
                    }

                    @Override
                    public void onError(String message) {
                        ToastUtil.showToast(context, message);
                    }
                });
    }
}
