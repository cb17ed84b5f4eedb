/*
 * Shows the user's collected songs in a paged RecyclerView, loads the pages from a song API and
 * shows download progress for songs in the list. The constructor inflates the layout, sets up the
 * adapter wrapper and requests page 1. Reaching the load-more footer calls requestData for
 * pageNum, and each non-null page either replaces or extends the adapter's data. mState, pageNum
 * and lastSongInfo are the shared paging state, and all three gate whether a request goes out.
 * Songs that FileDownloadManager reports as downloading get a progress listener, or wait in
 * mPendingDownloadSongs until the view is attached.
 */
package im.zego.ktv.chorus.custom;

import app.network.ApiClient;

import app.net.request.ResponseCallback;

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
import im.zego.ktv.chorus.utils.KtvCollectRecordUtil;
import im.zego.ktv.chorus.view.KTVLoadMoreView;
import im.zego.ktv.chorus.view.ProcessView;

public class CollectListView extends ConstraintLayout {


    private View view;

    private RecyclerView mSongListContent;
    private LinearLayout mClLoadBtn;
    private TextView mTvEmpty;
    /**
     * Last response body, kept even when null; a non-null value whose getHasMore is false stops
     * all further requests until refreshData sets it back to null.
     */
    private NewSongListInfo lastSongInfo;
    /**
     * One-based page to request next. Page 1 replaces the adapter contents and later pages append;
     * it only advances after a response with a non-null song list.
     */
    private int pageNum = 1;
    private ProcessView mProcessView;
    private static final int PAGE_NUM = 10;
    // 0: idle, 3: no more data, 4: load failed
    private int mState = 0;

    /**
     * Set on the RecyclerView instead of the song adapter, so change notifications in this class
     * go to the wrapper, which adds the empty view and the load-more footer.
     */
    private EmptyAndLoadMoreAdapterWrapper mAdapterWrapper;
    private CustomSongListContentAdapter mSongListContentAdapter;
    private KTVLoadMoreView mLoadMoreView;
    /**
     * Songs found downloading while the view was detached; onAttachedToWindow registers listeners
     * for them and then empties the list.
     */
    private final List<NewSongListInfo.NewSongInfo> mPendingDownloadSongs = new ArrayList<>();

    public CollectListView(@NonNull Context context) {
        this(context, null);
    }

    public CollectListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CollectListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = View.inflate(context, R.layout.chorus_view_collect_list, this);

        mSongListContent = view.findViewById(R.id.song_list_content);
        mClLoadBtn = view.findViewById(R.id.ll_empty);
        mTvEmpty = view.findViewById(R.id.tv_no_room);

