/*
 * Renders the header of a state-style moment card: avatar and name, time text, and a coloured
 * state badge with an icon, a category name and the content text. The layout is mirrored left or
 * right depending on whether the moment belongs to the viewer. bindData stores the moment and
 * flags first, then runs the private setters, which read those fields rather than parameters. Taps
 * on the content text are caught by a touch listener and reported after a delay to the
 * OnHeaderClickListener set through setOnClickViewListener.
 */
package com.daltavia.business.moment.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.annotation.AttrRes
import com.daltavia.business.moment.databinding.MomentStateCardHeaderBinding
import com.daltavia.business.moment.utils.CommonUiUtil
import com.daltavia.feature.moment.common.bean.Moment
import app.image2.ImageLoader
import kotlin.math.abs
import app.resources3.DrawableIds
import app.resources3.MomentLogs
import app.resources3.ResourceIds
import app.util.dpToPx
import app.moment.im.MomentVisibilityHelper

class MomentStateCardHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0,
) :
    FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Created in init with this view as the attached parent, so it is already set when any other
     * member runs, even though the type is nullable.
     */
    private var mBinding: MomentStateCardHeaderBinding? = null
    private var listener: OnHeaderClickListener? = null

    val binding get() = mBinding
    private val TAG = MomentStateCardHeaderView::class.java.name
    private var moment: Moment? = null
    /**
     * Nullable, and only true counts as the viewer's own moment, so null takes the other-user
     * layout.
     */
    private var isMe: Boolean? = false
    private var pageStat: String? = null
    private var model: MomentCardView.MomentCardMode? = null
    /**
     * Raw screen Y of the last ACTION_DOWN on the content text, read on ACTION_UP to tell a tap
     * from a drag.
     */
    var mLastY = 0f

    interface OnHeaderClickListener {
        fun onHeaderClick(moment: Moment?)
    }

    init {
        mBinding = MomentStateCardHeaderBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private fun setAvatarAndName() {
        // Without a member the method returns before touching the image or name views, so they
        // keep whatever they showed before.
        val member = moment?.member ?: return
        ImageLoader.loadUrl(
            mBinding?.firstImage, member.avatar_url, DrawableIds.defaultAvatar, circle = true
        )
        // The viewer's own moment shows a fixed label instead of the nickname.
        mBinding?.firstText?.text = if (isMe == true) "我" else member.nickname
    }

    private fun setInfoLayoutLocation() {
        // Width and height, in dp, of the square secondLayout in both branches.
        val radius = 52
        // Each branch builds fresh RelativeLayout params, so margins or rules from the XML on
        // secondLayout and bottomLayout are replaced, not merged.
        if (isMe == true) {
            // 设置mBinding?.secondLayout在右侧
            mBinding?.secondLayout?.layoutParams = RelativeLayout.LayoutParams(
                radius.dpToPx(),
                radius.dpToPx()
            ).apply {
                addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            }

            // 设置mBinding?.bottomLayout在左侧
            mBinding?.bottomLayout?.layoutParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                addRule(RelativeLayout.CENTER_VERTICAL)
                // bottomLayout is anchored to the view whose id is ResourceIds.layoutSecondId, to
                // its left here and to its right in the other branch.
                addRule(RelativeLayout.LEFT_OF, ResourceIds.layoutSecondId)
            }
            // 设置mBinding?.stateLayout的位置
            (mBinding?.stateLayout?.layoutParams as? LinearLayout.LayoutParams)?.let {
                // Existing params are reused and reassigned so the gravity change takes effect; if
                // the parent is not a LinearLayout, the cast yields null and nothing changes.
                it.gravity = Gravity.RIGHT
                mBinding?.stateLayout?.layoutParams = it
            }

            // Eight radii; the two branches differ only in which of the first two pairs gets the
            // small 3dp value, mirroring the badge shape between the two sides.
            mBinding?.stateLayout?.setRadius(
                floatArrayOf(
                    22.dpToPx().toFloat(),
                    22.dpToPx().toFloat(),
                    3.dpToPx().toFloat(),
                    3.dpToPx().toFloat(),
                    22.dpToPx().toFloat(),
                    22.dpToPx().toFloat(),
                    22.dpToPx().toFloat(),
                    22.dpToPx().toFloat(),
                )
            )
        } else {
            // 设置mBinding?.secondLayout在左侧
            mBinding?.secondLayout?.layoutParams = RelativeLayout.LayoutParams(
                radius.dpToPx(),
                radius.dpToPx()
            ).apply {
                addRule(RelativeLayout.ALIGN_PARENT_LEFT)
            }

            // 设置mBinding?.bottomLayout在右侧
            mBinding?.bottomLayout?.layoutParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                addRule(RelativeLayout.CENTER_VERTICAL)
                addRule(RelativeLayout.RIGHT_OF, ResourceIds.layoutSecondId)
            }

            (mBinding?.stateLayout?.layoutParams as? LinearLayout.LayoutParams)?.let {
                it.gravity = Gravity.LEFT
                mBinding?.stateLayout?.layoutParams = it
            }

            mBinding?.stateLayout?.setRadius(
                floatArrayOf(
                    3.dpToPx().toFloat(),
                    3.dpToPx().toFloat(),
                    22.dpToPx().toFloat(),
                    22.dpToPx().toFloat(),
                    22.dpToPx().toFloat(),
                    22.dpToPx().toFloat(),
                    22.dpToPx().toFloat(),
                    22.dpToPx().toFloat(),
                )
            )
        }
    }

    private fun setLiveStatus() {
        // Hides the live indicator on every bind; no live state is read here.
        MomentVisibilityHelper.hideLiveView(mBinding?.secondSvgView)
    }

    private fun setMomentDate() {
        mBinding?.thirdText?.let {
            // A null time shows as empty text rather than leaving an earlier value in place.
            it.text = moment?.time_desc ?: ""
        }
    }

    private fun setMomentState() {
        mBinding?.fifthText?.text = moment?.content
        ImageLoader.loadUrl(
            binding?.fourthImage,
            moment?.state_category?.icon,
            placeHolder = DrawableIds.defaultStateIcon
        )
        mBinding?.fourthText?.text = moment?.state_category?.name
        // Null or empty content hides the content text and secondView together; any other content
        // shows both.
        if (moment?.content.isNullOrEmpty()) {
            mBinding?.fifthText?.visibility = GONE
            mBinding?.secondView?.visibility = GONE
        } else {
            mBinding?.fifthText?.visibility = VISIBLE
            mBinding?.secondView?.visibility = VISIBLE
        }

        // Fallback badge colour, replaced only when the category colour passes isValidHexColor, so
        // Color.parseColor is not handed an unchecked string.
        var colorStr = "#008AFF"
        if (CommonUiUtil.isValidHexColor(moment?.state_category?.color)) {
            colorStr = moment?.state_category?.color.toString()
        }

        mBinding?.stateLayout?.setNormalBackgroundColor(Color.parseColor(colorStr))
        // Only a release schedules a delayed header callback. Returning true keeps the gesture's
        // later events coming, so the release arrives; a scroll the list takes ends in a cancel.
        mBinding?.fifthText?.setOnTouchListener { _, event ->
            MomentLogs.logger.i(TAG, "setOnTouchListener:: ${event.action}")
            // Read on every event, so on ACTION_UP this is the release position.
            val dY = event.rawY
            if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                mLastY = dY
            } else if (event.actionMasked == MotionEvent.ACTION_UP) {
                // Copied now so the delayed check uses this gesture's down position, even if a new
                // ACTION_DOWN overwrites mLastY within the 300 ms.
                val downY = mLastY
                postDelayed({
                    // Example: down at 500px and up at 508px with a slop of 16px gives 8 < 16, a
                    // click; up at 530px gives 30, so no callback.
                    val isClick =
                        abs(dY - downY) < ViewConfiguration.get(context).scaledTouchSlop

                    if (isClick) {
                        // 处理点击事件
                        listener?.onHeaderClick(moment)
                    }
                }, 300)
            }
            true
        }
    }

    /**
     * setInfoLayoutLocation runs on every bind, so a reused header switches sides when isMe
     * changes between binds.
     */
    fun bindData(
        data: Moment?,
        pageStat: String?,
        model: MomentCardView.MomentCardMode?,
        isMe: Boolean? = false,
    ) {
        moment = data
        this.pageStat = pageStat
        this.model = model
        this.isMe = isMe
        setAvatarAndName()
        setLiveStatus()
        setMomentDate()
        setInfoLayoutLocation()
        setMomentState()
    }

    /**
     * Replaces any earlier listener; the delayed block reads this field when it fires, so a
     * listener set in the meantime is the one called, and null suppresses it.
     */
    fun setOnClickViewListener(listener: OnHeaderClickListener?) {
        this.listener = listener
    }
}
