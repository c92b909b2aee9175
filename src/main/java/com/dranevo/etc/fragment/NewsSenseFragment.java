/*
 * Shows a pull-to-refresh, pageable list of Sense items loaded from a server path given at
 * creation. newInstance stores the relative path in the arguments. onCreateView binds the views,
 * and onActivityCreated reads the path, attaches the adapter to the shared list, starts a refresh
 * and registers the listener. A refresh clears the list and loads the first page. Load-more
 * requests whatever path the last response gave as its next page. Both paths end in setData, which
 * appends the items, records the next path and switches between the list and the empty-state text.
 */
package com.dranevo.etc.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.analytics.MobclickAgent;
import com.dranevo.etc.R;
import com.dranevo.etc.adapter.NewsSenseAdapter;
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

public class NewsSenseFragment extends Fragment {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.nodata_tv)
    TextView nodata_tv;

    Context context;

    NewsSenseAdapter mAdapter;

    /**
     * The one backing list for the adapter. It is never reassigned, so setData and initData change
     * it in place and then call notifyDataSetChanged.
     */
    List<Sense> list = new ArrayList<>();

    /**
     * The relative path appended to ZingHttpClientConfig.SERVER_URL for the first page. It stays
     * empty if the fragment has no arguments.
     */
    String requestUrl = "";
    /**
     * The relative path of the next page, taken from the last successful response. An empty value
     * tells nextPage there is nothing more to load.
     */
    String nextPageUrl = "";

    /**
     * The path is stored under the "requestUrl" key, which onActivityCreated reads back.
     */
    public static NewsSenseFragment newInstance(String requestUrl) {

        NewsSenseFragment newFragment = new NewsSenseFragment();
        Bundle bundle = new Bundle();
        bundle.putString("requestUrl", requestUrl);
        newFragment.setArguments(bundle);
        return newFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.fragment_news_sense, null);
        ButterKnife.bind(this, view);
        // This context is captured here so that the adapter and the first-page subscriber have it
        // later.
        context = getActivity();

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // This runs after onCreateView, so the bound views and context already exist when initView
        // and bindListener use them.
        Bundle bundle = getArguments();
        if (bundle != null) {
            requestUrl = bundle.getString("requestUrl");
        }
        initView();
        bindListener();
    }


    private void initView() {
        mAdapter = new NewsSenseAdapter(context, list);
        listview.setAdapter(mAdapter);

        // This only puts the layout into its refreshing state. The data itself is fetched by the
        // onRefresh callback registered in bindListener, which calls initData.
        refreshLayout.autoRefresh();

    }

    private void initData() {
        //刷新前清空全部数据
        list.clear();
        mAdapter.notifyDataSetChanged();

        HttpUtils.execute(RestClient.getApiService(1).getSenseList(ZingHttpClientConfig.SERVER_URL + requestUrl), new BaseSubscriber<ResponseBody>(context, false) {
            @Override
            public void onNext(ResponseBody responseBody) {
                setData(responseBody);
            }

            @Override
            public void onCompleted() {
                // The refresh indicator is stopped on both completion and error. Otherwise it
                // would keep spinning after a failed request.
                refreshLayout.finishRefresh();

            }

            @Override
            public void onError(Throwable e) {
                refreshLayout.finishRefresh();

                // The list was already cleared before the request, so a failed refresh shows only
                // the no-data text.
                listview.setVisibility(View.GONE);
                nodata_tv.setVisibility(View.VISIBLE);
            }
        });

    }


    private void bindListener() {


        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                //加载下一页
                nextPage();
            }
        });

    }

    private void nextPage() {
        // With no next path, no request is made. The load-more state is ended at once so the
        // footer does not stay busy.
        if (nextPageUrl.equals("")) {
            DranevoUtil.showToast(context, "没有更多了!");
            refreshLayout.finishLoadMore();
            return;
        }

        // Unlike initData, nothing is cleared here, so the page returned is appended after the
        // items already shown. On error the existing items stay visible.
        HttpUtils.execute(RestClient.getApiService(1).getNextPageList(ZingHttpClientConfig.SERVER_URL + nextPageUrl), new BaseSubscriber<ResponseBody>(getActivity(), false) {
            @Override
            public void onCompleted() {
                refreshLayout.finishLoadMore();

            }

            @Override
            public void onError(Throwable e) {
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                setData(responseBody);
            }
        });


    }

    private void setData(ResponseBody data) {
        // A null response or a non-zero code adds nothing and leaves nextPageUrl as it was. The
        // adapter refresh and visibility switch below still run.
        ZingResponse zingResponse = FormatDataUtil.getZingDataForByte(data, getActivity());


        if (zingResponse != null) {
            if (zingResponse.getCode() == 0) {
                // The response's next value, passed through StringUtil.removeNull, becomes the
                // path that nextPage requests.
                nextPageUrl = StringUtil.removeNull(zingResponse.getNext());

                if (zingResponse.senses != null) {
                    // The senses array is appended in the order the server sent it.
                    List<Sense> datas = Arrays.asList(zingResponse.senses);
                    list.addAll(datas);

                }
            }
        }

        mAdapter.notifyDataSetChanged();

        // The choice depends on the total list size, not on this page. For example, an empty
        // second page after ten items still keeps the list visible.
        if (list.size() > 0) {
            listview.setVisibility(View.VISIBLE);
            nodata_tv.setVisibility(View.GONE);

        } else {
            listview.setVisibility(View.GONE);
            nodata_tv.setVisibility(View.VISIBLE);
        }


    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPageStart and onPageEnd use the same page name, so each resume/pause pair reports one
        // visit.
        MobclickAgent.onPageStart("news_sub_sense");
    }


    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("news_sub_sense");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


}
