/* Stand-in for SmartTabLayout's utils.v4.FragmentPagerItem (the library is not served by the registry):
   a page that makes its fragment from a class and arguments. */
package com.ogaclejapan.smarttablayout.utils.v4;

import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import com.ogaclejapan.smarttablayout.utils.PagerItem;

public class FragmentPagerItem extends PagerItem {
    private static final String KEY_POSITION = "FragmentPagerItem:Position";
    private final String className;
    private final Bundle args;

    protected FragmentPagerItem(CharSequence title, String className, Bundle args) {
        super(title);
        this.className = className;
        this.args = args;
    }

    public static FragmentPagerItem of(CharSequence title, Class<? extends Fragment> clazz) {
        return of(title, clazz, new Bundle());
    }

    public static FragmentPagerItem of(CharSequence title, Class<? extends Fragment> clazz, Bundle args) {
        return new FragmentPagerItem(title, clazz.getName(), args);
    }

    public static int getPosition(Bundle args) {
        return args != null && args.containsKey(KEY_POSITION) ? args.getInt(KEY_POSITION) : 0;
    }

    /**
     * The context goes unused: the fragment is built by reflection, and a failure throws
     * IllegalStateException, while the library passes context, class name and arguments to
     * Fragment.instantiate.
     */
    public Fragment instantiate(Context context, int position) {
        Bundle bundle = args != null ? new Bundle(args) : new Bundle();
        bundle.putInt(KEY_POSITION, position);
        try {
            Fragment fragment = (Fragment) Class.forName(className).getDeclaredConstructor().newInstance();
            fragment.setArguments(bundle);
            return fragment;
        } catch (Exception e) {
            throw new IllegalStateException("Cannot create page fragment " + className, e);
        }
    }
}
