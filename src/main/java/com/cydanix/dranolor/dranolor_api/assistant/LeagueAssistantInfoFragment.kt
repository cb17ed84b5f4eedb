/*
 * Shows a detail screen for one LeagueFormBean: its title in the title bar and a text view, its
 * content, and a vertical list of its images. onCreate fills mLeagueForm through Router2 before
 * onCreateView runs, so initView can read it when it binds the views. The binding is created once
 * and reused, so initView runs only on the first onCreateView. SimpleImageAdapter loads each image
 * URL with rounded corners, and tapping one opens a preview route for that single image.
 */
package com.cydanix.dranolor.dranolor_api.assistant

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.dpToPx as dp2pxInt
import image.loadImage
import app.live.cpgift.NavManager
import app.router.Router2
import com.cydanix.dranolor.dranolor_api.assistant.bean.LeagueFormBean
import com.cydanix.dranolor.dranolor_api.databinding.FragmentLeagueAssistantInfoBinding
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseFragment

class LeagueAssistantInfoFragment : BaseFragment(false) {
    private val TAG = LeagueAssistantInfoFragment::class.java.simpleName

    private var mBinding: FragmentLeagueAssistantInfoBinding? = null
    /**
     * Public so the injection class can assign it; if no value is injected it stays null and the
     * image list shows no rows.
     */
    var mLeagueForm: LeagueFormBean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills mLeagueForm from the route arguments
        Router2.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflating only once keeps the same view tree, and the listeners set in initView, when
        // the view is asked for again.
        if (mBinding == null) {
            mBinding = FragmentLeagueAssistantInfoBinding.inflate(inflater, container, false)
            initView()
        }
        return mBinding?.root
    }

    private fun initView() {
        mBinding?.apply {
            titleBar.setMiddleTitle(mLeagueForm?.title.toString())
                .leftImg.setOnClickListener { NavManager.popBackStack() }
            textTwo.text = mLeagueForm?.title
            textOne.text = mLeagueForm?.content

            // With no context the list gets neither layout manager nor adapter.
            context?.let {
                recyclerList.layoutManager =
                    LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                recyclerList.adapter = SimpleImageAdapter(it, mLeagueForm?.images)
            }
        }
    }

    class SimpleImageAdapter(
        val context: Context,
        private val imageUrls: List<String>?
    ) :
        RecyclerView.Adapter<SimpleImageAdapter.SimpleImageViewHolder>() {

        override fun getItemCount(): Int {
            // A null URL list counts as zero rows, so onBindViewHolder is never called on it.
            return imageUrls?.size ?: 0
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimpleImageViewHolder {
            val imageView = ImageView(context)
            imageView.apply {
                // The -1 width is MATCH_PARENT; the height follows the loaded image.
                layoutParams =
                    ViewGroup.MarginLayoutParams(-1, ViewGroup.LayoutParams.WRAP_CONTENT)
                (layoutParams as ViewGroup.MarginLayoutParams).apply {
                    // Every row, the first included, gets a 6 dp gap above it.
                    topMargin = dp2pxInt(6)
                }
            }

            return SimpleImageViewHolder(imageView)
        }

        override fun onBindViewHolder(holder: SimpleImageViewHolder, position: Int) {
            val url = imageUrls?.get(position)
            holder.imageView.loadImage(
                url = url,
                radius = dp2pxInt(4)
            )
            holder.imageView.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(view: View?) {
                    // The preview gets a one-item list holding only this row's URL, not the whole
                    // gallery.
                    Router2.build3("/media/preview")
                        .withParam("imgList", listOf(url))
                        .execute()
                }
            })
        }

        inner class SimpleImageViewHolder(val imageView: ImageView) :
            RecyclerView.ViewHolder(imageView)
    }
}
