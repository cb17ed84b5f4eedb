/*
 * Runs a two-seat mic panel for a live room, with one intimacy connector between the seats and a
 * heart animation area. The layout provides seats keyed by mic number 1 and 2 in mItemMap and a
 * single connector keyed 1 in mIntimacyMap. bindAllData is the main entry point: for each mic
 * state entry it resets, locks or binds the seat whose mic_num matches, reattaching a listener
 * that forwards clicks with that mic number. It then copies both seated members into the connector
 * and either rebinds or reloads their pair relation. Per-user effects find a seat by comparing its
 * bound member id with the target id, and updateHeartState and updateMicAttentionTip keep their
 * own state between calls.
 */
package com.cydanix.dranolor.dranolor_api.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.charset.StringUtils4
import app.dranolor.listener.LiveMemberClickListener
import app.log4.Logger2
import app.text.isNullish
import com.cydanix.core.common.data.live.DranoLorMember
import com.cydanix.core.common.data.skill.SkillBuffBean
import com.cydanix.dpToPx
import com.cydanix.feature.common.bean.bean.dranolor.PublicLiveMicStateInfo
import com.cydanix.dranolor.dranolor_api.R
import com.daltavia.core.uikit.view.UiKitSVGAImageView
import dranolor.room2.IntimacyRelationCache
import session.UserSession

class PublicLiveDoubleMicContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {
    /**
     * Receives seat clicks forwarded with the mic number; while it is null, every click is dropped
     * because each forward uses a safe call.
     */
    private var mOperateListener: LiveMemberClickListener? = null
    private val TAG = "PublicLiveMicItemView"
    /**
     * Set while the current user sits in a full panel, so the attention buttons refresh once per
     * such period rather than on every bind.
     */
    private var hasShowAttention = false

    /**
     * Keys match mic_num values from PublicLiveMicStateInfo, so a mic number with no entry (such
     * as 0) makes every per-seat call a no-op.
     */
    private var mIntimacyMap = HashMap<Int, PublicLiveIntimacyConnectView?>()
    private var mItemMap = HashMap<Int, PublicLiveMicItemView?>()


    var item1: PublicLiveMicItemView? = null
    var item2: PublicLiveMicItemView? = null
    private var flIntimacy: PublicLiveIntimacyConnectView? = null
    private var mView: View? = null
    private var svgaView: UiKitSVGAImageView? = null


    /**
     * States 2 to 6 select looping SVGA files, while 0, 1 and 7 show static images.
     */
    companion object {
        const val STATE_INIT = 0
        const val STATE_PROGRESS1 = 1
        const val STATE_PROGRESS2 = 2
        const val STATE_PROGRESS3 = 3
        const val STATE_PROGRESS4 = 4
        const val STATE_PROGRESS5 = 5
        const val STATE_PROGRESS6 = 6
        const val STATE_FULL = 7
    }

    /**
     * Holds the last raw, unclamped state and is the default argument of updateHeartState.
     */
    private var mHeartState = 0

    init {
        // Because inflate is given this container as root, the layout is attached here and the
        // later lookups search this container's children.
        mView = inflate(context, R.layout.public_live_double_mic, this)

        svgaView = mView?.findViewById(R.id.svgaViewId)


        flIntimacy = mView?.findViewById(R.id.flIntimacyId)
        mIntimacyMap[1]=flIntimacy
        item1 = mView?.findViewById<PublicLiveMicItemView>(R.id.item1Id)
        item2 = mView?.findViewById<PublicLiveMicItemView>(R.id.item2Id)
        item1?.setAvatarSize(80.dpToPx())
        item1?.mPublicLiveMicAvatarView?.setAvatarMargin(12.dpToPx(), 5.dpToPx())
        item2?.setAvatarSize(80.dpToPx())
        item2?.mPublicLiveMicAvatarView?.setAvatarMargin(12.dpToPx(), 5.dpToPx())
        item1?.setWaveRadius(40.dpToPx())
        item2?.setWaveRadius(40.dpToPx())
        mItemMap[1]=item1
        mItemMap[2]=item2

        // Starts the heart area on the empty static image with no animation running.
        updateHeartState(0)
    }

