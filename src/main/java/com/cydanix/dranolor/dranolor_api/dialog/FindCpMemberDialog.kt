/*
 * Shows a bottom-sheet card for a live-room member. newInstance puts the member and a limit flag
 * into the arguments, and onCreate reads them back. onCreateView keeps the root hidden until the
 * member-info request answers, then fills the views and wires the click handlers. Moment images
 * are fetched separately and shown in a horizontal list of at most four. In limited mode, taps
 * that would open the profile do nothing, and the lower content is covered by a blurred snapshot
 * of itself, made with RenderScript after a short delay.
 */
package com.cydanix.dranolor.dranolor_api.dialog

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.tracking3.TrackEvent
import app.api.service.DranoLorApi
import retrofit2.Call as ApiCall
import com.cydanix.core.common.data.live.DranoLorMember
import com.cydanix.core.common.data.member.Member
import com.cydanix.dranolor.dranolor_api.ResourceIds
import com.cydanix.dranolor.dranolor_api.adapter.MomentImagesAdapter
import com.cydanix.dranolor.dranolor_api.databinding.FindCpDialogMemberBinding
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseBottomDialogFragment
import app.gift2.FenraRiaUtil
import level.LevelIconProvider
import app.live.room.DranoLorState
import app.network.ApiClient
import app.net.request.enqueueCall
import app.net.request.enqueueResponse
import app.router.Router2
import app.scheduling.MainDispatcher
import app.services.ServiceLocator
import app.text.isNullish
import app.moment.tracking.MomentTracker

class FindCpMemberDialog : BaseBottomDialogFragment() {

  companion object {

    const val BUNDLE_KEY_MEMBER = "bundle_key_member"
    const val BUNDLE_KEY_LIMIT = "bundle_key_limit"

    /**
     * Stores the member (serialized, may be null) and the limit flag in the arguments Bundle under
     * the two keys above, so onCreate can read them back, including after the fragment is
     * recreated.
     */
    fun newInstance(roomMember: DranoLorMember?, mIsLimit: Boolean) =
        FindCpMemberDialog().apply {
          val args = Bundle().apply {
            putSerializable(BUNDLE_KEY_MEMBER, roomMember)
            putBoolean(BUNDLE_KEY_LIMIT, mIsLimit)
          }
          arguments = args
        }
  }

  private val TAG = "FindCpMemberDialog"

  /**
   * Inflated on the first onCreateView and reused on later calls; every access goes through safe
   * calls.
   */
  private var binding: FindCpDialogMemberBinding? = null
  private var mRoomMember: DranoLorMember? = null
  private var mIsLimit: Boolean = false

  /**
   * Set by the getMemberInfo callback; it is null when the request fails or errors, and initView
   * then shows defaults such as the male icon and the placeholder pledge text.
   */
  private var mMemberInfo: Member? = null

  /**
   * Draws the view's current content into a new ARGB_8888 bitmap of its laid-out size. Returns
   * null while width or height is zero, for example before layout, and rsBlur then passes that
   * null through.
   */
  private fun drawMeasureView(bindView: View): Bitmap? {
    val width = bindView.width
    val height = bindView.height
    if (width > 0 && height > 0) {
      val contentbp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
      val canvas = Canvas(contentbp)
      bindView.draw(canvas)
      return contentbp
    }
    return null
  }

  private fun initListeners() {
    binding?.avatarView?.setOnClickListener(object : NoDoubleClickListener() {
      override fun onNoDoubleClick(v: View?) {
        // In limited mode a tap here does nothing, so the profile cannot be opened from the card.
        if (mIsLimit) return
        Router2.build3("/noclick/member/info").addParameter("id", mRoomMember?.id).execute()
        sensorGoToMemberPage()
      }
    })
    binding?.thirdLayout?.setOnClickListener(object : NoDoubleClickListener() {
      override fun onNoDoubleClick(v: View?) {
        if (mIsLimit) return
        Router2.build3("/noclick/member/info").addParameter("id", mRoomMember?.id).execute()
        sensorGoToMemberPage()
      }
    })
    binding?.secondImage?.setOnClickListener(object : NoDoubleClickListener() {
      override fun onNoDoubleClick(v: View?) {
        dismissAllowingStateLoss()
      }
    })
  }

