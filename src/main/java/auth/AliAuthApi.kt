/*
 * Declares a callback-based contract: checkToken reports success with a string reply, and
 * authenticate opens an authorization page configured by AuthParam.
 */
package auth

import wechat.auth.AuthParam
import com.daltavia.feature.auth.ali.repository.data.AliAuthResponse

interface AliAuthApi {

    /**
     * 一键登录初始化
     */
    fun checkToken(to: String?, cb: (suc: Boolean, resp: String) -> Unit)

    /**
     * 调起授权页面
     */
    fun authenticate(
        mPageConfig: AuthParam,
        cb: (suc: Boolean, resp: AliAuthResponse) -> Unit
    )
}
