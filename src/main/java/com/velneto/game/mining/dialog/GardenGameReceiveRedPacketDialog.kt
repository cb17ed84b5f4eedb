/*
 * Shows a full-screen red-packet reward dialog built from a GardenGetRedPacketMessageBean carried
 * in the fragment arguments. newInstance stores the bean in a Bundle, and dataBean reads it back
 * lazily. onCreateView inflates the binding once and calls initView to fill the avatar and amounts
 * and to set the click handlers. Tapping the root plays a rising gold-number animation and then
 * dismisses, while the close icon only dismisses, both through an override that ignores calls when
 * the fragment is detached.
 */
package com.velneto.game.mining.dialog

import session.UserSession
import android.graphics.PointF
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import com.cydanix.MoneyFormatter
import app.util.dpToPx
import com.velneto.game.mining.bean.GardenGetRedPacketMessageBean
import com.velneto.game.mining.databinding.GardenGameReceiveRedPacketDialogBinding
import com.velneto.game.mining.databinding.ViewGardenGameFlyGoldAnimBinding
import com.daltavia.core.common.kotlin_ext.setOnNoDoubleClickListenerWithEffect
import com.daltavia.core.uikit.containers.BaseDialogFragment
import app.common.ViewLocationHelper
import app.common.convertPointToView
import app.effects.StarFlyAnimator
import app.image2.ImageLoader
import app.live.cpgift.NavManager

class GardenGameReceiveRedPacketDialog : BaseDialogFragment() {

    private var mBinding: GardenGameReceiveRedPacketDialogBinding? = null
    /**
     * Null when the arguments are missing or hold something other than the bean; every use below
     * falls back on null.
     */
    private val dataBean by lazy {
        arguments?.getSerializable(KEY_DATA) as? GardenGetRedPacketMessageBean
    }

    companion object {
        private const val KEY_DATA = "key_data"

        fun newInstance(data: GardenGetRedPacketMessageBean): GardenGameReceiveRedPacketDialog {
            val dialog: GardenGameReceiveRedPacketDialog = GardenGameReceiveRedPacketDialog()
            val bundle = Bundle()
            // Uses the same literal as KEY_DATA, so dataBean finds the bean under this key.
            bundle.putSerializable("key_data", data)
            dialog.arguments = bundle
            return dialog
        }
    }

    private fun bindAvatar(view: ImageView, url: String?) {
        ImageLoader.loadImage(view, url, isCircle = true)
    }

    private fun initView() {
        mBinding?.run {
            bindAvatar(avatar, UserSession.getSession().user.avatar)
            // A missing bean, red_packet_info or adding formats 0L.
            tipText.text = MoneyFormatter.format(dataBean?.red_packet_info?.adding ?: 0L)
            amountText.text = dataBean?.red_packet_info?.source

            // The whole dialog root acts as the receive button; the close icon below dismisses
            // without the animation.
            root.setOnNoDoubleClickListenerWithEffect {
                onClickReceive(it)
            }

            ivClose.setOnNoDoubleClickListenerWithEffect {
                dismissAllowingStateLoss()

            }
        }
    }

    private fun onClickReceive(view: View) {
        // Any exception from the animation or the dismiss is swallowed; if showAnim throws, the
        // dialog stays open.
        runCatching {
            showAnim(MoneyFormatter.format(dataBean?.red_packet_info?.adding ?: 0L))

            dismissAllowingStateLoss()
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is kept across view recreations, so initView and its listeners run only on
        // the first inflate.
        if (mBinding == null) {
            mBinding = GardenGameReceiveRedPacketDialogBinding.inflate(inflater, container, false)
            initView()
        }
        return mBinding?.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.apply {
            setCancelable(true)
            setCanceledOnTouchOutside(true)
        }

        // Set in onStart, when the dialog window exists, so the dialog fills the screen.
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
    }

    // 金币数字从标题位置向上飞出
    private fun showAnim(amountStr: String) {
        // The number flies over the current fragment's view, not this dialog; without that view or
        // the binding no animation plays.
        val parent = NavManager.currentFragment?.view as? ViewGroup ?: return
        val target = mBinding?.titleText ?: return
        val binding = ViewGardenGameFlyGoldAnimBinding.inflate(
            LayoutInflater.from(context),
            parent,
            false
        )
        binding.number.setNumberText(amountStr)

        val rect = ViewLocationHelper.getScreenRect(target)

        val start = PointF(
            rect.left.toFloat(),
            rect.top.toFloat()
        )
        // Rises straight up by 62 dp, e.g. a start at y=500 with dpToPx(62)=186 ends at y=314.
        val end = PointF(start.x, start.y - dpToPx(62))
        val animator = StarFlyAnimator()
        animator.play(
            container = parent,
            target = binding.root,
            startPoint = start.convertPointToView(parent),
            endPoint = end.convertPointToView(parent),
            callback = { }
        )
    }


    override fun dismissAllowingStateLoss() {
        // Calls while detached or without a manager are ignored, e.g. a second tap after the
        // dialog was removed.
        if (isAdded && fragmentManager != null) {
            super.dismissAllowingStateLoss()
        }
    }

}

// The view names this file uses for the fields of GardenGameReceiveRedPacketDialogBinding.
private val GardenGameReceiveRedPacketDialogBinding.avatar get() = leftImage
private val GardenGameReceiveRedPacketDialogBinding.ivClose get() = rightImage
