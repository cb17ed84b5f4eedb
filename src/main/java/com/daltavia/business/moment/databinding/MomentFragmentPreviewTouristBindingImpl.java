/*
 * Builds the view references for a data-binding layout that declares no variables and evaluates no
 * expressions. The first constructor has mapBindings walk the inflated tree into a 51-slot array,
 * placing each view by the id-to-index table. The second constructor casts those slots to the
 * types the superclass expects and keeps slot 0 as the root. One dirty-flag field, guarded by
 * synchronized(this), records pending work. Construction ends in invalidateAll, which sets the
 * flag and requests a rebind, and executeBindings only clears it again.
 */
package com.daltavia.business.moment.databinding;

import app.resources3.ResourceIds;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.nex3z.flowlayout.FlowLayout;
import com.daltavia.business.moment.tourist.view.input.TouristMomentCommentInputView;
import com.daltavia.business.moment.view.ImageIndicatorView;
import com.daltavia.business.moment.view.MomentCustomVideoView;
import com.daltavia.business.moment.view.MomentEmojiLaudButton;
import com.daltavia.business.moment.view.MomentLikeButton;
import com.daltavia.business.moment.view.MomentNewLaudButton;
import com.daltavia.business.moment.view.NewDoubleClickLayout;
import com.daltavia.business.moment.view.comment.MomentCommentView;
import com.daltavia.core.uikit.emoji.view.UiKitEmojiconTextView;
import com.daltavia.core.uikit.view.UiKitLiveVideoSvgView;
import com.daltavia.core.uikit.view.UiKitSVGAImageView;
import com.daltavia.core.uikit.view.stateview.StateTextView;
import com.daltavia.feature.moment.common.view.MomentButton;
import com.daltavia.feature.moment.common.view.MomentEmptyControlVideoView;

