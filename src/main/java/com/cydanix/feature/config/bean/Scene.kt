/*
 * Describes one scene with icons, id, name, tag type, selection state and random room names, all
 * nullable.
 */
package com.cydanix.feature.config.bean

import com.daltavia.core.common.bean.BaseBean

class Scene: BaseBean() {
    var game_icon: String? = null
    var id: Int? = null
    var name: String? = null
    var selected: Boolean? = null
    var tag_type_id: Int? = null
    var text_icon: String? = null
    var random_room_name: ArrayList<String>? = null

    /**
     * The returned Scene leaves selected null, and it shares the same random_room_name list
     * instance, so changes to that list through one Scene show in the other.
     */
    fun copy(): Scene {
        val scene = Scene()
        scene.game_icon = game_icon
        scene.id = id
        scene.tag_type_id = tag_type_id
        scene.name = name
        scene.random_room_name = random_room_name
        scene.text_icon = text_icon
        return scene
    }
}
