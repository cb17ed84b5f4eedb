/*
 * Lays out six microphone seats and four connector views that sit between pairs of seats, and
 * fills them from the room's mic state list and member list. bindAllData is the entry point. It
 * routes each mic entry through the reset, lock and bind helpers, keyed by mic_num, and then
 * copies each seat's bound member into the left and right ends of its connectors. Connectors are
 * then filled either by per-pair lookups in IntimacyRelationCache or after a bulk reload of
 * relations. Seat clicks go to the listener set through setItemOperateListener, and lookups by
 * member id drive the sound, buff and expression effects.
 */
package com.cydanix.dranolor.dranolor_api.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.cydanix.core.common.data.live.DranoLorMember
import com.cydanix.core.common.data.skill.SkillBuffBean
import com.cydanix.feature.common.bean.bean.dranolor.PublicLiveMicStateInfo
import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants
import com.cydanix.dranolor.dranolor_api.ResourceIds
import com.cydanix.dranolor.dranolor_api.ResourceIds2
import com.cydanix.dranolor.dranolor_api.bean.PersonIntimacyRelationItem
import dranolor.room2.IntimacyRelationCache
import app.dranolor.listener.LiveMemberClickListener
import app.log4.Logger2
import session.UserSession
import app.text.isNullish
import app.util.dpToPx

/**
 * Seats 1 and 2 get larger avatars and their own placeholder label, set up in init and in the lock
 * and reset helpers.
 */
class PublicLiveCPSixMicContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0) : ConstraintLayout(context, attrs, defStyle) {
    val TAG = "PublicLiveLeagueTenMicContainer"
    /**
     * Connector views keyed 1 to 4. bindAllData fills key 1 from seats 1 and 2, key 2 from seats 3
     * and 4, key 3 from seats 4 and 5, and key 4 from seats 5 and 6.
     */
    private val mIntimacyMap = HashMap<Int, PublicLiveIntimacyConnectView?>()
    /**
     * Seat views keyed by mic_num from 1 to 6, so item0 sits under key 1 and item5 under key 6. A
     * mic_num outside that range, including the 0 used when info is null, finds no seat and the
     * call does nothing.
     */
    private val mItemMap = hashMapOf<Int, PublicLiveEasyMicItemView?>()
    private var mView: View? = null
    var item0: PublicLiveEasyMicItemView? = null
    var item1: PublicLiveEasyMicItemView? = null
    var item2: PublicLiveEasyMicItemView? = null
    var item3: PublicLiveEasyMicItemView? = null
    var item4: PublicLiveEasyMicItemView? = null
    var item5: PublicLiveEasyMicItemView? = null
    private var clIntimacyTop: ConstraintLayout? = null
    private var flIntimacy01: PublicLiveIntimacyConnectView? = null
    private var flIntimacy12: PublicLiveIntimacyConnectView? = null
    private var flIntimacy23: PublicLiveIntimacyConnectView? = null
    private var flIntimacy34: PublicLiveIntimacyConnectView? = null
    private var mSelfId: String? = null
    init {
        // Inflating with this as root attaches the layout, so the ids below are looked up among
        // this container's own children.
        mView = inflate(context, com.fennevik.R.layout.layout_cp_six_mic, this)
        item0 = mView?.findViewById(DranoLorApiConstants.micItem0Id)
        item1 = mView?.findViewById(DranoLorApiConstants.micItem1Id)
        item2 = mView?.findViewById(DranoLorApiConstants.micItem2Id)
        item3 = mView?.findViewById(DranoLorApiConstants.micItem3Id)
        item4 = mView?.findViewById(DranoLorApiConstants.micItem4Id)
        item5 = mView?.findViewById(DranoLorApiConstants.micItem5Id)
        mItemMap[1] = item0
        mItemMap[2] = item1
        mItemMap[3] = item2
        mItemMap[4] = item3
        mItemMap[5] = item4
        mItemMap[6] = item5

        for (entry in mItemMap.entries) {
            // Keys 1 and 2 get a 96dp avatar with 16dp and 5dp margins and no padding, and the
            // other four seats get 54dp with 10dp and 4dp margins. In both branches the close icon
            // is 12dp square with 8dp right and bottom margins.
            if (entry.key == 1 || entry.key == 2) {

                entry.value?.setAvatarSize(dpToPx(96))
                entry.value?.avatarView()?.setAvatarMargin(dpToPx(16), dpToPx(5))
                entry.value?.avatarView()?.setPadding(dpToPx(0), 0)
                val layoutParams =
                    entry.value?.micCloseView()?.layoutParams as? MarginLayoutParams
                layoutParams?.rightMargin = dpToPx(8)
                layoutParams?.bottomMargin = dpToPx(8)
                layoutParams?.width = dpToPx(12)
                layoutParams?.height = dpToPx(12)
                entry.value?.micCloseView()?.layoutParams = layoutParams

            } else {
                entry.value?.setAvatarSize(dpToPx(54))
                entry.value?.avatarView()?.setAvatarMargin(dpToPx(10), dpToPx(4))
                val layoutParams =
                    entry.value?.micCloseView()?.layoutParams as? MarginLayoutParams
                layoutParams?.rightMargin = dpToPx(8)
                layoutParams?.bottomMargin = dpToPx(8)
                layoutParams?.width = dpToPx(12)
                layoutParams?.height = dpToPx(12)
                entry.value?.micCloseView()?.layoutParams = layoutParams
            }

        }


        //亲密度连线
        clIntimacyTop = mView?.findViewById(DranoLorApiConstants.clIntimacyTopId)
        flIntimacy01 = mView?.findViewById(DranoLorApiConstants.intimacyFl01Id)
        flIntimacy12 = mView?.findViewById(DranoLorApiConstants.intimacyFl12Id)
        flIntimacy23 = mView?.findViewById(DranoLorApiConstants.intimacyFl23Id)
        flIntimacy34 = mView?.findViewById(DranoLorApiConstants.intimacyFl34Id)
        mIntimacyMap[1] = flIntimacy01
        mIntimacyMap[2] = flIntimacy12
        mIntimacyMap[3] = flIntimacy23
        mIntimacyMap[4] = flIntimacy34
        mSelfId = UserSession.getSelfId()
    }


