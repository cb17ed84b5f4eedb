/*
 * Hosts a horizontal strip of sub-tabs above a ViewPager with one RecommendMomentFragment page per
 * tab, and prompts the user to turn on location when the nearby-people recommend switch is on.
 * Tabs come from mSubTabs when it is non-empty, otherwise from a network request whose three
 * outcomes go to handler objects. The location check needs the view binding: without fine-location
 * permission or GPS it shows a hint bar that expands after a delay, and otherwise it uploads
 * coordinates through the view model and collapses the bar. onResume repeats the check after a
 * return from the system settings page, and province updates from the view model rename the second
 * tab.
 */
package com.daltavia.business.moment.ui.fragment

import android.Manifest
import android.animation.Animator
import android.animation.Animator.AnimatorListener
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import retrofit2.Call as ApiCall
import collections.ListUtils
import com.cydanix.LocationHelper
import com.cydanix.show
import com.daltavia.base.location.model.LocationModel
import com.daltavia.business.moment.bean.MomentSecondTab
import com.daltavia.business.moment.bean.MomentSecondTabWrapper
import com.daltavia.business.moment.databinding.FragmentRecommendBinding
import com.daltavia.business.moment.ui.adapter.MomentSubTabAdapter
import com.daltavia.business.moment.viewmodel.SameCityPeopleRecommendViewModel
import com.daltavia.core.common.adapter.SimplePagerAdapter
import com.daltavia.core.common.api.ResponseBaseBean
import com.daltavia.core.uikit.component.UiKitTextHintDialog
import com.daltavia.core.uikit.containers.BaseFragment
import app.util.dpToPx as dp2pxInt
import app.config6.ConfigManager
import app.resources3.MomentLogs
import moment.R
import app.moment.api2.MomentApi
import app.moment2.MomentTabProvider
import app.network.ApiClient
import app.permission2.PermissionManager
import app.net.request.request
import app.scheduling.MainDispatcher
import session.UserSession
import app.storage4.KvStoreManager
import app.text.isNullish

class RecommendFragment : BaseFragment() {
    private var locationPermissionTipDialog: UiKitTextHintDialog? = null
    private var peopleRecommendViewModel: SameCityPeopleRecommendViewModel? = null
    var mBinding: FragmentRecommendBinding? = null
    var mSubTabs: List<MomentSecondTab>? = null
    var mSubTabsAdapter: MomentSubTabAdapter? = null
    /**
     * Set to true after the location settings page is launched; onResume clears it before
     * re-running the check, so the check is forced only once per trip to settings.
     */
    var fromSystemPermissionSettingPageBack: Boolean = false

    /**
     * 是否开启了同城人推荐功能
     */
    private fun isPeopleRecommendFuncOpened(): Boolean {
        // The result is false when the module config or its tt_ab_switch is null, and otherwise
        // comes from same_city_people_recommend_switch2.
        val configuration = ConfigManager.getModuleConfigPref().get()
        configuration?.let { config ->
            val tt_ab_switch = config.tt_ab_switch
            tt_ab_switch?.let {
                return it.same_city_people_recommend_switch2
            }
        }
        return false
    }

    override fun onDestroy() {
        super.onDestroy()
        // The dialog reference is cleared only when the dialog was still showing at destroy time.
        locationPermissionTipDialog?.let {
            if (it.isShowing) {
                it.dismiss()
                this.locationPermissionTipDialog = null
            }
        }
    }

    override fun onResume() {
        super.onResume()
        val ctx = context ?: return
        // For example, with the feature on, permission granted and GPS on but nothing stored under
        // "key_location", the check runs and takes its upload branch.
        if (isPeopleRecommendFuncOpened() && (hasLocationAbilityButNotGetInfo(ctx) || fromSystemPermissionSettingPageBack)) {
            fromSystemPermissionSettingPageBack = false
            checkAndShowLocationTip()
        }
    }

