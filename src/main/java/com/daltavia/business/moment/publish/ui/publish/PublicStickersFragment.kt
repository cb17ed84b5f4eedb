package com.daltavia.business.moment.publish.ui.publish

import android.location.Location
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import app.coroutine2.Globals.ToastUtils
import app.generated.AppLogger
import app.moment.api2.MomentApi
import app.net.request.enqueueCall
import app.network.ApiClient
import app.text.isNullish
import app.util.InputMethodUtils
import com.daltavia.base.location.model.LocationModel
import com.daltavia.base.location.model.LocationPoi
import com.daltavia.business.moment.publish.bean.StickerLabelBean
import com.daltavia.business.moment.publish.bean.StickerLabelCategoryBean
import com.daltavia.business.moment.publish.databinding.FragmentPublicStickerBinding
import com.daltavia.business.moment.publish.ui.publish.adapter.MomentStickerLabelTabAdapter
import com.daltavia.core.uikit.component.DialogController
import java.util.HashMap

class PublicStickersFragment {

    class PoiNameExtractor : Function1<LocationPoi, CharSequence> {

        /**
         * A null POI name becomes an empty string so the joined log line does not print "null".
         */
        override fun invoke(poi: LocationPoi): CharSequence { return poi.getPoiName() ?: ""}
    }

    class LabelPageChangeListener(private val fragment: PublicStickersFragment, private val labels: List<StickerLabelCategoryBean>?) : ViewPager.OnPageChangeListener {

        override fun onPageScrollStateChanged(state: Int) {}

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

        override fun onPageSelected(position: Int) {
            // The tab highlight is kept in step with the page, whether it was swiped or set by a
            // tab click.
            val adapter = fragment.mBinding?.typeRecyclerView?.getAdapter() as? MomentStickerLabelTabAdapter
            adapter?.selectTab(position)
            val linearLayoutManager = fragment.mBinding?.typeRecyclerView?.getLayoutManager() as? LinearLayoutManager
            if (linearLayoutManager != null) {
                val start = linearLayoutManager.IilIliIIl()
                val end = linearLayoutManager.IillIl()
                val end2 = position < start || position > end
                // Selected tab is off screen: jump to whichever end of the tab list is nearer
                if (end2) {
                    // With 10 labels, positions 0 to 5 scroll to the first tab and 6 to 9 scroll
                    // to the last tab (index 9).
                    if (position <= (labels?.size ?: 0) / 2) {
                        fragment.mBinding?.typeRecyclerView?.scrollToPosition(0)
                    } else {
                        fragment.mBinding?.typeRecyclerView?.scrollToPosition((labels?.size ?: 0)-  1)
                    }
                }
            }
        }
    }

    class TabSelectAction(private val binding: FragmentPublicStickerBinding) : Function2<Int, StickerLabelCategoryBean, Unit> {

        override fun invoke(pos: Int, tabItem: StickerLabelCategoryBean) {
            // A tab click only moves the pager; the tab highlight then follows through the pager's
            // onPageSelected.
            binding.viewPager.setCurrentItem(pos)
        }
    }

    class LabelAddAction(private val fragment: PublicStickersFragment, private val labelFragments: List<MomentStickerLabelsFragment>) : Function1<StickerLabelBean, Unit> {

        override fun invoke(stickerLabelBean: StickerLabelBean) {
            // The list is updated before the count and publish-state refreshes so that both see
            // the new label. Nothing here stops the same label from being added twice.
            fragment.mLabelList.add(stickerLabelBean)
            fragment.addLabel(stickerLabelBean.label_text)
            fragment.notifySelectedCount(labelFragments)
            fragment.notifyPublishState()
        }
    }

    class LabelRemoveAction(private val fragment: PublicStickersFragment, private val labelFragments: List<MomentStickerLabelsFragment>) : Function1<StickerLabelBean, Unit> {

