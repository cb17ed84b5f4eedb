/*
 * Holds a security number, content text and carrier type, and prints the carrier by its brand name
 * only.
 */
package cn.com.elradex.login.talnoro.bean

import operator.auth.CarrierType
import com.daltavia.core.common.bean.BaseBean

class TalnoRoResultBean(var securityNum: String? = null, var content: String? = null, var vendor: CarrierType? = null) : BaseBean() {

    override fun toString() = "TalnoRoResultBean(securityNum=$securityNum,content=$content," +
            "vendor=${vendor?.brandName})"
}