    private fun hasLocationAbilityButNotGetInfo(ctx: Context): Boolean {
        // Location counts as not yet obtained when the "key_location" entry in notClearStore is
        // nullish.
        return hasLocationAbility(ctx) && KvStoreManager.notClearStore.getString("key_location").isNullish()
    }

    /**
     * Both conditions are needed: a grant of coarse location alone, or fine permission with the
     * provider off, counts as no location ability.
     */
    private fun hasLocationAbility(ctx: Context): Boolean {
        return ContextCompat.checkSelfPermission(
            ctx,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
                && isGpsServiceEnable(ctx)
    }

    private fun checkAndShowLocationTip() {
        if (!isPeopleRecommendFuncOpened()) {
            return
        }
        val ctx = context ?: return
        val activity = this@RecommendFragment.activity ?: return
        // Nothing happens before the binding exists; this runs from initView right after inflation
        // and again from onResume.
        mBinding?.let {
            if (!hasLocationAbility(ctx)) {
                //没有定位权限或GPS未开启时，展示开启定位的提示
                if (UserSession.getCurrentMember().isFemale) {
                    it.textView.text = "点击开启定位，查看更适合你的首页推荐"
                } else {
                    it.textView.text = "点击开启定位，即可查看附近的人"
                }
                it.textView.show()
                // The hint text is set and shown first, and the bar then grows from zero height
                // over 500 ms, starting one second later.
                MainDispatcher.initDelayed(1000) {
                    showLocationRequestView()
                }
                it.textView.setOnClickListener(LocationTipClickListener(ctx, this, activity))
            } else {
                // With location available, coordinates are uploaded, and the hint bar collapses
                // 500 ms later only if it is currently visible.
                uploadLocation()
                if (it.textView.visibility == View.VISIBLE) {
                    MainDispatcher.initDelayed(500) {
                        dismissLocationRequestView()
                    }
                }
            }
        }
    }

    fun isGpsServiceEnable(context: Context): Boolean {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
        val isGpsActive = locationManager?.isProviderEnabled(LocationManager.GPS_PROVIDER)
        val isNetworkActive = locationManager?.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        // Only the GPS provider state decides the result; a null LocationManager yields true, so
        // the absence of the service does not block the flow.
        return isGpsActive ?: true
    }

    fun gotoSystemLocationSettingsPage(context: Context) {
        context.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
        // The flag is set after the settings activity starts, so the next onResume re-runs
        // checkAndShowLocationTip.
        fromSystemPermissionSettingPageBack = true
    }

    fun requestLocationPermission(activity: Activity) {
        // Fine and coarse permissions are requested together, and the grant and denial outcomes
        // each go to a handler object that holds this fragment and the activity.
        val permissions = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        PermissionManager.getInstance().requestPermission(activity, permissions) {
            onGranted(LocationPermissionResultHandler(this@RecommendFragment, activity))
            onDenied(LocationPermissionGrantHandler(this@RecommendFragment, activity))
        }
    }

    private fun showLocationRequestView() {
        mBinding?.let {
            // Each frame writes the animated value into both layoutParams.height and maxHeight,
            // and reassigning layoutParams makes the bar lay out again. The height runs from 0 to
            // 30 dp over 500 ms.
            ValueAnimator.ofInt(0, dp2pxInt(30).toInt()).apply {
                addUpdateListener { animator ->
                    animator.animatedValue?.let { animatedValue ->
                        if (animatedValue is Int) {
                            val layoutParams = it.textView.layoutParams
                            layoutParams?.height = animatedValue
                            layoutParams?.let { params -> it.textView.layoutParams = params }
                            it.textView.maxHeight = animatedValue
                        }
                    }
                }
                addListener(object : AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator) {
                    }

                    override fun onAnimationEnd(animation: Animator) {
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationStart(animation: Animator) {
                    }

                })
                duration = 500
                start()
            }
        }
    }

