/*
 * Lets the user edit or create an invoice profile and submit it. init binds the views, then
 * registers listeners on the title group and the invoice-type group, then fills the fields and
 * radio buttons from the launching bundle. The listeners keep inv_type, inv_belong and the payee
 * strings in step with the selection. The submit button calls loadData, which reads the three text
 * inputs and the default checkbox and posts every value as a form map through PostCreateInvoice.
 * On a "200" code it broadcasts an Event tagged "InvoiceInfoActivity", closes the screen and shows
 * the server message.
 */
package com.bradano.shanweitang.activity.order;

import android.support.annotation.IdRes;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.bradano.RetrofitHttpApi.bean.BaseBean;
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService;
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils;
import com.bradano.common.base.BaseActivity;
import com.bradano.common.base.BaseApplication;
import com.bradano.common.utils.EventBusUtil;
import com.bradano.common.utils.ToastUtil;
import com.bradano.common.utils.bean.Event;
import com.bradano.common.weiget.EditTextView;
import com.bradano.shanweitang.R;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class InvoiceInfoActivity extends BaseActivity {

    protected EditTextView etInvoiceNumber;
    protected EditText etInvoiceContent;

    /**
     * Set only in loadData: "1" when the default checkbox is checked, otherwise "0".
     */
    private String is_default;

    private CheckBox mCbDefault;

    /**
     * 发票信息 抬头
     */
    protected EditTextView etName;
    /**
     * 发票信息 抬头类型
     */
    protected RadioButton rbPersonal;
    protected RadioButton rbOrganization;
    protected RadioGroup rgInvoiceTitle;
    /**
     * 发票信息 发票类型
     */
    protected RadioButton rbPaperInvoice;
    protected RadioButton rbDigitalInvoice;
    protected RadioButton rbZengzhishuiInvoice;
    protected RadioGroup rgInvoiceType;
    protected ImageView ivHorLine0;
    /**
     * 提交
     */
    protected Button btn_edit_invoice;
    private LinearLayout ll_item;

    /*抬头 个人或者企业*/
    private String inv_payee = "individual";
    /**
     * Both payee strings start as "individual" and are switched between "individual" and "unit" by
     * the bundle and by the title listener.
     */
    private String inv_payee_type = "individual";
    //纳税人识别号
    private String vat_inv_taxpayer_id = "";
    //发票选项
    private String inv_content = "";
    //发票类型 选项
    private String inv_type = "1";
    /**
     * Stays null when the bundle has no "invoice_id", and then loadData leaves it out of the
     * request.
     */
    private String invoice_id;
    //单位名字
    private String vat_inv_company_name = "";
    /**
     * "1" is sent for a personal title and "2" for an organization title.
     */
    private String inv_belong = "1";


    @Override
    public String setTopTitle() {
        return "编辑发票";
    }

    @Override
    public void init() {
        // initView must come before initParams because the listeners touch the bound views.
        // initParams comes before the bundle seeding, so checked_default is already 1 when the
        // check calls below run the listeners.
        loadAagin();
        initView();
        initParams();

        if (bundle != null) {
            if (bundle.getString("vat_inv_company_name") != null) {
                vat_inv_company_name = bundle.getString("vat_inv_company_name");
                etName.setText(vat_inv_company_name);
            }
            if (bundle.getString("inv_payee_type") != null) {
                inv_payee_type = bundle.getString("inv_payee_type");
            }
            // For example, inv_payee "unit" checks the organization button and shows ll_item, the
            // block that is visible only for organization titles. Any value other than
            // "individual" or "unit" leaves the selection as it was.
            if (bundle.getString("inv_payee") != null) {
                inv_payee = bundle.getString("inv_payee");
                switch (inv_payee) {
                    case "individual":
                        rgInvoiceTitle.check(R.id.rb_personal);
                        ll_item.setVisibility(View.GONE);
                        break;
                    case "unit":
                        rgInvoiceTitle.check(R.id.rb_organization);
                        ll_item.setVisibility(View.VISIBLE);
                        break;
                }
            }

            // This runs after the inv_payee block, so when both keys are present the inv_belong
            // value decides the final title selection.
            if (bundle.getString("inv_belong") != null) {
                inv_belong = bundle.getString("inv_belong");
                switch (inv_belong) {
                    case "1":
                        rgInvoiceTitle.check(R.id.rb_personal);
                        ll_item.setVisibility(View.GONE);
                        break;
                    case "2":
                        rgInvoiceTitle.check(R.id.rb_organization);
                        ll_item.setVisibility(View.VISIBLE);
                        break;
                }
            }

            if (bundle.getString("vat_inv_taxpayer_id") != null) {
                vat_inv_taxpayer_id = bundle.getString("vat_inv_taxpayer_id");
                etInvoiceNumber.setText(vat_inv_taxpayer_id);
            }
            invoice_id = bundle.getString("invoice_id");
            if (bundle.getString("inv_content") != null) {
                inv_content = bundle.getString("inv_content");
                etInvoiceContent.setText(inv_content);
            }
            // Only two type strings are handled. "normal_invoice" selects paper and keeps the
            // title that inv_belong chose. "vat_invoice" selects VAT and forces the organization
            // title. These setChecked calls can run the title listener, which then rewrites
            // inv_belong and the payee strings to match.
            if (bundle.getString("inv_type") != null) {
                inv_type = bundle.getString("inv_type");
                switch (inv_type) {
                    case "normal_invoice"://普通纸质发票
                        rgInvoiceType.check(R.id.rb_paper_invoice);
                        rbPersonal.setChecked(!"2".equals(inv_belong));
                        rbOrganization.setChecked("2".equals(inv_belong));
                        break;
                    case "vat_invoice"://增值税专用发票
                        rgInvoiceType.check(R.id.rb_zengzhishui_invoice);
                        rbPersonal.setChecked(false);
                        rbOrganization.setChecked(true);
                        break;

                }
            }
        }
    }

    @Override
    public void loadData() {
        // Both callbacks call onDialogEnd to close the dialog opened here.
        onDialogStart();

        //抬头
        vat_inv_company_name = etName.getText().toString();
        //发票选项
       inv_content = etInvoiceContent.getText().toString();
        //纳税人识别号
       vat_inv_taxpayer_id = etInvoiceNumber.getText().toString();
        if (mCbDefault.isChecked()) {
            is_default = "1";
        } else {
            is_default = "0";
        }

        RetrofitHttpService retrofitHttpService = RetrofitUtils.getRetrofit().create(RetrofitHttpService.class);

        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", BaseApplication.user_id);
        params.put("inv_type", inv_type);
        //1 个人 2 公司
        params.put("inv_belong", inv_belong);
        //抬头
        params.put("company_name", vat_inv_company_name);
        //发票内容
        params.put("inv_content", inv_content);
        //默认
        params.put("is_default", is_default);
        //纳税人识别号
        params.put("inv_taxpayer_id", vat_inv_taxpayer_id);
        // Included only when the bundle supplied an id.
        if (invoice_id != null) params.put("invoice_id", invoice_id);

        // The call runs asynchronously, and Retrofit on Android delivers both callbacks on the
        // main thread.
        retrofitHttpService.PostCreateInvoice(params).enqueue(new retrofit2.Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                // A missing body throws inside this try; the exception is printed and the screen
                // stays open.
                try {
                    onDialogEnd();
                    if (response.body().getCode().equals("200")) {
                        // The event is posted before finish so that subscribers see the
                        // "InvoiceInfoActivity" tag while this screen closes.
                        EventBusUtil.sendEvent(new Event("InvoiceInfoActivity", ""));
                        finish();
                        ToastUtil.showToast(activity, response.body().getMessage());
                    } else {
                        ToastUtil.showToast(activity, response.body().getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                try {
                    onDialogEnd();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return loadingAgainListener;
    }

    @Override
    public int setLayout() {
        return R.layout.activity_invoice_info;
    }


    private void initView() {
        btn_edit_invoice = (Button) findViewById(R.id.btn_edit_invoice);
        ll_item = (LinearLayout) findViewById(R.id.ll_item);
        rbPaperInvoice = (RadioButton) findViewById(R.id.rb_paper_invoice);
        rbDigitalInvoice = (RadioButton) findViewById(R.id.rb_digital_invoice);
        rbZengzhishuiInvoice = (RadioButton) findViewById(R.id.rb_zengzhishui_invoice);
        rgInvoiceType = (RadioGroup) findViewById(R.id.rg_invoice_type);
        ivHorLine0 = (ImageView) findViewById(R.id.iv_hor_line_0);
        rbPersonal = (RadioButton) findViewById(R.id.rb_personal);
        rbOrganization = (RadioButton) findViewById(R.id.rb_organization);
        rgInvoiceTitle = (RadioGroup) findViewById(R.id.rg_invoice_title);
        etName = (EditTextView) findViewById(R.id.et_name);
        etInvoiceNumber = (EditTextView) findViewById(R.id.et_invoice_number);
        ivHorLine0 = (ImageView) findViewById(R.id.iv_hor_line_0);
        etInvoiceContent = (EditText) findViewById(R.id.et_invoice_content);
        // The submit button sends the current state through loadData.
        btn_edit_invoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadData();
            }
        });

        mCbDefault = (CheckBox) findViewById(R.id.cb_default);

    }

    // 监听器在初始化完成前不修改参数
    private int checked_default = 0;

    private void initParams() {
        // The type listener maps the checked button to inv_type and then restyles all three type
        // buttons. It resets each one to the grey border and base text color, then marks the
        // checked one with the red border and text.
        rgInvoiceType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if (checked_default == 1) {

                    // getInvoiceType returns an int, which is compared here as a string. For
                    // example, checking the digital button gives 1, then "1", so inv_type becomes
                    // "2". A result of -1 matches no case and leaves inv_type unchanged.
                    switch (String.valueOf(getInvoiceType(checkedId))) {
                        case "0"://纸质
                            inv_type = "1";
                            break;
                        case "1"://电子
                            inv_type = "2";
                            break;
                        case "2"://增值
                            inv_type = "vat_invoice";
                            break;
                    }
                }
                rbPaperInvoice.setBackgroundResource(R.drawable.white_background_grey75_border_2r);
                rbPaperInvoice.setTextColor(ContextCompat.getColor(InvoiceInfoActivity.this, R.color.baseTextColor));

                rbDigitalInvoice.setBackgroundResource(R.drawable.white_background_grey75_border_2r);
                rbDigitalInvoice.setTextColor(ContextCompat.getColor(InvoiceInfoActivity.this, R.color.baseTextColor));
                rbZengzhishuiInvoice.setBackgroundResource(R.drawable.white_background_grey75_border_2r);
                rbZengzhishuiInvoice.setTextColor(ContextCompat.getColor(InvoiceInfoActivity.this, R.color.baseTextColor));

                RadioButton radioButton = (RadioButton) findViewById(checkedId);
                radioButton.setBackgroundResource(R.drawable.white_background_redc0_border_2r);
                radioButton.setTextColor(ContextCompat.getColor(InvoiceInfoActivity.this, R.color.red_c0));
            }
        });
        // The title listener sets inv_payee, inv_payee_type and inv_belong together. It also shows
        // ll_item only for an organization title. The setChecked calls repeat the state the group
        // already holds.
        rgInvoiceTitle.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if (checked_default == 1) {
                    switch (checkedId) {
                        case R.id.rb_personal:
                            inv_payee = "individual";
                            inv_payee_type = "individual";
                            inv_belong = "1";
                            ll_item.setVisibility(View.GONE);
                            rbPersonal.setChecked(true);
                            rbOrganization.setChecked(false);
                            break;
                        case R.id.rb_organization:
                            inv_payee = "unit";
                            inv_payee_type = "unit";
                            inv_belong = "2";
                            ll_item.setVisibility(View.VISIBLE);
                            rbPersonal.setChecked(false);
                            rbOrganization.setChecked(true);
                            break;
                    }
                }
            }
        });
        // From this point on, both listeners update the request fields, including during the
        // bundle seeding in init.
        checked_default = 1;
    }


    /**
     * 判断是哪个选项
     *
     * @param checkedId 选中的按钮 id
     * @return 0 纸质  1 数电 2 增值
     */
    private int getInvoiceType(int checkedId) {
        // Compares against the ids of the bound buttons. Returns 0, 1 or 2 for paper, digital or
        // VAT, and -1 for any other id.
        int invoiceType = -1;
        if (checkedId == rbPaperInvoice.getId()) {
            invoiceType = 0;
        } else if (checkedId == rbDigitalInvoice.getId()) {
            invoiceType = 1;
        } else if (checkedId == rbZengzhishuiInvoice.getId()) {
            invoiceType = 2;
        }
        return invoiceType;
    }


}
