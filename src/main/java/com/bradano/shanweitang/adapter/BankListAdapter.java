/*
 * Shows the user's saved bank cards with name, card type, last four digits, bank icon and a
 * background in the bank's color, and lets the user make a card the default, pick a card or delete
 * one. Default and delete go through PersonalInformationActionImpl requests; picks and removal of
 * the default card are reported to the host screen through IGetBankInformation. The index field
 * tracks which adapter position holds the default card and is shared by binding and both request
 * callbacks. Adapter positions are one higher than list indices, so the list is always read at
 * position minus one.
 */
package com.bradano.shanweitang.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bradano.action.ActionCallbackListener;
import com.bradano.action.bean.BankList;
import com.bradano.action.impl.PersonalInformationActionImpl;
import com.bradano.common.adapter.PullRecylerBaseAdapter;
import com.bradano.common.adapter.PullRecylerViewHolder;
import com.bradano.common.base.BaseApplication;
import com.bradano.common.utils.DialogUtil;
import com.bradano.common.weiget.LoadingDialog;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.myinterface.IGetBankInformation;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class BankListAdapter extends PullRecylerBaseAdapter<BankList.DataBean.ListBean> {

    private PersonalInformationActionImpl personalInformationAction;
    private IGetBankInformation getBankInformation;

    /**
     * Set while binding any row whose is_default is "1" and after a successful set-default; a tap
     * on that position skips the request.
     */
    private int index;/*  点击位置*/

    public BankListAdapter(Context context, int mLayoutId, List datas) {
        super(context, mLayoutId, datas);
        personalInformationAction = new PersonalInformationActionImpl(context);
        // The context must implement IGetBankInformation, or the cast throws at construction.
        getBankInformation = (IGetBankInformation) context;
    }

    @Override
    public void convert(PullRecylerViewHolder holder, BankList.DataBean.ListBean data) {
        holder.setText(R.id.tv_bank_name, data.getCard_name());
        holder.setText(R.id.tv_bank_type, data.getCard_info());
        String bank_num = data.getCard_number();
        // Needs a card number at least four characters long; "12345678" shows "5678".
        holder.setText(R.id.tv_bank_num, bank_num.substring(bank_num.length() - 4, bank_num.length()));

        String url = data.getBank_icon();
        // Relative icon paths get the site's base address prefixed, the same rule the article list
        // uses.
        if (!TextUtils.isEmpty(url) && !url.contains("http")) {
            url = "https://www.shop.example/" + data.getBank_icon();
        }
        ImageLoader.getInstance().displayImage(url, (ImageView) holder.getView(R.id.img_bank_icon), BaseApplication.options);

        final String isDefault = data.getIs_default();
        final ImageView cbDefuilt = (ImageView) holder.getView(R.id.cb_defuilt);
        if (isDefault.equals("1")) {
            /*默认银行卡*/
            index = holder.getAdapterPosition();
            cbDefuilt.setImageResource(R.mipmap.check_is_icon2);
        } else {
            cbDefuilt.setImageResource(R.mipmap.check_not_icon2);
        }

        holder.getView(R.id.ll_defult).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (index == holder.getAdapterPosition()) {/*点击同一条目*/
                    return;
                }
                //设置默认
                final LoadingDialog loadingDialog = DialogUtil.loadingDialog(context);
                loadingDialog.show();
                // On success every card's flag is cleared and only the tapped one set, then the
                // whole list is redrawn so the old default's check mark turns off; on error only
                // the dialog is closed and nothing changes.
                personalInformationAction.setBankDefault(BaseApplication.user_id, data.getId(), context.getClass().getSimpleName(), new ActionCallbackListener() {
                    @Override
                    public void onSuccess(Object data) {
                        loadingDialog.dismiss();
                        index = holder.getAdapterPosition();
                        cbDefuilt.setImageResource(R.mipmap.check_is_icon2);
                        for (int i = 0; i < getDatas().size(); i++) {
                            getDatas().get(i).setIs_default("0");
                        }
                        getDatas().get(holder.getAdapterPosition() - 1).setIs_default("1");
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onError(String message) {
                        loadingDialog.dismiss();
                    }
                });
            }
        });

        final ConstraintLayout constraintLayout = (ConstraintLayout) holder.getView(R.id.layout_bg);

        // bank_color must be a string Color.parseColor accepts, such as "#RRGGBB", otherwise
        // binding throws IllegalArgumentException.
        constraintLayout.setBackgroundColor(Color.parseColor(data.getBank_color()));


        constraintLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reads the item for the holder's current position at tap time, so the right card
                // is passed even after deletions shift rows.
                BankList.DataBean.ListBean o = getDatas().get(holder.getAdapterPosition() - 1);
                getBankInformation.getBankInformation(o);
            }
        });

        holder.getView(R.id.btn_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //删除银行卡
                personalInformationAction.deleteBank(BaseApplication.user_id, data.getId(), context.getClass().getSimpleName(), new ActionCallbackListener() {
                    @Override
                    public void onSuccess(Object data) {
                        // If the deleted card was the default, the host is told to clear it; if
                        // the default sat below it, index is lowered so it still points at the
                        // same card, for example default at 3 and delete at 1 leaves index 2.
                        if (index == holder.getAdapterPosition()) {/*删除默认银行卡*/
                            getBankInformation.deleteBankInformation();
                        } else if (index > holder.getAdapterPosition()) {
                            index--;
                        }
                        // The entry is removed from the list before notifyItemRemoved, and both
                        // use the holder's position as it was before the removal; a failed delete
                        // is ignored.
                        datas.remove(holder.getAdapterPosition()-1);
                        notifyItemRemoved(holder.getAdapterPosition());

                    }

                    @Override
                    public void onError(String message) {

                    }
                });
            }
        });

    }


}
