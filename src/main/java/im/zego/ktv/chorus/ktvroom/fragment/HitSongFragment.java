/*
 * Shows a paged list of songs for one tag in a RecyclerView and loads one page at a time. Pages
 * come from the KTV request API or, when the custom flag from setContext is set, from a Retrofit
 * song endpoint. The field mState is shared by the load-more listener, the retry button and both
 * request callbacks. A request starts only at 0, moves to 1 while in flight, then settles at 0, 3
 * or 4 with the result. Tapping a song starts its download and registers a listener that pushes
 * progress and state into the adapter rows. setContext must run before the view is created,
 * because onCreateView sends the first request using tagId and isCustom.
 */
package im.zego.ktv.chorus.ktvroom.fragment;

import app.network.ApiClient;

import app.net.request.ResponseCallback;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.daltavia.core.common.api.ApiResult;
import com.daltavia.core.common.api.ResponseBaseBean;

import retrofit2.Call;

import im.zego.ktv.chorus.R;
import im.zego.ktv.chorus.custom.EventSongCollectChanged;
import im.zego.ktv.chorus.download.FileDownloadManager;
import im.zego.ktv.chorus.download.impl.FileDownloadStateListener;
import im.zego.ktv.chorus.ktvroom.adapter.SongListContentAdapter;
import im.zego.ktv.chorus.model.ktv.TopSongInfo;
import im.zego.ktv.chorus.protocol.KTVRequestAPI;
import im.zego.ktv.chorus.protocol.KTVSongApi;
import im.zego.ktv.chorus.protocol.ktv.ITopSongCallback;
import im.zego.ktv.chorus.roomlist.adapter.EmptyAndLoadMoreAdapterWrapper;
import im.zego.ktv.chorus.rtc.ZGKTVSongLoadState;
import im.zego.ktv.chorus.utils.ToastUtil;
import im.zego.ktv.chorus.view.KTVLoadMoreView;
import im.zego.ktv.chorus.view.ProcessView;

import org.greenrobot.eventbus.Subscribe;

