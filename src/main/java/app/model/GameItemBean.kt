/*
 * Event carrying a nullable itemId and bgUrl, both mutable.
 */
package app.model

import app.base2.BaseEvent

class GameItemBean(var itemId: Int?, var bgUrl: String?) : BaseEvent()