    /**
     * 显示爱意值状态
     */
    fun updateHeartState(state: Int = mHeartState) {
        // 动效按限定在 STATE_INIT..STATE_FULL 内的状态选择
        val heartState = when {
            state < 0 -> 0
            state > STATE_FULL -> STATE_FULL
            else -> state
        }
        // Stores the raw value, so a later no-argument call with a stored -3 is clamped to 0
        // again.
        mHeartState = state

        // 重置爱意值动效区域
        var svgaUrl = ""
        // For example, state 4 selects "lwy_b_heart_3.svga", while states 0, 1 and 7 leave svgaUrl
        // empty.
        when (heartState) {
            STATE_PROGRESS2 -> svgaUrl = "lwy_b_heart_1.svga"
            STATE_PROGRESS3 -> svgaUrl = "lwy_b_heart_2.svga"
            STATE_PROGRESS4 -> svgaUrl = "lwy_b_heart_3.svga"
            STATE_PROGRESS5 -> svgaUrl = "lwy_b_heart_4.svga"
            STATE_PROGRESS6 -> svgaUrl = "lwy_b_heart_5.svga"
        }
        // With no animation, the drawable is cleared and the effect stopped before the switch
        // below sets a static image for 0, 1 or 7.
        if (StringUtils4.isEmpty(svgaUrl)) {
            svgaView?.setImageDrawable(null)
            svgaView?.stopEffect()
        } else {
            svgaView?.setmLoops(-1)
            svgaView?.showEffect(svgaUrl)
        }

        // 重置爱意值显示区域
        when (heartState) {
            // This switch uses the clamped state, so an out-of-range value such as 9 shows the
            // full static image.
            STATE_INIT -> svgaView?.setImageResource(R.drawable.lwy_bg_live_heart_0)
            // PROGRESS1 reuses the empty-heart image, so states 0 and 1 look the same.
            STATE_PROGRESS1 -> svgaView?.setImageResource(R.drawable.lwy_bg_live_heart_0)
            STATE_FULL -> svgaView?.setImageResource(R.drawable.lwy_bg_live_heart_full)
        }
    }


    fun setItemOperateListener(listener: LiveMemberClickListener?) {
        mOperateListener = listener
    }
    /**
     * 绑定互动表情
     */
    fun showRandomExpression(
        targetId: String?,
        svgaName: String?,
        resultResId: Int?,
        gifUrl: String? = null
    ) {
        // Seats whose bound id is nullish are skipped, so an empty seat does not match even when
        // targetId is null.
        mItemMap.forEach { (index, itemData) ->
            if (!itemData?.getBindData()?.id.isNullish() && itemData?.getBindData()?.id == targetId) {
                itemData?.showRandomExpression(svgaName, resultResId, gifUrl)
            }
        }

    }
    /**
     * 显示BUFF
     */
    fun showBuff(targetId: String?, bean: SkillBuffBean?) {
        // Uses the same id match as showRandomExpression, so a buff reaches every seat bound to
        // targetId.
        mItemMap.forEach { (index, itemData) ->
            if (!itemData?.getBindData()?.id.isNullish() && itemData?.getBindData()?.id == targetId) {
                itemData?.showBuff(bean)
            }
        }
    }

    /**
     * 隐藏BUFF
     */
    fun  hiddenBuff(targetId: String?) {
        // Only a seat with a non-nullish id equal to targetId is cleared, and other seats keep
        // their buffs.
        mItemMap.forEach { (index, itemData) ->
            if (!itemData?.getBindData()?.id.isNullish() && itemData?.getBindData()?.id == targetId) {
                itemData?.hiddenBuff()
            }
        }
    }

    /**
     * 查找宠物在屏幕上的位置
     */
    fun  findPetPosition(petId: Int): Pair<Int,Int>? {
        // Stays null unless a visible connector carries a pet with this id; if several match, the
        // last one iterated wins.
        var pair : Pair<Int,Int>? = null
        mIntimacyMap.forEach { (index, itemData) ->
            val intimacyData = itemData?.getIntimacyData()
            Logger2.info(TAG,"findPetPosition::index:$index::"
                    +"petId:$petId"
                    +",intimacyData:${intimacyData?.pet?.pet_id}"
                    +",uids:${intimacyData?.uids}"
                    +",leftMember:${itemData?.mLeftMember?.id}"
                    +",rightMember:${itemData?.mRightMember?.id}"
            )
            if (itemData?.visibility == View.VISIBLE && intimacyData?.pet?.pet_id == petId) {
                val location = IntArray(2)
                // If there is no spine view, location stays (0, 0) and the result is only the 36dp
                // by 20dp offset.
                itemData.getSpineView()?.getLocationOnScreen(location)
                pair = Pair(location[0]+36.dpToPx(),location[1]+20.dpToPx())
            }
        }
        return pair
    }
    /**
     * 展示音效动画
     */
    fun notifyItemsSoundEffect(speakIds: ArrayList<String>){
        // Each speaking id is compared with each seat without a nullish check, so only an exact id
        // match triggers the sound effect.
        speakIds.forEach { speakId ->
            mItemMap.forEach { (index, itemData) ->
                if(itemData?.getBindData()?.id == speakId){
                    itemData?.notifySoundEffect()
                }
            }
        }
    }

