package com.daltavia.business.moment.publish.ui.publish

import android.location.Location
import android.widget.ImageView
import android.widget.TextView
import app.moment.api2.MomentApi
import com.cydanix.core.common.data.member.Member
import com.cydanix.feature.common.bean.bean.ClientLocation
import com.velneto.core.uikit.picker.PhotoPickerItem
import com.daltavia.base.location.model.LocationModel
import com.daltavia.base.location.model.LocationPoi
import com.daltavia.business.moment.publish.ui.view.PublicVisibleTypeDialog
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import com.daltavia.core.uikit.component.DialogController
import com.daltavia.feature.moment.common.bean.Moment
import common.Globals
import generated.AnalysisHelper
import app.generated.AppLogger
import app.generated.AppResourceIds
import app.generated.ResourceIdTable
import app.net.request.CallbackBuilder
import app.net.request.request
import kotlin.jvm.internal.Ref
import app.live.cpgift.NavManager
import retrofit2.Call as ApiCall
import app.network.ApiClient
import util.FragmentUtils
import app.util.InputMethodUtils

class PublishMomentFragment {
    object MomentCountIncrementer : Function1<Member, Unit> {
        override fun invoke(member: Member) = incrementMomentCount(member)

        fun incrementMomentCount(member: Member) {
            // This increments the passed member's own moment_count in place; no copy is made here.
            member.moment_count++
        }
    }

    class LocationHintDialog(private val message: String, private val fragment: PublishMomentFragment) : Function1<DialogController, Unit> {
        override fun invoke(controller: DialogController) {
            controller.setTitle(message)
            controller.positiveButton("去定位", MatchLocationAction(fragment))
            controller.negativeButton("取消", NoOpAction)
            // The dismiss listener runs however the dialog closes, so the keyboard is hidden after
            // both the positive and the negative button.
            controller.setOnDismissListener(OpenLocationSettingsAction(fragment))
        }

        object NoOpAction : Function0<Unit> {
            override fun invoke() {
                // Cancelling needs no further action
            }
        }

        class MatchLocationAction(private val fragment: PublishMomentFragment) : Function0<Unit> {
            override fun invoke() = fragment.matchingLocationWithGPS()
        }

        class OpenLocationSettingsAction(private val fragment: PublishMomentFragment) : Function0<Unit> {
            override fun invoke() {
                // With no activity attached, nothing is hidden.
                fragment.getActivity()?.let { InputMethodUtils.hideKeyboard(it, null) }
            }
        }
    }

    class PhotoSelectionCallback(private val fragment: PublishMomentFragment) : Function1<List<PhotoPickerItem>?, Unit> {
        override fun invoke(items: List<PhotoPickerItem>?) = fragment.handlerSelectedPhotoOrVideo(items)
    }

    class StorageChoiceHandler(
        private val storeChoice: Ref.ObjectRef<String>,
        private val fragment: PublishMomentFragment,
        private val storageChoice: Ref.ObjectRef<String>
    ) : Function1<String, Unit> {
        override fun invoke(choice: String) {
            when {
                // The first matching label wins: storeViewData runs and the screen is popped. Any
                // choice matching neither label leaves the screen open.
                choice == storeChoice.element -> {
                    fragment.storeViewData()
                    NavManager.popBackStack()
                }
                choice == storageChoice.element -> {
                    // This branch discards stored draft data before popping the screen.
                    fragment.mPublishStorageManager.clear()
                    NavManager.popBackStack()
                }
            }
        }
    }

    class LocationFetcher(private val silent: Boolean, private val fragment: PublishMomentFragment) : Function3<Boolean, Location?, String, Unit> {
        override fun invoke(flag: Boolean, location: Location?, from: String) {
            val params: MutableMap<String, String> = HashMap()
            // A missing location is sent as coordinates 0 and 0 rather than omitting the
            // parameters, so the request is always made.
            params["longitude"] = "${location?.longitude ?: 0}"
            params["latitude"] = "${location?.latitude ?: 0}"
            ApiClient.getDefaultService(MomentApi::class.java).getGeoLocation(params).request {
                LocationRequestCallback(silent, fragment, location).invoke(this)
            }
        }

        class LocationRequestCallback(
            private val silent: Boolean,
            private val fragment: PublishMomentFragment,
            private val location: Location?
        ) : Function1<CallbackBuilder<ClientLocation>, Unit> {
            override fun invoke(builder: CallbackBuilder<ClientLocation>) {
                builder.onResponse(LocationResponseCallback(silent, fragment, location))
            }

            class LocationResponseCallback(
                private val silent: Boolean,
                private val fragment: PublishMomentFragment,
                private val location: Location?
            ) : Function2<ApiCall<ResponseBaseBean<ClientLocation>>, ClientLocation?, Unit> {
                override fun invoke(call: ApiCall<ResponseBaseBean<ClientLocation>>, result: ClientLocation?) {
                    // Missing coordinates become 0.0 and missing city, province and district stay
                    // null; a null result still yields a model with one POI whose fields are null.
                    val tripLocation = LocationModel().apply {
                        longitude = location?.longitude ?: 0.0
                        latitude = location?.latitude ?: 0.0
                        city = result?.city
                        province = result?.province
                        district = result?.district
                    }
                    val poi = LocationPoi().apply {
                        poiName = result?.city
                        address = result?.district
                    }
                    tripLocation.longitude = location?.longitude ?: 0.0
                    tripLocation.latitude = location?.latitude ?: 0.0
                    // The POI list always holds exactly one entry, named after the city, with the
                    // district as its address.
                    tripLocation.poiList = listOf(poi)
                    // Silent lookups skip logging and doLocationResult; they only refresh the
                    // recommended POI list.
                    if (!silent) {
                        AppLogger.get().i(fragment.TAG, "getSingleTimeAddress::LocationUtil :: location = $tripLocation")
                        fragment.doLocationResult(tripLocation)
                    }
                    // The network reply can arrive after the fragment is removed, so the POI list
                    // is not pushed into a fragment that is no longer added.
                    if (!fragment.isAdded()) return
                    fragment.setRecommendPoiLocations(tripLocation.poiList)
                }
            }
        }
    }

