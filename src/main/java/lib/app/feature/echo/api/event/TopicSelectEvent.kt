package lib.app.feature.echo.api.event

import app.base2.BaseEvent
import com.cydanix.feature.echo.echo_api.bean.TopicItem

/**
 * A topic picked ([selected] true) or unpicked on the topic page of category [categoryIndex] in the
 * "want to talk" topic dialog; the dialog keeps it and the other category pages clear theirs.
 */
class TopicSelectEvent(val categoryIndex: Int, val topic: TopicItem?, val selected: Boolean) : BaseEvent()
