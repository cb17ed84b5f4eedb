/*
 * Shows a bottom sheet where the user picks "don't show location", the current city or one nearby
 * place, and reports the choice through LocationSelectListener. The caller passes the data and
 * listener through setDataAndListener before the view is built, because initDataAndView finds the
 * views and then calls initRecyclerView, which reads those fields to choose between the list
 * layout and the no-location layout. Each choice calls the listener and dismisses the sheet,
 * although the two orders differ.
 */
package com.daltavia.business.moment.publish.ui.publish

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.cydanix.view.bottomSheet.BaseFullBottomSheetFragment
import com.daltavia.base.location.model.LocationPoi
import com.daltavia.business.moment.publish.ui.camera.adapter.CreateMomentsNearAdapter

import app.generated.AppResourceIds
import app.generated.LibraryResourceIds
import app.generated.ResourceIdTable

/**
 * describe : 选择位置BottomSheetFragment
 */
class SelectLocationFragment : BaseFullBottomSheetFragment() {
    private var location_no_rl: RelativeLayout? = null     // 无所在位置rl
    private var location_check_rl: RelativeLayout? = null  // 当前位置rl
    private var no_location_rl: RelativeLayout? = null     // 无定位rl
    private var address_rv: RecyclerView? = null           // 位置recyclerview
    private var cancel_tv: TextView? = null                // 底部取消tv
    private var location_tv: TextView? = null              // 当前位置地址tv
    private var location_iv: ImageView? = null             // 当前位置icon
    private var location_no_tv: TextView? = null           // 不显示位置tv
    private var location_no: ImageView? = null             // 不显示位置选中icon
    private var location_check_iv: ImageView? = null       // 当前位置选中icon
    private var location_check: ImageView? = null          // 返回地址选中icon
    private var adapter: CreateMomentsNearAdapter? = null  // 地址适配器
    /**
     * Compared with cityCheck by plain string equality to decide whether the current-location row
     * starts marked.
     */
    private var city: String? = null                       // 当前城市
    private var cityCheck: String? = null                  // 原有选中位置
    private var lister: LocationSelectListener? = null     // 位置选择监听器
    /**
     * Stays null until setDataAndListener runs, and null is handled like an empty list.
     */
    private var list: List<LocationPoi>? = null            // 周边地址

    /**
     * 设置数据和监听器
     */
    fun setDataAndListener(
        city: String?,
        list: List<LocationPoi>,
        lister: LocationSelectListener,
        cityCheck: String?,
    ) {
        // Nothing is redrawn here, so calling this after the view is built has no visible effect
        // until initRecyclerView runs again.
        this.lister = lister
        this.city = city
        this.list = list
        this.cityCheck = cityCheck
    }

    /**
     * 展示列表
     */
    private fun initRecyclerView() {
        // A null or empty list both fall to the else branch, which shows only the no-location
        // layout.
        if (list?.isNotEmpty() == true) {
            location_no_rl?.visibility = View.VISIBLE
            location_check_rl?.visibility = View.VISIBLE
            no_location_rl?.visibility = View.GONE
            address_rv?.visibility = View.VISIBLE
            // The current-location row is hidden when there is no city, even if nearby places
            // exist.
            if (TextUtils.isEmpty(city)) {
                location_check_rl?.visibility = View.GONE
            }
            location_tv?.text = city
            // An empty cityCheck marks the "don't show" row, and cityCheck equal to city marks the
            // current row. For example, with city "A", cityCheck "A" takes the second branch,
            // while cityCheck "B" marks neither row.
            if (TextUtils.isEmpty(cityCheck)) {
                location_iv?.setImageResource(AppResourceIds.checkedIcon)
                location_no_tv?.setTextColor(Color.parseColor("#5ED2FF"))
                location_no?.visibility = View.VISIBLE
            } else if (city == cityCheck) {
                location_check_iv?.setImageResource(AppResourceIds.checkedIcon)
                location_tv?.setTextColor(Color.parseColor("#5ED2FF"))
                location_check?.visibility = View.VISIBLE
            }
            // With no context, for example when detached, no adapter is set and the list stays
            // blank.
            context?.let {
                // The branch condition guarantees the list is non-null, so the !! cannot throw
                // here.
                adapter = CreateMomentsNearAdapter(it, list!!, 1)
                address_rv?.layoutManager = LinearLayoutManager(it)
                address_rv?.adapter = adapter
                adapter?.apply {
                    setOnItemClickListener(object : CreateMomentsNearAdapter.ItemClickListener {
                        // The item type argument is ignored. Any tap reports the place and closes
                        // the sheet.
                        override fun onItemClick(type: Int, poi: LocationPoi) {
                            lister?.onLocationPicked(poi)
                            dismiss()
                        }
                    })
                }
            }
        } else {
            address_rv?.visibility = View.GONE
            location_check_rl?.visibility = View.GONE
            location_no_rl?.visibility = View.GONE
            no_location_rl?.visibility = View.VISIBLE
            address_rv?.visibility = View.GONE
        }
        // 不显示位置
        location_no_rl?.setOnClickListener {
            dismiss()
            lister?.onNoLocation()
        }
        // 当前位置
        location_check_rl?.setOnClickListener {
            lister?.onCurrentLocation()
            dismiss()
        }
        // 底部取消tv
        cancel_tv?.setOnClickListener {
            lister?.onCancel()
            dismiss()
        }
    }

    /**
     * 获取布局资源ID
     */
    override fun getLayoutId(): Int = LibraryResourceIds.selectLocationLayout

    /**
     *  初始化参数
     */
    override fun initDataAndView() {
        // mView comes from the base class. These lookups must finish before initRecyclerView,
        // which uses every one of these views.
        location_no_rl = mView?.findViewById(ResourceIdTable.locationNoRlId)
        location_check_rl = mView?.findViewById(ResourceIdTable.locationCheckRlId)
        no_location_rl = mView?.findViewById(ResourceIdTable.noLocationRlId)
        address_rv = mView?.findViewById(ResourceIdTable.addressRvId)
        cancel_tv = mView?.findViewById(ResourceIdTable.cancelTvId)
        location_tv = mView?.findViewById(ResourceIdTable.locationTvId)
        location_iv = mView?.findViewById(ResourceIdTable.locationIvId)
        location_no_tv = mView?.findViewById(ResourceIdTable.locationNoTvId)
        location_no = mView?.findViewById(ResourceIdTable.locationNoId)
        location_check_iv = mView?.findViewById(ResourceIdTable.locationCheckIvId)
        location_check = mView?.findViewById(ResourceIdTable.locationCheckId)
        initRecyclerView()
    }

    /**
     * describe : 周边地址选择监听器
     */
    interface LocationSelectListener {
        /**
         * 不显示位置
         */
        fun onNoLocation()

        /**
         * 当前位置
         */
        fun onCurrentLocation()

        /**
         * 周边位置
         */
        fun onLocationPicked(poi: LocationPoi)

        /**
         * 取消
         */
        fun onCancel()
    }
}
