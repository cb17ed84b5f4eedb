/*
 * Holds typed references to every view of the team-convene dialog layout, so callers can reach
 * them without repeated lookups. A caller either calls inflate, which inflates the layout resource
 * and then binds it, or passes an already inflated root straight to bind. bind looks up each
 * required child by id in a fixed order. Only when all of them are found does it hand them to the
 * constructor; the first missing id aborts with an exception naming that resource. The resulting
 * fields are final and point into one view tree, whose root getRoot returns.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;
import com.daltavia.core.uikit.view.stateview.StateButton;
import com.daltavia.core.uikit.view.stateview.StateLinearLayout;
import com.daltavia.core.uikit.view.stateview.StateRelativeLayout;

/**
 * Every field is final and non-null and is filled only through the constructor, so a binding
 * obtained from bind has no gaps; it keeps no state beyond these view references.
 */
public final class PublicLiveDialogTeamConveneBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind passes the cast root view here and getRoot returns it.
   */
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final StateButton button;

  @NonNull
  public final StateLinearLayout contentLayout;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView imageFirst;

  @NonNull
  public final ImageView imageSecond;

  @NonNull
  public final ImageView imageThird;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final StateRelativeLayout relativeFirst;

  @NonNull
  public final StateRelativeLayout relativeSecond;

  @NonNull
  public final StateRelativeLayout relativeThird;

  @NonNull
  public final FrameLayout frameContent;

  @NonNull
  public final RecyclerView recyclerFirst;

  @NonNull
  public final RecyclerView recyclerSecond;

  @NonNull
  public final RecyclerView recyclerThird;

  @NonNull
  public final StateRelativeLayout relativeFourth;

  @NonNull
  public final TextView textFirst;

  @NonNull
  public final TextView textSecond;

  @NonNull
  public final TextView textThird;

  @NonNull
  public final TextView textFourth;

  @NonNull
  public final TextView textFifth;

  @NonNull
  public final TextView textSixth;

  @NonNull
  public final TextView textSeventh;

  @NonNull
  public final TextView textEighth;

  @NonNull
  public final TextView textNinth;

  /**
   * Stores each view as given without checking it, since bind is the path that guarantees none is
   * null; a direct call must supply complete, matching views. When built by bind, rootView and
   * frameContent arrive as the same object.
   */
  public PublicLiveDialogTeamConveneBinding(@NonNull FrameLayout rootView,
      @NonNull StateButton button, @NonNull StateLinearLayout contentLayout,
      @NonNull EditText editText, @NonNull ImageView imageFirst, @NonNull ImageView imageSecond,
      @NonNull ImageView imageThird, @NonNull LinearLayout linearLayout,
      @NonNull StateRelativeLayout relativeFirst, @NonNull StateRelativeLayout relativeSecond,
      @NonNull StateRelativeLayout relativeThird, @NonNull FrameLayout frameContent,
      @NonNull RecyclerView recyclerFirst, @NonNull RecyclerView recyclerSecond,
      @NonNull RecyclerView recyclerThird, @NonNull StateRelativeLayout relativeFourth,
      @NonNull TextView textFirst, @NonNull TextView textSecond, @NonNull TextView textThird,
      @NonNull TextView textFourth, @NonNull TextView textFifth, @NonNull TextView textSixth,
      @NonNull TextView textSeventh, @NonNull TextView textEighth, @NonNull TextView textNinth) {
    this.rootLayout = rootView;
    this.button = button;
    this.contentLayout = contentLayout;
    this.editText = editText;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.imageThird = imageThird;
    this.linearLayout = linearLayout;
    this.relativeFirst = relativeFirst;
    this.relativeSecond = relativeSecond;
    this.relativeThird = relativeThird;
    this.frameContent = frameContent;
    this.recyclerFirst = recyclerFirst;
    this.recyclerSecond = recyclerSecond;
    this.recyclerThird = recyclerThird;
    this.relativeFourth = relativeFourth;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
    this.textThird = textThird;
    this.textFourth = textFourth;
    this.textFifth = textFifth;
    this.textSixth = textSixth;
    this.textSeventh = textSeventh;
    this.textEighth = textEighth;
    this.textNinth = textNinth;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // The return type is narrowed from View to FrameLayout, so callers can use the root as a
    // FrameLayout without a cast.
    return rootLayout;
  }

  /**
   * Inflates the layout and binds it in one step; the root is added to parent only when
   * attachToParent is true.
   */
  @NonNull
  public static PublicLiveDialogTeamConveneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent produce the root's layout parameters
    // without adding the root; adding is left to the explicit step below.
    View root = inflater.inflate(ResourceIds2.publicLiveDialogTeamConvene, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind throws if the inflated layout lacks any expected id, so a layout edit that drops or
    // renames one of these views fails here.
    return bind(root);
  }

  /**
   * The root must be a FrameLayout or a subclass, because it is cast below; otherwise a
   * ClassCastException is thrown once the earlier lookups have succeeded.
   */
  @NonNull
  public static PublicLiveDialogTeamConveneBinding bind(@NonNull View rootView) {
    // Any view that is not found breaks out with its id for the error below.
    int id;
    // Each lookup overwrites id before searching, so a break leaves id at the missing view.
    // Example: if the button and content layout are found but the edit text is not, the third
    // check breaks, the message names the edit text id, and none of the later lookups run.
    missingId: {
      id = DranoLorApiConstants.teamConveneButton;
      // findChildViewById searches the root's descendants and yields null when nothing has the id.
      // The result is cast to the declared type, so a view of another class under that id throws a
      // ClassCastException instead of breaking out.
      StateButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = DranoLorApiConstants.teamConveneContentLayout;
      StateLinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = DranoLorApiConstants.teamConveneEditText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = DranoLorApiConstants.teamConveneImageFirst;
      ImageView imageFirst = ViewBindings.findChildViewById(rootView, id);
      if (imageFirst == null) {
        break missingId;
      }

      id = DranoLorApiConstants.teamConveneImageSecond;
      ImageView imageSecond = ViewBindings.findChildViewById(rootView, id);
      if (imageSecond == null) {
        break missingId;
      }

      id = DranoLorApiConstants.teamConveneImageThird;
      ImageView imageThird = ViewBindings.findChildViewById(rootView, id);
      if (imageThird == null) {
        break missingId;
      }

      id = DranoLorApiConstants.teamConveneLinearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = DranoLorApiConstants.teamConveneRelativeFirst;
      StateRelativeLayout relativeFirst = ViewBindings.findChildViewById(rootView, id);
      if (relativeFirst == null) {
        break missingId;
      }

      id = DranoLorApiConstants.teamConveneRelativeSecond;
      StateRelativeLayout relativeSecond = ViewBindings.findChildViewById(rootView, id);
      if (relativeSecond == null) {
        break missingId;
      }

      id = DranoLorApiConstants.teamConveneRelativeThird;
      StateRelativeLayout relativeThird = ViewBindings.findChildViewById(rootView, id);
      if (relativeThird == null) {
        break missingId;
      }

      // frameContent is the root itself rather than a looked-up child, so it needs no null check
      // and is the same object as rootLayout. Its position between the lookups does not change
      // which id a failure reports.
      FrameLayout frameContent = (FrameLayout) rootView;

      id = DranoLorApiConstants.teamConveneRecyclerFirst;
      RecyclerView recyclerFirst = ViewBindings.findChildViewById(rootView, id);
      if (recyclerFirst == null) {
        break missingId;
      }

      id = DranoLorApiConstants.teamConveneRecyclerSecond;
      RecyclerView recyclerSecond = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSecond == null) {
        break missingId;
      }

      id = DranoLorApiConstants.teamConveneRecyclerThird;
      RecyclerView recyclerThird = ViewBindings.findChildViewById(rootView, id);
      if (recyclerThird == null) {
        break missingId;
      }

      id = DranoLorApiConstants.teamConveneRelativeFourth;
      StateRelativeLayout relativeFourth = ViewBindings.findChildViewById(rootView, id);
      if (relativeFourth == null) {
        break missingId;
      }

      id = DranoLorApiConstants.teamConveneTextFirst;
      TextView textFirst = ViewBindings.findChildViewById(rootView, id);
      if (textFirst == null) {
        break missingId;
      }

      id = DranoLorApiConstants.teamConveneTextSecond;
      TextView textSecond = ViewBindings.findChildViewById(rootView, id);
      if (textSecond == null) {
        break missingId;
      }

      id = DranoLorApiConstants.teamConveneTextThird;
      TextView textThird = ViewBindings.findChildViewById(rootView, id);
      if (textThird == null) {
        break missingId;
      }

      id = DranoLorApiConstants.teamConveneTextFourth;
      TextView textFourth = ViewBindings.findChildViewById(rootView, id);
      if (textFourth == null) {
        break missingId;
      }

      id = DranoLorApiConstants.teamConveneTextFifth;
      TextView textFifth = ViewBindings.findChildViewById(rootView, id);
      if (textFifth == null) {
        break missingId;
      }

      id = DranoLorApiConstants.teamConveneTextSixth;
      TextView textSixth = ViewBindings.findChildViewById(rootView, id);
      if (textSixth == null) {
        break missingId;
      }

      id = DranoLorApiConstants.teamConveneTextSeventh;
      TextView textSeventh = ViewBindings.findChildViewById(rootView, id);
      if (textSeventh == null) {
        break missingId;
      }

      id = DranoLorApiConstants.teamConveneTextEighth;
      TextView textEighth = ViewBindings.findChildViewById(rootView, id);
      if (textEighth == null) {
        break missingId;
      }

      id = DranoLorApiConstants.teamConveneTextNinth;
      TextView textNinth = ViewBindings.findChildViewById(rootView, id);
      if (textNinth == null) {
        break missingId;
      }

      // Reached only when every lookup above found a view. The argument order must match the
      // constructor's parameter list exactly, because many parameters share a type and a swapped
      // pair would still compile.
      return new PublicLiveDialogTeamConveneBinding((FrameLayout) rootView, button, contentLayout,
          editText, imageFirst, imageSecond, imageThird, linearLayout, relativeFirst,
          relativeSecond, relativeThird, frameContent, recyclerFirst, recyclerSecond, recyclerThird,
          relativeFourth, textFirst, textSecond, textThird, textFourth, textFifth, textSixth,
          textSeventh, textEighth, textNinth);
    }
    // getResourceName turns the numeric id into its full resource name for the message; it throws
    // Resources.NotFoundException if the id is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException carrying that name, so the failure
    // surfaces at bind time rather than as a null field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
