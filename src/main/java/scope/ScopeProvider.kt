/*
 * Default getContainer resolves the container from ContainerPlatform's default context.
 */
package scope

import app.core.Container
import platform.ContainerPlatform

interface ScopeProvider {
    fun getContainer(): Container = ContainerPlatform.defaultContext().get()
}
