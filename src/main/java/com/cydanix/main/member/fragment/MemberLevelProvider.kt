/*
 * Gives ShituRouter a level icon by passing the anchor level straight to
 * LevelIconProvider.levelIcon.
 */
package com.cydanix.main.member.fragment

import com.cydanix.member.shitu.ShituRouter
import level.LevelIconProvider

class MemberLevelProvider : ShituRouter.LevelProvider {
    override fun provideLevel(anchorLevel: Int): Int {
        return LevelIconProvider.levelIcon(anchorLevel)
    }
}
