/*
 * Shows loading tasks as a single-choice list, each row giving the task's loading number, total
 * count and plate number with a checkbox image. The constructor list is kept and changed in place
 * by updateData and removeItem, so it must not be null and the caller shares it with the adapter.
 * Every data change resets the choice and redraws the full list. A row click sends the task's
 * carrier id to the listener, while getChoicePackCarOrderId returns the task id at the chosen
 * position.
 */
package com.dorvorix.logistics.server.mvvm.module.packingcar.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvorix.logistics.server.R;
import com.dorvorix.logistics.server.mvvm.common.data.model.response.PackingCarTask;
import com.dorvorix.logistics.server.mvvm.common.widget.recycleview.AbsSingleChoiceRecycleViewAdapter;
import com.dorvorix.logistics.server.mvvm.common.widget.recycleview.OnItemClickListener;

import java.util.List;

public class PackingCarTaskListAdapter extends AbsSingleChoiceRecycleViewAdapter {

  private List<PackingCarTask> mPackingCarTasks;

  public PackingCarTaskListAdapter(List<PackingCarTask> packingCarTasks) {
    mPackingCarTasks = packingCarTasks;
  }

  @NonNull @Override public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
      int viewType) {
    return new Holder(LayoutInflater.from(parent.getContext())
        .inflate(R.layout.item_packing_car_task_list, parent, false));
  }

  @Override protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position,
      boolean choice) {
    if(holder instanceof Holder) {
      PackingCarTask task = mPackingCarTasks.get(position);

      if (task != null) {
        Holder rHolder = (Holder) holder;
        // String.valueOf is used so the values are set as text; setText with an int argument
        // treats it as a string resource id.
        rHolder.mTvOrderId.setText(String.valueOf(task.getEntruckingNo()));
        rHolder.mTvPackageCount.setText(String.valueOf(task.getTotalNum()));
        rHolder.mTvCarNo.setText(task.getPlateNo());
        if(choice) {
          rHolder.mIvChoice.setImageResource(R.mipmap.btr_check_box_check);
        } else {
          rHolder.mIvChoice.setImageResource(R.mipmap.btr_check_box_uncheck);
        }
      }
    }
  }

  public int getChoicePackCarOrderId(){
    // Returns 0 when no row is chosen, which callers must tell apart from a real id.
    return getChoicePosition() >=0 ? mPackingCarTasks.get(getChoicePosition()).getId():0;
  }

  @Override protected void onItemClick(int position, OnItemClickListener listener) {
    super.onItemClick(position, listener);
    listener.onClick(mPackingCarTasks.get(position).getCarrierId());
  }

  @Override public int getItemCount() {
    return mPackingCarTasks.size();
  }

  public void updateData(List<PackingCarTask> packingCarTasks) {
    // Clears and refills the shared list rather than replacing the reference, so the list object
    // held by the caller ends up with the new contents too.
    mPackingCarTasks.clear();
    mPackingCarTasks.addAll(packingCarTasks);
    resetChoice();
    notifyDataSetChanged();
  }

  public void removeItem(PackingCarTask task) {
      // remove(Object) drops the first element equal to the task; if none matches, nothing is
      // removed, yet the choice is still reset and the list redrawn.
      mPackingCarTasks.remove(task);
      resetChoice();
      notifyDataSetChanged();
  }

  private static class Holder extends RecyclerView.ViewHolder {
    public TextView mTvOrderId;
    public TextView mTvPackageCount;
    public TextView mTvCarNo;
    public ImageView mIvChoice;

    public Holder(@NonNull View itemView) {
      super(itemView);
      mTvOrderId = itemView.findViewById(R.id.tv_pack_order_id);
      mTvPackageCount = itemView.findViewById(R.id.tv_package_no);
      mTvCarNo = itemView.findViewById(R.id.tv_car_no);
      mIvChoice = itemView.findViewById(R.id.iv_choice);
    }
  }
}
