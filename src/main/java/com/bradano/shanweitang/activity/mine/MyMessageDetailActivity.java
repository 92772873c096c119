/*
 * Shows one message's title, receive time and body, fetched by the id passed in the intent, and
 * lets the user delete that message. onCreate sets the layout and binds the views, then init
 * builds the loading dialog and message action and calls loadData, which fills the three text
 * views when the request succeeds. The delete button calls deleteMyNews and, on success, hands the
 * id back to the caller under result code 2 before finishing. The bound view fields are valid only
 * between the bind in onCreate and the unbind in onDestroy.
 */
package com.bradano.shanweitang.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bradano.action.ActionCallbackListener;
import com.bradano.action.bean.MyNewsDetail;
import com.bradano.action.impl.MessageActionImpl;
import com.bradano.common.base.BaseApplication;
import com.bradano.common.weiget.LoadingDialog;
import com.bradano.shanweitang.R;

public class MyMessageDetailActivity extends AppCompatActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    private LoadingDialog loadingDialog;
    private Unbinder unbinder;
    private MessageActionImpl messageAction;
    /**
     * Read from the "message_id" extra and used by both the detail request and the delete request;
     * it is null if the extra is absent.
     */
    private String message_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_news);
        // Binding has to come before init, because init tints ivBack and the request callbacks
        // write to the text views.
        unbinder = ButterKnife.bind(this);

        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the view fields and click listeners; a second unbind on the same binding throws
        // IllegalStateException.
        unbinder.unbind();
    }

    public void init() {
        loadingDialog = new LoadingDialog(this);
        ivBack.setColorFilter(ContextCompat.getColor(this, R.color.white));
        // The user id is read once, here, so a later change to BaseApplication.user_id does not
        // reach this action.
        messageAction = new MessageActionImpl(this, BaseApplication.user_id);
        // Must be set before loadData runs, since the detail request is keyed by it.
        message_id = getIntent().getStringExtra("message_id");
        loadData();
    }

    public void loadData() {
        loadingDialog.show();

        // 如果两秒后还没加载好，就取消
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        }, 2000);

        // The activity's simple class name is passed alongside the id on every call to the action.
        messageAction.getMyNewsDetail(message_id,getClass().getSimpleName(), new ActionCallbackListener() {
            @Override
            public void onSuccess(Object data) {
                loadingDialog.dismiss();
                // The success payload is cast to MyNewsDetail, so any other type here throws
                // ClassCastException.
                MyNewsDetail.DataBean dataBean = ((MyNewsDetail) data).getData();
                if (tvTitle == null) {
                    return;
                }

                tvTitle.setText(dataBean.getTitle());
                tvTime.setText(dataBean.getReceive_time());
                tvDetail.setText(dataBean.getMessage());
            }

            @Override
            public void onError(String err) {
                loadingDialog.dismiss();
            }
        });

    }

    @OnClick({R.id.iv_back, R.id.iv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_delete:
                // The dialog stays up until the delete callback dismisses it; there is no timeout
                // on this path.
                loadingDialog.show();
                messageAction.deleteMyNews(message_id, getClass().getSimpleName(), new ActionCallbackListener() {
                    @Override
                    public void onSuccess(Object data) {
                        Intent intent = getIntent();
                        intent.putExtra("message_id", message_id);
                        // The caller receives result code 2 and the deleted id under the same
                        // "message_id" key the activity was started with.
                        setResult(2, intent);

                        finish();
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onError(String err) {
                        loadingDialog.dismiss();
                    }
                });
                break;
        }
    }
}
