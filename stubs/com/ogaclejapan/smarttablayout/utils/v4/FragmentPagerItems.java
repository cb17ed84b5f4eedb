/* Stand-in for SmartTabLayout's utils.v4.FragmentPagerItems (the library is not served by the registry):
   the page list, built with with(context).add(...).create(). */
package com.ogaclejapan.smarttablayout.utils.v4;

import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import java.util.ArrayList;

public class FragmentPagerItems extends ArrayList<FragmentPagerItem> {
    private final Context context;

    public FragmentPagerItems(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public static Creator with(Context context) {
        return new Creator(context);
    }

    /**
     * The library's Creator also takes a string resource id for the title and a page width; this
     * stub's Creator takes neither.
     */
    public static class Creator {
        private final FragmentPagerItems items;

        public Creator(Context context) {
            items = new FragmentPagerItems(context);
        }

        public Creator add(CharSequence title, Class<? extends Fragment> clazz) {
            return add(FragmentPagerItem.of(title, clazz));
        }

        public Creator add(CharSequence title, Class<? extends Fragment> clazz, Bundle args) {
            return add(FragmentPagerItem.of(title, clazz, args));
        }

        public Creator add(FragmentPagerItem item) {
            items.add(item);
            return this;
        }

        public FragmentPagerItems create() {
            return items;
        }
    }
}
