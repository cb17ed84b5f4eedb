/*
 * On the main dispatcher, binds the relation to targetId, then reports 2 to the router callback.
 */
package com.cydanix.keepsake

import app.scheduling.MainDispatcher

class ExpandSeatAction(
    private val targetId: String,
    private val callback: callback.RouterCallback<Int>
): () -> Unit {
    override fun invoke() {
        MainDispatcher.postDelayed {
            KeepsakeModule.bindRelation(targetId)
            callback.onResult(2)
        }
    }
}
