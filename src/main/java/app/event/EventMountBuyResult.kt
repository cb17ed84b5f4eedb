/*
 * Data-class event carrying only a success flag, with its own toString output.
 */
package app.event

import app.base2.BaseEvent

/**
 * @desc: 购买坐骑 结果
 */
data class EventMountBuyResult(val success: Boolean): BaseEvent() {
    /**
     * Replaces the generated toString, so the output reads EventMountBuy(success=...) instead of
     * using the class name.
     */
    override fun toString(): String {
        return "EventMountBuy(success=$success)"
    }
}
