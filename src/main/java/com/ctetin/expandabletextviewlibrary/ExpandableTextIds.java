package com.ctetin.expandabletextviewlibrary;

/**
 * Resource ids used by the expandable text view.
 */
public final class ExpandableTextIds {
    public static final int collapseTextId;

    public static final int expandTextId;

    public static final int toggleId;

    static {
        // These are assigned in a static block, so they are not compile-time constants and are
        // read at run time.
        collapseTextId = 2131822161;
        expandTextId = 2131822160;
        toggleId = 2131822162;
    }
}
