/*
 * Shows a live room's mic seats and a horizontal strip of audience avatars, laid out for screen
 * sharing. bindAllData drives the view. The size of the seat-state list decides how many of the
 * ten seats are shown. Each state entry is sent by its mic_num to one seat, where it is bound to
 * the matching member, locked or reset. The audience strip is then rebuilt from the shared
 * DranoLorState room. Buff, expression and sound calls find a seat by the id of its bound member,
 * and seat clicks go to whatever listener mOperateListener holds at that moment.
 */
package com.cydanix.dranolor.dranolor_api.view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.base2.EventBus
import app.live.room.DranoLorState
import app.route.args.DialogArgs
import app.dranolor.listener.LiveMemberClickListener
import app.text.isNullish
import app.common.dp
import app.util.dpToPx
import com.cydanix.core.common.data.live.DranoLorMember
import com.cydanix.core.common.data.skill.SkillBuffBean
import com.cydanix.feature.common.bean.bean.dranolor.PublicLiveMicStateInfo
import com.cydanix.dranolor.dranolor_api.adapter.PublicLiveAudienceAdapter
import session.UserSession

class PublicLiveShareScreenMembersContainer @JvmOverloads constructor(context: Context, attrs: android.util.AttributeSet? = null) : androidx.constraintlayout.widget.ConstraintLayout(context, attrs) {

    /**
     * Inflated once in init and attached to this layout; every seat and the audience views are
     * reached through it.
     */
    private var mBinding: com.cydanix.dranolor.dranolor_api.databinding.PublicLiveShareScreenMembersContainerBinding? = null
    private var mOperateListener: LiveMemberClickListener? = null
    var item1: com.cydanix.dranolor.dranolor_api.view.PublicLiveEasyMicItemViewNew? = null
    var item2: com.cydanix.dranolor.dranolor_api.view.PublicLiveEasyMicItemViewNew? = null
    var item3: com.cydanix.dranolor.dranolor_api.view.PublicLiveEasyMicItemViewNew? = null
    var item4: com.cydanix.dranolor.dranolor_api.view.PublicLiveEasyMicItemViewNew? = null
    var item5: com.cydanix.dranolor.dranolor_api.view.PublicLiveEasyMicItemViewNew? = null
    var item6: com.cydanix.dranolor.dranolor_api.view.PublicLiveEasyMicItemViewNew? = null
    var item7: com.cydanix.dranolor.dranolor_api.view.PublicLiveEasyMicItemViewNew? = null
    var item8: com.cydanix.dranolor.dranolor_api.view.PublicLiveEasyMicItemViewNew? = null
    var item9: com.cydanix.dranolor.dranolor_api.view.PublicLiveEasyMicItemViewNew? = null
    var item10: com.cydanix.dranolor.dranolor_api.view.PublicLiveEasyMicItemViewNew? = null

    /**
     * Maps 1-based seat numbers (1 to 10) to seat views, so a mic_num can be used as the key
     * directly; any other key, including the 0 used for a missing mic_num, finds no seat, and
     * calls on that seat do nothing.
     */
    private val mItemMap: HashMap<Int, com.cydanix.dranolor.dranolor_api.view.PublicLiveEasyMicItemViewNew?> = HashMap()
    private var mSelfId: String? = null

    init {
        mBinding = com.cydanix.dranolor.dranolor_api.databinding.PublicLiveShareScreenMembersContainerBinding.inflate(
            android.view.LayoutInflater.from(context), this, true
        )
        mSelfId = UserSession.getSelfId()

        item1 = mBinding?.micSeat1
        item2 = mBinding?.micSeat2
        item3 = mBinding?.micSeat3
        item4 = mBinding?.micSeat4
        item5 = mBinding?.micSeat5
        item6 = mBinding?.micSeat6
        item7 = mBinding?.micSeat7
        item8 = mBinding?.micSeat8
        item9 = mBinding?.micSeat9
        item10 = mBinding?.micSeat10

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

        // Gives every seat the same compact sizing, converting dp to pixels, so the avatar, wave,
        // mic effect and mic-closed icon fit the smaller share-screen row.
        for (mutableEntry in mItemMap.entries) {
            mutableEntry.value?.setAvatarSize(dpToPx(24))
            mutableEntry.value?.avatarView()?.setAvatarMargin(dpToPx(3), 0)
            mutableEntry.value?.avatarView()?.setPadding(3.dp(), 0)
            mutableEntry.value?.avatarView()?.setMicEffectSize(dpToPx(10))
            mutableEntry.value?.avatarView()?.setMicEffectPadding(dpToPx(4), dpToPx(10))
            mutableEntry.value?.setWaveRadius(dpToPx(18))
            val params = mutableEntry.value?.micCloseView()?.layoutParams as? ViewGroup.MarginLayoutParams
            params?.rightMargin = dpToPx(8)
            params?.bottomMargin = dpToPx(8)
            params?.width = dpToPx(12)
            params?.height = dpToPx(12)
            // The layout params are assigned back so the changed margins and size take effect on
            // the mic-closed icon.
            mutableEntry.value?.micCloseView()?.layoutParams = params
        }
        initListeners()
    }

