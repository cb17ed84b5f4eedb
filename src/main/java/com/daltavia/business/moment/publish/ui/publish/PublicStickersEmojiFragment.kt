package com.daltavia.business.moment.publish.ui.publish

import android.location.Location
import android.text.TextUtils
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import app.analytics.EventTracker
import app.moment.api2.MomentApi
import app.network.ApiClient
import app.net.request.request
import app.router.Router2
import app.storage4.KvStoreManager
import app.util.AppInfo
import app.util.InputMethodUtils
import app.util.PermissionChecker
import app.coroutine2.Globals.ToastUtils
import app.permission2.PermissionManager
import app.permission2.PermissionRequestConfig2
import app.R
import app.appLogger
import com.cydanix.core.common.data.member.Member
import com.daltavia.base.location.model.LocationModel
import com.daltavia.base.location.model.LocationPoi
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.component.DialogController
import com.daltavia.feature.moment.common.bean.Moment
import retrofit2.Call

public final class PublicStickersEmojiFragment {

    class LocationLookupAction(private val notifyResult: Boolean, private val fragment: PublicStickersEmojiFragment, private val showChoiceDialog: Boolean) : (Boolean, Location?, String) -> Unit {
        override fun invoke(isGPS: Boolean, location: Location?, from: String) {
            requestLocation(isGPS, location, from)
        }

        fun requestLocation(isGPS: Boolean, location: Location?, from: String) {
            val hashMap = HashMap<String, String>()
            // A missing fix is sent to the geo lookup as 0 for both coordinates rather than being
            // skipped, so the server still answers for that point.
            hashMap["longitude"] = (location?.longitude ?: 0).toString()
            hashMap["latitude"] = (location?.latitude ?: 0).toString()
            val geoLocation = ApiClient.getDefaultService(MomentApi::class.java).getGeoLocation(hashMap)
            geoLocation.request {
                onSuccess { _, body ->
                    val locationModel = LocationModel()
                    locationModel.longitude = location?.longitude ?: 0.0
                    locationModel.latitude = location?.latitude ?: 0.0
                    locationModel.city = body?.city
                    locationModel.province = body?.province
                    locationModel.district = body?.district
                    val locationPoi = LocationPoi()
                    locationPoi.setPoiName(body?.city)
                    locationPoi.setAddress(body?.district)
                    // The coordinates are set a second time with the same values as above, so
                    // removing these two lines changes nothing.
                    locationModel.longitude = location?.longitude ?: 0.0
                    locationModel.latitude = location?.latitude ?: 0.0
                    locationModel.poiList = listOf(locationPoi)
                    // Only a call made with notifyResult false hands the model to
                    // doLocationResult; the cached list and the dialog below are updated on every
                    // success either way.
                    if (!notifyResult) {
                        appLogger().i(fragment.TAG, "getSingleTimeAddress::LocationUtil :: location = " + locationModel)
                        fragment.doLocationResult(locationModel)
                    }
                    // The list is replaced rather than appended, so repeated lookups never pile up
                    // stale entries; it holds the one POI built above, named by city with the
                    // district as its address.
                    fragment.locationList.clear()
                    val poiList = locationModel.poiList
                    if (poiList != null) {
                        fragment.locationList.addAll(poiList)
                    }
                    // Opening the picker after the list is filled makes sure the dialog shows this
                    // lookup's result.
                    if (showChoiceDialog) {
                        fragment.showChoiceLocationDialog()
                    }
                }
            }
        }
    }

    class LocationHintDialogAction(private val message: String, private val fragment: PublicStickersEmojiFragment) : (DialogController) -> Unit {
        override fun invoke(dialogController: DialogController) {
            showLocationHintDialog(dialogController)
        }

        fun showLocationHintDialog(dialogController: DialogController) {
            dialogController.setTitle(message)
            dialogController.positiveButton("去定位") {
                fragment.matchingLocationWithGPS()
            }
            dialogController.negativeButton("取消") {}
            // Any dismissal, including the cancel button, hides and clears the keyboard so it does
            // not stay open over the publish screen.
            dialogController.setOnDismissListener {
                InputMethodUtils.hideKeyboardAndClear(fragment.requireActivity(), null)
            }
        }
    }

