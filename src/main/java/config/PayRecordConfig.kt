/*
 * Event with no fields, identified by its class alone among BaseEvent subclasses.
 */
package config

import app.base2.BaseEvent

class PayRecordConfig : BaseEvent()
