/*
 * Shows a paged song library for the current member, loaded with Retrofit, and lets the user
 * preview a song and pick one. onCreateView inflates the layout once and calls initView. initView
 * wires load-more paging, builds the adapter over the shared mSongsList and requests page 1. The
 * getListData callbacks keep mCurrentPage in step with what loaded, replace or extend mSongsList,
 * and toggle a placeholder through showEmptyDataView. Taps from the adapter drive one MediaPlayer
 * for preview, and a finished download is passed to the SongSelectListener set by the host;
 * releaseMedia frees the player.
 */
package com.daltavia.business.moment.publish.ui.camera

import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.daltavia.apm.core.tools.monitor.jobs.activity.AsmActivityHelper
import com.daltavia.business.moment.publish.R
import com.daltavia.business.moment.publish.ui.camera.adapter.SongsLibAdapter
import com.daltavia.core.common.bean.member.Member
import com.daltavia.core.uikit.view.UiKitLoadingView
import com.daltavia.core.uikit.view.UiKitPlaceholderView
import com.daltavia.core.uikit.view.UiKitRefreshLayout
import com.daltavia.feature.moment.common.bean.Song

import app.network.ApiClient
import com.daltavia.base.common.ui.ActivityUtil
import app.text.StringUtils
import app.net.request.ApiErrorHandler as ErrorHandler
import com.daltavia.core.account.AccountModule as UserManager

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import java.io.IOException

class SongsLibFragment : Fragment() {
    /**
     * Root view kept in a field, so the layout is inflated only on the first onCreateView call.
     */
    private var mView: View? = null
    /**
     * Adapter position of the last tapped song, -1 before any tap; it tells a repeat tap on the
     * playing song, which pauses, from a new pick.
     */
    private var mSelectPositon: Int = -1
    /**
     * Read in initView; its age goes with every song request and falls back to 0 when there is no
     * member.
     */
    private var mCurrentMember: Member?= null
    /**
     * Created once by addEmptyDataView and shown by showEmptyDataView when the list is empty.
     */
    var emptyDataView: UiKitPlaceholderView? = null
    /**
     * Last page requested; load-more raises it before the request and a failed request rolls it
     * back.
     */
    private var mCurrentPage: Int = 1
    /**
     * The adapter uses this same list, so it is only cleared and appended in place and never
     * reassigned.
     */
    private var mSongsList = arrayListOf<Song>()
    private var mAdapter: com.daltavia.business.moment.publish.ui.camera.adapter.SongsLibAdapter? = null
    /**
     * Receives the chosen song, or null when the close icon is tapped.
     */
    private var mFragmentListener: SongSelectListener? =null

