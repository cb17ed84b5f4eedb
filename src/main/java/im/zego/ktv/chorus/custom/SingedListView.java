/*
 * Shows a paged list of songs fetched from `KTVSongApi.getCollectOrSingedList` with type 2, adding
 * each page to an adapter that an empty/load-more wrapper surrounds. The constructor builds the
 * RecyclerView and requests page 1 right away. Reaching the footer calls `onLoadMore`, which moves
 * `pageNum` forward and requests again; `mState` and the last response's `hasMore` flag decide
 * whether a request is actually sent. Tapping a song starts its download and registers a progress
 * listener that updates that song's row. Songs that are already downloading when a page arrives
 * get a listener too; if the view is detached at that moment they wait in `mPendingDownloadSongs`
 * until it is attached again.
 */
package im.zego.ktv.chorus.custom;

import app.net.request.ResponseCallback;

import app.network.ApiClient;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import java.util.ArrayList;
import java.util.List;

import com.daltavia.core.common.api.ApiResult;
import com.daltavia.core.common.api.ResponseBaseBean;

import retrofit2.Call;

import im.zego.ktv.chorus.R;
import im.zego.ktv.chorus.download.FileDownloadManager;
import im.zego.ktv.chorus.download.impl.FileDownloadStateListener;
import im.zego.ktv.chorus.ktvroom.adapter.CustomSongListContentAdapter;
import im.zego.ktv.chorus.model.ktv.NewSongListInfo;
import im.zego.ktv.chorus.protocol.KTVSongApi;
import im.zego.ktv.chorus.roomlist.adapter.EmptyAndLoadMoreAdapterWrapper;
import im.zego.ktv.chorus.rtc.ZGKTVSongLoadState;
import im.zego.ktv.chorus.view.KTVLoadMoreView;
import im.zego.ktv.chorus.view.ProcessView;

public class SingedListView extends ConstraintLayout {
    private View view;

    private CustomSongListContentAdapter mSongListContentAdapter;
    private EmptyAndLoadMoreAdapterWrapper mAdapterWrapper;
    private KTVLoadMoreView mLoadMoreView;
    private RecyclerView mSongListContent;
    private ProcessView mProcessView;
    private LinearLayout mClLoadBtn;
    private TextView mTvEmpty;

    /**
     * One-based page index sent with each request. Only `onLoadMore` moves it forward, before
     * calling `loadData`, so requests go 1, 2, 3 and so on. `loadNoneData` shows the empty panel
     * only while it is still 1.
     */
    private int pageNum = 1;
    private static final int PAGE_NUM = 10;
    // 0: can load, 3: no more songs, 4: request failed
    private int mState = 0;
    /**
     * Most recent response, which is null after a null success. Once its `hasMore` is false,
     * `requestData` stops sending requests and only shows the finished footer.
     */
    private NewSongListInfo lastSongInfo;
    /**
     * Kept in step with the window attach callbacks; it decides whether a downloading song's
     * listener is registered at once or queued.
     */
    private boolean mDetached = false;
    /**
     * Downloading songs from responses that arrived while detached. `onAttachedToWindow` checks
     * them again, registers those still downloading and clears the list.
     */
    private final List<NewSongListInfo.NewSongInfo> mPendingDownloadSongs = new ArrayList<>();

    public SingedListView(@NonNull Context context) {
        this(context, null);
    }

