/*
 * A registrar's single entry point, which receives the PropertyMap to register into.
 */
package registrar

import app.property.PropertyMap

interface ModuleRegistrar {
    fun register(propertyMap: PropertyMap)
}
