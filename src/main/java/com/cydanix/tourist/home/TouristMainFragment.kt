/*
 * Runs the tourist home: TabPresenter.setupTabs calls back addTabs and updateTab to build the
 * bottom bar. Back presses raise one exit dialog, guarded by isShowingExitDialog. The launching
 * intent is posted to the main-thread handler as a PushIntentHandler. The internal helpers open
 * moment details, queue a friend-recommend dialog or open the feedback web page for the handlers
 * in this package.
 */
package com.cydanix.tourist.home

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.config6.ConfigManager
import app.coroutine2.Globals.AppContext
import app.live.cpgift.NavManager
import app.log4.Logger2
import app.permission2.PermissionManager
import app.router.Router2
import app.router.init
import app.ui.widget.IconConfigBuilder
import app.util.JsonUtils
import com.cydanix.databinding.FragmentTouristMainBinding
import com.cydanix.feature.common.bean.bean.FriendRecommendData
import com.cydanix.tourist.view.TouristUiKitBottomNavigationTab
import com.daltavia.base.common.utils.NetworkUtil
import com.daltavia.business.moment.bean.MomentCommentMsgBean
import com.daltavia.core.uikit.DialogController.DialogEnqueueManager
import com.daltavia.core.uikit.component.HintDialogFactory
import com.daltavia.core.uikit.containers.BaseImmersiveFragment
import com.daltavia.feature.moment.friend.ui.fragment.RecommendBeFriendCardListFragment
import session.UserSession
import java.net.URLEncoder
import tabs.TabPresenter
import tabs.TabView
import ui.tab.TabConfig

/**
 * The home screen of a tourist (route /tourist/home): the bottom tabs without a session. Tapping
 * a tab tracks the login prompt (TabSelectListener); a push that opened the app is handled by
 * PushIntentHandler once a session exists; back asks before leaving the app.
 */
class TouristMainFragment : BaseImmersiveFragment(), TabView {

    /**
     * Log tag; it is also read by the handlers in this package.
     */
    internal val TAG: String = TouristMainFragment::class.java.simpleName

    internal var binding: FragmentTouristMainBinding? = null

    /**
     * Created with the fragment; it calls back into addTabs and updateTab.
     */
    internal val presenter: TabPresenter = TabPresenter(this)

    /**
     * Runs on the main looper; onDestroy removes every pending callback so a queued push does not
     * run after destroy.
     */
    internal val mDelayHandler: Handler = Handler(Looper.getMainLooper())

    /** Set while the exit dialog shows, so back presses do not stack dialogs. */
    internal var isShowingExitDialog = false

    /**
     * Passed to setup as the tab selected at start.
     */
    private var curTabIndex = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // While binding is kept, tabs are set up and location is requested only once. onDestroy
        // nulls binding, so a new instance starts over.
        if (binding == null) {
            Logger2.info(TAG, "onCreateView ::${this}")
            binding = FragmentTouristMainBinding.inflate(inflater, container, false)
            presenter.setupTabs(requireContext())
            checkLocation()
        }
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setOnBackListener {
            // While the flag is set, back presses do nothing here.
            if (!isShowingExitDialog) {
                NavManager.show(HintDialogFactory.hintDialog(action = ExitDialogBuilder2(this)))
                isShowingExitDialog = true
            }
        }
        // Runs on every onViewCreated with the activity's current intent.
        pushIntent(activity?.intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        mDelayHandler.removeCallbacksAndMessages(null)
        binding = null
    }

    /**
     * Handles the push that opened the app: selects its tab and routes it.
     */
    fun pushIntent(intent: android.content.Intent?) {
        // Posting defers the handling until the current main-thread work is done, so the view set
        // up in this pass exists when it runs.
        mDelayHandler.post(PushIntentHandler(intent, this))
    }

    private fun checkLocation() {
        val context = context ?: return
        // Asks for fine and coarse location together; both outcomes go to handlers that hold this
        // fragment.
        PermissionManager.instance.requestPermissions(
            context,
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        ) {
            grantedCallback(PermissionGrantedHandler(this@TouristMainFragment))
            deniedCallback(PermissionDeniedHandler(this@TouristMainFragment))
        }
    }

