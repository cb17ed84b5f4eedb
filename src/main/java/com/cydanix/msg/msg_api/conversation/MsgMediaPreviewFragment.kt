/*
 * Shows one image by embedding a router-supplied preview fragment in a container, and logs a
 * "photo_view" page view. Because all constructor parameters have defaults, the framework can
 * re-create the fragment without them. onSaveInstanceState and onCreate then round-trip the values
 * through the Bundle under matching keys.
 */
package com.cydanix.msg.msg_api.conversation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.cydanix.core.common.data.member.Member
import app.liveroom.ids.ResourceIds
import com.cydanix.msg.msg_api.databinding.MsgFragmentMediaPreviewItemBinding
import com.daltavia.core.uikit.containers.BaseFragment
import app.router.Router2
import session.UserSession
import app.track.EventTracker

class MsgMediaPreviewFragment(
    var image_url: String? = null,
    var userId: String? = null,
    var isFriend: Boolean = false,
    var avatar_url: String? = null,
    var nick_name: String? = null,
) : BaseFragment(true) {

    private var binding: MsgFragmentMediaPreviewItemBinding? = null
    /**
     * Read once when the fragment is constructed, not on each view creation.
     */
    private val currentMember: Member? = UserSession.getUser()
    private var imageList = ArrayList<String>()


    private fun initData() {
        val isOwnState = userId == currentMember?.id

    }

    private fun initListener() {
        if (image_url != null) {
            // Replaces the list with the single URL; when image_url is null the list is left as it
            // was.
            imageList?.clear()
            imageList?.add(image_url!!)
        }
    }

    private fun initPreview() {
        // Empty when image_url is null, otherwise a one-element list.
        val imgList = listOfNotNull(image_url)
        val fragment = Router2.build("route://media/preview")
            .withParam("imgList", imgList)
            .execute() as? Fragment

        if (fragment != null) {
            childFragmentManager.beginTransaction().replace(ResourceIds.mediaPreviewContainer, fragment).commit()
        }

        EventTracker.trackPageView("photo_view", UserSession.isLogin())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs only on re-creation, where these values override the defaults; a fresh instance
        // keeps its constructor values.
        if (savedInstanceState != null) {
            image_url = savedInstanceState.getString("image_url")
            userId = savedInstanceState.getString("userId")
            isFriend = savedInstanceState.getBoolean("isFriend", false)
            avatar_url = savedInstanceState.getString("avatar_url")
            nick_name = savedInstanceState.getString("nick_name")
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("image_url", image_url)
        outState.putString("userId", userId)
        outState.putBoolean("isFriend", isFriend)
        outState.putString("avatar_url", avatar_url)
        outState.putString("nick_name", nick_name)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The apply block runs only when a new binding is inflated, so the preview is not re-added
        // when the view is recreated.
        binding = binding ?: MsgFragmentMediaPreviewItemBinding.inflate(
            inflater, container, false
        ).apply {
            initPreview()
            initData()
            initListener()
        }
        return binding?.root
    }

    override fun onResume() {
        super.onResume()
        // Applied on every resume instead of once at creation.
        setNavbarColor(0)
        setLightStatus(false)
    }
}
