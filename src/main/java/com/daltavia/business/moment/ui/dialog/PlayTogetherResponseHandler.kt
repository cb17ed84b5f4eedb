/*
 * Fills the recommended play-together room card from a successful response. Only the first list
 * entry is used: its game card icon, area tags, leader avatar, theme title and live count fill the
 * binding's views. A null binding turns every view update into a no-op. An empty or missing list
 * hands control to emptyRoomUI instead. The entry is kept in a Ref that the action button's
 * EnterLiveClickListener reads to enter that room.
 */
package com.daltavia.business.moment.ui.dialog

import android.text.TextUtils
import android.view.View
import com.daltavia.business.moment.bean.ListBean
import com.daltavia.business.moment.bean.PlayTogetherBean
import com.daltavia.business.moment.bean.SubTag
import com.daltavia.core.common.api.ResponseBaseBean
import app.image2.ImageLoader
import kotlin.jvm.internal.Ref
import retrofit2.Call as ApiCall
import app.text.isNullish

/**
 * 推荐一起玩房间数据处理结果
 * Extracted from LoginGuideStepPageFragment.stepFour
 */
internal class PlayTogetherResponseHandler(
    private val fragment: LoginGuideStepPageFragment,
) : (ApiCall<com.daltavia.core.common.api.ResponseBaseBean<com.daltavia.business.moment.bean.PlayTogetherBean>>, com.daltavia.business.moment.bean.PlayTogetherBean?) -> kotlin.Unit {
    override fun invoke(
        call: ApiCall<ResponseBaseBean<PlayTogetherBean>>,
        body: PlayTogetherBean?
    ) {
        // A null body, a null list and an empty list all count as no room.
        if (body?.list.isNullOrEmpty()) {
            fragment.emptyRoomUI()
            return
        }
        fragment.mBinding?.bottomBar?.visibility = View.VISIBLE
        fragment.mBinding?.stateLayout?.visibility = View.VISIBLE
        // Wrapped in a Ref because the click listener set below reads this same entry later.
        val listBean = Ref.ObjectRef<ListBean?>()
        listBean.element = body?.list?.getOrNull(0)
        // The gift image is shown only when isNullish reports false for text_icon; otherwise it is
        // hidden so the view shows no image.
        if (listBean.element?.ext?.game_card?.text_icon.isNullish().not()) {
            fragment.mBinding?.giftImage?.visibility = View.VISIBLE
            ImageLoader.loadImage(
                imageView = fragment.mBinding?.giftImage,
                url = listBean.element?.ext?.game_card?.text_icon
            )
        } else {
            fragment.mBinding?.giftImage?.visibility = View.GONE
        }
        val list = mutableListOf<String?>()
        val subTags = listBean.element?.ext?.game_card?.sub_tags
            ?: arrayListOf()
        // Only "area" tags with a non-null first tag contribute, and only that first tag's name
        // when it is non-empty.
        subTags.forEach {
            if (it.e_type == "area" && it.tags?.getOrNull(0) != null) {
                if (TextUtils.isEmpty(it.tags?.getOrNull(0)?.name).not()) {
                    list.add(it.tags?.getOrNull(0)?.name ?: "")
                }
            }
        }
        // Joins the names by stripping the list brackets and turning commas into dots, e.g. [A, B]
        // becomes "A· B", keeping the space after each separator.
        fragment.mBinding?.countText?.text =
            list.toString()
                .replace("[", "")
                .replace("]", "")
                .replace(",", "·")
        // Hidden when no area name was found, since the joined text is then empty.
        fragment.mBinding?.countText?.visibility =
            if (TextUtils.isEmpty(fragment.mBinding?.countText?.text).not()) View.VISIBLE
            else View.GONE
        ImageLoader.loadImage(
            fragment.mBinding?.decorImage, listBean.element?.ext?.leader?.avatar_url, isCircle = true
        )
        fragment.mBinding?.agreementText?.text = listBean.element?.title_theme
        val list1 = mutableListOf<String?>()
        (listBean.element?.ext?.game_card?.sub_tags ?: arrayListOf<SubTag>())
            .forEach {
                if (it.e_type != "area") {
                    it.tags?.map { it.name }
                        .let {
                            if (it.isNullOrEmpty().not()) {
                                it?.forEach {
                                    if (it.isNullOrEmpty().not()) {
                                        list1.add(it)
                                    }
                                }
                            }
                        }
                }
            }
        // Visibility depends on whatever text titleText already holds, because this handler never
        // sets that text.
        fragment.mBinding?.titleText?.visibility =
            if (fragment.mBinding?.titleText?.text.isNullOrEmpty()) View.GONE
            else View.VISIBLE
        // Read as (live_count ?: 0) > 0, so a null count hides the subtitle; a count of 12 shows
        // "12人已加入".
        if (listBean.element?.live_count ?: 0 > 0) {
            fragment.mBinding?.subtitleText?.visibility = View.VISIBLE
            fragment.mBinding?.subtitleText?.text =
                "${listBean.element?.live_count}人已加入"
        } else {
            fragment.mBinding?.subtitleText?.visibility = View.GONE
        }
        fragment.mBinding?.actionButton?.text = "进入直播间"
        fragment.mBinding?.actionButton?.setOnClickListener(
            EnterLiveClickListener(fragment, listBean)
        )
    }
}
