/*
 * Sorts garden lands on the Default dispatcher so that locked lands come after the others. Because
 * sortedWith is stable, lands keep their given order within each group.
 */
package com.velneto.game.mining.component.viewmodel

import androidx.lifecycle.ViewModel
import com.velneto.game.mining.bean.GardenGameInfoBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FarmlandComponentViewModel : ViewModel() {

    suspend fun sortFarmlands(lands: List<GardenGameInfoBean.GardenLand>): List<GardenGameInfoBean.GardenLand> =
        withContext(Dispatchers.Default) {
            lands.sortedWith(LockedLastComparator())
        }


    private class LockedLastComparator : Comparator<GardenGameInfoBean.GardenLand> {
        override fun compare(o1: GardenGameInfoBean.GardenLand, o2: GardenGameInfoBean.GardenLand): Int {
            // compareValues puts false before true, so unlocked lands sort first.
            return compareValues(o1.isLocked, o2.isLocked)
        }
    }
}
