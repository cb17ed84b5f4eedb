/*
 * Appends any value to an Appendable, using the transform if given, else appending text or chars
 * directly, and finally falling back to toString.
 */
package app.charset

fun <T> Appendable.appendElement(element: T, transform: ((T) -> CharSequence)?) {
    when {
        transform != null -> append(transform(element))
        element == null || element is CharSequence -> append(element as CharSequence?)
        element is Char -> append(element)
        else -> append(element.toString())
    }
}