    /**
     * Releases only the connector views; seat resources are freed separately through releaseGtv.
     */
    fun onDestroy() {
        for (entry in mIntimacyMap.entries) {
            entry.value?.let {
                it.onDestroy()
            }
        }
    }

    /**
     * Shows each connector whose two ends both hold a member and asks the cache for that pair's
     * relation. The callback binds whatever item it gets, even null, and logs success and whether
     * the result was cached. A connector missing either end is cleared with a null bind and
     * hidden, so an empty neighbouring seat removes that link.
     */
    private fun bindAllRelations() {
        Logger2.info(TAG, "bindAllRelations")
        for (entry in mIntimacyMap.entries) {
            val index = entry.key
            val intimacyCon = entry.value
            Logger2.info(
                TAG,
                "bindAllRelations::flIntimacy${index}::left=${intimacyCon?.mLeftMember?.nickname},right=${intimacyCon?.mRightMember?.nickname}"
            )
            if (intimacyCon != null && intimacyCon.mLeftMember != null && intimacyCon.mRightMember != null) {
                intimacyCon.visibility = View.VISIBLE
                IntimacyRelationCache.findPairRelation(
                    Pair(
                        intimacyCon.mLeftMember,
                        intimacyCon.mRightMember
                    )
                ) { success: Boolean, cached: Boolean, item: PersonIntimacyRelationItem?
                    ->
                    intimacyCon.bind(item)
                    Logger2.info(TAG, "bindAllRelations::flIntimacy$index show::success:$success,cached:$cached")
                }
            } else {
                intimacyCon?.bind(null)
                intimacyCon?.visibility = View.GONE
                Logger2.info(TAG, "bindAllRelations::flIntimacy${index} gone")
            }
        }
    }

    /**
     * Fills the seat matching info.mic_num with the member, which is null for empty seats. It then
     * restores the avatar background and installs a click listener that reports micNum, the member
     * and the info.
     */
    private fun bindData(info: PublicLiveMicStateInfo?, member: DranoLorMember?, enableFlyer: Boolean,
                         showCpPk: Boolean = false) {
        Logger2.info(TAG, "bindData :: member" + member?.nickname)
        val micNum = info?.mic_num ?: 0
        mItemMap[micNum]?.bindData(member, enableFlyer, info,showCpPk)
        mItemMap[micNum]?.setAvatarBg(ResourceIds.micAvatarBg)
        // The listener reads mOperateListener at click time, so a listener set later still
        // receives clicks from seats bound earlier.
        mItemMap[micNum]?.setItemOperateListener(object :
            PublicLiveEasyMicItemView.OnMicItemClickListener {
            override fun onMicItemClick(member: DranoLorMember?, info: PublicLiveMicStateInfo?) {
                mOperateListener?.clickRoot(micNum, member, info)
            }
        })

    }