    class LocationPermissionGrantedAction(private val fragment: PublicStickersEmojiFragment) : (List<String>) -> Unit {
        override fun invoke(it: List<String>) {
            onPermissionsGranted(it)
        }

        fun onPermissionsGranted(it: List<String>) {
            fragment.getSingleTimeAddress()
        }
    }

    class LocationPermissionDeniedAction(private val fragment: PublicStickersEmojiFragment, private val config: PermissionRequestConfig2) : (List<String>) -> Unit {
        override fun invoke(it: List<String>) {
            onPermissionsDenied(it)
        }

        fun onPermissionsDenied(it: List<String>) {
            // The flag defaults to false, so before it is ever stored the check sees a dialog that
            // has not been shown yet.
            val showedDialog = KvStoreManager.getStore().getBoolean("showed_location_permissions_dialog", false)
            // Only when this check passes is the user toasted and sent to the app settings;
            // otherwise a denial does nothing.
            if (fragment.canShowSystemPermissionsDialog(config, fragment.locationPermissions, showedDialog)) {
                ToastUtils.showToastCentered(fragment.getString(R.string.permission_denied_open_setting, "位置"), 1)
                PermissionManager.getHelper().openAppSettings(fragment.requireActivity())
                // Marks that the user left for settings, so the fragment can react once they come
                // back.
                fragment.mOnLocationPermissionSetting = true
            }
        }
    }

    class MomentSaveResultHandler(private val fragment: PublicStickersEmojiFragment) : (Call<ResponseBaseBean<Moment>>, ApiResult?) -> Unit {
        override fun invoke(apiCall: Call<ResponseBaseBean<Moment>>, apiResult: ApiResult?) {
            // The reply can arrive after the fragment is gone, so nothing touches views or toasts
            // in that case.
            if (!AppInfo.isFragmentValid(fragment)) {
                return
            }
            fragment.mBinding?.loadingView?.hide()
            // The loading view is hidden for both success and failure; a toast appears only when
            // the result carries a non-empty error.
            if (!TextUtils.isEmpty(apiResult?.error)) {
                ToastUtils.showToast(apiResult?.error)
            }
        }
    }

    // Increments the saved member's moment count.
    class MomentCountIncrementer : (Member) -> Unit {
        override fun invoke(member: Member) {
            member.moment_count++
        }
    }

    /**
     * Every callback returns false and does nothing, so no action mode is ever created.
     */
    class ActionModeCallbackListener : ActionMode.Callback {

        override fun onDestroyActionMode(mode: ActionMode?) {
        }

        override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
            return false
        }

        override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
            return false
        }

        override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
            return false
        }
    }

    /**
     * Clicks within 500 ms of the previous one are ignored.
     */
    class InviteClickListener(private val fragment: PublicStickersEmojiFragment) : NoDoubleClickListener(500L) {

        override fun onNoDoubleClick(view: View?) {
            EventTracker.reportAppClick(fragment.getSensorsTitle(), "invite")
            Router2.build3("/moment/close_friend/invite").navigate()
        }
    }

    /**
     * Clicks within 1000 ms are ignored so one tap starts one upload.
     */
    class UploadEmojiClickListener(private val fragment: PublicStickersEmojiFragment) : NoDoubleClickListener(1000L) {

        override fun onNoDoubleClick(view: View?) {
            fragment.upLoadEmoji()
        }
    }

    class LocationClickListener(private val fragment: PublicStickersEmojiFragment) : NoDoubleClickListener(1000L) {

        override fun onNoDoubleClick(view: View?) {
            // Without location permission the explanation dialog is shown first; with it, the
            // lookup runs with both flags set to true.
            if (!PermissionChecker.checkPermissions(fragment.requireActivity(), fragment.locationPermissions)) {
                fragment.showLocationPermissionsDialog()
            } else {
                fragment.getSingleTimeAddress(true, true)
            }
        }
    }
}
