/*
 * Shows a report screen where the user picks one report reason from a grid, writes a description
 * and attaches up to 9 photos, then submits them through a ReportPresenter. The reasons come back
 * from the presenter through notifyReportData, and the submit result comes back through
 * onSubmitReportResult, which closes the screen. Photos arrive either from the picker started in
 * onAddPhoto or through onActivityResult. Either way they go through addBitmap, and the same
 * photos are added as Uris to mFileList. The bitmap list keeps a trailing null placeholder until
 * it holds 9 photos, so bitmap index i and file index i refer to the same photo.
 */
package com.cydanix.msg.msg_api.conversation

import app.msg.callback.ReportCallback
import reportcontract.ReportCenterPresenter
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.conversation.list.ReportPresenter
import app.coroutine2.Globals.ToastUtils
import app.live.cpgift.NavManager
import app.router.Router2
import com.luck.picture.lib.MediaSelectUtil
import com.cydanix.msg.msg_api.conversation.adapter.ReportCenterDataAdapter
import com.cydanix.msg.msg_api.conversation.adapter.ReportCenterPhotoAdapter
import com.cydanix.msg.msg_api.databinding.MsgFragmentReportCenterBinding
import com.cydanix.msg.msg_api.view.GridDividerItemDecoration
import com.cydanix.msg.msg_common.bean.net.ReportCenterEntity
import com.velneto.core.uikit.picker.PhotoPickerItem
import com.velneto.core.uikit.picker.PickerDelegateFragment
import com.daltavia.core.uikit.containers.BaseFragment
import com.daltavia.core.uikit.emoji.utils.NoDoubleClickListener
import java.io.File

class ReportCenterFragment : BaseFragment(), ReportCallback {

    private var binding: MsgFragmentReportCenterBinding? = null

    private var presenter: ReportCenterPresenter? = null

    private var mPhotoAdapter: ReportCenterPhotoAdapter? = null

    private var mReportDataAdapter: ReportCenterDataAdapter? = null

    private var mDecoration: GridDividerItemDecoration? = null

    /**
     * Set from outside, for example by ReportCenterFragmentInjection. It is read by loadReportList
     * and submitReport.
     */
    var mTargetId: String? = null

    var mReportSource: String? = null

    var mReportSourceID: String? = null

    /**
     * Backs the photo grid: decoded bitmaps in order of selection, followed by a null placeholder
     * while fewer than 9 are held.
     */
    private val mBitmapList = ArrayList<Bitmap?>()
    /**
     * Uris of the decoded photos, in the same order as mBitmapList but with no placeholder. The
     * whole list is sent with the report.
     */
    private val mFileList = ArrayList<Uri>()


    /* 第一个选中的Item */
    private var mFirstSelectedPosition: Int = -1
    /**
     * Only a result with this request code and RESULT_OK is read in onActivityResult.
     */
    private val REQUEST_CODE_CHOOSE_PHOTO = 16

    /**
     * Example: with 8 photos plus the placeholder (size 9), the new bitmap goes in at index 8 and
     * the size becomes 10, so the placeholder is dropped, leaving 9 photos. A null bitmap (failed
     * decode) adds nothing and only shows a toast.
     */
    private fun addBitmap(bitmap: Bitmap?) {
        if (bitmap != null) {
            // 插入到末尾的添加占位项之前，满 9 张时移除占位项
            mBitmapList.add(mBitmapList.size - 1, bitmap)
            if (mBitmapList.size == 10) {
                mBitmapList.removeAt(mBitmapList.size - 1)
            }
            mPhotoAdapter?.notifyDataSetChanged()
        } else {
            ToastUtils.showToast("\u9009\u62e9\u7167\u7247\u51fa\u9519\uff0c\u8bf7\u91cd\u65b0\u9009\u62e9")
        }
    }


    /**
     * Refuses to submit until a reason is selected. The description may be empty.
     */
    private fun doReportData() {
        val des = binding?.descriptionInput?.text.toString()
        if (mFirstSelectedPosition == -1) {
            ToastUtils.showToast("\u4e3e\u62a5\u539f\u56e0\u4e0d\u53ef\u4e3a\u7a7a\uff01")
        } else {
            val reportName = mReportDataAdapter?.getReports()?.get(mFirstSelectedPosition)?.title
            // The reason text is the title, then "->", then the description. For example, title
            // "Spam" and description "ads" give "Spam->ads". A missing title gives "0->ads", and a
            // missing cid is sent as "0".
            presenter?.submitReport(mTargetId,
                (mReportDataAdapter?.getReports()?.get(mFirstSelectedPosition)?.title
                    ?: "0") + "->" + des,
                mReportDataAdapter?.getReports()?.get((mFirstSelectedPosition))?.cid
                    ?: "0",
                tag = "0",
                reportName,
                mReportSource,
                mReportSourceID,
                mFileList)
        }
    }





    private fun getEditTextContent(): String {
        val content = binding?.descriptionInput?.text.toString()
        return if (TextUtils.isEmpty(content)) "" else content
    }

