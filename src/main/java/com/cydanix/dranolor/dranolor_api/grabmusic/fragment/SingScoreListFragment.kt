/*
 * Shows the ranking screen for a sing round: it fetches the round's rank list, puts the first
 * three singers on a podium and lists the rest in a RecyclerView. The podium is driven by
 * firstSinger, secondSinger and thirdSinger, and the list by singerList, which the adapter reads
 * by position. Follow buttons on the podium and on list rows share requestFollow, whose observer
 * hides the tapped button on success. The bottom buttons report a watch status and then close all
 * dialogs. An event-bus event can also close them.
 */
package com.cydanix.dranolor.dranolor_api.grabmusic.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.dranolor.dranolor_api.R
import com.cydanix.dranolor.dranolor_api.bean.SingRankBeanList
import com.cydanix.dranolor.dranolor_api.databinding.FragmentSingScoreListBinding
import com.daltavia.core.common.api.ResponseBaseBean
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseFragment
import com.daltavia.core.uikit.view.recycleview.adapter.UiKitRecyclerViewAdapter
import session.UserSession
import app.dialog.DialogManager
import app.net.request.ApiErrorHandler as HttpErrorUtil
import app.net.request.request
import app.base2.EventBus as EventBusManager
import app.coroutine2.Globals.AppContext as ApplicationHolder
import app.coroutine2.Globals.ToastUtils as ExtendToastUtil
import router.Router
import app.ui.adapter.AdapterItem as BaseItemType
import app.image2.ImageLoader as ImageUtil
import app.network.ApiClient as ApiServiceManager
import app.log4.Logger2
import com.cydanix.PermissionHelper
import core.live.friend.common.event.sing.CloseSingScoreListEvent
import app.live.room.DranoLorState as FriendLiveRoomManager
import core.live.friend.common.model.PublicLiveModel
import core.live.friend.common.service.FriendLiveApi
import core.live.track.data.helper.friend.FriendTrackerV2Helper
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import module.live.friend.data.model.impl.room.DefaultPublicLiveModel
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Builds its view only once, in onCreateView, and fills it when the rank request answers on the
 * main thread.
 */
class SingScoreListFragment: BaseFragment() {

    private val TAG: String = "SingScoreListFragment"

    /**
     * Stays non-null after the first onCreateView, which lets later onCreateView calls return the
     * same root without loading again.
     */
    private var mBinding: FragmentSingScoreListBinding? = null

    /**
     * Ranks 1 to 3 taken from positions 0 to 2 of the response list. Each one stays null when the
     * list is shorter than that, and the podium slot for it is then hidden.
     */
    private var firstSinger: SingRankBeanList.SingRankBean? = null
    private var secondSinger: SingRankBeanList.SingRankBean? = null
    private var thirdSinger: SingRankBeanList.SingRankBean? = null
    private var scoreListAdapter: UiKitRecyclerViewAdapter? = null

    /**
     * Holds the non-null singers from position 3 onward. The adapter looks up each row's bean here
     * by row position, so it must stay in step with the adapter's item list.
     */
    var singerList: ArrayList<SingRankBeanList.SingRankBean> = ArrayList()

    /**
     * Read from the fragment arguments and sent with the rank request. A missing value is sent as
     * an empty string.
     */
    private var gameOrd: String? = null
    private var mPublicLiveModel: PublicLiveModel? = null

    /**
     * The setup order matters: initView creates the adapter before loadData's async result can
     * reach updateListView.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (mBinding == null) {
            mBinding = FragmentSingScoreListBinding.inflate(inflater, container, false)
            gameOrd = this.arguments?.getString("")
            EventBusManager.register(this)
            initView()
            initListener()
            loadData()
            mPublicLiveModel = DefaultPublicLiveModel()
        }
        return mBinding?.root
    }

    /**
     * Each podium follow button reads its singer when clicked, so a tap before the data arrives,
     * or on an empty slot, does nothing.
     */
    private fun initListener() {
        // 二级按钮
        mBinding?.ivSingSecondBottomFollow?.setOnClickListener(object : NoDoubleClickListener(){
            override fun onNoDoubleClick(v: View?) {
                secondSinger?.let { requestFollow(it.user_id, v) }
            }
        })
        // 一级按钮
        mBinding?.ivSingFirstBottomFollow?.setOnClickListener(object : NoDoubleClickListener(){
            override fun onNoDoubleClick(v: View?) {
                firstSinger?.let { requestFollow(it.user_id, v) }
            }
        })
        // 三级按钮
        mBinding?.ivSingThirdBottomFollow?.setOnClickListener(object : NoDoubleClickListener(){
            override fun onNoDoubleClick(v: View?) {
                thirdSinger?.let { requestFollow(it.user_id, v) }
            }
        })
    }

