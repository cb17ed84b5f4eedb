/*
 * Builds its view once, the first time onCreateView runs. initView restores the stored place mode
 * and visible type and sets up the mood and media lists, initListener wires the controls, and
 * initRequest loads the moods and the friend list. When the moods arrive, one is chosen: the
 * injected one if it is present. The AI note runs as a request plus a timeout on the main looper,
 * and its text comes back through the event bus, matched by trace code. Pictures and video share
 * mSelectedImages, and upLoadMoodMoment picks a video, picture or text-only create call from them.
 */
package com.daltavia.business.moment.publish.ui.publish

import android.Manifest
import android.app.Activity
import android.graphics.BitmapFactory
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.coroutine2.Globals.ToastUtils
import app.generated.AppLogger
import app.generated.AppResourceIds
import app.generated.StyleResourceIds
import app.live.cpgift.NavManager
import app.moment.api2.MomentApi
import app.net.request.request
import app.network.ApiClient
import app.permission2.PermissionManager
import app.permission2.PermissionRequestConfig2
import app.state.AppState
import app.storage4.KvStoreManager
import app.text.isNullish
import com.cydanix.LocationHelper
import com.cydanix.core.common.data.member.Member
import com.daltavia.base.location.model.LocationModel
import com.daltavia.base.location.model.LocationPoi
import com.daltavia.business.moment.bean.MomentRecentMoodWrapper
import com.daltavia.business.moment.publish.bean.CreateAiResponse
import com.daltavia.business.moment.publish.databinding.FragmentPublishMoodBinding
import com.daltavia.business.moment.publish.ui.publish.adapter.MomentPublishImagesAdapter
import com.daltavia.business.moment.publish.ui.view.PublicVisibleTypeDialog
import com.daltavia.business.moment.publish.util.MediaFileUtil
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.component.HintDialogFactory
import com.daltavia.core.uikit.containers.BaseFragment
import com.daltavia.feature.moment.common.adapter.MoodItemAdapter
import com.daltavia.feature.moment.common.bean.FriendListBean
import com.daltavia.feature.moment.common.bean.Moment
import com.daltavia.feature.moment.common.bean.MoodBean
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.velneto.core.uikit.picker.PhotoPickerItem
import com.velneto.core.uikit.picker.PickerDelegateFragment
import app.base2.EventBus as EventBusManager
import moment.ai.wrapper.AiTextHolder
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call as ApiCall
import java.io.File

/**
 * The mood page of the publish hub ("/moment/type", tab 0): the member picks one of the moods the
 * server lists, writes a note (or has the AI write one for the mood), adds pictures or a video, a
 * place and who may see it, and releases it as a moment carrying the mood as its label.
 * Its pieces live in this package: MoodSelectedCallback, NoteReleaseClickListener, the CreateAi* and
 * StopAiLoading* callbacks, the Location* handlers, VisibleTypeSelectListener, PhotoSelected*, and
 * the Publish*Handler callbacks.
 */
class PublishMoodFragment : BaseFragment(true) {

    val TAG = "PublishMoodFragment"

    /**
     * Kept after the view is destroyed, so onCreateView builds and wires the page only once.
     */
    var mBinding: FragmentPublishMoodBinding? = null

    /** Where the page was opened from ("MomentAiTemplatePopManager" reports the AI release event). */
    var mScene: String? = null

    /** A mood handed in by the hub (PublicTypeFragment's selected_mood_id); chosen once the list arrives. */
    var selectedMoodId: Int? = null

    /**
     * The chosen mood's label_id. requestAiText refuses to run while it is null, and
     * upLoadMoodMoment sends it as the label, or an empty string when null.
     */
    var mCurrentMoodId: Int? = null
    /**
     * The same list instance the mood adapter draws, so onMoodsLoaded refills it in place and then
     * notifies the adapter.
     */
    private val moodList = ArrayList<MoodBean>()

    /** Trace code of the running AI request; only an AI answer with the same code is taken. */
    var mCurrentAiTrace: String? = null
    /**
     * Holds the AI timeout. removeCallbacksAndMessages(null) drops every pending post on it, the
     * timeout included.
     */
    private val mTimeoutHandler = Handler(Looper.getMainLooper())

    /**
     * Restored from "public_visible_type" (0 when absent), drawn by initMomentVisible and turned
     * into a scene code by visibleScene.
     */
    var visibleType: Int? = null
    /**
     * Member ids of the chosen friends, handed to the visible-type dialog and sent with the moment
     * as its visible ids.
     */
    val memberList = ArrayList<String>()
    /**
     * Filled from the friend list request. initMomentVisible looks up the single chosen friend's
     * nickname here.
     */
    private val memberAllFriend = ArrayList<Member>()

