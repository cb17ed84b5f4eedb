/*
 * Shows the reward and ranking dialog at the end of a red packet rain in a live room. The caller
 * passes the picked PacketRainItem list and a positive action through bindData before the view is
 * created. onCreateView inflates the binding once and runs initView, which reports the grouped
 * rewards and schedules a delayed fetch of the room's rank list. The rank result fills the user's
 * own totals in titleText and fills a RecyclerView through PacketRainRankAdapter. The positive
 * action runs on dismissal, and any pending delayed work is removed at that point.
 */
package com.cydanix.dranolor.dranolor_api.dialog.packetrain

import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import session.UserSession
import app.animation.PacketRainItem
import app.api.service.DranoLorApi
import app.image2.ImageLoader
import app.live.room.DranoLorState
import app.net.request.request
import app.network.ApiClient
import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants
import com.cydanix.dranolor.dranolor_api.ResourceIds2
import com.cydanix.dranolor.dranolor_api.bean.packetrain.PacketRainRankItem
import com.cydanix.dranolor.dranolor_api.bean.packetrain.PacketRainRankList
import com.cydanix.dranolor.dranolor_api.databinding.PublicLiveDialogPacketRainRewardRankBinding
import com.daltavia.core.common.bean.BaseBean
import com.daltavia.core.uikit.containers.BaseDialogFragment

/**
 * 红包雨结算弹窗
 */
class PublicLivePacketRainRewardRankDialog : BaseDialogFragment() {

    private val TAG = PublicLivePacketRainRewardRankDialog::class.simpleName

    /**
     * Null until onCreateView inflates it; every view access uses a safe call, so calls made
     * before inflation do nothing.
     */
    var mBinding : PublicLiveDialogPacketRainRewardRankBinding ? = null

    /**
     * Cleared after the scoreText tap runs it, so onDismiss then finds null.
     */
    private var mPositiveAction : (() -> Unit) ? = null

    private var content : String ? = null

    /**
     * Copy of the items passed to bindData; its size is sent as the pick count when reporting.
     */
    private val mSelectDatas = mutableListOf<PacketRainItem>()

    /**
     * Bound to the main looper, so the delayed rank load starts on the UI thread.
     */
    private var mHandler = Handler(Looper.getMainLooper())

    /**
     * Milliseconds to wait before requesting the rank list.
     */
    private val LOAD_RANK_DELAY = 5000L

    /**
     * Gives true and the response on success, and gives false and null on either a failure or an
     * error callback.
     */
    private fun apiGetRankList(callback:((Boolean, PacketRainRankList?)->Unit)) {
        val api = ApiClient.getInstance().getDefaultService(DranoLorApi::class.java)
        // Null when there is no current live room; it is passed to the request unchanged.
        val roomId = DranoLorState.getInstance().getLiveRoom()?.id
        api.getRedPacketRainRewardRank(roomId).request {
            setOnResponse { _, response ->
                callback(true, response)
            }
            setOnFailure { _, _ ->
                callback(false, null)
            }
            setOnError { _, _ ->
                callback(false, null)
            }
        }
    }

    private fun apiReportReward(infoList: List<String>?, callback:((Boolean)->Unit)) {
        val api = ApiClient.getInstance().getDefaultService(DranoLorApi::class.java)
        val roomId = DranoLorState.getInstance().getLiveRoom()?.id
        // The count sent is the number of picked items, not the number of grouped entries; a null
        // list is sent as empty.
        api.receiveRedPacketRainReward(roomId, mSelectDatas.size, infoList.orEmpty()).request {
            setOnResponse { _, _ ->
                callback(true)
            }
            setOnFailure { _, _ ->
                callback(false)
            }
            setOnError { _, _ ->
                callback(false)
            }
        }
    }

    /**
     * Groups the picked items, builds one "type-num-value" string per group and sends them all in
     * a single report whose outcome is ignored.
     */
    private fun calculateAndReportReward() {
        var goldNum = 0
        var pigletNum = 0
        var frameNum = 0
        val rewardRequestMap = calculateRewardRequestMap(mSelectDatas)
        val requestList = mutableListOf<String>()
        rewardRequestMap.forEach {
            val item = it.value
            // 上报格式：type-num-value
            requestList.add("${item.type}-${item.num}-${item.value}")
            // Each group adds num times value to its total, e.g. type 1 with value 10 and num 3
            // adds 30 to goldNum; types other than 1 to 3 add to no total.
            if (item.type == 1) {
                goldNum += (item.num ?: 0) * (item.value ?: 0)
            }
            if (item.type == 2) {
                pigletNum += (item.num ?: 0) * (item.value ?: 0)
            }
            if (item.type == 3) {
                frameNum += (item.num ?: 0) * (item.value ?: 0)
            }
        }
        apiReportReward(requestList) {

        }
    }

    // 按 type-value 合并相同奖励并累计数量
    private fun calculateRewardRequestMap(mDatas: MutableList<PacketRainItem>?): HashMap<String, RewardRequestItem> {
        // Keyed by "type-value". For items (1,10), (1,10), (1,10), (2,5) the map holds "1-10" with
        // num 3 and "2-5" with num 1, which are reported as "1-3-10" and "2-1-5". A null list
        // gives an empty map.
        val map = hashMapOf<String, RewardRequestItem>()
        mDatas?.forEach { item ->
            val key = "${item.type}-${item.value}"
            if (map.containsKey(key)) {
                // A new entry starts at 1, so each repeat adds one; the fallback of 1 applies only
                // if num had become null.
                map[key]?.let { it.num = (map[key]?.num ?: 1) + 1 }
            } else {
                map[key] = RewardRequestItem(item.type, item.value, 1)
            }
        }
        return map
    }

