/*
 * Shows an eleven-seat mic layout for a live room, with connector views that show the relation
 * between neighbouring seats. The init block inflates the layout, registers seats 1 to 11 in
 * mItemMap and seven connectors in mIntimacyMap, and sizes each seat's avatar and close icon.
 * bindAllData is the main entry point: it resets, locks or fills each listed seat from the mic
 * state list. It then copies the members bound to neighbouring seats onto the connectors and binds
 * their relations through IntimacyRelationCache. Seat clicks are forwarded to the listener given
 * to setItemOperateListener, and the other public methods find seats or connectors by bound member
 * id or pet id.
 */
package com.cydanix.dranolor.dranolor_api.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.cydanix.core.common.data.live.DranoLorMember
import com.cydanix.core.common.data.skill.SkillBuffBean
import com.cydanix.feature.common.bean.bean.dranolor.PublicLiveMicStateInfo
import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants
import com.cydanix.dranolor.dranolor_api.ResourceIds2
import dranolor.room2.IntimacyRelationCache
import app.dranolor.listener.LiveMemberClickListener
import app.log4.Logger2
import session.UserSession
import app.text.isNullish
import app.util.dpToPx

/**
 * The JvmOverloads constructors let the view be inflated from XML or built in code; every child
 * view is looked up once, in init.
 */
class PublicLiveLeagueWeddingHallMicContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : ConstraintLayout(context, attrs, defStyle) {

    internal val TAG = "PublicLiveLeagueTenMicContainer"
    /**
     * Null until setItemOperateListener is called, and until then seat clicks reach no one.
     */
    private var mOperateListener: LiveMemberClickListener? = null
    /**
     * Hold the last lists passed to bindAllData, as given, including null.
     */
    private var mCurrentMemberList: List<DranoLorMember>? = null
    private var mCurrentMicStateList: List<PublicLiveMicStateInfo>? = null
    /**
     * Keys 1 to 7 map to the connectors between seats 2-3, 4-5, 5-6, 6-7, 8-9, 9-10 and 10-11;
     * seat 1 has no connector.
     */
    private val mIntimacyMap = HashMap<Int, PublicLiveIntimacyConnectView?>()
    /**
     * Keys 1 to 11 are seat numbers matching PublicLiveMicStateInfo.mic_num; there is no key 0, so
     * a missing mic_num finds no seat.
     */
    private val mItemMap = HashMap<Int, PublicLiveEasyMicItemView?>()

    private var mView: View? = null
    private var familyRoomListEnterView: FamilyRoomListEnterView? = null
    var item1: PublicLiveEasyMicItemView? = null
    var item2: PublicLiveEasyMicItemView? = null
    var item3: PublicLiveEasyMicItemView? = null
    var item4: PublicLiveEasyMicItemView? = null
    var item5: PublicLiveEasyMicItemView? = null
    var item6: PublicLiveEasyMicItemView? = null
    var item7: PublicLiveEasyMicItemView? = null
    var item8: PublicLiveEasyMicItemView? = null
    var item9: PublicLiveEasyMicItemView? = null
    var item10: PublicLiveEasyMicItemView? = null
    var item11: PublicLiveEasyMicItemView? = null
    private var clIntimacyTop: ConstraintLayout? = null
    private var clIntimacyBottom: ConstraintLayout? = null
    private var mSelfId: String? = null
    private var flIntimacy23: PublicLiveIntimacyConnectView? = null
    private var flIntimacy45: PublicLiveIntimacyConnectView? = null
    private var flIntimacy56: PublicLiveIntimacyConnectView? = null
    private var flIntimacy67: PublicLiveIntimacyConnectView? = null
    private var flIntimacy89: PublicLiveIntimacyConnectView? = null
    private var flIntimacy9_10: PublicLiveIntimacyConnectView? = null
    private var flIntimacy10_11: PublicLiveIntimacyConnectView? = null

