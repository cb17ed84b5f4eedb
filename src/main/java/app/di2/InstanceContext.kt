package app.di2

import app.core.Container
import app.parameter.FileUtils
import app.parameter.ParametersHolder
import app.scope.Scope

/**
 * Holds the container, scope and parameters for a single bean resolution.
 */
class InstanceContext(
    val koin: Container,
    val scope: Scope,
    val parametersFactory: (() -> ParametersHolder)? = null
) {
    // Resolved once on construction, falling back to empty parameters
    val parameters: ParametersHolder = parametersFactory?.invoke() ?: FileUtils.emptyParameters()
}
