/*
 * A full-screen dialog that waits a random delay, then fetches a red-rain rank list for the
 * current live room and the set sceneType and sceneId. It shows the viewer's own coin, piglet and
 * frame totals in the title and fills a RecyclerView with one row per member. onCreateView
 * inflates the binding once and calls initView, which wires the two click handlers and schedules
 * loadRankList on a main-thread handler. A caller action set through bindData runs when the user
 * confirms, or otherwise in onDismiss. sceneId and sceneType are read only when the delayed
 * request fires.
 */
package com.cydanix.dranolor.dranolor_api.pk.dialog

import app.net.request.request

import app.log4.Logger2
import app.api.service.DranoLorApi
import app.net.request.enqueueCall
import app.live.room.DranoLorState
import app.network.ApiClient
import app.image2.ImageLoader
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
import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants
import com.cydanix.dranolor.dranolor_api.ResourceIds2
import com.cydanix.dranolor.dranolor_api.databinding.PublicLiveDialogPacketRainRewardRankNewYearBinding
import com.cydanix.dranolor.dranolor_api.pk.bean.PKFamilyRedRainList
import com.cydanix.dranolor.dranolor_api.pk.bean.PKFamilyRedRainMemberItem
import com.daltavia.core.uikit.containers.BaseDialogFragment

class PublicLivePacketRainRewardRankDialogNewYear : BaseDialogFragment() {

    private val TAG = PublicLivePacketRainRewardRankDialogNewYear::class.java.simpleName

    /**
     * Posts to the main looper, so the delayed fetch and its view updates run on the UI thread;
     * onDismiss clears anything still queued.
     */
    private var mHandler: Handler? = Handler(Looper.getMainLooper())
    /**
     * Base wait in milliseconds; loadRankList adds an inclusive random 0..5000, so the fetch
     * starts 5000 to 10000 ms after initView.
     */
    private val LOAD_RANK_DELAY = 5000L

    /**
     * Stays null until onCreateView; every view access goes through ?. so calls before inflation
     * do nothing.
     */
    private var mBinding: PublicLiveDialogPacketRainRewardRankNewYearBinding? = null

    // 场景id
    var sceneId: Int? = null

    // 场景type
    var sceneType: String? = null

    /**
     * Holds the last summary string that showMyData built.
     */
    private var content: String? = null

    private var mPositiveAction: (() -> Unit)? = null

    /**
     * Collapses the three request outcomes into one callback: a response is passed through
     * unchanged, while failure and error both report (false, null).
     */
    private fun apiGetRankList(callback: (isSuccess: Boolean, data: PKFamilyRedRainList?) -> Unit) {
        ApiClient.getDefaultService(DranoLorApi::class.java).getFamilyPkRainList(DranoLorState.getLiveRoom()?.id, sceneType, sceneId).request {

            setOnResponse { _, response ->
                callback.invoke(true, response)
            }

            setOnFailure { _, _ ->
                callback.invoke(false, null)
            }

            setOnError { _, _ ->
                callback.invoke(false, null)
            }
        }
    }

    private fun loadRankList() {
        mBinding?.loadingView?.show()
        // base delay plus a random 0..5000 ms
        val loadRankListDelay = LOAD_RANK_DELAY + (0..5000).random()
        Logger2.info(TAG, "loadRankList delay:$loadRankListDelay")
        mHandler?.postDelayed(
            {
                // On failure the loading view still hides, but the title and list keep whatever
                // they showed before.
                apiGetRankList { isSuccess, rank ->
                    mBinding?.loadingView?.hide()
                    if (isSuccess) {
                        // 赋值自己的信息
                        showMyData(rank?.self_info)

                        // Each successful load sets a new layout manager and a new adapter rather
                        // than updating the old ones.
                        mBinding?.rankRecyclerView?.layoutManager = LinearLayoutManager(context)
                        val adapter = PacketRainRankAdapterNewYear()
                        adapter.setData(rank?.member_list)
                        mBinding?.rankRecyclerView?.adapter = adapter
                    }
                }
            }
            , loadRankListDelay
        )
    }