import app.base2.EventBus;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class HitSongFragment extends Fragment {

    /**
     * Caches the inflated root. A later onCreateView returns it directly, without building the
     * list again or sending another first-page request.
     */
    private View view;
    private RecyclerView mSongListContent;
    private KTVLoadMoreView mLoadMoreView;
    private ConstraintLayout mClLoadBtn;  // 空界面重试布局
    private TextView mTvReloading;  // 空界面重试按钮
    private ProcessView mProcessView;
    private EmptyAndLoadMoreAdapterWrapper mAdapterWrapper;  // 空视图和加载更多
    private SongListContentAdapter mSongListContentAdapter;

    /**
     * Passed as pageSize to both request methods.
     */
    private static final int PAGE_NUM = 10;  // 每页加载数量
    /**
     * One-based page index. Only the load-more listener advances it. loadNoneData checks for 1 to
     * tell an empty list apart from a list with no more pages.
     */
    private int pageNum = 1;  // 默认请求页
    /**
     * A failed state of 4 is left only through the retry button, which resets it to 0. The
     * load-more listener ignores state 4.
     */
    private int mState;  // 展示Fragment的状态: 0 可请求, 1 请求中, 3 没有更多数据, 4 请求失败
    private String tagId = "1084"; // 歌曲标签id
    /**
     * 上一页数据
     */
    private TopSongInfo lastTopSongInfo;

    private int position = 0;
    /**
     * Read by loadData to choose between the two request methods.
     */
    private boolean isCustom = false;

    /**
     * 展示fragment的时机
     */
    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        // The spinner is shown only when no songs are loaded yet and the retry layout is hidden.
        // In that case the first page is still pending and has not already failed.
        if (mSongListContentAdapter.getmData().size() == 0 && mClLoadBtn.getVisibility() == View.GONE) {
            loading();
        }
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    /**
     * 构建fragment
     * @param position 第几个fragment
     * @param tagId  tag Id
     * @param custom  是否要自定义数据查询
     */
    public void setContext(int position, String tagId, boolean custom) {
        // Overwrites the default tag and the request mode. Both are read the next time loadData
        // runs.
        this.position = position;
        this.tagId = tagId;
        isCustom = custom;
    }

    //region Lifecycle


    @NonNull
    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return super.getDefaultViewModelCreationExtras();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister call in onDestroy, so collect-change events reach this
        // fragment for its whole lifetime.
        EventBus.register(this);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // When the view is returned from the cache, initView, initRecycleView and loadData run
        // only once per fragment instance.
        if (view != null) {
            return view;
        }
        view = inflater.inflate(R.layout.chorus_fragment_song, container, false);
        initView(view);
        initRecycleView();
        // The first request runs with pageNum 1 and mState at its default of 0, so the guard in
        // both request methods lets it through.
        loadData();
        return view;
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Uses the same activity that registerDownloadProgress passes when it registers listeners
        // for each song.
        FileDownloadManager.getInstance().unRegisterDownloadListener(getActivity());
        EventBus.unregister(this);
    }
    //endregion

    //region init view


    private void initView(View view) {
        mSongListContent = view.findViewById(R.id.song_list_content);
        mClLoadBtn = view.findViewById(R.id.cl_load_btn);
        mTvReloading = view.findViewById(R.id.tv_reloading);
        // Created once here. loading() shows it over the root view, and each request callback
        // dismisses it.
        mProcessView = new ProcessView(getActivity());
    }

    private void initRecycleView() {
        mSongListContentAdapter = new SongListContentAdapter(getContext());//实例Adapter
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getContext());
        mSongListContent.setLayoutManager(layoutManager1);  //设置Item布局管理器
        // 禁止刷新闪烁问题
        ((SimpleItemAnimator) mSongListContent.getItemAnimator()).setSupportsChangeAnimations(false);
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.chorus_search_song_empty, mSongListContent, false);
        // Retry sets mState back to 0 so the request guard passes after a failure. pageNum is left
        // unchanged, so the page that failed is requested again. For example, if page 1 failed,
        // page 1 is fetched again.
        mTvReloading.setOnClickListener(v -> {  // 空界面点击重试
            loading();
            mState = 0;
            loadData();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });



        mLoadMoreView = new KTVLoadMoreView(getContext());
        mAdapterWrapper = new EmptyAndLoadMoreAdapterWrapper(mSongListContentAdapter);
        mAdapterWrapper.setEmptyView(emptyView);
        mAdapterWrapper.setLoadMoreView(mLoadMoreView);
        mSongListContent.setAdapter(mAdapterWrapper);
        // Only states 3 and 0 act here. While a request is in flight (1) or after a failure (4),
        // scrolling to the footer does nothing. For example, with page 2 loaded and state 0,
        // pageNum becomes 3 and page 3 is requested.
        mAdapterWrapper.setOnLoadMoreListener(new EmptyAndLoadMoreAdapterWrapper.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (mState == 3) {  // 已经没有更多数据
                    mLoadMoreView.showFinish();
                } else if (mState == 0) {
                    pageNum++;
                    mLoadMoreView.showLoading();
                    loadData();
                }

            }
        });
        //点击item下载歌曲
        mSongListContentAdapter.setOnSongItemClickListener(new SongListContentAdapter.OnSongItemClickListener() {
            @Override
            public void onClick(TopSongInfo.SongsDTO songDTO) {
                //下载歌曲
                FileDownloadManager.getInstance().downloadFileForOrder(HitSongFragment.this.getActivity(), songDTO.getSongId());
                //注册监听下载状态
                registerDownloadProgress(songDTO);
            }
        });
    }
    //endregion

    //region load data

    private void loadData() {
        if (!isCustom)
            gainSongListCategory(tagId, pageNum, PAGE_NUM);
        else
            customGetSongListCategory(tagId, pageNum, PAGE_NUM);
    }

    /**
     * An empty or failed result shows the full retry layout only on the first page. On later pages
     * only the footer shows that loading has finished.
     */
    private void loadNoneData() {
        if (pageNum == 1) {
            mClLoadBtn.setVisibility(View.VISIBLE);
        }
    }

    private void loading() {
        // The null check keeps the spinner call from failing if this runs before initView has
        // created the spinner.
        if (mProcessView != null) {
            mProcessView.setIsShowShade(false)
                    .setCancelable(false).show((ViewGroup) mSongListContent.getRootView());
        }
    }
    //endregion

    //region download


    private void registerDownloadProgress(TopSongInfo.SongsDTO songDTO) {
        // The id is captured once so that both callbacks update the same row in the adapter.
        String songId = songDTO.getSongId();
        FileDownloadManager.getInstance().registerDownloadListener(getActivity(), songId, new FileDownloadStateListener() {
            @Override
            public void onDownloadProgress(float progress) {
                mSongListContentAdapter.updateDownloadProgress(songId, progress, mSongListContent);
            }

            @Override
            public void onDownloadState(ZGKTVSongLoadState loadState) {
                // Each state is forwarded to the adapter row. Only LOAD_COMPLETE and LOADING are
                // also written back onto the song item.
                mSongListContentAdapter.updateDownloadState(songId, loadState, mSongListContent);
                //保存歌曲下载状态
                if (loadState == ZGKTVSongLoadState.LOAD_COMPLETE) {
                    songDTO.setLoadState(ZGKTVSongLoadState.LOAD_COMPLETE.value());
                } else if (loadState == ZGKTVSongLoadState.LOADING)
                    if (songDTO.getLoadState() != ZGKTVSongLoadState.LOADING.value())
                        songDTO.setLoadState(ZGKTVSongLoadState.LOADING.value());
            }
        });
    }
    //endregion


    //region request song list

    /**
     * @param tagId    标签id
     * @param pageNum  数据拉取相关: 页码
     * @param pageSize 数据拉取相关: 每页数量
     */
    public void gainSongListCategory(String tagId, int pageNum, int pageSize) {
        // Drops a call made while another request is in flight (state 1), after the last page (3)
        // or after a failure (4).
        if (mState == 0) {
            mState = 1;
            KTVRequestAPI.getSongListByTag(tagId, pageNum, new ITopSongCallback<TopSongInfo>() {
                @Override
                public void onTopSong(int errorCode, TopSongInfo info) {
                    if (mProcessView != null) {
                        mProcessView.dismiss();
                    }
                    // A non-zero error code always ends in state 4. The code -2 also shows a
                    // network-failure toast.
                    if (errorCode == 0) {
                        if (info != null && info.getSongs() != null) {
                            // 已经全部加载完，不能点击加载更多了，给recycleview设置一个标识符
                            if (info.getSongs().size() == 0) {
                                mState = 3;
                                mLoadMoreView.showFinish();
                                loadNoneData();
                            } else {
                                mState = 0;
                                mClLoadBtn.setVisibility(View.GONE);
                            }
                            // Listener registration uses the activity as its key, so it is skipped
                            // when the fragment has no activity.
                            if (getActivity() != null) {
                                // 歌曲下载
                                List<TopSongInfo.SongsDTO> songItems = info.getSongs();
                                for (TopSongInfo.SongsDTO songDTO : songItems) {
                                    //正在下载的歌曲重新注册下载监听
                                    if (FileDownloadManager.getInstance().isDownloading(songDTO.getSongId())) {
                                        registerDownloadProgress(songDTO);
                                    }
                                }
                            }
                            // 添加数据 加载成功
                            mSongListContentAdapter.addData(info.getSongs());
                            // The wrapper is the adapter attached to the RecyclerView, so it is
                            // the one notified after songs are added to the inner adapter.
                            mAdapterWrapper.notifyDataSetChanged();
                        } else {
                            // A successful response with no song list is handled like a failure.
                            mState = 4;
                            mLoadMoreView.showFinish();
                            loadNoneData();
                        }
                    } else {
                        if (errorCode == -2) {
                            ToastUtil.showWarnToast(R.string.fail_network);
                        }
                        mState = 4;
                        mLoadMoreView.showFinish();
                        loadNoneData();
                    }

                }
            });
        }
    }

    /**
     * 自定义查询
     *
     * @param tagId    标签id
     * @param pageNum  数据拉取相关: 页码
     * @param pageSize 数据拉取相关: 每页数量
     */
    public void customGetSongListCategory(String tagId, int pageNum, int pageSize) {
        // Before any request, stop if the previous response said there are no more pages. The
        // spinner is dismissed because loading() may have shown it. For example, if page 3
        // returned hasMore false, the next load-more raises pageNum to 4 and returns here with the
        // footer finished.
        if (lastTopSongInfo != null && !lastTopSongInfo.getHasMore()) {
            if (mProcessView != null) {
                mProcessView.dismiss();
            }
            mLoadMoreView.showFinish();
            return;
        }
        if (mState == 0) {
            mState = 1;
            // onError and onFail are handled the same way. Each dismisses the spinner, sets state
            // 4, finishes the footer and shows the retry layout on page one.
            ApiClient.instance.getDefaultService(KTVSongApi.class).getCustomSongListByTag(tagId, pageNum)
                    .enqueue(new ResponseCallback<TopSongInfo>() {
                        @Override
                        public void onError(@NonNull Call<com.daltavia.core.common.api.ResponseBaseBean<TopSongInfo>> call,
                                            @Nullable ApiResult error) {
                            if (mProcessView != null) {
                                mProcessView.dismiss();
                            }
                            mState = 4;
                            mLoadMoreView.showFinish();
                            loadNoneData();
                        }

                        @Override
                        public void onFail(@NonNull Call<com.daltavia.core.common.api.ResponseBaseBean<TopSongInfo>> call,
                                           @NonNull Throwable error) {
                            if (mProcessView != null) {
                                mProcessView.dismiss();
                            }
                            mState = 4;
                            mLoadMoreView.showFinish();
                            loadNoneData();
                        }

                        @Override
                        public void onSuccess(@NonNull Call<com.daltavia.core.common.api.ResponseBaseBean<TopSongInfo>> call,
                                              @Nullable TopSongInfo data) {
                            if (mProcessView != null) {
                                mProcessView.dismiss();
                            }
                            // This is stored before the null check. A null response leaves
                            // lastTopSongInfo null, so the hasMore check will not block later
                            // requests.
                            lastTopSongInfo = data;
                            if (data != null && data.getSongs() != null) {
                                // 已经全部加载完，不能点击加载更多了，给recycleview设置一个标识符
                                if (data.getSongs().size() == 0) {
                                    mState = 3;
                                    mLoadMoreView.showFinish();
                                    loadNoneData();
                                } else {
                                    mState = 0;
                                    mClLoadBtn.setVisibility(View.GONE);
                                }
                                if (getActivity() != null) {
                                    // 歌曲下载
                                    List<TopSongInfo.SongsDTO> songItems = data.getSongs();
                                    for (TopSongInfo.SongsDTO songDTO : songItems) {
                                        //正在下载的歌曲重新注册下载监听
                                        if (FileDownloadManager.getInstance().isDownloading(songDTO.getSongId())) {
                                            registerDownloadProgress(songDTO);
                                        }
                                    }
                                }
                                // 添加数据 加载成功
                                mSongListContentAdapter.addData(data.getSongs());
                                mAdapterWrapper.notifyDataSetChanged();
                            } else {
                                mState = 4;
                                mLoadMoreView.showFinish();
                                loadNoneData();
                            }
                        }
                    });
        }
    }

    //endregion

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSongCollectStateChanged(EventSongCollectChanged event) {
        // The event is not matched to a row here, so the whole list is refreshed. MAIN thread mode
        // makes this run on the UI thread. The wrapper check skips events that arrive before the
        // view has been built.
        if (event != null && mAdapterWrapper != null) {
            mAdapterWrapper.notifyDataSetChanged();
        }
    }

}