  private fun initMomentImages() {
    // The router result is cast to a Retrofit call of image URL strings; if the route returns
    // anything else the cast yields null and no images load.
    val call = Router2.build3("/moment/image").addParameter("target_id", mRoomMember?.id).execute() as? ApiCall<List<String>>
    call?.enqueueCall { onResponse { _, response ->
      val momentImages = response.body().orEmpty()
      if (momentImages.isEmpty()) {
        binding?.recyclerView?.visibility = View.INVISIBLE
      } else {
        binding?.recyclerView?.visibility = View.VISIBLE
        val adapter = context?.let {
          // Only the first four images reach the adapter; with ten images, items 0 to 3 are shown.
          MomentImagesAdapter(it, momentImages.take(4) as? MutableList<String>)
        }
        binding?.recyclerView?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding?.recyclerView?.adapter = adapter
        adapter?.clickListener = clickListener@{
          if (mIsLimit) return@clickListener
          Router2.build3("/noclick/member/info").addParameter("id", mRoomMember?.id).execute()
          sensorGoToMemberPage()
        }
      }
    } }
  }

  private fun initView() {
    val svgaPath = FenraRiaUtil.resolveSvgaPath(context, mMemberInfo?.brand?.svga_name)
    binding?.avatarView?.showAvatarWithPath(
        mMemberInfo?.avatar,
        svgaPath
    )
    binding?.secondText?.text = mMemberInfo?.nickname
    binding?.secondText?.setCompoundDrawablesWithIntrinsicBounds(
        0, 0, if (mMemberInfo?.isFemale == true) ResourceIds.iconFemale else ResourceIds.iconMale, 0
    )
    // isNullish decides between the member's pledge and a fixed placeholder string.
    binding?.thirdText?.text = if (mMemberInfo?.love?.pledge.isNullish()) "这个人很神秘，什么也没有留下" else mMemberInfo?.love?.pledge
    // The wealth badge is shown only for a level above zero; a missing wealth_info counts as 0 and
    // removes the frame. For example, wealth_lv 12 shows "Lv.12".
    if ((mMemberInfo?.wealth_info?.wealth_lv ?: 0) > 0) {
      binding?.firstFrame?.visibility = View.VISIBLE
      binding?.firstImage?.setImageResource(LevelIconProvider.getLevelIconRes(mMemberInfo?.wealth_info?.wealth_class))
      binding?.firstText?.text = "Lv." + (mMemberInfo?.wealth_info?.wealth_lv)
    } else {
      binding?.firstFrame?.visibility = View.GONE
    }

    // All three tag labels are hidden first, then shown by tag index; tags after the third are
    // ignored, and with two tags the third label stays hidden.
    binding?.firstStateText?.visibility = View.GONE
    binding?.secondStateText?.visibility = View.GONE
    binding?.thirdStateText?.visibility = View.GONE
    mRoomMember?.member_tags?.forEachIndexed { index, roomDataTag ->
      when (index) {
        0 -> {
          binding?.firstStateText?.visibility = View.VISIBLE
          binding?.firstStateText?.text = roomDataTag.tag_name
        }

        1 -> {
          binding?.secondStateText?.visibility = View.VISIBLE
          binding?.secondStateText?.text = roomDataTag.tag_name
        }

        2 -> {
          binding?.thirdStateText?.visibility = View.VISIBLE
          binding?.thirdStateText?.text = roomDataTag.tag_name
        }
      }
    }
    if (mIsLimit) {
      binding?.thirdImage?.visibility = View.VISIBLE
      // INVISIBLE rather than GONE keeps fourthLayout laid out, so its height and drawing can be
      // captured for the blur.
      binding?.fourthLayout?.visibility = View.INVISIBLE
      // Covers the hidden content with a blurred snapshot once it has been laid out
      MainDispatcher.postDelayed(300) {
        binding?.thirdImage?.visibility = View.VISIBLE
        // The overlay takes fourthLayout's height so the blurred image covers the same vertical
        // space.
        binding?.thirdImage?.layoutParams?.height = binding?.fourthLayout?.height!!
        // The snapshot is scaled to 90 percent and blurred with radius 25; for example, a 1000x400
        // snapshot becomes 900x360 before blurring.
        binding?.thirdImage?.setImageBitmap(rsBlur(context, binding?.fourthLayout?.let { drawMeasureView(it) }, 25f, 0.9f))
      }
      binding?.fifthLayout?.visibility = View.VISIBLE
    } else {
      binding?.thirdImage?.visibility = View.GONE
      binding?.fifthLayout?.visibility = View.GONE
    }
  }

