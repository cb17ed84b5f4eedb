package drag

/**
 * Callbacks of a drag-to-close layout ([com.daltavia.photo.album.dragclose.QDragRelativeLayout]).
 */
interface OnDragCloseListener {
    /** True while the content wants the touches itself; the layout then does not start a drag. */
    fun contentViewNeedTouchEvent(): Boolean

    /** The content was dragged far enough and its close animation starts. */
    fun onCloseAnimationStart()

    /** The close animation has ended: the host finishes now. */
    fun onCloseAnimationEnd()

    /** The drag was released too early and the content is back in place. */
    fun onRollBackToNormalAnimationEnd()
}
