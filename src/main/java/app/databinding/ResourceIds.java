/*
 * Re-exports the EditCommonItem styleable array and its attribute indices, so code outside the R
 * package can read that row's attributes.
 */
package app.databinding;

import com.fennevik.R;

/** Attributes of the profile edit row (EditCommonItem). */
public final class ResourceIds {
    public static final int[] attrIds63 = R.styleable.EditCommonItem;
    /**
     * Each valueN is an index into a TypedArray obtained with attrIds63, not an attribute id.
     */
    public static final int valueZero = R.styleable.EditCommonItem_editItemTitleColor;
    public static final int valueOne = R.styleable.EditCommonItem_editItemTitle;
    public static final int valueTwo = R.styleable.EditCommonItem_editItemContent;
    public static final int valueThree = R.styleable.EditCommonItem_editItemContentBold;
    public static final int valueFour = R.styleable.EditCommonItem_editItemIcon;
    public static final int valueFive = R.styleable.EditCommonItem_editItemShowDivider;
    public static final int valueSix = R.styleable.EditCommonItem_editItemShowIcon;
}
