/*
 * Lays out the car comparison table as ListView rows: one row per CompareItemModel plus a single
 * text row fixed at position 14. Each grey row shows a title and four car columns read from the
 * model's map with the keys in dataKeys. When a grey row is first inflated, its horizontal scroll
 * view is handed to the hosting CarCompareActivity through addHViews. The position-to-model
 * mapping skips the text row, so every position past 14 reads the model one slot earlier.
 */
package com.garlanix.jzgoto.phone.adapter.buy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garlanix.jzgoto.green.R;
import com.garlanix.jzgoto.phone.activity.business.buy.CarCompareActivity;
import com.garlanix.jzgoto.phone.customview.business.buy.MyTableScrollView;
import com.garlanix.jzgoto.phone.models.business.buy.CompareItemModel;

import java.util.List;
import java.util.Map;

/**
 * 车型、参配对比详细信息
 */

public class CarCompareAdapter extends BaseAdapter {

    /**
     * 灰布属性
     */
    class ViewHolderGrey {
        /**
         * Row label, filled from the first data key; data1 to data4 hold the four car columns.
         */
        TextView title;
        TextView   data1;
        TextView  data2;
        TextView  data3;
        TextView  data4;
    }
    /**
     * 普通
     */
    class ViewHolderText {
        TextView config;
    }

    /**
     * The context cast to the hosting activity; the constructor requires a CarCompareActivity, or
     * the cast throws.
     */
    private CarCompareActivity activity;

    private List<CompareItemModel> dataList;
    /**
     * Key order matters: index 0 gives the row title and indexes 1 to 4 give the four car columns,
     * so at least five keys are needed.
     */
    private List<String> dataKeys;
    private Context mContext;

    /**
     * View types returned by getItemViewType; they must stay 0 and 1 because getViewTypeCount
     * reports 2.
     */
    private final static int TYPE_GREY = 0;
    private final static int TYPE_OTHER = 1;

    public CarCompareAdapter(Context aContext, List<CompareItemModel> aList,List<String> aKeys) {
        mContext=aContext;
        this.dataList = aList;
        dataKeys=aKeys;
        activity=((CarCompareActivity)mContext);
    }

    @Override
    public int getCount() {
        // One extra row holds the text row. For example, 20 models give 21 rows, and position 20
        // binds dataList[19].
        return dataList.size()+1;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 14 uses the text layout; every other position uses the grey layout.
        return position==14?TYPE_OTHER:TYPE_GREY;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The type decides which holder class the recycled view's tag carries, and the ListView
        // passes back only a convertView of the same type.
        int type=getItemViewType(position);
        ViewHolderGrey greyHolder=null;
        ViewHolderText textHolder=null;
        switch (type) {
            case TYPE_GREY:
                if(convertView==null){
                    greyHolder=new ViewHolderGrey();
                    convertView= LayoutInflater.from(mContext).inflate(R.layout.item_buy_car_compare, null);
                    // Registering at inflation rather than on every bind hands each scroll view to
                    // the activity once; recycled rows keep their earlier registration.
                    activity.addHViews((MyTableScrollView) convertView.findViewById(R.id.item_buy_car_compare_scroll));
                    greyHolder.title=(TextView)convertView.findViewById(R.id.item_buy_car_compare_title);
                    greyHolder.data1=(TextView)convertView.findViewById(R.id.item_buy_car_compare_data1);
                    greyHolder.data2=(TextView)convertView.findViewById(R.id.item_buy_car_compare_data2);
                    greyHolder.data3=(TextView)convertView.findViewById(R.id.item_buy_car_compare_data3);
                    greyHolder.data4=(TextView)convertView.findViewById(R.id.item_buy_car_compare_data4);
                    convertView.setTag(greyHolder);
                }else{
                    greyHolder=(ViewHolderGrey)convertView.getTag();
                }
                // These stay null only for position 14, which getItemViewType sends to the text
                // branch, so a grey row always finds its model.
                Map<String,String> dataMap=null;
                CompareItemModel model=null;
                // position 14 is the text row, so later rows are shifted by one
                if(position<14){
                    model=dataList.get(position);
                    dataMap=dataList.get(position).getmDataMap();
                }else if( position > 14 ){
                    model=dataList.get(position - 1);
                    dataMap=dataList.get(position - 1).getmDataMap();
                }

                if(dataMap!=null){
                    greyHolder.title.setText(dataMap.get(dataKeys.get(0)));
                    // getTextColor returns a color resource, which is resolved here and applied to
                    // all four columns alike.
                    greyHolder.data1.setTextColor(mContext.getResources().getColor(model.getTextColor()));
                    greyHolder.data2.setTextColor(mContext.getResources().getColor(model.getTextColor()));
                    greyHolder.data3.setTextColor(mContext.getResources().getColor(model.getTextColor()));
                    greyHolder.data4.setTextColor(mContext.getResources().getColor(model.getTextColor()));

                    greyHolder.data1.setText(dataMap.get(dataKeys.get(1)));
                    // The "<--->" value marks a column with no car, and that column is hidden; a
                    // reused row shows the column again for a real value.
                    if("<--->".equals(dataMap.get(dataKeys.get(1)))){
                        greyHolder.data1.setVisibility(View.GONE);
                    } else {
                        greyHolder.data1.setVisibility(View.VISIBLE);
                    }
                    greyHolder.data2.setText(dataMap.get(dataKeys.get(2)));
                    if("<--->".equals(dataMap.get(dataKeys.get(2)))){
                        greyHolder.data2.setVisibility(View.GONE);
                    } else {
                        greyHolder.data2.setVisibility(View.VISIBLE);
                    }
                    greyHolder.data3.setText(dataMap.get(dataKeys.get(3)));
                    if("<--->".equals(dataMap.get(dataKeys.get(3)))){
                        greyHolder.data3.setVisibility(View.GONE);
                    }
                    greyHolder.data3.setText(dataMap.get(dataKeys.get(3)));
                    if("<--->".equals(dataMap.get(dataKeys.get(3)))){
                        greyHolder.data3.setVisibility(View.GONE);
                    } else {
                        greyHolder.data3.setVisibility(View.VISIBLE);
                    }
                    greyHolder.data4.setText(dataMap.get(dataKeys.get(4)));
                    if("<--->".equals(dataMap.get(dataKeys.get(4)))){
                        greyHolder.data4.setVisibility(View.GONE);
                    } else {
                        greyHolder.data4.setVisibility(View.VISIBLE);
                    }

                }
                break;
            // The text row binds no per-position data and is returned as inflated or recycled.
            case TYPE_OTHER:
                if(convertView==null){
                    textHolder=new ViewHolderText();
                    convertView= LayoutInflater.from(mContext).inflate(R.layout.item_buy_car_compare_text, null);
                    convertView.setTag(textHolder);
                }else{
                    textHolder=(ViewHolderText)convertView.getTag();
                }

                break;
            default:
                break;
        }


        return convertView;
    }

}
