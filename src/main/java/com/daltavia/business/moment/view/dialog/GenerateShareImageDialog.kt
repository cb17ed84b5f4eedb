/*
 * Shows a dialog that renders one of four moment-share card layouts from a MomentShowEventBean,
 * then lets the user either save a snapshot of the card or publish it as a new moment. The caller
 * passes data with bindData before the view is created, and onCreateView then fills the chosen
 * layout once and reports the exposure. Both buttons capture the contentLayout view to a PNG under
 * the app's files directory. Saving uploads the file and closes the dialog. Sharing sends the
 * image with its dimensions and labels to createMoments, then on success switches tab and
 * refreshes the moment list via EventBus.
 */
package com.daltavia.business.moment.view.dialog

import app.services.ServiceLocator
import gift.plugin.EventTracker
import app.moment.tracking.MomentTracker as TrackService
import upload.ImageUploader
import app.base2.EventBus
import utils.BitmapSaver as ViewBitmapSaver
import app.config7.ServerConfig
import app.coroutine2.Globals.AppContext
import app.coroutine2.Globals.ToastUtils
import app.event.TabIndexEvent
import app.image2.ImageLoader
import app.moment.api.MomentApi
import app.net.request.request
import app.network.ApiClient
import app.scheduling.MainDispatcher
import app.tracking3.TrackEvent
import app.moment.event.MomentActionEvent as MomentRefreshEvent
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import app.util.TimeFormatter as DateUtils
import com.daltavia.business.moment.bean.MomentShowEventBean
import com.daltavia.business.moment.databinding.DialogGenerateShareImageBinding
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseDialogFragment
import com.daltavia.core.uikit.view.UiKitLoadingView
import app.permission2.PermissionManager
import android.Manifest
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.util.Date

/**
 * Dialog fragment whose state lives only in the cached binding and the bound data; nothing is read
 * from arguments, so the data is not restored on recreation.
 */
class GenerateShareImageDialog() : BaseDialogFragment() {
    /**
     * Created once in onCreateView and reused, so later calls return the same view without
     * rebinding.
     */
    private var mBinding: DialogGenerateShareImageBinding? = null
    /**
     * Event data that drives which card is shown, the texts, the images, the labels and the
     * tracking type.
     */
    private var mData: MomentShowEventBean? = null

    /**
     * Must be called before onCreateView, because initView reads mData only on the first view
     * creation.
     */
    fun bindData(mData: MomentShowEventBean?) {
        this.mData = mData
    }

    /**
     * The null check makes layout binding, exposure reporting and popup tracking run only for the
     * first view created by this instance.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (mBinding == null) {
            mBinding = DialogGenerateShareImageBinding.inflate(
                inflater,
                container,
                false
            )
            initView()
            apiReportExpose()
        }
        return mBinding?.root
    }
    /**
     * Reports the snapshot for the event id, sending an empty id when no data is bound; the three
     * callbacks take no action.
     */
    private fun apiReportExpose() {
        val apiService = ApiClient.getDefaultService(MomentApi::class.java)
        val call = apiService.reportSnapshot(mData?.event_id ?: "")
        call.request {
            setOnResponse { call, response ->
            }
            setOnError { call, response ->
            }
            setOnFailure { call, t ->
            }
        }
    }

    /**
     * Hides every card first, then shows at most one of them; the background, buttons and exposure
     * event are set up in all cases.
     */
    private fun initView() {
        hideAll()
        // model_type 1 is the single role card, 2 the paired relation card, 3 the paired upgrade
        // card and 4 the birthday card; any other value or null leaves all four hidden.
        when (mData?.model_type) {
            1 -> bindSingleRole(mData)
            2 -> bindDoubleRelation(mData)
            3 -> bindDoubleUpgrade(mData)
            4 -> bindSingleBirthday(mData)
        }
        bindBackground(mData)
        bindButtons()
        // A missing model_type is tracked as popup type "0".
        sensorsCommonPopupExpose(mData?.model_type ?: 0)
    }

