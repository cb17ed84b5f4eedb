/*
 * Asks the user to confirm trading rings for a set of rewards. onCreate takes the exchange data
 * from the arguments. onViewCreated fills the text and award icons and wires the buttons, then
 * creates the view model and watches its loading state. Confirm sends the exchange through the
 * view model, and a true value from that state calls the success listener and closes the dialog.
 * Cancel and success both close through the guarded dismiss.
 */
package com.cydanix.space

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import com.cydanix.feature.config.bean.RingExchangeBean
import com.cydanix.keepsake.databinding.DialogRingExchangeBinding
import com.cydanix.keepsake.viewmodel.KeepsakeViewModel
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseDialogFragment
import app.image2.ImageLoader
import session.UserSession
import app.util.dpToPx

open class RingExchangeDialog : BaseDialogFragment() {
    var exchangeData: RingExchangeBean? = null
    private var mBinding: DialogRingExchangeBinding? = null
    /**
     * Held only in this instance and not in the arguments, so it must be set through
     * setOnExchangeSuccessListener on each instance that should react.
     */
    private var exchangeSuccessListener: (() -> Unit)? = null
    private var keepsakeViewModel: KeepsakeViewModel? = null

    @SuppressLint("SetTextI18n")
    private fun initView() {
        val context = context ?: return
        mBinding?.let { binding ->
            binding.tvContent.text = "是否用${exchangeData?.need_ring_count ?: " "}个戒指兑换以下奖励？"
            binding.llAwards.removeAllViews()
            // Male members see awards; every other member sees awards_female.
            val giftList =
                if (UserSession.getInstance().getCurrentMember().isMale) {
                    exchangeData?.awards
                } else {
                    exchangeData?.awards_female
                }
            giftList?.forEachIndexed { index, gift ->
                // Show at most four award icons
                if (index > 3) return@forEachIndexed
                // Each icon is a 46dp square with a 6dp end margin, added in list order.
                val imageView = ImageView(context).apply {
                    layoutParams = LinearLayout.LayoutParams(46.dpToPx(), 46.dpToPx())
                        .apply {
                            marginEnd = 6.dpToPx()
                        }
                }
                ImageLoader.loadUrl(imageView, gift?.icon_url)
                binding.llAwards.addView(imageView)
            }
            binding.tvConfirm.setOnClickListener(
                object : NoDoubleClickListener() {
                    override fun onNoDoubleClick(v: View?) {
                        keepsakeViewModel?.exchangeRing(exchangeData)
                    }
                }
            )
            binding.tvCancel.setOnClickListener(
                object : NoDoubleClickListener() {
                    override fun onNoDoubleClick(v: View?) {
                        dismissAllowingStateLoss()
                    }
                }
            )
        }
    }

    private fun initViewModelObserver() {
        // The view model is scoped to this dialog, and the observer is registered only on the
        // first call.
        if (keepsakeViewModel == null) {
            keepsakeViewModel =
                ViewModelProvider(this).get(KeepsakeViewModel::class.java)
            keepsakeViewModel?.loadingLiveData?.observeLiveData(
                false,
                viewLifecycleOwner
            ) { success ->
                if (success) {
                    // The listener runs before the dismiss, so it is still called even when the
                    // guarded dismiss returns early.
                    exchangeSuccessListener?.invoke()
                    dismissAllowingStateLoss()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        exchangeData = arguments?.getSerializable(KEY_EXTRA_DATA) as? RingExchangeBean
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (mBinding == null) {
            mBinding = DialogRingExchangeBinding.inflate(inflater, container, false)
            // Stretches the dialog window to full width while the height follows the content; this
            // happens only with the first inflation.
            dialog?.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        return mBinding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initViewModelObserver()
    }

    fun setOnExchangeSuccessListener(listener: () -> Unit) {
        this.exchangeSuccessListener = listener
    }

    override fun dismissAllowingStateLoss() {
        // Does nothing when the fragment is not added or has no fragment manager, so late clicks
        // or success values return quietly.
        if (!isAdded || null == fragmentManager) {
            return
        }
        super.dismissAllowingStateLoss()
    }

    companion object {
        const val KEY_EXTRA_DATA = "key_extra_data"
        fun newInstance(data: RingExchangeBean): RingExchangeDialog {
            return RingExchangeDialog().apply {
                val bundle = Bundle()
                bundle.putSerializable(KEY_EXTRA_DATA, data)
                arguments = bundle
            }
        }
    }
}
