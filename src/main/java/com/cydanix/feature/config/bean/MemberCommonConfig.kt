/*
 * Holds education, salary and height maps and turns each into a new list of SelectInfoBean picker
 * items on every property read. Each map entry becomes one item whose id is the key and whose name
 * is the value, while a null map yields a null list.
 */
package com.cydanix.feature.config.bean

import androidx.annotation.Keep

import com.daltavia.core.common.bean.BaseBean

import com.contrarywind.interfaces.IPickerViewData

@Keep
class MemberCommonConfig {
    var education: Map<String, String>? = null
    var salary: Map<String, String>? = null
    var height: Map<String, String>? = null

    /**
     * Builds a new list on each call, so edits to the result never reach the map.
     */
    private fun getInfoConfig(map: Map<String, String>?): ArrayList<SelectInfoBean>? {
        if (map != null) {
            var list = ArrayList<SelectInfoBean>()
            map.entries.forEach {
                list.add(SelectInfoBean(it.key, it.value))
            }
            return list
        } else return null
    }

    val educationConfig: ArrayList<SelectInfoBean>?
        get() {
            return getInfoConfig(education)
        }

    val salaryConfig: ArrayList<SelectInfoBean>?
        get() {
            return getInfoConfig(salary)
        }

    val heightConfig: ArrayList<SelectInfoBean>?
        get() {
            return getInfoConfig(height)
        }

    data class SelectInfoBean(var id: String? = null, var name: String?) : BaseBean(),
        IPickerViewData {
        override fun getPickerViewText() = name ?: ""
    }
}