    /**
     * The place shown and sent with the moment. It is empty in city-only mode or when the member
     * picked no place.
     */
    var detail_location: String? = ""
    /**
     * Restored from "location_city", then from AppState.pendingFlag when that is set, so a choice
     * made in the place dialog wins over the stored value.
     */
    var isLocationCity = false
    /**
     * When true, the next onResume fetches the address if every location permission is granted;
     * each resume then clears it.
     */
    var mOnLocationPermissionSetting = false
    /**
     * True until the first onResume, which fetches the address once if the permissions are already
     * granted.
     */
    private var mOnLocationIsFirst = true
    private var locationCity: String? = ""
    private var province_name: String? = ""
    /**
     * Longitude and latitude of the last location result, kept as strings for the create calls.
     * Both are empty until a result arrives.
     */
    private var longitude: String? = ""
    private var latitude: String? = ""
    val locationList = ArrayList<LocationPoi>()

    /**
     * While true, mSelectedImages holds the single video path and mVideoPath holds the same path.
     */
    private var mIsVideo = false
    private var mVideoPath: String? = null
    var mCompressVideoPath: String? = null
    /**
     * Picked file paths, in order. mSelectedUris is rebuilt from them for the image adapter on
     * each refresh.
     */
    private val mSelectedImages = ArrayList<String>()
    private val mSelectedUris = ArrayList<Uri>()
    private var mImagesAdapter: MomentPublishImagesAdapter? = null

    /**
     * onResume requires all five of these to be granted before it fetches the address.
     */
    val locationPermissions = arrayOf(
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_WIFI_STATE,
        Manifest.permission.CHANGE_WIFI_STATE,
        Manifest.permission.ACCESS_NETWORK_STATE,
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered to receive the AiTextHolder answers; unregistered in onDestroy.
        EventBusManager.register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (mBinding == null) {
            mBinding = FragmentPublishMoodBinding.inflate(inflater, container, false)
            initView()
            initListener()
            initRequest()
        }
        return mBinding?.root
    }

    private fun initView() {
        val binding = mBinding ?: return
        isLocationCity = KvStoreManager.getStore().getBoolean("location_city", false)
        // A value set by the place dialog overrides the stored one.
        AppState.pendingFlag?.let { isLocationCity = it }
        visibleType = KvStoreManager.getStore().getInt("public_visible_type", 0)
        initMomentVisible()
        initLocation("")

        binding.topicList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        val moodAdapter = MoodItemAdapter(requireContext(), moodList)
        moodAdapter.setClickListener(MoodSelectedCallback(this))
        binding.topicList.adapter = moodAdapter

        // The adapter reads mSelectedUris directly, so refreshSelectedImages only refills that
        // list and notifies.
        mImagesAdapter = MomentPublishImagesAdapter(requireContext(), mSelectedUris, MAX_PICTURES,
            object : MomentPublishImagesAdapter.ImageActionListener {
                override fun onDeleteClick(position: Int) {
                    // An out-of-range position removes nothing, but the list is still refreshed.
                    if (position in mSelectedImages.indices) mSelectedImages.removeAt(position)
                    // Removing the video, or the last picture, leaves video mode, so the next pick
                    // may add up to MAX_PICTURES pictures.
                    if (mSelectedImages.isEmpty()) {
                        mIsVideo = false
                        mVideoPath = null
                    }
                    refreshSelectedImages()
                }

                override fun onAddClick() = chooseMorePhotos()

                override fun onItemClick(position: Int) {}
            })
        binding.imageList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.imageList.adapter = mImagesAdapter
        // Hides the empty image row at start.
        refreshSelectedImages()
    }

