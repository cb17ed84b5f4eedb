/*
 * Dialog that shows how many whole days remain until a protection period ends, with a close icon
 * and an action text that both dismiss it.
 */
package com.daltavia.business.moment.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.daltavia.business.moment.databinding.DialogCertProtectPeriodBinding
import com.daltavia.business.moment.view.BaseDialogFragment
import com.daltavia.core.common.listeners.NoDoubleClickListener

class CertProtectPeriodDialog : BaseDialogFragment() {
    private var mBinding: DialogCertProtectPeriodBinding? = null

    // 保护期到期时间(s)
    private var mProtectExpireAt: Long = 0

    /**
     * 计算距离保护期结束还剩多少天（向上取整）
     *
     * @param expireAtSeconds 到期时间（秒）
     * @return 剩余天数
     */
    private fun calculateRemainDays(expireAtSeconds: Long): Long {
        // The remainder is rounded up to whole days. Example: 90000 s left gives (90000 + 86399) /
        // 86400 = 2.
        val currentTimeSeconds = System.currentTimeMillis() / 1000
        val remainSeconds = expireAtSeconds - currentTimeSeconds
        // An expiry that is now or in the past shows 0.
        return if (remainSeconds <= 0) {
            0
        } else {
            (remainSeconds + 86400 - 1) / 86400
        }
    }

    private fun initView() {
        val remainDays = calculateRemainDays(mProtectExpireAt)
        mBinding?.let { binding ->
            binding.titleText.text = remainDays.toString()
            binding.iconImage.setOnClickListener {
                dismissAllowingStateLoss()
            }
            binding.actionText.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View) {
                    dismissAllowingStateLoss()
                }
            })
        }

    }

    /**
     * Must run before onCreateView, because initView reads the expiry only once.
     */
    fun bindData(mProtectExpireAt: Long) {
        this.mProtectExpireAt = mProtectExpireAt
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding is inflated and initialized only on the first call and then reused, so a
        // later bindData does not refresh the shown day count.
        if (mBinding == null) {
            mBinding = DialogCertProtectPeriodBinding.inflate(inflater, container, false)
            initView()
        }
        return mBinding?.root
    }
}
