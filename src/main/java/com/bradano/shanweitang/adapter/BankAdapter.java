/*
 * Lists bank names and hands the tapped bank back to the host screen through ISetBank.
 */
package com.bradano.shanweitang.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bradano.action.bean.FixedBankList;
import com.bradano.common.base.BaseRecyclerAdapter;
import com.bradano.common.base.BaseRecyclerViewHolder;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.myinterface.ISetBank;

import java.util.List;

/*
绑定银行卡Adapter
 */
public class BankAdapter extends BaseRecyclerAdapter<FixedBankList.DataBean.ListBean> {

    private ISetBank setBank;

    public BankAdapter(Context context, int mLayoutResId, List<? extends FixedBankList.DataBean.ListBean> datas) {
        super(context, mLayoutResId, datas);
        // The context must implement ISetBank, otherwise the cast throws when the adapter is
        // built.
        setBank = (ISetBank) context;
    }

    @Override
    protected <T extends FixedBankList.DataBean.ListBean> void convert(BaseRecyclerViewHolder holder, T bean, int position) {
        TextView tvBank = (TextView) holder.getView(R.id.tv_bank);
        tvBank.setText(bean.getBank_name());
        // Only the name text is clickable, and the row's own bean is passed to setBank.
        tvBank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setBank.setBank(bean);
            }
        });
    }
}
