/*
 * A merchant entry form: it fetches the user's existing entry application, fills in the form and,
 * depending on the returned status and apply count, leaves it editable or locks it for review. The
 * user picks two proof images (business licence and taxpayer proof) by gallery or camera with a
 * crop step, asks for an SMS code and submits. The form state shared between these steps is
 * URL1/URL2, which hold local file paths of the cropped images, and type, which holds the chosen
 * company type. onCreateView must bind views before initView runs, and onActivityCreated creates
 * the action object that loadData needs for submission.
 */
package com.bradano.shanweitang.activity.setting;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.bradano.RetrofitHttpApi.bean.EnterInfoBean;
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService;
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils;
import com.bradano.action.ActionCallbackListener;
import com.bradano.action.bean.EntryBean;
import com.bradano.action.impl.LoginActionImpl;
import com.bradano.action.impl.PersonalInformationActionImpl;
import com.bradano.common.base.BaseApplication;
import com.bradano.common.base.BaseFragment;
import com.bradano.common.utils.ImageUtil;
import com.bradano.common.utils.MyLog;
import com.bradano.common.utils.PhotoUtils;
import com.bradano.common.utils.ToastUtil;
import com.bradano.common.utils.permissions.PermissionsManager;
import com.bradano.common.utils.permissions.PermissionsResultAction;
import com.bradano.common.weiget.EditTextView;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.activity.mine.ArticleWebActivity;
import com.bradano.shanweitang.uitls.CountdownUtils;
import com.bradano.shanweitang.uitls.GlideUtils;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.linchaolong.android.imagepicker.ImagePicker;
import com.linchaolong.android.imagepicker.cropper.CropImage;
import com.linchaolong.android.imagepicker.cropper.CropImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.angmarch.views.NiceSpinner;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 商家入驻
 */

public class CompanyEntryFragment2 extends BaseFragment implements BaseRefreshListener, View.OnClickListener {
    @BindView(R.id.pull_view)
    PullToRefreshLayout mPullView;
    @BindView(R.id.v)
    View mV;
    @BindView(R.id.rl_item)
    RelativeLayout mRlItem;
    @BindView(R.id.ll_province)
    LinearLayout mLlProvince;
    @BindView(R.id.rl_top_right)
    RelativeLayout mRlTopRight;
    @BindView(R.id.iv_add_1)
    ImageView mIvAdd1;
    @BindView(R.id.iv_add_2)
    ImageView mIvAdd2;
    @BindView(R.id.rl_delete1)
    RelativeLayout mRlDelete1;
    @BindView(R.id.rl_delete2)
    RelativeLayout mRlDelete2;
    @BindView(R.id.tv_province)
    TextView mTvProvince;
    /**
     * Container for the licence preview; it is shown once a cropped image arrives and hidden again
     * by the delete button.
     */
    @BindView(R.id.cl_iv_1)
    ConstraintLayout mClIv1;
    @BindView(R.id.iv_1)
    ImageView mIv1;
    @BindView(R.id.cl_iv_2)
    ConstraintLayout mClIv2;
    @BindView(R.id.iv_2)
    ImageView mIv2;

    private View view;
    private NiceSpinner mNiceSpinner;
    /**
     * Of these, only photoUtils1 and photoUtils2 are touched here, and only to forward activity
     * results when they are non-null.
     */
    private PhotoUtils photoUtils, photoUtils1, photoUtils2;
    private PersonalInformationActionImpl personalInformationAction;
    private Unbinder unbinder;
    private String provinceId;

    /**
     * One picker instance serves both image slots; it must receive both the permission results and
     * the activity results below, or its gallery and camera flows cannot finish.
     */
    private ImagePicker imagePicker = new ImagePicker();

    /**
     * page, page_count and Status are only read and written through the public accessors below.
     */
    private int page = 1;
    private int page_count = 1;

