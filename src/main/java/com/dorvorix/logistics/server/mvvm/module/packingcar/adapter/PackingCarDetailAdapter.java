/*
 * Shows a read-only list of package detail entries, one row per entry, filling each row's three
 * text views with the part name and quantity, the brand and the part code. The list given to the
 * constructor is kept by reference and read on every bind, so later changes to it appear only
 * after the caller notifies the adapter. A null list shows no rows.
 */
package com.dorvorix.logistics.server.mvvm.module.packingcar.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvorix.logistics.server.R;
import com.dorvorix.logistics.server.mvvm.common.data.model.response.PackCarPackageDetail;
import com.dorvorix.logistics.server.mvvm.common.widget.recycleview.AbstractRecycleViewAdapter;

import java.util.List;

public class PackingCarDetailAdapter extends AbstractRecycleViewAdapter {
  private List<PackCarPackageDetail.PackageDetailDTOSBean> mPackageDetailDTOSBeans;

  public PackingCarDetailAdapter(
      List<PackCarPackageDetail.PackageDetailDTOSBean> packageDetailDTOSBeans) {
    mPackageDetailDTOSBeans = packageDetailDTOSBeans;
  }

  @NonNull @Override public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
      int viewType) {
    return new Holder(LayoutInflater.from(parent.getContext())
        .inflate(R.layout.item_packing_car_detail,parent,false));
  }

  @Override public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    // The base class bind runs first; rows whose entry is null are left with whatever text the
    // recycled view already held.
    super.onBindViewHolder(holder,position);
    if(holder instanceof Holder && mPackageDetailDTOSBeans.get(position) !=null) {
      PackCarPackageDetail.PackageDetailDTOSBean info = mPackageDetailDTOSBeans.get(position);
      Holder rHolder = (Holder) holder;
      // With a part named X and a num of 4 the row reads "名称和数量： X*4"; both values go through %s,
      // so a null value shows as "null".
      rHolder.mTvGoodsName.setText(String.format("名称和数量： %s*%s",info.getPartsName(),info.getNum()));
      rHolder.mTvIp.setText(String.format("品牌：%s", info.getBrandName()));
      rHolder.mTvGoodsCode.setText(String.format("配件编码：%s", info.getPartsCode()));
    }
  }

  @Override public int getItemCount() {
    return mPackageDetailDTOSBeans != null?mPackageDetailDTOSBeans.size():0;
  }

  private static class Holder extends RecyclerView.ViewHolder{
    public TextView mTvGoodsName;
    public TextView mTvIp;
    public TextView mTvGoodsCode;

    public Holder(@NonNull View itemView) {
      super(itemView);
      mTvGoodsName = itemView.findViewById(R.id.tv_name_and_count);
      mTvIp = itemView.findViewById(R.id.tv_ip);
      mTvGoodsCode = itemView.findViewById(R.id.tv_good_code);
    }
  }
}
