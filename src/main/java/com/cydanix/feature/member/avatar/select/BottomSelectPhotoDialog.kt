/*
 * Shows a bottom sheet that lets the user pick an avatar photo from the gallery or take one with a
 * camera, then crops it and reports the cropped file path. Each source first requests its
 * permissions and then calls startActivityForResult with its own request code. onActivityResult
 * sends gallery, beauty-camera and system-camera results to cropPhoto, and sends the crop result
 * to notifyCallback. The camera output path and the crop destination are kept in fields between
 * launch and result, so each launch and its result must happen on the same instance. Denied
 * permissions show a settings hint dialog built by createPermissionDialog, throttled by a shared
 * timestamp.
 */
package com.cydanix.feature.member.avatar.select

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.StrictMode
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.faceunity.fulivedemo.FUBeautyActivity
import com.luck.picture.lib.MediaSelectUtil
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.cydanix.feature.member.avatar.databinding.MineAvatarFragmentUploadAvatarBinding
import com.daltavia.apm.core.tools.monitor.jobs.activity.AsmActivityHelper
import com.daltavia.core.uikit.component.UiKitTextHintDialog
import com.daltavia.core.uikit.containers.BaseBottomDialogFragment
import app.analytics2.AnalyticsTracker as AlbumTracker
import app.log4.Logger2
import com.daltavia.base.common.ui.ActivityUtil
import android.text.TextUtils as StringUtils
import lib.core.feature.kit.event.CallbackEvent
import app.base2.EventBus
import app.coroutine2.Globals.ToastUtils as ToastUtil
import app.permission2.PermissionManager as PermissionRequesterProvider
import router.Router
import java.io.File
import java.io.IOException
import java.util.Locale

class BottomSelectPhotoDialog : BaseBottomDialogFragment() {
   /**
    * The request codes are distinct so onActivityResult can tell the four launched activities
    * apart; they are only compared, never interpreted.
    */
   private val REQUEST_CODE_CAMERA: Int = 19
   private val REQUEST_CODE_CHOOSE_PHOTO: Int = 16
   private val REQUEST_CODE_CROP_PHOTO: Int = 17
   private val REQUEST_CODE_FU_CAMERA: Int = 18
   private val TAG: String = javaClass.simpleName
   /**
    * Backing field for binding. It is non-null only from onCreateView until onDestroyView, and
    * binding throws outside that window.
    */
   private var _binding: MineAvatarFragmentUploadAvatarBinding? = null
   /**
    * Absolute path of the file handed to the system camera; it is set in openSystemCamera and read
    * back when REQUEST_CODE_CAMERA returns.
    */
   private var imagePaths: String? = null
   /**
    * Destination path chosen in cropPhoto. The crop result is reported from this field, not from
    * the returned Intent.
    */
   private var mCroppedPath: String? = null
   /**
    * Time the last permission hint passed the throttle; choosePhoto and showNoPermissionHint share
    * it, so their throttles apply together.
    */
   private var mDialogShowTime: Long = 0L
   /**
    * Listener given to create; it receives (cancelled, path) alongside the CallbackEvent posted in
    * notifyCallback.
    */
   private var mOnPrepared: ((Boolean, String?) -> Unit)? = null

   private val binding: MineAvatarFragmentUploadAvatarBinding
      get() = _binding!!

   private fun choosePhoto() {
      // Gallery selection needs storage permission. On grant, the picker is started from this
      // fragment, so its result comes back to onActivityResult with REQUEST_CODE_CHOOSE_PHOTO.
      PermissionRequesterProvider.get().requestPermission(requireContext(), arrayOf("android.permission.WRITE_EXTERNAL_STORAGE")) {
         onGranted {
            MediaSelectUtil.selectSinglePhoto(this@BottomSelectPhotoDialog, REQUEST_CODE_CHOOSE_PHOTO)
         }
         onDenied {
            val context: Context? = this@BottomSelectPhotoDialog.context
            // The hint is shown only while the fragment has a context and the host activity is
            // alive.
            if (context != null && ActivityUtil.isAlive(this@BottomSelectPhotoDialog.activity)) {
               val currentTimeMillis: Long = System.currentTimeMillis()
               // Throttle the hint dialog to once per 500 ms
               if (currentTimeMillis - mDialogShowTime > 500L) {
                  val dialog: UiKitTextHintDialog? = createPermissionDialog(context, null, null, arrayOf("android.permission.WRITE_EXTERNAL_STORAGE"))
                  if (dialog != null) {
                     dialog.show()
                  }

                  // The timestamp is updated only when the throttle passes, whether or not a
                  // dialog was built. A second denial 300 ms after a shown hint is therefore
                  // skipped, and the window still counts from the first hint.
                  mDialogShowTime = currentTimeMillis
               }
            }
         }
      }
   }

