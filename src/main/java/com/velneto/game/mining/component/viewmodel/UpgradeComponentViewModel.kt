/*
 * Declares a view model with no state or methods.
 */
package com.velneto.game.mining.component.viewmodel

import androidx.lifecycle.ViewModel

class UpgradeComponentViewModel : ViewModel()
