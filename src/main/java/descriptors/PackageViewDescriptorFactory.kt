/*
 * Defines how a package view is built for a module and fully qualified name, together with a
 * default factory and a typed key for looking the factory up.
 */
package descriptors

import classifier.util.Key
import classifier.util.PackageViewDescriptor
import names.FqName
import storage.StorageManager

interface PackageViewDescriptorFactory {
    fun createPackageView(
        module: ModuleDescriptor,
        fqName: FqName,
        storageManager: StorageManager
    ): PackageViewDescriptor?

    object DefaultFactory : PackageViewDescriptorFactory {
        override fun createPackageView(
            module: ModuleDescriptor,
            fqName: FqName,
            storageManager: StorageManager
        ): PackageViewDescriptor {
            // The default always returns a DownloadManager2, so it never uses the nullable result
            // the interface allows.
            return DownloadManager2(module, fqName, storageManager)
        }
    }

    companion object {
        val KEY = Key<PackageViewDescriptorFactory>("PackageViewDescriptorFactory")
    }
}
