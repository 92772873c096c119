/*
 * Lists the settings menu in a RecyclerView and turns each tapped entry into navigation or logout.
 * loadData builds MenuEntity items, each pairing a display string with one of the tag constants.
 * This activity is passed to MenuRVAdapter as its callback, and onMenuClick receives the tapped
 * tag. onMenuClick matches that tag against the constants with TextUtils.equals to build an
 * Intent. The commit button runs the logout steps directly, and a tag_class extra read in init
 * decides whether onDestroy posts a refresh event.
 */
package com.bradano.shanweitang.activity.setting;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.bradano.common.base.ActivityManager;
import com.bradano.common.base.BaseActivity;
import com.bradano.common.base.BaseApplication;
import com.bradano.common.utils.EventBusUtil;
import com.bradano.common.utils.LoginUtil;
import com.bradano.common.utils.ShareUtil;
import com.bradano.common.utils.bean.Event;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.activity.login.LoginActivity;
import com.bradano.shanweitang.activity.mine.ArticleWebActivity;
import com.bradano.shanweitang.adapter.MenuRVAdapter;
import com.bradano.shanweitang.entity.MenuEntity;
import com.bradano.shanweitang.uitls.recycleviewTools.decoration.NormalLLRVDecoration;
import com.qiyukf.unicorn.api.Unicorn;
import com.tencent.bugly.beta.Beta;

import java.util.ArrayList;
import java.util.List;

public class SettingActivity extends BaseActivity implements MenuRVAdapter.OnActionCallback {

    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * Stays null unless the launching intent carries a non-empty tag_class extra.
     */
    String tag_class;
    /**
     * Tag strings link menu entries to branches in onMenuClick. An entry's tag must equal one of
     * these exactly, including case.
     */
    private final String HELP_CENTER = "HELP_CENTER";
    private final String LICENCE_ANNOUNCE = "LICENCE_ANNOUNCE";
    private final String PLATFORM_DESCRIBE = "PLATFORM_DESCRIBE";
    private final String ABOUT = "ABOUT";
    private final String Feedback = "Feedback";
    private final String UPDATA = "UPDATA";
    private final String MerchantEntry = "MerchantEntry";
    private final String LOGOUT = "LogOut";
    private final String PrivacyPprotocol = "PrivacyPprotocol";
    private final String UserAgreement = "user_agreement";

    @BindView(R.id.btn_commit)
    Button btnCommit;
    private MenuRVAdapter menuRVAdapter;

    @Override
    public int setLayout() {
        return R.layout.activity_setting;
    }

    @Override
    public String setTopTitle() {
        return getString(R.string.setting);
    }

    @Override
    public void init() {
        if (!TextUtils.isEmpty(getIntent().getStringExtra("tag_class"))) {

            tag_class = getIntent().getStringExtra("tag_class");
        }
        loadAagin();
        loadData();
    }

    @Override
    public void loadData() {
        rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Draws row dividers sized from two dimension resources, using the grey_f6 colour.
        rv.addItemDecoration(new NormalLLRVDecoration(getResources().getDimensionPixelSize(R.dimen.spacing_line), getResources().getDimensionPixelSize(R.dimen.spacing_normal_plus),
                new ColorDrawable(ContextCompat.getColor(this, R.color.grey_f6))));
        List<MenuEntity> menuEntities = new ArrayList<>();

        // The order of this list is the on-screen order, with logout last.
        menuEntities.add(new MenuEntity(getString(R.string.helper_center), HELP_CENTER));
        menuEntities.add(new MenuEntity(getString(R.string.Copyright_information), LICENCE_ANNOUNCE));
        menuEntities.add(new MenuEntity(getString(R.string.platform_description), PLATFORM_DESCRIBE));
        menuEntities.add(new MenuEntity(getString(R.string.feed_back), Feedback));
        menuEntities.add(new MenuEntity(getString(R.string.merchant_entry), MerchantEntry));
        menuEntities.add(new MenuEntity(getString(R.string.about_us), ABOUT));
        menuEntities.add(new MenuEntity("用户协议", UserAgreement));
        menuEntities.add(new MenuEntity("隐私政策", PrivacyPprotocol));
        menuEntities.add(new MenuEntity(getString(R.string.logout), LOGOUT));


        menuRVAdapter = new MenuRVAdapter(this, R.layout.item_menu, menuEntities, this);
        rv.setAdapter(menuRVAdapter);
    }

