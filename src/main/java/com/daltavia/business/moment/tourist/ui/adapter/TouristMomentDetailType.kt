/*
 * A list item that wraps a MomentDetailType built from the same arguments and hands creation,
 * binding, recycling and attach calls to it. Card clicks reach the MomentActionListener, and an
 * anonymous adapter turns each one into a call on the tourist OnMomentClickListener. updateData
 * swaps the moment in both this item and the card before redrawing.
 */
package com.daltavia.business.moment.tourist.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.AdapterItem
import com.daltavia.business.moment.ui.adapter.MomentDetailType
import com.daltavia.business.moment.view.MomentCardView
import com.daltavia.feature.moment.common.bean.Moment

/**
 * The moment card heading the tourist comment list (TouristMomentCommentFragment). The card is
 * drawn and handled by the non-tourist MomentDetailType; this item keeps the tourist fragment's
 * constructor and hands the card's clicks to its OnMomentClickListener.
 */
class TouristMomentDetailType(
    context: Context,
    data: Moment,
    videoManagerKey: String,
    comeFrom: String?,
    model: MomentCardView.MomentCardMode?,
    showMomentCard: Boolean = true,
    isCloseFragmentDialog: Boolean = false,
    clickListener: OnMomentClickListener?
) : AdapterItem<Moment, RecyclerView.ViewHolder>(data) {

    /**
     * Without a click listener the card gets a null listener; any MomentDetailType parameters not
     * passed here keep their defaults.
     */
    private val card = MomentDetailType(
        context, data, videoManagerKey, comeFrom, model,
        listener = clickListener?.let { l ->
            object : MomentDetailType.MomentActionListener {
                override fun onMomentDetail(mMoment: Moment, itemPosition: Int) = l.onMomentDetail(mMoment, itemPosition)
                // localX and localY stop here: the tourist listener gets only the moment, the item
                // position and the image position.
                override fun onImageDetail(mMoment: Moment, itemPosition: Int, imagePosition: Int, localX: Int, localY: Int) =
                    l.onImageDetail(mMoment, itemPosition, imagePosition)
                // The card's position and resume values reach the listener as progress and
                // isPlaying.
                override fun onVideoDetail(mMoment: Moment, itemPosition: Int, position: Int, resume: Boolean) =
                    l.onVideoDetail(mMoment, itemPosition, position, resume)
                override fun onSelectMoment(moment: Moment, position: Int) = l.onSelectMoment(moment, position)
                override fun onCommentMoment(moment: Moment, position: Int) = l.onCommentMoment(moment, position)
                override fun onDeleteMoment(moment: Moment, position: Int) = l.onDeleteMoment(moment, position)
            }
        }
    )

    /**
     * No copy is kept; each read asks the wrapped card.
     */
    val cardView: View? get() = card.cardView

    override fun createView(parent: ViewGroup): View = card.createView(parent)

    override fun bindView(holder: RecyclerView.ViewHolder, position: Int) = card.bindView(holder, position)

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) = card.onViewRecycled(holder)

    override fun onViewAttached(holder: RecyclerView.ViewHolder) = card.onViewAttached(holder)

    /** Shows a newer copy of the moment (sent after a change elsewhere). */
    fun updateData(moment: Moment?) {
        // A null moment leaves the item as it is.
        moment ?: return
        // The card holds its own data field, so both are set. Setting only one would leave the
        // item and its card showing different moments.
        data = moment
        card.data = moment
        refreshItem()
    }

    interface OnMomentClickListener {
        fun onMomentDetail(moment: Moment, position: Int)
        fun onImageDetail(moment: Moment, defaultImageIndex: Int, defaultImagePosition: Int)
        fun onVideoDetail(moment: Moment, position: Int, progress: Int, isPlaying: Boolean)
        fun onSelectMoment(moment: Moment, position: Int)
        fun onCommentMoment(moment: Moment, position: Int)
        fun onDeleteMoment(moment: Moment, position: Int)
    }
}