    /**
     * The spinner stays visible through the delay; on failure it is hidden and nothing else
     * changes.
     */
    private fun loadRankList() {
        mBinding?.loadingView?.show()
        // onDismiss clears this handler, so dismissing within the delay drops the request.
        mHandler.postDelayed(Runnable {
            apiGetRankList{success, rankList ->
                mBinding?.loadingView?.hide()
                if (success) {
                    // Matches the current user by member id; no match, or a null list, leaves
                    // myListItem null.
                    val myListItem = rankList?.run {
                        this.rank_list?.find { it.member?.id == UserSession.getMemberId() }
                    }
                    showMyData(myListItem)
                    // A new layout manager and adapter are created on every successful load.
                    mBinding?.rankRecyclerView?.layoutManager = LinearLayoutManager(context)
                    mBinding?.rankRecyclerView?.adapter = PacketRainRankAdapter().apply {
                        setData(rankList?.rank_list)
                    }
                }
            }
        }, LOAD_RANK_DELAY)
    }
    
    fun showMyData(rankInfo: PacketRainRankItem?) {
        // A missing entry or missing fields show as zeros.
        val gold = rankInfo?.gold ?: 0
        val piglet = rankInfo?.piglet ?: 0
        val frame = rankInfo?.frame ?: 0
        content = "${gold}金币、${piglet}小猪劵、${frame}花环"
        mBinding?.titleText?.text = content
    }

    /**
     * Must run before the view is created, since initView reads mSelectDatas only once. A null
     * list keeps the previous items, but the action is still replaced.
     */
    fun bindData(mDatas: MutableList<PacketRainItem>?, positiveAction: (() -> Unit) ?) {
        mPositiveAction = positiveAction
        mDatas?.let {
            mSelectDatas.clear()
            mSelectDatas.addAll(it)
        }
    }

    fun initView() {
        // Back presses and outside taps cannot close the dialog; only the two click handlers below
        // dismiss it.
        isCancelable = false
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)

        mBinding?.backgroundImage?.setOnClickListener {
            dismissAllowingStateLoss()
        }
        mBinding?.scoreText?.setOnClickListener {
            mPositiveAction?.invoke()
            mPositiveAction = null
            dismissAllowingStateLoss()
        }
        calculateAndReportReward()
        loadRankList()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding is kept across view recreation, so initView and its report run once per
        // dialog instance.
        if (mBinding == null) {
            mBinding = PublicLiveDialogPacketRainRewardRankBinding.inflate(inflater, container, false)
            initView()
        }
        return mBinding?.root
    }

    /**
     * Any dismissal runs mPositiveAction here, except a tap on scoreText, which already invoked
     * it and cleared it just before dismissing, so that path runs it once.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        mPositiveAction?.invoke()
        mHandler.removeCallbacksAndMessages(null)
    }

    class PacketRainRankAdapter: RecyclerView.Adapter<PacketRainRankAdapter.PacketRainRankViewHolder>() {

        private var items: MutableList<PacketRainRankItem> = mutableListOf()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PacketRainRankViewHolder {
            return PacketRainRankViewHolder(
                LayoutInflater.from(parent.context).inflate(ResourceIds2.public_live_item_packet_rain_rank_new_year, parent, false)
            )
        }

        override fun onBindViewHolder(holder: PacketRainRankViewHolder, position: Int) {
            val item = items[position]
            // Pads to two digits: position 0 shows "01", position 8 shows "09" and position 9
            // shows "10".
            val index = if (position < 9) {
                "0${position+1}"
            } else {
                "${position+1}"
            }
            holder.indexText.text = index
            holder.nicknameText.text = item.member?.nickname?.toString() ?: ""
            holder.goldText.text = item.gold.toString()
            holder.pigletText.text = item.piglet.toString()
            holder.frameText.text = item.frame.toString()
            // Falls back to avatar_url only when avatar is null.
            ImageLoader.loadImage(holder.avatarImage, item.member?.avatar ?: item.member?.avatar_url, isCircle = true)
        }

        override fun getItemCount(): Int {
            return items.size
        }

        fun setData(items: List<PacketRainRankItem>?) {
            // A null list leaves the current rows unchanged.
            items?.let {
                this.items.clear()
                this.items.addAll(it)
                notifyDataSetChanged()
            }
        }

        class PacketRainRankViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            var indexText: TextView = view.findViewById(DranoLorApiConstants.tv_index)
            var avatarImage: ImageView = view.findViewById(DranoLorApiConstants.iv_avatar)
            var nicknameText: TextView = view.findViewById(DranoLorApiConstants.tv_nickname)
            var goldText: TextView = view.findViewById(DranoLorApiConstants.tv_value)
            var pigletText: TextView = view.findViewById(DranoLorApiConstants.tv_piglet_value)
            var frameText: TextView = view.findViewById(DranoLorApiConstants.tv_frame_value)
        }
    }

    /**
     * One grouped reward, where num counts how many picked items share this type and value.
     */
    class RewardRequestItem(
        var type: Int? = 0,
        var value: Int? = 0,
        var num: Int? = 0
    ) : BaseBean()
}
