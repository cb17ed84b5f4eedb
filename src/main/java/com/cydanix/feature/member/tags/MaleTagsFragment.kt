/*
 * Runs a tag-picking screen and returns the picked tags to a caller-supplied callback. On the
 * first onCreateView it inflates the binding, wires the clicks and starts a MemberTagsPresenter,
 * which reports back through the MaleTagsView methods. Tag groups arrive in loadTags and go to an
 * adapter that allows at most MAX_COUNT picks. Submit and back both go through exit, which passes
 * the picked tags, or an empty list on back, to mOnExit and then pops the back stack. View updates
 * are posted to MainDispatcher, so they run on the main thread.
 */
package com.cydanix.feature.member.tags

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cydanix.feature.member.tags.adapter.MaleUserTagsAdapter
import com.cydanix.feature.member.tags.bean.UserTag
import com.cydanix.feature.member.tags.bean.UserTagGroup
import com.cydanix.feature.member.tags.databinding.MaleTagsFragmentBinding
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseImmersiveFragment
import app.coroutine2.Globals.AppContext
import app.coroutine2.Globals.ToastUtils
import app.live.cpgift.NavManager
import app.member.tags.RegisterTagsManager
import app.scheduling.MainDispatcher
import session.UserSession
import login2.LoginTracker

class MaleTagsFragment : BaseImmersiveFragment(), MaleTagsView {
  private var mAdapter: MaleUserTagsAdapter? = null
  private var _binding: MaleTagsFragmentBinding? = null
  /**
   * Throws if it is read before onCreateView has inflated the layout; _binding is never cleared
   * here, so after that it stays valid.
   */
  private val binding get() = _binding!!
  private var presenter: TagsPresenter? = null
  private var mOnExit: ((List<UserTag>) -> Unit)? = null

  private fun initView() {
    binding.footerText.text = "想在${AppContext.computeAppName()}找哪种搭子？"
    val text = SpannableString("最多选择5个标签")
    // Indices 4 to 5 cover only the character "5" in the subtitle, so only the limit is drawn in
    // blue.
    text.setSpan(
      ForegroundColorSpan(Color.parseColor("#008AFF")),
      4,
      5,
      Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    binding.subtitleText.text = text
    binding.submitButton.setOnClickListener(object : NoDoubleClickListener() {
      override fun onNoDoubleClick(v: View?) {
        LoginTracker.trackRegisterClick("tag_page", "confirm")
        val selectedTags = mAdapter?.getSelectedTags() ?: emptyList()
        exit(selectedTags)
      }
    })
    // Popping directly here skips mOnExit, so the caller gets no callback, not even an empty list.
    binding.avatarImage.setOnClickListener(object : NoDoubleClickListener() {
      override fun onNoDoubleClick(v: View?) {
        context?.let { it ->
          NavManager.getNavigator2(it).popBackStack()
        }
      }
    })
    setOnBackListener { exit(emptyList()) }
  }

  fun exit(tags: List<UserTag>) {
    // The callback runs before the pop, so the caller receives the tags while this screen is still
    // on the back stack.
    MainDispatcher.post {
      mOnExit?.invoke(tags)
      context?.let { it ->
        NavManager.getNavigator2(it).popBackStack()
      }
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // The binding is kept when the view is recreated, so initView and the presenter run only once
    // per fragment instance.
    if (_binding == null) {
      _binding = MaleTagsFragmentBinding.inflate(inflater, container, false)
      initView()
      presenter = MemberTagsPresenter(
        this,
        UserSession.getInstance().member?.sex ?: 0,
        RegisterTagsManager()
      )
      presenter?.start()
    }
    return _binding?.root
  }

  override fun setContentLoading(loading: Boolean) {
    MainDispatcher.post {
      if (loading) {
        binding.loadingView.show()
      } else {
        binding.loadingView.hide()
      }
    }
  }

  fun setOnExitListener(onExit: ((List<UserTag>) -> Unit)? = null) {
    mOnExit = onExit
  }

  fun setSubmitLoading(loading: Boolean) {
    MainDispatcher.post {
      if (loading) {
        binding.secondLoadingView.show()
      } else binding.secondLoadingView.hide()
    }
  }

  override fun exitFragment() {
  }

  override fun loadTags(tags: List<UserTagGroup>) {
    MainDispatcher.post {
      // every group is shown twice: once with view type 1 and once with view type 2
      val tagList: MutableList<Pair<Int, UserTagGroup>> = mutableListOf()
      // For groups A and B the list becomes (1,A), (2,A), (1,B), (2,B).
      tags.forEach {
        tagList.addAll(
          listOf(
            1 to it,
            2 to it,
          )
        )
      }
      // Each call builds a new adapter, so any earlier selection is discarded.
      mAdapter = MaleUserTagsAdapter(MAX_COUNT, tagList)
      mAdapter?.setOnSelectedTagsChangeListener {
        // Submit is enabled only while the selection reported by the adapter is non-empty.
        binding.submitButton.isEnabled = it.isNotEmpty()
      }
      binding.tagsRecyclerView.adapter = mAdapter

    }
  }

  override fun showMsg(msg: String) {
    // Blank messages, such as an empty or whitespace-only string, show no toast.
    if (!msg.isBlank()) {
      ToastUtils.showText(msg)
    }
  }

  companion object {
    const val MAX_COUNT = 5

    /**
     * The callback is set on the instance and not stored in arguments, so a fragment recreated by
     * the system has no listener.
     */
    fun newInstance(onExit: (List<UserTag>) -> Unit): MaleTagsFragment {
      val fragment = MaleTagsFragment()
      fragment.setOnExitListener(onExit)
      return fragment
    }
  }
}
