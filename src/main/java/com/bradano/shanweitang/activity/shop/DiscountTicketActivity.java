/*
 * Shows a coupon screen with a two-tab bar and a vertical list of ticket rows. onCreate sets the
 * layout, initView looks up the tab bar and list, and initParams then fills them.
 */
package com.bradano.shanweitang.activity.shop;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.bradano.shanweitang.R;
import com.bradano.shanweitang.adapter.DiscountTicketRVAdapter;
import com.bradano.shanweitang.uitls.recycleviewTools.decoration.FullLLRVDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券
 */
public class DiscountTicketActivity extends AppCompatActivity{

    protected TabLayout tl;
    protected RecyclerView rv;
    private DiscountTicketRVAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_discount_ticket);

        // initView must run before initParams, because initParams calls methods on tl and rv,
        // which stay null until initView assigns them.
        this.initView();
        this.initParams();
    }

    private void initView() {
        tl = (TabLayout) findViewById(R.id.tl);
        rv = (RecyclerView) findViewById(R.id.rv);
    }

    private void initParams() {
        // Two tabs are added in order, so the usable tab sits at index 0 and the unusable one at
        // index 1; no tab listener is set here, so switching tabs does not change the list.
        this.tl.addTab(this.tl.newTab().setText("可用优惠券"));
        this.tl.addTab(this.tl.newTab().setText("不可用优惠券"));

        this.rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Each row gets a gap of the spacing_middle dimension, drawn in the grey_f6 colour.
        this.rv.addItemDecoration(new FullLLRVDecoration(getResources().getDimensionPixelSize(R.dimen.spacing_middle), new ColorDrawable(ContextCompat.getColor(this, R.color.grey_f6))));
        List<String> strings = new ArrayList<>();
        // Four strings, "0" through "3", are built, so the adapter always shows exactly four rows.
        for (int i = 0; i < 4; i++) {
            strings.add(String.valueOf(i));
        }
        this.adapter = new DiscountTicketRVAdapter(this,R.layout.item_discount_ticket,strings);
        this.rv.setAdapter(this.adapter);

    }
}
