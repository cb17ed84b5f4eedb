/*
 * BaseEvent carrying a mutable show flag, seeded from the constructor argument.
 */
package config

import app.base2.BaseEvent

class ShowFlagConfig(isShow: Boolean) : BaseEvent() {
    var show: Boolean = isShow
}
