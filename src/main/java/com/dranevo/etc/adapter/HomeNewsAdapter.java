/*
 * Shows home-page news rows from a list of HomePageItem. Each bind writes the title and loads the
 * item's image through DranevoUtil with a local placeholder. When bizInfo is present, it also
 * writes a relative publish time and a comment count. Tapping the row opens NewsDetailActivity
 * with the item's refId under the senseId extra.
 */
package com.dranevo.etc.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranevo.etc.R;
import com.dranevo.etc.activity.NewsDetailActivity;
import com.dranevo.etc.bean.HomePageItem;
import com.dranevo.etc.listener.NoDoubleClickListener;
import com.dranevo.etc.utils.StringUtil;
import com.dranevo.etc.utils.ViewHolder;
import com.dranevo.etc.utils.DranevoUtil;
import com.dranevo.etc.widget.RoundAngleImageView;
import com.ralravel.utils.DateRelativeDisplayUtils;

import java.util.List;

//首页资讯列表adapter
public class HomeNewsAdapter extends BaseAdapter {
    private Context mContext;
    private List<HomePageItem> mList;

    public HomeNewsAdapter(Context context, List<HomePageItem> list) {
        this.mContext = context;
        this.mList = list;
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
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) viewGroup.getContext().getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);

            view = inflater.inflate(R.layout.adapter_news_sense, viewGroup, false);
        }
        LinearLayout item_ly = ViewHolder.get(view, R.id.item_ly);
        TextView name_tv = ViewHolder.get(view, R.id.name_tv);
        TextView time_tv = ViewHolder.get(view, R.id.time_tv);
        TextView comments_tv = ViewHolder.get(view, R.id.comments_tv);
        RoundAngleImageView icon_iv = ViewHolder.get(view, R.id.icon_iv);

        final HomePageItem homePageItem = mList.get(i);
        name_tv.setText(StringUtil.removeNull(homePageItem.title));
        // The raw imgUrl goes through getWebImgurl first, and setDrawable then loads the result
        // into the rounded view with the given placeholder resource.
        DranevoUtil.setDrawable(
                DranevoUtil.getWebImgurl(homePageItem.imgUrl),
                R.mipmap.zwt2_1,
                icon_iv,
                mContext
        );
        // The time and comment count come only from bizInfo; without it, this bind leaves both
        // views as they were.
        if (homePageItem.bizInfo != null) {
            time_tv.setText(DateRelativeDisplayUtils.getRelativeDisplayText(homePageItem.bizInfo.newsPublishTime));
            // The count is joined to a fixed suffix, so 12 gives 12条评论.
            comments_tv.setText(homePageItem.bizInfo.commentCnt + "条评论");
        }
        item_ly.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(final View v) {
                //资讯详情
                Intent intent1 = new Intent(mContext, NewsDetailActivity.class);
                // refId is read at tap time from the item captured for this bind.
                intent1.putExtra("senseId", homePageItem.refId);
                mContext.startActivity(intent1);
            }
        });
        return view;
    }
}
