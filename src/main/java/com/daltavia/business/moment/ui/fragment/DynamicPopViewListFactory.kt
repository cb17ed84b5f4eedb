/*
 * Returns a new, empty, mutable list of DynamicPopAnimationView each time it is invoked.
 */
package com.daltavia.business.moment.ui.fragment

import com.daltavia.business.moment.view.comment.DynamicPopAnimationView

internal object DynamicPopViewListFactory : () -> ArrayList<DynamicPopAnimationView> {
    override fun invoke(): ArrayList<DynamicPopAnimationView> = arrayListOf()
}
