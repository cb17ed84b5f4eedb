package login

import app.log4.Logger
import app.log4.Logger2

/**
 * One shared logger for the login feature, made once when the file loads.
 */
private val LOGIN_TAG = Logger2.createLogger("feature:login")

fun getLoginTag(): Logger = LOGIN_TAG
