/* Stand-in for SmartTabLayout (ogaclejapan, not served; 2.x is built on the support library): a scrolling row of tabs bound to a ViewPager, with the members the app calls. */
package com.ogaclejapan.smarttablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class SmartTabLayout extends HorizontalScrollView {

  /** Makes the view of one tab. */
  public interface TabProvider {
    View createTabView(ViewGroup container, int position, PagerAdapter adapter);
  }

  private final LinearLayout tabStrip;
  private TabProvider tabProvider;
  private ViewPager viewPager;

  public SmartTabLayout(Context context) {
    this(context, null);
  }

  public SmartTabLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public SmartTabLayout(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    setHorizontalScrollBarEnabled(false);
    setFillViewport(true);
    tabStrip = new LinearLayout(context);
    tabStrip.setOrientation(LinearLayout.HORIZONTAL);
    addView(tabStrip, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
  }

  public void setCustomTabView(TabProvider provider) {
    this.tabProvider = provider;
  }

  /** Builds one tab a page of the pager's adapter; a click selects the page, a page change scrolls its tab into view. */
  public void setViewPager(ViewPager viewPager) {
    tabStrip.removeAllViews();
    this.viewPager = viewPager;
    if (viewPager == null || viewPager.getAdapter() == null) return;
    PagerAdapter adapter = viewPager.getAdapter();
    for (int i = 0; i < adapter.getCount(); i++) {
      View tab;
      if (tabProvider != null) {
        tab = tabProvider.createTabView(tabStrip, i, adapter);
      } else {
        TextView text = new TextView(getContext());
        text.setText(adapter.getPageTitle(i));
        tab = text;
      }
      if (tab.getParent() == null) tabStrip.addView(tab);
      final int position = i;
      tab.setOnClickListener(v -> this.viewPager.setCurrentItem(position));
    }
    viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
      @Override
      public void onPageSelected(int position) {
        View tab = getTabAt(position);
        if (tab != null) smoothScrollTo(tab.getLeft(), 0);
        for (int i = 0; i < tabStrip.getChildCount(); i++) tabStrip.getChildAt(i).setSelected(i == position);
      }
    });
    int current = viewPager.getCurrentItem();
    for (int i = 0; i < tabStrip.getChildCount(); i++) tabStrip.getChildAt(i).setSelected(i == current);
  }

  public View getTabAt(int position) {
    return tabStrip.getChildAt(position);
  }
}
