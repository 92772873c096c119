/*
 * Hosts two Me_QuansFragment pages in a ViewPager, one created with is_used "1" and one with "2",
 * under two header tabs whose underline images follow the selected page. init builds the pages and
 * wires the page listener. A tab click only moves the pager, and onPageSelected then swaps which
 * underline is visible, so the underline state follows the pager alone. loadData is empty; each
 * page's content comes from its fragment. When the screen was opened with tag_class "RedEnvelope",
 * onDestroy posts an "hf_refresh" event.
 */
package com.bradano.shanweitang.activity.mine;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bradano.common.adapter.ViewPagerAdapter;
import com.bradano.common.base.BaseActivity;
import com.bradano.common.base.BaseFragment;
import com.bradano.common.utils.EventBusUtil;
import com.bradano.common.utils.bean.Event;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.fragment.Me_QuansFragment;

import java.util.ArrayList;
import java.util.List;

public class MyQuansActivity extends BaseActivity {

    @BindView(R.id.tv_neverUser)
    TextView tvNeverUser;
    @BindView(R.id.line_neverUser)
    ImageView lineNeverUser;
    @BindView(R.id.layout_never_use)
    LinearLayout layoutNeverUse;
    @BindView(R.id.tv_is_User)
    TextView tvIsUser;
    @BindView(R.id.line_is_user)
    ImageView lineIsUser;
    @BindView(R.id.layout_is_use)
    LinearLayout layoutIsUse;
    @BindView(R.id.quans_pager)
    ViewPager quansPager;


    List<BaseFragment> fragmentList = new ArrayList<>();
    ViewPagerAdapter viewPagerAdapter;
    /**
     * Stays null unless the intent carries a non-empty "tag_class" extra.
     */
    String tag_class;

    @Override
    public int setLayout() {
        return R.layout.activity_my_quans;
    }

    @Override
    public String setTopTitle() {
        return getString(R.string.my_quans);
    }

    @Override
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return loadingAgainListener;
    }

    @Override
    public void init() {
        // An empty extra is treated like a missing one, leaving tag_class null.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("tag_class"))) {
            tag_class = getIntent().getStringExtra("tag_class");
        }

        loadAagin();

        Me_QuansFragment isUsed = new Me_QuansFragment();
        Bundle bundle1 = new Bundle();
        // The order of the adds below fixes the indexes: the is_used "1" fragment is page 0 and
        // the "2" fragment is page 1.
        bundle1.putString("is_used", "1");
        isUsed.setArguments(bundle1);

        Me_QuansFragment neverUsed = new Me_QuansFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putString("is_used", "2");
        neverUsed.setArguments(bundle2);

        fragmentList.add(isUsed);
        fragmentList.add(neverUsed);
        viewPagerAdapter = new ViewPagerAdapter(fragmentList, getSupportFragmentManager());
        quansPager.setAdapter(viewPagerAdapter);
        quansPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Page 0 shows lineNeverUser and any other index shows lineIsUser; a swap happens
                // only when the other line is not already INVISIBLE. For example, selecting page 1
                // while lineNeverUser is VISIBLE makes lineIsUser VISIBLE and lineNeverUser
                // INVISIBLE.
                switch (i) {
                    case 0:
                        if (lineIsUser.getVisibility() != View.INVISIBLE) {
                            lineNeverUser.setVisibility(View.VISIBLE);
                            lineIsUser.setVisibility(View.INVISIBLE);
                        }
                        break;
                    // With two pages, this branch handles only index 1.
                    default:
                        if (lineNeverUser.getVisibility() != View.INVISIBLE) {
                            lineIsUser.setVisibility(View.VISIBLE);
                            lineNeverUser.setVisibility(View.INVISIBLE);
                        }
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The null check comes first, so a screen opened without the extra skips the comparison;
        // the match is exact and case-sensitive.
        if (tag_class != null && tag_class.equals("RedEnvelope")) {
            EventBusUtil.sendEvent(new Event("hf_refresh",""));
        }
    }

    @Override
    public void loadData() {

    }


    /**
     * layout_never_use selects page 0 (is_used "1") and layout_is_use selects page 1 (is_used
     * "2"), and the underline update is left to onPageSelected.
     */
    @OnClick({R.id.layout_never_use, R.id.layout_is_use})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_never_use:
                quansPager.setCurrentItem(0);
                break;
            case R.id.layout_is_use:
                quansPager.setCurrentItem(1);
                break;
        }
    }
}
