/*
 * Binds the plant item layout, a ConstraintLayout whose descendants include texts, images,
 * constraint Groups and an ArtisticTextViewV2, into one object with a final field per child.
 * inflate builds the layout detached and passes its root to bind. bind looks up eighteen required
 * children in a fixed order and stops at the first missing one with a NullPointerException naming
 * its id. It then looks up six more children (the lock and unlock groups, the content and add-rate
 * containers, tips and hand) without any check, so their absence never stops the binding.
 */
package com.velneto.game.mining.databinding;

import android.widget.FrameLayout;
import app.resources4.ViewIds;
import app.resources4.LayoutIds;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.core.uikit.view.ArtisticTextViewV2;

public final class ViewGardenGamePlantItemBinding implements ViewBinding {
    /**
     * hand, tips, addRateContainer, contentContainer, unlockGroup and lockGroup are filled from
     * the unchecked lookups at the end of bind. Each holds whatever its lookup returned, which is
     * null when the layout lacks that id.
     */
    @NonNull
    public final ImageView hand;
    @NonNull
    public final ImageView tips;
    @NonNull
    public final LinearLayout addRateContainer;
    @NonNull
    public final FrameLayout contentContainer;
    @NonNull
    public final Group unlockGroup;
    @NonNull
    public final Group lockGroup;
  /**
   * The layout root; bind casts the given view to ConstraintLayout to fill it, so binding a view
   * of any other type throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final ArtisticTextViewV2 artisticText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout container;

  /**
   * group, secondaryGroup, lockGroup and unlockGroup are ConstraintLayout Groups. Changing a
   * Group's visibility applies to every view it references, not to a subtree beneath it.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final Group secondaryGroup;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView valueText;

  /**
   * Arguments arrive in bind's lookup order, with the six unchecked views last, and are stored
   * without checks. Neighbouring parameters often share a type, such as titleText, label and
   * valueText, so a mismatch between this order and the call in bind would still compile but would
   * put views in the wrong fields.
   */
  public ViewGardenGamePlantItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layout, @NonNull TextView titleText, @NonNull View divider,
      @NonNull ConstraintLayout container, @NonNull ImageView icon, @NonNull TextView label,
      @NonNull TextView valueText, @NonNull ImageView arrow, @NonNull TextView subtitle,
      @NonNull ImageView badge, @NonNull Group group, @NonNull ImageView thumbnail,
      @NonNull TextView countText, @NonNull ArtisticTextViewV2 artisticText,
      @NonNull TextView priceText, @NonNull TextView timeText, @NonNull TextView statusText,
      @NonNull Group secondaryGroup, @NonNull Group lockGroup, @NonNull Group unlockGroup, @NonNull FrameLayout contentContainer, @NonNull LinearLayout addRateContainer, @NonNull ImageView tips, @NonNull ImageView hand) {
        this.hand = hand;
        this.tips = tips;
        this.addRateContainer = addRateContainer;
        this.contentContainer = contentContainer;
        this.unlockGroup = unlockGroup;
        this.lockGroup = lockGroup;
    this.rootView = rootView;
    this.arrow = arrow;
    this.badge = badge;
    this.artisticText = artisticText;
    this.countText = countText;
    this.divider = divider;
    this.container = container;
    this.group = group;
    this.icon = icon;
    this.label = label;
    this.layout = layout;
    this.priceText = priceText;
    this.secondaryGroup = secondaryGroup;
    this.statusText = statusText;
    this.subtitle = subtitle;
    this.thumbnail = thumbnail;
    this.timeText = timeText;
    this.titleText = titleText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGardenGamePlantItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only lends layout params. attachToParent decides afterwards
    // whether the root is added to parent, and bind always searches from the new root.
    View root = inflater.inflate(LayoutIds.view_garden_game_plant_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGardenGamePlantItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    missingId: {
      // id is set before each lookup so that a break names the absent view. For example, a layout
      // missing only plant_item_badge passes the first nine lookups and fails on the tenth.
      id = ViewIds.plant_item_layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = ViewIds.plant_item_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.plant_item_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.plant_item_container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ViewIds.plant_item_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ViewIds.plant_item_label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = ViewIds.plant_item_value_text;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = ViewIds.plant_item_arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = ViewIds.plant_item_subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = ViewIds.plant_item_badge;
      ImageView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = ViewIds.plant_item_group;
      // The lookup's result is typed by the receiving variable. A view of another class under this
      // id therefore throws ClassCastException instead of breaking out to the missing-id message.
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = ViewIds.plant_item_thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = ViewIds.plant_item_count_text;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = ViewIds.plant_item_artistic_text;
      ArtisticTextViewV2 artisticText = ViewBindings.findChildViewById(rootView, id);
      if (artisticText == null) {
        break missingId;
      }

      id = ViewIds.plant_item_price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = ViewIds.plant_item_time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = ViewIds.plant_item_status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = ViewIds.plant_item_secondary_group;
      Group secondaryGroup = ViewBindings.findChildViewById(rootView, id);
      if (secondaryGroup == null) {
        break missingId;
      }

      // These six lookups use ids from a separate R class and skip the null check, so a layout
      // without them still binds. A missing one simply leaves its field null.
      Group lockGroup = (Group) ViewBindings.findChildViewById(rootView, com.fennevik.R.id.lockGroup);
      Group unlockGroup = (Group) ViewBindings.findChildViewById(rootView, com.fennevik.R.id.unlockGroup);
      FrameLayout contentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, com.fennevik.R.id.contentContainer);
      LinearLayout addRateContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, com.fennevik.R.id.addRateContainer);
      ImageView tips = (ImageView) ViewBindings.findChildViewById(rootView, com.fennevik.R.id.tips);
      ImageView hand = (ImageView) ViewBindings.findChildViewById(rootView, com.fennevik.R.id.hand);
      return new ViewGardenGamePlantItemBinding((ConstraintLayout) rootView, layout, titleText,
          divider, container, icon, label, valueText, arrow, subtitle, badge, group, thumbnail,
          countText, artisticText, priceText, timeText, statusText, secondaryGroup, lockGroup, unlockGroup, contentContainer, addRateContainer, tips, hand);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. An id
    // unknown to the resources throws Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
