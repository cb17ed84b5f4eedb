package com.cydanix.dranolor.dranolor_api

import androidx.fragment.app.Fragment

/**
 * The room screen's side of the DalnoNia (Zego) mini-game: the shake-people panel that a game shows
 * in the room layout's fl_shake_people container, as a child fragment of the room fragment.
 */
class DalnoNiaHandler {

    /** Takes the shake-people fragment shown in [containerId] of [fragment] away again. */
    fun hideShakePeopleFrg(fragment: Fragment, containerId: Int) {
        val manager = fragment.childFragmentManager
        val shown = manager.findFragmentById(containerId) ?: return
        manager.beginTransaction().remove(shown).commitAllowingStateLoss()
    }

    companion object {
        @JvmStatic
        val instance: DalnoNiaHandler by lazy { DalnoNiaHandler() }
    }
}