    init {
        mView = View.inflate(context, com.fennevik.R.layout.layout_league_wedding_hall_mic, this)
        familyRoomListEnterView = mView?.findViewById(DranoLorApiConstants.familyRoomListEnter)
        item1 = mView?.findViewById(DranoLorApiConstants.item1)
        item2 = mView?.findViewById(DranoLorApiConstants.item2)
        item3 = mView?.findViewById(DranoLorApiConstants.item3)
        item4 = mView?.findViewById(DranoLorApiConstants.item4)
        item5 = mView?.findViewById(DranoLorApiConstants.item5)
        item6 = mView?.findViewById(DranoLorApiConstants.item6)
        item7 = mView?.findViewById(DranoLorApiConstants.item7)
        item8 = mView?.findViewById(DranoLorApiConstants.item8)
        item9 = mView?.findViewById(DranoLorApiConstants.item9)
        item10 = mView?.findViewById(DranoLorApiConstants.item10)
        item11 = mView?.findViewById(DranoLorApiConstants.item11)
        mItemMap[1] = item1
        mItemMap[2] = item2
        mItemMap[3] = item3
        mItemMap[4] = item4
        mItemMap[5] = item5
        mItemMap[6] = item6
        mItemMap[7] = item7
        mItemMap[8] = item8
        mItemMap[9] = item9
        mItemMap[10] = item10
        mItemMap[11] = item11
        // Seat 1 gets a 48dp avatar, seats 2 and 3 an 80dp avatar, and seats 4 to 11 a 60dp one.
        // All seats share the same avatar margin, zero padding and a 12dp close icon inset 8dp
        // from the right and bottom.
        mItemMap.forEach {
            if (it.key == 1) {
                it.value?.setAvatarSize(dpToPx(48))
                it.value?.avatarView()?.setAvatarMargin(dpToPx(13), dpToPx(5))
                it.value?.avatarView()?.setPadding(0, 0)
                val closeViewLp =
                    it.value?.micCloseView()?.layoutParams as? MarginLayoutParams
                closeViewLp?.apply {
                    rightMargin = dpToPx(8)
                    bottomMargin = dpToPx(8)
                    width = dpToPx(12)
                    height = dpToPx(12)
                }
                // Reassigning layoutParams makes the view request a new layout, which changing the
                // fields of the object alone does not do.
                it.value?.micCloseView()?.layoutParams = closeViewLp
            } else if (it.key == 2 || it.key == 3) {
                it.value?.setAvatarSize(dpToPx(80))
                it.value?.avatarView()?.setAvatarMargin(dpToPx(13), dpToPx(5))
                it.value?.avatarView()?.setPadding(0, 0)
                val closeViewLp =
                    it.value?.micCloseView()?.layoutParams as? MarginLayoutParams
                closeViewLp?.apply {
                    rightMargin = dpToPx(8)
                    bottomMargin = dpToPx(8)
                    width = dpToPx(12)
                    height = dpToPx(12)
                }
                it.value?.micCloseView()?.layoutParams = closeViewLp
                return@forEach
            } else {
                it.value?.setAvatarSize(dpToPx(60))
                it.value?.avatarView()?.setAvatarMargin(dpToPx(13), dpToPx(5))
                it.value?.avatarView()?.setPadding(0, 0)
                val closeViewLp =
                    it.value?.micCloseView()?.layoutParams as? MarginLayoutParams
                closeViewLp?.apply {
                    rightMargin = dpToPx(8)
                    bottomMargin = dpToPx(8)
                    width = dpToPx(12)
                    height = dpToPx(12)
                }
                it.value?.micCloseView()?.layoutParams = closeViewLp
            }

        }
        clIntimacyTop = mView?.findViewById(DranoLorApiConstants.clIntimacyTop)
        clIntimacyBottom = mView?.findViewById(DranoLorApiConstants.clIntimacyBottom)
        mSelfId = UserSession.getSelfId()
        flIntimacy23 = mView?.findViewById(DranoLorApiConstants.flIntimacy23)
        flIntimacy45 = mView?.findViewById(DranoLorApiConstants.flIntimacy45)
        flIntimacy56 = mView?.findViewById(DranoLorApiConstants.flIntimacy56)
        flIntimacy67 = mView?.findViewById(DranoLorApiConstants.flIntimacy67)
        flIntimacy89 = mView?.findViewById(DranoLorApiConstants.flIntimacy89)
        flIntimacy9_10 = mView?.findViewById(DranoLorApiConstants.flIntimacy9_10)
        flIntimacy10_11 = mView?.findViewById(DranoLorApiConstants.flIntimacy10_11)
        // Connector keys follow left-to-right order; the seat pairs they join are filled in by
        // bindAllData.
        mIntimacyMap[1] = flIntimacy23
        mIntimacyMap[2] = flIntimacy45
        mIntimacyMap[3] = flIntimacy56
        mIntimacyMap[4] = flIntimacy67
        mIntimacyMap[5] = flIntimacy89
        mIntimacyMap[6] = flIntimacy9_10
        mIntimacyMap[7] = flIntimacy10_11
    }

