// Stand-in for com.scwang.smartrefresh.layout.listener.OnLoadMoreListener (SmartRefreshLayout).
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {

    /** Called when a load-more starts; the callee ends it with finishLoadMore. */
    void onLoadMore(RefreshLayout refreshLayout);
}