    /**
     * Created at the end of initView and set to null by releaseMedia; every use goes through a
     * null-safe call.
     */
    private var mMediaPlayer: MediaPlayer? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        AsmActivityHelper.recordFragmentInflateStart()
        if (mView == null) {
            mView = inflater.inflate(R.layout.moment_publish_fragment_songs_lib, container, false)
        }
        // Runs on every onCreateView, so listeners, the adapter and the page-1 request are set up
        // again each time.
        initView()
        return mView.also {
            AsmActivityHelper.recordFragmentInflateEnd(javaClass.name)
        }
    }
    // 获取列表数据
    private fun getDataWithRefresh() {
        // A refresh just reloads page 1, which the response handler treats as a reset of the list.
        getListData(1)
    }

    private fun getListData(pCurrentPage: Int) {
        mView?.findViewById<UiKitLoadingView>(R.id.loading)?.visibility = View.VISIBLE
        var apiService: lib.app.business.moment.publish.api.IMoment = ApiClient.instance.getDefaultService(lib.app.business.moment.publish.api.IMoment::class.java)
        // The query inputs are the page and the member's age, 0 when there is no member.
        var call: Call<com.daltavia.business.moment.publish.ui.camera.bean.SongsList> = apiService.getSongs(pCurrentPage, mCurrentMember?.age ?: 0)
        call.enqueue(object : Callback<com.daltavia.business.moment.publish.ui.camera.bean.SongsList> {
            // Example: load-more raised mCurrentPage to 3 and asked for page 3; 3 > 1 and it still
            // equals mCurrentPage, so it drops back to 2 and the next load-more asks for page 3
            // again. Page 1 is never rolled back.
            override fun onFailure(call: Call<com.daltavia.business.moment.publish.ui.camera.bean.SongsList>, t: Throwable) {// 请求失败
                mView?.findViewById<UiKitLoadingView>(R.id.loading)?.visibility = View.GONE
                if (pCurrentPage > 1 && mCurrentPage == pCurrentPage) {
                    mCurrentPage--
                }
                // 更新UI
                if (!ActivityUtil.isValid(context)) {
                    return
                }
                mView?.findViewById<UiKitRefreshLayout>(R.id.songs_lib_refresh)?.stopLoadMore()
                ErrorHandler.showException(context, t, "请求失败")
                // Only an IOException passes the network-broken text, which showEmptyDataView maps
                // to placeholder type 1.
                showEmptyDataView(mSongsList.isEmpty(), if (t is IOException) context?.getString(R.string.common_error_network_broken) else "请求失败")
            }

            override fun onResponse(call: Call<com.daltavia.business.moment.publish.ui.camera.bean.SongsList>, response: Response<com.daltavia.business.moment.publish.ui.camera.bean.SongsList>) {// 请求处理,响应体
                mView?.findViewById<UiKitLoadingView>(R.id.loading)?.visibility = View.GONE
                // 更新UI
                if (!ActivityUtil.isValid(context)) {
                    return
                }
                mView?.findViewById<UiKitRefreshLayout>(R.id.songs_lib_refresh)?.stopLoadMore()
                var errorMessage : String ?= null
                if (response.isSuccessful) {
                    var songsList: com.daltavia.business.moment.publish.ui.camera.bean.SongsList? = response.body()
                    // The page is judged by the page that was requested. A response for page 1
                    // resets mCurrentPage and replaces the old list.
                    if (pCurrentPage == 1) {
                        mCurrentPage = 1
                        mSongsList.clear()
                        mAdapter?.notifyDataSetChanged()
                    }
                    // A null or empty songs list leaves mSongsList as it is; after a page-1 reset
                    // it stays empty and the placeholder shows.
                    songsList?.songs?.apply {
                        if (size > 0) {
                            // 追加数据
                            mSongsList.addAll(songsList?.songs!!)
                            // 通知适配器有新数据了
                            mAdapter?.notifyDataSetChanged()
                        }
                    }
                } else {
                    ErrorHandler.handleResponse(context, response)
                    errorMessage = "请求失败"
                    // A non-successful response rolls back a load-more page in the same way
                    // onFailure does.
                    if (pCurrentPage > 1 && mCurrentPage == pCurrentPage) {
                        mCurrentPage--
                    }
                }

                // errorMessage stays null on success, so an empty result shows the placeholder
                // without changing its type.
                showEmptyDataView(mSongsList.isEmpty(), errorMessage)
            }
        })
    }

    private fun initRecyclerView() {
        // The adapter holds mSongsList itself, so the rows change only through clear or addAll
        // followed by a notify.
        mAdapter = com.daltavia.business.moment.publish.ui.camera.adapter.SongsLibAdapter(context, mSongsList)
        mView?.findViewById<RecyclerView>(R.id.rv_songs)?.adapter = mAdapter
        // 布局管理器(线性)
        mView?.findViewById<RecyclerView>(R.id.rv_songs)?.layoutManager = LinearLayoutManager(context)
        // 动画
        var itemAnimator :DefaultItemAnimator = mView?.findViewById<RecyclerView>(R.id.rv_songs)?.itemAnimator as DefaultItemAnimator
        // 关闭item变化动画
        itemAnimator.setSupportsChangeAnimations(false)
        // The cast needs the RecyclerView's animator to be a DefaultItemAnimator; with change
        // animations off, notifyItemChanged does not cross-fade the row.
        mAdapter?.setListener(object :SongsLibAdapter.OnSongActionListener{
            override fun onSongSelected(pPosition: Int, pSong: Song?) {
                // A song with no music url is ignored, and playback stays as it is.
                if (StringUtils.isEmpty(pSong?.music)) {
                    return
                }
                try {
                    // Tapping the playing position pauses it. Any other tap, including the same
                    // song while it is paused, resets the player and starts from the beginning.
                    if(mMediaPlayer!=null && mMediaPlayer?.isPlaying == true && mSelectPositon == pPosition){
                        mMediaPlayer?.pause()
                    }else {
                        //设置音乐文件路径
                        mMediaPlayer?.reset()
                        mMediaPlayer?.setDataSource(pSong?.music)
                        // prepareAsync() loads the source off the main thread; playback starts
                        // once it is prepared.
                        mMediaPlayer?.setLooping(true)
                        mMediaPlayer?.setOnPreparedListener { it.start() }
                        mMediaPlayer?.prepareAsync()   // 要有start之前准备好
                        // Only the tapped row is refreshed; the row that was selected before gets
                        // no notify here.
                        mAdapter?.notifyItemChanged(pPosition)
                    }
                    // Stored after a pause as well, so it always names the last tapped song.
                    mSelectPositon = pPosition
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }

            // A finished download, not a tap, is what hands the song to the host listener.
            override fun onDownloadComplete(pPosition: Int, pSong: Song?) {
                if (StringUtils.isEmpty(pSong?.music) ) {
                    return
                }
                mFragmentListener?.onSongSelected(pSong)
            }
        })
    }
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }
    private fun initView() {
        // Read once per initView, before the first request uses the member's age.
        mCurrentMember = UserManager.getInstance().getCurrentMember()

        // The placeholder goes into the rl_data container with no top margin.
        addEmptyDataView(mView?.findViewById(R.id.rl_data), 0)
        // Pull-to-refresh is turned off; paging works only through load-more.
        mView?.findViewById<UiKitRefreshLayout>(R.id.songs_lib_refresh)?.setRefreshEnable(false)
        mView?.findViewById<UiKitRefreshLayout>(R.id.songs_lib_refresh)?.setOnLoadMoreListener {
            // The page is advanced before the request and is rolled back when the request
            // fails.
            mCurrentPage++
            getListData(mCurrentPage)
        }
        initRecyclerView()
        mView?.findViewById<ImageView>(R.id.iv_close)?.setOnClickListener {
            // Null tells the host that the picker was closed without a song.
            mFragmentListener?.onSongSelected(null)
        }
        // Asks for page 1 directly, which clears and refills the shared list.
        getListData(1)

        // The player is made after the first request is sent and only when none exists, so an
        // earlier one is kept when the view is recreated.
        if (mMediaPlayer == null) {
            mMediaPlayer = MediaPlayer()
        }
    }

    fun releaseMedia() {
        // Stop runs only while playing; reset and release run either way. Setting the field to
        // null makes later calls no-ops until initView makes a new player.
        if (mMediaPlayer?.isPlaying == true) {
            mMediaPlayer?.stop()
        }
        mMediaPlayer?.reset()
        mMediaPlayer?.release()
        mMediaPlayer = null
    }

    /**
     * Time of the last isValidInterval call in milliseconds; it starts at 0, so the first check
     * passes.
     */
    private var mStoreLastRequestTime: Long = 0
    /**
     * 判定两次操作时间间隔是否大于800毫秒
     */
    private fun isValidInterval(): Boolean {
        // Example: stamp 1000, now 1700 gives 700, not over 800, so false. The stamp still moves
        // to now, so quick repeated calls keep pushing the wait back.
        var valid = System.currentTimeMillis() - mStoreLastRequestTime > 800
        mStoreLastRequestTime = System.currentTimeMillis()
        return valid
    }

    private fun showEmptyDataView(isEmpty: Boolean, pError: String? ) {
        // Does nothing until addEmptyDataView has made the placeholder.
        if (emptyDataView != null) {
            if (isEmpty) {
                // With no error text the placeholder type is left unchanged.
                if(StringUtils.isEmpty(pError)) {

                }else {
                    // Network-broken or timeout text selects type 1, and any other error text
                    // selects type 2.
                    if (context?.getString(R.string.common_error_network_broken) == pError || context?.getString(R.string.common_error_network_timeout) == pError) {
                        emptyDataView?.setPlaceholderType(1)
                    } else {
                        emptyDataView?.setPlaceholderType(2)
                    }
                }
                // 设置按钮点击事件
                emptyDataView?.setPlaceholderButtonListener {
                    getDataWithRefresh()
                }
                emptyDataView?.visibility = View.VISIBLE
            } else {
                emptyDataView?.visibility = View.GONE
            }
        }
    }

    /**
     * 空数据显示View
     */
    fun addEmptyDataView(pRLData: ViewGroup?, pTopMarginValue: Int) {
        // Created only once, so later calls do nothing, even with another container or margin.
        if (emptyDataView == null) {
            // requireContext throws if the fragment is not attached to a context.
            emptyDataView = UiKitPlaceholderView(requireContext())
            var params: RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            params.setMargins(0, pTopMarginValue, 0, 0)
            emptyDataView?.setLayoutParams(params)
            pRLData?.addView(emptyDataView)
        }
    }

    /**
     * Until this is called mFragmentListener is null, and close taps and download results are
     * dropped.
     */
    fun setFragmentLisenter(pFragmentListener: SongSelectListener) {
        mFragmentListener = pFragmentListener
    }

    /**
     * The host implements this to get the chosen song, or null when the picker is closed.
     */
    interface SongSelectListener {
        fun onSongSelected(pSong: Song? )
    }
}
