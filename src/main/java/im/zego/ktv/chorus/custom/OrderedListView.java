/*
 * Shows the paged song list for one tag in a RecyclerView and starts a download when the user taps
 * a song. Construction inflates the layout, wires the adapter chain and requests page 1. Scrolling
 * to the end raises pageNum and requests the next page, and each result is appended to
 * SongListContentAdapter. mState and the last response's hasMore flag together decide whether
 * another request is sent, and the reload button resets mState so loading can resume. Download
 * progress reaches the rows through listeners, which are unregistered when the view detaches.
 */
package im.zego.ktv.chorus.custom;

import app.network.ApiClient;

import app.net.request.ResponseCallback;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.daltavia.core.common.api.ApiResult;
import com.daltavia.core.common.api.ResponseBaseBean;

import retrofit2.Call;

import im.zego.ktv.chorus.R;
import im.zego.ktv.chorus.download.FileDownloadManager;
import im.zego.ktv.chorus.download.impl.FileDownloadStateListener;
import im.zego.ktv.chorus.ktvroom.adapter.SongListContentAdapter;
import im.zego.ktv.chorus.model.ktv.TopSongInfo;
import im.zego.ktv.chorus.protocol.KTVSongApi;
import im.zego.ktv.chorus.roomlist.adapter.EmptyAndLoadMoreAdapterWrapper;
import im.zego.ktv.chorus.rtc.ZGKTVSongLoadState;
import im.zego.ktv.chorus.view.KTVLoadMoreView;
import im.zego.ktv.chorus.view.ProcessView;

import app.base2.EventBus;

/**
 * 点歌列表列表
 */
public class OrderedListView extends ConstraintLayout {

    /**
     * Passed as the page size to customGetSongListCategory, though the request itself sends only
     * the tag and the page.
     */
    private final static int PAGE_NUM = 10;

    private KTVLoadMoreView mLoadMoreView;
    private EmptyAndLoadMoreAdapterWrapper mAdapterWrapper;
    private SongListContentAdapter mSongListContentAdapter;
    private RecyclerView mSongListContent;
    private ProcessView mProcessView;
    /**
     * One-based page index; only page 1 shows the center prompt in loadNoneData when its result is
     * empty or failed.
     */
    private int pageNum = 1;
    private final static int LOADING = 0;//加载数据中
    private final static int BE_EMPTY = 3;//空数据
    private final static int BE_FAIL = 4;//获取数据失败
    /**
     * Request gate: customGetSongListCategory only sends a request while this is LOADING, and
     * onLoadMore stops paging once a result sets BE_EMPTY or BE_FAIL.
     */
    private int mState = LOADING;
    /**
     * Last response received; once its hasMore is false, later calls end the footer without
     * sending a request. A null response resets it to null, so this check no longer blocks.
     */
    private TopSongInfo lastTopSongInfo;
    private View view;
    private ConstraintLayout mClLoadBtn;
    private TextView mTvReloading;
    private TextView mTvNoData;
    /**
     * Tag sent with every page request.
     */
    private String tagId = "0";

    public OrderedListView(@NonNull Context context) {
        this(context, null);
    }

