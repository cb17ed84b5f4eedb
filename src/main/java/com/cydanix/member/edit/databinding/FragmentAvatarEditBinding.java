/*
 * Declares the abstract data-binding type for the avatar edit layout and exposes its root
 * RelativeLayout as a field. The Impl subclass finds each view in the inflated tree and passes
 * them all into the constructor.
 */
package com.cydanix.member.edit.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.daltavia.core.uikit.view.UiKitAvatarView;
import com.daltavia.core.uikit.view.UiKitLoadingView;
import com.daltavia.core.uikit.view.stateview.StateTextView;

// Binding class that holds references to all views in the inflated layout.
public abstract class FragmentAvatarEditBinding extends ViewDataBinding {

	@NonNull
	public final RelativeLayout rootLayout;

	/**
	 * Arguments arrive in the order the Impl constructor's super call gives them, and component,
	 * root and counter go to ViewDataBinding unchanged.
	 */
	public FragmentAvatarEditBinding(Object component, View root, int counter,
			UiKitAvatarView avatarView,
			RelativeLayout rootLayout,
			StateTextView btnTakeGuard,
			StateTextView btnUpdateAvatar,
			FrameLayout giftPanelContainer,
			ImageView ivBack,
			UiKitLoadingView loading,
			RelativeLayout titleBar) {
		super(component, root, counter);
		this.rootLayout = rootLayout;
	}
}
