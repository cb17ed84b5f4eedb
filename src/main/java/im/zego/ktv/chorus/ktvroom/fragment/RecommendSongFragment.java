package im.zego.ktv.chorus.ktvroom.fragment;

import android.os.Bundle;
import android.util.Log;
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

import im.zego.ktv.chorus.R;
import im.zego.ktv.chorus.download.FileDownloadManager;
import im.zego.ktv.chorus.download.impl.FileDownloadStateListener;
import im.zego.ktv.chorus.ktvroom.adapter.SongListContentAdapter;
import im.zego.ktv.chorus.ktvroom.initservice.InitFailStatusErrorCode;
import im.zego.ktv.chorus.model.ktv.SongCopyrightInfo;
import im.zego.ktv.chorus.model.ktv.SongInfoInfo;
import im.zego.ktv.chorus.model.ktv.TopSongInfo;
import im.zego.ktv.chorus.protocol.KTVRequestAPI;
import im.zego.ktv.chorus.protocol.ktv.ISongCopyrightCallback;
import im.zego.ktv.chorus.protocol.ktv.ITopSongCallback;
import im.zego.ktv.chorus.rtc.ZGKTVSongLoadState;
import im.zego.ktv.chorus.utils.ToastUtil;
import im.zego.ktv.chorus.view.ProcessView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class RecommendSongFragment extends Fragment {

    /**
     * Cached root view. Because `onCreateView` reuses it, inflation and the data load run once per
     * fragment instance, even when the fragment's view is requested again.
     */
    private View view;
    private RecyclerView mSongListContent;
    private TextView mTvReloading;
    private ProcessView mProcessView;
    private SongListContentAdapter mSongListContentAdapter;
    private ConstraintLayout mClLoadBtn;
    private View mSongListView;
    private int position = 0;

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return super.getDefaultViewModelCreationExtras();
    }

    @Nullable @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only the first call builds the view and loads data; later calls return the same
        // hierarchy without reloading.
        if (view == null) {
            view = inflater.inflate(R.layout.chorus_fragment_song, container, false);
            initView(view);
            initRecycleView();
            loadData();
        }
        return view;
    }

    /**
     * Must be called before the view is created, because `loading()` reads
     * `mSongListView.getRootView()`; with a null view that call throws a NullPointerException.
     */
    public void setContext(View view, int position) {
        mSongListView = view;
        this.position = position;
    }

    private void initRecycleView() {
        mSongListContentAdapter = new SongListContentAdapter(getContext());
        Log.e("FileDownloadManager","3333:"+mSongListContentAdapter +"  :  : "+mSongListContentAdapter.toString());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mSongListContent.setLayoutManager(linearLayoutManager);
        // The cast requires the RecyclerView's item animator to be a `SimpleItemAnimator`. Turning
        // off change animations lets the frequent download-progress updates redraw rows in place
        // without a fade.
        RecyclerView.ItemAnimator itemAnimator = mSongListContent.getItemAnimator();
        ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        mSongListContent.setAdapter(mSongListContentAdapter);
        mTvReloading.setOnClickListener(view -> {
            loading();
            loadData();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        mSongListContentAdapter.setOnSongItemClickListener(new SongListContentAdapter.OnSongItemClickListener() {
            @Override
            public void onClick(TopSongInfo.SongsDTO bean) {
                // Starts the download before registering, so the listener is attached to a
                // download that is already under way for this song ID.
                FileDownloadManager.getInstance().downloadFileForOrder(getActivity(), bean.getSongId());
                registerDownloadProgress(bean);
            }
        });
    }

    private void initView(View view) {
        mSongListContent = view.findViewById(R.id.song_list_content);
        mClLoadBtn = view.findViewById(R.id.cl_load_btn);
        mTvReloading = view.findViewById(R.id.tv_reloading);
        // Created once per inflated view, but it is shown over the root of `mSongListView`, not
        // over this fragment's own layout.
        mProcessView = new ProcessView(getActivity());
    }

    private void loadData() {
        loading();//加载
        songCopyright();
    }

    private void loading() {
        // No shade and not cancelable, so the user cannot dismiss the overlay; only the load
        // callbacks hide it.
        mProcessView.setIsShowShade(false).setCancelable(false)
                .show((ViewGroup) mSongListView.getRootView());
    }

    /**
     * Copies the resource array into a mutable list in the same order, so an array of three IDs
     * gives a three-element list in that order.
     */
    private List<String> recommendList() {
        List<String> mList = null;
        String[] mRecommendList = getResources().getStringArray(R.array.chorus_recommend_id_zh);
        mList = new ArrayList<>(mRecommendList.length);
        Collections.addAll(mList, mRecommendList);
        return mList;
    }


    /*
     * 注册歌曲下载进度
     *
     * */
    private void registerDownloadProgress(TopSongInfo.SongsDTO bean) {
        // `songId` is captured once so that every callback updates the row matching this bean.
        String songId = bean.getSongId();
        FileDownloadManager.getInstance().registerDownloadListener(getActivity(), songId, new FileDownloadStateListener() {
            @Override
            public void onDownloadProgress(float progress) {
                mSongListContentAdapter.updateDownloadProgress(songId, progress, mSongListContent);
            }

            @Override
            public void onDownloadState(ZGKTVSongLoadState state) {
                mSongListContentAdapter.updateDownloadState(songId, state, mSongListContent);
                // Keeps the bean's stored state in step with the download. `LOAD_COMPLETE` is
                // always written, `LOADING` only when the bean doesn't already hold it, and any
                // other state updates the adapter but leaves the bean unchanged.
                if (state == ZGKTVSongLoadState.LOAD_COMPLETE) {
                    bean.setLoadState(ZGKTVSongLoadState.LOAD_COMPLETE.value());
                } else if (state == ZGKTVSongLoadState.LOADING) {
                    if (bean.getLoadState() != ZGKTVSongLoadState.LOADING.value())
                        bean.setLoadState(ZGKTVSongLoadState.LOADING.value());
                }
            }
        });
    }

    /*
     * 获取歌曲版权信息
     * */
    private void songCopyright() {
        // First step of the load. On success the overlay stays visible, because only the second
        // request's callback dismisses it.
        KTVRequestAPI.songCopyright(recommendList(), new ISongCopyrightCallback<SongCopyrightInfo>() {
            @Override
            public void onSongCopyright(int code, List<String> songlist, ConcurrentHashMap<String, Integer> remainDays) {
                // A zero code passes the returned IDs and the remaining-days map on to the info
                // request. Any other code ends the load with a network warning and the reload
                // button.
                if (code == 0) {
                    gainSongListCategory(songlist, remainDays);
                } else {
                    ToastUtil.showWarnToast(R.string.fail_network);
                    if (mProcessView != null) {
                        mProcessView.dismiss();
                    }
                    mClLoadBtn.setVisibility(View.VISIBLE);
                }

            }
        });
    }

    /*
     * 获取歌曲信息
     * */

    private void gainSongListCategory(List<String> list, ConcurrentHashMap<String, Integer> remainDays) {
        // On null input the toast is shown, the overlay is hidden and the reload button is shown
        // before returning.
        if (list == null || remainDays == null) {
            ToastUtil.showWarnToast(R.string.fail_network);
            if (mProcessView != null) {
                mProcessView.dismiss();
            }
            mClLoadBtn.setVisibility(View.VISIBLE);
            return;
        }
        KTVRequestAPI.songRecommendInfo(list, remainDays, new ITopSongCallback<SongInfoInfo>() {
            @Override
            public void onTopSong(int code, TopSongInfo infoList) {
                // The overlay is dismissed first, whatever the result code, so no branch below
                // leaves it on screen.
                if (mProcessView != null) {
                    mProcessView.dismiss();
                }
                if (code == 0) {
                    if (infoList != null && infoList.getSongs() != null) {
                        // An empty song list still shows the reload button, but the code goes on
                        // to hand the empty list to the adapter.
                        if (infoList.getSongs().size() != 0) {
                            mClLoadBtn.setVisibility(View.GONE);
                        } else mClLoadBtn.setVisibility(View.VISIBLE);
                        // Listener registration needs the activity, so it is skipped while the
                        // fragment is detached, but the songs are still added to the adapter.
                        if (getActivity() != null) {
                            /*注册进度监听，用于动态展示状态*/
                            for (TopSongInfo.SongsDTO bean : infoList.getSongs()) {
                                // Only songs already downloading get a listener here, so a freshly
                                // loaded list shows the progress of downloads started earlier.
                                if (FileDownloadManager.getInstance().isDownloading(bean.getSongId())) {
                                    registerDownloadProgress(bean);
                                }
                            }
                        }
                        mSongListContentAdapter.addData(infoList.getSongs());
                        mSongListContentAdapter.notifyDataSetChanged();
                    } else {
                        mClLoadBtn.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Only the network error code shows a toast; other nonzero codes just show the
                    // reload button silently.
                    if (code == InitFailStatusErrorCode.ERROR_FAIL_NETWORK) {
                        ToastUtil.showWarnToast(R.string.fail_network);
                    }
                    mClLoadBtn.setVisibility(View.VISIBLE);
                }
            }

        });
    }


    /**
     * Each lifecycle and visibility override calls super first, then forwards the event to the
     * Sensors Data fragment tracker.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

}
