package com.velneto.game.mining.component.gamedialog.viewmodel

import androidx.lifecycle.ViewModel

/**
 * 游戏dialog 中的viewModel
 *
 */
class GardenGameDialogRootComponentViewModel : ViewModel() {

}
