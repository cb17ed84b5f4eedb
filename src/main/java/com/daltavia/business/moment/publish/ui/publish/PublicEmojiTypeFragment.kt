/*
 * Shows emoticon categories as tabs over a pager. onCreateView gets the view model and binding
 * once, wires the two header buttons, then runs initData. initData observes the emoticon list and
 * error text, then asks the model to load. When a list arrives, initLayoutManager sorts it by rank
 * and builds one PublicEmojiFragment tab for each named category, carrying that category's id. It
 * then styles the tabs and attaches them to the pager through the child fragment manager.
 */
package com.daltavia.business.moment.publish.ui.publish

import app.analytics.EventTracker
import app.live.cpgift.NavManager
import app.log4.Logger2
import app.coroutine2.Globals.ToastUtils
import app.router.Router2
import app.text.isNullish
import app.util.dpToPx

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.daltavia.business.moment.publish.databinding.MomentPublicEmojiItemBinding
import com.daltavia.business.moment.publish.ui.publish.bean.EmoticonBean
import com.daltavia.business.moment.publish.ui.publish.viewmodel.PublicEmojiModel
import com.daltavia.core.uikit.containers.BaseFragment
import com.daltavia.core.uikit.view.tablayout.UiKitTabLayoutManager

class PublicEmojiTypeFragment : BaseFragment(true) {

    private val TAG = PublicEmojiTypeFragment::class.java.simpleName
    private var mBinding: MomentPublicEmojiItemBinding? = null
    private var mViewModel: PublicEmojiModel? = null
    private var mTabLayoutManager: UiKitTabLayoutManager? = null

    private fun initData() {
        // Each emitted list builds a fresh tab manager in initLayoutManager, so the tabs show only
        // the latest list.
        mViewModel?.emoticonsLiveData?.observeLiveData(false, viewLifecycleOwner) {
            initLayoutManager(it)
        }

        mViewModel?.errorLiveData?.observeLiveData(false, viewLifecycleOwner) {
            // Errors that isNullish flags are dropped without a toast.
            if (!isNullish(it)) {
                ToastUtils.showTextToast(it)
            }
        }

        //加载 表情
        mViewModel?.loadEmoticons()
    }

    private fun initListener() {
        // The first header image pops the back stack; the second reports an invite click and opens
        // the close-friend invite route.
        mBinding?.firstImage?.setOnClickListener { view ->
            NavManager.popBackStack()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        mBinding?.secondImage?.setOnClickListener { v ->
            EventTracker.reportAppClick("sticker", "invite")
            Router2.build("/moment/close_friend/invite").navigate()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    private val mStatusType = ArrayList<EmoticonBean>()
    private fun initLayoutManager(list: ArrayList<EmoticonBean>?) {

        mTabLayoutManager = UiKitTabLayoutManager(context)

        // The incoming list is sorted by rank before the tabs are built from it.
        list?.sortWith(RankComparator())

        if (list != null) {
            for (emoticonBean in list) {
                // Categories with a null or empty name are skipped, because the title is what
                // indexOfTitle uses to find the tab for the id argument.
                if (TextUtils.isEmpty(emoticonBean.name)) {
                    continue
                }

                mTabLayoutManager?.addItem(emoticonBean.name ?: "")
                mTabLayoutManager?.addFragment(PublicEmojiFragment::class.java)
                // The category id goes to the tab found by its title under "publicEmoji_id"; -1 is
                // the index only if the manager is null.
                mTabLayoutManager?.putArgument(
                    mTabLayoutManager?.indexOfTitle(
                        emoticonBean.name ?: ""
                    ) ?: -1, "publicEmoji_id", emoticonBean.id
                )

            }
        }

        mTabLayoutManager?.setDefaultTextColor("#b3ffffff")
        mTabLayoutManager?.setSelectedTextColor("#ffffff")

        mBinding?.viewPager?.setCurrentItem(0, true)
        mBinding?.tabLayout?.setCustomTabView(null)

        mTabLayoutManager?.setTabMode("scale")
        mTabLayoutManager?.setTabSize(14f, 18f)

        mTabLayoutManager?.setPageListener(object : UiKitTabLayoutManager.TabPageListener {

            override fun onFragmentInit(fragment: Fragment, index: Int) {}

            override fun onPageSelected(index: Int) {
                EventTracker.reportAppClick("sticker", "sticker_tag")
            }
        })

        // Tab pages are hosted by childFragmentManager, so this fragment owns them; the last
        // argument is 7dp converted to pixels.
        mTabLayoutManager?.setupWithViewPager(
            childFragmentManager,
            mBinding?.viewPager,
            mBinding?.tabLayout,
            dpToPx(7)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The model and binding are created once per instance, so a recreated view reuses them and
        // listeners are not attached twice; initData still runs on every call and adds observers
        // and reloads.
        if (mViewModel == null) {
            mViewModel = ViewModelProvider(this).get(PublicEmojiModel::class.java)
        }

        if (mBinding == null) {
            mBinding = MomentPublicEmojiItemBinding.inflate(inflater, container, false)
            initListener()
        }

        initData()

        Logger2.info(TAG, "onCreateView")

        return mBinding?.root
    }

    class RankComparator : Comparator<EmoticonBean> {
        override fun compare(App: EmoticonBean?, other: EmoticonBean?): Int {
            // Computes other minus this rank, giving descending order: comparing rank 5 with rank
            // 3 gives 3 - 5 = -2, so 5 sorts first; a null bean or rank counts as 0.
            return (other?.rank ?: 0) - (App?.rank ?: 0)
        }
    }

    override fun onResume() {
        super.onResume()
    }

}
