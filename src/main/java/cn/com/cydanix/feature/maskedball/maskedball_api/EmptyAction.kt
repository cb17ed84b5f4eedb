/*
 * Function object whose invoke does nothing, usable wherever a callback is required.
 */
package cn.com.cydanix.feature.maskedball.maskedball_api

// No-op callback
object EmptyAction : () -> Unit {
    override fun invoke() {
    }
}
