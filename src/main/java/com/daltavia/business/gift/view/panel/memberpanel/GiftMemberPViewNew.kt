/*
 * Builds the gift-recipient lists from a GiftMemberProvider and shows one of them in a horizontal
 * RecyclerView through a single GiftMembersAdapter. setMemberListProvider must come before
 * setData, because setData runs initView, which reads the provider and rebuilds every list and the
 * adapter. setSubPMode should come before setMultiMode, which swaps the adapter to the list for
 * the current multi/single flag and subPMode and sets the empty-state text. The multi-select
 * toggle and the adapter's change listener keep each other in step, and each selection change is
 * forwarded to the MemberPanelListener.
 */
package com.daltavia.business.gift.view.panel.memberpanel

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import app.ralrirel.RalrirelFriendState
import app.roommode.BoxType
import app.gift.memberpanel.GiftMemberProvider
import app.gift.memberpanel.MemberPanel
import com.cydanix.core.common.data.ralrirel.RalrirelFriendBean
import com.cydanix.core.common.data.member.Member
import com.daltavia.business.gift.view.panel.adapter.GiftMembersAdapter
import com.daltavia.business.gift.view.panel.databinding.GiftViewMemberPanelNewBinding
import com.daltavia.business.gift.view.panel.view.GiftMultiSelectStateView
import session.UserSession

class GiftMemberPViewNew @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), MemberPanel {

    private var member: Member? = null

    /**
     * Fresh copies of the provider's members, leaving out the current user; initView guarantees at
     * least one is selected when non-empty.
     */
    private val mMultiList = ArrayList<Member>()

    /**
     * Fresh copies of every provider member, including the current user; after initView exactly
     * one is selected when non-empty.
     */
    private val mSingleList = ArrayList<Member>()

    /**
     * Holds at most one entry, the host returned by getGiftPanelHost, and only while that state's
     * active flag is true.
     */
    private val mCpList = ArrayList<Member>()

    //密友列表
    private val mRalrirelFriendList = ArrayList<Member>()

    /**
     * Rebuilt on every initView and null before the first setData, so setMultiMode called earlier
     * only updates visibilities from the still-empty lists.
     */
    private var mMembersAdapter: GiftMembersAdapter? = null

    /**
     * Relations keyed by member id after the intimacy_relation filter; whether it is empty chooses
     * the empty text in CERTIFICATION mode.
     */
    private var mAllRelationsMap: HashMap<String, RalrirelFriendBean> = HashMap()

    private var memberListener: MemberPanel.MemberPanelListener? = null

    private var memberListProvider: GiftMemberProvider? = null

    private var liveRoomCpInfo: RalrirelFriendState? = null

    /**
     * Read only by setMultiMode and the adapter's change listener, so changing it has no effect
     * until one of those runs.
     */
    private var subPMode: BoxType = BoxType.CLASSIC

    // ViewBinding =====================================================================================================
    private var _binding: GiftViewMemberPanelNewBinding? = null
    /**
     * _binding is set in init and never reset in this class, so the non-null assertion holds for
     * the view's lifetime.
     */
    private val binding get() = _binding!!


