/*
 * Shows the signed-in member's profile and lets the user change the avatar, background picture and
 * birthday, or open other edit screens. onCreateView sets up the binding and view model, wires the
 * title bar and click handlers, registers the observers, then draws the member cached in
 * UserSession. onResume asks the view model to reload, and the member observer redraws the rows
 * and refreshes mCurrentMember. Each upload shows loadingView, and the avatar, picture or message
 * observer hides it again.
 */
package com.cydanix.member.edit.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import birthday.BirthdayUtils
import com.cydanix.core.common.data.member.Member
import com.cydanix.member.common.ui.BigPictureFragment
import com.cydanix.member.edit.R
import com.cydanix.member.edit.databinding.FragmentMemberEditInfoBinding
import com.cydanix.member.edit.viewmodel.EditInfoViewModel
import com.velneto.core.uikit.picker.PhotoPickerItem
import com.velneto.core.uikit.picker.PickerDelegateFragment
import com.daltavia.base.network.utils.NetPageUtil
import com.daltavia.core.uikit.containers.BaseFragment
import filesize.fileSize
import fileutils.FileUtils
import image.loadImage
import app.log4.Logger2
import app.live.cpgift.NavManager
import session.UserSession
import app.text.isNullish
import app.coroutine2.Globals.ToastUtils
import java.io.File

class MemberEditFragment : BaseFragment() {
    /**
     * Created only once in onCreateView and never cleared here, so a recreated view reuses the
     * same binding and root.
     */
    private var mBinding: FragmentMemberEditInfoBinding? = null
    private var mViewModel: EditInfoViewModel? = null
    /**
     * The copy the click handlers read from; replaced by each member emission and changed locally
     * by updateBirthDay.
     */
    private var mCurrentMember: Member? = null

    @SuppressLint("FragmentLiveDataObserve")
    private fun addDataObserver() {
        // Any emission shows the success toast, whatever its value.
        mViewModel?.objectLiveData?.observeLiveData(false, viewLifecycleOwner) {
            ToastUtils.showToast("修改成功")
        }
        mViewModel?.memberLiveData?.observeLiveData(false, viewLifecycleOwner) {
            mCurrentMember = it
            initBaseInfo(it)
        }
        // Only a non-nullish value is loaded as the new avatar. The loading view is hidden in
        // every case, which ends the spinner shown before uploadAvatar.
        mViewModel?.avatarLiveData?.observeLiveData(false, viewLifecycleOwner) {
            if (!it.isNullish()) {
                mBinding?.avatarImage.loadImage(it, isCircle = true)
                ToastUtils.showToast("修改成功")
            }
            mBinding?.loadingView?.hide()
        }
        mViewModel?.pictureLiveData?.observeLiveData(false, viewLifecycleOwner) {
            if (!it.isNullish()) {
                mBinding?.backImage.loadImage(it)
                ToastUtils.showToast("修改成功")
            }
            mBinding?.loadingView?.hide()
        }
        // Hides the loading view first, so an upload that ends with only a message still clears
        // the spinner.
        mViewModel?.messageLiveData?.observeLiveData(false, viewLifecycleOwner) {
            mBinding?.loadingView?.hide()
            if (!it.isNullish()) {
                ToastUtils.showToast(it)
            }
        }
    }

