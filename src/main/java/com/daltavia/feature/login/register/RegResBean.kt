/*
 * Holds default female and male nicknames and avatars supplied during registration.
 */
package com.daltavia.feature.login.register

import com.daltavia.core.common.bean.BaseBean

class RegResBean : BaseBean() {
    var def_nicknames_female: List<String>? = null
    var def_nicknames_male: List<String>? = null
    var def_avatar_female: String? = null
    var def_avatar_male: String? = null
}
