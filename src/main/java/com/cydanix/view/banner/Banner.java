/*
 * Shows each item of pages as a page of an inner ViewPager, whose views the BannerViewCreator
 * builds when the pager asks for them. A main-looper handler runs turning, which moves one page
 * on, wrapping to the first, and then schedules itself again. schedule is called after every
 * change that matters (interval, items, creator, attaching) and always cancels the pending turn
 * first, so at most one turn is queued. The DashPointView, when one is set, follows page
 * selections and is recounted on each item change.
 */
package com.cydanix.view.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * A paged banner: one page an item (views from the BannerViewCreator), turning to the next page
 * every auto-turning interval while it is attached and has more than one page, with an optional
 * DashPointView following the current page.
 */
public class Banner extends FrameLayout {
    private final ViewPager pager;
    /**
     * This is the live list that getPages returns; edits made through that reference skip
     * notifyPagesChanged, so neither the pager nor the indicator learns of them.
     */
    private final List<Object> pages = new ArrayList<>();
    /**
     * Uses the main looper, so turning touches the pager on the UI thread whatever thread built
     * the banner.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BannerViewCreator holderCreator;
    private DashPointView indicator;
    /**
     * Zero or less turns auto-paging off, because schedule then posts nothing.
     */
    private long autoTurningTime;

    private final Runnable turning = new Runnable() {
        @Override
        public void run() {
            if (pages.size() > 1) {
                // With 3 pages, from page 2 the next page is (2 + 1) % 3 = 0, a smooth scroll back
                // to the first.
                pager.setCurrentItem((pager.getCurrentItem() + 1) % pages.size(), true);
            }
            // Reschedules even when no turn happened; schedule decides whether to post.
            schedule();
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.setAdapter(new PagesAdapter());
        // Keeps the indicator on the selected page, including pages the user swipes to by hand.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (indicator != null) {
                    indicator.setSelected(position);
                }
            }
        });
    }

    /**
     * Takes effect at once: the pending turn is replaced by one due after the new interval.
     */
    public void setAutoTurningTime(long millis) {
        autoTurningTime = millis;
        schedule();
    }

    /**
     * The indicator follows the pages; with attach it is also placed at the banner's bottom.
     */
    public void setIndicator(DashPointView indicator, boolean attach) {
        this.indicator = indicator;
        // Added only when it has no parent, since a view that already sits in a parent can't be
        // added again.
        if (attach && indicator.getParent() == null) {
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            addView(indicator, lp);
        }
        // Synced here because no page change may follow to do it.
        indicator.setCount(pages.size());
        indicator.setSelected(pager.getCurrentItem());
    }

    public void setHolderCreator(BannerViewCreator creator) {
        holderCreator = creator;
        // Rebuilds every page, because getItemPosition marks all pages stale.
        notifyPagesChanged();
    }

    public void setPages(List<?> items) {
        // A null list leaves the banner empty.
        pages.clear();
        if (items != null) {
            pages.addAll(items);
        }
        notifyPagesChanged();
    }

    public List<Object> getPages() {
        return pages;
    }

    public int getCurrentItem() {
        return pager.getCurrentItem();
    }

    private void notifyPagesChanged() {
        PagerAdapter adapter = pager.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (indicator != null) {
            indicator.setCount(pages.size());
            indicator.setSelected(pager.getCurrentItem());
        }
        // A change in item count can start or stop turning, because fewer than two pages never
        // turn.
        schedule();
    }

    private void schedule() {
        handler.removeCallbacks(turning);
        // Posts only with a positive interval, two or more pages and a window. Otherwise only the
        // cancel happens, and onAttachedToWindow tries again.
        if (autoTurningTime > 0 && pages.size() > 1 && isAttachedToWindow()) {
            handler.postDelayed(turning, autoTurningTime);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels before detaching so no turn runs off-screen; attaching schedules again.
        handler.removeCallbacks(turning);
        super.onDetachedFromWindow();
    }

    private class PagesAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Views are made per position on demand. A null creator or a null view gets an empty
            // View, so each position still has a page.
            View view = holderCreator == null ? null
                    : holderCreator.createView(getContext(), position, pages.get(position));
            if (view == null) {
                view = new View(getContext());
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE tells the pager that every page is gone after notifyDataSetChanged, so
            // all pages are destroyed and rebuilt with the new items or creator.
            return POSITION_NONE;
        }
    }
}
