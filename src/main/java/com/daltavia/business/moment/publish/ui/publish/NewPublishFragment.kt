/*
 * Runs the publish screen for a captured photo or video moment: it shows the media, lets the user
 * drop draggable coloured text on a photo, pick a place and an audience, and then uploads. The
 * host sets the media paths and the target member through the setters before the view is built.
 * bindData then restores saved choices and loads the friend list, whose result can reset the
 * audience. On publish, a photo is drawn from the card view into a JPEG and uploaded from a shared
 * single-thread executor, while a video goes through the view model. Both success paths end in
 * onUploadVideoMoment, which saves the choices, posts events and closes the page.
 */
package com.daltavia.business.moment.publish.ui.publish

import android.Manifest
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextUtils
import android.text.TextWatcher
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.tracking3.AnalyticsEvent
import app.moment.api2.MomentApi
import app.coroutine2.Globals.AppContext
import app.coroutine2.Globals.ToastUtils
import app.classlist.ClassNameList
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.cydanix.LocationHelper
import com.cydanix.core.common.data.member.Member
import com.cydanix.feature.config.bean.AppConfiguration
import com.cydanix.hide
import com.cydanix.media.StandardVideoView
import com.cydanix.media.base.PlayerConfig
import com.cydanix.network.BaseErrorResponse
import com.cydanix.show
import com.daltavia.base.location.model.LocationModel
import com.daltavia.base.location.model.LocationPoi
import com.daltavia.business.moment.publish.databinding.FragmentShotPublishBinding
import com.daltavia.business.moment.publish.ui.publish.adapter.ChoiceColorsAdapter
import com.daltavia.business.moment.publish.ui.publish.bean.ChoiceColorsBean
import com.daltavia.business.moment.publish.ui.publish.view.DragTextView
import com.daltavia.business.moment.publish.ui.publish.viewmodel.NewPublishViewModel
import com.daltavia.business.moment.publish.ui.view.PublicVisibleTypeDialog
import com.daltavia.business.moment.publish.ui.view.PublicVisibleTypeTuneDialog
import com.daltavia.business.moment.publish.util.MediaFileUtil
import com.daltavia.core.common.api.ResponseBaseBean
import com.daltavia.core.uikit.component.hintDialog
import com.daltavia.feature.moment.common.bean.FriendListBean
import com.daltavia.feature.moment.common.bean.Moment
import com.daltavia.mvvm.AbsBaseFragment
import app.compress2.AbstractCompressTask
import app.config6.ConfigManager
import app.base2.EventBus
import app.moment.event.MomentActionEvent as MomentCreateEvent
import app.config5.CacheDirs
import app.generated.AppLogger
import app.generated.AppResourceIds
import app.generated.LibraryResourceIds
import app.generated.StyleResourceIds
import app.analytics.EventTracker
import app.analytics.KeyboardHeightObserver
import app.image2.ImageLoader
import app.live.cpgift.NavManager
import app.network.ApiClient
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import app.permission2.PermissionManager
import player.MediaInfo
import app.storage4.KvStoreManager
import app.net.request.CallbackBuilder
import app.net.request.enqueueResponse
import app.scheduling.MainDispatcher
import app.common.ScreenUtils2
import app.services.ServiceLocator
import session.UserSession
import app.state.AppState
import app.text.isNullish
import app.event.TabIndexEvent
import app.event.TabPairBean
import app.moment.tracking.MomentTracker
import app.util.AppInfo
import app.util.InputMethodUtils
import app.util.JsonUtils
import app.util.PermissionChecker
import app.util.dpToPx
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.regex.Pattern

class NewPublishFragment : AbsBaseFragment<NewPublishViewModel, FragmentShotPublishBinding>() {

    companion object {
        /**
         * One executor shared by every instance of this fragment, created on first use, so photo
         * compression and upload jobs run one at a time in the order they were submitted.
         */
        private val compressExecutor: ExecutorService by lazy {
            Executors.newSingleThreadExecutor()
        }
    }

    /**
     * Written by compressImage: false when the source was small enough to send as is, true once
     * decoding for compression starts.
     */
    private var mIsCompress = false

    /**
     * Set to true once a text overlay has been added to the media container.
     */
    private var mIsAddPicText: Boolean = false

    private var mThemeId: Int = 0
    /**
     * Holds one of the PublicVisibleTypeDialog audience constants. It is null only when
     * onGetMyFriends chooses a message to a single member without an audience, and that null value
     * is what selects message flag "1" in the uploads.
     */
    internal var visibleType: Int? = null
    private var imageUrl: String? = null
    private var videoUrl: String? = null
    private var nickNme: String? = null
    private var avatarUrl: String? = null
    /**
     * Saved under "Skin_care" and copied into AppState.debugMode after a successful publish.
     */
    private var skin_car: Boolean = true

    private var mPublishImageView: ImageView? = null
    private var mPublishVideoView: StandardVideoView? = null

    private var isLiveShot: Boolean = false
    private var mPublishVideoWidth = 0
    /**
     * Keeps the last job submitted to compressExecutor.
     */
    private var compressFuture: Future<*>? = null
    /**
     * These five permissions are checked together in onResume and requested together by
     * matchingLocationWithGPS, so a fetch needs all of them.
     */
    internal val locationPermissions: Array<String> = arrayOf(
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_WIFI_STATE,
        Manifest.permission.CHANGE_WIFI_STATE,
        Manifest.permission.ACCESS_NETWORK_STATE
    )

    private var memberId: String? = null
    private var mPublishVideoHeight = 0
    private var momentId: String? = null
    private var reply_url: String? = null
    private var attrs = ""

    private val mRecommendMemberIdList = ArrayList<String>()
    private var mLocation = ""
    /**
     * The place label that is sent with the moment and shown in timeText. It is compared with POI
     * names to mark the current choice, and an empty value means no place.
     */
    private var detail_location: String? = null
    private var province_name = ""

    /**
     * Longitude and latitude are kept as the string form of the last accepted fix, because they
     * are sent to the server in that form.
     */
    private var longitude = ""
    private var latitude = ""
    /**
     * Cleared at the start of each upload and then filled with the single file part that is sent.
     */
    private val mPostMultiPartList = ArrayList<MultipartBody.Part?>()
    private var v3Module: AppConfiguration? = null


    /**
     * When true, doLocationResult clears the label even for a good fix. It is restored from
     * preferences or AppState.pendingFlag in bindData and saved back after a successful publish.
     */
    private var isLocationCity = false
    /**
     * Blocks a second upload while one is in flight. Failure and error paths reset it; on success
     * the page closes instead.
     */
    internal var mIsLoading = false
    private var locationCity: String? = ""
    private var memberAllFriend: ArrayList<Member> = arrayListOf()
    /**
     * The member IDs of the chosen friends. Its size drives the "N friends will see" subtitle, and
     * it is sent with every upload.
     */
    internal var memberList: ArrayList<String> = arrayListOf()
    /**
     * The member the moment replies to. When this is non-null, uploadImage takes the reply request
     * instead of the plain create request.
     */
    internal var mMemberId: Member? = null
    internal var locationList: ArrayList<LocationPoi> = arrayListOf()

