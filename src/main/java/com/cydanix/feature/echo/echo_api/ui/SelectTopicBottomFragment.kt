/*
 * Shows a bottom-anchored dialog where the user picks one topic from several categories, each
 * category being a tab page backed by SelectTopicInnerFragment. The tab pages report picks over
 * EventBus as TopicSelectEvent, and onSelectedTopicChange keeps at most one topic in
 * mSelectedTopics. Each event then refreshes the count label and the confirm button state. Confirm
 * saves the topic to the key-value store or clears it there, depending on the check box, then
 * tracks the click and starts matching with that topic. show and dismiss drive the fragment
 * transactions by hand, commit allowing state loss and catch any exception.
 */
package com.cydanix.feature.echo.echo_api.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import com.cydanix.feature.echo.echo_api.R
import com.cydanix.feature.echo.echo_api.bean.EchoTag
import com.cydanix.feature.echo.echo_api.bean.TopicItem
import com.cydanix.feature.echo.echo_api.bean.WantToTalkTopicsData
import com.cydanix.feature.echo.echo_api.databinding.EchoDialogWantTalkTopicsBinding
import com.cydanix.feature.echo.echo_api.other.tablayout.TabLayoutManager
import com.daltavia.apm.core.tools.monitor.jobs.activity.AsmActivityHelper
import com.daltavia.core.uikit.containers.BaseDialogFragment
import lib.app.feature.echo.api.event.TopicSelectEvent
import lib.echo.feature.base.module.track.EchoTracker
import app.util.JsonUtils
import app.log4.Logger2
import app.base2.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SelectTopicBottomFragment : BaseDialogFragment() {
    private var mEchoTag: EchoTag? = null
    private var mBottomCheck: Boolean = false
    private var mBinding: EchoDialogWantTalkTopicsBinding? = null
    private var mTabLayoutManager: TabLayoutManager? = null
    private var mTopicData: WantToTalkTopicsData? = null
    /**
     * Holds at most one topic, because every selection event clears the list before adding, which
     * keeps it in line with MAX_COUNT of 1.
     */
    private val mSelectedTopics: MutableList<TopicItem> = mutableListOf()

    companion object {
        private const val INTENT_KEY_TOPICS_DATA = "topics_data"
        private const val INTENT_KEY_ECHO_TAG = "echo_tag"

        private const val TAG = "SelectTopicBottomFragment"

        private const val MAX_COUNT = 1

        // Returns null when there is no data or no category, so callers must check for null before
        // showing; the tag may be null and is stored as is.
        fun newInstance(tag: EchoTag?, data: WantToTalkTopicsData?): SelectTopicBottomFragment? {
            if (data == null || data.category_items.isNullOrEmpty()) {
                return null
            }
            val fragment = SelectTopicBottomFragment()
            val bundle = Bundle()
            bundle.putSerializable(INTENT_KEY_TOPICS_DATA, data)
            bundle.putSerializable(INTENT_KEY_ECHO_TAG, tag)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here and unregistered in onDestroy, so topic events from the tab pages reach
        // this fragment for its whole lifetime, even while no view exists.
        EventBus.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.unregister(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        AsmActivityHelper.recordFragmentInflateStart()
        // An already inflated binding is reused rather than inflated again.
        if (mBinding == null) {
            mBinding = EchoDialogWantTalkTopicsBinding.inflate(inflater, container, false)
        }
        // apply hands back the root unchanged; its block only records the end of inflation.
        return mBinding?.root.apply {
            AsmActivityHelper.recordFragmentInflateEnd(
                SelectTopicBottomFragment::class.java.name
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mTopicData = arguments?.getSerializable(INTENT_KEY_TOPICS_DATA) as? WantToTalkTopicsData
        mEchoTag = arguments?.getSerializable(INTENT_KEY_ECHO_TAG) as? EchoTag
        // Order matters: the tabs are built first, then the count label shows 0/MAX_COUNT, then
        // the buttons start disabled because nothing is selected yet.
        initTab()
        initSelectedTopic()
        initBottomButton()
    }

    override fun onStart() {
        super.onStart()
        // The dialog window exists only once the dialog has been created, so the full-width,
        // bottom-gravity, transparent layout is applied here rather than in onCreateView.
        val window: Window? = this.dialog?.window
        window?.setGravity(Gravity.BOTTOM)
        window?.decorView?.setPadding(0, 0, 0, 0)
        window?.setWindowAnimations(R.style.echo_bottom_in_out_dialog_anim)
        window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    private fun initTab() {
        mTabLayoutManager = TabLayoutManager(requireContext())
        mTopicData = arguments?.getSerializable(INTENT_KEY_TOPICS_DATA) as? WantToTalkTopicsData
        // Each category adds a tab title (a null name becomes an empty title) and a page, and
        // passes the category and its own index under the same position, so each page knows which
        // category it filters events by.
        mTopicData?.category_items?.forEachIndexed { index, category ->
            mTabLayoutManager?.addTab(category.name ?: "")
            mTabLayoutManager?.addFragment(SelectTopicInnerFragment::class.java)
            Logger2.d(
                TAG,
                "initView :: category $category"
            )
            mTabLayoutManager?.putTabArgument(
                index,
                SelectTopicInnerFragment.INTENT_KEY_TOPIC_CATEGORY,
                category
            )
            mTabLayoutManager?.putTabArgument(index, SelectTopicInnerFragment.INTENT_KEY_CATEGORY_INDEX, index)
        }
        // More than two categories use the scaling tab style, otherwise tabs are spread out
        val indicatorMode =
            if ((mTopicData?.category_items?.size ?: 0) > 2) "scale" else "spread"
        mTabLayoutManager?.setTabMode(indicatorMode)
        // echo: setIndicatorWidth(24) dropped: the tab layout (SmartTabLayout, a stand-in here) takes no indicator width.
        mTabLayoutManager?.setSelectedTextColor("#5ED2FF")
        mTabLayoutManager?.setDefaultTextColor("#303030")
        mTabLayoutManager?.setTabSize(14F, 14F)
        // The offscreen limit equals the category count, so every page stays alive and receives
        // reset events; for example 4 categories give a limit of 4, and missing data falls back to
        // 2.
        mTabLayoutManager?.setOffscreenPageLimit(mTopicData?.category_items?.size ?: 2)
        mTabLayoutManager?.setup(childFragmentManager, mBinding?.viewPager, mBinding?.tabLayout)
    }

    private fun initSelectedTopic() {
        // With one topic chosen the label ends in 1/1, and with none it ends in 0/1.
        mBinding?.tvSelectedCount?.text =
            "已选" + mSelectedTopics.size + "/$MAX_COUNT"
    }

    private fun initBottomButton() {

        // The dialog is dismissed first; when the box is ticked, the last selected topic is stored
        // as JSON under want_talk_topic, otherwise an empty string replaces any stored value.
        mBinding?.tvConfirm?.setOnClickListener {
            dismiss()
            // Remember the chosen topic only when the bottom check box is ticked
            if (mBottomCheck) {
                app.storage4.KvStoreManager.getStore().putString(
                    "want_talk_topic",
                    mSelectedTopics.lastOrNull()?.let { JsonUtils.instance.toJson(it) }
                )
            } else {
                app.storage4.KvStoreManager.getStore().putString("want_talk_topic", "")
            }
            sensorsClick()
            InterestMatchFragment.startMatch(this.context, mEchoTag, mSelectedTopics.lastOrNull())
        }
        mBinding?.layoutBottomCheck?.setOnClickListener {
            // Toggles the remember flag and swaps the check icon to match.
            mBottomCheck = !mBottomCheck
            mBinding?.ivBottomCheck?.setImageResource(if (mBottomCheck) R.drawable.icon_dialog_topic_selected else R.drawable.icon_dialog_topic_unselected)
        }

        // The listeners are set above this point because setOnClickListener makes a view
        // clickable, so these isClickable flags must come after to take effect. An empty selection
        // dims confirm to 0.6 and forces the check box off.
        if (mSelectedTopics.isEmpty()) {
            mBinding?.tvConfirm?.alpha = 0.6F
            mBinding?.ivBottomCheck?.setImageResource(R.drawable.icon_dialog_topic_unselected)
            mBinding?.tvConfirm?.isClickable = false
            mBinding?.layoutBottomCheck?.isClickable = false
            mBottomCheck = false
        } else {
            mBinding?.tvConfirm?.alpha = 1F
            mBinding?.tvConfirm?.isClickable = true
            mBinding?.layoutBottomCheck?.isClickable = true
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSelectedTopicChange(event: TopicSelectEvent) {
        val topic = event.topic
        if (topic != null) {
            if (event.selected) {
                mSelectedTopics.clear()
                mSelectedTopics.add(topic)
                initSelectedTopic()
            } else {
                mSelectedTopics.clear()
                initSelectedTopic()
            }
            initBottomButton()
        }
    }

    /**
     * Any earlier instance is dismissed first, and the fragment is added only when it is neither
     * attached nor holding a dialog. The exposure is tracked even when nothing is added, and
     * exceptions are only printed.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            dismiss()
            if (!isAdded && dialog == null) {
                val ft = manager.beginTransaction()
                ft.add(this, tag)
                ft.commitAllowingStateLoss()
            }
            sensorsExpose()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun dismiss() {
        try {
            // The dismiss listener is cleared before the dialog closes, then the fragment is
            // removed if it is still attached.
            if (dialog != null && dialog?.isShowing == true) {
                dialog?.setOnDismissListener(null)
                dialog?.dismiss()
            }
            if (isAdded) {
                val ft = requireFragmentManager().beginTransaction()
                ft.remove(this)
                ft.commitAllowingStateLoss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun sensorsClick() {
        EchoTracker.trackClick(
            "choose_cydanix_topic",
            "choose_ok"
        )
    }

    private fun sensorsExpose() {
        EchoTracker.trackExpose("choose_cydanix_topic")
    }
}
