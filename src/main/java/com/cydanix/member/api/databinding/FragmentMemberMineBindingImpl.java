/*
 * Finds each identified view of the layout, casts it into the parent's fields and runs the binding
 * cycle for the single nested view-stub binding. A static table maps 71 view ids to slots 1
 * through 71. The two-argument constructor passes that table, with a slot count of 72, to
 * mapBindings, and the three-argument constructor unpacks the filled array by index into the
 * parent's super call. That constructor then tags the root and calls invalidateAll, which sets
 * mDirtyFlags and requests a rebind; executeBindings clears the flag and forwards the work to the
 * stub's binding once the stub has been inflated. Apart from its initializer, mDirtyFlags is read
 * and written inside synchronized(this).
 */
package com.cydanix.member.api.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewStubProxy;

import app.bigpicture.ResIdsMain;

/**
 * Registers no observable fields, so its binding cycle only keeps the nested stub binding up to
 * date.
 */
public class FragmentMemberMineBindingImpl extends FragmentMemberMineBinding  {

    /**
     * Null, so mapBindings receives no included-layout information and builds no nested binding
     * for an include.
     */
    @Nullable
    public static final IncludedLayouts INCLUDES;
    /**
     * Keys are view ids from ResIdsMain and values are slots in the bindings array; the
     * constructor's casts read these same slot numbers, so an edited entry must change both
     * places, and every slot must stay below the 72 passed to mapBindings.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        INCLUDES = null;
        // Put order does not matter; SparseIntArray keeps keys sorted, and a second put with an
        // existing key would replace that key's slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResIdsMain.resId58, 1);
        sViewsWithIds.put(ResIdsMain.resId99, 2);
        sViewsWithIds.put(ResIdsMain.resId42, 3);
        sViewsWithIds.put(ResIdsMain.resId31, 4);
        sViewsWithIds.put(ResIdsMain.resId102, 5);
        sViewsWithIds.put(ResIdsMain.resId115, 6);
        sViewsWithIds.put(ResIdsMain.resId13, 7);
        sViewsWithIds.put(ResIdsMain.resId107, 8);
        sViewsWithIds.put(ResIdsMain.resId66, 9);
        sViewsWithIds.put(ResIdsMain.resId78, 10);
        sViewsWithIds.put(ResIdsMain.resId59, 11);
        sViewsWithIds.put(ResIdsMain.resId86, 12);
        sViewsWithIds.put(ResIdsMain.resId141, 13);
        sViewsWithIds.put(ResIdsMain.resId36, 14);
        sViewsWithIds.put(ResIdsMain.resId117, 15);
        sViewsWithIds.put(ResIdsMain.resId25, 16);
        sViewsWithIds.put(ResIdsMain.resId114, 17);
        sViewsWithIds.put(ResIdsMain.resId129, 18);
        sViewsWithIds.put(ResIdsMain.resId55, 19);
        sViewsWithIds.put(ResIdsMain.resId88, 20);
        sViewsWithIds.put(ResIdsMain.resId63, 21);
        sViewsWithIds.put(ResIdsMain.resId21, 22);
        sViewsWithIds.put(ResIdsMain.resId23, 23);
        sViewsWithIds.put(ResIdsMain.resId123, 24);
        sViewsWithIds.put(ResIdsMain.resId77, 25);
        sViewsWithIds.put(ResIdsMain.resId104, 26);
        sViewsWithIds.put(ResIdsMain.resId109, 27);
        sViewsWithIds.put(ResIdsMain.resId24, 28);
        sViewsWithIds.put(ResIdsMain.resId12, 29);
        sViewsWithIds.put(ResIdsMain.resId71, 30);
        sViewsWithIds.put(ResIdsMain.resId53, 31);
        sViewsWithIds.put(ResIdsMain.resId140, 32);
        sViewsWithIds.put(ResIdsMain.resId48, 33);
        sViewsWithIds.put(ResIdsMain.resId80, 34);
        sViewsWithIds.put(ResIdsMain.resId95, 35);
        sViewsWithIds.put(ResIdsMain.resId135, 36);
        sViewsWithIds.put(ResIdsMain.resId100, 37);
        sViewsWithIds.put(ResIdsMain.resId5, 38);
        sViewsWithIds.put(ResIdsMain.resId3, 39);
        sViewsWithIds.put(ResIdsMain.resId7, 40);
        sViewsWithIds.put(ResIdsMain.resId84, 41);
        sViewsWithIds.put(ResIdsMain.resId44, 42);
        sViewsWithIds.put(ResIdsMain.resId17, 43);
        sViewsWithIds.put(ResIdsMain.resId125, 44);
        sViewsWithIds.put(ResIdsMain.resId65, 45);
        sViewsWithIds.put(ResIdsMain.resId122, 46);
        sViewsWithIds.put(ResIdsMain.resId73, 47);
        sViewsWithIds.put(ResIdsMain.resId85, 48);
        sViewsWithIds.put(ResIdsMain.resId18, 49);
        sViewsWithIds.put(ResIdsMain.resId15, 50);
        sViewsWithIds.put(ResIdsMain.resId14, 51);
        sViewsWithIds.put(ResIdsMain.resId54, 52);
        sViewsWithIds.put(ResIdsMain.resId43, 53);
        sViewsWithIds.put(ResIdsMain.resId134, 54);
        sViewsWithIds.put(ResIdsMain.resId41, 55);
        sViewsWithIds.put(ResIdsMain.resId103, 56);
        sViewsWithIds.put(ResIdsMain.resId6, 57);
        sViewsWithIds.put(ResIdsMain.resId136, 58);
        sViewsWithIds.put(ResIdsMain.resId137, 59);
        sViewsWithIds.put(ResIdsMain.resId11, 60);
        sViewsWithIds.put(ResIdsMain.resId87, 61);
        sViewsWithIds.put(ResIdsMain.resId131, 62);
        sViewsWithIds.put(ResIdsMain.resId110, 63);
        sViewsWithIds.put(ResIdsMain.resId30, 64);
        sViewsWithIds.put(ResIdsMain.resId118, 65);
        sViewsWithIds.put(ResIdsMain.resId69, 66);
        sViewsWithIds.put(ResIdsMain.resId62, 67);
        sViewsWithIds.put(ResIdsMain.resId82, 68);
        sViewsWithIds.put(ResIdsMain.resId56, 69);
        sViewsWithIds.put(ResIdsMain.resId138, 70);
        // Slot 71, the highest, holds the ViewStub that the constructor wraps in a ViewStubProxy
        // instead of passing directly.
        sViewsWithIds.put(ResIdsMain.resId83, 71);
    }
    // non-zero while a rebind is pending
    public long mDirtyFlags = -1L;

    /**
     * Used for normal inflation: it gathers the views first, then hands the filled array to the
     * three-argument constructor.
     */
    public FragmentMemberMineBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 72 is the array size: slot 0 for the root plus the 71 slots of sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 72, INCLUDES, sViewsWithIds));
    }
    /**
     * Casts each slot to the parent's field type; for example slot 1 becomes appBarLayout and slot
     * 0 becomes coordinatorRoot. The 0 passed as localFieldCount matches onFieldChange, which
     * observes no field.
     */
    public FragmentMemberMineBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[59]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[2]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[32]
            , (android.widget.FrameLayout) bindings[44]
            , (android.widget.FrameLayout) bindings[65]
            , (android.widget.FrameLayout) bindings[17]
            , (com.daltavia.core.uikit.view.gtv.GiftTransparentVideoViewV2) bindings[54]
            , (android.widget.ImageView) bindings[41]
            , (com.daltavia.core.uikit.view.UiKitAvatarView) bindings[7]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[50]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[52]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[67]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[53]
            , (android.widget.ImageView) bindings[45]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[49]
            , (android.widget.ImageView) bindings[66]
            , (android.widget.ImageView) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[46]
            , (android.widget.LinearLayout) bindings[48]
            , (android.widget.LinearLayout) bindings[70]
            , (android.widget.LinearLayout) bindings[55]
            , (com.cydanix.member.common.view.BaseFlowLayout) bindings[43]
            , (com.daltavia.core.uikit.view.UiKitTabLayout) bindings[68]
            , (androidx.viewpager.widget.ViewPager) bindings[69]
            , (androidx.recyclerview.widget.RecyclerView) bindings[56]
            , (android.view.View) bindings[58]
            , (com.daltavia.core.uikit.view.UiKitSVGAImageView) bindings[47]
            , (android.widget.RelativeLayout) bindings[60]
            , (androidx.appcompat.widget.Toolbar) bindings[57]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[26]
            , (com.daltavia.core.uikit.view.UikitGradientTextView) bindings[9]
            , (android.widget.TextView) bindings[61]
            , (com.daltavia.core.uikit.view.stateview.StateTextView) bindings[23]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[63]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[64]
            , (android.widget.TextView) bindings[19]
            , (android.view.View) bindings[62]
            , new ViewStubProxy((android.view.ViewStub) bindings[71])
            );
        // Clears the root view's tag, then setRootTag stores this binding on the root so
        // DataBindingUtil can return it for that view later.
        this.coordinatorRoot.setTag(null);
        // Links the proxy to this binding so that, when the stub inflates, its nested binding gets
        // this one as its containing binding.
        this.viewStubProxy.setContainingBinding(this);
        setRootTag(root);
        // Schedules the first bind; until it runs, hasPendingBindings reports true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Written under the lock that hasPendingBindings and executeBindings also take; without it
        // a write to a non-volatile long is not guaranteed atomic in Java, and those methods could
        // see a partial value.
        synchronized(this) {
                // Only the value 1 is ever set here; the field starts at -1, so after construction
                // it goes from -1 to 1, then to 0 once executeBindings runs.
                mDirtyFlags = 0x1L;
        }
        // requestRebind lets ViewDataBinding schedule executeBindings instead of running it
        // inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Looks only at this binding's own flag; pending work in the stub's nested binding is not
        // reported here.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a change callback never triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // The flag is cleared before the nested work runs, so an invalidateAll that arrives during
        // that work leaves the binding marked pending again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // getBinding is null until the stub is inflated, so before that there is nothing to
        // forward; executeBindingsOn then runs the nested binding's pending work now rather than
        // waiting for its own scheduled pass.
        if ((viewStubProxy.getBinding()) != null) {
            executeBindingsOn(viewStubProxy.getBinding());
        }
    }

    /**
     * The value is discarded for any variableId, and none of the layout's views are touched.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared in this layout.
        return true;
    }
}
