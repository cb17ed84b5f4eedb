/*
 * Full-screen dialog that searches the song catalogue in two stages. Text typed in the box is
 * trimmed into keyWord and, after a 300 ms pause, sent as a tips request whose suggestions fill
 * one list. Pressing the keyboard's search action or tapping a suggestion hides that list and runs
 * a paged song search into a second list. Both request callbacks drop any reply whose query no
 * longer equals keyWord, so a slow reply cannot overwrite newer input. Further pages come through
 * the adapter wrapper's load-more hook, gated by pageNum and mState, and tapping a result starts
 * its download and routes progress back into the matching row.
 */
package im.zego.ktv.chorus.custom;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import im.zego.enjoycommon.util.SafetyHandler;
import im.zego.ktv.chorus.R;
import im.zego.ktv.chorus.download.FileDownloadManager;
import im.zego.ktv.chorus.download.impl.FileDownloadStateListener;
import im.zego.ktv.chorus.ktvroom.adapter.SongListContentAdapter;
import im.zego.ktv.chorus.ktvroom.adapter.SongListTipsAdapter;
import im.zego.ktv.chorus.model.ktv.SearchTipsInfo;
import im.zego.ktv.chorus.model.ktv.TopSongInfo;
import im.zego.ktv.chorus.protocol.KTVRequestAPI;
import im.zego.ktv.chorus.protocol.ktv.ISearchTipsCallback;
import im.zego.ktv.chorus.protocol.ktv.ITopSongCallback;
import im.zego.ktv.chorus.roomlist.adapter.EmptyAndLoadMoreAdapterWrapper;
import im.zego.ktv.chorus.rtc.ZGKTVSongLoadState;
import im.zego.ktv.chorus.utils.ToastUtil;
import im.zego.ktv.chorus.view.KTVLoadMoreView;
import im.zego.ktv.chorus.view.ProcessView;

import java.util.List;

public class SongSearchDialog extends Dialog {

    private ImageView mIvCloseRight;
    private EditText mEtSearch;
    private RecyclerView mRvSongTips;
    private RecyclerView mSongListContent;
    private ConstraintLayout mCommonClEmptyView;
    private ImageView mCommonIvSearch;
    private TextView mTvSearchTips;
    private TextView mCancelTv;

    private SongListTipsAdapter mSongListTipsAdapter;
    private SongListContentAdapter mSongListContentAdapter;
    private EmptyAndLoadMoreAdapterWrapper mAdapterWrapper;

    /**
     * One-based page last requested; search() resets it to 1 and loadMore raises it before each
     * further request, so the second request asks for page 2 with 10 songs.
     */
    private int pageNum = 1;
    /**
     * Passed to searchSong as the page size of every request.
     */
    private static final int PAGE_NUM = 10;
    private KTVLoadMoreView mLoadMoreView;
    private int mState = 0; //0 idle, 2 loading, 3 no more pages, 4 request failed or no data
    private SafetyHandler safetyHandler;
    private ProcessView mProcessView;

    private Context context;
    /**
     * Last trimmed query taken from the box or from a tapped tip; every reply is checked against
     * it, and an empty value stops tips and searches.
     */
    protected String keyWord = "";
    /**
     * Starts true because initEdit asks for the keyboard when the dialog opens; the layout
     * listener keeps it current and the clear button reads it to reopen the keyboard only when it
     * is hidden.
     */
    private boolean isOpenSoftKeyboard = true;


    /**
     * Instance field initializers, including watcher and delayRunnable, run after super(...) and
     * before init, so both exist when init wires them up.
     */
    public SongSearchDialog(@NonNull Fragment fragment, int themeResId) {
        super(fragment.getContext(), themeResId);
        init(fragment);
    }

