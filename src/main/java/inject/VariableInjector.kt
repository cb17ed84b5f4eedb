/*
 * Resolves a typed value by key for an injection target, using the parameter's Java type, Kotlin
 * class and serialization kind; the result is nullable.
 */
package inject

import app.param.ParamType
import injection.BaseInjection
import kotlin.reflect.KClass
import java.lang.reflect.Type

interface VariableInjector {

	fun <T, C> getVariable(
		injection: BaseInjection<C>,
		target: C?,
		key: String,
		parameterType: Type,
		parameterClass: KClass<*>,
		serialization: ParamType,
	): T?
}
