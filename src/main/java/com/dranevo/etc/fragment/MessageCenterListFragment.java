/*
 * Shows the push messages of one category, described by a JSON-encoded InfoBase passed through the
 * arguments. onActivityCreated parses that JSON and uses it twice. Its value labels the no-data
 * text, and its key is sent as messageType together with the app's device token. The list is bound
 * to an adapter and the first page is requested once. On a checked success, page 1 replaces the
 * list and any items are appended, then the list or the no-data text is shown depending on whether
 * anything is held. A failed request changes nothing.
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

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.dranevo.etc.MyApplication;
import com.dranevo.etc.R;
import com.dranevo.etc.adapter.PushMsgSubListAdapter;
import com.dranevo.etc.bean.Info;
import com.dranevo.etc.bean.InfoBase;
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
 * 消息中心_消息列表
 */
public class MessageCenterListFragment extends Fragment {
    @BindView(R.id.listview)
    ListView listview;
    PushMsgSubListAdapter mAdapter;
    @BindView(R.id.nodata_tv)
    TextView nodataTv;

    Context context;
    /**
     * Copied from the arguments; it must be present and parse to an InfoBase, since both initView
     * and the request read fields of infoBase.
     */
    String infoBaseJson = "";
    InfoBase infoBase;
    List<Info> list = new ArrayList<>();
    /**
     * No code in this class changes pageNo, so every successful response replaces the list.
     */
    int pageNo = 1;          // 页码
    int pageSize = 10;       // 条数

    public static MessageCenterListFragment newInstance(String infoBaseJson) {
        MessageCenterListFragment fragment = new MessageCenterListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("infoBaseJson", infoBaseJson);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.fragment_message_center, null);
        // The returned Unbinder is not kept, so this class never clears its view bindings.
        ButterKnife.bind(this, view);
        context = getActivity();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            infoBaseJson = bundle.getString("infoBaseJson");
            infoBase = JSON.parseObject(infoBaseJson, InfoBase.class);
        }
        initView();
        initData();
    }

    private void initView() {
        // The category's value sits between the fixed prefix and suffix of the empty-list message.
        nodataTv.setText("暂无" + StringUtil.removeNull(infoBase.value) + "信息");
    }

    private void initData() {
        mAdapter = new PushMsgSubListAdapter(context, list);
        listview.setAdapter(mAdapter);
        getMyPushMessageList();
    }

    /**
     * 查询我的消息记录
     */
    private void getMyPushMessageList() {
        Map<String, String> map = new HashMap<>();
        // The device token identifies whose messages are wanted, and the category key selects the
        // message type.
        map.put("tokenId", StringUtil.removeNull(MyApplication.deviceToken));
        map.put("messageType", StringUtil.removeNull(infoBase.key));
        map.put("pageNo", String.valueOf(pageNo));
        map.put("pageSize", String.valueOf(pageSize));
        VolleyUtil.volleyGet(map, DataInfaceConfig.getInstance().getMyPushMessageList, "getMyPushMessageList", new VolleyResult() {
            @Override
            public void onSuccess(String result) {
                ResultBean resultBean = JSON.parseObject(result, ResultBean.class);
                if (DranevoUtil.checkResultBean(resultBean)) {
                    List<Info> temp = JSON.parseArray(resultBean.result, Info.class);
                    // Unlike the flash-sale list, the clear happens only after checkResultBean
                    // passes, so a rejected response keeps the items already shown.
                    if (pageNo == 1) {
                        list.clear();
                    }
                    if (temp != null) {
                        list.addAll(temp);
                    }
                    mAdapter.notifyDataSetChanged();
                }
                // Runs even when the result check fails, so an empty list still switches to the
                // no-data text.
                if (list != null && list.size() > 0) {
                    listview.setVisibility(View.VISIBLE);
                    nodataTv.setVisibility(View.GONE);
                } else {
                    listview.setVisibility(View.GONE);
                    nodataTv.setVisibility(View.VISIBLE);
                }
            }

            // A failed request leaves the list and both views' visibility as they were.
            @Override
            public void onFail(VolleyError volleyError) {
            }
        });
    }
}
