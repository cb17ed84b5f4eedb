/*
 * Keeps one in-memory list of intimacy relations between pairs of members, shared by every caller
 * of this singleton, and fills it from a JSON POST to the relation endpoint. A relation is
 * identified by its two uids in either order, so a merge replaces an existing pair in place and
 * appends new pairs. findPairRelation answers from the list first and goes to the network only on
 * a miss, merging what comes back. loadRelations clears the list before merging, so it replaces
 * the whole cache, and pruneCacheRelations drops pairs that touch given members.
 */
package dranolor.room2

import app.api.service.DranoLorApi
import app.log4.Logger2 as Logger
import app.net.request.request
import app.network.ApiClient
import com.cydanix.core.common.data.live.DranoLorMember
import com.cydanix.dranolor.dranolor_api.bean.PersonIntimacyRelationItem
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

object IntimacyRelationCache {

    private val TAG = javaClass.simpleName
    /**
     * Only updateCacheRelations adds to this list, and it adds only items with exactly two uids,
     * so first() and last() are always the pair's two ends.
     */
    private var cachedRelations = mutableListOf<PersonIntimacyRelationItem>()

    fun pruneCacheRelations(memberIds: List<String>? = null) {
        // A null or empty list clears everything; otherwise a relation is removed if either end is
        // listed, e.g. ids [5] drop both (5,8) and (3,5).
        if (memberIds.isNullOrEmpty()) {
            cachedRelations.clear()
        } else {
            cachedRelations.removeAll {
                memberIds.contains(it.uids.first()) ||
                        memberIds.contains(it.uids.last())
            }
        }
    }

    fun updateCacheRelations(personsIntimacyRelations: List<PersonIntimacyRelationItem>?) {
        Logger.i(TAG, "updateCacheRelations:before: personsIntimacyRelations = $personsIntimacyRelations, mCacheRelations = $cachedRelations")
        //将接口中关系拉取结果与存量保存结果进行合并
        val personsIntimacyRelationsList = personsIntimacyRelations ?: return
        for (relationItemToMerge in personsIntimacyRelationsList) {

            //只需要处理人人关系的，这里就判断一下
            if (relationItemToMerge.uids.size == 2) {
                //保存结果查找
                var indexToAdd = -1
                // The scan never stops early, so if a pair were stored twice, the last match is
                // the one replaced.
                cachedRelations.forEachIndexed { index, cachedItem ->
                    if ((cachedItem.uids.first() == relationItemToMerge.uids.first() &&
                                cachedItem.uids.last() == relationItemToMerge.uids.last()) ||
                        (cachedItem.uids.first() == relationItemToMerge.uids.last() &&
                                cachedItem.uids.last() == relationItemToMerge.uids.first())
                    ) {
                        indexToAdd = index
                    }
                }

                //如果本地没有保存，则直接添加到最后
                if (indexToAdd == -1) {
                    cachedRelations.add(relationItemToMerge)
                } else {
                    //更新本地保存
                    cachedRelations[indexToAdd] = relationItemToMerge
                }
            }
        }
    }

    /**
     * 从缓存查询关系
     */
    fun findPairRelation(
        pairMembers: Pair<DranoLorMember?, DranoLorMember?>,
        cb: (Boolean, Boolean, PersonIntimacyRelationItem?) -> Unit
    ) {

        // Matches on member_id in either order; a null member never equals a stored uid, so it
        // never hits.
        val existItem = cachedRelations.find { item ->
            return@find pairMembers.first?.member_id == item.uids.first() &&
                    pairMembers.second?.member_id == item.uids.last() ||
                    pairMembers.first?.member_id == item.uids.last() &&
                    pairMembers.second?.member_id == item.uids.first()
        }
        // The callback's second flag is true only on a cache hit; after a fetch it is false, and
        // the item is the first returned relation, or null if none came back.
        if (existItem != null) {
            cb.invoke(true, true, existItem)
        } else {
            fetchRelations(
                listOf(
                    pairMembers.first?.id ?: "",
                    pairMembers.second?.id ?: ""
                )
            ) { isSuccess, relations ->
                if (isSuccess) {
                    updateCacheRelations(relations)
                    cb.invoke(true, false, relations?.firstOrNull())
                } else {
                    cb.invoke(false, false, null)
                }
            }
        }
    }

    fun fetchRelations(
        memberIds: List<String?>?,
        callback: ((isSuccess: Boolean, personsIntimacyRelations: MutableList<PersonIntimacyRelationItem>?) -> Unit?)?
    ) {
        // Returns without calling the callback, so a caller that waits on it gets no answer for a
        // null or empty list.
        if (memberIds.isNullOrEmpty()) return

        // The array text comes from List.toString: ids ["7","9"] become {"target_ids":["7", "9"]},
        // and a null id is written as "null".
        val requestDataJsonStr = "{\"target_ids\":${memberIds.map { "\"$it\"" }}}"

        val requestDranoLorMember = RequestBody.create(
            "application/json; charset=utf-8".toMediaTypeOrNull(),
            requestDataJsonStr
        )

        val api = ApiClient.getDefaultService(DranoLorApi::class.java)
        api.getRelationOnMic(requestDranoLorMember).request {
            onResponse { _, personsIntimacyRelations ->
                //拉取关系成功
                callback?.invoke(true, personsIntimacyRelations)
            }

            onFailure { _, _ ->
                //拉取关系失败
                callback?.invoke(false, null)
            }

            onError { _, bean ->
                //拉取关系失败
                callback?.invoke(false, null)
            }
        }
    }

    fun loadRelations(
        memberIds: List<String?>?,
        cb: (isSuccess: Boolean, personsIntimacyRelations: MutableList<PersonIntimacyRelationItem>?) -> Unit
    ) {
        fetchRelations(memberIds) { isSuccess, relations ->
            if (isSuccess) {
                //拉取关系成功
                cachedRelations.clear()
                updateCacheRelations(relations)
                // Passes the live cache list itself, so later merges or prunes change what the
                // caller holds.
                cb.invoke(true, cachedRelations)
            } else {
                cb.invoke(false, null)
            }

        }
    }
}
