/*
 * Shows one page of album media as a three-column grid, switching between loading, content and
 * empty views. The page index comes from the arguments written by newInstance. After the view is
 * created, the fragment sets up the grid, registers with MediaSelectionManager and asks it for
 * folders once. The result arrives through onFolderSelected, which reacts only to its own page's
 * position. isLoading keeps the loading view up across resumes until that result arrives.
 */
package com.daltavia.photo.album

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import res.DialogDismissListener
import res.ListFactory
import app.util.dpToPx as dp2pxInt
import app.picker.MediaSelectionListener
import app.picker.MediaSelectionManager
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.entity.LocalMediaFolder
import com.daltavia.core.uikit.containers.BaseImmersiveFragment
import com.daltavia.core.uikit.selector.databinding.YdPhotoAlbumCategoryBinding
import com.daltavia.photo.album.adapter.PaGridAdapter

/**
 *按分类展示相册图片网格的 Fragment
 *
 */
class PhotoAlbumGridListFragment : BaseImmersiveFragment(), MediaSelectionListener {

    /**
     * Set once folders have been requested, so repeated onResume calls do not reload this view; a
     * new view resets it.
     */
    private var hasLoadData = false
    /**
     * Page this fragment shows: passed to loadFolders and the adapter, and compared with
     * onFolderSelected positions.
     */
    private var pageIndex: Int = 0
    /**
     * True from initView until showContent or showEmpty runs, so onResume can restore the loading
     * view.
     */
    private var isLoading = false

    lateinit var mViewBinding: YdPhotoAlbumCategoryBinding

    private fun initData() {
        // isVisible requires the view to be attached to a window, so the call from onViewCreated
        // may return early and leave the request to onResume.
        if (!isVisible || hasLoadData) {
            return
        }
        activity?.let { MediaSelectionManager.instance.loadFolders(it, pageIndex) }
        hasLoadData = true
    }

    private fun initView(binding: YdPhotoAlbumCategoryBinding) {
        showLoading(binding)
        isLoading = true
        hasLoadData = false

        // When callbacks are enabled, the frame and the grid both take the album background
        // colour.
        if (MediaSelectionManager.instance.isCallbackEnabled()) {
            context?.apply {
                binding.frameContainer.setBackgroundColor(resources.getColor(DialogDismissListener.albumBackground))
                binding.albumList.setBackgroundColor(resources.getColor(DialogDismissListener.albumBackground))
            }
        }
        binding.albumList.layoutManager = GridLayoutManager(context, 3)
        // Three columns with 4dp spacing, and no spacing at the outer edges.
        binding.albumList.addItemDecoration(GridSpacingItemDecoration(3, dp2pxInt(4), false))
        binding.albumList.adapter = PaGridAdapter(activity, binding.albumList, pageIndex, false)
    }

    private fun showContent(binding: YdPhotoAlbumCategoryBinding = mViewBinding) {
        binding.loadingView.visibility = View.GONE
        binding.albumList.visibility = View.VISIBLE
        binding.contentLayout.visibility = View.GONE

        binding.loadingView.hide()
        isLoading = false
    }

    private fun showLoading(binding: YdPhotoAlbumCategoryBinding = mViewBinding) {
        binding.loadingView.visibility = View.VISIBLE
        binding.albumList.visibility = View.GONE
        binding.contentLayout.visibility = View.GONE

        binding.loadingView.show("")
    }

    private fun showEmpty(binding: YdPhotoAlbumCategoryBinding = mViewBinding) {
        binding.loadingView.visibility = View.GONE
        binding.albumList.visibility = View.GONE
        binding.contentLayout.visibility = View.VISIBLE

        // Page 1 gets its own empty tip; every other page uses the default one.
        binding.emptyText.text = if (pageIndex == 1) {
            getString(ListFactory.emptyTipFirstCategory)
        } else {
            getString(ListFactory.emptyTipDefault)
        }

        binding.loadingView.hide()
        isLoading = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments fall back to page 0.
        pageIndex = arguments?.getInt(DATA_PAGE_INDEX) ?: 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mViewBinding = YdPhotoAlbumCategoryBinding.inflate(inflater)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(mViewBinding)
        MediaSelectionManager.instance.addMediaListener(this)
        initData()
    }

    override fun onResume() {
        super.onResume()
        if (isLoading) {
            showLoading(mViewBinding)
        }
        initData()
    }

    /**
     * Only folder results change this fragment; the selection callbacks do nothing.
     */
    override fun onMediaSelected(media: LocalMedia) {
    }

    override fun onMediaUnSelected(media: LocalMedia) {
    }

    override fun onMediaSelectedPositionChanged(
        media: LocalMedia,
        oldPos: Int,
        newPos: Int
    ) {
    }

    override fun onFolderSelected(
        position: Int,
        folderName: String?,
        medias: List<LocalMedia>?
    ) {
        if (!isAdded) {
            return
        }
        // Fragments for other pages receive the same callback, so results for a different position
        // are ignored.
        if (position != pageIndex) {
            return
        }
        // For a null list, isNotEmpty() yields null and falls into the else branch, so null and
        // empty lists both show the empty state.
        when (medias?.isNotEmpty()) {
            true -> showContent()
            else -> showEmpty()
        }
    }

    override fun onPhotoAlbumFinish() {
    }

    override fun onBindFolders(position: Int, folders: List<LocalMediaFolder>) {
    }

    companion object {

        private const val DATA_PAGE_INDEX = "data_category"

        /**
         * Puts the page index into the arguments, where onCreate reads it back.
         */
        fun newInstance(category: Int): PhotoAlbumGridListFragment {
            return PhotoAlbumGridListFragment().apply {
                arguments = Bundle().apply { putInt(DATA_PAGE_INDEX, category) }
            }
        }

    }


}
