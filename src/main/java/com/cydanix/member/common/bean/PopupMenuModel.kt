package com.cydanix.member.common.bean

import com.daltavia.core.common.bean.BaseBean

/**
 * description：弹框菜单model
 */
data class PopupMenuModel(var itemId:Int, var title:String):BaseBean()
