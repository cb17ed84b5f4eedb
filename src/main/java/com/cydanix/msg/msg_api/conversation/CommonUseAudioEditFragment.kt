/*
 * Screen for adding a new common-use audio clip or renaming an existing one, chosen by whether
 * mCommonUseAudio is set. A title typed into inputEdit passes through checkCountsAfterTextChanged,
 * which caps its length, updates the counter and enables the save text. A recording from
 * recordButton sets mFile and mDuration, and notifyAudioView then shows it. saveAudio sends either
 * an update or an upload and pops the screen only on success. The back handler asks for
 * confirmation while a title or recording exists.
 */
package com.cydanix.msg.msg_api.conversation

import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import app.core4.MusicPlayer as AudioPlayer
import app.coroutine2.Globals.AppContext
import app.coroutine2.Globals.ToastUtils
import app.coroutine2.Globals.WordCounter
import app.live.cpgift.NavManager
import app.liveroom.ids.MsgApiModule2
import app.router.Router2
import com.cydanix.hide
import com.cydanix.member.common.utils.NoDoubleClickListener
import com.cydanix.msg.msg_api.databinding.MsgFragmentCommonUseAudioEditBinding
import com.cydanix.msg.msg_api.view.AudioRecordButton
import com.cydanix.msg.msg_common.bean.CommonUseAudioBean
import com.cydanix.setInvisible
import com.cydanix.show
import com.daltavia.core.uikit.component.hintDialog
import com.daltavia.core.uikit.containers.BaseFragment
import java.io.File