   /**
    * Builds a two-button hint dialog whose positive button sends the user to app settings; it
    * returns null when no permissions are passed. An empty title or content is replaced by default
    * text, and the default content lists only the permissions that are still not granted.
    */
   private fun createPermissionDialog(context: Context, title: String?, content: String?, permissions: Array<String>?): UiKitTextHintDialog? {
      Logger2.d(TAG, "createPermissionDialog :: permissions size = " + permissions?.size)
      if (permissions == null || permissions.isEmpty()) {
         return null
      }

      var settingsClicked = false
      val localClassName: String = if (context is Activity) context.localClassName else ""
      // Keeps the part after the last dot, so ui.MainActivity becomes MainActivity; the result is
      // only logged.
      val eventTitle: String = if (localClassName.contains(".")) localClassName.split(".").last() else localClassName
      Logger2.d(TAG, "createPermissionDialog :: eventTitle = $eventTitle")
      val dialogTitle: String? = if (TextUtils.isEmpty(title)) "权限设置提醒" else title
      val contentText: String?
      if (StringUtils.isEmpty(content)) {
         val deniedPermissions = ArrayList<String>()
         for (permission in permissions) {
            val sdkInt: Int = Build.VERSION.SDK_INT
            Logger2.d(TAG, "createPermissionDialog :: OnShowListener -> onShow :: SDK_INT = $sdkInt")
            // Below API 23 there are no runtime permissions to query, so every passed permission
            // is treated as missing.
            if (sdkInt < 23) {
               deniedPermissions.add(permission)
            } else {
               val checkResult: Int = ContextCompat.checkSelfPermission(context, permission)
               Logger2.d(TAG, "createPermissionDialog :: OnShowListener -> onShow ::\ncheckResult = $checkResult, permission = $permission")
               // 0 is PackageManager.PERMISSION_GRANTED; any other result marks the permission as
               // missing.
               if (checkResult != 0) {
                  deniedPermissions.add(permission)
               }
            }
         }

         // Missing permissions without a configured title are dropped, so names can end up empty.
         val permissionNames: List<String>? = deniedPermissions.mapNotNull { PermissionRequesterProvider.getConfigs()[it]?.title }
         var names = ""
         if (!permissionNames.isNullOrEmpty()) {
            val maxIndex: Int = permissionNames.lastIndex
            for (i in 0 until permissionNames.size) {
               var permissionName: String = permissionNames[i]
               Logger2.d(TAG, "createPermissionDialog :: OnShowListener -> onShow :: maxIndex = $maxIndex, index = $i, permissionName = $permissionName")
               if (i != 0) {
                  // The first name is added as is, middle names get the 、 separator and the last
                  // name gets 和. Titles A, B, C join as A、B和C, and a single title stays A.
                  permissionName = if (i < maxIndex) "、$permissionName" else "和$permissionName"
               }
               names += permissionName
            }
         }
         // The joined names appear twice in the sentence.
         contentText = "当前未开启" + names + "权限：请前往设置应用中开启" + names + "权限"
      } else {
         contentText = content
      }

      val dialog: UiKitTextHintDialog = UiKitTextHintDialog(context)
         .setTitleText(dialogTitle ?: "")
         .setContentText(contentText ?: "")
         .setNegativeText("取消")
         .setPositiveText("前往设置")
         .setOnClickListener(object : UiKitTextHintDialog.OnTextHintClickListener {
            override fun onPositiveClick(customTextHintDialog: UiKitTextHintDialog) {
               settingsClicked = true
               val brand: String = Build.BRAND.lowercase()
               // On vivo devices the app's details page is opened directly with an explicit
               // settings Intent; other brands go through the permission manager.
               if (brand.contains("vivo")) {
                  val intent = Intent()
                  // NEW_TASK lets the Intent start even when context is not an Activity.
                  intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                  intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                  intent.data = Uri.fromParts("package", context.packageName, null)
                  context.startActivity(intent)
               } else {
                  PermissionRequesterProvider.get().openAppSettings(requireContext())
               }
            }

            override fun onNegativeClick(customTextHintDialog: UiKitTextHintDialog) {
            }
         })
      dialog.setOnShowListener { }
      dialog.setOnDismissListener { }
      return dialog
   }

