/*
 * Runs keyword searches and keeps the label lists beside them current. onCreate wires the views
 * and listeners, then loads the hot keywords and the history in two independent requests, whose
 * replies may arrive in either order. Every search path ends in search: the button, the keyboard's
 * search key, and a tap on either label list. search hands the keyword to the commodity list and
 * moves it to the front of the local history. Emptying the history goes to the server and then
 * reloads it.
 */
package com.dranevo.etc.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.donkingliang.labels.LabelsView;
import com.dranevo.etc.R;
import com.dranevo.etc.base.BaseActivity;
import com.dranevo.etc.bean.ResultBean;
import com.dranevo.etc.bean.StatusWordColor;
import com.dranevo.etc.config.DataInfaceConfig;
import com.dranevo.etc.listener.NoDoubleClickListener;
import com.dranevo.etc.mallwidget.MallListView;
import com.dranevo.etc.utils.DranevoUtil;
import com.dranevo.etc.utils.StringUtil;
import com.dranevo.etc.volley.VolleyResult;
import com.dranevo.etc.volley.VolleyUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Commodity search: the hot keywords and the user's own search history as labels (a tap searches
 * that word), a search box, and the results in a MallListView fed by searchCommodities. The server
 * keeps each search in the history, so the history is read again after a search; the bin empties it.
 * Opened from the mall page's search box, with no extras.
 */
public class MallSearchActivity extends BaseActivity {

    ImageView titleBackImg;
    TextView titleText;
    LabelsView tagLabels;
    LabelsView historyTaglabels;
    ImageView deleteIv;
    LinearLayout searchLy;
    EditText searchEt;
    TextView searchTv;
    MallListView mallListView;

    /**
     * Hot keywords from the server, replaced whole on each load.
     */
    List<String> hotList = new ArrayList<>();
    /**
     * History as shown. It is reloaded from the server and also edited locally by search.
     */
    List<String> historyList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_search);
        ButterKnife.bind(this);
        initView();
        bindListener();
        listHotSearchKeys();
        listSearchHistories();
    }

    private void initView() {
        setStatusBarWordColor(StatusWordColor.wBlack);
        titleText.setText("搜索");
        // The list view fetches from this endpoint with the parameters set in search.
        mallListView.setCallFunName(DataInfaceConfig.getInstance().searchCommodities);
        // Hidden until the first search, so only the labels show at first.
        mallListView.setVisibility(View.GONE);
    }

    private void bindListener() {
        back(titleBackImg);
        searchTv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                search(searchEt.getText().toString());
            }
        });
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(searchEt.getText().toString());
                    // Returning true consumes the search key; other actions keep their default
                    // handling.
                    return true;
                }
                return false;
            }
        });
        // One listener serves both label lists. It also writes the word into the box, so the box
        // matches the results shown.
        LabelsView.OnLabelClickListener labelSearch = new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {
                searchEt.setText(StringUtil.removeNull(data));
                search(StringUtil.removeNull(data));
            }
        };
        tagLabels.setOnLabelClickListener(labelSearch);
        historyTaglabels.setOnLabelClickListener(labelSearch);
        deleteIv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                deleteSearchHistories();
            }
        });
    }

    /** Shows the first page of commodities matching the keyword; a blank keyword searches nothing. */
    private void search(String keyword) {
        // Surrounding spaces are trimmed, so a keyword of only spaces is refused.
        String name = StringUtil.removeNull(keyword).trim();
        if (name.equals("")) {
            DranevoUtil.showToast(context, "请输入搜索关键词");
            return;
        }
        mallListView.setParam(name, "", 1);
        mallListView.setVisibility(View.VISIBLE);
        // Parameters are set before refreshData, so the new request carries this keyword.
        mallListView.refreshData();
        // The server keeps the word in the history as it searches; the labels show it at once,
        // newest first, as the next visit reads them back.
        historyList.remove(name);
        historyList.add(0, name);
        historyTaglabels.setLabels(historyList);
        // There is now at least one word, so the bin shows even if the history was empty before.
        deleteIv.setVisibility(View.VISIBLE);
    }

    /* 热门搜索 */
    private void listHotSearchKeys() {
        VolleyUtil.volleyGet(new HashMap<String, String>(), DataInfaceConfig.getInstance().listHotSearchKeys, "listHotSearchKeys", new VolleyResult() {
            @Override
            public void onSuccess(String response) {
                ResultBean bean = JSON.parseObject(response, ResultBean.class);
                if (DranevoUtil.checkResultBeanOnly200(bean)) {
                    hotList.clear();
                    List<String> keys = JSON.parseArray(bean.result, String.class);
                    // A null list leaves the hot labels empty.
                    if (keys != null) hotList.addAll(keys);
                    tagLabels.setLabels(hotList);
                } else {
                    DranevoUtil.showToast(context, StringUtil.removeNull(bean.message));
                }
            }

            @Override
            public void onFail(VolleyError error) {
            }
        });
    }

    /* 历史搜索 */
    private void listSearchHistories() {
        VolleyUtil.volleyGet(new HashMap<String, String>(), DataInfaceConfig.getInstance().listSearchHistories, "listSearchHistories", new VolleyResult() {
            @Override
            public void onSuccess(String response) {
                ResultBean bean = JSON.parseObject(response, ResultBean.class);
                // Unlike the hot keywords, a refused history reply shows no message and leaves the
                // labels as they were.
                if (DranevoUtil.checkResultBeanOnly200(bean)) {
                    historyList.clear();
                    List<String> keys = JSON.parseArray(bean.result, String.class);
                    if (keys != null) historyList.addAll(keys);
                    historyTaglabels.setLabels(historyList);
                    // The bin shows only while there is history to delete.
                    deleteIv.setVisibility(historyList.size() > 0 ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public void onFail(VolleyError error) {
            }
        });
    }

    /* 删除历史搜索 */
    private void deleteSearchHistories() {
        // The request carries no parameters.
        Map<String, String> map = new HashMap<>();
        VolleyUtil.volleyPost(map, DataInfaceConfig.getInstance().deleteSearchHistories, "deleteSearchHistories", new VolleyResult() {
            @Override
            public void onSuccess(String response) {
                ResultBean bean = JSON.parseObject(response, ResultBean.class);
                if (DranevoUtil.checkResultBeanOnly200(bean)) {
                    // Reloading, rather than clearing locally, shows what the server now holds; an
                    // empty reply also hides the bin.
                    listSearchHistories();
                } else {
                    DranevoUtil.showToast(context, StringUtil.removeNull(bean.message));
                }
            }

            @Override
            public void onFail(VolleyError error) {
            }
        });
    }
}
