/*
 * Default provider factory that builds a class descriptor for the given module at the root
 * package's fully qualified name; its non-null return type means it never returns null.
 */
package module.resolution

import classifier.util.ClassDescriptor
import classifier.util.ClassDescriptorFactory
import classifier.util.ModuleDescriptor
import names.RootPackage

object DefaultProviderFactory : ProviderFactory {
    override fun createProvider(moduleDescriptor: ModuleDescriptor): ClassDescriptor {
        return ClassDescriptorFactory.create(moduleDescriptor, RootPackage.fqName())
    }
}
