/*
 * Holds typed references to the views of the withdrawal-screen layout, so screen code can reach
 * them without repeated lookups. inflate creates the layout from
 * LayoutResourceIds.member_wallet_fragment_with_draw_new and hands its root to bind. bind looks up
 * each child by id and passes them all to the constructor, which stores them in final fields. The
 * first group of ids, from ResourceIds, is checked in a fixed order, and bind throws on the first
 * one that is absent; a second group, from com.fennevik.R.id, is read without such checks. After
 * construction nothing in the class changes, and getRoot returns the same ConstraintLayout that
 * was bound.
 */
package com.cydanix.feature.member.member_wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.core.uikit.view.UiKitHrefTextView;
import com.daltavia.core.uikit.view.UiKitTitleBar;
import com.daltavia.core.uikit.view.stateview.StateConstraintLayout;
import com.daltavia.core.uikit.view.stateview.StateTextView;

import app.resources5.LayoutResourceIds;
import app.resources5.ResourceIds;

/**
 * Implements ViewBinding, whose one method here is getRoot. bind calls the constructor only after
 * it has done every lookup, so callers normally get an instance from inflate or bind rather than
 * calling new directly.
 */
public final class MemberWalletFragmentWithDrawNewBinding implements ViewBinding {
    /**
     * The fields from here down to checkAgreement are the ones bind fills from com.fennevik.R.id
     * without a null test. Unlike the numbered fields below, bind does not stop when one of these
     * is absent from the layout.
     */
    @NonNull
    public final TextView textHint;
    @NonNull
    public final TextView textSubtitle;
    @NonNull
    public final ImageView iconBank;
    @NonNull
    public final TextView textRealMoney;
    @NonNull
    public final TextView textMoney;
    @NonNull
    public final TextView textExtra;
    @NonNull
    public final TextView textBankTip;
    @NonNull
    public final TextView textBankAccount;
    @NonNull
    public final TextView textBalance;
    @NonNull
    public final TextView textAmountLabel;
    @NonNull
    public final TextView textAlipayName;
    @NonNull
    public final TextView textAlipayModify;
    @NonNull
    public final TextView textAction;
    @NonNull
    public final LinearLayout layoutWithdrawAll;
    @NonNull
    public final LinearLayout layoutProtocol;
    @NonNull
    public final ConstraintLayout layoutBankAccount;
    @NonNull
    public final ConstraintLayout layoutAlipay;
    @NonNull
    public final ImageView iconBankCheck;
    @NonNull
    public final ImageView iconBack;
    @NonNull
    public final UiKitHrefTextView hrefAgreement;
    @NonNull
    public final FrameLayout frameTop;
    @NonNull
    public final FrameLayout frameBankDefault;
    @NonNull
    public final CheckBox checkAgreement;
  /**
   * The root of the bound layout. bind casts the view it receives to ConstraintLayout before
   * storing it here, so binding any other kind of root fails with a ClassCastException and no
   * object is built.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * From here to textView21, each field matches a ResourceIds entry of the same name that bind
   * requires. If one is missing from the layout, bind throws instead of constructing the binding.
   */
  @NonNull
  public final View view;

  @NonNull
  public final FrameLayout frameLayout1;

  @NonNull
  public final FrameLayout frameLayout2;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final ImageView imageView9;

  @NonNull
  public final ImageView imageView10;

  @NonNull
  public final ConstraintLayout constraintLayout1;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final ConstraintLayout constraintLayout3;

  @NonNull
  public final StateConstraintLayout stateConstraintLayout1;

  @NonNull
  public final ConstraintLayout constraintLayout4;

  @NonNull
  public final ConstraintLayout constraintLayout5;

  @NonNull
  public final ConstraintLayout constraintLayout6;

  @NonNull
  public final ConstraintLayout constraintLayout7;

  @NonNull
  public final ConstraintLayout constraintLayout8;

  @NonNull
  public final ConstraintLayout constraintLayout9;

  @NonNull
  public final ConstraintLayout constraintLayout10;

  @NonNull
  public final StateConstraintLayout stateConstraintLayout2;

  @NonNull
  public final StateConstraintLayout stateConstraintLayout3;

