/*
 * Adapter that fills rows of item_violation_list with fixed sample text. getCount always reports
 * 20 rows, and getView writes the same status, description, date and address into every row
 * without reading the list. The list stored by setData is read only by getItem, by position. Rows
 * are recycled through a ViewHolder kept in each view's tag.
 */
package com.garlanix.jzgoto.phone.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garlanix.jzgoto.green.R;
import com.garlanix.jzgoto.phone.models.ViolationList;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ViolationListAdapter extends BaseAdapter {

    private List<ViolationList> list;
    private LayoutInflater inflater;
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions mOptions;

    /**
     * No list is passed in, so it stays null until setData runs; getCount and getView do not
     * depend on it.
     */
    public ViolationListAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    public void setData(List<ViolationList> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        // The row count is fixed and does not depend on the stored list or its size.
        return 20;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        if (convertView == null) {
            // A new row is inflated with no parent only when there is no recycled view; otherwise
            // the holder is read back from the view's tag.
            convertView = inflater.inflate(R.layout.item_violation_list, null);
            holder = new ViewHolder();
            holder.violation_list_status = (TextView) convertView.findViewById(R.id.violation_list_status);
            holder.violation_list_fullname = (TextView) convertView.findViewById(R.id.violation_list_fullname);
            holder.violation_list_time = (TextView) convertView.findViewById(R.id.violation_list_time);
            holder.violation_list_address = (TextView) convertView.findViewById(R.id.violation_list_address);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // 固定的示例数据
        holder.violation_list_status.setText("未处理");
        holder.violation_list_fullname.setText("驾驶机动车违反道路交通的反馈时间了开放式");
        holder.violation_list_time.setText("2015-10-11");
        holder.violation_list_address.setText("测试镇测试路九栋样板楼");

        return convertView;
    }

    /**
     * Caches the four text views of a row so that recycled rows skip findViewById.
     */
    private class ViewHolder {
        TextView violation_list_status;
        TextView violation_list_fullname;
        TextView violation_list_time;
        TextView violation_list_address;
    }
}
