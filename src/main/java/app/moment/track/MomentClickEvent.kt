/*
 * Builds the "moment_click" event from constructor values, after the base class has set the title.
 * Callers can add the clicked element's content afterwards through a chainable setter that also
 * logs the value.
 */
package app.moment.track

import app.log4.Logger2
import app.text.isNullish

/**
 * <项目语言>点击</项目语言>
 */
internal class MomentClickEvent(
        title: String? = null,
        momentId: String? = null,
        recommendId: String? = null,
        targetId: String? = null,
        daltaviaTargetId: String? = null,
        isFirstMoment: Boolean = false,
        userIsReal: Boolean = true,
        tab: String? = "",
) : BaseMomentEvent(eventName = "moment_click", title = title) {

    private val momentTitle = title
    private val momentId = momentId
    private val recommendId = recommendId
    private val targetId = targetId
    private val daltaviaTargetId: String? = daltaviaTargetId
    private val isFirstMoment = isFirstMoment
    private val userIsReal = userIsReal
    private val tab: String? = tab
    /**
     * This resolves to the simple class name "MomentClickEvent" and is used as the log tag in
     * setElementContent.
     */
    private val TAG = MomentClickEvent::class.java.simpleName

    /**
     * 【<项目语言>点击</项目语言>】
     * moment_id@动态ID
     * recommend_id@推荐ID
     * target_user_id@对方用户ID
     * is_first_moment@是否发布第一条
     * user_is_real@用户是否真人
     */
    init {
        put("moment_id",momentId)
        put("recommend_id",recommendId)
        put("target_user_id",targetId)
        put("daltavia_target_user_id",daltaviaTargetId)
        // The flags are put as booleans exactly as given. The defaults are false for isFirstMoment
        // and true for userIsReal.
        put("is_first_moment",isFirstMoment)
        put("user_is_real",userIsReal)
        if (!tab.isNullish()) {
            put("tab", tab)
        }
    }

    /**
     * 设置点击元素内容
     * @property content 元素内容
     * @return 埋点对象
     */
    fun setElementContent(content: String?) = apply {
        // Because apply returns this event, a call like
        // MomentClickEvent(...).setElementContent(text) can be chained into the caller's
        // expression.
        Logger2.i(TAG, "setClickElement :: content = $content")
        put("\$element_content", content)
    }
}