        override fun invoke(stickerLabelBean: StickerLabelBean) {
            // Only the first label with the same label_text is removed, so any duplicates added
            // earlier stay in the list.
            fragment.mLabelList.firstOrNull({ it.label_text == stickerLabelBean.label_text })?.let { fragment.mLabelList.remove(it) }
            fragment.removeLabel(stickerLabelBean.label_text)
            fragment.notifySelectedCount(labelFragments)
            fragment.notifyPublishState()
        }
    }

    class UploadAction(private val fragment: PublicStickersFragment) : Function0<Unit> {

        override fun invoke() {
            // Upload only goes ahead when isNullish does not report the saved image path.
            // Otherwise the loading view is hidden so the screen is not left spinning.
            if (isNullish(fragment.mImagePath) == true) {
                fragment.mBinding?.loadingView?.hide()
                ToastUtils.showToast("保存图片失败,请重试")
            } else {
                fragment.upLoadMoment()
            }
        }
    }

    class LocationHintDialog(private val hint: String, private val fragment: PublicStickersFragment) : Function1<DialogController, Unit> {

        override fun invoke(dialogController: DialogController) {
            dialogController.setTitle(hint)
            // The location dialog offers to start GPS matching; the negative button does nothing
            // but close it.
            dialogController.positiveButton("去定位", {
                fragment.matchingLocationWithGPS()
            })
            dialogController.negativeButton("取消", {

            })
            // This runs on every dismiss, whichever button closed the dialog, so the keyboard is
            // hidden each time.
            dialogController.setOnDismissListener {
                InputMethodUtils.hideKeyboardAndClear(fragment.requireActivity(), null)
            }
        }
    }

    class LocationRequester(private val singleTime: Boolean, private val fragment: PublicStickersFragment, private val showDialog: Boolean) : Function3<Boolean, Location?, String, Unit> {

        override fun invoke(accurate: Boolean, location: Location?, from: String) {
            val hashMap: MutableMap<String, String> = HashMap()
            // A missing location is sent as "0", not as a decimal such as "0.0", because the
            // fallback is an Int.
            hashMap.put("longitude", (location?.longitude ?: 0).toString())
            hashMap.put("latitude", (location?.latitude ?: 0).toString())
            ApiClient.getDefaultService(MomentApi::class.java).getGeoLocation(hashMap).enqueueCall {
                onResponse { call, response ->
                    val locationModel = LocationModel()
                    // A missing location is stored as 0.0, so the model never holds null
                    // coordinates.
                    locationModel.longitude = location?.longitude ?: 0.0
                    locationModel.latitude = location?.latitude ?: 0.0
                    locationModel.city = response?.city
                    locationModel.province = response?.province
                    locationModel.district = response?.district

                    val addressViewBean = LocationPoi()
                    addressViewBean.setPoiName(response?.city)
                    addressViewBean.setAddress(response?.district)

                    locationModel.longitude = location?.longitude ?: 0.0
                    locationModel.latitude = location?.latitude ?: 0.0
                    locationModel.poiList = listOf(addressViewBean)

                    // In single-time mode the result is not passed to doLocationResult, but the
                    // location list below is still refreshed and the dialog may still show.
                    if (!singleTime) {
                        AppLogger.getLogger().i(fragment.TAG, "getSingleTimeAddress::LocationUtil :: location = $locationModel")
                        fragment.doLocationResult(locationModel)
                    }
                    AppLogger.getLogger().i(fragment.TAG, "getSingleTimeAddress :: poi list = ${locationModel.poiList?.joinToString(transform = PoiNameExtractor())}")
                    // The list is replaced, not merged, and always ends up with the one POI built
                    // from the response's city and district.
                    fragment.locationList.clear()
                    locationModel.poiList?.let { fragment.locationList.addAll(it) }
                    if (showDialog) {
                        fragment.showChoiceLocationDialog()
                    }

                }
            }
        }
    }
}
