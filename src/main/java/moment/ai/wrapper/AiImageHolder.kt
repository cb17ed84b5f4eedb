/*
 * Carries a possibly null AI image response as a BaseEvent.
 */
package moment.ai.wrapper

import app.base2.BaseEvent
import com.daltavia.feature.moment.common.bean.MomentAiImageResponse

class AiImageHolder(
    val response: MomentAiImageResponse?,
) : BaseEvent() {
}
