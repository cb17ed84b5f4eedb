/*
 * Modern means at least 1.4: 1.4 and 2.0 pass, 1.3 fails.
 */
package app.msg.util

/**
 * 检查版本是否为现代版本
 */
fun isModernVersion(version: IntSetBase): Boolean {
    return isAtLeastVersion14(version)
}

/**
 * 检查是否至少为1.4版本
 */
fun isAtLeastVersion14(version: IntSetBase): Boolean {
    return (version.major == 1 && version.minor >= 4) || version.major > 1
}
