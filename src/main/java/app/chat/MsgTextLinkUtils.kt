/*
 * Renders message text as HTML in a TextView and turns its links into clickable spans that open
 * in-app screens, web views or deep links. setTextViewHtml runs the content through toHtml and
 * Html.fromHtml, then replaces each URLSpan with a ChatLinkSpan (via makeLinkClickable) or, for
 * hint text, a UrlLinkSpan (via replaceSpanWithClickable); the new span keeps the old span's range
 * and flags. A ChatLinkSpan tap is tested in turn against fixed paths, web URLs and the custom
 * scheme, whose path navigatorCydaNixProtocol switches on, and anything else goes to
 * DeepLinkRouter. appendHintLink adds a separate "去看看" span, and its tap goes through
 * handleHintClick, which opens a web page only while the activity is running. All three span
 * classes pass 1000 to ThrottledClickSpan.
 */
package app.chat

import android.content.Context
import android.net.Uri
import android.text.Html
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.cydanix.ChannelConfigProvider
import com.cydanix.core.common.data.live.LiveParamsBean
import com.cydanix.feature.config.bean.AppConfiguration
import com.cydanix.msg.msg_api.conversation.adapter.ThrottledClickSpan
import com.cydanix.msg.msg_common.msg.bean.HintExtra
import app.config6.ConfigManager
import app.core4.DeepLinkRouter as CoreNavigator
import app.deeplink.DeepLinkRouter
import app.log4.Logger2 as Logger
import app.moment.tracking.MomentTracker
import msgapi.ColorRes
import app.liveroom.ids.MsgApiModule2 as MsgApiModule
import app.permission2.PermissionManager
import router.Router
import app.services.ServiceLocator
import session.UserSession
import app.text.isNullish
import app.coroutine2.Globals.ToastUtils
import app.tracking3.TrackEvent as AnalyticsEvent

/**
 * 文本消息链接解析工具类
 */
object MsgTextLinkUtils {

    /**
     * Log tag shared by every logger call in this object.
     */
    private const val TAG = "MsgTextLinkUtils"

    /**
     * 可点击span
     */
    private class ChatLinkSpan(private val span: URLSpan?, private val context: Context?) :
        ThrottledClickSpan(1000) {
        /**
         * Called when the span is drawn: it sets the link color from context and turns on
         * underlining.
         */
        override fun applyDrawState(paint: TextPaint?) {
            paint?.color = ContextCompat.getColor(context!!, ColorRes.linkColor)
            paint?.isUnderlineText = true
        }

        /**
         * The order of checks matters: exact paths first, then the conversation prefix, then
         * http(s), then the custom scheme, and DeepLinkRouter last. A null or nullish url does
         * nothing.
         */
        override fun onSpanClick(view: View?) {
            val url = span?.url
            MsgApiModule.logger.i(
                TAG,
                "makeLinkClickable :: onNoDoubleClick :: url = $url"
            )
            if (!isNullish(url)) {
                // These are exact string matches, so "/members/me?x=1" skips this branch and, not
                // being a web or scheme URL, reaches DeepLinkRouter.handleJumpPath.
                if ("/members/me" == url) {
                    Router.build("/member/edit").execute()
                } else if ("/md/open" == url) {
                    // With a null context this branch does nothing at all.
                    context?.let {
                        // Asks for microphone and camera together. The preview opens only from the
                        // granted callback, and a denial only shows a toast.
                        PermissionManager.instance.requestPermission(
                            it,
                            arrayOf(android.Manifest.permission.RECORD_AUDIO,
                            android.Manifest.permission.CAMERA)
                        ) {
                            grantedCallback {
                                Router.build("/live/video_preview").execute()
                            }
                            deniedCallback {
                                ToastUtils.showToast("请开启相机或麦克风权限")
                            }
                        }
                    }
                } else if ("/member/my_wallet" == url) {
                    // The wallet opens only when the channel wallet switch is false or missing.
                    // When it is true the tap does nothing.
                    val isPlus = ChannelConfigProvider.getChannelSetting()?.wallet?.switch ?: false
                    if (!isPlus) {
                        Router.build("/member/my_wallet")
                            .addParameter("member_id", UserSession.getMemberId())
                            .execute()
                    }
                } else if (url != null && url.startsWith("/msg/conversation_detail")) {
                    // 跳转到会话界面，参数：conversation_id
                    // 解析url参数
                    val uri = Uri.parse(url)
                    // Uri.parse accepts a relative path. Example:
                    // "/msg/conversation_detail?conversation_id=42" gives "42", which is routed
                    // below with conversation_sync=true.
                    val conversationId = uri.getQueryParameter("conversation_id")
                    Logger.info(TAG, "解析参数conversationId=$conversationId")
                    // 校验conversationId
                    if (conversationId.isNullOrEmpty()) {
                        // A missing or empty id stops here, and no route is built.
                        ToastUtils.showToast("会话id为空")
                        return
                    }
                    // 跳转到会话界面
                    Router.build("/msg/conversation_detail")
                        .addParameter("conversation_id", conversationId)
                        .addParameter("conversation_sync", true)
                        .execute()
                } else if (url?.trim()?.startsWith("http://") == true ||
                    url?.trim()?.startsWith("https://") == true
                ) {
                    // The check trims whitespace, but the untrimmed url is what gets passed as the
                    // webview parameter.
                    Router.build("/webview").addParameter("url", url).execute()
                } else if (url != null && url.startsWith("cydanix://")) {
                    // Only URLs starting with the custom scheme prefix reach the path switch
                    // below.
                    navigatorCydaNixProtocol(url)
                } else {
                    // This catches everything not matched above, such as relative paths with query
                    // strings.
                    DeepLinkRouter.handleJumpPath(url)
                }
            }
        }
    }

