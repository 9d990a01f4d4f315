/*
 * Binds each error record to a list row, showing its labelled fields and, when the record has
 * pictures, a link that opens them in a gallery screen. convert fills one row for one item;
 * showImagGallery turns the item's picture entries into gallery items and starts GalleryActivity
 * with them. The activity passed to the constructor serves both as the adapter's context and as
 * the starter of the gallery.
 */
package com.dorvorix.logistics.server.ui_error_report.error_search;

import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.dorvorix.logistics.server.R;
import com.dorvorix.logistics.server.ui_error_report.error_search.result_do.ErrorSearchListResultDO;
import com.dorvorix.logistics.server.util.DataValidator;
import com.dorvorix.logistics.server.util.DateTimeUtil;
import com.dorvorix.logistics.server.views.adapter.CommonRecyclerViewAdapter;
import com.dorvorix.logistics.server.views.adapter.CommonViewHolder;
import com.dorvorix.ui_image_chooser_card_2.bean.GridImageDO;
import com.dorvorix.ui_image_chooser_card_2.views.image_viewer.gallery.GalleryActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ErrorSearchListAdapter extends CommonRecyclerViewAdapter<ErrorSearchListResultDO.Model> {

    private ErrorSearchListActivity mActivity;

    public ErrorSearchListAdapter(ErrorSearchListActivity activity) {
        super(activity);
        mActivity = activity;
    }

    @Override
    protected void convert(CommonViewHolder holder, ErrorSearchListResultDO.Model item) {
        // Each field is shown as a fixed label followed by the value passed through
        // DataValidator.emptyStringConverter.
        holder.setText(R.id.tv_error_type, "差错类型：" + DataValidator.emptyStringConverter(item.getMistakeTypeDesc()));
        holder.setText(R.id.tv_responser, "责任方：" + DataValidator.emptyStringConverter(item.getResponsibilityDepartment()));
        holder.setText(R.id.tv_order_no, "订单编号：" + DataValidator.emptyStringConverter(item.getOrderNos()));
        holder.setText(R.id.tv_package_code, "包裹编号：" + DataValidator.emptyStringConverter(item.getPackageNos()));
        holder.setText(R.id.tv_reporter, "上报方：" + DataValidator.emptyStringConverter(item.getReportingUserName()));
        // The report time arrives as a long and is formatted as year, month and day with 24-hour
        // time.
        holder.setText(R.id.tv_report_time, "上报时间："
                + DateTimeUtil.ConvertLongToDateTime(item.getReportingTime(), "yyyy年MM月dd日 HH:mm:ss"));
        holder.setText(R.id.tv_error_process_status, "差错状态："
                + DataValidator.emptyStringConverter(item.getStatusDesc()));

        TextView view = (TextView) holder.getView(R.id.tv_open_image);

        // A null list and an empty list both hide the link; INVISIBLE rather than GONE keeps its
        // space, so every row has the same layout.
        if (item.getMistakePictureVOS() == null || item.getMistakePictureVOS().size() <= 0) {
            view.setVisibility(View.INVISIBLE);
        } else {
            // OR-ing in the underline flag keeps the other paint flags, and binding a recycled row
            // again leaves the flags unchanged.
            view.getPaint().setFlags(view.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
            view.setVisibility(View.VISIBLE);
            // The listener captures this bind's item, and binding the row to another record
            // replaces it.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showImagGallery(item);
                }
            });
        }
        holder.setText(R.id.tv_remark, "备注：" + DataValidator.emptyStringConverter(item.getRemark()));
    }

    private void showImagGallery(ErrorSearchListResultDO.Model model) {
        List<GridImageDO> dataList = new ArrayList<>();
        for (ErrorSearchListResultDO.Model.MistakePictureVO imageDO : model.getMistakePictureVOS()) {
            // Null entries are skipped, so the gallery list can be shorter than the record's
            // picture list.
            if (imageDO != null) {
                GridImageDO gridImageDO = new GridImageDO(imageDO.getUrl(), true);
                gridImageDO.setDesc(imageDO.getDesc());
                dataList.add(gridImageDO);
            }
        }
        // If every entry was null, no gallery is started.
        if (dataList.size() > 0) {
            Intent intent = new Intent(mActivity, GalleryActivity.class);
            // The gallery opens on the first image; the list travels as a Serializable extra,
            // which an ArrayList satisfies.
            intent.putExtra("position", 0);
            intent.putExtra("imageList", (Serializable) dataList);
            mActivity.startActivity(intent);
        }
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_error_search_list;
    }
}
