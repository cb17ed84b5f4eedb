/*
 * Hosts a MemberMomentFragment that lists moments either for one member or for one theme, chosen
 * by momentType, and can also let the user pick one moment. Routed fields are filled through
 * Router.inject in onCreate and then pushed into the fragment before it is shown. Results go back
 * through setResult: a picked moment as moment_data, or in theme mode up to three moments as
 * moment_list from finish. EventBus registration spans onCreate to onDestroy and delivers moment
 * refreshes and notification events, while onResume and onPause bracket page tracking and
 * stay-duration timing.
 */
package com.daltavia.business.moment.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.daltavia.business.moment.R
import com.daltavia.business.moment.ui.fragment.BaseMomentFragment
import com.daltavia.business.moment.ui.fragment.MemberMomentFragment
import com.daltavia.feature.moment.common.bean.Moment
import com.daltavia.feature.moment.common.bean.MomentTheme

import app.base2.EventBus
import app.generated.AppLogger
import app.moment.event.MomentActionEvent
import app.notification.BaseNotificationEvent as AppBusMessage
import app.param.ParamType
import app.services.ServiceLocator as ServiceManager
import com.daltavia.base.common.ui.ActivityUtil
import framework.core.common.service.tracker.page.PageTracker
import framework.core.ui.component.common.back.handler.BackHandler
import router.Router
import shared.core.feature.analytics.event.StayDurationEvent as ScreenStayEvent
import shared.core.feature.analytics.event.common.BackClickEvent as BackPressedEvent
import shared.core.feature.analytics.event.common.PageEnterEvent as PageNameEvent
import shared.core.track.api.Logger2