    private int Status = 0;
    /**
     * An empty string means no image has been chosen for that slot; loadData refuses to submit
     * until both are non-empty, and the delete buttons reset them to "".
     */
    private String URL1 = "", URL2 = "";//证明文件
    private boolean isFirst = true;
    private List<Map<String, String>> typelist = new ArrayList<>();
    /**
     * Company type taken from the spinner; it starts as "", and the placeholder entry "请选择" is
     * also treated as no choice by loadData.
     */
    private String type = "";
    @BindView(R.id.et_money)
    EditTextView mEtMoney;
    @BindView(R.id.et_money2)
    EditTextView mEtMoney2;
    @BindView(R.id.et_money3)
    EditTextView mEtMoney3;
    @BindView(R.id.btn_get_verify_code)
    Button mBtnGetVerifyCode;
    @BindView(R.id.et_money4)
    EditTextView mEtMoney4;
    /**
     * The row holding the SMS code input; it is hidden whenever the server reports an application
     * under review or approved.
     */
    @BindView(R.id.LLVerificationCode)
    LinearLayout LLVerificationCode;
    @BindView(R.id.et_money5)
    EditTextView mEtMoney5;
    @BindView(R.id.tv_service_rules)
    TextView mTvServiceRules;
    @BindView(R.id.LLServiceRules)
    LinearLayout mLLServiceRules;
    @BindView(R.id.bt_Submission)
    Button mBtSubmission;
    private ImageView mIvImg2;
    /**
     * Must be checked before loadData submits; it sits inside mLLServiceRules, which is hidden in
     * the locked states.
     */
    @BindView(R.id.cb_service_rules)
    CheckBox mCbServiceRules;
    /**
     * These show the licence and taxpayer images by server URL, and only in the locked states,
     * when the server returns a non-empty URL.
     */
    @BindView(R.id.IvFront)
    ImageView mIvFront;
    @BindView(R.id.IvReverse)
    ImageView mIvReverse;


    /**
     * Spinner entries; index 0 is the placeholder "请选择", and the rest are company types sent as
     * text on submit.
     */
    private List<String> Mtypelist = new ArrayList<>();


    /**
     * The pull layout is given the anonymous listener from initView, so these two interface
     * methods are not the ones it calls.
     */
    @Override
    public void loadMore() {

    }

    @Override
    public void refresh() {

    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions,
                                           @NonNull final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes camera and storage permission results to the picker so that a pending gallery or
        // camera request can continue; the code 1 camera request from the explanation dialog also
        // arrives here.
        imagePicker.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fm_merchant_entry2, container, false);
        // Binding must come before initView, because initView and every later handler use the
        // @BindView fields; unbinder is released in onDestroy.
        unbinder = ButterKnife.bind(this, view);
        initView(view);
        IntentFilter filter = new IntentFilter();
        filter.addAction("username.broadcast");

