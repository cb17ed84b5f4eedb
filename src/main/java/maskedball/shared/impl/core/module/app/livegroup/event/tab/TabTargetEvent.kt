package maskedball.shared.impl.core.module.app.livegroup.event.tab

import org.greenrobot.eventbus.EventBus

/**
 * Sticky event asking the masked-ball list to show a given tab; consume() removes it so it is
 * handled once.
 */
class TabTargetEvent(val tabId: String? = null) {
    fun consume() {
        EventBus.getDefault().removeStickyEvent(this)
    }
}
