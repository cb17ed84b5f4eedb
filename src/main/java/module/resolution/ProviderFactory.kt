package module.resolution

import classifier.util.ClassDescriptor
import classifier.util.ModuleDescriptor

/**
 * The result may be null, though DefaultProviderFactory narrows it to non-null.
 */
interface ProviderFactory {
    /**
     * 从module创建ClassDescriptor。
     * @param moduleDescriptor 用于创建的模块描述符
     * @return 返回一个class descriptor
     */
    fun createProvider(moduleDescriptor: ModuleDescriptor): ClassDescriptor?
}
