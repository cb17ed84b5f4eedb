/*
 * Shows a form for editing and submitting a message. It has a title field (editTwo), a content
 * field (editOne), up to five picked image files in a horizontal list, and role checkboxes keyed
 * by integer ids. Text changes and checkbox clicks all call checkSubmitEnabled, which enables
 * stateText only when both texts are non-empty and at least one role is checked. Tapping stateText
 * opens a confirmation dialog, and confirming calls submitMessage, which hands a
 * LeagueFormUploadBean to the view model, shows loading and disables the button. observeData
 * re-enables the button when submitResult reports back and leaves the screen on success.
 */
package com.cydanix.dranolor.dranolor_api.assistant

import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.live.cpgift.NavManager
import app.live.cpgift.Navigator
import app.coroutine2.Globals.ToastUtils
import app.log4.Logger2

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants
import com.cydanix.dranolor.dranolor_api.ResourceIdsD
import com.cydanix.dranolor.dranolor_api.assistant.adapter.LeagueAssistantImageListAdapter
import com.cydanix.dranolor.dranolor_api.assistant.bean.LeagueFormUploadBean
import com.cydanix.dranolor.dranolor_api.assistant.viewmodel.LeagueAssistantViewModel
import com.cydanix.dranolor.dranolor_api.databinding.FragmentLeagueAssistantEditBinding
import com.velneto.core.uikit.picker.PickerDelegateFragment
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.component.HintDialogFactory
import com.daltavia.core.uikit.containers.BaseFragment

import java.io.File

class LeagueAssistantEditFragment : BaseFragment(false) {
    /**
     * Uses the runtime class's simple name, and serves only as the log tag in submitMessage.
     */
    private val TAG = this::class.java.simpleName
    private var mBinding: FragmentLeagueAssistantEditBinding? = null
    private lateinit var mViewModel: LeagueAssistantViewModel
    /**
     * Maps each role id that is sent as target_role to its checkbox. checkOne is not in the map
     * because it works as a select-all box.
     */
    private val mCheckBoxRoleMap = HashMap<Int, CheckBox>()
    private val mPicAdapter by lazy { LeagueAssistantImageListAdapter<File>() }

    /**
     * Example: a title of "a", empty content and one checked role give false && ..., so stateText
     * stays disabled until content is typed.
     */
    private fun checkSubmitEnabled() {
        mBinding?.let {
            val isTitleValid = it.editTwo.text.toString().isNotEmpty()
            val isContentValid = it.editOne.text.toString().isNotEmpty()
            // Computed but not required for submitting
            val isImageValid = mPicAdapter.dataSet?.isNotEmpty() ?: false
            // A filtered map is never null, so this only tests whether any role box is checked.
            val isRoleValid = !mCheckBoxRoleMap.filter { map -> map.value.isChecked }.isNullOrEmpty()
            it.stateText.isEnabled = isTitleValid && isContentValid && isRoleValid
        }
    }