    init {
        // attachToRoot is true, so the inflated layout becomes the children of this
        // RelativeLayout.
        _binding = GiftViewMemberPanelNewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private fun initView() {
        // Clearing first keeps a repeated setData from duplicating entries.
        mMultiList.clear()
        mSingleList.clear()
        mCpList.clear()
        mRalrirelFriendList.clear()
        val memberProvider = memberListProvider
        val meMemberId = UserSession.currentMemberId()
        memberProvider?.getMemberList<Member>()?.forEach {
            // New Member objects are built so the adapter's selection changes do not touch the
            // provider's instances. Example: provider [me, A, B] gives multi [A, B] and single
            // [me, A, B].
            if (it.id != meMemberId) mMultiList.add(Member().apply { id = it.id;nickname=it.nickname;avatar= it.avatar;avatar_url = it.avatar_url;isOwner=it.isOwner;isSelected=it.isSelected })
            mSingleList.add(Member().apply { id = it.id;nickname=it.nickname;avatar= it.avatar;avatar_url = it.avatar_url;isOwner=it.isOwner;isSelected=it.isSelected })
        }
        liveRoomCpInfo = memberProvider?.getGiftPanelHost()
        // avatar is filled from avatar_url here, and isSelected is not copied, so the CP entry
        // starts unselected.
        if (liveRoomCpInfo?.active == true) liveRoomCpInfo?.user?.let { mCpList.add(Member().apply { id = it.id;nickname=it.nickname;avatar= it.avatar_url;avatar_url = it.avatar_url;isOwner=it.isOwner }) }


        val originalMap = memberProvider?.getRalrirelFriends() ?: HashMap()
        val filteredMap = LinkedHashMap<String, RalrirelFriendBean>()

        for ((key, value) in originalMap) {
            // Relations whose intimacy_relation is 1 are dropped before anything else, so they
            // count neither as a ralrirel friend nor toward the "no ralrirel friend" check in
            // setMultiMode.
            if (value.intimacy_relation != 1) {
                filteredMap[key] = value
            }
        }

        // Copying into a HashMap drops the LinkedHashMap order, so mRalrirelFriendList below
        // follows hash order, not the provider's order.
        mAllRelationsMap = HashMap(filteredMap)

        // The provider's list is read a second time to get the ids of members now in the room.
        val roomMemberIds = memberProvider?.getMemberList<Member>()
            ?.map { it.id }
            ?.toSet()
            ?: setOf()

        // The map key decides room membership, but id and names come from the bean's user. Every
        // friend added starts selected, so CERTIFICATION mode opens with all of them chosen.
        mAllRelationsMap.forEach { (memberId, ralrirelFriendBean) ->
            if (memberId in roomMemberIds && memberId != UserSession.currentMemberId()) {
                mRalrirelFriendList.add(Member().apply {
                    id = ralrirelFriendBean.user?.id;
                    nickname = ralrirelFriendBean.user?.nickname;
                    avatar = ralrirelFriendBean.user?.avatar_url;
                    avatar_url = ralrirelFriendBean.user?.avatar_url;
                    isSelected = true
                })
            }
        }


        // Example: [A, B] with nothing selected becomes A selected; if B was already selected,
        // nothing changes.
        if (!mMultiList.any { it.isSelected }) {
            mMultiList.firstOrNull()?.isSelected = true
        }
        // The single-select list keeps at most one selected member: the first one already selected
        // wins and every other flag is cleared; with none selected, the first member (firstOrNull)
        // is selected instead.
        mSingleList.firstOrNull { it.isSelected }?.let { selectedMember ->
            mSingleList.forEach { it.isSelected = (it === selectedMember) }
        } ?: mSingleList.firstOrNull()?.let { it.isSelected = true }

        // With only the current user in the room, the multi list is empty even though the single
        // list holds one member.
        if (mMultiList.isEmpty()) {
            binding.recyclerView.visibility = GONE
            binding.multiSelectView.visibility = GONE
            binding.emptyText.visibility = VISIBLE
        } else {
            binding.recyclerView.visibility = VISIBLE
            binding.multiSelectView.visibility = VISIBLE
            // The toggle shows its on state only when every member is selected.
            binding.multiSelectView.enableMultiSelect(mMultiList.all { it.isSelected })
            binding.emptyText.visibility = GONE
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // The adapter always starts on mMultiList; setMultiMode switches it to the list the mode
        // needs.
        mMembersAdapter = GiftMembersAdapter(context, mMultiList)
        binding.recyclerView.adapter = mMembersAdapter
        binding.multiSelectView.setOnClickListener {
            // From CLOSE a tap selects everyone; from any other state it clears the selection.
            if (binding.multiSelectView.getCurrentSate() == GiftMultiSelectStateView.MultiSelectState.CLOSE) {
                mMembersAdapter?.selectAll()
                binding.multiSelectView.enableMultiSelect(true)
            } else {
                mMembersAdapter?.clearSelection()
                binding.multiSelectView.enableMultiSelect(false)
            }
        }
        // Every selection change is reported to the listener. The toggle is then synced against
        // the size of the list the adapter is showing.
        mMembersAdapter?.setChangeListener {
            memberListener?.onMembersUpdated(mMembersAdapter?.getSelectedMembers()?.toMutableList() ?: mutableListOf())
            // Example: in CERTIFICATION with 3 friends, selecting the third turns the toggle on,
            // and deselecting one turns it off again.
            val shownSize = if (subPMode == BoxType.CERTIFICATION) mRalrirelFriendList.size else mMultiList.size
            if (binding.multiSelectView.isVisible) binding.multiSelectView.enableMultiSelect(mMembersAdapter?.getSelectedMembers()?.size == shownSize)
        }
    }

    fun hidePanelName() {
    }

    /**
     * Stores the member and rebuilds every list and the adapter from the provider.
     */
    override fun <T : Member?> setData(info: T) {
        member = info
        initView()
    }

    override fun hide() {
        this.isVisible = false
    }

    fun show() {
        this.isVisible = true
    }

    fun setDesc(desc: String?) {

    }

    fun setListener(listener: MemberPanel.MemberPanelListener?) {
        this.memberListener = listener
    }

    fun setMemberListProvider(provider: GiftMemberProvider?) {
        this.memberListProvider = provider
    }

    @SuppressLint("SetTextI18n")
    fun setMultiMode(multiMode: Boolean) {
        // The adapter's selection mode is set before its data is swapped below.
        mMembersAdapter?.setMultiSelect(multiMode)
        binding.emptyText.text = "无人在麦，暂无送礼对象"
        if (multiMode) {
            if (subPMode == BoxType.CERTIFICATION) {
                mMembersAdapter?.setData(mRalrirelFriendList)
                binding.recyclerView.isVisible = mRalrirelFriendList.isNotEmpty()
                binding.emptyText.isVisible = mRalrirelFriendList.isEmpty()
                binding.multiSelectView.isVisible = !mRalrirelFriendList.isEmpty()
                if (mRalrirelFriendList.isEmpty()) {
                    // An empty relation map means there are no ralrirel friends at all; otherwise the
                    // ralrirel friends exist but none of them is in the room.
                    if (mAllRelationsMap.isEmpty()) {
                        binding.emptyText.text = "你当前无密友关系"
                    } else {
                        binding.emptyText.text = "你的密友当前不在房间"
                    }
                } else {
                    // Syncs the toggle with the current selection, which starts as all friends
                    // because each one is added already selected.
                    binding.multiSelectView.enableMultiSelect(mMembersAdapter?.getSelectedMembers()?.size == mRalrirelFriendList.size)
                }
            } else {
                mMembersAdapter?.setData(mMultiList)
                binding.recyclerView.isVisible = mMultiList.isNotEmpty()
                binding.emptyText.isVisible = mMultiList.isEmpty()
                binding.multiSelectView.isVisible = !mMultiList.isEmpty()
                binding.multiSelectView.enableMultiSelect(mMembersAdapter?.getSelectedMembers()?.size == mMultiList.size)
            }
        } else {
            // OFFICIAL_ANNOUNCEMENT single mode offers only the CP. With no CP user the first
            // message is shown; with a user who is inactive, the second. Otherwise the empty text
            // keeps the default set above.
            if (subPMode == BoxType.OFFICIAL_ANNOUNCEMENT) {
                mMembersAdapter?.setData(mCpList)
                binding.recyclerView.isVisible = mCpList.isNotEmpty()
                binding.emptyText.isVisible = mCpList.isEmpty()
                binding.multiSelectView.isVisible = false
                if (mCpList.isEmpty()) {
                    if (liveRoomCpInfo?.user == null) {
                        binding.emptyText.text = "你暂时没有cp"
                    } else if (liveRoomCpInfo?.active != true) {
                        binding.emptyText.text = "cp暂时不在直播间"
                    }
                }
            } else {
                mMembersAdapter?.setData(mSingleList)
                binding.recyclerView.isVisible = mSingleList.isNotEmpty()
                binding.emptyText.isVisible = mSingleList.isEmpty()
                binding.multiSelectView.isVisible = false
            }
        }

        // CP_BLIND_BOX is checked after the branches, so it overrides whatever they set and always
        // hides the list in favour of the prompt.
        if (subPMode == BoxType.CP_BLIND_BOX) {
            binding.multiSelectView.isVisible = false
            binding.recyclerView.isVisible = false
            binding.emptyText.isVisible = true
            binding.emptyText.text = "选择水晶礼物"
        }
    }

    /**
     * Only stores the mode; call setMultiMode afterwards for the panel to reflect it.
     */
    fun setSubPMode(subPMode: BoxType) {
        this.subPMode = subPMode
    }

}