    object OpenAlbumAction : Function0<Unit> {
        override fun invoke() = Globals.showResToast(AnalysisHelper.open_album_toast)
    }

    object OpenCameraAction : Function0<Unit> {
        override fun invoke() = Globals.showResToast(AnalysisHelper.open_camera_toast)
    }

    class VisibleTypeSelectedListener(private val fragment: PublishMomentFragment) : PublicVisibleTypeDialog.OnVisibleTypeSelectedListener {
        override fun onSelected(type: Int?, checkedMembers: ArrayList<String>?, members: ArrayList<Member>?, memberId: String?) {
            fragment.visibleType = type
            // The previous selection is cleared before the new ids are added, so the list never
            // mixes old and new choices; a null checkedMembers leaves it empty.
            fragment.memberList?.clear()
            checkedMembers?.let { fragment.memberList?.addAll(it) }

            when (fragment.visibleType) {
                PublicVisibleTypeDialog.friendMemberType -> {
                    fragment.binding.layoutVisibleType?.findViewById<TextView>(ResourceIdTable.tv_publish_title)?.text = "密友可见"
                    fragment.binding.layoutVisibleType.findViewById<ImageView>(ResourceIdTable.iv_publish_visible).apply {
                        setImageResource(AppResourceIds.ic_visible_friend)
                    }
                }
                PublicVisibleTypeDialog.strangeMemberType -> {
                    fragment.binding.layoutVisibleType?.findViewById<TextView>(ResourceIdTable.tv_publish_title)?.text = "陌生人可见"
                    fragment.binding.layoutVisibleType.findViewById<ImageView>(ResourceIdTable.iv_publish_visible).apply {
                        setImageResource(AppResourceIds.ic_visible_stranger)
                    }
                }
                PublicVisibleTypeDialog.specifyType -> {
                    // A single chosen friend is named in the title; any other count, including
                    // zero, shows the generic specified-friends label.
                    if (fragment.memberList?.size == 1) {
                        // If the chosen id matches no friend, the title and icon are left
                        // unchanged.
                        fragment.memberAllFriend.forEach { friend ->
                            if (friend.member_id == fragment.memberList[0]) {
                                // A missing nickname counts as length 0 and takes the short-name
                                // branch. For example, a four-character nickname keeps its first
                                // three characters followed by "...".
                                if ((friend.nickname?.length ?: 0) > 3) {
                                    // Long nicknames are shortened to their first three characters
                                    fragment.binding.layoutVisibleType?.findViewById<TextView>(ResourceIdTable.tv_publish_title)?.apply {
                                        text = "${friend.nickname?.substring(0, 3)}..." + "可见"
                                    }
                                    fragment.binding.layoutVisibleType.findViewById<ImageView>(ResourceIdTable.iv_publish_visible).apply {
                                        setImageResource(AppResourceIds.ic_visible_specified)
                                    }
                                } else {
                                    fragment.binding.layoutVisibleType?.findViewById<TextView>(ResourceIdTable.tv_publish_title)?.apply {
                                        text = "${friend.nickname} 可见"
                                    }
                                    fragment.binding.layoutVisibleType.findViewById<ImageView>(ResourceIdTable.iv_publish_visible).apply {
                                        setImageResource(AppResourceIds.ic_visible_specified)
                                    }
                                }
                                // This only ends the current lambda call; forEach still goes on
                                // through the remaining friends.
                                return@forEach
                            }
                        }
                    } else {
                        fragment.binding.layoutVisibleType?.findViewById<TextView>(ResourceIdTable.tv_publish_title)?.text = "指定密友可见"
                        fragment.binding.layoutVisibleType.findViewById<ImageView>(ResourceIdTable.iv_publish_visible).apply {
                            setImageResource(AppResourceIds.ic_visible_specified)
                        }
                    }
                }
                else -> {
                    fragment.binding.layoutVisibleType?.findViewById<TextView>(ResourceIdTable.tv_publish_title)?.text = "世界可见"
                    fragment.binding.layoutVisibleType.findViewById<ImageView>(ResourceIdTable.iv_publish_visible).apply {
                        setImageResource(AppResourceIds.ic_visible_world)
                    }
                }
            }
            // The publish button state is refreshed after every selection, since the visibility
            // and member list may both have changed.
            fragment.notifyPublishButtonState()
        }
    }

    class MomentSaveCallback(private val fragment: PublishMomentFragment) : Function2<ApiCall<ResponseBaseBean<Moment>>, ApiResult?, Unit> {
        override fun invoke(call: ApiCall<ResponseBaseBean<Moment>>, result: ApiResult?) {
            // The save reply may arrive after the fragment is gone; the loading view and flag are
            // only reset while it is still valid.
            if (FragmentUtils.isFragmentValid(fragment).not()) return
            fragment.binding.loadingView.hide()
            // Clearing the flag lets another save start; it stays set if the fragment was no
            // longer valid.
            fragment.mIsLoading = false
        }
    }
}
