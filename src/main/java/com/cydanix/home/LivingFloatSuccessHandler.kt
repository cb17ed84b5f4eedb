/*
 * Fills MainFragment's floating entry view with an avatar and a partner count when the response
 * total is positive, and hides the view otherwise. The avatar comes from the first non-empty of
 * four lists. Clicking the view sends a tracking event and opens PublicLiveFloatDialog. The title
 * ObjectRef is read only at click time, so later changes to its element reach the dialog.
 */
package com.cydanix.home

import app.services.ServiceLocator
import android.view.View
import app.coroutine2.Globals.AppContext
import app.moment.tracking.MomentTracker
import app.tracking3.TrackEvent
import com.daltavia.business.moment.bean.MomentPartnerListFriends
import com.daltavia.business.moment.footmark.PublicLiveFloatDialog
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall
import kotlin.jvm.internal.Ref

/**
 * 请求在房间玩伴成功，更新悬浮入口
 */
class LivingFloatSuccessHandler(
    private val fragment: MainFragment,
    private val title: Ref.ObjectRef<String>,
) :
    (ApiCall<ResponseBaseBean<MomentPartnerListFriends>>, MomentPartnerListFriends?) -> Unit {
    override fun invoke(
        call: ApiCall<ResponseBaseBean<MomentPartnerListFriends>>,
        t: MomentPartnerListFriends?
    ) {
        // A null response counts as zero, so it takes the hide branch below.
        val totalCount = t?.total ?: 0
        if (totalCount > 0) {
            var imageUrl: String? = ""
            // The avatar is taken from list first, then families, then room3, then room6. For
            // example, with an empty list and two families, the first family's avatar_url is used.
            // If all four are empty or null, imageUrl stays an empty string.
            when {
                t?.list?.size ?: 0 > 0 -> {
                    imageUrl = t?.list?.firstOrNull()?.avatar_url
                }

                t?.leagues?.families?.size ?: 0 > 0 -> {
                    imageUrl = t?.leagues?.families?.firstOrNull()?.avatar_url
                }

                t?.leagues?.room3?.size ?: 0 > 0 -> {
                    imageUrl = t?.leagues?.room3?.firstOrNull()?.avatar_url
                }

                t?.leagues?.room6?.size ?: 0 > 0 -> {
                    imageUrl = t?.leagues?.room6?.firstOrNull()?.avatar_url
                }
            }
            // t cannot be null here because total was positive. A total of 5 gives the text "5",
            // followed by the fixed in-room suffix.
            val str = t?.total.toString()
            fragment.binding?.ffView?.bindData(
                imgUrl = imageUrl,
                content = str + "个玩伴\n在房间 \uD83E\uDD73"
            ) {
                // The tracked title depends on the tab at click time: tab 0 gives friends_moment,
                // tab 1 gives public_tab, and any other tab gives an empty string.
                ServiceLocator.get(MomentTracker::class.java)?.track(
                    TrackEvent("app_click")
                        .put(
                            "\$title",
                            when {
                                fragment.curTabIndex == 0 -> {
                                    "friends_moment"
                                }

                                fragment.curTabIndex == 1 -> {
                                    "public_tab"
                                }

                                else -> {

                                    ""
                                }
                            }
                        ).put(
                            "\$element_content",
                            "pal_list"
                        )
                )

                // The tracking event is always sent, but the dialog opens only once AppContext is
                // initialized.
                if (AppContext.isInitialized) {
                    PublicLiveFloatDialog.newInstance(
                        t,
                        title.element
                    )
                        .show(fragment.childFragmentManager, "PublicLiveFloatDialog")
                }
            }

            // The entry shows only when the current tab is neither the model's index nor its
            // secondOffset. For example, with index 2 and secondOffset 3, tab 0 shows the entry
            // and tab 2 hides it.
            if (fragment.curTabIndex != fragment.presenter.model.index && fragment.curTabIndex != fragment.presenter.model.secondOffset) {
                fragment.binding?.ffView?.visibility = View.VISIBLE

            } else {
                fragment.binding?.ffView?.visibility = View.GONE
            }
            fragment.isLoadLiving = true
        } else {
            fragment.binding?.ffView?.visibility = View.GONE
            fragment.isLoadLiving = false
        }
    }
}
