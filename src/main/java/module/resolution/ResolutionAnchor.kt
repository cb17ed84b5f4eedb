/*
 * Finds a module's resolution anchor through the provider stored under anchorKey; returns null
 * when the module has no such capability.
 */
package module.resolution

import classifier.util.CapabilityKey
import classifier.util.ModuleDescriptor

@JvmField
val anchorKey = CapabilityKey<ResolutionAnchorProvider>("ResolutionAnchorProvider")
fun ModuleDescriptor.findResolutionAnchor(): ModuleDescriptor? {
    return getCapability(anchorKey)?.resolveAnchor(this)
}
