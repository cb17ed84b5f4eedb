/*
 * Top-level entry points for reading tuning values from system properties. The Int, Long and
 * Boolean overloads pass their default value and bounds on to SystemPropsCommon. The String
 * overload and the processor count go to SystemProps, where a property that cannot be read comes
 * back as null.
 */
package kotlinx.coroutines.internal

internal fun systemProp(
    propertyName: String,
    defaultValue: Int,
    minValue: Int,
    maxValue: Int
): Int = SystemPropsCommon.systemProp(propertyName, defaultValue, minValue, maxValue)

internal fun systemProp(
    propertyName: String,
    defaultValue: Long,
    minValue: Long,
    maxValue: Long
): Long = SystemPropsCommon.systemProp(propertyName, defaultValue, minValue, maxValue)

internal fun systemProp(
    propertyName: String,
    defaultValue: Boolean
): Boolean = SystemPropsCommon.systemProp(propertyName, defaultValue)

internal fun systemProp(propertyName: String): String? = SystemProps.readSystemProperty(propertyName)

internal fun getAvailableProcessors(): Int = SystemProps.getAvailableProcessors()
