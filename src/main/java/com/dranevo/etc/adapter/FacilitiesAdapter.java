/*
 * Fills the rows of a facilities list from a list of Facilities beans, inflating a row only when
 * no recycled view is passed in. getView chooses a layout for each row by searchType. Type 2 gets
 * the toll icon and, when the constructor flag isShowCrossState is set, entry and exit state
 * images. Type 3 gets the service-area icon and its two direction labels, and any other type hides
 * the direction block and clears the icon. Name and address are written for every type, and the
 * list is held by reference, so changes to it show once the owner notifies the adapter.
 */
package com.dranevo.etc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.dranevo.etc.R;
import com.dranevo.etc.bean.Facilities;
import com.dranevo.etc.utils.StringUtil;
import com.dranevo.etc.utils.ViewHolder;

import java.util.List;

//设施网点adapter
public class FacilitiesAdapter extends BaseAdapter {
    Context mContext;
    List<Facilities> mList;
    /**
     * Set once in the constructor; when false, type 2 rows never show the entry and exit images.
     */
    boolean isShowCrossState = false;

    public FacilitiesAdapter(Context context, List<Facilities> list, boolean isShowCrossState) {
        this.mContext = context;
        this.mList = list;
        this.isShowCrossState = isShowCrossState;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids do not stay the same when the list changes.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // A null view means no recycled row is available; otherwise the passed view is reused as
        // it is, and the steps below rewrite its parts.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) viewGroup.getContext().getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.adapter_facilities, viewGroup, false);
        }
        // The children are looked up through ViewHolder.get on every call, whether the row is new
        // or reused.
        ImageView icon_iv = ViewHolder.get(view, R.id.icon_iv);
        TextView name_tv = ViewHolder.get(view, R.id.name_tv);
        TextView desc_tv = ViewHolder.get(view, R.id.desc_tv);
        LinearLayout direction_ly = ViewHolder.get(view, R.id.direction_ly);
        TextView start_tv = ViewHolder.get(view, R.id.start_tv);
        TextView end_tv = ViewHolder.get(view, R.id.end_tv);
        LinearLayout e_ly = ViewHolder.get(view, R.id.e_ly);
        ImageView e_rk_iv = ViewHolder.get(view, R.id.e_rk_iv);
        ImageView e_ck_iv = ViewHolder.get(view, R.id.e_ck_iv);
        Facilities facilities = mList.get(position);
        // Only type 2 rows show the entry/exit state block; every other type hides it.
        e_ly.setVisibility(View.GONE);
        if (facilities.searchType == 2) {//收费站，隐藏上下去方向，显示入口出口状态
            direction_ly.setVisibility(View.GONE);
            Picasso.with(mContext).load(R.mipmap.ts_toll).into(icon_iv);
            if (isShowCrossState) {
                e_ly.setVisibility(View.VISIBLE);
                // A state of 1 picks one image and every other value, 0 included, picks the other;
                // the exit check below follows the same rule.
                if (facilities.rkstatus == 1)
                    e_rk_iv.setImageResource(R.mipmap.lkdt_sslb_sfz_rkkf);
                else
                    e_rk_iv.setImageResource(R.mipmap.lkdt_sslb_icon_kaifang);

                if (facilities.ckstatus == 1)
                    e_ck_iv.setImageResource(R.mipmap.lkdt_sslb_sfz_rkkf);
                else
                    e_ck_iv.setImageResource(R.mipmap.lkdt_sslb_icon_kaifang);
            } else {
                e_ly.setVisibility(View.GONE);
            }
        } else if (facilities.searchType == 3) {//服务区，显示上下去方向
            direction_ly.setVisibility(View.VISIBLE);
            Picasso.with(mContext).load(R.mipmap.ts_servicearea).into(icon_iv);

            // The direction labels are written only here; rows of other types hide the block, so
            // any old text in a recycled row stays out of sight.
            start_tv.setText(StringUtil.removeNull(facilities.start_direction));
            end_tv.setText(StringUtil.removeNull(facilities.end_direction));
        } else {//其他，隐藏上下去方向
            // The icon is cleared, so a recycled view does not keep the icon of the row it last
            // showed.
            direction_ly.setVisibility(View.GONE);
            Picasso.with(mContext).cancelRequest(icon_iv);
            icon_iv.setImageDrawable(null);
        }
        // Written for every searchType, so a recycled row never keeps the previous name or
        // address.
        name_tv.setText(StringUtil.removeNull(facilities.name));
        desc_tv.setText(StringUtil.removeNull(facilities.address));
        return view;
    }
}
