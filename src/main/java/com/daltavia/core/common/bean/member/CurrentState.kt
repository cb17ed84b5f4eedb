/*
 * Current-state bean whose string properties are marked @JvmField, so Java code reads them as
 * public fields without getters.
 */
package com.daltavia.core.common.bean.member

import com.daltavia.core.common.bean.BaseBean

/*
    当前状态
 */
class CurrentState : BaseBean() {
    @JvmField
    var color: String? = null

    /**
     * Stored as a raw string; this class does no date parsing.
     */
    @JvmField
    var expired_at: String? = null

    @JvmField
    var icon: String? = null

    @JvmField
    var id: String? = null

    @JvmField
    var level: String? = null

    @JvmField
    var name: String? = null

    @JvmField
    var moment_content: String? = null
}