    /**
     * A connector missing either side is cleared with bind(null) and hidden. Otherwise it is shown
     * at once and filled when IntimacyRelationCache hands back the relation for that pair through
     * the callback.
     */
    private fun bindAllRelations() {
        Logger2.info(TAG, "bindAllRelations")
        mIntimacyMap.entries.forEach {
            val index = it.key
            val provider = it.value
            Logger2.info(
                TAG,
                "bindAllRelations::flIntimacy$index::left=${provider?.mLeftMember?.nickname},right=${provider?.mRightMember?.nickname}"
            )
            if (provider?.mLeftMember == null || provider.mRightMember == null) {
                provider?.bind(null)
                provider?.isVisible = false
                Logger2.info(TAG, "bindAllRelations::flIntimacy$index gone")
            } else {
                provider.isVisible = true
                IntimacyRelationCache.findPairRelation(
                    provider.mLeftMember to provider.mRightMember
                ) { success, cached, relation ->
                    provider.bind(relation)
                    Logger2.info(
                        TAG,
                        "bindAllRelations::flIntimacy$index show::success:$success,cached:$cached"
                    )
                }
            }
        }
    }

    /**
     * Fills the seat numbered mic_num with member c, which is null for an empty seat, and installs
     * a new click listener on it.
     */
    private fun bindData(
        it: PublicLiveMicStateInfo?,
        c: DranoLorMember?,
        updateIntimacy: Boolean,
        clearIntimacy: Boolean = false,
        useFirstData: Boolean = false
    ) {
        Logger2.info(TAG, "bindData :: member${c?.nickname}")
        val micNum = it?.mic_num ?: 0
        mItemMap[micNum]?.bindData(c, updateIntimacy, it, clearIntimacy)
        // Each bind installs a fresh listener, so a click reports this seat's number along with
        // the member and mic info that the item passes back.
        mItemMap[micNum]?.setItemOperateListener(object :
            PublicLiveEasyMicItemView.OnMicItemClickListener {
            override fun onMicItemClick(member: DranoLorMember?, micInfo: PublicLiveMicStateInfo?) {
                mOperateListener?.clickRoot(micNum, member, micInfo)
            }
        })
    }

    /**
     * Puts the seat in its locked state; lock receives the seat number and the number one below
     * it, so seat 3 passes 3 and 2.
     */
    private fun lockTargetItem(it: PublicLiveMicStateInfo?) {
        val micNum = it?.mic_num ?: 0
        mItemMap[micNum]?.lock(micNum, micNum - 1, it, true)
        mItemMap[micNum]?.setItemOperateListener(object :
            PublicLiveEasyMicItemView.OnMicItemClickListener {
            override fun onMicItemClick(member: DranoLorMember?, micInfo: PublicLiveMicStateInfo?) {
                mOperateListener?.clickRoot(micNum, member, micInfo)
            }
        })
    }

    /**
     * Gathers the ids of both members on every fully occupied connector and loads their relations
     * in one batch before rebinding. An id can appear twice; for example, the seat 5 member is
     * added for both connector 4-5 and connector 5-6. If loading fails, nothing is rebound and the
     * connectors keep their earlier display.
     */
    private fun refreshAllRelations() {
        val keys = mutableListOf<String?>()
        mIntimacyMap.forEach {
            val provider = it.value
            if (provider?.mLeftMember != null && provider.mRightMember != null) {
                keys.add(provider.mLeftMember?.id)
                keys.add(provider.mRightMember?.id)
            }
        }
        IntimacyRelationCache.loadRelations(keys) { success, relations ->
            if(success)
            bindAllRelations()
        }
    }

