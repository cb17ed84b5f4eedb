package matchevent

import app.base2.BaseEvent
import com.cydanix.feature.echo.echo_api.bean.IMBean

/**
 * A system "recommended match" IM message (SYS_RECOMMEND_MATCH), posted on app.base2.EventBus by
 * IMObserver for the home screen to show the match dialog.
 */
class SystemRecommendMatchEvent(val imBean: IMBean?) : BaseEvent()
