/*
 * Shows the member currently chosen as a gift recipient: avatar, name and description. Tapping the
 * avatar or count text removes that member, and tapping the title opens a pop-up list for picking
 * another. Callers fill it through setData, wire callbacks through setListener and supply
 * candidates through setMemberListProvider. The provider is read only when the title is tapped, so
 * it may be set after setListener. setSubPMode swaps the content for a badge in one box mode.
 */
package com.daltavia.business.gift.view.panel.memberpanel

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.gift.memberpanel.GiftMemberProvider
import app.gift.memberpanel.MemberPanel
import app.image2.ImageLoader
import app.roommode.BoxType
import app.text.isNullish
import com.cydanix.core.common.data.member.Member
import com.daltavia.business.gift.view.panel.databinding.GiftViewMemberPanelBinding
import com.daltavia.business.gift.view.panel.subpanel.adapter.GiftAvatarPopupMenuListAdapter
import fenraria.GiftDrawableRes
import fenraria.GiftLayoutRes
import fenraria.ViewIds
import report.GiftSendReporter

class GiftMemberPView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), MemberPanel {
    private var _binding: GiftViewMemberPanelBinding? = null
    /**
     * Throws if _binding is null. init assigns it and nothing in this class clears it, so every
     * member can use it.
     */
    private val binding get() = _binding!!

    private var memberListProvider: GiftMemberProvider? = null
    private var memberListener: MemberPanel.MemberPanelListener? = null
    private var subPMode: BoxType? = null

    private var member: Member? = null

    init {
        _binding = GiftViewMemberPanelBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private fun changeViewWithMode(boxType: BoxType) {
        // CP_BLIND_BOX hides the member content and shows a fixed badge label instead. Every other
        // mode restores the content and hides the badge.
        if (boxType == BoxType.CP_BLIND_BOX) {
            binding.contentLayout.visibility = View.GONE
            binding.badgeText.visibility = View.VISIBLE
            binding.badgeText.text = "选择水晶礼物"
        } else {
            binding.contentLayout.visibility = View.VISIBLE
            binding.badgeText.visibility = View.GONE
        }
    }

    private fun initView() {
        // Uses avatar unless isNullish reports it empty, in which case avatar_url is used.
        val avatar = if (member?.avatar.isNullish()) member?.avatar_url else member?.avatar
        ImageLoader.loadImage(
            binding.imageView,
            avatar,
            GiftDrawableRes.defaultAvatar,
            true
        )

        binding.priceText.text = member?.nickname ?: ""
    }

    override fun hide() {
        visibility = View.GONE
    }

    fun hidePanelName() {
        binding.countText.visibility = View.GONE
    }

    /**
     * The generic value is cast straight to Member?, so callers must pass a Member or null. The
     * views refresh immediately.
     */
    override fun <T : Member?> setData(info: T) {
        member = info as Member?

        initView()
    }

    fun setDesc(value: String?) {
        binding.subtitleText.text = value
    }

    fun setListener(memberListener: MemberPanel.MemberPanelListener?) {
        this.memberListener = memberListener

        // Tapping the avatar and tapping the count text both ask the listener to remove the
        // current member. They differ only in the report event they send.
        binding.imageView.setOnClickListener {
            memberListener?.onMemberRemoved(member)
            GiftSendReporter.reportAvatarClick(member)
        }

        binding.countText.setOnClickListener {
            memberListener?.onMemberRemoved(member)
            GiftSendReporter.reportCountClick(member)
        }

        binding.titleText.setOnClickListener {
            val provider = memberListProvider
            // The pop-up opens only when a provider is set and returns a non-empty list. The list
            // is then fetched again for the menu itself.
            if (!provider?.getMemberList<Member>().isNullOrEmpty()) {
                showPopupMenu(
                    provider?.getMemberList<Member>(),
                    PopupItemSelectListener(memberListener)
                )
            }
        }
    }

    fun setMemberListProvider(memberListProvider: GiftMemberProvider?) {
        this.memberListProvider = memberListProvider
    }

    fun setMultiMode(multiMode: Boolean) {
        // no-op
    }

    fun setSubPMode(subPMode: BoxType) {
        this.subPMode = subPMode
        changeViewWithMode(subPMode)
    }

    private fun showPopupMenu(
        members: List<Member>?,
        listener: GiftAvatarPopupMenuListAdapter.OnItemClickListener
    ) {
        // Inflated with no parent because the PopupWindow holds the view. It is sized to wrap its
        // content.
        val popupView: View =
            LayoutInflater.from(context).inflate(GiftLayoutRes.memberPopupMenu, null)
        val popupWindow = PopupWindow(
            popupView,
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        popupWindow.contentView = popupView
        val recyclerView = popupView.findViewById<RecyclerView>(ViewIds.menuRecyclerView)
        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        val adapter = GiftAvatarPopupMenuListAdapter(context, members, popupWindow)
        recyclerView.adapter = adapter
        adapter.listener = listener
        // With a background set, outside touches enabled and focus enabled, a touch outside the
        // pop-up dismisses it.
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popupWindow.isOutsideTouchable = true
        popupWindow.isFocusable = true
        popupWindow.showAsDropDown(binding.titleText, 0, 0)
    }

    fun show() {
        visibility = View.VISIBLE
    }
}
