/*
 * Shows vehicles as a single-choice list with a checkbox image per row, built on a base class that
 * tracks the chosen position and passes the choice flag into binding. The list starts null and is
 * set only through updateList, which also resets the choice and redraws everything. Clicking a row
 * hands that vehicle's id to the listener, and getChoiceCarId reads the id at the chosen position.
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
import com.dorvorix.logistics.server.mvvm.common.data.model.response.CarInfo;
import com.dorvorix.logistics.server.mvvm.common.widget.recycleview.AbsSingleChoiceRecycleViewAdapter;
import com.dorvorix.logistics.server.mvvm.common.widget.recycleview.OnItemClickListener;

import java.util.List;

public class PackingCarListAdapter extends AbsSingleChoiceRecycleViewAdapter {

  private List<CarInfo> mCarInfos;

  @NonNull @Override public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
      int viewType) {
    return new Holder(LayoutInflater.from(parent.getContext())
        .inflate(R.layout.item_packing_car_list, parent, false));
  }

  @Override
  protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position,
                                  boolean choice) {
    if (holder instanceof Holder && mCarInfos.get(position) !=null) {
      Holder rHolder = (Holder) holder;
      rHolder.mTvCarNo.setText(mCarInfos.get(position).getVehiclePlate());
      // The check or uncheck image is set on every bind so a recycled row never keeps the previous
      // row's state.
      if(choice) {
        rHolder.mIvChoice.setImageResource(R.mipmap.btr_check_box_check);
      } else {
        rHolder.mIvChoice.setImageResource(R.mipmap.btr_check_box_uncheck);
      }
    }
  }

  @Override protected void onItemClick(int position, OnItemClickListener listener) {
    super.onItemClick(position, listener);
    listener.onClick(mCarInfos.get(position).getId());
  }

  public int getChoiceCarId(){
    // A negative chosen position means nothing is chosen, so 0 is returned in place of an id.
    return getChoicePosition() >=0 ? mCarInfos.get(getChoicePosition()).getId():0;
  }

  @Override public int getItemCount() {
    return mCarInfos != null?mCarInfos.size() : 0;
  }

  public void updateList(List<CarInfo> carInfos) {
    if(mCarInfos != null) {
      mCarInfos.clear();
    }
    mCarInfos = carInfos;
    // resetChoice runs before the redraw so rows are bound against the choice state it leaves, not
    // against a position from the old list.
    resetChoice();
    notifyDataSetChanged();
  }

  private static class Holder extends RecyclerView.ViewHolder{
    public TextView mTvCarNo;
    public ImageView mIvChoice;
    public Holder(@NonNull View itemView) {
      super(itemView);
      mTvCarNo = itemView.findViewById(R.id.tv_car_no);
      mIvChoice = itemView.findViewById(R.id.iv_choice);
    }
  }
}