    private fun initListener() {
        val binding = mBinding ?: return
        binding.cancelText.setOnClickListener { NavManager.popBackStack() }
        binding.titleText.setOnClickListener(NoteReleaseClickListener(this))
        binding.submitText.setOnClickListener { requestAiText() }
        binding.iconView1.setOnClickListener { chooseMorePhotos() }
        binding.leftPanel.setOnClickListener(LocationClickListener(this))
        binding.rightPanel.setOnClickListener {
            PublicVisibleTypeDialog(VisibleTypeSelectListener(this), visibleType, memberList, memberAllFriend)
                .show(childFragmentManager, "PublicVisibleTypeDialog")
        }
        binding.scrollEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                binding.countText.text = "${s?.length ?: 0}"
            }
        })
    }

    /** The moods to choose from, and the friends for the visible-type choice. */
    private fun initRequest() {
        // The raw call is cast to its response type so it can be enqueued with a typed callback.
        @Suppress("UNCHECKED_CAST")
        (ApiClient.getDefaultService(MomentApi::class.java).getRecentMoods(0) as ApiCall<ResponseBaseBean<MomentRecentMoodWrapper>>)
            .enqueue(RecentMoodLoadCallback { moods -> onMoodsLoaded(moods) })
        // Each answer replaces the friend list; a null body leaves it empty.
        ApiClient.getDefaultService(MomentApi::class.java).getFriendListCall().request(false) {
            onResponse { _, data: FriendListBean? ->
                memberAllFriend.clear()
                data?.list?.let { memberAllFriend.addAll(it) }
            }
        }
    }

    private fun onMoodsLoaded(moods: List<MoodBean>?) {
        // The answer may arrive after the page has left; in that case nothing is touched.
        if (!isAdded) return
        moodList.clear()
        moods?.let { moodList.addAll(it) }
        mBinding?.topicList?.adapter?.notifyDataSetChanged()
        // The injected mood wins when the list has it. With selectedMoodId 7 and moods 3, 7, 9,
        // the second is chosen. With no match, or a null id, the first is chosen. An empty list
        // chooses none.
        val chosen = moodList.firstOrNull { it.label_id == selectedMoodId } ?: moodList.firstOrNull()
        if (chosen != null) MoodSelectedCallback(this).invoke(chosen)
    }

    /** Shows who may see the moment, from visibleType and the chosen friends. */
    fun initMomentVisible() {
        val binding = mBinding ?: return
        // Each branch sets the icon and hint for one visible type. Any other value, 0 included,
        // falls to the last branch.
        when (visibleType) {
            PublicVisibleTypeDialog.friendMemberType -> {
                binding.iconView2.setImageResource(AppResourceIds.moment_ic_visible_friend)
                binding.hintText.text = "密友可见"
            }
            PublicVisibleTypeDialog.strangeMemberType -> {
                binding.iconView2.setImageResource(AppResourceIds.moment_ic_visible_stranger)
                binding.hintText.text = "陌生人可见"
            }
            PublicVisibleTypeDialog.specifyType -> {
                binding.iconView2.setImageResource(AppResourceIds.moment_ic_visible_specify)
                // A name is shown only when exactly one friend is chosen and that friend is in the
                // friend list; otherwise the generic hint is shown.
                val friend = if (memberList.size == 1) memberAllFriend.firstOrNull { it.member_id == memberList[0] } else null
                // Nicknames longer than three characters are cut, so "Caroline" shows as "Car..."
                // followed by the hint suffix.
                binding.hintText.text = when {
                    friend == null -> "指定密友可见"
                    (friend.nickname?.length ?: 0) > 3 -> "${friend.nickname?.substring(0, 3)}...可见"
                    else -> "${friend.nickname} 可见"
                }
            }
            else -> {
                binding.iconView2.setImageResource(AppResourceIds.moment_ic_visible_all)
                binding.hintText.text = "世界可见"
            }
        }
    }

    // ============= AI note =============

    /** Asks the AI to write the note for the chosen mood; the answer arrives as an AiTextHolder. */
    private fun requestAiText() {
        // With no mood chosen, a toast is shown and neither the loading view nor the request
        // starts.
        if (mCurrentMoodId == null) {
            ToastUtils.showToast("请选择心情")
            return
        }
        mBinding?.loadingView?.show("生成中...")
        // Cancels any earlier timeout, so each tap restarts the full AI_TIMEOUT.
        mTimeoutHandler.removeCallbacksAndMessages(null)
        // On timeout the wait ends and the trace is cleared, so onReceiveAiTextResponse then drops
        // any answer carrying a trace code.
        mTimeoutHandler.postDelayed({
            mBinding?.loadingView?.hide()
            mCurrentAiTrace = null
            ToastUtils.showToast("生成时间过长，稍后系统将推送生成结果给您")
        }, AI_TIMEOUT)
        val text = mBinding?.scrollEditText?.text?.toString()
        // The mood name sent with the request; null when the id is not in moodList.
        val moodName = moodList.firstOrNull { it.label_id == mCurrentMoodId }?.label_name
        val api = ApiClient.getDefaultService(MomentApi::class.java)
        // A video, or no pictures, sends only the mood and the text. Otherwise every picture is
        // sent as a multipart part, numbered by its position.
        if (mSelectedImages.isEmpty() || mIsVideo) {
            @Suppress("UNCHECKED_CAST")
            (api.generateAiTemplateText(mCurrentMoodId, text, moodName) as ApiCall<ResponseBaseBean<CreateAiResponse>>).request(false) {
                onResponse(CreateAiSuccessCallback(this@PublishMoodFragment))
                onError { call, result -> CreateAiErrorCallback(this@PublishMoodFragment)(call, result ?: ApiResult()) }
                onFailure(CreateAiFailureCallback(this@PublishMoodFragment))
            }
        } else {
            val parts = ArrayList<MultipartBody.Part?>()
            mSelectedImages.forEachIndexed { index, path -> parts.add(imagePart(index, File(path))) }
            @Suppress("UNCHECKED_CAST")
            (api.generateAiTemplateTextWithImages(mCurrentMoodId, text, moodName, parts) as ApiCall<ResponseBaseBean<CreateAiResponse>>).request(false) {
                onResponse(CreateAiSuccessHandler(this@PublishMoodFragment))
                onError { call, result -> CreateAiErrorHandler(this@PublishMoodFragment)(call, result ?: ApiResult()) }
                onFailure(AiCreateFailure(this@PublishMoodFragment))
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveAiTextResponse(holder: AiTextHolder) {
        val response = holder.response
        // Answers for another request are ignored, and the loading view stays until its own answer
        // or the timeout.
        if (response?.trace_code != mCurrentAiTrace) return
        stopAiLoading()
        // The first content item that is not nullish becomes the note. If there is none, an error
        // toast is shown after the loading has stopped.
        val text = response?.content?.firstOrNull { !it.isNullish() }
        if (text == null) {
            ToastUtils.showToast("AI生成文案失败")
            return
        }
        mBinding?.scrollEditText?.setText(text)
    }

    fun stopAiLoading() {
        mBinding?.loadingView?.hide()
        mTimeoutHandler.removeCallbacksAndMessages(null)
    }

    // ============= pictures =============

    private fun chooseMorePhotos() {
        if (!isAdded) return
        // Room left for pictures: with 4 picked, 5 of MAX_PICTURES remain. A video leaves 0, so
        // the toast shows and the picker does not open.
        val left = if (mIsVideo) 0 else MAX_PICTURES - mSelectedImages.size
        if (left <= 0) {
            ToastUtils.showToast("最多选择${MAX_PICTURES}张图片")
            return
        }
        PickerDelegateFragment.Builder()
            .setAutoCompress(true)
            .setMaxSelectCount(left)
            .setListener { items -> items?.let(PhotoSelectedCallback(this)) }
            .startPicking(this, 0)
    }

    fun handlerSelectedPhotoOrVideo(items: List<PhotoPickerItem>?) {
        // Entries without a file path are dropped. A null list, or none left after filtering,
        // changes nothing.
        val picked = items?.filter { !it.filePath.isNullOrEmpty() } ?: return
        if (picked.isEmpty() || !isAdded) return
        // The first video among the picks wins, and the other picks are dropped.
        val video = picked.firstOrNull { it.mimeType?.startsWith("video") == true }
        if (video != null) {
            // A video stands alone: it replaces any picked pictures.
            mIsVideo = true
            mVideoPath = video.filePath
            mSelectedImages.clear()
            mSelectedImages.add(video.filePath!!)
        } else {
            // Picking pictures after a video drops the video first.
            if (mIsVideo) {
                mIsVideo = false
                mVideoPath = null
                mSelectedImages.clear()
            }
            // Capped at MAX_PICTURES: with 7 kept and 3 picked, only the first 2 are added.
            picked.forEach { if (mSelectedImages.size < MAX_PICTURES) mSelectedImages.add(it.filePath!!) }
        }
        refreshSelectedImages()
    }

    private fun refreshSelectedImages() {
        mSelectedUris.clear()
        mSelectedImages.forEach { mSelectedUris.add(Uri.fromFile(File(it))) }
        mImagesAdapter?.setVideo(mIsVideo)
        mImagesAdapter?.notifyDataSetChanged()
        mBinding?.imageList?.visibility = if (mSelectedImages.isEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * Creates one form part per picture, named "images[imageN]" by index, so index 0 gives
     * images[image0]. The file name goes through MediaFileUtil.sanitizeFileName.
     */
    private fun imagePart(index: Int, file: File): MultipartBody.Part =
        MultipartBody.Part.createFormData("images[image$index]", MediaFileUtil.sanitizeFileName(file.name),
            RequestBody.create("multipart/form-data".toMediaTypeOrNull(), file))

    // ============= location =============

    private fun initLocation(text: String?) {
        // An empty or nullish place falls back to the default place label.
        mBinding?.tagText?.text = if (text.isNullish()) "地点" else text
    }

    fun getSingleTimeAddress(isNeedInitMap: Boolean = false, isNeedOpenSearchPlacePage: Boolean = false) {
        val context = context ?: return
        AppLogger.getLogger().i(TAG, "getSingleTimeAddress :: isNeedInitMap = $isNeedInitMap")
        // Every location result is handed to a fresh LocationFetchCallback, together with the page
        // and the search-page flag.
        LocationHelper.requestLocation(context) { isFirst: Boolean, location: Location?, from: String ->
            LocationFetchCallback(false, this, isNeedOpenSearchPlacePage).requestLocation(isFirst, location, from)
        }
    }

    fun doLocationResult(model: LocationModel?) {
        // A missing model, or a longitude of exactly 0.0 with no province, counts as failure. So
        // (0.0, no province) fails, while (0.0, a province) passes.
        if (model == null || (model.longitude == 0.0 && model.province.isNullish())) {
            LocationFailToast.invoke()
            return
        }
        locationCity = model.city
        province_name = model.province ?: ""
        longitude = "${model.longitude}"
        latitude = "${model.latitude}"
        // In city-only mode nothing is shown or sent as the place, though the city and coordinates
        // are still kept.
        detail_location = if (isLocationCity) "" else model.city
        initLocation(detail_location)
    }

    /** Opens the place choice over the loaded list. */
    fun showChoiceLocationDialog() {
        if (!isAdded) return
        // Marks the place whose name matches the current place with tag "1", and every other place
        // with "0".
        locationList.forEach { it.tags = if (!TextUtils.isEmpty(detail_location) && detail_location == it.poiName) "1" else "0" }
        val dialog = SelectLocationFragment()
        dialog.setDataAndListener(locationCity, locationList, object : SelectLocationFragment.LocationSelectListener {
            // Each choice sets the place, the city-only mode and AppState.pendingFlag together, so
            // initView restores the same mode the next time the page is built.
            override fun onNoLocation() {
                detail_location = ""
                isLocationCity = true
                AppState.pendingFlag = true
                initLocation("")
            }

            override fun onCancel() {}

            override fun onLocationPicked(poi: LocationPoi) {
                detail_location = poi.poiName ?: ""
                isLocationCity = false
                AppState.pendingFlag = false
                initLocation(poi.poiName)
            }

            override fun onCurrentLocation() {
                detail_location = locationCity
                isLocationCity = false
                AppState.pendingFlag = false
                initLocation(locationCity)
            }
        }, mBinding?.tagText?.text?.toString())
        dialog.show(childFragmentManager, SelectLocationFragment::class.java.simpleName)
    }

    fun matchingLocationWithGPS() {
        val context = context ?: return
        PermissionManager.getInstance().requestPermissions(context, locationPermissions) {
            grantedCallback { LocationPermissionGranted(this@PublishMoodFragment).fetchAddressAfterPermission(it) }
            deniedCallback { LocationPermissionRequestHandler(this@PublishMoodFragment, this).showLocationPermissionDialog(it) }
        }
        // Stored right after the request is made, whatever the answer.
        KvStoreManager.getStore().putBoolean("showed_location_permissions_dialog", true)
    }

    fun showLocationPermissionsDialog() {
        val content = getString(StyleResourceIds.moment_location_permission_hint)
        NavManager.showDialog(HintDialogFactory.hintDialog(action = {
            LocationPermissionHintDialog(content, this@PublishMoodFragment).configureHintDialog(this)
        }))
    }

    fun canShowSystemPermissionsDialog(activityOrFragment: Any?, permissions: Array<String>?, showedSystemDialog: Boolean): Boolean {
        // With no permissions, returns false. If the system dialog was never shown, returns true.
        // Otherwise returns true only when the platform would still show a rationale for at least
        // one of the permissions.
        if (permissions.isNullOrEmpty()) return false
        if (!showedSystemDialog) return true
        // The activity comes from the fragment or activity passed in, or from this page for
        // anything else.
        val activity: Activity? = when (activityOrFragment) {
            is Fragment -> activityOrFragment.activity
            is Activity -> activityOrFragment
            else -> getActivity()
        }
        activity ?: return false
        return permissions.any { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) }
    }

    override fun onResume() {
        super.onResume()
        val activity = activity ?: return
        val granted = locationPermissions.all { PermissionManager.getInstance().hasPermission(activity, it) }
        // Back from the settings screen with the permission now given, or the first visit.
        if (granted && (mOnLocationPermissionSetting || mOnLocationIsFirst)) getSingleTimeAddress()
        // Both flags are cleared on every resume, so only the first visit or a return from
        // settings fetches the address.
        mOnLocationPermissionSetting = false
        mOnLocationIsFirst = false
    }

    // ============= publish =============

    private fun visibleScene(): String = when (visibleType) {
        // Scene codes sent as the visible type: friends 5, strangers 15, chosen friends 10, anyone
        // else 0.
        PublicVisibleTypeDialog.friendMemberType -> "5"
        PublicVisibleTypeDialog.strangeMemberType -> "15"
        PublicVisibleTypeDialog.specifyType -> "10"
        else -> "0"
    }

    /** Releases the note as a moment: the text, the pictures or video, the place, who may see it, and the mood as its label. */
    fun upLoadMoodMoment() {
        val content = mBinding?.scrollEditText?.text?.toString()?.trim() ?: ""
        // A video keeps its path in mSelectedImages, so this check stops only a page with no text
        // and no media.
        if (content.isEmpty() && mSelectedImages.isEmpty()) {
            mBinding?.progressView?.hide()
            ToastUtils.showToast("请输入内容")
            return
        }
        val api = ApiClient.getDefaultService(MomentApi::class.java)
        // No mood gives an empty label id.
        val labelIds = mCurrentMoodId?.toString() ?: ""
        val visibleIds = ArrayList<String?>(memberList)
        // Three create calls, checked in this order: video, pictures, or text only.
        val call = if (mIsVideo) {
            // A null video path yields a File with an empty path.
            val file = File(mVideoPath ?: "")
            val parts = arrayListOf<MultipartBody.Part?>(MultipartBody.Part.createFormData("video",
                MediaFileUtil.sanitizeFileName(file.name), RequestBody.create("multipart/form-data".toMediaTypeOrNull(), file)))
            // The video size is always sent as a fixed 1080 by 1080.
            val size = JsonObject().apply {
                addProperty("width", 1080)
                addProperty("height", 1080)
            }
            api.createVideoMoment(content, "", emptyList(), size.toString(), 0, detail_location, province_name,
                parts, longitude, latitude, visibleScene(), "0", null, detail_location, visibleIds, "upload_video", labelIds)
        } else if (mSelectedImages.isNotEmpty()) {
            val parts = ArrayList<MultipartBody.Part?>()
            val sizes = JsonArray()
            // Each picture contributes one size entry and one part, in the same order, so entry N
            // describes part images[imageN].
            mSelectedImages.forEachIndexed { index, path ->
                val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
                // With inJustDecodeBounds set, only the bounds are read, not the pixels. An
                // unreadable file leaves outWidth and outHeight at -1, and that is what gets sent.
                BitmapFactory.decodeFile(path, options)
                sizes.add(JsonObject().apply {
                    addProperty("width", options.outWidth)
                    addProperty("height", options.outHeight)
                })
                parts.add(imagePart(index, File(path)))
            }
            api.createImageMoment(content, "", emptyList(), sizes.toString(), 0, detail_location, province_name,
                parts, longitude, latitude, visibleScene(), null, detail_location, visibleIds, "upload_photo", labelIds)
        } else {
            api.createMoment(content, "", emptyList(), detail_location, province_name, 0, longitude, latitude,
                visibleScene(), null, detail_location, visibleIds, "", labelIds)
        }
        // The outcome goes to the Publish*Handler callbacks, each given this page.
        call.request {
            onResponse(PublishSuccessHandler(this@PublishMoodFragment))
            onError(PublishResultHandler(this@PublishMoodFragment))
            onFailure(PublishFailureHandler(this@PublishMoodFragment))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes any pending AI timeout so it cannot fire after the page is gone.
        stopAiLoading()
        EventBusManager.unregister(this)
    }

    companion object {
        /**
         * The limit on pictures per moment. The picker and the image adapter are given the same
         * cap.
         */
        const val MAX_PICTURES = 9

        /** How long the AI may take before the page stops waiting (the answer still comes by push). */
        const val AI_TIMEOUT = 15000L
    }
}
