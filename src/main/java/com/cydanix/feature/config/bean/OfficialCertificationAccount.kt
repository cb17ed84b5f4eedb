/*
 * Describes an official account entry with an encrypted id, image, web address and page scheme
 * strings.
 */
package com.cydanix.feature.config.bean

import com.daltavia.core.common.bean.BaseBean

class OfficialCertificationAccount : BaseBean() {
    var encrypted_id: String? = null
    var img_url: String? = null
    var web_url: String? = null
    var nav_page_scheme: String? = null
}
