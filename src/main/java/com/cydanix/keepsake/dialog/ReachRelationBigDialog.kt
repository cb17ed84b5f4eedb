/*
 * Shows a centered, full-width dialog for a relation between two members. The dialog is built from
 * a ReceiveRelationBean that newInstance stores in the fragment arguments and onCreate reads back.
 * onCreateView inflates the binding once and fills it through initView. When relation_type is 1,
 * initView also requests the default pet dress from IntimacyService and passes the result to the
 * spine view. The spine view and the state text both open the cp space route with the target and
 * member ids, and onDestroy releases the spine view.
 */
package com.cydanix.keepsake.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import api.intimacy.IntimacyService
import app.image2.ImageLoader
import app.log4.Logger2
import app.net.request.request
import app.network.ApiClient
import app.router.Router2
import com.cydanix.core.common.data.keepsake.ReceiveRelationBean
import com.cydanix.core.common.data.live.DefaultCalneRexInfo
import com.cydanix.core.common.data.live.Pet
import app.util.dpToPx
import com.cydanix.keepsake.databinding.DialogBecomeCpBigBinding
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseDialogFragment

/**
 * @function: 用户与其他用户达成关系弹窗
 */
class ReachRelationBigDialog : BaseDialogFragment() {

    private val TAG = ReachRelationBigDialog::class.java.simpleName
    /**
     * Kept after the view is created, so onCreateView inflates and initializes only while this is
     * null and otherwise returns the existing root.
     */
    private var mBinding: DialogBecomeCpBigBinding? = null
    private var mData: ReceiveRelationBean? = null

    companion object {
        fun newInstance(data: ReceiveRelationBean?) =
            ReachRelationBigDialog().apply {
                val bundle = Bundle()
                // This key must match the one onCreate reads with getSerializable, or mData ends
                // up null.
                bundle.putSerializable("data", data)
                arguments = bundle
            }
    }

    /**
     * The callback gets true and the data on success, while failure and error both give false and
     * null, so a caller cannot tell those two apart.
     */
    private fun getPetInfo(callback: (Boolean, DefaultCalneRexInfo?) -> Unit) {
        ApiClient.instance.getDefaultService(IntimacyService::class.java)
            .getDefaultPetDress()
            .request {
                onSuccess { _, data ->
                    callback(true, data)
                }
                onFailure { _, _ ->
                    callback(false, null)
                }
                onError { _, _ ->
                    callback(false, null)
                }
            }
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        ImageLoader.loadImage(mBinding?.imageView1, mData?.member?.avatar, circleCrop = true)
        mBinding?.textView3?.text = mData?.member?.nickname
        ImageLoader.loadImage(mBinding?.imageView2, mData?.target?.avatar, circleCrop = true)
        mBinding?.textView4?.text = mData?.target?.nickname
        ImageLoader.loadImage(mBinding?.imageView3, mData?.gift?.icon_url)
        // Both title views get the same text, and relation_type decides which one is visible.
        mBinding?.textView1?.text = mData?.title ?: ""
        mBinding?.textView2?.text = mData?.title ?: ""

        // Each size is given in dp and converted to pixels for the screen density.
        mBinding?.spineViewId?.setSize(dpToPx(100), dpToPx(64), dpToPx(80))

        // Only type 1 shows the pet area and the entry button. Any other value, including a null
        // bean, hides them and shows textView2 instead.
        if (mData?.relation_type == 1) {
            mBinding?.textView1?.visibility = View.VISIBLE
            mBinding?.textView2?.visibility = View.GONE
            mBinding?.textView5?.visibility = View.VISIBLE
            mBinding?.frameContainer?.visibility = View.VISIBLE
            mBinding?.stateTextView?.visibility = View.VISIBLE
            // The success flag is ignored, so after a failure showSpineView still binds a Pet
            // whose slots, animation and action plan are all null.
            getPetInfo { _, data ->
                showSpineView(data)
            }
            // Repeated taps are filtered, so quick taps do not open the route twice.
            mBinding?.stateTextView?.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    Router2.build3("/open/dialog/cp/space")
                        .addParameter("target_id", mData?.target?.id)
                        .addParameter("member_id", mData?.member?.id)
                        .execute()
                }
            })
        } else {
            mBinding?.textView1?.visibility = View.GONE
            mBinding?.textView2?.visibility = View.VISIBLE
            mBinding?.textView5?.visibility = View.GONE
            mBinding?.frameContainer?.visibility = View.GONE
            mBinding?.stateTextView?.visibility = View.GONE
        }
    }

    private fun releaseSpineView() {
        mBinding?.spineViewId?.release()
    }

    private fun showSpineView(data: DefaultCalneRexInfo?) {
        Logger2.info(TAG, "initPetView::data:${data}")
        // A new Pet is filled from the response fields, and each field stays null when data is
        // null.
        mBinding?.spineViewId?.bindData(
            Pet().apply {
                this.current_slots = data?.slots
                this.animation = data?.animation
                this.action_plan = data?.action_plan
            }
        )
        mBinding?.spineViewId?.setOnClickAction {
            Router2.build3("/open/dialog/cp/space")
                .addParameter("target_id", mData?.target?.id)
                .addParameter("member_id", mData?.member?.id)
                .execute()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The safe cast turns a missing or wrong-typed argument into null, and initView then takes
        // the non-type-1 branch with empty fields.
        mData = arguments?.getSerializable("data") as? ReceiveRelationBean
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Router2.inject(this)
        if (mBinding == null) {
            mBinding = DialogBecomeCpBigBinding.inflate(inflater, container, false)
            initView()
        }
        return mBinding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // mBinding is never cleared, so this release runs on the binding that was created first.
        releaseSpineView()
    }

    override fun onStart() {
        // The window attributes are changed in place before super.onStart. A null background drops
        // the default window drawable, and tapping outside the dialog cancels it.
        dialog?.window?.attributes?.gravity = Gravity.CENTER
        dialog?.window?.setBackgroundDrawable(null)
        dialog?.window?.attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        dialog?.setCanceledOnTouchOutside(true)
        super.onStart()
    }
}
