package app.viewmodel

import androidx.annotation.MainThread
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.alrivio.base.component.CommonComponent
import kotlin.Lazy
import kotlin.reflect.KClass

/**
 * Lazily create instance of `VM`.
 *
 * @param viewModelClass the class of the `VM` to create.
 * @param storeProducer the [ViewModelStore] where the created `VM` will be saved and reused.
 * @param factoryProducer a factory to be used to instantiate new `VM` of the passed [VM] class.
 * When null, a [ViewModelProvider.NewInstanceFactory] is used.
 *
 * @see ViewModelProvider.Factory
 */
@MainThread
fun <VM : ViewModel> CommonComponent.viewModelLazy(
    viewModelClass: KClass<VM>,
    storeProducer: () -> ViewModelStore,
    factoryProducer: (() -> ViewModelProvider.Factory)?
): Lazy<VM> {
    // Neither producer is called here; ViewModelLazy calls them on first access to value, and
    // later reads return the cached instance.
    val factoryPromise: () -> ViewModelProvider.Factory = factoryProducer ?: {
        ViewModelProvider.NewInstanceFactory()
    }
    // The store decides reuse: a VM already held in that store is returned instead of being built
    // by the factory.
    return ViewModelLazy(viewModelClass, storeProducer, factoryPromise)
}
