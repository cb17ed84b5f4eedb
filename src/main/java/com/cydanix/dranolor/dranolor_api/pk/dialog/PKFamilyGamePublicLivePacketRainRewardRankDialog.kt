/*
 * Shows a full-screen dialog that waits five seconds, then fetches a red-packet-rain ranking for
 * the current live room and the given scene. It puts the signed-in user's total in the title and
 * lists every returned member in a RecyclerView. apiGetRankList folds the request outcomes into
 * one success/data callback, and loadRankList schedules it on the main-looper handler.
 * onCreateView calls initView once, which wires two buttons and starts the load. mPositiveAction
 * is shared by both buttons and onDismiss, and sceneType and sceneId are read only when the
 * delayed request fires.
 */
package com.cydanix.dranolor.dranolor_api.pk.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.service.DranoLorApi
import app.image2.ImageLoader
import app.live.room.DranoLorState
import app.net.request.request
import app.network.ApiClient
import com.cydanix.dranolor.dranolor_api.R
import com.cydanix.dranolor.dranolor_api.databinding.PublicLiveFamilyGamePkDialogPacketRainRewardRankBinding
import com.cydanix.dranolor.dranolor_api.pk.bean.PKFamilyRedRainList
import com.cydanix.dranolor.dranolor_api.pk.bean.PKFamilyRedRainMemberItem
import com.daltavia.core.uikit.containers.BaseDialogFragment
import session.UserSession

class PKFamilyGamePublicLivePacketRainRewardRankDialog : BaseDialogFragment() {
    private val TAG = PKFamilyGamePublicLivePacketRainRewardRankDialog::class.java.simpleName
    private var mBinding: PublicLiveFamilyGamePkDialogPacketRainRewardRankBinding? = null

    private var mPositiveAction: (() -> Unit)? = null

    /**
     * Delayed work runs on the UI thread; onDismiss removes anything still pending, so a request
     * that has not started yet never fires after dismissal.
     */
    private var mHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * Milliseconds: 5000 means the request starts five seconds after initView.
     */
    private val LOAD_RANK_DELAY: Long = 5000

    private var content: String? = null

    var sceneType: String? = null
    var sceneId: Int? = null

    /**
     * 接口请求，获取排行榜单
     */
    private fun apiGetRankList(callBack: (success: Boolean, data: PKFamilyRedRainList?) -> Unit) {
        val service = ApiClient.getDefaultService(DranoLorApi::class.java)
        val liveRoom = DranoLorState.getLiveRoom()
        // When no live room is set, the room id is passed as null.
        service.getFamilyPkRainList(liveRoom?.id, sceneType, sceneId).request {
            // Only this branch reports success; the data it passes may still be null, and then the
            // title shows 0.
            onResponse { call, data ->
                callBack(true, data)
            }
            // Failures and error results both collapse to (false, null), so loadRankList only
            // hides the loading view.
            onFailure { call, t ->
                callBack(false, null)
            }
            onError { call, result ->
                callBack(false, null)
            }
        }
    }

    /**
     * 加载榜单
     */
    private fun loadRankList() {
        // 页面加载
        mBinding?.loadingView?.show()
        // 延迟后请求榜单
        mHandler.postDelayed({
            apiGetRankList { success, data ->
                mBinding?.loadingView?.hide()
                if (success) {
                    // Picks the first member whose member_id matches the session user, or null
                    // when the user is not listed, which showMyData renders as 0.
                    val myData = data?.member_list?.find {
                        it.member_id == UserSession.getSession().user.member_id
                    }
                    showMyData(myData)
                    // Each successful load installs a fresh layout manager and adapter instead of
                    // updating the old ones.
                    mBinding?.recyclerView?.layoutManager = LinearLayoutManager(context)
                    mBinding?.recyclerView?.adapter = FamilyGamePKPacketRainRankAdapter().apply {
                        setData(data?.member_list)
                    }
                }
            }
        }, LOAD_RANK_DELAY)
    }

    /**
     * 展示我的榜单数据
     */
    private fun showMyData(data: PKFamilyRedRainMemberItem?) {
        // 展示内容
        val value = data?.value ?: 0L
        // A value of 1200 yields "1200金币"; a missing item or value yields "0金币".
        content = StringBuilder().append(value).append("金币").toString()

        // 更新UI
        mBinding?.titleText?.text = content
    }

    /**
     * 设置确认操作的回调
     */
    fun bindData(action: () -> Unit) {
        mPositiveAction = action
    }

    fun initView() {
        // Back presses and outside touches do not close the dialog, so rankIcon and rankText are
        // the only ways out.
        isCancelable = false
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        // Clearing the action before dismissing stops onDismiss from running it, so this button
        // closes without confirming.
        mBinding?.rankIcon?.setOnClickListener {
            mPositiveAction = null
            dismissAllowingStateLoss()
        }
        // The action is run here and then cleared, so onDismiss does not run it a second time.
        mBinding?.rankText?.setOnClickListener {
            mPositiveAction?.invoke()
            mPositiveAction = null
            dismissAllowingStateLoss()
        }

        // 加载榜单
        loadRankList()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is kept across view recreation, so initView and the delayed load run only
        // the first time.
        if (mBinding == null) {
            mBinding =
                PublicLiveFamilyGamePkDialogPacketRainRewardRankBinding.inflate(inflater, container, false)
            initView()
        }
        return mBinding?.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The confirm callback runs here only if still set; rankIcon and rankText clear it before
        // dismissing, so closing does not confirm and confirming runs it once.
        mPositiveAction?.invoke()
        // 清空所有的消息
        mHandler.removeCallbacksAndMessages(null)
    }

    class FamilyGamePKPacketRainRankAdapter : RecyclerView.Adapter<FamilyGamePKPacketRainRankAdapter.PacketRainRankViewHolder>() {
        /**
         * The list keeps the order the server sent, and onBindViewHolder derives each rank from
         * the position.
         */
        val items = mutableListOf<PKFamilyRedRainMemberItem>()

        class PacketRainRankViewHolder(itemView: View) :
            RecyclerView.ViewHolder(itemView) {
            val rankText = itemView.findViewById<TextView>(R.id.text_rank)
            val avatarView = itemView.findViewById<ImageView>(R.id.image_avatar)
            val nicknameText = itemView.findViewById<TextView>(R.id.text_nickname)
            val valueText = itemView.findViewById<TextView>(R.id.text_value)
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): PacketRainRankViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.public_live_family_game_pk_item_packet_rain_reward_rank,
                    parent, false
                )
            return PacketRainRankViewHolder(view)
        }

        override fun onBindViewHolder(
            holder: PacketRainRankViewHolder,
            position: Int
        ) {
            val data: PKFamilyRedRainMemberItem? = items.get(position)
            val rank = position + 1
            // Ranks below 10 are zero-padded, so position 0 shows "01" and position 11 shows "12".
            holder.rankText.text = if (rank < 10) "0$rank" else (rank).toString()
            // A null item or field shows as empty text.
            holder.nicknameText.text = data?.nickname?.toString() ?: ""
            holder.valueText.text = data?.value?.toString() ?: ""
            ImageLoader.loadUrl(
                holder.avatarView,
                data?.avatar,
                circle = true
            )
        }

        override fun getItemCount(): Int {
            return items.size
        }

        /**
         * A null list leaves the current rows untouched, while an empty list clears them.
         */
        fun setData(dataList: List<PKFamilyRedRainMemberItem>?) {
            if (dataList != null) {
                items.clear()
                items.addAll(dataList)
                notifyDataSetChanged()
            }
        }
    }
}
