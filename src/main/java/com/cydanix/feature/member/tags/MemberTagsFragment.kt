/*
 * Shows a screen where the member picks tags, acting as the view for a TagsPresenter. onCreateView
 * inflates the binding once, wires the submit, skip and back actions, then builds the presenter
 * with the session member's sex and starts it. The presenter calls back into loadTags, the two
 * loading setters, showMsg and exit. loadTags swaps in a fresh adapter whose selection count
 * drives the submit button, and submit sends the selected ids back to the presenter.
 */
package com.cydanix.feature.member.tags

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.live.cpgift.NavManager
import app.coroutine2.Globals.ToastUtils as ToastUtil
import session.UserSession as UserManager
import base.kit.lang.util.thread.uiThread
import base.module.member.tags.mvp.TagsPresenter
import base.module.member.tags.mvp.TagsPresenterImpl
import base.module.member.tags.mvp.TagsView
import app.member.tags.RegisterTagsManager as TagsRepository
import login2.LoginTracker as TagsTracker
import com.cydanix.feature.member.tags.adapter.MaleUserTagsAdapter as UserTagsAdapter
import com.cydanix.feature.member.tags.bean.UserTagGroup
import com.cydanix.feature.member.tags.databinding.TagsFragmentBinding
import com.daltavia.core.uikit.containers.BaseFragment

/**
 * 用户标签fragment
 *
 */
class MemberTagsFragment : BaseFragment(), TagsView {
    @Suppress("MemberVisibilityCanBePrivate", "unused")
    companion object {
        /**
         * The callback is stored before the fragment is shown, so any later exit() runs it before
         * popping the back stack.
         */
        fun newInstance(onExit: () -> Unit): MemberTagsFragment {
            val fragment = MemberTagsFragment()
            fragment.setOnExitListener(onExit)
            return fragment
        }
    }

    private var _binding: TagsFragmentBinding? = null

    /**
     * Throws if read before onCreateView sets _binding. It is never reset to null, so every later
     * access reuses the first inflated views.
     */
    private val binding get() = _binding!!

    private var presenter: TagsPresenter? = null

    private var mAdapter: UserTagsAdapter? = null

    private var mOnExit: (() -> Unit)? = null

    private fun initView() {
        binding.tvSubmit.setOnClickListener {
            TagsTracker.trackRegisterClick("choose_label", "finish_register")
            val mAdapter = mAdapter
            // With no adapter yet, or nothing selected, the list is empty and submit does nothing,
            // with no message shown.
            val tagIds = mAdapter?.getSelectedTags() ?: listOf()
            if (tagIds.isNotEmpty()) {
                presenter?.submitTags(tagIds)
            }
        }
        binding.tvSkip.setOnClickListener {
            TagsTracker.trackRegisterClick("choose_label", "skip_step")
            exit()
        }
        // Back press takes the same exit path as skip, without a tracking event.
        setOnBackListener {
            exit()
        }
    }

    /**
     * 退出事件
     *
     * @param onExit fragment退出监听
     */
    fun setOnExitListener(onExit: (() -> Unit)? = null) {
        mOnExit = onExit
    }

    override fun exit() {
        // The exit callback runs first. If the fragment has no context (detached), only the
        // callback runs and no pop happens.
        uiThread {
            mOnExit?.invoke()
            context?.let { NavManager.getNavigator2(it).popBackStack() }
        }
    }

    /**
     * 更新标签
     *
     * @param tags           标签组列表
     */
    override fun loadTags(
        tags: List<UserTagGroup>
    ) {
        uiThread {
            // Each group is added twice, keyed 1 and then 2, so groups A and B give [1 to A, 2 to
            // A, 1 to B, 2 to B].
            val data = arrayListOf<Pair<Int, UserTagGroup>>()
            for (groupBean in tags) {
                data.add(1 to groupBean)
                data.add(2 to groupBean)
            }
            // The limit of 12 matches the "/12" label. A new adapter replaces any earlier one, so
            // a second loadTags drops the current selection.
            mAdapter = UserTagsAdapter(12, data).also { adapter ->
                adapter.setOnSelectedTagsChangeListener { ids ->
                    binding.tvSubmit.text = "${ids.size}/12"
                    binding.tvSubmit.isEnabled = ids.isNotEmpty()
                }
            }
            binding.recycler.adapter = mAdapter
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The guard keeps the presenter from being created and started twice when the view is
        // requested again; the same root is returned.
        if (_binding == null) {
            _binding = TagsFragmentBinding.inflate(inflater, container, false)
            initView()
            presenter = TagsPresenterImpl(
                this,
                UserManager.getInstance().getMember()?.sex ?: 0,
                TagsRepository()
            ).apply {
                start()
            }
        }
        return _binding?.root
    }

    /**
     * 设置内容是否loading
     *
     * @param loading 是否是loading
     */
    override fun setContentLoading(loading: Boolean) {
        uiThread {
            if (loading) {
                binding.contentLoading.show()
            } else {
                binding.contentLoading.hide()
            }
        }
    }

    /**
     * 设置提交是否loading
     *
     * @param loading 是否是loading
     */
    override fun setSubmitLoading(loading: Boolean) {
        uiThread {
            if (loading) {
                binding.submitLoading.show()
            } else {
                binding.submitLoading.hide()
            }
        }
    }

    /**
     * 展示消息的方法
     *
     * @param msg           消息主题
     */
    override fun showMsg(msg: String) {
        // Blank or empty messages are ignored. Unlike the other view callbacks, this one is not
        // wrapped in uiThread.
        if (msg.isNotBlank()) {
            ToastUtil.show(msg)
        }
    }
}
