/*
 * Host list, empty by default, paired with an enable flag defaulting true.
 */
package app.config4

data class HostSwitch(
    /* 域名列表 */
    var hostList: List<String> = emptyList(),
    var enable: Boolean = true,
)
