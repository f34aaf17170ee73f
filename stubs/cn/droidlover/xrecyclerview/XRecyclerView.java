// Working replacement for XRecyclerView's XRecyclerView (not served by any registry): a RecyclerView with header views,
// a load-more footer and paging that asks for page current+1 when scrolled to the end, up to the last page.
package cn.droidlover.xrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps the given adapter in Wrapper, which puts the headers first (each its own view type
 * counting down from TYPE_HEADER), then the adapter's rows, then the load-more footer when one is
 * set and rows exist. Every change of the inner adapter refreshes the wrapper and tells the host
 * layout. Each scroll asks for page currentPage+1 once the last wrapped position is visible, and
 * loadingMore blocks further requests until setPage records the answer; nothing is asked once
 * currentPage reaches totalPage.
 */
public class XRecyclerView extends RecyclerView {
    private static final int TYPE_FOOTER = -2000;
    private static final int TYPE_HEADER = -1000;

    private final List<View> headers = new ArrayList<>();
    private View loadMoreView;
    private Adapter inner;
    private final Wrapper wrapper = new Wrapper();
    OnRefreshAndLoadMoreListener listener;
    XRecyclerContentLayout host;
    private int currentPage = 1, totalPage = 1;
    private boolean loadingMore;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                checkLoadMore();
            }
        });
    }

    public XRecyclerView verticalLayoutManager(Context context) {
        setLayoutManager(new LinearLayoutManager(context));
        return this;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        inner = adapter;
        inner.registerAdapterDataObserver(new AdapterDataObserver() {
            @Override
            public void onChanged() {
                wrapper.notifyDataSetChanged();
                if (host != null && inner == adapter) host.dataChanged(adapter.getItemCount() > 0);
            }

            @Override
            public void onItemRangeChanged(int start, int count) {
                onChanged();
            }

            @Override
            public void onItemRangeInserted(int start, int count) {
                onChanged();
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                onChanged();
            }
        });
        super.setAdapter(wrapper);
    }

    public void addHeaderView(View view) {
        headers.add(view);
        wrapper.notifyDataSetChanged();
    }

    public void useDefLoadMoreView() {
        loadMoreView = new ProgressBar(getContext());
        loadMoreView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        wrapper.notifyDataSetChanged();
    }

    public void setOnRefreshAndLoadMoreListener(OnRefreshAndLoadMoreListener listener) {
        this.listener = listener;
    }

    /** Records the page just shown; load-more stops once current reaches total. */
    public void setPage(int current, int total) {
        currentPage = current;
        totalPage = total;
        loadingMore = false;
        if (loadMoreView != null) loadMoreView.setVisibility(current < total ? VISIBLE : GONE);
    }

    boolean hasData() {
        return inner != null && inner.getItemCount() > 0;
    }

    private void checkLoadMore() {
        if (loadingMore || listener == null || inner == null || currentPage >= totalPage) return;
        LayoutManager lm = getLayoutManager();
        if (!(lm instanceof LinearLayoutManager) || inner.getItemCount() == 0) return;
        if (((LinearLayoutManager) lm).findLastVisibleItemPosition() >= wrapper.getItemCount() - 1) {
            loadingMore = true;
            listener.onLoadMore(currentPage + 1);
        }
    }

    public interface OnRefreshAndLoadMoreListener {
        void onRefresh();

        void onLoadMore(int page);
    }

    private class Wrapper extends Adapter<ViewHolder> {
        private boolean hasFooter() {
            return loadMoreView != null && inner != null && inner.getItemCount() > 0;
        }

        @Override
        public int getItemCount() {
            return headers.size() + (inner == null ? 0 : inner.getItemCount()) + (hasFooter() ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            if (position < headers.size()) return TYPE_HEADER - position;
            int p = position - headers.size();
            if (p < inner.getItemCount()) return inner.getItemViewType(p);
            return TYPE_FOOTER;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_FOOTER) return new ViewHolder(loadMoreView) {};
            if (viewType <= TYPE_HEADER && viewType > TYPE_HEADER - headers.size())
                return new ViewHolder(headers.get(TYPE_HEADER - viewType)) {};
            return inner.onCreateViewHolder(parent, viewType);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(ViewHolder holder, int position) {
            int p = position - headers.size();
            if (p >= 0 && p < inner.getItemCount()) inner.onBindViewHolder(holder, p);
        }
    }
}
