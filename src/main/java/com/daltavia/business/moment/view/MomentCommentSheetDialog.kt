/*
 * A bottom-sheet dialog that shows a moment's comments and a second emoji-reaction page in a
 * ViewPager under a tab layout. Callers pass data through setData and setListener before the
 * dialog is set up, because setupDialog inflates the layout and calls initView, which builds both
 * page fragments from those stored fields. Two LiveData streams act on the open sheet: any
 * ShowFlagConfig value dismisses it, and each TabCountEvent rewrites the second tab's label.
 * notifyCommentChanged rewrites the first tab's label, and each page switch sends a
 * "half_page_expose" tracking event.
 */
package com.daltavia.business.moment.view

import app.services.ServiceLocator
import event.TabCountEvent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.viewpager.widget.ViewPager
import app.moment.tracking.MomentTracker
import app.resources3.LayoutIds
import app.resources3.ResourceIds
import app.tracking3.TrackEvent
import app.util.dpToPx
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.cydanix.view.bottomSheet.ConfessionSendData
import com.cydanix.view.bottomSheet.ViewPagerBottomSheetDialogFragment
import com.daltavia.business.moment.ui.fragment.DynamicCommentEmoJinFragment
import com.daltavia.business.moment.ui.fragment.MomentCommentFragment
import com.daltavia.business.moment.utils.CommonUiUtil
import com.daltavia.core.uikit.view.UiKitTabLayout
import com.daltavia.feature.moment.common.bean.Moment
import com.daltavia.mvvm.LiveDataStore
import config.ShowFlagConfig
import callback.MomentCommentFragmentCallback

class MomentCommentSheetDialog : ViewPagerBottomSheetDialogFragment() {

  private var mTabLayout: UiKitTabLayout? = null

  private var mViewPager: ViewPager? = null

  /**
   * Holds the two pages in tab order (comments, then emoji). The adapter reads this list by index,
   * so it must stay parallel to mNameFragments.
   */
  private val mFragments: ArrayList<Fragment> by lazy {
    arrayListOf()
  }

  override val defaultViewModelCreationExtras: CreationExtras
    get() = super.defaultViewModelCreationExtras

  /**
   * Tab titles, where index i labels page i in mFragments.
   */
  private val mNameFragments: ArrayList<String> = arrayListOf()

  /**
   * Inflated once and reused on later setupDialog calls instead of being inflated again.
   */
  private var mView: View? = null

  private var mDialogDismissListener: DialogDestroyListener? = null

  /**
   * Kept so that the old listener can be removed before a new one is added, which stops each
   * rebuild from adding another tracking callback.
   */
  private var mPageChangeListener: ViewPager.OnPageChangeListener? = null

  private var moment: Moment? = null

  /**
   * The fields from here to listener are only read when the pages are built, so changing them
   * after setup does not reach existing fragments.
   */
  private var model: MomentCardView.MomentCardMode = MomentCardView.MomentCardMode.RECOMMEND_MOMENT

  private var commentId: String? = null

  private var showMomentCard: Boolean? = false

  private var showCommentTotal: Boolean? = true

  private var comment_total_scroll: Boolean? = true

  private var autoFocus: Boolean? = false

  private var isRouteEmoJin: Boolean? = false

  private var listener: MomentCommentFragmentCallback? = null

