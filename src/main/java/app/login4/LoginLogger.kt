/*
 * Declares the single logger shared by the WeChat login code.
 */
@file:JvmName("LoginLogger")

package app.login4

import app.log4.Logger
import app.log4.Logger2

val logger: Logger = Logger2.createLogger("feature:login:login-wechat")
