/*
 * Binds a row layout with a ConstraintLayout root and thirteen child views: an avatar, three
 * images, four containers, an SVGA view, three texts and a divider. inflate creates the view
 * without attaching it, optionally adds it to the parent, and hands it to bind. bind resolves the
 * children by id in the same order as the constructor's parameters. The first lookup that returns
 * null ends the chain with a NullPointerException naming that id. Every field is final, so a
 * binding instance always refers to the views found in that one bind call.
 */
package com.daltavia.business.moment.databinding;

import app.resources3.LayoutIds;
import app.resources3.ResourceIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.core.uikit.view.UiKitSVGAImageView;
import com.daltavia.core.uikit.view.stateview.StateTextView;
import com.daltavia.feature.moment.friend.ui.view.AvatarCircleView;

public final class MomentItemEmojiFriendStateBinding
  implements ViewBinding
{
  @NonNull
  public final LinearLayout actionLayout;
  @NonNull
  public final AvatarCircleView avatarView;
  @NonNull
  public final ImageView badgeView;
  @NonNull
  public final RelativeLayout commentLayout;
  @NonNull
  public final RelativeLayout contentLayout;
  @NonNull
  public final View divider;
  @NonNull
  public final RelativeLayout footerLayout;
  @NonNull
  public final ImageView iconView;
  @NonNull
  public final TextView nameText;
  @NonNull
  public final ConstraintLayout root;
  @NonNull
  public final StateTextView stateText;
  @NonNull
  public final UiKitSVGAImageView svgImage;
  @NonNull
  public final ImageView thumbView;
  @NonNull
  public final TextView timeText;
  
  /**
   * The three ImageView parameters go, in order, to iconView, badgeView and thumbView. The three
   * RelativeLayouts go to contentLayout, commentLayout and footerLayout, with the LinearLayout
   * placed between the first and second of them.
   */
  public MomentItemEmojiFriendStateBinding(@NonNull ConstraintLayout paramConstraintLayout, @NonNull AvatarCircleView paramAvatarCircleView, @NonNull ImageView paramImageView1, @NonNull ImageView paramImageView2, @NonNull ImageView paramImageView3, @NonNull RelativeLayout paramRelativeLayout1, @NonNull LinearLayout paramLinearLayout, @NonNull RelativeLayout paramRelativeLayout2, @NonNull RelativeLayout paramRelativeLayout3, @NonNull UiKitSVGAImageView paramUiKitSVGAImageView, @NonNull TextView paramTextView1, @NonNull StateTextView paramStateTextView, @NonNull TextView paramTextView2, @NonNull View paramView)
  {
    this.root = paramConstraintLayout;
    this.avatarView = paramAvatarCircleView;
    this.iconView = paramImageView1;
    this.badgeView = paramImageView2;
    this.thumbView = paramImageView3;
    this.contentLayout = paramRelativeLayout1;
    this.actionLayout = paramLinearLayout;
    this.commentLayout = paramRelativeLayout2;
    this.footerLayout = paramRelativeLayout3;
    this.svgImage = paramUiKitSVGAImageView;
    this.nameText = paramTextView1;
    this.stateText = paramStateTextView;
    this.timeText = paramTextView2;
    this.divider = paramView;
  }
  
  @NonNull
  public static MomentItemEmojiFriendStateBinding bind(@NonNull View paramView)
  {
    // Holds the id of the last looked-up view for the error message.
    int i = ResourceIds.resIdFriendAvatar;
    // Held as Object and cast back to AvatarCircleView when the binding is created.
    Object localObject = (AvatarCircleView)ViewBindings.findChildViewById(paramView, i);
    if (localObject != null)
    {
      i = ResourceIds.resIdFriendIcon;
      ImageView localImageView1 = (ImageView)ViewBindings.findChildViewById(paramView, i);
      if (localImageView1 != null)
      {
        i = ResourceIds.resIdFriendBadge;
        ImageView localImageView2 = (ImageView)ViewBindings.findChildViewById(paramView, i);
        if (localImageView2 != null)
        {
          i = ResourceIds.resIdFriendThumb;
          ImageView localImageView3 = (ImageView)ViewBindings.findChildViewById(paramView, i);
          if (localImageView3 != null)
          {
            // The same id constant is also listed in the tourist preview table. findChildViewById
            // searches only below paramView, so it finds this layout's view.
            i = ResourceIds.resId2131299052;
            RelativeLayout localRelativeLayout1 = (RelativeLayout)ViewBindings.findChildViewById(paramView, i);
            if (localRelativeLayout1 != null)
            {
              i = ResourceIds.resIdFriendActionLayout;
              LinearLayout localLinearLayout = (LinearLayout)ViewBindings.findChildViewById(paramView, i);
              if (localLinearLayout != null)
              {
                i = ResourceIds.resIdFriendCommentLayout;
                RelativeLayout localRelativeLayout2 = (RelativeLayout)ViewBindings.findChildViewById(paramView, i);
                if (localRelativeLayout2 != null)
                {
                  i = ResourceIds.resIdFriendFooterLayout;
                  RelativeLayout localRelativeLayout3 = (RelativeLayout)ViewBindings.findChildViewById(paramView, i);
                  if (localRelativeLayout3 != null)
                  {
                    i = ResourceIds.resIdFriendSvga;
                    UiKitSVGAImageView localUiKitSVGAImageView = (UiKitSVGAImageView)ViewBindings.findChildViewById(paramView, i);
                    if (localUiKitSVGAImageView != null)
                    {
                      i = ResourceIds.resIdFriendName;
                      TextView localTextView1 = (TextView)ViewBindings.findChildViewById(paramView, i);
                      if (localTextView1 != null)
                      {
                        i = ResourceIds.resIdFriendState;
                        StateTextView localStateTextView = (StateTextView)ViewBindings.findChildViewById(paramView, i);
                        if (localStateTextView != null)
                        {
                          i = ResourceIds.resIdFriendTime;
                          TextView localTextView2 = (TextView)ViewBindings.findChildViewById(paramView, i);
                          if (localTextView2 != null)
                          {
                            i = ResourceIds.resIdFriendDivider;
                            // No cast is applied, so a view of any class with the divider id is
                            // accepted.
                            View localView = ViewBindings.findChildViewById(paramView, i);
                            if (localView != null) {
                              // paramView is cast to ConstraintLayout only here, after all
                              // thirteen lookups succeed.
                              return new MomentItemEmojiFriendStateBinding((ConstraintLayout)paramView, (AvatarCircleView)localObject, localImageView1, localImageView2, localImageView3, localRelativeLayout1, localLinearLayout, localRelativeLayout2, localRelativeLayout3, localUiKitSVGAImageView, localTextView1, localStateTextView, localTextView2, localView);
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // i keeps the id of the failed lookup. For example, if the name text is absent, i is
    // resIdFriendName and the message shows that resource's name.
    throw new NullPointerException("Missing required view with ID: ".concat(paramView.getResources().getResourceName(i)));
  }
  
  @NonNull
  public static MomentItemEmojiFriendStateBinding inflate(@NonNull LayoutInflater paramLayoutInflater, @Nullable ViewGroup paramViewGroup, boolean paramBoolean)
  {
    // Inflating with attachToRoot false returns the row itself, which bind requires as its root.
    View localView = paramLayoutInflater.inflate(LayoutIds.momentItemEmojiFriendState, paramViewGroup, false);
    if (paramBoolean) {
      // Requires paramViewGroup to be non-null whenever paramBoolean is true.
      paramViewGroup.addView(localView);
    }
    return bind(localView);
  }
  
  @NonNull
  public ConstraintLayout getRoot()
  {
    // Returns the view that bind received, cast to ConstraintLayout.
    return this.root;
  }
}