    /**
     * Locks the seat of a mic whose state is 2 in bindAllData. It passes micNum and micNum minus 1
     * (for mic 3, that is 3 and 2), the info, true, and a placeholder label: the first label for
     * seats 1 and 2, the second for seats 3 to 6.
     */
    private fun lockTargetItem(info: PublicLiveMicStateInfo?) {
        val micNum = info?.mic_num ?: 0
        mItemMap[micNum]?.lock(
            micNum,
            micNum - 1,
            info,
            true, if (micNum == 1 || micNum == 2) {
                "CP位"
            } else {
                "虚位以待"
            }
        )
        mItemMap[micNum]?.setAvatarBg(ResourceIds.micAvatarBg)
        mItemMap[micNum]?.setItemOperateListener(object :
            PublicLiveEasyMicItemView.OnMicItemClickListener {
            override fun onMicItemClick(member: DranoLorMember?, info: PublicLiveMicStateInfo?) {
                mOperateListener?.clickRoot(micNum, member, info)
            }
        })
    }


    /**
     * Gathers both member ids of every connector that has two ends and loads their relations in
     * bulk before binding. Seats 4 and 5 each sit in two connectors, so with all six seats filled
     * the list holds eight ids, with those two repeated. Binding runs only when the load reports
     * success; on failure this method does not rebind the connectors.
     */
    private fun refreshAllRelations() {
        val profileIds = ArrayList<String?>()
        for (entry in mIntimacyMap.entries) {
            val intimacyCon = entry.value
            if (intimacyCon != null && intimacyCon.mLeftMember != null && intimacyCon.mRightMember != null) {
                profileIds.add(intimacyCon.mLeftMember?.id)
                profileIds.add(intimacyCon.mRightMember?.id)
            }
        }
        IntimacyRelationCache.loadRelations(profileIds, cb = { success: Boolean, relations: List<PersonIntimacyRelationItem>? ->
            if (success) {
                bindAllRelations()
            }
        })
    }

    /**
     * Clears every seat using the mic state it already holds, because an empty mic list gives no
     * fresh info. The click listener captures entry.key as the mic number.
     */
    private fun resetAllItem() {
        for (entry in mItemMap) {
            entry.value?.resetData(
                entry.key,
                entry.key - 1,
                entry.value?.mMicStateInfo,
                true, if (entry.key == 1 || entry.key == 2) {
                    "CP位"
                } else {
                    "虚位以待"
                }
            )
            entry.value
                ?.setItemOperateListener(object :
                    PublicLiveEasyMicItemView.OnMicItemClickListener {
                    override fun onMicItemClick(member: DranoLorMember?,
                                                info: PublicLiveMicStateInfo?) {
                        mOperateListener?.clickRoot(entry.key, member, info)
                    }
                })
        }
    }

    /**
     * Takes the same arguments as lockTargetItem but resets the seat. bindAllData uses it for an
     * open seat and for an occupied mic whose member is missing from the member list.
     */
    private fun resetTargetItem(info: PublicLiveMicStateInfo?) {
        val micNum = info?.mic_num ?: 0
        mItemMap[micNum]?.resetData(
            micNum,
            micNum - 1,
            info,
            true, if (micNum == 1 || micNum == 2) {
                "CP位"
            } else {
                "虚位以待"
            }
        )
        mItemMap[micNum]?.setAvatarBg(ResourceIds.micAvatarBg)
        mItemMap[micNum]
            ?.setItemOperateListener(object :
                PublicLiveEasyMicItemView.OnMicItemClickListener {
                override fun onMicItemClick(member: DranoLorMember?,
                                            info: PublicLiveMicStateInfo?) {
                    mOperateListener?.clickRoot(micNum, member, info)
                }
            })
    }

