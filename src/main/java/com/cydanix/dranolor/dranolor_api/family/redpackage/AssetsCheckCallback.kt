/*
 * Compares a fetched family asset total with a limit; it runs onPass when the total is at least
 * the limit and otherwise shows a refusal toast.
 */
package com.cydanix.dranolor.dranolor_api.family.redpackage

import app.coroutine2.Globals.ToastUtils

class AssetsCheckCallback(
    private val assetsLimit: Long,
    private val onPass: ()->Unit
) : (Long) -> Unit{

    fun checkAssets(response: Long) {
        if (response >=assetsLimit) {
            onPass()
        } else {
            ToastUtils.show("家族资产小于${assetsLimit},无法参与家族红包")
        }
    }

    override fun invoke(assets: Long) {
        checkAssets(assets)
    }
}
