/*
 * Event carrying an integer action plus a non-null cdnUrl string.
 */
package app.event

import app.base2.BaseEvent

class CdnEvent(var action: Int, var cdnUrl: String) : BaseEvent()
