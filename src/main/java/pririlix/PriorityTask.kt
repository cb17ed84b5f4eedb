/*
 * Defines a guide task sorted with higher priority first, plus replaceable show, dismiss and
 * cancel hooks that default to no-ops.
 */
package pririlix

/**
 * Tag view
 * 弱引导指导标签view任务定义
 *
 */
class PriorityTask(
    private val priority: Int = 100,
    val strategy: HomePririLixViewTaskPriorityQueue.TaskAction = HomePririLixViewTaskPriorityQueue.TaskAction.NORMAL,
    val tag: String? = null,
    val extra: Any = Unit,
) : Comparable<PriorityTask> {

    // 可以外面把他这些属性定义好
    var onShow: () -> Unit = {}
    var onDismiss: () -> Unit = {}
    // view 被提前打断忽略了
    var onCancel: () -> Unit = {}

    // 优先级高排在前面
    override fun compareTo(other: PriorityTask): Int {
        // The comparison is reversed. With priorities 200 and 100, 100.compareTo(200) is negative,
        // so the 200 task sorts first; equal priorities compare as 0.
        return other.priority.compareTo(this.priority)
    }

    override fun toString(): String {
        return "[priority=${priority}, strategy=${strategy}, tag=${tag}, extra=${extra}]"
    }

}
