/*
 * String lambda that routes to /member/info and passes the given string as the id parameter.
 */
package com.cydanix.dranolor.dranolor_api.dialog

import app.router.Router2

object FetchMemberInfoAction : (String) -> Unit {
    override fun invoke(id: String) {
        Router2
            .build3("/member/info")
            .addParameter("id", id)
            .execute()
    }
}
