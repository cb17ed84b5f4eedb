/*
 * A BaseCall that also exposes its underlying StringUtils2.
 */
package app.call

import classifier.util.BaseCall
import network.StringUtils2

interface ResponseCall : BaseCall {

    fun getRawCall(): StringUtils2
}
