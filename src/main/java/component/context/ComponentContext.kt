/*
 * Gives a component tree one shared place for its Android context, lifecycle and root component,
 * plus two registries for finding other components. Tags must be unique and a repeated tag throws,
 * while class registration is keyed by canonical name and replaces any earlier entry. Both lookups
 * cast without checking.
 */
package component.context

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import app.marker.Marker
import error.ApiException
import ui.viewmodel.ViewModelHolder

/**
 * 组件上下文
 */
open class ComponentContext(
    @get:JvmName("contextOf") val context: Context,
    @get:JvmName("lifecycleOwnerOf") val lifecycleOwner: LifecycleOwner,
    private val rootComponent: Marker,
    var extras: ComponentExtras = ComponentExtras()
) {
    /**
     * Read once when the context is built, and getLifecycle returns this cached object.
     */
    private val lifecycle: Lifecycle = lifecycleOwner.lifecycle
    /**
     * 每个 ComponentContext 保存自己的组件。
     */
    private val componentsByTag = mutableMapOf<String, Marker>()
    private val componentsByClass = mutableMapOf<String, Marker>()

    /**
     * 运行在 ComponentContext 上的一些额外信息，类似 Context 中的 extras
     */
    class ComponentExtras(
        map: Map<String, Any> = mutableMapOf()
    )

    fun getLifecycleOwner() = lifecycleOwner

    @Suppress("UNCHECKED_CAST")
    fun <COM : Marker> getComponentByTag(tag: String?): COM? =
        tag ?.let { componentsByTag[it] ?.let { it as COM} }

    @Suppress("UNCHECKED_CAST")
    fun <COM : Marker> getComponentByClass(clazz: Class<COM> ): COM? =
        (clazz.canonicalName ?: throw IllegalArgumentException("Local and anonymous classes can not be Component")) .let { componentsByClass[it] ?.let { it as COM } }  //needn't to check the sub classes

    fun registerComponent(tag: String, component: Marker) {
        componentsByTag[tag]?.let {
            // The existing entry is kept and the exception names it, so a tag can be registered
            // only once per context.
            throw ApiException("repetitive tag error,tag: $tag is used by $it")
        }
        componentsByTag[tag] = component
    }

    @Suppress("UNCHECKED_CAST")
    fun <VM : ViewModel> getViewModel(): VM =
        (rootComponent as? ViewModelHolder<*>)?.getViewModel() as VM? ?: throw ApiException("rootComponent is not IRootViewModelComponent or RootMVVMComponent")


    /**
     * Adding a second instance of the same class replaces the first without error, unlike
     * registerComponent.
     */
    fun addComponent(component: Marker) {
        (component.javaClass.canonicalName ?: throw IllegalArgumentException("Local and anonymous classes can not be Component"))
            .let { componentsByClass[it] = component }
    }

    @Suppress("UNCHECKED_CAST")
    fun <COM : Marker> getRootComponent(): COM = rootComponent as COM

    fun getContext() = context

    fun getLifecycle() = lifecycle
}
