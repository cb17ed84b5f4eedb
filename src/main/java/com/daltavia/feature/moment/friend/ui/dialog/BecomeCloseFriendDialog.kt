/*
 * Shows the result of a close-friend binding: both avatars, a title, a description, a success or
 * failure badge, and a button whose tap runs clickEnterAction and closes the dialog. It joins
 * BaseDialogFragment's show queue through canShow, getPriority, getUniqueName, doShow and
 * doDismiss. The actual showing and popping are handed to NavManager. Views are filled once in
 * onViewCreated, while window look and size are applied in onStart.
 */
package com.daltavia.feature.moment.friend.ui.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import com.bumptech.glide.load.engine.DiskCacheStrategy as CacheStrategy
import com.bumptech.glide.Glide
import com.cydanix.feature.common.bean.bean.BindFriendBean
import com.daltavia.core.uikit.containers.BaseDialogFragment
import com.daltavia.core.uikit.emoji.utils.NoDoubleClickListener
import com.daltavia.feature.moment.friend.databinding.MomentDialogBecomCloseFriendBinding
import app.coroutine2.Globals.AppContext
import app.live.cpgift.NavManager
import resources2.IdRes2
import app.friend.RoundedBorderTransform
import app.util.dpToPx

internal class BecomeCloseFriendDialog(
    var bindFriendData: BindFriendBean?,
    var clickEnterAction: (() -> Unit)
) : BaseDialogFragment() {
    /**
     * Kept across onCreateView calls so that a recreated view reuses the same inflated binding.
     */
    private var mBinding: MomentDialogBecomCloseFriendBinding? = null
    override fun canShow(): Boolean {
        return true
    }

    /**
     * Closing goes through NavManager's back stack rather than through dismiss().
     */
    override fun doDismiss() {
        NavManager.instance.popBackStack()
    }

    override fun doShow() {
        // A fresh instance with the same data is shown, not this one; its action forwards to this
        // instance's clickEnterAction.
        NavManager.instance.showDialog(BecomeCloseFriendDialog(bindFriendData) {
            clickEnterAction.invoke()
        })
    }

    override fun getPriority(): Int = 6

    /**
     * The class name serves as the unique name, so every instance of this dialog reports the same
     * identity to the queue.
     */
    override fun getUniqueName(): String = BecomeCloseFriendDialog::class.java.name
    override fun onDestroy() {
        // Tells the base class the dialog is gone before the fragment tears down, which covers
        // closes that skip the confirm button.
        notifyDismiss()
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // Window settings are applied here, once the dialog is being shown, so they land on the
        // live window.
        setDialogTheme()
        setDialogWidthAndHeight()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (mBinding == null) {
            mBinding =
                MomentDialogBecomCloseFriendBinding.inflate(inflater, container, false)
        }
        return mBinding?.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        mBinding?.confirmButton?.text =
            "进入${AppContext.computeAppName()}"

        // requireContext throws when the fragment is detached, so both avatar loads are skipped
        // without a context.
        if (context != null) {
            // closeIcon receives the other user's avatar and avatarImage the user's own, each with
            // a 2dp white rounded border.
            mBinding?.closeIcon?.let { imageView ->
                Glide.with(requireContext())
                    .load(bindFriendData?.target_avatar_url)
                    .placeholder(IdRes2.avatarPlaceholder)
                    .transform(
                        RoundedBorderTransform(
                            2.dpToPx(),
                            Color.parseColor("#FFFFFF")
                        )
                    )
                    .diskCacheStrategy(CacheStrategy.AUTOMATIC)
                    .into(imageView)
            }

            mBinding?.avatarImage?.let { imageView ->
                Glide.with(requireContext())
                    .load(bindFriendData?.self_avatar_url)
                    .placeholder(IdRes2.avatarPlaceholder)
                    .transform(
                        RoundedBorderTransform(
                            2.dpToPx(),
                            Color.parseColor("#FFFFFF")
                        )
                    )
                    .diskCacheStrategy(CacheStrategy.AUTOMATIC)
                    .into(imageView)
            }
        }
        mBinding?.descText?.text = bindFriendData?.title ?: ""
        mBinding?.titleText?.text = bindFriendData?.apply_result_text ?: ""
        // A status of true shows the success badge; false or missing data shows the failure badge.
        mBinding?.badgeImage?.setImageResource(if (bindFriendData?.status == true) IdRes2.statusSuccess else IdRes2.statusFailure)
        mBinding?.confirmButton?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                clickEnterAction.invoke()
                // The action runs before the dismiss, and notifyDismiss is called here as well as
                // in onDestroy.
                notifyDismiss()
                dismissAllowingStateLoss()
            }
        })
    }

    // for 背景区域
    private fun setDialogTheme() {
        // The transparent background lets the layout's own shape show, while the dim flag darkens
        // the screen beneath it.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }

    // for 设置宽度高度
    private fun setDialogWidthAndHeight() {
        val dialogView: Window? = dialog?.window
        val dialogParams = dialogView?.attributes
        val screenSize = context?.resources?.displayMetrics
        // Width and height are set to the full screen size in pixels; without a context both fall
        // to 0.
        dialogParams?.width = screenSize?.widthPixels ?: 0
        dialogParams?.height = screenSize?.heightPixels ?: 0
        dialogView?.attributes = dialogParams
    }
}
