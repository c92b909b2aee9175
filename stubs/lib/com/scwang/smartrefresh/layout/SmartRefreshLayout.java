// Stand-in for com.scwang.smartrefresh.layout.SmartRefreshLayout (the SmartRefreshLayout library, not
// served by Maven Central): a container around its content that starts a refresh when pulled down or
// asked by autoRefresh, starts a load-more when pulled up or scrolled to the end, and ends each one on
// finishRefresh / finishLoadMore. It draws no header or footer; the content follows the finger while
// it is pulled.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final int IDLE = 0;
    private static final int REFRESHING = 1;
    private static final int LOADING = 2;

    /** Distance in dp a pull has to travel before its release starts a refresh or load-more. */
    private static final int TRIGGER_DP = 60;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int touchSlop;
    private final float triggerDistance;

    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean enableAutoLoadMore = true;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private int state = IDLE;

    private float downY;
    /** 1 while pulling down (refresh), -1 while pulling up (load-more), 0 otherwise. */
    private int pull;

    private final ViewTreeObserver.OnScrollChangedListener scrollWatcher =
            new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    View content = getContent();
                    // Reaching the end of content that has been scrolled loads the next page.
                    if (enableAutoLoadMore && content != null && content.canScrollVertically(-1)
                            && !content.canScrollVertically(1)) {
                        startLoadMore();
                    }
                }
            };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = TRIGGER_DP * context.getResources().getDisplayMetrics().density;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        enableAutoLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        refreshListener = listener;
        loadMoreListener = listener;
        return this;
    }

    @Override
    public boolean autoRefresh() {
        return startRefresh();
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(0);
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        finish(REFRESHING, delayed);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finishLoadMore(0);
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        finish(LOADING, delayed);
        return this;
    }

    /**
     * A refresh runs only when refreshing is on and nothing else is running; the listener is
     * called from the main looper, as after the header's pull animation.
     */
    private boolean startRefresh() {
        if (!isEnabled() || !enableRefresh || state != IDLE) {
            return false;
        }
        state = REFRESHING;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (state == REFRESHING && refreshListener != null) {
                    refreshListener.onRefresh(SmartRefreshLayout.this);
                }
            }
        });
        return true;
    }

    private boolean startLoadMore() {
        if (!isEnabled() || !enableLoadMore || state != IDLE) {
            return false;
        }
        state = LOADING;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (state == LOADING && loadMoreListener != null) {
                    loadMoreListener.onLoadMore(SmartRefreshLayout.this);
                }
            }
        });
        return true;
    }

    private void finish(final int which, int delayed) {
        Runnable end = new Runnable() {
            @Override
            public void run() {
                if (state == which) {
                    state = IDLE;
                }
            }
        };
        if (delayed > 0) {
            handler.postDelayed(end, delayed);
        } else {
            end.run();
        }
    }

    /** The scrolling child: the first one that can scroll, else the first child. */
    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.canScrollVertically(1) || child.canScrollVertically(-1)) {
                return child;
            }
        }
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    /** Decides from a vertical move whether it begins a pull down (1), a pull up (-1) or neither. */
    private int pullFor(float dy) {
        if (!isEnabled() || state != IDLE) {
            return 0;
        }
        View content = getContent();
        if (dy > touchSlop && enableRefresh && (content == null || !content.canScrollVertically(-1))) {
            return 1;
        }
        if (dy < -touchSlop && enableLoadMore && (content == null || !content.canScrollVertically(1))) {
            return -1;
        }
        return 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pull = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (pull == 0) {
                    pull = pullFor(ev.getY() - downY);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pull = 0;
                break;
        }
        return pull != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        View content = getContent();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pull = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pull == 0) {
                    pull = pullFor(dy);
                }
                if (pull != 0 && content != null) {
                    // The content follows half the finger's travel, only in the pull's direction.
                    content.setTranslationY(pull > 0 ? Math.max(0, dy) / 2 : Math.min(0, dy) / 2);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (pull > 0 && dy >= triggerDistance) {
                    startRefresh();
                } else if (pull < 0 && -dy >= triggerDistance) {
                    startLoadMore();
                }
                // fall through
            case MotionEvent.ACTION_CANCEL:
                if (content != null) {
                    content.setTranslationY(0);
                }
                pull = 0;
                return true;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(scrollWatcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollWatcher);
        super.onDetachedFromWindow();
    }
}
