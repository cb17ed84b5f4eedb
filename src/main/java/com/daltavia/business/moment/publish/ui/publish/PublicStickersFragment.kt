/*
 * Lets the user write text over a background card, pick sticker labels, a visibility range and a
 * place, and then posts the card as an image moment. onCreateView inflates the binding once and
 * runs initView and initListener, which load stored preferences, the friend list and the sticker
 * label categories; a later view creation only rebuilds the label tabs and pages. Label pages
 * report picks through LabelAddAction and LabelRemoveAction, which keep mLabelList, the label
 * views in labelsLayout and the publish button in step. Location runs from the permission checks
 * through LocationHelper and LocationRequester to doLocationResult and the place dialog, while
 * UploadAction gates upLoadMoment on mImagePath.
 */
package com.daltavia.business.moment.publish.ui.publish

import android.Manifest
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextUtils
import android.text.TextWatcher
import android.view.ActionMode
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import com.google.android.flexbox.FlexboxLayout
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.cydanix.LocationHelper
import com.cydanix.core.common.data.member.Member
import com.cydanix.feature.config.bean.AppConfiguration
import com.velneto.core.uikit.picker.PhotoPickerItem
import com.velneto.core.uikit.picker.PickerDelegateFragment
import com.daltavia.base.location.model.LocationModel
import com.daltavia.base.location.model.LocationPoi
import com.daltavia.business.moment.publish.bean.StickerLabelBean
import com.daltavia.business.moment.publish.bean.StickerLabelCategoryBean
import com.daltavia.business.moment.publish.bean.StickerLabelDataWrapper
import com.daltavia.business.moment.publish.databinding.FragmentPublicStickerBinding
import com.daltavia.business.moment.publish.ui.publish.adapter.MomentPublicStickerAdapter
import com.daltavia.business.moment.publish.ui.publish.adapter.MomentStickerLabelTabAdapter
import com.daltavia.business.moment.publish.ui.view.PublicVisibleTypeDialog
import com.daltavia.business.moment.publish.util.MediaFileUtil
import com.daltavia.business.moment.publish.util.StickersConfigProvider
import com.daltavia.core.common.adapter.SimplePagerAdapter
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.component.HintDialogFactory
import com.daltavia.core.uikit.containers.BaseFragment
import com.daltavia.feature.moment.common.bean.FriendListBean
import com.daltavia.feature.moment.common.bean.Moment
import app.config6.ConfigManager
import retrofit2.Call as ApiCall
import app.image2.ImageLoader
import app.generated.AppLogger
import app.generated.AppResourceIds
import app.generated.StyleResourceIds
import app.network.ApiClient
import app.permission2.PermissionManager
import app.net.request.request
import app.live.cpgift.NavManager
import app.common.ScreenUtils2
import session.UserSession
import app.state.AppState
import app.storage4.KvStoreManager
import app.coroutine2.Globals.ToastUtils
import app.util.AppInfo
import app.util.InputMethodUtils
import app.util.PermissionChecker
import app.util.dpToPx
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlin.random.Random
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import android.location.Location
import app.moment.api2.MomentApi
import com.cydanix.feature.common.bean.bean.ClientLocation
import app.text.isNullish
import com.daltavia.core.uikit.component.DialogController
import java.util.HashMap

/**
 * 支持贴纸背景选择、标签选择、发布可见范围设置、地点选择等功能。
 */
class PublicStickersFragment : BaseFragment(true) {

   /**
    * Kept across view re-creation: onCreateView reuses it instead of inflating again, so text,
    * labels and background already on the views survive, and the nested handler classes reach the
    * views through it.
    */
   var mBinding: FragmentPublicStickerBinding? = null
   private var mAdapter: MomentPublicStickerAdapter? = null

   /** 主题 ID */
   private var mThemeId: Int = 0
   /**
    * Read once from ScreenUtils2 in initView; showEditImageTextLayout only tests that it is above
    * zero.
    */
   private var screenHeight = 0
   /**
    * Updated by setOnChanged each time the keyboard is reported visible.
    */
   private var softKeyboardHeight = 0
   private var v3Module: AppConfiguration? = null
   /**
    * Last sticker list from the server; getStickerLabelData serves it to the callback at once and
    * replaces it on every success, and its bind_label list is joined into the publish request.
    */
   private var mStickerData: StickerLabelDataWrapper? = null

   /** 可见范围类型 */
   var visibleType: Int? = null
   private var mLocation = ""
   /**
    * province_name, longitude and latitude are filled by doLocationResult and sent unchanged with
    * the moment; the coordinates are the string forms of the reported doubles.
    */
   private var province_name = ""
   private var longitude = ""
   private var latitude = ""
   /**
    * POIs from the latest geo lookup; LocationRequester clears and refills it, and
    * showChoiceLocationDialog marks one entry through its tags before showing it.
    */
   var locationList = ArrayList<LocationPoi>()
   /**
    * True means the user chose no place, so the title keeps its placeholder even after a
    * successful fix; it starts from the "location_city" store key and is overridden by
    * AppState.pendingFlag whenever that is set.
    */
   var isLocationCity = false
   /**
    * Starts true; while it is true, granted permissions alone let initLocation() start a fetch,
    * even when mOnLocationPermissionSetting is false.
    */
   private var mOnLocationIsFirst = true
   /**
    * City from the latest geo lookup; the place dialog shows it and onCurrentLocation copies it
    * into detail_location.
    */
   private var locationCity: String? = ""
   /**
    * Place shown in the title and sent as detail_location; empty or null means no place, and
    * showChoiceLocationDialog compares it with each POI address to mark the current one.
    */
   var detail_location: String? = null
   /**
    * Latest friend list response; locationCity() uses its size to pick a default visibility, and
    * it stays null until initRequest succeeds.
    */
   private var dataFriend: FriendListBean? = null
   /**
    * Path of the saved card image; UploadAction refuses to publish while it is nullish, and
    * upLoadMoment reads the file from it.
    */
   var mImagePath: String? = ""
   private var flag = false
   /**
    * Rebuilt on each upLoadMoment call and holds at most the single image part.
    */
   private val mPostMultiPartList = ArrayList<MultipartBody.Part?>()
   private var attrs: String = ""
   private val mRecommendMemberIdList = ArrayList<String>()

