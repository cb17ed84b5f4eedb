package component.context

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import app.marker.Marker

/**
 * 组件上下文： 包含全局数据模型。
 */
class ModelComponentContext <MODEL> (
    context: Context,
    lifecycleOwner: LifecycleOwner,
    rootComponent: Marker,
    val globalModel: MODEL,
    extend: ComponentContext.ComponentExtras = ComponentContext.ComponentExtras()
) : ComponentContext(context, lifecycleOwner, rootComponent, extend)
