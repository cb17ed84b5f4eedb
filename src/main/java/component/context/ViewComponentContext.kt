package component.context

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import app.marker.Marker

/**
 * 组件上下文： 包含全局 View
 */
class ViewComponentContext<VIEW> (
    context: Context,
    lifecycleOwner: LifecycleOwner,
    rootComponent: Marker,
    val globalView: VIEW,
    extend: ComponentContext.ComponentExtras = ComponentContext.ComponentExtras()
) : ComponentContext(context, lifecycleOwner, rootComponent, extend)