   /** 根据此 List 内密友来确定可以看到自己动态的密友类型 */
   var memberList = ArrayList<String>()
   /**
    * Friends from initRequest, replaced as a whole by each non-empty response; used for the
    * nickname lookup and handed to the visibility dialog.
    */
   private var memberAllFriend = ArrayList<Member>()

   /**
    * Set when the user clears the place with ivSearch; after that doLocationResult keeps the title
    * empty even when a fix arrives.
    */
   private var mIsClosedByUser = false
   /**
    * URL of the current default background; randomChangeBg leaves it out of the next random pick
    * so the background visibly changes.
    */
   private var mCurrentBgUrl: String? = null
   private var list: ArrayList<String>? = null
   private var mCurrentBgLocalPath: String? = null
   /**
    * Selected labels in pick order, compared by label_text; its size drives the publish button,
    * the counts shown on every label page and the selection marks when pages are rebuilt.
    */
   var mLabelList: ArrayList<StickerLabelBean> = arrayListOf()
   /**
    * Read by initLocation(): when true and the permissions are granted, coming back from settings
    * starts a fetch.
    */
   var mOnLocationPermissionSetting: Boolean = false

   val TAG = "PublicStickersFragment"

   /**
    * Passed as one set both to PermissionChecker in initLocation() and to PermissionManager in
    * matchingLocationWithGPS.
    */
   val locationPermissions = arrayOf(
      Manifest.permission.ACCESS_COARSE_LOCATION,
      Manifest.permission.ACCESS_FINE_LOCATION,
      Manifest.permission.ACCESS_WIFI_STATE,
      Manifest.permission.CHANGE_WIFI_STATE,
      Manifest.permission.ACCESS_NETWORK_STATE,
   )

   /**
    * Enables publishing when the trimmed text is non-empty and shrinks the font for long text;
    * notifyPublishState sets the same button and divider from labels, so whichever of the two runs
    * last decides their state.
    */
   private val watcher: TextWatcher = object : TextWatcher {
      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
      override fun afterTextChanged(s: Editable?) {
         // Whitespace does not count: "   " trims to length 0 and disables the button while
         // showing the divider.
         val trimmedLength = s?.trim()?.length ?: 0
         if (trimmedLength > 0) {
            mBinding?.bottomContainer?.isEnabled = true
            mBinding?.divider?.visibility = View.GONE
         } else {
            mBinding?.bottomContainer?.isEnabled = false
            mBinding?.divider?.visibility = View.VISIBLE
         }
         val length = s?.trim()?.length ?: 0
         // Example: 31 trimmed characters switch the text to 24sp, while exactly 30 stays at 28sp.
         if (length > 30) {
            mBinding?.editText?.textSize = 24f
         } else {
            mBinding?.editText?.textSize = 28f
         }
      }
   }

