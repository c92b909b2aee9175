/*
 * Lists the ETC card's transaction records, which EtcCheckActivity passes as a JSON array in the
 * "json" extra. onCreate binds the views, sets the title and disables both refresh gestures. It
 * then fills the list or shows the no-data text, and the back arrow finishes the screen.
 */
package com.dranevo.etc.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dranevo.etc.R;
import com.dranevo.etc.adapter.EtcCheckAdapter;
import com.dranevo.etc.base.BaseActivity;
import com.dranevo.etc.recharge.bean.EtcCardRecord;
import com.dranevo.etc.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class EtcCheckListActivity extends BaseActivity {

    @BindView(R.id.title_back_img)
    ImageView title_back_img;
    @BindView(R.id.title_text)
    TextView textView;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.nodata_tv)
    TextView nodataTv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    String json = "";
    List<EtcCardRecord> rList = new ArrayList<EtcCardRecord>();
    EtcCheckAdapter etcCheckAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_etc_list_check);
        ButterKnife.bind(this);

        initView();
        initData();
        bindListener();
    }

    private void initView() {
        textView.setText("交易记录");
        // Pull-to-refresh and load-more are both off because the records arrive all at once in the
        // Intent and there is nothing to fetch.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
    }

    private void initData() {
        // removeNull turns a missing extra into an empty string, which selects the no-data branch.
        json = StringUtil.removeNull(getIntent().getStringExtra("json"));

        if (!json.equals("")) {
            rList.clear();
            listview.setVisibility(View.VISIBLE);
            nodataTv.setVisibility(View.GONE);
            // The parsed list replaces rList rather than filling it, so the clear above only
            // empties the initial list. An empty JSON array "[]" still takes this branch and shows
            // an empty list instead of the no-data text.
            rList = JSON.parseArray(json, EtcCardRecord.class);
            etcCheckAdapter = new EtcCheckAdapter(context, rList);
            listview.setAdapter(etcCheckAdapter);
        } else {
            listview.setVisibility(View.GONE);
            nodataTv.setVisibility(View.VISIBLE);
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
}
