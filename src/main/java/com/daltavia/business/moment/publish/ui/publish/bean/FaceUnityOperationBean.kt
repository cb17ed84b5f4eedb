/*
 * Groups a version string, an on/off flag that starts true, and the operation items.
 */
package com.daltavia.business.moment.publish.ui.publish.bean

import com.daltavia.core.common.bean.BaseBean

import java.util.ArrayList

class FaceUnityOperationBean : BaseBean() {
    var faceUnityVersion: String? = null
    var isSwitchOn = true
    var list = ArrayList<FaceUnityOperationItemBean>()
}