    override fun addTabs(tabs: List<TabConfig>) {
        // Without a binding, no tabs are added.
        val tabView = binding?.bottomNavigationBar ?: return
        tabs.forEach { tab ->
            tabView.addItem(TouristUiKitBottomNavigationTab(requireContext()).apply {
                setTabInActiveStyle(IconConfigBuilder()
                    .setText(tab.name ?: "")
                    .setTextColor(tab.textColor)
                    .setIconRes(tab.icon)
                    .setIconUrl(tab.iconUrl ?: "")
                    .setSize(tab.textSize)
                )
                // The active style adds the selected text colour, the selected icon and an SVGA
                // click animation on top of what the inactive style has.
                setTabActiveStyle(IconConfigBuilder()
                    .setText(tab.name ?: "")
                    .setTextColor(tab.textColorSelected)
                    .setIconRes(tab.iconSelected)
                    .setIconUrl(tab.iconSelectedUrl ?: "")
                    .setSize(tab.textSize)
                    .setSvg(tab.clickSvgaUrl ?: "")
                )
                setFragmentClass(tab.fragmentClass)
                setTag(tab.tag)
                setJustPlaceHolder(tab.justPlaceHolder)
            })
        }
        // Called after every tab has been added, placing tab fragments in the tab_content
        // container and selecting curTabIndex.
        tabView.setup(childFragmentManager, com.fennevik.R.id.tab_content, curTabIndex)
        tabView.setOnTabSelectListener(TabSelectListener())
    }

    override fun updateTab(tabPosition: Int, data: TabConfig) {
        val tab = binding?.bottomNavigationBar?.getTabAt(tabPosition) ?: return
        // The badge value is shown only when showBadge is set; otherwise the badge is hidden.
        if (data.showBadge) tab.showBadge(data.badge) else tab.hideBadge()
    }

    internal fun friendCommentParseAndGotoMomentDetail(id: String?) {
        Logger2.info(TAG, "pushIntent :: id$id")
        // The parameter holds JSON of a MomentCommentMsgBean; if parsing gives null, nothing is
        // opened.
        val commentBean = JsonUtils.fromJson(id, MomentCommentMsgBean::class.java) ?: return
        Router2.build("/member/member_detail")
            .init("id", commentBean.moment_id)
            .init("comment_id", commentBean.comment_id)
            .execute()
    }

    /**
     * The payload is "momentId,commentId", or a moment id alone.
     */
    internal fun parseAndGotoMomentDetail(momentAndComment: String?) {
        Logger2.info(TAG, "pushIntent :: id$momentAndComment")
        // "12,34" gives moment "12" and comment "34", and "12" gives moment "12" with comment "".
        // A null input gives an empty list, so momentId is null and commentId is "".
        val parts = momentAndComment?.split(",").orEmpty()
        val momentId = parts.firstOrNull() ?: momentAndComment
        val commentId = parts.getOrNull(1) ?: ""
        Router2.build("/member/member_detail")
            .init("id", momentId)
            .init("comment_id", commentId)
            .execute()
    }

    internal fun receiveOtherRecommendSomeone(data: FriendRecommendData?) {
        // Does nothing unless the recommend popup switch is exactly true.
        if (ConfigManager.getModuleConfigPref().get()?.recommend_function?.c_popup != true) return
        var targetMember = data?.target
        var recommendMember = data?.recommender
        // When the current member is the recommended one, the roles swap: for target A and
        // recommender B, with A logged in, the card shows B as the target and A as the
        // recommender.
        if (UserSession.getCurrentMember().id == targetMember?.id) {
            targetMember = data?.recommender
            recommendMember = data?.target
        }
        // Queued through DialogEnqueueManager rather than shown at once.
        DialogEnqueueManager.addQueue(RecommendBeFriendCardListFragment(1, Bundle().apply {
            putSerializable("member", data?.member)
            putSerializable("target_user", targetMember)
            putSerializable("recommend_user", recommendMember)
            putSerializable("common_friends", data?.common_friend)
        }))
    }

    /**
     * Opens the feedback page when the feedback entry is switched on.
     */
    internal fun skipToResponsePage() {
        val configuration = ConfigManager.getModuleConfigPref().get()
        // Anything but an explicit true switch leaves the page closed.
        if (configuration?.tt_ab_switch?.ab_feed_back_switch?.is_switch_on_android != true) return
        val member = UserSession.getCurrentMember()
        val context = context ?: return
        // A lookup failure or a null versionName gives "".
        val clientVersion = runCatching {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName
        }.getOrNull() ?: ""
        // The test environment picks the test product path.
        val url = "https://support.qq.com/product/${if (AppContext.isTestEnv()) "TEST_PRODUCT_ID" else "PRODUCT_ID"}"
        // Each value is form-encoded so that commas, spaces and "&" inside names or device strings
        // do not break the field list.
        val postData = "nickname=${formEncode(member.nickname)}&avatar=${formEncode(member.avatar)}" +
            "&openid=${formEncode(member.id)}" +
            "&clientInfo=${formEncode("${Build.BRAND} / ${Build.MODEL}")}&clientVersion=${formEncode(clientVersion)}&os=Android" +
            "&osVersion=${formEncode("Android ${Build.VERSION.RELEASE}")}&netType=${formEncode(NetworkUtil.getNetworkType(context))}"
        Router2.build("/webview")
            .init("url", url)
            .init("post_data", postData)
            .init("show_title", false)
            .execute()
    }

    /**
     * Calls toString first, so a null value is sent as the text "null".
     */
    private fun formEncode(value: Any?): String = URLEncoder.encode(value.toString(), "UTF-8")
}
