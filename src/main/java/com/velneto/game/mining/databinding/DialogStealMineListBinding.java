/*
 * Declares a view-binding type with no fields, lookups or methods.
 */
package com.velneto.game.mining.databinding;

import androidx.viewbinding.ViewBinding;

public final class DialogStealMineListBinding implements ViewBinding {}
