/*
 * Shows a confirmation dialog for publishing a scene for one male and one female member. Call
 * bindData before the view is created, because onCreateView runs initView only once, and initView
 * reads the stored members and love value to fill the title, the love value label and a pager of
 * scene entries taken from config. Swiping the pager calls bindScene through
 * ScenePageChangeListener, which updates the scene name and unlock tip. Confirm sends a publish
 * request with the level of the current page, and AnnounceResponseCallback dismisses the dialog
 * when a response arrives. Cancel just dismisses.
 */
package com.cydanix.dranolor.dranolor_api.pretendcp.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import app.util.dpToPx as dp2pxInt
import app.config6.ConfigManager
import app.coroutine2.Globals.ToastUtils
import app.live.room.DranoLorState
import app.net.request.enqueueResponse
import app.network.ApiClient
import com.cydanix.core.common.data.member.Member
import com.cydanix.feature.config.bean.AppConfiguration
import com.cydanix.feature.config.bean.PretendCpSceneBean
import com.cydanix.dranolor.dranolor_api.databinding.DialogPretendCpAnnounceSceneBinding
import com.cydanix.dranolor.dranolor_api.pretendcp.adapter.PublicLivePretendCpLoveSceneAdapter
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseDialogFragment
import live.family.api.FamilyLiveApi

class PublicLivePretendCpAnnounceSceneDialog : BaseDialogFragment() {
    private var mFemaleMember: Member? = null
    private var mMaleMember: Member? = null
    private var mCurrentLoveValue: Long? = null
    private var mBinding: DialogPretendCpAnnounceSceneBinding? = null

    private fun announceScene() {
        val roomId = DranoLorState.instance.liveRoom?.ext?.pk_id
        // Fall back to the global config when the module config has no scene list
        var sceneInfo = ConfigManager.getModuleConfigPref().get()?.live_pretend_cp_config?.scene_list
        if (sceneInfo == null) {
            sceneInfo = ConfigManager.configPrefRaw.get()?.live_pretend_cp_config?.scene_list
        }
        // Level of the scene on the pager's current page. It is null when the list is missing or
        // the index is out of range, and is then sent as 0.
        var scene_level = sceneInfo?.let {
            val index = mBinding?.pager?.currentItem ?: 0
            it.getOrNull(index)?.lv
        }
        // Both members are needed because their ids are joined as "maleId,femaleId" for the
        // request. Otherwise only a toast is shown and the dialog stays open.
        if (mMaleMember != null && mFemaleMember != null) {
            ApiClient.instance.getDefaultService(FamilyLiveApi::class.java).publishLove(roomId, scene_level
                ?: 0, "${mMaleMember?.member_id},${mFemaleMember?.member_id}").enqueueResponse {
                setOnResponse(AnnounceResponseCallback(this@PublicLivePretendCpAnnounceSceneDialog))//响应完成消失
            }
        } else {
            ToastUtils.show("用户已经离开房间")
        }
    }

    fun bindScene(bean: PretendCpSceneBean) {
        mBinding?.tvSceneName?.text = "Lv${bean.lv} ${bean.name}"
        // The tip shows the missing amount: love_val 500 with a current value of 200 gives 300. An
        // equal or higher value counts as unlocked, and a null current value counts as 0.
        mBinding?.tvUnlockTip?.text = if (bean.love_val > (mCurrentLoveValue ?: 0L)) {
            "还差${bean.love_val - (mCurrentLoveValue ?: 0L)}爱恋值解锁"
        } else {
            "已解锁"
        }
    }

    private fun initListeners() {
        mBinding?.btnCancel?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                dismissAllowingStateLoss()
            }
        })
        mBinding?.btnConfirm?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                announceScene()
            }
        })
    }

    private fun initView() {
        mBinding?.tvTitle?.text = "确定为${mMaleMember?.nickname}&${mFemaleMember?.nickname}公布场景么？"
        mBinding?.tvLoveValue?.let {
            it.text = "爱恋值${mCurrentLoveValue ?: 0}"
        }
        mBinding?.pager?.setPageMargin(dp2pxInt(6))
        // Uses the same lookup order as announceScene, so pager positions match the indexes
        // announceScene reads as long as the config has not changed in between.
        var sceneInfo = ConfigManager.getModuleConfigPref().get()?.live_pretend_cp_config?.scene_list
        if (sceneInfo == null) {
            sceneInfo = ConfigManager.configPrefRaw.get()?.live_pretend_cp_config?.scene_list
        }

        val adapter = PublicLivePretendCpLoveSceneAdapter(sceneInfo, true)
        mBinding?.pager?.adapter = adapter
        mBinding?.pager?.addOnPageChangeListener(ScenePageChangeListener(sceneInfo, this))
        // Starts on the middle entry, for example index 2 of 5. An empty or null list gives 0.
        mBinding?.pager?.currentItem = ((sceneInfo?.size ?: 0) / 2)
        sceneInfo?.let {
            // Binds the middle scene directly, so the labels are filled even if no page-selected
            // callback fires for the initial position. Nothing is bound when the list is empty.
            it.getOrNull(it.size / 2)?.let { bean -> bindScene(bean) }
        }
        // Passes the current love value to the adapter, with null treated as 0.
        adapter.setLoveValue(mCurrentLoveValue ?: 0L)
    }

    fun bindData(male: Member?, female: Member?, currentLoveValue: Long) {
        mMaleMember = male
        mFemaleMember = female
        mCurrentLoveValue = currentLoveValue
    }

    override val defaultViewModelCreationExtras: CreationExtras
        get() = super.defaultViewModelCreationExtras

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is kept when the view is recreated, so initView and initListeners run only
        // for the first inflate. A later bindData call does not refresh the shown texts.
        if (mBinding == null) {
            mBinding = DialogPretendCpAnnounceSceneBinding.inflate(inflater, container, false)
            initView()
            initListeners()
        }
        return mBinding?.root
    }


    override fun onStart() {
        super.onStart()
        // Centers the window and gives it a fixed size of 344 by 357 dp, with no background
        // drawable and no decor padding.
        dialog?.window?.attributes?.gravity = Gravity.CENTER
        dialog?.apply {
            window?.setBackgroundDrawable(null)
            window?.decorView?.setPadding(0, 0, 0, 0)
            window?.setLayout(dp2pxInt(344), dp2pxInt(357))
        }
    }

}