   /**
    * On the first call inflates and wires everything; when the binding already exists only
    * initLabels runs, which rebuilds the tab adapter and page fragments against the new child
    * fragment manager and re-marks labels from mLabelList.
    */
   override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
      if (mBinding == null) {
         mBinding = FragmentPublicStickerBinding.inflate(inflater, container, false)
         initView()
         initListener()
      } else {
         initLabels()
      }
      AppLogger.getLogger().i(TAG, "onCreateView")
      return mBinding?.root
   }

   // ============= 背景操作 =============

   /**
    * 随机更换背景
    */
   private fun randomChangeBg() {
      // Example with stickers_list [a, b, c]: with no current URL the first entry a is shown; with
      // current a the next pick is b or c at random. A list of only the current URL filters to
      // empty, so randomOrNull yields null and the following call starts over from the first
      // entry.
      if (isNullish(mCurrentBgUrl)) {
         mCurrentBgUrl = StickersConfigProvider.createDefaultStickersConfig().stickers_list?.firstOrNull()
         ImageLoader.load(mBinding?.ivDelete, mCurrentBgUrl)
      } else {
         mCurrentBgUrl = StickersConfigProvider.createDefaultStickersConfig().stickers_list
            ?.filter { it != mCurrentBgUrl }
            ?.randomOrNull()
         ImageLoader.load(mBinding?.ivDelete, mCurrentBgUrl)
      }
   }

   /**
    * 从本地相册选择背景
    */
   private fun changeLocalBg() {
      // Opens the picker only while the fragment is attached to an activity; one image at most,
      // auto-compressed, and an empty or null result leaves the background unchanged.
      if (isAdded) {
         if (activity != null) {
            PickerDelegateFragment.Builder()
               .setAutoCompress(true)
               .setMaxSelectCount(1)
               .setListener { result2: List<PhotoPickerItem>? ->
                  if (result2 != null && !result2.isEmpty()) {
                     // A gallery pick is loaded into the same view as the URL backgrounds,
                     // replacing what is shown without clearing mCurrentBgUrl.
                     mCurrentBgLocalPath = result2.firstOrNull()?.filePath
                     if (!isNullish(mCurrentBgLocalPath)) {
                        ImageLoader.load(mBinding?.ivDelete, mCurrentBgLocalPath)
                     }
                  }
               }
               .startPicking(this, 0)
         }
      }
   }

   /**
    * 合成图片
    *
    * @return 合成后的 Bitmap
    */
   fun compositePicture(): Bitmap {
      // Renders cardView as it is drawn at call time, so it must run after layout:
      // Bitmap.createBitmap throws for a zero width or height. RGB_565 keeps no alpha and uses two
      // bytes per pixel.
      val createBitmap = Bitmap.createBitmap(
         mBinding?.cardView?.width ?: 0,
         mBinding?.cardView?.height ?: 0,
         Bitmap.Config.RGB_565
      )
      val canvas = Canvas(createBitmap)
      mBinding?.cardView?.draw(canvas)
      return createBitmap
   }

   /**
    * 保存 Bitmap 到本地
    *
    * @param bitmap   Bitmap
    * @param path     保存路径
    * @param fileName 文件名
    * @return 保存的文件路径，失败返回 null
    */
   fun saveBitmap(bitmap: Bitmap?, path: String?, fileName: String?): String? {
      // Any null bitmap or empty path or file name returns null without touching the disk.
      if (bitmap == null) {
         return null
      } else if (TextUtils.isEmpty(path)) {
         return null
      } else if (TextUtils.isEmpty(fileName)) {
         return null
      } else {
         return try {
            val file2 = File(path)
            // The result of mkdirs is not checked; if the folder is still missing,
            // FileOutputStream throws FileNotFoundException, an IOException, and the method
            // returns null.
            if (!file2.exists()) {
               file2.mkdirs()
            }
            val chatImgFile = File(path, fileName)
            val filePath = chatImgFile.absolutePath
            // The stream is closed on every path; an IOException during compress or flush still
            // closes it and returns null.
            val fos = FileOutputStream(chatImgFile)
            try {
               // JPEG at quality 95; an existing file with the same name is overwritten.
               bitmap.compress(Bitmap.CompressFormat.JPEG, 95, fos);

               fos.flush()
            } finally {
               fos.close()
            }
            // Returns the absolute path, which callers can use as the upload path.
            filePath
         } catch (e: IOException) {
            AppLogger.getLogger().exception(TAG, e, "saveBitmap: ")
            null
         }
      }
   }

   /**
    * 获取图片尺寸信息并构建 JSON 对象
    *
    * @param filePath 文件路径
    * @param jsonObj 目标 JSON 数组
    */
   private fun setImageSizes(filePath: String, jsonObj: JsonArray) {
      val options = BitmapFactory.Options()
      // Only the image header is read, so no pixel memory is allocated. Example: a 1080x1920 file
      // appends {"width":1080,"height":1920} to the array.
      options.inJustDecodeBounds = true
      BitmapFactory.decodeFile(filePath, options)
      val imgSize = JsonObject()
      imgSize.addProperty("width", options.outWidth)
      imgSize.addProperty("height", options.outHeight)
      jsonObj.add(imgSize)
   }

   // ============= 初始化 =============

   private fun initView() {
      // Order matters: preferences and the young-user limit are settled before initMomentVisible
      // draws the visibility, then the place title is reset and the stickers are set up.
      screenHeight = ScreenUtils2.getScreenHeight(context)
      isLocationCity = KvStoreManager.getStore().getBoolean("location_city", false)
      // A value set earlier in this session through AppState.pendingFlag wins over the stored
      // "location_city" value.
      val pendingFlag = AppState.pendingFlag
      if (pendingFlag != null) {
         isLocationCity = pendingFlag
      }
      v3Module = ConfigManager.getModuleConfigPref().get() as AppConfiguration?
      visibleType = KvStoreManager.getStore().getInt("public_visible_type", 0)
      // Young users may keep only the friend or specify type; any other stored value, including 0,
      // is changed to the friend type.
      if (UserSession.getCurrentMember().is_young == true) {
         val youngVisibleType = if (visibleType == PublicVisibleTypeDialog.getFriendMemberType()) {
            visibleType
         } else if (visibleType == PublicVisibleTypeDialog.getSpecifyType()) {
            visibleType
         } else {
            PublicVisibleTypeDialog.getFriendMemberType()
         }
         visibleType = youngVisibleType
      }
      initMomentVisible()
      initLocation("")
      initStickers()
   }

   /**
    * 初始化贴纸背景
    */
   private fun initStickers() {
      // The publish button starts disabled until text is typed or a label is picked.
      mBinding?.recyclerView?.visibility = View.VISIBLE
      mBinding?.cardView?.visibility = View.VISIBLE
      mBinding?.editText?.isLongClickable = false
      mBinding?.bottomContainer?.visibility = View.VISIBLE
      mBinding?.bottomContainer?.isEnabled = false
      mBinding?.divider?.visibility = View.VISIBLE
      // A background is chosen before the labels and friend list are requested, so the card shows
      // something while the network calls run.
      randomChangeBg()
      initLabels()
      initRequest()
   }

   /**
    * 初始化标签
    */
   private fun initLabels() {
      // The callback can run twice, once with the cached data and again after a network success;
      // each run rebuilds the tab adapter and pages, and it returns early when the fragment is no
      // longer attached.
      getStickerLabelData { wrapper ->
         if (!isAdded) {
            return@getStickerLabelData
         } else {
            mBinding?.let {
               // Orientation 0 is LinearLayoutManager.HORIZONTAL, so the category tabs scroll
               // sideways.
               it.typeRecyclerView.layoutManager = LinearLayoutManager(context, 0, false)
               val categoryList = wrapper?.sticker_list
               // Each rebuild selects the first category tab again.
               categoryList?.forEachIndexed { index, category -> category.selected = index == 0 }
               val adapter = context?.let { MomentStickerLabelTabAdapter(it, categoryList) }
               it.typeRecyclerView.adapter = adapter
               adapter?.setOnTabSelectedListener(TabSelectAction(it))
               val fragments = arrayListOf<MomentStickerLabelsFragment>()
               // Selection is matched by label_text: if mLabelList holds "a" and "b", every label
               // with either text on any page is marked selected, so rebuilt pages show earlier
               // picks.
               val selectSet2 = mLabelList.map { it.label_text }.toSet()
               // One page fragment per category in the same order as the tabs, so tab index and
               // page index match.
               categoryList?.forEach { category ->
                  category.item_list?.forEach { label -> label.selected = selectSet2.contains(label.label_text) }
                  fragments.add(
                     MomentStickerLabelsFragment.createFragment(
                        category.item_list,
                        LabelAddAction(this, fragments),
                        LabelRemoveAction(this, fragments)
                     )
                  )
               }
               it.viewPager.adapter = SimplePagerAdapter(childFragmentManager, fragments)
               // Clearing first keeps rebuilds from stacking page listeners.
               it.viewPager.clearOnPageChangeListeners()
               it.viewPager.addOnPageChangeListener(LabelPageChangeListener(this, categoryList))
            }
         }
      }
   }

   /**
    * 通知选中数量变化
    */
   fun notifySelectedCount(list: List<MomentStickerLabelsFragment>) {
      // Sends the total across all categories to every page, e.g. picks from two categories make
      // every page show 2.
      val selectedCount = mLabelList.size
      list.forEach { it.notifySelectedCount(selectedCount) }
   }

   /**
    * 通知发布状态变化
    */
   fun notifyPublishState() {
      // Looks only at labels and ignores the typed text; it runs after each label change and on
      // resume.
      if (mLabelList.size > 0) {
         mBinding?.bottomContainer?.isEnabled = true
         mBinding?.divider?.visibility = View.GONE
      } else {
         mBinding?.bottomContainer?.isEnabled = false
         mBinding?.divider?.visibility = View.VISIBLE
      }
   }

   private fun initListener() {
      // The release listener's double-click guard keeps one tap from sending two publish requests.
      mBinding?.bottomContainer?.setOnClickListener(PublicStickersReleaseListener(this))
      // Tapping the title starts the place flow handled by PublicStickersLocationListener.
      mBinding?.titleText?.setOnClickListener(PublicStickersLocationListener(this))
      // ivSearch clears the chosen place and records the choice in AppState.pendingFlag, so later
      // location results and locationCity() keep the title empty.
      mBinding?.ivSearch?.setOnClickListener {
         mIsClosedByUser = true
         isLocationCity = true
         AppState.pendingFlag = true
         detail_location = ""
         mLocation = ""
         initLocation("")
      }
      // Tapping emptyLayout picks a new background and reloads the labels.
      mBinding?.emptyLayout?.setOnClickListener {
         randomChangeBg()
         initLabels()
      }
      mBinding?.loadingLayout?.setOnClickListener {
         // The dialog gets the current type and both member lists; VisibleTypeSelectedListener
         // applies what the user picks.
         PublicVisibleTypeDialog(
            VisibleTypeSelectedListener(this), visibleType, memberList, memberAllFriend
         ).show(childFragmentManager, "PublicVisibleTypeDialog")
      }

      mBinding?.stickerContainer?.setOnClickListener {
         // Tapping stickerContainer closes the keyboard and clears focus from the text.
         InputMethodUtils.hideKeyboardAndClearFocus(requireActivity(), mBinding?.editText)
      }

      // customInsertionActionModeCallback exists only from API 23; older devices keep the default
      // insertion menu.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
         mBinding?.editText?.customInsertionActionModeCallback =
            object : ActionMode.Callback {
               override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
                  return true
               }

               override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
                  return true
               }

               override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
                  return true
               }

               override fun onDestroyActionMode(mode: ActionMode?) {
               }
            }
      }

      // Added after initStickers set the initial button state, so that state is not touched until
      // the first edit.
      mBinding?.editText?.addTextChangedListener(watcher)
      // Closing pops the back stack without saving the text, labels or background.
      mBinding?.ivClose?.setOnClickListener { NavManager.popBackStack() }
      mBinding?.ivClear?.setOnClickListener(object : View.OnClickListener {
         override fun onClick(v: View?) {
            // 仅消费点击事件
         }
      })
      // stateLayoutList picks a random default background; NoDoubleClickListener ignores rapid
      // repeat taps.
      mBinding?.stateLayoutList?.setOnClickListener(object : NoDoubleClickListener() {
         override fun onNoDoubleClick(view: View) {
            randomChangeBg()
         }
      })
      // stateLayout opens the gallery picker for a local background.
      mBinding?.stateLayout?.setOnClickListener(object : NoDoubleClickListener() {
         override fun onNoDoubleClick(view: View) {
            changeLocalBg()
         }
      })
   }

   /**
    * 获取单次定位地址
    */
   fun getSingleTimeAddress(isRefresh: Boolean = false, hasStrangerVisible: Boolean = false) {
      AppLogger.getLogger().i(TAG, "getSingleTimeAddress ::")
      // When flag is already true this assigns true again, so flag is not changed here;
      // isRefresh is unused, and hasStrangerVisible opens the place choice once the place is known.
      if (flag) {
         flag = true
      }
      // Returns without a request when detached; LocationRequester with singleTime false sends its
      // result through doLocationResult.
      val mContext = context ?: return
      LocationHelper.requestLocation(mContext, LocationRequester(false, this, hasStrangerVisible))
   }

   /**
    * Ignored unless the fragment is resumed; stickerContainer is shown while the keyboard is up
    * and hidden when it closes.
    */
   fun setOnChanged(isKeyboardVisible: Boolean, keyboardHeight: Int, screenHeight: Int) {
      if (!isResumed) {
         return
      }
      if (isKeyboardVisible) {
         softKeyboardHeight = keyboardHeight
         showEditImageTextLayout()
      } else {
         mBinding?.stickerContainer?.visibility = View.GONE
      }
   }

   private fun showEditImageTextLayout() {
      // Shown every time the keyboard opens; the layout params are read but not changed.
      mBinding?.stickerContainer?.visibility = View.VISIBLE
      if (softKeyboardHeight > 0 && screenHeight > 0) {
         val layoutParams = mBinding?.stickerContainer?.layoutParams
         val isLayoutParams = layoutParams is ViewGroup.LayoutParams
      }
   }

   override fun onStop() {
      super.onStop()
      // Once set here, flag stays true for the rest of the fragment's life.
      flag = true
   }

   // ============= 位置相关 =============

   /**
    * 处理定位结果
    */
   fun doLocationResult(locationModel: LocationModel?) {
      AppLogger.getLogger().i(
         TAG,
         "doLocationResult :: address = ${locationModel?.province}, ${locationModel?.city}, ${locationModel?.district}"
      )
      // Rejects bad fixes: a null model makes the let yield null, whose string "null" contains
      // letters, as do "NaN" and "Infinity"; a longitude of exactly 0.0 with an empty province is
      // rejected too. Both cases show LocationFailToast and change nothing.
      if (locationModel?.let { it.longitude }.toString().contains("[a-zA-Z]+".toRegex())
         || (locationModel != null && locationModel.longitude == 0.0 && isNullish(locationModel.province))
      ) {
         LocationFailToast.invoke()
      } else {
         // Coordinates and province are stored even when the title then stays empty, so they are
         // still sent with the moment.
         locationCity = locationModel?.city
         province_name = locationModel?.province ?: ""
         detail_location = locationModel?.city
         longitude = locationModel?.longitude.toString()
         latitude = locationModel?.latitude.toString()

         // A place cleared by the user or a choice of no place keeps the title at its placeholder;
         // otherwise the city is shown.
         if (mIsClosedByUser || isLocationCity) {
            detail_location = ""
            mLocation = ""
            initLocation("")
         } else {
            initLocation(locationModel?.city)
         }
      }
   }

   /**
    * 匹配 GPS 位置
    */
   fun matchingLocationWithGPS() {
      if (!AppInfo.isContextValid(context)) {
         return
      }

      // Denial goes to LocationPermissionDialogHandler and a grant to
      // LocationPermissionGrantedHandler; nothing runs without a valid context.
      PermissionManager.getInstance().requestPermission(requireContext(), locationPermissions) {
         onDenied(LocationPermissionDialogHandler(this@PublicStickersFragment, this))
         onGranted(LocationPermissionGrantedHandler(this@PublicStickersFragment))
      }
   }

   /**
    * 显示权限设置 Dialog
    */
   fun showLocationPermissionsDialog() {
      // The dialog's positive button calls matchingLocationWithGPS, which asks for the permissions
      // again.
      val message = getString(StyleResourceIds.moment_location_permission_hint)
      NavManager.showDialog(
         HintDialogFactory.hintDialog(action = {
            LocationHintDialog(message, this@PublicStickersFragment).invoke(this)
         })
      )
   }

   /**
    * 初始化位置
    */
   fun initLocation() {
      // This overload decides whether to fetch a location; the private String overload only sets
      // the title text.
      if (!AppInfo.isContextValid(context)) {
         return
      }
      val hasLocationPermissions = PermissionChecker.checkPermissions(requireContext(), locationPermissions)
      //1、设置后返回权限是打开的 2、第一次默认一次。
      AppLogger.getLogger().i(
         TAG,
         "onResume :: mOnLocationPermissionSetting = $mOnLocationPermissionSetting, hasLocationPermissions = $hasLocationPermissions"
      )
      // && binds tighter than ||, so this reads (setting && permissions) || (first &&
      // permissions): without the permissions nothing happens.
      if (mOnLocationPermissionSetting && hasLocationPermissions || mOnLocationIsFirst && hasLocationPermissions) {
         // Fetches when no place is set; otherwise the stored place is shown again unless the user
         // chose no place.
         if (TextUtils.isEmpty(detail_location)) {
            getSingleTimeAddress()
         } else if (!isLocationCity) {
            initLocation(detail_location)
         }
      }
   }

   /**
    * 初始化可见范围
    */
   fun initMomentVisible() {
      // A visibleType that matches none of the four types, such as null, leaves the icon and text
      // as they were.
      when (visibleType) {
         PublicVisibleTypeDialog.getAllMemberType() -> {
            mBinding?.ivCover?.setImageResource(AppResourceIds.moment_ic_visible_all)
            mBinding?.countText?.text = Html.fromHtml("<font color=\"#303030\">世界可见</font>")
         }
         PublicVisibleTypeDialog.getFriendMemberType() -> {
            mBinding?.ivCover?.setImageResource(AppResourceIds.moment_ic_visible_friend)
            mBinding?.countText?.text = Html.fromHtml("<font color=\"#303030\">密友可见</font>")
         }
         PublicVisibleTypeDialog.getStrangeMemberType() -> {
            mBinding?.ivCover?.setImageResource(AppResourceIds.moment_ic_visible_stranger)
            mBinding?.countText?.text = Html.fromHtml("<font color=\"#303030\">陌生人可见</font>")
         }
         PublicVisibleTypeDialog.getSpecifyType() -> {
            mBinding?.ivCover?.setImageResource(AppResourceIds.moment_ic_visible_specify)
            // With exactly one specified id the nickname of the matching friend is shown; if that
            // friend is not in memberAllFriend the text stays as it was. Zero or several ids show
            // the generic text.
            if (memberList.size == 1) {
               for (i in memberAllFriend) {
                  if (i.member_id == memberList[0]) {
                     // For nicknames longer than 3 characters only the first three characters are
                     // kept; for example "abcdef" shows "abc...".
                     if ((i.nickname?.length ?: 0) > 3) {
                        mBinding?.countText?.text = Html.fromHtml("<font color=\"#303030\">${i.nickname?.substring(0, 3)}</font>...可见")
                     } else {
                        mBinding?.countText?.text = Html.fromHtml("<font color=\"#303030\">${i.nickname} </font>可见")
                     }
                  }
               }
            } else {
               mBinding?.countText?.text = Html.fromHtml("<font color=\"#303030\">指定密友可见</font>")
            }
         }
      }
   }

   /**
    * 获取密友列表并更新可见范围
    */
   fun initRequest() {
      // Only a success is handled; onResponse fills dataFriend and memberAllFriend and may change
      // the default visibility.
      ApiClient.getDefaultService(MomentApi::class.java).getFriendListCall().request(false) {
            onResponse { _, dataFriendListBean: FriendListBean? ->
               dataFriend = dataFriendListBean
               // A null response or a null list counts as zero friends.
               val size = dataFriendListBean?.list?.size ?: 0
               if (size > 0) {
                  val allMemberList = dataFriendListBean?.list
                  if (allMemberList != null) {
                     memberAllFriend.clear()
                     memberAllFriend.addAll(allMemberList)
                  }
                  // Only an unset (0) or stranger preference is replaced: friends when the user
                  // has friends, otherwise everyone unless the user is young. Explicit choices stay. Errors and failures
                  // change nothing.
                  if (KvStoreManager.getStore()
                        .getInt("public_visible_type", 0) == 0 || KvStoreManager.getStore()
                        .getInt("public_visible_type", 0) == PublicVisibleTypeDialog.getStrangeMemberType()
                  ) {
                     visibleType = PublicVisibleTypeDialog.getFriendMemberType()
                     initMomentVisible()
                  }
               } else {
                  // Without friends, only non-young users with an unset or stranger preference are
                  // moved to the all-member type; young users keep what initView chose.
                  if (UserSession.getCurrentMember().is_young != true && (KvStoreManager.getStore()
                        .getInt("public_visible_type", 0) == 0 || KvStoreManager.getStore()
                        .getInt("public_visible_type", 0) == PublicVisibleTypeDialog.getStrangeMemberType())
                  ) {
                     visibleType = PublicVisibleTypeDialog.getAllMemberType()
                     initMomentVisible()
                  }
               }
            }
      }
   }

   /**
    * 刷新定位城市和可见范围
    */
   fun locationCity() {
      // Re-reads the stored place and visibility preferences, with AppState.pendingFlag again
      // taking precedence, then refreshes the title and default visibility.
      isLocationCity = KvStoreManager.getStore().getBoolean("location_city", false)
      visibleType = KvStoreManager.getStore().getInt("public_visible_type", 0)
      val pendingFlag = AppState.pendingFlag
      if (pendingFlag != null) {
         isLocationCity = pendingFlag
      }
      if (isLocationCity) {
         initLocation("")
      } else {
         initLocation()
      }
      // Uses the cached dataFriend; before initRequest has succeeded it is null, the size counts
      // as 0, and an unset preference becomes the all-member type. Unlike initRequest, a stored
      // stranger preference is not replaced here.
      if ((dataFriend?.list?.size ?: 0) > 0) {
         if (KvStoreManager.getStore().getInt("public_visible_type", 0) == 0) {
            visibleType = PublicVisibleTypeDialog.getFriendMemberType()
            initMomentVisible()
         }
      } else {
         if (KvStoreManager.getStore().getInt("public_visible_type", 0) == 0) {
            visibleType = PublicVisibleTypeDialog.getAllMemberType()
            initMomentVisible()
         }
      }
      // Redraws the visibility even when no default was applied, so a stored type read above is
      // shown.
      initMomentVisible()
   }

   // ============= 其他 =============

   /**
    * 检查是否可以显示系统权限对话框
    *
    * @param activityOrFragment Activity 或 Fragment
    * @param permissions 权限数组
    * @param isShowed 是否已显示
    * @return 是否可以显示
    */
   fun canShowSystemPermissionsDialog(
      activityOrFragment: Any?,
      permissions: Array<out String>?,
      isShowed: Boolean
   ): Boolean {
      // Returns true when the system dialog was never shown; after that, true only if some
      // permission still warrants a rationale. Null or empty permissions, or an argument that is
      // neither a Fragment nor an Activity or has no activity, give false.
      AppLogger.getLogger().i(TAG, "canShowSystemPermissionsDialog :: showedSystemDialog = $isShowed")
      if (permissions.isNullOrEmpty()) {
         return false
      }
      if (!isShowed) {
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
      // forEach is inline, so the return inside it leaves this method at the first permission that
      // warrants a rationale.
      permissions.forEach { permission ->
         AppLogger.getLogger().i(TAG, "canShowSystemPermissionsDialog :: permission = $permission")
         val rationale = ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
         AppLogger.getLogger().i(TAG, "canShowSystemPermissionsDialog :: rationale = $rationale")
         if (rationale) {
            return true
         }
      }
      return false
   }

   /**
    * 展示选择地点的弹窗
    */
   fun showChoiceLocationDialog() {
      // Tags mark the current choice: "1" for the entry whose address equals detail_location and
      // "0" for all others; an empty detail_location marks none.
      val n = locationList.size
      for (i in 0 until n) {
         locationList[i].tags = "0"
         if (!TextUtils.isEmpty(detail_location) && detail_location == (locationList[i].address)) {
            locationList[i].tags = "1"
         }
      }

      val selectLocationFragment = SelectLocationFragment()
      selectLocationFragment.setDataAndListener(
         locationCity,
         locationList,
         object : SelectLocationFragment.LocationSelectListener {
            // Choosing no place clears the title and sets AppState.pendingFlag so later location
            // results do not fill it again.
            override fun onNoLocation() {
               detail_location = ""
               mLocation = ""
               initLocation(detail_location)
               isLocationCity = true
               AppState.pendingFlag = true
            }

            // A picked POI shows its address, and later location refreshes may update it again
            // because isLocationCity becomes false.
            override fun onLocationPicked(locationPoi: LocationPoi) {
               detail_location = locationPoi.address ?: ""
               initLocation(locationPoi.address)
               isLocationCity = false
               AppState.pendingFlag = false
            }

            override fun onCancel() {
            }

            // Restores the city from the latest geo lookup as the place.
            override fun onCurrentLocation() {
               detail_location = locationCity
               initLocation(locationCity)
               isLocationCity = false
               AppState.pendingFlag = false
            }
         },
         mBinding?.titleText?.text.toString()
      )
      // The dialog is shown only while the fragment is attached, since childFragmentManager needs
      // a host.
      if (isAdded) {
         selectLocationFragment.show(childFragmentManager, SelectLocationFragment::class.java.simpleName)
      }
   }

   /**
    * 初始化位置文本
    */
   private fun initLocation(text: String?) {
      // A nullish text shows the placeholder "地点" and hides ivSearch, whose tap clears the place;
      // any other text shows ivSearch.
      if (isNullish(text)) {
         mBinding?.titleText?.text = "地点"
         mBinding?.ivSearch?.visibility = View.GONE
      } else {
         mBinding?.titleText?.text = text
         mBinding?.ivSearch?.visibility = View.VISIBLE
      }
   }

   /**
    * 上传动态
    */
   fun upLoadMoment() {
      // Builds the image part and size JSON, closes the keyboard, maps visibleType to a scene
      // value and sends everything in one request; success, error and failure go to the three
      // Publish handlers.
      AppLogger.getLogger().i(TAG, "upLoadMoment :: themeId = 0")
      mPostMultiPartList.clear()
      val jsonArray = JsonArray()
      // mImagePath is the card saved by the release listener; without it the file does not exist,
      // no image part is sent, and the size entry holds -1 values.
      val file = File(mImagePath ?: "")
      setImageSizes(mImagePath ?: "", jsonArray)
      AppLogger.getLogger().d("图片路径", mImagePath)

      if (file.exists()) {
         // RequestBody.create streams the file itself, so the file must still exist when the
         // request is sent.
         val fileBody = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), file)
         // The sanitized file name goes under the form field "images[image0]".
         val fileName = MediaFileUtil.sanitizeFileName(file.name)
         AppLogger.getLogger().i(TAG, "upLoadMoment :: fileName = $fileName")
         val part = MultipartBody.Part.createFormData(
            "images[image0]",
            fileName,
            fileBody,
         )
         mPostMultiPartList.add(part)
      }
      InputMethodUtils.hideKeyboardAndClear(requireActivity(), null)
      val friendType = PublicVisibleTypeDialog.getFriendMemberType()
      val strangeType = PublicVisibleTypeDialog.getStrangeMemberType()
      val specifyType = PublicVisibleTypeDialog.getSpecifyType()

      // Friend maps to "5", stranger to "15", specify to "10"; the all-member type and any other
      // value, including null, map to "0".
      val mSenceType = when (visibleType) {
         friendType -> {
            "5"
         }

         strangeType -> {
            "15"
         }

         specifyType -> {
            "10"
         }

         else -> {
            "0"
         }
      }
      ApiClient.getDefaultService(MomentApi::class.java).createImageMomentWithCategory(
         "",
         attrs,
         mRecommendMemberIdList,
         jsonArray.toString(),
         mThemeId,
         mLocation,
         province_name,
         mPostMultiPartList,
         longitude,
         latitude,
         mSenceType,
         "0",
         detail_location,
         "2",
         ArrayList<String?>(memberList),
         mStickerData?.bind_label?.joinToString("_") ?: ""
      ).request {
         onResponse(PublishSuccessHandler(this@PublicStickersFragment))
         onError(PublishResponseHandler(this@PublicStickersFragment))
         onFailure(PublishFailureHandler(this@PublicStickersFragment))
      }
   }

   /**
    * Delivers cached data at once when present, then always requests fresh data, so callers must
    * cope with two callbacks.
    */
   private fun getStickerLabelData(callback: (StickerLabelDataWrapper?) -> Unit) {
      mStickerData?.let {
         callback.invoke(it)
      }
      @Suppress("UNCHECKED_CAST")
      (ApiClient.getDefaultService(MomentApi::class.java).getStickerList() as ApiCall<ResponseBaseBean<StickerLabelDataWrapper>>)
         .request(false) {
            onResponse { _, data: StickerLabelDataWrapper? ->
                mStickerData = data
                callback(data)
            }
            // Errors and failures pass null only when nothing is cached, which leaves the tabs
            // and pages empty.
            onError { _, _ ->
                if (mStickerData == null) callback(null)
            }
            onFailure { _, _ ->
                if (mStickerData == null) callback(null)
            }
         }
   }

   /**
    * 添加标签
    */
   fun addLabel(content: String?) {
      // The view's tag is the label text so removeLabel can find it later; the random 14 or 20 sp
      // size gives the labels uneven sizes.
      val textView = TextView(context)
      textView.text = "#$content"
      textView.setTextColor(Color.parseColor("#303030"))
      textView.typeface = Typeface.DEFAULT_BOLD
      textView.gravity = Gravity.CENTER
      textView.tag = content
      textView.textSize = if (Random.nextBoolean()) 14f else 20f
      // Each label is 40dp tall with a 16dp end margin, and FlexboxLayout wraps the labels onto
      // new lines.
      val layoutParams = FlexboxLayout.LayoutParams(
         ViewGroup.LayoutParams.WRAP_CONTENT,
         dpToPx(40)
      )
      layoutParams.marginEnd = dpToPx(16)

      mBinding?.labelsLayout?.addView(textView, layoutParams)
   }

   /**
    * 移除标签
    */
   fun removeLabel(content: String?) {
      // findViewWithTag compares with equals, so only the first view with that text is removed.
      val viewByTag = mBinding?.labelsLayout?.findViewWithTag<TextView>(content)
      if (viewByTag != null) {
         mBinding?.labelsLayout?.removeView(viewByTag)
      }
   }

   override fun onPause() {
      super.onPause()
      // Closes the keyboard whenever the screen is paused.
      InputMethodUtils.hideKeyboardAndClearFocus(requireActivity(), mBinding?.editText)
   }

   override fun onResume() {
      super.onResume()
      // With no labels the publish state is left as the text watcher set it; with labels the label
      // count decides.
      setLightStatus(false)
      if (mLabelList.isNotEmpty()) {
         notifyPublishState()
      }
   }


    /**
     * Used only to join POI names for logging; a null name becomes an empty string.
     */
    class PoiNameExtractor : Function1<LocationPoi, CharSequence> {

        override fun invoke(poi: LocationPoi): CharSequence { return poi.poiName ?: ""}
    }

    /**
     * Keeps the tab highlight in step with the page. When the selected tab is off screen it
     * scrolls to whichever end is nearer: with 10 categories and tabs 0 to 3 visible, page 7 is
     * above 10 / 2 = 5 and scrolls to tab 9, while page 5 scrolls to tab 0.
     */
    class LabelPageChangeListener(private val fragment: PublicStickersFragment, private val labels: List<StickerLabelCategoryBean>?) : ViewPager.OnPageChangeListener {

        override fun onPageScrollStateChanged(state: Int) {}

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

        override fun onPageSelected(position: Int) {
            val adapter = fragment.mBinding?.typeRecyclerView?.getAdapter() as? MomentStickerLabelTabAdapter
            adapter?.selectTab(position)
            val linearLayoutManager = fragment.mBinding?.typeRecyclerView?.getLayoutManager() as? LinearLayoutManager
            if (linearLayoutManager != null) {
                val start = linearLayoutManager.findFirstVisibleItemPosition()
                val end = linearLayoutManager.findLastVisibleItemPosition()
                val end2 = position < start || position > end
                // Selected tab is off screen: jump to whichever end of the tab list is nearer
                if (end2) {
                    if (position <= (labels?.size ?: 0) / 2) {
                        fragment.mBinding?.typeRecyclerView?.scrollToPosition(0)
                    } else {
                        fragment.mBinding?.typeRecyclerView?.scrollToPosition((labels?.size ?: 0)-  1)
                    }
                }
            }
        }
    }

    /**
     * A tab tap only moves the pager; LabelPageChangeListener then highlights the tab.
     */
    class TabSelectAction(private val binding: FragmentPublicStickerBinding) : Function2<Int, StickerLabelCategoryBean, Unit> {

        override fun invoke(pos: Int, tabItem: StickerLabelCategoryBean) {
            binding.viewPager.setCurrentItem(pos)
        }
    }

    /**
     * Order: record the label, draw it on the card, update the counts on every page, then the
     * publish button. The same text added twice is stored and drawn twice.
     */
    class LabelAddAction(private val fragment: PublicStickersFragment, private val labelFragments: List<MomentStickerLabelsFragment>) : Function1<StickerLabelBean, Unit> {

        override fun invoke(stickerLabelBean: StickerLabelBean) {
            fragment.mLabelList.add(stickerLabelBean)
            fragment.addLabel(stickerLabelBean.label_text)
            fragment.notifySelectedCount(labelFragments)
            fragment.notifyPublishState()
        }
    }

    /**
     * Removes the first stored label with the same text and the first matching view, then
     * refreshes the counts and the button.
     */
    class LabelRemoveAction(private val fragment: PublicStickersFragment, private val labelFragments: List<MomentStickerLabelsFragment>) : Function1<StickerLabelBean, Unit> {

        override fun invoke(stickerLabelBean: StickerLabelBean) {
            fragment.mLabelList.firstOrNull({ it.label_text == stickerLabelBean.label_text })?.let { fragment.mLabelList.remove(it) }
            fragment.removeLabel(stickerLabelBean.label_text)
            fragment.notifySelectedCount(labelFragments)
            fragment.notifyPublishState()
        }
    }

    /**
     * A nullish mImagePath hides the loading view and shows a save-failed toast instead of
     * publishing.
     */
    class UploadAction(private val fragment: PublicStickersFragment) : Function0<Unit> {

        override fun invoke() {
            if (isNullish(fragment.mImagePath) == true) {
                fragment.mBinding?.loadingView?.hide()
                ToastUtils.showToast("保存图片失败,请重试")
            } else {
                fragment.upLoadMoment()
            }
        }
    }

    /**
     * The positive button asks for the location permissions again, the negative one only closes,
     * and any dismissal also closes the keyboard.
     */
    class LocationHintDialog(private val hint: String, private val fragment: PublicStickersFragment) : Function1<DialogController, Unit> {

        override fun invoke(dialogController: DialogController) {
            dialogController.setTitle(hint)
            dialogController.positiveButton("去定位", {
                fragment.matchingLocationWithGPS()
            })
            dialogController.negativeButton("取消", {

            })
            dialogController.setOnDismissListener {
                InputMethodUtils.hideKeyboardAndClear(fragment.requireActivity(), null)
            }
        }
    }

    /**
     * Turns a device fix into a server geo lookup. With singleTime false the result goes through
     * doLocationResult; the single POI built from the city and district replaces locationList, and
     * showDialog opens the place picker afterwards.
     */
    class LocationRequester(private val singleTime: Boolean, private val fragment: PublicStickersFragment, private val showDialog: Boolean) : Function3<Boolean, Location?, String, Unit> {

        override fun invoke(accurate: Boolean, location: Location?, from: String) {
            val hashMap: MutableMap<String, String> = HashMap()
            // A null location sends "0" for both, since the fallback is the Int 0; a real fix
            // sends the double's text, e.g. "116.4".
            hashMap.put("longitude", (location?.longitude ?: 0).toString())
            hashMap.put("latitude", (location?.latitude ?: 0).toString())
            (ApiClient.getDefaultService(MomentApi::class.java).getGeoLocation(hashMap) as ApiCall<ResponseBaseBean<ClientLocation>>).request {
                // Only a success is handled; errors and failures leave the place, the title and
                // locationList unchanged.
                onResponse { call, response ->
                    val locationModel = LocationModel()
                    // A null fix gives 0.0 coordinates, which doLocationResult rejects when the
                    // province is also empty.
                    locationModel.longitude = location?.longitude ?: 0.0
                    locationModel.latitude = location?.latitude ?: 0.0
                    locationModel.city = response?.city
                    locationModel.province = response?.province
                    locationModel.district = response?.district

                    // The one POI uses the city as its name and the district as its address, so
                    // picking it makes the district the place text.
                    val addressViewBean = LocationPoi()
                    addressViewBean.poiName = response?.city
                    addressViewBean.address = response?.district

                    locationModel.longitude = location?.longitude ?: 0.0
                    locationModel.latitude = location?.latitude ?: 0.0
                    locationModel.poiList = listOf(addressViewBean)

                    if (!singleTime) {
                        AppLogger.getLogger().i(fragment.TAG, "getSingleTimeAddress::LocationUtil :: location = $locationModel")
                        fragment.doLocationResult(locationModel)
                    }
                    AppLogger.getLogger().i(fragment.TAG, "getSingleTimeAddress :: poi list = ${locationModel.poiList?.joinToString(transform = PoiNameExtractor())}")
                    fragment.locationList.clear()
                    locationModel.poiList?.let { fragment.locationList.addAll(it) }
                    // Runs after locationList is refilled so the dialog lists the new POI.
                    if (showDialog) {
                        fragment.showChoiceLocationDialog()
                    }

                }
            }
        }
    }
}
