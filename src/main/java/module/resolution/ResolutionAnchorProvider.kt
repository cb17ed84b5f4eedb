/*
 * Contract that maps a module descriptor to its resolution anchor module.
 */
package module.resolution

import classifier.util.ModuleDescriptor

interface ResolutionAnchorProvider {
    fun resolveAnchor(moduleDescriptor: ModuleDescriptor): ModuleDescriptor
}
