package com.daltavia.business.moment.ui.activity

import android.os.Bundle
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.daltavia.business.moment.R
import com.daltavia.business.moment.ui.fragment.LikedMomentFragment
import shared.core.feature.analytics.event.StayDurationEvent
import shared.core.feature.analytics.event.common.BackClickEvent
import shared.core.feature.analytics.event.common.PageEnterEvent
import shared.core.feature.analytics.event.recom.RecomBrowseEvent
import shared.core.track.api.Logger2

/**
 * Screen hosting a single LikedMomentFragment; records stay duration and recommendation browse
 * time per visible period.
 */
class MomentFriendActivity : FragmentActivity() {

    /**
     * Public and unused within this class.
     */
    val TAG: String = MomentFriendActivity::class.java.simpleName

    private var fragment: LikedMomentFragment = LikedMomentFragment()

    /**
     * 神策埋点，停留时长
     */
    private val browseEvent = StayDurationEvent("screen_stay_duration", "duration")

    private val browseRecomEvent = RecomBrowseEvent()

    public override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.moment_activity_friend)

        // The fragment is added only on first creation; after recreation the fragment manager restores it.
        if (bundle == null) {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.add(R.id.fragmentLayout, fragment)
            transaction.commit()
        }

        findViewById<ImageView>(R.id.moment_friend_back_btn).setOnClickListener {
            finish()
            Logger2.track(BackClickEvent())
        }
    }

    override fun onPause() {
        super.onPause()
        // Each onResume to onPause span is reported as its own stay-duration and browse event, so
        // begin and end must stay paired across these two callbacks.
        browseEvent.end()
        Logger2.track(browseEvent)
        // 推荐位浏览时长
        browseRecomEvent.stopBrowse()
        // Action, module and page are set again on every pause before reporting, so each report
        // carries the same labels.
        browseRecomEvent.setAction("browse")
        browseRecomEvent.setModule("moment")
        browseRecomEvent.setPage("blog_friend")
        Logger2.trackRecommend(browseRecomEvent)
    }

    override fun onResume() {
        super.onResume()
        Logger2.track(PageEnterEvent("动态好友"))
        browseEvent.begin()
        browseRecomEvent.startBrowse()
    }
}