    fun dismissLocationRequestView() {
        mBinding?.let {
            // This reverses the expand animation from 30 dp to 0. At the end the bar is set to
            // GONE and its text and movementMethod are cleared, so a later show starts from an
            // empty bar.
            ValueAnimator.ofInt(dp2pxInt(30).toInt(), dp2pxInt(0).toInt()).apply {
                addUpdateListener { animator ->
                    animator.animatedValue?.let { animatedValue ->
                        if (animatedValue is Int) {
                            val layoutParams = it.textView.layoutParams
                            layoutParams?.height = animatedValue
                            layoutParams?.let { params -> it.textView.layoutParams = params }
                            it.textView.maxHeight = animatedValue
                        }
                    }
                }
                addListener(object : AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator) {
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        it.textView.visibility = View.GONE
                        it.textView.text = null
                        it.textView.movementMethod = null
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationStart(animation: Animator) {
                    }

                })
                duration = 500
                start()
            }
        }
    }

    fun showRequestLocationPermissionDialog(activity: Activity) {
        // The dialog is kept in a field so onDestroy can dismiss it, and its buttons are handled
        // by GpsSettingsDialogListener with this fragment.
        locationPermissionTipDialog = UiKitTextHintDialog(activity).setTitleText("权限设置提醒")
            .setContentText("当前未开启位置信息权限：请前往设置应用中开启位置信息权限").setNegativeText("取消")
            .setPositiveText("前往设置")
            .setOnClickListener(GpsSettingsDialogListener(activity, this))
        locationPermissionTipDialog?.show()
    }

    fun uploadLocation() {
        val ctx = context ?: return
        // On success the coordinates go to the view model, and a missing location sends 0.0 for
        // both latitude and longitude; a failure is only logged.
        LocationHelper.requestLocation(ctx) { isSuccess, location, from ->
            if (isSuccess) {
                MomentLogs.logger.i(
                    "SameCityDbg",
                    "uploadLocation::getLocation::success::location=${location}"
                )
                peopleRecommendViewModel?.uploadLocation(LocationModel().apply {
                    latitude = location?.latitude ?: 0.0
                    longitude = location?.longitude ?: 0.0
                })
            } else {
                MomentLogs.logger.i("SameCityDbg", "uploadLocation::getLocation::fail")
            }

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The binding outlives the view. When onCreateView runs again, the same root is returned
        // without re-inflating, and only the province observer is registered again against the new
        // viewLifecycleOwner.
        if (mBinding == null) {
            mBinding = FragmentRecommendBinding.inflate(inflater, container, false)
            initViewModel()
            initView()
        } else {
            peopleRecommendViewModel?.provinceLiveData
                ?.observeLiveData(false, viewLifecycleOwner, {
                    updateProvinceTab(it)
                })
        }
        return mBinding?.root
    }

    private fun initViewModel() {
        // The view model is scoped to this fragment rather than its view, so it survives view
        // recreation alongside the kept binding.
        peopleRecommendViewModel = ViewModelProvider(
            this
        )[SameCityPeopleRecommendViewModel::class.java]
        peopleRecommendViewModel?.provinceLiveData
            ?.observeLiveData(false, viewLifecycleOwner, {
                updateProvinceTab(it)
            })
    }

    private fun updateProvinceTab(province: String?) {
        val ctx = context ?: return
        // The province is shown only with location ability, a non-nullish value and a value other
        // than the "未知" placeholder.
        if (hasLocationAbility(ctx) && !province.isNullish() && province != "未知") {
            mBinding?.let {
                try {
                    // Index 1 is the second tab; with the default tabs that is tab_id 2, "同城交友".
                    // Any exception from finding the tab or its text view is swallowed.
                    val tab = it.tabLayout.getTabAt(1)
                    val tabTextView = tab?.findViewById<TextView>(R.id.moment_sub_tab_name)
                    tabTextView?.text = province
                } catch (e: Throwable) {
                }
            }
        }
    }

    private fun initView() {
        mBinding?.let { thisRun ->
            if (!isAdded) {
                return
            }
            // The callback may run later, after the network reply, so the isAdded check skips tab
            // setup if the fragment has been detached by then. checkAndShowLocationTip below runs
            // immediately and does not wait for the tabs.
            getMomentSecondTab { outTabs ->
                if (mBinding != null && !isAdded) {
                    return@getMomentSecondTab
                }
                thisRun.recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                mSubTabsAdapter = context?.let { ctx ->
                    MomentSubTabAdapter(ctx, outTabs)
                }
                mSubTabsAdapter?.setOnTabSelectedListener(SubTabSelectListener(thisRun))
                thisRun.recyclerView.adapter = mSubTabsAdapter
                val list: ArrayList<Fragment> = ArrayList()
                // When no tab is flagged tab_selected, the first one is flagged and stored in
                // MomentTabProvider.selectedTab; with the default tabs, "全部" becomes selected.
                val selectedTab = outTabs?.firstOrNull {
                    it.tab_selected
                }
                if (selectedTab == null) {
                    outTabs?.let { ListUtils.firstItem(it) }?.tab_selected = true
                    MomentTabProvider.selectedTab = outTabs?.let {
                        ListUtils.firstItem(it)
                    }
                }
                if (outTabs != null) {
                    //tab_id为2的是同城交友Tab
                    for (item in outTabs) {
                        list.add(
                            RecommendMomentFragment.newInstance(
                                true,
                                if (item.tab_id == 2) 1 else 0,
                                item.tab_id,
                                item.tab_title
                            )
                        )
                    }
                }
                // Pages are hosted in childFragmentManager, and the page-change listener receives
                // the same tab list so the pages and the strip stay in step.
                thisRun.viewPager.adapter = SimplePagerAdapter(childFragmentManager, list)
                thisRun.viewPager.addOnPageChangeListener(
                    SubTabPageChangeListener(
                        this,
                        outTabs
                    )
                )
            }
            checkAndShowLocationTip()
        }
    }

    /** 获取二级Tab数据 **/
    private fun getMomentSecondTab(callback: (outTabs: List<MomentSecondTab>?) -> Unit) {
        // A cached list that is null or empty both lead to a fresh request; a non-empty cache
        // answers synchronously.
        if (mSubTabs != null && mSubTabs?.isNotEmpty() == true) {
            callback.invoke(mSubTabs)
            return
        }
        val call: ApiCall<ResponseBaseBean<MomentSecondTabWrapper?>> =
            ApiClient.instance.getDefaultService(MomentApi::class.java).getSecondTabList()
        // The response, API error and transport failure each go to a handler object that holds
        // this fragment and the caller's callback.
        call.request {
            onResponse(TabsLoadedCallback(this@RecommendFragment, callback))
            onError(DefaultTabsApiResultCallback(this@RecommendFragment, callback))
            onFailure(DefaultTabsErrorCallback(this@RecommendFragment, callback))
        }
    }

    /**
     * Two fixed tabs are built and cached in mSubTabs, so the next getMomentSecondTab call returns
     * them without a request.
     */
    fun defaultTabs(callback: (List<MomentSecondTab>) -> Unit) {
        val outTabs: MutableList<MomentSecondTab> = mutableListOf()

        //全部
        outTabs.add(MomentSecondTab().apply {
            tab_id = 0
            tab_title = "全部"
        })

        //同城交友
        outTabs.add(MomentSecondTab().apply {
            tab_id = 2
            tab_title = "同城交友"
        })

        mSubTabs = outTabs
        callback.invoke(outTabs)
    }

    companion object {
        fun newInstance(): RecommendFragment {
            return RecommendFragment().apply {
                // The fragment is created with an empty arguments bundle.
                arguments = Bundle().apply {}
            }
        }
    }
}
