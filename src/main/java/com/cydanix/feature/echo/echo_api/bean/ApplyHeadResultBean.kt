/*
 * Pairs a message id with an ApplyHead; either may be null.
 */
package com.cydanix.feature.echo.echo_api.bean

import com.daltavia.core.common.bean.BaseBean
import java.io.Serializable

class ApplyHeadResultBean(
    var msgId: String?, var applyHead: ApplyHead?
) : BaseBean(), Serializable