class CommonUseAudioEditFragment : BaseFragment() {
    /**
     * The same cap drives truncation, the "n/20" counter and inputEdit.maxEms, though maxEms
     * limits width in ems, not characters.
     */
    private val MAX_EDIT_COUNT = 20
    private var mBinding: MsgFragmentCommonUseAudioEditBinding? = null
    /**
     * When non-null the screen renames this entry and hides the record button; when null it
     * records and uploads a new clip.
     */
    var mCommonUseAudio: CommonUseAudioBean? = null
    private var mFile: File? = null
    /**
     * Given to the player view divided by 1000, so 5300 is shown as 5.
     */
    private var mDuration: Int? = null
    /**
     * Mirrors the latest edit text and is what saveAudio sends and the back handler checks.
     */
    private var mTitle: String? = null
    private val mMusicPlayer by lazy {
        AudioPlayer(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //注入参数
        Router2.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is kept across view recreation, so initView and its listeners run only once
        // per fragment instance.
        if (mBinding == null) {
            mBinding = MsgFragmentCommonUseAudioEditBinding.inflate(inflater, container, false)
            initView()
        }
        return mBinding?.root
    }

    private fun initView() {
        mBinding?.apply {
            titleBar.setMiddleTitle("添加常用音频")
            titleBar.setRightText("完成")
            titleBar.leftImg.setOnClickListener {
                NavManager.instance.popBackStack()
            }
            titleBar.rightTxt.setTextColor(Color.parseColor("#333333"))
            titleBar.rightTxt.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    saveAudio()
                }
            })
            inputEdit.maxEms = MAX_EDIT_COUNT
            inputEdit.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    // setText inside the check fires this watcher again; the second pass stops
                    // because the truncated text is within the cap.
                    checkCountsAfterTextChanged(mBinding?.inputEdit, s?.toString())
                }

            })
            recordButton.listener = audioRecordListener
            notifyAudioView()
            // 有未保存的内容时先弹窗确认再返回
            setOnBackListener {
                // In edit mode mTitle is prefilled from the entry, so leaving asks for
                // confirmation unless the title was cleared.
                if (mTitle.isNullOrEmpty() && mFile == null) {
                    NavManager.instance.popBackStack()
                } else {
                    NavManager.instance.showDialog(
                        hintDialog {
                            setTitle("确认退出")
                            setSubtitle("还没有保存编辑内容，直接返回会丢失哦！")
                            positiveButton("确认") {
                                NavManager.instance.popBackStack()
                            }
                            negativeButton("取消") {

                            }
                        })
                }
            }
            mCommonUseAudio?.let {
                inputEdit.setText(mCommonUseAudio?.title ?: "")
                checkCountsAfterTextChanged(mBinding?.inputEdit, mCommonUseAudio?.title)
                recordButton.setInvisible()
            } ?: kotlin.run {
                // Sets the counter to "0/20" and disables the save text before anything is typed.
                checkCountsAfterTextChanged(mBinding?.inputEdit, "")
                recordButton.show()
            }
        }
    }

    private fun notifyAudioView() {
        // A fresh recording wins over the saved entry's URL, so re-recording in either mode
        // previews the local file.
        when {
            mFile != null -> {
                mBinding?.audioLongView?.apply {
                    show()
                    setFilePath(mFile?.absolutePath)
                    setMediaPlayer(mMusicPlayer)
                    setAudioDuration((mDuration ?: 0) / 1000)
                }
            }

            mCommonUseAudio != null -> {
                mBinding?.audioLongView?.apply {
                    show()
                    setUrl(mCommonUseAudio?.audio)
                    setMediaPlayer(mMusicPlayer)
                    setAudioDuration((mCommonUseAudio?.audio_duration ?: 0) / 1000)
                }
            }

            else -> {
                mBinding?.audioLongView?.hide()
            }
        }
    }

    private val audioRecordListener = object : AudioRecordButton.AudioRecordListener {
        override fun onRecordFinished(audioUri: Uri, duration: Int) {
            audioUri?.let {
                val path = audioUri.toString()
                mFile = if (path.startsWith("file://")) File(path.replace("file://", "")) else File(
                    audioUri.path
                )
                mDuration = duration
                notifyAudioView()
            }
        }

        override fun onTouchAction(action: AudioRecordButton.TouchAction) {

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mMusicPlayer.releasePlayer()
    }

    private fun checkCountsAfterTextChanged(
        editView: EditText?,
        editContent: String?
    ) {
        // The raw text is stored before truncation; the re-entrant call from setText then
        // overwrites it with the trimmed text.
        mTitle = editContent
        var tars: String = editContent ?: ""
        val words = editContent?.length ?: 0
        // 超出字数上限时截断输入内容
        if (MAX_EDIT_COUNT > 0 && words > MAX_EDIT_COUNT) {
            // The value returned here is used directly as the substring end, so it must not exceed
            // the text length.
            val writtenWords = WordCounter.countWords(tars, MAX_EDIT_COUNT)
            val source = tars.substring(0, writtenWords)
            tars = source
            editView?.setText(source)
            val location = tars.length
            editView?.setSelection(location)
            tars = source
        }
        // Shows the possibly truncated length, for example "20/20" after a 25-character paste.
        mBinding?.hintText?.text = "${tars.length}/$MAX_EDIT_COUNT"
        mBinding?.titleBar?.rightTxt?.apply {
            // Save is enabled whenever the text is non-empty, judged on the untrimmed content.
            isEnabled = !editContent.isNullOrEmpty()
            alpha = if (editContent.isNullOrEmpty()) 0.5f else 1f
        }
    }

    private fun saveAudio() {
        // Edit mode needs only a title and sends an update for the entry's id with the new title
        // and no file.
        mCommonUseAudio?.let {
            if (mTitle.isNullOrEmpty()) {
                ToastUtils.showToast("请输入标题")
                return
            }
            mBinding?.loadingView?.show()
            MsgApiModule2.instance.getManager().updateMessage(
                mCommonUseAudio?.id, 1,
                null, mTitle, "audio"
            ) { success ->
                mBinding?.loadingView?.hide()
                // On failure the loading view is hidden but nothing is shown and the screen stays
                // open. A success is acted on only while AppContext is initialized.
                if (success && AppContext.instance.isInitialized()) {
                    ToastUtils.showToast("修改成功")
                    NavManager.instance.popBackStack()
                }
            }
        } ?: kotlin.run {
            if (mTitle.isNullOrEmpty()) {
                ToastUtils.showToast("请输入标题")
                return
            }
            // New entries need both a title and a recording before the upload starts.
            if (mFile == null) {
                ToastUtils.showToast("请录制音频")
                return
            }
            mBinding?.loadingView?.show()
            MsgApiModule2.instance.getManager()
                .uploadMessageFile("audio", null, mTitle, mDuration, mFile) { success ->
                    mBinding?.loadingView?.hide()
                    // Only an exact true result shows the toast and pops.
                    if (success == true && AppContext.instance.isInitialized()) {
                        ToastUtils.showToast("添加成功")
                        NavManager.instance.popBackStack()
                    }
                }
        }
    }
}