    /**
     * 锁定麦位
     */
    private fun lockTargetItem(bean: PublicLiveMicStateInfo?) {
        // A missing mic_num becomes 0, which has no seat, so nothing is locked.
        val micNum = bean?.mic_num ?: 0
        mItemMap[micNum]?.lock(micNum, bean)

        // The listener captures micNum, so later clicks report this seat's number.
        mItemMap[micNum]?.setItemOperateListener(object : PublicLiveMicItemView.ItemOperateListener {
            override fun onMemberClick(bindData: DranoLorMember?) {
                mOperateListener?.clickEdit(micNum, bindData)
            }

            override fun onMicStateClick(bindData: DranoLorMember?, bean: PublicLiveMicStateInfo?) {
                mOperateListener?.clickRoot(micNum, bindData, bean)
            }
        })
    }

    private fun resetAllItem() {
        // Each seat is reset with its own key and its current mMicNatureState, then gets a fresh
        // forwarding listener.
        mItemMap.forEach { item ->
            item.value?.resetData(item.key, item.value?.mMicNatureState)
            item.value?.setItemOperateListener(object : PublicLiveMicItemView.ItemOperateListener {
                override fun onMemberClick(bindData: DranoLorMember?) {
                    mOperateListener?.clickEdit(item.key, bindData)
                }
                override fun onMicStateClick(bindData: DranoLorMember?, bean: PublicLiveMicStateInfo?) {
                    mOperateListener?.clickRoot(item.key, bindData, bean)
                }
            })

            // Hides the connector, which bindAllData can show again through bindAllRelations.
            flIntimacy?.visibility = View.GONE

        }
    }

    private fun resetTargetItem(bean: PublicLiveMicStateInfo?) {
        val micNum = bean?.mic_num ?: 0
        // Clears only the seat named by mic_num, leaving the other seat's binding intact.
        mItemMap[micNum]?.resetData(micNum, bean)
        mItemMap[micNum]?.setItemOperateListener(object : PublicLiveMicItemView.ItemOperateListener {
            override fun onMemberClick(bindData: DranoLorMember?) {
                mOperateListener?.clickEdit(micNum, bindData)
            }
            override fun onMicStateClick(bindData: DranoLorMember?, bean: PublicLiveMicStateInfo?) {
                mOperateListener?.clickRoot(micNum, bindData, bean)
            }
        })

        flIntimacy?.visibility = View.GONE
    }

    /**
     * 占坑状态
     */
    private fun bindData(bean: PublicLiveMicStateInfo? , member: DranoLorMember?, remain: Boolean){
        Logger2.info(TAG, "bindData :: member${member?.nickname}")
        // Like the other per-seat helpers, this does nothing when mic_num is missing or is not 1
        // or 2.
        val micNum = bean?.mic_num ?: 0
        mItemMap[micNum]?.bindData(member, remain, bean, true)
        mItemMap[micNum]?.setItemOperateListener(object : PublicLiveMicItemView.ItemOperateListener {
            override fun onMemberClick(bindData: DranoLorMember?) {
                mOperateListener?.clickEdit(micNum, bindData)
            }
            override fun onMicStateClick(bindData: DranoLorMember?, bean: PublicLiveMicStateInfo?) {
                mOperateListener?.clickRoot(micNum, bindData, bean)
            }
        })

    }

