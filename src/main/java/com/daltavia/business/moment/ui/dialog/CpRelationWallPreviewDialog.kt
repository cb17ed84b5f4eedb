/*
 * Preview dialog for a relationship-wall background. bindData stores the wall data, the selected
 * background and the one currently in use. The first onCreateView then fills in the level badge,
 * the two people's avatars and names, and the preview image. The action button either shows the
 * selection as in use or sends a request to apply the selected background. BackgroundSelectHandler
 * handles that response: it reports the new background through mCallback and dismisses the dialog.
 */
package com.daltavia.business.moment.ui.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import api.CpRelationBgApi
import com.daltavia.business.moment.bean.CpRelationWallData
import com.daltavia.business.moment.databinding.DialogCpRelationWallPreviewBinding
import com.daltavia.business.moment.utils.MomentLevelColors
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseDialogFragment
import app.util.dpToPx as dp2pxInt
import app.common.ScreenUtils2.screenWidth
import image.loadImage
import app.network.ApiClient
import app.net.request.enqueueResponse
import app.resources3.DrawableIds

class CpRelationWallPreviewDialog : BaseDialogFragment() {
    private var mBinding: DialogCpRelationWallPreviewBinding? = null

    private var mCpRelationWallData: CpRelationWallData? = null
    private var mSelectedBg: CpRelationWallData.RelationBg? = null
    private var mCurrentBg: CpRelationWallData.RelationBg? = null
    /**
     * Public because BackgroundSelectHandler reads it when the request returns.
     */
    var mCallback: ((CpRelationWallData.RelationBg) -> Unit)? = null
    fun setBackgroundWall() {
        // A missing selection or id 0 sends no request.
        val bgId = mSelectedBg?.id ?: 0
        if (bgId == 0) return
        ApiClient.getDefaultService(CpRelationBgApi::class.java)
            .setBackgroundWall(bgId)
            .enqueueResponse {
                // The handler gets the same id that was sent, so the callback reports the id that
                // was requested.
                setOnResponse(BackgroundSelectHandler(this@CpRelationWallPreviewDialog, bgId))
            }
    }

    fun bindData(
        mCpRelationWallData: CpRelationWallData?,
        mSelectedBg: CpRelationWallData.RelationBg?,
        mCurrentBg: CpRelationWallData.RelationBg?,
    ) {
        this.mCpRelationWallData = mCpRelationWallData
        this.mSelectedBg = mSelectedBg
        this.mCurrentBg = mCurrentBg
    }

    fun initView() {
        mBinding?.apply {
            // The label and normal color come from the selected background's rank, while the
            // pressed color comes from the wall's grade. Both fall back to 0.
            this.actionText.text = "Lv.${mSelectedBg?.rank ?: 0}"
            this.actionText.setNormalBackgroundColor(MomentLevelColors.getLevelColor(mSelectedBg?.rank ?: 0))
            this.actionText.setPressedBackgroundColor(MomentLevelColors.getLevelColor(mCpRelationWallData?.grade ?: 0))
            loadImage(this.thirdImage, mSelectedBg?.detail_url)
            // BrideGroom fills the second avatar and text slots, and Bride fills the first.
            val brideGroom = (mCpRelationWallData?.BrideGroom)
            loadImage(this.secondImage, brideGroom?.avatar, isCircle = true)
            this.secondText.text = brideGroom?.tittle
            this.descText.text = brideGroom?.nickname

            val bride = (mCpRelationWallData?.Bride)
            loadImage(this.firstImage, bride?.avatar, isCircle = true)
            this.firstText.text = bride?.tittle
            this.titleText.text = bride?.nickname

            // Compares ids only. Two null ids also count as in use.
            val isUsing = mCurrentBg?.id == mSelectedBg?.id
            if (isUsing) {
                this.nameText.text = "使用中"
                this.nameText.setTextColor(Color.parseColor("#8AF2F2F2"))
                this.nameText.setBackgroundResource(DrawableIds.buttonUsingBackground)
            } else {
                this.nameText.text = "设为关系墙"
                this.nameText.setTextColor(Color.WHITE)
                this.nameText.setBackgroundResource(DrawableIds.buttonNormalBackground)
            }
            this.nameText.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View) {
                    // Clicking is ignored when the selection is already in use.
                    if (isUsing) {
                        return
                    }
                    setBackgroundWall()
                }
            })
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (mBinding == null) {
            mBinding = DialogCpRelationWallPreviewBinding.inflate(inflater, container, false)
            initView()
        }
        return mBinding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The dialog is the screen width minus a 14 dp margin on each side, and its height wraps
        // its content.
        dialog?.window?.setLayout(screenWidth(context) - dp2pxInt(14) * 2, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    fun setCallback(callback: (CpRelationWallData.RelationBg) -> Unit) {
        mCallback = callback
    }

}