    /**
     * A null or empty mics list resets all six seats. needRefresh chooses a bulk reload through
     * refreshAllRelations over direct per-pair lookups.
     */
    fun bindAllData(members: List<DranoLorMember>?, mics: List<PublicLiveMicStateInfo>?,
                    enableFlyer: Boolean
                    , showCpPk: Boolean = false, needRefresh: Boolean = false) {
        if (mics.isNullOrEmpty()) {
            resetAllItem()
        } else {
            for (mic in mics) {
                // When the mic has a uid and its member is in members, the seat is bound with that
                // member. When the member is not found, the seat is reset and then bound with
                // null. Only the found-member path passes showCpPk.
                if (!isNullish(mic.uid)) {
                    val member = members?.firstOrNull { it.id == mic.uid }
                    if (member != null) {
                        bindData(mic, member, enableFlyer, showCpPk)
                    } else {
                        resetTargetItem(mic)
                        bindData(mic, null, enableFlyer)
                    }
                } else {
                    // A mic without a uid is locked when its state is 2 and reset otherwise, then
                    // bound with a null member.
                    if (mic.state != 2) {
                        resetTargetItem(mic)
                    } else {
                        lockTargetItem(mic)
                    }
                    bindData(mic, null, enableFlyer)
                }
            }

        }
        // Connector ends are read back from the seats after binding, so a seat left empty gives a
        // null end and bindAllRelations hides that connector. Seats 4 and 5 each feed two
        // connectors.
        mIntimacyMap[1]?.mLeftMember = mItemMap[1]?.getBindData()
        mIntimacyMap[1]?.mRightMember = mItemMap[2]?.getBindData()
        mIntimacyMap[2]?.mLeftMember = mItemMap[3]?.getBindData()
        mIntimacyMap[2]?.mRightMember = mItemMap[4]?.getBindData()
        mIntimacyMap[3]?.mLeftMember = mItemMap[4]?.getBindData()
        mIntimacyMap[3]?.mRightMember = mItemMap[5]?.getBindData()
        mIntimacyMap[4]?.mLeftMember = mItemMap[5]?.getBindData()
        mIntimacyMap[4]?.mRightMember = mItemMap[6]?.getBindData()
        if (needRefresh) {
            refreshAllRelations()
        } else {
            bindAllRelations()
        }
    }


    /**
     * Every seat whose bound member id equals a speaking id plays its effect, and an id repeated
     * in speakIds triggers the same seat again.
     */
    fun notifyItemsSoundEffect(speakIds: ArrayList<String>) {
        for (id in speakIds) {
            for (entry in mItemMap) {
                if (entry.value?.getBindData()?.id == id) {
                    entry.value?.notifySoundEffect()
                }
            }
        }
    }

    fun setItemOperateListener(listener: LiveMemberClickListener?) {
        mOperateListener = listener
    }

    /**
     * Seats whose bound id is nullish are skipped, so a null memberId matches no seat. Every
     * matching seat shows the buff.
     */
    fun showBuff(memberId: String?, bean: SkillBuffBean?) {
        for (entry in mItemMap) {
            if (!isNullish(entry.value?.getBindData()?.id) && entry.value?.getBindData()?.id == memberId) {
                entry.value?.showBuff(bean)
            }

        }
    }

    /**
     * Uses the same match rule as showBuff.
     */
    fun hiddenBuff(memberId: String?) {
        for (entry in mItemMap) {
            if (!isNullish(entry.value?.getBindData()?.id) && entry.value?.getBindData()?.id == memberId) {
                entry.value?.hiddenBuff()
            }

        }
    }

    /**
     * Set only through setItemOperateListener; while it is null, seat clicks are dropped.
     */
    private var mOperateListener: LiveMemberClickListener? = null

    /**
     * Returns screen coordinates near the pet on a visible connector whose relation pet has petId,
     * or null when none matches. It adds 36dp across and 20dp down to the spine view's top-left
     * corner. If two connectors match, the one visited last wins.
     */
    fun findPetPosition(petId: Int): Pair<Int, Int>? {
        var result: Pair<Int, Int>? = null
        for ((index, intimacyCon) in mIntimacyMap) {
            val intimacyData = intimacyCon?.getIntimacyData()
            Logger2.info(
                TAG,
                "findPetPosition::index:$index::petId:$petId,intimacyData:${intimacyData?.pet?.pet_id},uids:${intimacyData?.uids},leftMember:${intimacyCon?.mLeftMember?.id},rightMember:${intimacyCon?.mRightMember?.id}"
            )
            if (intimacyCon != null && intimacyCon.visibility == View.VISIBLE) {
                if (intimacyData?.pet?.pet_id == petId) {
                    val array = IntArray(2)
                    intimacyCon.getSpineView()?.getLocationOnScreen(array)
                    // If getSpineView returns null, the array stays at zero and the result is only
                    // the two dpToPx offsets.
                    result = Pair(array[0] + dpToPx(36), array[1] + dpToPx(20))
                }
            }
        }
        return result
    }


    /**
     * Plays the given animation, result resource or gif on every seat whose bound member id equals
     * targetId, using the same match rule as showBuff.
     */
    fun showRandomExpression(targetId: String?, svgaName: String?, resultResId: Int?,
                             gifUrl: String? = null) {
        for (entry in mItemMap) {
            if (!isNullish(entry.value?.getBindData()?.id) && entry.value?.getBindData()?.id == targetId) {
                entry.value?.showRandomExpression(svgaName, resultResId,gifUrl)

            }

        }
    }

    /**
     * Calls releaseGtv on all six seats; the connectors are released by onDestroy instead.
     */
    fun releaseGtv() {
        for (entry in mItemMap) {
            entry.value?.releaseGtv()
        }

    }
}
