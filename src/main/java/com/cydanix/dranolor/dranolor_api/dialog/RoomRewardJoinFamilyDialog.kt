/*
 * Shows a centered reward dialog that lists configured text lines with highlighted keywords, shows
 * the earnings bonus from a RoomRewardInfoBean, and offers a join button whose state depends on
 * the live room's pending join request id. The bean travels through the fragment arguments and is
 * read lazily, while the callback is held in a field set by the factory. initView runs once per
 * binding. A join request that gets a response updates the button, may store the family id in
 * DranoLorState so later dialogs open in the applied state, and passes the response state to the
 * callback.
 */
package com.cydanix.dranolor.dranolor_api.dialog

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.config6.ConfigManager
import app.live.cpgift.NavManager
import app.live.room.DranoLorState
import app.net.request.launchHttp
import app.network.ApiClient
import app.router.Router2
import app.util.dpToPx
import com.cydanix.dranolor.dranolor_api.ResourceIds
import com.cydanix.dranolor.dranolor_api.bean.RoomRewardInfoBean
import com.cydanix.dranolor.dranolor_api.databinding.DialogRoomRewardJoinFamilyBinding
import com.cydanix.dranolor.dranolor_api.databinding.DialogRoomRewardTextItemBinding
import com.daltavia.core.common.kotlin_ext.setOnNoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseDialogFragment
import family2.SelvoFen as ApiService

class RoomRewardJoinFamilyDialog : BaseDialogFragment() {

    /**
     * Kept across view recreation, so onCreateView inflates and initializes only once; it stays
     * null until the first onCreateView.
     */
    private var mBinding: DialogRoomRewardJoinFamilyBinding? = null

    /**
     * Read on first access; it is null if the argument is missing or is not a RoomRewardInfoBean.
     */
    private val mInfoBean by lazy {
        arguments?.getSerializable(BUNDLE_KEY_INFO) as? RoomRewardInfoBean
    }

    /**
     * Receives the state field of the join response; the default does nothing.
     */
    var onJoinFamily: (Int?) -> Unit = {}

    companion object {

        private const val BUNDLE_KEY_INFO = "bundle_key_info"

        fun show(infoBean: RoomRewardInfoBean, onJoinFamily: (Int?) -> Unit): RoomRewardJoinFamilyDialog =
            newInstance(infoBean, onJoinFamily)

        fun newInstance(
            infoBean: RoomRewardInfoBean,
            onJoinFamily: (Int?) -> Unit
        ): RoomRewardJoinFamilyDialog {
            val args = Bundle().apply {
                putSerializable(BUNDLE_KEY_INFO, infoBean)
            }
            // The dialog is handed to NavManager.showDialog here, so both show and newInstance
            // return a dialog that is already being shown.
            return RoomRewardJoinFamilyDialog().apply {
                this.onJoinFamily = onJoinFamily
                arguments = args
                NavManager.showDialog(this)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        Router2.attach(this)

        // Reusing an existing binding keeps its views, so initView is not rerun and button labels
        // set after a join request survive view recreation.
        if (mBinding == null) {
            mBinding =
                DialogRoomRewardJoinFamilyBinding.inflate(inflater, container, false)

            initView()
        }
        return mBinding?.root
    }

    override fun onStart() {
        dialog?.window?.attributes?.gravity = Gravity.CENTER//控制显示位置
        dialog?.window?.setBackgroundDrawable(null) // 去除原有背景
        // The width is a fixed 360 dp converted to pixels, and the height wraps the content.
        dialog?.window?.attributes?.width = 360.dpToPx() //控制对话框宽
        dialog?.window?.attributes?.height =
            ViewGroup.LayoutParams.WRAP_CONTENT//控制对话框高
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0) // 消除边距
        dialog?.setCanceledOnTouchOutside(true)

        super.onStart()
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {

        val binding = mBinding ?: return

        val gardenOnlineRewardConfig =
            ConfigManager.getActiveConfigPref().get()?.garden_online_reward_config

        // Only when the config has a textArray are llInfo's children cleared and one item added
        // per string; otherwise the layout's own children stay.
        gardenOnlineRewardConfig?.textArray?.let {
            binding.llInfo.removeAllViews()
            it.forEach { text ->
                val itemBinding = DialogRoomRewardTextItemBinding
                    .inflate(LayoutInflater.from(context), binding.llInfo, true).root

                // Inflating with attachToRoot set to true already adds the item to llInfo; its
                // root gets the text with highlight_words marked.
                itemBinding.text = KeywordHighlighter.highlightKeywords(text, gardenOnlineRewardConfig.highlight_words)
            }
        }

        binding.closeButton.setOnNoDoubleClickListener {
            dismissAllowingStateLoss()
        }

        // A positive request_join_id means a request is already pending, so the button only closes
        // the dialog; zero, a negative value or missing room data offers the join action.
        var requestId = DranoLorState.liveRoom?.ext?.request_join_id ?: 0

        if (requestId <= 0) {
            binding.btnJoinFamily.setOnNoDoubleClickListener {
                applyJoinFamily()
            }
            binding.btnJoinFamily.setBackgroundResource(ResourceIds.bgJoinButton)
            binding.btnJoinFamily.setTextColor(Color.parseColor("#ff7b3400"))
            binding.btnJoinFamily.text = "加入家族"
        } else {
            binding.btnJoinFamily.setOnNoDoubleClickListener {
                dismissAllowingStateLoss()
            }
            binding.btnJoinFamily.setBackgroundResource(ResourceIds.bgAppliedButton)
            binding.btnJoinFamily.setTextColor(Color.parseColor("#FF666666"))
            binding.btnJoinFamily.text = "已申请"
        }

        if (mInfoBean?.earnings != null) {
            val earnings = mInfoBean?.earnings
            // For example, goldVal 50 and addRate 0.125 give 12.5, which toInt truncates, so the
            // text reads "50+12%".
            binding.rightText.text = "${earnings?.goldVal}" + "+${(earnings?.addRate?.times(100))?.toInt()}%"
        }
    }

    private fun applyJoinFamily() {
        // With no target family id, the button just closes the dialog.
        when (val fid = mInfoBean?.target_family_id) {
            null -> {
                dismissAllowingStateLoss()
            }
            else -> {

                lifecycleScope.launchHttp {
                    // The id is sent as a string; a null response skips the whole block and leaves
                    // the button unchanged.
                    ApiClient.getDefaultService(ApiService::class.java).applyJoinCoroutine(fid.toString())
                        ?.apply result@{

                            mBinding?.btnJoinFamily?.apply {
                                setBackgroundResource(ResourceIds.bgAppliedButton)
                                setTextColor(Color.parseColor("#FF666666"))
                                // Any state other than -1 counts as applied, and storing fid in
                                // request_join_id makes the next dialog open in the applied state;
                                // -1 shows the joined label and closes.
                                if (this@result.state != -1) {
                                    // 已申请
                                    DranoLorState.liveRoom?.ext?.request_join_id = fid
                                    text = "已申请"
                                    setOnNoDoubleClickListener {
                                        dismissAllowingStateLoss()
                                    }
                                } else {
                                    text = "已加入"
                                    dismissAllowingStateLoss()
                                }
                                // Runs in both branches, so the callback can fire after the dialog
                                // has been dismissed.
                                onJoinFamily(this@result.state)
                            }
                        }
                }
            }
        }
    }
}
