/*
 * Binds an already inflated ConstraintLayout to five child views found by id, kept in final
 * fields. The class has no inflate method, so callers supply the view. bind checks the children
 * one after another and stops at the first missing one. That lookup's id is then named in the
 * thrown NullPointerException. getRoot returns the view that was passed to bind.
 */
package com.daltavia.business.moment.databinding;

import app.resources3.ResourceIds;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.core.uikit.view.stateview.StateLinearLayout;
import com.daltavia.core.uikit.view.stateview.StateTextView;

public final class MomentFriendTopNotifyBinding
  implements ViewBinding
{
  @NonNull
  public final FrameLayout containerLayout;
  @NonNull
  public final ImageView iconView;
  @NonNull
  public final StateLinearLayout linearLayout;
  @NonNull
  public final StateTextView stateText;
  @NonNull
  public final ConstraintLayout root;
  @NonNull
  public final TextView titleText;
  
  /**
   * The parameter order differs from the field declaration order, and bind passes its arguments in
   * this parameter order.
   */
  public MomentFriendTopNotifyBinding(@NonNull ConstraintLayout paramConstraintLayout, @NonNull StateTextView paramStateTextView, @NonNull ImageView paramImageView, @NonNull FrameLayout paramFrameLayout, @NonNull StateLinearLayout paramStateLinearLayout, @NonNull TextView paramTextView)
  {
    this.root = paramConstraintLayout;
    this.stateText = paramStateTextView;
    this.iconView = paramImageView;
    this.containerLayout = paramFrameLayout;
    this.linearLayout = paramStateLinearLayout;
    this.titleText = paramTextView;
  }
  
  @NonNull
  public static MomentFriendTopNotifyBinding bind(@NonNull View paramView)
  {
    // Holds the id of the last looked-up view for the error message.
    int i = ResourceIds.resIdNotifyStateText;
    // Declared as Object but holds the StateTextView; it is cast back when the binding is
    // constructed.
    Object localObject = (StateTextView)ViewBindings.findChildViewById(paramView, i);
    if (localObject != null)
    {
      // Reassigning i before each lookup is what makes the error name the right view. For example,
      // if the icon lookup returns null, i still holds resIdNotifyIcon when the throw runs.
      i = ResourceIds.resIdNotifyIcon;
      ImageView localImageView = (ImageView)ViewBindings.findChildViewById(paramView, i);
      if (localImageView != null)
      {
        i = ResourceIds.resId2131299106;
        FrameLayout localFrameLayout = (FrameLayout)ViewBindings.findChildViewById(paramView, i);
        if (localFrameLayout != null)
        {
          i = ResourceIds.resId2131299109;
          StateLinearLayout localStateLinearLayout = (StateLinearLayout)ViewBindings.findChildViewById(paramView, i);
          if (localStateLinearLayout != null)
          {
            i = ResourceIds.resId2131302210;
            TextView localTextView = (TextView)ViewBindings.findChildViewById(paramView, i);
            if (localTextView != null) {
              // The root is cast to ConstraintLayout only after all five lookups succeed.
              return new MomentFriendTopNotifyBinding((ConstraintLayout)paramView, (StateTextView)localObject, localImageView, localFrameLayout, localStateLinearLayout, localTextView);
            }
          }
        }
      }
    }
    // Reached only when a lookup returned null. It resolves the last id assigned to i.
    throw new NullPointerException("Missing required view with ID: ".concat(paramView.getResources().getResourceName(i)));
  }
  
  @NonNull
  public ConstraintLayout getRoot()
  {
    return this.root;
  }
}
