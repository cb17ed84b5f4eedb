/*
 * A draggable floating view shows an image and text, passes taps to a caller-supplied callback,
 * and plays a pet animation in spineView when the pet has slots. bindData reuses pet info cached
 * by refreshSpineView, or fetches it for the session user through getPetInfo. releaseSpineView
 * frees the animation and clears that cache, so the next bindData fetches again.
 */
package com.daltavia.business.moment.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import app.network.ApiClient
import com.cydanix.core.common.data.live.Pet
import com.cydanix.core.common.data.live.CalneRexInfo
import com.cydanix.dpToPx
import com.daltavia.business.moment.databinding.MomentViewFloatLivingRoomBinding
import app.calnerex.CalneRexApi
import com.imuxuan.floatingview.FloatingMagnetView
import app.image2.ImageLoader
import app.net.request.request
import app.router.Router2
import session.UserSession

class FriendFloatLivingView : FloatingMagnetView {
	private var mBinding: MomentViewFloatLivingRoomBinding? = null
	private var mCachePetInfo: Pet? = null

	constructor(context: Context) : super(context)

	constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

	constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

	init {
		mBinding = MomentViewFloatLivingRoomBinding.inflate(
			LayoutInflater.from(context), this, true
		)
		mBinding?.apply {
			spineView.setSize(100.dpToPx(), 64.dpToPx(), 100.dpToPx(), 90.dpToPx())
		}
	}

	/**
	 * Failure and error both report false with null, so callers check only the flag.
	 */
	private fun getPetInfo(userId: String? = null, callback: (success: Boolean, calneRexInfo: CalneRexInfo?) -> Unit) {
		ApiClient.getDefaultService(CalneRexApi::class.java).getPetInfo(userId).request {
			onResponse { _, calneRexInfo ->
				callback.invoke(true, calneRexInfo)
			}
			onFailure { _, _ ->
				callback.invoke(false, null)
			}
			onError { _, _ ->
				callback.invoke(false, null)
			}
		}
	}

	fun bindData(imgUrl: String?, content: String?, inviteCallback: () -> Unit) {
		ImageLoader.loadUrl(mBinding?.imageView, imgUrl ?: "", circle = true)
		mBinding?.textView?.text = "$content"
		setMagnetViewListener(MagnetViewListener(inviteCallback))

		// A failed fetch leaves spineView in whatever state it had before.
		if (mCachePetInfo != null) {
			refreshSpineView(mCachePetInfo)
		} else {
			getPetInfo(UserSession.getUserId()) { success, data ->
				if (success) {
					refreshSpineView(data?.pet)
				}
			}
		}
	}

	fun refreshSpineView(petInfo: Pet?) {
		// A null pet or empty current_slots hides the animation without caching, so such pets are
		// fetched again on the next bindData.
		if ((petInfo?.current_slots?.size ?: 0) <= 0) {
			mBinding?.spineView?.visibility = GONE
			return
		}

		mCachePetInfo = petInfo
		mBinding?.spineView?.apply {
			visibility = VISIBLE
			bindData(petInfo)
			// The click reads mCachePetInfo when tapped, not the petInfo passed to this call.
			setOnClickAction {
				Router2.build("/open/dialog/cp/space")
					.addParameter("target_id", mCachePetInfo?.min_parent_user?.base?.id)
					.addParameter("member_id", mCachePetInfo?.max_parent_user?.base?.id)
					.execute()
			}
		}
	}

	fun releaseSpineView() {
		mBinding?.spineView?.release()
		mCachePetInfo = null
	}

	class MagnetViewListener(
		private val callback: (() -> Unit)?,
	) : FloatingMagnetView.MagnetListener {
		/**
		 * Dragging triggers nothing.
		 */
		override fun onDrag(view: FloatingMagnetView?) {

		}

		override fun onClick(view: FloatingMagnetView?) {
			callback?.invoke()
		}
	}
}
