/*
 * Pages same-city people recommendations per province and page type, opens a chat with a
 * recommended member, and reports the device location to get back a province. Results reach the UI
 * only through the three live-data fields, which are posted from request callbacks. Each posted
 * recommendation bean carries its page, pageType and refresh tags so observers can place it.
 * Paging state lives in two places: an in-memory next page per province, and a persisted last page
 * with data per page type and province. loadPage reads the persisted value once per province and
 * updates both after each response.
 */
package com.daltavia.business.moment.viewmodel

import android.app.Application
import app.location2.checkInvalidLocation
import app.log4.Logger2
import app.moment.api.PeopleRecommendApi
import app.net.request.request
import app.network.ApiClient
import app.storage4.KvStoreManager
import app.text.isNullish
import com.daltavia.base.location.model.LocationModel
import com.daltavia.business.moment.bean.PRItemBean
import com.daltavia.business.moment.bean.PeopleRecommendBean
import com.daltavia.core.common.utils.lifecycle.WrapLivedata
import com.daltavia.mvvm.BaseModel
import com.daltavia.mvvm.BaseViewModel
import java.net.URLEncoder

class SameCityPeopleRecommendViewModel(application: Application) : BaseViewModel<BaseModel>(application) {
    val provinceLiveData = WrapLivedata<String>()
    val recommendLiveData = WrapLivedata<PeopleRecommendBean>()
    val chatIdLiveData = WrapLivedata<String>()
    /**
     * The in-memory value is the next page to request; the KV value is the last page that returned
     * data, or -1 after an empty page.
     */
    private val pageCounts = HashMap<String, Int>() // pageCounts[province] = pageCount

    fun createChat(bean: PRItemBean) {
        val call = ApiClient.getDefaultService(
                PeopleRecommendApi::class.java
        ).startRecommendChat(bean.member?.id ?: "")
        call.request {
            // An empty string is posted when the call errors, fails or returns no chat id, so
            // observers treat "" as no chat.
            onResponse { _, chatBean -> chatIdLiveData.postValue(chatBean?.chat_id ?: "") }
            onError { _, _ -> chatIdLiveData.postValue("") }
            onFailure { _, _ -> chatIdLiveData.postValue("") }
        }
    }

    /**
     * 按省份和 pageType 分页加载同城推荐，页数同时缓存在内存和 KV 中
     */
    fun loadPage(refresh: Boolean, pageType: Int, province: String) {
        // Example on first load: a stored 3 gives page 4 here; a stored -1 or a missing entry
        // gives page 1.
        if (pageCounts[province] == null) {
            // 内存中没有该省的页数时，读取 KV 中上次保存的页数
            var pageCount =
                    KvStoreManager.getNotClearStore().getInt("sc_lp_count$pageType" + URLEncoder.encode(province), -1)
            Logger2.info("SameCityDbg","pageType:$pageType, $province page init:$pageCount")
            if (pageCount != -1) {
                pageCount += 1
            } else {
                pageCount = 1
            }
            pageCounts[province] = pageCount
        }
        // Counts of zero or below restart at 1, and a count of Int.MAX_VALUE wraps to 1 so the
        // page + 1 below cannot overflow.
        if (pageCounts[province] ?: 0 > 0) {
            if (pageCounts[province] == Int.MAX_VALUE) {
                pageCounts[province] = 1
            }
        } else {
            pageCounts[province] = 1
        }
        val page = pageCounts[province] ?: 1

        // 请求同城 Tab 的接口数据，传 page 与 pageType
        val call = ApiClient.getDefaultService(
                PeopleRecommendApi::class.java
        ).getRecommendList(page, pageType)
        call.request {
            onResponse { _, peopleRecommendBean ->
                if (peopleRecommendBean != null) {
                    peopleRecommendBean.refresh = refresh
                    peopleRecommendBean.pageType = pageType
                    peopleRecommendBean.page = page
                    recommendLiveData.postValue(peopleRecommendBean)
                } else recommendLiveData.postValue(PeopleRecommendBean().apply {
                    this.refresh = refresh
                    this.pageType = pageType
                    this.page = page
                })
                if (peopleRecommendBean?.list.orEmpty().isNotEmpty()) {
                    // 当前页有数据，保存页数到 KV，内存中的页数加一
                    KvStoreManager.getNotClearStore().putInt("sc_lp_count$pageType" + URLEncoder.encode(province), page)
                    Logger2.info("SameCityDbg","pageType:$pageType, $province, save page:$page <-----")
                    // Example: page 4 has data, so 4 is persisted and the next call requests 5; a
                    // later first load that reads 4 from KV also asks for 5.
                    pageCounts[province] = page + 1
                } else {
                    // Without refresh, or on pages 1 and 2, the count stays at this page, so the
                    // next load asks for the same page again.
                    if (refresh) {
                        // 刷新时页数大于 2 却无数据，从第一页重新加载
                        if (page > 2) {
                            pageCounts[province] = 1
                            // An empty bean for this page was already posted, so observers receive
                            // a result for it before the page 1 result.
                            loadPage(refresh, pageType, province)
                        }
                    }
                    // 当前 Tab 页无数据，它对应的 page 置 -1，存进 KV
                    KvStoreManager.getNotClearStore().putInt("sc_lp_count$pageType" + URLEncoder.encode(province), -1)
                    Logger2.info("SameCityDbg","pageType:$pageType, $province, this page: $page is empty -> save page:-1 <-----")
                }
            }
            // Errors and failures post a tagged empty bean and leave both page counts unchanged,
            // so the next load requests the same page.
            onError { _, _ ->
                recommendLiveData.postValue(PeopleRecommendBean().apply {
                    this.refresh = refresh
                    this.pageType = pageType
                    this.page = page
                })
            }
            onFailure { _, _ ->
                recommendLiveData.postValue(PeopleRecommendBean().apply {
                    this.refresh = refresh
                    this.pageType = pageType
                    this.page = page
                })
            }
        }
    }

    /**
     * 上传定位信息，并保存服务端返回的省份
     */
    fun uploadLocation(location: LocationModel?) {
        // A null or invalid location sends no request and posts nothing.
        if (location != null && !checkInvalidLocation(location)) {
            val call = ApiClient.getDefaultService(
                    PeopleRecommendApi::class.java
            ).getGeoLocation(
                    hashMapOf<String, String>().apply {
                        // Null place names are sent as empty strings.
                        put("longitude", "${location.longitude}")
                        put("latitude", "${location.latitude}")
                        put("province", location.province ?: "")
                        put("city", location.city ?: "")
                        put("district", location.district ?: "")
                    }
            )
            call.request {
                // No error or failure handler is set here, so only a response posts to
                // provinceLiveData.
                onResponse { _, clientLocation ->
                    val realProvince = clientLocation?.province.orEmpty()
                    // The province is persisted only when it passes isNullish and is not 未知, yet
                    // it is posted either way, possibly as an empty string.
                    if (!isNullish(realProvince) && realProvince != "未知") {
                        KvStoreManager.getNotClearStore().putString("key_location", realProvince)
                    }
                    provinceLiveData.postValue(realProvince)
                    Logger2.debug("SameCityDbg","上传位置成功：$location\n" + "返回信息：${clientLocation?.province}" + "，${clientLocation?.city}，${clientLocation?.district}\n" + " realUsedProvince:$realProvince")
                }
            }
        }
    }

    companion object
}
