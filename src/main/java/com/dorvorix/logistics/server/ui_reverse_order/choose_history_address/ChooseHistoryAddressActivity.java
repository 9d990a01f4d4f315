/*
 * Shows a searchable, pageable list of previously used addresses of the type given in the
 * launching intent, and returns the one the user confirms to the caller as a result.
 * Pull-to-refresh, pull-to-load-more and the search button all go through the presenter, whose
 * callbacks update one shared record list that the adapter renders. Tapping a row in the adapter
 * calls back into this activity to show a confirmation dialog. A newly created address comes back
 * from the create screen, is put at the top of the list and is highlighted.
 */
package com.dorvorix.logistics.server.ui_reverse_order.choose_history_address;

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
import com.dorvorix.logistics.server.ui.base.BaseActionBarActivity;
import com.dorvorix.logistics.server.ui_reverse_order.create_address.CreateAddressActivity;
import com.dorvorix.logistics.server.ui_reverse_order.result_do.ChooseHistoryAddressResultDO;
import com.dorvorix.logistics.server.util.CommonUtil;
import com.dorvorix.logistics.server.util.DataValidator;
import com.dorvorix.logistics.server.util.ToastUtils;
import com.dorvorix.logistics.server.views.DeleteEditText;
import com.dorvorix.logistics.server.views.dialog.TwoBtnDialog;

import java.util.ArrayList;
import java.util.List;

public class ChooseHistoryAddressActivity extends BaseActionBarActivity implements ChooseHistoryAddressContract.View, SpringView.OnFreshListener {
    @BindView(R.id.action_bar)
    TextView actionBar;
    @BindView(R.id.et_search)
    DeleteEditText etSearch;
    @BindView(R.id.btn_search)
    Button btnSearch;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.sv_list)
    SpringView svList;

    private ChooseHistoryAddressAdapter mAdapter;
    /**
     * Next page to ask for: 1 before any load. A successful refresh sets it to 1 and then
     * increments it to 2, and each successful load-more adds one. A failed load-more leaves it
     * unchanged, so the next pull asks for the same page again.
     */
    private int pageIndex = 1;
    /**
     * The same list instance is handed to the adapter and is changed in place before
     * notifyDataSetChanged; onActivityResult replaces it, so it must be handed to the adapter
     * again there.
     */
    private List<ChooseHistoryAddressResultDO.Record> dataList;
    private ChooseHistoryAddressContract.Presenter mPresenter;
    /**
     * Read from the "type" extra (default 1), then sent with every list request and passed on to
     * the create-address screen.
     */
    private int addressType = 1;

    @Override
    protected void initData() {

        addressType = getIntent().getIntExtra("type", 1);
        mPresenter = new ChooseHistoryAddressContract.Presenter(this, this);
        dataList = new ArrayList<>();
        mAdapter = new ChooseHistoryAddressAdapter(this);
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_choose_history_address);
    }

    @Override
    protected void initView() {

        actionBar.setText("选择地址");
        etSearch.showDeleteIcon(true);
        svList.setHeader(new DefaultHeader(mActivity));
        svList.setFooter(new DefaultFooter(mActivity));
        svList.setListener(this);
        rvList.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        rvList.setAdapter(mAdapter);
        // The adapter and the activity now share one list object, so later in-place changes only
        // need a notify.
        mAdapter.setData(dataList);
        // The first page is requested as soon as the views are ready, with whatever the search box
        // holds.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // The keyword is read fresh on every call, so a load-more uses the current box text even
        // if it was edited after the last search.
        String keyword = DataValidator.emptyStringConverter(etSearch.getText().toString());
        // No loading dialog is asked for; the SpringView's own header shows progress and is
        // stopped in the result callbacks.
        mPresenter.getHistoryAddressList(false, true, addressType, keyword, 1);
    }

    @Override
    public void onLoadmore() {
        String keyword = DataValidator.emptyStringConverter(etSearch.getText().toString());
        mPresenter.getHistoryAddressList(false, false, addressType, keyword, pageIndex);
    }

    @Override
    public void onGetListSuccess(boolean isRefresh, List<ChooseHistoryAddressResultDO.Record> list) {
        // Ends the refresh or load animation on every success, whichever kind of request it was.
        svList.onFinishFreshAndLoad();
        if (isRefresh) {
            pageIndex = 1;
            dataList.clear();
        }

        // After a refresh, pageIndex goes 1 to 2, so the next load-more asks for page 2.
        pageIndex++;
        dataList.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGetListFail(boolean isRefresh, String message) {
        svList.onFinishFreshAndLoad();
        // A failed refresh empties the list. A failed load-more keeps the items already shown. An
        // empty page is reported as a failure, so reaching the end of the list shows a toast.
        if (isRefresh) {
            pageIndex = 1;
            dataList.clear();
            mAdapter.notifyDataSetChanged();
        }
        ToastUtils.show(DataValidator.emptyStringConverter(message));
    }

    @OnClick(R.id.btn_search)
    public void onBtnSearchClicked() {
        CommonUtil.hideInputMethod();
        // A search always restarts from page 1 through the refresh path.
        onRefresh();
    }

    @OnClick(R.id.btn_create_address)
    public void onBtnCreateAddressClicked() {
        Intent intent = new Intent(mActivity, CreateAddressActivity.class);
        intent.putExtra("type", addressType);
        // Request code 20 is the one matched in onActivityResult.
        startActivityForResult(intent, 20);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (20 == requestCode && RESULT_OK == resultCode) {
            ChooseHistoryAddressResultDO.Record record = (ChooseHistoryAddressResultDO.Record) data.getSerializableExtra("data");
            // Flagged so the adapter draws this row with the highlight background.
            record.setNewAdd(true);
            List<ChooseHistoryAddressResultDO.Record> list = new ArrayList<>();
            // Builds a new list with the created record first, followed by the existing items, so
            // the adapter has to be given the new list.
            list.add(0, record);
            list.addAll(dataList);
            dataList = list;
            mAdapter.setData(dataList);
            rvList.smoothScrollToPosition(0);
        }
    }

    //选择着地址后确认信息
    public void onChooseHistoryAddress(ChooseHistoryAddressResultDO.Record item) {
        final ChooseHistoryAddressResultDO.Record finalRecord = item;
        // Province, city and county are joined with no separator between them; the other fields
        // each go on their own line.
        String msg = item.getName() + "\n" + item.getPhone() + "\n" + item.getProvinceName() + item.getCityName() + item.getCountyName() + "\n" + item.getAddress() + "\n" + item.getCompany();
        final TwoBtnDialog twoBtnDialog = new TwoBtnDialog(mActivity);
        twoBtnDialog.showDialogWithCustomView(msg + "\n" + "确定选择该地址吗？", false, new TwoBtnDialog.OnBtnTwoClickListener() {
            @Override
            public void btnOneClick(View view) {
                twoBtnDialog.dismiss();
            }

            @Override
            public void btnTwoClick(View view) {
                // Only the second button confirms: it returns the record under "data" with
                // RESULT_OK and closes the screen, while the first button only closes the dialog.
                twoBtnDialog.dismiss();
                Intent intent = new Intent();
                intent.putExtra("data", finalRecord);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }
}
