/*
 * Pops the navigation back stack to four fragment pages by class simple name: the live page, music
 * play, music search and CP matching.
 */
package com.cydanix.dranolor.dranolor_api

import com.cydanix.dranolor.dranolor_api.match.FindCpMatchingFragment
import com.cydanix.dranolor.dranolor_api.music.MusicPlayTabFragment
import com.cydanix.dranolor.dranolor_api.music.MusicSearchFragment
import app.live.cpgift.NavManager

internal object RegisterPageNamesAction : () -> Unit {
    override fun invoke() {
        // Pops run in list order, and any null simple name is skipped.
        listOf(
            PublicLiveFragment::class.simpleName,
            MusicPlayTabFragment::class.simpleName,
            MusicSearchFragment::class.simpleName,
            FindCpMatchingFragment::class.simpleName
        )
            .forEach { name -> name?.let { NavManager.popBackStackTo(it) } }
    }
}
