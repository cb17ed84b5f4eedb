/*
 * Pairs an optional game card with an optional leader.
 */
package com.daltavia.business.moment.bean

import com.daltavia.core.common.bean.BaseBean

data class Ext(
        var game_card: GameCard?,
        var leader: Leader?
) : BaseBean()