    /**
     * Keeps the content hidden and the loading view shown until updateTopView runs on a successful
     * response.
     */
    private fun initView() {
        mBinding?.llScoreList?.visibility = View.GONE
        mBinding?.loadingView?.show()
        mBinding?.rvScoreList?.layoutManager = LinearLayoutManager(context)
        scoreListAdapter = object : UiKitRecyclerViewAdapter(requireContext()) {
            override fun provideItemType(position: Int): BaseItemType<*, out RecyclerView.ViewHolder>? {
                // Uses getOrNull, so a position with no bean gets an item with a null singer, and
                // bindView then leaves that row unbound.
                return SingerRankItemType(singerList.getOrNull(position))
            }
        }
        mBinding?.rvScoreList?.adapter = scoreListAdapter
    }

    /**
     * Requests the list for the current live room on the io scheduler and delivers the result on
     * the main thread, so onNext can update views directly.
     */
    private fun loadData() {
        ApiServiceManager.getDefaultService(FriendLiveApi::class.java).getSingRankList(FriendLiveRoomManager.getLiveRoom()?.id, gameOrd?:"")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<ResponseBaseBean<SingRankBeanList>> {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onError(e: Throwable) {
                    ExtendToastUtil.showToast(HttpErrorUtil.getErrorMessage(ApplicationHolder.get(), e))
                }

                override fun onNext(bean: ResponseBaseBean<SingRankBeanList>) {
                    if (bean.isSuccess) {
                        // For example, a list of five fills all three podium slots and adds
                        // positions 3 and 4 to singerList. A list of two leaves thirdSinger null
                        // and singerList unchanged.
                        firstSinger = bean.data?.list?.getOrNull(0)
                        secondSinger = bean.data?.list?.getOrNull(1)
                        thirdSinger = bean.data?.list?.getOrNull(2)
                        bean.data?.list?.forEachIndexed { index, singRankBean ->
                            if (index>=3 && singRankBean != null)
                                singerList.add(singRankBean)
                        }
                        // Runs only on success. On failure the loading view stays shown, and only
                        // the error message, if there is one, is toasted.
                        updateTopView()
                        updateListView()
                        updateBottomButton()
                    }else{
                        bean.error?.let { msg -> ExtendToastUtil.showToast(msg) }
                    }
                }

                override fun onComplete() {

                }

            })
    }

    /**
     * Looks up the current user among the room members and sets the two labels depending on
     * whether that member is mic-ready.
     */
    private fun updateBottomButton() {
        val me = FriendLiveRoomManager.getLiveRoom()?.getMemberById(UserSession.getCurrentUserId())
        if (me?.is_mic_ready == true){
            mBinding?.tvObserverContinue?.text = ""
            mBinding?.tvJoinIn?.text = ""
        }else{
            mBinding?.tvObserverContinue?.text = ""
            mBinding?.tvJoinIn?.text = ""
        }
        // Sends watch status "1". Success, error and failure all lead to exitIfNotSaved, so the
        // screen closes whatever the server answers.
        mBinding?.tvObserverContinue?.setOnClickListener {
            ApiServiceManager.getDefaultService(FriendLiveApi::class.java)
                .updateWatchStatus(FriendLiveRoomManager.getLiveRoom()?.id, "1")
                .request {
                    onSuccess { _, _ ->
                        exitIfNotSaved()
                    }
                    onError { _, _ ->
                        exitIfNotSaved()
                    }
                    onFailure { _, _ ->
                        exitIfNotSaved()
                    }
                }
        }
        mBinding?.tvJoinIn?.setOnClickListener {
            // Sends watch status "0" only after record-audio permission is granted. If permission
            // is denied, nothing is sent and the dialogs stay open.
            PermissionHelper.requestRecordAudio(context, true) { granted ->
                if (granted) {
                    ApiServiceManager.getDefaultService(FriendLiveApi::class.java)
                        .updateWatchStatus(FriendLiveRoomManager.getLiveRoom()?.id, "0")
                        .request {
                            onSuccess { _, _ ->
                                exitIfNotSaved()
                            }
                            onError { _, _ ->
                                exitIfNotSaved()
                            }
                            onFailure { _, _ ->
                                exitIfNotSaved()
                            }
                        }
                }
            }
        }
    }

    /**
     * Skips closing the dialogs once the activity's fragment manager has saved its state. A
     * network callback that arrives after the activity has stopped then changes nothing.
     */
    private fun exitIfNotSaved() {
        if (activity?.supportFragmentManager?.isStateSaved != true) {
            DialogManager.closeAllDialog()
        }
    }

    /**
     * Replaces the adapter's items with a copy of singerList and refreshes every row. Rows are
     * built from singerList by position, so both lists need the same order.
     */
    private fun updateListView() {
        scoreListAdapter?.getDataItemList()?.clear()
        scoreListAdapter?.let {
            it.getDataItemList().addAll(this.singerList)
            it.notifyDataSetChanged()
        }
        setOnBackListener {

        }
    }

    /**
     * Shows the content, hides the loading view, and fills each podium slot. A slot's views are
     * hidden when its singer is null. Its follow button is also hidden when followed is true.
     */
    private fun updateTopView() {
        mBinding?.llScoreList?.visibility = View.VISIBLE
        mBinding?.loadingView?.hide()
        mBinding?.flSingSecondTop?.visibility = if (secondSinger==null)View.GONE else View.VISIBLE
        mBinding?.tvSingSecondBottomNickname?.visibility = if (secondSinger==null)View.GONE else View.VISIBLE
        mBinding?.tvSingSecondBottomScore?.visibility = if (secondSinger==null)View.GONE else View.VISIBLE
        mBinding?.tvSingSecondBottomBull?.visibility = if (secondSinger==null)View.GONE else View.VISIBLE
        mBinding?.ivSingSecondBottomFollow?.visibility = if (secondSinger==null || secondSinger?.followed == true) View.GONE else View.VISIBLE
        ImageUtil.load(mBinding?.ivSingSecondAvatarTop, secondSinger?.avatar_url, isCircle = true)
        mBinding?.tvSingSecondBottomNickname?.text = secondSinger?.nickname
        // For a score of 95 the text is "95分".
        mBinding?.tvSingSecondBottomScore?.text = "${secondSinger?.score}分"
        // For a great_num of 3 the text is "X3".
        mBinding?.tvSingSecondBottomBull?.text = "X"+"${secondSinger?.great_num}"

        mBinding?.flSingFirstTop?.visibility = if (firstSinger==null)View.GONE else View.VISIBLE
        mBinding?.tvSingFirstBottomNickname?.visibility = if (firstSinger==null)View.GONE else View.VISIBLE
        mBinding?.tvSingFirstBottomScore?.visibility = if (firstSinger==null)View.GONE else View.VISIBLE
        mBinding?.tvSingFirstBottomBull?.visibility = if (firstSinger==null)View.GONE else View.VISIBLE
        mBinding?.ivSingFirstBottomFollow?.visibility = if (firstSinger==null || firstSinger?.followed == true) View.GONE else View.VISIBLE
        ImageUtil.load(mBinding?.ivSingFirstAvatarTop, firstSinger?.avatar_url, isCircle = true)
        mBinding?.tvSingFirstBottomNickname?.text = firstSinger?.nickname
        mBinding?.tvSingFirstBottomScore?.text = "${firstSinger?.score}分"
        mBinding?.tvSingFirstBottomBull?.text = "X"+"${firstSinger?.great_num}"

        mBinding?.flSingThirdTop?.visibility = if (thirdSinger==null)View.GONE else View.VISIBLE
        mBinding?.tvSingThirdBottomNickname?.visibility = if (thirdSinger==null)View.GONE else View.VISIBLE
        mBinding?.tvSingThirdBottomScore?.visibility = if (thirdSinger==null)View.GONE else View.VISIBLE
        mBinding?.tvSingThirdBottomBull?.visibility = if (thirdSinger==null)View.GONE else View.VISIBLE
        mBinding?.ivSingThirdBottomFollow?.visibility = if (thirdSinger==null || thirdSinger?.followed == true) View.GONE else View.VISIBLE
        ImageUtil.load(mBinding?.ivSingThirdAvatarTop, thirdSinger?.avatar_url, isCircle = true)
        mBinding?.tvSingThirdBottomNickname?.text = thirdSinger?.nickname
        mBinding?.tvSingThirdBottomScore?.text = "${thirdSinger?.score}分"
        mBinding?.tvSingThirdBottomBull?.text = "X"+"${thirdSinger?.great_num}"

        // 一级
        mBinding?.ivSingFirstAvatarTop?.setOnClickListener(object : NoDoubleClickListener(){
            override fun onNoDoubleClick(v: View?) {
                val route = Router.build("/member/info")
                route.withParam("", firstSinger?.user_id)
                route.navigate()
            }
        })
        // 二级
        mBinding?.ivSingSecondAvatarTop?.setOnClickListener(object : NoDoubleClickListener(){
            override fun onNoDoubleClick(v: View?) {
                val route = Router.build("/member/info")
                route.withParam("", secondSinger?.user_id)
                route.navigate()
            }
        })
        // 三级
        mBinding?.ivSingThirdAvatarTop?.setOnClickListener(object : NoDoubleClickListener(){
            override fun onNoDoubleClick(v: View?) {
                val route = Router.build("/member/info")
                route.withParam("", thirdSinger?.user_id)
                route.navigate()
            }
        })
    }

    /**
     * Declared inner so bindView can call the fragment's requestFollow.
     */
    inner class SingerRankItemType(var singer: SingRankBeanList.SingRankBean?) : BaseItemType<SingRankBeanList.SingRankBean?, RecyclerView.ViewHolder>(singer){
        override fun getItemLayoutRes(): Int {
            return R.layout.layout_score_list_item
        }

        override fun bindView(holder: RecyclerView.ViewHolder, position: Int) {
            singer?.let {
                // Rows start at rank 4 because the podium shows ranks 1 to 3. Position 0 gives
                // "04", and position 5 gives "09".
                holder.itemView.findViewById<TextView>(R.id.tv_index).text = "0${position+4}"
                ImageUtil.load(holder.itemView.findViewById<ImageView>(R.id.iv_avatar), it.avatar_url, isCircle = true)
                holder.itemView.findViewById<TextView>(R.id.tv_nickname).text = it.nickname
                holder.itemView.findViewById<TextView>(R.id.tv_grab_num).text = "${it.grab_num}"+""
                // A null succ_rate shows as "0%".
                holder.itemView.findViewById<TextView>(R.id.tv_success_percent).text = (it.succ_rate?:"0")+"%"
                holder.itemView.findViewById<TextView>(R.id.tv_score).text = "${it.score}"+""
                holder.itemView.findViewById<TextView>(R.id.tv_bull_num).text = it.great_num.toString()+""
                // The follow icon shows only when followed is not true. A successful follow then
                // hides it through FollowResultObserver.
                holder.itemView.findViewById<ImageView>(R.id.iv_follow).visibility = if (it.followed == true) View.GONE else View.VISIBLE
                holder.itemView.findViewById<ImageView>(R.id.iv_follow).setOnClickListener(object : NoDoubleClickListener(){
                    override fun onNoDoubleClick(v: View?) {
                        requestFollow(it.user_id, v)
                    }
                })
                // 头像
                holder.itemView.findViewById<ImageView>(R.id.iv_avatar).setOnClickListener(object : NoDoubleClickListener(){
                    override fun onNoDoubleClick(v: View?) {
                        val route = Router.build("/member/info")
                        route.withParam("", it.user_id)
                        route.navigate()
                    }
                })
            }
        }
    }


    /**
     * Checks the target first: a null or blank id shows a toast, logs the error and returns before
     * any request is made.
     */
    fun requestFollow(targetId: String?, view: View?) {
        if (targetId.isNullOrBlank()){
            ExtendToastUtil.showToast("操作失败，未获取到对方信息！")
            Logger2.error(TAG, "applyFollow failed, targetId id empty,return!")
            return
        }
        // Builds the JSON body by joining strings. The target id is quoted, type is 1 and the room
        // id is written unquoted.
        val json = "{\"target_id\":\"" + targetId + "\", \"type\":1, \"room_id\":" + FriendLiveRoomManager.getLiveRoom()?.id + "}"
        val requestBody = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), json)
        ApiServiceManager.getDefaultService(FriendLiveApi::class.java).follow(requestBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(FollowResultObserver(view))
        // Records the tracking event right after subscribing, so it is sent whether or not the
        // follow succeeds.
        FriendTrackerV2Helper.onClickAuditoriumFollow("GrabSong", "follow", targetId)
    }

    /**
     * Holds the tapped view so it can be hidden when the follow succeeds. On an error, or when the
     * response is not a success, it only shows a toast.
     */
    class FollowResultObserver(var view: View?) : Observer<ResponseBaseBean<Int>> {

        override fun onSubscribe(d: Disposable) {

        }

        override fun onError(e: Throwable) {
            ExtendToastUtil.showToast(HttpErrorUtil.getErrorMessage(ApplicationHolder.get(), e))
        }

        override fun onNext(t: ResponseBaseBean<Int>) {
            if (t.isSuccess) {
                view?.visibility = View.GONE
            }else{
                t.error?.let { msg -> ExtendToastUtil.showToast(msg) }
            }
        }

        override fun onComplete() {

        }
    }


    /**
     * Delivered on the main thread while the fragment is registered. It closes all dialogs
     * whatever state the screen is in.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun closeScoreList(event : CloseSingScoreListEvent){
        DialogManager.closeAllDialog()
    }

    /**
     * Unregisters from the event bus when the view is destroyed, which matches the register call
     * in onCreateView.
     */
    override fun onDestroyView() {
        EventBusManager.unregister(this)
        super.onDestroyView()
    }
}
