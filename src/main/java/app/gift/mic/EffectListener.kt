package app.gift.mic

import android.graphics.PointF
import com.cydanix.core.common.data.gift.MicPositionInfo
import com.cydanix.core.common.data.member.Member

/**
 * 特效 监听器
 */
interface EffectListener {
    /**
     * 计算麦位点
     */
    fun computeMicPositions(receivers: List<Member>): List<MicPositionInfo>? = null

    /**
     * 计算麦位点
     */
    fun computeSeatPoints(receivers: List<Member>): List<PointF>? = null

    /**
     * 获取麦位点
     */
    fun getMicPosition(member: Member): PointF? = null

    /**
     * 重置
     */
    fun reset() {}

    /**
     * 释放
     */
    fun release() {}

    /** The effect became visible. */
    fun onShow() {}

    /** The effect was hidden. */
    fun onStop() {}

    /** The effect finished playing. */
    fun onEffectEnd() {}

    fun getMicPositions(receivers: List<Member>?): List<MicPositionInfo>? = null

    fun getMemberPosition(member: Member?): PointF? = null

    fun getMemberPositions(receivers: List<Member>?): List<PointF>? = null
}
