package com.cydanix.member.tt.fragment

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewStub
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.util.dpToPx as dp2pxInt
import app.coroutine2.Globals
import app.live.cpgift.NavManager
import app.moment.tracking.MomentTracker
import app.net.request.enqueueCall
import app.network.ApiClient
import app.config6.ConfigManager
import app.router.Router2
import app.services.ServiceLocator
import app.tracking3.TrackEvent
import com.cydanix.core.common.data.ralrirel.AllRelation
import com.cydanix.core.common.data.gift.Gift
import com.cydanix.core.common.data.member.Member
import com.cydanix.core.common.data.member.MemberPlaymateRelation
import com.cydanix.feature.config.bean.AppConfiguration
import com.cydanix.member.common.utils.NoDoubleClickListener
import com.cydanix.member.info.databinding.FragmentMemberInfoTtNoclickBinding
import com.cydanix.member.info.frament.MemberLogoutStatusFragment
import com.cydanix.member.info.frament.MemberOtherInfoCardFragment
import com.cydanix.member.info.viewmodel.MemberInfoViewModel
import com.daltavia.core.uikit.adapter.UikitListTabAdapter
import com.daltavia.core.uikit.bean.UikitTabItem
import com.daltavia.core.uikit.containers.BaseImmersiveFragment
import memberapi.MemberApi

class TtNoClickMemberInfoFragment : BaseImmersiveFragment() {
  private var mBinding: FragmentMemberInfoTtNoclickBinding? = null
  private var mMemberId: String? = null
   var mInfoViewModel: MemberInfoViewModel? = null
  private var fromPage: String? = null
   var mCurrentMember: Member? = null
   var mTargetMember: Member? = null
  private var mPosition = 0
  private var initTabIndex = 0
  private var hasInitMoment = false
   var mCpGift: Gift? = null
  private val fragments = ArrayList<Fragment>()
   /**
    * Builds a 16dp rounded background from the member state color; a null or unparsable color
    * makes parseColor throw, and the fallback translucent color is used.
    */
   private fun drawableBg(targetMember: Member?): Drawable {
      return try {
         val background = GradientDrawable()
         background.shape = GradientDrawable.RECTANGLE
         background.cornerRadius = dp2pxInt(16).toFloat()
         background.setColor(Color.parseColor(targetMember?.current_state?.color))
         background
      } catch (e: Exception) {
         val background = GradientDrawable()
         background.shape = GradientDrawable.RECTANGLE
         background.cornerRadius = dp2pxInt(16).toFloat()
         background.setColor(Color.parseColor("#0f000000"))
         background
      }
   }

   private fun fromRecommendPeopleListSendMsg() {
      mInfoViewModel?.fetchRoomChatId(mMemberId)
   }


   private fun getAllRelation(onRelation: (AllRelation) -> Unit) {
      ApiClient.instance.getDefaultService(MemberApi::class.java).getRelationAll(
         1,
         Router2.navigateUrl("/get/room_id") as? Int ?: 0,
         mCurrentMember?.id ?: "",
         mMemberId ?: ""
      ).enqueueCall(false) {
         setOnResponse { _, response ->
            response.body()?.let { onRelation(it) }
         }
      }
   }


   /**
    * 获取CP礼物信息，优先使用缓存
    */
   fun getCpGiftInfo(callback: (Gift?) -> Unit) {
      // 优先使用缓存数据
      mCpGift?.let {
         callback(it)
         return
      }

      // 网络请求获取礼物信息
      ApiClient.instance.getDefaultService(MemberApi::class.java).getGiftInfo(
         (ConfigManager.getModuleConfigPref().get() as AppConfiguration?)?.audio_tryst_triadic_config?.request_cp_gift_id ?: 921
      ).enqueueCall(false) {
         setOnResponse { _, response ->
            mCpGift = response.body()
            callback(mCpGift)
         }
         setOnError { _, _ ->
            callback(null)
         }
         setOnFailure { _, _ ->
            callback(null)
         }
      }
   }

   /**
    * Maps intimacy type codes to labels; unknown codes give an empty string.
    */
   private fun getIntimacyType(intimacyType: Int): String {
      return when (intimacyType) {
         1 -> "CP"
         2 -> "闺蜜"
         3 -> "铁铁"
         4 -> "知己"
         else -> ""
      }
   }

   /**
    * 获取与目标用户的玩伴关系
    */
   fun getPlaymateRelation(
      targetId: String,
      requestCallback: (success: Boolean, playmateRelation: MemberPlaymateRelation?) -> Unit
   ) {
      ApiClient.instance.getDefaultService(MemberApi::class.java).getChatRelation(targetId)
         .enqueueCall(false) {
            setOnResponse { _, response ->
               requestCallback(response.isSuccessful, response.body())
            }
            setOnError { _, _ ->
               requestCallback(false, null)
            }
            setOnFailure { _, _ ->
               requestCallback(false, null)
            }
         }
   }

   private fun getShowNickname(member: Member): String {
      // Appends the logged-out marker only when is_logout is true; null counts as not logged out.
      return "${member.nickname}${if (member.is_logout == true) "（已注销）" else ""}"
   }

   private fun gotoRalrirelFriendDetailPage() {
      mTargetMember?.let {
         if (it != null && it.id != null) {
            // Test mode selects the test host; both URLs carry the target id and the webview hides
            // its title bar.
            val url = if (Globals.AppContext.isTestMode())
               "https://h5-test.sample-app.example/webview/page/social/view/close_friend/index.html?target_id=${it.id}"
            else
               "https://h5.sample-app.example/webview/page/social/view/close_friend/index.html?target_id=${it.id}"
            Router2.build3("/webview").addParameter("url", url)
               .addParameter("show_title_bar", false)
               .execute()
         }
      }
   }

