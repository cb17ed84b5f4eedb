/*
 * Adds a fixed right and bottom gap after every RecyclerView item and none at the top or left.
 */
package com.daltavia.photo.album.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    public int bottomSpace;
    public int rightSpace;

    public SpaceItemDecoration(int bottomSpace, int rightSpace) {
        this.bottomSpace = bottomSpace;
        this.rightSpace = rightSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.top = 0;
        outRect.left = 0;
        // For example, new SpaceItemDecoration(16, 8) gives each item 8 px on the right and 16 px
        // below.
        outRect.right = rightSpace;
        outRect.bottom = bottomSpace;
    }
}
