/*
 * Lets the user choose a live-room background from two grids (owned items and store items) or
 * upload a photo of their own, and hands each choice to a BackgroundPresenter that reports back
 * through the BackgroundCallback methods. Tapping an item first asks for confirmation. An owned
 * item is then applied directly, while any other item has its id sent as a multipart upload. A
 * picked photo is compressed on a shared single-thread executor and sent as an image part with
 * item_id -1. Results come back through onExchangeSuccess, onExchangeFail and onChangeSuccess,
 * which update both grids' selection, post a GameItemBean event and close the page.
 */
package com.cydanix.dranolor.dranolor_api

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.cydanix.core.common.data.member.Member
import com.cydanix.dranolor.dranolor_api.adapter.DranoLorBackgroundAdapter
import com.cydanix.dranolor.dranolor_api.bean.DranoLorBackgroundItemBean
import com.cydanix.dranolor.dranolor_api.bean.PublicLiveExchangeBgResult
import com.cydanix.dranolor.dranolor_api.databinding.DranoLorBackgroundSelectBinding
import com.velneto.core.uikit.picker.PickerDelegateFragment
import com.daltavia.base.network.utils.NetPageUtil
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.uikit.component.hintDialog
import com.daltavia.core.uikit.containers.BaseFragment
import app.coroutine2.Globals.AppContext
import app.coroutine2.Globals.ToastUtils
import app.compress2.AbstractCompressTask
import app.compress2.CompressHelper
import app.dranolor.callback.BackgroundCallback
import app.dranolor.callback.RoomImageCallback
import app.model.GameItemBean
import app.base2.EventBus
import app.live.room.DranoLorState
import app.log4.Logger2
import app.live.cpgift.NavManager
import app.presenter.BackgroundPresenter
import dranolor.room.DranoLorRoomRepository
import router.Router
import scheduling.DelayedTaskRunner
import session.UserSession
import app.config5.CacheDirs
import app.text.isNullish
import app.util.AppInfo
import java.io.File
import java.util.ArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

class PublicLiveBackgroundSelectFragment : BaseFragment(), BackgroundCallback {

    private val TAG = PublicLiveBackgroundSelectFragment::class.java.simpleName

    /**
     * Kept after the view is destroyed, so onCreateView inflates and wires everything only on the
     * first call and returns the same root afterwards.
     */
    private var mBinding: DranoLorBackgroundSelectBinding? = null

    private var mMember: Member? = null

    private var mMyListAdapter: DranoLorBackgroundAdapter? = null

    private var mStoreListAdapter: DranoLorBackgroundAdapter? = null

    private var mSelectBackgroundItem: DranoLorBackgroundItemBean? = null

    /**
     * One list reused for every upload and guarded by synchronized, because selectBackground runs
     * on the main thread and uploadBackground runs on the compress executor thread; the presenter
     * receives a copy, so a later clear does not change a request already handed over.
     */
    private var mPostMultiPartList: ArrayList<MultipartBody.Part> = ArrayList()

    /**
     * Created in onCreateView with this fragment as its callback, so the override methods below
     * receive its results.
     */
    private var mPresenter: RoomImageCallback? = null

