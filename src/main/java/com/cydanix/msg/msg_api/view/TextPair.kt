/*
 * Holds two optional strings, primary and secondary, both starting null.
 */
package com.cydanix.msg.msg_api.view

class TextPair {
    var primary: String? = null
    var secondary: String? = null
}