    public OrderedListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderedListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflated with this view as parent, so the views looked up below are children of this
        // layout; initRecycleView needs them before it runs.
        View view = inflate(context, R.layout.chorus_view_ordered_list, this);
        mSongListContent = view.findViewById(R.id.song_list_content);
        mClLoadBtn = view.findViewById(R.id.cl_load_btn);
        mTvReloading = view.findViewById(R.id.tv_reloading);
        mTvNoData = view.findViewById(R.id.tv_no_room);
        mProcessView = new ProcessView(context);
        initRecycleView();
        loadData();
    }

    private void initRecycleView() {
        mSongListContentAdapter = new SongListContentAdapter(getContext());
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getContext());
        mSongListContent.setLayoutManager(mLinearLayoutManager);
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) mSongListContent.getItemAnimator();
        //解决刷新item时闪烁
        itemAnimator.setSupportsChangeAnimations(false);


        // Inflated with the list as parent but not attached, so its layout params fit the
        // RecyclerView; the wrapper shows it when there are no rows.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.chorus_search_song_empty, mSongListContent, false);
        mTvReloading.setOnClickListener(v -> {
            loading();
            // mState must be LOADING before loadData, or customGetSongListCategory returns without
            // sending anything.
            mState = LOADING;
            loadData();
        });

        mLoadMoreView = new KTVLoadMoreView(getContext());

        // The wrapper adds the empty and load-more rows around the song adapter, so list refreshes
        // have to go through the wrapper.
        mAdapterWrapper = new EmptyAndLoadMoreAdapterWrapper(mSongListContentAdapter);
        mAdapterWrapper.setEmptyView(inflate);
        mAdapterWrapper.setLoadMoreView(mLoadMoreView);
        mSongListContent.setAdapter(mAdapterWrapper);

        mAdapterWrapper.setOnLoadMoreListener(new EmptyAndLoadMoreAdapterWrapper.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // After an empty or failed result no more pages are requested; only the reload
                // button sets LOADING again.
                if (mState == BE_EMPTY || mState == BE_FAIL) {
                    mLoadMoreView.showFinish();
                } else {
                    // pageNum is bumped before loadData. If that request fails, the page number
                    // is not raised again, so a retry asks for the failed page.
                    pageNum += 1;
                    mLoadMoreView.showLoading();
                    loadData();
                }
            }
        });
        //歌曲点击事件
        mSongListContentAdapter.setOnSongItemClickListener(new SongListContentAdapter.OnSongItemClickListener() {
            // The download starts first, then the listener is registered so that progress for this
            // song id reaches its row.
            @Override
            public void onClick(TopSongInfo.SongsDTO bean) {
                //下载歌曲
                FileDownloadManager.getInstance().downloadFileForOrder(getContext(), bean.getSongId());
                //注册下载进度监听
                registerDownloadProgress(bean);
            }
        });
    }

    private void loadData() {
        customGetSongListCategory(tagId, pageNum, PAGE_NUM);
    }

    /**
     * With canOrder true, the prompt asks the user to order a song and its button posts
     * EventSongTabChanged(0). With false, it shows the network error text and a reload button.
     * Each call replaces the button's click listener, including the one set in initRecycleView.
     * Only page 1 shows the prompt: if page 2 fails, pageNum is 2, so the prompt stays hidden and
     * only the footer shows finish.
     */
    private void loadNoneData(boolean canOrder) {
        if (pageNum == 1) {
            mClLoadBtn.setVisibility(VISIBLE);
            if (canOrder) {
                mTvReloading.setText("去点歌");
                mTvNoData.setText("还没有点过歌哦，快去一展歌喉吧~");
                mTvReloading.setOnClickListener(v -> {
                    EventBus.post(new EventSongTabChanged(0));
                });
            } else {
                mTvReloading.setText("重新加载");
                mTvNoData.setText("网络异常，获取歌曲失败");
                mTvReloading.setOnClickListener(v -> {
                    loading();
                    mState = LOADING;
                    loadData();
                });
            }
        }
    }

    private void loading() {
        mProcessView.setIsShowShade(false);
        mProcessView.setCancelable(false);
        // Shown on the list's root view with no shade and not cancelable; each request callback
        // dismisses it, and so does the hasMore check.
        mProcessView.show((ViewGroup) mSongListContent.getRootView());
    }

    private void registerDownloadProgress(TopSongInfo.SongsDTO bean) {
        String songId = bean.getSongId();
        FileDownloadManager.getInstance().registerDownloadListener(getContext(), songId, new FileDownloadStateListener() {
            @Override
            public void onDownloadProgress(float progress) {
                // The song id picks the row, and the RecyclerView lets the adapter update that row
                // if it is visible.
                mSongListContentAdapter.updateDownloadProgress(songId, progress, mSongListContent);
            }

            @Override
            public void onDownloadState(ZGKTVSongLoadState state) {
                mSongListContentAdapter.updateDownloadState(songId, state, mSongListContent);
                // Only the complete and loading states are written back to the bean, so a rebound
                // row keeps them; other states update the row alone.
                if (state == ZGKTVSongLoadState.LOAD_COMPLETE) {
                    bean.setLoadState(ZGKTVSongLoadState.LOAD_COMPLETE.value());
                } else if (state == ZGKTVSongLoadState.LOADING) {
                    if (bean.getLoadState() != ZGKTVSongLoadState.LOADING.value()) {
                        bean.setLoadState(ZGKTVSongLoadState.LOADING.value());
                    }
                }
            }
        });
    }

    /**
     * 自定义歌单列表获取
     *
     * @param page     页码
     * @param pageSize 分页范围
     */
    public void customGetSongListCategory(String tag, int page, int pageSize) {
        // Checked before mState, so a finished list shows the finish footer even after a failure.
        if (lastTopSongInfo != null && !lastTopSongInfo.getHasMore()) {
            if (mProcessView != null) {
                mProcessView.dismiss();
            }
            mLoadMoreView.showFinish();
            return;
        }

        if (mState != LOADING) {
            return;
        }
        KTVSongApi api = ApiClient.INSTANCE.getDefaultService(KTVSongApi.class);
        api.getCustomSongListByTag(tag, page)
                .enqueue(new ResponseCallback<TopSongInfo>() {
                    @Override
                    public void onSuccess(@NonNull Call<ResponseBaseBean<TopSongInfo>> call, @Nullable TopSongInfo response) {
                        if (mProcessView != null) {
                            mProcessView.dismiss();
                        }
                        lastTopSongInfo = response;
                        // A null response or null song list sets BE_FAIL but shows the order
                        // prompt (canOrder true), and it returns before the adapter is touched.
                        if (response == null || response.getSongs() == null) {
                            mState = BE_FAIL;
                            mLoadMoreView.showFinish();
                            loadNoneData(true);
                            return;
                        } else if (response.getSongs().size() == 0) {
                            mState = BE_EMPTY;
                            mLoadMoreView.showFinish();
                            loadNoneData(true);
                        } else {
                            // Non-empty data keeps LOADING so onLoadMore may fetch the next page,
                            // and it hides the prompt.
                            mState = LOADING;
                            mClLoadBtn.setVisibility(GONE);
                        }
                        // Songs that are already downloading when they are listed get a listener,
                        // so their rows show progress right away.
                        if (getContext() != null) {
                            for (TopSongInfo.SongsDTO songsDTO : response.getSongs()) {
                                if (FileDownloadManager.getInstance().isDownloading(songsDTO.getSongId())) {
                                    //注册下载进度监听
                                    registerDownloadProgress(songsDTO);
                                }
                            }
                        }

                        mSongListContentAdapter.addData(response.getSongs());
                        // The wrapper is notified rather than the inner adapter, so its empty and
                        // load-more rows are recomputed as well.
                        mAdapterWrapper.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(@NonNull Call<ResponseBaseBean<TopSongInfo>> call, @Nullable ApiResult result) {
                        if (mProcessView != null) {
                            mProcessView.dismiss();
                        }
                        // Both error paths set BE_FAIL, which stops paging until the reload button
                        // resets mState.
                        mState = BE_FAIL;
                        mLoadMoreView.showFinish();
                        loadNoneData(false);
                    }

                    @Override
                    public void onFail(@NonNull Call<ResponseBaseBean<TopSongInfo>> call, @NonNull Throwable t) {
                        if (mProcessView != null) {
                            mProcessView.dismiss();
                        }
                        mState = BE_FAIL;
                        mLoadMoreView.showFinish();
                        loadNoneData(false);
                    }
                });
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        //注销下载进度监听
        FileDownloadManager.getInstance().unRegisterDownloadListener(getContext());
    }
}
