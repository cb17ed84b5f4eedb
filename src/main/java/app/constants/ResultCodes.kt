/*
 * Groups named integer result codes as compile-time constants.
 */
package app.constants

object ResultCodes {
    const val CODE_THREE = 3

    const val CODE_FOUR = 4

    const val CODE_EIGHT = 8

    const val CODE_NINE = 9
}