public class MomentFragmentPreviewTouristBindingImpl
  extends MomentFragmentPreviewTouristBinding
{
  /**
   * Null tells mapBindings that this layout has no included layouts to bind into the array.
   */
  @Nullable
  public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
  /**
   * Filled once by the static block below. Slot 0 has no entry here, and the second constructor
   * reads the root view from that slot.
   */
  @Nullable
  public static final SparseIntArray viewIdIndexes = new SparseIntArray();
  /**
   * Starts as -1 (all bits set), but the constructor's invalidateAll replaces it with 1 before any
   * binding can run. Read and written only inside synchronized(this).
   */
  public long dirtyFlags = -1L;
  @NonNull
  public final ConstraintLayout rootLayout;
  
  // Maps each view id to its index in the bound views array.
  static
  {
    // Indices run from 1 to 50, which is why the array size passed to mapBindings is 51. A
    // repeated id would overwrite its earlier index.
    viewIdIndexes.put(ResourceIds.resId2131299874, 1);
    viewIdIndexes.put(ResourceIds.resId2131303426, 2);
    viewIdIndexes.put(ResourceIds.resIdCustomVideo, 3);
    viewIdIndexes.put(ResourceIds.resId2131303537, 4);
    viewIdIndexes.put(ResourceIds.resId2131298394, 5);
    viewIdIndexes.put(ResourceIds.resId2131300001, 6);
    viewIdIndexes.put(ResourceIds.resId2131298517, 7);
    viewIdIndexes.put(ResourceIds.resId2131302117, 8);
    viewIdIndexes.put(ResourceIds.resId2131299255, 9);
    viewIdIndexes.put(ResourceIds.resId2131303463, 10);
    viewIdIndexes.put(ResourceIds.resId2131300470, 11);
    viewIdIndexes.put(ResourceIds.resId2131298620, 12);
    viewIdIndexes.put(ResourceIds.resId2131299753, 13);
    viewIdIndexes.put(ResourceIds.resId2131299052, 14);
    viewIdIndexes.put(ResourceIds.resId2131300468, 15);
    viewIdIndexes.put(ResourceIds.resId2131297766, 16);
    viewIdIndexes.put(ResourceIds.resId2131298211, 17);
    viewIdIndexes.put(ResourceIds.resId2131302124, 18);
    viewIdIndexes.put(ResourceIds.resId2131302127, 19);
    viewIdIndexes.put(ResourceIds.resId2131296596, 20);
    viewIdIndexes.put(ResourceIds.resId2131300019, 21);
    viewIdIndexes.put(ResourceIds.resId2131298621, 22);
    viewIdIndexes.put(ResourceIds.resId2131297039, 23);
    viewIdIndexes.put(ResourceIds.resId2131302293, 24);
    viewIdIndexes.put(ResourceIds.resId2131297673, 25);
    viewIdIndexes.put(ResourceIds.resId2131300676, 26);
    viewIdIndexes.put(ResourceIds.resId2131302123, 27);
    viewIdIndexes.put(ResourceIds.resId2131303424, 28);
    viewIdIndexes.put(ResourceIds.resId2131302122, 29);
    viewIdIndexes.put(ResourceIds.resId2131302121, 30);
    viewIdIndexes.put(ResourceIds.resId2131299984, 31);
    viewIdIndexes.put(ResourceIds.resIdView, 32);
    viewIdIndexes.put(ResourceIds.resId2131303420, 33);
    viewIdIndexes.put(ResourceIds.resId2131300256, 34);
    viewIdIndexes.put(ResourceIds.resId2131299108, 35);
    viewIdIndexes.put(ResourceIds.resId2131299643, 36);
    viewIdIndexes.put(ResourceIds.resId2131301518, 37);
    viewIdIndexes.put(ResourceIds.resId2131296520, 38);
    viewIdIndexes.put(ResourceIds.resId2131299677, 39);
    viewIdIndexes.put(ResourceIds.resId2131299645, 40);
    viewIdIndexes.put(ResourceIds.resId2131299605, 41);
    viewIdIndexes.put(ResourceIds.resId2131302125, 42);
    viewIdIndexes.put(ResourceIds.resId2131299552, 43);
    viewIdIndexes.put(ResourceIds.resId2131298249, 44);
    viewIdIndexes.put(ResourceIds.resId2131302126, 45);
    viewIdIndexes.put(ResourceIds.resId2131300898, 46);
    viewIdIndexes.put(ResourceIds.resId2131300469, 47);
    viewIdIndexes.put(ResourceIds.resId2131301097, 48);
    viewIdIndexes.put(ResourceIds.resId2131297021, 49);
    viewIdIndexes.put(ResourceIds.resId2131300915, 50);
  }
  
  /**
   * Used when the layout is inflated. mapBindings finds each listed view under paramView and
   * stores it at its table index, then this call delegates to the array constructor.
   */
  public MomentFragmentPreviewTouristBindingImpl(@Nullable DataBindingComponent paramDataBindingComponent, @NonNull View paramView)
  {
    this(paramDataBindingComponent, paramView, ViewDataBinding.mapBindings(paramDataBindingComponent, paramView, 51, includedLayouts, viewIdIndexes));
  }
  
  /**
   * The 0 passed to the superclass is the count of observed fields, so onFieldChange is never
   * consulted. Each slot is cast to its superclass parameter type, so a view of another class at
   * that id throws ClassCastException here.
   */
  public MomentFragmentPreviewTouristBindingImpl(DataBindingComponent paramDataBindingComponent, View paramView, Object[] paramArrayOfObject)
  {
    super(paramDataBindingComponent, paramView, 0, (ConstraintLayout)paramArrayOfObject[38], (MomentLikeButton)paramArrayOfObject[20], (UiKitSVGAImageView)paramArrayOfObject[49], (RelativeLayout)paramArrayOfObject[23], (Space)paramArrayOfObject[25], (ImageView)paramArrayOfObject[16], (ImageView)paramArrayOfObject[17], (ImageView)paramArrayOfObject[44], (ImageView)paramArrayOfObject[5], (ImageIndicatorView)paramArrayOfObject[7], (FrameLayout)paramArrayOfObject[12], (ImageView)paramArrayOfObject[22], (RelativeLayout)paramArrayOfObject[14], (FrameLayout)paramArrayOfObject[35], (ConstraintLayout)paramArrayOfObject[9], (LinearLayout)paramArrayOfObject[43], (MomentEmojiLaudButton)paramArrayOfObject[41], (LinearLayout)paramArrayOfObject[36], (MomentNewLaudButton)paramArrayOfObject[40], (LinearLayout)paramArrayOfObject[39], (ConstraintLayout)paramArrayOfObject[13], (NewDoubleClickLayout)paramArrayOfObject[1], (MomentButton)paramArrayOfObject[31], (ImageView)paramArrayOfObject[6], (ImageView)paramArrayOfObject[21], (Space)paramArrayOfObject[34], (UiKitLiveVideoSvgView)paramArrayOfObject[15], (MomentCommentView)paramArrayOfObject[47], (ConstraintLayout)paramArrayOfObject[11], (ScrollView)paramArrayOfObject[26], (UiKitSVGAImageView)paramArrayOfObject[46], (UiKitSVGAImageView)paramArrayOfObject[50], (TouristMomentCommentInputView)paramArrayOfObject[48], (TextView)paramArrayOfObject[37], (UiKitEmojiconTextView)paramArrayOfObject[8], (StateTextView)paramArrayOfObject[30], (StateTextView)paramArrayOfObject[29], (ExpandableTextView)paramArrayOfObject[27], (TextView)paramArrayOfObject[18], (TextView)paramArrayOfObject[42], (TextView)paramArrayOfObject[45], (TextView)paramArrayOfObject[19], (TextView)paramArrayOfObject[24], (Guideline)paramArrayOfObject[33], (FlowLayout)paramArrayOfObject[28], (ConstraintLayout)paramArrayOfObject[2], (StateTextView)paramArrayOfObject[10], (View)paramArrayOfObject[32], (MomentEmptyControlVideoView)paramArrayOfObject[4], (MomentCustomVideoView)paramArrayOfObject[3]);
    // Slot 0 holds the layout's outer ConstraintLayout.
    this.rootLayout = (ConstraintLayout)paramArrayOfObject[0];
    // Clears the tag that was used to locate this view during mapBindings.
    this.rootLayout.setTag(null);
    // Attaches this binding to the root view, so a binding lookup on that view returns this
    // instance.
    setRootTag(paramView);
    // Marks the binding dirty and schedules the first executeBindings, so hasPendingBindings
    // reports true until that run.
    invalidateAll();
  }
  
  @Override
  public boolean hasPendingBindings()
  {
    synchronized (this)
    {
      boolean bool;
      // The flag is non-zero from construction or invalidateAll until executeBindings clears it.
      if (this.dirtyFlags != 0L) {
        bool = true;
      } else {
        bool = false;
      }
      return bool;
    }
  }
  
  @Override
  public void invalidateAll()
  {
    synchronized (this)
    {
      // Only bit 0 is used because there are no variables whose changes need separate bits.
      this.dirtyFlags = 1L;
    }
    // Runs after the lock is released, so scheduling the rebind never holds this binding's
    // monitor.
    requestRebind();
  }
  
  /**
   * Nothing is stored, and true is returned for every id and value.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)
  {
    // No variables are declared in this layout.
    return true;
  }
  
  /**
   * No observable fields are registered, so no change ever triggers a rebind.
   */
  @Override
  public boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2)
  {
    return false;
  }
  
  @Override
  public void executeBindings()
  {
    synchronized (this)
    {
      // There are no expressions to apply to the views, so running the bindings only resets the
      // pending state.
      this.dirtyFlags = 0L;
      return;
    }
  }
}
