/*
 * Carries a possibly null Moment as a BaseEvent.
 */
package moment.ai.wrapper

import app.base2.BaseEvent
import com.daltavia.feature.moment.common.bean.Moment

class MomentHolder(
    val moment: Moment?,
) : BaseEvent() {
}
