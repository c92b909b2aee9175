/*
 * Grid of icon-only home shortcuts. init stores the caller's list and wraps it in the inner
 * ItemAdapter. getView shows either a local icon chosen by module code or an image loaded from a
 * URL, and hides placeholder cells. A tap on a clickable icon converts the item to an AppModule
 * and hands it to RouteManager. onMeasure makes the grid measure at full height so every row shows
 * inside its parent.
 */
package com.dranevo.etc.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.dranevo.etc.R;
import com.dranevo.etc.bean.AppModule;
import com.dranevo.etc.bean.HomePageItem;
import com.dranevo.etc.route.RouteManager;
import com.dranevo.etc.utils.StringUtil;
import com.dranevo.etc.utils.ViewHolder;
import com.dranevo.etc.utils.DranevoUtil;

import java.util.List;

public class HomeConsultView extends GridView {

    List<HomePageItem> mList;

    ItemAdapter mAdapter;

    Context context;

    public HomeConsultView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
    }

    public HomeConsultView(Context context) {
        super(context);

        this.context = context;
    }

    public HomeConsultView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;
    }

    public void init(List<HomePageItem> mList) {

        this.mList = mList;

        mAdapter = new ItemAdapter(context, this.mList);
        setAdapter(mAdapter);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // The two top bits of a MeasureSpec hold the mode, so MAX_VALUE >> 2 is the largest size
        // that fits. AT_MOST with it lets the grid report the height of all rows instead of
        // scrolling.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);

    }

    /**
     * 设置图片
     */
    private void setIcon(String name, ImageView imageView) {
        // "Faq" sets no image, so the ImageView keeps whatever it showed before, which may be a
        // previous item's icon on a reused cell. Unknown codes get the default zwt2_1 image.
        switch (name) {
            case "Faq":
                break;

            case "CustomerService":
                imageView.setImageResource(R.mipmap.link_zxkf);
                break;

            case "MaterialAdd":
                imageView.setImageResource(R.mipmap.link_tssl);
                break;

            case "ServiceNetwork":
               // 服务网点
                imageView.setImageResource(R.mipmap.link_fwwd_new);
                break;

            default:
                imageView.setImageResource(R.mipmap.zwt2_1);
                break;
        }
    }

    /**
     * Holds the same list instance passed to init; it does not copy it.
     */
    class ItemAdapter extends BaseAdapter {

        private List<HomePageItem> mList;

        private Context mContext;

        public ItemAdapter (Context context, List<HomePageItem> mList)
        {
            this.mContext = context;
            this.mList = mList;
        }

        @Override
        public int getCount() {

            return mList.size();
        }

        @Override
        public Object getItem(int id) {

            return mList.get(id);
        }

        @Override
        public long getItemId(int id) {

            return id;
        }

        @Override
        public View getView(int id, View v, ViewGroup p) {
            View view;
            // Inflates a new cell only when there is no view to reuse; otherwise the old cell is
            // rebound.
            if (v == null) {
                LayoutInflater inflater = (LayoutInflater) p.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(R.layout.adapter_home_consult_item, p, false);
            }
            else{
                view = v;
            }

            final ImageView icon = (ImageView)ViewHolder.get(view, R.id.icon_iv);

            final HomePageItem hpi = mList.get(id);
            // An empty or null imgUrl selects a local icon by module code; otherwise the URL is
            // loaded with zwt2_1 as the fallback image.
            if (StringUtil.removeNull(hpi.imgUrl).equals("")) {
                setIcon(StringUtil.removeNull(hpi.moduleCd), icon);
            } else {

                DranevoUtil.setDrawable(hpi.imgUrl, R.mipmap.zwt2_1, icon, context);

            }
            // INVISIBLE, not GONE, so padding placeholders still take up a grid cell and keep the
            // columns aligned.
            if (hpi.isPlaceholder) {
                icon.setVisibility(View.INVISIBLE);
            } else {
                icon.setVisibility(View.VISIBLE);
            }

            icon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (hpi.clickable) {
                        // The JSON round trip copies fields with matching names from the
                        // HomePageItem into a new AppModule for routing.
                        AppModule item = JSON.parseObject(JSON.toJSONString(hpi), AppModule.class);
                        RouteManager.getInstance().route(item, mContext);
                    }
                }

            });
            return view;
        }
    }
}