   private fun cropPhoto(path: String) {
      // The destination is stored before the crop starts because onActivityResult reports
      // mCroppedPath for REQUEST_CODE_CROP_PHOTO.
      val croppedPath = MediaSelectUtil.generateCroppedPathForPhoto(requireContext(), path)
      this.mCroppedPath = croppedPath
      // The computed argument is (1600 * 680 / 1040).toInt() = 1046, so 1046:1600 keeps the same
      // ratio as 680:1040.
      MediaSelectUtil.cropPhoto(requireContext(), this, path, croppedPath, this.REQUEST_CODE_CROP_PHOTO, 680.0F, 1040.0F, (1600 * 680.0F / 1040.0F).toInt(), 1600)
   }

   private fun initView() {
      binding.choosePhotoBtn.setOnClickListener(object : View.OnClickListener {
         @SensorsDataInstrumented
         override fun onClick(view: View) {
            // The sensor title comes from the arguments set in create; album clicks are tracked
            // only when it is present and non-empty.
            val arguments: Bundle? = this@BottomSelectPhotoDialog.arguments
            val sensorTitle: String?
            if (arguments != null) {
               sensorTitle = arguments.getString(INTENT_KEY_SENSOR_TITLE)
            } else {
               sensorTitle = null
            }

            if (sensorTitle != null && !StringUtils.isEmpty(sensorTitle)) {
               AlbumTracker.trackAppClick(sensorTitle, "select_album")
            }

            choosePhoto()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
         }
      })
      binding.takePhotoBtn.setOnClickListener(object : View.OnClickListener {
         @SensorsDataInstrumented
         override fun onClick(view: View) {
            takePhoto()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
         }
      })
      // Dismissing through the cancel button does not call notifyCallback itself.
      binding.cancelBtn.setOnClickListener(object : View.OnClickListener {
         @SensorsDataInstrumented
         override fun onClick(view: View) {
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
         }
      })
      // A cancel, such as a back press or an outside touch, is reported as cancelled with no path,
      // provided a dialog already exists when this runs.
      val dialog = getDialog()
      if (dialog != null) {
         dialog.setOnCancelListener {
            notifyCallback(true, null)
         }
      }
   }

   private fun isHuawei10(): Boolean {
      val brand: String = Build.BRAND.lowercase(Locale.ROOT)
      // True only for brands containing huawei or honor on Android 10 (API 29) or later; these
      // devices take the system camera instead of the beauty camera.
      return (brand.contains("huawei") || brand.contains("honor")) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
   }

   private fun isSdcardExist(): Boolean {
      // "mounted" is the value of Environment.MEDIA_MOUNTED; any other state shows a toast and
      // returns false, and openSystemCamera then stops.
      val mounted: Boolean = Environment.getExternalStorageState() == "mounted"
      if (!mounted) {
         ToastUtil.show("请插入手机存储卡再使用本功能")
      }

      return mounted
   }

   private fun notifyCallback(cancelled: Boolean, filePath: String?) {
      // The event bus and the optional listener both receive the same pair; the event is posted
      // even when no listener was given.
      EventBus.post(CallbackEvent(cancelled, filePath))
      val onPrepared = this.mOnPrepared
      if (onPrepared != null) {
         onPrepared.invoke(cancelled, filePath)
      }
   }

   private fun openSystemCamera() {
      Logger2.d(this.TAG, "cameraUpload() ::")
      if (!this.isSdcardExist()) {
         return
      }

      // The front-camera request is written under several extra keys, and a camera app may honor
      // any or none of them.
      val intent = Intent("android.media.action.IMAGE_CAPTURE")
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
         intent.putExtra("android.intent.extras.CAMERA_FACING", 1)
         intent.putExtra("android.intent.extras.LENS_FACING_FRONT", 1)
         intent.putExtra("android.intent.extra.USE_FRONT_CAMERA", true)
      } else {
         intent.putExtra("android.intent.extras.CAMERA_FACING", 1)
      }

