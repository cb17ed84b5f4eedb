/*
 * Notifies when a gift effect with a given id starts and ends playing.
 */
package com.daltavia.business.gift.guard

interface GuardPanelCallback {
    /**
     * 开始播放礼物特效回调
     *
     * @param effectId 礼物特效id
     */
    fun onEffectStart(effectId: String?, isShow: Boolean)

    /**
     * 礼物特效播放完调用
     */
    fun onEffectEnd(effectId: String?, isShow: Boolean)
}