   private fun hideEmptyView() {
      mBinding?.linearLayout1?.visibility = View.GONE
   }

   /**
    * Inflation failures and a view of the wrong type both yield null; a ViewStub can only be
    * inflated once, so a second call returns null.
    */
   private fun <T : View> inflateFromViewStub(viewStub: ViewStub?): T? {
      return viewStub?.let {
         var view: T? = null
         try {
            view = viewStub.inflate() as? T
         } catch (e: Exception) {
         }
         view
      }
   }

   private fun initClickListeners() {
      mBinding?.let {
         it.imageView10?.setOnClickListener {
            NavManager.instance.popBackStack()
         }
      }
      mBinding?.imageView12?.setOnClickListener {
         openPopupMenu(it)
      }
   }


   /**
    * Logged-out members get a single status page and no tab strip.
    */
   private fun initMemberLogoutStatus() {
      mBinding?.recyclerView1?.visibility = View.GONE
      mBinding?.pager?.let { viewPager ->
         viewPager.adapter = SimplePagerAdapter(
            childFragmentManager,
            listOf(
               MemberLogoutStatusFragment()
            )
         )
      }
   }

   private fun initMoments() {
      // Guard so repeated calls (imageView3 click re-enters this method) do not rebuild tabs,
      // pager adapter and page listeners a second time.
      if (hasInitMoment) return
      hasInitMoment = true

      mBinding?.recyclerView1?.visibility = View.VISIBLE
      val momentFragment = Router2.build3("route://noclick/moment/moment_fragment")
         .addParameter("target_id", mMemberId)
         .addParameter("create_momentbtn_visible", false)
         .addParameter("member_detail_moment", true).execute() as? Fragment
      // Built and configured but not added to fragments, so it never appears as a pager page.
      val ralrirelFriendFragment =
         Router2.build3("route://moment/ralrirel_friend_fragment").addParameter("target_id", mMemberId)
            .addParameter("intimacy_num", mTargetMember?.intimacy_score).addParameter("target_member", mTargetMember)
            .addParameter("from",fromPage)
            .execute() as? Fragment
      var adapter: UikitListTabAdapter? = null
      val UIkitTabItems = arrayListOf<UikitTabItem>()
      // The list is shared with the pager adapter, so it is cleared before refilling; tab items
      // and fragments must stay in the same order so a tab index equals a pager index.
      fragments.clear()
      fragments.add(MemberOtherInfoCardFragment())
      UIkitTabItems.add(UikitTabItem().apply {
         name = "资料卡"
         tab_selected = true
      })
      // The moment tab exists only when the router returns a Fragment; otherwise the pager holds
      // just the info card and no second tab is shown.
      momentFragment?.let {
         fragments.add(it)
         UIkitTabItems.add(UikitTabItem().apply {
            name = "动态"
            tab_selected = false
         })
      }

      adapter = context?.let { UikitListTabAdapter(it, UIkitTabItems) }
      mBinding?.recyclerView1?.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
      mBinding?.recyclerView1?.adapter = adapter
      adapter?.onTabSelectedListener = { index: Int, item: UikitTabItem ->
         mBinding?.pager?.setCurrentItem(index)
      }
      mBinding?.pager?.let { viewPager ->
         viewPager.adapter = SimplePagerAdapter(
            childFragmentManager,
            fragments
         )
      }
      // Runs after the adapter is set so the index maps to a real page; with no moment fragment
      // there is only one page and a larger initTabIndex is clamped by ViewPager to the last page.
      mBinding?.pager?.setCurrentItem(initTabIndex, false)
      mBinding?.pager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
         override fun onPageScrolled(i: Int, v: Float, i1: Int) {
         }

         // Page 0 is the info card and always hides frameLayout6; other pages hide it when viewing
         // one's own profile, otherwise the intimacy score is refreshed.
         override fun onPageSelected(position: Int) {
            mPosition = position
            if (position == 0) {
               mBinding?.frameLayout6?.visibility = View.GONE
            } else {
               if (mTargetMember?.id == mCurrentMember?.id) {
                  mBinding?.frameLayout6?.visibility = View.GONE
               } else {

                  updateIntimacyScore()
               }

            }

            // Page 1 is the moment tab when present; it is tracked as an intimate wall click.
            if (position == 1) {
               ServiceLocator.getService(MomentTracker::class.java)?.track(TrackEvent("app_click").apply {
                  put("\$title", "personal_page")
                  put("\$element_content", "intimate_wall")
               })
            }
            (mBinding?.recyclerView1?.adapter as? UikitListTabAdapter)?.selectTab(position)
         }

         override fun onPageScrollStateChanged(i: Int) {
         }
      })
      // Intimacy score and the close-friend entry only apply when viewing another member; both ids
      // null also counts as the same member.
      if (mTargetMember?.id != mCurrentMember?.id) {
         updateIntimacyScore()
         mBinding?.linearLayout7?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
               gotoRalrirelFriendDetailPage()
            }

         })
         mBinding?.imageView3?.setOnClickListener { initMoments() }
      }
   }


   /**
    * Pages are supplied ready-made; with BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible
    * page reaches RESUMED.
    */
   class SimplePagerAdapter(fm: FragmentManager, val pages: List<Fragment>) : FragmentPagerAdapter(
      fm,
      BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
   ) {
      override fun getCount(): Int {
         return pages.size
      }

      override fun getItem(position: Int): Fragment {
         return pages[position]
      }

   }

   companion object


}
