/*
 * Wraps a nullable list of CrashRecordBean entries under record_list.
 */
package com.cydanix.feature.member.member_wallet.bean

import com.daltavia.core.common.bean.BaseBean

class CrashRecordBeanList : BaseBean() {
    var record_list: List<CrashRecordBean>? = null

}
