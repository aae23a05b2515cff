/*
 * RecyclerView decoration that puts a fixed gap above, left and right of every item, and also
 * below the last item. With a height of 16 and five items, each pair of items has 16 between them
 * and the list ends with 16 below the fifth.
 */
package com.lanmevel.helpers;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class VerticalSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int mVerticalSpaceHeight;

    public VerticalSpaceItemDecoration(int mVerticalSpaceHeight) {
        this.mVerticalSpaceHeight = mVerticalSpaceHeight;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the item at the last adapter index gets the bottom gap as well.
        if( parent.getChildAdapterPosition(view) !=  parent.getAdapter().getItemCount()-1) {
            outRect.top = mVerticalSpaceHeight;
            outRect.left = mVerticalSpaceHeight;
            outRect.right = mVerticalSpaceHeight;
        } else {
            outRect.top = mVerticalSpaceHeight;
            outRect.bottom = mVerticalSpaceHeight;
            outRect.left = mVerticalSpaceHeight;
            outRect.right = mVerticalSpaceHeight;
        }
    }
}