    /**
     * Resets every seat but keeps its current mMicStateInfo; used when no mic state list arrives.
     */
    private fun resetAllItem() {
        mItemMap.forEach {
            it.value?.resetData(it.key, it.key - 1, it.value?.mMicStateInfo, true)
            it.value?.setItemOperateListener(object :
                PublicLiveEasyMicItemView.OnMicItemClickListener {
                override fun onMicItemClick(
                    member: DranoLorMember?,
                    micInfo: PublicLiveMicStateInfo?
                ) {
                    mOperateListener?.clickRoot(it.key, member, micInfo)
                }
            })
        }
    }

    /**
     * Returns one seat to its empty state from the given info, passing the seat number and the
     * number one below it, as lockTargetItem does.
     */
    private fun resetTargetItem(it: PublicLiveMicStateInfo?) {
        val micNum = it?.mic_num ?: 0
        mItemMap[micNum]?.resetData(micNum, micNum - 1, it, true)
        mItemMap[micNum]?.setItemOperateListener(object :
            PublicLiveEasyMicItemView.OnMicItemClickListener {
            override fun onMicItemClick(member: DranoLorMember?, micInfo: PublicLiveMicStateInfo?) {
                mOperateListener?.clickRoot(micNum, member, micInfo)
            }
        })
    }

    /**
     * Each entry in micStateList touches only the seat named by its mic_num, so seats that are not
     * listed keep what they showed. With useFirstData, relations are batch-loaded before binding;
     * otherwise each connector asks the cache on its own.
     */
    fun bindAllData(
        members: List<DranoLorMember>?,
        micStateList: List<PublicLiveMicStateInfo>?,
        updateIntimacy: Boolean,
        clearIntimacy: Boolean = false,
        useFirstData: Boolean = false
    ) {
        mCurrentMemberList = members
        mCurrentMicStateList = micStateList
        // A null or empty list resets all eleven seats.
        if (micStateList.isNullOrEmpty()) {
            resetAllItem()
        } else {
            micStateList.forEach {
                // No uid means no one sits there: the seat is reset, or locked when state is 2,
                // and then bound with no member.
                if (it.uid.isNullish()) {
                    // state 2 marks a locked seat
                    if (it.state != 2) {
                        resetTargetItem(it)
                    } else {
                        lockTargetItem(it)
                    }
                    bindData(it, null, updateIntimacy, useFirstData)
                } else {
                    // Matches by id; if several members share an id, the first in the list wins.
                    val member = members?.firstOrNull { m -> m.id == it.uid }
                    if (member != null) {
                        bindData(it, member, updateIntimacy, clearIntimacy, useFirstData)
                    } else {
                        // The uid names someone who is not in members, so the seat is shown empty
                        // and clearIntimacy is passed as false.
                        resetTargetItem(it)
                        bindData(it, null, updateIntimacy, false, useFirstData)
                    }
                }
            }
        }
        //更新亲密度连线
        mIntimacyMap[1]?.mLeftMember = mItemMap[2]?.getBindData() // ID号:23
        // Each connector takes the members its two seats now hold, through getBindData. A seat not
        // named in micStateList therefore still supplies its earlier member, and seats 5, 6, 9 and
        // 10 each feed two connectors.
        mIntimacyMap[1]?.mRightMember = mItemMap[3]?.getBindData()
        mIntimacyMap[2]?.mLeftMember = mItemMap[4]?.getBindData() // ID号:45
        mIntimacyMap[2]?.mRightMember = mItemMap[5]?.getBindData()
        mIntimacyMap[3]?.mLeftMember = mItemMap[5]?.getBindData() // ID号:56
        mIntimacyMap[3]?.mRightMember = mItemMap[6]?.getBindData()
        mIntimacyMap[4]?.mLeftMember = mItemMap[6]?.getBindData() // ID号:67
        mIntimacyMap[4]?.mRightMember = mItemMap[7]?.getBindData()
        mIntimacyMap[5]?.mLeftMember = mItemMap[8]?.getBindData() // ID号:89
        mIntimacyMap[5]?.mRightMember = mItemMap[9]?.getBindData()
        mIntimacyMap[6]?.mLeftMember = mItemMap[9]?.getBindData() // ID号:9_10
        mIntimacyMap[6]?.mRightMember = mItemMap[10]?.getBindData()
        mIntimacyMap[7]?.mLeftMember = mItemMap[10]?.getBindData() // ID号:10_11
        mIntimacyMap[7]?.mRightMember = mItemMap[11]?.getBindData()
        // useFirstData chooses one batch load followed by binding over one cache lookup per pair.
        if (useFirstData) {
            refreshAllRelations()
        } else {
            bindAllRelations()
        }
    }

