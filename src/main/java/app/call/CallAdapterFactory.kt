/*
 * Turns a StringUtils2 into a ResponseCall, or returns null.
 */
package app.call

import network.StringUtils2

interface CallAdapterFactory {

    fun adapt(type: StringUtils2): ResponseCall?
}
