/*
 * Describes one dress item whose fields can only be set inside the class, and derives background
 * image paths from its id or slot map.
 */
package com.cydanix.core.common.data.live

import com.daltavia.core.common.bean.BaseBean

class DressConfig : BaseBean() {
    var dress_id: Int? = null
        private set
    var species: Int? = null
        private set
    var position_uniq_bit: Long? = null
        private set
    val category: Int? = 0
    var price: Int? = null
        private set
    var cost_type: Int? = null
        private set
    var description: String? = null
        private set
    var name: String? = null
        private set
    var icon: String? = null
        private set
    var status: Int? = null
        private set
    var expire: Int? = null
        private set
    var slots: HashMap<String, String>? = null
        private set
    var face_value: Int? = null
        private set
    /**
     * Ids 10000 and 10001 map to fixed images, and any other id reads the background entry from
     * slots, giving null when slots is null or lacks that key.
     */
    val bg: String?
        get() =
            when (dress_id) {
                10000 -> {
                    "https://cdn.example/img/pet/show/zone1.png"
                }
                10001 -> {
                    "https://cdn.example/img/pet/show/zone2.png"
                }
                else -> {
                    slots?.get("PET_DRESS_SLOT_BACKGROUND")

                }
            }

    /**
     * Swaps every ".png" for "_icon.png", so "zone1.png" becomes "zone1_icon.png", and gives null
     * when bg is null.
     */
    val bgIcon: String? get() = bg?.replace(".png", "_icon.png")

    val bgSmall: String?
        get() = bg?.replace(".png", "_small.png")
}
