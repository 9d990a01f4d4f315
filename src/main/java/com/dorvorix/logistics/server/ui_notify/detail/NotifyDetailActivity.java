/*
 * Fills the three text views of one notice from a single detail request. initData must run before
 * startDataRequest, because the request uses the id and mAPIComponent it sets. The @BindView
 * fields need the layout from initContentView in place before they are bound.
 */
package com.dorvorix.logistics.server.ui_notify.detail;

import android.widget.TextView;

import butterknife.BindView;

import com.dorvorix.logistics.server.R;
import com.dorvorix.logistics.server.sp_network.RequestListener;
import com.dorvorix.logistics.server.ui.base.SPBaseActivity;
import com.dorvorix.logistics.server.ui_notify.NotifyAPIComponent;
import com.dorvorix.logistics.server.ui_notify.detail.result_do.NotifyDetailResultDO;
import com.dorvorix.logistics.server.util.DataValidator;
import com.dorvorix.logistics.server.util.ToastUtils;

/**
 * 通知公告详情：按列表传来的 extra "id" 加载一条公告并显示；服务端在返回详情时记为已读。
 */
public class NotifyDetailActivity extends SPBaseActivity {

    private NotifyAPIComponent mAPIComponent;
    /**
     * 0 when the Intent carries no "id" extra; the request is still sent with 0.
     */
    private long id;

    @BindView(R.id.action_bar)
    TextView actionBar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_read_num)
    TextView tvReadNum;
    @BindView(R.id.tv_content)
    TextView tvContent;

    @Override
    protected void initData() {
        mAPIComponent = new NotifyAPIComponent(this);
        id = getIntent().getLongExtra("id", 0);
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_notify_detail);
    }

    @Override
    protected void initView() {
        actionBar.setText("通知详情");
    }

    @Override
    protected void startDataRequest() {
        // The loading dialog is hidden on both the success and the failure path.
        showLoadingDialog();
        mAPIComponent.doRequestGetNotifyDetail(id, new RequestListener<NotifyDetailResultDO>() {
            @Override
            protected void onSuccess2(NotifyDetailResultDO data) {
                hideLoadingDialog();
                NotifyDetailResultDO.Model model = data.getModel();
                // A response without a model leaves the views as laid out; the dialog is already
                // hidden above.
                if (model == null) {
                    return;
                }
                tvTitle.setText(DataValidator.emptyStringConverter(model.getTitle()));
                tvReadNum.setText("阅读量：" + DataValidator.nagetiveIntConverter(model.getReadingAmount()));
                tvContent.setText(DataValidator.emptyStringConverter(model.getContent()));
            }

            @Override
            protected void onFail(int code, String message) {
                // On failure the views stay unchanged and only a toast with the message appears.
                hideLoadingDialog();
                ToastUtils.show(DataValidator.emptyStringConverter(message));
            }
        });
    }
}
