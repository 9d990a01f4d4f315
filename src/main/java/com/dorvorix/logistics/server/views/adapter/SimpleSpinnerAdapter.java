/*
 * Backs a spinner with an array of strings, drawing each row through a single TextView that is
 * found once in an inflated layout and then kept as the view's tag. The collapsed spinner and its
 * drop-down rows go through the same builder, each with its own layout. In icon mode the collapsed
 * spinner shows a fixed arrow glyph instead of the selected text, while drop-down rows still show
 * their strings. The data can be replaced or cleared at any time, and each change tells the
 * spinner to redraw.
 */
package com.dorvorix.logistics.server.views.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorvorix.logistics.server.R;

import java.util.ArrayList;
import java.util.List;

public class SimpleSpinnerAdapter extends BaseAdapter {
    private String[] data;
    private Activity activity;
    private boolean isIcon = false;

    public SimpleSpinnerAdapter(Activity activity, List<String> strings, boolean isIcon) {
        this.activity = activity;
        // The list is copied into a new array here, so later changes to the caller's list are not
        // seen until setData is called.
        this.data = strings.toArray(new String[strings.size()]);
        this.isIcon = isIcon;
    }

    public SimpleSpinnerAdapter(Activity activity, String[] strings, boolean isIcon) {
        this.activity = activity;
        this.data = strings;
        this.isIcon = isIcon;
    }

    public SimpleSpinnerAdapter(Activity activity, boolean isIcon) {
        // Starts with an empty array rather than null, so the adapter reports zero rows until data
        // is set.
        this(activity, new String[0], isIcon);
    }

    public void setData(String[] data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setData(ArrayList<String> data) {
        this.data = data.toArray(new String[data.size()]);
        notifyDataSetChanged();
    }

    public void clearData() {
        // A null array is allowed because getCount treats it as zero rows.
        this.data = null;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return (data == null) ? 0 : data.length;
    }

    @Override
    public String getItem(int i) {
        // Positions are not checked here; the spinner only asks for indices below getCount().
        return data[i];
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids change when setData reorders or replaces the
        // strings.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return createViewFromResource(position, convertView, parent,
                R.layout.item_simple_spinner);
    }

    private View createViewFromResource(int position, View convertView, ViewGroup parent,
                                        int resource) {
        View view;
        TextView text;

        // A fresh view caches its TextView as the tag, so recycled views skip findViewById. Views
        // are inflated with a null parent.
        if (convertView == null) {
            view = activity.getLayoutInflater().inflate(resource, null);

            text = (TextView) view.findViewById(R.id.text1);
            view.setTag(text);
        } else {
            view = convertView;
            text = (TextView) view.getTag();
        }

        // Only the collapsed layout can take the icon branch, because drop-down rows pass a
        // different resource. In that branch the selected string is never shown.
        if (isIcon && resource == R.layout.item_simple_spinner) {
            text.setText("▼");
            text.setTextSize(22);
            text.setTextColor(activity.getResources().getColor(R.color.light_green));
            text.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.edit_spinner_right_corner));
        } else {
            // A drop-down row shows its own string, and so does the collapsed view when icon mode
            // is off.
            text.setText(data[position]);
            text.setTextColor(activity.getResources().getColor(R.color.dark_black));
        }
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return createViewFromResource(position, convertView, parent,
                R.layout.item_simple_spinner_dropdown);
    }
}