    public SingedListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SingedListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The layout is attached to this view; `ll_empty` and `tv_no_room` form the empty-state
        // panel that `loadNoneData` and the success callback toggle.
        View view = inflate(context, R.layout.chorus_view_collect_list, this);
        mSongListContent = view.findViewById(R.id.song_list_content);
        mClLoadBtn = view.findViewById(R.id.ll_empty);
        mTvEmpty = view.findViewById(R.id.tv_no_room);
        mProcessView = new ProcessView(context);
        // This must run before `loadData`, because `requestData` and its callbacks use the
        // adapter, wrapper and load-more view created here.
        initRecycleView();
        loadData();
    }

    private void initRecycleView() {
        mSongListContentAdapter = new CustomSongListContentAdapter(getContext());
        mSongListContentAdapter.setShowCollect(true);
        mSongListContentAdapter.setSingedList(true);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mSongListContent.setLayoutManager(linearLayoutManager);

        // Change animations are turned off so rows redrawn by change notifications are not
        // cross-faded.
        SimpleItemAnimator animator = (SimpleItemAnimator) mSongListContent.getItemAnimator();
        animator.setSupportsChangeAnimations(false);

        // The empty layout is inflated against the RecyclerView for its layout params but not
        // attached, since the wrapper decides when to show it.
        View mEmptyLayout = LayoutInflater.from(getContext()).inflate(R.layout.chorus_search_song_empty, mSongListContent, false);

        mLoadMoreView = new KTVLoadMoreView(getContext());
        mAdapterWrapper = new EmptyAndLoadMoreAdapterWrapper(mSongListContentAdapter);
        mAdapterWrapper.setEmptyView(mEmptyLayout);
        mAdapterWrapper.setLoadMoreView(mLoadMoreView);
        mSongListContent.setAdapter(mAdapterWrapper);
        mAdapterWrapper.setOnLoadMoreListener(new EmptyAndLoadMoreAdapterWrapper.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // State 3 means an empty page came back, and 4 a failed one, so the footer shows
                // the end instead of requesting again (requestData would ignore the call).
                if (mState == 3 || mState == 4) {
                    mLoadMoreView.showFinish();
                } else {
                    // The page number moves forward before the request. If that request fails,
                    // `mState` becomes 4 and later footer hits only show the finished state, so
                    // the failed page is never retried by this view.
                    pageNum++;
                    mLoadMoreView.showLoading();
                    loadData();
                }
            }
        });

        mSongListContentAdapter.setOnSongItemClickListener(new CustomSongListContentAdapter.OnSongItemClickListener() {
            @Override
            public void onClick(NewSongListInfo.NewSongInfo song) {
                // The download is started by song ID first, then a listener is registered so its
                // progress and state reach the matching row.
                FileDownloadManager.getInstance().downloadFileForOrder(getContext(), song.getSongId());
                registerDownloadProgress(song);
            }
        });
    }

    private void loadData() {
        requestData(pageNum);
    }

    private void loadNoneData(boolean isNoNetWork) {
        // Only a first page that is empty or fails shows the empty panel; on later pages only the
        // footer changes.
        if (pageNum == 1) {
            mClLoadBtn.setVisibility(VISIBLE);
            mTvEmpty.setText("还没有唱过歌哦~");
        }
    }

    private void loading() {
        mProcessView.setIsShowShade(false)
                .setCancelable(false).show((ViewGroup) mSongListContent.getRootView());
    }

    /**
     * Sends progress and state for one song ID to the adapter's row updates. It also copies
     * `LOADING` and `LOAD_COMPLETE` into the bean's `loadState`, so a row that is bound again
     * shows the current state. Other states leave `loadState` unchanged.
     */
    private void registerDownloadProgress(NewSongListInfo.NewSongInfo bean) {
        String songId = bean.getSongId();
        FileDownloadManager.getInstance().registerDownloadListener(getContext(), songId, new FileDownloadStateListener() {
            @Override
            public void onDownloadProgress(float progress) {
                mSongListContentAdapter.updateDownloadProgress(songId, progress, mSongListContent);
            }

            @Override
            public void onDownloadState(ZGKTVSongLoadState state) {
                mSongListContentAdapter.updateDownloadState(songId, state, mSongListContent);
                if (state == ZGKTVSongLoadState.LOAD_COMPLETE) {
                    bean.setLoadState(ZGKTVSongLoadState.LOAD_COMPLETE.value());
                } else if (state == ZGKTVSongLoadState.LOADING &&
                        bean.getLoadState() != ZGKTVSongLoadState.LOADING.value()) {
                    bean.setLoadState(ZGKTVSongLoadState.LOADING.value());
                }
            }
        });
    }

    /**
     * refresh UI
     */
    public void notifyDataSetChanged() {
        // The null check allows calls from outside, such as the dialog redrawing this list after a
        // collect change.
        if (mAdapterWrapper != null) {
            mAdapterWrapper.notifyDataSetChanged();
        }
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mDetached = false;
        for (NewSongListInfo.NewSongInfo o : mPendingDownloadSongs) {
            // Only songs still downloading when the view is attached again get a listener; songs
            // that finished meanwhile are dropped with the `clear`.
            if (FileDownloadManager.getInstance().isDownloading(o.getSongId())) {
                registerDownloadProgress(o);
            }
        }
        mPendingDownloadSongs.clear();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mDetached = true;

        // Download listeners are unregistered by this view's context; `onAttachedToWindow`
        // registers again only songs queued in `mPendingDownloadSongs`.
        FileDownloadManager.getInstance().unRegisterDownloadListener(getContext());
    }

    public void requestData(final int pageNum) {
        // When the last page said there is nothing more, no request is sent: the progress view is
        // dismissed and the footer shows the end.
        if (lastSongInfo != null && !lastSongInfo.getHasMore()) {
            if (mProcessView != null) {
                mProcessView.dismiss();
            }
            mLoadMoreView.showFinish();
            return;
        }

        // Only state 0 sends a request. In state 3 or 4 the call does nothing, so one empty or
        // failed page ends loading for this view.
        if (mState == 0) {
            ApiClient.INSTANCE
                    .getDefaultService(KTVSongApi.class)
                    .getCollectOrSingedList(2, pageNum)
                    .enqueue(new ResponseCallback<NewSongListInfo>() {
                        @Override
                        public void onFail(@NonNull Call<ResponseBaseBean<NewSongListInfo>> call, @NonNull Throwable t) {
                            if (mProcessView != null) {
                                mProcessView.dismiss();
                            }
                            mState = 4;
                            mLoadMoreView.showFinish();
                            loadNoneData(false);
                        }

                        @Override
                        public void onError(@NonNull Call<ResponseBaseBean<NewSongListInfo>> call, @Nullable ApiResult error) {
                            if (mProcessView != null) {
                                mProcessView.dismiss();
                            }
                            mState = 4;
                            mLoadMoreView.showFinish();
                            loadNoneData(false);
                        }

                        @Override
                        public void onSuccess(@NonNull Call<ResponseBaseBean<NewSongListInfo>> call, @Nullable NewSongListInfo resp) {
                            if (mProcessView != null) {
                                mProcessView.dismiss();
                            }
                            // This is stored before the null check, so a null response clears
                            // `lastSongInfo`; `mState` 4 then blocks further requests instead.
                            lastSongInfo = resp;
                            if (resp == null || resp.getSongs() == null) {
                                mState = 4;
                                mLoadMoreView.showFinish();
                                loadNoneData(true);
                                return;
                            }
                            // An empty page sets state 3 and a non-empty one sets 0 and hides the
                            // empty panel. For example, page 1 with 10 songs leaves 0, and a later
                            // page with 0 songs sets 3.
                            if (resp.getSongs().size() == 0) {
                                mState = 3;
                                mLoadMoreView.showFinish();
                                loadNoneData(true);
                            } else {
                                mState = 0;
                                mClLoadBtn.setVisibility(GONE);
                            }

                            if (getContext() != null) {
                                for (NewSongListInfo.NewSongInfo o : resp.getSongs()) {
                                    if (FileDownloadManager.getInstance().isDownloading(o.getSongId())) {
                                        // A detached view only queues the song;
                                        // `onAttachedToWindow` registers it later if it is still
                                        // downloading.
                                        if (mDetached) {
                                            mPendingDownloadSongs.add(o);
                                        } else {
                                            registerDownloadProgress(o);
                                        }
                                    }
                                }
                            }
                            // Pages are appended, and the wrapper is notified because it is the
                            // adapter the RecyclerView holds, with the footer and empty rows
                            // around the song rows.
                            mSongListContentAdapter.addData(resp.getSongs());
                            mAdapterWrapper.notifyDataSetChanged();
                        }
                    });
        }
    }
}
