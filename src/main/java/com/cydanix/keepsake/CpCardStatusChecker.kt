/*
 * Fetches the live one-day CP status for a target user and corrects a CP card's display type from
 * it. fetchCardState sends the request and passes the response, the card's type and its expiry
 * time to resolveCardType on the main thread. resolveCardType checks the relation status first and
 * falls back to an expiry check through isExpired. An empty target, a server error or a failed
 * request always yields 1.
 */
package com.cydanix.keepsake

import api.intimacy.IntimacyService
import app.net.request.enqueueResponse
import app.network.ApiClient
import app.scheduling.postMain
import app.text.isNullish
import com.cydanix.keepsake.bean.OneDayCpStatus

/**
 * 拉取与目标用户的实时一日 CP 状态，校正 CP 卡片的展示类型。
 */
object CpCardStatusChecker {

    /**
     * 请求实时状态后在主线程把校正结果回到 [onResult]。
     * [targetId] 为空时直接回调 1。
     */
    fun fetchCardState(
        targetId: String?,
        cardType: Int,
        cardExpireAt: Long?,
        onResult: (correctedCardType: Int) -> Unit,
    ) {
        if (isNullish(targetId)) {
            onResult(1)
            return
        }
        enqueueResponse(
            call = ApiClient.instance.getDefaultService(IntimacyService::class.java)
                .getOneDayCpStatus(targetId),
            autoHandleError = true,
        ) {
            onResponse { _, r ->
                postMain {
                    // A null response skips both relation branches, so only the expiry check
                    // decides the result.
                    onResult(resolveCardType(cardType, cardExpireAt, r))
                }
            }
            onError { _, _ ->
                postMain {
                    // 状态校验失败时回调 1
                    onResult(1)
                }
            }
            onFailure { _, _ ->
                postMain { onResult(1) }
            }
        }
    }

    /**
     * 纯函数：把卡片类型 + 过期时刻 + 实时关系状态映射成最终卡片类型。
     *
     * 规则：
     * 1. relation_status == 1 → 2
     * 2. relation_status == 2 且 [cardType] == 1 → 3
     * 3. 其它：[cardType] == 2 时取后端 deduct_expire_at，否则取 cp_expire_at，大于 0 时覆盖 [cardExpireAt]；
     *    过期返回 4，否则返回 1
     */
    fun resolveCardType(
        cardType: Int,
        cardExpireAt: Long?,
        r: OneDayCpStatus?,
    ): Int = when {
        r?.relation_status == 1 -> 2
        // A relation status of 2 with any card type other than 1 falls through to the expiry
        // check, as does any other relation status.
        r?.relation_status == 2 && cardType == 1 -> 3
        else -> {
            // Example: with cardType 2, a deduct_expire_at of 0 and a past cardExpireAt, the
            // stored expiry is used and the result is 4.
            val expireAt = if (cardType == 2) {
                r?.deduct_expire_at?.takeIf { it > 0 } ?: cardExpireAt
            } else {
                r?.cp_expire_at?.takeIf { it > 0 } ?: cardExpireAt
            }
            if (isExpired(expireAt)) 4 else 1
        }
    }

    /** 过期时刻 ≤ 当前 unix 秒即视为过期；null/0 一律当作未过期。 */
    fun isExpired(expireAtSec: Long?): Boolean {
        if (expireAtSec == null || expireAtSec <= 0) return false
        // Expiry values are compared as unix seconds, and an expiry equal to the current second
        // already counts as expired.
        val nowSec = System.currentTimeMillis() / 1000L
        return expireAtSec <= nowSec
    }
}
