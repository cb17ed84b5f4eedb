/*
 * Builds the screen for publishing a chosen sticker or emoji as a moment, with an optional
 * caption, a location label and a visibility choice. onCreateView inflates the binding once and
 * runs initView and initListener. These restore the stored visibility and location preference,
 * load the emoticon image and start a friend-list request whose answer may replace the visibility.
 * Location data goes from a permission check to LocationHelper, then through LocationLookupAction
 * to a geo lookup, which fills the city fields and the locationList used by the picker.
 * upLoadEmoji sends this shared state to createMomentWithState, and mCallback routes the result to
 * handler objects.
 */
package com.daltavia.business.moment.publish.ui.publish

import android.Manifest
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import app.analytics.EventTracker as TrackUtil
import app.common.ScreenUtils2
import app.live.cpgift.NavManager
import app.net.request.CallbackBuilder
import app.net.request.ResponseCallback
import app.net.request.enqueueResponse
import app.coroutine2.Globals.ToastUtils
import app.generated.AppLogger
import app.generated.AppResourceIds
import app.generated.StyleResourceIds
import app.moment.api2.MomentApi
import app.permission2.PermissionHelper
import app.state.AppState
import app.storage4.KvStoreManager
import app.text.isNullish
import app.config6.ConfigManager
import app.image2.ImageLoader
import app.network.ApiClient
import session.UserSession
import retrofit2.Call as ApiCall
import com.cydanix.LocationHelper
import com.cydanix.feature.common.bean.bean.ClientLocation
import com.cydanix.core.common.data.member.Member
import com.cydanix.feature.config.bean.AppConfiguration
import com.daltavia.base.location.model.LocationModel
import com.daltavia.base.location.model.LocationPoi
import com.daltavia.business.moment.publish.databinding.MomentPublicFragmentStickerBinding
import com.daltavia.business.moment.publish.ui.publish.bean.EmoticonBean
import com.daltavia.business.moment.publish.ui.view.PublicVisibleTypeDialog
import com.daltavia.business.moment.publish.util.SoftInputUtil
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import com.daltavia.core.uikit.component.HintDialogFactory
import com.daltavia.core.uikit.containers.BaseFragment
import com.daltavia.feature.moment.common.bean.FriendListBean
import com.daltavia.feature.moment.common.bean.Moment
import java.util.regex.Pattern
import android.location.Location
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import app.analytics.EventTracker
import app.net.request.request
import app.router.Router2
import app.util.AppInfo
import app.util.InputMethodUtils
import app.permission2.PermissionManager
import app.permission2.PermissionRequestConfig2
import app.R
import app.generated.AppLogger.getLogger as appLogger
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.component.DialogController
import retrofit2.Call

/**
 * The fragment takes the sticker flag and the emoticon through its constructor. emoticonBean
 * supplies both the image link shown on screen and the id that upLoadEmoji requires before
 * sending.
 */
