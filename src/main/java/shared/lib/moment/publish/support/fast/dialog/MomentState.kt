package shared.lib.moment.publish.support.fast.dialog

/** Whether the fast-moment dialog is on screen. */
object MomentState {
    @JvmField
    var isShowing = false
}
