/*
 * Enumerates the two app flavors, each with its lowercase string value.
 */
package app.roommode

/**
 * 主体标识
 */
enum class AppFlavor(
    val value: String
) {
    CYDANIX("cydanix"),
    DALTAVIA("daltavia")
}
