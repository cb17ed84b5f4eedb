/*
 * Holds gift settings parsed from one JSON string kept in the key-value store, with nested beans
 * for product payment state, panel style values and new-relation gift lists. Only load builds it,
 * so a caller changes nothing stored by editing the returned object.
 */
package com.daltavia.business.gift.common.configuration

import app.storage4.KvStoreManager
import app.util.JsonUtils
import com.daltavia.core.common.bean.BaseBean

class GiftConfiguration : BaseBean() {

    var product_config: ProductConfig? = null

    var gift_panel_style_test: ArrayList<Int>? = null
    var new_relation_gifts: NewRelationGifts? = null

    class ProductConfig : BaseBean() {
        var paid = false
    }

    class NewRelationGifts : BaseBean() {
        var white_list: ArrayList<String>? = null
        var member_id_suffix: ArrayList<Int>? = null
    }


    companion object {
        private const val PREF_KEY_V3CONFIGURATION = "v3configuration"

        /**
         * Reads the stored string on every call, with no caching, and substitutes an empty JSON
         * object when the key holds nothing.
         */
        fun load(): GiftConfiguration? {
            return JsonUtils.fromJson(
                KvStoreManager.getStore().getString(PREF_KEY_V3CONFIGURATION) ?: "{}",
                GiftConfiguration::class.java
            )
        }

    }
}
