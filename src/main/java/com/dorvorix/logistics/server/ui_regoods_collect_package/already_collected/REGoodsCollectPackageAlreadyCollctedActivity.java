/*
 * Shows the already-collected return-goods packages as a paged pull-to-refresh list, with a
 * date-range filter and a search by package code. Every fetch goes through the contract's
 * Presenter, which calls back onGetREGoodsInfoListSuccess or onGetREGoodsInfoListFail; pageIndex
 * and isLoadingMore, set before each request, decide whether those callbacks replace or extend
 * dataList. dataList is mutated in place and followed by notifyDataSetChanged. Tapping a row opens
 * an operations dialog for detail, print or cancelling the package, and a cancel removes the row
 * locally once the server confirms it.
 */
package com.dorvorix.logistics.server.ui_regoods_collect_package.already_collected;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.dorvorix.logistics.server.R;
import com.dorvorix.logistics.server.ui.base.SPBaseActivity;
import com.dorvorix.logistics.server.ui_regoods_collect_package.already_collected.result_do.AlreadyCollectedListResultDO;
import com.dorvorix.logistics.server.ui_regoods_collect_package.detail.REGoodsCollectPackageDetailActivity;
import com.dorvorix.logistics.server.util.DataValidator;
import com.dorvorix.logistics.server.util.DateTimeUtil;
import com.dorvorix.logistics.server.util.ToastUtils;
import com.dorvorix.logistics.server.views.DeleteEditText;
import com.dorvorix.logistics.server.views.dialog.ChooseDayTimeRangeDialog;
import com.dorvorix.logistics.server.views.dialog.OneBtnDialog;
import com.dorvorix.logistics.server.views.dialog.TwoBtnDialog;

import java.util.ArrayList;
import java.util.List;

public class REGoodsCollectPackageAlreadyCollctedActivity extends SPBaseActivity implements REGoodsCollectPackageAlreadyCollectedContract.View, SpringView.OnFreshListener {
    @BindView(R.id.action_bar)
    TextView actionBar;
    @BindView(R.id.action_bar_right_btn)
    Button actionBarRightBtn;
    @BindView(R.id.tv_search_time)
    TextView tvSearchTime;
    @BindView(R.id.find_et)
    DeleteEditText findEt;
    @BindView(R.id.rv_regoods)
    RecyclerView rvRegoods;
    @BindView(R.id.sv_regoods)
    SpringView svRegoods;

    private REGoodsCollectPackageAlreadyCollectedContract.Presenter mPresenter;
    private REGoodsCollectPackageAlreadyColletedAdapter mAdapter;
    /**
     * Shared with mAdapter through setData, so it must be cleared and filled in place rather than
     * replaced.
     */
    private List<AlreadyCollectedListResultDO.Model> dataList;
    /**
     * Number of the next page to ask for on load-more: it becomes 1 after a refresh succeeds and
     * rises by one for each successful page.
     */
    private int pageIndex = 0;
    /**
     * True while the latest request is a load-more rather than a refresh or search.
     */
    private boolean isLoadingMore = false;
    /**
     * Range chosen in the filter dialog, kept as the dialog returned it; 0 means no bound and is
     * sent as null.
     */
    private long searchTimeStart = 0l;
    private long searchTimeEnd = 0l;

    @Override
    protected void initData() {
        // The activity serves both as the Activity for network and print work and as the View that
        // receives results.
        mPresenter = new REGoodsCollectPackageAlreadyCollectedContract.Presenter(this, this);
        dataList = new ArrayList<>();
    }

    @Override
    protected void initContentView() {

        setContentView(R.layout.activity_regoods_collect_package_already_collected);
    }

    @Override
    protected void initView() {
        actionBar.setText("退换货已集包");
        actionBarRightBtn.setText("筛选");
        actionBarRightBtn.setVisibility(View.VISIBLE);

        svRegoods.setHeader(new DefaultHeader(mActivity));
        svRegoods.setFooter(new DefaultFooter(mActivity));
        svRegoods.setListener(this);
        mAdapter = new REGoodsCollectPackageAlreadyColletedAdapter(this);
        mAdapter.setData(dataList);
        rvRegoods.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        rvRegoods.setAdapter(mAdapter);
        onRefresh();
    }

    /**
     * @Description 下拉刷新
     */
    @Override
    public void onRefresh() {
        isLoadingMore = false;
        // Always asks for page 0 without the progress dialog; the search box text goes in as the
        // package-code filter, so a refresh keeps the current search.
        mPresenter.getREGoodsInfoList(getSearchTime(searchTimeStart), getSearchTime(searchTimeEnd), DataValidator.emptyStringConverter(findEt
                .getText().toString()), false, true, 0);
    }

    /*
     * 上拉加载
     * */
    @Override
    public void onLoadmore() {
        isLoadingMore = true;
        // Passes the current pageIndex, e.g. 1 after the first page arrived, with isRefresh false
        // so the result is appended.
        mPresenter.getREGoodsInfoList(getSearchTime(searchTimeStart), getSearchTime(searchTimeEnd), DataValidator.emptyStringConverter(findEt
                .getText().toString()), false, false, pageIndex);
    }