    /**
     * Close the keyboard
     */
    private void closeSoftKeyboard() {
        // Does nothing when no view has focus or the focused view has no window token.
        if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private void init(Fragment fragment) {
        context = fragment.getContext();
        // This handler carries the 300 ms delayed tips run posted by the watcher.
        safetyHandler = SafetyHandler.with(fragment);
        //设置全屏
        Window window = getWindow();
        if (window != null) {
            View decorView = window.getDecorView();
            // The decor view's padding is cleared so the content is not inset inside the full-size
            // window.
            decorView.setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            lp.horizontalMargin = 0;
            lp.gravity = Gravity.BOTTOM;
            window.setAttributes(lp);
        }
        //设置弹窗view
        setContentView(R.layout.chorus_search_song_list);
        mIvCloseRight = findViewById(R.id.iv_close_right);
        mEtSearch = findViewById(R.id.et_search);
        mCancelTv = findViewById(R.id.cancelTv);
        mSongListContent = findViewById(R.id.mRecyclerView);
        mCommonClEmptyView = findViewById(R.id.common_cl_empty_view);
        mCommonIvSearch = findViewById(R.id.common_iv_search);
        mTvSearchTips = findViewById(R.id.tv_search_tips);
        mRvSongTips = findViewById(R.id.rv_song_tips);
        // The searching and no-result placeholder stays hidden until a full search starts.
        mCommonClEmptyView.setVisibility(View.GONE);
        mCancelTv.setOnClickListener(v -> {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Built before the watcher is attached because the watcher's empty-text path calls
        // cleanEdit, which uses the content adapter and its wrapper.
        setSongListContent();
        mEtSearch.addTextChangedListener(watcher);

        mIvCloseRight.setOnClickListener(v -> {
            // setText("") runs the watcher while keyWord still holds the old query, so the watcher
            // hides this button, clears both lists and posts a tips run that finds keyWord empty
            // and does nothing.
            mEtSearch.setText("");
            keyWord = "";
            if (!isOpenSoftKeyboard) {
                showSoftInput();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        initEdit();
        setSearchTips();
    }

    private void initEdit() {
        mEtSearch.setFocusable(true);
        mEtSearch.setFocusableInTouchMode(true);
        mEtSearch.requestFocus();
        // With requestFocus above, this asks for the keyboard to show as soon as the dialog window
        // appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //  软键盘收起
                    closeSoftKeyboard();
                    //  对搜索内容进行处理
                    if (!TextUtils.isEmpty(keyWord)) {
                        // keyWord was already updated by the watcher, so an empty or
                        // whitespace-only box triggers no search here.
                        search();
                    }
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });
        findViewById(R.id.rootView).addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // The root view's bottom edge moving up, for example from 1920 to 1100, is taken
                // as the keyboard opening, and moving down as it closing; any layout where either
                // bottom is 0 is ignored.
                if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > 0)) {
                    mEtSearch.setCursorVisible(true);
                    isOpenSoftKeyboard = true;
                } else if ((oldBottom != 0 && bottom != 0 && (bottom - oldBottom > 0))) {
                    mEtSearch.setCursorVisible(false);
                    isOpenSoftKeyboard = false;
                }
            }
        });
    }

    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Comparing trimmed text skips all work when only leading or trailing spaces change.
            if (keyWord.equals(s.toString().trim())) {
                return;
            }
            keyWord = s.toString().trim();
            if (!TextUtils.isEmpty(keyWord)) {
                mIvCloseRight.setVisibility(View.VISIBLE);
            } else {
                mIvCloseRight.setVisibility(View.GONE);
                cleanEdit();
            }

            // Each edit cancels the pending tips run and posts a new one, so typing "a", "ab",
            // "abc" within 300 ms sends a single tips request, for "abc".
            if (safetyHandler != null) {
                safetyHandler.removeCallbacks(delayRunnable);
                safetyHandler.postDelayed(delayRunnable, 300);
            }
        }
    };

    private void loadMore() {
        // Each call asks for the next page of the text in the box; pageNum rises before the
        // request, so none is asked while a page is loading (2) or after one failed (4).
        if (mState == 3) {
            mLoadMoreView.showFinish();
        } else if (mState == 0) {
            // Reads the box itself; the results shown were fetched for keyWord, which is this same
            // trimmed text.
            String searchTips = mEtSearch.getText().toString().trim();
            if (!TextUtils.isEmpty(searchTips)) {
                pageNum++;
                mLoadMoreView.showLoading();
                searchSong(searchTips, pageNum, PAGE_NUM);
            } else {
                mLoadMoreView.showFinish();
            }
        }
    }

    private void loading() {
        // Created once and reused for every first-page search; searchSong's callback dismisses it
        // on each reply.
        if (mProcessView == null) {
            mProcessView = new ProcessView(getContext());
        }
        mProcessView.setIsShowShade(false).setCancelable(false)
                .show((ViewGroup) mSongListContent.getRootView());
    }

    private void registerDownloadProgress(TopSongInfo.SongsDTO bean) {
        String songId = bean.getSongId();
        FileDownloadManager.getInstance().registerDownloadListener(context, songId, new FileDownloadStateListener() {
            @Override
            public void onDownloadProgress(float progress) {
                mSongListContentAdapter.updateDownloadProgress(songId, progress, mSongListContent);
            }

            @Override
            public void onDownloadState(ZGKTVSongLoadState state) {
                // Every state reaches the row, but only LOAD_COMPLETE and LOADING are also written
                // to the song object itself.
                mSongListContentAdapter.updateDownloadState(songId, state, mSongListContent);
                if (state == ZGKTVSongLoadState.LOAD_COMPLETE) {
                    bean.setLoadState(state.value());
                } else if (state == ZGKTVSongLoadState.LOADING) {
                    if (bean.getLoadState() != state.value()) {
                        bean.setLoadState(state.value());
                    }
                }
            }
        });
    }

    private void search() {
        // A tips request still pending from the typing would hide these results again.
        if (safetyHandler != null) {
            safetyHandler.removeCallbacks(delayRunnable);
        }
        // Results replace the tips list, and the searching placeholder stays up until the first
        // page's reply hides it.
        mRvSongTips.setVisibility(View.GONE);
        mSongListContent.setVisibility(View.VISIBLE);
        searchingData();
        // Clearing before the request keeps rows from the previous query off screen while page 1
        // loads.
        mSongListContentAdapter.clearData();
        mAdapterWrapper.notifyDataSetChanged();
        pageNum = 1;
        searchSong(keyWord, pageNum, PAGE_NUM);
    }

    private void searchNoneData() {
        mSongListContentAdapter.clearData();
        mAdapterWrapper.notifyDataSetChanged();
        mCommonClEmptyView.setVisibility(View.VISIBLE);
        mCommonIvSearch.setBackgroundResource(R.mipmap.chorus_search_none);
        mTvSearchTips.setText(mTvSearchTips.getContext().getString(R.string.chorus_the_query_is_less_than_this_song));
    }

    private Runnable delayRunnable = () -> {
        if (!TextUtils.isEmpty(keyWord)) {
            searchTips(keyWord);
        }
    };

    private void searchTips(String searchTips) {
        mRvSongTips.setVisibility(View.VISIBLE);
        mSongListContent.setVisibility(View.GONE);
        mCommonClEmptyView.setVisibility(View.GONE);
        KTVRequestAPI.searchTips(searchTips, new ISearchTipsCallback<SearchTipsInfo>() {
            @Override
            public void onSearchTips(int errorCode, SearchTipsInfo data) {
                if (errorCode == 0) {
                    // The box was cleared while the request was out, so both lists are wiped
                    // instead of showing tips.
                    if (TextUtils.isEmpty(keyWord)) {
                        cleanEdit();
                        return;
                    }
                    // Reply for an older query; the request for the current text fills the list
                    // instead.
                    if (!keyWord.equals(searchTips)) {
                        return;
                    }
                    mSongListTipsAdapter.initTipsList(data.getTips());
                } else if (errorCode == -2) {
                    ToastUtil.showWarnToast(R.string.fail_network);
                }
            }
        });

    }

    private void searchingData() {
        mCommonClEmptyView.setVisibility(View.VISIBLE);
        mCommonIvSearch.setBackgroundResource(R.mipmap.chorus_search_ing);
        mTvSearchTips.setText(mTvSearchTips.getContext().getString(R.string.chorus_songs_in_the_search));
    }

    private void setSearchTips() {
        mSongListTipsAdapter = new SongListTipsAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRvSongTips.setLayoutManager(layoutManager);
        ((SimpleItemAnimator) mRvSongTips.getItemAnimator()).setSupportsChangeAnimations(false);
        mRvSongTips.setAdapter(mSongListTipsAdapter);
        mSongListTipsAdapter.setOnTipsItemClickListener(new SongListTipsAdapter.OnTipsItemClickListener() {
            @Override
            public void onClick(String searchTips) {
                // 点击后关闭键盘
                closeSoftKeyboard();
                // keyWord is set before setText, so the watcher sees no change and does not
                // schedule a tips request that would hide the results.
                keyWord = searchTips;
                mEtSearch.setText(keyWord);
                if (!TextUtils.isEmpty(keyWord)) {
                    search();
                }
            }
        });
    }

    private void setSongListContent() {
        mSongListContentAdapter = new SongListContentAdapter(getContext());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mSongListContent.setLayoutManager(layoutManager);
        ((SimpleItemAnimator) mSongListContent.getItemAnimator()).setSupportsChangeAnimations(false);
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.chorus_search_song_empty, mSongListContent, false);
        mLoadMoreView = new KTVLoadMoreView(getContext());
        // The wrapper receives the empty view and mLoadMoreView, and its load-more listener below
        // drives paging through loadMore.
        mAdapterWrapper = new EmptyAndLoadMoreAdapterWrapper(mSongListContentAdapter);
        mAdapterWrapper.setEmptyView(emptyView);
        mAdapterWrapper.setLoadMoreView(mLoadMoreView);
        mSongListContent.setAdapter(mAdapterWrapper);
        mSongListContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching the results hides the keyboard; returning false leaves scrolling and
                // item clicks to the list.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    closeSoftKeyboard();
                }
                return false;
            }
        });
        mAdapterWrapper.setOnLoadMoreListener(new EmptyAndLoadMoreAdapterWrapper.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }
        });

        mSongListContentAdapter.setOnSongItemClickListener(new SongListContentAdapter.OnSongItemClickListener() {
            @Override
            public void onClick(TopSongInfo.SongsDTO song) {
                //开始下载歌曲
                FileDownloadManager.getInstance().downloadFileForOrder(context, song.getSongId());
                //注册监听
                registerDownloadProgress(song);
            }
        });
    }

    /**
     * 打开键盘
     */
    private void showSoftInput() {
        InputMethodManager inputMethodManager =
                (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(mEtSearch, 0);
    }

    /**
     * Hides the placeholder and empties both the result and the tips lists; runs when the query
     * becomes empty and when a reply arrives after the box was cleared.
     */
    public void cleanEdit() {
        mCommonClEmptyView.setVisibility(View.GONE);
        mSongListContentAdapter.clearData();
        mAdapterWrapper.notifyDataSetChanged();
        mSongListTipsAdapter.clearData();
    }

    @Override
    public void dismiss() {
        // 关闭键盘
        closeSoftKeyboard();
        if (safetyHandler != null) {
            safetyHandler.onDestroy();
        }
        super.dismiss();
    }

    /**
     * The spinner depends on the field pageNum, which search() sets to 1 and loadMore raises
     * before calling, so only first pages show it; mState 2 then holds off loadMore until the
     * reply.
     */
    public void searchSong(String searchTips, int pageNum, int pageSize) {
        if (this.pageNum == 1) {
            loading();
        }
        mState = 2;
        KTVRequestAPI.searchSong(searchTips, pageNum, pageSize, new ITopSongCallback<TopSongInfo>() {
            @Override
            public void onTopSong(int errorCode, TopSongInfo data) {
                // The placeholder and spinner are hidden on every reply, including stale and
                // failed ones.
                mCommonClEmptyView.setVisibility(View.GONE);
                if (mProcessView != null) {
                    mProcessView.dismiss();
                }
                if (errorCode == 0) {
                    if (TextUtils.isEmpty(keyWord)) {
                        cleanEdit();
                        return;
                    }
                    // Reply for an older query is dropped; the lists are left to the request for
                    // the current text.
                    if (!keyWord.equals(searchTips)) {
                        return;
                    }

                    List<TopSongInfo.SongsDTO> songsDTOS;
                    if (data != null && (songsDTOS = data.getSongs()) != null) {
                        // Any non-null list resets mState to 0 whatever its size; the end is found
                        // only when a later page comes back empty, which sets 3, while an empty
                        // first page shows the no-result placeholder.
                        mState = 0;
                        if (songsDTOS.size() == 0) {
                            mLoadMoreView.showFinish();
                            if (pageNum == 1) {
                                searchNoneData();
                            } else {
                                mState = 3;
                            }
                        }
                        //界面上有正在加载的歌曲，则重新注册listen
                        if (context != null && context instanceof Activity) {
                            List<TopSongInfo.SongsDTO> list = data.getSongs();
                            if (list != null) {
                                for (TopSongInfo.SongsDTO bean : list) {
                                    if (FileDownloadManager.getInstance().isDownloading(bean.getSongId())) {
                                        registerDownloadProgress(bean);
                                    }
                                }
                            }
                        }
                        // Page 1 replaces rows from any previous query; later pages append, so
                        // with full pages page 3 adds songs 21 to 30.
                        if (pageNum == 1) {
                            mSongListContentAdapter.clearAndAddData(data.getSongs());
                        } else {
                            mSongListContentAdapter.addData(data.getSongs());
                        }
                        mAdapterWrapper.notifyDataSetChanged();
                    } else {
                        // A success with no data or no song list counts as failed (4), which stops
                        // loadMore; on page 1 it also shows the no-result placeholder.
                        mState = 4;
                        mLoadMoreView.showFinish();
                        if (pageNum == 1) {
                            searchNoneData();
                        }
                    }
                } else {
                    // Only -2 adds a network toast, but every error sets 4 and ends paging, with
                    // the no-result placeholder on page 1.
                    if (errorCode == -2) {
                        ToastUtil.showWarnToast(R.string.fail_network);
                    }
                    mState = 4;
                    mLoadMoreView.showFinish();
                    if (pageNum == 1) {
                        searchNoneData();
                    }
                }
            }
        });

    }


}
