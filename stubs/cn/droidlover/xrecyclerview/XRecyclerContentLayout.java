// Working replacement for XRecyclerView's XRecyclerContentLayout (not served by any registry): shows one of
// content (pull-to-refresh list), loading, empty or error (a default one unless one is given); arriving
// data shows the content.
package cn.droidlover.xrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Keeps one child visible among the refresh-wrapped list, the empty text, the error view and an
 * optional loading view, remembering it in shown so that a replaced view inherits the visibility.
 * The list's dataChanged stops the spinner and shows the list only when it has rows.
 */
public class XRecyclerContentLayout extends FrameLayout {
    private final SwipeRefreshLayout contentView;
    private final XRecyclerView recyclerView;
    private final TextView emptyView;
    private View loadingView, errorView, shown;

    public XRecyclerContentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new XRecyclerView(context);
        recyclerView.host = this;
        contentView = new SwipeRefreshLayout(context);
        contentView.addView(recyclerView);
        contentView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (recyclerView.listener != null) recyclerView.listener.onRefresh();
            }
        });
        emptyView = new TextView(context);
        emptyView.setText("暂无数据");
        emptyView.setGravity(Gravity.CENTER);
        TextView defaultError = new TextView(context);
        defaultError.setText("加载失败");
        defaultError.setGravity(Gravity.CENTER);
        errorView = defaultError;
        addView(contentView);
        addView(emptyView);
        addView(errorView);
        show(contentView);
    }

    public XRecyclerView getRecyclerView() {
        return recyclerView;
    }

    /** The loading view shows until the first answer arrives. */
    public void loadingView(View view) {
        loadingView = replace(loadingView, view);
        if (!recyclerView.hasData()) show(loadingView);
    }

    public void errorView(View view) {
        errorView = replace(errorView, view);
    }

    public void showContent() {
        show(contentView);
    }

    public void showEmpty() {
        contentView.setRefreshing(false);
        show(emptyView);
    }

    public void showError() {
        contentView.setRefreshing(false);
        show(errorView);
    }

    void dataChanged(boolean hasData) {
        contentView.setRefreshing(false);
        if (hasData) showContent();
    }

    private View replace(View old, View view) {
        if (old != null) removeView(old);
        if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        show(shown == old ? view : shown);
        return view;
    }

    private void show(View view) {
        shown = view;
        for (int i = 0; i < getChildCount(); i++)
            getChildAt(i).setVisibility(getChildAt(i) == view ? VISIBLE : GONE);
    }
}
