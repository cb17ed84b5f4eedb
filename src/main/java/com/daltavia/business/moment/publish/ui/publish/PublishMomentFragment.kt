/*
 * Lets the user compose and post a moment made of text, up to nine pictures or a single video, an
 * optional place, and a visibility choice, and sends it as one multipart request. onCreateView
 * injects the route arguments and inflates the binding before anything else. initView then seeds
 * the screen from media handed in by the route, or from a stored draft, and initListener and
 * initRequest wire the buttons and load the friend list that the visibility dialog uses.
 * mSelectedImages is the working list of picked media, and refreshSelectedImages rebuilds the
 * adapter's Uri list from it after every change. The nested callback classes carry picker,
 * location, dialog and network results back into the fragment's public fields, and mIsLoading
 * blocks repeat uploads and media edits while a request is in flight.
 */
package com.daltavia.business.moment.publish.ui.publish

import android.location.Location
import android.widget.ImageView
import android.widget.TextView
import app.moment.api2.MomentApi
import com.cydanix.core.common.data.member.Member
import com.cydanix.feature.common.bean.bean.ClientLocation
import com.velneto.core.uikit.picker.PhotoPickerItem
import com.daltavia.base.location.model.LocationModel
import com.daltavia.base.location.model.LocationPoi
import com.daltavia.business.moment.publish.ui.view.PublicVisibleTypeDialog
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import com.daltavia.core.uikit.component.DialogController
import com.daltavia.feature.moment.common.bean.Moment
import app.coroutine2.Globals.ToastUtils as Globals
import app.coroutine2.Globals.ToastUtils
import app.generated.StyleResourceIds
import app.generated.AppLogger
import app.generated.AppResourceIds
import app.generated.ResourceIdTable
import app.net.request.CallbackBuilder
import app.net.request.request
import kotlin.jvm.internal.Ref
import app.live.cpgift.NavManager
import retrofit2.Call as ApiCall
import app.network.ApiClient
import app.util.AppInfo as FragmentUtils
import app.util.InputMethodUtils
import android.Manifest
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
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.luck.picture.lib.entity.LocalMedia
import com.velneto.core.uikit.picker.PickerDelegateFragment
import photo.picker.request.PhotoPickerHelper
import com.daltavia.business.moment.publish.databinding.MomentPublishActivityCreateMomentBinding
import com.daltavia.business.moment.publish.ui.publish.adapter.MomentPublishImagesAdapter
import com.daltavia.business.moment.publish.ui.publish.bean.PublishStorageBean
import com.daltavia.business.moment.publish.util.MediaFileUtil
import com.daltavia.core.uikit.containers.BaseFragment
import com.daltavia.core.uikit.component.hintDialog
import com.daltavia.feature.moment.common.bean.FriendListBean
import com.daltavia.feature.moment.common.bean.MomentTheme
import com.daltavia.feature.moment.common.bean.RecommendEntity
import com.cydanix.LocationHelper
import app.permission2.PermissionManager
import app.router.Router2
import app.state.AppState
import app.storage4.KvStoreManager
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import publish.storage.PublishStorageCache
import java.io.File

/**
 * Many fields are public so that the nested callback classes, which hold only a fragment
 * reference, can read and write them.
 */
class PublishMomentFragment : BaseFragment(true) {
    /**
     * Used as the log tag by LocationResponseCallback.
     */
    val TAG = "PublishMomentFragment"

    /** The page title the publish events are reported under. */
    val TITLE_CREATE_MOMENT = "publish_moment"

    /**
     * Assigned in onCreateView before any init step runs; notifyPublishButtonState checks that it
     * is initialized before touching views.
     */
    lateinit var binding: MomentPublishActivityCreateMomentBinding

    /**
     * Place-list updates are posted through this main-looper handler, and onDestroyView drops
     * whatever is still queued so nothing runs against a torn-down view.
     */
    val mHandler = Handler(Looper.getMainLooper())

    /** The stored draft; read once, when the screen first asks for it. */
    val mPublishStorageManager: PublishStorageCache by lazy { PublishStorageCache() }

    // Route arguments (PublishMomentFragmentInjection)
    var mPicturePath: String? = null
    /**
     * Also holds the currently picked video. handlerSelectedPhotoOrVideo and removeSelectedImage
     * set or clear it, and the video upload and the draft read it.
     */
    var mVideoPath: String? = null
    var mType: String? = null
    var mScene: String? = null
    var mRecommendEntity: RecommendEntity? = null
    var mStringSelectData: String? = null
    var mMomentTheme: MomentTheme? = null
    var referTitle: String? = null
    var hasMeishe: Boolean = false
    var mOpenPictures: String? = null
    /**
     * Each entry becomes a PhotoPickerItem carrying its path, mime type and duration, so a video
     * from the album is recognised by its mime type.
     */
    var selectedMediasFromPhotoAlbum: ArrayList<LocalMedia>? = null
    var mMomentBelongSubTabId: Int = 0
    var mFromLoveSpace: Int = 0

