/*
 * Lists packages with their package number, supplier name and a loading-state label, where the
 * label is fixed per adapter by the constructor flag rather than read from each package. The
 * adapter owns its own ArrayList: insert appends a page of results to it and reset replaces its
 * contents, and both redraw the whole list. Because elements are copied in with addAll, later
 * changes to the caller's list do not reach the adapter.
 */
package com.dorvorix.logistics.server.mvvm.module.packingcar.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvorix.logistics.server.R;
import com.dorvorix.logistics.server.mvvm.common.data.model.response.PackingCarStateListResponse;
import com.dorvorix.logistics.server.mvvm.common.widget.recycleview.AbstractRecycleViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 装车状态查询的adapter
 */
public class PackingCarStateListAdapter extends AbstractRecycleViewAdapter {

  /**
   * Set once in the constructor and shown unchanged on every row.
   */
  private String mPackState;
  private List<PackingCarStateListResponse.PackageState> mPackageStates = new ArrayList<>();

  public PackingCarStateListAdapter(boolean isPackCar) {
    // true gives "待装车" (waiting to be loaded) and false gives "已装车" (loaded).
    mPackState = isPackCar ? "待装车" : "已装车";
  }

  @NonNull @Override public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
      int viewType) {
    return new Holder(
        LayoutInflater.from(parent.getContext()).inflate(R.layout.item_packing_car_state_list,
            parent, false));
  }

  @Override public int getItemCount() {
    // The list is created with the field and never replaced, so an empty adapter reports 0 rather
    // than failing.
    return mPackageStates.size();
  }

  @Override public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    super.onBindViewHolder(holder, position);
    if(holder instanceof Holder) {
      PackingCarStateListResponse.PackageState packageState = mPackageStates.get(position);

      // A null entry leaves the recycled row's previous text in place.
      if(packageState != null) {
        Holder rHolder = (Holder) holder;
        rHolder.mTvPackageNo.setText(packageState.getPackageNo());
        rHolder.mTvState.setText(mPackState);
        rHolder.mTvProvider.setText(packageState.getSupplierName());
      }
    }
  }

  public void insert(List<PackingCarStateListResponse.PackageState> packageStates) {
    // Appends after the existing rows, for loading further pages; an empty list adds nothing but
    // still redraws.
    mPackageStates.addAll(packageStates);
    notifyDataSetChanged();
  }

  public void reset(List<PackingCarStateListResponse.PackageState> packageStates) {
    // Clearing first means a fresh query's results replace, rather than extend, what was shown.
    mPackageStates.clear();
    mPackageStates.addAll(packageStates);
    notifyDataSetChanged();
  }

  private static class PackageStateListDiff
      extends DiffUtil.ItemCallback<PackingCarStateListResponse.PackageState> {

    @Override public boolean areItemsTheSame(
        @NonNull PackingCarStateListResponse.PackageState oldItem,
        @NonNull PackingCarStateListResponse.PackageState newItem) {
      return oldItem == newItem;
    }

    @Override public boolean areContentsTheSame(
        @NonNull PackingCarStateListResponse.PackageState oldItem,
        @NonNull PackingCarStateListResponse.PackageState newItem) {
      return oldItem.getPackageNo().equals(newItem.getPackageNo());
    }
  }

  private static class Holder extends RecyclerView.ViewHolder {
    public TextView mTvPackageNo;
    public TextView mTvState;
    public TextView mTvProvider;

    public Holder(@NonNull View itemView) {
      super(itemView);
      mTvPackageNo = itemView.findViewById(R.id.tv_package_no);
      mTvState = itemView.findViewById(R.id.tv_pack_state);
      mTvProvider = itemView.findViewById(R.id.tv_provider);
    }
  }
}