    @OnClick(R.id.action_bar_right_btn)
    public void onActionBarRightBtnClicked() {
        final ChooseDayTimeRangeDialog dialog = new ChooseDayTimeRangeDialog(mActivity, 3);
        dialog.setStartTime(searchTimeStart).setEndTime(searchTimeEnd).showDialog(true, new ChooseDayTimeRangeDialog.OnDayTimeRangeChooseListener() {
            @Override
            public void onDayTimeChoosed(long startTime, long endTime) {
                searchTimeStart = startTime;
                searchTimeEnd = endTime;
                // The label becomes the view's hint followed by both dates as yyyy-MM-dd joined by
                // 至, and the view is then made visible.
                tvSearchTime.setText(tvSearchTime.getHint().toString() + DateTimeUtil.ConvertLongToDateTime(searchTimeStart, "yyyy-MM-dd") + "至" + DateTimeUtil
                        .ConvertLongToDateTime(searchTimeEnd, "yyyy-MM-dd"));
                tvSearchTime.setVisibility(View.VISIBLE);
                // A new range restarts paging from page 0.
                onRefresh();
                dialog.dismiss();
            }
        });
    }


    @OnClick(R.id.find_btn)
    public void onFindBtnClicked() {
        String text = DataValidator.emptyStringConverter(findEt.getText().toString());
        // Only codes starting with an uppercase B are searched; anything else just shows a toast
        // and sends no request.
        if (text.startsWith("B")) {
            isLoadingMore = false;
            // A search shows the progress dialog and counts as a refresh, so it replaces the list
            // from page 0.
            mPresenter.getREGoodsInfoList(getSearchTime(searchTimeStart), getSearchTime(searchTimeEnd), text, true, true, 0);
        } else {
            ToastUtils.show("只支持搜索B开头的集包码");
        }
    }

    private String getSearchTime(long time) {
        // Times of 0 or less become null so the API component leaves that filter out; others are
        // formatted as yyyy-MM-dd HH:mm:ss.
        return time > 0L ? DateTimeUtil.ConvertLongToDateTime(time, "yyyy-MM-dd HH:mm:ss") : null;
    }

    @Override
    public void onGetREGoodsInfoListSuccess(boolean isRefresh, List<AlreadyCollectedListResultDO.Model> data) {
        svRegoods.onFinishFreshAndLoad();
        // On refresh the counter resets to 0 before the increment, so after any success pageIndex
        // equals the pages loaded, e.g. a refresh then two load-mores gives 3.
        if (isRefresh) {
            pageIndex = 0;
            dataList.clear();
        }
        pageIndex++;
        dataList.addAll(data);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGetREGoodsInfoListFail(String message) {
        svRegoods.onFinishFreshAndLoad();
        // A failed refresh or search, including one that came back empty, resets paging to 0 and
        // empties the list. A failed load-more keeps the rows already loaded.
        if (!isLoadingMore) {
            pageIndex = 0;
            dataList.clear();
            mAdapter.notifyDataSetChanged();
        }
        ToastUtils.show(DataValidator.emptyStringConverter(message));
    }

    /**
     * Puts detail, print and cancel buttons in a custom view inside a one-button dialog whose only
     * button closes it; detail and cancel close the dialog first, while print leaves it open.
     */
    public void showOperateDialog(final AlreadyCollectedListResultDO.Model item) {
        final OneBtnDialog oneBtnDialog = new OneBtnDialog(mActivity);
        View view = getLayoutInflater().inflate(R.layout.item_dialog_regoods_collect_package_already_collected_operate, null);
        Button btnDetail = (Button) view.findViewById(R.id.btn_detail);
        Button btnPrint = (Button) view.findViewById(R.id.btn_print);
        Button btnUnpackage = (Button) view.findViewById(R.id.btn_unpackage);
        btnDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                oneBtnDialog.dismiss();
                go2Detail(item);
            }
        });
        btnPrint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The presenter fetches print data for this collection id and then runs the
                // Bluetooth print task; the outcome comes back through onRequestPrintDataSuccess
                // or onRequestPrintDataFail.
                mPresenter.requestPrint(item.getCollectionId());
            }
        });
        btnUnpackage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                oneBtnDialog.dismiss();
                showConfirmUnCollectPackageDialog(item);
            }
        });
        oneBtnDialog.showDialogWithCustomView("已集包操作", "关闭", view, true, new OneBtnDialog.OnBtnOneClickListener() {
            @Override
            public void btnOneClick(View v) {
                oneBtnDialog.dismiss();
            }
        });

    }

    @Override
    public void onRequestPrintDataSuccess() {
        ToastUtils.show("请求打印成功");
    }

    @Override
    public void onRequestPrintDataFail(String message) {
        ToastUtils.show(DataValidator.emptyStringConverter(message));
    }

    private void go2Detail(AlreadyCollectedListResultDO.Model item) {
        Intent intent = new Intent(mActivity, REGoodsCollectPackageDetailActivity.class);
        intent.putExtra("collect_id", item.getCollectionId());
        startActivity(intent);
    }

    private void showConfirmUnCollectPackageDialog(final AlreadyCollectedListResultDO.Model item) {
        final TwoBtnDialog twoBtnDialog = new TwoBtnDialog(mActivity);
        // The cancel request is sent only after the second button is pressed; the first just
        // closes the dialog.
        twoBtnDialog.showDialogWithCustomView("确认对集包码" + DataValidator.emptyStringConverter(item.getCollectionNo()) + "进行取消集包操作吗？", false, new TwoBtnDialog
                .OnBtnTwoClickListener() {
            @Override
            public void btnOneClick(View view) {
                twoBtnDialog.dismiss();
            }

            @Override
            public void btnTwoClick(View view) {
                twoBtnDialog.dismiss();
                mPresenter.uncollect(item);
            }
        });
    }

    @Override
    public void onUncollectSuccess(AlreadyCollectedListResultDO.Model item) {
        ToastUtils.show("包裹" + DataValidator.emptyStringConverter(item.getCollectionNo()) + "取消集包成功");
        // The presenter hands back the same item object it was given, so remove finds that row
        // without a reload; pageIndex is left unchanged.
        dataList.remove(item);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onUncollectFail(String message) {
        ToastUtils.show(DataValidator.emptyStringConverter(message));
    }
}
