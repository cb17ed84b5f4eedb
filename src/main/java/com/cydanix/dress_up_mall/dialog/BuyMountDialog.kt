/*
 * Shows a non-cancelable dialog offering a mount for purchase, filled from data, which
 * Router2.inject fills from the "msg_data" variable before the view is built. onViewCreated calls
 * initView, which loads the mount icon, builds the buy button label from cost_type and price, and
 * wires the three buttons. Tapping buy calls buyMount, which guards with the buyingMount flag,
 * asks Router2 for the current room id and sends the request through MemberAssetApi. Each finished
 * request resets the flag, shows a toast and dismisses, and only success posts
 * EventMountBuyResult(true).
 */
package com.cydanix.dress_up_mall.dialog

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.base2.EventBus
import app.util.dpToPx as dp2pxInt
import app.coroutine2.Globals.ToastUtils
import app.event.EventMountBuyResult
import app.image2.ImageLoader
import app.net.request.request
import app.network.ApiClient
import res.R
import app.router.Router2
import app.storage4.KvStoreManager
import app.text.span.BaselineImageSpan
import com.cydanix.core.common.data.gift.Gift
import com.cydanix.dress_up_mall.databinding.DialogBugMountBinding
import com.cydanix.dranolor.dranolor_api.bean.DranoLorRoomMsg
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseDialogFragment
import member.asset.api.MemberAssetApi

open class BuyMountDialog : BaseDialogFragment() {

    /**
     * Supplies icon, price, cost type and id; read only when the view is built and when buy is
     * tapped, so it must be set before onViewCreated.
     */
    var data: DranoLorRoomMsg? = null
    private var mBinding: DialogBugMountBinding? = null
    /**
     * True while a buy request is in flight, so a second tap only shows a toast.
     */
    private var buyingMount: Boolean = false
    /**
     * Returns a span with a 14dp coin icon drawn into a bitmap over the placeholder "<img>"; the
     * result is empty when the context is null or the dp size is not positive.
     */
    private fun drawCoin(): SpannableStringBuilder {
        return SpannableStringBuilder().apply {
            val height = dp2pxInt(14)
            val width = dp2pxInt(14)
            if (width > 0) {
                val bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bmp)
                context?.let { mContext ->
                    var drawable = ContextCompat.getDrawable(mContext, R.mipmap.icon_gift_coin)
                    drawable?.bounds = Rect(0, 0, width, height)
                    drawable?.draw(canvas)
                    val imageSpan = BaselineImageSpan(mContext, bmp)
                    append("<img>")
                    // The range 0 to 5 covers exactly the five characters of "<img>", which sit at
                    // the start because this builder begins empty.
                    setSpan(imageSpan, 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        ImageLoader.loadUrl(mBinding?.ivMount, data?.buy_mount?.icon_url)
        mBinding?.run {
            tvBuy?.run {
                val validDay = data?.buy_mount?.valid_day ?: 0
                text = "个人坐骑购买后有效期${validDay}天"
            }
            // Example: cost_type 0 and price 100 give "购买坐骑(" + coin icon + "100)"; cost_type 1
            // gives "购买坐骑(100小猪券)"; any other type shows the bare number, and a null price shows
            // 0.
            val sss = SpannableStringBuilder().apply {
                append("购买坐骑(")
                if (data?.buy_mount?.cost_type == 0) {
                    append(drawCoin())
                }
                val price = data?.buy_mount?.price ?: 0
                append(price.toString())
                if (data?.buy_mount?.cost_type == 1) {
                    append("小猪券")
                }
                append(")")
            }
            tvBuy?.run {
                setText(sss, TextView.BufferType.SPANNABLE)
            }
            tvBuy?.run {
                setOnClickListener(object : NoDoubleClickListener() {
                    override fun onNoDoubleClick(v: View?) {
                        // The dialog stays open when buyMount returns early for a busy flag or a
                        // missing id, because the callback runs only after a request finishes.
                        buyMount(data?.buy_mount){
                            dismissAllowingStateLoss()
                        }
                    }

                })
            }
            btnClose?.run {
                setOnClickListener(object : NoDoubleClickListener() {
                    override fun onNoDoubleClick(v: View?) {
                        dismissAllowingStateLoss()
                    }

                })
            }
            btnIgnore?.run {
                setOnClickListener(object : NoDoubleClickListener() {
                    override fun onNoDoubleClick(v: View?) {
                        KvStoreManager.getStore().put("bug_mount_ignore", true)
                        dismissAllowingStateLoss()
                    }

                })
            }
        }
    }

    private fun buyMount(gift: Gift?,callback:()->Unit) {
        if (buyingMount) {
            ToastUtils.showToast("正在购买中..")
            return
        }
        // Set before the id check, so that failing path has to clear it again, as it does.
        buyingMount = true
        val giftId = gift?.id
        if (giftId == null) {
            ToastUtils.showToast("购买失败，无法获取坐骑id")
            buyingMount = false
            return
        }
        // Falls back to room id 0 when the route returns anything other than an Int.
        var roomId = Router2.navigateUrl("/get/room_id") as? Int ?: 0
        // setOnError and setOnFailure differ from success only in the toast text and in posting no
        // EventMountBuyResult.
        ApiClient.getDefaultService(MemberAssetApi::class.java).buyMount(giftId,roomId).request {
            setOnResponse { _, _ ->
                ToastUtils.showToast("购买成功")
                buyingMount = false
                callback()
                EventBus.post(EventMountBuyResult(true))
            }
            setOnError { _, _ ->
                ToastUtils.showToast("购买失败")
                buyingMount = false
                callback()
            }
            setOnFailure { _, _ ->
                ToastUtils.showToast("购买失败")
                buyingMount = false
                callback()
            }

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Runs on every view creation, so data is filled before onViewCreated calls initView.
        Router2.inject(this)
        // The binding is kept across view recreation, so inflation and the dialog window and
        // cancel setup happen only the first time.
        if (mBinding == null) {
            mBinding = DialogBugMountBinding.inflate(inflater, container, false)
            dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setCancelable(false)
            dialog?.setCancelable(false)
            dialog?.setCanceledOnTouchOutside(false)
        }
        return mBinding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }
}
