/*
 * Shows one recommended topic as a card, with a background image, name, optional label and a
 * join-count line. bindData fills these views from a RecommendEntity and formats the count through
 * showCount. It also installs a click handler that opens the entity's href on the "/webview" route
 * and then tracks a click event. Each bindData call replaces the click listener, so a reused card
 * always opens the latest entity's link.
 */
package com.daltavia.business.moment.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.AttrRes
import com.daltavia.business.moment.R
import com.daltavia.core.uikit.view.stateview.StateTextView
import com.daltavia.feature.moment.common.bean.RecommendEntity
import lib.shared.media.image.load.ImageLoader
import lib.shared.base.log.Logger2
import lib.shared.base.log.event.ClickEvent
import lib.shared.core.route.RouteBuilder
import lib.shared.core.route.FragmentTrackHelper2
import java.math.RoundingMode
import java.text.DecimalFormat

/**
 * 话题卡片控件
 */
class MomentTopicCardView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, @AttrRes defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {

    private val TAG: String = MomentTopicCardView::class.java.name

    private val topicBg: ImageView
    private val topicName: StateTextView
    private val topicType: StateTextView
    private val topicJoinCount: TextView

    init {
        inflate(context, R.layout.moment_topic_card, this)
        topicBg = findViewById(R.id.topic_bg)
        topicName = findViewById(R.id.topic_name)
        topicType = findViewById(R.id.topic_type)
        topicJoinCount = findViewById(R.id.topic_join_count)
    }

    /**
     * TextView显示参与数量
     */
    private fun showCount(count: String?) {
        // The pattern accepts only plain, optionally negative integers or decimals. Null, empty,
        // grouped ("1,200") or exponent forms fall through to "0人参加" and an error log.
        if (count != null && "-?\\d+(\\.\\d+)?".toRegex().matches(count)) {
            val num = count.toDouble()
            // Counts of 10000 and up are shown in units of ten thousand with one decimal, so
            // "12345" becomes "1.2万人参加". Smaller values are shown whole and rounded HALF_UP, so
            // "9999.5" prints as "10,000人参加" because the threshold is checked before rounding.
            if (num >= 10000) {
                val df = DecimalFormat("#,##0.0")
                df.roundingMode = RoundingMode.HALF_UP
                topicJoinCount.text = "${df.format(num / 10000)}万人参加"
            } else {
                val df = DecimalFormat("#,##0")
                df.roundingMode = RoundingMode.HALF_UP
                topicJoinCount.text = "${df.format(num)}人参加"
            }
        } else {
            topicJoinCount.text = "0人参加"
            Logger2.logger.e(TAG, "showCount :: $count 为空或不是数字 ")
        }
    }

    /**
     * 绑定推荐话题数据
     */
    fun bindData(recommendIds: RecommendEntity?) {
        Logger2.logger.i(TAG, "setData:: $recommendIds")

        ImageLoader.displayImage(topicBg, recommendIds?.img, R.drawable.moment_topic_bg)

        // A null entity or a null or empty label hides the tag view. The else branch makes it
        // visible again, which matters when the card is rebound.
        if (recommendIds?.label.isNullOrEmpty()) {
            topicType.visibility = View.GONE
        } else {
            topicType.visibility = View.VISIBLE
            topicType.text = recommendIds?.label
        }

        topicName.text = recommendIds?.name

        // A null entity passes null here, which shows the "0人参加" fallback.
        showCount(recommendIds?.join_count)

        setOnClickListener {
            val route: RouteBuilder = FragmentTrackHelper2.build("/webview")
            route.withParam("appbar_type", 1)
            route.withParam("page_url", recommendIds?.href)
            route.navigate()

            Logger2.track(ClickEvent("动态推荐", "话题卡片"))
        }
    }
}
