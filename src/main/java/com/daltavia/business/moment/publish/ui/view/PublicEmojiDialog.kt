/*
 * Shows sticker categories in a bottom sheet as tabs over a view pager, each tab hosting a
 * PublicEmojiFragment. onCreateView obtains the PublicEmojiModel, inflates the binding and starts
 * loading. When emoticonsLiveData emits, initLayoutManager sorts the categories by rank and builds
 * the tabs, while error messages go to ToastObserver. onCreateDialog keeps the sheet's behavior so
 * that onStart can size the sheet and force it expanded. The dialog also listens on the event bus
 * and closes itself on any ConversationEvent.
 */
package com.daltavia.business.moment.publish.ui.view

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.daltavia.business.moment.publish.R
import com.daltavia.business.moment.publish.databinding.MomentPublicEmojiItemBinding
import com.daltavia.business.moment.publish.ui.publish.PublicEmojiFragment
import com.daltavia.business.moment.publish.ui.publish.bean.EmoticonBean
import com.daltavia.business.moment.publish.ui.publish.viewmodel.PublicEmojiModel
import com.daltavia.core.uikit.containers.BaseBottomDialogFragment
import com.daltavia.core.uikit.view.tablayout.UiKitTabLayoutManager

import lib.shared.analysis.stat.api.page.PageTracker
import app.common.ScreenUtils2 as DensityUtils
import app.event.ConversationEvent
import app.base2.EventBus as EventBusManager
import lib.shared.core.session.SessionContext
import app.common.ScreenUtils2 as ScreenUtils

import java.util.Collections

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PublicEmojiDialog : BaseBottomDialogFragment() {
    private var mBinding: MomentPublicEmojiItemBinding? = null
    private var mViewModel: PublicEmojiModel? = null
    private var mTabLayoutManager: UiKitTabLayoutManager? = null
    private var mBehavior: BottomSheetBehavior<FrameLayout>? = null

    private var mStatusType: ArrayList<EmoticonBean> = ArrayList() // 状态集合
    private var mAllEmoji: ArrayList<EmoticonBean> = ArrayList()

    private fun initView() {
        PageTracker.instance.trackEnter("sticker", SessionContext.current())
    }

    /**
     * Runs on the main thread for every ConversationEvent, whatever its content. It dismisses with
     * state loss allowed, so the dismiss still goes through after the host has saved its state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun deleteConversation(event: ConversationEvent) {
        Log.e("PublicEmojiDialog", "deleteConversation: sssss")
        dismissAllowingStateLoss()
    }

    private fun initListener() {}

    private fun initData() {
        // Each emission builds a new tab manager from scratch instead of updating the existing
        // one.
        mViewModel?.emoticonsLiveData?.observeLiveData(false, viewLifecycleOwner, Observer {
            initLayoutManager(it)
        })
        mViewModel?.errorLiveData?.observeLiveData(false, viewLifecycleOwner, ToastObserver)
        mViewModel?.loadEmoticons()
    }

    private fun initLayoutManager(data: ArrayList<EmoticonBean>?) {
        mTabLayoutManager = UiKitTabLayoutManager(context)
        // Sorts the list in place by descending rank, so the highest-ranked category becomes tab
        // 0.
        data?.let { Collections.sort(it, RankComparator()) }
        data?.forEach {
            // Categories with a null or empty name get no tab. Each kept category passes its id to
            // its fragment under the key publicEmoji_id, at the index of its title.
            if (!TextUtils.isEmpty(it.name)) {
                mTabLayoutManager?.addItem(it.name ?: "")
                mTabLayoutManager?.addFragment(PublicEmojiFragment::class.java)
                mTabLayoutManager?.putArgument(mTabLayoutManager?.indexOfTitle(it.name ?: "") ?: -1, "publicEmoji_id", it.id)
            }
        }

        mBinding?.viewPager?.setCurrentItem(0, false)
        mBinding?.tabLayout?.setCustomTabView(null)
        mTabLayoutManager?.setTabMode("scale")
        mTabLayoutManager?.setTabSize(14f, 18f)
        mTabLayoutManager?.setDefaultTextColor("#303030")
        mTabLayoutManager?.setPageListener(TabPageListener())
        mTabLayoutManager?.setupWithViewPager(childFragmentManager, mBinding?.viewPager, mBinding?.tabLayout, DensityUtils.dp2px(7))
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), theme).apply {
            setCanceledOnTouchOutside(true)
            // The behavior is stored here so that onStart can change it once the sheet is shown.
            mBehavior = this.behavior
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // These null checks stop the model and binding from being recreated, and loading from
        // restarting, if onCreateView runs again on the same instance.
        if (mViewModel == null) {
            mViewModel = ViewModelProvider(this).get(PublicEmojiModel::class.java)
        }
        if (mBinding == null) {
            mBinding = MomentPublicEmojiItemBinding.inflate(inflater, container, false)
            initView()
            initListener()
            initData()
        }
        EventBusManager.register(this)
        return mBinding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusManager.unregister(this)
    }

    override fun onStart() {
        super.onStart()
        val bottomSheet = (dialog as? BottomSheetDialog)?.window?.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        if (bottomSheet != null) {
            bottomSheet.setBackgroundColor(Color.TRANSPARENT)
            view?.measure(0, 0)
            val params = bottomSheet.layoutParams as CoordinatorLayout.LayoutParams
            // The sheet height is 90 percent of the screen height, truncated; for example, a 2340
            // px screen gives 2106 px.
            params.height = (ScreenUtils.getScreenHeight(context) * 0.9f).toInt()
            bottomSheet.layoutParams = params
            // With hiding turned off and the state set to expanded, the sheet opens at full height
            // and cannot be swiped away. A touch outside still closes the dialog, as set in
            // onCreateDialog.
            mBehavior?.isHideable = false
            mBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
