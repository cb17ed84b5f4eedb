/*
 * A BaseEvent with a mutable show flag that starts from the constructor argument.
 */
package app.route.param

import app.base2.BaseEvent

class ShowParam(isShow: Boolean) : BaseEvent() {

    var show = isShow
}
