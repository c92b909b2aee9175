/*
 * Screen for choosing a vehicle, reading its cars from a JSON array passed as the "json" intent
 * extra. onCreate binds the views, sets the title, parses the extra into mList and wires the back
 * button. The refresh layout's refresh and load-more states end at once, since the data arrives
 * complete with the intent. SelectCarAdapter is a BaseAdapter over the Car list given to its
 * constructor.
 */
package com.dranevo.etc.faultreport;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dranevo.etc.R;
import com.dranevo.etc.base.BaseActivity;
import com.dranevo.etc.bean.Car;
import com.dranevo.etc.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class SelectCarActivity extends BaseActivity {
    @BindView(R.id.title_back_img)
    ImageView title_back_img;
    @BindView(R.id.title_text)
    TextView textView;

    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.nodata_tv)
    TextView nodata_tv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Holds the parsed cars; initData replaces its contents, not the list object.
     */
    List<Car> mList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cardinfo);
        ButterKnife.bind(this);
        initView();
        initData();
        bindListener();
    }

    private void initView() {
        textView.setText("选择车辆");

    }

    private void initData() {
        // A missing extra becomes an empty string, so nothing is parsed and the refresh states are
        // left as they are.
        String json = StringUtil.removeNull(getIntent().getStringExtra("json"));
        if (!json.equals("")) {
            // A null result from fastjson leaves mList unchanged.
            List<Car> cars = JSON.parseArray(json, Car.class);
            if (cars != null) {
                mList.clear();
                mList.addAll(cars);
            }
            // A delay of 0 ends the refresh and load-more states at once.
            refreshLayout.finishRefresh(0);
            refreshLayout.finishLoadMore(0);
        }
    }

    private void bindListener() {
        title_back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    class SelectCarAdapter extends BaseAdapter {
        private List<Car> mList;

        public SelectCarAdapter(List<Car> mList) {
            this.mList = mList;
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
            // Item ids are just positions, so they do not follow an item if the list changes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // An inflater is obtained only when no recycled view is passed; convertView is
            // returned as it was given.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            }
            return convertView;
        }
    }
}
