/*
 * Supplies a ViewPager with a caller-owned list of page views, one per position, adding and
 * removing the same View objects instead of creating new ones. When a page is instantiated, the
 * image URL is read from the tag of its PhotoView and passed to ImageLoader with fit-centre
 * scaling.
 */
package com.daltavia.core.uikit.component.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.bm.library.PhotoView;

import app.image2.ImageLoader;

import app.resources.ids.ViewIds;

import java.util.List;

import app.image2.ImageScaleType;

public class UiKitPicturePreviewPagerAdapter extends PagerAdapter {
    public List<View> views;

    public UiKitPicturePreviewPagerAdapter(List<View> Content) {
        this.views = Content;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(views.get(position));
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        container.addView(view);
        PhotoView image = (PhotoView) view.findViewById(ViewIds.photoView);
        // The URL comes from the PhotoView's tag, so the tag must be set before the page is shown.
        String imgUrl = "";
        if (image != null && image.getTag() != null)
            imgUrl = image.getTag().toString();
        ImageLoader.loadUrl(image, imgUrl, -1, false, 0f, 0f, ImageScaleType.FIT_CENTER);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the page view itself as the
        // key.
        return view == object;
    }

}