    /**
     * 查找PET位置
     */
    fun findPetPosition(petId: Int): Pair<Int, Int>? {
        // Checks every visible connector whose intimacy data carries this pet id and returns a
        // screen point offset 36dp right and 20dp down from its spine view. If several match, the
        // last in the map's iteration order wins; null means none matched.
        var position: Pair<Int, Int>? = null
        mIntimacyMap.entries.forEach {
            val provider = it.value
            val index = it.key
            val list = provider?.getIntimacyData()?.pet?.pet_id
            val uids = provider?.getIntimacyData()?.uids
            val left = provider?.mLeftMember?.id
            val right = provider?.mRightMember?.id
            Logger2.info(
                TAG,
                "findPetPosition::index:$index::petId:$petId,intimacyData:${list},uids:$uids,leftMember:$left,rightMember:$right"
            )
            if (provider?.isVisible == true) {
                if (provider?.getIntimacyData()?.pet?.pet_id == petId) {
                    // If getSpineView is null, the array stays at 0,0 and the result is just the
                    // offsets. For example, a spine at (100, 400) with dpToPx(36)=72 and
                    // dpToPx(20)=40 gives (172, 440).
                    val location = IntArray(2)
                    provider?.getSpineView()?.getLocationOnScreen(location)
                    position = Pair(location[0] + dpToPx(36), location[1] + dpToPx(20))
                }
            }
        }
        return position
    }

    /**
     * Hides the buff on every seat whose bound member id equals uid; seats whose bound id is
     * nullish are skipped before the comparison.
     */
    fun hiddenBuff(uid: String?) {
        mItemMap.forEach { item ->
            if (!item.value?.getBindData()?.id.isNullish() && item.value?.getBindData()?.id == uid) {
                item.value?.hiddenBuff()
            }
        }
    }

    /**
     * Compares each speaking id with all eleven seats, so n ids take 11n checks, and every seat
     * bound to a speaking id is notified.
     */
    fun notifyItemsSoundEffect(speakIds: ArrayList<String>) {
        speakIds.forEach {
            mItemMap.forEach { item ->
                val userId = item.value?.getBindData()?.id
                if (userId == it) {
                    item.value?.notifySoundEffect()
                }
            }
        }
    }

    /**
     * Tears down only the connector views; seat items are handled separately by releaseGtv.
     */
    fun onDestroy() {
        mIntimacyMap.forEach {
            it.value?.onDestroy()
        }
    }

    fun releaseGtv() {
        mItemMap.forEach {
            it.value?.releaseGtv()
        }
    }

    /**
     * Can be called before or after bindAllData, because seat listeners read this field each time
     * a seat is clicked.
     */
    fun setItemOperateListener(listener: LiveMemberClickListener?) {
        mOperateListener = listener
    }

    /**
     * Applies buffInfo to every seat bound to uid, with the same nullish guard as hiddenBuff.
     */
    fun showBuff(uid: String?, buffInfo: SkillBuffBean?) {
        mItemMap.forEach { item ->
            if (!item.value?.getBindData()?.id.isNullish() && item.value?.getBindData()?.id == uid) {
                item.value?.showBuff(buffInfo)
            }
        }
    }

    /**
     * Plays the expression on every seat bound to targetId, passing svgaName, resultResId and
     * gifUrl through unchanged; gifUrl defaults to null.
     */
    fun showRandomExpression(targetId: String?, svgaName: String?, resultResId: Int?, gifUrl: String? = null) {
        mItemMap.forEach { item ->
            if (!item.value?.getBindData()?.id.isNullish() && item.value?.getBindData()?.id == targetId) {
                item.value?.showRandomExpression(svgaName,resultResId, gifUrl)
            }
        }
    }
}
