/*
 * Holds an optional id, title and url, all null by default.
 */
package com.cydanix.feature.member.member_wallet.bean

import com.daltavia.core.common.bean.BaseBean

class UserPrivacyBean : BaseBean() {
    var id: Int? = null
    var title: String? = null
    var url: String? = null
}
