/*
 * Shows the owner's room settings screen. Each resume fetches the room config, and
 * bindPermissionConfig stores it in mOwnRoomConfig. From that config it draws the level labels,
 * row opacity, right-side visibility and the mute switch. Row clicks check the stored can_* flags
 * and either show the level toast or route to a settings page, passing the stored config. Switch
 * changes send a set request with chat_muted 1 or 2. On success the local mute flag and switch are
 * updated and the config is fetched again; on any failure a toast appears and the switch is reset
 * from the stored config.
 */
package com.cydanix.dranolor.dranolor_api

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.api.service.DranoLorApi
import app.live.room.DranoLorState
import app.live.cpgift.NavManager
import app.network.ApiClient
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import org.json.JSONObject
import app.net.request.request
import app.router.Router2
import app.coroutine2.Globals.ToastUtils
import com.cydanix.dranolor.dranolor_api.bean.PublicLiveOwnRoomConfigBean
import com.cydanix.dranolor.dranolor_api.databinding.FragmentPublicLiveOwnRoomSettingBinding
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseFragment
import com.daltavia.core.uikit.view.UiKitSwitchButton

/**
 * 房主设置页面
 */
class PublicLiveOwnRoomSettingFragment : BaseFragment() {

    /**
     * Null until the first onCreateView and kept once set, so later onCreateView calls return the
     * same root.
     */
    private var mBinding: FragmentPublicLiveOwnRoomSettingBinding? = null
    /**
     * Last config bound from the server, or a default bean when the response was null. It is null
     * before the first response, so every can* check returns false and each row only toasts until
     * then.
     */
    private var mOwnRoomConfig: PublicLiveOwnRoomConfigBean? = null

