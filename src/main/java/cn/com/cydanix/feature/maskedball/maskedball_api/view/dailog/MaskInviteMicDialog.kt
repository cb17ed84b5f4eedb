/*
 * Shows a full-screen prompt for an incoming mic-link invite and reports the user's answer to a
 * listener. bindingData fills in the member's avatar, nickname and role, and keeps the member so
 * it can be passed back. Accepting first asks for RECORD_AUDIO and answers only once that is
 * granted; refusing answers at once.
 */
package cn.com.cydanix.feature.maskedball.maskedball_api.view.dailog

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.isVisible

import cn.com.cydanix.feature.maskedball.maskedball_api.R
import cn.com.cydanix.feature.maskedball.maskedball_api.bean.common.CydaNixMember

import app.image2.ImageLoader
import com.daltavia.core.permission.PermissionHelper as PermissionRequester

/** 收到连麦邀请的弹窗 */
class MaskInviteMicDialog(
    private val mContext: Context,
    private val mListener: MicInviteListener?
) : AlertDialog(mContext) {

    private var mData: CydaNixMember? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.small_team_invite_dialog)
        // Fills the screen with a see-through window so that only the layout draws.
        window?.run {
            val layoutParams = attributes
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
            attributes = layoutParams
            setBackgroundDrawableResource(android.R.color.transparent)
        }

        init()
    }

    /**
     * Views are looked up on each call, so call this only after onCreate has set the content; null
     * data is stored, but the views are left unchanged.
     */
    fun bindingData(data: CydaNixMember?) {
        mData = data
        data?.apply {
            var chatRole = ""
            ImageLoader.loadImage(findViewById<ImageView>(R.id.iv_avatar), avatar_url, -1, true)
            findViewById<TextView>(R.id.tv_nickname).text = nickname ?: ""
            // Role 20 is checked first, so a member matching both shows the leader string; a
            // member matching neither gets empty role text.
            if (data.checkMaskRole(20)) {
                chatRole = mContext.getString(R.string.live_mask_role_leader)
                findViewById<TextView>(R.id.tv_role).isVisible = true
            } else if (data.checkMaskRole(10)) {
                chatRole = mContext.getString(R.string.live_mask_role_manager)
                findViewById<TextView>(R.id.tv_role).isVisible = true
            }
            findViewById<TextView>(R.id.tv_role).text = chatRole
        }
    }

    private fun init() {
        findViewById<TextView>(R.id.tv_negative).setOnClickListener {
            mListener?.onInviteAnswered(mData, false)
            dismiss()
        }
        findViewById<TextView>(R.id.tv_positive).setOnClickListener { handleClickPositive() }
        // Back presses and outside taps cannot close the dialog, so only the two buttons end the
        // prompt.
        setCancelable(false)
    }

    private fun handleClickPositive() {
        PermissionRequester()
            .request(mContext, arrayOf("android.permission.RECORD_AUDIO")) {
                onGranted {
                    mListener?.onInviteAnswered(mData, true)
                    dismiss()
                }

                // On denial the dialog stays open and no answer is sent, so accept can be tapped
                // again.
                onDenied {
                    mListener?.onPermissionDenied()
                }
            }
    }

    interface MicInviteListener {
        /** 用户响应了连麦邀请 */
        fun onInviteAnswered(mute: CydaNixMember?, answer: Boolean)

        /** 麦克风权限被拒绝 */
        fun onPermissionDenied()
    }
}
