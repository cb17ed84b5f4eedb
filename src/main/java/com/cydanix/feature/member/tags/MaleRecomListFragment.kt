/*
 * Shows a vertical list of recommended members fetched from the network, and closes itself when
 * the user picks one or taps the title text. onCreateView inflates the binding once, fills in the
 * header text and click handlers, and then starts the request. The response callback builds the
 * adapter on the main thread. A picked member is held in mSelectedMember, and exit turns it into a
 * Member for the listener given to setOnExitListener before popping the navigator back stack, so
 * the listener has to be set before exit can run or the result is lost.
 */
package com.cydanix.feature.member.tags

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager

import app.coroutine2.Globals.AppContext
import app.util.AppInfo.isContextValid
import app.live.cpgift.NavManager
import app.network.ApiClient
import app.member.tags.MemberApi
import scheduling.runOnMainThread

import com.cydanix.core.common.data.member.Member
import com.cydanix.feature.member.tags.adapter.RecomMemberListAdapter
import com.cydanix.feature.member.tags.bean.RegisterRecomMember
import com.cydanix.feature.member.tags.databinding.LoginGuideChoiceFriendBinding
import com.daltavia.core.uikit.containers.BaseImmersiveFragment

import login2.LoginTracker

/**
 * 男性注册流程中的推荐用户列表，选择或拒绝后退出
 */
class MaleRecomListFragment : BaseImmersiveFragment() {

    companion object

    private var _binding: LoginGuideChoiceFriendBinding? = null
    /**
     * Throws if read before onCreateView has inflated the layout.
     */
    private val binding get() = _binding!!
    /**
     * Stays null when the user refuses, so exit then hands null to the exit listener.
     */
    private var mSelectedMember: RegisterRecomMember? = null

    override val defaultViewModelCreationExtras: CreationExtras
        get() = super.defaultViewModelCreationExtras

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflation, view setup and the request run only on the first call; a later onCreateView
        // returns the same root view without fetching again.
        if (_binding == null) {
            _binding = LoginGuideChoiceFriendBinding.inflate(inflater, container, false)
            initView()
            getRecomMemberList()
        }
        return _binding?.root
    }

    private fun getRecomMemberList() {
        ApiClient.instance.getDefaultService(MemberApi::class.java).getNewRegisterMembers()
            .enqueue {
                setResponseCallback { _, response ->
                    runOnMainThread {
                        // Skips the update when isContextValid rejects the fragment's context,
                        // since the requireContext calls below need an attached fragment.
                        if (!isContextValid(context)) return@runOnMainThread
                        binding.recyclerView.layoutManager =
                            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
                        val adapter = RecomMemberListAdapter(
                            requireContext(),
                            response.data as? List<RegisterRecomMember>
                        )
                        binding.recyclerView.adapter = adapter
                        // The pick is stored before exit runs, so the listener receives it.
                        adapter.setOnMemberSelectedListener {
                            mSelectedMember = it
                            LoginTracker.trackRegisterClick("choose_friend", "choose")
                            exit()
                        }
                    }
                }
            }
    }

    private fun initView() {
        binding.confirmText.text = "以下老玩家希望和你一起\n玩转${AppContext.computeAppName()}"
        binding.titleText.setOnClickListener {
            LoginTracker.trackRegisterClick("choose_friend", "refuse")
            exit()
        }
        setOnBackListener { }
    }

    private var mOnExit: ((Member?) -> Unit)? = null
    fun setOnExitListener(mOnExit: ((Member?) -> Unit)? = null) {
        this.mOnExit = mOnExit
    }

    /**
     * Posted to the main thread; the listener runs before popBackStack, and requireContext there
     * needs the fragment to still be attached.
     */
    fun exit() = runOnMainThread {
        mOnExit?.invoke(
            mSelectedMember?.let {
                Member().apply {
                    id = it.user_id
                    nickname = it.nickname
                    avatar_url = it.avatar_url
                }
            }
        )

        NavManager.getNavigator2(requireContext()).popBackStack()
    }
}
