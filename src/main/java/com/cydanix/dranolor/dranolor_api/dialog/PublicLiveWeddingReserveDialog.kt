/*
 * Lets the current user book a wedding-hall slot for themselves and their partner. onCreateView
 * inflates the binding once, and initView fills it: it splits the user and their partner
 * (cp.member) into groom and bride, loads their avatars and shows the configured booking price.
 * The date picker stores the chosen moment in mReserveTime only if it falls within the next 30
 * days. The submit button then sends both member ids, that time in seconds and mSuitId to
 * bookWedding, and reports the returned book_status in a toast.
 */
package com.cydanix.dranolor.dranolor_api.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.api.service.DranoLorApi
import app.config6.ConfigManager
import app.util.dpToPx
import app.image2.ImageLoader
import app.net.request.request
import app.network.ApiClient
import app.text.isNullish
import app.coroutine2.Globals.ToastUtils.showToast
import com.github.gzuliyujiang.wheelpicker.DatimePicker
import com.cydanix.core.common.data.member.Member
import com.cydanix.feature.config.bean.AppConfiguration
import com.cydanix.dranolor.dranolor_api.databinding.DialogPublicLiveWeddingReserveBinding
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseDialogFragment
import com.github.gzuliyujiang.wheelpicker.entity.DatimeEntity
import com.github.gzuliyujiang.wheelpicker.entity.TimeEntity
import session.UserSession
import java.text.SimpleDateFormat

class PublicLiveWeddingReserveDialog: BaseDialogFragment() {

    /**
     * Null until the first onCreateView; it is then kept, so later calls reuse the same views.
     */
    private var mBinding: DialogPublicLiveWeddingReserveBinding? = null
    private var mSuitId: Int = 1
    private var mBridegroom: Member? = null
    private var mBride: Member? = null
    /**
     * Epoch milliseconds of the accepted pick; zero means nothing valid has been picked, and
     * requestWeddingReserve refuses to submit in that case.
     */
    private var mReserveTime: Long = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bundle.getInt returns 0 for a missing key, so the fallback of 1 applies only when there
        // are no arguments at all.
        mSuitId = (arguments?.getInt("suit_id")) ?: 1
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Building views and listeners only on the first call keeps initView and initListeners
        // from running twice on the same binding.
        if (mBinding == null) {
            mBinding =
                DialogPublicLiveWeddingReserveBinding.inflate(inflater, container, false)
            initView()
            initListeners()
        }
        return mBinding?.root
    }

    override fun onStart() {
        dialog?.window?.attributes?.gravity = Gravity.CENTER
        // Removing the window background leaves the layout's own background visible; the window is
        // then sized to 303 by 491 dp and centered.
        dialog?.window?.setBackgroundDrawable(null)
        dialog?.window?.attributes?.width = dpToPx(303)
        dialog?.window?.attributes?.height = dpToPx(491)
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)
        super.onStart()
    }

    private fun initListeners() {
        mBinding?.thirdLayout?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                showDatePicker()
            }
        })
        mBinding?.thirdText?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                requestWeddingReserve()
            }
        })
    }

    private fun initView() {
        val curUserMember = UserSession.instance.getMember()
        val loveMember = curUserMember.cp?.member
        // If both have the same sex, or the user is male, the user becomes the groom; otherwise
        // the partner does. Without a partner, a female user leaves mBridegroom null.
        if (curUserMember.sex == loveMember?.sex) {
            mBridegroom = curUserMember
            mBride = loveMember
        } else if (curUserMember.isMale) {
            mBridegroom = curUserMember
            mBride = loveMember
        } else {
            mBridegroom = loveMember
            mBride = curUserMember
        }


        // avatar is used when present, with avatar_url as the fallback.
        val bridegroomAvatar = mBridegroom?.avatar ?: mBridegroom?.avatar_url
        ImageLoader.loadUrl(mBinding?.secondImage, bridegroomAvatar, circle = true)
        val brideAvatar = mBride?.avatar ?: mBride?.avatar_url
        ImageLoader.loadUrl(mBinding?.firstImage, brideAvatar, circle = true)
        mBinding?.fourthText?.text = (curUserMember.league?.id ?: 0).toString()
        mBinding?.firstText?.text = mBridegroom?.nickname + "\n&\n" + mBride?.nickname
        val configuration = ConfigManager.getModuleConfigPref().get() as AppConfiguration?
        val bookPay = configuration?.wedding_hall_cfg?.wedding_hall_book_pay ?: 5200
        mBinding?.secondText?.text = bookPay.toString()
    }

    private fun requestWeddingReserve() {
        if (mReserveTime == 0L) {
            showToast("请先选择预约时间")
            return
        }
        // If either id is nullish, nothing is sent and no message is shown.
        if (!mBridegroom?.id.isNullish() && !mBride?.id.isNullish()) {
            ApiClient.getDefaultService(DranoLorApi::class.java)
                .bookWedding(mBridegroom?.id ?: "", mBride?.id ?: "", mReserveTime / 1000, mSuitId)
                .request {
                    onSuccess { call, result ->
                        dismissAllowingStateLoss()
                        if (result?.book_status == 1) {
                            showToast("已提交预约，审批中")
                        } else if (result?.book_status == 2) {
                            showToast("预约拒绝")
                        } else if (result?.book_status == 3) {
                            showToast("预约通过")
                        }
                    }
                }
        }
    }

    private fun showDatePicker() {
        val picker = activity?.let {
            DatimePicker(it)
        }
        val timeWheelLayout = picker?.wheelLayout
        picker?.setOnDatimePickedListener { year, month, day, hour, minute, second ->
            val time = "${year}年${month}月${day}日 ${if (hour < 10) "0" else ""}${hour}:${if (minute < 10) "0" else ""}${minute}"
            val currentTime = System.currentTimeMillis()
            val timestamp = getTimestamp(time)
            // A failed parse returns 0, which makes dis negative, so the pick is rejected as
            // already past.
            val dis = timestamp - currentTime
            if (dis < 0) {
                showToast("该时段已过")
                return@setOnDatimePickedListener
            }
            // 30 days is 2,592,000,000 ms; a later pick is rejected and any earlier valid pick is
            // kept.
            if (dis > 30L * 24 * 60 * 60 * 1000) {
                showToast("预约时间只能在30天内，请重新选择")
                return@setOnDatimePickedListener
            }
            mBinding?.fifthText?.text = time
            mReserveTime = timestamp
        }
        timeWheelLayout?.setDateMode(0);
        timeWheelLayout?.setTimeMode(0);
        val dateTime = DatimeEntity.yearOffset(0);
        val timeEntity = TimeEntity();
        timeEntity.setHour(0);
        timeEntity.setMinute(0);
        timeEntity.setSecond(0);
        dateTime.setTime(timeEntity);
        // The wheel range only bounds what can be scrolled to, with the time of the lower bound
        // zeroed. The 30-day and past-time limits come from the listener above.
        timeWheelLayout?.setRange(dateTime, DatimeEntity.yearOffset(2));
        timeWheelLayout?.setDateLabel("年", "月", "日");
        timeWheelLayout?.setTimeLabel("时", "分", "秒");
        picker?.show()
    }

    /**
     * Parses with the device's default locale and time zone, and returns epoch milliseconds, or 0
     * when parsing fails.
     */
    private fun getTimestamp(timeStr: String): Long {

        // 定义日期格式
        val format = SimpleDateFormat("yyyy年MM月dd日 HH:mm")

        try {
            // 解析日期字符串
            val date = format.parse(timeStr)

            // 返回时间戳
            return date.time
        } catch (e: Exception) {
        }
        return 0L
    }
}