    /**
     * The listener is read each time a seat is clicked, so it can be set or replaced after the
     * seats are bound.
     */
    fun setItemOperateListener(listener: LiveMemberClickListener?) {
        mOperateListener = listener
    }

    /**
     * An empty or null state list resets every seat; otherwise the seats are shown and filled as
     * described below. The audience strip is refreshed in both cases. The recreate flag is passed
     * on but the seat binding shown here does not use it.
     */
    fun bindAllData(list: MutableList<DranoLorMember>?, list2: MutableList<PublicLiveMicStateInfo>?, recreate: Boolean, isShareScreen: Boolean = false) {
        if (list2.isNullOrEmpty()) {
            resetAllItem()
        } else {
            // Visibility depends on the list size, not on the mic_num values: with 6 entries,
            // seats 1 to 6 are shown and seats 7 to 10 are gone.
            val count = list2.size
            for (mutableEntry in mItemMap.entries) {
                if (mutableEntry.key <= count) {
                    mutableEntry.value?.visibility = View.VISIBLE
                } else {
                    mutableEntry.value?.visibility = View.GONE
                }
            }

            for (micId in list2) {
                if (!micId.uid.isNullish()) {
                    // Finds the member whose id equals the seat's uid; the first match wins if the
                    // list has duplicates.
                    val bindMember = list?.firstOrNull { micId.uid == it.id }
                    if (bindMember != null) {
                        bindData(micId, bindMember, recreate, isShareScreen)
                    } else {
                        // The seat's uid names nobody in the member list, so the seat is cleared
                        // and then bound with a null member and without the share-screen flag.
                        resetTargetItem(micId)
                        bindData(micId, bindMember, recreate)
                    }
                } else {
                    // An empty seat with state 2 is shown locked and any other empty seat is
                    // reset. Both are then bound with a null member so the seat keeps its state
                    // info.
                    if (micId.state == 2) {
                        lockTargetItem(micId)
                    } else {
                        resetTargetItem(micId)
                    }
                    bindData(micId, null, recreate)
                }
            }
        }

        // audience: room members that are neither on a mic nor hidden
        val r = DranoLorState.instance.getLiveRoom()?.member_list?.filter { !it.isInMic() && !it.is_hidden }
        // Null when there is no live room; the strip then shows nothing and the count reads 0.
        val audienceList = r as? MutableList<DranoLorMember>
        // The layout manager and adapter are created on the first bind only, and later binds just
        // refresh the data. Tapping an audience member posts a member_info dialog request.
        if (mBinding?.membersRecycler?.adapter == null) {
            mBinding?.membersRecycler?.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(context, androidx.recyclerview.widget.LinearLayoutManager.HORIZONTAL, false)
            val adapter = PublicLiveAudienceAdapter(context, audienceList)
            mBinding?.membersRecycler?.adapter = adapter
            adapter.onItemClickListener = { member ->
                EventBus.post(DialogArgs("member_info", member))
            }
        } else {
            (mBinding?.membersRecycler?.adapter as? PublicLiveAudienceAdapter)?.refreshData(audienceList)
        }

        // The count is the size of the filtered audience list, with a line break before the fixed
        // label.
        mBinding?.tvAudienceCount?.text = "${audienceList?.size ?: 0}\n在线"
    }

    /**
     * Only seats whose bound id is not nullish are checked, so a nullish targetId cannot match an
     * empty seat.
     */
    fun hiddenBuff(targetId: String?) {
        for (mutableEntry in mItemMap.entries) {
            val id = mutableEntry.value?.getBindData()?.id
            if (!id.isNullish()) {
                if (mutableEntry.value?.getBindData()?.id == targetId) {
                    mutableEntry.value?.hiddenBuff()
                }
            }
        }
    }

