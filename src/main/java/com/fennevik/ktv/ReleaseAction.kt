/*
 * No-argument action that stops the KTV presenter through KtvController.
 */
package com.fennevik.ktv

object ReleaseAction : () -> Unit {
    override fun invoke() {
        KtvController.stopPresenter()
    }
}