    /**
     * Marks the new item in both grids, because the applied id may come from either list.
     */
    override fun onChangeSuccess(itemId: Int?, url: String?) {
        mMyListAdapter?.setSelectedId(itemId)
        mStoreListAdapter?.setSelectedId(itemId)
        // Id 0 is the default background, the same rule onBackgroundSelected uses to choose its
        // confirm text.
        if (itemId == 0) {
            ToastUtils.showText("已更换置默认背景")
        }

        EventBus.post(GameItemBean(itemId, url))
        // Pops the page only while it is resumed, so a result that arrives while the page is
        // paused or stopped updates the grids without navigating.
        if (isResumed) {
            NavManager.popBackStack()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        NetPageUtil.changePage("public_live_bg_set_page")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (mBinding == null) {
            mBinding = DranoLorBackgroundSelectBinding.inflate(inflater, container, false)
            mPresenter = BackgroundPresenter(this, DranoLorRoomRepository())
            mMember = UserSession.getInstance().currentMember
            initView()
        }
        return mBinding?.root
    }

    override fun onExchangeFail(apiResult: ApiResult?) {
        // Only this result code gets a dialog; any other failure is ignored here.
        if (apiResult?.code ==  20301) {
            val dialog = hintDialog {
                setTitle(apiResult?.error ?: "")
                negativeButton("再想想") {}
                positiveButton("现在就去") {
                    // Picks the test or production page from AppContext.isTestMode() and opens it
                    // in the webview route.
                    val resultUrl =
                        if (AppContext.isTestMode()) "https://h5-test.social.example/webview/page/social/view/pig_ticket_test/index.html" else "https://h5.social.example/webview/page/social/view/pig_ticket/index.html"
                    Router.build("/webview").withParam("url", resultUrl).navigate()
                }
            }
            NavManager.showDialog(dialog)
        }
    }

    override fun onExchangeSuccess(result: PublicLiveExchangeBgResult?) {
        // A null or non-positive item_id skips marking, e.g. item_id 7 marks item 7 as bought but
        // item_id 0 does not; the background change below is still requested in both cases.
        if ((result?.item_id ?: 0) > 0) {
            mStoreListAdapter?.markBought(result?.item_id)
        }
        mPresenter?.onItemBackgroundChanged(
            DranoLorState.liveRoom?.id,
            result?.item_id,
            result?.bg_url
        )
    }

    override fun showBackgroundList(
        myList: ArrayList<DranoLorBackgroundItemBean>?,
        storeList: ArrayList<DranoLorBackgroundItemBean>?
    ) {
        // Finds the current background by exact URL match, searching the store list first and the
        // owned list second. If a URL such as "a.png" appears in both lists, the store entry's id
        // is used. If nothing matches, both grids get a null selected id.
        val curBackgroundUrl = DranoLorState.liveRoom?.background_url
        mSelectBackgroundItem = storeList?.firstOrNull { it.img_url == curBackgroundUrl }
            ?: myList?.firstOrNull { it.img_url == curBackgroundUrl }

        mMyListAdapter?.setData(myList, mSelectBackgroundItem?.id)
        mStoreListAdapter?.setData(storeList, mSelectBackgroundItem?.id)
    }

    /**
     * 大于5M的图片才压缩，否则直接返回原始路径：image
     */
    fun compressImage(image: String?): String? {
        Logger2.info(TAG, "compressImage :: input = $image")
        if (image.isNullOrEmpty()) {
            return ""
        }
        var filePath: String? = null
        try {
            val imageFile = if (TextUtils.isEmpty(image)) null else File(image)
            Logger2.debug(
                TAG, "compressImage :: imageFileExist = ${imageFile?.exists()},"
                        + " input = ${imageFile?.absolutePath},"
                        + " fileLength = ${imageFile?.length()}"
            )
            // The limit is 5 * 1024 * 1024 = 5,242,880 bytes; a file of exactly that size is
            // returned unchanged.
            if (imageFile == null || !imageFile.exists() || imageFile.length() > 5 * 1024 * 1024) {
                val output = CacheDirs.getDirForTag("image_compressed${System.currentTimeMillis()}")?.absolutePath
                Logger2.info(TAG, "compressImage :: output =$output")
                filePath = CompressHelper.compress(
                    AbstractCompressTask.createBitmapTask(requireContext(), image).apply {
                        setOutputDir(output)
                    }
                )
                Logger2.info(TAG, "compressImage :: filePath = $filePath")
                if (filePath != null) {
                    val fileTmp = File(filePath)
                    fileTmp.exists()
                }
            } else {
                Logger2.info(TAG, "compressImage :: image is less than 5M, skipped compress")
                filePath = image
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Logger2.error(TAG, "compressImage :: error, exp = ${e.message}")
            DelayedTaskRunner.postDelayed {
                if (AppInfo.isFragmentValid(this)) {
                    ToastUtils.showText("获取图片信息出错")
                }
            }
        }
        return filePath
    }

    private fun initView() {

        mBinding?.titleBar?.setMiddleTitle("更换背景")?.leftImg?.setOnClickListener {
            NavManager.popBackStack()
        }

        // Both grids show three columns and share mSelectListener, so a tap is handled the same
        // way in either grid.
        mBinding?.backgroundList?.layoutManager = GridLayoutManager(context, 3)
        mMyListAdapter = DranoLorBackgroundAdapter(true)
        mBinding?.backgroundList?.adapter = mMyListAdapter

        mMyListAdapter?.setListener(mSelectListener)

        mBinding?.previewList?.layoutManager = GridLayoutManager(context, 3)
        mStoreListAdapter = DranoLorBackgroundAdapter()
        mBinding?.previewList?.adapter = mStoreListAdapter

        mStoreListAdapter?.setListener(mSelectListener)
        // Runs last so that both adapters exist before the presenter can call back into
        // showBackgroundList.
        mPresenter?.onMemberSelected(mMember)
    }

    /**
     * This is a property initializer, so it runs when the fragment is constructed, before
     * onCreateView calls initView, and setListener never receives null.
     */
    private val mSelectListener = object : DranoLorBackgroundAdapter.BackgroundSelectListener {
        override fun onUploadClicked() {
            showPhotoSelectDialog()
        }

        override fun onBackgroundSelected(item: DranoLorBackgroundItemBean) {
            val isDefault = item?.id?.toInt() == 0
            val confirmBody = if (isDefault) "是否更换为默认背景？" else "确定更换背景？"
            showConfirmDialog(confirmBody) {
                if (it) {
                    selectBackground(item)
                }
            }
        }
    }

    /**
     * An owned item (is_buy true) is applied at once by URL. Any other item, including a null one,
     * sends a single item_id form part, where a null id becomes the text "null".
     */
    fun selectBackground(item: DranoLorBackgroundItemBean?) {
        val isBuy = (item?.is_buy == true)
        if (isBuy) {
            mPresenter?.onItemBackgroundChanged(
                DranoLorState.liveRoom?.id,
                item?.id,
                item?.img_url
            )
        } else {
            val idLine = item?.id
            val body = MultipartBody.Part.createFormData(
                "item_id",
                idLine.toString()
            )
            synchronized(mPostMultiPartList) {
                mPostMultiPartList.clear()
                mPostMultiPartList.add(body)
                mPresenter?.uploadRoomImages(
                    DranoLorState.liveRoom?.id,
                    idLine,
                    ArrayList(mPostMultiPartList)
                )
            }
        }
    }

    /**
     * Reports false for the negative button and true for the positive one; dismissing the dialog
     * another way does not invoke the callback.
     */
    private fun showConfirmDialog(content: String = "确定更换背景？", callback: (ok: Boolean) -> Unit) {
        val dialog = hintDialog {
            setTitle(content)
            negativeButton("取消") {
                callback.invoke(false)
            }
            positiveButton("确定") {
                callback.invoke(true)
            }
        }

        NavManager.showDialog(dialog)
    }

    /**
     * Limits the picker to one image and turns off its own compression, because compressImage
     * decides whether to compress.
     */
    private fun showPhotoSelectDialog() {
        PickerDelegateFragment.Builder()
            .setAutoCompress(false)
            .setAutoConvert(true)
            .setMaxSelectCount(1).setListener {
                if (it.isNullOrEmpty()) {
                    ToastUtils.showText(getString(R.string.select_image_error))
                    return@setListener
                }
                val file = it[0].filePath
                if (file.isNullish()) {
                    ToastUtils.showText(getString(R.string.select_image_error))
                    return@setListener
                }
                Logger2.info(TAG, "onSelectImage :: file: $file")
                // The confirm dialog is shown 500 ms after the picker returns instead of inside
                // the picker callback.
                DelayedTaskRunner.postDelayed(500L) {
                    showConfirmDialog { ok ->
                        if (!ok) return@showConfirmDialog
                        // Compression and file work run on the executor, not the main thread. UI
                        // feedback from here is posted back and shown only if the fragment is
                        // still valid.
                        mCompressExecutor.submit {
                            try {
                                val compressedPath = compressImage(file)
                                if (compressedPath == null || compressedPath.isNullish()) {
                                    DelayedTaskRunner.postDelayed {
                                        if (AppInfo.isFragmentValid(this@PublicLiveBackgroundSelectFragment)) {
                                            ToastUtils.showText(getString(R.string.select_image_error))
                                        }
                                    }
                                    return@submit
                                }
                                uploadBackground(File(compressedPath))
                            } catch (e: Throwable) {
                                // 压缩或上传出错时记录日志并提示用户
                                Logger2.error(TAG, "compressAndUpload :: error, exp = ${e.message}")
                                DelayedTaskRunner.postDelayed {
                                    if (AppInfo.isFragmentValid(this@PublicLiveBackgroundSelectFragment)) {
                                        ToastUtils.showText("背景更换失败，请重试")
                                    }
                                }
                            }
                        }
                    }
                }

            }.startPicking(this, ConversationFragmentHost.PICKER_CONTAINER_ID)
    }

    /**
     * The item_id -1 marks a custom image instead of a catalogue item. The request carries two
     * parts, the image file under "image" with its file name and the id under "item_id".
     */
    fun uploadBackground(file: File?) {
        Logger2.info(TAG, "uploadBackground :: file: ${file?.absolutePath}")
        if (file != null && file.exists()) {
            val requestFile: RequestBody = RequestBody.create(
                "multipart/form-data".toMediaTypeOrNull(),
                file
            )
            val idLine = -1
            val body = MultipartBody.Part.createFormData("image", file.name, requestFile)
            val item = MultipartBody.Part.createFormData("item_id", idLine.toString())
            synchronized(mPostMultiPartList) {
                mPostMultiPartList.clear()
                mPostMultiPartList.add(body)
                mPostMultiPartList.add(item)

                mPresenter?.uploadRoomImages(
                    DranoLorState.liveRoom?.id,
                    idLine,
                    ArrayList(mPostMultiPartList)
                )
            }
        } else {
            ToastUtils.showText("文件不存在，请重新选择！")
        }
    }

    companion object {
        /**
         * Declared in the companion object, so all instances of this fragment share one lazily
         * created thread named "public-compress-back". Uploads therefore compress one at a time in
         * the order they were confirmed.
         */
        private val mCompressExecutor: ExecutorService by lazy {
            Executors.newSingleThreadExecutor {
                Thread(it, "public-compress-back")
            }
        }
    }
}
