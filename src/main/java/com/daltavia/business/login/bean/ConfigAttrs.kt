/*
 * Groups eleven attribute tables, each a nullable map from string to string, left null when not
 * set.
 */
package com.daltavia.business.login.bean

import com.daltavia.core.common.bean.BaseBean

class ConfigAttrs : BaseBean() {
    /**
     * Each map is read-only through this type, so callers replace a whole map rather than editing
     * its entries.
     */
    var marriage: Map<String, String>? = null
    var two_place_love: Map<String, String>? = null
    var drinking: Map<String, String>? = null
    var smoking: Map<String, String>? = null
    var profession: Map<String, String>? = null
    var blood_type: Map<String, String>? = null
    var need_baby: Map<String, String>? = null
    var education: Map<String, String>? = null
    var living_condition: Map<String, String>? = null
    var salary: Map<String, String>? = null
    var live_with_parent: Map<String, String>? = null
}
