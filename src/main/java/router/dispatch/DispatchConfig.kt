/*
 * Holds dispatch state: a default qualifier, pending qualifiers and result listeners.
 */
package router.dispatch

import registry.ConfessionSendData
import qualifier.Qualifier
import instance.ResultCallback
import instance.Options

class DispatchConfig(
    private val _createAtStart: Boolean,
    private val _override: Boolean
) {
    var enabled: Boolean = false

    val dispatcher: Qualifier = ConfessionSendData.defaultQualifier()
    val pending = ArrayList<Qualifier>()
    val listeners = HashSet<ResultCallback<*>>()

    /**
     * Each flag is ORed, so a config built with _override true yields override true even when
     * build(false) is called.
     */
    fun build(override: Boolean, createdAtStart: Boolean = false) = Options(
        _createAtStart || createdAtStart,
        _override || override
    )
}
