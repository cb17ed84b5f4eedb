/*
 * Helpers that build TrackEvent, PopupExposeEvent or PopupClickEvent objects and send them to the
 * MomentTracker service found through ServiceLocator. Each helper fills in a fixed event name or
 * type and its fields, then calls onEvent. When the service lookup returns null, the event is
 * dropped without any error. updateLastTitle does not send an event; it edits the tracker's stored
 * current and last page titles.
 */
package app.track

import app.moment.tracking.MomentTracker
import app.tracking3.PopupClickEvent
import app.tracking3.PopupExposeEvent
import app.tracking3.TrackEvent
import app.services.ServiceLocator

/**
 *
 *
 * <p> 描述: 埋点帮助类</p>
 *
 */
object EventTracker {

  /**
   * 常用添加字段方法
   *
   * @param eventName 事件名称
   * @param putInit 初始化的方法
   */
  fun trackWithInit(eventName: String?, putInit: (TrackEvent).() -> Unit) {
    // The caller's block runs on the new event before it is sent, so whatever it puts is included.
    ServiceLocator.getService(MomentTracker::class.java)?.onEvent(TrackEvent(eventName).apply(putInit))
  }

  fun sendEvent(content: String?) {
    // The content becomes the type of an exposure event that has no other fields.
    ServiceLocator.getService(MomentTracker::class.java)?.onEvent(PopupExposeEvent().setType(content))
  }

  /**
   * 点击事件
   * @param title 事件所在的页面
   * @param elementContent 点击元素
   * @param eventArgument 被点击的内容
   */
  fun trackAppClick(
    title: String? = null,
    elementContent: String? = null,
    eventArgument: String? = null
  ) {
    // Null title or element content is passed to put as given, with no conversion.
    ServiceLocator.getService(MomentTracker::class.java)?.onEvent(
      TrackEvent("app_click").put("\$title", title).put("\$element_content", elementContent)
    )
  }

  /**
   * 页面曝光事件
   *
   * @param title   页面名称
   * @param isLoginId 是否是loginId
   */
  fun trackPageView(title: String, isLoginId: Boolean) {
    // isLoginId is stored as a Boolean value, not as text.
    val event = TrackEvent("cydanix_page_view").put("\$title", title).put("\$is_login_id", isLoginId)
    ServiceLocator.getService(MomentTracker::class.java)?.onEvent(event)
  }

  /**
   * 弹窗曝光
   *
   * @param popupType 弹窗类型
   */
  fun showPopup(popupType: String?, invoke: ((PopupExposeEvent).() -> Unit)? = null) {
    val tracker = ServiceLocator.getService(MomentTracker::class.java)
    // The event is built only when the tracker exists, so invoke never runs without a service.
    if (tracker != null) {
      PopupExposeEvent().apply {
        // popup_type is put before the caller's block runs, so the block can overwrite it.
        put("popup_type", popupType)
        invoke?.invoke(this)
        tracker.onEvent(this)
      }
    }
  }

  /**
   * 记录上一个页面的title
   *
   * @param title 当前页面的名称
   */
  fun updateLastTitle(title: String) {
    ServiceLocator.getService(MomentTracker::class.java)?.updateDataStore {
      // Only a change of title shifts the titles. From current "A", a call with "B" makes last "A"
      // and current "B". A second call with "B" changes nothing, so last stays "A".
      if (currentTitle != title) {
        lastTitle = currentTitle
        currentTitle = title
      }
    }
  }

  /**
   * 弹窗曝光
   *
   * @param title          页面名称
   * @param popupType      弹窗类型
   * @param attachmentId   记录id
   * @param addId          附加数据
   */
  fun trackPopupExpose(
    title: String?,
    popupType: String?,
    attachmentId: String?,
    addId: String?
  ) {
    // String.valueOf turns a null argument into the text "null", so every field here is always a
    // non-null string, unlike trackAppClick.
    val event = TrackEvent("common_popup_expose").put("\$title", java.lang.String.valueOf(title))
      .put("popup_type", java.lang.String.valueOf(popupType))
      .put("attachment_id", java.lang.String.valueOf(attachmentId))
      .put("add_id", java.lang.String.valueOf(addId))
    ServiceLocator.getService(MomentTracker::class.java)?.onEvent(event)
  }

  /**
   * 弹窗点击事件
   *
   * @param title               页面名称
   * @param popupType           弹窗类型
   * @param popupButtonContent  弹窗按钮内容
   * @param attachmentId        记录id
   * @param addId               附加数据
   */
  fun trackPopupClick(
    title: String?,
    popupType: String?,
    popupButtonContent: String?,
    attachmentId: String?,
    addId: String?
  ) {
    // Same null-to-"null" conversion as trackPopupExpose, with the button content added.
    val event = TrackEvent("common_popup_click").put("\$title", java.lang.String.valueOf(title))
      .put("popup_type", java.lang.String.valueOf(popupType))
      .put("popup_button_content", java.lang.String.valueOf(popupButtonContent))
      .put("attachment_id", java.lang.String.valueOf(attachmentId))
      .put("add_id", java.lang.String.valueOf(addId))
    ServiceLocator.getService(MomentTracker::class.java)?.onEvent(event)
  }

  /**
   * 互动模板对应元素的点击事件
   * @param title 事件所在的页面
   * @param elementContent 点击元素
   * @param mutualObjectId 互动类型
   * @param attachmentId 被点击对象id
   */
  fun trackMutualClick(
    title: String? = null,
    elementContent: String? = null,
    mutualObjectId: String? = null,
    attachmentId: String? = null
  ) {
    // Null arguments, which are the defaults, are passed to put unchanged.
    ServiceLocator.getService(MomentTracker::class.java)?.onEvent(
      TrackEvent("mutual_click_template")
        .put("\$title", title)
        .put("\$element_content", elementContent)
        .put("mutual_object_id", mutualObjectId)
        .put("attachment_id", attachmentId)
    )
  }

  fun trackWithContent(eventType: String?, buttonContent: String? = null) {
    // Button content is set before the event type, and both may be null.
    ServiceLocator.getService(MomentTracker::class.java)?.onEvent(
      PopupClickEvent()
        .setCommonButtonContent(buttonContent)
        .setType(eventType)
    )
  }
}
