/*
 * Shows a full-screen strong guide over an anchor view and remembers, for each user and guide
 * type, whether that guide was shown and clicked. show() runs a chain of checks before it creates
 * the view: suppression, the enabled flag, grade, new-user status, a guide already on screen, and
 * a stored click. It keeps only a weak reference to the view and the current type, and the view's
 * dismiss callback clears both. The shown and clicked flags live in the non-clearing key-value
 * store.
 */
package app.guide

import session.UserSession
import android.content.Context
import android.view.View
import app.storage4.KvStoreManager
import com.velneto.game.mining.view.MiningGameStrongGuideFullScreenView
import java.lang.ref.WeakReference

/**
 * 矿工强引导管理类
 */
object MiningGuideManager {

    /**
     * Weak, so this reference does not keep the view or its context alive; get() may return null
     * once the view is collected.
     */
    private var guideViewRef: WeakReference<MiningGameStrongGuideFullScreenView>? = null

    // 当前显示的强引导类型
    private var currentType: GuideType? = null

    // 强引导类型枚举
    enum class GuideType(val id: Int, val typeName: String) {
        CLAIM(1, ""),
        UPGRADE(10, ""),
        PLANT_1(100, ""),
        PLANT_2(1000, ""),
        WITHDRAW(10000, "")
    }

    /**
     * 显示强引导
     */
    fun show(
        context: Context,
        guideAnchorView: View,
        type: GuideType,
        extend: Int = MiningGameStrongGuideFullScreenView.DEFAULT_EXTEND,
        listener: View.OnClickListener?,
    ) {
        if (isSuppressedNow()) return
        if (!enabled) return
        if (hasEnoughGrade()) return
        // 仅对新用户显示
        if (!isNewUser()) return

        // A guide still on screen blocks a new guide of any type, so show() does not stack two
        // overlays.
        guideViewRef?.get()?.takeIf { it.isShowing }?.run {
            return
        }

        // Once a click is stored for this type, that type's guide stays hidden for this user.
        if (wasClicked(type)) return
        // 显示新的强引导
        guideViewRef = WeakReference(
            MiningGameStrongGuideFullScreenView.showStrongGuide(
                context, guideAnchorView, extend
            )
        )

        guideViewRef?.get()?.run {
            onClickGuideAreaListener = listener
            // 设置监听器，在引导消失时清理引用
            onDismissListener = object : MiningGameStrongGuideFullScreenView.DismissListener {
                // Dismissal drops the reference and the current type, so isCurrentType returns
                // false afterwards.
                override fun onDismiss() = reset()
            }
        }

        // The type and the shown flag are recorded only if the new view reports isShowing, so a
        // guide that did not appear is not remembered as shown.
        guideViewRef?.get()?.takeIf { it.isShowing }?.run {
            currentType = type

            onShown(type)
            markShown(type)
        }
    }

    private fun reset() {
        guideViewRef = null
        currentType = null
    }

    fun markShown(type: GuideType) {
        KvStoreManager.getNotClearStore().put(showKey(type), true)
    }

    /**
     * 在具体页面中控制强引导的显示
     * 当显示对应类型的强引导时调用
     */
    private fun onShown(type: GuideType) {
        // 这里可以添加针对具体类型的特殊逻辑
        // 例如暂停某些操作、改变UI状态等
    }

    // ------------------------ 本地记忆相关 ------------------------
    private fun isSuppressedNow(): Boolean {
        // 目前始终不显示强引导
        return true
    }

    /**
     * The key is plain concatenation: for user id 42 and PLANT_1 it reads
     * key_strong_guide_remember_show_42100.
     */
    private fun showKey(type: GuideType) =
        KEY_PREFIX_SHOW + UserSession.getUserId() + type.id

    /**
     * Starts false, and disable() only lowers it, so show() gets past its enabled check only after
     * outside code sets this to true.
     */
    var enabled = false

    fun disable() {
        enabled = false
    }

    private fun isNewUser(): Boolean {
        return try {
            // 获取用户注册时间戳
            val createdAt = UserSession.getInstance().user.created_at?.toLong() ?: 0L
            when {
                // 注册时间（秒）晚于该时间点的视为新用户
                else -> createdAt > 1750306007L
            }
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    fun isCurrentType(type: GuideType): Boolean {
        return currentType == type
    }

    fun wasClicked(type: GuideType): Boolean {
        return KvStoreManager.getNotClearStore().getBoolean(clickKey(type), false)
    }

    private fun markClicked(type: GuideType) {
        KvStoreManager.getNotClearStore().put(clickKey(type), true)
    }

    /**
     * A click is stored only after the shown flag exists, so a click recorded before the guide
     * ever appeared does not suppress it later.
     */
    fun markClickedIfShown(type: GuideType) {
        if (wasShown(type)) {
            markClicked(type)
        }
    }

    fun wasShown(type: GuideType): Boolean {
        return KvStoreManager.getNotClearStore().getBoolean(showKey(type), false)
    }

    private fun clickKey(type: GuideType) =
        KEY_PREFIX_CLICK + UserSession.getUserId() + type.id

    private fun hasEnoughGrade(): Boolean {
        // Users at grade 3 or above are treated as past the guide, and show() returns early for
        // them.
        return GardenGameDataRepository.getCurrentGameInfo().currentGrade() >= 3
    }

    fun isSuppressed() = shouldSkipShow()

    fun isTestMode(): Boolean {
        return false
    }

    fun getGuideView(): WeakReference<MiningGameStrongGuideFullScreenView>? {
        return guideViewRef
    }

    private fun shouldSkipShow(): Boolean {
        return false
    }

    // ------------------------ 常量 ------------------------
    private const val KEY_PREFIX_SHOW = "key_strong_guide_remember_show_"
    private const val KEY_PREFIX_CLICK = "key_strong_guide_remember_click_"

}
