/*
 * Shows a screen where the user steps through a server-supplied list of avatars and a list of
 * nicknames, then submits the shown pair. The factory bundles the response into the arguments and
 * stores the listener. On the first onCreateView, initView reads that bundle back, shows the first
 * avatar and nickname, and wires the buttons. Each change click shows the next entry and wraps to
 * the start after the last one. The Back and Submit clicks are passed to the listener. The
 * lifecycle overrides only forward events to the Sensors tracking helpers.
 */
package cn.com.cydanix.feature.maskedball.maskedball_api.setting_avatar

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.image2.ImageLoader
import app.log4.Logger2
import cn.com.cydanix.feature.maskedball.maskedball_api.bean.GetAvatarResponseBody
import cn.com.cydanix.feature.maskedball.maskedball_api.databinding.LiveMaskSettingAvatarFragmentBinding
import cn.com.cydanix.feature.maskedball.maskedball_api.setting_avatar.listener.SettingAvatarListener
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.daltavia.apm.core.tools.monitor.jobs.activity.AsmActivityHelper
import com.daltavia.core.uikit.emoji.utils.NoDoubleClickListener

class SettingAvatarFragment : Fragment() {

    companion object Factory {

        private val TAG = SettingAvatarFragment::class.java.simpleName

        fun newInstance(
            data: GetAvatarResponseBody?,
            listener: SettingAvatarListener?
        ): SettingAvatarFragment? {
            // Returns null unless both lists are non-null and non-empty, so any fragment built
            // here starts with at least one avatar and one nickname.
            return if (data?.avatar_list.isNullOrEmpty() || data?.nickname_list.isNullOrEmpty())
                null
            else
                SettingAvatarFragment().apply {
                    data?.run {
                        arguments = Bundle().apply {
                            // The response must be Serializable; initView reads it back under this
                            // same key.
                            putSerializable("setting_avatar_data", this@run)
                        }
                    }
                    // The listener is held in a field, not in the arguments, so it is lost if the
                    // system recreates the fragment from its arguments alone.
                    setSettingAvatarFragmentListener(listener)
                }
        }
    }

    /**
     * Index of the next avatar to show, not the one on screen. The two index fields start at 0 and
     * are not saved in any bundle.
     */
    private var mAvatarIndex: Int = 0
    /**
     * The avatar currently shown; Submit passes it to the listener.
     */
    private var mAvatarInfo: GetAvatarResponseBody.AvatarInfo? = null
    private var mBinding: LiveMaskSettingAvatarFragmentBinding? = null
    private var mListener: SettingAvatarListener? = null
    private var mNicknameIndex: Int = 0
    private var mNicknameInfo: GetAvatarResponseBody.NicknameInfo? = null
    private var mSettingAvatarData: GetAvatarResponseBody? = null

    /**
     * Shows the avatar at mAvatarIndex and then advances the index. With 3 avatars, the first call
     * shows entry 0 and sets the index to 1. After entry 2 is shown the index is 3, so the next
     * call resets it to 0. An empty list leaves the shown avatar and the index unchanged.
     */
    private fun getAvatarDataAndSet() {
        val avatarList = mSettingAvatarData?.avatar_list
        if (avatarList.isNullOrEmpty()) {
            return
        }
        if (mAvatarIndex >= avatarList.size) {
            mAvatarIndex = 0
        }
        mAvatarInfo = avatarList[mAvatarIndex]
        val info = mAvatarInfo?.avatar_url
        Logger2.d(TAG, "getAvatarDataAndSet :: avatar = $info")
        mBinding?.avatarImage?.run {
            ImageLoader.load(
                this,
                info,
                -1,
                true
            )
        }
        mAvatarIndex++
    }

    /**
     * Cycles through nicknames with the same wrap-around rule as the avatars, using its own index.
     */
    private fun getNicknameDataAndSet() {
        val nicknameList = mSettingAvatarData?.nickname_list
        if (nicknameList.isNullOrEmpty()) {
            return
        }
        if (mNicknameIndex >= nicknameList.size) {
            mNicknameIndex = 0
        }
        mNicknameInfo = nicknameList[mNicknameIndex]
        val info = mNicknameInfo?.nickname
        Logger2.d(TAG, "getNicknameDataAndSet :: nickname = $info")
        mBinding?.nicknameText?.run {
            text = info
        }
        mNicknameIndex++
    }

    private fun initAvatarChangeButton() {
        mBinding?.avatarChangeIcon?.run { setColorFilter(Color.parseColor("#303030")) }
    }

    private fun initListener() {
        mBinding?.run {
            backButton.setOnClickListener { view ->
                mListener?.onBackClick()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            // The change buttons pass 200 to NoDoubleClickListener, while Submit below uses the
            // default constructor.
            avatarChangeButton.setOnClickListener(object : NoDoubleClickListener(200) {
                override fun onNoDoubleClick(v: View?) {
                    getAvatarDataAndSet()
                }
            })
            nicknameChangeButton.setOnClickListener(object : NoDoubleClickListener(200) {
                override fun onNoDoubleClick(v: View?) {
                    getNicknameDataAndSet()
                }
            })
            submitButton.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    // Sends the entries shown on screen, which are the last ones set by the two
                    // getters. These are null only if a list was missing.
                    mListener?.onSubmit(mAvatarInfo, mNicknameInfo)
                }
            })
        }
    }

    /**
     * The arguments must be read before the two getters, because both getters return early while
     * mSettingAvatarData is null.
     */
    private fun initView() {
        arguments?.run {
            mSettingAvatarData = getSerializable("setting_avatar_data") as? GetAvatarResponseBody
        }
        initAvatarChangeButton()
        getAvatarDataAndSet()
        getNicknameDataAndSet()
        initListener()
    }

    private fun setSettingAvatarFragmentListener(listener: SettingAvatarListener?) {
        mListener = listener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        AsmActivityHelper.recordFragmentInflateStart()
        // The binding is kept after the view is destroyed. A recreated view reuses the same root
        // and skips initView, so the current selection and listeners stay as they were.
        if (mBinding == null) {
            mBinding = LiveMaskSettingAvatarFragmentBinding.inflate(inflater, container, false)
            initView()
        }
        val root = mBinding?.root
        AsmActivityHelper.recordFragmentInflateEnd(javaClass.name)
        return root
    }

    /**
     * These overrides call super first, then report the lifecycle event to FragmentTrackHelper.
     */
    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    @SensorsDataInstrumented
    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }
}
