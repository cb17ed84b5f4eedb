/*
 * Serializable profile details kept as nullable strings, with a few camel-case getters and a
 * readable toString.
 */
package com.daltavia.feature.moment.common.bean

import com.daltavia.core.common.bean.BaseBean
import java.io.Serializable

class MemberDetail : BaseBean(), Serializable {
    var blood_type: String? = null
    var education: String? = null
    var is_drink: String? = null
    var is_livewithparent: String? = null
    var is_need_baby: String? = null
    var is_smoking: String? = null
    var is_twoplacelove: String? = null
    var living_condition: String? = null
    var marriage: String? = null
    var profession: String? = null
    var salary: String? = null
    var university: String? = null

    /**
     * These getters return the raw field, null included, with no default applied.
     */
    fun getBloodType(): String? {
        return blood_type
    }

    fun getIsLivewithparent(): String? {
        return is_livewithparent
    }

    fun getIsTwoPlaceLove(): String? {
        return is_twoplacelove
    }

    fun getLivingCondition(): String? {
        return living_condition
    }

    /**
     * String concatenation prints an absent field as the text null, e.g. a null salary gives
     * salary=null. Labels use camel-case names, except is_need_baby.
     */
    override fun toString(): String {
        return ("Detail [education=" + education + ", profession=" + profession + ", marriage="
                + marriage + ", salary=" + salary + ", bloodType=" + blood_type + ", livingCondition="
                + living_condition + ", isSmoking=" + is_smoking + ", isDrink=" + is_drink + ", is_need_baby="
                + is_need_baby + ", isTwoPlaceLove=" + is_twoplacelove + ", isLiveWithParent="
                + is_livewithparent + "]")
    }
}