    /**
     * Runs once per binding. It wires the reason grid, the photo grid, the character counter and
     * the submit click, then requests the reason list.
     */
    private fun initView() {
        presenter = ReportPresenter(this)
        binding?.attachImage?.setOnClickListener {
            NavManager.popBackStack()
        }
        val layoutManager = GridLayoutManager(context, 3)
        mDecoration = GridDividerItemDecoration(8)
        binding?.optionScrollView?.addItemDecoration(mDecoration!!)
        binding?.optionScrollView?.layoutManager = layoutManager
        mReportDataAdapter = ReportCenterDataAdapter(context,
            object : ReportCenterDataAdapter.OnReportItemClickListener {
                override fun onItemClick(position: Int) {
                    // Tapping the already selected reason does nothing, so a reason can't be
                    // cleared, only replaced. The old item is unchecked and redrawn before the new
                    // one is checked.
                    if (mFirstSelectedPosition == position) {
                        return
                    }
                    if (mFirstSelectedPosition != -1) {
                        mReportDataAdapter?.getReports()?.get(mFirstSelectedPosition)?.isChecked =
                            false
                        mReportDataAdapter?.notifyItemChanged(
                            mFirstSelectedPosition)
                    }
                    mFirstSelectedPosition = position
                    mReportDataAdapter?.getReports()?.get(mFirstSelectedPosition)?.isChecked = true
                    mReportDataAdapter?.notifyItemChanged(mFirstSelectedPosition)
                }
            })
        binding?.optionScrollView?.adapter = mReportDataAdapter


        val photoAdapter = GridLayoutManager(context, 3)
        binding?.optionList?.layoutManager = photoAdapter
        mBitmapList.clear()
        // null 为添加图片的占位项
        mBitmapList.add(null)
        mPhotoAdapter = ReportCenterPhotoAdapter(context, mBitmapList)
        binding?.optionList?.adapter = mPhotoAdapter

        mPhotoAdapter?.setActionListener(object : ReportCenterPhotoAdapter.OnPhotoActionListener {
            override fun onPhotoRemove(position: Int) {
                // A full grid of 9 photos has no placeholder, so one is appended first. Removing a
                // photo then leaves 8 photos plus the add item.
                if (mBitmapList.size == 9 && mBitmapList[mBitmapList.size - 1] != null) {
                    mBitmapList.add(null)
                }
                if (position in 0 until mBitmapList.size) {
                    mBitmapList.removeAt(position)
                }

                // Same index as in mBitmapList, because the placeholder always sits after the last
                // photo.
                if (position in 0 until mFileList.size) {
                    mFileList.removeAt(position)
                }
                binding?.contactLabel?.setText("${mFileList.size}/9")
                mPhotoAdapter?.notifyDataSetChanged()
            }

            override fun onAddPhoto() {
                context ?: return
                // Caps the picker at the free slots. For example, 4 attached photos allow 5 more.
                val maxSelectCount = 9 - mFileList.size
                PickerDelegateFragment.Builder().setAutoCompress(true)
                    .setAutoConvert(true)
                    .setMaxSelectCount(maxSelectCount)
                    .setListener { photoList: List<PhotoPickerItem>? ->
                        if (photoList.isNullOrEmpty()) {
                            ToastUtils.showToast(getString(resource.R.string.no_media_selected))
                        } else {
                            for (item in photoList) {
                                kotlin.runCatching {
                                    val imagePath = item.filePath
                                    if (imagePath.isNullOrBlank()) return@setListener
                                    val bitmap = BitmapFactory.decodeFile(imagePath)
                                    addBitmap(bitmap)
                                    // A file is kept only when it decoded, so the two lists stay
                                    // the same length.
                                    if (bitmap != null) mFileList.add(Uri.fromFile(File(imagePath)))
                                }
                            }
                            binding?.contactLabel?.setText("${mFileList.size}/9")
                        }
                    }
                    .startPicking(this@ReportCenterFragment,
                        resource.R.drawable.ic_add_label_times)
            }

            override fun onPhotoClick(position: Int) {}
        })


        binding?.descriptionInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                // Shows the current description length out of 200.
                binding?.submitLabel?.setText("${getEditTextContent().length}/200")
            }

            override fun afterTextChanged(editable: Editable) {}
        })
        binding?.timeLabel?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                doReportData()
            }
        })
        // An unset target id is sent as an empty string.
        presenter?.loadReportList(mTargetId ?: "")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The binding survives view re-creation, so the listeners and adapters are set up only on
        // the first call.
        if (binding == null) {
            binding = MsgFragmentReportCenterBinding.inflate(inflater, container, false)
            initView()
        }
        return binding?.rootLayout
    }

    /**
     * Replaces the reason list shown in the grid. mFirstSelectedPosition keeps its value.
     */
    override fun notifyReportData(list: ArrayList<ReportCenterEntity.ReportData>?) {
        mReportDataAdapter?.setReports(list)
        mReportDataAdapter?.notifyDataSetChanged()

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results from the photo request code with RESULT_OK are used. Each path that decodes
        // adds one bitmap and one file entry.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_PHOTO) {
            // 选择照片
            val mSelected: List<String>? = data?.let {
                // Each returned path is decoded the same way as a picker result, and the counter
                // is refreshed once afterwards.
                MediaSelectUtil.decodeSelectResult(it)
            }
            mSelected?.forEach { path ->
                val bitmap = BitmapFactory.decodeFile(path)
                addBitmap(bitmap)
                if (bitmap != null) mFileList.add(Uri.fromFile(File(path)))
            }
            binding?.contactLabel?.setText("${mFileList.size}/9")

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate, which precedes onCreateView. Anything it sets on this fragment is
        // therefore in place before initView reads mTargetId.
        Router2.inject3(this)
    }

    /**
     * The screen is closed whether or not the submit succeeded. The toast appears only on success.
     */
    override fun onSubmitReportResult(success: Boolean) {
        if (success) {
            ToastUtils.showToast("\u5df2\u4e3e\u62a5")
        }
        NavManager.popBackStack()
    }


}
