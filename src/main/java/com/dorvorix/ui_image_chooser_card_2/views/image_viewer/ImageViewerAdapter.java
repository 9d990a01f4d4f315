/*
 * Feeds a grid of image thumbnails from a list of GridImageDO and opens a full-screen gallery when
 * one is tapped. The list comes from a constructor, setImageList or setStringList, and a null list
 * yields zero cells. getView recycles cells through a ViewHolder, loads each path with Glide and
 * hands the whole list plus the tapped index to GalleryActivity.
 */
package com.dorvorix.ui_image_chooser_card_2.views.image_viewer;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dorvorix.ui_image_chooser_card_2.R;
import com.dorvorix.ui_image_chooser_card_2.bean.GridImageDO;
import com.dorvorix.ui_image_chooser_card_2.views.image_viewer.gallery.GalleryActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ImageViewerAdapter extends BaseAdapter {
    private Activity mActivity;
    private List<GridImageDO> imageList;

    public ImageViewerAdapter(Activity activity) {
        this.mActivity = activity;
    }

    public ImageViewerAdapter(Activity activity, List<GridImageDO> imageDOList) {

        this.mActivity = activity;
        this.imageList = imageDOList;
    }

    // 从纯 string 的图标列表转化
    public ImageViewerAdapter setStringList(List<String> stringList) {
        // A null or empty input leaves the current list untouched; otherwise the list is replaced
        // and null entries are skipped, so ["a", null, "b"] gives two items.
        if (stringList != null && stringList.size() > 0) {
            imageList = new ArrayList<>();
            GridImageDO gridImageDO;
            for (String s : stringList) {
                if (s == null) continue;
                gridImageDO = new GridImageDO(s, false);
                imageList.add(gridImageDO);
            }
        }
        // Returns this so the call can be chained after the constructor.
        return this;

    }

    public void setImageList(List<GridImageDO> imageList) {
        this.imageList = imageList;
    }

    @Override
    public int getCount() {
        return imageList == null ? 0 : imageList.size();
    }

    @Override
    public GridImageDO getItem(int position) {
        // Returns null when no list is set; a position past the end throws from the list.
        return imageList == null ? null : imageList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes when items before it are added
        // or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a fresh cell is inflated and given a holder; a recycled cell reuses the ImageView
        // found earlier.
        if (convertView == null) {
            convertView = mActivity.getLayoutInflater().inflate(R.layout.item_image_choose_grid,
                    parent, false);
            holder = new ViewHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.item_grida_image);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        GridImageDO imageDO = getItem(position);
        // Only items with a non-empty path get a picture and a click handler; other cells are
        // cleared of what a previous item left.
        if (imageDO != null && !TextUtils.isEmpty(imageDO.getPath())) {
            Glide.with(mActivity).load(imageDO.getPath()).into(holder.image);
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mActivity, GalleryActivity.class);
                    // The position is captured per cell, and the list is cast to Serializable, so
                    // it must be a serializable List such as ArrayList or the cast fails on tap.
                    intent.putExtra("position", position);
                    intent.putExtra("imageList", (Serializable) imageList);
                    mActivity.startActivity(intent);
                }
            });
        } else {
            Glide.with(mActivity).load((String) null).into(holder.image);
            holder.image.setOnClickListener(null);
        }
        return convertView;
    }

    public class ViewHolder {
        public ImageView image;

    }
}
