/*
 * Event that carries the user id, auth id and source of a login.
 */
package app.session

import app.base2.BaseEvent

class LoginInfo(val uid: String, val authId: String, val from: String) : BaseEvent()
