/*
 * Searches news items by keyword and keeps a history of up to ten keywords. The history is read
 * from shared preferences as a JSON array at start, shown as clickable labels, and rewritten on
 * each search or clear. Typing enables the search button, and clearing the text returns to the
 * history panel. The button, label clicks and pull-to-refresh all run the keyword request, whose
 * pages reach the adapter's list through setData, while load-more follows the saved next-page
 * path.
 */
package com.dranevo.etc.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.donkingliang.labels.LabelsView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.dranevo.etc.R;
import com.dranevo.etc.adapter.NewsSenseAdapter;
import com.dranevo.etc.base.BaseActivity;
import com.dranevo.etc.utils.StringUtil;
import com.dranevo.etc.utils.DranevoUtil;
import com.ralravel.config.ZingHttpClientConfig;
import com.ralravel.model.protobuf.composite.nano.Sense;
import com.ralravel.model.protobuf.response.nano.ZingResponse;
import com.ralravel.utils.FormatDataUtil;
import com.ralravel.utils.http.BaseSubscriber;
import com.ralravel.utils.http.HttpUtils;
import com.ralravel.utils.http.RestClient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.ResponseBody;

public class NewsSearchActivity extends BaseActivity {
    @BindView(R.id.title_back_img)
    ImageView titleBackImg;
    @BindView(R.id.search_et)
    EditText searchEt;
    @BindView(R.id.search_tv)
    TextView searchTv;
    @BindView(R.id.search_ly)
    LinearLayout searchLy;
    @BindView(R.id.delete_iv)
    ImageView deleteIv;
    @BindView(R.id.history_tag_labels)
    LabelsView historyTagLabels;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.nodata_tv)
    TextView nodataTv;

    /**
     * Search keywords in insertion order, oldest first; search caps the list at ten entries and
     * keeps repeated keywords as separate entries.
     */
    List<String> historyList = new ArrayList<>();
    /**
     * True only while the search box holds text; the search button ignores clicks otherwise.
     */
    boolean isClick = false;
    /**
     * Result rows shared by reference with mAdapter and changed in place.
     */
    List<Sense> list = new ArrayList<>();
    String nextPageUrl = "";

    InputMethodManager imm;
    SharedPreferences setting;

    NewsSenseAdapter mAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_search);
        ButterKnife.bind(this);
        initView();
        initData();
        bindListener();
    }


    private void initView() {
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        setting = getSharedPreferences("dranevo_etc", 0);
        searchEt.setHint("请输入资讯标题关键字");

        try {
            String json = setting.getString("NEWS_SEARCH_JSON", "");
            // An empty stored value is skipped, leaving the empty list, while a stored [] has
            // length 2 and parses to an empty list. Any parse failure also falls back to an empty
            // list.
            if (json.length() > 1)
                historyList = JSON.parseArray(json, String.class);
        } catch (Exception e) {
            historyList = new ArrayList<>();
        }
        historyTagLabels.setLabels(historyList);

    }

    private void initData() {
        mAdapter = new NewsSenseAdapter(context, list);
        listview.setAdapter(mAdapter);
    }

    private void bindListener() {
        back(titleBackImg);
        deleteIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteSearchHistories();
            }
        });
        searchTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks while the box is empty do nothing, so the blank-keyword toast in search
                // is never reached from this path.
                if (isClick) {
                    search(StringUtil.removeNull(searchEt.getText().toString()));
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0); //隐藏软键盘
                }
            }
        });
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any non-empty text highlights and enables the button; emptying the box greys it
                // out and swaps the results panel back to the history panel.
                if (editable.toString().length() > 0) {
                    searchTv.setTextColor(Color.parseColor("#2470F2"));
                    isClick = true;
                } else {
                    searchTv.setTextColor(Color.parseColor("#a4a9b0"));
                    isClick = false;
                    searchLy.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                }
            }
        });

        historyTagLabels.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {
                // Fills the box first, which enables the button through the watcher, then searches
                // the same keyword, which adds it to history again.
                searchEt.setText(StringUtil.removeNull(historyList.get(position)));
                search(StringUtil.removeNull(historyList.get(position)));
            }
        });

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Re-runs the search with the current text, then builds a fresh adapter over the
                // same list and attaches it to the list view.
                search(StringUtil.removeNull(searchEt.getText().toString()));
                initData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                nextPage();
            }
        });


    }

    /**
     * 根据用户输入的关键字进行搜索
     */
    private void search(String keyword) {
        // Blank keywords stop here with a toast, before the panels switch or the history changes.
        if (StringUtil.removeNull(keyword).length() < 1) {
            DranevoUtil.showToast(context, "搜索关键字不能为空");
            return;
        }
        searchLy.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.VISIBLE);

        // With ten entries stored, the oldest at index 0 is dropped before appending, so an
        // eleventh search leaves searches two through eleven.
        if (historyList.size() >= 10) {
            historyList.remove(0);
        }
        historyList.add(keyword);
        historyTagLabels.setLabels(historyList);
        // apply writes in the background; the JSON array replaces the whole stored history each
        // time.
        SharedPreferences.Editor ed = getSharedPreferences("dranevo_etc", 0).edit();
        ed.putString("NEWS_SEARCH_JSON", JSON.toJSONString(historyList));
        ed.apply();

        // The refresh indicator is finished when the request completes or fails.
        list.clear();
        mAdapter.notifyDataSetChanged();
        // Results are appended to the list cleared just above, and on success the response's next
        // path is saved for load-more.
        HttpUtils.execute(RestClient.getApiService(1).searchSenseListByKeyWord(keyword), new BaseSubscriber<ResponseBody>(context, false) {
            @Override
            public void onNext(ResponseBody responseBody) {
                setData(responseBody);
            }

            @Override
            public void onCompleted() {
                System.out.println("=========onCompleted========");
                refreshLayout.finishRefresh();
            }

            @Override
            public void onError(Throwable throwable) {
                System.out.println("=========onError========" + throwable.getMessage());
                refreshLayout.finishRefresh();
                DranevoUtil.showToast(context, "搜索失败，请稍后重试");
            }
        });


    }

    /**
     * 请求下一页
     */
    private void nextPage() {
        // An empty next path means the last page was reached; the load-more state is finished
        // without a request.
        if (nextPageUrl.equals("")) {
            DranevoUtil.showToast(context, "没有更多了!");
            refreshLayout.finishLoadMore();
            return;
        }
        HttpUtils.execute(RestClient.getApiService(1).getNextPageList(ZingHttpClientConfig.SERVER_URL + nextPageUrl),
                new BaseSubscriber<ResponseBody>(context, false) {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        setData(responseBody);
                    }

                    @Override
                    public void onCompleted() {
                        refreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        refreshLayout.finishLoadMore();
                    }
                });
    }


    /**
     * 删除搜索记录的历史纪录
     */
    private void deleteSearchHistories() {
        historyList.clear();
        SharedPreferences.Editor ed = getSharedPreferences("dranevo_etc", 0).edit();
        // Stores an empty JSON array, which initView reads back as an empty history on the next
        // start.
        ed.putString("NEWS_SEARCH_JSON", JSON.toJSONString(historyList));
        ed.apply();
        historyTagLabels.setLabels(historyList);
    }


    /**
     * 拿到数据转换为实体
     *
     * @param responseBody 请求返回的值
     */
    private void setData(ResponseBody responseBody) {
        ZingResponse response = FormatDataUtil.getZingDataForByte(responseBody, context);
        // Only code 0 changes the list and next path. A parsed response with another code shows
        // its error text as a toast, and an unparsed one changes nothing before the visibility
        // update.
        if (response != null && response.getCode() == 0) {
            nextPageUrl = StringUtil.removeNull(response.getNext());
            if (response.senses != null) {
                List<Sense> list1 = Arrays.asList(response.senses);
                list.addAll(list1);
            }

        } else if (response != null)
            DranevoUtil.showToast(context, response.getError());

        // Zero rows show the no-data text instead of the list, so a search with no matches leaves
        // that message visible.
        if (list.size() > 0) {
            listview.setVisibility(View.VISIBLE);
            nodataTv.setVisibility(View.GONE);
        } else {
            listview.setVisibility(View.GONE);
            nodataTv.setVisibility(View.VISIBLE);
        }

        mAdapter.notifyDataSetChanged();
    }

}
