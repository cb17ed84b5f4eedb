/*
 * Wraps another RecyclerView adapter to add two extra kinds of row. When an empty view is set and
 * the wrapped adapter has no items, it shows one empty-state row. When a load-more view is set, it
 * appends one load-more row after the wrapped items. Counts, view types, holder creation and
 * binding all defer to the wrapped adapter except for those extra rows. Binding the load-more row
 * is what fires the load-more listener. The setters do not notify the RecyclerView, so their
 * changes show only after the list is next refreshed.
 */
package im.zego.ktv.chorus.roomlist.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class EmptyAndLoadMoreAdapterWrapper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private RecyclerView.Adapter<RecyclerView.ViewHolder> mAdapter;
    private View mEmptyView;
    private View mLoadMoreView;

    private OnLoadMoreListener mOnLoadMoreListener;

    /**
     * View-type values sit near Integer.MAX_VALUE so they are unlikely to clash with the wrapped
     * adapter's own view types.
     */
    public static final int ITEM_TYPE_EMPTY = Integer.MAX_VALUE - 1;
    public static final int ITEM_TYPE_LOAD_MORE = Integer.MAX_VALUE - 2;

    public EmptyAndLoadMoreAdapterWrapper(RecyclerView.Adapter adapter) {
        this.mAdapter = adapter;
    }

    private boolean isEmpty() {
        // Empty mode needs both a set empty view and zero wrapped items; with no empty view, an
        // empty list shows only the load-more row, if one is set.
        return mEmptyView != null && mAdapter.getItemCount() == 0;
    }

    private boolean isLoadMore(int position) {
        // Any position at or past the wrapped count is the load-more row; e.g. with 5 wrapped
        // items, position 5 is load-more.
        return mLoadMoreView != null && position >= mAdapter.getItemCount();
    }

    public View getEmptyView() {
        return mEmptyView;
    }

    @Override
    public int getItemCount() {
        if (isEmpty()) {
            return 1;
        }
        // One extra row is counted for load-more only when a load-more view is set.
        return mAdapter.getItemCount() + (mLoadMoreView != null ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // Empty mode is checked first because, with 0 items and a load-more view set, position 0
        // would also satisfy isLoadMore.
        if (isEmpty()) {
            return ITEM_TYPE_EMPTY;
        }
        if (isLoadMore(position)) {
            return ITEM_TYPE_LOAD_MORE;
        }
        return mAdapter.getItemViewType(position);
    }

    public View getLoadMoreView() {
        return mLoadMoreView;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (isEmpty()) return;
        if (isLoadMore(position)) {
            if (mOnLoadMoreListener != null) {
                // Fires on every bind of the load-more row, so the listener may be called again
                // each time that row is rebound.
                mOnLoadMoreListener.onLoadMore();
            }
            return;
        }
        mAdapter.onBindViewHolder(holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // In empty mode the viewType argument is ignored and the single empty View instance is
        // wrapped directly.
        if (isEmpty()) {
            return new EmptyViewHolder(mEmptyView);
        }
        if (viewType == ITEM_TYPE_LOAD_MORE) {
            return new LoadMoreViewHolder(mLoadMoreView);
        }
        return mAdapter.onCreateViewHolder(viewGroup, viewType);
    }

    public void setEmptyView(View emptyView) {
        this.mEmptyView = emptyView;
    }

    public void setLoadMoreView(View loadMoreView) {
        this.mLoadMoreView = loadMoreView;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.mOnLoadMoreListener = listener;
    }

    public static class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public static class LoadMoreViewHolder extends RecyclerView.ViewHolder {
        public LoadMoreViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