      try {
         val dir = File(requireContext().getExternalFilesDir(null), "images")
         if (!dir.exists()) {
            dir.mkdirs()
         }

         Logger2.i(this.TAG, "openSystemCamera :: dir = $dir")
         // createTempFile already creates the file. It is deleted and recreated empty so that the
         // result check can tell from its length whether the camera wrote to it.
         val imageFile: File = File.createTempFile("avatar_" + System.currentTimeMillis(), ".jpg", dir)
         this.imagePaths = imageFile.absolutePath
         if (imageFile.exists()) {
            imageFile.delete()
         }

         imageFile.createNewFile()
         StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder().build())
         val cameraUri: Uri = Uri.fromFile(imageFile)
         Logger2.d(this.TAG, "openSystemCamera :: cameraUri = $cameraUri")
         // "output" is MediaStore.EXTRA_OUTPUT, which tells the camera where to write the
         // full-size image.
         intent.putExtra("output", cameraUri)
         this.startActivityForResult(intent, this.REQUEST_CODE_CAMERA)
         Logger2.d(this.TAG, "openSystemCamera :: imagePaths = " + this.imagePaths)
      } catch (e: IOException) {
         e.printStackTrace()
      } catch (e: ActivityNotFoundException) {
         // If no app handles IMAGE_CAPTURE, the secure capture action is tried with the same
         // extras before giving up with a toast.
         try {
            intent.action = "android.media.action.IMAGE_CAPTURE_SECURE"
            this.startActivityForResult(intent, this.REQUEST_CODE_CAMERA)
         } catch (e2: ActivityNotFoundException) {
            ToastUtil.showError("启动系统摄像头失败")
            e2.printStackTrace()
         } catch (e2: RuntimeException) {
            e2.printStackTrace()
         }
      } catch (e: RuntimeException) {
         e.printStackTrace()
      }
   }

   /**
    * Only create calls this, before the arguments are attached.
    */
   private fun setOnPreparedListener(onPrepared: ((Boolean, String?) -> Unit)? = null) {
      this.mOnPrepared = onPrepared
   }

   private fun showNoPermissionHint(permission: Array<String>) {
      val currentTimeMillis: Long = System.currentTimeMillis()
      // Throttle the hint dialog to once per 500 ms
      if (currentTimeMillis - this.mDialogShowTime > 500L) {
         // Unlike the denial path in choosePhoto, this uses requireActivity, which throws if the
         // fragment is detached.
         val dialog: UiKitTextHintDialog? = this.createPermissionDialog(this.requireActivity(), null, null, permission)
         if (dialog != null) {
            dialog.show()
         }

         this.mDialogShowTime = currentTimeMillis
      }
   }

   private fun startFuBeautyActivity() {
      val intent = Intent(this.context, FUBeautyActivity::class.java)
      // The resulting photo path is read from the "path" extra in onActivityResult.
      intent.putExtra("recordVideo", false)
      this.startActivityForResult(intent, this.REQUEST_CODE_FU_CAMERA)
   }

   private fun takePhoto() {
      // Huawei and Honor devices on Android 10+ use the system camera and also request storage
      // permission; other devices use the beauty camera and, on denial, are told only about the
      // camera permission.
      if (this.isHuawei10()) {
         Logger2.i(this.TAG, "takePhoto :: using system camera on huawei 10+")
         PermissionRequesterProvider.get().requestPermission(this.requireContext(), arrayOf("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE")) {
            onGranted {
               openSystemCamera()
            }
            onDenied {
               showNoPermissionHint(arrayOf("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"))
            }
         }
      } else {
         Logger2.i(this.TAG, "takePhoto :: using FaceUnity beauty camera")
         PermissionRequesterProvider.get().requestPermission(this.requireContext(), arrayOf("android.permission.CAMERA", "android.permission.CAMERA")) {
            onGranted {
               startFuBeautyActivity()
            }
            onDenied {
               showNoPermissionHint(arrayOf("android.permission.CAMERA"))
            }
         }
      }
   }

   /**
    * Routes each successful result by request code. Gallery, beauty-camera and system-camera paths
    * go to cropPhoto, and only a crop result dismisses the dialog and reports the path.
    */
   public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
      super.onActivityResult(requestCode, resultCode, data)
      // Every result but RESULT_OK, including a cancelled picker, crop or
      // camera, is ignored here without invoking the callback.
      if (resultCode == Activity.RESULT_OK) {
         if (requestCode == this.REQUEST_CODE_CHOOSE_PHOTO) {
            val path: String?
            if (data != null) {
               path = MediaSelectUtil.decodeSelectResult(data).firstOrNull()
            } else {
               path = null
            }

            if (path != null) {
               Logger2.d(this.TAG, "onActivityResult :: CHOOSE : path = $path")
               this.cropPhoto(path)
            } else {
               Logger2.e(this.TAG, "onActivityResult :: CHOOSE : error, path is null")
               ToastUtil.show("图片获取失败，请重新选择")
            }
         } else if (requestCode == this.REQUEST_CODE_CROP_PHOTO) {
            Logger2.d(this.TAG, "onActivityResult :: CROP : path = " + this.mCroppedPath)
            // dismissAllowingStateLoss avoids an IllegalStateException if the fragment state was
            // already saved while the crop activity was in front.
            this.dismissAllowingStateLoss()
            this.notifyCallback(false, this.mCroppedPath)
         } else if (requestCode == this.REQUEST_CODE_FU_CAMERA) {
            val path: String?
            if (data != null) {
               path = data.getStringExtra("path")
            } else {
               path = null
            }

            Logger2.d(this.TAG, "onActivityResult :: FU_CAMERA : path = $path")
            if (path != null) {
               this.cropPhoto(path)
            } else {
               Logger2.e(this.TAG, "onActivityResult :: FU_CAMERA : error, path is null")
            }
         } else if (requestCode == this.REQUEST_CODE_CAMERA) {
            Logger2.d(this.TAG, "onActivityResult :: REQUEST_CODE_CAMERA : path = " + this.imagePaths)
            val imagePaths: String? = this.imagePaths
            val imageFile: File? = if (imagePaths != null) File(imagePaths) else null
            // A missing or zero-length file means the camera did not write the image, since
            // openSystemCamera left the file empty.
            if (imagePaths != null && imageFile != null && imageFile.exists() && imageFile.length() > 0L) {
               this.cropPhoto(imagePaths)
            } else {
               ToastUtil.showError("拍照失败")
               Logger2.e(this.TAG, "onActivityResult :: camera : error, file is null")
            }
         }
      }
   }

   public override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
      AsmActivityHelper.recordFragmentInflateStart()
      val dialog = this.getDialog()
      if (dialog != null) {
         // FEATURE_NO_TITLE must be requested before the view is inflated and the
         // content is set.
         dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
      }

      // The binding must exist before initView, which reads its buttons.
      this._binding = MineAvatarFragmentUploadAvatarBinding.inflate(inflater, container, false)
      Router.attach(this)
      this.initView()
      Logger2.i(this.TAG, "onCreateView")
      val root: FrameLayout = binding.root
      val className: String = BottomSelectPhotoDialog::class.java.name
      AsmActivityHelper.recordFragmentInflateEnd(className)
      return root
   }

   public override fun onDestroyView() {
      super.onDestroyView()
      // Cleared so the fragment holds no views after they are destroyed; binding throws from here
      // on.
      this._binding = null
   }

   companion object {
      const val INTENT_KEY_SENSOR_TITLE: String = "sensor_title"

      /**
       * The listener is stored on the instance, and the sensor title goes into the arguments read
       * by the album button.
       */
      fun create(sensorTitle: String?, preparedListener: ((Boolean, String?) -> Unit)?): BottomSelectPhotoDialog {
         val bundle = Bundle()
         bundle.putString(INTENT_KEY_SENSOR_TITLE, sensorTitle)
         val dialog = BottomSelectPhotoDialog()
         dialog.setOnPreparedListener(preparedListener)
         dialog.arguments = bundle
         return dialog
      }

      /**
       * JVM static alias of create for Java callers.
       */
      @JvmStatic
      fun newInstance(sensorTitle: String?, preparedListener: ((Boolean, String?) -> Unit)?): BottomSelectPhotoDialog {
         return create(sensorTitle, preparedListener)
      }
   }
}
