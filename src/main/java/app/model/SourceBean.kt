/*
 * Event carrying a single nullable, mutable source string.
 */
package app.model

import app.base2.BaseEvent

class SourceBean(var source: String?) : BaseEvent()
