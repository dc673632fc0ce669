/*
 * Binds used-car listing rows for a ListView and lets the user pick up to four cars to compare.
 * getView fills a recycled row from the BuyCarItemModel at its position, loads the photo through
 * the shared ImageLoader and wires the compare toggle. Each toggle flips the model's isCompare
 * flag, adds or removes the model in mCompareList and hands that list to mHandler through
 * MessageUtils under R.id.change_buy_car_compare. Compare state lives both in the models' flags
 * and in mCompareList, and clearCompareList empties only the list.
 */
package com.garlanix.jzgoto.phone.adapter.buy;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlanix.jzgoto.green.R;
import com.garlanix.jzgoto.phone.models.business.buy.BuyCarItemModel;
import com.garlanix.jzgoto.phone.tools.MessageUtils;
import com.garlanix.jzgoto.phone.tools.ShowDialogTool;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The row layout is inflated with a null parent in getView, and this annotation keeps lint from
 * flagging that call.
 */
@SuppressLint("InflateParams")
public class BuyCarAdapter extends BaseAdapter {

    private List<BuyCarItemModel> mList;
    /**
     * Cars picked for comparison, in pick order, capped at four by the click handler and by
     * addCompareList. It is created here, so it exists before any click.
     */
    private List<BuyCarItemModel> mCompareList=new ArrayList<>();
    private Context mContext;
    /**
     * Receives compare-list updates; when it is null, getView hides the see-times and added views.
     */
    private Handler mHandler;
    private LayoutInflater mInflater;
    private DisplayImageOptions mOptions;

    public List<BuyCarItemModel> getmList() {
        return mList;
    }

