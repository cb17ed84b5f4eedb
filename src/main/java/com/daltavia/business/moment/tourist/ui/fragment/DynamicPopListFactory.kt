/*
 * Supplies a new, empty list of pop animation views every time it is invoked as a function.
 */
package com.daltavia.business.moment.tourist.ui.fragment

import com.daltavia.business.moment.view.comment.DynamicPopAnimationView

object DynamicPopListFactory: () -> ArrayList<DynamicPopAnimationView> {
    override fun invoke(): ArrayList<DynamicPopAnimationView> {
        return ArrayList()
    }

}