    /**
     * Set when the user closes the place chip; reset after a successful location fetch.
     */
    private var mIsClosedByUser: Boolean = false
    /**
     * Set when the user leaves for app settings from the permission dialog, so that the next
     * onResume fetches a location once permission has been granted.
     */
    private var mOnLocationPermissionSetting = false
    private var mOnLocationIsFirst: Boolean = true
    /**
     * Loaded from the "public_message_tune" preference. Together with visibleType it picks the
     * message flag sent with uploads.
     */
    internal var isMessage = true

    /**
     * The last keyboard height reported by the keyboard observer; 0 until the keyboard has been
     * shown once.
     */
    private var softKeyboardHeight: Int = 0
    /**
     * First the path of the flattened JPEG, then replaced on the worker thread by the compressed
     * path, or by "" when compression returns null.
     */
    internal var mImagePath = ""
    private var mKeyboardListener: KeyboardHeightObserver? = null

    /**
     * Draws the card view, including any text overlays added to it, into an RGB_565 bitmap of the
     * card's current size. This is how overlays become part of the uploaded photo.
     */
    private fun compositePicture(): Bitmap {
        val bitmap =
            Bitmap.createBitmap(
                mBinding?.cardView?.width ?: 0,
                mBinding?.cardView?.height ?: 0, Bitmap.Config.RGB_565
            )
        val canvas = Canvas(bitmap)
        mBinding?.cardView?.draw(canvas)
        return bitmap
    }

    /**
     * Closes the editor and turns the typed text into a bold 20sp DragTextView centred in the
     * media container, using the colour marked selected in mTextColorList.
     */
    private fun addTextAtCenter() {
        InputMethodUtils.hideKeyboardAndClear(requireActivity(), null)
        val content = mBinding?.inputField?.text.toString().trim()
        hideEditImageTextLayout()
        AppLogger.getLogger().i(TAG, "addTextAtCenter")
        // Blank input just closes the editor, and no overlay is added.
        if (isNullish(content)) {
            return
        }

        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.CENTER
        }