    /**
     * 提示文案
     */
    private class HintLinkSpan(private val extra: HintExtra?, private val context: Context?) :
        ThrottledClickSpan(1000) {
        /**
         * Without a context the color is left unchanged, but underlining is still applied.
         */
        override fun applyDrawState(paint: TextPaint?) {
            context?.let { paint?.color = ContextCompat.getColor(it, ColorRes.linkColor) }
            paint?.isUnderlineText = true
        }

        override fun onSpanClick(view: View?) {
            // This is the same handling that handleHintClick gives to any other caller.
            handleHintClick(extra)
        }
    }

    /**
     * 普通链接
     */
    private class UrlLinkSpan(private val span: URLSpan?, private val context: Context?) :
        ThrottledClickSpan(1000) {
        override fun applyDrawState(paint: TextPaint?) {
            // With a null context this returns before assigning, so the paint keeps its current
            // color. This span never sets underlining.
            paint?.color =
                context?.let { ContextCompat.getColor(it, ColorRes.linkColor) } ?: return
        }

        override fun onSpanClick(view: View?) {
            // Routes through the core4 DeepLinkRouter (aliased CoreNavigator) with the raw url,
            // and none of ChatLinkSpan's path checks run.
            CoreNavigator.route(span?.url)
        }
    }

    /**
     * 解析自定义协议路径
     */
    private fun navigatorCydaNixProtocol(url: String?) {
        // Branches are chosen by the URI path alone, so the scheme and authority don't affect the
        // choice. Each branch reads its own query parameters.
        val uri = Uri.parse(url)
        MsgApiModule.logger.i(TAG, "navigatorCydaNixProtocol :: path = ${uri.path}")
        when (uri.path) {
            "/confession/card/detail" -> {
                // A missing bene_id is passed on as a null target.
                val beneId = uri.getQueryParameter("bene_id")
                Router.build("/dranolor/league/goto_confession_detail")
                    .addParameter("target", beneId)
                    .execute()
            }

            "/space/cp/main" -> {
                val member = UserSession.getSession().getMember()
                // The no-CP check runs before the minor-mode check, so a user with neither
                // condition met sees only the no-CP toast.
                if (member.cp?.member == null) {
                    ToastUtils.showToast("您还没有CP")
                    return
                }
                if (member.is_young == true) {
                    ToastUtils.showToast("未成年人模式下，该功能禁用")
                    return
                }
                Router.build("/space/cp/main")
                    .addParameter(
                        "member_id",
                        member.id
                    )
                    .addParameter(
                        "target_id",
                        member.cp?.member?.id
                    )
                    .execute()
            }

            "/member/info" -> {
                val id = uri.getQueryParameter("id")
                Router.build("/member/info")
                    .addParameter("id", id)
                    .execute()
            }

            "/msg/cp_recover_dialog" -> {
                // Seconds since the epoch. Example: deadline_s=1000 when now=1001 shows the expiry
                // toast. A missing or non-numeric deadline skips the check entirely.
                val deadlineS = uri.getQueryParameter("deadline_s")?.toLongOrNull()
                if (deadlineS != null) {
                    val now = System.currentTimeMillis() / 1000
                    if (deadlineS < now) {
                        ToastUtils.showToast("链接已过期")
                        return
                    }
                }

                val targetId = uri.getQueryParameter("target_id")
                Router.build("/msg/cp_recover_dialog")
                    .addParameter("target_id", targetId)
                    .execute()
                return
            }

            "/league/assistant" -> {
                // A missing config, or a missing switch, counts as enabled.
                val appConfig = ConfigManager.getModuleConfigPref().get() as AppConfiguration?
                val enable = appConfig?.tt_ab_switch?.league_assistant_switch ?: true

                if (!enable) {
                    ToastUtils.showToast("小助手暂未开放")
                    return
                }
                // A non-numeric row_id becomes a null parameter, not an error.
                val rowId = uri.getQueryParameter("row_id")
                Router.build("/friend/live/league_assistant_review")
                    .addParameter("row_id", rowId?.toIntOrNull())
                    .execute()
            }

            "/video_live/play_room" -> {
                // This branch reads the camelCase key "roomId". A non-numeric value leaves room_id
                // null, and the join route is still built.
                val roomId = uri.getQueryParameter("roomId")?.toIntOrNull()
                Router.build("/live/join")
                    .addParameter("live_params", LiveParamsBean().apply {
                        room_id = roomId
                        n_type = 1
                        come_from = "cp_invite"
                        enter_type = "cp_invite"
                    })
                    .execute()
                // 进房埋点：系统消息CP邀请场景
                ServiceLocator.getService(MomentTracker::class.java)?.track(
                    AnalyticsEvent("mutual_click_template").apply {
                        // The event is sent after routing, with mutual_click_is_success always
                        // true. If the tracker service can't be found, nothing is tracked.
                        put("\$title", "msg_detail_system")
                        put("\$element_content", "cp_invite")
                        put("mutual_click_is_success", true)
                        put("mutual_object_id", "")
                        if (roomId != null) {
                            // attachment_id is included only when the room id parsed as an Int.
                            put("attachment_id", roomId)
                        }
                    }
                )
            }

            "/chat/integral/show_rule" -> {
                Router.build("/chat/integral/show_rule").execute()
            }

            else -> {
                // Unknown paths pass the whole url, not just its path, to the fallback router.
                DeepLinkRouter.handleJumpPath(url)
            }
        }
    }