    private fun showMyData(data: PKFamilyRedRainMemberItem?) {
        // A missing self_info or field counts as 0. For example, value 120, piglet_value null and
        // frame_value 3 give "120金币、0小猪券、3花环".
        val value = (data?.value ?: 0).toLong()
        val pigletValue = (data?.piglet_value ?: 0).toLong()
        val frameValue = (data?.frame_value ?: 0).toLong()
        content = "${value}金币、${pigletValue}小猪券、${frameValue}花环"
        mBinding?.titleText?.text = content
    }

    fun bindData(data: (() -> Unit)?) {
        mPositiveAction = data
    }

    fun initView() {
        // Back presses and outside touches cannot close the dialog, so only the two click
        // handlers, or a dismiss call from code, close it.
        isCancelable = false
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        mBinding?.backgroundImage?.setOnClickListener {
            // Clears the action before dismissing, so tapping the background closes the dialog
            // without running it.
            mPositiveAction = null
            dismissAllowingStateLoss()
        }

        mBinding?.scoreText?.setOnClickListener {
            mPositiveAction?.invoke()
            mPositiveAction = null
            dismissAllowingStateLoss()
        }

        loadRankList()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The guard means initView, and with it loadRankList, runs only for the first view this
        // fragment inflates.
        if (mBinding == null) {
            mBinding = PublicLiveDialogPacketRainRewardRankNewYearBinding.inflate(inflater, container, false)
            initView()
        }
        return mBinding?.root
    }

    /**
     * mPositiveAction runs here only if still set; backgroundImage and scoreText clear it before
     * dismissing, so closing does not confirm and confirming runs it once.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        mPositiveAction?.invoke()
        // Drops a fetch that is still waiting for its delay, so no request starts after the dialog
        // closes.
        mHandler?.removeCallbacksAndMessages(null)
    }

    class PacketRainRankAdapterNewYear : RecyclerView.Adapter<PacketRainRankAdapterNewYear.PacketRainRankViewHolder>() {

        var items: MutableList<PKFamilyRedRainMemberItem> = mutableListOf()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PacketRainRankViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(ResourceIds2.public_live_item_packet_rain_rank_new_year, parent, false)
            return PacketRainRankViewHolder(view)
        }

        override fun onBindViewHolder(holder: PacketRainRankViewHolder, position: Int) {
            val item = items[position]
            val index = position + 1
            // Ranks are 1-based and padded to two digits: position 0 shows "01", position 9 shows
            // "10".
            val indexStr = if (index < 10) "0$index" else "$index"
            holder.indexText.text = indexStr
            // A null nickname or count shows as empty text.
            holder.nicknameText.text = item.nickname ?: ""
            holder.valueText.text = item.value?.toString() ?: ""
            holder.pigletText.text = item.piglet_value?.toString() ?: ""
            holder.frameText.text = item.frame_value?.toString() ?: ""
            // Loads the avatar cropped to a circle.
            ImageLoader.loadImage(holder.avatarView, item.avatar, isCircle = true)
        }

        override fun getItemCount(): Int {
            return items.size
        }

        fun setData(data: List<PKFamilyRedRainMemberItem>?) {
            // A null list keeps the current rows; a non-null list replaces them all and redraws
            // every row.
            if (data != null) {
                items.clear()
                items.addAll(data)
                notifyDataSetChanged()
            }
        }

        /**
         * Looks up each row's views once, when the holder is created, so binding only sets text
         * and the image.
         */
        class PacketRainRankViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val indexText: TextView = itemView.findViewById(DranoLorApiConstants.tv_index)
            val avatarView: ImageView = itemView.findViewById(DranoLorApiConstants.iv_avatar)
            val nicknameText: TextView = itemView.findViewById(DranoLorApiConstants.tv_nickname)
            val valueText: TextView = itemView.findViewById(DranoLorApiConstants.tv_value)
            val pigletText: TextView = itemView.findViewById(DranoLorApiConstants.tv_piglet_value)
            val frameText: TextView = itemView.findViewById(DranoLorApiConstants.tv_frame_value)
        }
    }
}
