/*
 * Mutable value holder pairing a type string with a server string.
 */
package app.config4

data class DnsServer(
    var type: String,
    var server: String
)
