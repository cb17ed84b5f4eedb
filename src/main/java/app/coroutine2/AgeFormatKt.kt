/*
 * Int extension that treats the receiver as an age and delegates to BirthDecadeFormatter.format2.
 */
package app.coroutine2

fun Int.formatBirthDecade() : String {
    return BirthDecadeFormatter.format2(this)
}