    @Override
    public BaseActivity.OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return loadingAgainListener;
    }

    @Override
    public void onMenuClick(String tag) {

        // Branches that only set a target fall through to the shared startActivity at the end.
        // Branches that start their own activity, or open nothing, return early.
        Intent intent = new Intent();
        if (TextUtils.equals(tag, HELP_CENTER)) {
            intent.setClass(this, HelpCenterActivity.class);

        } else if (TextUtils.equals(tag, MerchantEntry)) {
            intent.setClass(this, MerchantEntryActivity.class);

        } else if (TextUtils.equals(tag, Feedback)) {
            intent.setClass(this, ComplaintProposalActivity.class);

        } else if (TextUtils.equals(tag, LICENCE_ANNOUNCE)) {
            // This entry opens nothing.
            return;
        } else if (TextUtils.equals(tag, PrivacyPprotocol)) {
            intent.setClass(this, ArticleWebActivity.class);
            // ArticleWebActivity gets typeId and Title extras. Each article entry passes its own
            // typeId: 14, 7, 5 or 6.
            intent.putExtra("typeId", "14");
            intent.putExtra("Title", "隐私政策");
            startActivity(intent);
            return;
        } else if (TextUtils.equals(tag, UserAgreement)) {
            intent.setClass(this, ArticleWebActivity.class);
            intent.putExtra("typeId", "7");
            intent.putExtra("Title", "用户协议");
            startActivity(intent);
            return;
        } else if (TextUtils.equals(tag, PLATFORM_DESCRIBE)) {
            //平台说明
            intent.setClass(this, ArticleWebActivity.class);
            intent.putExtra("typeId", "5");
            intent.putExtra("Title", getString(R.string.platform_description));
        } else if (TextUtils.equals(tag, ABOUT)) {
            //关于我们
            intent.setClass(this, ArticleWebActivity.class);
            intent.putExtra("typeId", "6");
            intent.putExtra("Title", getString(R.string.about_us));
        } else if (TextUtils.equals(tag, LOGOUT)) {
            //退出登录
            //极光等有关一切都要退出
            JPushInterface.deleteAlias(this, 1);

            LoginUtil.Logout(SettingActivity.this);
            ShareUtil shareUtil = new ShareUtil(SettingActivity.this);
            shareUtil.SetContent("userid", "");
            BaseApplication.user_id = "";
            intent.setClass(this, LoginActivity.class);
            // The task is cleared and the login screen is told, through the type extra, that it
            // follows a logout.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("type", "logout");
            // Other activities are finished here, and the login screen is started afterwards by
            // the shared startActivity call.
            ActivityManager.getInstance().finishAllActivity();
            Unicorn.logout();
        } else if (TextUtils.equals(tag, UPDATA)) {
            // Asks Bugly's Beta module for an upgrade check; no activity is started.
            Beta.checkUpgrade();
            return;
        }
        startActivity(intent);
    }

    @OnClick(R.id.btn_commit)
    public void onViewClicked(View view) {
        // Runs the same steps as the LOGOUT menu branch, except that the JPush alias is not
        // deleted.
        if (view.getId() == R.id.btn_commit) {

            Intent intent = new Intent();

            LoginUtil.Logout(SettingActivity.this);
            ShareUtil shareUtil = new ShareUtil(SettingActivity.this);
            shareUtil.SetContent("userid", "");
            BaseApplication.user_id = "";
            intent.setClass(SettingActivity.this, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("type", "logout");
            ActivityManager.getInstance().finishAllActivity();
            Unicorn.logout();
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posts hf_refresh only when the screen was opened with tag_class RedEnvelope. The null
        // check covers launches without the extra.
        if (tag_class != null && tag_class.equals("RedEnvelope")) {
            EventBusUtil.sendEvent(new Event("hf_refresh", ""));
        }
    }
}