    private fun bindButtons() {
        val binding = mBinding ?: return
        // The title text acts as the save button; NoDoubleClickListener guards against repeated
        // captures from fast taps.
        binding.titleText.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                onClickSaveImageLocal()
                sensorCommonPopupClick(mData?.model_type ?: 0, "save")
            }
        })

        // The footer text publishes the card as a moment; its click is tracked only after the
        // server accepts it.
        binding.footerText.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                onClickShareImage()
            }
        })
    }

    private fun bindBackground(data: MomentShowEventBean?) {
        val binding = mBinding ?: return
        // The back_pic image is loaded into the view bound as qrImage.
        ImageLoader.loadImage(binding.qrImage, data?.back_pic)
    }

    /**
     * Resets all four card roots to GONE so a card from an earlier bind cannot stay visible.
     */
    private fun hideAll() {
        val binding = mBinding ?: return
        binding.cpUpgradeShare.root.visibility = View.GONE
        binding.cpRelationShare.root.visibility = View.GONE
        binding.roleShare.root.visibility = View.GONE
        binding.birthdayShare.root.visibility = View.GONE
    }

    private fun bindSingleBirthday(data: MomentShowEventBean?) {
        val binding = mBinding ?: return
        val birthdayBinding = binding.birthdayShare ?: return

        birthdayBinding.root.visibility = View.VISIBLE
        // getOrNull keeps a short or missing users_info from throwing, and the views then get null
        // text and avatar.
        val member = data?.users_info?.getOrNull(0)
        ImageLoader.loadImage(birthdayBinding.image1, member?.avatar, circleCrop = true)
        birthdayBinding.text2.text = member?.nickname
        birthdayBinding.text1.text = data?.text
    }

    private fun bindSingleRole(data: MomentShowEventBean?) {
        val binding = mBinding ?: return
        val roleBinding = binding.roleShare ?: return

        roleBinding.root.visibility = View.VISIBLE
        val member = data?.users_info?.getOrNull(0)
        val builder = SpannableStringBuilder()
        // Builds three lines: a fixed greeting in normal style, the nickname in bold, and a prefix
        // joined to role_name in normal style.
        val spannable1 = SpannableString("热烈庆祝").apply {
            setSpan(StyleSpan(Typeface.NORMAL), 0, length, 0)
        }
        builder.append(spannable1)
        builder.append("\n")
        val spannable2 = SpannableString(member?.nickname ?: "").apply {
            // The span end matches the text length, because a null nickname gives an empty string
            // and a span length of 0.
            setSpan(StyleSpan(Typeface.BOLD), 0, member?.nickname?.length ?: 0, 0)
        }
        builder.append(spannable2)
        builder.append("\n")
        var roleName = data?.role_name ?: ""
        roleName = "晋升成为$roleName"
        val spannable3 = SpannableString(roleName).apply {
            setSpan(StyleSpan(Typeface.NORMAL), 0, roleName.length, 0)
        }
        builder.append(spannable3)
        roleBinding.text1.setText(builder, TextView.BufferType.SPANNABLE)

        ImageLoader.loadImage(roleBinding.image1, member?.avatar, circleCrop = true)
        roleBinding.text2.text = data?.family_name?.toString() ?: ""
    }

    private fun bindDoubleUpgrade(data: MomentShowEventBean?) {
        val binding = mBinding ?: return
        val upgradeBinding = binding.cpUpgradeShare ?: return

        upgradeBinding.root.visibility = View.VISIBLE
        val member1 = data?.users_info?.getOrNull(0)
        val member2 = data?.users_info?.getOrNull(1)
        ImageLoader.loadImage(upgradeBinding.image1, member1?.avatar, circleCrop = true)
        ImageLoader.loadImage(upgradeBinding.image2, member2?.avatar, circleCrop = true)
        upgradeBinding.text2.text = "${member1?.nickname}&${member2?.nickname}"
        ImageLoader.loadImage(upgradeBinding.image3, data?.cp_icon)
        // time_stamp is taken as seconds and multiplied by 1000 for Date, so 90 becomes 90000 ms;
        // a null value falls back to epoch 0 before formatting.
        val time = DateUtils.formatDate(Date(data?.time_stamp?.times(1000) ?: 0L), "yyyy.MM.dd")
        upgradeBinding.text1.text = """
$time
亲密度：${data?.intimacy_score}
            """.trimIndent()
    }

    private fun bindDoubleRelation(data: MomentShowEventBean?) {
        val binding = mBinding ?: return
        val relationBinding = binding.cpRelationShare ?: return

        relationBinding.root.visibility = View.VISIBLE
        val member1 = data?.users_info?.getOrNull(0)
        val member2 = data?.users_info?.getOrNull(1)
        ImageLoader.loadImage(relationBinding.image1, member1?.avatar, circleCrop = true)
        ImageLoader.loadImage(relationBinding.image2, member2?.avatar, circleCrop = true)
        relationBinding.text2.text = "${member1?.nickname}&${member2?.nickname}"
        val time = DateUtils.formatDate(Date(data?.time_stamp?.times(1000) ?: 0L), "yyyy.MM.dd")
        relationBinding.text1.text = """
${data?.text}
$time
            """.trimIndent()
    }

    /**
     * Saves on the calling thread: capture, write the PNG, upload, then show a result toast.
     */
    private fun onClickSaveImageLocal() {
        // Only API 28 and lower need the write-storage permission for this path.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                context?.let { ctx ->
                    PermissionManager.getInstance().requestPermission(ctx, arrayOf(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        setGrantedCallback {
                            // Re-enters the method after the grant, so the permission check passes
                            // and the save continues.
                            onClickSaveImageLocal()
                        }
                        setDeniedCallback {
                            ToastUtils.showToast("请先授予读取存储权限")
                        }
                    }
                }
                // Stops here whether or not a request was made; the save resumes only through the
                // grant callback.
                return
            }
        }

        showLoading(true)
        val contentView = mBinding?.contentLayout
        if(contentView == null) {
            ToastUtils.showToast("请稍等再生成")
            return
        }
        // Captures the card container as it is drawn on screen, so the loading view is captured
        // too if it sits inside contentLayout.
        val bitmap = ViewBitmapSaver.captureView(contentView)
        // The millisecond timestamp gives each capture its own name, e.g. share_image_1234.png.
        val fileName = "share_image_${System.currentTimeMillis()}.png"
        val savePath = context?.filesDir?.absolutePath + "/share_images/"

        // 保存图片到文件
        val file = ViewBitmapSaver.saveBitmap(requireContext(), bitmap, savePath, fileName)
        if (file != null) {
            // The upload's result is not awaited here, so the success toast depends only on the
            // local write.
            ImageUploader.upload(file, requireContext(), fileName, null)
        }
        showLoading(false)
        if (file != null) {
            ToastUtils.showToast("保存成功")
            dismissAllowingStateLoss()
        } else {
            ToastUtils.showToast("保存失败")
        }
    }

    private fun onClickShareImage() {
        showLoading(true)
        val contentView = mBinding?.contentLayout
        if(contentView == null) {
            ToastUtils.showToast("请稍等再生成")
            showLoading(false)
            return
        }
        val bitmap = ViewBitmapSaver.captureView(contentView)
        val fileName = "share_image_${System.currentTimeMillis()}.png"
        val savePath = context?.filesDir?.absolutePath + "/share_images/"

        val file = ViewBitmapSaver.saveBitmap(requireContext(), bitmap, savePath, fileName)
        // Both a null result and a missing file lead to the failure toast below.
        if (file != null && file.exists()) {

            val mediaJson = JsonArray()
            // Adds one width and height object to the array, which is sent as the image_sizes JSON
            // string.
            setImageSizes(file.absolutePath, mediaJson)

            val images = mutableListOf<MultipartBody.Part>()
            val mediaType = "multipart/form-data".toMediaTypeOrNull()!!
            // The part name images[image0] pairs with the first entry of image_sizes.
            images.add(
                MultipartBody.Part.createFormData(
                    "images[image0]",
                    fileName,
                    RequestBody.create(mediaType, file)
                )
            )
            val momentApi = ApiClient.getDefaultService(MomentApi::class.java)
            // Label ids are joined with underscores, so [3, 7] becomes "3_7"; a null label_list
            // sends null.
            val labels = mData?.label_list?.joinToString("_")
            val call = momentApi.createMoments(image_sizes = mediaJson.toString(), images = ArrayList(images), label_ids = labels)
            call.request {
                setOnResponse { call, response ->
                    ToastUtils.showToast("分享成功")
                    showLoading(false)
                    dismissAllowingStateLoss()
                    // Runs after the dialog is dismissed, so the tab switch and the refresh do not
                    // depend on this view.
                    MainDispatcher.postDelayed(500L) {
                        // 按当前包名决定切换到的 tab
                        var index = 3
                        // The wechat package keeps tab 3, the qq and weibo packages choose tab 4,
                        // and the two remaining branches and any unmatched package stay on the
                        // default 3.
                        when (AppContext.getApplicationContext().packageName) {
                            ServerConfig.getPackageNames().getWechat() -> {
                                index = 3
                            }
                            ServerConfig.getPackageNames().getQq(), ServerConfig.getPackageNames().getWeibo() -> {
                                index = 4
                            }
                            ServerConfig.getPackageNames().getDouyin() -> {
                            }

                            ServerConfig.getPackageNames().getXiaohongshu() -> {
                            }
                        }
                        // TabIndexEvent takes the chosen tab and -1 as its second value.
                        EventBus.post(TabIndexEvent(index, -1))
                    }
                    // The refresh is posted 500 ms after the tab switch, so it arrives after the
                    // tab has changed.
                    MainDispatcher.postDelayed(1000L) {
                        EventBus.post(MomentRefreshEvent("createNomalMoment"))
                    }
                    sensorCommonPopupClick(mData?.model_type ?: 0, "release")
                }
                setOnError { call, response ->
                    showLoading(false)
                    ToastUtils.showToast("分享失败")
                }
                setOnFailure { call, t ->
                    showLoading(false)
                    ToastUtils.showToast("分享失败")
                }
            }
        } else {
            ToastUtils.showToast("生成图片失败")
            showLoading(false)
        }
    }

    /**
     * Does nothing when no binding exists yet.
     */
    private fun showLoading(show: Boolean) {
        val loadingView: UiKitLoadingView = mBinding?.loadingView ?: return

        if (show) loadingView.show("处理中...") else loadingView.hide()
    }

    /**
     * Decodes only the image bounds, so no pixel memory is allocated; if the file cannot be
     * decoded, BitmapFactory leaves the sizes at -1.
     */
    private fun setImageSizes(path: String, mediaJsons: JsonArray) {
        val options = BitmapFactory.Options().apply {
            inJustDecodeBounds = true
        }
        BitmapFactory.decodeFile(path, options)

        val mediaJson = JsonObject().apply {
            addProperty("width", options.outWidth)
            addProperty("height", options.outHeight)
        }

        mediaJsons.add(mediaJson)
    }

    /**
     * Tracks a button click on the popup, with the model type as popup_type and the button name
     * ("save" or "release") as the content.
     */
    private fun sensorCommonPopupClick(shareType: Int?, btnContent: String) {
        val event = TrackEvent("common_popup_click")
            .put("\$title", "instant_moment")
            .put("popup_type", shareType.toString())
            .put("popup_button_content", btnContent)
            .put("attachment_id", "instant_moment")
        // The event is dropped without an error when no tracker is registered for TrackService.
        val tracker: EventTracker? = ServiceLocator.get(TrackService::class.java)
        tracker?.track(event)
    }

    /**
     * Sent once per view creation from initView, with the same title and attachment values as the
     * click event.
     */
    private fun sensorsCommonPopupExpose(shareType: Int?) {
        val event = TrackEvent("common_popup_expose")
            .put("\$title", "instant_moment")
            .put("popup_type", shareType.toString())
            .put("attachment_id", "instant_moment")
        val tracker: EventTracker? = ServiceLocator.get(TrackService::class.java)
        tracker?.track(event)
    }
}
