/*
 * Grid of labeled home menu shortcuts. init stores the caller's list in the inner ItemAdapter.
 * Each cell shows an icon, either local by module code or loaded with Picasso, plus the item
 * title, and placeholder cells are hidden. A tap on a clickable cell clears its isShowRp flag. It
 * then opens AllMenuActivity for module code "ALL", or routes a converted AppModule through
 * RouteManager. onMeasure expands the height so all rows are shown.
 */
package com.dranevo.etc.custom;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.squareup.picasso.Picasso;
import com.dranevo.etc.R;
import com.dranevo.etc.activity.AllMenuActivity;
import com.dranevo.etc.bean.AppModule;
import com.dranevo.etc.bean.HomePageItem;
import com.dranevo.etc.listener.NoDoubleClickListener;
import com.dranevo.etc.route.RouteManager;
import com.dranevo.etc.utils.StringUtil;
import com.dranevo.etc.utils.ViewHolder;
import com.dranevo.etc.utils.DranevoUtil;

import java.util.List;

public class HomeGridView extends GridView {

    List<HomePageItem> mList;

    ItemAdapter mAdapter;

    Context context;

    public HomeGridView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
    }

    public HomeGridView(Context context) {
        super(context);

        this.context = context;
    }

    public HomeGridView(Context context, AttributeSet attrs, int defStyleAttr) {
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
        // MAX_VALUE >> 2 is the largest size that fits beside the two mode bits of a MeasureSpec;
        // AT_MOST with it makes the grid take the height of all its rows instead of scrolling.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);

    }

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
            // A null convert view means a new cell must be inflated; otherwise the recycled cell
            // is rebound with this position's data.
            if (v == null) {
                LayoutInflater inflater = (LayoutInflater) p.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(R.layout.adapter_home_item, p, false);
            }
            else{
                view = v;
            }

            final LinearLayout itemLy = (LinearLayout)ViewHolder.get(view, R.id.item_ly);

            ImageView icon = (ImageView)ViewHolder.get(view, R.id.icon_iv);

            TextView label = (TextView)ViewHolder.get(view, R.id.label_tv);

            final HomePageItem hpi = mList.get(id);
            // An empty or null imgUrl uses the local icon for the module code.
            if (StringUtil.removeNull(hpi.imgUrl).equals("")) {
                DranevoUtil.setIcon(StringUtil.removeNull(hpi.moduleCd), icon);
            } else {
                // If building or starting the Picasso request throws, the cell falls back to the
                // local icon for the module code.
                try {
                    Picasso.with(mContext)
                            .load(hpi.imgUrl)
                            .fit()
                            .centerCrop()
                            .into(icon);
                } catch (Exception e) {
                    DranevoUtil.setIcon(StringUtil.removeNull(hpi.moduleCd), icon);
                }
            }

            // A null title shows as empty text.
            label.setText(StringUtil.removeNull(hpi.title));

            // INVISIBLE keeps the cell's space so placeholders pad the grid without shifting other
            // items.
            if (hpi.isPlaceholder) {
                itemLy.setVisibility(View.INVISIBLE);
            } else {
                itemLy.setVisibility(View.VISIBLE);
            }

            // The handler is onNoDoubleClick of NoDoubleClickListener, not onClick.
            itemLy.setOnClickListener(new NoDoubleClickListener() {

                @Override
                public void onNoDoubleClick(View v) {
                    if (hpi.clickable) {
                        // Changes the item object itself, which is shared with the caller's list,
                        // so the change persists beyond this cell.
                        hpi.isShowRp = false;
                        String moduleCd = StringUtil.removeNull(hpi.moduleCd);
                        // "ALL" opens the full menu screen directly instead of going through
                        // RouteManager.
                        if (moduleCd.equals("ALL")) {
                            Intent intent = new Intent(context, AllMenuActivity.class);
                            context.startActivity(intent);
                        } else {
                            // Copies fields with matching names into a new AppModule through a
                            // JSON round trip.
                            AppModule item = JSON.parseObject(JSON.toJSONString(hpi), AppModule.class);
                            RouteManager.getInstance().route(item, mContext);
                        }
                    }
                }
            });
            return view;
        }
    }
}
