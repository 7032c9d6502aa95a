/*
 * Gives every RecyclerView item the same bottom gap, converted once from dp to pixels; for
 * example, 8 at 320 dpi becomes 16 pixels.
 */
package com.zennevia.cra.widget.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacingDecoration extends RecyclerView.ItemDecoration {
     private final int spacing;
     public SpacingDecoration(int spacing){
          this.spacing=(int)ViewAnimUtils.dpToPx(spacing);
     }
     @Override
     public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
          outRect.bottom=spacing;
     }
}