    private fun initView() {
        mBinding?.also { flb ->
            mCheckBoxRoleMap.clear()
            // Keys do not follow the view names. For example, checking checkSix and checkTwo
            // submits role ids 3 and 6.
            mCheckBoxRoleMap[3] = flb.checkSix
            mCheckBoxRoleMap[7] = flb.checkFive
            mCheckBoxRoleMap[5] = flb.checkThree
            mCheckBoxRoleMap[6] = flb.checkTwo
            mCheckBoxRoleMap[4] = flb.checkFour

            flb.titleBar.setMiddleTitle("编辑消息").leftImg.setOnClickListener {
                NavManager.popBackStack()
            }
            // Clearing the title fires its TextWatcher, which disables the submit button again.
            flb.imageTwo.setOnClickListener { flb.editTwo.setText("") }
            flb.editTwo.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    checkSubmitEnabled()
                }
            })
            flb.editOne.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    checkSubmitEnabled()
                }
            })

            flb.imageOne.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    // A null dataSet counts as zero images.
                    val currentSize = mPicAdapter.dataSet?.size ?: 0
                    if (currentSize >= 5) {
                        ToastUtils.showText("最多选择5张")
                        return
                    }

                    // Example: with 2 images already listed, the picker allows 3 more.
                    val maxSelectCount = 5 - currentSize
                    PickerDelegateFragment.Builder()
                        .setAutoCompress(true)
                        .setAutoConvert(true)
                        .setMaxSelectCount(maxSelectCount)
                        .setListener { result ->
                            if (result.isNullOrEmpty()) {
                                // A null or empty pick result only shows a toast, and the image
                                // list is left unchanged.
                                ToastUtils.showText(
                                    getString(
                                        ResourceIdsD.primaryId
                                    )
                                )
                            } else {
                                // Entries with a null filePath are dropped, so the list can be
                                // shorter than the pick result.
                                val list = result.mapNotNull {
                                    it.filePath?.let { path -> File(path).runCatching { this }.getOrNull() }
                                }
                                // Images do not gate submitting, so checkSubmitEnabled is not
                                // called here.
                                mPicAdapter.addData(list)
                            }
                        }.startPicking(
                            this@LeagueAssistantEditFragment,
                            DranoLorApiConstants.PICKER_REQUEST_CODE
                        )

                }
            })

            flb.checkOne.setOnClickListener {
                // Select-all sets every role box to checkOne's new state, whether that is on or
                // off.
                mCheckBoxRoleMap.forEach { it.value.isChecked = flb.checkOne.isChecked }
                checkSubmitEnabled()
            }
            mCheckBoxRoleMap.forEach {
                val cb = it.value
                cb.setOnClickListener {
                    checkSubmitEnabled()
                    // Unchecking any single role clears checkOne. Checking all roles one by one
                    // does not set it.
                    if (cb.isChecked.not()) flb.checkOne.isChecked = false
                }
            }


            flb.stateText.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    NavManager.instance.showDialog(
                        HintDialogFactory.createTextHintDialog {
                            setTitle("确认提交")
                            // submitMessage runs only on confirm, and cancel just closes the
                            // dialog.
                            positiveButton("确认") { submitMessage() }
                            negativeButton("取消") {}
                        })
                }
            })

            flb.recyclerList.apply {
                // Lays the picked images out in one horizontal row.
                layoutManager = LinearLayoutManager(this@LeagueAssistantEditFragment.context, RecyclerView.HORIZONTAL, false)
                adapter = mPicAdapter
            }
        }

    }

    private fun observeData() {
        mViewModel.submitResult
            .observeLiveData(false, viewLifecycleOwner) {
                // Loading is hidden and the button re-enabled for both outcomes, so a failed
                // submit can be retried without leaving.
                mBinding?.loadingView?.hide()
                mBinding?.stateText?.isEnabled = true
                if (it == true) {
                    ToastUtils.showText("提交成功")
                    // A result of false or null lands in the failure branch, and the screen stays
                    // open.
                    NavManager.popBackStack()
                } else {
                    ToastUtils.showText("提交失败")
                }
            }
    }

    fun submitMessage() {
        mBinding?.let { flb ->
            val title = flb.editTwo.text.toString()
            val content = flb.editOne.text.toString()
            val listPic = mPicAdapter.dataSet
            val selectRoles =
                mCheckBoxRoleMap.filter { it.value.isChecked }.keys.toList()
            val upload = LeagueFormUploadBean()
            upload.title = title
            upload.content = content
            // A null dataSet leaves fileList null. Otherwise each File becomes a file-scheme Uri
            // in the same order.
            upload.fileList = listPic?.map { Uri.fromFile(it) }
            // The role ids come from the keys of checked boxes, in the map's iteration order.
            upload.target_role = selectRoles.toIntArray()
            mViewModel.submitForm(upload)
            // The loading view and the disabled button block repeat submits until observeData
            // receives submitResult.
            flb.loadingView.show()
            flb.stateText.isEnabled = false
            val msg = """
                title = $title,
                content = $content,
                selectPics = $listPic,
                selectRoles = $selectRoles
            """.trimIndent()
            Logger2.info(TAG, "submit: $msg")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is kept when the view is recreated, so initView and view model lookup run
        // once and the typed text, images and checked roles survive returning to this fragment.
        if (mBinding == null) {
            mBinding = FragmentLeagueAssistantEditBinding.inflate(inflater, container, false)
            initView()
            mViewModel = ViewModelProvider(this).get(LeagueAssistantViewModel::class.java)
        }
        // Runs on every onCreateView; the observer is tied to the view's lifecycle, so the one of a
        // destroyed view is removed and submitResult has one observer at a time.
        observeData()
        return mBinding?.root
    }
}
