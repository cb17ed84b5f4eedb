/*
 * Compound view that lists the songs ordered in the KTV room, read from KtvOrderManager.INSTANCE
 * into a vertical list whose adapter is wrapped with a placeholder layout for an empty order. The
 * list is read once when the view is built and again only when notifyData is called.
 */
package im.zego.ktv.chorus.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ktv.order.KtvOrderManager;

import im.zego.ktv.chorus.R;
import im.zego.ktv.chorus.ktvroom.adapter.WaitListAdapter;
import im.zego.ktv.chorus.roomlist.adapter.EmptyAndLoadMoreAdapterWrapper;

public class WaitListView extends ConstraintLayout {

    private RecyclerView mWaitList;
    private WaitListAdapter mAdapter;
    private EmptyAndLoadMoreAdapterWrapper mAdapterWrapper;

    public WaitListView(@NonNull Context context) {
        this(context,null);
    }

    public WaitListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    /**
     * Both shorter constructors end here; the layout is inflated first because initRecycleView
     * needs mWaitList, and initRecycleView runs before initData because initData uses both
     * adapters.
     */
    public WaitListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        View root = View.inflate(context, R.layout.chorus_view_wait_list, this);
        mWaitList = root.findViewById(R.id.wait_list_rv);

        initRecycleView();
        initData();
    }

    private void initData() {
        mAdapter.setData(KtvOrderManager.INSTANCE.getOrderedSongList());
        mAdapterWrapper.notifyDataSetChanged();
    }

    private void initRecycleView() {
        mAdapter = new WaitListAdapter(getContext());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mWaitList.setLayoutManager(layoutManager);
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.chorus_view_ordered_empty_list, mWaitList, false);
        // empty placeholder used as the load-more view
        View loadMoreView = new View(getContext());
        mAdapterWrapper = new EmptyAndLoadMoreAdapterWrapper(mAdapter);
        mAdapterWrapper.setEmptyView(emptyView);
        mAdapterWrapper.setLoadMoreView(loadMoreView);
        mWaitList.setAdapter(mAdapterWrapper);
    }

    public void notifyData() {
        // Re-reads the whole ordered list and redraws every row; nothing else in this view
        // refreshes it.
        mAdapter.setData(KtvOrderManager.INSTANCE.getOrderedSongList());
        mAdapterWrapper.notifyDataSetChanged();
    }
}
