/*
 * Shows packing orders for printing as a multi-choice list and converts the chosen ones into print
 * data. Each row shows a 1-based row number, the loading number above the plate number, the total
 * count, the creation time and a checkbox image, with the choice flag supplied by the multi-choice
 * base class. A row click passes the row position itself to the listener. getChoiceOrders reads
 * the chosen positions from the base class, looks up each order and builds one print holder per
 * order with its part lines.
 */
package com.dorvorix.logistics.server.mvvm.module.packingcar.adapter;

import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvorix.logistics.server.R;
import com.dorvorix.logistics.server.mvvm.common.data.model.response.EnturckingPrintDetailDTOSBean;
import com.dorvorix.logistics.server.mvvm.common.data.model.response.PackCarPrintInfo;
import com.dorvorix.logistics.server.mvvm.common.widget.recycleview.AbsMultiChoiceRecycleViewAdapter;
import com.dorvorix.logistics.server.mvvm.common.widget.recycleview.OnItemClickListener;
import com.dorvorix.logistics.server.util.tagprint.dataholder.PackCarOrderDataHolder;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 装车单打印选择
 */
public class PackingPrintListAdapter extends AbsMultiChoiceRecycleViewAdapter {

  private List<PackCarPrintInfo> mCarPrintInfos;

  public PackingPrintListAdapter(List<PackCarPrintInfo> carPrintInfos) {
    mCarPrintInfos = carPrintInfos;
  }

  /**
   * Tells the base class that 5 rows is the most that may be chosen at once.
   */
  @Override protected int getMaxChoiceCount() {
    return 5;
  }

  @NonNull @Override public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
      int viewType) {
    return new PrintHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_print_list,
        parent, false));
  }

  @Override protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position,
      boolean choice) {
    if(holder instanceof  PrintHolder && mCarPrintInfos.get(position) !=null) {
      PackCarPrintInfo info = mCarPrintInfos.get(position);
      PrintHolder rHolder = (PrintHolder) holder;
      // Positions start at 0, so row 0 is labelled "1".
      rHolder.mTvLabel.setText(String.valueOf(position + 1));
      // The loading number and plate go on two lines of the same text view.
      rHolder.mTvOrderNo.setText(String.format("%s\n%s",info.getEntruckingNo(), info.getPlateNo()));
      rHolder.mTvPackageCount.setText(String.valueOf(info.getTotalNum()));
      // createTime is taken as milliseconds since the epoch, as Date(long) expects, and shown as
      // two-digit year/month/day followed by hour:minute.
      rHolder.mTvPackTime.setText(DateFormat.format("yy/MM/dd,kk:mm",new Date(info.getCreateTime())));
      if (choice) {
        rHolder.mIvChoice.setImageResource(R.mipmap.btr_check_box_check);
      } else {
        rHolder.mIvChoice.setImageResource(R.mipmap.btr_check_box_uncheck);
      }
    }
  }

  @Override protected void onItemClick(int position, OnItemClickListener listener) {
    super.onItemClick(position, listener);
    listener.onClick(position);
  }

  @Override public int getItemCount() {
    return mCarPrintInfos != null? mCarPrintInfos.size() :0;
  }

  public List<PackCarOrderDataHolder> getChoiceOrders() {
    List<Integer> positions = getChoicePositions();
    // Orders are collected in the order the positions come back, so the holders follow that order;
    // for positions [0, 2] the result holds two entries, for rows 0 and 2.
    List<PackCarPrintInfo> carPrintInfos = new ArrayList<>(positions.size());
    for(int position: positions){
      carPrintInfos.add(mCarPrintInfos.get(position));
    }

    List<PackCarOrderDataHolder> holders = new ArrayList<>(carPrintInfos.size());
    for(PackCarPrintInfo carPrintInfo: carPrintInfos){
      PackCarOrderDataHolder orderDataHolder = new PackCarOrderDataHolder();
      orderDataHolder.setOrderId(carPrintInfo.getEntruckingNo());
      orderDataHolder.setCarNo(carPrintInfo.getPlateNo());
      orderDataHolder.setCarrier(carPrintInfo.getCarrierName());
      // The driver is always set to an empty string.
      orderDataHolder.setDriver("");
      // Parts are set only when the order has at least one detail entry; with a null or empty
      // detail list setParts is never called and the holder keeps its own default.
      if(carPrintInfo.getEnturckingPrintDetailDTOS() != null
          && carPrintInfo.getEnturckingPrintDetailDTOS().size() > 0) {
        List<PackCarOrderDataHolder.Part> parts = new ArrayList<>(carPrintInfo.getEnturckingPrintDetailDTOS().size());
        for(EnturckingPrintDetailDTOSBean enturckingPrintDetailDTOSBean: carPrintInfo.getEnturckingPrintDetailDTOS()){
          PackCarOrderDataHolder.Part part = new PackCarOrderDataHolder.Part();
          // Each detail entry becomes one part carrying its count and name, in the same order as
          // the details.
          part.setCount(enturckingPrintDetailDTOSBean.getNum());
          part.setName(enturckingPrintDetailDTOSBean.getName());
          parts.add(part);
        }

        orderDataHolder.setParts(parts);
      }
      holders.add(orderDataHolder);
    }
    return  holders;
  }

  private static class PrintHolder extends RecyclerView.ViewHolder {
    public TextView mTvLabel;
    public TextView mTvPackageCount;
    public TextView mTvOrderNo;
    public TextView mTvPackTime;
    public ImageView mIvChoice;

    public PrintHolder(@NonNull View itemView) {
      super(itemView);
      mTvLabel = itemView.findViewById(R.id.tv_no);
      mTvPackageCount = itemView.findViewById(R.id.tv_package_count);
      mTvOrderNo = itemView.findViewById(R.id.tv_order_no);
      mTvPackTime = itemView.findViewById(R.id.tv_pack_time);
      mIvChoice = itemView.findViewById(R.id.iv_print);
    }
  }
}