        val textView = DragTextView(requireContext()).apply {
            setTextColor(
                Color.parseColor(
                    mTextColorList.find { it.isSelected }?.colorStr
                )
            )
            text = content
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
            typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            setCustomTouchListener(object : DragTextView.CustomTouchListener {
                // A tap reopens the editor with this overlay's text and removes the overlay, so
                // confirming the edit adds a fresh overlay in its place.
                override fun onTap(view: DragTextView) {
                    showEditImageTextLayout(view.text.toString())
                    mBinding?.videoContainer?.removeView(view)
                }

                override fun onTouchUp(view: DragTextView) {
                    val draggedRect = Rect()
                    view.getGlobalVisibleRect(draggedRect)

                    val targetRect = Rect()
                    mBinding?.bottomPanel?.getGlobalVisibleRect(targetRect)
                    // Dropping the overlay anywhere over the bottom panel, which appears only
                    // while dragging, deletes it. Any overlap between the two rectangles is
                    // enough.
                    if (targetRect.contains(draggedRect)
                        || targetRect.intersect(draggedRect)
                    ) {
                        mBinding?.videoContainer?.removeView(view)
                    }
                    mBinding?.bottomPanel?.visibility = View.GONE
                }

                override fun onDrag(view: DragTextView) {
                    mBinding?.bottomPanel?.visibility = View.VISIBLE
                }

                override fun onTouchCancel(view: DragTextView) {
                    mBinding?.bottomPanel?.visibility = View.GONE
                }
            })
        }
        mBinding?.videoContainer?.addView(textView, params)
        mIsAddPicText = true
        AppLogger.getLogger().i(TAG, "addTextAtCenter :: success")
    }

    /**
     * Asks for confirmation before leaving when any overlay exists or the caption is not blank.
     * Otherwise it leaves at once.
     */
    private fun back() {
        InputMethodUtils.hideKeyboardAndClear(requireActivity(), null)

        if ((mBinding?.videoContainer?.childCount ?: 0) > 0 || !isNullish(mBinding?.scrollEditText?.text?.toString())) {
            NavManager.showDialog(hintDialog {
                setTitle("返回上一步会丢失当前效果确认返回？")
                positiveButton("确认") {
                    finishAllowingStateLoss()
                }
                negativeButton("取消") { }
            })
        } else {
            finishAllowingStateLoss()
        }
    }

    /**
     * The sixteen colours offered for overlay text. Only the first is marked selected here, so
     * white is the default colour used by addTextAtCenter and showEditImageTextLayout.
     */
    private val mTextColorList: List<ChoiceColorsBean> by lazy {
        listOf(
            ChoiceColorsBean().apply {
                colorStr = "#FFFFFF"
                isSelected = true
            },
            ChoiceColorsBean().apply {
                colorStr = "#FFCE55"
            },
            ChoiceColorsBean().apply {
                colorStr = "#FF9100"
            },
            ChoiceColorsBean().apply {
                colorStr = "#FF1744"
            },
            ChoiceColorsBean().apply {
                colorStr = "#6D61FF"
            },
            ChoiceColorsBean().apply {
                colorStr = "#1DE9B6"
            },
            ChoiceColorsBean().apply {
                colorStr = "#F84295"
            },
            ChoiceColorsBean().apply {
                colorStr = "#20E0FF"
            },
            ChoiceColorsBean().apply {
                colorStr = "#AAD500"
            },
            ChoiceColorsBean().apply {
                colorStr = "#6BBFFF"
            },
            ChoiceColorsBean().apply {
                colorStr = "#AB8AFD"
            },
            ChoiceColorsBean().apply {
                colorStr = "#EE8484"
            },
            ChoiceColorsBean().apply {
                colorStr = "#83D3FF"
            },
            ChoiceColorsBean().apply {
                colorStr = "#C7A2FF"
            },
            ChoiceColorsBean().apply {
                colorStr = "#EE84BC"
            },
            ChoiceColorsBean().apply {
                colorStr = "#00B0FF"
            }
        )
    }

    /**
     * Callback used for the photo request. A response is wrapped in a ResponseBaseBean and handled
     * like the video result, and errors are passed to onGetErrorQuest typed as Moment so that the
     * progress view and loading flag are reset.
     */
    private val mCallback:
            CallbackBuilder<Moment>.() -> Unit = {
        onResponse { _, moment ->
            mBinding?.progressView?.hide()
            onUploadVideoMoment(ResponseBaseBean<Moment>().apply { data = moment })
        }
        onError { _, error ->
            onGetErrorQuest(BaseErrorResponse(Moment::class.java, RuntimeException(error?.error)))
        }
        onFailure { call, t ->
            mBinding?.progressView?.hide()
            mIsLoading = false
            // A cancelled call shows the cancel toast. Any other failure shows the throwable's
            // text.
            if (call.isCanceled) {
                ToastUtils.showToast("发布动态取消")
                return@onFailure
            }
            ToastUtils.showToast(t.toString())
        }
    }

    /**
     * Returns false for a null or empty list. If the system dialog has not been shown yet it
     * returns true. Otherwise it returns true only when at least one permission still shows a
     * rationale, which Android reports as false once the user has chosen not to be asked again.
     */
    private fun canShowSystemPermissionsDialog(
        activityOrFragment: Any?,
        permissions: Array<out String>?,
        showedSystemDialog: Boolean
    ): Boolean {
        AppLogger.getLogger().i(TAG, "canShowSystemPermissionsDialog :: showedSystemDialog = $showedSystemDialog")
        if (permissions.isNullOrEmpty()) {
            return false
        }
        if (!showedSystemDialog) {
            return true
        } else {
            var activity: Activity? = null
            if (activityOrFragment is Fragment) {
                activity = activityOrFragment.activity
            } else if (activityOrFragment is Activity) {
                activity = activityOrFragment
            }
            // A host that is neither a Fragment nor an Activity, or a fragment that is not
            // attached, gives false.
            if (activity == null) {
                return false
            }
            permissions.forEach {
                AppLogger.getLogger().i(TAG, "canShowSystemPermissionsDialog :: permission = $it")
                val rationale = ActivityCompat.shouldShowRequestPermissionRationale(activity, it)
                AppLogger.getLogger().i(TAG, "canShowSystemPermissionsDialog :: rationale = $rationale")
                if (rationale) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Returns "" for null or empty input, and returns the input unchanged for an existing file of
     * at most 10 MiB. Larger files are compressed into the "image_compressed" cache directory and
     * the new path is returned. Any exception gives null and a toast posted to the main thread.
     */
    private fun compressImage(input: String?): String? {
        AppLogger.getLogger().i(TAG, "compressImage :: input = $input")
        if (input == null || input.isEmpty()) {
            return ""
        }
        var fileName: String? = null
        try {
            val imageFile = if (TextUtils.isEmpty(input)) {
                null
            } else {
                File(input)
            }
            AppLogger.getLogger().d(
                TAG,
                "compressImage :: imageFileExist = ${imageFile?.exists()}, input = ${imageFile?.absolutePath}, fileLength = ${imageFile?.length()}"
            )

            // 10 * 1024 * 1024 = 10,485,760 bytes. For example, a 4 MB JPEG is returned untouched
            // and mIsCompress stays false.
            if (imageFile != null && imageFile.exists() && imageFile.length() <= 10 * 1024 * 1024) {
                AppLogger.getLogger().i(TAG, "compressImage :: image is less than 10M, skipped compress")
                mIsCompress = false
                return input
            }

            // The decoded bitmap is used only for logging and the validity check. The compression
            // itself reads from the input path.
            val decodeImage = BitmapFactory.decodeFile(input, BitmapFactory.Options())
            mIsCompress = true
            AppLogger.getLogger().i(TAG, "CompressAsyncTask :: decodeImage = $decodeImage}")
            if (AppInfo.isFragmentValid(this) && decodeImage != null) {
                MainDispatcher.postDelayed {
                }
            }

            // If the cache directory cannot be resolved, output is null and the compress task
            // receives a null directory.
            val outputFile = CacheDirs.getDirForTag("image_compressed")
            val output = outputFile?.absolutePath
            AppLogger.getLogger().i(TAG, "compressImage :: output =$output")
            val compressTask = AbstractCompressTask.createBitmapTask(
                requireContext(),
                input
            )
            compressTask.setOutputDir(output)
            // Whatever path the task returns, including null, becomes the result of this method.
            fileName = compressTask.compress(null)
            AppLogger.getLogger().i(TAG, "compressImage :: filePath = $fileName")
            fileName?.run {
                File(this).exists()
            }
        } catch (exp: Exception) {
            exp.printStackTrace()
            AppLogger.getLogger().e(TAG, "compressImage :: error, exp = ${exp.message}")
            MainDispatcher.postDelayed {
                if (!AppInfo.isFragmentValid(this)) {
                    return@postDelayed
                }
                ToastUtils.showToast("获取图片信息出错")
            }
        }

        return fileName
    }

    /**
     * Accepts an address result and stores city, province, coordinates and label. It then shows
     * either the city or, when location was closed or the city flag is set, the empty place label.
     */
    internal fun doLocationResult(it: LocationModel?) {
        AppLogger.getLogger().i(TAG, "doLocationResult :: address = ${it?.province}, ${it?.city}, ${it?.district}")
        // Rejects a null result, a longitude whose string form contains letters (for example NaN,
        // which prints as "NaN"), or a zero longitude with no province. Because && binds tighter
        // than ||, the zero check applies only together with the empty province.
        if (it == null || Pattern.compile("[a-zA-Z]+").matcher("" + it.longitude).find() || it.longitude == 0.0
            && isNullish(it.province)
        ) {
            ToastUtils.showToastRes(StyleResourceIds.location_failed, 1)
            return
        }

        locationCity = it.city
        province_name = it.province ?: ""
        detail_location = it.city
        longitude = "${it.longitude}"
        latitude = "${it.latitude}"

        if (mIsClosedByUser || isLocationCity) {
            // 用户手动关闭定位或当前定位城市，不需要赋值
            detail_location = ""
            mLocation = ""
            initLocation("")
        } else {
            initLocation(it.city)
        }
    }

    /**
     * Does nothing when the app context has not been initialised; otherwise it pops the navigation
     * back stack.
     */
    internal fun finishAllowingStateLoss() {
        if (!AppContext.isInitialized()) {
            return
        }
        NavManager.popBackStack()
    }

    /**
     * isLocationCity and isCanceledSelectLocation only matter when no fix is obtained: the first
     * is then stored in the field, and the second resets the place label.
     */
    internal fun getSingleTimeAddress(isLocationCity: Boolean = false, isCanceledSelectLocation: Boolean = false) {
        AppLogger.getLogger().i(TAG, "getSingleTimeAddress ::")
        val context = context ?: return
        LocationHelper.requestLocation(context) { success, location, from ->
            // No fix: the location-city flag is still recorded, and the label is reset only when
            // the user cancelled the selection.
            if (location == null || (location.longitude == 0.0 && location.latitude == 0.0)) {
                this.isLocationCity = isLocationCity
                if (isCanceledSelectLocation) {
                    initLocation("")
                }
                return@requestLocation
            }
            // A fix clears the user's earlier close of location, so doLocationResult shows the new
            // city.
            mIsClosedByUser = false
            // The address (province, city, places) is looked up for the fix and handed to
            // doLocationResult.
            LocationFetchHandler(false, this, false).invoke(success, location, from)
        }
    }

    /**
     * 隐藏编辑图片文字的布局
     */
    private fun hideEditImageTextLayout() {
        // Restores the normal controls and hides the text editor. The font button returns only for
        // photo posts, because overlays apply only to photos.
        mBinding?.apply {
            iconView1.visibility = View.VISIBLE
            if (!isNullish(imageUrl)) {
                ivFont.show()
            } else {
                ivFont.hide()
            }

            titleText.visibility = View.GONE
            previewContainer.visibility = View.GONE
            listView.visibility = View.GONE
            inputField.visibility = View.GONE

            InputMethodUtils.hideKeyboardAndClear(requireActivity(), inputField)
        }
    }

    /**
     * Wires every control on the page. It also creates the keyboard observer once, and that
     * observer moves the top bar and closes the text editor.
     */
    private fun initListeners() {
        mBinding?.apply {
            //左侧取消按钮点击
            iconView1.setOnClickListener { back() }

            //添加文字按钮点击
            iconView4.setOnClickListener {
                showEditImageTextLayout()
            }
            // The font button opens the overlay editor only for photos and is hidden for videos.
            // When neither URL is set it keeps its layout state and gets no listener.
            if (!isNullish(imageUrl)) {
                //字体按钮点击
                ivFont.setOnClickListener {
                    EventTracker.reportAppClick("photo_create", "text")
                    showEditImageTextLayout()
                }
            } else if (!isNullish(videoUrl)) {
                ivFont.hide()
            }
            titleText.setOnClickListener {
                EventTracker.reportAppClick("photo_create", "finish")
                addTextAtCenter()
            }
            previewContainer.setOnClickListener {
                addTextAtCenter()
            }
            blurView?.setOnClickListener {
                InputMethodUtils.hideKeyboardAndClearFocus(requireActivity(), mBinding?.scrollEditText)
            }

            inputField.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                }
            })

            leftPanel.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // With no POI list yet, the first tap starts a permission check and a location
                    // fetch. Later taps open the place picker.
                    if (locationList.isEmpty()) {
                        matchingLocationWithGPS()
                    } else {
                        showChoiceLocationDialog()
                    }
                }
            })
            //点击定位关闭按钮
            iconView2.setOnClickListener {
                EventTracker.reportAppClick("photo_create", "close_place")
                // Closing location sets AppState.pendingFlag, which bindData reads as the
                // location-city flag the next time the page opens.
                AppState.pendingFlag = true
                mIsClosedByUser = true
                isLocationCity = true
                detail_location = ""
                mLocation = ""
                initLocation("")
            }

            //右侧按钮点击
            rightPanel.setOnClickListener {
                // Reports the current audience as a click label before a dialog opens; a null
                // audience reports "".
                EventTracker.reportAppClick(
                    "photo_create",
                    when (visibleType) {
                        PublicVisibleTypeDialog.friendMemberType -> "friends" //密友可见
                        PublicVisibleTypeDialog.strangeMemberType -> "strangers" //搌生人可见
                        PublicVisibleTypeDialog.specifyType -> "selected" //指定密友
                        PublicVisibleTypeDialog.allMemberType -> "world" //世界可见
                        else -> ""
                    }
                )
                // With a target member the tune dialog is shown, and it also gets the message
                // toggle and the member's avatar and nickname. Without one, the plain audience
                // dialog is shown.
                if (memberId != null) {
                    PublicVisibleTypeTuneDialog(
                        VisibleTypeTuneListener(this@NewPublishFragment), visibleType,
                        memberList, memberAllFriend,
                        memberId, isMessage, avatarUrl, nickNme
                    ).show(childFragmentManager, "PublicVisibleTypeTuneDialog")
                } else {
                    PublicVisibleTypeDialog(VisibleTypeSelectionHandler(this@NewPublishFragment), visibleType, memberList, memberAllFriend)
                        .show(childFragmentManager, "PublicVisibleTypeDialog")
                }
            }

            publishButton.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // A photo is first flattened with its overlays into
                    // cacheDir/moment_<millis>.jpg, and that file is uploaded. If saving fails,
                    // mImagePath is "" and the upload still runs. Anything else goes down the
                    // video path.
                    if (!imageUrl.isNullOrEmpty()) {
                        mImagePath = saveBitmap(
                            compositePicture(),
                            requireContext().cacheDir.absolutePath,
                            "moment_${System.currentTimeMillis()}.jpg"
                        ) ?: ""
                        upLoadMoment()
                    } else {
                        uploadVideoMoment()
                    }
                }
            })
            setOnBackListener {
                back()
            }
        }
        // Created only once per fragment instance and detached in onDestroyView.
        if (mKeyboardListener == null) {
            mKeyboardListener = KeyboardHeightObserver(requireActivity()).apply {
                attachListener(object : KeyboardHeightObserver.KeyboardListener {
                    override fun onKeyboardShown(height: Int) {
                        softKeyboardHeight = height
                        // A GONE preview container means the keyboard was opened for the caption,
                        // not for the overlay editor. Only in that case is the blur shown (photos
                        // only) and the top layout slid up by 92dp over 200 ms.
                        val isVisible = mBinding?.previewContainer?.visibility == View.GONE
                        if (isVisible) {
                            if (!isNullish(imageUrl)) {
                                mBinding?.blurView?.show()
                            } else {
                                mBinding?.blurView?.hide()
                            }
                            val animator = ObjectAnimator.ofFloat(
                                mBinding?.topLayout,
                                "translationY",
                                0f, -dpToPx(92).toFloat()
                            )
                            animator.duration = 200
                            animator.start()
                        }
                    }

                    // Hiding the keyboard always resets the blur and the slide and closes the
                    // overlay editor.
                    override fun onKeyboardHidden(height: Int) {
                        mBinding?.blurView?.visibility = View.GONE
                        mBinding?.topLayout?.translationY = 0f
                        hideEditImageTextLayout()
                    }

                })
            }
        }
    }

    /**
     * An empty address shows the default place text and hides the close icon. Any other value is
     * shown with the close icon.
     */
    private fun initLocation(adr: String?) {
        mBinding?.apply {
            if (isNullish(adr)) {
                timeText?.text = "地点"
                iconView2?.hide()
            } else {
                timeText?.text = adr
                iconView2?.show()
            }
        }
    }


    /**
     * Updates the icon, title and subtitle for the current audience. friendCount is used only for
     * the friends audience when no friends are picked, and 0 keeps the existing subtitle.
     */
    internal fun initMomentVisible(friendCount: Int = 0) {
        if (visibleType == PublicVisibleTypeDialog.allMemberType) {
            mBinding?.apply {
                iconView5?.setImageResource(AppResourceIds.icon_world_small)
                hintText?.text = Html.fromHtml("""<font color="#ffffff">世界可见</font>""")
                subtitleText?.text = Html.fromHtml("""<font color="#ffffff">拍一拍·记录此刻</font>""")
            }
        } else if (visibleType == PublicVisibleTypeDialog.friendMemberType) {
            mBinding?.apply {
                iconView5?.setImageResource(AppResourceIds.icon_friends_small)
                hintText?.text = Html.fromHtml("""<font color="#ffffff">密友可见</font>""")
                // An explicit pick wins over the total. For example, 3 picked out of 20 friends
                // shows 3, and none picked shows 20.
                if (friendCount != 0) {
                    if (memberList.isNotEmpty()) {
                        subtitleText?.text =
                            Html.fromHtml("""<font color="#ffffff">${memberList.size}位密友</font>将看到""")

                    } else {
                        subtitleText?.text =
                            Html.fromHtml("""<font color="#ffffff">${friendCount}位密友</font>将看到""")
                    }
                }
            }
        } else if (visibleType == PublicVisibleTypeDialog.strangeMemberType) {
            mBinding?.iconView5?.setImageResource(AppResourceIds.icon_strangers_small)
            mBinding?.hintText?.text = Html.fromHtml("""<font color="#ffffff">陌生人可见</font>""")
            mBinding?.subtitleText?.text = Html.fromHtml("""<font color="#ffffff">拍一拍·记录此刻</font>""")

        } else if (visibleType == PublicVisibleTypeDialog.specifyType) {
            mBinding?.iconView5?.setImageResource(AppResourceIds.icon_specified_small)
            // With exactly one member picked, the title shows that friend's nickname, cut to 3
            // characters plus "..." when it is longer. For example, "Alexander" becomes "Ale...".
            if (memberList.size == 1) {
                memberAllFriend.forEach {
                    if (it.member_id == memberList[0]) {
                        if (it.nickname?.length ?: 0 > 3) {
                            mBinding?.hintText?.text =
                                Html.fromHtml("""<font color="#ffffff">${it.nickname?.substring(0, 3)}</font>...可见""")
                        } else {
                            mBinding?.hintText?.text =
                                Html.fromHtml("""<font color="#ffffff">${it.nickname} </font>可见""")
                        }
                    }
                }
            } else {
                mBinding?.hintText?.text = Html.fromHtml("""<font color="#ffffff">指定密友可见</font>""")
            }
            mBinding?.subtitleText?.text =
                Html.fromHtml("""<font color="#ffffff">${memberList.size}位密友</font>将看到""")

        }
        // A null audience with a target member shows that member's name, with the same 3-character
        // cut, and the default subtitle.
        if (visibleType == null && mMemberId != null) {
            mBinding?.subtitleText?.text = Html.fromHtml("""<font color="#ffffff">拍一拍·记录此刻</font>""")
            mBinding?.hintText?.text =
                Html.fromHtml(
                    """<font color="#ffffff">${
                        if (mMemberId?.nickname?.length ?: 0 > 3) mMemberId?.nickname?.substring(
                            0,
                            3
                        ) else mMemberId?.nickname
                    }${if (mMemberId?.nickname?.length ?: 0 > 3) "..." else " "} </font>可见"""
                )
        }
    }


    /**
     * Places the colour list 10dp above the keyboard and binds it to the shared colour list. For
     * example, an 800px keyboard on a density-3 screen gives a bottom margin of 830px.
     */
    private fun initTextColors() {
        mBinding?.apply {
            (listView.layoutParams as? FrameLayout.LayoutParams)?.bottomMargin = softKeyboardHeight + dpToPx(10)

            val context = context ?: return

            listView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            val mTextColorAdapter = ChoiceColorsAdapter(context, mTextColorList)
            // Picking a colour recolours only the text being typed. addTextAtCenter later reads
            // the selected entry from mTextColorList.
            mTextColorAdapter.clickListener = { color ->
                color?.let { inputField.setTextColor(Color.parseColor(it.colorStr)) }
            }
            listView.adapter = mTextColorAdapter
        }
    }

    /**
     * A denied request shows the settings dialog; a granted request fetches one location.
     */
    internal fun matchingLocationWithGPS() {
        PermissionManager.getInstance().requestPermission(
            requireContext(), locationPermissions
        ) {
            deniedCallback {
                showLocationPermissionsDialog()
            }
            grantedCallback { getSingleTimeAddress() }
        }
    }

    /**
     * A friend-list error resets the subtitle to its default text; a Moment error stops the
     * progress view and allows another publish. Other types are ignored.
     */
    private fun onGetErrorQuest(errorResponse: BaseErrorResponse<*>) {
        "onGetErrorQuest. err =${errorResponse}"
        when (errorResponse.typeClass) {
            FriendListBean::class.java -> {
                mBinding?.subtitleText?.text = Html.fromHtml("""<font color="#ffffff">拍一拍·记录此刻</font>""")
            }

            Moment::class.java -> {
                mBinding?.progressView?.hide()
                mIsLoading = false
            }
        }

    }

    /**
     * Uses the loaded friends to pick a default audience, but only when none was saved before or
     * the saved one is strangers. It then redirects the audience to the target member if there is
     * one.
     */
    private fun onGetMyFriends(t: ResponseBaseBean<FriendListBean?>?) {
        t ?: return
        "onGetMyFriends t= $t, success =${t.isSuccess}, data = ${t.data}, list =${t.data?.list}"
        if (t.isSuccess) {
            if ((t.data?.list?.size ?: 0) > 0 && t.data != null) {
                t.data?.list?.let {
                    memberAllFriend.clear()
                    memberAllFriend.addAll(it)
                    var member_id: String? = null
                    var member: Member? = null
                    // When the target member is among the friends, it is marked avatar_open and
                    // becomes the single specified member below.
                    for (iColor in it) {
                        if (iColor.member_id == memberId) {
                            iColor.avatar_open = true
                            member = iColor
                            member_id = memberId
                            break
                        }
                    }
                    mBinding?.subtitleText?.text =
                        Html.fromHtml("""<font color="#ffffff">${it.size}位密友</font>将看到""")
                    // 如果之前没有发布过动态
                    if (KvStoreManager.store.getInt("public_visible_type", 0) == 0 ||
                        KvStoreManager.store.getInt(
                            "public_visible_type",
                            0
                        ) == PublicVisibleTypeDialog.strangeMemberType
                    ) {
                        // For example, a saved value of 0 with 12 friends gives the friends
                        // audience and the subtitle "12 friends will see".
                        visibleType = PublicVisibleTypeDialog.friendMemberType
                        initMomentVisible(it.size)
                    }

                    if (memberId != null) {
                        if (member != null && member_id != null) {
                            visibleType = PublicVisibleTypeDialog.specifyType
                            mMemberId = member
                            memberList.add(member_id)
                            initMomentVisible(it.size)
                        } else {
                            // A target member who is not a friend, with the message preference on,
                            // gets a null audience and a Member built from the nickname and avatar
                            // supplied by the host.
                            if (KvStoreManager.store.getBoolean("public_message_tune", true)) {
                                visibleType = null
                                memberId?.let { it1 ->
                                    mMemberId = Member().apply {
                                        this.member_id = it1
                                        this.avatar_url = avatarUrl
                                        this.nickname = nickNme
                                    }
                                }
                                initMomentVisible(it.size)
                            }
                        }
                    }
                }
            } else {
                // With no friends, users who are not young members default to the world audience
                // when no choice was saved or strangers was saved.
                mBinding?.subtitleText?.text = Html.fromHtml("""<font color="#ffffff">拍一拍·记录此刻</font>""")
                // 如果之前没有发布过动态
                if (UserSession.getCurrentMember().is_young != true &&
                    (KvStoreManager.store.getInt("public_visible_type", 0) == 0 ||
                    KvStoreManager.store.getInt(
                        "public_visible_type",
                        0
                    ) == PublicVisibleTypeDialog.strangeMemberType)
                ) {
                    visibleType = PublicVisibleTypeDialog.allMemberType
                    initMomentVisible()
                }

                if (memberId != null) {
                    if (KvStoreManager.store.getBoolean("public_message_tune", true)) {
                        visibleType = null
                        memberId?.let { it1 ->
                            mMemberId = Member().apply {
                                this.member_id = it1
                                this.avatar_url = avatarUrl
                                this.nickname = nickNme
                            }
                        }
                        initMomentVisible(t.data?.list?.size ?: 0)
                    }
                }

            }
        } else {
            mBinding?.subtitleText?.text = Html.fromHtml("""<font color="#ffffff">拍一拍·记录此刻</font>""")
        }

    }

    /**
     * Handles a successful publish from either media type. It updates the local cache and
     * listeners, saves the user's choices, reports analytics, then closes the page and switches
     * the tab.
     */
    private fun onUploadVideoMoment(uploadVideoMoment: ResponseBaseBean<Moment>) {
        if (uploadVideoMoment.isSuccess) {
            mBinding?.progressView?.hide()

            "onUploadVideoMoment memberId= $memberId"
            uploadVideoMoment.data?.apply {
                // A moment without a share tag, or with tag id 0, is tagged as a moment with the
                // current place label, cached under "my_temporary_comment" and broadcast. World
                // and stranger posts use one event name, and every other audience, including null,
                // uses the other.
                if (share_moment_tag == null || share_moment_tag?.id == 0) {
                    type = "moment"
                    new_location_label = detail_location
                    KvStoreManager.store.putString(
                        "my_temporary_comment",
                        uploadVideoMoment.data.toString()
                    )

                    val tabName = when (visibleType) {
                        PublicVisibleTypeDialog.allMemberType -> "createNomalMoment"
                        PublicVisibleTypeDialog.strangeMemberType -> "createNomalMoment"
                        else -> "createCloseFriendMoment"
                    }
                    EventBus.post(
                        MomentCreateEvent(
                            tabName
                        ).apply {
                            data = JsonUtils.toJson(uploadVideoMoment.data)
                        })
                }
                // A specified audience is saved as friends, so the next publish opens on friends
                // and not on an empty pick. A null audience leaves the saved value as it was.
                visibleType?.let { visible ->
                    if (visibleType != PublicVisibleTypeDialog.specifyType) {
                        KvStoreManager.store.putInt("public_visible_type", visible)
                    } else {
                        KvStoreManager.store.putInt(
                            "public_visible_type", PublicVisibleTypeDialog.friendMemberType
                        )
                    }
                }
                KvStoreManager.store.putBoolean("is_first_release", false)
                // Saves the location-city choice both for this process (AppState.pendingFlag) and
                // across launches ("location_city").
                if (isLocationCity) {
                    AppState.pendingFlag = true
                    KvStoreManager.store.putBoolean("location_city", true)
                } else {
                    AppState.pendingFlag = false
                    KvStoreManager.store.putBoolean("location_city", false)
                }
                skin_car.let {
                    KvStoreManager.store.putBoolean("Skin_care", it)
                    AppState.debugMode = it
                }
                KvStoreManager.store.putBoolean("public_message_tune", isMessage)
                ToastUtils.showToast("动态发布成功")
                "memberId = $memberId"
                ServiceLocator.getService(MomentTracker::class.java)?.trackEvent(
                    AnalyticsEvent("cydanix_create_moment").put(
                        "material_type",
                        if (isLiveShot) "live_photo" else "video"
                    ).put(
                        "material_source",
                        if (isLiveShot) " take_livephoto_normal" else "take_video"
                    ).put(
                        "visible_type",
                        when (visibleType) {
                            PublicVisibleTypeDialog.friendMemberType -> "friends"
                            PublicVisibleTypeDialog.strangeMemberType -> "strangers"
                            PublicVisibleTypeDialog.specifyType -> "selected"
                            PublicVisibleTypeDialog.allMemberType -> "all"
                            else -> ""
                        }
                    )
                )
                // Runs an empty update on the member store before the page closes.
                UserSession.getMemberStore().updateMember { }
                InputMethodUtils.hideKeyboardAndClear(requireActivity(), null)
                finishAllowingStateLoss()
                // The shot screen closes itself on this event (named by its simple name). The page
                // then jumps to the message tab for a message-only post, and to the list tab for
                // everything else.
                EventBus.post(ClassNameList(mutableListOf("TakeShotFragment")))
                // 跳转到对应的列表中
                EventBus.post(
                    if (visibleType == null && isMessage) {
                        TabPairBean("tab_message")
                    } else TabIndexEvent(0, 1)
                )
            }
        } else {
            // An unsuccessful response only stops the progress view and re-enables publishing.
            mBinding?.progressView?.hide()
            mIsLoading = false
        }
    }

    /**
     * The order matters. Saved preferences are read first, then the UI is drawn from them, then
     * listeners are attached, and only then is the friend list loaded, whose observer may override
     * the audience.
     */
    override fun bindData() {
        super.bindData()
        if (memberId != null) {
            ServiceLocator.getService(MomentTracker::class.java)?.trackEvent(
                AnalyticsEvent("cydanix_page_view").apply {
                    put("\$title", "photo_react_create")
                }
            )
        }

        v3Module = ConfigManager.getModuleConfigPref().get() as AppConfiguration?
        this.isLocationCity = KvStoreManager.store.getBoolean("location_city", false)
        this.isMessage = KvStoreManager.store.getBoolean("public_message_tune", true)
        // A pending flag set during this process overrides the value saved in preferences.
        if (AppState.pendingFlag != null) {
            this.isLocationCity = AppState.pendingFlag ?: false
        }
        visibleType = KvStoreManager.store.getInt(
            "public_visible_type",
            0
        )
        // Young members are limited to the friends or specified audience; any other saved value
        // becomes friends.
        if (UserSession.getCurrentMember().is_young == true) {
            visibleType = if (visibleType == PublicVisibleTypeDialog.friendMemberType ||
                visibleType == PublicVisibleTypeDialog.specifyType
            ) {
                visibleType
            } else PublicVisibleTypeDialog.friendMemberType
        }
        initMomentVisible()
        initLocation("")
        initListeners()
        // Friend-list, video publish and error results all come back through these LiveData
        // observers. Null moment or error values are dropped.
        viewModel?.apply {
            friendListLiveData?.observe(
                this@NewPublishFragment,
                androidx.lifecycle.Observer { onGetMyFriends(it) }
            )
            momentLiveData?.observe(
                this@NewPublishFragment,
                androidx.lifecycle.Observer { onUploadVideoMoment(it ?: return@Observer) }
            )
            errorLiveData?.observe(
                this@NewPublishFragment,
                androidx.lifecycle.Observer { onGetErrorQuest(it ?: return@Observer) })
            loadFriendList()
        }

    }

    override fun initLayout(): Int {
        return LibraryResourceIds.fragment_shot_publish
    }

    /**
     * Shows the image view for a photo path or the looping video player for a video path; the
     * image path wins when both are set.
     */
    override fun initView() {
        mBinding?.let {
            mPublishImageView = it.iconView4
            mPublishVideoView = it.videoView
        }
        mPublishVideoView?.injectLifecycle(lifecycle)
        if (!imageUrl.isNullOrEmpty()) {
            mPublishVideoView?.hide()
            mPublishImageView?.show()
            ImageLoader.load(mPublishImageView, imageUrl)
        } else if (!videoUrl.isNullOrEmpty()) {
            mPublishImageView?.hide()
            mPublishVideoView?.show()
            playVideo(videoUrl)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Pan mode moves the window for the keyboard instead of resizing it.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        "onDestroyView ..mPublishVideoView destory =$mPublishVideoView"
        // Releases the player and detaches the keyboard observer's layout listener when the view
        // goes away.
        mPublishVideoView?.destroy()
        mKeyboardListener?.removeLayoutListener()
    }

    override fun onPause() {
        super.onPause()
        InputMethodUtils.hideKeyboardAndClear(requireActivity(), null)
    }


    /**
     * Fetches a location on the first resume if the permissions are already held, or on a return
     * from app settings once they have been granted. Both flags are then cleared, so later resumes
     * do not fetch again.
     */
    override fun onResume() {
        super.onResume()
        setNavbarColor(0)
        setLightStatus(false)
        EventTracker.reportPageView("photo_create", UserSession.isLogin())
        val hasLocationPermissions = PermissionChecker.checkPermissions(
            requireContext(),
            locationPermissions
        )
        AppLogger.getLogger().i(
            TAG,
            "onResume :: mOnLocationPermissionSetting = $mOnLocationPermissionSetting, hasLocationPermissions = $hasLocationPermissions"
        )
        // For example, on the first resume without permissions nothing is fetched. If the user
        // then grants them in settings from the dialog, the next resume fetches.
        if ((mOnLocationPermissionSetting && hasLocationPermissions)
            || (mOnLocationIsFirst && hasLocationPermissions)
        ) {
            getSingleTimeAddress()
        }
        mOnLocationPermissionSetting = false
        mOnLocationIsFirst = false
    }

    override fun onStart() {
        super.onStart()
        setNavbarColor(0)
        setLightStatus(false)
    }

    fun setImageUrl(imageUrl: String?) {
        this.imageUrl = imageUrl
    }

    fun getVideoUrl(): String? {
        return videoUrl
    }

    fun setVideoUrl(videoUrl: String?) {
        this.videoUrl = videoUrl
    }

    fun getImageUrl(): String? {
        return imageUrl
    }

    fun onUpdateProgress(progress: Int) {
    }

    fun getAvatarUrl(): String? {
        return avatarUrl
    }

    fun setAvatarUrl(avatarUrl: String?) {
        this.avatarUrl = avatarUrl
    }

    fun getNickNme(): String? {
        return nickNme
    }

    fun setNickNme(nickNme: String?) {
        this.nickNme = nickNme
    }

    fun isLiveShot(): Boolean {
        return isLiveShot
    }

    fun setLiveShot(liveShot: Boolean) {
        isLiveShot = liveShot
    }

    fun setSkin_car(skin_car: Boolean) {
        this.skin_car = skin_car
    }

    fun getSkin_car(): Boolean {
        return skin_car
    }

    fun getMemberId(): String? {
        return memberId
    }

    fun setMemberId(memberId: String?) {
        this.memberId = memberId
    }

    fun getMomentId(): String? {
        return momentId
    }

    fun setMomentId(momentId: String?) {
        this.momentId = momentId
    }

    fun getReply_url(): String? {
        return reply_url
    }

    fun setReply_url(reply_url: String?) {
        this.reply_url = reply_url
    }

    /**
     * Sends the photo. Sizes are read from the flattened JPEG on the calling thread, and then
     * compression and the request run on compressExecutor. The caption is captured now, so edits
     * made later are not sent.
     */
    internal fun upLoadMoment() {
        val editTextContent = mBinding?.scrollEditText?.text.toString()
        val themeId = "0"
        AppLogger.getLogger().d(TAG, "upLoadMoment :: themeId = $themeId, editTextContent = $editTextContent")
        // A second tap while uploading is ignored.
        if (mIsLoading) {
            return
        }
        mIsLoading = true
        mPostMultiPartList.clear()
        val arr = JsonArray()

        // 使用临时变量存储路径
        val tempFile = File(mImagePath)
        // tempFile keeps the uncompressed JPEG so the upload can fall back to it when compression
        // yields "" or null. Its dimensions, not the compressed ones, are what is reported.
        setImageSizes(mImagePath, arr)
        // 提交任务
        compressFuture = compressExecutor.submit {
            // WorkThread
            mImagePath = compressImage(mImagePath) ?: ""
            AppLogger.getLogger().d("图片路径", mImagePath)

            // 调用封装的上传方法
            uploadImage(
                file = if (mImagePath.isNotEmpty()) File(mImagePath) else tempFile,
                content = editTextContent,
                imageSize = arr,
                isOpenLocation = themeId
            )
        }

        // Hides the keyboard right away, without waiting for the background job.
        InputMethodUtils.hideKeyboardAndClear(requireActivity(), null)

    }

    /**
     * Decodes only the bounds and appends {"width","height"} to the array. On a decode error
     * Android reports -1 for both.
     */
    private fun setImageSizes(mImagePath: String, imageSize: JsonArray) {
        //获取图片信息
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(mImagePath, options)
        //组装参数
        val size = JsonObject().apply {
            addProperty("width", options.outWidth)
            addProperty("height", options.outHeight)
        }
        imageSize.add(size)
    }

    /**
     * Adds the file as the "images[image0]" part when it exists, then sends either a reply request
     * (a target member is set) or a plain create request. A missing file still sends the request,
     * with no image part.
     */
    private fun uploadImage(file: File, content: String, imageSize: JsonArray, isOpenLocation: String?) {
        if (file.exists()) {
            val requestBody = RequestBody.create(
                "multipart/form-data".toMediaTypeOrNull(), file
            )

            val fileName =
                MediaFileUtil.sanitizeFileName(file.name)
            AppLogger.getLogger().i(TAG, "upLoadMoment :: fileName = $fileName")
            val multipartBody = MultipartBody.Part.createFormData("images[image0]", fileName, requestBody)
            mPostMultiPartList.add(multipartBody)
        }
        // Both requests share the first ten fields. The reply request also carries the target
        // member id, momentId, the message flag and reply_url.
        ApiClient.instance.getDefaultService(MomentApi::class.java).let { api ->
            if (mMemberId != null) {
                api.createImageReplyMoment(
                    content,
                    attrs,
                    mRecommendMemberIdList,
                    imageSize.toString(),
                    mThemeId,
                    mLocation,
                    province_name,
                    mPostMultiPartList,
                    longitude,
                    latitude,
                    when (visibleType) {
                        // Audience codes sent to the server: friends "5", strangers "15",
                        // specified "10", and world or null "0".
                        PublicVisibleTypeDialog.friendMemberType -> "5" //密友可见
                        PublicVisibleTypeDialog.strangeMemberType -> "15" //搌生人可见
                        PublicVisibleTypeDialog.specifyType -> "10" //指定密友
                        PublicVisibleTypeDialog.allMemberType -> "0" //世界可见
                        else -> "0"
                    },
                    isOpenLocation,
                    detail_location,
                    ArrayList<String?>(memberList),
                    mMemberId?.member_id,
                    momentId,
                    if (visibleType == null && isMessage) {
                        "1"
                    } else if (visibleType != null && !isMessage) {
                        "2"
                    } else {
                        "3"
                    },
                    reply_url,
                    "2",
                    "4"
                )
            } else {
                api.createImageMoment(
                    content,
                    attrs,
                    mRecommendMemberIdList,
                    imageSize.toString(),
                    mThemeId,
                    mLocation,
                    province_name,
                    mPostMultiPartList,
                    longitude,
                    latitude,
                    when (visibleType) {
                        PublicVisibleTypeDialog.friendMemberType -> "5" //密友可见
                        PublicVisibleTypeDialog.strangeMemberType -> "15" //搌生人可见
                        PublicVisibleTypeDialog.specifyType -> "10" //指定密友
                        PublicVisibleTypeDialog.allMemberType -> "0" //世界可见
                        else -> "0"
                    },
                    isOpenLocation,
                    detail_location,
                    ArrayList<String?>(memberList),
                    "2",
                    ""
                )
            }.let {
                // The call is queued with mCallback, which routes the outcome into
                // onUploadVideoMoment or onGetErrorQuest.
                enqueueResponse(it, true, mCallback)
            }
        }
    }

    /**
     * Sends a video through the view model. The result comes back through momentLiveData to
     * onUploadVideoMoment.
     */
    private fun uploadVideoMoment() {
        val content = mBinding?.scrollEditText?.text.toString()
        "videoUrl = $videoUrl"
        if (videoUrl.isNullOrEmpty()) {
            return
        }
        if (mIsLoading) {
            return
        }
        mPostMultiPartList.clear()
        val file = File(videoUrl ?: "")
        AppLogger.getLogger().i(
            TAG,
            "upLoadVideo :: file exists = ${file.exists()}, length = ${file.length()}"
        )
        // A missing or empty file quietly does nothing and leaves mIsLoading false, so the user
        // can try again.
        if (file.exists() && file.length() > 0) {
            mIsLoading = true
            val requestBody =
                RequestBody.create("multipart/form-data".toMediaTypeOrNull(), file)
            val fileName = MediaFileUtil.sanitizeFileName(
                file.name
            )
            AppLogger.getLogger().i(TAG, "upLoadVideo :: fileName = $fileName")
            val multipartBody: MultipartBody.Part = MultipartBody.Part.createFormData(
                "video",
                fileName,
                requestBody
            )
            mPostMultiPartList.add(multipartBody)

            // Videos always report a fixed size of 1080 by 1080, whatever the real dimensions.
            val imageSize = JsonObject().apply {
                addProperty("width", 1080)
                addProperty("height", 1080)
            }
            // Live shots send "3" and other videos send "4" in the slot after the video path.
            viewModel?.publishMoment(
                content,
                attrs,
                mRecommendMemberIdList,
                imageSize.toString(),
                mThemeId,
                mLocation,
                province_name,
                mPostMultiPartList,
                longitude,
                latitude,
                when (visibleType) {
                    PublicVisibleTypeDialog.friendMemberType -> "5" //密友可见
                    PublicVisibleTypeDialog.strangeMemberType -> "15" //搌生人可见
                    PublicVisibleTypeDialog.specifyType -> "10" //指定密友
                    PublicVisibleTypeDialog.allMemberType -> "0" //世界可见
                    else -> "0"
                },
                "0",
                detail_location,
                ArrayList<String?>(memberList),
                mMemberId?.member_id,
                momentId,
                if (visibleType == null && isMessage) {
                    "1"
                } else if (visibleType != null && !isMessage) {
                    "2"
                } else {
                    "3"
                },
                reply_url,
                videoUrl,
                if (isLiveShot) "3" else "4",
                "0"
            )
        }

    }


    /**
     * Returns null for a null bitmap, an empty directory or an empty name, and also when writing
     * throws an IOException, which is logged. Otherwise it creates the directory if needed and
     * returns the absolute path of the written file.
     */
    private fun saveBitmap(bitmap: Bitmap?, fileDirs: String?, fileName: String?): String? {
        bitmap ?: return null
        if (TextUtils.isEmpty(fileDirs)) {
            return null
        }
        if (TextUtils.isEmpty(fileName)) {
            return null
        }
        try {
            val fileDirectory = File(fileDirs)
            if (!fileDirectory.exists()) {
                fileDirectory.mkdirs()
            }
            val file = File(fileDirs, fileName)
            val path = file.absolutePath
            FileOutputStream(path).use { output ->
                // JPEG quality 95. The stream is flushed and closed before the path is returned,
                // and closed too when compress or flush throws.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 95, output)
                output.flush()
            }
            return path
        } catch (e: IOException) {
            AppLogger.getLogger().exception(TAG, e, "saveBitmap: ")
        }
        return null
    }

    /**
     * Opens the overlay editor. It fills in defText when this is a re-edit, resets the text colour
     * to the selected entry, and asks for the soft keyboard.
     */
    private fun showEditImageTextLayout(defText: String? = "") {
        mBinding?.apply {
            iconView1.visibility = View.GONE
            ivFont.visibility = View.GONE

            titleText.visibility = View.VISIBLE
            previewContainer.visibility = View.VISIBLE
            listView.visibility = View.VISIBLE
            inputField.visibility = View.VISIBLE
            inputField.requestFocus()
            if (!isNullish(defText)) {
                inputField.setText(defText)
                // The cursor is moved to the end of the refilled text.
                inputField.setSelection(defText?.length ?: 0)
            }
            inputField.setTextColor(
                Color.parseColor(
                    mTextColorList.find { it.isSelected }?.colorStr
                )
            )

            activity?.run {
                (getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.apply {
                    showSoftInput(inputField, InputMethodManager.SHOW_IMPLICIT)
                }
            }
            val screenHeight = ScreenUtils2.getScreenHeight(context)
            // Until the keyboard height is known (0), the colour list is built after 500 ms,
            // giving the keyboard observer time to report a height for the bottom margin.
            if (softKeyboardHeight == 0 && softKeyboardHeight < screenHeight) {
                listView.postDelayed(
                    {
                        initTextColors()
                    }, 500
                )
            } else {
                initTextColors()
            }
        }
    }

    private fun playVideo(videoPath: String?) {
        // Plays the clip in a loop and records its reported size as the video plays.
        mPublishVideoView?.let {
            val playerConfig =
                PlayerConfig.PlayerConfigBuilder().setLooping(true)
                    .build()
            it.setPlayerConfig(playerConfig)
            val builder = MediaInfo()
            builder.url = videoPath
            builder.type = 1
            it.setMediaInfo(builder)
            "videoPath  = $videoPath"
            it.setOnVideoSizeChangedListener { width, height ->
                mPublishVideoWidth = width
                mPublishVideoHeight = height
                "mPublishVideoWidth  = $mPublishVideoWidth, mPublishVideoHeight = $mPublishVideoHeight"
            }
            it.start()
        }
    }

    /**
     * Shown after a permission denial. It cannot be dismissed, so the user must choose one of the
     * two buttons.
     */
    internal fun showLocationPermissionsDialog() {
        val message = getString(StyleResourceIds.location_permission_hint)
        NavManager.showDialog(hintDialog {
            setTitle(message)
            positiveButton("好的") {
                // Marks the trip to settings so that onResume fetches a location once permission
                // is held.
                mOnLocationPermissionSetting = true
                PermissionManager.getInstance().openAppSettings(requireContext())
            }
            negativeButton("取消") {
                // Declining still tries a fetch. If that fails, the location-city flag is set and
                // the place label is reset.
                getSingleTimeAddress(true, true)
            }
            setCancelable(false)
        })
    }

    /**
     * Marks the POI whose name equals the current label with tags "1" and every other POI with
     * "0", then opens the picker with the city and the current label text.
     */
    internal fun showChoiceLocationDialog() {
        val size = locationList.size
        for (i in 0 until size) {
            locationList[i].tags = "0"
            if (!TextUtils.isEmpty(detail_location)
                && detail_location == locationList[i].poiName
            ) {
                locationList[i].tags = "1"
            }
        }
        val selectLocationFragment = SelectLocationFragment()
        selectLocationFragment.setDataAndListener(
            locationCity,
            locationList,
            object : SelectLocationFragment.LocationSelectListener {
                override fun onNoLocation() {
                    // Choosing no place clears the label and records the location-city choice,
                    // just as the close button does.
                    detail_location = ""
                    mLocation = ""
                    AppState.pendingFlag = true
                    isLocationCity = true
                    initLocation(detail_location)
                }

                override fun onLocationPicked(poiInfo: LocationPoi) {
                    // A picked POI becomes the label, and the location-city choice is cleared.
                    detail_location = poiInfo.poiName ?: ""
                    initLocation(poiInfo.poiName)
                    AppState.pendingFlag = false
                    isLocationCity = false
                }

                override fun onCancel() {

                }

                // Choosing the current location uses the located city as the label.
                override fun onCurrentLocation() {
                    AppState.pendingFlag = false
                    isLocationCity = false
                    detail_location = locationCity
                    initLocation(locationCity)
                }
            },
            mBinding?.timeText?.text.toString()
        )
        // The dialog is shown only while the fragment is attached, because it needs
        // childFragmentManager.
        if (isAdded) {
            selectLocationFragment.show(childFragmentManager, SelectLocationFragment::class.java.simpleName)
        }
    }
}
