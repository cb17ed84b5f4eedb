/*
 * Empty subclass of BaseEvent that adds no members or behaviour of its own.
 */
package app.guide.impl

import app.base2.BaseEvent

class DefaultGuideConfig : BaseEvent() {

}
