/*
 * Fetches one page of the ranking list through the network service and publishes a display-ready
 * RankListBean on rankListLiveData. loadRankList enqueues the request, and each callback
 * (response, failure, error) posts one bean carrying the caller's isRefresh flag, so the observer
 * can tell a refresh from an appended page. On a response, the entries ranked 1, 2 and 3 are
 * pulled out of the list and grouped into one header item at index 0. On failure or error, the
 * list holds only a header item with no header data.
 */
package com.fennevik.rank_list.viewmodel

import androidx.lifecycle.ViewModel
import app.net.request.enqueueResponse
import app.network.ApiClient
import com.fennevik.rank_list.bean.HeaderItemBean
import com.fennevik.rank_list.bean.RankItemBean
import com.fennevik.rank_list.bean.RankListBean
import com.daltavia.core.common.utils.lifecycle.WrapLivedata
import ranklist.ConstructorAccessTag as ApiService

class RankListViewModel : ViewModel() {

    val rankListLiveData: WrapLivedata<RankListBean> = WrapLivedata()

    /***
     * 加载数据
     */
    fun loadRankList(page: Int, isRefresh: Boolean) {

        enqueueResponse(
            ApiClient.instance.getDefaultService(ApiService::class.java).getCpRankList(page),
            false
        ) {
            onResponse { _, body ->
                val rankListBean = if (body == null) {
                    RankListBean().apply {
                        this.isRefresh = isRefresh
                    }
                } else {
                    body.apply {
                        this.isRefresh = isRefresh
                    }
                }


                // The list is made non-null so that the header row is still inserted when the page
                // has no entries.
                if (rankListBean.list == null) {
                    rankListBean.list = ArrayList()
                }

                // find returns the first match or null; with ranks [1, 3, 4] the header gets
                // (first, null, third).
                val firstRank = rankListBean.list?.find { it.rank == 1 }
                val secondRank = rankListBean.list?.find { it.rank == 2 }
                val thirdRank = rankListBean.list?.find { it.rank == 3 }

                rankListBean.list?.add(
                    0,
                    RankItemBean().apply {
                        headerData = HeaderItemBean(firstRank, secondRank, thirdRank)
                        itemViewType = 0
                    }
                )
                // This runs after the header insert and drops every entry ranked 1–3, duplicates
                // included, although find kept only the first of each: ranks [1, 1, 2, 5] become
                // [header, 5].
                rankListBean.list?.removeAll {
                    it.rank == 1 || it.rank == 2 || it.rank == 3
                }
                rankListLiveData.postValue(rankListBean)

            }
            // Failure and error post the same shape, a list holding a single header item, so the
            // observer still gets the refresh flag and a header row.
            onFailure { _, _ ->
                rankListLiveData.postValue(
                    RankListBean().apply {
                        this.isRefresh = isRefresh
                        list = ArrayList()
                        list?.add(
                            RankItemBean().apply {
                                itemViewType = 0
                            }
                        )
                    }
                )
            }

            onError { _, _ ->
                rankListLiveData.postValue(
                    RankListBean().apply {
                        this.isRefresh = isRefresh
                        list = ArrayList()
                        list?.add(
                            RankItemBean().apply {
                                itemViewType = 0
                            }
                        )
                    }
                )
            }
        }


    }

}
