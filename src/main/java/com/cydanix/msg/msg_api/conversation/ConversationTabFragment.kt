/*
 * Hosts the message tab. It builds a one-page tab pager showing TabConversationListFragment and
 * wires three header icons: one to an invite route, one to a confirmation dialog that posts
 * EmptyEventH, and one that posts a RouteLaunchEvent. The binding is inflated once and kept, so
 * initView runs only when onCreateView first finds it null. onCreate registers the page with
 * NetPageUtil, and each onResume logs a "message_page" view with the login state.
 */
package com.cydanix.msg.msg_api.conversation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.cydanix.msg.msg_api.databinding.MsgFragmentTabConversationBinding
import com.daltavia.base.network.utils.NetPageUtil
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.component.hintDialog
import com.daltavia.core.uikit.containers.BaseFragment
import com.daltavia.core.uikit.view.tablayout.UiKitTabLayoutManager
import app.event.EmptyEventH
import event.RouteLaunchEvent
import app.base2.EventBus
import app.live.cpgift.NavManager
import session.UserSession
import app.router.Router2
import app.track.EventTracker

class ConversationTabFragment : BaseFragment(true) {
    private var binding: MsgFragmentTabConversationBinding? = null

    private var tabLayoutManager: UiKitTabLayoutManager? = null
    private var msgTitle = "消息"
    /**
     * Stays -1 until initView looks up the tab index, and -1 matches no real position.
     */
    private var msgPosition: Int = -1
    private var msgFragment: Fragment? = null


    private fun initView() {
        tabLayoutManager = UiKitTabLayoutManager(context)
        tabLayoutManager?.addItem(msgTitle)
        tabLayoutManager?.addFragment(TabConversationListFragment::class.java)
        // Falls back to -1 when the manager is null, so the listener's position checks can never
        // match.
        msgPosition = tabLayoutManager?.indexOfTitle(msgTitle) ?: -1
        tabLayoutManager?.setPageListener(object : UiKitTabLayoutManager.TabPageListener {
            override fun onFragmentInit(fragment: Fragment, position: Int) {
                if (position == msgPosition) {
                    // Keeps the reference only when the page at the message position is a
                    // TabConversationListFragment; any other type stores null.
                    msgFragment = if (fragment is TabConversationListFragment) fragment else null
                }
            }

            override fun onPageSelected(position: Int) {
                if (position == msgPosition) {
                }
            }

        })
        binding?.tabLayout?.setCustomTabView(null)
        tabLayoutManager?.setTabMode("scale")
        tabLayoutManager?.setupWithViewPager(childFragmentManager, binding?.tabPager, binding?.tabLayout)
        binding?.chatTabIcon?.setOnClickListener {
            // The keys start with an escaped dollar sign so Kotlin reads them as literal text, not
            // string templates. The click is tracked before the route runs.
            EventTracker.trackWithInit("app_click") {
                put("\$element_content", "invite")
                put("\$title", "message_page")
            }
            Router2.build("/moment/close_friend/invite").execute()
        }
        binding?.friendTabIcon?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                // Only the positive button acts, by posting EmptyEventH on EventBus; the negative
                // button's block is empty.
                NavManager.showDialog(hintDialog {
                    title("忽略未读")
                    subtitle("消息气泡会清除，但消息不会丢失，也不会显示 '已读' ")
                    negativeButton("取消") {}
                    positiveButton("确认") {
                        EventBus.post(EmptyEventH())
                    }
                })
            }
        })
        binding?.moreTabIcon?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                EventBus.post(RouteLaunchEvent())
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        NetPageUtil.observePage(this, "main_msg_page")
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The retained binding is returned again when the view is recreated, so initView and its
        // click listeners are not attached twice.
        if (binding == null) {
            binding = MsgFragmentTabConversationBinding.inflate(inflater, container, false)
            initView()
        }
        return binding?.root
    }

    fun initTheme() {

    }

    override fun onResume() {
        super.onResume()
        initTheme()
        // Logged on every resume, not only on first creation.
        EventTracker.trackPageView("message_page", UserSession.isLoggedIn())
    }
}