    public BuyCarAdapter(Context aContext, List<BuyCarItemModel> aList, Handler aHandler) {
        this.mList = aList;
        mContext = aContext;
        mHandler = aHandler;
        mInflater = LayoutInflater.from(aContext);
        // One option set serves every row: the same default drawable shows while loading, for an
        // empty URI and on failure, and images are cached in memory and on disk with EXIF
        // orientation applied.
        mOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.jingzhengu_moren)
                .showImageForEmptyUri(R.drawable.jingzhengu_moren)
                .showImageOnFail(R.drawable.jingzhengu_moren)
                .cacheInMemory(true).cacheOnDisk(true)
                .considerExifParams(true).build();
    }

    /**
     * Empties only the picked list; the models keep their isCompare flags and no message goes to
     * the handler.
     */
    public void clearCompareList(){
        if(mCompareList!=null){
            mCompareList.clear();
        }
    }
    /**
     * 设置显示数据
     *
     * @param aList
     */
    public void setListData(List<BuyCarItemModel> aList) {
        // Swaps the backing list without refreshing, so callers must call notifyDataSetChanged
        // before rows change.
        mList = aList;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Compared rows are type 1 and others type 0, so the ListView recycles them in separate
        // pools; any value returned here must stay below the count of 2 from getViewTypeCount.
        return mList.get(position).isCompare()?1:0;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Child views are looked up once per inflated row and cached in its tag, and later binds
        // reuse that holder.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_buy_car, null);
            holder.vIcon = (ImageView) convertView.findViewById(R.id.item_buy_car_icon);
            holder.vName = (TextView) convertView.findViewById(R.id.item_buy_car_name);
            holder.vDate = (TextView) convertView.findViewById(R.id.item_buy_car_date);
            holder.vMileage = (TextView) convertView.findViewById(R.id.item_buy_car_mileage);
            holder.vRegion= (TextView) convertView.findViewById(R.id.item_buy_car_region);
            holder.vPrice = (TextView) convertView.findViewById(R.id.item_buy_car_price);
            holder.vOwner = (TextView) convertView.findViewById(R.id.item_buy_car_owner);
            holder.vSeeTimes= (TextView) convertView.findViewById(R.id.item_buy_car_see_times);
            holder.vAdded= (TextView) convertView.findViewById(R.id.item_buy_car_added);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final BuyCarItemModel model = mList.get(position);

        if (!TextUtils.isEmpty(model.getCarSourceImageUrl())) {
            ImageLoader.getInstance().displayImage(model.getCarSourceImageUrl(), holder.vIcon, mOptions);
        } else {
            // No picture: the default image, not a recycled row's photo or its pending load.
            ImageLoader.getInstance().cancelDisplayTask(holder.vIcon);
            holder.vIcon.setImageResource(R.drawable.jingzhengu_moren);
        }

        holder.vName.setText(model.getFullName());
        holder.vDate.setText(model.getReleaseTime());
        holder.vMileage.setText(model.getMileage());
        holder.vRegion.setText(model.getCityName());
        // The unit suffix is appended to the raw price text, so "12.5" shows as "12.5万".
        holder.vPrice.setText(model.getSellPrice()+"万");

        // Only vSeeTimes keeps this hiding, because vAdded's visibility is set again just below
        // from the compare flag.
        if(mHandler==null){
            holder.vSeeTimes.setVisibility(View.GONE);
            holder.vAdded.setVisibility(View.GONE);
        }

        if(model.isCompare()){
            holder.vSeeTimes.setSelected(true);
            holder.vAdded.setVisibility(View.VISIBLE);
        }else{
            holder.vSeeTimes.setSelected(false);
            holder.vAdded.setVisibility(View.GONE);
        }

        // A new listener is set on each bind and captures this position's model, so a recycled
        // view toggles the car it currently shows.
        holder.vSeeTimes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(model.isCompare()){
                    delCompareList(model);
                    model.setCompare(false);
                }else{
                    // The cap is checked before the flag changes: with four cars already picked, a
                    // fifth tap shows the toast and that model stays unpicked.
                    if(mCompareList.size()<4){
                        addCompareList(model);
                        model.setCompare(true);
                    }else{
                        ShowDialogTool.showCenterToast(mContext, "对比最多只能为四条！");
                    }
                }
                // Redraws every row so the selected state and the item view type follow the new
                // flag.
                notifyDataSetChanged();

            }
        });
        // "1" is shown as a personal seller and "2" as a business seller. Any other code shows no
        // badge, whatever the recycled view had.
        switch (model.getPersonalBusiness()) {
            case "1":
                holder.vOwner.setBackgroundResource(R.drawable.geren);
                holder.vOwner.setTextColor(mContext.getResources().getColor(R.color.text_item_personal));
                holder.vOwner.setText("个人");
                break;
            case "2":
                holder.vOwner.setBackgroundResource(R.drawable.shangjia);
                holder.vOwner.setTextColor(mContext.getResources().getColor(R.color.text_item_business));
                holder.vOwner.setText("商家");
                break;
            default:
                holder.vOwner.setBackgroundResource(0);
                holder.vOwner.setText("");
                break;
        }

        return convertView;
    }

    class ViewHolder {
        ImageView vIcon;
        TextView vName, vDate, vMileage, vRegion,vPrice, vOwner,vSeeTimes,vAdded;
    }

    /**
     * Appends the model and reports the whole list to the handler; the size check repeats the
     * caller's guard.
     */
    private void addCompareList(BuyCarItemModel aModel){
        if(mCompareList.size()<4){
            mCompareList.add(aModel);
            MessageUtils.sendMessage(mHandler, R.id.change_buy_car_compare, mCompareList);
        }else{
            ShowDialogTool.showCenterToast(mContext, "对比最多只能为四条！");
        }
    }
    private void delCompareList(BuyCarItemModel aModel){
        for (int i = 0; i < mCompareList.size(); i++) {
            // Entries match by car source ID rather than by object, so a model taken from a
            // reloaded list still removes its earlier entry.
            if(aModel.getCarSourceID().equals(mCompareList.get(i).getCarSourceID())){
                mCompareList.remove(i);
                MessageUtils.sendMessage(mHandler, R.id.change_buy_car_compare, mCompareList);
            }
        }
    }

}
