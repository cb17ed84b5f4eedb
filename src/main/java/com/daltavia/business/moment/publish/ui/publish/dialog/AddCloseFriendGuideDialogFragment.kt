/*
 * Centered guide dialog that invites the user to add close friends. Both buttons report a click,
 * call notifyDismiss and dismiss; the accept button also routes to the invite page. doShow stores
 * the current time in the key-value store and hands a fresh instance to NavManager, and doDismiss
 * pops NavManager's back stack. show reports an exposure, dismisses any earlier showing, and then
 * adds the fragment.
 */
package com.daltavia.business.moment.publish.ui.publish.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.analytics.EventTracker
import app.resources.ids.StyleIds as ThemeResourceIds
import app.live.cpgift.NavManager
import app.router.Router2
import app.storage4.KvStoreManager
import com.luck.picture.lib.tools.DateUtils
import com.daltavia.business.moment.publish.databinding.MomentAddCloseFriendDialogBinding
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseDialogFragment

class AddCloseFriendGuideDialogFragment : BaseDialogFragment() {

	/**
	 * Inflated only once in onCreateView and reused if the view is created again.
	 */
	private var mBinding: MomentAddCloseFriendDialogBinding? = null

	companion object {

		fun newInstance(): AddCloseFriendGuideDialogFragment {
			return AddCloseFriendGuideDialogFragment()
		}
	}

	override fun getUniqueName(): String {
			return AddCloseFriendGuideDialogFragment::class.java.name
		}

	override fun getPriority(): Int {
			// Value handed to BaseDialogFragment.
			return 5
		}

	private fun initView() {
		// Clicks within 500 ms of the previous one are ignored, so the invite route opens only
		// once.
		mBinding?.firstText?.setOnClickListener(object :NoDoubleClickListener(500L){
			override fun onNoDoubleClick(view: View?) {
				EventTracker.reportCommonPopupClick("takephoto","invite_friend","accept")
				Router2.build("/moment/close_friend/invite")
						.navigate()
				notifyDismiss()
				dismissAllowingStateLoss()
			}
		})
		mBinding?.secondText?.setOnClickListener{
			EventTracker.reportCommonPopupClick("takephoto","invite_friend","later")
			notifyDismiss()
			dismissAllowingStateLoss()
		}
	}

	/**
	 * The dismiss listener is cleared before closing the window, then the fragment is removed by
	 * its own transaction. Any exception, such as a commit after state was saved, is printed and
	 * swallowed.
	 */
	override fun dismiss() {
		try {
			if (dialog != null && dialog?.isShowing == true) {
				dialog?.setOnDismissListener(null)
				dialog?.dismiss()
			}
			if (isAdded) {
				val ft = requireFragmentManager().beginTransaction()
				ft.remove(this)
				ft.commit()
			}
		} catch (e: java.lang.Exception) {
			e.printStackTrace()
		}
	}

	override fun canShow(): Boolean = true

	override fun doDismiss() {
		NavManager.popBackStack()
	}

	override fun doShow() {
		// The epoch-millisecond time is written before the dialog is shown.
		KvStoreManager.getStore().putLong("user_has_show_dialog", System.currentTimeMillis());
		// A new instance is shown, not this one.
		NavManager.showDialog(newInstance())
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		if (mBinding == null) {
			mBinding = MomentAddCloseFriendDialogBinding.inflate(inflater, container, false)
		}
		return mBinding?.root
	}

	/**
	 * Also runs notifyDismiss when the fragment is destroyed by something other than the buttons.
	 */
	override fun onDestroy() {
		notifyDismiss()
		super.onDestroy()
	}

	/**
	 * Centered, full width, content height, with a transparent background so only the layout's own
	 * drawing shows.
	 */
	override fun onStart() {
		super.onStart()
		val window = dialog?.window
		window?.setGravity(Gravity.CENTER)
		window?.decorView?.setPadding(0, 0, 0, 0)
		window?.setWindowAnimations(ThemeResourceIds.dialogAnimation)
		window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
		window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
	}

	override fun onViewCreated(view: View, bundle: Bundle?) {
		super.onViewCreated(view, bundle)
		initView()
	}


	override fun show(manager: FragmentManager, tag: String?) {
		// Reported on every call, even when the add below is skipped.
		EventTracker.reportCommonPopupExpose("takephoto","invite_friend")
		try {
			dismiss()
			// commit is asynchronous, so a remove queued by dismiss may not have run yet; isAdded
			// is then still true and no second add happens.
			if (!isAdded && dialog == null) {
				val ft = manager.beginTransaction()
				ft.add(this, tag)
				ft.commit()
			}
		} catch (e: java.lang.Exception) {
			e.printStackTrace()
		}
	}


}
