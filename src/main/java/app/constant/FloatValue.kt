/*
 * A Float constant whose type is the module's built-in float type. It is printed as a toFloat()
 * call.
 */
package app.constant

import classifier.util.ModuleDescriptor
import types.SimpleType

class FloatValue(value: Float) : ConstantValue<Float>(value) {

    override fun getType(module: ModuleDescriptor): SimpleType = module.builtIns.floatType

    override fun toString(): String = "${value.toFloat()}.toFloat()"
}
