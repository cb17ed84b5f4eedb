/*
 * Carries a possibly null AI text response as a BaseEvent.
 */
package moment.ai.wrapper

import app.base2.BaseEvent
import com.daltavia.feature.moment.common.bean.MomentAiTextResponse

class AiTextHolder(
    val response: MomentAiTextResponse?,
) : BaseEvent() {
}
