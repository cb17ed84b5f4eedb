/*
 * A serializable bean for one music tag, holding its image, name, rank and category id.
 */
package cn.com.cydanix.feature.maskedball.maskedball_api.bean

import com.daltavia.core.common.bean.BaseBean
import java.io.Serializable

class SmallTeamMusicTag : BaseBean(), Serializable {
    var image: String?=null
    var name: String?=null
    var rank: String?=null
    var category_id:String?=null
}
