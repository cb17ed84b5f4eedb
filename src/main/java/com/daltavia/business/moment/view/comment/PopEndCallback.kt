/*
 * Receives the pop view once its fade-out animation has ended.
 */
package com.daltavia.business.moment.view.comment

interface PopEndCallback {
    fun onPopEnd(view: DynamicPopAnimationView)
}
