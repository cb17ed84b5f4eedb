/*
 * Describes a guide popup: the views it attaches to, its text, duration, priority and strategy,
 * and a suspend predicate deciding whether it may show, which must be called from a coroutine.
 * Views are held only through weak references, so each may be collected and readers must cope with
 * a null referent. The constructor is private and the class abstract, so only nested subclasses
 * such as MicGuideConfig can create instances; that one sets just the popup target, a 15000 ms
 * duration and priority 10_000.
 */
package pririlix

import android.view.View
import android.view.ViewGroup
import app.popup.Popup
import java.lang.ref.WeakReference

/**
 * 标签view: 这里因为未知tag的view，或者他的容器是不是一个root view，
 * 所以不能确定生命周期，或者强引用view、强引用activity等等等，内存泄漏风险无处不在
 *
 */
abstract class GuideConfig private constructor(
    val view: ViewRefs,
    val data: Data,
    val functions: CanShowHolder,
) {

    companion object {

    }

    override fun toString(): String {
        // Produces the desc followed by the whole Data, whose generated data-class toString lists
        // every field.
        return "[${data.desc},data=${data}}"
    }

    class ViewRefs(
        val container: WeakReference<ViewGroup>,
        val anchor: WeakReference<View>,
        val target: WeakReference<Popup>,
    )

    /**
     * Strategy defaults to NORMAL, the same default PriorityTask uses.
     */
    data class Data(
        val text: String,
        val duration: Long,
        val priority: Int,
        val desc: String,
        val strategy: HomePririLixViewTaskPriorityQueue.TaskAction = HomePririLixViewTaskPriorityQueue.TaskAction.NORMAL,
    )

    /**
     * 弹窗是否能显示取值方法
     */
    class CanShowHolder(
        val canShowFun: suspend () -> Boolean,
    )

    // 上麦提示(游戏页)配置
    class MicGuideConfig(
        target: Popup,
        canShowFun: suspend () -> Boolean,
    )
        : GuideConfig(
        view = ViewRefs(
            container = WeakReference(null),
            anchor = WeakReference(null),
            target = WeakReference(target),
        ),
        data = Data(
            text = "",
            // 15s 显示提示
            duration = 15000,
            priority = 10_000,
            desc = "上麦引导（游戏页）",
        ),
        functions = CanShowHolder(canShowFun = canShowFun),
    )

}
