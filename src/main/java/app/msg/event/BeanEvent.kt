/*
 * BaseEvent wrapping a mutable, non-null NotifyBean, imported under the alias Bean.
 */
package app.msg.event

import app.base2.BaseEvent
import notification.NotifyBean as Bean

class BeanEvent(var bean: Bean) : BaseEvent()
