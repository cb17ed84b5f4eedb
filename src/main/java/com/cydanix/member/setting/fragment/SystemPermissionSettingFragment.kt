/*
 * Shows four system permissions, each with whether it is currently granted, and opens the system
 * permission settings when any item is tapped. onCreateView inflates the binding once and calls
 * initView. initView sets up the title bar, the description, a vertical RecyclerView with a new
 * SystemPermissionSettingAdapter, the first data load and the item click callback. initPermissions
 * builds the permission beans, checks each one with ContextCompat.checkSelfPermission and passes
 * the list to the adapter. onResume runs that check again, so a change made in the settings screen
 * shows up when the user comes back.
 */
package com.cydanix.member.setting.fragment

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.member.setting.adapter.SystemPermissionSettingAdapter
import com.cydanix.member.setting.bean.SystemPermissionSettingBean
import com.cydanix.member.setting.databinding.FragmentSystemPermissionSettingBinding
import com.daltavia.core.uikit.containers.BaseFragment
import app.util.AppInfo
import app.util.SettingUtils
import support.DrawableIds
import app.live.cpgift.NavManager

// 系统权限管理fragment
class SystemPermissionSettingFragment : BaseFragment() {
    /**
     * Kept across view recreation. onCreateView inflates only while this is null, so a later call
     * reuses the first view hierarchy.
     */
    private var mBinding: FragmentSystemPermissionSettingBinding? = null
    private var mAdapter: SystemPermissionSettingAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (mBinding == null) {
            mBinding = FragmentSystemPermissionSettingBinding.inflate(inflater, container, false)
        }
        // Runs on every onCreateView, even when the binding is reused. Each run sets a fresh
        // adapter and attaches the listeners again.
        initView()
        return mBinding?.root
    }

    private fun initView() {
        mBinding?.titleBar?.middleTitle?.text = "系统权限管理"
        mBinding?.titleBar?.leftImage?.setImageResource(DrawableIds.backIcon)
        mBinding?.titleBar?.leftImage?.setOnClickListener {
            NavManager.popBackStack()
        }

        // The app name from AppInfo is placed in the middle of the sentence.
        mBinding?.descriptionText?.text =
            "为提供更好的使用体验，" + AppInfo.getAppName(context) + "App可能在特定场景下向你申请以下手机系统权限"

        val linearLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        mBinding?.recyclerView?.layoutManager = linearLayoutManager

        mAdapter = SystemPermissionSettingAdapter()
        mBinding?.recyclerView?.adapter = mAdapter

        // Must come after mAdapter is assigned. initPermissions delivers its list through
        // mAdapter?.setData, which does nothing while the adapter is null.
        initPermissions()
        mAdapter?.setOnItemClickCallback {
            goAppDetail()
        }
    }

    private fun goAppDetail() {
        // Does nothing when the fragment has no context, for example when it is not attached.
        context?.let {
            SettingUtils.openPermissionSetting(it)
        }
    }

    private fun initPermissions() {
        // A fresh list is built on every call. Each bean starts at false, so its flag comes only
        // from the check below.
        val list: MutableList<SystemPermissionSettingBean> =
            mutableListOf(
                SystemPermissionSettingBean(
                    Manifest.permission.CAMERA,
                    "相机权限",
                    "用于实现照片拍摄、录制视频、直播视频、实名认证、扫描二维码添加好友等功能。",
                    false
                ),

                SystemPermissionSettingBean(
                    Manifest.permission.RECORD_AUDIO,
                    "麦克风权限",
                    "用于实现语音聊天、语音上麦、开播等功能。",
                    false
                ),

                SystemPermissionSettingBean(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    "存储权限",
                    "用于为您上传设备上的图像、音视频等内容。",
                    false
                ),

                SystemPermissionSettingBean(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    "位置权限",
                    "在动态中展示位置等",
                    false
                )
            )

        // 检查各权限是否已授予，无 context 时视为未授予
        list.forEach {
            // checkSelfPermission returns an int, and comparing it with PERMISSION_GRANTED yields
            // the flag. For example, a denied camera permission returns PERMISSION_DENIED and sets
            // false.
            it.permissionIsOpen = context?.let { ctx ->
                ContextCompat.checkSelfPermission(
                    ctx,
                    it.permissionId ?: ""
                )
            } == PackageManager.PERMISSION_GRANTED
        }

        // Hands the adapter the complete four-item list on each call.
        mAdapter?.setData(list)
    }

    override fun onResume() {
        super.onResume()
        // onResume follows onCreateView and also fires after returning from the settings screen
        // that goAppDetail opens. Re-checking here makes any grant or revoke done there show up in
        // the list.
        initPermissions()
    }
}
