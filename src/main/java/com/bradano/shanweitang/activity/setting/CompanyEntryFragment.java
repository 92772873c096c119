/*
 * Runs a form where an applicant enters personal details, a phone verification code and front and
 * back ID-card photos, and where the state of an earlier application is shown. Once the host
 * activity exists, initData fetches the stored application with Retrofit. Depending on the
 * returned status and applynum pair, it fills the fields, relabels the submit button, or locks the
 * whole form and shows the stored ID images. Every tap goes through one onClick switch: the code
 * button sends an SMS and starts a countdown, the add buttons pick or shoot a photo through
 * ImagePicker, whose crop result sets URL1 or URL2, and submit validates the form before calling
 * ApplicantPersonalEntry. Permission and activity results must be forwarded to imagePicker, or its
 * pick and crop callbacks never fire.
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
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.bradano.RetrofitHttpApi.bean.EnterInfoBean;
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService;
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils;
import com.bradano.action.ActionCallbackListener;
import com.bradano.action.bean.EntryBean;
import com.bradano.action.bean.GetApplicantTypeBean;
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
 * The class declares itself a BaseRefreshListener, but its own refresh and loadMore are empty; the
 * pull layout is given a separate anonymous listener in initView, and that listener does the work.
 */
public class CompanyEntryFragment extends BaseFragment implements BaseRefreshListener, View.OnClickListener {
    private Unbinder unbinder;
    private ImageView mIv1;
    private ImageView mIv2;
    /**
     * One picker instance serves both photo slots. Its callbacks depend on onActivityResult and
     * onRequestPermissionsResult passing their results on to it.
     */
    private ImagePicker imagePicker = new ImagePicker();
    /**
     * Both helpers are only read in onActivityResult, behind null checks, so results reach them
     * only after something assigns them.
     */
    private PhotoUtils photoUtils1;
    private PhotoUtils photoUtils2;
    private RelativeLayout mRlTopRight;
    private View view;
    /**
     * Set by casting the host in onActivityCreated, so this fragment must be hosted by a
     * MerchantEntryActivity or that cast throws ClassCastException.
     */
    MerchantEntryActivity myOrderActivity;
    NiceSpinner niceSpinner;
    PullToRefreshLayout pull_view;
    /**
     * Paging and status values are kept here for callers through the accessors below; no method in
     * this class reads them itself.
     */
    private int page = 1;
    private int page_count = 1;
    private int Status = 0;
    private boolean isFirst = true;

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
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        imagePicker.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflation, ButterKnife binding and initView all run before onActivityCreated. The views
        // therefore exist before initData's callback writes into them.
        View view = inflater.inflate(R.layout.fm_merchant_entry, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView(view);
        IntentFilter filter = new IntentFilter();
        filter.addAction("username.broadcast");
        // Checks the camera permission as soon as the form appears. The camera option in the
        // action sheet checks it again with checkSelfPermission before it starts the camera.
        if (PermissionsManager.getInstance().hasPermission(getActivity(), Manifest.permission.CAMERA)) {
            MyLog.logResponse("有权限");
        } else {
            // 判断是否需要向用户解释为什么要申请该权限
            MyLog.logResponse("没有权限");
            // When a rationale should be shown, this branch only logs and requests nothing; the
            // request is left to the prompt behind the camera option.
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.CAMERA)) {
                MyLog.logResponse("快去申请");
            } else {
                MyLog.logResponse("再申请一次");
                // The grant and deny callbacks are empty, so the answer only matters the next time
                // the camera option checks the permission.
                PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this, new String[]{Manifest.permission.CAMERA}, new PermissionsResultAction() {
                    @Override
                    public void onGranted() {

                    }

                    @Override
                    public void onDenied(String permission) {

                    }
                });

            }
        }
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        myOrderActivity = (MerchantEntryActivity) getActivity();
        personalInformationAction = new PersonalInformationActionImpl(getActivity());
        init();
    }

    @Override
    public void init() {
        initData();
    }

    private RelativeLayout mRlItem;
    private LinearLayout mLlProvince;
    private String provinceId;
    private TextView mTvProvince;
    private TextView mTvServiceRules;

    /**
     * Created with the fragment and bound to that thread's looper. The submit callbacks post
     * through it before they show anything.
     */
    Handler handler = new Handler();

    @Override
    public void refresh() {

    }

    @Override
    public void loadMore() {

    }


    /**
     * Holds the applicant types that the spinner listener searches by name to find the matching id
     * for type.
     */
    List<GetApplicantTypeBean.DataBean> getlist = new ArrayList<>();


    /**
     * 身份证正面、反面图片路径
     */
    private String URL1 = "",
            URL2 = "";
    /**
     * Starts at "0" and changes only when a spinner selection matches a name in getlist.
     */
    private String type = "0";

    /**
     * Checks run in a fixed order: name, phone, email, ID number, verification code, front image,
     * back image and agreement box. The first failure shows one toast and nothing is sent. For
     * example, with every text field filled and a front image chosen but URL2 still empty, only
     * the back-side toast appears. The free-text field mEtInvoiceContent is never checked, so it
     * may be blank.
     */
    @Override
    public void loadData() {
        if (mEtMoney.getText().toString().trim().equals("")) {
            ToastUtil.showToast(getActivity(), "姓名不能为空");
        } else if (mEtMoney2.getText().toString().trim().equals("")) {
            ToastUtil.showToast(getActivity(), " 手机号不能为空");
        } else if (mEtMoney3.getText().toString().trim().equals("")) {
            ToastUtil.showToast(getActivity(), "邮箱不能为空不能为空");
        } else if (mEtItem7.getText().toString().trim().equals("")) {
            ToastUtil.showToast(getActivity(), "身份证号码不能为空不能为空");
        } else if (mEtItem7.getText().toString().trim().equals("")) {
            ToastUtil.showToast(getActivity(), "身份证号码不能为空不能为空");
        } else if (mEtVerifyCodeR.getText().toString().trim().equals("")) {
            ToastUtil.showToast(getActivity(), "验证码不能为空不能为空");
        } else if (URL1.equals("")) {
            ToastUtil.showToast(getActivity(), "请选择身份证正面");

        } else if (URL2.equals("")) {
            ToastUtil.showToast(getActivity(), "请选择身份证反面");
        } else if (!mCbServiceRules.isChecked()) {
            ToastUtil.showToast(getActivity(), "请同意入驻协议！");

        } else {
            // Argument order matters: user id, name, phone, verification code, email, free text,
            // ID number, front image path, back image path. Every value is trimmed first.
            personalInformationAction.ApplicantPersonalEntry(BaseApplication.user_id, mEtMoney.getText().toString().trim(),
                    mEtMoney2.getText().toString().trim(), mEtVerifyCodeR.getText().toString().trim(),
                    mEtMoney3.getText().toString().trim(), mEtInvoiceContent.getText().toString().trim(),
                    mEtItem7.getText().toString().trim(), URL1.trim(), URL2.trim(), new ActionCallbackListener() {
                        @Override
                        public void onSuccess(final Object result) {
                            // the upload answers on OkHttp's thread: show it on the screen's
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // A result that is not an EntryBean, or a null code,
                                        // throws here. The catch only prints the error, so the
                                        // user then sees nothing.
                                        final EntryBean bean = (EntryBean) result;
                                        ToastUtil.showToast(getActivity(), bean.getMessage());
                                        // A "200" code triggers a refetch, so the locks and button
                                        // label follow the status the server now reports.
                                        if (bean.getCode().equals("200")) {
                                            initData();
                                        }

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }
                            });
                        }

                        @Override
                        public void onError(final String message) {
                            // Errors are posted to the same handler. Concatenating with "" turns a
                            // null message into the text "null" instead of throwing.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showToast(getActivity(), "" + message);
                                }
                            });

                        }
                    });
        }
    }

    private PersonalInformationActionImpl personalInformationAction;

    /**
     * Shows the progress dialog and enqueues getApplyEnterInfo for the current user id. Retrofit
     * delivers enqueue callbacks on Android's main thread, which is why the callback writes to
     * views directly.
     */
    public void initData() {
        onDialogStart();
        Call<EnterInfoBean> call = RetrofitUtils.getRetrofit().create(RetrofitHttpService.class).getApplyEnterInfo(BaseApplication.user_id);
        call.enqueue(new Callback<EnterInfoBean>() {
            @Override
            public void onResponse(Call<EnterInfoBean> call, Response<EnterInfoBean> response) {
                try {
                    // The dialog is closed first, so a later exception in the parsing still cannot
                    // leave it showing.
                    onDialogEnd();

                    // If the response has no body, body() returns null and this line throws. The
                    // catch swallows it, so neither data nor a toast appears.
                    if (response.body().getCode().equals("200")) {
                        EnterInfoBean.DataBean data = response.body().getData();
                        // The four status and applynum pairs are tested one after another, and any
                        // other pair leaves the form untouched. With status "0" and applynum "0",
                        // the stored values only prefill the fields, which stay editable.
                        if (data.getStatus().equals("0") && data.getApplynum().equals("0")) {
                            mEtMoney.setText(data.getContacts_name());
                            mEtMoney2.setText(data.getContacts_phone());
                            mEtMoney3.setText(data.getEmail());
                            mEtItem7.setText(data.getId_card_no());
                            mEtInvoiceContent.setText(data.getAbout_user());
                        }
                        // With status "-1" and applynum "3", the fields are prefilled and stay
                        // editable, and only the submit label changes, so the applicant can send
                        // again.
                        if (data.getStatus().equals("-1") && data.getApplynum().equals("3")) {
                            mEtMoney.setText(data.getContacts_name());
                            mEtMoney2.setText(data.getContacts_phone());
                            mEtMoney3.setText(data.getEmail());
                            mEtItem7.setText(data.getId_card_no());
                            mEtInvoiceContent.setText(data.getAbout_user());
                            mBtSubmission.setText("更新申请");
                        }

                        //申请成功
                        if (data.getStatus().equals("0") && data.getApplynum().equals("3")) {
                            // This branch also hides both delete controls, which the status "1"
                            // branch below does not.
                            mRlDelete2.setVisibility(View.GONE);
                            mRlDelete1.setVisibility(View.GONE);
                            mEtMoney.setText(data.getContacts_name());
                            mEtMoney2.setText(data.getContacts_phone());
                            mEtMoney3.setText(data.getEmail());
                            mEtItem7.setText(data.getId_card_no());
                            mEtInvoiceContent.setText(data.getAbout_user());

                            // Making the fields non-focusable in both modes stops editing while
                            // keeping the stored text visible.
                            mEtVerifyCodeR.setFocusable(false);
                            mEtVerifyCodeR.setFocusableInTouchMode(false);

                            mEtMoney.setFocusable(false);
                            mEtMoney.setFocusableInTouchMode(false);

                            mEtMoney2.setFocusable(false);
                            mEtMoney2.setFocusableInTouchMode(false);

                            mEtMoney3.setFocusable(false);
                            mEtMoney3.setFocusableInTouchMode(false);

                            mEtItem7.setFocusable(false);
                            mEtItem7.setFocusableInTouchMode(false);

                            mEtInvoiceContent.setFocusable(false);
                            mEtInvoiceContent.setFocusableInTouchMode(false);

                            // The code button is made unclickable here and hidden a few steps
                            // below, together with the code row.
                            mBtnGetVerifyCode.setClickable(false);

                            // Dropping the click listeners as well as hiding the add buttons means
                            // neither photo slot can open the picker.
                            mIvAdd1.setOnClickListener(null);
                            mIvAdd2.setOnClickListener(null);
                            mIvAdd1.setVisibility(View.GONE);
                            mIvAdd2.setVisibility(View.GONE);

                            mLLServiceRules.setVisibility(View.GONE);
                            mLLVerifyCode.setVisibility(View.GONE);
                            mBtnGetVerifyCode.setVisibility(View.GONE);

                            // With submit unclickable and greyed, loadData can no longer run from
                            // this screen in this state.
                            mBtSubmission.setClickable(false);
                            mBtSubmission.setText("等待审核");
                            mBtSubmission.setBackgroundResource(R.drawable.grey_background_30r);

                            // A stored image is shown only when its URL is non-empty; an empty URL
                            // leaves that image view in its layout state.
                            if (!TextUtils.isEmpty(data.getIdcard_front())) {
                                mIvFront.setVisibility(View.VISIBLE);
                                String idcard_front = data.getIdcard_front();
                                GlideUtils.loadImageView(getActivity(), idcard_front, mIvFront);
                            }

                            if (!TextUtils.isEmpty(data.getIdcard_reverse())) {
                                mIvReverse.setVisibility(View.VISIBLE);
                                String idcard_reverse = data.getIdcard_reverse();
                                GlideUtils.loadImageView(getActivity(), idcard_reverse, mIvReverse);
                            }

                        }

                        //审核成功
                        if (data.getStatus().equals("1") && data.getApplynum().equals("3")) {

                            // Status "1" with applynum "3" locks the form the same way as the
                            // branch above, apart from the delete controls and a different button
                            // label.
                            mEtMoney.setText(data.getContacts_name());
                            mEtMoney2.setText(data.getContacts_phone());
                            mEtMoney3.setText(data.getEmail());

                            mEtItem7.setText(data.getId_card_no());

                            mEtInvoiceContent.setText(data.getAbout_user());

                            mEtVerifyCodeR.setFocusable(false);
                            mEtVerifyCodeR.setFocusableInTouchMode(false);

                            mEtMoney.setFocusable(false);
                            mEtMoney.setFocusableInTouchMode(false);

                            mEtMoney2.setFocusable(false);
                            mEtMoney2.setFocusableInTouchMode(false);

                            mEtMoney3.setFocusable(false);
                            mEtMoney3.setFocusableInTouchMode(false);

                            mEtItem7.setFocusable(false);
                            mEtItem7.setFocusableInTouchMode(false);

                            mEtInvoiceContent.setFocusable(false);
                            mEtInvoiceContent.setFocusableInTouchMode(false);


                            mBtnGetVerifyCode.setClickable(false);
                            mBtnGetVerifyCode.setVisibility(View.GONE);

                            mIvAdd1.setOnClickListener(null);
                            mIvAdd2.setOnClickListener(null);
                            mIvAdd1.setVisibility(View.GONE);
                            mIvAdd2.setVisibility(View.GONE);

                            mLLServiceRules.setVisibility(View.GONE);
                            mLLVerifyCode.setVisibility(View.GONE);

                            mBtSubmission.setClickable(false);
                            mBtSubmission.setText("已通过审核");
                            mBtSubmission.setBackgroundResource(R.drawable.grey_background_30r);

                            if (!TextUtils.isEmpty(data.getIdcard_front())) {
                                mIvFront.setVisibility(View.VISIBLE);

                                String idcard_front = data.getIdcard_front();
                                GlideUtils.loadImageView(getActivity(), idcard_front, mIvFront);
                            }

                            if (!TextUtils.isEmpty(data.getIdcard_reverse())) {
                                mIvReverse.setVisibility(View.VISIBLE);

                                String idcard_reverse = data.getIdcard_reverse();
                                GlideUtils.loadImageView(getActivity(), idcard_reverse, mIvReverse);
                            }
                        }

                    } else {
                        // For any code other than "200", the server's own message is shown and the
                        // fields keep whatever they held.
                        ToastUtil.showToast(getActivity(), response.body().getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<EnterInfoBean> call, Throwable e) {
                try {
                    onDialogEnd();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        });
    }

    private ImageView mIvAdd1;
    private ImageView mIvAdd2;
    private Button mBtSubmission;
    private TextView mTvItem;
    private EditTextView mEtMoney;
    private TextView mTvItem2;
    private EditTextView mEtMoney2;
    private CheckBox mCbServiceRules;
    private TextView mTvItem3;
    private EditTextView mEtMoney3;
    private TextView mTvItem4;
    private RelativeLayout mRlDelete1;
    private TextView mTvItem5;
    private RelativeLayout mRlDelete2;
    private TextView mTvItem7;
    private EditTextView mEtItem7;

    private ConstraintLayout mClIv1;
    private ConstraintLayout mClIv2;
    private EditTextView mEtVerifyCodeR;
    private EditText mEtInvoiceContent;
    private Button mBtnGetVerifyCode;
    private LinearLayout mLLVerifyCode;
    private LinearLayout mLLServiceRules;

    private ImageView mIvReverse;
    private ImageView mIvFront;


    /**
     * Looks up every view and wires its listener. It runs inside onCreateView, so these fields are
     * set before any callback can use them.
     */
    private void initView(View view) {

        niceSpinner = view.findViewById(R.id.nice_spinner);
        pull_view = view.findViewById(R.id.pull_view);
        // Load-more is switched off, so only the pull-down refresh gesture applies.
        pull_view.setCanLoadMore(false);


        mTvItem = (TextView) view.findViewById(R.id.tv_item);
        mEtMoney = (EditTextView) view.findViewById(R.id.et_money);
        mTvItem2 = (TextView) view.findViewById(R.id.tv_item2);
        mEtMoney2 = (EditTextView) view.findViewById(R.id.et_money2);
        mTvItem3 = (TextView) view.findViewById(R.id.tv_item3);
        mEtMoney3 = (EditTextView) view.findViewById(R.id.et_money3);
        mTvItem4 = (TextView) view.findViewById(R.id.tv_item4);
        mRlDelete1 = (RelativeLayout) view.findViewById(R.id.rl_delete1);
        mIvAdd1 = (ImageView) view.findViewById(R.id.iv_add_1);

        mTvItem5 = (TextView) view.findViewById(R.id.tv_item5);
        mRlDelete2 = (RelativeLayout) view.findViewById(R.id.rl_delete2);
        mIvAdd2 = (ImageView) view.findViewById(R.id.iv_add_2);

        mBtSubmission = (Button) view.findViewById(R.id.bt_Submission);
        mBtSubmission.setOnClickListener(this);


        // These labels and fields are routed to onClick, but the switch has no case for their ids,
        // so their taps do nothing.
        mTvItem.setOnClickListener(this);
        mEtMoney.setOnClickListener(this);
        mTvItem2.setOnClickListener(this);
        mEtMoney2.setOnClickListener(this);
        mTvItem3.setOnClickListener(this);
        mEtMoney3.setOnClickListener(this);
        mTvItem4.setOnClickListener(this);

        mIv1 = (ImageView) view.findViewById(R.id.iv_1);
        mRlDelete1.setOnClickListener(this);
        mIvAdd1.setOnClickListener(this);
        mTvItem5.setOnClickListener(this);

        mIv2 = (ImageView) view.findViewById(R.id.iv_2);
        mRlDelete2.setOnClickListener(this);
        mRlTopRight = (RelativeLayout) view.findViewById(R.id.rl_top_right);

        mIvAdd2.setOnClickListener(this);
        mTvServiceRules = view.findViewById(R.id.tv_service_rules);
        // Wraps the agreement title in 《 》 brackets for display.
        mTvServiceRules.setText("《" + getResources().getString(R.string.immigration_agreement) + "》");

        pull_view.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // Waits 2000 ms, then closes the refresh indicator and refetches. The result
                // arrives later through initData's own dialog.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pull_view.finishRefresh();
                        initData();

                    }
                }, 2000);

            }

            @Override
            public void loadMore() {
                // The posted runnable is empty, and load-more is disabled above anyway.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                    }
                }, 2000);
            }
        });

        mRlItem = view.findViewById(R.id.rl_item);
        mClIv1 = (ConstraintLayout) view.findViewById(R.id.cl_iv_1);
        mClIv2 = (ConstraintLayout) view.findViewById(R.id.cl_iv_2);
        mTvProvince = (TextView) view.findViewById(R.id.tv_province);

        niceSpinner.addOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(android.widget.AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes Mtypelist, so that list must hold the spinner's items in the
                // same order or get(i) throws. If several names match, the last matching id wins.
                for (int j = 0; j < getlist.size(); j++) {
                    if (Mtypelist.get(i).equals(getlist.get(j).getName())) {
                        type = getlist.get(j).getId();
                    }
                }
            }
        });
        mTvServiceRules.setOnClickListener(this);
        mTvItem7 = (TextView) view.findViewById(R.id.tv_item7);
        mEtItem7 = (EditTextView) view.findViewById(R.id.et_item7);
        mCbServiceRules = (CheckBox) view.findViewById(R.id.cb_service_rules);
        mEtVerifyCodeR = (EditTextView) view.findViewById(R.id.et_verify_code_r);
        mEtItem7.setOnClickListener(this);
        mEtInvoiceContent = (EditText) view.findViewById(R.id.et_invoice_content);
        mBtnGetVerifyCode = (Button) view.findViewById(R.id.btn_get_verify_code);
        mBtnGetVerifyCode.setOnClickListener(this);
        mLLVerifyCode = (LinearLayout) view.findViewById(R.id.LLVerifyCode);
        mLLServiceRules = (LinearLayout) view.findViewById(R.id.LLServiceRules);

        mIvReverse = (ImageView) view.findViewById(R.id.IvReverse);
        mIvFront = (ImageView) view.findViewById(R.id.IvFront);

    }

    private List<Map<String, String>> typelist = new ArrayList<>();
    /**
     * Mtypelist supplies the names compared against getlist when a spinner item is clicked.
     */
    private List<String> Mtypelist = new ArrayList<>();


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_Submission:
                loadData();
                break;
            case R.id.btn_get_verify_code:

                // A phone number is required before a code can be sent. The countdown on the
                // button starts only after sendMessages reports success, and any error is shown as
                // a toast.
                if (mEtMoney2.getText().toString().trim().isEmpty()) {
                    ToastUtil.showToast(getActivity(), "手机号不能为空！");
                } else {
                    onDialogStart();
                    LoginActionImpl login = new LoginActionImpl(getActivity());
                    login.sendMessages(BaseApplication.user_id, mEtMoney2.getText().toString().trim(), "5", getClass().getSimpleName(),
                            new ActionCallbackListener() {
                                @Override
                                public void onSuccess(Object result) {
                                    onDialogEnd();
                                    CountdownUtils countdownUtils = new CountdownUtils(mBtnGetVerifyCode);
                                    countdownUtils.startCountdown();
                                }

                                @Override
                                public void onError(String message) {
                                    onDialogEnd();
                                    showToast(getActivity(), message);
                                }
                            });
                }

                break;
            case R.id.iv_add_1:
                // The action sheet offers two options. Position 0 picks from the gallery and
                // position 1 uses the camera; the last argument, 1, selects the front slot.
                String[] stringItems = {"从相册选取", "拍照"};
                final ActionSheetDialog dialog = new ActionSheetDialog(getActivity(), stringItems, null);
                dialog.title("选择头像上传)").titleTextSize_SP(14.5f)
                        .show();

                dialog.setOnOperItemClickL(new OnOperItemClickL() {
                    @Override
                    public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                        switch (position) {
                            case 0:
                                dialog.dismiss();
                                startCameraOrGallery(mIv1, 0, 1);
                                break;
                            case 1:
                                // Without camera permission, an alert asks for it, and the user
                                // must tap the camera option again once it is granted. On this
                                // sheet, dismiss runs only when the camera actually starts, so the
                                // sheet stays open behind the alert.
                                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                                    new AlertDialog.Builder(getActivity())
                                            .setTitle("温馨提示")
                                            .setMessage("为了您更好的使用扫描功能，请您赋予相机权限")

                                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                @TargetApi(Build.VERSION_CODES.M)
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    // Request code 1 comes back through
                                                    // onRequestPermissionsResult, which passes it on to
                                                    // the picker.
                                                    requestPermissions(new String[]{Manifest.permission.CAMERA}, 1);
                                                }
                                            })
                                            .show();
                                } else {
                                    dialog.dismiss();
                                    startCameraOrGallery(mIv1, 1, 1);
                                }
                                break;
                        }
                    }
                });
                break;
            case R.id.iv_add_2:
                String[] stringItems1 = {"从相册选取", "拍照"};
                final ActionSheetDialog dialog2 = new ActionSheetDialog(getActivity(), stringItems1, null);
                dialog2.title("选择头像上传)").titleTextSize_SP(14.5f)
                        .show();
                dialog2.setOnOperItemClickL(new OnOperItemClickL() {
                    @Override
                    public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                        switch (position) {
                            case 0:
                                dialog2.dismiss();
                                startCameraOrGallery(mIv2, 0, 2);
                                break;
                            case 1:
                                // Unlike the front sheet, this one is dismissed before the
                                // permission check, so it closes even when the permission prompt
                                // appears.
                                dialog2.dismiss();
                                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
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
                                } else {
                                    startCameraOrGallery(mIv2, 1, 2);
                                }
                                break;
                        }
                    }
                });
                break;
            // Clearing the preview and URL1 makes loadData's front-image check fail again until a
            // new photo is cropped.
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
            case R.id.tv_service_rules:
                // Opens the agreement page with typeId "9" and the agreement string as its title.
                Intent intent = new Intent();
                intent.setClass(getActivity(), ArticleWebActivity.class);
                intent.putExtra("typeId", "9");
                intent.putExtra("Title", getString(R.string.immigration_agreement));
                startActivity(intent);
                break;
        }
    }

    /**
     * Source 0 opens the gallery and any other value opens the camera. Tag 1 or 2 picks which slot
     * receives the result. Only the cropped image is used; onPickImage does nothing.
     */
    private void startCameraOrGallery(final ImageView mIv, final int source, int tag) {
        ImagePicker.Callback callback = new ImagePicker.Callback() {

            @Override
            public void onPickImage(Uri imageUri) {

            }

            @Override
            public void onCropImage(Uri imageUri) {
                // Both source branches do the same thing, so only tag decides the slot. For
                // example, tag 2 with source 1 opens the camera, and after cropping it shows
                // mClIv2, mIv2 and its delete control, then stores the path in URL2.
                switch (tag) {
                    case 1:
                        switch (source) {
                            case 0:
                                mClIv1.setVisibility(View.VISIBLE);
                                mIv1.setVisibility(View.VISIBLE);
                                mRlDelete1.setVisibility(View.VISIBLE);
                                ImageUtil.getInstance().loadImage(imageUri.toString(), mIv1);
                                // The content URI is turned into a file-system path, and that path
                                // is what loadData later sends as the front image.
                                URL1 = getRealFilePath(getActivity(), imageUri);

                                break;
                            case 1:
                                mClIv1.setVisibility(View.VISIBLE);
                                mIv1.setVisibility(View.VISIBLE);
                                mRlDelete1.setVisibility(View.VISIBLE);
                                ImageUtil.getInstance().loadImage(imageUri.toString(), mIv1);
                                URL1 = getRealFilePath(getActivity(), imageUri);
                                break;
                        }
                        break;
                    case 2:
                        switch (source) {
                            case 0:
                                mClIv2.setVisibility(View.VISIBLE);
                                mIv2.setVisibility(View.VISIBLE);
                                mRlDelete2.setVisibility(View.VISIBLE);
                                ImageUtil.getInstance().loadImage(imageUri.toString(), mIv2);
                                URL2 = getRealFilePath(getActivity(), imageUri);

                                break;
                            case 1:
                                mClIv2.setVisibility(View.VISIBLE);
                                mIv2.setVisibility(View.VISIBLE);
                                mRlDelete2.setVisibility(View.VISIBLE);
                                ImageUtil.getInstance().loadImage(imageUri.toString(), mIv2);
                                URL2 = getRealFilePath(getActivity(), imageUri);
                                break;
                        }
                        break;
                }

            }

            @Override
            public void cropConfig(CropImage.ActivityBuilder builder) {
                super.cropConfig(builder);
                builder
                        .setMultiTouchEnabled(true)
                        .setGuidelines(CropImageView.Guidelines.OFF)
                        .setCropShape(CropImageView.CropShape.RECTANGLE);
            }

        };

        if (source == 0) {
            imagePicker.startGallery(this, callback);
        } else {
            imagePicker.startCamera(this, callback);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        imagePicker.onActivityResult(this, requestCode, resultCode, data);

        if (photoUtils1 != null)
            photoUtils1.onActivityResultF(this, requestCode, resultCode, data);
        if (photoUtils2 != null)
            photoUtils2.onActivityResultF(this, requestCode, resultCode, data);
    }

    public static String getRealFilePath(final Context context, final Uri uri) {
        if (null == uri) {
            return null;
        }
        final String scheme = uri.getScheme();
        String data = null;
        if (scheme == null) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(
                    uri,
                    new String[]{MediaStore.Images.ImageColumns.DATA},
                    null, null, null);
            if (null != cursor) {
                // Only the first row is read. An empty cursor or a missing DATA column leaves the
                // result null, and the cursor is closed in every case once it is non-null.
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }
        return data;
    }

    @Override
    public void onDestroyView() {

        // Releases the ButterKnife binding made in onCreateView once the view hierarchy is torn
        // down.
        super.onDestroyView();
        unbinder.unbind();
    }
}
