/*
 * Lists customer service outlets with picture, name, address and distance, and wires three actions
 * on each row. Tapping the distance opens NavigationMapActivity with the outlet's place, tapping
 * the ljbl text routes to the OnlineCard module through RouteManager, and tapping the lxwd text
 * passes the outlet's phone number, hyphens removed, to a listener the caller sets with
 * setOnCallPhoneListener. While no listener is set, that last tap does nothing.
 */
package com.dranevo.etc.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.dranevo.etc.R;
import com.dranevo.etc.activity.NavigationMapActivity;
import com.dranevo.etc.bean.AppModule;
import com.dranevo.etc.bean.CustomerService;
import com.dranevo.etc.route.RouteManager;
import com.dranevo.etc.utils.StringUtil;
import com.dranevo.etc.utils.ViewHolder;
import com.dranevo.etc.utils.DranevoUtil;
import com.ralravel.model.protobuf.plain.nano.PlaceDescription;

import java.util.List;

/**
 * 自定义网络适配器
 *
 */
public class CustomServiceAdapter extends BaseAdapter {
    List<CustomerService> mList;
    Context context;
    /**
     * Optional; stays null until setOnCallPhoneListener is called.
     */
    private OnCallPhoneListener callPhoneListener = null;

    public CustomServiceAdapter(List<CustomerService> list, Context context) {
        this.mList = list;
        this.context = context;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) parent.getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.adapter_service_network, parent,
                    false);
        } else {
            view = convertView;
        }
        LinearLayout itemLy = (LinearLayout) ViewHolder
                .get(view, R.id.item_ly);
        ImageView mIconIv = (ImageView) ViewHolder.get(view, R.id.icon_iv);
        TextView mNameTv = (TextView) ViewHolder.get(view, R.id.name_tv);
        TextView mAddressTv = (TextView) ViewHolder.get(view, R.id.address_tv);
        TextView mDistanceTv = (TextView) ViewHolder.get(view,
                R.id.distance_tv);
        TextView mLjblTv = (TextView) ViewHolder.get(view, R.id.ljbl_tv);
        TextView mLxwdTv = (TextView) ViewHolder.get(view, R.id.lxwd_tv);

        // Final so the click handlers can capture the item of this position; all three handlers
        // are attached again on every bind, so a recycled row acts on its current item.
        final CustomerService customerService = mList.get(position);
        Picasso.with(context)
                .load(DranevoUtil.getWebImgurl(customerService.imageurl))
                .placeholder(R.mipmap.zwt1_1).fit().centerCrop()
                .into(mIconIv);
        mNameTv.setText(StringUtil.removeNull(customerService.name));
        mAddressTv.setText(StringUtil.removeNull(customerService.address));
        // Distance is shown as stored with KM appended, with no unit conversion.
        mDistanceTv.setText(StringUtil.removeNull(customerService.distance) + "KM");

        mDistanceTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,
                        NavigationMapActivity.class);
                Bundle bundle = new Bundle();
                // Carries coordinates, address and name of the outlet to the map screen.
                PlaceDescription placeDescription = new PlaceDescription();
                placeDescription.setLat(customerService.lat);
                placeDescription.setLng(customerService.lng);
                placeDescription.setSpecificAddress(StringUtil
                        .removeNull(customerService.address));
                placeDescription.setName(StringUtil.removeNull(customerService.name));
                // Stored under the key placeDescription, which the receiving activity must read
                // with the same key.
                bundle.putParcelable("placeDescription", placeDescription);
                intent.putExtras(bundle);
                // Started from the adapter's context, so it needs a context able to start
                // activities.
                context.startActivity(intent);
            }
        });
        mLjblTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AppModule app = new AppModule();
                // The module code OnlineCard is the only field set; RouteManager decides where it
                // leads.
                app.moduleCd = "OnlineCard";
                RouteManager.getInstance().route(app, context);
            }
        });
        mLxwdTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Hyphens are removed before the number is handed over, so 12-34 arrives as 1234.
                if (callPhoneListener != null)
                    callPhoneListener
                            .onClick(StringUtil
                                    .removeNull(customerService.callno).replace(
                                            "-", ""));
            }
        });

        return view;
    }

    // 点击事件
    public void setOnCallPhoneListener(OnCallPhoneListener l) {
        callPhoneListener = l;
    }

    // 电话监听器
    public interface OnCallPhoneListener {
        /**
         * Receives the outlet's number with hyphens already removed.
         */
        public void onClick(String tel);
    }

}