import java.util.ArrayList

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MemberMomentActivity : FragmentActivity() {
    private val TAG = MemberMomentActivity::class.java.simpleName
    var memberId: String? = null
    var deleteCommentFromPage: String? = null
    /**
     * Defaults to member mode; the injection class overwrites it only when a moment_type parameter
     * is present.
     */
    var momentType: Int = MemberMomentFragment.getMemberMomentType()
    private var fragment: MemberMomentFragment = MemberMomentFragment()

    var selectMoment: String? = null //是否选择动态跳转

    /**
     * Only the createNomalMoment action reloads the fragment's data; any other action is ignored.
     */
    @Subscribe
    fun createMomentRefresh(event: MomentActionEvent) {
        when(event.action) {
            "createNomalMoment" -> fragment.refreshData()

        }
    }

    /**
     * In theme mode every close path returns a preview of at most three moments. For example, with
     * five loaded moments tempList holds indices 0 to 2, while a list of two moments is passed
     * through unchanged. Member mode sets no result here.
     */
    override fun finish() {
        if (momentType == MemberMomentFragment.getThemeMomentType()) {
            var momentList = fragment.getMomentList2()
            if (momentList.size > 3) {
                val tempList = ArrayList<Moment>()
                for (i in 0 until 3) {
                    tempList.add(momentList[i])
                }
                momentList = tempList
            }
            val intent = Intent()
            intent.putExtra("moment_list", momentList)
            setResult(Activity.RESULT_OK, intent)
        }
        super.finish()
    }

    /**
     * Begun in onResume, then ended and tracked in onPause, so each visible interval is reported
     * as a separate stay duration.
     */
    private val browseEvent = ScreenStayEvent("screen_stay_duration", "duration")

    /**
     * BackHandler gets the first chance at the press; when it returns true the press is consumed
     * and neither finish nor back tracking happens.
     */
    override fun onBackPressed() {
        if (BackHandler.handle(this)) {
            return
        }
        finish()
        Logger2.track(BackPressedEvent())
    }

    var momentTheme: MomentTheme? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before the fragment setup below, which reads memberId, deleteCommentFromPage,
        // momentTheme, momentType and selectMoment as assigned by the injection class.
        Router.inject(this)
        setContentView(R.layout.moment_activity_member_moment)
        // After a configuration change the FragmentManager already holds a restored fragment;
        // reusing it and skipping the add below keeps a single fragment in the container.
        val restoredFragment = supportFragmentManager.findFragmentById(R.id.fragmentLayout) as? MemberMomentFragment
        if (restoredFragment != null) {
            fragment = restoredFragment
        }
        // These setters run for both fresh and restored fragments, so the current parameters reach
        // the instance that is actually displayed.
        fragment.setTargetId(memberId)
        fragment.setDeleteCommentFromPage(deleteCommentFromPage)
        fragment.setMomentThemeId(momentTheme?.id)
        fragment.setMomentType(momentType)
        // A picked moment is returned as moment_data. finish then runs, and in theme mode it calls
        // setResult again with moment_list.
        fragment.setonSelectMomentListener(object : BaseMomentFragment.OnSelectMomentListener {
            override fun onSelectMoment(moment: Moment, position: Int) {
                setResult(Activity.RESULT_OK, Intent().putExtra("moment_data", moment))
                finish()
            }
        })
        EventBus.register(this)
        if (restoredFragment == null) {
            val mFragmentTransaction = supportFragmentManager.beginTransaction()
            mFragmentTransaction.add(R.id.fragmentLayout, fragment)
            mFragmentTransaction.commit()
        }
        // Theme mode uses the theme title and falls back to a fixed label when momentTheme or its
        // title is null or empty; member mode always uses its own fixed label.
        val title: String = if (momentType == MemberMomentFragment.getThemeMomentType()) {
            if (TextUtils.isEmpty(momentTheme?.title)) "主题动态" else momentTheme?.title ?: ""
        } else "个人动态"
        val titleView = findViewById<TextView>(R.id.member_moment_title)
        titleView.text = title
        findViewById<ImageView>(R.id.member_moment_back_btn).setOnClickListener {
            finish()
            Logger2.track(BackPressedEvent())
        }
        // Select mode overrides whichever title was set above.
        if ("select_moment" == selectMoment){ //跳转到选择动态
            fragment.setSelectMoment(true)
            val titleView = findViewById<TextView>(R.id.member_moment_title)
            titleView.text = "选择动态"
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.unregister(this)
    }

    override fun onPause() {
        super.onPause()
        // The service lookup can return null, in which case page tracking is skipped but the
        // duration event is still ended and tracked.
        ServiceManager.getService(PageTracker::class.java)?.onPagePause(this)
        browseEvent.end()
        Logger2.track(browseEvent)
    }

    override fun onResume() {
        super.onResume()
        ServiceManager.getService(PageTracker::class.java)?.onPageResume(this)
        // The page-enter name follows the mode chosen by momentType.
        if (momentType == MemberMomentFragment.getThemeMomentType()) {
            Logger2.track(PageNameEvent("主题动态页"))
        } else {
            Logger2.track(PageNameEvent("我的个人动态"))
        }
        browseEvent.begin()
    }

    /**
     * Holds the view returned by the notification route, which is handed back as notification_view
     * on the next event.
     */
    private var topNotificationQueueView: View? = null

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveAppBusMessage(busEvent: AppBusMessage?) {
        AppLogger.logger
            .i(
                TAG,
                "receiveAppBusMessage :: baseNotificationEvent = $busEvent, notificationView = $topNotificationQueueView, baseLayout = ${findViewById<RelativeLayout>(R.id.baseLayout)}"
            )
        // Without an event or the baseLayout container there is nowhere to show a notification, so
        // the event is dropped.
        if (busEvent == null || null == findViewById<RelativeLayout>(R.id.baseLayout)) {
            AppLogger.logger
                .e(TAG, "receiveAppBusMessage :: baseNotificationEvent or baseLayout is null")
            return
        }
        // Events that arrive while the activity is not alive are logged and skipped.
        if (ActivityUtil.isAlive(this)) {
            AppLogger.logger.d(TAG, "receiveAppBusMessage :: transfer event handle to Router")
            // The route result replaces the stored view; a result that is not a View sets it to
            // null.
            topNotificationQueueView = Router.build("/notification/handle").apply {
                addParam("event", busEvent, ParamType.SERIALIZABLE)
                addParam(
                    "context",
                    this@MemberMomentActivity,
                    ParamType.SERIALIZABLE
                )
                addParam(
                    "notification_view",
                    topNotificationQueueView,
                    ParamType.SERIALIZABLE
                )
                addParam(
                    "view_group",
                    findViewById<RelativeLayout>(R.id.baseLayout),
                    ParamType.SERIALIZABLE
                )
            }.navigate() as? View
        } else {
            AppLogger.logger
                .e(TAG, "receiveAppBusMessage :: activity not exist, skipped handle")
        }
    }
}
