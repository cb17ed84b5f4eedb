/*
 * Feeds a ViewPager with one ImageView per URL in items, loading each image through ImageLoader.
 * items is kept by reference and must not be null. A URL marked "@!checking" is swapped for its
 * "@!blur40" form before loading.
 */
package com.cydanix.member.common.adapter;

import app.log4.Logger2;
import app.image2.ImageLoader;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class PhotoPagerAdapter extends PagerAdapter {
    public static final String TAG = "PhotoPagerAdapter";
    public Context context;
    public List<String> items;

    public PhotoPagerAdapter(Context context,List<String> items ){

        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        Logger2.i(TAG,"getCount :: " );
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself, so identity comparison is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Logger2.i(TAG,"instantiateItem :: position ="+position );
        ImageView photoView = new ImageView(context);
        String url = items.get(position);
        // Photos still under review are shown blurred
        if (url.contains("@!checking")) {
            // For example, "p.jpg@!checking" splits into "p.jpg" and "!checking" and becomes
            // "p.jpg@!blur40"; anything after the first '@' is dropped.
            String[] splits = url.split("@");
            url = splits[0] + "@!blur40";
        }
        ImageLoader.loadUrlSimple(photoView,url);
        container.addView(photoView);

        return photoView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes notifyDataSetChanged destroy and rebuild every page.
        return POSITION_NONE;
    }

}