        // Dismissed at the start of every request callback and whenever requestData returns early
        // because there are no more pages.
        mProcessView = new ProcessView(context);
        initRecycleView();
        loadData();
    }

    private void initRecycleView() {
        mSongListContentAdapter = new CustomSongListContentAdapter(getContext());
        mSongListContentAdapter.setShowCollect(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mSongListContent.setLayoutManager(linearLayoutManager);

        ((SimpleItemAnimator) mSongListContent.getItemAnimator()).setSupportsChangeAnimations(false);

        // Inflated with attachToRoot false so the wrapper, not the RecyclerView, decides where the
        // empty view is placed.
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.chorus_search_song_empty, mSongListContent, false);
        mLoadMoreView = new KTVLoadMoreView(getContext());
        mAdapterWrapper = new EmptyAndLoadMoreAdapterWrapper(mSongListContentAdapter);
        mAdapterWrapper.setEmptyView(emptyView);
        mAdapterWrapper.setLoadMoreView(mLoadMoreView);
        mSongListContent.setAdapter(mAdapterWrapper);
        mAdapterWrapper.setOnLoadMoreListener(new EmptyAndLoadMoreAdapterWrapper.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // State 3 means the last page came back empty, so only the finished footer is
                // shown. Any other state, including failure 4, is reset to 0 so that requestData
                // actually sends a retry for the same pageNum.
                if (mState == 3) {
                    mLoadMoreView.showFinish();
                } else {
                    mLoadMoreView.showLoading();
                    mState = 0;
                    loadData();
                }
            }
        });

        mSongListContentAdapter.setOnSongItemClickListener(new CustomSongListContentAdapter.OnSongItemClickListener() {
            @Override
            public void onClick(NewSongListInfo.NewSongInfo bean) {
                //触发开始下载
                FileDownloadManager.getInstance().downloadFileForOrder(getContext(), bean.getSongId());
                // Registered after starting the download so that progress and state callbacks for
                // this songId reach the adapter row.
                registerDownloadProgress(bean);
            }
        });
    }

    private void loadData() {
        requestData(pageNum);
    }

    /**
     * The empty-state layout only appears when nothing has loaded yet (pageNum 1); a failure on a
     * later page leaves the rows already shown untouched.
     */
    private void loadNoneData(boolean loadSucc) {
        if (pageNum == 1) {
            mClLoadBtn.setVisibility(VISIBLE);
            mTvEmpty.setText("暂无收藏");
        }

    }

    private void loading() {
        mProcessView.setIsShowShade(false)
                .setCancelable(false)
                .show(((ViewGroup) mSongListContent.getRootView()));
    }

    /**
     * The listener is keyed by songId. Progress only goes to the adapter, while LOAD_COMPLETE and
     * LOADING are also written into the bean's loadState; other states reach only the adapter.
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
                    bean.setLoadState(state.value());
                } else if (state == ZGKTVSongLoadState.LOADING) {
                    if (bean.getLoadState() != ZGKTVSongLoadState.LOADING.value()) {
                        bean.setLoadState(ZGKTVSongLoadState.LOADING.value());
                    }
                }
            }
        });
    }

    public void notifyDataChanged() {
        mAdapterWrapper.notifyDataSetChanged();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Songs that finished downloading while the view was detached are skipped and still
        // dropped from the pending list.
        for (NewSongListInfo.NewSongInfo songInfo : mPendingDownloadSongs) {
            if (FileDownloadManager.getInstance().isDownloading(songInfo.getSongId())) {
                registerDownloadProgress(songInfo);
            }
        }
        mPendingDownloadSongs.clear();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        FileDownloadManager.getInstance().unRegisterDownloadListener(getContext());
    }

    /**
     * Resetting all three values lets a new page-1 request pass both guards in requestData, and
     * pageNum 1 makes the response replace the current list.
     */
    public void refreshData() {
        mState = 0;
        pageNum = 1;
        lastSongInfo = null;
        requestData(pageNum);
    }

    public void removeSong(String songId) {
        mSongListContentAdapter.removeSongById(songId);
        mAdapterWrapper.notifyDataSetChanged();
    }



    public void requestData(int page) {
        // Only a non-null previous response with hasMore false ends paging here; after a null
        // response, requests continue.
        if (lastSongInfo != null && !lastSongInfo.getHasMore()) {
            if (mProcessView != null) {
                mProcessView.dismiss();
            }
            mLoadMoreView.showFinish();
            return;
        }

        // Requests go out only while mState is 0. After a failure (4), load-more resets mState
        // and retries; after an empty page (3) only refreshData, which resets mState, pageNum
        // and lastSongInfo, sends another request.
        if (mState == 0) {
            // The request runs asynchronously. mState stays 0 until a callback sets it, and
            // pageNum only changes when onSuccess gets a non-null list.
            ApiClient.INSTANCE.getDefaultService(KTVSongApi.class)
                    .getCollectOrSingedList(1, page)
                    .enqueue(new ResponseCallback<NewSongListInfo>() {
                        @Override
                        public void onError(@NonNull Call<ResponseBaseBean<NewSongListInfo>> apiCall, @Nullable ApiResult apiResult) {
                            if (mProcessView != null) {
                                mProcessView.dismiss();
                            }
                            // Failure state 4 makes the next load-more reset mState and ask for
                            // the same pageNum again, because pageNum was not advanced.
                            mState = 4;
                            mLoadMoreView.showFinish();
                            loadNoneData(false);
                        }

                        @Override
                        public void onFail(@NonNull Call<ResponseBaseBean<NewSongListInfo>> apiCall, @NonNull Throwable throwable) {
                            if (mProcessView != null) {
                                mProcessView.dismiss();
                            }
                            mState = 4;
                            mLoadMoreView.showFinish();
                            loadNoneData(false);
                        }

                        @Override
                        public void onSuccess(@NonNull Call<ResponseBaseBean<NewSongListInfo>> apiCall, @Nullable NewSongListInfo songList) {
                            if (mProcessView != null) {
                                mProcessView.dismiss();
                            }

                            // Stored before the null check, so the hasMore gate in requestData
                            // always reflects the latest response.
                            lastSongInfo = songList;
                            if (songList != null && songList.getSongs() != null) {
                                // An empty page sets state 3, so load-more no longer sends
                                // requests. The code below still runs: on page 1, clearAndAddData
                                // with an empty list clears the adapter, and pageNum moves to 2.
                                if (songList.getSongs().size() == 0) {
                                    mState = 3;
                                    mLoadMoreView.showFinish();
                                    loadNoneData(true);
                                } else {
                                    mState = 0;//成功加载新的数据
                                    mClLoadBtn.setVisibility(GONE);
                                }
                                if (getContext() != null) {
                                    for (NewSongListInfo.NewSongInfo songInfo : songList.getSongs()) {
                                        if (FileDownloadManager.getInstance().isDownloading(songInfo.getSongId())) {
                                            // Listeners are registered only while attached;
                                            // otherwise the song waits for onAttachedToWindow,
                                            // because onDetachedFromWindow unregisters the
                                            // listeners for this context.
                                            if (isAttachedToWindow()) {
                                                registerDownloadProgress(songInfo);
                                            } else {
                                                mPendingDownloadSongs.add(songInfo);
                                            }
                                        }
                                        // Runs for every song on the page, downloading or not, and
                                        // records the song id with a flag that is true only for
                                        // status 2 or 3.
                                        KtvCollectRecordUtil.INSTANCE.update(songInfo.getSongId(), songInfo.getStatus() == 2 || songInfo.getStatus() == 3);
                                    }

                                }

                                // Uses pageNum before the increment below, so the first successful
                                // page, including one after refreshData, replaces rather than
                                // appends.
                                if (pageNum == 1) {
                                    mSongListContentAdapter.clearAndAddData(songList.getSongs());
                                } else {
                                    // 新增数据
                                    mSongListContentAdapter.addData(songList.getSongs());
                                }

                                // For example, after page 1 loads, pageNum becomes 2, so the next
                                // load-more requests page 2.
                                pageNum++;
                                mAdapterWrapper.notifyDataSetChanged();
                            } else {
                                // A null body or null song list is treated as a failure (state 4),
                                // so load-more will retry the same page.
                                mState = 4;
                                mLoadMoreView.showFinish();
                                loadNoneData(true);
                            }
                        }
                    });
        }
    }
}
