/*
 * Pages customer service outlets in a ViewPager, one page per item, each with the same picture,
 * text and three tap actions as the list rows: map navigation, the OnlineCard route, and a phone
 * callback. instantiateItem builds a new page every time, adds it to the container and returns the
 * view itself as the page key. destroyItem removes that view, and getItemPosition makes the pager
 * rebuild all pages after a data change.
 */
package com.dranevo.etc.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义网络适配器
 *
 */
public class CustomServiceVPAdapter extends PagerAdapter {
    List<CustomerService> mList = new ArrayList<>();
    Context context;
    List<View> mViews = new ArrayList<>();
    /**
     * Optional; while null, tapping the lxwd text does nothing.
     */
    private OnCallPhoneListener callPhoneListener = null;

    public CustomServiceVPAdapter(Context context, List<CustomerService> list) {
        this.context = context;
        this.mList = list;
        for (int i = 0; i < mList.size(); i++) {
            mViews.add(null);
        }

    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);

    }

    @Override
    public View instantiateItem(ViewGroup container, int position) {
        View view;
        LayoutInflater inflater = (LayoutInflater) container.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, then attached to the container once binding is done.
        view = inflater.inflate(R.layout.adapter_custom_service_vp, null);
        ImageView mIconIv = (ImageView) ViewHolder.get(view, R.id.icon_iv);
        TextView mNameTv = (TextView) ViewHolder.get(view, R.id.name_tv);
        TextView mAddressTv = (TextView) ViewHolder.get(view, R.id.address_tv);
        TextView mDistanceTv = (TextView) ViewHolder.get(view,
                R.id.distance_tv);
        TextView mLjblTv = (TextView) ViewHolder.get(view, R.id.ljbl_tv);
        TextView mLxwdTv = (TextView) ViewHolder.get(view, R.id.lxwd_tv);

        // Final so the handlers below act on this page's own item.
        final CustomerService customerService = mList.get(position);

        Picasso.with(context)
                .load(DranevoUtil.getWebImgurl(customerService.imageurl))
                .placeholder(R.mipmap.zwt1_1).fit().centerCrop()
                .into(mIconIv);
        mNameTv.setText(StringUtil.removeNull(customerService.name));
        mAddressTv.setText(StringUtil.removeNull(customerService.address));
        mDistanceTv.setText(StringUtil.removeNull(customerService.distance) + "KM");

        mDistanceTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,
                        NavigationMapActivity.class);
                Bundle bundle = new Bundle();
                // The map screen gets this outlet's coordinates, address and name under the key
                // placeDescription.
                PlaceDescription placeDescription = new PlaceDescription();
                placeDescription.setLat(customerService.lat);
                placeDescription.setLng(customerService.lng);
                placeDescription.setSpecificAddress(StringUtil
                        .removeNull(customerService.address));
                placeDescription.setName(StringUtil.removeNull(customerService.name));
                bundle.putParcelable("placeDescription", placeDescription);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        mLjblTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                AppModule app = new AppModule();
                app.moduleCd = "OnlineCard";
                RouteManager.getInstance().route(app, context);
            }
        });
        mLxwdTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The number reaches the listener with hyphens removed.
                if (callPhoneListener != null)
                    callPhoneListener
                            .onClick(StringUtil
                                    .removeNull(customerService.callno).replace(
                                            "-", ""));
            }
        });
        // The page must be added to the container here, because destroyItem removes the same view
        // later.
        container.addView(view);

        // The view itself is the key object, which isViewFromObject relies on.
        return view;
    }

    // 点击事件
    public void setOnCallPhoneListener(OnCallPhoneListener l) {
        callPhoneListener = l;
    }

    // 电话监听器
    public interface OnCallPhoneListener {
        void onClick(String tel);
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // Identity check, valid because instantiateItem returns the page view as its key.
        return arg0 == arg1;
    }

    @Override
    public int getItemPosition(Object object) {
        // Marks every page as no longer in place, so the pager destroys and rebuilds them all
        // after notifyDataSetChanged.
        return POSITION_NONE;
    }

}
