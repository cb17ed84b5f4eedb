package com.cydanix.dranolor.dranolor_api.pk.view

import com.cydanix.dranolor.dranolor_api.bean.PersonIntimacyRelationItem
import com.cydanix.dranolor.dranolor_api.view.PublicLiveIntimacyConnectView
import app.log4.Logger2

/**
 * [IntimacyBindCallback]：亲密关系展示结果回调。
 * 持有容器 [container] 及对应的 view/index，用于绑定数据并记录日志。
 */
class IntimacyBindCallback(
    private val view: PublicLiveIntimacyConnectView?,
    private val container: PKPublicLiveFamilyNineMicContainer,
    private val index: Int
) : (Boolean, Boolean, PersonIntimacyRelationItem) -> Unit {
    /**
     * [bindIntimacy]：绑定亲密关系视图并记录结果。
     */
    fun bindIntimacy(isSuccess: Boolean, isCache: Boolean, relationItem: PersonIntimacyRelationItem) {
        // A null view skips the bind, but the log line below still runs, so every callback leaves
        // a trace.
        view?.bind(relationItem, false)
        Logger2.info(container.TAG, "bindAllRelations::flIntimacy$index show::success:$isSuccess,cached:$isCache")
    }

    /**
     * This class is passed wherever a three-argument function is expected, and invoke forwards to
     * bindIntimacy unchanged.
     */
    override fun invoke(isSuccess: Boolean, isCache: Boolean, relationItem: PersonIntimacyRelationItem) {
        bindIntimacy(isSuccess, isCache, relationItem)
    }
}
