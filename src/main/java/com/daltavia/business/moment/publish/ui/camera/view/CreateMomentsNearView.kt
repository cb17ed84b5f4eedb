/*
 * Shows a panel of nearby location points in a vertical list and reports the user's choice through
 * NearLocationListener. The layout is inflated once at construction, and its cancel and
 * no-location buttons call whatever listener is stored at click time, so they do nothing until
 * setView has supplied one. setView makes the panel visible, fills the address label and attaches
 * a new adapter whose item clicks reach onPoiSelected through PoiSelectForwarder, which drops the
 * adapter's type argument.
 */
package com.daltavia.business.moment.publish.ui.camera.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.daltavia.base.location.model.LocationPoi
import com.daltavia.business.moment.publish.R
import com.daltavia.business.moment.publish.ui.camera.adapter.CreateMomentsNearAdapter

class CreateMomentsNearView : RelativeLayout {

    private var adapter: CreateMomentsNearAdapter? = null
    private var listPoi: List<LocationPoi>? = null
    private var lister: NearLocationListener? = null
    private var mManager: LinearLayoutManager? = null
    private var view: View? = null

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        initView()
    }

    private fun initView() {
        // Guarding on view keeps a second initView call from inflating the layout again into this
        // same parent.
        if (view == null) {
            view = inflate(context, R.layout.create_moments_near, this)
        }
        view?.findViewById<TextView>(R.id.cancel_tv)?.setOnClickListener {
            lister?.onCancelClick()
        }
        view?.findViewById<RelativeLayout>(R.id.location_no_rl)?.setOnClickListener {
            lister?.onNoLocationClick()
        }
        // Swallow clicks on the panel itself
        view?.setOnClickListener { }
    }

    /**
     * Each call replaces the list, listener, layout manager and adapter, so calling it again
     * rebuilds the list rather than adding to it. A null address leaves the label empty.
     */
    fun setView(address: String?, list: List<LocationPoi>, lister: NearLocationListener) {
        this.listPoi = list
        this.lister = lister
        visibility = View.VISIBLE
        mManager = LinearLayoutManager(context)

        findViewById<TextView>(R.id.location_tv).apply {
            text = address
        }

        adapter = CreateMomentsNearAdapter(context,list,1)
        view?.findViewById<RecyclerView>(R.id.address_rv)?.layoutManager = mManager
        view?.findViewById<RecyclerView>(R.id.address_rv)?.adapter = adapter
        adapter?.setOnItemClickListener(PoiSelectForwarder(lister))
    }

    interface NearLocationListener {
        fun onCancelClick()
        fun onPoiSelected(poi: LocationPoi)
        fun onNoLocationClick()
    }
}