  private fun handleLiveData() {
    // Observing with this fragment as the lifecycle owner ties both subscriptions to the sheet's
    // lifecycle. The ShowFlagConfig payload is ignored and only its arrival matters.
    LiveDataStore.instance.getLiveData(ShowFlagConfig::class.java).observe(this) {
      dismiss()
    }
    LiveDataStore.instance.getLiveData(TabCountEvent::class.java).observe(this) {
      val mCount = it.count
      "handleLiveData .. mCount = $mCount,event.type = ${it.type}"

      // Any count of zero or below gives the zero label. For example, a count of 5 gives "贴 5" and
      // a count of -2 gives "贴 0".
      val text = when (it.count > 0) {
        true -> "贴 ${it.count}"
        else -> "贴 0"
      }

      // Tab index 1 is the emoji page.
      mTabLayout?.setTabText(1, text)
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    handleLiveData()
    // The dialog may not exist yet in onCreate, so setupDialog sets the gravity again.
    dialog?.window?.setGravity(Gravity.BOTTOM)
    // Makes the soft keyboard pan the host activity's window instead of resizing it.
    activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Fires on every view destruction, not only when the user dismisses the sheet.
    mDialogDismissListener?.onDialogDestroy()
  }

  /**
   * Must be called before setupDialog to take effect. Note that autoFocus defaults to true here
   * even though the field starts as false.
   */
  fun setData(
    momentBean: Moment?,
    model: MomentCardView.MomentCardMode,
    commentId: String?,
    showMomentCard: Boolean? = false,
    showCommentTotal: Boolean? = true,
    comment_total_scroll: Boolean? = true,
    autoFocus: Boolean? = true,
    isRouteEmoJin: Boolean? = false
  ) {
    this.moment = momentBean
    this.model = model
    this.commentId = commentId
    this.showMomentCard = showMomentCard
    this.showCommentTotal = showCommentTotal
    this.comment_total_scroll = comment_total_scroll
    this.autoFocus = autoFocus
    this.isRouteEmoJin = isRouteEmoJin
  }

  override fun setupDialog(dialog: Dialog, style: Int) {
    super.setupDialog(dialog, style)
    dialog.window?.setGravity(Gravity.BOTTOM)
    if (mView == null) {
      mView = View.inflate(context, LayoutIds.momentCommentSheet, null)
    }
    (mView?.parent as? ViewGroup)?.removeView(mView)
    mTabLayout = mView?.findViewById(ResourceIds.tabLayout)
    mViewPager = mView?.findViewById(ResourceIds.viewPager)
    initView()

  }


  private fun initView() {
    /**
     * 触摸 dialog 时隐藏输入法
     */
    dialog?.window?.decorView?.setOnTouchListener { it, _ ->
      CommonUiUtil.hideSoftInput(view, null)
      // Returning false leaves the touch unconsumed, so normal dispatch continues after the
      // keyboard is hidden.
      false
    }

    initCommentTabLayout()
  }


  //初始化 评论/钻贴 切换
  private fun initCommentTabLayout() {
    val isRouteEmoJin = this.isRouteEmoJin
    val mTabLayout = this.mTabLayout

    "initCommentTabLayout ...isRouteEmoJin = $isRouteEmoJin, mTabLayout = $mTabLayout"

    // Clearing first keeps repeated setup from stacking extra pages and titles.
    mFragments.clear()
    mNameFragments.clear()

    mFragments.addAll(
      listOf(
        // 评论
        MomentCommentFragment().apply {
          arguments = Bundle().apply {
            putSerializable("moment", moment)
            putSerializable("model", model)

            /**
             * 跳转钻贴时评论页不带 commentId
             * */

            val commentId = when (isRouteEmoJin == true) {
              true -> {
                ""
              }
              else -> commentId
            }
            putString("comment_id", commentId)
            // The flags are passed as the strings "true" or "false", and a null flag counts as
            // "false".
            putString(
              "show_moment_card",
              when (showMomentCard == true) {
                true -> "true"
                else -> "false"
              }
            )
            putString(
              "show_comment_total",
              when (showCommentTotal == true) {
                true -> "true"
                else -> "false"
              }
            )
            putString(
              "comment_total_scroll",
              when (comment_total_scroll == true) {
                true -> "true"
                else -> "false"
              }
            )
            putString(
              "auto_focus",
              when (autoFocus == true) {
                true -> "true"
                else -> "false"
              }
            )
            putString("dot_page", "dt_blog")
            putString("recom_id", moment?.recomId)
            putString("is_from", "MomentCommentSheetDialog")
          }
          // The callback is captured when the page is built, so calling setListener after setup
          // does not reach this fragment.
          setMomentCommentFragmentCallback(listener)
        },

        // 钻贴
        DynamicCommentEmoJinFragment().apply {
          arguments = Bundle().apply {
            putSerializable("moment", moment)

            /**
             * 只有跳转钻贴时才带 commentId
             * */

            val commentId = when (isRouteEmoJin == true) {
              true -> {
                commentId
              }
              else -> ""
            }
            putString("comment_id", commentId)
          }
        },
      )
    )

    mNameFragments.addAll(
      listOf(
        "评论 ${moment?.comment_count}",
        "贴 0"
      )
    )


    notifyTabLayout()
    ConfessionSendData.sender(mViewPager)
    dialog?.apply {
      // mView is non-null here because setupDialog assigns it before calling initView.
      setContentView(mView!!)
    }
  }

  // 通知适配器
  private fun notifyTabLayout() {
    mTabLayout?.apply {

      val mCount = moment?.comment_count
      val mFragmentSize = mFragments.size
      "testMoment ..notifyTabLayout mCount = $mCount,mFragments size =$mFragmentSize, nameList =${mNameFragments.size}"

      // Uses childFragmentManager so that the pages are children of this dialog fragment.
      mViewPager?.adapter = SimplePagerAdapter(childFragmentManager)
      mPageChangeListener?.let { mViewPager?.removeOnPageChangeListener(it) }
      mViewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(
          position: Int,
          positionOffset: Float,
          positionOffsetPixels: Int
        ) {
        }

        // Position 0 is reported as the comment half page, and every other position is reported as
        // the like half page.
        override fun onPageSelected(position: Int) {
          // 选中评论/喜欢的埋点
          ServiceLocator.getService(MomentTracker::class.java)?.track(
            TrackEvent(
              "half_page_expose",
            ).put("\$title", "full_moment_detail")
              .put(
                "half_page_title",
                when (position) {
                  0 -> {
                    "comment_halfpage"
                  }
                  else -> {
                    "like_halfpage"
                  }
                }
              )
          )
        }

        override fun onPageScrollStateChanged(state: Int) {
        }

      }.also { mPageChangeListener = it })
      this.setTabSize(16f, 16f)

      setTabLayoutMode("scale")

      // Binds the tabs to the pager, with mNameFragments as the titles and an 8 dp spacing value.
      setViewPager(requireContext(), mViewPager, mNameFragments, 8.dpToPx())
      // Runs after the adapter and tabs are bound so that the initial page can be selected.
      routeChildFragment()
    }
  }

  // 修改子 fragment 路由
  private fun routeChildFragment() {
    // An emoji route opens page 1, and anything else, including null, opens page 0.
    val index = when (isRouteEmoJin == true) {
      true -> 1
      else -> 0
    }

    // false jumps straight to the page without a scroll animation.
    mViewPager?.setCurrentItem(index, false)

    // Sends the same exposure event that onPageSelected sends, using the same index mapping.
    ServiceLocator.getService(MomentTracker::class.java)?.track(
      TrackEvent(
        "half_page_expose",
      ).put("\$title", "full_moment_detail")
        .put(
          "half_page_title",
          when (index) {
            0 -> {
              "comment_halfpage"
            }
            else -> {
              "like_halfpage"
            }
          }
        )
    )


  }

  fun setListener(listener: MomentCommentFragmentCallback?) {
    this.listener = listener
  }

  inner class SimplePagerAdapter(fm: FragmentManager)
    : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getCount(): Int {
      return mFragments.size
    }

    override fun getItemPosition(`object`: Any): Int {
      val f = mFragments.find {
        it.view == `object`
      }
      // -1 is PagerAdapter.POSITION_UNCHANGED, so a miss tells the pager to keep the page where it
      // is.
      return if (f != null) mFragments.indexOf(f) else -1
    }

    override fun getPageTitle(position: Int): CharSequence {
      return mNameFragments[position]
    }

    override fun getItem(position: Int): Fragment {
      // Returns the prebuilt instance. FragmentPagerAdapter only asks for it when the fragment
      // manager has no fragment tagged for that position.
      return mFragments[position]
    }

  }

  fun notifyCommentChanged(momentBean: Moment?) {
    moment = momentBean
    // Updates only the first tab's label. The pages keep the moment they were given in their
    // arguments.
    mTabLayout?.setTabText(0, "评论 ${momentBean?.comment_count}")
  }

  fun setDialogDismissListener(listener: DialogDestroyListener) {
    mDialogDismissListener = listener
  }
}
