/*
 * Event wrapping one immutable, non-null CpAchievementBean.
 */
package app.event

import app.base2.BaseEvent
import com.cydanix.core.common.data.keepsake.CpAchievementBean

class CpAchievementEvent(val data: CpAchievementBean) : BaseEvent()
