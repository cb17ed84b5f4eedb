/*
 * Builds a bottom button bar for a mask room and forwards each button's clicks to one registered
 * listener. setView stores the room, then setMicView finds the current user's member entry, picks
 * the mic or apply area from it and records a mic status code. notifyApplyCountsChanged then
 * updates the request badge. The mic and special-audio buttons report the toggled form of that
 * stored code. The rose button is wired separately through notifyBottomRoseButton.
 */
package cn.com.cydanix.feature.maskedball.maskedball_api.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import cn.com.cydanix.feature.maskedball.maskedball_api.R
import cn.com.cydanix.feature.maskedball.maskedball_api.databinding.LiveMaskViewBottomButtonsBinding
import com.daltavia.core.common.bean.gift.Gift
import com.daltavia.core.uikit.emoji.utils.NoDoubleClickListener
import com.daltavia.ui.live.mask.bean.MaskRoomDetail
import app.log4.Logger2 as Logger
import com.daltavia.base.storage.sp.SharedPreferencesUtil as Preferences
import common.core.app.account.UserManager as AccountManager

/**
 * Live mask bottom button view
 */
class LiveMaskBottomButtonsView : ConstraintLayout {


    /**
     * Holds one listener at a time; every forwarding call uses ?., so clicks are dropped until
     * setOnClickViewListener runs.
     */
    private var mListener: LiveMaskBottomClickListener? = null

    /**
     * Click event listener
     */
    interface LiveMaskBottomClickListener {
        fun onMoreClick()

        fun onRoseClick(rose: Gift?)

        fun onInviteClick()

        fun onHangUpClick()

        fun onMicClick(status: Int)

        fun onApplyClick()

        fun onSpecialAudioClick(status: Int)
    }

    private val TAG: String = LiveMaskBottomButtonsView::class.java.simpleName

    private var mMaskRoom: MaskRoomDetail? = null

    /**
     * Code written by setMicView: 0 not applied, 1 application pending, 2 member mic_state 1 (open
     * icon), 3 member mic_state 2 (closed icon).
     */
    private var mCurrMicStatus: Int = 0

    private var mBinding: LiveMaskViewBottomButtonsBinding? = null

    /**
     * Resolved once on first access, so a later account change is not picked up by this view.
     */
    private val mSelfUid: String by lazy {
        AccountManager.getInstance().getCurrentMember()?.id ?: ""
    }

    /**
     * Maps the stored code to the code a click requests: 0 and 1 swap, 2 and 3 swap, and any other
     * value gives 1; for example, a click while the mic is open (2) reports 3.
     */
    private fun getClickMicToStatus(): Int {
        return when(mCurrMicStatus) {
            0 -> {
                1
            }
            1 -> {
                0
            }
            2 -> {
                3
            }
            3 -> {
                2
            }
            else -> {
                1
            }
        }
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        // The binding is attached to this layout and must exist before initView, because every
        // later step reaches views through mBinding.
        mBinding = LiveMaskViewBottomButtonsBinding.inflate(LayoutInflater.from(context), this, true)
        initView()
    }

    private fun initListener() {
        mBinding?.run {
            // The binding's button names and the callbacks differ: edit sends apply, emoji sends
            // hang-up and gift sends invite.
            editButton.setOnClickListener(object: NoDoubleClickListener(){
                override fun onNoDoubleClick(view: View?) {
                    mListener?.onApplyClick()
                }
            })
            emojiButton.setOnClickListener(object: NoDoubleClickListener(){
                override fun onNoDoubleClick(view: View?) {
                    mListener?.onHangUpClick()
                }
            })
            liveMaskBottomMoreBt.setOnClickListener(object: NoDoubleClickListener(){
                override fun onNoDoubleClick(view: View?) {
                    mListener?.onMoreClick()
                    // Hides the dot and stores a flag in shared preferences.
                    liveMaskBottomRedDot.visibility = View.GONE
                    Preferences.getInstance().putBoolean("showed_mask_more_red_dot", true)
                }
            })
            giftButton.setOnClickListener(object: NoDoubleClickListener(){
                override fun onNoDoubleClick(view: View?) {
                    mListener?.onInviteClick()
                }
            })
            micButton.setOnClickListener(object: NoDoubleClickListener(){
                override fun onNoDoubleClick(view: View?) {
                    // Sends the requested next code without changing mCurrMicStatus, which only
                    // changes on the next setView.
                    mListener?.onMicClick(getClickMicToStatus())
                }
            })
            specialAudioLayout.setOnClickListener(object: NoDoubleClickListener(){
                override fun onNoDoubleClick(view: View?) {
                    // Uses the same toggle as the mic button, so both report the same requested
                    // code.
                    mListener?.onSpecialAudioClick(getClickMicToStatus())
                }
            })

        }
    }