@SuppressLint("MissingPermission")
class PublicStickersEmojiFragment(
    var mIsStickers: Boolean = false,
    var emoticonBean: EmoticonBean? = null
) : BaseFragment() {
    private val TAG = PublicStickersEmojiFragment::class.java.simpleName
    var mBinding: MomentPublicFragmentStickerBinding? = null
    private var screenHeight = 0 //屏幕高度
    private var softKeyboardHeight = 0 //键盘高度
    /**
     * mLocation is sent as the location argument on publish. The shown code only ever sets it to
     * an empty string.
     */
    private var mLocation: String? = ""
    /**
     * province_name, longitude and latitude are filled only by doLocationResult from an accepted
     * lookup, and stay empty strings otherwise. detail_location holds the label sent as the detail
     * location, and it is matched against POI names to mark the picked entry.
     */
    private var province_name: String? = ""
    var detail_location: String? = ""
    private var longitude: String? = ""
    private var latitude: String? = ""
    /**
     * POIs from the latest geo lookup. The whole list is replaced on each successful lookup, and
     * its tags are rewritten each time the picker opens.
     */
    var locationList = ArrayList<LocationPoi>()
    /**
     * Set to true when app settings are opened after a denial, so that the next onResume fetches
     * the location if permission is now granted. onResume clears this flag and mOnLocationIsFirst
     * on every call.
     */
    var mOnLocationPermissionSetting = false
    private var mOnLocationIsFirst = true
    /**
     * Holds one of the PublicVisibleTypeDialog type constants, or null after a dialog selection.
     * If no known type matches, initMomentVisible leaves the label untouched and upLoadEmoji sends
     * "0".
     */
    var visibleType: Int? = null // 可见类型
    var mVisibleToAll = false
    /**
     * When isLocationCity or mIsClosedByUser is true, doLocationResult still stores the
     * coordinates but clears the location label instead of showing the city.
     */
    var isLocationCity = false
    private var mIsClosedByUser = false
    private var locationCity: String? = ""
    private var softInput: SoftInputUtil? = SoftInputUtil()
    private var previousSoftInputMode: Int? = null
    private var attrs: String? = ""
    /**
     * mRecommendMemberIdList is passed to createMomentWithState as it is. memberList holds the ids
     * of friends picked for the specify type. memberAllFriend is the full list from initRequest,
     * which is searched for nicknames and handed to the visibility dialog.
     */
    private val mRecommendMemberIdList = ArrayList<String>()
    var memberList = ArrayList<String>()
    private var memberAllFriend = ArrayList<Member>()
    private var v3Module: AppConfiguration? = null

    //权限
    val locationPermissions = arrayOf(
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_WIFI_STATE,
        Manifest.permission.CHANGE_WIFI_STATE,
        Manifest.permission.ACCESS_NETWORK_STATE,
    )

    companion object {
        fun create(mIsStickers: Boolean, emoticonBean: EmoticonBean?): PublicStickersEmojiFragment {
            return PublicStickersEmojiFragment(mIsStickers, emoticonBean)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is kept when the view is recreated, so initView and initListener run once
        // per fragment instance. Their state and listeners survive, and the same root view is
        // returned again.
        if (mBinding == null) {
            mBinding = MomentPublicFragmentStickerBinding.inflate(inflater, container, false)
            initView()
            initListener()
        }
        return mBinding?.root
    }

    private fun initListener() {
        mBinding?.firstImage?.setOnClickListener {
            NavManager.popBackStack()
        }
        mBinding?.fifthImage?.setOnClickListener {
            // Resets visibility to everyone and drops any chosen friends before redrawing the
            // label.
            memberList.clear()
            visibleType = PublicVisibleTypeDialog.allMemberType
            initMomentVisible()
        }
        mBinding?.secondText?.setOnClickListener {
            upLoadEmoji()
        }
        mBinding?.secondImage?.setOnClickListener {
            // Clears the location. Setting AppState.pendingFlag makes a later instance start with
            // isLocationCity true in initView, and mIsClosedByUser stops later lookups on this
            // instance from filling the label again.
            AppState.pendingFlag = true
            mIsClosedByUser = true
            isLocationCity = true
            detail_location = ""
            mLocation = ""
            initLocation("")
        }
        mBinding?.firstLayout?.setOnClickListener {
            showChoiceLocationDialog()
        }
        mBinding?.secondLayout?.setOnClickListener {
            // The dialog receives the current type, the chosen ids and the full friend list. On
            // selection the ids are copied in, and a specify choice with no members falls back to
            // friends only. For example, specify with an empty list shows the friends label and
            // sends "5".
            val dialog = PublicVisibleTypeDialog(object : PublicVisibleTypeDialog.OnVisibleTypeSelectedListener {
                override fun onSelected(visibleType: Int?, memberList: ArrayList<String>?, member: ArrayList<Member>?, memberId: String?) {
                this@PublicStickersEmojiFragment.visibleType = visibleType
                this@PublicStickersEmojiFragment.memberList.clear()
                memberList?.let { this@PublicStickersEmojiFragment.memberList.addAll(it) }
                if (this@PublicStickersEmojiFragment.visibleType == PublicVisibleTypeDialog.specifyType && this@PublicStickersEmojiFragment.memberList.isEmpty()) {
                    this@PublicStickersEmojiFragment.visibleType = PublicVisibleTypeDialog.friendMemberType
                }
                initMomentVisible()
                }
            }, this.visibleType, memberList, memberAllFriend)
            dialog.show(childFragmentManager, "PublicVisibleTypeDialog")
        }
        // listener is initialized when the fragment is constructed, so it is already set when this
        // runs from onCreateView.
        softInput?.attachSoftInput(mBinding?.thirdLayout, listener)
        // Long-clicks are turned off, and the insertion action mode callback refuses to create its
        // menu, so the caption offers no selection or paste menu.
        mBinding?.editText?.isLongClickable = false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mBinding?.editText?.customInsertionActionModeCallback = ActionModeCallbackListener()
        }
    }

    private var listener =
        object : SoftInputUtil.SoftInputListener {
            override fun onSoftInputChanged(
                keyBoardOpen: Boolean,
                softInputHeight: Int,
                inputMethodHeight: Int
            ) {
                softKeyboardHeight = softInputHeight
                // While the keyboard is open, the blur overlay is shown and the input panel slides
                // up by inputMethodHeight over 100 ms. For example, an 800 px keyboard gives a
                // translationY of -800. On close, focus is dropped, the overlay is hidden and the
                // panel snaps back to 0 without animation.
                if (keyBoardOpen) {
                    mBinding?.blurView?.visibility = View.VISIBLE
                    mBinding?.editText?.setTextColor(Color.WHITE)
                    mBinding?.editText?.setHintTextColor(Color.parseColor("#99ffffff"))
                    val alphaAnimator = ObjectAnimator.ofFloat(
                        mBinding?.thirdLayout, "translationY", 0f, -inputMethodHeight.toFloat()
                    )
                    alphaAnimator.duration = 100
                    alphaAnimator.start()
                } else {
                    mBinding?.editText?.clearFocus()
                    mBinding?.blurView?.visibility = View.GONE
                    mBinding?.editText?.setTextColor(Color.WHITE)
                    mBinding?.editText?.setHintTextColor(Color.parseColor("#606060"))
                    mBinding?.divider?.setBackgroundColor(Color.parseColor("#D5D5D5"))
                    mBinding?.thirdLayout?.translationY = 0f //将编辑框恢复到原始位置
                }
            }
        }

    private fun initView() {
        // The previous soft input mode is restored in onDestroy, so this one affects the host
        // window only while this fragment exists.
        previousSoftInputMode = activity?.window?.attributes?.softInputMode
        // The keyboard stays hidden on entry, and the window resizes for it while this fragment
        // lives.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        screenHeight = ScreenUtils2.getScreenHeight(context)
        // The stored location_city flag is read first. It is overridden by AppState.pendingFlag
        // whenever that is set, and the clear button and the picker callbacks write that flag.
        isLocationCity = KvStoreManager.getStore().getBoolean("location_city", false)
        v3Module = ConfigManager.getModuleConfigPref().get()

        if (AppState.pendingFlag != null) {
            isLocationCity = AppState.pendingFlag ?: false
        }
        // Visibility is restored from public_visible_type, with a default of 0. Young users are
        // limited to friends or specify, so any other stored type, such as everyone, becomes
        // friends.
        visibleType = KvStoreManager.getStore().getInt("public_visible_type", 0)
        // 是否为未成年人
        if (UserSession.getUserInfo().currentMember.is_young == true) {
            visibleType = if (visibleType == PublicVisibleTypeDialog.friendMemberType
                || visibleType == PublicVisibleTypeDialog.specifyType
            ) {
                visibleType
            } else {
                PublicVisibleTypeDialog.friendMemberType
            }
        }
        // initMomentVisible draws the restored type first, and initRequest's asynchronous response
        // may replace it later.
        initMomentVisible()
        initLocation("")
        initEmoji()
        initRequest()
    }

    private fun initLocation(locationStr: String?) {
        // A null or empty label shows the placeholder and hides the clear button. Any other text
        // is shown together with the button.
        if (locationStr.isNullish()) {
            mBinding?.firstText?.text = "地点"
            mBinding?.secondImage?.visibility = View.GONE
        } else {
            mBinding?.firstText?.text = locationStr
            mBinding?.secondImage?.visibility = View.VISIBLE
        }
    }

    /**
     * 显示表情图片
     */
    private fun initEmoji() {
        TrackUtil.reportPageView("sticker_create", UserSession.isLogin())
        mBinding?.thirdImage?.visibility = View.VISIBLE
        mBinding?.editText?.visibility = View.VISIBLE
        mBinding?.divider?.visibility = View.VISIBLE
        mBinding?.secondText?.visibility = View.VISIBLE
        ImageLoader.load(
            mBinding?.thirdImage,
            emoticonBean?.link
        )
        mBinding?.blurView?.setOnClickListener {
            softInput?.hideSoftInput(mBinding?.editText)
        }

        // 有表情时启用发布按钮
        if (emoticonBean != null) {
            mBinding?.secondText?.isEnabled = true
            mBinding?.secondText?.setBackgroundResource(AppResourceIds.moment_publish_btn_enabled_bg)
        }
    }

    /**
     * Gives the page name for analytics: "note" in sticker mode, "sticker_create" otherwise.
     * InviteClickListener reports its clicks under this name.
     */
    fun getSensorsTitle(): String {
        return if (mIsStickers) {
            "note"
        } else {
            "sticker_create"
        }
    }

    /**
     * 更新可见成员文字
     */
    fun initMomentVisible() {
        // Each type sets its own icon and white label. A null or unmatched type leaves the icon
        // and text as they were.
        when (visibleType) {
            PublicVisibleTypeDialog.allMemberType -> { // 所有人可见
                mBinding?.fourthImage?.setImageResource(AppResourceIds.moment_ic_visible_all)
                mBinding?.thirdText?.text =
                    Html.fromHtml("<font color=\"#ffffff\">世界可见</font>")
            }

            PublicVisibleTypeDialog.friendMemberType -> { // 密友可见
                mBinding?.fourthImage?.setImageResource(AppResourceIds.moment_ic_visible_friend)
                mBinding?.thirdText?.text =
                    Html.fromHtml("<font color=\"#ffffff\">密友可见</font>")
            }

            PublicVisibleTypeDialog.strangeMemberType -> { // 陌生人可见
                mBinding?.fourthImage?.setImageResource(AppResourceIds.moment_ic_visible_stranger)
                mBinding?.thirdText?.text =
                    Html.fromHtml("<font color=\"#ffffff\">陌生人可见</font>")
            }

            PublicVisibleTypeDialog.specifyType -> { // 指定密友可见
                mBinding?.fourthImage?.setImageResource(AppResourceIds.moment_ic_visible_specify)
                // With exactly one friend chosen, memberAllFriend is scanned for that id. A
                // nickname longer than three characters is cut, so "Alexander" shows as
                // "Ale...可见". If the id is not in the friend list yet, for example before
                // initRequest returns, the label stays unchanged.
                if (memberList.size == 1) {  //选中密友数量=1，显示“****可见”
                    for (member in this.memberAllFriend) {
                        if (member.member_id == memberList[0]) {
                            val text = member.nickname
                            if (text?.length ?: 0 > 3) {
                                mBinding?.thirdText?.text = Html.fromHtml(
                                    "<font color=\"#ffffff\">" + text?.substring(0, 3) + "</font>...可见"
                                )
                            } else {
                                mBinding?.thirdText?.text = Html.fromHtml(
                                    "<font color=\"#ffffff\">" + member.nickname + " </font>可见"
                                )
                            }
                        }
                    }
                } else { //选中密友数量不为1，显示“指定密友可见”
                    mBinding?.thirdText?.text = Html.fromHtml(
                        "<font color=\"#ffffff\">指定密友可见</font>"
                    )
                }
            }
        }
    }

    /**
     * 获取GPS定位
     */
    @SuppressLint("MissingPermission")
    fun getSingleTimeAddress(isRequestAddress: Boolean = false, showDialog: Boolean = false) {
        AppLogger.getLogger().i(TAG,"getSingleTimeAddress ::")
        // Does nothing without a context. With the default arguments, the lookup result goes to
        // doLocationResult and no picker opens.
        context?.let { context ->
            LocationHelper.requestLocation(context, LocationLookupAction(isRequestAddress, this, showDialog))
        }
    }

    /**
     * GPS回调
     */
    fun doLocationResult(locationModel : LocationModel?) {
        AppLogger.getLogger().i(TAG,"doLocationResult :: address = ${locationModel?.province}, ${locationModel?.city}, ${locationModel?.district}")
        // A result is accepted only when the longitude text has no Latin letters, so NaN or
        // Infinity are rejected, and either the longitude is non-zero or the province is not
        // blank. For example, longitude 0.0 with a null province shows the failure toast, while
        // 0.0 with a province is accepted.
        if (locationModel != null && (!Pattern.compile("[a-zA-Z]+")
                .matcher("" + locationModel.longitude)
                .find() && (locationModel.longitude != 0.0 || !locationModel.province.isNullish()))
        ) {
            locationCity = locationModel.city
            province_name = locationModel.province ?: ""
            detail_location = locationModel.city
            longitude = locationModel.longitude.toString()
            latitude = locationModel.latitude.toString()
            // City, province and coordinates are kept either way. The label shows the city only if
            // the user has not cleared it and the location preference is not off.
            if (!mIsClosedByUser && !isLocationCity) {
                initLocation(locationModel.city)
            } else {
                detail_location = ""
                mLocation = ""
                initLocation("")
            }
        } else {
            ToastUtils.showResToast(StyleResourceIds.moment_location_failed, Toast.LENGTH_LONG)
        }
    }

    fun onUpdateProgress(progress: Int) {

    }

    /**
     * 发布表情动态
     */
    fun upLoadEmoji() {
        TrackUtil.reportAppClick("sticker_create", "release")
        // Without an emoticon id this shows a toast and sends no request, so the loading view
        // never appears.
        if (TextUtils.isEmpty(emoticonBean?.id)) {
            ToastUtils.showToast("请重现选择表情")
            return
        }
        // The loading view shown here is hidden by MomentSaveResultHandler on error.
        mBinding?.loadingView?.show()
        softInput?.hideSoftInput(mBinding?.editText)
        // The arguments are positional. Visibility maps friends to "5", strangers to "15", specify
        // to "10", and any other value, including null, to "0". memberList is copied into a new
        // list for the request.
        val call = ApiClient.instance.getDefaultService(MomentApi::class.java)
            .createMomentWithState(
                mBinding?.editText?.text.toString(),
                attrs ?: "",
                mRecommendMemberIdList,
                mLocation,
                province_name,
                0,
                longitude,
                latitude,
                when (visibleType) {
                    PublicVisibleTypeDialog.friendMemberType -> "5"
                    PublicVisibleTypeDialog.strangeMemberType -> "15"
                    PublicVisibleTypeDialog.specifyType -> "10"
                    else -> "0"
                },
                "0",
                detail_location,
                "",
                emoticonBean?.id,
                "3",
                ArrayList<String?>(memberList)
            )
        enqueueResponse(call, true, mCallback)
    }

    /**
     * The builder assigns three handlers, and each one gets this fragment to act on the result.
     */
    private val mCallback: (CallbackBuilder<Moment>.() -> Unit) =
        {
            onResponse = PublishSuccessCallback(this@PublicStickersEmojiFragment)
            onError = MomentSaveResultHandler(this@PublicStickersEmojiFragment)
            onFailure = PublishErrorCallback(this@PublicStickersEmojiFragment)
        }

    /**
     * 显示选择位置弹框
     */
    fun showChoiceLocationDialog() {
        // Returns early when the fragment is not attached, because childFragmentManager is needed
        // to show the picker.
        if (!isAdded) {
            return
        }
        // 设置已经选择了的地址
        for (i in locationList.indices) {
            locationList[i].tags = "0"
            if (!TextUtils.isEmpty(detail_location) && detail_location == locationList[i].poiName) {
                locationList[i].tags = "1"
            }
        }
        val choiceLocationDialog = SelectLocationFragment()
        // The picker gets the current city, the tagged list and the label text currently on
        // screen.
        choiceLocationDialog.setDataAndListener(locationCity, locationList,
            object : SelectLocationFragment.LocationSelectListener {
                // Works like the clear button, but without setting mIsClosedByUser. The
                // isLocationCity flag alone is enough to keep doLocationResult from showing the
                // city.
                override fun onNoLocation() {
                    detail_location = ""
                    mLocation = ""
                    initLocation(detail_location)
                    isLocationCity = true
                    AppState.pendingFlag = true
                }

                override fun onCancel() {
                }

                // Picking a POI or the current city turns the preference off, so later lookups may
                // show the city again. mLocation is left unchanged.
                override fun onLocationPicked(poi: LocationPoi) {
                    detail_location = poi.poiName ?: ""
                    initLocation(poi.poiName)
                    isLocationCity = false
                    AppState.pendingFlag = false
                }

                override fun onCurrentLocation() {
                    detail_location = locationCity
                    initLocation(locationCity)
                    isLocationCity = false
                    AppState.pendingFlag = false
                }
            }, mBinding?.firstText?.text.toString()
        )
        choiceLocationDialog.show(childFragmentManager, SelectLocationFragment::class.java.simpleName)
    }

    fun initRequest() {
        // Errors and failures are ignored, so the visibility set in initView stays.
        val call = ApiClient.instance.getDefaultService(MomentApi::class.java).getFriendListCall()
        call.enqueue(object : ResponseCallback<FriendListBean>() {
            override fun onError(call: ApiCall<ResponseBaseBean<FriendListBean>>, result: ApiResult?) {
            }

            override fun onSuccess(
                call: ApiCall<ResponseBaseBean<FriendListBean>>,
                data: FriendListBean?
            ) {
                // A non-empty list replaces memberAllFriend, which the single-friend label and the
                // visibility dialog both read.
                if ((data?.list?.size ?: 0) > 0) {
                    data?.list?.let {
                        memberAllFriend.clear()
                        memberAllFriend.addAll(it)
                    }
                    // The friend list response can override the visibility only when the stored
                    // choice is 0 or strangers: with friends it becomes friends-only, without any
                    // it becomes visible to all unless the user is young. This runs after
                    // initView, so it replaces what was set there.
                    if (KvStoreManager.getStore().getInt("public_visible_type", 0) == 0 ||
                        KvStoreManager.getStore().getInt("public_visible_type", 0)
                        == PublicVisibleTypeDialog.strangeMemberType
                    ) {
                        visibleType = PublicVisibleTypeDialog.friendMemberType
                        initMomentVisible()
                    }
                } else {
                    if (UserSession.getUserInfo().currentMember.is_young != true &&
                        (KvStoreManager.getStore().getInt("public_visible_type", 0) == 0 ||
                        KvStoreManager.getStore().getInt("public_visible_type", 0)
                        == PublicVisibleTypeDialog.strangeMemberType)
                    ) {
                        visibleType = PublicVisibleTypeDialog.allMemberType
                        initMomentVisible()
                    }
                }
            }

            override fun onFail(call: ApiCall<ResponseBaseBean<FriendListBean>>, throwable: Throwable) {
            }
        })
    }

    /**
     * 请求定位权限
     */
    private fun matchingLocationWithGPS() {
        // Asks for all five location permissions. When they are granted, it runs one lookup with
        // the default arguments.
        PermissionManager.getInstance().requestPermission(requireContext(), locationPermissions) {
            deniedCallback {
                if (!canShowSystemPermissionsDialog(this@PublicStickersEmojiFragment, locationPermissions, false)) {
                    showLocationPermissionsDialog()
                }
            }
            grantedCallback {
                getSingleTimeAddress()
            }
        }
    }

    private fun showLocationPermissionsDialog() {
        // Builds a hint dialog whose title and buttons come from LocationHintDialogAction.
        val content = getString(StyleResourceIds.moment_location_permission_hint)
        val hintDialog = HintDialogFactory.hintDialog(
            action = LocationHintDialogAction(content, this)
        )
        NavManager.showDialog(hintDialog)
    }

    /**
     * 授权对话框
     */
    fun canShowSystemPermissionsDialog(
        activityOrFragment: Any?,
        permissions: Array<String>?,
        showedSystemDialog: Boolean
    ): Boolean {
        // A null or empty permission array returns false, and showedSystemDialog false returns
        // true without further checks. Otherwise the Activity is taken from a Fragment or an
        // Activity, any other object returns false, and the result is true as soon as any
        // permission should show a rationale.
        AppLogger.getLogger().i(TAG,"canShowSystemPermissionsDialog :: showedSystemDialog = $showedSystemDialog")
        if (permissions.isNullOrEmpty()) {
            return false
        }
        if (!showedSystemDialog) {
            return true
        }
        var activity: Activity? = null
        if (activityOrFragment is Fragment) {
            activity = activityOrFragment.activity
        } else if (activityOrFragment is Activity) {
            activity = activityOrFragment
        }
        if (activity == null) {
            return false
        }
        for (sPermission in permissions ?: emptyArray()) {
            AppLogger.getLogger().i(TAG,"canShowSystemPermissionsDialog :: permission = $sPermission")
            val rationale = ActivityCompat.shouldShowRequestPermissionRationale(activity, sPermission)
            AppLogger.getLogger().i(TAG,"canShowSystemPermissionsDialog :: rationale = $rationale")
            if (rationale) {
                return true
            }
        }
        return false
    }



    override fun onResume() {
        super.onResume()
        // Sets a transparent navigation bar and a non-light status bar each time the fragment
        // resumes.
        setNavbarColor(Color.TRANSPARENT)
        setLightStatus(false)
        // Fetches the location on the first resume or after returning from settings, and only when
        // every permission is granted. Both flags are then cleared, so each trigger fires once.
        val hasLocationPermissions = locationPermissions.all { PermissionManager.getInstance().hasPermission(requireActivity(), it) }
        AppLogger.getLogger().i(TAG,"onResume :: mOnLocationPermissionSetting = $mOnLocationPermissionSetting, hasLocationPermissions = $hasLocationPermissions")
        if ((mOnLocationPermissionSetting && hasLocationPermissions) || (mOnLocationIsFirst && hasLocationPermissions)) {
            getSingleTimeAddress()
        }
        mOnLocationPermissionSetting = false
        mOnLocationIsFirst = false
        // A back key-down is consumed while the blur overlay is visible, and other keys pass
        // through.
        requireView().setOnKeyListener { _, keyCode, event ->
            (event.action == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK) && mBinding?.blurView?.visibility == View.VISIBLE
        }
    }

    override fun setOnBackListener(callback: () -> Unit) {
        // Back with the keyboard overlay visible only hides the keyboard. Otherwise it goes to the
        // base handler.
        val isVisibility = mBinding?.blurView?.visibility == View.VISIBLE
        if (isVisibility) {
            softInput?.hideSoftInput(mBinding?.editText)
        } else {
            super.setOnBackListener(callback)
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        previousSoftInputMode?.let { activity?.window?.setSoftInputMode(it) }
    }


    /**
     * Callback handed to LocationHelper. It turns the raw device location into city data through
     * the geo API, then updates the fragment according to the two flags.
     */
    class LocationLookupAction(private val notifyResult: Boolean, private val fragment: PublicStickersEmojiFragment, private val showChoiceDialog: Boolean) : (Boolean, Location?, String) -> Unit {
        override fun invoke(isGPS: Boolean, location: Location?, from: String) {
            requestLocation(isGPS, location, from)
        }

        fun requestLocation(isGPS: Boolean, location: Location?, from: String) {
            val hashMap = HashMap<String, String>()
            // A missing location sends "0" for both coordinates. A real fix sends its decimal
            // value, for example "116.4".
            hashMap["longitude"] = (location?.longitude ?: 0).toString()
            hashMap["latitude"] = (location?.latitude ?: 0).toString()
            @Suppress("UNCHECKED_CAST")
            val geoLocation = ApiClient.getDefaultService(MomentApi::class.java).getGeoLocation(hashMap) as ApiCall<ResponseBaseBean<ClientLocation>>
            geoLocation.request {
                // On success, the model gets the coordinates plus city, province and district, and
                // a single POI made from the city name with the district as its address.
                onSuccess { _, body ->
                    val locationModel = LocationModel()
                    locationModel.longitude = location?.longitude ?: 0.0
                    locationModel.latitude = location?.latitude ?: 0.0
                    locationModel.city = body?.city
                    locationModel.province = body?.province
                    locationModel.district = body?.district
                    val locationPoi = LocationPoi()
                    locationPoi.poiName = body?.city
                    locationPoi.address = body?.district
                    locationModel.longitude = location?.longitude ?: 0.0
                    locationModel.latitude = location?.latitude ?: 0.0
                    locationModel.poiList = listOf(locationPoi)
                    // With notifyResult false the result goes to doLocationResult. With true the
                    // label update is skipped, so getSingleTimeAddress(true, true) only refreshes
                    // the list and opens the picker.
                    if (!notifyResult) {
                        appLogger().i(fragment.TAG, "getSingleTimeAddress::LocationUtil :: location = " + locationModel)
                        fragment.doLocationResult(locationModel)
                    }
                    fragment.locationList.clear()
                    val poiList = locationModel.poiList
                    if (poiList != null) {
                        fragment.locationList.addAll(poiList)
                    }
                    if (showChoiceDialog) {
                        fragment.showChoiceLocationDialog()
                    }
                }
            }
        }
    }

    /**
     * Fills the hint dialog. The positive button starts the permission request through
     * matchingLocationWithGPS, cancel does nothing, and dismissing hides the keyboard.
     */
    class LocationHintDialogAction(private val message: String, private val fragment: PublicStickersEmojiFragment) : (DialogController) -> Unit {
        override fun invoke(dialogController: DialogController) {
            showLocationHintDialog(dialogController)
        }

        fun showLocationHintDialog(dialogController: DialogController) {
            dialogController.setTitle(message)
            dialogController.positiveButton("去定位") {
                fragment.matchingLocationWithGPS()
            }
            dialogController.negativeButton("取消") {}
            dialogController.setOnDismissListener {
                InputMethodUtils.hideKeyboardAndClear(fragment.requireActivity(), null)
            }
        }
    }

    /**
     * On grant, runs one location lookup with the default arguments.
     */
    class LocationPermissionGrantedAction(private val fragment: PublicStickersEmojiFragment) : (List<String>) -> Unit {
        override fun invoke(it: List<String>) {
            onPermissionsGranted(it)
        }

        fun onPermissionsGranted(it: List<String>) {
            fragment.getSingleTimeAddress()
        }
    }

    class LocationPermissionDeniedAction(private val fragment: PublicStickersEmojiFragment, private val config: PermissionRequestConfig2) : (List<String>) -> Unit {
        override fun invoke(it: List<String>) {
            onPermissionsDenied(it)
        }

        /**
         * Reads the stored dialog flag and checks it with canShowSystemPermissionsDialog. With the
         * flag false the check returns true at once. When the check passes, a toast asks the user
         * to enable location, app settings open, and onResume retries the lookup.
         */
        fun onPermissionsDenied(it: List<String>) {
            val showedDialog = KvStoreManager.getStore().getBoolean("showed_location_permissions_dialog", false)
            if (fragment.canShowSystemPermissionsDialog(config, fragment.locationPermissions, showedDialog)) {
                ToastUtils.showToastCentered(fragment.getString(R.string.permission_denied_open_setting, "位置"), 1)
                PermissionManager.getInstance().openAppSettings(fragment.requireActivity())
                fragment.mOnLocationPermissionSetting = true
            }
        }
    }

    class MomentSaveResultHandler(private val fragment: PublicStickersEmojiFragment) : (Call<ResponseBaseBean<Moment>>, ApiResult?) -> Unit {
        override fun invoke(apiCall: Call<ResponseBaseBean<Moment>>, apiResult: ApiResult?) {
            // Returns early when the fragment is no longer valid, leaving the binding untouched.
            if (!AppInfo.isFragmentValid(fragment)) {
                return
            }
            fragment.mBinding?.loadingView?.hide()
            // Shows a toast only when the result carries a non-empty error message.
            if (!TextUtils.isEmpty(apiResult?.error)) {
                ToastUtils.showToast(apiResult?.error)
            }
        }
    }

    // Increments the saved member's moment count.
    class MomentCountIncrementer : (Member) -> Unit {
        override fun invoke(member: Member) {
            member.moment_count++
        }
    }

    /**
     * Every method returns false, and a false return from onCreateActionMode cancels the action
     * mode, so the caption's insertion menu never appears.
     */
    class ActionModeCallbackListener : ActionMode.Callback {

        override fun onDestroyActionMode(mode: ActionMode?) {
        }

        override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
            return false
        }

        override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
            return false
        }

        override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
            return false
        }
    }

    /**
     * Reports the invite click under getSensorsTitle, then opens the close-friend invite route.
     */
    class InviteClickListener(private val fragment: PublicStickersEmojiFragment) : NoDoubleClickListener(500L) {

        override fun onNoDoubleClick(view: View?) {
            EventTracker.reportAppClick(fragment.getSensorsTitle(), "invite")
            Router2.build3("/moment/close_friend/invite").navigate()
        }
    }

    /**
     * Publishes through upLoadEmoji.
     */
    class UploadEmojiClickListener(private val fragment: PublicStickersEmojiFragment) : NoDoubleClickListener(1000L) {

        override fun onNoDoubleClick(view: View?) {
            fragment.upLoadEmoji()
        }
    }

    class LocationClickListener(private val fragment: PublicStickersEmojiFragment) : NoDoubleClickListener(1000L) {

        override fun onNoDoubleClick(view: View?) {
            // If any permission is missing, it shows the hint dialog. When all are granted, it
            // runs a lookup that skips the label update and opens the picker with the refreshed
            // list.
            if (!fragment.locationPermissions.all { PermissionManager.getInstance().hasPermission(fragment.requireActivity(), it) }) {
                fragment.showLocationPermissionsDialog()
            } else {
                fragment.getSingleTimeAddress(true, true)
            }
        }
    }
}
