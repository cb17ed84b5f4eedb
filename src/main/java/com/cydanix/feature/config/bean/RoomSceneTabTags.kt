/*
 * A data class holding three nullable versions of the Scene list and a nullable new_switch2 flag.
 */
package com.cydanix.feature.config.bean

import com.daltavia.core.common.bean.BaseBean

data class RoomSceneTabTags(var scene_list: ArrayList<Scene>?, var scene_list_v2: ArrayList<Scene>?, var scene_list_v3: ArrayList<Scene>?, var new_switch2: Boolean?): BaseBean()
