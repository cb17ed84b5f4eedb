/*
 * Lets the user record a short voice greeting, shows either that local recording or the audio the
 * server already holds, and uploads the recording. Two paths feed the same display: the record
 * button's callback fills the local file and duration, and the view model's customSetting flow
 * fills the server item. Both then call notifyAudioView. Saving uploads the local file, clears it
 * and asks the view model to fetch again, so the new server audio arrives back through the flow.
 * The category and sex set by bindData are read on every flow emission and on save.
 */
package com.cydanix.dranolor.dranolor_api.sayhi_setting.ui.dialog.tabs

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.core4.MusicPlayer as AudioPlayer
import app.coroutine2.Globals.ToastUtils
import app.coroutine2.launchWhenStarted
import app.log4.Logger2
import com.cydanix.dranolor.dranolor_api.databinding.FragmentTabSayhiEditAudioBinding
import com.cydanix.dranolor.dranolor_api.sayhi_setting.bean.CustomSayHiItemBean
import com.cydanix.dranolor.dranolor_api.sayhi_setting.bean.CustomSayhiRequestBean
import com.cydanix.dranolor.dranolor_api.sayhi_setting.vm.SayHiSettingViewModel
import com.cydanix.hide
import com.cydanix.msg.msg_api.view.AudioRecordButton
import com.cydanix.show
import com.daltavia.core.common.kotlin_ext.setOnNoDoubleClickListenerWithEffect
import com.daltavia.core.uikit.containers.BaseFragment
import java.io.File
import kotlinx.coroutines.launch

class TabCustomSayhiEditAudioFragment : BaseFragment() {

    private val TAG = "TabCustomSayhiEditAudioFragment"

    private var mBinding: FragmentTabSayhiEditAudioBinding? = null
    /**
     * Null until bindData is called; together with mTargetSex it picks the server list and fills
     * the upload request.
     */
    private var mCategory: Int? = null
    private var mTargetSex: Int? = null
    private var mServerAudioItem: CustomSayHiItemBean? = null // 服务端返回的音频
    private val mViewModel by activityViewModels<SayHiSettingViewModel>()
    private val mMsgType = "audio"
    /**
     * While non-null, this local recording takes precedence over mServerAudioItem in
     * notifyAudioView; the duration beside it is in milliseconds.
     */
    private var mAudioFile: File? = null
    private var mAudioDuration: Int? = null

    /**
     * One player is shared by both display branches and is created on first use from the
     * fragment's context.
     */
    private val mMusicPlayer by lazy { AudioPlayer(context) }

    // 本地语音录制的回调
    private val audioRecordListener = object : AudioRecordButton.AudioRecordListener {
        override fun onRecordFinished(uri: Uri, duration: Int) {
            if (uri != null) {
                Logger2.i(TAG, "audioRecordListener:: onSend uri = $uri, duration = $duration")
                mAudioFile = if (uri.toString().startsWith("file://")) {
                    File(uri.toString().replace("file://", ""))
                } else {
                    File(uri.path)
                }
                mAudioDuration = duration
                notifyAudioView()
            }
        }

        override fun onTouchAction(state: AudioRecordButton.TouchAction) {}
    }

    private fun initData() {
        launchWhenStarted {
            launch { // 监听数据源的变化
                // Each emission filters again by the current category and sex, so a refetch after
                // saving replaces mServerAudioItem, or sets it to null when nothing matches.
                mViewModel.customSetting.collect { bean ->
                    mBinding?.run {
                        val list = bean?.findListByCategoryAndSex(mCategory, mTargetSex)
                        // 取第一条与当前消息类型一致的配置
                        val item = list?.firstOrNull { it.msg_type == mMsgType }
                        mServerAudioItem = item
                        notifyAudioView()
                    }
                }
            }
        }
    }

    private fun initView() {
        mBinding?.run {
            audioRecordButton.listener = audioRecordListener
            // The limit is in milliseconds, 30050 ms, a little over 30 seconds.
            audioRecordButton.setMaxTime(30050) // 最长录音时间约30s

            notifyAudioView()

            // 保存录音
            tvSave.setOnNoDoubleClickListenerWithEffect {
                submit()
            }
        }
    }

    /**
     * Milliseconds become whole seconds by integer division, so a 12400 ms recording shows as 12.
     */
    private fun notifyAudioView() {
        if (mAudioFile != null) { // 使用本地数据进行展示
            mBinding?.audioLongView?.apply {
                show()
                setFilePath(mAudioFile?.absolutePath)
                setUrl("")
                setMediaPlayer(mMusicPlayer)
                setAudioDuration((mAudioDuration ?: 0) / 1000)
            }
        } else if (mServerAudioItem != null) { // 有服务端返回的音频则进行展示
            mBinding?.audioLongView?.apply {
                show()
                setFilePath("")
                setUrl(mServerAudioItem?.content)
                setMediaPlayer(mMusicPlayer)
                // The server duration is a Long in milliseconds; it is divided before toInt, so
                // 45999 becomes 45.
                setAudioDuration(((mServerAudioItem?.duration ?: 0L) / 1000).toInt())
            }
        } else { // 都没有, 隐藏UI
            mBinding?.audioLongView?.hide()
        }
    }

    private fun submit() {
        val request = CustomSayhiRequestBean()
        request.msg_type = mMsgType
        request.category = mCategory
        request.target_sex = mTargetSex

        // 判定file是否存在
        val audioFile = mAudioFile
        // Without a local recording nothing is uploaded, even when server audio is already shown.
        if (audioFile == null) {
            ToastUtils.show("请录音")
            return
        }

        request.file = audioFile
        request.status = 1
        mBinding?.loadingView?.show()
        mViewModel.uploadCustomSayHi(request) { success, uploadBean ->
            mBinding?.loadingView?.hide()
            if (success) {
                // 保存成功
                ToastUtils.show("保存成功")
                // The view is not refreshed here; it keeps showing the local path until the
                // refetch makes the flow emit and notifyAudioView runs again.
                mAudioFile = null
                mAudioDuration = null

                // 刷新数据
                mViewModel.fetchCustomSayHiSetting()
            }
        }
    }

    /**
     * Only stores the values; it takes effect on the next flow emission or the next save.
     */
    fun bindData(category: Int?, targetSex: Int?) {
        mCategory = category
        mTargetSex = targetSex
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is kept across onCreateView calls, so the view, the listeners and the
        // collector are set up once and reused after that.
        if (mBinding == null) {
            mBinding = FragmentTabSayhiEditAudioBinding.inflate(inflater, container, false)
            initView()
            initData()
        }
        return mBinding?.root
    }
}