    /**
     * Each speaking id is checked against all ten seats, and every seat bound to that id plays its
     * sound effect.
     */
    fun notifyItemsSoundEffect(speakIds: ArrayList<String>) {
        for (item in speakIds) {
            for (mutableEntry in mItemMap.entries) {
                val id = mutableEntry.value?.getBindData()?.id
                if (id == item) {
                    mutableEntry.value?.notifySoundEffect()
                }
            }
        }
    }

    /**
     * Passes the release on to every seat, whether it is shown or not.
     */
    fun releaseGtv() {
        for (mutableEntry in mItemMap.entries) {
            mutableEntry.value?.releaseGtv()
        }
    }

    fun showBuff(targetId: String?, bean: SkillBuffBean?) {
        for (mutableEntry in mItemMap.entries) {
            val id = mutableEntry.value?.getBindData()?.id
            if (!id.isNullish()) {
                if (mutableEntry.value?.getBindData()?.id == targetId) {
                    mutableEntry.value?.showBuff(bean)
                }
            }
        }
    }

    fun showRandomExpression(targetId: String?, svgaName: String?, resultResId: Int?, gifUrl: String? = null) {
        for (mutableEntry in mItemMap.entries) {
            val id = mutableEntry.value?.getBindData()?.id
            if (!id.isNullish()) {
                if (mutableEntry.value?.getBindData()?.id == targetId) {
                    mutableEntry.value?.showRandomExpression(svgaName, resultResId, gifUrl)
                }
            }
        }
    }

    /**
     * The click listener is set again on each bind. It captures the 1-based seat number and
     * reports it with the member and the info the seat sends, so clickRoot always gets the seat's
     * position.
     */
    private fun bindData(micId: PublicLiveMicStateInfo?, bindMember: DranoLorMember?, recreate: Boolean, isShareScreen: Boolean = false) {
        val mutableEntry = micId?.mic_num ?: 0
        mItemMap[mutableEntry]?.bindData(bindMember, micId, isShareScreen)

        mItemMap[mutableEntry]?.setItemOperateListener(object : PublicLiveEasyMicItemViewNew.OperateListener {

            override fun onMicClick(member: DranoLorMember?, info: PublicLiveMicStateInfo?) {
                mOperateListener?.clickRoot(mutableEntry, member, info)
            }
        })
    }

    private fun lockTargetItem(micId: PublicLiveMicStateInfo?) {
        val mutableEntry = micId?.mic_num ?: 0
        // Passes both the seat number and its 0-based index: mic_num 3 gives 3 and 2.
        mItemMap[mutableEntry]?.lock(mutableEntry, mutableEntry - 1, micId, true)
        mItemMap[mutableEntry]?.setItemOperateListener(object : PublicLiveEasyMicItemViewNew.OperateListener {

            override fun onMicClick(member: DranoLorMember?, info: PublicLiveMicStateInfo?) {
                mOperateListener?.clickRoot(mutableEntry, member, info)
            }
        })
    }

    /**
     * Clears each seat with its own key and index and reuses the state info the seat already
     * holds, since there is no list to take it from.
     */
    private fun resetAllItem() {
        for (mutableEntry in mItemMap.entries) {
            mutableEntry.value?.resetData(mutableEntry.key, mutableEntry.key - 1, mutableEntry.value?.mMicStateInfo, true)
            mutableEntry.value?.setItemOperateListener(object : PublicLiveEasyMicItemViewNew.OperateListener {

                override fun onMicClick(member: DranoLorMember?, info: PublicLiveMicStateInfo?) {
                    mOperateListener?.clickRoot(mutableEntry.key, member, info)
                }
            })
        }
    }

    /**
     * Resets the one seat named by mic_num to the given state info and sets its click listener
     * again, in the same way as lockTargetItem.
     */
    private fun resetTargetItem(micId: PublicLiveMicStateInfo?) {
        val mutableEntry = micId?.mic_num ?: 0
        mItemMap[mutableEntry]?.resetData(mutableEntry, mutableEntry - 1, micId, true)
        mItemMap[mutableEntry]?.setItemOperateListener(object : PublicLiveEasyMicItemViewNew.OperateListener {

            override fun onMicClick(member: DranoLorMember?, info: PublicLiveMicStateInfo?) {
                mOperateListener?.clickRoot(mutableEntry, member, info)
            }
        })
    }

    private fun initListeners() {
        // Tapping the audience count posts a member_list dialog request through a listener that
        // ignores repeated taps.
        mBinding?.tvAudienceCount?.setOnClickListener(object : com.daltavia.core.common.listeners.NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                EventBus.post(DialogArgs("member_list"))
            }

        })
    }

}
