/*
 * Adapter that turns a list of valuation records into rows of item_valuation_list. Each row shows
 * name, registration date, mileage, city, price, creation time and an icon chosen by the valuation
 * flag. Rows are recycled through a ViewHolder stored in the view's tag, so child views are looked
 * up only when a new row is inflated. setData only swaps the list reference, so the list view does
 * not redraw until notifyDataSetChanged is called.
 */
package com.garlanix.jzgoto.phone.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlanix.jzgoto.green.R;
import com.garlanix.jzgoto.phone.models.ValuationList;

import java.util.List;

public class ValuationListAdapter extends BaseAdapter {

    private List<ValuationList.ValutionListEntity> list;
    private LayoutInflater inflater;

    /**
     * The list is kept by reference, so later changes to it appear on the next redraw.
     */
    public ValuationListAdapter(Context context, List<ValuationList.ValutionListEntity> list) {
        this.inflater = LayoutInflater.from(context);
        this.list = list;
    }

    public void setData(List<ValuationList.ValutionListEntity> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so the adapter can be created before any data arrives.
        return list == null ? 0 : list.size();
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
            // The row is inflated with no parent, so the root layout params are not resolved
            // against the list.
            convertView = inflater.inflate(R.layout.item_valuation_list, null);
            holder = new ViewHolder();
            holder.valuation_list_car_fullname = (TextView) convertView.findViewById(R.id.valuation_list_car_fullname);
            holder.item_valuation_car_date = (TextView) convertView.findViewById(R.id.item_valuation_car_date);
            holder.item_valuation_car_mileage = (TextView) convertView.findViewById(R.id.item_valuation_car_mileage);
            holder.item_valuation_car_region = (TextView) convertView.findViewById(R.id.item_valuation_car_region);
            holder.item_valuation_car_price = (TextView) convertView.findViewById(R.id.item_valuation_car_price);
            holder.item_valuation_car_see_times = (TextView) convertView.findViewById(R.id.item_valuation_car_see_times);
            holder.item_valuation_img = (ImageView) convertView.findViewById(R.id.item_valuation_img);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.valuation_list_car_fullname.setText(list.get(position).getFullName());

        holder.item_valuation_car_date.setText(list.get(position).getRegDate());
        // Mileage and price are joined to their unit suffixes as they are; for example, a mileage
        // of 3.5 displays as 3.5万公里.
        holder.item_valuation_car_mileage.setText(list.get(position).getMileage() + "万公里");

        holder.item_valuation_car_region.setText(list.get(position).getCityName());
        holder.item_valuation_car_price.setText(list.get(position).getPrice() + "万");

        // This field shows the record's creation time.
        holder.item_valuation_car_see_times.setText(list.get(position).getCreateTime());

        // Flag 0 selects the kuai icon; every other value selects jing.
        if (list.get(position).getValutionFlag() == 0) {
            holder.item_valuation_img.setImageResource(R.drawable.kuai);
        } else {
            holder.item_valuation_img.setImageResource(R.drawable.jing);
        }
        return convertView;
    }

    /**
     * Caches a row's child views so that recycled rows skip findViewById.
     */
    private class ViewHolder {
        TextView valuation_list_car_fullname;
        TextView item_valuation_car_date;
        TextView item_valuation_car_mileage;
        TextView item_valuation_car_region;
        TextView item_valuation_car_price;
        TextView item_valuation_car_see_times;
        ImageView item_valuation_img;
    }
}
