/*
 * A bottom dialog fragment with two top tabs (song list and wait list); under the song list tab,
 * three sub-tabs switch among the collect, recommend and sung list views. Every click goes through
 * `onClick`, which picks the branch by view ID. `initView` wires the clicks, then triggers the
 * song-list tab and the recommend sub-tab to set the default view. It also fills the ordered-count
 * label and subscribes to `KtvOrderManager` changes. EventBus, registered in `onCreate` and
 * unregistered in `onDestroy`, delivers collect-state and tab-switch events; the order listener is
 * removed in `onDestroyView`.
 */
package im.zego.ktv.chorus.custom;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.base2.EventBus;

import kotlin.jvm.functions.Function1;

import app.ktv.order.KtvOrderManager;

import kotlin.Unit;

import im.zego.enjoycommon.log.ZegoAppLog;
import im.zego.ktv.chorus.R;
import im.zego.ktv.chorus.model.OrderedSongInfo;
import im.zego.ktv.chorus.view.BaseKtvBottomDialogFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class SongListDialog extends BaseKtvBottomDialogFragment implements View.OnClickListener {

    private TextView mTvSongList;
    private TextView mWaitList;
    private TextView mOrderedList;
    private View mVSongList;
    private View mVWaitList;
    private View mVOrderedList;
    private TextView mTvSearch;
    private TextView mTvCollect;
    private TextView mTvRecom;
    private TextView mTvSinged;
    private LinearLayout mLlSubTab;
    private ConstraintLayout mKtvOrderContainer;

    private ConstraintLayout.LayoutParams songListParams;
    private ConstraintLayout.LayoutParams waitListParams;

    private SongListView mSongListView;
    private WaitListView mWaitListView;
    private CollectListView mCollectListView;
    private SingedListView mSingedListView;

    public SongListDialog() {
    }

    @Override
    public int getLayoutResId() {
        return R.layout.chorus_dialog_song;
    }

    @Override
    public void initView(Bundle bundle) {
        mSongListView = rootView.findViewById(R.id.song_list_view);
        mWaitListView = rootView.findViewById(R.id.wait_list_view);
        mTvSongList = rootView.findViewById(R.id.tv_song_list);

        mWaitList = rootView.findViewById(R.id.wait_list);
        mOrderedList = rootView.findViewById(R.id.ordered_list);

        mVSongList = rootView.findViewById(R.id.v_song_list);
        mVWaitList = rootView.findViewById(R.id.v_wait_list);
        mVOrderedList = rootView.findViewById(R.id.v_ordered_list);


        mLlSubTab = rootView.findViewById(R.id.ll_sub_tab);
        mTvSearch = rootView.findViewById(R.id.tv_search);
        mKtvOrderContainer = rootView.findViewById(R.id.cl_ktv_order);
        mTvCollect = rootView.findViewById(R.id.tv_collect);
        mTvRecom = rootView.findViewById(R.id.tv_recom);
        mTvSinged = rootView.findViewById(R.id.tv_singed);
        mCollectListView = rootView.findViewById(R.id.collect_list_view);
        mSingedListView = rootView.findViewById(R.id.singed_list_view);

        songListParams = (ConstraintLayout.LayoutParams) mSongListView.getLayoutParams();
        waitListParams = (ConstraintLayout.LayoutParams) mWaitListView.getLayoutParams();
        mTvSearch.setOnClickListener(this);

        mTvSongList.setOnClickListener(this);
        mWaitList.setOnClickListener(this);
        mOrderedList.setOnClickListener(this);
        mTvCollect.setOnClickListener(this);
        mTvRecom.setOnClickListener(this);
        mTvSinged.setOnClickListener(this);
        // Default selection goes through the same `onClick` path as a user tap, so it must come
        // after the listeners are set. The song-list tab comes first and the recommend sub-tab
        // second.
        mTvSongList.performClick();
        mTvRecom.performClick();
        mSongListView.setContext(this);
        initData();
    }

    @SuppressLint("SetTextI18n")
    private void initData() {
        List<OrderedSongInfo.OrderedSongItemInfo> orderedSongs = KtvOrderManager.INSTANCE.getOrderedSongList();
        // The count is capped for display: 120 ordered songs show "99+", 5 shows "5".
        String s = orderedSongs.size() > 99 ? "99+" : (String.valueOf(orderedSongs.size()));
        mWaitList.setText("已点歌曲(" + s + ")");
        // Each `initView` adds this listener once, and `onDestroyView` removes it.
        KtvOrderManager.INSTANCE.addOrderListener(songListChangeListener);
    }

    /**
     * `KtvOrderManager` calls this with the new ordered list. It updates the counted label, where
     * a null list shows 0 and more than 99 shows "99+", and refreshes the wait list view.
     */
    Function1<ArrayList<OrderedSongInfo.OrderedSongItemInfo>, Unit> songListChangeListener = new Function1<ArrayList<OrderedSongInfo.OrderedSongItemInfo>, Unit>() {
        @Override
        public Unit invoke(ArrayList<OrderedSongInfo.OrderedSongItemInfo> orderedSongItemInfos) {
            String s = orderedSongItemInfos != null ? (orderedSongItemInfos.size() > 99 ? "99+" : (String.valueOf(orderedSongItemInfos.size()))) : "0";
            mWaitList.setText("已点歌曲(" + s + ")");
            mWaitListView.notifyData();
            return null;
        }
    };

    /**
     * A collect event reloads the whole collect list, while an uncollect event removes just that
     * song by ID. Either way the sung list is redrawn so its rows reflect the new collect state;
     * the main thread mode keeps these view calls on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSongCollectStateChanged(EventSongCollectChanged event) {
        if (event != null) {
            if (event.isCollect()) {
                mCollectListView.refreshData();
            } else {
                mCollectListView.removeSong(event.getSongId());
            }
            mSingedListView.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveSongTabChanged(EventSongTabChanged event) {
        if (event != null) {
            // Tab index 0 is the song list, 1 the wait list and 2 the ordered list; any other
            // index is ignored.
            if (event.getTabIndex() == 0) {
                mTvSongList.performClick();
            } else if (event.getTabIndex() == 1) {
                mWaitList.performClick();
            } else if (event.getTabIndex() == 2) {
                mOrderedList.performClick();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The song-list tab shows the sub-tab bar, the search entry and the order container and
        // hides the wait list. The three sub-tab lists keep their last visibility, so the
        // previously chosen sub-tab returns.
        if (v.getId() == R.id.tv_song_list) {
            selectView(mTvSongList);
            unSelectView(mWaitList);
            unSelectView(mOrderedList);
            mLlSubTab.setVisibility(View.VISIBLE);
            mTvSearch.setVisibility(View.VISIBLE);
            mKtvOrderContainer.setVisibility(View.VISIBLE);

            mVSongList.setVisibility(View.VISIBLE);
            mWaitListView.setVisibility(View.GONE);
            mVWaitList.setVisibility(View.GONE);
            mVOrderedList.setVisibility(View.GONE);
        } else if (v.getId() == R.id.wait_list) {
            selectView(mWaitList);
            unSelectView(mOrderedList);
            unSelectView(mTvSongList);
            // The wait-list tab hides the sub-tab bar, the search entry and the order container,
            // leaving only the wait list view and its indicator.
            mLlSubTab.setVisibility(View.GONE);
            mTvSearch.setVisibility(View.GONE);
            mKtvOrderContainer.setVisibility(View.GONE);

            mWaitListView.setVisibility(View.VISIBLE);
            mVSongList.setVisibility(View.GONE);
            mVWaitList.setVisibility(View.VISIBLE);
            mVOrderedList.setVisibility(View.GONE);
        } else if (v.getId() == R.id.tv_collect) {
            // Each sub-tab branch styles one tab as selected and leaves exactly one of the three
            // list views visible.
            selectSubTab(mTvCollect);
            unSelectSubTab(mTvRecom);
            unSelectSubTab(mTvSinged);
            mCollectListView.setVisibility(View.VISIBLE);
            mSongListView.setVisibility(View.GONE);
            mSingedListView.setVisibility(View.GONE);
        } else if (v.getId() == R.id.tv_recom) {
            selectSubTab(mTvRecom);
            unSelectSubTab(mTvSinged);
            unSelectSubTab(mTvCollect);
            mCollectListView.setVisibility(View.GONE);
            mSongListView.setVisibility(View.VISIBLE);
            mSingedListView.setVisibility(View.GONE);
        } else if (v.getId() == R.id.tv_singed) {
            selectSubTab(mTvSinged);
            unSelectSubTab(mTvRecom);
            unSelectSubTab(mTvCollect);
            mCollectListView.setVisibility(View.GONE);
            mSongListView.setVisibility(View.GONE);
            mSingedListView.setVisibility(View.VISIBLE);
        } else if (v.getId() == R.id.tv_search) {
            // The search dialog is built with this fragment as its first argument, in the
            // bottom-sheet style.
            new SongSearchDialog(this, R.style.BaseBottomSheetDialog).show();
        }
    }

    private void selectView(TextView textView) {

        textView.setTextColor(getContext().getResources().getColor(R.color.chorus_color_white));
    }

    private void unSelectView(TextView textView) {

        textView.setTextColor(getContext().getResources().getColor(R.color.chorus_color_white_cc));
    }

    private void selectSubTab(TextView textView) {
        // Selected sub-tabs use opaque white text on the selected background shape.
        textView.setTextColor(Color.WHITE);
        textView.setBackgroundResource(R.drawable.shape_ktv_order_sub_tab_p);
    }

    private void unSelectSubTab(TextView textView) {
        // Unselected sub-tabs use white text at alpha 0x99 of 0xFF, about 60% opacity, on the
        // unselected shape.
        textView.setTextColor(Color.parseColor("#99ffffff"));
        textView.setBackgroundResource(R.drawable.shape_ktv_order_sub_tab_n);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The EventBus registration lasts from `onCreate` to `onDestroy`, which covers both
        // `@Subscribe` handlers.
        EventBus.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This matches the `addOrderListener` call in `initData`, so the label is not updated
        // after the view is gone.
        KtvOrderManager.INSTANCE.removeOrderListener(songListChangeListener);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        ZegoAppLog.i("SongListDialog", "dismiss");
    }
}