  /**
   * Scales the source down without filtering and runs ScriptIntrinsicBlur into a second allocation
   * of the same type. The result is copied back into the scaled bitmap, which is returned, and the
   * RenderScript context is destroyed on each call. Returns null when the context or the source is
   * null.
   */
  private fun rsBlur(context: Context?, source: Bitmap?, radius: Float, scaleRatio: Float): Bitmap? {
    if (context == null || source == null) return null
    val scaleWidth = (source.width * scaleRatio).toInt()
    val scaleHeight = (source.height * scaleRatio).toInt()
    val scaledBitmap = Bitmap.createScaledBitmap(source, scaleWidth, scaleHeight, false)
    val rs = RenderScript.create(context)
    val overlayAlloc = Allocation.createFromBitmap(rs, scaledBitmap, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT)
    val outAlloc = Allocation.createTyped(rs, overlayAlloc.type)
    val script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
    script.setInput(overlayAlloc)
    script.setRadius(radius)
    script.forEach(outAlloc)
    outAlloc.copyTo(scaledBitmap)
    rs.destroy()
    return scaledBitmap
  }

  /**
   * Sends a mutual_click_template event with the member id as the object and, when a live room is
   * current, its id as attachment_id. Nothing is sent if no MomentTracker is registered.
   */
  private fun sensorGoToMemberPage() {
    val tracker = ServiceLocator.get(MomentTracker::class.java)
    tracker?.track(TrackEvent("mutual_click_template").apply {
      put("\$title", "ActivityTryst2CP")
      put("\$element_content", "to_PersonalPage")
      put("mutual_object_id", mRoomMember?.id)
      DranoLorState.getLiveRoom()?.id?.let {
        put("attachment_id", it)
      }
    })
  }

  /**
   * Requests info for the dialog's member id, or an empty string when there is no member; limited
   * mode passes an empty second argument instead of "live_mini_card". Success passes the response
   * to the callback, while failure and error pass null, so the caller handles a single nullable
   * result.
   */
  fun getMemberInfo(callback: (Member?) -> Unit) {
    enqueueResponse(
        ApiClient.instance.getDefaultService(DranoLorApi::class.java)
            .getMemberInfo(mRoomMember?.id ?: "", if (mIsLimit) "" else "live_mini_card"),
    ) {
      setOnResponse { _, response -> callback.invoke(response) }
      setOnFailure { _, _ -> callback.invoke(null) }
      setOnError { _, _ -> callback.invoke(null) }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The member is null when the argument is missing or of another type; without arguments,
    // mIsLimit stays false.
    mRoomMember = arguments?.getSerializable(BUNDLE_KEY_MEMBER) as? DranoLorMember
    mIsLimit = arguments?.getBoolean(BUNDLE_KEY_LIMIT, false) ?: false
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedStateInstance: Bundle?
  ): View? {
    if (binding == null) binding = FindCpDialogMemberBinding.inflate(inflater, container, false)
    // The root stays GONE until member info arrives, so half-filled views are not shown; listeners
    // and views are set up only after mMemberInfo is assigned.
    binding?.root?.visibility = View.GONE
    getMemberInfo {
      binding?.root?.visibility = View.VISIBLE
      mMemberInfo = it
      initListeners()
      initView()
    }
    // Moment images load independently of member info and may finish first; the list is filled
    // even while the root is still hidden.
    initMomentImages()
    return binding?.root
  }
}
