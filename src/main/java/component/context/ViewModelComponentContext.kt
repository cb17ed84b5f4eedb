package component.context

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import app.marker.Marker

/**
 * 组件上下文： 包含全局 View，以及全局数据模型。
 */
class ViewModelComponentContext<VIEW, MODEL> (
    context: Context,
    lifecycleOwner: LifecycleOwner,
    rootComponent: Marker,
    val globalView: VIEW,
    val globalModel: MODEL,
    extend: ComponentContext.ComponentExtras = ComponentContext.ComponentExtras()
) : ComponentContext(context, lifecycleOwner, rootComponent, extend)
