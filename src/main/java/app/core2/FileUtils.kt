/*
 * Package-level shortcut that returns the logger created in CoreHolder's init block.
 */
package app.core2

import app.log4.Logger

/**
 * 获取core-common模块的日志对象
 */
fun getCoreModule(): Logger {
    return CoreHolder.getCoreModule()
}
