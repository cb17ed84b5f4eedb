/* Stand-in for SmartTabLayout's utils (the library is not served by the registry): one titled pager page. */
package com.ogaclejapan.smarttablayout.utils;

public abstract class PagerItem {
    private final CharSequence title;

    protected PagerItem(CharSequence title) {
        this.title = title;
    }

    public CharSequence getTitle() {
        return title;
    }
}
