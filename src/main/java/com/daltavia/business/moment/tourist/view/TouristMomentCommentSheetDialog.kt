/*
 * A bottom sheet that hosts a TouristMomentCommentFragment for one moment. setData stores the
 * moment and display options. onViewCreated builds the child fragment from them and places it in a
 * frame with a generated id. The child's callback writes moment changes back and reports them to
 * the MomentChangedListener. Cancelling also tells that listener, and destroying the view drops
 * the child and tells the DialogDestroyListener.
 */
package com.daltavia.business.moment.tourist.view

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.dialog2.DialogDestroyListener
import callback.MomentCommentFragmentCallback
import com.daltavia.business.moment.tourist.ui.fragment.TouristMomentCommentFragment
import com.daltavia.business.moment.view.MomentCardView
import com.daltavia.feature.moment.common.bean.Moment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import momentlistener.MomentChangedListener

/**
 * The guest's comment sheet over the moment preview: a bottom sheet holding the tourist comment list
 * (TouristMomentCommentFragment) of one moment. It reports comment changes to its listener and tells its
 * DialogDestroyListener when it goes away.
 */
class TouristMomentCommentSheetDialog : BottomSheetDialogFragment() {
    private var moment: Moment? = null
    private var model: MomentCardView.MomentCardMode = MomentCardView.MomentCardMode.RECOMMEND_MOMENT
    private var commentId: String? = null
    /**
     * Nullable: a null value reaches the child as the text "null" through toString.
     */
    private var showMomentCard: Boolean? = false
    private var showCommentTotal: Boolean? = true
    private var listener: MomentChangedListener? = null
    private var dialogDismissListener: DialogDestroyListener? = null
    private var commentFragment: TouristMomentCommentFragment? = null

    /** Call before the sheet is shown; the values are read when the comment list is built. */
    fun setData(
        momentBean: Moment?,
        model: MomentCardView.MomentCardMode,
        commentId: String?,
        showMomentCard: Boolean? = false,
        showCommentTotal: Boolean? = true,
        autoFocus: Boolean? = true,
        isRouteEmoJin: Boolean? = false
    ) {
        this.moment = momentBean
        this.model = model
        this.commentId = commentId
        this.showMomentCard = showMomentCard
        this.showCommentTotal = showCommentTotal
    }

    fun setListener(listener: MomentChangedListener?) {
        this.listener = listener
    }

    fun setDialogDismissListener(listener: DialogDestroyListener) {
        dialogDismissListener = listener
    }

    fun notifyCommentChanged(momentBean: Moment?) {
        // The stored moment is always updated. The child is updated only while it exists, so a
        // call before onViewCreated or after onDestroyView changes only the stored value, which a
        // later build of the view then uses.
        moment = momentBean
        commentFragment?.setMMoment(momentBean)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val content = FrameLayout(inflater.context)
        // The generated id gives the child transaction a container that belongs to this view
        // alone.
        content.id = View.generateViewId()
        content.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return content
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val fragment = TouristMomentCommentFragment()
        fragment.setMMoment(moment)
        fragment.setMModel(model)
        fragment.setMCommentId(commentId)
        // The child takes these options as strings, so true is passed as "true".
        fragment.setMShowMomentCard(showMomentCard.toString())
        fragment.setMShowCommentTotal(showCommentTotal.toString())
        fragment.setMomentCommentFragmentCallback(object : MomentCommentFragmentCallback {
            override fun onMomentChanged(moment: Moment?, isDeleted: Boolean) {
                this@TouristMomentCommentSheetDialog.moment = moment
                // A null moment is reported as not liked, and the isDeleted flag is not passed on
                // to the listener.
                listener?.onChanged(moment, moment?.is_like ?: false)
            }

            override fun onBack() {
                // Going back in the comment list closes the whole sheet. Allowing state loss lets
                // the dismiss go through even after state is saved.
                dismissAllowingStateLoss()
            }
        })
        commentFragment = fragment
        // commitNow attaches the child at once, so commentFragment is live before this method
        // returns and notifyCommentChanged can reach it.
        childFragmentManager.beginTransaction().replace(view.id, fragment).commitNowAllowingStateLoss()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // This runs only when the sheet is cancelled, by the back key or a tap outside. A dismiss
        // from onBack does not reach it.
        listener?.onCancel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so that notifyCommentChanged does not reach a child whose view is gone.
        commentFragment = null
        dialogDismissListener?.onDialogDestroy()
    }
}
