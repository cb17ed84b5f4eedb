package com.cydanix.member.ttcard.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for the detail dialog layout; it only declares the ViewBinding contract.
 */
public final class TtCardDialogDetailBinding implements ViewBinding {}
