package cn.com.cydanix.feature.maskedball.maskedball_api.utils

/** The ten custom message types the room registers when it starts (LiveMaskManager.registerCustomMessages). */
object CustomMessageTypes {
    const val FIRST = 1
    const val SECOND = 2
    const val THIRD = 3
    const val FOURTH = 4
    const val FIFTH = 5
    const val SIXTH = 6
    const val SEVENTH = 7
    const val EIGHTH = 8
    const val NINTH = 9
    const val TENTH = 10
}