    private fun initView() {
        // Stays hidden until setMicView decides visibility from the user's role.
        mBinding?.liveMaskBottomMoreBt?.visibility = View.INVISIBLE
        initMoreRedDot()
        initListener()
    }

    private fun initMoreRedDot() {
    }

    /**
     * Init mic icon
     */
    private fun setMicView() {
        mBinding?.run {
            val selfMember = mMaskRoom?.getMemberById(mSelfUid)
            // A missing member entry gives null here, which is not true, so the more button is
            // shown.
            liveMaskBottomMoreBt.visibility = if (selfMember?.isMaskCommonRole() == true) View.INVISIBLE else View.VISIBLE
            var status = 0
            // The branch order sets priority: mic_state is tested before apply_state, so a member
            // with mic_state 1 and apply_state 1 gets code 2.
            when {
                selfMember?.mic_state == 1 -> {
                    liveMaskBottomApplyLl.visibility = View.GONE
                    imageMicState.visibility = View.VISIBLE
                    imageMicState.setImageResource(R.drawable.ic_live_mask_opening_mic)
                    status = 2
                }
                selfMember?.mic_state == 2 -> {
                    liveMaskBottomApplyLl.visibility = View.GONE
                    imageMicState.visibility = View.VISIBLE
                    imageMicState.setImageResource(R.drawable.ic_live_mask_closing_mic)
                    status = 3
                }
                selfMember?.apply_state == 1 -> {
                    imageMicState.visibility = View.GONE
                    liveMaskBottomApplyLl.visibility = View.VISIBLE
                    liveMaskBottomApplyTv.text = context.getString(R.string.live_mask_cancel_apply)
                    status = 1
                }
                else -> {
                    imageMicState.visibility = View.GONE
                    liveMaskBottomApplyLl.visibility = View.VISIBLE
                    liveMaskBottomApplyTv.text = context.getString(R.string.live_group_apply_button)
                    status = 0
                }
            }
            mCurrMicStatus = status
        }
    }

    fun getMApplyButton(): View? {
        return mBinding?.liveMaskBottomApplyLl
    }
    fun getMSpecialAudioView(): View? {
        return mBinding?.specialAudioLayout
    }


    /**
     * Update the apply count
     */
    fun notifyApplyCountsChanged(maskRoom: MaskRoomDetail?) {
        mMaskRoom = maskRoom
        val selfMember = maskRoom?.getMemberById(mSelfUid)
        // Runs only for a found member that is not a common role; for a null member or a common
        // role, the badge keeps its previous state.
        if (selfMember?.isMaskCommonRole() == false) {
            mBinding?.applyCount?.run {
                // A count of 3 shows "3"; a count of 0 or a missing room hides the badge and
                // resets its text to "0".
                val count = mMaskRoom?.request_mic_count ?: 0
                if (count > 0) {
                    text = count.toString()
                    visibility = View.VISIBLE
                } else {
                    text = "0"
                    visibility = View.GONE
                }
            }
        }
    }

    fun notifyBottomRoseButton(rose: Gift?) {
        Logger.d(TAG, "notifyBottomRoseButton ::\nrose = $rose")
        // A null gift hides the button and clears its listener; otherwise the click captures this
        // specific gift and passes it back.
        mBinding?.roseButton?.run {
            if (rose == null) {
                visibility = View.INVISIBLE
                setOnClickListener(null)
            } else {
                visibility = View.VISIBLE
                setOnClickListener(object: NoDoubleClickListener(){
                    override fun onNoDoubleClick(view: View?) {
                        mListener?.onRoseClick(rose)
                    }
                })
            }
        }
    }

    fun setOnClickViewListener(listener: LiveMaskBottomClickListener) {
        mListener = listener
    }


    /**
     * Initialization button attribute
     */
    fun setView(room: MaskRoomDetail?) {
        // Must be assigned before setMicView, which reads mMaskRoom rather than the parameter.
        mMaskRoom = room
        setMicView()
        notifyApplyCountsChanged(room)
    }

}
