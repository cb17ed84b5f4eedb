package com.daltavia.feature.moment.shot.faceunity.event.bean

import com.daltavia.business.moment.publish.ui.publish.bean.FaceUnityOperationItemBean

/**
 * A makeup was chosen in the beauty panel: [node] the chosen effect (null: makeup off), [items]
 * every makeup of the group, whose effects give way to it.
 */
class FaceUnitySelectedEvent(val node: String?, val items: ArrayList<FaceUnityOperationItemBean>?)
