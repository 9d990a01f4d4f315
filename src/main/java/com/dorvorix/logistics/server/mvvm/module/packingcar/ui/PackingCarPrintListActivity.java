/*
 * Lists packing-car orders for the chosen number of days, lets the user tick some of them, and
 * sends the ticked orders to a Bluetooth print task. initData asks the view model for the list and
 * observes the LiveData it fills. Each list it delivers rebuilds the adapter, shows or hides the
 * empty-result text, and links item clicks to the print button's enabled state. A change of query
 * days asks for the list again, and the result comes back through the same observer. mAdapter is
 * set only by that observer, so the print handler relies on a list having been delivered first.
 */
package com.dorvorix.logistics.server.mvvm.module.packingcar.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalberel.almin.state.PageState;
import com.dorvorix.logistics.server.R;
import com.dorvorix.logistics.server.mvvm.common.widget.recycleview.RecycleViewDivider;
import com.dorvorix.logistics.server.mvvm.module.packingcar.adapter.PackingPrintListAdapter;
import com.dorvorix.logistics.server.mvvm.module.packingcar.viewmodel.PackingCarPrintViewModel;
import com.dorvorix.logistics.server.util.tagprint.asynctask.PrintPackingCarOrderAsyncTask;
import com.dorvorix.logistics.server.util.tagprint.dataholder.PackCarOrderDataHolder;
import com.dorvorix.print.bluetoothutils.BlueToothPrintListener;
import com.dorvorix.print.bluetoothutils.BlueToothPrintResultEnum;

import java.util.List;

public class PackingCarPrintListActivity extends DaysQueryEditActivity<PackingCarPrintViewModel, PageState> {

    private TextView mTvNoResult;

    private RecyclerView mRvPrint;

    private PackingPrintListAdapter mAdapter;

    private Button mBtnPrint;

    @Override
    public void initView() {
        mTvNoResult = findViewById(R.id.tv_empty);
        mBtnPrint = findViewById(R.id.btn_print);

        mRvPrint = findViewById(R.id.rv_print_list);
        mRvPrint.setLayoutManager(new LinearLayoutManager(this));
        // Adds a divider decoration to the list, built with orientation HORIZONTAL, a size
        // argument of 1 and the deep_black colour.
        mRvPrint.addItemDecoration(new RecycleViewDivider(
                this, LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.deep_black)));

        mBtnPrint.setOnClickListener(v -> {
            // Only the ticked orders are printed. They are read from whichever adapter is current
            // when the button is clicked.
            List<? extends PackCarOrderDataHolder> printPackCarOrders = mAdapter.getChoiceOrders();
            showSpinner();
            // The chosen list is copied into an array of exactly its size and passed as the
            // varargs of execute. The spinner shown just above is hidden from the success and
            // print-done callbacks.
            new PrintPackingCarOrderAsyncTask(this, new BlueToothPrintListener() {
                @Override
                public void onSuccess(BlueToothPrintResultEnum btpre) {
                    hideSpinner();
                }

                @Override
                public void onFail(BlueToothPrintResultEnum btpre) {
                    showMsg("打印失败");
                }

                @Override
                public void onPrintDone() {
                    showMsg("打印成功");
                    hideSpinner();
                }
            }).execute(printPackCarOrders.toArray(new PackCarOrderDataHolder[printPackCarOrders.size()]));
        });
    }

    @Override
    public void initData() {
        // The request goes out before the observer is attached. LiveData still hands the latest
        // value to an observer once it becomes active, so an early result is not lost.
        getViewModel().getPrintList(getQueryDays());
        getViewModel().getPrints().observe(this, printPackCarOrders -> {
            // The empty-result text is shown only for a zero-length list. For example, 0 orders
            // gives VISIBLE and 3 orders gives GONE.
            mTvNoResult.setVisibility(printPackCarOrders.size() > 0 ? View.GONE : View.VISIBLE);
            // A new adapter is built on every delivery, for example after the query days change.
            // The print button then reads choices only from this new adapter, not from the
            // previous one.
            mAdapter = new PackingPrintListAdapter(printPackCarOrders);
            mRvPrint.setAdapter(mAdapter);
            // After each item click the button is enabled only while the adapter reports at least
            // one choice.
            mAdapter.setOnItemClickListener(position -> mBtnPrint.setEnabled(mAdapter.hasChoice()));
        });
    }

    @Override
    protected void onQueryDaysChange(int queryDays) {
        // Only issues the request; the list observer set up in initData refreshes the screen.
        getViewModel().getPrintList(queryDays);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_packing_car_print;
    }

    @Override
    protected String getPageTitle() {
        return "打印装车单";
    }
}
