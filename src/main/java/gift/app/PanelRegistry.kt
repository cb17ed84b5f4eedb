/*
 * Creates gift panels by type. getPanel picks the first class in PANEL_CLASSES that is assignable
 * to the requested type, instantiates it reflectively, and returns it or null. getEffectFragment
 * builds a new GiftEffectFragment on every call.
 */
package gift.app

import com.daltavia.business.gift.api.ui.GiftEffectFragment
import com.daltavia.business.gift.api.ui.GiftEffectView
import com.daltavia.business.gift.common.panel.GiftPanel
import com.daltavia.business.gift.view.panel.panel.GiftBasePanel
import com.daltavia.business.gift.view.panel.panel.GiftChatPanel
import com.daltavia.business.gift.view.panel.panel.GiftGuardPanel
import com.daltavia.business.gift.view.panel.panel.GiftMemberEditPanel
import com.daltavia.business.gift.view.panel.panel.GiftRoomPanel
import feature.gift.GiftModule

object PanelRegistry {
    @JvmField
    val TAG = PanelRegistry::class.java.simpleName

    @JvmField
    val PANEL_CLASSES = arrayOf(
        GiftRoomPanel::class.java,
        GiftChatPanel::class.java,
        GiftMemberEditPanel::class.java,
        GiftGuardPanel::class.java
    )

    @JvmStatic
    fun <T : GiftPanel> getPanel(clazz: Class<T>): T? {
        GiftModule.getGiftModule().i(TAG, "getService:: ")
        // The array order decides the result: a type that several entries share yields the
        // earliest of them.
        val panelClass = PANEL_CLASSES.firstOrNull { clazz.isAssignableFrom(it) }

        // The result is null when nothing matches or the instance is not a GiftBasePanel.
        // Class.newInstance needs an accessible no-argument constructor and propagates any
        // exception the constructor throws.
        val panel = panelClass?.newInstance() as? GiftBasePanel
        return if (panel is GiftPanel) {
            panel as T
        } else null
    }

    @JvmStatic
    fun getEffectFragment(): GiftEffectView {
        return GiftEffectFragment()
    }
}
