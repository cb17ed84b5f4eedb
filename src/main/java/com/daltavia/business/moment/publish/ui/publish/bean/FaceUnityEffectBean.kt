/*
 * Holds one effect node with parallel arrays of parameter keys and intensities. Single-value
 * accessors work on index 0 and create a one-element array when none exists. Positional getters
 * return null past the end of the array.
 */
package com.daltavia.business.moment.publish.ui.publish.bean

import com.daltavia.core.common.bean.BaseBean

/**
 * 每个操作项对应的带脸型、美妆参数信息的Bean
 * @property node Effect值，服务端对饮道具名称字符串
 * @property keys 表示每个参数的键值
 * @property intensitys 道具效果参数
 */
class FaceUnityEffectBean : BaseBean {

    var node: String? = null
    var keys: Array<String?>? = null
    var intensitys: Array<Float?>? = null

    constructor() {}

    /**
     * Wraps the single key and intensity in one-element arrays so that index 0 lookups find them.
     */
    constructor(node: String?, key: String?, intensity: Float?) {
        this.node = node
        keys = arrayOf(key)
        intensitys = arrayOf(intensity)
    }

    constructor(node: String?, keys: Array<String?>?, intensitys: Array<Float?>?) {
        this.node = node
        this.keys = keys
        this.intensitys = intensitys
    }

    fun getKeyAtPosition(position: Int = 0): String? {
        return if (keys != null && keys!!.size > position) {
            keys!![position]
        } else {
            null
        }
    }

    fun getKey(): String? {
        return if (keys != null && keys!!.isNotEmpty()) {
            keys!![0]
        } else {
            null
        }
    }

    fun setKey(key: String?) {
        if (keys != null && keys!!.isNotEmpty()) {
            keys!![0] = key
        } else {
            // This replaces only the keys array; intensitys keeps whatever length it had.
            keys = arrayOf(key)
        }
    }

    /**
     * A null array, an empty array or a null first entry all read as 0f.
     * FaceUnityOperationItemBean.isEffected treats that as off.
     */
    fun getIntensity(): Float {
        return if (intensitys != null && intensitys!!.isNotEmpty() &&
            intensitys!![0] != null
        ) {
            intensitys!![0]!!
        } else {
            0f
        }
    }

    fun getIntensityAtPosition(position: Int = 0): Float? {
        return if (intensitys != null && intensitys!!.size > position) {
            intensitys!![position]
        } else {
            null
        }
    }

    fun setIntensity(intensity: Float) {
        if (intensitys != null && intensitys!!.isNotEmpty()) {
            intensitys!![0] = intensity
        } else {
            intensitys = arrayOf(intensity)
        }
    }

    /**
     * Example: with two intensities, position 1 is overwritten and returns true, while position 2
     * returns false. An empty array at position 0 becomes [intensity]. A null array returns false,
     * unlike setIntensity, which creates one.
     */
    fun setIntensityAtPosition(intensity: Float?, position: Int = 0): Boolean {
        if (intensitys != null && intensitys!!.size > position) {
            intensitys!![position] = intensity
            return true
        } else if (intensitys != null && intensitys!!.isEmpty() && position == 0) {
            intensitys = arrayOf(intensity)
            return true
        } else {
            return false
        }
    }
}