    // 是否忽略开关回调（用于程序自动切换时）
    private var mIgnoreSwitchCallback: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflation and listener setup run only on the first call; later calls return the existing
        // root without adding listeners again.
        if (mBinding == null) {
            mBinding = FragmentPublicLiveOwnRoomSettingBinding.inflate(
                inflater,
                container,
                false
            )
            initView()
        }
        return mBinding?.root
    }

    private fun initView() {
        initTitleBar()
        initListeners()
    }

    override fun onResume() {
        super.onResume()
        // Refetched on every resume, so the labels and switch are rebound from the server state
        // each time the page comes back to the foreground.
        requestOwnRoomConfig()
    }

    private fun initTitleBar() {
        mBinding?.titleBar?.apply {
            setMiddleTitle("房间设置")
            leftImg?.setOnClickListener {
                NavManager.instance.popBackStack()
            }
        }
    }

    private fun initListeners() {
        // 背景设置
        mBinding?.containerThree?.setOnClickListener(
            object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View) {
                    // The gate reads the stored config, not the row's alpha; a dimmed row is still
                    // clickable and only toasts.
                    if (!canChangeBg()) {
                        ToastUtils.showToastCentered("未达到该等级")
                        return
                    }
                    // 打开背景设置页，传递当前设置
                    Router2.build3("/public/live/own_room_background_setting")
                        .addParameter(
                            "own_room_config",
                            mOwnRoomConfig
                        )
                        .execute()
                }
            }
        )

        // 桌游装扮：桌游装扮设置
        mBinding?.containerOne?.setOnClickListener(
            object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View) {
                    if (!canChangeGameDress()) {
                        ToastUtils.showToastCentered("未达到该等级")
                        return
                    }
                    // 打开桌游装扮设置页，传递当前设置
                    Router2.build3("/public/live/own_room_table_game_background_setting")
                        .addParameter(
                            "own_room_config",
                            mOwnRoomConfig
                        )
                        .execute()
                }
            }
        )

        // 禁言一栏：无权限时提示
        mBinding?.containerTwo?.setOnClickListener(
            object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View) {
                    if (!canMuteChat()) {
                        ToastUtils.showToastCentered("未达到该等级")
                        return
                    }
                    // 有权限时点击区域不处理（只让开关控制）
                }
            }
        )

        // 开关控制禁言
        mBinding?.switchButton?.setOnStateChangedListener(
            object : UiKitSwitchButton.OnStateChangedListener {
                override fun onSwitchOn(button: UiKitSwitchButton) {
                    // Set while updateSwitchState moves the switch, so programmatic changes send
                    // no request.
                    if (mIgnoreSwitchCallback) {
                        return
                    }
                    if (!canMuteChat()) {
                        handleNoPermission()
                        return
                    }
                    // 1 asks the server to mute chat and onSwitchOff sends 2;
                    // requestSetRoomSetting stores any value other than 1 as not muted.
                    requestSetRoomSetting(chat_muted = 1)
                }

                override fun onSwitchOff(button: UiKitSwitchButton) {
                    if (mIgnoreSwitchCallback) {
                        return
                    }
                    if (!canMuteChat()) {
                        handleNoPermission()
                        return
                    }
                    requestSetRoomSetting(chat_muted = 2)
                }
            }
        )
    }

    /**
     * 绑定后端返回的权限配置和当前设置
     */
    private fun bindPermissionConfig(bean: PublicLiveOwnRoomConfigBean?) {
        // A null response still binds, using a default-constructed bean, so the stored config is
        // never null after the first response.
        val config = bean ?: PublicLiveOwnRoomConfigBean()
        mOwnRoomConfig = config

        // 从 config 里解析各模块等级和当前设置值
        val bgLevel = config.background_required_level
        val chatLevel = config.chat_mute_required_level
        val bgId = config.bg_id
        val tableLevel = config.table_decoration_required_level
        val tableId = config.table_decoration_id
        mBinding?.textLabel8?.text = "Lv.$bgLevel 可解锁"
        mBinding?.textLabel1?.text = "Lv.$tableLevel 可解锁"
        mBinding?.textLabel5?.text = "Lv.$chatLevel 可解锁"
        // Example: bg_id 3 shows 背景3, while 0 or a negative id shows 未设置; the table decoration on
        // the next line follows the same rule.
        mBinding?.textLabel11?.text = if (bgId > 0) "背景$bgId" else "未设置"
        mBinding?.textLabel4?.text = if (tableId > 0) "装扮$tableId" else "未设置"

        setItemEnabled(mBinding?.containerThree, config.can_change_background)
        setItemEnabled(mBinding?.containerOne, config.can_change_table_decoration)
        setItemEnabled(mBinding?.containerTwo, config.can_mute_chat)
        // 右侧状态按模块权限刷新
        bindRightStatus(config)
        // 仅在有禁言权限时开关可用
        mBinding?.switchButton?.isEnabled = config.can_mute_chat
        // 开关状态根据当前禁言设置
        updateSwitchState()
    }

    /**
     * 根据接口返回的 can_* 字段，刷新每个模块右侧的显示状态
     */
    private fun bindRightStatus(bean: PublicLiveOwnRoomConfigBean) {
        val canChangeBg = bean.can_change_background
        val canChangeTable = bean.can_change_table_decoration
        val canMuteChat = bean.can_mute_chat
        // 背景模块：
        // 可设置：显示当前背景和图标；不可设置：显示解锁提示
        mBinding?.apply {
            // Each module shows either its current value with its icon or its unlock hint, never
            // both, because the two visibilities are opposite for the same flag.
            textLabel11.visibility = if (canChangeBg) View.VISIBLE else View.GONE
            shareButton.visibility = if (canChangeBg) View.VISIBLE else View.GONE
            textLabel9.visibility = if (canChangeBg) View.GONE else View.VISIBLE

            // 桌游装扮：
            // 可设置：显示当前装扮和图标；不可设置：显示解锁提示
            textLabel4.visibility = if (canChangeTable) View.VISIBLE else View.GONE
            backButton.visibility = if (canChangeTable) View.VISIBLE else View.GONE
            textLabel2.visibility = if (canChangeTable) View.GONE else View.VISIBLE

            // 禁言：
            // 可禁言：显示开关；不可禁言：显示解锁提示
            switchButton.visibility = if (canMuteChat) View.VISIBLE else View.GONE
            textLabel6.visibility = if (canMuteChat) View.GONE else View.VISIBLE
        }
    }

    /**
     * 按是否可用设置整行透明度
     */
    private fun setItemEnabled(itemView: View?, enabled: Boolean) {
        // Only opacity changes and click listeners stay active, which is why each click handler
        // rechecks permission itself.
        itemView?.alpha = if (enabled) 1.0f else 0.4f
    }

    private fun handleNoPermission() {
        ToastUtils.showToastCentered("未达到该等级")
    }

    /**
     * 更新开关状态（不触发回调）
     */
    private fun updateSwitchState() {
        // The flag wraps toggleSwitch so listener calls made during it are ignored. The switch
        // ends on exactly when is_chat_muted is true, and off when the config is null or the flag
        // is false.
        mIgnoreSwitchCallback = true
        mBinding?.switchButton?.toggleSwitch(mOwnRoomConfig?.is_chat_muted == true)
        mIgnoreSwitchCallback = false
    }

    /**
     * Each of these checks is false while mOwnRoomConfig is null.
     */
    private fun canChangeBg(): Boolean = mOwnRoomConfig?.can_change_background == true
    private fun canChangeGameDress(): Boolean = mOwnRoomConfig?.can_change_table_decoration == true
    private fun canMuteChat(): Boolean = mOwnRoomConfig?.can_mute_chat == true

    /**
     * 拉取权限配置和当前房间配置
     */
    private fun requestOwnRoomConfig() {
        // getRoomConfig gets liveRoom?.id as it stands (empty when there is no room); only the set
        // request parses it to Int.
        val service = ApiClient.getDefaultService(DranoLorApi::class.java)
        val liveRoom = DranoLorState.instance.liveRoom
        service.getRoomConfig(liveRoom?.id ?: "").request {
            onResponse { _, config ->
                bindPermissionConfig(config)
            }
        }
    }

    /**
     * 更新房间设置（聊天禁言）
     */
    private fun requestSetRoomSetting(chat_muted: Int? = null) {
        // A missing room, or an id that is not an integer such as "abc", fails locally with a
        // toast and a switch reset, and nothing is sent.
        val roomId = DranoLorState.instance.liveRoom?.id?.toIntOrNull()
        if (roomId == null) {
            handleSettingFailed("操作失败，请稍后重试")
            return
        }
        val body = buildSetRoomSettingBody(roomId, chat_muted)
        val service = ApiClient.getDefaultService(DranoLorApi::class.java)
        service.setRoomConfig(body).request {
            onResponse { _, _ ->
                // 先更新本地禁言状态，再拉取最新配置
                if (chat_muted != null) {
                    mOwnRoomConfig?.is_chat_muted = chat_muted == 1
                }
                updateSwitchState()
                requestOwnRoomConfig()
            }
            onError { _, response ->
                val errorMsg = response?.error ?: "操作失败，请稍后重试"
                handleSettingFailed(errorMsg)
            }
            // Transport failures get the generic message; every failure path goes through
            // handleSettingFailed, which resets the switch.
            onFailure { _, _ ->
                handleSettingFailed("操作失败，请稍后重试")
            }
        }
    }

    /**
     * Resets the switch to the stored is_chat_muted, undoing the user's toggle, since a failed
     * request leaves the stored config unchanged.
     */
    private fun handleSettingFailed(msg: String?) {
        ToastUtils.showToastCentered(msg)
        // 恢复开关到当前配置状态
        updateSwitchState()
    }

    private fun buildSetRoomSettingBody(
        roomId: Int,
        chat_muted: Int?
    ): RequestBody {
        // Example: room 105 with chat_muted 1 gives {"room_id":105,"chat_muted":1}; when
        // chat_muted is null the key is left out.
        val jsonObj = JSONObject().apply {
            put("room_id", roomId)
            if (chat_muted != null) put("chat_muted", chat_muted)
        }
        return RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), jsonObj.toString())
    }
}
