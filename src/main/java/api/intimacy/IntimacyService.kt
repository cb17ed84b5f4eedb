package api.intimacy

import com.cydanix.core.common.data.ralrirel.RalrirelFriendExpendBean
import com.cydanix.core.common.data.keepsake.KeepsakeResultBean
import com.cydanix.core.common.data.keepsake.ReceiveRelationListBean
import com.cydanix.core.common.data.live.DefaultCalneRexInfo
import com.cydanix.core.common.data.pay.FirstPayStatusBean
import com.cydanix.feature.common.bean.bean.ActivityCPGiftPackageBean
import com.cydanix.keepsake.bean.ApplyRelationCustomBody
import com.cydanix.keepsake.bean.KeepsakeGiftListBean
import com.cydanix.keepsake.bean.OneDayCpStatus
import com.cydanix.dranolor.dranolor_api.bean.PersonsIntimacyRelation
import com.daltavia.core.common.api.ResponseBaseBean

import retrofit2.http.FormUrlEncoded as Ili1il11l_2
import retrofit2.http.Body as iI1ill1I_2
import retrofit2.http.POST as l1ilIIi_2
import retrofit2.http.Query as liII_2
import retrofit2.http.GET as lili11i_2
import retrofit2.http.Field as llII1illiI_2

import io.reactivex.Observable as i1lII11_2

import retrofit2.Call as Ilili_2

import okhttp3.RequestBody

/**
 * Each method maps to one relation, keepsake or activity endpoint; some paths start with "/" and
 * some do not, so their resolution against the base URL differs and the leading slash must be kept
 * as written.
 */
interface IntimacyService {

    @lili11i_2("/members/v1/intimacy_relation/relation_members_new")
    fun getRelationMembers(@liII_2("targetId") targetId: String?): Ilili_2<ResponseBaseBean<RalrirelFriendExpendBean>>

    @lili11i_2("/v1/activity/garden_first_paid_status")
    fun getFirstPaidStatus(): Ilili_2<ResponseBaseBean<FirstPayStatusBean>>

    @lili11i_2("/members/v1/intimacy_relation/keepsakes")
    fun getKeepsakes(@liII_2("target_id") targetId: String?): i1lII11_2<ResponseBaseBean<KeepsakeResultBean>>

    /**
     * Parameters are sent as form fields rather than query parameters, unlike the read endpoints
     * that use query annotations.
     */
    @l1ilIIi_2("member-asset/v1/switch_keepsake")
    @Ili1il11l_2
    fun switchKeepsake(
        @llII1illiI_2("target_id") targetId: String?,
        @llII1illiI_2("gift_id") giftId: Int
    ): i1lII11_2<ResponseBaseBean<Any>>

    /**
     * Shares its path with applyRelationCustom; this overload takes a prebuilt RequestBody, while
     * the other serializes an ApplyRelationCustomBody.
     */
    @l1ilIIi_2("/members/v1/intimacy_relation/apply")
    fun applyRelation(@iI1ill1I_2 body: RequestBody): i1lII11_2<ResponseBaseBean<Any>>

    /**
     * Uses the same annotation as the plain reads, so the apply id is sent as a query parameter
     * even though this call records that a request was shown.
     */
    @lili11i_2("/members/v1/intimacy_relation/request_showed")
    fun markRequestShowed(@liII_2("apply_id") applyId: Int): i1lII11_2<ResponseBaseBean<Any>>

    /**
     * Both member and target ids may be null; the response reuses KeepsakeResultBean, the same
     * type as getKeepsakes.
     */
    @lili11i_2("/members/v1/intimacy_relation/cp_space")
    fun getCpSpace(
        @liII_2("member_id") memberId: String?,
        @liII_2("target_id") targetId: String?
    ): i1lII11_2<ResponseBaseBean<KeepsakeResultBean>>

    @lili11i_2("/members/v1/intimacy_relation/one_day_cp_status")
    fun getOneDayCpStatus(@liII_2("target_id") targetId: String?): Ilili_2<ResponseBaseBean<OneDayCpStatus>>

    /**
     * Same path as purchaseAssetActivity; this variant reads, while the other submits form fields.
     */
    @lili11i_2("v1/activity/asset_activity")
    fun getAssetActivity(@liII_2("activity_type") activityType: Int?): Ilili_2<ResponseBaseBean<ActivityCPGiftPackageBean>>

    /**
     * Defaults apply only when Kotlin callers omit arguments; activity type 1 and progress 0 are
     * then sent.
     */
    @Ili1il11l_2
    @l1ilIIi_2("v1/activity/asset_activity")
    fun purchaseAssetActivity(
        @llII1illiI_2("activity_type") activityType: Int? = 1,
        @llII1illiI_2("progress") progress: Int? = 0
    ): Ilili_2<ResponseBaseBean<Any>>

    @l1ilIIi_2("/members/v1/intimacy_relation/apply")
    fun applyRelationCustom(@iI1ill1I_2 body: ApplyRelationCustomBody): Ilili_2<ResponseBaseBean<Any>>

    @lili11i_2("/members/v1/pet/dress/default")
    fun getDefaultPetDress(): Ilili_2<ResponseBaseBean<DefaultCalneRexInfo>>

    @lili11i_2("/members/v1/intimacy_relation/request_arrived")
    fun getReceivedRequests(): i1lII11_2<ResponseBaseBean<ReceiveRelationListBean>>

    /**
     * Category and target id are both optional query values; the path has no leading slash, like
     * switchKeepsake.
     */
    @lili11i_2("member-asset/v1/gift_list")
    fun getKeepsakeGiftList(@liII_2("category") category: String?, @liII_2("target_id") targetId: String?): i1lII11_2<ResponseBaseBean<KeepsakeGiftListBean>>

    /**
     * The relations between a seated member and the neighbours beside them on the six-seat mic
     * container: a JSON body {"member_id": id, "target_ids": [ids]}, answered with one relation per
     * target in the order sent (each naming the target as its user). The path is in no file of the
     * tree; it is chosen here beside the other intimacy_relation reads.
     */
    @l1ilIIi_2("/members/v1/intimacy_relation/persons_intimacy")
    fun getPersonsIntimacy(@iI1ill1I_2 body: RequestBody): Ilili_2<ResponseBaseBean<ArrayList<PersonsIntimacyRelation?>?>>
}
