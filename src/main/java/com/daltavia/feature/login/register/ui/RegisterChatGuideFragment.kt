/*
 * Shows a full-screen dialog that ends registration by inviting the user into a chat or a live
 * room. The fragment builds a RegisterChatPresenter in onCreate and asks it to load data once the
 * view exists. The presenter then calls back through ChatGuideView to pick a layout variant and to
 * set the avatar, greeting and animations. Each of the three chat buttons records a tracking event
 * and hands routing to the presenter's enterRoom, while the sixth text only closes the page. The
 * binding outlives view recreation, so listeners are attached once.
 */
package com.daltavia.feature.login.register.ui

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.cydanix.feature.login.register.databinding.RegisterChatGuideFragmentBinding
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseDialogFragment
import com.daltavia.feature.login.register.RegChatBean
import app.base2.EventBus
import app.base2.ResetEvent
import app.event.ChatClickBean
import app.image2.ImageLoader
import app.image2.ImageScaleType
import app.log4.Logger2
import app.moment.tracking.MomentTracker
import app.scheduling.MainDispatcher
import app.services.ServiceLocator
import styles.DialogStyles
import app.tracking3.TrackEvent
import java.io.File

class RegisterChatGuideFragment : BaseDialogFragment(), ChatGuideView {

    companion object {
        fun newInstance() = RegisterChatGuideFragment()
    }

    /**
     * Kept after the first inflation and reused by onCreateView, so a recreated view gets the same
     * widgets and listeners.
     */
    private var binding: RegisterChatGuideFragmentBinding? = null

    /**
     * Set in onCreate; every call through it is null-safe, so calls made before that point do
     * nothing.
     */
    private var presenter: RegisterPresenter? = null
    private var bean: RegChatBean? = null

    private fun initView() {
        binding?.apply {
            // All three buttons lead to the same gotoRoom path; showAbTestUi makes exactly one of
            // them visible, depending on the chosen variant.
            buttonThird.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    gotoRoom()
                }
            })
            buttonSecond.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    gotoRoom()
                }
            })
            buttonFirst.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    gotoRoom()
                }
            })
            textSixth.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    // Posts the event without the true flag that gotoRoom passes, and closes
                    // without routing anywhere.
                    EventBus.post(ChatClickBean())
                    closePage()
                }
            })
        }
    }

    private fun gotoRoom() {
        // The tracker lookup may return null, in which case tracking is skipped but the event and
        // routing still happen.
        ServiceLocator.get(MomentTracker::class.java)?.track(
            TrackEvent("login_register_click")
                .put("\$title", "last_step").put("\$element_content", "go_chat")
        )
        EventBus.post(ChatClickBean(true))
        // enterRoom closes this page itself before routing onward.
        presenter?.enterRoom()
    }

    private fun initData() {
        presenter?.loadData()
        // Runs on every view creation, so data is fetched again and the reset event is posted
        // again if the view is recreated.
        EventBus.post(ResetEvent())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = RegisterChatPresenter(this)
        // Style must be set in onCreate, before the dialog is created; the window flags wait for
        // onStart.
        setImmer()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflating only when no binding exists keeps initView from adding the click listeners
        // twice.
        if (binding == null) {
            binding = RegisterChatGuideFragmentBinding.inflate(inflater, container, false)
            initView()
        }
        return binding?.root
    }

    override fun onResume() {
        super.onResume()
        presenter?.let {
            // Restarts the looping effects on each resume, in addition to the call made from
            // loadData.
            showHeartAndOtherView(it.isMale())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
    }

    override fun onStart() {
        super.onStart()
        // The dialog exists by now, so the window flags and bar colors take effect.
        dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        dialog?.window?.navigationBarColor = Color.TRANSPARENT
        dialog?.window?.statusBarColor = Color.TRANSPARENT
    }

    private fun setImmer() {
        setStyle(DialogFragment.STYLE_NORMAL, DialogStyles.MyDialog)
    }

    override fun closePage() {
        // Dismissal is posted to the main dispatcher and runs only if the fragment still has a
        // context when the task executes; the state-loss variant lets it proceed even after state
        // has been saved.
        MainDispatcher.postDelayed {
            this@RegisterChatGuideFragment.context?.run {
                dismissAllowingStateLoss()
            }
        }
    }

    override fun showAbTestUi(version: Int?, channelFrom: Int?) {
        Logger2.info("RegisterChatGuideFragment", "showAbTestUi -> version = $version, channelFrom = $channelFrom")
        binding?.apply {
            // Only version 1 switches to a channel-specific layout
            when {
                // Example: version 1 with channel 2 shows textFirst, textSecond and buttonFirst;
                // version 1 with channel 3, or a null version, falls to the default layout with
                // frameContainer and buttonThird.
                version == 1 && channelFrom == 1 -> {
                    frameContainer.visibility = View.GONE
                    buttonThird.visibility = View.GONE
                    textFourth.visibility = View.VISIBLE
                    textThird.visibility = View.VISIBLE
                    buttonSecond.visibility = View.VISIBLE
                    textSecond.visibility = View.GONE
                    textFirst.visibility = View.GONE
                    buttonFirst.visibility = View.GONE
                }
                version == 1 && channelFrom == 2 -> {
                    frameContainer.visibility = View.GONE
                    buttonThird.visibility = View.GONE
                    textFourth.visibility = View.GONE
                    textThird.visibility = View.GONE
                    buttonSecond.visibility = View.GONE
                    textSecond.visibility = View.VISIBLE
                    textFirst.visibility = View.VISIBLE
                    buttonFirst.visibility = View.VISIBLE
                }
                else -> {
                    frameContainer.visibility = View.VISIBLE
                    buttonThird.visibility = View.VISIBLE
                    textFourth.visibility = View.GONE
                    textThird.visibility = View.GONE
                    buttonSecond.visibility = View.GONE
                    textSecond.visibility = View.GONE
                    textFirst.visibility = View.GONE
                    buttonFirst.visibility = View.GONE
                }
            }
        }
    }

    override fun showAvatar(avatar: String?) {
        binding?.run {
            // The load is posted, so it runs after the current main-thread work; a null avatar is
            // passed on to ImageLoader unchanged.
            MainDispatcher.postDelayed {
                ImageLoader.loadUrl(imageSecond, avatar, scaleType = ImageScaleType.CENTER_CROP)
            }
        }
    }

    override fun showHeartAndOtherView(isMale: Boolean) {
        binding?.run {
            // A loop count of -1 keeps both animations repeating; a male user sees the female
            // figure, and any other user sees the male one.
            svgaHeart.setmLoops(-1)
            svgaHeart.showEffect("reg_chat_guide_heart.svga")
            svgaSomeone.setmLoops(-1)
            if (isMale)
                svgaSomeone.showEffect("reg_chat_guide_female.svga")
            else
                svgaSomeone.showEffect("reg_chat_guide_male.svga")
        }
    }

    override fun showHiInfo(msg: String) {
        binding?.textFifth?.text = msg
    }

    override fun showLocalAvatar(path: File) {
        binding?.run {
            MainDispatcher.postDelayed {
                // Same posted load as showAvatar, but from a local file the presenter has already
                // checked exists.
                ImageLoader.loadFile(imageSecond, path, scaleType = ImageScaleType.CENTER_CROP)
            }
        }
    }
}