    /**
     * 解析链接
     */
    fun setTextViewHtml(context: Context?, view: TextView?, content: String?, isHint: Boolean) {
        // Any exception is printed, and the view's text is left as it was.
        try {
            MsgApiModule.logger.i(
                TAG,
                "setTextViewHTML ::htmlStr：：$content, html = $content, isHint = $isHint"
            )
            val html = toHtml(content)
            val spanned = Html.fromHtml(html)
            val strBuilder = SpannableStringBuilder(spanned)
            // The array is taken before the loop, so removing and adding spans during the loop
            // doesn't affect the iteration.
            val urls: Array<URLSpan> =
                strBuilder.getSpans(0, spanned.length, URLSpan::class.java)
            // Clears any click listener on the view before the link spans are installed.
            view?.setOnClickListener(null)
            for (span in urls) {
                MsgApiModule.logger.i(
                    TAG,
                    "setTextViewHTML :: span url = ${span?.url}"
                )
                // Hint text gets UrlLinkSpan, which routes through CoreNavigator. Other text gets
                // ChatLinkSpan, which does the path dispatch.
                if (isHint) {
                    replaceSpanWithClickable(context, strBuilder, span)
                } else {
                    makeLinkClickable(context, strBuilder, span)
                }
            }
            view?.text = strBuilder
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 在首个'http'前插入一个' '（文本为空、不含'http'或以'http'开头时不处理）
     */
    private fun toHtml(content: String?): String? {
        // Null or empty content is returned unchanged.
        if (TextUtils.isEmpty(content)) {
            return content
        }
        val start = content?.indexOf("http")
        if (start != -1 && start != 0) {
            val prefix = content?.substring(0, start ?: 0)
            val suffix = content?.substring(start ?: 0)
            return prefix + " " + suffix
        }
        return content
    }

    /**
     * 可点击替换url span
     *
     * @param context     上下文
     * @param strBuilder  文本消息
     * @param span        url span
     */
    fun makeLinkClickable(
        context: Context?,
        strBuilder: SpannableStringBuilder,
        span: URLSpan?
    ) {
        try {
            MsgApiModule.logger.i(
                TAG,
                "makeLinkClickable :: str:: $strBuilder span url = ${span?.url}"
            )
            // These return -1 for a span that isn't attached. In that case setSpan is skipped, but
            // removeSpan still runs.
            val start = strBuilder.getSpanStart(span)
            val end = strBuilder.getSpanEnd(span)
            val flags = strBuilder.getSpanFlags(span)

            val clickable = ChatLinkSpan(span, context)
            strBuilder.run {
                if (start >= 0 && end >= 0) {
                    if (start <= end) {
                        setSpan(clickable, start, end, flags)
                    }
                }
                // Removing the URLSpan stops it from handling the tap alongside the new span.
                removeSpan(span)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 可点击替换url span
     *
     * @param context     上下文
     * @param strBuilder  文本消息
     * @param span        url span
     */
    fun replaceSpanWithClickable(
        context: Context?,
        strBuilder: SpannableStringBuilder,
        span: URLSpan?
    ) {
        try {
            // Same steps as makeLinkClickable, but it installs a UrlLinkSpan and logs nothing.
            val start = strBuilder.getSpanStart(span)
            val end = strBuilder.getSpanEnd(span)
            val flags = strBuilder.getSpanFlags(span)

            val clickable = UrlLinkSpan(span, context)
            strBuilder.run {
                if (start >= 0 && end >= 0) {
                    if (start <= end) {
                        setSpan(clickable, start, end, flags)
                    }
                }
                removeSpan(span)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 尝试在文本末尾追加'去看看'
     */
    fun appendHintLink(context: Context?, strBuilder: SpannableStringBuilder, extra: HintExtra?) {
        // With no extra the builder is left untouched.
        if (extra == null) return
        val start = strBuilder.length
        val hintText = "去看看"
        strBuilder.append(hintText)
        val end = strBuilder.length
        val clickable = HintLinkSpan(extra, context)
        // The span covers exactly the appended text. EXCLUSIVE_EXCLUSIVE means text inserted later
        // at either edge isn't included in it.
        strBuilder.setSpan(clickable, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /**
     * 处理点击去看看事件
     */
    fun handleHintClick(extra: HintExtra?) {
        if (extra == null) return
        // now is only logged here; whether the activity is running is decided by isInActivityTime.
        val now = System.currentTimeMillis() / 1000
        MsgApiModule.logger.i(
            TAG,
            "点击活动 —— now: $now, start_unix: ${extra.start_unix}, end_unix: ${extra.end_unix}, jump_url: ${extra.jump_url}"
        )
        if (extra.isInActivityTime()) {
            MsgApiModule.logger.i(TAG, "在时间内")
            val url = extra.jump_url
            // Outside the time window, or with a nullish jump_url, nothing opens, and only a log
            // line is written.
            if (!isNullish(url)) {
                MsgApiModule.logger.i(TAG, "跳转链接: $url")
                Router.build("/webview").addParameter("url", url).execute()
            }
        } else {
            MsgApiModule.logger.i(TAG, "活动过期")
        }
    }
}
