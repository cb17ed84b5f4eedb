/*
 * View binding with no fields: getRoot throws UnsupportedOperationException on every call, so no
 * root view comes from it.
 */
package com.cydanix.member.icard.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ItemMemberIMemberCardDataBinding implements ViewBinding {

	public ItemMemberIMemberCardDataBinding() {
	}

	/**
	 * 获取最顶层父布局
	 */
	public View getRoot() {
		throw new UnsupportedOperationException("getRoot method not implemented.");
	}
}
