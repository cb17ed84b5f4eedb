package com.cydanix.feature.appwidget.appwidget_api.providers

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.RemoteViews
import app.api.friend.MomentApi
import app.net.request.ResponseCallback
import app.network.ApiClient
import com.fennevik.R
import com.cydanix.feature.appwidget.appwidget_api.WidgetModule
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import com.daltavia.feature.moment.common.bean.Moment
import com.daltavia.feature.moment.common.bean.RecommendMoment
import com.daltavia.security.utils.Logger as LogUtil
import retrofit2.Call as ApiCall

/**
 * The close-friend moments widget: on each update (the system's, or the app's /widget/update
 * broadcast) it reads the close friends' latest moments from the moment API (category
 * "close_friend", the first page) and draws one per row of [layoutId], the author's nickname and
 * the moment's text; rows without a moment are hidden. A tap opens the app.
 */
abstract class CloseFriendProvider(
    private val layoutId: Int,
    /** Each row's nickname and text views. */
    private val rows: List<Pair<Int, Int>>
) : AppWidgetProvider() {

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        // Only this provider's widgets: a host may hand another provider's update to each provider.
        val own = appWidgetManager.getAppWidgetIds(ComponentName(context, javaClass)).toSet()
        val ids = appWidgetIds.filter { it in own }.toIntArray()
        if (ids.isEmpty()) return
        val pending: BroadcastReceiver.PendingResult? = goAsync()
        ApiClient.getDefaultService(MomentApi::class.java).listMoments("close_friend", "0", "0", 1)
            .enqueue(object : ResponseCallback<RecommendMoment>() {
                override fun onSuccess(call: ApiCall<ResponseBaseBean<RecommendMoment>>, data: RecommendMoment?) {
                    appWidgetManager.updateAppWidget(ids, draw(context, data?.moment_list.orEmpty()))
                    pending?.finish()
                }

                override fun onError(call: ApiCall<ResponseBaseBean<RecommendMoment>>, error: ApiResult?) {
                    LogUtil.debug(WidgetModule.TAG, "close friend moments :: ${error?.code} ${error?.error}")
                    pending?.finish()
                }

                override fun onFail(call: ApiCall<ResponseBaseBean<RecommendMoment>>, throwable: Throwable) {
                    LogUtil.debug(WidgetModule.TAG, "close friend moments :: $throwable")
                    pending?.finish()
                }
            })
    }

    private fun draw(context: Context, moments: List<Moment>): RemoteViews {
        val views = RemoteViews(context.packageName, layoutId)
        rows.forEachIndexed { row, (nickname, content) ->
            val moment = moments.getOrNull(row)
            val visibility = if (moment == null) View.GONE else View.VISIBLE
            views.setViewVisibility(nickname, visibility)
            views.setViewVisibility(content, visibility)
            views.setTextViewText(nickname, moment?.member?.nickname.orEmpty())
            views.setTextViewText(content, moment?.content.orEmpty())
        }
        val open = WidgetModule.getConfig().pendingActivityClass?.let { Intent(context, it) }
            ?: context.packageManager.getLaunchIntentForPackage(context.packageName)
        if (open != null) {
            views.setOnClickPendingIntent(
                R.id.widgetRoot,
                PendingIntent.getActivity(context, layoutId, open, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
            )
        }
        return views
    }
}