  @NonNull
  public final ConstraintLayout constraintLayout11;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final LinearLayout linearLayout5;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final UiKitHrefTextView hrefTextView;

  /**
   * titleBar is found by id only, like every other field. If the layout switches this element to
   * another widget class, this field type, the constructor parameter and the local variable in
   * bind must change together.
   */
  @NonNull
  public final UiKitTitleBar titleBar;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView textView17;

  @NonNull
  public final TextView textView18;

  @NonNull
  public final TextView textView19;

  /**
   * stateTextView sits between textView19 and textView20 in both the field list and the lookup
   * order. It is bind's lookup order, not the field order, that decides which missing id is
   * reported first.
   */
  @NonNull
  public final StateTextView stateTextView;

  @NonNull
  public final TextView textView20;

  @NonNull
  public final TextView textView21;

  /**
   * Takes the root followed by the views in exactly the order bind passes them. Many parameters
   * share a type; there are twenty-one numbered TextView parameters alone, plus the named ones.
   * Swapping two arguments of the same type still compiles but wires the wrong view to a field, so
   * edits here and in bind's call must stay aligned.
   */
  public MemberWalletFragmentWithDrawNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull View view, @NonNull FrameLayout frameLayout1, @NonNull FrameLayout frameLayout2,
      @NonNull ImageView imageView1, @NonNull ImageView imageView2, @NonNull ImageView imageView3,
      @NonNull ImageView imageView4, @NonNull ImageView imageView5, @NonNull ImageView imageView6,
      @NonNull ImageView imageView7, @NonNull ImageView imageView8, @NonNull ImageView imageView9,
      @NonNull ImageView imageView10, @NonNull ConstraintLayout constraintLayout1,
      @NonNull ConstraintLayout constraintLayout2, @NonNull ConstraintLayout constraintLayout3,
      @NonNull StateConstraintLayout stateConstraintLayout1,
      @NonNull ConstraintLayout constraintLayout4, @NonNull ConstraintLayout constraintLayout5,
      @NonNull ConstraintLayout constraintLayout6, @NonNull ConstraintLayout constraintLayout7,
      @NonNull ConstraintLayout constraintLayout8, @NonNull ConstraintLayout constraintLayout9,
      @NonNull ConstraintLayout constraintLayout10,
      @NonNull StateConstraintLayout stateConstraintLayout2,
      @NonNull StateConstraintLayout stateConstraintLayout3,
      @NonNull ConstraintLayout constraintLayout11, @NonNull LinearLayout linearLayout1,
      @NonNull LinearLayout linearLayout2, @NonNull LinearLayout linearLayout3,
      @NonNull LinearLayout linearLayout4, @NonNull LinearLayout linearLayout5,
      @NonNull CheckBox checkBox, @NonNull UiKitHrefTextView hrefTextView,
      @NonNull UiKitTitleBar titleBar, @NonNull TextView textView1, @NonNull TextView textView2,
      @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView5,
      @NonNull TextView textView6, @NonNull TextView textView7, @NonNull TextView textView8,
      @NonNull TextView textView9, @NonNull TextView textView10, @NonNull TextView textView11,
      @NonNull TextView textView12, @NonNull TextView textView13, @NonNull TextView textView14,
      @NonNull TextView textView15, @NonNull TextView textView16, @NonNull TextView textView17,
      @NonNull TextView textView18, @NonNull TextView textView19,
      @NonNull StateTextView stateTextView, @NonNull TextView textView20,
      @NonNull TextView textView21, @NonNull CheckBox checkAgreement, @NonNull FrameLayout frameBankDefault, @NonNull FrameLayout frameTop, @NonNull UiKitHrefTextView hrefAgreement, @NonNull ImageView iconBack, @NonNull ImageView iconBankCheck, @NonNull ConstraintLayout layoutAlipay, @NonNull ConstraintLayout layoutBankAccount, @NonNull LinearLayout layoutProtocol, @NonNull LinearLayout layoutWithdrawAll, @NonNull TextView textAction, @NonNull TextView textAlipayModify, @NonNull TextView textAlipayName, @NonNull TextView textAmountLabel, @NonNull TextView textBalance, @NonNull TextView textBankAccount, @NonNull TextView textBankTip, @NonNull TextView textExtra, @NonNull TextView textMoney, @NonNull TextView textRealMoney, @NonNull ImageView iconBank, @NonNull TextView textSubtitle, @NonNull TextView textHint) {
        // The unchecked group is assigned first and the numbered group second. The order carries
        // no meaning, because each line is a plain store of a reference and no assignment reads
        // another field.
        this.textHint = textHint;
        this.textSubtitle = textSubtitle;
        this.iconBank = iconBank;
        this.textRealMoney = textRealMoney;
        this.textMoney = textMoney;
        this.textExtra = textExtra;
        this.textBankTip = textBankTip;
        this.textBankAccount = textBankAccount;
        this.textBalance = textBalance;
        this.textAmountLabel = textAmountLabel;
        this.textAlipayName = textAlipayName;
        this.textAlipayModify = textAlipayModify;
        this.textAction = textAction;
        this.layoutWithdrawAll = layoutWithdrawAll;
        this.layoutProtocol = layoutProtocol;
        this.layoutBankAccount = layoutBankAccount;
        this.layoutAlipay = layoutAlipay;
        this.iconBankCheck = iconBankCheck;
        this.iconBack = iconBack;
        this.hrefAgreement = hrefAgreement;
        this.frameTop = frameTop;
        this.frameBankDefault = frameBankDefault;
        this.checkAgreement = checkAgreement;
    // The constructor does no lookup or validation of its own. Any guarantee that a view was
    // present comes only from the checks in bind.
    this.rootView = rootView;
    this.view = view;
    this.frameLayout1 = frameLayout1;
    this.frameLayout2 = frameLayout2;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.imageView6 = imageView6;
    this.imageView7 = imageView7;
    this.imageView8 = imageView8;
    this.imageView9 = imageView9;
    this.imageView10 = imageView10;
    this.constraintLayout1 = constraintLayout1;
    this.constraintLayout2 = constraintLayout2;
    this.constraintLayout3 = constraintLayout3;
    this.stateConstraintLayout1 = stateConstraintLayout1;
    this.constraintLayout4 = constraintLayout4;
    this.constraintLayout5 = constraintLayout5;
    this.constraintLayout6 = constraintLayout6;
    this.constraintLayout7 = constraintLayout7;
    this.constraintLayout8 = constraintLayout8;
    this.constraintLayout9 = constraintLayout9;
    this.constraintLayout10 = constraintLayout10;
    this.stateConstraintLayout2 = stateConstraintLayout2;
    this.stateConstraintLayout3 = stateConstraintLayout3;
    this.constraintLayout11 = constraintLayout11;
    this.linearLayout1 = linearLayout1;
    this.linearLayout2 = linearLayout2;
    this.linearLayout3 = linearLayout3;
    this.linearLayout4 = linearLayout4;
    this.linearLayout5 = linearLayout5;
    this.checkBox = checkBox;
    this.hrefTextView = hrefTextView;
    this.titleBar = titleBar;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.textView10 = textView10;
    this.textView11 = textView11;
    this.textView12 = textView12;
    this.textView13 = textView13;
    this.textView14 = textView14;
    this.textView15 = textView15;
    this.textView16 = textView16;
    this.textView17 = textView17;
    this.textView18 = textView18;
    this.textView19 = textView19;
    this.stateTextView = stateTextView;
    this.textView20 = textView20;
    this.textView21 = textView21;
  }

  /**
   * Returns the ConstraintLayout the binding was built from, which is the outermost view of the
   * inflated layout. Repeated calls give the same object, since the field is final.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Builds the view tree from the layout resource, optionally adds it to parent, and binds it.
   * parent may be null only when attachToParent is false, because the true branch calls
   * parent.addView.
   */
  @NonNull
  public static MemberWalletFragmentWithDrawNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot set to false makes LayoutInflater return the layout's own root
    // rather than parent, and that root is what bind needs. parent is still passed so the root's
    // layout params are generated from it.
    View root = inflater.inflate(LayoutResourceIds.member_wallet_fragment_with_draw_new, parent, false);
    // Attaching is done by hand after inflation so that the value handed to bind stays the layout
    // root. With attachToParent true, the new view is added as parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    // If a required child is missing, bind throws here. So inflate either returns a complete
    // binding or lets bind's NullPointerException propagate to the caller.
    return bind(root);
  }

  /**
   * Can also be used on a view already inflated elsewhere, as inflate itself does. rootView must
   * be a ConstraintLayout whose descendants include every required id listed below.
   */
  @NonNull
  public static MemberWalletFragmentWithDrawNewBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first view that was not found.
    int id;
    // The labelled block is a single exit for all failed lookups. A null result breaks out of it,
    // skipping the return at its end, and control falls to the code after the block, which builds
    // the error from id.
    missingId: {
      // id is set before each lookup, so at the moment of a break it holds the id that was just
      // searched for. For example, if view and frameLayout1 are found but frameLayout2 is not, the
      // block exits with id equal to ResourceIds.frameLayout2 and no later lookup runs.
      id = ResourceIds.view;
      // ViewBindings.findChildViewById searches inside rootView's children rather than matching
      // rootView itself. An id placed on the root element would therefore not be found and would
      // count as missing.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = ResourceIds.frameLayout1;
      FrameLayout frameLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout1 == null) {
        break missingId;
      }

      id = ResourceIds.frameLayout2;
      FrameLayout frameLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout2 == null) {
        break missingId;
      }

      id = ResourceIds.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = ResourceIds.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = ResourceIds.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = ResourceIds.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = ResourceIds.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = ResourceIds.imageView6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = ResourceIds.imageView7;
      ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
        break missingId;
      }

      id = ResourceIds.imageView8;
      ImageView imageView8 = ViewBindings.findChildViewById(rootView, id);
      if (imageView8 == null) {
        break missingId;
      }

      id = ResourceIds.imageView9;
      ImageView imageView9 = ViewBindings.findChildViewById(rootView, id);
      if (imageView9 == null) {
        break missingId;
      }

      id = ResourceIds.imageView10;
      ImageView imageView10 = ViewBindings.findChildViewById(rootView, id);
      if (imageView10 == null) {
        break missingId;
      }

      id = ResourceIds.constraintLayout1;
      ConstraintLayout constraintLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout1 == null) {
        break missingId;
      }

      id = ResourceIds.constraintLayout2;
      ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = ResourceIds.constraintLayout3;
      ConstraintLayout constraintLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout3 == null) {
        break missingId;
      }

      id = ResourceIds.stateConstraintLayout1;
      // The generic lookup casts its result to the declared local type at this assignment. If a
      // view of some other class carries this id, the failure here is a ClassCastException, not
      // the missing-view error.
      StateConstraintLayout stateConstraintLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (stateConstraintLayout1 == null) {
        break missingId;
      }

      id = ResourceIds.constraintLayout4;
      ConstraintLayout constraintLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout4 == null) {
        break missingId;
      }

      id = ResourceIds.constraintLayout5;
      ConstraintLayout constraintLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout5 == null) {
        break missingId;
      }

      id = ResourceIds.constraintLayout6;
      ConstraintLayout constraintLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout6 == null) {
        break missingId;
      }

      id = ResourceIds.constraintLayout7;
      ConstraintLayout constraintLayout7 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout7 == null) {
        break missingId;
      }

      id = ResourceIds.constraintLayout8;
      ConstraintLayout constraintLayout8 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout8 == null) {
        break missingId;
      }

      id = ResourceIds.constraintLayout9;
      ConstraintLayout constraintLayout9 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout9 == null) {
        break missingId;
      }

      id = ResourceIds.constraintLayout10;
      ConstraintLayout constraintLayout10 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout10 == null) {
        break missingId;
      }

      id = ResourceIds.stateConstraintLayout2;
      StateConstraintLayout stateConstraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (stateConstraintLayout2 == null) {
        break missingId;
      }

      id = ResourceIds.stateConstraintLayout3;
      StateConstraintLayout stateConstraintLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (stateConstraintLayout3 == null) {
        break missingId;
      }

      id = ResourceIds.constraintLayout11;
      ConstraintLayout constraintLayout11 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout11 == null) {
        break missingId;
      }

      id = ResourceIds.linearLayout1;
      // The five numbered LinearLayouts are required in the order 1 to 5. A layout that renames or
      // drops one of them fails here, at bind time, rather than later when the field is used.
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = ResourceIds.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = ResourceIds.linearLayout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = ResourceIds.linearLayout4;
      LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = ResourceIds.linearLayout5;
      LinearLayout linearLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout5 == null) {
        break missingId;
      }

      id = ResourceIds.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = ResourceIds.hrefTextView;
      // hrefTextView and hrefAgreement share the UiKitHrefTextView type but come from different id
      // sources. Only this one is required, so code that needs a guaranteed view should read this
      // field.
      UiKitHrefTextView hrefTextView = ViewBindings.findChildViewById(rootView, id);
      if (hrefTextView == null) {
        break missingId;
      }

      id = ResourceIds.titleBar;
      UiKitTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = ResourceIds.textView1;
      // The numbered TextViews are checked in ascending order. If several are missing, the
      // exception names only the lowest-numbered one that is absent.
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = ResourceIds.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = ResourceIds.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = ResourceIds.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = ResourceIds.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = ResourceIds.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = ResourceIds.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = ResourceIds.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = ResourceIds.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = ResourceIds.textView10;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = ResourceIds.textView11;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = ResourceIds.textView12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = ResourceIds.textView13;
      TextView textView13 = ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      id = ResourceIds.textView14;
      TextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = ResourceIds.textView15;
      TextView textView15 = ViewBindings.findChildViewById(rootView, id);
      if (textView15 == null) {
        break missingId;
      }

      id = ResourceIds.textView16;
      TextView textView16 = ViewBindings.findChildViewById(rootView, id);
      if (textView16 == null) {
        break missingId;
      }

      id = ResourceIds.textView17;
      TextView textView17 = ViewBindings.findChildViewById(rootView, id);
      if (textView17 == null) {
        break missingId;
      }

      id = ResourceIds.textView18;
      TextView textView18 = ViewBindings.findChildViewById(rootView, id);
      if (textView18 == null) {
        break missingId;
      }

      id = ResourceIds.textView19;
      TextView textView19 = ViewBindings.findChildViewById(rootView, id);
      if (textView19 == null) {
        break missingId;
      }

      id = ResourceIds.stateTextView;
      StateTextView stateTextView = ViewBindings.findChildViewById(rootView, id);
      if (stateTextView == null) {
        break missingId;
      }

      id = ResourceIds.textView20;
      TextView textView20 = ViewBindings.findChildViewById(rootView, id);
      if (textView20 == null) {
        break missingId;
      }

      id = ResourceIds.textView21;
      // This is the last required lookup. Reaching the statements below means every ResourceIds
      // entry listed above was found with a non-null view.
      TextView textView21 = ViewBindings.findChildViewById(rootView, id);
      if (textView21 == null) {
        break missingId;
      }

      // From here, the lookups use com.fennevik.R.id and are not followed by a null test. A layout
      // lacking any of these ids still binds, and the matching field holds whatever the lookup
      // returned. The explicit casts perform the same type check as the typed locals above.
      CheckBox checkAgreement = (CheckBox) ViewBindings.findChildViewById(rootView, com.fennevik.R.id.checkAgreement);
      FrameLayout frameBankDefault = (FrameLayout) ViewBindings.findChildViewById(rootView, com.fennevik.R.id.frameBankDefault);
      FrameLayout frameTop = (FrameLayout) ViewBindings.findChildViewById(rootView, com.fennevik.R.id.frameTop);
      UiKitHrefTextView hrefAgreement = (UiKitHrefTextView) ViewBindings.findChildViewById(rootView, com.fennevik.R.id.hrefAgreement);
      ImageView iconBack = (ImageView) ViewBindings.findChildViewById(rootView, com.fennevik.R.id.iconBack);
      ImageView iconBankCheck = (ImageView) ViewBindings.findChildViewById(rootView, com.fennevik.R.id.iconBankCheck);
      ConstraintLayout layoutAlipay = (ConstraintLayout) ViewBindings.findChildViewById(rootView, com.fennevik.R.id.layoutAlipay);
      ConstraintLayout layoutBankAccount = (ConstraintLayout) ViewBindings.findChildViewById(rootView, com.fennevik.R.id.layoutBankAccount);
      LinearLayout layoutProtocol = (LinearLayout) ViewBindings.findChildViewById(rootView, com.fennevik.R.id.layoutProtocol);
      LinearLayout layoutWithdrawAll = (LinearLayout) ViewBindings.findChildViewById(rootView, com.fennevik.R.id.layoutWithdrawAll);
      TextView textAction = (TextView) ViewBindings.findChildViewById(rootView, com.fennevik.R.id.textAction);
      TextView textAlipayModify = (TextView) ViewBindings.findChildViewById(rootView, com.fennevik.R.id.textAlipayModify);
      TextView textAlipayName = (TextView) ViewBindings.findChildViewById(rootView, com.fennevik.R.id.textAlipayName);
      TextView textAmountLabel = (TextView) ViewBindings.findChildViewById(rootView, com.fennevik.R.id.textAmountLabel);
      TextView textBalance = (TextView) ViewBindings.findChildViewById(rootView, com.fennevik.R.id.textBalance);
      TextView textBankAccount = (TextView) ViewBindings.findChildViewById(rootView, com.fennevik.R.id.textBankAccount);
      TextView textBankTip = (TextView) ViewBindings.findChildViewById(rootView, com.fennevik.R.id.textBankTip);
      TextView textExtra = (TextView) ViewBindings.findChildViewById(rootView, com.fennevik.R.id.textExtra);
      TextView textMoney = (TextView) ViewBindings.findChildViewById(rootView, com.fennevik.R.id.textMoney);
      TextView textRealMoney = (TextView) ViewBindings.findChildViewById(rootView, com.fennevik.R.id.textRealMoney);
      // iconBank is looked up after textRealMoney, while its constructor parameter sits near the
      // end of the list. The call below passes each value by variable name, so the order of these
      // lookups does not need to match the parameter order.
      ImageView iconBank = (ImageView) ViewBindings.findChildViewById(rootView, com.fennevik.R.id.iconBank);
      TextView textSubtitle = (TextView) ViewBindings.findChildViewById(rootView, com.fennevik.R.id.textSubtitle);
      TextView textHint = (TextView) ViewBindings.findChildViewById(rootView, com.fennevik.R.id.textHint);
      // The cast of rootView is where a root that is not a ConstraintLayout fails. The argument
      // list must follow the constructor's parameter order exactly: root first, then the required
      // group, then the unchecked group.
      return new MemberWalletFragmentWithDrawNewBinding((ConstraintLayout) rootView, view,
          frameLayout1, frameLayout2, imageView1, imageView2, imageView3, imageView4, imageView5,
          imageView6, imageView7, imageView8, imageView9, imageView10, constraintLayout1,
          constraintLayout2, constraintLayout3, stateConstraintLayout1, constraintLayout4,
          constraintLayout5, constraintLayout6, constraintLayout7, constraintLayout8,
          constraintLayout9, constraintLayout10, stateConstraintLayout2, stateConstraintLayout3,
          constraintLayout11, linearLayout1, linearLayout2, linearLayout3, linearLayout4,
          linearLayout5, checkBox, hrefTextView, titleBar, textView1, textView2, textView3,
          textView4, textView5, textView6, textView7, textView8, textView9, textView10, textView11,
          textView12, textView13, textView14, textView15, textView16, textView17, textView18,
          textView19, stateTextView, textView20, textView21, checkAgreement, frameBankDefault, frameTop, hrefAgreement, iconBack, iconBankCheck, layoutAlipay, layoutBankAccount, layoutProtocol, layoutWithdrawAll, textAction, textAlipayModify, textAlipayName, textAmountLabel, textBalance, textBankAccount, textBankTip, textExtra, textMoney, textRealMoney, iconBank, textSubtitle, textHint);
    }
    // Runs only after a break from the block, because the block's normal path ends in a return.
    // getResourceName turns the numeric id into its full resource name for the message, and throws
    // Resources.NotFoundException itself if id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException carrying the resource name. In the earlier
    // example, the message would end with the name of frameLayout2, so a caller that catches the
    // exception can tell from the message which view was missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
