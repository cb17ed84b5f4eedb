/*
 * Lets the user rename a pet in a dialog. bindData stores the pet and the two ids. onCreateView
 * builds the view once and pre-fills the current nickname. Saving sends the new name to the
 * activity-scoped CpSpaceCatViewModel, then closes the dialog and asks the view model to refresh
 * the pet. Call bindData before the view is created, because the nickname is read only during that
 * first inflation.
 */
package com.cydanix.dranolor.dranolor_api.dialog.cpspace.innerdailog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.cydanix.clickAnimate
import com.cydanix.core.common.data.live.CalneRexInfo
import com.cydanix.dranolor.dranolor_api.databinding.DialogCpSpaceInnerCatNameEditBinding
import com.cydanix.dranolor.dranolor_api.dialog.cpspace.vm.CpSpaceCatViewModel
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseDialogFragment
import app.coroutine2.Globals.ToastUtils.showToast

class CPSpaceCatNameEditDialog: BaseDialogFragment() {

    /**
     * Kept across onCreateView calls, so a recreated view reuses this binding and initView does
     * not run again for the same dialog instance.
     */
    private var mBinding: DialogCpSpaceInnerCatNameEditBinding? = null
    private var mPetInfo: CalneRexInfo? = null
    /**
     * Scoped to the host activity, so the refresh started after a rename reaches any screen
     * sharing this view model.
     */
    private val mViewModel: CpSpaceCatViewModel by activityViewModels()
    private var mMemberId: String? = null
    private var mOtherId: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (mBinding == null) {
            mBinding = DialogCpSpaceInnerCatNameEditBinding.inflate(inflater, container, false)
            initView()
        }
        return mBinding?.root
    }

    private fun initView() {

        mBinding?.apply {
            // 关闭按钮
            closeIcon.setOnClickListener {
                dismissAllowingStateLoss()
            }

            // 输入框数据
            mPetInfo?.pet?.nick_name?.let {
                nameEdit.setText(it)
            }

            // 保存按钮
            tvSave.setOnClickListener(object : NoDoubleClickListener(){
                override fun onNoDoubleClick(view: View?) {
                    tvSave.clickAnimate()
                    val text = nameEdit.text.toString()
                    // Only an empty string is rejected, silently; a name made of spaces still goes
                    // to renamePet.
                    if(text.isEmpty()){
                        return
                    }
                    mViewModel.renamePet(mPetInfo?.pet?.pet_id, text){
                        // On a false result nothing happens, so the dialog stays open with no
                        // message.
                        if(it){
                            showToast("修改成功")
                            dismissAllowingStateLoss()
                            // Uses the ids stored by bindData; if they were never set, null is
                            // passed through.
                            mViewModel.refreshPet(mMemberId, mOtherId)
                        }
                    }
                }
            })

        }
    }

    fun bindData(pet: CalneRexInfo?, mMemberId: String?, mOtherId: String?) {
        mPetInfo = pet
        this.mMemberId = mMemberId
        this.mOtherId = mOtherId
    }
}
