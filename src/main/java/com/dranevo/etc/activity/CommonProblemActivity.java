/*
 * Shows a searchable list of common questions and opens the one that is tapped. onCreate binds the
 * views, sets the title and the "pc" mode, attaches the adapter and loads the first results, then
 * wires the back and search buttons. Each load sends the keyword and type, replaces the list
 * contents on success and switches between the list and the no-data text. Tapping a row opens that
 * item's page URL in WebViewActivity.
 */
package com.dranevo.etc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dranevo.etc.MyApplication;
import com.dranevo.etc.R;
import com.dranevo.etc.adapter.CommonProblemAdapter;
import com.dranevo.etc.base.BaseActivity;
import com.dranevo.etc.bean.CommonProblem;
import com.dranevo.etc.bean.ResultBean;
import com.dranevo.etc.config.DataInfaceConfig;
import com.dranevo.etc.utils.StringUtil;
import com.dranevo.etc.utils.DranevoUtil;
import com.dranevo.etc.volley.VolleyResult;
import com.dranevo.etc.volley.VolleyUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 常见问题
 */
public class CommonProblemActivity extends BaseActivity {

    /**
     * This instance is handed to the adapter; loads refill it in place with clear and addAll, then
     * call notifyDataSetChanged.
     */
    List<CommonProblem> list = new ArrayList<>();
    CommonProblemAdapter mAdapter;

    @BindView(R.id.base_head_rl)
    RelativeLayout title_include;
    @BindView(R.id.title_back_img)
    ImageView title_back_img;
    @BindView(R.id.title_text)
    TextView title_text;
    @BindView(R.id.keyword)
    EditText keyword;
    @BindView(R.id.search)
    ImageView search;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.ndata_tv)
    TextView ndata_tv;
    /**
     * Sent as the "type" parameter; it stays "0" unless the screen is opened with origin "pc",
     * which changes it to "2".
     */
    String type = "0";
    String origin = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listinfo);
        ButterKnife.bind(this);
        initView();
        initOther();
        bindListener();
    }

    private void initView() {
        title_text.setText("常见问题");
        // Pull-to-refresh and load-more are both turned off, so the refresh layout only has its
        // animations ended after a load.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableRefresh(false);

        // The extra is null when the caller does not set it, which is why it goes through
        // StringUtil.removeNull before the comparison.
        origin = getIntent().getStringExtra("origin");
        if (StringUtil.removeNull(origin).equals("pc")) {
            // In "pc" mode the header bar, including its back button, is hidden.
            title_include.setVisibility(View.GONE);
            type = "2";
        }
    }

    private void initOther() {
        mAdapter = new CommonProblemAdapter(this, list);
        listview.setAdapter(mAdapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row is read through the adapter at the tapped position and cast to
                // CommonProblem; its pageurl becomes the web page to open.
                CommonProblem item = (CommonProblem) mAdapter.getItem(position);
                Intent intent = new Intent(CommonProblemActivity.this, WebViewActivity.class);
                intent.putExtra("url", item.pageurl);
                intent.putExtra("title", "常见问题");
                intent.putExtra("isLocalBack", true);
                intent.putExtra("isShare", true);
                startActivity(intent);
            }
        });
        // The first load runs after the adapter is attached, so the rows can show as soon as the
        // response arrives.
        getFaqList();
    }

    private void bindListener() {
        title_back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Search repeats the same request with the current keyword text; there is no
                // paging, so the whole result replaces the list.
                getFaqList();
            }
        });
    }

    //常见问题列表
    private void getFaqList() {
        Map<String, String> params = new HashMap<>();
        // The keyword is read from the input box each time the request is built.
        params.put("keyword", StringUtil.removeNull(keyword.getText()));
        params.put("type", type);
        // The loading dialog is hidden in both onSuccess and onFail.
        MyApplication.showDialog(context, "");
        VolleyUtil.volleyGet(params, DataInfaceConfig.getInstance().getFaqList, "getFaqList", new VolleyResult() {
            @Override
            public void onSuccess(String result) {
                MyApplication.hideDialog();
                ResultBean bean = JSON.parseObject(result, ResultBean.class);
                if (DranevoUtil.checkResultBean(bean)) {
                    List<CommonProblem> tempList = JSON.parseArray(bean.result, CommonProblem.class);
                    // If the result does not parse to a list, the old rows stay, and the
                    // visibility check below still runs against them.
                    if (tempList != null) {
                        list.clear();
                        list.addAll(tempList);
                        mAdapter.notifyDataSetChanged();
                    }

                    // An empty result hides the list and shows ndata_tv instead.
                    if (list != null && list.size() > 0) {
                        listview.setVisibility(View.VISIBLE);
                        ndata_tv.setVisibility(View.GONE);
                    } else {
                        listview.setVisibility(View.GONE);
                        ndata_tv.setVisibility(View.VISIBLE);
                    }
                }
                refreshLayout.finishLoadMore(0);
                refreshLayout.finishRefresh(0);
            }

            @Override
            public void onFail(VolleyError error) {
                // On failure only the dialog is closed; the list and the visibility of its views
                // stay as they were.
                MyApplication.hideDialog();
            }
        });
    }
}
