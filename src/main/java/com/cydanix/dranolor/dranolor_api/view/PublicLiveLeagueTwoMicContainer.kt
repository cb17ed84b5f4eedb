/*
 * Renders a two-seat live-room mic layout, a family-room entry button and one intimacy view that
 * links the two seats. Callers push seat state through bindAllData, which resets, locks or binds
 * each seat view by its mic_num. It then copies the members bound to seats 1 and 2 into the
 * intimacy view and binds their relation, either from the cache or after a fetch. The other public
 * methods find a seat by the id of its bound member and forward buffs, expressions and speaking
 * effects to it. onDestroy and releaseGtv release the child views.
 */
package com.cydanix.dranolor.dranolor_api.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.cydanix.core.common.data.live.DranoLorMember
import com.cydanix.core.common.data.skill.SkillBuffBean
import com.cydanix.feature.common.bean.bean.dranolor.PublicLiveMicStateInfo
import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants
import com.cydanix.dranolor.dranolor_api.ResourceIds2
import com.daltavia.core.common.listeners.NoDoubleClickListener
import dranolor.room2.IntimacyRelationCache
import app.dranolor.listener.LiveMemberClickListener
import app.log4.Logger2
import app.live.room.DranoLorState
import app.router.Router2
import session.UserSession
import app.text.isNullish
import app.util.dpToPx
import app.util.dpToPx as numberDpToPx

/**
 * Must be built before use: init inflates the layout and fills both lookup maps, which every other
 * method reads.
 */
class PublicLiveLeagueTwoMicContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private var familyRoomListEnterView : FamilyRoomListEnterView? =null
    private var flIntimacy01: PublicLiveIntimacyConnectView? = null
    private var mOperateListener: LiveMemberClickListener? = null
    private var mView: View? = null
    var item0: PublicLiveEasyMicItemView? = null
    var item1: PublicLiveEasyMicItemView? = null
    /**
     * Keys are mic_num values, so only seats 1 and 2 exist; any other mic_num finds no view and is
     * skipped.
     */
    private val mItemMap = HashMap<Int, PublicLiveEasyMicItemView?>()
    /**
     * Holds one intimacy view under key 1, whose left and right members come from seats 1 and 2.
     */
    private val mIntimacyMap = hashMapOf<Int, PublicLiveIntimacyConnectView?>()
    val TAG = "PublicLiveLeagueTwoMicContainer"
    private var mSelfId: String? = null

    init {
        val itemLayout: Int = com.fennevik.R.layout.layout_league_two_mic
        // Passing this as the root attaches the inflated layout to this container, so the later
        // findViewById calls search it.
        mView = View.inflate(context, itemLayout, this)
        familyRoomListEnterView = mView?.findViewById(DranoLorApiConstants.familyRoomListEnterId)
        item0 = mView?.findViewById(DranoLorApiConstants.item0Id)
        item1 = mView?.findViewById(DranoLorApiConstants.item1Id)
        mItemMap[1] = item0
        mItemMap[2] = item1
        // Both seats get the same sizing: a 68dp avatar, and a 12dp mic-off icon inset 8dp from
        // the right and bottom.
        for(entry in mItemMap){
            entry.value?.setAvatarSize(dpToPx(68))
            entry.value?.avatarView()?.setAvatarMargin(dpToPx(7),0)
            entry.value?.avatarView()?.setPadding(numberDpToPx(7),0)
            var micMute =  entry.value?.micCloseView()?.layoutParams as? ViewGroup.MarginLayoutParams
            micMute?.rightMargin = dpToPx(8)
            micMute?.bottomMargin = dpToPx(8)
            micMute?.width = dpToPx(12)
            micMute?.height = dpToPx(12)
            // The params must be assigned back so the view picks up the changed size and margins.
            entry.value?.micCloseView()?.layoutParams = micMute
        }
        initFamilyEnter()
        flIntimacy01 = mView?.findViewById(DranoLorApiConstants.flIntimacy01Id)
        mIntimacyMap[1] = flIntimacy01
        mSelfId = UserSession.getSelfId()
    }

    //亲密度绑定
    private fun bindAllRelations() {
        Logger2.info(TAG, "bindAllRelations")
        // Shows the view only when both members are set; otherwise it clears its binding and hides
        // it.
        mIntimacyMap.forEach { (key, value) ->
            Logger2.info(
                TAG,
                "bindAllRelations::flIntimacy${key}::left=${value?.mLeftMember?.nickname},right=${value?.mRightMember?.nickname}"
            )
            val left = value?.mLeftMember
            val right = value?.mRightMember
            if (value != null && left != null && right != null) {
                value?.visibility = View.VISIBLE
                // The callback binds whatever relation item it gets, whatever success is; success
                // and isCache only go to the log.
                IntimacyRelationCache.findPairRelation(
                    Pair(
                        left,
                        right
                    )
                ) { success, isCache, relationItem ->
                    value?.bind(relationItem)
                    Logger2.info(
                        TAG,
                        "bindAllRelations::flIntimacy$key show::success:$success,cached:$isCache"
                    )
                }
            } else {
                value?.bind(null)
                value?.visibility = GONE
                Logger2.info(TAG, "bindAllRelations::flIntimacy$key gone")
            }
        }
    }

    /**
     * Binds one seat and sets its owner flag and click listener; member is null for an empty seat.
     */
    private fun bindData(
        micInfo: PublicLiveMicStateInfo?,
        member: DranoLorMember?,
        isOwner: Boolean,
        showTask:Boolean=false) {
        Logger2.info(TAG, "bindData :: member${member?.nickname}")
        // Always false, so the flag text shows only when a member is seated.
        val  isOpenBeauty = false
        // A missing micInfo or mic_num gives 0, which has no seat, so every step below does
        // nothing.
        val micIndex2 = micInfo?.mic_num ?: 0
        mItemMap[micIndex2]?.bindData(member, isOwner, micInfo,showTask)
        // Seat 1 and seat 2 each get their own fixed flag label; any other mic_num gets none.
        when (micIndex2) {
            1 -> {
                mItemMap[micIndex2]?.setOwnerFlagText(
                    "联盟长",
                    member != null || isOpenBeauty
                )
            }
            2 -> {
                mItemMap[micIndex2]?.setOwnerFlagText(
                    "主持人",
                    member != null || isOpenBeauty
                )
            }else->{}
        }
        // A new listener replaces the old one on each bind, and it reports the captured mic_num
        // along with the clicked data.
        mItemMap[micIndex2]?.setItemOperateListener(object : PublicLiveEasyMicItemView.OnMicItemClickListener {
            override fun onMicItemClick(data: DranoLorMember?, info: PublicLiveMicStateInfo?) {
                mOperateListener?.clickRoot(micIndex2, data, info)
            }
        })
    }

    /**
     * 家族入口，点击打开家族成员房间页
     */
    private fun initFamilyEnter(){
        familyRoomListEnterView?.setOnClickListener(object :NoDoubleClickListener(){
            override fun onNoDoubleClick(v: View) {
               // family_id comes from the current live room id parsed as an Int; a missing or
               // non-numeric id sends 0.
               Router2.build3("/family/member/room")
                   .addParameter("family_id",DranoLorState.liveRoom?.id?.toIntOrNull()?:0)
                   .addParameter("show_dialog",true)
                   .execute()
            }
        })
    }


    /**
     * Locks the seat for this mic_num, passing the number minus one as the second argument (mic 2
     * gives 1), and sets a new click listener.
     */
    private fun lockTargetItem(micInfo: PublicLiveMicStateInfo?) {
        val micIndex = micInfo?.mic_num ?: 0
        mItemMap[micIndex]?.lock(
            micIndex,
            micIndex - 1,
            micInfo,
            true
        )
        mItemMap[micIndex]?.setItemOperateListener(object : PublicLiveEasyMicItemView.OnMicItemClickListener {
            override fun onMicItemClick(data: DranoLorMember?, info: PublicLiveMicStateInfo?) {
                mOperateListener?.clickRoot(micIndex, data, info)
            }
        })
    }

    /**
     * 需要请求新的数据
     */
    private fun refreshAllRelations() {
        // Ids are added in left/right pairs, and only for views with both members set.
        val uids = arrayListOf<String?>()
        mIntimacyMap.values.forEach {
            if (it?.mLeftMember != null && it?.mRightMember != null) {
                uids.add(it?.mLeftMember?.id)
                uids.add(it?.mRightMember?.id)
            }
        }
        // Runs even when the list is empty; on failure nothing is rebound, so the intimacy view
        // keeps its earlier state.
        IntimacyRelationCache.fetchRelations(
            uids,
            callback = { success, _ ->
                if (success) {
                    bindAllRelations()
                }
            })
    }

    /**
     * Used when no seat data arrives: each seat is reset with its own stored mic state, then given
     * a new click listener.
     */
    private fun resetAllItem() {
        for (mutableEntry in mItemMap) {
            val index = mutableEntry.key
            mutableEntry?.value?.resetData(index, index - 1, mutableEntry?.value?.mMicStateInfo, true)
            mutableEntry.value?.setItemOperateListener(object : PublicLiveEasyMicItemView.OnMicItemClickListener {
                override fun onMicItemClick(
                    data: DranoLorMember?,
                    info: PublicLiveMicStateInfo?
                ) {
                    mOperateListener?.clickRoot(index, data, info)
                }
            })
        }
    }

    /**
     * Same steps as lockTargetItem, but resets the seat instead of locking it.
     */
    private fun resetTargetItem(micInfo: PublicLiveMicStateInfo?) {
        val micIndex = micInfo?.mic_num ?: 0
        mItemMap[micIndex]?.resetData(
            micIndex,
            micIndex - 1,
            micInfo,
            true
        )
        mItemMap[micIndex]?.setItemOperateListener(object : PublicLiveEasyMicItemView.OnMicItemClickListener {
            override fun onMicItemClick(data: DranoLorMember?, info: PublicLiveMicStateInfo?) {
                mOperateListener?.clickRoot(micIndex, data, info)
            }
        })
    }
    /**
     * Main entry point: seats are updated first, then the intimacy members are taken from the
     * updated seats, so this order must be kept.
     */
    fun bindAllData(
        members: List<DranoLorMember>?,
        dataList: List<PublicLiveMicStateInfo>?,
        isLiving: Boolean,
        updateRelation: Boolean = false,
        requestRelations: Boolean = false
    ) {
        if (dataList.isNullOrEmpty()) {
            resetAllItem()
        } else {
            // Entries are handled in list order; a second entry with the same mic_num overwrites
            // the first one's result.
            dataList.forEach { micInfo ->//每个麦位的数据单独处理
                if (isNullish(micInfo?.uid)) {
                    // An empty seat with state 2 is locked; any other empty seat is reset. Either
                    // way bindData then runs with no member, which sets the flag and listener
                    // again.
                    if (micInfo.state == 2) {
                        lockTargetItem(
                            micInfo
                        )
                    } else {
                        resetTargetItem(
                            micInfo
                        )
                    }
                    bindData(micInfo, null, isLiving)
                } else {
                    // A uid that matches no member in members, for example when the list is null
                    // or out of date, is treated as an empty seat.
                    val currentMember = members?.find { r -> r.id == micInfo?.uid }
                    if (currentMember != null) {
                        // The task display is turned on only when updateRelation is true.
                        bindData(
                            micInfo, currentMember, isLiving,
                            showTask = if(updateRelation) true else false
                        )
                    }else{
                        resetTargetItem(micInfo)
                        bindData(micInfo, null, isLiving)
                    }
                }
            }
        }
        // getBindData reads back the member each seat now holds, so an emptied seat clears its
        // side of the relation.
        mIntimacyMap[1]?.mLeftMember = mItemMap[1]?.getBindData()
        mIntimacyMap[1]?.mRightMember = mItemMap[2]?.getBindData()
        // With requestRelations the cache is refreshed first and binding waits for a successful
        // fetch; otherwise binding uses what is already cached.
        if (requestRelations) {
            refreshAllRelations()
        } else {
            bindAllRelations()
        }
    }

    fun hiddenBuff(targetId: String?) {
        for (mutableEntry in mItemMap) {
            // Skipping seats whose bound id is null or empty stops a null targetId from matching
            // an unbound seat; the same check guards showBuff and showRandomExpression.
            if (!isNullish(mutableEntry.value?.getBindData()?.id) && mutableEntry.value?.getBindData()?.id == targetId) {
                mutableEntry.value?.hiddenBuff()
            }
        }
    }

    /**
     * Each id is checked against both seats, so an id listed twice plays the effect twice.
     */
    fun notifyItemsSoundEffect(speakIds: ArrayList<String>) {
        for (s in speakIds) {
            for (mutableEntry in mItemMap) {
                if (mutableEntry.value?.getBindData()?.id == s) {
                    mutableEntry.value?.notifySoundEffect()
                }
            }
        }
    }
    /**
     * Returns the screen point of the visible intimacy view whose pet matches petId, or null if
     * none does; if several matched, the last one checked would win.
     */
    fun findPetPosition(petId:Int): Pair<Int, Int>? {
        var petPosition :Pair<Int, Int>? = null
        mIntimacyMap.forEach {
            val intimacyData = it.value?.getIntimacyData()
            Logger2.info(TAG,"findPetPosition::index:${it.key}::petId:$petId,intimacyData:${intimacyData?.pet?.pet_id},uids:${intimacyData?.uids},leftMember:${it.value?.mLeftMember?.id},rightMember:${it.value?.mRightMember?.id}")
            if(null!=it.value&&it.value?.visibility==View.VISIBLE&&intimacyData?.pet?.pet_id==petId){
                val location  = IntArray(2)
                it.value?.getSpineView()?.getLocationOnScreen(location)
                // Offsets the view's screen origin by 36dp right and 20dp down; for example, at
                // (100, 400) the result is (100 + dpToPx(36), 400 + dpToPx(20)).
                petPosition  = Pair((location[0] + (dpToPx(36))),( location[1] + dpToPx(20)))
            }
        }
        return petPosition
    }

    /**
     * Releases only the intimacy views; seat views are released through releaseGtv.
     */
    fun onDestroy() {
        mIntimacyMap.forEach {
            it.value?.onDestroy()
        }
    }

    fun releaseGtv(){
        mItemMap.forEach {
            it.value?.releaseGtv()
        }
    }

    fun setItemOperateListener(listener: LiveMemberClickListener?) {
        // Stored, not applied at once: the seat listeners read this field when clicked, so a later
        // call affects clicks on seats bound earlier too.
        mOperateListener = listener
    }

    fun showBuff(targetId: String?, buff: SkillBuffBean?) {
        for (mutableEntry in mItemMap) {
            if (!isNullish(mutableEntry.value?.getBindData()?.id) && mutableEntry.value?.getBindData()?.id == targetId) {
                mutableEntry.value?.showBuff(buff)
            }
        }
    }

    /**
     * gifUrl defaults to null and is passed on with the other arguments to every seat whose bound
     * id matches targetId.
     */
    fun showRandomExpression(targetId: String?, svgaName: String?, resultResId: Int?,gifUrl:String?=null) {
        for (mutableEntry in mItemMap) {
            if (!isNullish(mutableEntry.value?.getBindData()?.id) && mutableEntry.value?.getBindData()?.id == targetId) {
                mutableEntry.value?.showRandomExpression(svgaName, resultResId, gifUrl)
            }
        }
    }

}