    /**
     *  更新麦位
     */
    fun bindAllData(
        memberList: List<DranoLorMember>?,
        requestMicInfos: List<PublicLiveMicStateInfo>?,
        remain: Boolean,
        refreshRelation: Boolean = false
    ) {
        // A null or empty list clears both seats, while a non-empty list touches only the seats it
        // names.
        if (requestMicInfos.isNullOrEmpty()) {
            resetAllItem()
        } else {
            for (requestMicInfo in requestMicInfos) {
                if (!requestMicInfo.uid.isNullish()) {
                    // Finds the occupant by matching member id to the entry's uid; a uid absent
                    // from memberList is treated as an empty seat.
                    val member = memberList?.find { member -> member.id == requestMicInfo.uid }
                    if (member != null) {
                        // 有麦位占用
                        bindData(requestMicInfo, member, remain)
                    } else {
                        // 麦位待机-初始占坑状态
                        // 没有麦位占用
                        resetTargetItem(requestMicInfo)
                        // The seat is reset first and then bound with a null member.
                        bindData(requestMicInfo, null, remain)
                    }
                } else {
                    // State 2 locks the seat, for example {mic_num=2, uid=null, state=2} locks
                    // seat 2 and then binds it with no member.
                    if (requestMicInfo.state == 2) {
                        // 麦位锁定-初始锁定状态
                        lockTargetItem(requestMicInfo)
                    } else {
                        // 没有麦位占用
                        resetTargetItem(requestMicInfo)
                    }
                    bindData(requestMicInfo, null, remain)
                }
            }
        }
        // The attention tip is re-evaluated only when remain is false.
        if (!remain) {
            updateMicAttentionTip()

        }
        // The connector's members must be copied from the seats before either relation path runs,
        // because both paths read them.
        mIntimacyMap[1]?.mLeftMember = mItemMap[1]?.getBindData()
        mIntimacyMap[1]?.mRightMember = mItemMap[2]?.getBindData()
        // 点亮关系连线
        if (refreshRelation) {
            // With refreshRelation set, relations are loaded first and rebound only if loading
            // succeeds; otherwise the existing lookup is used directly.
            refreshAllRelations()
        }else{
            bindAllRelations()
        }

    }

    private fun bindAllRelations() {
        Logger2.info(TAG,"bindAllRelations")
        for ((index, item) in mIntimacyMap) {
            Logger2.info(TAG,"bindAllRelations::flIntimacy${index}::left=${item?.mLeftMember?.nickname},right=${item?.mRightMember?.nickname}")

            // The connector is shown and bound only when both seats hold members; otherwise it is
            // unbound and hidden.
            if( item?.mLeftMember != null&&item?.mRightMember != null){
                item?.visibility = View.VISIBLE
                val uids = Pair(item?.mLeftMember, item?.mRightMember)

                // The callback binds the result whatever the success flag is, and only the log
                // records that flag and the cache state.
                IntimacyRelationCache.findPairRelation(uids) { flag, cache, mIntimacyItem ->
                    item?.bind(mIntimacyItem)
                    Logger2.info(TAG,"bindAllRelations::flIntimacy${index} show::success:$flag,cached:$cache")
                }
            }else{
                item?.bind(null)
                item?.visibility = View.GONE
                Logger2.info(TAG,"bindAllRelations::flIntimacy${index} gone")

            }
        }
    }
    private fun refreshAllRelations() {
        val memberList = ArrayList<String?>()
        for ((index, item) in mIntimacyMap) {
            // Connectors missing either member add no ids, so with one seat empty, loadRelations
            // receives an empty list.
            if(item?.mLeftMember == null || item?.mRightMember == null){
                continue
            }
            memberList.add(item?.mLeftMember?.id)
            memberList.add(item?.mRightMember?.id)
        }
        IntimacyRelationCache.loadRelations(memberList) { flag, _ ->
            if (flag) {

                bindAllRelations()
            }
        }
    }

    /**
     * 释放 GTV View 资源
     */
    fun releaseGtv() {
        // Releases resources on the seat views only; the connector is handled by onDestroy.
        mItemMap.forEach { item ->
            item.value?.releaseGtv()
        }
    }

    fun onDestroy() {
        // Destroys only the connector views and leaves the seats to releaseGtv.
        mIntimacyMap.forEach { item ->
            item.value?.onDestroy()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    /**
     * 提示用户关注嘉宾
     */
    fun updateMicAttentionTip(force: Boolean = false) {
        // For example, with the current user in seat 1 and someone in seat 2, hasEmpty stays false
        // and myselfInMic becomes true, so the buttons refresh on first call or when forced.
        var hasEmpty = false
        var myselfInMic = false
        mItemMap.forEach { item ->
            if (item.value?.getBindData() == null) {
                hasEmpty = true
            }
            if (item.value?.getBindData()?.id == UserSession.currentUserId()) {
                myselfInMic = true
            }
        }
        if (myselfInMic && !hasEmpty) {
            if (!hasShowAttention || force) {
                mItemMap.forEach { item ->
                    item.value?.updateAttentionBtn()
                }
            }
            hasShowAttention = true
        } else {
            hasShowAttention = false
        }
    }

}
