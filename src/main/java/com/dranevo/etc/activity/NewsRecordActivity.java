/*
 * Shows a paged list of interaction records fetched from the server inside a pull-to-refresh
 * layout. A refresh clears the list and loads the first page, while load-more follows the
 * next-page path saved from the last successful response. Both paths funnel through setData, which
 * appends records, stores the next path and switches between the list and the no-data text. A
 * login-success event posted on EventBus starts a fresh refresh.
 */
package com.dranevo.etc.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.dranevo.etc.R;
import com.dranevo.etc.adapter.NewsRecordAdapter;
import com.dranevo.etc.base.BaseActivity;
import com.dranevo.etc.config.VlifeEvent;
import com.dranevo.etc.utils.StringUtil;
import com.dranevo.etc.utils.DranevoUtil;
import com.ralravel.config.ZingHttpClientConfig;
import com.ralravel.model.protobuf.composite.nano.InteractiveRecord;
import com.ralravel.model.protobuf.response.nano.ZingResponse;
import com.ralravel.utils.FormatDataUtil;
import com.ralravel.utils.http.BaseSubscriber;
import com.ralravel.utils.http.HttpUtils;
import com.ralravel.utils.http.RestClient;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.ResponseBody;

public class NewsRecordActivity extends BaseActivity {
    @BindView(R.id.title_back_img)
    ImageView titleBackImg;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.nodata_tv)
    TextView nodata_tv;

    /**
     * Backing store shared by reference with mAdapter; it is changed in place and the adapter is
     * told to redraw, never replaced.
     */
    List<InteractiveRecord> list = new ArrayList<>();
    /**
     * Relative path of the next page taken from the last successful response; the empty string
     * means no further page to request.
     */
    String nextPageUrl = "";

    NewsRecordAdapter mAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_record);
        // Registered before the first refresh so a login event arriving during that load still
        // reaches onEventMainThread; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        initView();
        initData();
        bindListener();
    }


    private void initView() {
        titleText.setText("互动记录");
    }

    private void initData() {
        mAdapter = new NewsRecordAdapter(context, list);
        listview.setAdapter(mAdapter);

        // Starts the onRefresh callback below, which clears the list and performs the first-page
        // request.
        refreshLayout.autoRefresh();
    }

    private void bindListener() {
        back(titleBackImg);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                nextPage();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clearing before the request keeps setData, which only appends, from duplicating
                // rows already shown.
                list.clear();
                mAdapter.notifyDataSetChanged();
                getData();
            }
        });
    }


    /**
     * 获取互动记录第一页
     */
    private void getData() {
        HttpUtils.execute(RestClient.getApiService(1).getNewsRecord(), new BaseSubscriber<ResponseBody>(context, false) {
            @Override
            public void onNext(ResponseBody responseBody) {
                setData(responseBody);
            }

            @Override
            public void onCompleted() {
                refreshLayout.finishRefresh();
            }

            @Override
            public void onError(Throwable throwable) {
                refreshLayout.finishRefresh();
                // A failed first-page request hides the list and shows the no-data text; the list
                // was already emptied by onRefresh.
                listview.setVisibility(View.GONE);
                nodata_tv.setVisibility(View.VISIBLE);
            }
        });
    }


    /**
     * 获取互动记录下一页
     */
    private void nextPage() {
        // Without a stored next path, load-more only shows a toast, finishes the load-more state
        // and returns.
        if (nextPageUrl.equals("")) {
            DranevoUtil.showToast(context, "没有更多了!");
            refreshLayout.finishLoadMore();
            return;
        }
        // The stored path is relative, so it is prefixed with the server base URL.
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
     * 拿到数据转换为实体
     *
     * @param responseBody 请求返回的值
     */
    private void setData(ResponseBody responseBody) {
        ZingResponse response = FormatDataUtil.getZingDataForByte(responseBody, context);
        // Only a parsed response with code 0 updates the list and next path; any other result
        // leaves both unchanged but still redraws and updates visibility below.
        if (response != null && response.getCode() == 0) {
            // Overwritten on each successful page, so the next load-more uses the path from the
            // most recent response.
            nextPageUrl = StringUtil.removeNull(response.getNext());
            if (response.interactiveRecordList != null) {
                // Records are appended, so a first page after a refresh fills the cleared list and
                // later pages extend it.
                List<InteractiveRecord> list1 = Arrays.asList(response.interactiveRecordList);
                list.addAll(list1);
            }

        }
        mAdapter.notifyDataSetChanged();

        // For example, zero records after a refresh hide the list and show the no-data text; one
        // or more records reverse that.
        if (list.size() > 0) {
            listview.setVisibility(View.VISIBLE);
            nodata_tv.setVisibility(View.GONE);
        } else {
            listview.setVisibility(View.GONE);
            nodata_tv.setVisibility(View.VISIBLE);
        }

    }

    /**
     * EventBus calls this by its method name on the main thread for each posted VlifeEvent; only
     * login-success events reload the records.
     */
    public void onEventMainThread(VlifeEvent event) {
        if (event.isLoginSuccess)
            refreshLayout.autoRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
