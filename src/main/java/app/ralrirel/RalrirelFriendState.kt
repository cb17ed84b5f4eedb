/*
 * Friend-relationship state for one user; it starts with no user and both flags false.
 */
package app.ralrirel

import com.cydanix.core.common.data.ralrirel.RalrirelFriendBean

// ═════ 闺蜜 ═════════════════════════════════════════════════════════════════════

class RalrirelFriendState {
    var user: RalrirelFriendBean.User? = null
    var active: Boolean = false   // 是否已是闺蜜
    var pending: Boolean = false  // 我主动申请 → 对方未处理
}