    /**
     * Null stands for the default world-visible choice. A stored 0 is read back as null, and
     * visibleScene sends "0" for null or any unknown type.
     */
    var visibleType: Int? = null
    /**
     * Ids of the friends chosen for the specify type. VisibleTypeSelectedListener replaces its
     * contents in place, and each create request gets a copy of it.
     */
    val memberList: ArrayList<String> = arrayListOf()
    /**
     * Filled by initRequest. It is passed to the visibility dialog and used to look up the
     * nickname when exactly one friend is chosen.
     */
    val memberAllFriend: ArrayList<Member> = arrayListOf()

    /**
     * Set by upLoadMoment and cleared by MomentSaveCallback on an error response. While it is
     * true, further uploads, picks and deletions are ignored.
     */
    var mIsLoading = false
    /**
     * True while the single selected entry is a video. chooseMorePhotos then allows zero more
     * picks, and the upload takes the video branch.
     */
    var mIsVideo = false
    var mCompressVideoPath: String? = null

    /** Paths of the picked pictures (or the one video), in the order they are shown and sent. */
    val mSelectedImages: ArrayList<String> = arrayListOf()
    /**
     * This list instance is handed to the adapter at construction, so it is only ever cleared and
     * refilled, never replaced.
     */
    private val mSelectedUris: ArrayList<Uri> = arrayListOf()
    private var mImagesAdapter: MomentPublishImagesAdapter? = null

    /**
     * True when the user chose no place. doLocationResult then keeps the city but leaves
     * detail_location empty.
     */
    var isLocationCity = false
    /**
     * The place sent twice in each create request. Null or empty means no place, shows the default
     * label, and lets onResume fetch a fix.
     */
    var detail_location: String? = null
    private var locationCity: String? = ""
    private var province_name = ""
    private var longitude = ""
    private var latitude = ""
    /**
     * When true, the next onResume that finds all permissions granted fetches a location and
     * clears the flag.
     */
    var mOnLocationPermissionSetting = false
    /**
     * Makes the first onResume with permissions granted fetch a location once; it is cleared right
     * after.
     */
    private var mOnLocationIsFirst = true
    /**
     * Places offered by the chooser. Once it is non-empty, onLocationClick opens the chooser
     * directly instead of fetching again.
     */
    val locationList: ArrayList<LocationPoi> = arrayListOf()
    val locationwhere: ArrayList<LocationPoi> = arrayListOf()
    var locationAdapter: RecyclerView.Adapter<*>? = null

    /** Set when the place list was asked for before it was loaded: it opens once the list arrives. */
    var locationDialog = false

    /**
     * hasLocationPermissions needs every one of these five granted, and matchingLocationWithGPS
     * requests the same set.
     */
    val locationPermissions = arrayOf(
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_WIFI_STATE,
        Manifest.permission.CHANGE_WIFI_STATE,
        Manifest.permission.ACCESS_NETWORK_STATE
    )

    private val mRecommendMemberIdList = ArrayList<String>()
    private var attrs = ""

