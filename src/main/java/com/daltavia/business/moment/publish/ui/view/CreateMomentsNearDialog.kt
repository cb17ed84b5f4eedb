/*
 * A full-screen, bottom-anchored dialog for picking a nearby location from a list of LocationPoi
 * and reporting the choice through LocationPickListener. onCreate sizes and styles the window,
 * then initRecyclerView chooses between the list layout and an empty layout and marks the current
 * choice. It also wires every tap so that exactly one listener callback fires and the dialog
 * dismisses.
 */
package com.daltavia.business.moment.publish.ui.view

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.daltavia.base.location.model.LocationPoi
import com.daltavia.business.moment.publish.R
import com.daltavia.business.moment.publish.ui.camera.adapter.CreateMomentsNearAdapter

/**
 * city labels the city row, and cityCheck is the current selection, compared with city to decide
 * which row is marked.
 */
class CreateMomentsNearDialog(private  var city: String?,private  var mContext: Context,var list: List<LocationPoi>, private var lister: LocationPickListener, private var cityCheck: String?) : Dialog(mContext, R.style.moment_publish_nearby_dialog) {

    private var adapter: CreateMomentsNearAdapter? = null
    private var mManager: LinearLayoutManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.create_moments_near)
        val window = this.window
        // The attributes are edited and then assigned back, because changes to the copy take
        // effect only when written to window.attributes.
        val lp = window?.attributes
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        lp?.height = WindowManager.LayoutParams.MATCH_PARENT
        window?.attributes = lp
        window?.setGravity(Gravity.BOTTOM)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        window?.setWindowAnimations(R.style.moment_publish_bottom_dialog_anim)
        initRecyclerView()
        initView()
    }

    /**
     * Empty; all setup happens in initRecyclerView.
     */
    private fun initView() {

    }
    private fun initRecyclerView() {
        mManager = LinearLayoutManager(context)
        // A non-empty list shows the no-location row, the city row and the POI list; an empty list
        // shows only no_location_rl.
        if (list.size > 0) {
            findViewById<RelativeLayout>(R.id.location_no_rl)?.visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.location_check_rl)?.visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.no_location_rl)?.visibility = View.GONE
            findViewById<RecyclerView>(R.id.address_rv)?.visibility = View.VISIBLE
            // With an empty city there is nothing to label, so the city row is hidden.
            if (TextUtils.isEmpty(city)) {
                findViewById<RelativeLayout>(R.id.location_check_rl).visibility = View.GONE
            }
            findViewById<TextView>(R.id.location_tv).text = city
            // For city "A": a cityCheck of "" marks the no-location row, a cityCheck of "A" marks
            // the city row, and any other value marks neither row.
            if (TextUtils.isEmpty(cityCheck)) {
                findViewById<ImageView>(R.id.location_iv).setImageResource(R.drawable.location_topic)
                findViewById<TextView>(R.id.location_no_tv).setTextColor(Color.parseColor("#F7B500"))
                findViewById<ImageView>(R.id.location_no).visibility = View.VISIBLE
            } else if(city!=null&&city==cityCheck){
                findViewById<ImageView>(R.id.location_check_iv).setImageResource(R.drawable.location_topic)
                findViewById<TextView>(R.id.location_tv).setTextColor(Color.parseColor("#F7B500"))
                findViewById<ImageView>(R.id.location_check).visibility = View.VISIBLE
            }
            adapter = CreateMomentsNearAdapter(context, list, 1)
            findViewById<RecyclerView>(R.id.address_rv)?.layoutManager = mManager
            findViewById<RecyclerView>(R.id.address_rv)?.adapter = adapter
            // Tapping a POI reports it to the listener before closing the dialog.
            adapter?.setOnItemClickListener(object : CreateMomentsNearAdapter.ItemClickListener {
                override fun onItemClick(position: Int, poi: LocationPoi) {
                    lister.onLocationPicked(poi)
                    this@CreateMomentsNearDialog.dismiss()
                }
            })
        } else {
            findViewById<RecyclerView>(R.id.address_rv)?.visibility = View.GONE
            findViewById<RelativeLayout>(R.id.location_check_rl)?.visibility = View.GONE
            findViewById<RelativeLayout>(R.id.location_no_rl)?.visibility = View.GONE
            findViewById<RelativeLayout>(R.id.no_location_rl)?.visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.address_rv)?.visibility = View.GONE
        }
        // These listeners are attached in both branches, even when their rows are hidden.
        findViewById<RelativeLayout>(R.id.location_no_rl)?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                // This row dismisses before calling back, the reverse of the city, cancel and POI
                // handlers.
                this@CreateMomentsNearDialog.dismiss()
                lister.onNoLocationClicked()
            }
        })

        // Reports that the city row was chosen; the city value itself is not passed.
        findViewById<RelativeLayout>(R.id.location_check_rl).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                lister.onLocationCheckClicked()
                this@CreateMomentsNearDialog.dismiss()
            }
        })
        findViewById<TextView>(R.id.cancel_tv)?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                lister.onCancelClicked()
                this@CreateMomentsNearDialog.dismiss()
            }
        })
    }

    /**
     * Each tap in the dialog triggers exactly one of these four callbacks.
     */
    interface LocationPickListener {
        fun onLocationPicked(item: LocationPoi)
        fun onNoLocationClicked()
        fun onCancelClicked()
        fun onLocationCheckClicked()
    }

}
