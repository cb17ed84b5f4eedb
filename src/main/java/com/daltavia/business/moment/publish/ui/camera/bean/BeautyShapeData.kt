/*
 * Describes one beauty or shape control and converts between slider progress on a 0 to 100 scale
 * and the configured value range. getRealValueWithProgress turns progress into realValue,
 * getRealProgressWithValue turns realValue back into progress, and both write their result into
 * those shared fields. getProgressWithProportion reads progress, so it gives the expected display
 * only after progress has been set or derived.
 */
package com.daltavia.business.moment.publish.ui.camera.bean

import com.daltavia.core.common.bean.BaseBean
import app.generated.AppLogger

/**
 * 美颜、美型数据
 * 实体对象，美颜、美型按钮数据所需
 */

class BeautyShapeData() : BaseBean() {

    val TAG: String = BeautyShapeData::class.java.simpleName

    enum class BeautyShapeType {
        /** 美颜按钮、数值调节 */
        BEAUTY,

        /** 美型按钮、数值调节 */
        SHAPE,

        /** 调节强度项展示 */
        INTENSITY,

        /** 其他 */
        OTHER
    }

    var id: String? = null

    /** 初始值 */
    var defaultValue = 0.0

    /** 最小值 */
    var minValue = 0.0

    /** 最大值 */
    var maxValue = 1.0

    /** 当前值 */
    var realValue = defaultValue

    /** 默认进度 */
    var progress = 0

    /** 实际配置值与进度条的比例 */
    var progressProportion = 1.0f

    var type: BeautyShapeType? = null

    var iconResId = 0

    var name: String? = null

    var isChecked = false

    /**
     * Range item: id, bounds and type are set, while icon and name keep their defaults.
     */
    constructor(id: String?, minValue: Double, maxValue: Double, type: BeautyShapeType) : this() {
        this.id = id
        this.minValue = minValue
        this.maxValue = maxValue
        this.type = type
    }

    /**
     * Button item: the bounds stay at 0 and 1 from the field defaults.
     */
    constructor(id: String?, iconResId: Int, name: String?, type: BeautyShapeType) : this() {
        this.id = id
        this.iconResId = iconResId
        this.name = name
        this.type = type
    }

    /**
     * @return 实际的值，对应返回值范围的值
     */
    fun getRealValueWithProgress(): Double {
        AppLogger.get().i(TAG, "getRealValueWithProgress :: progress = $progress")
        val value: Double
        when {
            minValue == maxValue -> {
                realValue = minValue
                value = minValue
            }
            minValue < maxValue -> {
                // Linear map, e.g. min 0.2, max 0.8 and progress 50 give 0.2 + 0.6 * 0.5 = 0.5.
                value = minValue + (maxValue - minValue) * progress / 100f
                AppLogger.get().i(TAG, "getRealValueWithProgress :: value = $value")
                realValue = value
            }
            else -> {
                // A reversed range counts up from maxValue, e.g. min 1, max 0 and progress 30 give
                // 0.3.
                value = (minValue - maxValue) * progress / 100f + maxValue
                AppLogger.get().i(TAG, "getRealValueWithProgress :: value = $value")
                realValue = value
            }
        }
        return value
    }

    /**
     * @return 返回的进度值，不超过100
     */
    fun getRealProgressWithValue(): Int {
        AppLogger.get().i(TAG, "getRealProgressWithValue :: realValue = $realValue")
        val mProgress: Int
        // Maps realValue's offset from minValue over the range width back to 0..100, so with
        // min 0.2 and max 0.8 a value of 0.5 gives 50.
        var realProgress: Int = Math.rint((realValue - minValue) / (maxValue - minValue) * 100).toInt() as Int
        when {
            minValue >= maxValue -> {
                // When min is not below max, the ratio above is replaced by the range width times
                // realValue times 100, e.g. min 1, max 0 and realValue 0.3 give 30.
                realProgress = Math.rint((minValue - maxValue) * realValue * 100).toInt()
            }
        }
        AppLogger.get().i(TAG, "getRealProgressWithValue :: realProgress = $realProgress")
        when {
            // Only the upper bound is clamped, so a realValue below minValue yields a negative
            // progress.
            realProgress > 100 -> mProgress = 100
            else -> mProgress = realProgress
        }
        // Stores the result so a later getProgressWithProportion call reads it.
        progress = mProgress
        return mProgress
    }

    /**
     * @return 进度条显示值
     */
    fun getProgressWithProportion(): Int {
        AppLogger.get().i(TAG, "getProgressWithProportion :: progressProportion = $progressProportion")
        val mProgress: Float
        when {
            progressProportion < 1 -> {
                // Scales down, e.g. progress 80 with proportion 0.5 shows 40.
                mProgress = Math.rint((progress * progressProportion).toDouble()).toFloat()
            }
            progressProportion == 1f -> {
                return progress
            }
            else -> {
                // Above 1 the display spans a symmetric range of plus or minus 50 times the
                // proportion, e.g. proportion 2 and progress 75 give -100 + 200 * 0.75 = 50.
                val proportion = -100 * progressProportion / 2
                val inverseProportion = 100 * progressProportion / 2
                val proportion1: Float = proportion + ((inverseProportion - proportion) * progress / 100f)
                AppLogger.get().i(TAG, "getProgressWithProportion :: mProgress = $proportion1")
                mProgress = Math.rint(proportion1.toDouble()).toFloat()
            }
        }
        return mProgress.toInt()
    }

    fun checkType(type: BeautyShapeType): Boolean {
        return this.type == type
    }

}
