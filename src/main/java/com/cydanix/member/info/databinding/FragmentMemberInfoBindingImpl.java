/*
 * Wires the member-info fragment layout to a concrete data binding. A static table gives each view
 * id a slot in an 84-element array, and mapBindings fills that array from the inflated view tree.
 * The constructor then casts each slot to its view type and hands it to the parent constructor.
 * The layout observes no fields and stores no variables, so the only pending state is the
 * dirtyFlags word, which invalidateAll sets and executeBindings clears under the object's lock.
 * Beyond that, binding work is forwarded to whatever binding the empty-view stub has produced once
 * it is inflated.
 */
package com.cydanix.member.info.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import route.AppConfigProvider;

/**
 * Concrete binding for the layout: the parent holds the view fields such as coordinatorLayout and
 * emptyStub, and this class only locates the views and manages rebinding.
 */
public class FragmentMemberInfoBindingImpl extends FragmentMemberInfoBinding  {

    /**
     * No included layouts are declared, so mapBindings has no include entries to resolve for this
     * layout.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Static and shared by every instance; the static block below fills it once, before any
     * constructor can run, and the first constructor passes it to mapBindings.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // view id -> index in the bindings array
    static {
        // Index 0 is not listed because it holds the root view; the listed views take 1 through
        // 83, each once. For example, the id AppConfigProvider.avatar_view is stored with 7, so
        // mapBindings places the view carrying that id at bindings[7], which the constructor later
        // casts to UiKitAvatarView.
        sViewsWithIds.put(AppConfigProvider.app_bar_layout, 1);
        sViewsWithIds.put(AppConfigProvider.collapsing_toolbar, 2);
        sViewsWithIds.put(AppConfigProvider.image_first, 3);
        sViewsWithIds.put(AppConfigProvider.image_second, 4);
        sViewsWithIds.put(AppConfigProvider.constraint_first, 5);
        sViewsWithIds.put(AppConfigProvider.frame_first, 6);
        sViewsWithIds.put(AppConfigProvider.avatar_view, 7);
        sViewsWithIds.put(AppConfigProvider.linear_first, 8);
        sViewsWithIds.put(AppConfigProvider.gradient_text, 9);
        sViewsWithIds.put(AppConfigProvider.linear_second, 10);
        sViewsWithIds.put(AppConfigProvider.image_third, 11);
        sViewsWithIds.put(AppConfigProvider.text_first, 12);
        sViewsWithIds.put(AppConfigProvider.image_fourth, 13);
        sViewsWithIds.put(AppConfigProvider.linear_third, 14);
        sViewsWithIds.put(AppConfigProvider.image_fifth, 15);
        sViewsWithIds.put(AppConfigProvider.text_second, 16);
        sViewsWithIds.put(AppConfigProvider.text_third, 17);
        sViewsWithIds.put(AppConfigProvider.text_fourth, 18);
        sViewsWithIds.put(AppConfigProvider.frame_second, 19);
        sViewsWithIds.put(AppConfigProvider.image_sixth, 20);
        sViewsWithIds.put(AppConfigProvider.text_fifth, 21);
        sViewsWithIds.put(AppConfigProvider.image_seventh, 22);
        sViewsWithIds.put(AppConfigProvider.image_eighth, 23);
        sViewsWithIds.put(AppConfigProvider.linear_fourth, 24);
        sViewsWithIds.put(AppConfigProvider.state_text, 25);
        sViewsWithIds.put(AppConfigProvider.text_sixth, 26);
        sViewsWithIds.put(AppConfigProvider.text_seventh, 27);
        sViewsWithIds.put(AppConfigProvider.constraint_second, 28);
        sViewsWithIds.put(AppConfigProvider.text_eighth, 29);
        sViewsWithIds.put(AppConfigProvider.frame_third, 30);
        sViewsWithIds.put(AppConfigProvider.image_ninth, 31);
        sViewsWithIds.put(AppConfigProvider.text_ninth, 32);
        sViewsWithIds.put(AppConfigProvider.text_tenth, 33);
        sViewsWithIds.put(AppConfigProvider.text_eleventh, 34);
        sViewsWithIds.put(AppConfigProvider.text_twelfth, 35);
        sViewsWithIds.put(AppConfigProvider.text_thirteenth, 36);
        sViewsWithIds.put(AppConfigProvider.text_fourteenth, 37);
        sViewsWithIds.put(AppConfigProvider.text_fifteenth, 38);
        sViewsWithIds.put(AppConfigProvider.frame_fourth, 39);
        sViewsWithIds.put(AppConfigProvider.image_tenth, 40);
        sViewsWithIds.put(AppConfigProvider.linear_fifth, 41);
        sViewsWithIds.put(AppConfigProvider.image_eleventh, 42);
        sViewsWithIds.put(AppConfigProvider.image_twelfth, 43);
        sViewsWithIds.put(AppConfigProvider.text_sixteenth, 44);
        sViewsWithIds.put(AppConfigProvider.image_thirteenth, 45);
        sViewsWithIds.put(AppConfigProvider.image_fourteenth, 46);
        sViewsWithIds.put(AppConfigProvider.gift_video_view, 47);
        sViewsWithIds.put(AppConfigProvider.linear_sixth, 48);
        sViewsWithIds.put(AppConfigProvider.frame_fifth, 49);
        sViewsWithIds.put(AppConfigProvider.linear_seventh, 50);
        sViewsWithIds.put(AppConfigProvider.text_seventeenth, 51);
        sViewsWithIds.put(AppConfigProvider.recycler_view, 52);
        sViewsWithIds.put(AppConfigProvider.plain_view, 53);
        sViewsWithIds.put(AppConfigProvider.toolbar, 54);
        sViewsWithIds.put(AppConfigProvider.relative_first, 55);
        sViewsWithIds.put(AppConfigProvider.image_fifteenth, 56);
        sViewsWithIds.put(AppConfigProvider.text_eighteenth, 57);
        sViewsWithIds.put(AppConfigProvider.frame_sixth, 58);
        sViewsWithIds.put(AppConfigProvider.frame_seventh, 59);
        sViewsWithIds.put(AppConfigProvider.image_sixteenth, 60);
        sViewsWithIds.put(AppConfigProvider.tab_layout, 61);
        sViewsWithIds.put(AppConfigProvider.view_pager, 62);
        sViewsWithIds.put(AppConfigProvider.frame_eighth, 63);
        sViewsWithIds.put(AppConfigProvider.linear_eighth, 64);
        sViewsWithIds.put(AppConfigProvider.text_nineteenth, 65);
        sViewsWithIds.put(AppConfigProvider.image_seventeenth, 66);
        sViewsWithIds.put(AppConfigProvider.linear_ninth, 67);
        sViewsWithIds.put(AppConfigProvider.frame_ninth, 68);
        sViewsWithIds.put(AppConfigProvider.text_twentieth, 69);
        sViewsWithIds.put(AppConfigProvider.frame_tenth, 70);
        sViewsWithIds.put(AppConfigProvider.text_twenty_first, 71);
        sViewsWithIds.put(AppConfigProvider.frame_eleventh, 72);
        sViewsWithIds.put(AppConfigProvider.text_twenty_second, 73);
        sViewsWithIds.put(AppConfigProvider.frame_twelfth, 74);
        sViewsWithIds.put(AppConfigProvider.linear_tenth, 75);
        sViewsWithIds.put(AppConfigProvider.text_twenty_third, 76);
        sViewsWithIds.put(AppConfigProvider.linear_eleventh, 77);
        sViewsWithIds.put(AppConfigProvider.relative_second, 78);
        sViewsWithIds.put(AppConfigProvider.image_eighteenth, 79);
        sViewsWithIds.put(AppConfigProvider.text_twenty_fourth, 80);
        sViewsWithIds.put(AppConfigProvider.image_nineteenth, 81);
        sViewsWithIds.put(AppConfigProvider.empty_view, 82);
        // The stub takes the highest index, 83; the constructor wraps its ViewStub in a
        // ViewStubProxy instead of exposing the raw stub.
        sViewsWithIds.put(AppConfigProvider.empty_stub, 83);
    }

    /**
     * Inflation entry point: collects the tagged views into an array and delegates to the array
     * constructor.
     */
    public FragmentMemberInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 84 is the highest index in sViewsWithIds (83) plus one for the root at slot 0;
        // adding a view at index 84 requires raising this count to 85 so the array has room for
        // it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 84, sIncludes, sViewsWithIds));
    }
    /**
     * Arguments to super follow the parent constructor's parameter order, not array order:
     * bindings[1] (app_bar_layout) goes first, then bindings[74] (frame_twelfth), then bindings[2]
     * (collapsing_toolbar). The 0 is the count of locally observed fields, which matches
     * onFieldChange ignoring every change. A cast that disagrees with the inflated view's class
     * throws ClassCastException here.
     */
    public FragmentMemberInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[74]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[2]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[77]
            , (com.cydanix.member.common.view.MemberEmptyView) bindings[82]
            , (android.widget.FrameLayout) bindings[70]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[59]
            , (android.widget.FrameLayout) bindings[30]
            , (android.widget.FrameLayout) bindings[68]
            , (android.widget.FrameLayout) bindings[63]
            , (android.widget.FrameLayout) bindings[58]
            , (android.widget.FrameLayout) bindings[39]
            , (android.widget.FrameLayout) bindings[72]
            , (android.widget.FrameLayout) bindings[49]
            , (android.widget.FrameLayout) bindings[19]
            , (com.daltavia.core.uikit.view.gtv.GiftTransparentVideoViewV2) bindings[47]
            , (com.daltavia.core.uikit.view.UiKitAvatarView) bindings[7]
            , (android.widget.ImageView) bindings[79]
            , (android.widget.ImageView) bindings[66]
            , (android.widget.ImageView) bindings[43]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[45]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[56]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[60]
            , (android.widget.ImageView) bindings[81]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[46]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[40]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[42]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[41]
            , (android.widget.LinearLayout) bindings[64]
            , (android.widget.LinearLayout) bindings[67]
            , (android.widget.LinearLayout) bindings[75]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[48]
            , (com.daltavia.core.uikit.view.UiKitTabLayout) bindings[61]
            , (androidx.viewpager.widget.ViewPager) bindings[62]
            , (androidx.recyclerview.widget.RecyclerView) bindings[52]
            , (android.widget.RelativeLayout) bindings[55]
            , (android.widget.RelativeLayout) bindings[78]
            , (androidx.appcompat.widget.Toolbar) bindings[54]
            , (android.widget.LinearLayout) bindings[50]
            , (android.widget.TextView) bindings[71]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[69]
            , (android.widget.TextView) bindings[65]
            , (android.widget.TextView) bindings[27]
            , (com.daltavia.core.uikit.view.UikitGradientTextView) bindings[9]
            , (com.daltavia.core.uikit.view.stateview.StateTextView) bindings[25]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[76]
            , (android.widget.TextView) bindings[73]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[57]
            , (android.widget.TextView) bindings[80]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[21]
            , (android.view.View) bindings[53]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[83])
            );
        // Clears the plain tag on the root container now that mapBindings has read it.
        this.coordinatorLayout.setTag(null);
        // Ties the stub proxy to this binding, so the binding of the layout it inflates later is
        // reachable through emptyStub.getBinding(); executeBindings relies on that.
        this.emptyStub.setContainingBinding(this);
        // Records this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // Called last, after every field and the stub link are set, so the scheduled first pass
        // sees a complete binding; it also replaces the all-ones initial dirtyFlags with 0x1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards dirtyFlags against concurrent rebind requests; invalidateAll writes only
        // bit 0x1, so a non-zero value here simply means bind everything.
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        // requestRebind is called after the lock is released, so scheduling does not happen while
        // holding it.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, and again after each
            // invalidateAll until the next pass runs.
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding observes no fields (local field count 0), so no change reported here
        // triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // Flags are cleared before the work rather than after, so an invalidateAll arriving during
        // the child pass leaves a non-zero value and gets its own rebind.
        synchronized(this) {
            dirtyFlags = 0;
        }
        // The proxy's binding is null until the stub is inflated, and stays null if the inflated
        // layout has no binding, so before that there is nothing to run.
        if (emptyStub.getBinding() != null) {
            // Runs the child's pending bindings now, keeping it in step with this pass.
            ViewDataBinding.executeBindingsOn(emptyStub.getBinding());
        }
    }
    /**
     * Starts as all ones, but field initializers run before the constructor body, so the
     * constructor's invalidateAll overwrites it with 0x1 before the instance is returned.
     */
    public  long dirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared in this layout.
        return true;
    }
}
