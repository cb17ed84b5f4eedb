/*
 * Holds a response code and a nested tips object with two nullable text fields.
 */
package com.daltavia.business.moment.publish.ui.camera.bean

import com.daltavia.core.common.bean.BaseBean

class BubbleContentsBody : BaseBean(){

    var tips : BubbleContents? = null

    var code:Int = 0

    class BubbleContents : BaseBean(){

        var no_music_selected:String?=null

        var photo_album:String?=null
    }

}
