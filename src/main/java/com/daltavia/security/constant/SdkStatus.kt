/*
 * Three status values: UN_INIT, SUCCESS and ERROR.
 */
package com.daltavia.security.constant

enum class SdkStatus {
    UN_INIT,
    SUCCESS,
    ERROR
}
