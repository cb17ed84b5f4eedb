/*
 * Holds the data for showing a game entry view for one lobby item.
 */
package com.daltavia.business.moment.welvelor.bean

import com.daltavia.core.common.bean.BaseBean

class GameEnterViewData : BaseBean(){
    var session_id: String? = null
    var is_show: Boolean = false
    var bg_res: Int? = null
    var item : LorvoTraItemBean? = null
    var game_try: Int? = 0
}
