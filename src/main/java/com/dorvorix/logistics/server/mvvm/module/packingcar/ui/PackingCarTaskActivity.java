/*
 * Lists the open packing-car tasks and lets the user cancel the selected task or continue it on
 * PackingCarScanPackageActivity. The adapter is created lazily from the first task list the view
 * model emits. Until then, both buttons do nothing. A cancel result removes that task from the
 * adapter, and the empty label is recomputed from the remaining row count.
 */
package com.dorvorix.logistics.server.mvvm.module.packingcar.ui;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalberel.almin.state.PageState;
import com.dorvorix.logistics.server.R;
import com.dorvorix.logistics.server.mvvm.common.ui.AbstractActivity;
import com.dorvorix.logistics.server.mvvm.common.widget.recycleview.RecycleViewDivider;
import com.dorvorix.logistics.server.mvvm.module.packingcar.adapter.PackingCarTaskListAdapter;
import com.dorvorix.logistics.server.mvvm.module.packingcar.viewmodel.PackingCarTaskListViewModel;

public class PackingCarTaskActivity extends AbstractActivity<PackingCarTaskListViewModel, PageState> {

    private PackingCarTaskListAdapter mAdapter;
    private TextView mTvNoResult;
    private RecyclerView mRvTask;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_packing_car_task_list;
    }

    @Override
    protected boolean isAutoAttachToolbar() {
        return true;
    }

    @Override
    protected String getPageTitle() {
        return "选择装车任务";
    }

    @Override
    public void initView() {
        mTvNoResult = findViewById(R.id.tv_empty);
        mRvTask = findViewById(R.id.rv_task_list);
        mRvTask.setLayoutManager(new LinearLayoutManager(this));
        mRvTask.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.deep_black)));
        findViewById(R.id.btn_cancel_task).setOnClickListener(view -> {
            if (mAdapter != null) {
                // Passes the current choice as it stands; the view model's cancel result later
                // removes the matching row.
                getViewModel().cancelPackingOrder(mAdapter.getChoicePackCarOrderId());
            }

        });
        findViewById(R.id.btn_continue).setOnClickListener(view -> {
            if (mAdapter != null) {
                // An id above 0 means a task is selected; otherwise the user is prompted to choose
                // one.
                if (mAdapter.getChoicePackCarOrderId() > 0) {
                    Intent intent = new Intent(this, PackingCarScanPackageActivity.class);
                    intent.putExtra("packing_car_order_no", mAdapter.getChoicePackCarOrderId());
                    startActivity(intent);
                } else {
                    showMsg("请选择装车任务");
                }
            }
        });
    }

    @Override
    public void initData() {
        getViewModel().loadPackingCarTaskList();
        getViewModel().getTasks().observe(this, list -> {
            // Only the first emission builds the adapter and sets the empty label; later lists go
            // through updateData and leave the label as it was.
            if (mAdapter == null) {
                mTvNoResult.setVisibility(list.size() > 0 ? View.GONE : View.VISIBLE);
                mAdapter = new PackingCarTaskListAdapter(list);
                mRvTask.setAdapter(mAdapter);
                // Row clicks need no extra handling here; the buttons read the adapter's choice
                // directly.
                mAdapter.setOnItemClickListener(integer -> {

                });
            } else {
                mAdapter.updateData(list);
            }
        });
        getViewModel().getCancelTaskResult().observe(this, task -> {
            // Cancel is only requested from the button guarded by mAdapter != null, so the adapter
            // exists when this result arrives.
            mAdapter.removeItem(task);
            // Removing the last task leaves a count of 0, which shows the empty label.
            mTvNoResult.setVisibility(mAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
        });
    }
}