    /**
     * Re-evaluates the publish buttons after every edit of the text.
     */
    private val watcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            notifyPublishButtonState()
        }
    }

    /**
     * The order matters. Router2.inject fills the route fields that initView reads, and the
     * binding must exist before any init step touches views.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Router2.inject(this)
        binding = MomentPublishActivityCreateMomentBinding.inflate(inflater, container, false)
        initView()
        initListener()
        initRequest()
        return binding.root
    }

    /**
     * Reads the stored location choice, with AppState.pendingFlag (set by the place chooser)
     * taking precedence, then applies the stored visibility, builds the media strip, and loads the
     * initial media.
     */
    private fun initView() {
        isLocationCity = KvStoreManager.getStore().getBoolean("location_city", false)
        AppState.pendingFlag?.let { isLocationCity = it }
        visibleType = KvStoreManager.getStore().getInt("public_visible_type", 0).takeIf { it != 0 }
        // Applies the visibility label directly. memberList is still empty here, so the specify
        // type shows its generic label.
        VisibleTypeSelectedListener(this).onSelected(visibleType, ArrayList(memberList), memberAllFriend, null)

        binding.inputView.setEditTextView(binding.emojiEditText)
        binding.emojiEditText.addTextChangedListener(watcher)
        // The adapter receives mSelectedUris itself, so refreshSelectedImages only needs to refill
        // that list and notify.
        mImagesAdapter = MomentPublishImagesAdapter(requireContext(), mSelectedUris, MAX_PICTURES,
            object : MomentPublishImagesAdapter.ImageActionListener {
                override fun onDeleteClick(position: Int) {
                    // Deleting is ignored during an upload, so the parts being sent stay in step
                    // with the list.
                    if (isPublishing()) return
                    // The entry is removed here first because removeSelectedImage expects it to be
                    // gone already.
                    if (position in mSelectedImages.indices) mSelectedImages.removeAt(position)
                    removeSelectedImage(position)
                    if (mSelectedImages.isEmpty()) hiddenInputAlbum()
                    notifyPublishButtonState()
                }

                override fun onAddClick() = chooseMorePhotos()

                override fun onItemClick(position: Int) {}
            })
        binding.inputView.getRvPublishImages()?.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = mImagesAdapter
        }
        binding.inputView.setTopic(null, mRecommendEntity?.name)

        // A picture or video handed in by the route comes first; else a stored draft is restored.
        val handed = ArrayList<PhotoPickerItem>()
        // A video is added before the pictures, and handlerSelectedPhotoOrVideo keeps only the
        // first video it finds. For example, a route with both a video and a picture ends up
        // showing just the video.
        mVideoPath?.takeIf { it.isNotEmpty() }?.let { handed.add(PhotoPickerItem(it, "video/mp4")) }
        mPicturePath?.takeIf { it.isNotEmpty() }?.let { handed.add(PhotoPickerItem(it, "image/jpeg")) }
        selectedMediasFromPhotoAlbum?.forEach { handed.add(PhotoPickerItem(it.path, it.mimeType, it.duration)) }
        // A draft is restored only when the route handed in no media, so route media and draft
        // media are never merged.
        if (handed.isNotEmpty()) {
            handlerSelectedPhotoOrVideo(handed)
        } else {
            restoreViewData()
        }
        // Covers the case where nothing was handed in or restored, leaving both buttons off.
        notifyPublishButtonState()
    }

    private fun initListener() {
        // Both send controls call upLoadMoment, which repeats the emptiness and loading checks
        // itself.
        binding.submitButton.setOnClickListener { upLoadMoment() }
        binding.sendImage.setOnClickListener { upLoadMoment() }
        binding.closeImage.setOnClickListener { back() }
        binding.backImage.setOnClickListener { back() }
        binding.inputView.getInputAlbum()?.setOnClickListener { chooseMorePhotos() }
        binding.cameraImage.setOnClickListener { chooseMorePhotos() }
        binding.inputView.getLocationLl()?.setOnClickListener { onLocationClick() }
        // The dialog gets the current type and member lists, and its choice comes back through
        // VisibleTypeSelectedListener.
        binding.layoutVisibleType?.setOnClickListener {
            PublicVisibleTypeDialog(VisibleTypeSelectedListener(this), visibleType, memberList, memberAllFriend)
                .show(childFragmentManager, "PublicVisibleTypeDialog")
        }
    }

    /** The friends list, for the visible-type choice. */
    private fun initRequest() {
        // Each response replaces memberAllFriend; a null list leaves it empty.
        ApiClient.getDefaultService(MomentApi::class.java).getFriendListCall().request(false) {
            onResponse { _, data: FriendListBean? ->
                memberAllFriend.clear()
                data?.list?.let { memberAllFriend.addAll(it) }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Returns early once the fragment has lost its context.
        val context = context ?: return
        val hasLocationPermissions = hasLocationPermissions(context)
        // Back from the settings screen with the permission now given, or the first visit.
        if (hasLocationPermissions && (mOnLocationPermissionSetting || mOnLocationIsFirst)) {
            mOnLocationIsFirst = false
            mOnLocationPermissionSetting = false
            // A fix is fetched only while no place is set, so a restored or chosen place is kept.
            if (TextUtils.isEmpty(detail_location)) getSingleTimeAddress()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops any place-list updates still queued on mHandler.
        mHandler.removeCallbacksAndMessages(null)
    }

    fun isPublishing(): Boolean = mIsLoading

    /**
     * Returns false as soon as any one permission is missing, for example CHANGE_WIFI_STATE alone.
     */
    private fun hasLocationPermissions(context: android.content.Context): Boolean = locationPermissions.all {
        androidx.core.content.ContextCompat.checkSelfPermission(context, it) == android.content.pm.PackageManager.PERMISSION_GRANTED
    }

    /** The publish button is on while there is text or a picked picture/video. */
    fun notifyPublishButtonState() {
        // May be reached before onCreateView has set the binding.
        if (!this::binding.isInitialized) return
        // Text is trimmed first, so whitespace alone counts as empty: "   " gives a length of 0.
        val hasText = (binding.emojiEditText.text?.toString()?.trim()?.length ?: 0) > 0
        val enabled = hasText || mSelectedImages.isNotEmpty()
        binding.submitButton.isEnabled = enabled
        binding.sendImage.isEnabled = enabled
    }

    // ============= pictures =============

    fun chooseMorePhotos() {
        if (!isAdded || isPublishing()) return
        // The picker may add at most the pictures still free. For example, 7 held gives 2 left,
        // and a held video gives 0, which shows the limit toast.
        val left = if (mIsVideo) 0 else MAX_PICTURES - mSelectedImages.size
        if (left <= 0) {
            ToastUtils.showToast("最多选择${MAX_PICTURES}张图片")
            return
        }
        // The app's own album (PhotoAlbumActivity) on its pictures page, up to the pictures left.
        PhotoPickerHelper.pickPhotos(this, PhotoPickerHelper.convertPickerType(0), left, PhotoSelectionHandler(this))
    }

    fun handlerSelectedPhotoOrVideo(items: List<PhotoPickerItem>?) {
        // Items without a path are dropped, and a null list returns at once.
        val picked = items?.filter { !it.filePath.isNullOrEmpty() } ?: return
        if (picked.isEmpty() || !isAdded) return
        // The first video in the batch wins, and any pictures picked with it are dropped.
        val video = picked.firstOrNull { it.mimeType?.startsWith("video") == true }
        if (video != null) {
            // A video stands alone: it replaces any picked pictures.
            mIsVideo = true
            mVideoPath = video.filePath
            mSelectedImages.clear()
            // filePath is known to be non-empty after the filter above.
            mSelectedImages.add(video.filePath!!)
        } else {
            // Picking pictures after a video clears the video before the pictures are added.
            if (mIsVideo) {
                mIsVideo = false
                mVideoPath = null
                mSelectedImages.clear()
            }
            picked.forEach {
                // Picks beyond the cap are dropped without notice. For example, 8 held plus 3
                // picked adds only the first 1.
                if (mSelectedImages.size < MAX_PICTURES) mSelectedImages.add(it.filePath!!)
            }
        }
        refreshSelectedImages()
        notifyPublishButtonState()
    }

    /**
     * Rebuilds the Uri list from the paths, tells the adapter whether it shows a video, and hides
     * the strip when nothing is picked.
     */
    private fun refreshSelectedImages() {
        mSelectedUris.clear()
        mSelectedImages.forEach { mSelectedUris.add(Uri.fromFile(File(it))) }
        mImagesAdapter?.setVideo(mIsVideo)
        mImagesAdapter?.notifyDataSetChanged()
        binding.inputView.getRvPublishImages()?.visibility = if (mSelectedImages.isEmpty()) View.GONE else View.VISIBLE
    }

    fun changeSelectImagePosition(from: Int, to: Int) {
        // Any out-of-range index leaves the order unchanged.
        if (from !in mSelectedImages.indices || to !in mSelectedImages.indices) return
        // Moves one entry and shifts the rest. For example, moving 0 to 2 in [a, b, c] gives [b,
        // c, a].
        mSelectedImages.add(to, mSelectedImages.removeAt(from))
        refreshSelectedImages()
    }

    /** The entry at position has already left mSelectedImages; this updates the rest of the screen. */
    fun removeSelectedImage(position: Int) {
        // When the last entry is gone the video state is reset, so the next pick may add pictures
        // again.
        if (mSelectedImages.isEmpty()) {
            mIsVideo = false
            mVideoPath = null
        }
        refreshSelectedImages()
    }

    fun hiddenInputAlbum() {
        binding.inputView.getRvPublishImages()?.visibility = View.GONE
    }

    // ============= location =============

    private fun onLocationClick() {
        // A loaded list opens the chooser right away. Otherwise the flag is set and a fix is
        // fetched, or permission is asked for first.
        if (locationList.isNotEmpty()) {
            momentView()
            return
        }
        // Set before the permission checks, so the chooser opens once the list arrives, whichever
        // path produces it.
        locationDialog = true
        val context = context ?: return
        if (hasLocationPermissions(context)) {
            getSingleTimeAddress()
        } else {
            // The dialog's positive button goes on to matchingLocationWithGPS.
            hintDialog(init = LocationHintDialog(getString(StyleResourceIds.permissionSettingsHint, "\u4f4d\u7f6e"), this))
                .show(childFragmentManager, "LocationHintDialog")
        }
    }

    fun matchingLocationWithGPS() {
        val context = context ?: return
        PermissionManager.getInstance().requestPermissions(context, locationPermissions) {
            grantedCallback(AddressRefreshHandler(this@PublishMomentFragment))
            deniedCallback(LocationPermissionHandler(this@PublishMomentFragment, this))
        }
        // Records that the location permission prompt has been shown.
        KvStoreManager.getStore().putBoolean("showed_location_permissions_dialog", true)
    }

    fun getSingleTimeAddress() {
        val context = context ?: return
        // The spinner stays up until a result reaches doLocationResult; its failure path hides it.
        binding.loadingView.show()
        // A non-silent fetcher, so the geocoded result is passed on to doLocationResult as well as
        // to the place list.
        LocationHelper.requestLocation(context, LocationFetcher(false, this))
    }

    fun canShowSystemPermissionsDialog(activityOrFragment: Any?, permissions: Array<out String>?, showedSystemDialog: Boolean): Boolean {
        // A null or empty permission array gives false.
        if (permissions.isNullOrEmpty()) return false
        // Before the system dialog was ever shown it can be; afterwards only while some permission
        // still asks for a rationale (not permanently denied).
        if (!showedSystemDialog) return true
        // A Fragment answers with its activity, and anything else falls back to this fragment's
        // activity; a missing activity gives false.
        val activity = when (activityOrFragment) {
            is Fragment -> activityOrFragment.activity
            is android.app.Activity -> activityOrFragment
            else -> requireActivity()
        } ?: return false
        return permissions.any { androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(activity, it) }
    }

    fun doLocationResult(model: LocationModel?) {
        // Treated as a failure when there is no model, or when the longitude is exactly 0.0 and
        // the province is empty. LocationResponseCallback writes 0.0 when it had no fix, so no fix
        // plus an empty geocode lands here.
        if (model == null || (model.longitude == 0.0 && TextUtils.isEmpty(model.province))) {
            binding.loadingView.hide()
            ToastUtils.showToastRes(StyleResourceIds.location_failed, 1)
            return
        }
        locationCity = model.city
        province_name = model.province ?: ""
        longitude = "${model.longitude}"
        latitude = "${model.latitude}"
        // With the no-place choice, the city is still kept for the chooser, but the label stays at
        // its default.
        detail_location = if (isLocationCity) "" else model.city
        initLocation(detail_location)
    }

    fun setRecommendPoiLocations(locations: List<LocationPoi>?) {
        // Posted through mHandler, so the list update runs on the main looper and is dropped if
        // the view goes first.
        mHandler.post(LocationListUpdater(locations, this))
    }

    /** Opens the place choice over the loaded list. */
    fun momentView() {
        locationDialog = false
        if (!isAdded) return
        // Tags the entry whose address equals the current place with "1" and every other entry
        // with "0".
        locationList.forEach { it.tags = if (!TextUtils.isEmpty(detail_location) && detail_location == it.address) "1" else "0" }
        val selectLocationFragment = SelectLocationFragment()
        selectLocationFragment.setDataAndListener(locationCity, locationList, object : SelectLocationFragment.LocationSelectListener {
            // Choosing no place also sets AppState.pendingFlag, which initView reads as the
            // starting choice.
            override fun onNoLocation() {
                detail_location = ""
                isLocationCity = true
                AppState.pendingFlag = true
                initLocation("")
            }

            override fun onLocationPicked(locationPoi: LocationPoi) {
                detail_location = locationPoi.address ?: ""
                isLocationCity = false
                AppState.pendingFlag = false
                initLocation(locationPoi.address)
            }

            override fun onCancel() {}

            override fun onCurrentLocation() {
                // The current location is shown and sent as the city name.
                detail_location = locationCity
                isLocationCity = false
                AppState.pendingFlag = false
                initLocation(locationCity)
            }
        }, binding.inputView.getLocationTv()?.text?.toString())
        selectLocationFragment.show(childFragmentManager, SelectLocationFragment::class.java.simpleName)
    }

    private fun initLocation(text: String?) {
        // A null or empty place shows the default label.
        binding.inputView.getLocationTv()?.text = if (TextUtils.isEmpty(text)) "地点" else text
    }

    // ============= draft and back =============

    private fun back() {
        // Uses the same emptiness rule as the publish buttons: trimmed text or any picked media.
        val hasContent = (binding.emojiEditText.text?.toString()?.trim()?.length ?: 0) > 0 || mSelectedImages.isNotEmpty()
        if (!hasContent) {
            // An empty screen discards any stored draft and leaves without asking.
            mPublishStorageManager.clear()
            NavManager.popBackStack()
            return
        }
        // The two button labels are kept in holders, so StorageChoiceHandler can tell which button
        // was pressed by comparing the label it receives.
        val store = Ref.ObjectRef<String>().apply { element = "保存草稿" }
        val discard = Ref.ObjectRef<String>().apply { element = "不保存" }
        val handler = StorageChoiceHandler(store, this, discard)
        hintDialog {
            setTitle("是否保存草稿")
            positiveButton(store.element) { handler(store.element) }
            negativeButton(discard.element) { handler(discard.element) }
        }.show(childFragmentManager, "PublishStorageDialog")
    }

    /**
     * Saves the text, topic, theme and visibility, plus either the video path or the picture list,
     * never both.
     */
    fun storeViewData() {
        val bean = PublishStorageBean().apply {
            textContent = binding.emojiEditText.text?.toString()
            if (mIsVideo) {
                videoPath = mVideoPath
            } else {
                // Each picture is saved as a LocalMedia that carries only its path.
                imageLists = ArrayList(mSelectedImages.map { path -> LocalMedia().apply { this.path = path } })
            }
            shareTopic = mRecommendEntity
            momentTheme = mMomentTheme
            momentType = visibleType
        }
        mPublishStorageManager.save(bean)
    }

    private fun restoreViewData() {
        // Without a stored draft, nothing is restored.
        val bean = mPublishStorageManager.storedBean ?: return
        bean.textContent?.let { binding.emojiEditText.setText(it) }
        // A topic or theme handed in by the route takes precedence over the draft's.
        if (mRecommendEntity == null) mRecommendEntity = bean.shareTopic
        if (mMomentTheme == null) mMomentTheme = bean.momentTheme
        val items = ArrayList<PhotoPickerItem>()
        bean.videoPath?.let { items.add(PhotoPickerItem(it, "video/mp4")) }
        bean.imageLists?.forEach { media -> media.path?.let { items.add(PhotoPickerItem(it, "image/jpeg")) } }
        // Goes through the normal pick path, so a draft video still beats pictures and at most
        // nine pictures come back.
        handlerSelectedPhotoOrVideo(items)
    }

    // ============= publish =============

    private fun visibleScene(): String = when (visibleType) {
        // Maps the visibility choice to the scene string the create calls take. For example,
        // specifyType sends "10", and null sends "0".
        PublicVisibleTypeDialog.friendMemberType -> "5"
        PublicVisibleTypeDialog.strangeMemberType -> "15"
        PublicVisibleTypeDialog.specifyType -> "10"
        else -> "0"
    }

    /**
     * Builds one of three requests: video, pictures, or text only. It marks the screen as loading,
     * and the callbacks then decide how the screen reacts.
     */
    fun upLoadMoment() {
        // A second tap during an upload is ignored.
        if (mIsLoading) return
        val content = binding.emojiEditText.text?.toString()?.trim() ?: ""
        if (content.isEmpty() && mSelectedImages.isEmpty()) {
            ToastUtils.showToast("请输入内容")
            return
        }
        // Set before the request is built, so taps, picks and deletes made meanwhile are ignored.
        mIsLoading = true
        binding.loadingView.show()
        InputMethodUtils.hideKeyboard(binding.emojiEditText)
        val api = ApiClient.getDefaultService(MomentApi::class.java)
        val themeId = mMomentTheme?.id
        // 0 is sent when no topic is set.
        val topicId = mRecommendEntity?.id ?: 0
        val labelIds = binding.inputView.getSubLabelIds()
        val parts = ArrayList<MultipartBody.Part?>()
        val sizes = JsonArray()
        val call = if (mIsVideo) {
            // A null video path turns into an empty file path.
            val file = File(mVideoPath ?: "")
            parts.add(MultipartBody.Part.createFormData("video", MediaFileUtil.sanitizeFileName(file.name),
                RequestBody.create("multipart/form-data".toMediaTypeOrNull(), file)))
            // The video is reported as 1080 by 1080, whatever its real dimensions.
            val size = JsonObject().apply {
                addProperty("width", 1080)
                addProperty("height", 1080)
            }
            api.createVideoMoment(content, attrs, mRecommendMemberIdList, size.toString(), topicId, detail_location, province_name,
                parts, longitude, latitude, visibleScene(), "0", themeId, detail_location, ArrayList<String?>(memberList),
                "upload_video", labelIds)
        } else if (mSelectedImages.isNotEmpty()) {
            mSelectedImages.forEachIndexed { index, path ->
                val file = File(path)
                // inJustDecodeBounds reads only the dimensions without decoding the pixels. On a
                // decode error outWidth is -1, and that value is sent as is.
                val options = android.graphics.BitmapFactory.Options().apply { inJustDecodeBounds = true }
                android.graphics.BitmapFactory.decodeFile(path, options)
                sizes.add(JsonObject().apply {
                    addProperty("width", options.outWidth)
                    addProperty("height", options.outHeight)
                })
                // Parts are named images[image0], images[image1] and so on in list order, so each
                // one lines up with the same index in the sizes array.
                parts.add(MultipartBody.Part.createFormData("images[image$index]", MediaFileUtil.sanitizeFileName(file.name),
                    RequestBody.create("multipart/form-data".toMediaTypeOrNull(), file)))
            }
            api.createImageMoment(content, attrs, mRecommendMemberIdList, sizes.toString(), topicId, detail_location, province_name,
                parts, longitude, latitude, visibleScene(), themeId, detail_location, ArrayList<String?>(memberList),
                "upload_photo", labelIds)
        } else {
            api.createMoment(content, attrs, mRecommendMemberIdList, detail_location, province_name, topicId, longitude, latitude,
                visibleScene(), themeId, detail_location, ArrayList<String?>(memberList), "", labelIds)
        }
        // On an error response MomentSaveCallback hides the spinner and clears mIsLoading so the
        // user can retry.
        call.request {
            onResponse(MomentUploadCallback(this@PublishMomentFragment))
            onError(MomentSaveCallback(this@PublishMomentFragment))
            onFailure(UploadFailureCallback(this@PublishMomentFragment))
        }
    }

    companion object {
        /**
         * The most pictures one moment may carry; the picker, the pick handler and the adapter all
         * use it.
         */
        const val MAX_PICTURES = 9
    }

    object MomentCountIncrementer : Function1<Member, Unit> {
        override fun invoke(member: Member) = incrementMomentCount(member)

        fun incrementMomentCount(member: Member) {
            member.moment_count++
        }
    }

    /**
     * Builds the permission hint dialog. Its title is the message, the positive button starts the
     * permission request, the negative button does nothing, and dismissing it hides the keyboard.
     */
    class LocationHintDialog(private val message: String, private val fragment: PublishMomentFragment) : Function1<DialogController, Unit> {
        override fun invoke(controller: DialogController) {
            controller.setTitle(message)
            controller.positiveButton("去定位", MatchLocationAction(fragment))
            controller.negativeButton("取消", NoOpAction)
            controller.setOnDismissListener(OpenLocationSettingsAction(fragment))
        }

        object NoOpAction : Function0<Unit> {
            override fun invoke() {
                // Cancelling needs no further action
            }
        }

        class MatchLocationAction(private val fragment: PublishMomentFragment) : Function0<Unit> {
            override fun invoke() = fragment.matchingLocationWithGPS()
        }

        /**
         * On dismiss it only hides and clears the keyboard for the fragment's activity, if there
         * is one.
         */
        class OpenLocationSettingsAction(private val fragment: PublishMomentFragment) : Function0<Unit> {
            override fun invoke() {
                fragment.getActivity()?.let { InputMethodUtils.hideKeyboardAndClear(it, null) }
            }
        }
    }

    class PhotoSelectionCallback(private val fragment: PublishMomentFragment) : Function1<List<PhotoPickerItem>?, Unit> {
        override fun invoke(items: List<PhotoPickerItem>?) = fragment.handlerSelectedPhotoOrVideo(items)
    }

    /**
     * Compares the clicked label with the two stored labels. The first saves the draft and the
     * second clears it, and either then leaves the screen; any other string does nothing.
     */
    class StorageChoiceHandler(
        private val storeChoice: Ref.ObjectRef<String>,
        private val fragment: PublishMomentFragment,
        private val storageChoice: Ref.ObjectRef<String>
    ) : Function1<String, Unit> {
        override fun invoke(choice: String) {
            when {
                choice == storeChoice.element -> {
                    fragment.storeViewData()
                    NavManager.popBackStack()
                }
                choice == storageChoice.element -> {
                    fragment.mPublishStorageManager.clear()
                    NavManager.popBackStack()
                }
            }
        }
    }

    /**
     * Sends the fix's coordinates for geocoding. With no fix it sends "0" for both, and a silent
     * fetcher only refreshes the place list.
     */
    class LocationFetcher(private val silent: Boolean, private val fragment: PublishMomentFragment) : Function3<Boolean, Location?, String, Unit> {
        override fun invoke(flag: Boolean, location: Location?, from: String) {
            val params: MutableMap<String, String> = HashMap()
            params["longitude"] = "${location?.longitude ?: 0}"
            params["latitude"] = "${location?.latitude ?: 0}"
            @Suppress("UNCHECKED_CAST")
            (ApiClient.getDefaultService(MomentApi::class.java).getGeoLocation(params) as ApiCall<ResponseBaseBean<ClientLocation>>).request {
                LocationRequestCallback(silent, fragment, location).invoke(this)
            }
        }

        class LocationRequestCallback(
            private val silent: Boolean,
            private val fragment: PublishMomentFragment,
            private val location: Location?
        ) : Function1<CallbackBuilder<ClientLocation>, Unit> {
            /**
             * In non-silent mode, errors and failures report null to doLocationResult, but only
             * while the fragment is attached; that hides the spinner and shows the failure toast.
             */
            override fun invoke(builder: CallbackBuilder<ClientLocation>) {
                builder.onResponse(LocationResponseCallback(silent, fragment, location))
                builder.onError { _, _ -> if (!silent && fragment.isAdded()) fragment.doLocationResult(null) }
                builder.onFailure { _, _ -> if (!silent && fragment.isAdded()) fragment.doLocationResult(null) }
            }

            class LocationResponseCallback(
                private val silent: Boolean,
                private val fragment: PublishMomentFragment,
                private val location: Location?
            ) : Function2<ApiCall<ResponseBaseBean<ClientLocation>>, ClientLocation?, Unit> {
                /**
                 * Builds a LocationModel from the fix and the geocoded names, plus a one-entry
                 * place list that pairs the city with the district.
                 */
                override fun invoke(call: ApiCall<ResponseBaseBean<ClientLocation>>, result: ClientLocation?) {
                    val tripLocation = LocationModel().apply {
                        longitude = location?.longitude ?: 0.0
                        latitude = location?.latitude ?: 0.0
                        city = result?.city
                        province = result?.province
                        district = result?.district
                    }
                    val poi = LocationPoi().apply {
                        poiName = result?.city
                        address = result?.district
                    }
                    tripLocation.longitude = location?.longitude ?: 0.0
                    tripLocation.latitude = location?.latitude ?: 0.0
                    tripLocation.poiList = listOf(poi)
                    // Only a non-silent fetch updates the fields and the label. Both modes go on
                    // to refresh the place list while attached.
                    if (!silent) {
                        AppLogger.get().i(fragment.TAG, "getSingleTimeAddress::LocationUtil :: location = $tripLocation")
                        fragment.doLocationResult(tripLocation)
                    }
                    if (!fragment.isAdded()) return
                    fragment.setRecommendPoiLocations(tripLocation.poiList)
                }
            }
        }
    }

    object OpenAlbumAction : Function0<Unit> {
        override fun invoke() = Globals.showResToast(StyleResourceIds.open_album_toast)
    }

    object OpenCameraAction : Function0<Unit> {
        override fun invoke() = Globals.showResToast(StyleResourceIds.open_camera_toast)
    }

    /**
     * Stores the chosen type and members, then relabels the visibility row: friends, strangers,
     * specified friends, or world for anything else, including null.
     */
    class VisibleTypeSelectedListener(private val fragment: PublishMomentFragment) : PublicVisibleTypeDialog.OnVisibleTypeSelectedListener {
        override fun onSelected(type: Int?, checkedMembers: ArrayList<String>?, members: ArrayList<Member>?, memberId: String?) {
            fragment.visibleType = type
            fragment.memberList?.clear()
            // A null checked list leaves memberList empty.
            checkedMembers?.let { fragment.memberList?.addAll(it) }

            when (fragment.visibleType) {
                PublicVisibleTypeDialog.friendMemberType -> {
                    fragment.binding.layoutVisibleType?.findViewById<TextView>(ResourceIdTable.tv_publish_title)?.text = "密友可见"
                    fragment.binding.layoutVisibleType?.findViewById<ImageView>(ResourceIdTable.iv_publish_visible)?.apply {
                        setImageResource(AppResourceIds.ic_visible_friend)
                    }
                }
                PublicVisibleTypeDialog.strangeMemberType -> {
                    fragment.binding.layoutVisibleType?.findViewById<TextView>(ResourceIdTable.tv_publish_title)?.text = "陌生人可见"
                    fragment.binding.layoutVisibleType?.findViewById<ImageView>(ResourceIdTable.iv_publish_visible)?.apply {
                        setImageResource(AppResourceIds.ic_visible_stranger)
                    }
                }
                PublicVisibleTypeDialog.specifyType -> {
                    // With exactly one chosen friend, the label shows that friend's nickname,
                    // found by member_id in memberAllFriend. If the friend isn't found, for
                    // example before the list has loaded, the label is left as it was.
                    if (fragment.memberList?.size == 1) {
                        fragment.memberAllFriend.forEach { friend ->
                            if (friend.member_id == fragment.memberList[0]) {
                                // For example, a five-character nickname "abcde" shows as "abc..."
                                // before the suffix, while a nickname of three characters or fewer
                                // is shown in full, followed by a space.
                                if ((friend.nickname?.length ?: 0) > 3) {
                                    // Long nicknames are shortened to their first three characters
                                    fragment.binding.layoutVisibleType?.findViewById<TextView>(ResourceIdTable.tv_publish_title)?.apply {
                                        text = "${friend.nickname?.substring(0, 3)}..." + "可见"
                                    }
                                    fragment.binding.layoutVisibleType?.findViewById<ImageView>(ResourceIdTable.iv_publish_visible)?.apply {
                                        setImageResource(AppResourceIds.ic_visible_specified)
                                    }
                                } else {
                                    fragment.binding.layoutVisibleType?.findViewById<TextView>(ResourceIdTable.tv_publish_title)?.apply {
                                        text = "${friend.nickname} 可见"
                                    }
                                    fragment.binding.layoutVisibleType?.findViewById<ImageView>(ResourceIdTable.iv_publish_visible)?.apply {
                                        setImageResource(AppResourceIds.ic_visible_specified)
                                    }
                                }
                                return@forEach
                            }
                        }
                    } else {
                        fragment.binding.layoutVisibleType?.findViewById<TextView>(ResourceIdTable.tv_publish_title)?.text = "指定密友可见"
                        fragment.binding.layoutVisibleType?.findViewById<ImageView>(ResourceIdTable.iv_publish_visible)?.apply {
                            setImageResource(AppResourceIds.ic_visible_specified)
                        }
                    }
                }
                else -> {
                    fragment.binding.layoutVisibleType?.findViewById<TextView>(ResourceIdTable.tv_publish_title)?.text = "世界可见"
                    fragment.binding.layoutVisibleType?.findViewById<ImageView>(ResourceIdTable.iv_publish_visible)?.apply {
                        setImageResource(AppResourceIds.ic_visible_world)
                    }
                }
            }
            // The visibility choice doesn't affect the buttons' rule, but this re-applies their
            // state.
            fragment.notifyPublishButtonState()
        }
    }

    /**
     * Runs on an error response. While the fragment is still valid, it hides the spinner and
     * clears mIsLoading so the user can publish again.
     */
    class MomentSaveCallback(private val fragment: PublishMomentFragment) : Function2<ApiCall<ResponseBaseBean<Moment>>, ApiResult?, Unit> {
        override fun invoke(call: ApiCall<ResponseBaseBean<Moment>>, result: ApiResult?) {
            if (FragmentUtils.isFragmentValid(fragment).not()) return
            fragment.binding.loadingView.hide()
            fragment.mIsLoading = false
        }
    }
}