        // At creation it only logs when CAMERA is already granted, and only logs when a rationale
        // should be shown; otherwise it requests the permission with empty callbacks, so the
        // result does not change the screen.
        if (PermissionsManager.getInstance().hasPermission(getActivity(), Manifest.permission.CAMERA)) {
            // 拥有此权限
            MyLog.logResponse("有权限");
        } else {
            //没有权限进行处理
            MyLog.logResponse("没有权限");
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.CAMERA)) {
                MyLog.logResponse("快去申请");
            } else {
                MyLog.logResponse("再申请一次");
                PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this, new
                        String[]{Manifest.permission.CAMERA}, new PermissionsResultAction() {
                    // 通过权限
                    @Override
                    public void onGranted() {

                    }

                    // 拒绝权限
                    @Override
                    public void onDenied(String permission) {

                    }
                });
            }
        }
        // init() in onActivityCreated calls initData as well.
        initData();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // loadData calls this object, so a submission only works after the fragment's activity has
        // been created.
        personalInformationAction = new PersonalInformationActionImpl(getActivity());
        init();

    }

    /**
     * 获取入驻信息
     */

    public void initData() {

        // Paired with onDialogEnd in both callbacks, so the progress indicator is closed on
        // success and on network failure.
        onDialogStart();
        // Asks the server for this user's stored entry application, keyed by the global user_id.
        Call<EnterInfoBean> call = RetrofitUtils.getRetrofit().create(RetrofitHttpService.class).getApplyEnterInfo(BaseApplication.user_id);

        call.enqueue(new Callback<EnterInfoBean>() {
            @Override
            public void onResponse(Call<EnterInfoBean> call, Response<EnterInfoBean> response) {
                // Any exception in here, such as a null body or a null status field, is caught and
                // printed, and the form is left as it was.
                try {
                    onDialogEnd();
                    // Codes are compared as strings: "200" fills the form, "500" shows the
                    // server's message, and any other code changes nothing.
                    if (response.body().getCode().equals("200")) {
                        EnterInfoBean.DataBean data = response.body().getData();
                        // Four status/applynum pairs are handled, and each names a distinct pair,
                        // so at most one branch runs; for example status "0" with applynum "3"
                        // matches only the review-pending branch, and a pair like "1"/"0" leaves
                        // the form empty and editable.
                        if (data.getStatus().equals("0") && data.getApplynum().equals("0")) {
                            mEtMoney.setText(data.getCompany_name());//公司名称
                            mEtMoney2.setText(data.getContacts_phone());//手机号
                            mEtMoney3.setText(data.getContacts_name());//姓名
                            mEtMoney5.setText(data.getEmail());//邮箱
                        }
                        // Status "-1" with applynum "3" pre-fills the fields but keeps them
                        // editable and relabels the button "更新申请"; submitting still goes through
                        // the full validation in loadData.
                        if (data.getStatus().equals("-1") && data.getApplynum().equals("3")) {
                            mEtMoney.setText(data.getCompany_name());//公司名称
                            mEtMoney2.setText(data.getContacts_phone());//手机号
                            mEtMoney3.setText(data.getContacts_name());//姓名
                            mEtMoney5.setText(data.getEmail());//邮箱
                            mBtSubmission.setText("更新申请");
                        }
                        // Review pending: the text fields are filled and made unfocusable, the
                        // add-image buttons lose their listeners and are hidden, the code row and
                        // agreement row are hidden, and the submit button is made unclickable,
                        // greyed and relabelled.
                        if (data.getStatus().equals("0") && data.getApplynum().equals("3")) {
                            mEtMoney.setText(data.getCompany_name());//公司名称
                            mEtMoney2.setText(data.getContacts_phone());//手机号
                            mEtMoney3.setText(data.getContacts_name());//姓名
                            mEtMoney5.setText(data.getEmail());//邮箱

                            mEtMoney.setFocusable(false);
                            mEtMoney.setFocusableInTouchMode(false);

                            mEtMoney2.setFocusable(false);
                            mEtMoney2.setFocusableInTouchMode(false);

                            mEtMoney3.setFocusable(false);
                            mEtMoney3.setFocusableInTouchMode(false);

                            mEtMoney4.setFocusable(false);
                            mEtMoney4.setFocusableInTouchMode(false);

                            mEtMoney5.setFocusable(false);
                            mEtMoney5.setFocusableInTouchMode(false);

                            LLVerificationCode.setVisibility(View.GONE);
                            // Setting a null listener removes the click binding that ButterKnife
                            // attached, and hiding the view keeps it from being tapped again.
                            mIvAdd1.setOnClickListener(null);
                            mIvAdd1.setVisibility(View.GONE);
                            mIvAdd2.setOnClickListener(null);
                            mIvAdd2.setVisibility(View.GONE);
                            mNiceSpinner.setClickable(false);
                            mLLServiceRules.setVisibility(View.GONE);
                            mBtnGetVerifyCode.setVisibility(View.GONE);
                            mBtSubmission.setClickable(false);
                            mBtSubmission.setText("等待审核");
                            mBtSubmission.setBackgroundResource(R.drawable.grey_background_30r);
                            // The stored images are shown only when the server returns a non-empty
                            // URL; otherwise the view keeps its layout visibility.
                            if (!TextUtils.isEmpty(data.getZhizhao())) {
                                mIvFront.setVisibility(View.VISIBLE);
                                String zhizhao = data.getZhizhao();
                                GlideUtils.loadImageView(getActivity(), zhizhao, mIvFront);
                            }
                            if (!TextUtils.isEmpty(data.getGeneral_taxpayer())) {
                                mIvReverse.setVisibility(View.VISIBLE);
                                String general_taxpayer = data.getGeneral_taxpayer();
                                GlideUtils.loadImageView(getActivity(), general_taxpayer, mIvReverse);
                            }
                            //展示输入信息
                            mNiceSpinner.setText(data.getCompany_type());//公司类型
                        }
                        // Approved: the form is filled and locked in the same way, and the button
                        // reads "已通过审核".
                        if (data.getStatus().equals("1") && data.getApplynum().equals("3")) {
                            mEtMoney.setText(data.getCompany_name());//公司名称
                            mEtMoney2.setText(data.getContacts_phone());//手机号
                            mEtMoney3.setText(data.getContacts_name());//姓名
                            mEtMoney5.setText(data.getEmail());//邮箱

                            mEtMoney.setFocusable(false);
                            mEtMoney.setFocusableInTouchMode(false);

                            mEtMoney2.setFocusable(false);
                            mEtMoney2.setFocusableInTouchMode(false);

                            mEtMoney3.setFocusable(false);
                            mEtMoney3.setFocusableInTouchMode(false);
                            mNiceSpinner.setClickable(false);

                            mBtSubmission.setClickable(false);
                            mBtSubmission.setText("已通过审核");
                            mBtSubmission.setBackgroundResource(R.drawable.grey_background_30r);

                            mIvAdd1.setOnClickListener(null);
                            mIvAdd1.setVisibility(View.GONE);

                            LLVerificationCode.setVisibility(View.GONE);

                            mIvAdd2.setOnClickListener(null);
                            mIvAdd2.setVisibility(View.GONE);//营业执照 1 纳税人证明 2

                            mLLServiceRules.setVisibility(View.GONE);
                            mBtnGetVerifyCode.setVisibility(View.GONE);
                            if (!TextUtils.isEmpty(data.getZhizhao())) {
                                mIvFront.setVisibility(View.VISIBLE);
                                String zhizhao = data.getZhizhao();
                                GlideUtils.loadImageView(getActivity(), zhizhao, mIvFront);
                            }
                            if (!TextUtils.isEmpty(data.getGeneral_taxpayer())) {
                                mIvReverse.setVisibility(View.VISIBLE);
                                String general_taxpayer = data.getGeneral_taxpayer();
                                GlideUtils.loadImageView(getActivity(), general_taxpayer, mIvReverse);
                            }

                            //展示输入信息
                            mNiceSpinner.setText(data.getCompany_type());//公司类型
                        }

                    } else if (response.body().getCode().equals("500")) {
                        ToastUtil.showToast(getActivity(), response.body().getMessage());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<EnterInfoBean> call, Throwable t) {
                try {
                    // Network failure only closes the progress indicator; no message is shown and
                    // the form keeps its current contents.
                    onDialogEnd();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


    }

    public boolean isFirst() {
        return isFirst;
    }

    public void setFirst(boolean first) {
        isFirst = first;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPage_count() {
        return page_count;
    }

    public void setPage_count(int page_count) {
        this.page_count = page_count;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }


    @Override
    public void init() {
        initData();
    }

    /**
     * Checks run in a fixed order and the first failure shows a toast and returns; for example,
     * with every field filled but no taxpayer image, the toast reads "请选择纳税人证明" and nothing is
     * sent.
     */
    @Override
    public void loadData() {
        if (TextUtils.isEmpty(mEtMoney.getText().toString().trim())) {
            ToastUtil.showToast(getActivity(), "公司全称不能为空");
            return;
        }
        if (TextUtils.isEmpty(mEtMoney2.getText().toString().trim())) {
            ToastUtil.showToast(getActivity(), " 手机号不能为空");
            return;
        }
        if (TextUtils.isEmpty(mEtMoney3.getText().toString().trim())) {
            ToastUtil.showToast(getActivity(), "姓名不能为空");
            return;
        }
        if (TextUtils.isEmpty(mEtMoney4.getText().toString().trim())) {
            ToastUtil.showToast(getActivity(), "验证码不能为空");
            return;
        }
        if (TextUtils.isEmpty(mEtMoney5.getText().toString().trim())) {
            ToastUtil.showToast(getActivity(), "邮箱不能为空");
            return;
        }
        if (TextUtils.isEmpty(URL1.trim())) {
            ToastUtil.showToast(getActivity(), "请选择营业执照");
            return;
        }
        if (TextUtils.isEmpty(URL2.trim())) {
            ToastUtil.showToast(getActivity(), "请选择纳税人证明");
            return;
        }
        // type is "" until a spinner item is clicked, and clicking position 0 stores the
        // placeholder, so both cases are rejected here.
        if (TextUtils.isEmpty(type.trim()) || type.equals("请选择")) {
            ToastUtil.showToast(getActivity(), "请选择公司类型");
            return;
        }
        if (!mCbServiceRules.isChecked()) {
            ToastUtil.showToast(getActivity(), "请同意入驻协议！");
            return;
        }
        // Arguments are passed as user_id, company name, contact name (mEtMoney3), email
        // (mEtMoney5), phone (mEtMoney2), code (mEtMoney4), type, an empty string, then the two
        // image paths; the order differs from the field numbering.
        personalInformationAction.ApplicantCompanyEntry(BaseApplication.user_id, mEtMoney.getText().toString().trim(),
                mEtMoney3.getText().toString().trim(), mEtMoney5.getText().toString().trim(),
                mEtMoney2.getText().toString().trim(), mEtMoney4.getText().toString().trim(), type.trim(), "", URL1.trim(), URL2.trim(), new ActionCallbackListener() {
                    @Override
                    public void onSuccess(final Object data) {
                        // the upload answers on OkHttp's thread: show it on the screen's
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // A result that is not an EntryBean throws a
                                    // ClassCastException, which is caught and printed; in that
                                    // case no toast is shown.
                                    EntryBean entryBean = (EntryBean) data;
                                    ToastUtil.showToast(getActivity(), entryBean.getMessage());
                                    if (entryBean.getCode().equals("200")) {//申请成功
                                        // On success the info is fetched again, so the form moves
                                        // into whichever state the server now reports, such as the
                                        // locked "等待审核" view.
                                        initData();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(final String error) {
                        // Errors are also posted to the main looper before the toast; "" + error
                        // turns a null message into the text "null".
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showToast(getActivity(), "" + error);
                            }
                        });

                    }
                });

    }

    private void initView(View view) {
        // Only pull-to-refresh is used; the load-more callback below posts an empty task.
        mPullView.setCanLoadMore(false);
        // The spinner is looked up by hand rather than through ButterKnife, so it is usable only
        // after this line runs.
        mNiceSpinner = (NiceSpinner) view.findViewById(R.id.nice_spinner);

        Mtypelist.add("请选择");
        Mtypelist.add("私营企业");
        Mtypelist.add("个体户");
        Mtypelist.add("外企");
        Mtypelist.add("中外合资");

        mNiceSpinner.attachDataSource(Mtypelist);
        mNiceSpinner.addOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // type takes the list entry at the clicked position; for example, position 2 gives
                // "个体户".
                type = Mtypelist.get(position);
            }
        });
        mPullView.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // After a fixed 2000 ms delay it closes the refresh indicator and re-fetches the
                // info.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // If onDestroy has already unbound the views, mPullView is null and the
                        // delayed task returns early.
                        if (mPullView == null) {
                            return;
                        }
                        mPullView.finishRefresh();
                        initData();
                    }
                }, 2000);
            }

            @Override
            public void loadMore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                    }
                }, 2000);
            }
        });
        // The agreement title is wrapped in 《》 book-title brackets.
        mTvServiceRules.setText("《" + getResources().getString(R.string.immigration_agreement) + "》");
    }

    /**
     * ButterKnife routes clicks on these seven ids to this method; the locked states remove the
     * listeners from the two add buttons.
     */
    @OnClick({R.id.iv_add_1, R.id.iv_add_2, R.id.rl_delete1, R.id.rl_delete2, R.id.bt_Submission, R.id.tv_service_rules, R.id.btn_get_verify_code})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_add_1://营业执照
                // 自定义标题的选项菜单
                final String[] mMenu = new String[]{"从相册选取", "拍照"};
                final ActionSheetDialog iconDialog = new ActionSheetDialog(getActivity(), mMenu, null);
                iconDialog.title("选择头像上传)").titleTextSize_SP(14.5f).show();
                iconDialog.setOnOperItemClickL(new OnOperItemClickL() {
                    @Override
                    public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                        switch (position) {
                            case 0:
                                iconDialog.dismiss();
                                startCameraOrGallery(mIv1, 0, 1);
                                break;
                            case 1:
                                // If CAMERA is not granted, a dialog explains why and, on OK,
                                // requests the permission with request code 1; the user must then
                                // pick the camera option again, because nothing reopens the camera
                                // after the grant.
                                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                                    {
                                        new AlertDialog.Builder(getActivity())
                                                .setTitle("温馨提示")
                                                .setMessage("为了您更好的使用扫描功能，请您赋予相机权限")
                                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                    @TargetApi(Build.VERSION_CODES.M)
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        requestPermissions(new String[]{Manifest.permission.CAMERA}, 1);
                                                    }
                                                })
                                                .show();
                                    }
                                } else {
                                    iconDialog.dismiss();
                                    // is=1 selects the camera and code=1 puts the result into the
                                    // licence slot (mIv1 and URL1).
                                    startCameraOrGallery(mIv1, 1, 1);
                                }
                                break;
                        }
                    }
                });
                break;
            // Same flow for the taxpayer proof, with code=2 filling mIv2 and URL2; here the sheet
            // is dismissed before the permission check.
            case R.id.iv_add_2://纳税证明
                // 自定义标题的选项菜单
                final String[] mMenu1 = new String[]{"从相册选取", "拍照"};
                final ActionSheetDialog iconDialog1 = new ActionSheetDialog(getActivity(), mMenu1, null);
                iconDialog1.title("选择头像上传)").titleTextSize_SP(14.5f).show();
                iconDialog1.setOnOperItemClickL(new OnOperItemClickL() {
                    @Override
                    public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                        switch (position) {
                            case 0:
                                iconDialog1.dismiss();
                                startCameraOrGallery(mIv2, 0, 2);
                                break;
                            case 1:
                                iconDialog1.dismiss();
                                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                                    {
                                        new AlertDialog.Builder(getActivity())
                                                .setTitle("温馨提示")
                                                .setMessage("为了您更好的使用扫描功能，请您赋予相机权限")
                                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                    @TargetApi(Build.VERSION_CODES.M)
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        requestPermissions(new String[]{Manifest.permission.CAMERA}, 1);
                                                    }
                                                })
                                                .show();
                                    }
                                } else {
                                    startCameraOrGallery(mIv2, 1, 2);
                                }
                                break;
                        }
                    }
                });
                break;
            // Clearing the path means loadData will reject submission until a new licence image is
            // cropped.
            case R.id.rl_delete1:
                mIv1.setImageBitmap(null);
                URL1 = "";
                mIv1.setVisibility(View.GONE);
                mClIv1.setVisibility(View.GONE);

                break;
            case R.id.rl_delete2:
                mIv2.setImageBitmap(null);
                URL2 = "";
                mIv2.setVisibility(View.GONE);
                mClIv2.setVisibility(View.GONE);
                break;
            case R.id.btn_get_verify_code:
                // A phone number is needed before a code can be sent; the button does not check
                // its format.
                if (mEtMoney2.getText().toString().trim().isEmpty()) {
                    ToastUtil.showToast(getActivity(), "手机号不能为空！");
                    return;
                }
                onDialogStart();
                LoginActionImpl loginActionIml = new LoginActionImpl(getActivity());
                // Sends the SMS request with the user id, phone, type "5" and this class's simple
                // name; the countdown on the button starts only after the server reports success.
                loginActionIml.sendMessages(BaseApplication.user_id,mEtMoney2.getText().toString().trim(), "5", this.getClass().getSimpleName(),
                        new ActionCallbackListener() {
                            @Override
                            public void onSuccess(Object data) {
                                onDialogEnd();
                                new CountdownUtils(mBtnGetVerifyCode).startCountdown();
                            }

                            @Override
                            public void onError(String error) {
                                onDialogEnd();
                                // On failure the progress indicator is closed and the error text
                                // is shown; the button stays enabled so the user can retry.
                                BaseFragment.showToast(getActivity(), error);
                            }
                        });
                break;
            case R.id.bt_Submission:
                loadData();
                break;
            case R.id.tv_service_rules://服务条款
                // Opens the agreement page in the in-app web screen, passing the typeId and the
                // localised title.
                Intent intent = new Intent();
                intent.setClass(getActivity(), ArticleWebActivity.class);
                intent.putExtra("typeId", "9"); //9 入驻协议
                intent.putExtra("Title", getString(R.string.immigration_agreement));
                startActivity(intent);
                break;

            default:
                break;
        }
    }


    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker must see every activity result so that its pick and crop steps complete and
        // onCropImage fires.
        imagePicker.onActivityResult(this, requestCode, resultCode, data);
        if (photoUtils1 != null) {
            photoUtils1.onActivityResultF(this, requestCode,
                    resultCode, data);
        }
        if (photoUtils2 != null) {
            photoUtils2.onActivityResultF(this, requestCode,
                    resultCode, data);
        }

    }

    /**
     * @param is   0 相册，其他 拍照
     * @param code 1 营业执照，2 纳税人证明
     */
    private void startCameraOrGallery(final ImageView mIvImg, final int is, final int code) {
        ImagePicker.Callback callback = new ImagePicker.Callback() {
            @Override
            public void cropConfig(CropImage.ActivityBuilder builder) {
                super.cropConfig(builder);
                // The crop screen allows pinch zoom, hides grid lines and uses a rectangular
                // frame.
                builder
                        // 是否启动多点触摸
                        .setMultiTouchEnabled(true)
                        // 设置网格显示模式
                        .setGuidelines(CropImageView.Guidelines.OFF)
                        // 圆形/矩形
                        .setCropShape(CropImageView.CropShape.RECTANGLE);
            }

            // Nothing happens on the raw pick; the slot is updated only after the crop step
            // returns a Uri.
            @Override
            public void onPickImage(final Uri uri) {

            }

            //进行裁剪操作
            @Override
            public void onCropImage(final Uri uri) {
                // code selects the slot, and within each slot both sources do the same work; for
                // example, a gallery pick for the licence (is=0, code=1) shows mClIv1, mIv1 and
                // the delete button, loads the Uri into mIv1 and sets URL1 to its file path.
                switch (code) {
                    case 1:
                        switch (is) {
                            case 0://相册
                                mClIv1.setVisibility(View.VISIBLE);
                                mIv1.setVisibility(View.VISIBLE);
                                mRlDelete1.setVisibility(View.VISIBLE);
                                ImageUtil.getInstance().loadImage(uri.toString(), mIv1);
                                // URL1 receives whatever getRealFilePath resolves from the cropped
                                // Uri, so its value depends on the Uri's scheme.
                                URL1 = getRealFilePath(getActivity(), uri);
                                break;
                            case 1://拍照
                                mClIv1.setVisibility(View.VISIBLE);
                                mIv1.setVisibility(View.VISIBLE);
                                mRlDelete1.setVisibility(View.VISIBLE);
                                ImageUtil.getInstance().loadImage(uri.toString(), mIv1);
                                URL1 = getRealFilePath(getActivity(), uri);
                                break;
                        }
                        break;
                    case 2:
                        switch (is) {
                            case 0://相册
                                mClIv2.setVisibility(View.VISIBLE);
                                mIv2.setVisibility(View.VISIBLE);
                                mRlDelete2.setVisibility(View.VISIBLE);
                                ImageUtil.getInstance().loadImage(uri.toString(), mIv2);
                                URL2 = getRealFilePath(getActivity(), uri);
                                break;
                            case 1://拍照
                                mClIv2.setVisibility(View.VISIBLE);
                                mIv2.setVisibility(View.VISIBLE);
                                mRlDelete2.setVisibility(View.VISIBLE);
                                ImageUtil.getInstance().loadImage(uri.toString(), mIv2);
                                URL2 = getRealFilePath(getActivity(), uri);
                                break;
                        }
                        break;
                }
            }
        };


        if (is == 0) {
            imagePicker.startGallery(CompanyEntryFragment2.this, callback);
        } else {
            imagePicker.startCamera(CompanyEntryFragment2.this, callback);
        }
    }

    /**
     * 通过uri获取文件的绝对路径
     */
    public static String getRealFilePath(final Context context, final Uri uri) {
        // A null Uri gives null.
        if (null == uri)
            return null;
        final String scheme = uri.getScheme();
        String data = null;
        if (scheme == null)
            data = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            // A content Uri is resolved by querying MediaStore's DATA column and reading the first
            // row.
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    // If the provider has no DATA column the index is -1 and null is returned; any
                    // other scheme also falls through to null.
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                // The cursor is closed whether or not a row was read.
                cursor.close();
            }
        }
        return data;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding releases the ButterKnife views and sets the bound fields to null, which is why
        // the delayed refresh task checks mPullView before using it.
        unbinder.unbind();
    }


}
