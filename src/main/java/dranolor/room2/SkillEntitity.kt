package dranolor.room2

/** One running buff ("myBuff" or "cpBuff") as the buff countdown tracks it. */
class SkillEntitity(
    var skillName: String? = null,
    var skillLevel: Int = 0,
    var deadlineTimeStamp: Long = 0L
)
