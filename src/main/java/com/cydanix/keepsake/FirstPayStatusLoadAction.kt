/*
 * Hands the first-pay status held in KeepsakeModule straight to the router callback, with no
 * request.
 */
package com.cydanix.keepsake

import com.cydanix.core.common.data.pay.FirstPayStatusBean

class FirstPayStatusLoadAction(private val callback: callback.RouterCallback<FirstPayStatusBean>): ()->Unit {
    override fun invoke() {
        val response = KeepsakeModule.getFirstPayStatus()!!
        callback.onResult( response)
    }
}
