package app.config

/**
 * Every field is a mutable string defaulting to empty, so a no-argument instance is always valid.
 */
data class MemberSetConstant(
    var inviteFriendH5: String = "", // 邀请好友页地址
    var getGoldH5: String = "", // 获取金币
    var walletH5: String = "", // 钱包
    var signInH5: String = "", // 签到
    var helpH5: String = "", // 帮助
    var helpFeedbackH5: String = "", // 帮助反馈
    var redPacketH5: String = "", // 红包
    var goldRule: String = "", // 金币规则
    var safeGuide: String = "", // 防骗指导
    var bannerAntiFraud: String = "", // 防诈欺
    var laborUnionManage: String = "", // 工会管理
)
