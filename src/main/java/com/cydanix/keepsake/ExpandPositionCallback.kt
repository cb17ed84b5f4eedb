/*
 * Turns an expansion price into a confirmation dialog posted on the main dispatcher, worded for
 * the user's own full relationship slots or for the other person's.
 */
package com.cydanix.keepsake

import com.daltavia.core.uikit.component.HintDialogFactory
import app.scheduling.MainDispatcher

class ExpandPositionCallback(
    private val isSelf: Boolean,
    private val source: String
) : (Long) -> Unit {
    override fun invoke(price: Long) {
        MainDispatcher.postDelayed {
            // The price goes into the title unformatted, so 100 appears as 100 coins.
            val message = if (isSelf)
                "你的关系位满了，是否花费" +
                        "${price}金币扩位置组关系？"
            else
                "ta的关系位满了，是否花费" +
                        "${price}金币帮ta扩位置组关系？"
            HintDialogFactory.showCommonDialog {
                setTitle(message)
                setContentSecondary("扩位置")
                setNegativeLabel("算了")
                // Cancelling the dialog re-queries relation status with the stored source.
                setOnCancelListener {
                    KeepsakeModule.queryRelationStatus(source)
                }
                setOnNegativeListener{}
            }
        }
    }
}
