/*
 * Wraps an optional list of GameCard entries as a BaseBean data class.
 */
package com.cydanix.core.common.data.member

import com.daltavia.core.common.bean.BaseBean

data class ICardBean(
        var game_card: ArrayList<GameCard>?
) : BaseBean() {
}
