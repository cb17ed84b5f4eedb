/*
 * Maps short box names to BoxType entries.
 */
package app.roommode

object BoxTypeParser {
    fun fromName(name: String?): BoxType {
        // Null, unknown names and "jingdian" all yield CLASSIC_BLIND_BOX, so an unrecognised name
        // cannot be told apart from that one.
        return when (name) {
            "shuijing" -> BoxType.CP_BLIND_BOX   // 密友盲盒
            "huahuan" -> BoxType.AVATAR              // 花环
            "bangguanxi" -> BoxType.KEEPSAKE            // 绑定关系
            "jingdian" -> BoxType.CLASSIC_BLIND_BOX           // 经典
            "guanxuan" -> BoxType.OFFICIAL_ANNOUNCEMENT            // 官宣
            "beibao" -> BoxType.PIECE_PACKET              // 背包
            else -> BoxType.CLASSIC_BLIND_BOX
        }
    }
}
