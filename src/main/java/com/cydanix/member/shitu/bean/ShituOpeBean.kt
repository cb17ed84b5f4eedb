/*
 * Pairs a nullable applyId with a required integer status.
 */
package com.cydanix.member.shitu.bean

import com.daltavia.core.common.bean.BaseBean

data class ShituOpeBean(var applyId: Int?, var status: Int): BaseBean()