    /**
     * Does nothing for a null member. Row names do not match their content: locationItem shows the
     * pledge, heightItem the nickname, occupationItem the gender, nameItem the birthday and
     * birthdayItem the city.
     */
    private fun initBaseInfo(member: Member?) {
        if (member == null) return

        mBinding?.avatarImage.loadImage(member.avatar, isCircle = true)
        // The background is the first friends-circle picture; any null link in the chain passes a
        // null path to loadImage.
        mBinding?.backImage.loadImage(member.friends_circle?.pictures?.firstOrNull()?.path)
        // An empty or null pledge shows a prompt in the primary colour instead; otherwise the
        // pledge is shown in the accent colour.
        if (member.love?.pledge.isNullOrEmpty()) {
            mBinding?.locationItem?.setRightText("填写个人简介更容易获得Ta回复", R.color.colorPrimary)
        } else {
            mBinding?.locationItem?.setRightText(member.love?.pledge, R.color.colorAccent)
        }
        mBinding?.heightItem?.setRightText(member.nickname)
        mBinding?.occupationItem?.setRightText(if (member.isMale) "男" else "女")
        mBinding?.nameItem?.setRightText(member.birthday)

        // The row is hidden outright when the city is nullish, rather than left blank.
        if (!member.location?.city.isNullish()) {
            mBinding?.birthdayItem?.visibility = View.VISIBLE
            mBinding?.birthdayItem?.setRightText(member.location?.city)
        } else {
            mBinding?.birthdayItem?.visibility = View.GONE
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Logger2.info(TAG, "onCreateView")
        if (mBinding == null) {
            mBinding = FragmentMemberEditInfoBinding.inflate(inflater, container, false)
        }
        if (mViewModel == null) {
            mViewModel = ViewModelProvider(this)[EditInfoViewModel::class.java]
        }
        initTitleBar()
        initClickListeners()
        addDataObserver()
        // Draws the session copy at once, so the screen is filled before the reload started in
        // onResume returns.
        this.mCurrentMember = UserSession.getMember()
        initBaseInfo(this.mCurrentMember)


        return mBinding?.root
    }

    private fun initTitleBar() {
        mBinding?.titleBar?.middleTitle?.text = "编辑资料"
        mBinding?.titleBar?.leftImage?.setImageResource(R.drawable.drawableIcon)
        mBinding?.titleBar?.leftImage?.setOnClickListener {
            NavManager.popBackStack()
        }
    }

    private fun initClickListeners() {
        mBinding?.locationItem?.setOnClickListener {
            NavManager.navigateWithDefaults(EditProfileFragment.newInstance())
        }

        mBinding?.nameItem?.setOnClickListener {
            // The picker opens on the current birthday; a nullish result is ignored and nothing is
            // sent.
            BirthdayUtils.showBirthdayPicker(context, mCurrentMember?.birthday) {
                if (!it.isNullish()) updateBirthDay(it)
            }
        }

        mBinding?.heightItem?.setOnClickListener {
            NavManager.navigateWithDefaults(EditNicknameFragment.newInstance())
        }

        mBinding?.avatarImage?.setOnClickListener {
            NavManager.navigateWithDefaults(
                BigPictureFragment.newInstance(arrayListOf(mCurrentMember?.avatar ?: ""))
            )
        }

        // Picks a new avatar: one image, with no compression or conversion. The checks run in this
        // order: empty selection, nullish path, size, then File creation. Any failure shows a
        // toast and stops before the loading view appears.
        mBinding?.saveText?.setOnClickListener {
            PickerDelegateFragment.Builder()
                .setAutoCompress(false)
                .setAutoConvert(false)
                .setMaxSelectCount(1)
                .setListener { data: List<PhotoPickerItem>? ->
                    if (data.isNullOrEmpty()) {
                        ToastUtils.showToast(getString(R.string.style_dialog))
                        return@setListener
                    }
                    val path = data[0].filePath
                    if (path.isNullish()) {
                        ToastUtils.showToast(getString(R.string.style_dialog))
                        return@setListener
                    }
                    val fileLen = FileUtils.fileSize(path)
                    // The limit is 5 * 1024 * 1024 = 5,242,880 bytes; a 6,000,000-byte file is
                    // refused with the style_default message.
                    if (fileLen > 5 * 1024 * 1024) {
                        ToastUtils.showToast(getString(R.string.style_default))
                        return@setListener
                    }
                    // Any exception from File(path) becomes null and is handled by the check
                    // below.
                    val file = runCatching {
                        File(path)
                    }.getOrNull()
                    if (file == null) {
                        ToastUtils.showToast(getString(R.string.style_dialog))
                        return@setListener
                    }
                    mBinding?.loadingView?.show()
                    mViewModel?.uploadAvatar(file)
                }
                .startPicking(this, R.id.widget_error_view)
        }

        // Picks a new background picture. Auto compression and conversion are on and there is no
        // size limit; the other checks match the avatar flow.
        mBinding?.contentLayout?.setOnClickListener {
            PickerDelegateFragment.Builder()
                .setAutoCompress(true)
                .setAutoConvert(true)
                .setMaxSelectCount(1)
                .setListener { data: List<PhotoPickerItem>? ->
                    if (data.isNullOrEmpty()) {
                        ToastUtils.showToast(getString(R.string.style_dialog))
                        return@setListener
                    }
                    val path = data[0].filePath
                    if (path.isNullish()) {
                        ToastUtils.showToast(getString(R.string.style_dialog))
                        return@setListener
                    }
                    val file = runCatching {
                        File(path)
                    }.getOrNull()
                    if (file == null) {
                        ToastUtils.showToast(getString(R.string.style_dialog))
                        return@setListener
                    }
                    mBinding?.loadingView?.show()
                    mViewModel?.uploadPicture(file)
                }
                .startPicking(this, R.id.widget_error_view)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Logger2.info(TAG, "onCreate")
        super.onCreate(savedInstanceState)

        NetPageUtil.observePage(this, "member_info_edit_page")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger2.info(TAG, "onViewCreated")
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        Logger2.info(TAG, "onResume")
        // Runs on every resume, so changes made on the nickname or profile screens show once the
        // user navigates back.
        mViewModel?.loadMemberInfo()
    }

    override fun onDestroyView() {
        Logger2.info(TAG, "onDestroyView")
        super.onDestroyView()
    }

    /**
     * Updates the local copy and the row before the request is sent. The outcome arrives through
     * the objectLiveData or messageLiveData observers.
     */
    private fun updateBirthDay(birthday: String?) {
        mCurrentMember?.birthday = birthday
        mBinding?.nameItem?.setRightText(birthday)
        val params = mapOf("birthday" to birthday)
        mViewModel?.updateInfo(params)
    }

    companion object {
        private const val TAG = "MemberEditFragment"

        fun newInstance(): MemberEditFragment {
            return MemberEditFragment()
        }
    }
}
