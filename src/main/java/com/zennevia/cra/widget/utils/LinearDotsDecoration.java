/*
 * Draws a centred dot row under a RecyclerView that uses a LinearLayoutManager. There is one dot
 * per scroll step on the assumption that two items are visible at once, so n items give n - 1
 * dots. getItemOffsets reserves a bottom band under each child. onDrawOver paints the unselected
 * row, then picks the selected dot from the last completely visible item. Nothing is drawn with
 * fewer than three items.
 */
package com.zennevia.cra.widget.utils;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class LinearDotsDecoration extends RecyclerView.ItemDecoration {
    /**
     * Read once from the system display metrics at class load and shared by all instances.
     */
    private static final float density =  Resources.getSystem().getDisplayMetrics().density;
    private final Paint paint;
    private float dotRadius;
    private float dotSpacing;
    private float strokeWidth;
    private int bottomOffset;
    private final Interpolator interpolator;

    private int selectedColor= Color.BLACK;
    private int unselectedColor=0x66000000;

    public LinearDotsDecoration(){
        this.bottomOffset=(int)(16*density);
        this.strokeWidth=1*density;
        this.dotRadius=4*density;
        this.dotSpacing=8*density;
        interpolator=new AccelerateDecelerateInterpolator();
        paint=new Paint();
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
    }
    private void drawSelectedDot(Canvas canvas,float startX,float y,int currentItem,float value,int itemCount){
        paint.setColor(selectedColor);
        final float offset=currentItem*(dotRadius*2+dotSpacing);
        canvas.drawCircle(offset+startX,y,dotRadius,paint);
    }
    private void drawUnselectedDots(Canvas canvas,float startX,float y,int itemCount){
        paint.setColor(unselectedColor);
        final float offset=dotRadius*2+dotSpacing;
        float dotOffset=startX;
        for(int i=0;i<itemCount;i++){
            canvas.drawCircle(dotOffset,y,dotRadius,paint);
            dotOffset+=offset;

        }
    }
    public void setSelectedColor(int newColor){
        selectedColor=newColor;
    }
    public void setUnselectedColor(int newColor){
        unselectedColor=newColor;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.bottom=bottomOffset;
    }

    /**
     * Pixels, not dp: the constructor defaults are density-scaled, but values passed here are used
     * as given.
     */
    public void setDotSpacing(int dotSpacing){
        this.dotSpacing=dotSpacing;

    }
    public void setDotRadius(int dotRadius){
        this.dotRadius=dotRadius;
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(canvas, parent, state);
        final int itemCount = parent.getAdapter().getItemCount();
        // Width of n - 1 dots and n - 2 gaps; 5 items at radius 4 and spacing 8 give 32 + 24 = 56.
        final float allDotsSize = dotRadius * 2 * (itemCount - 1) + Math.max(0, itemCount - 2) * dotSpacing;
        // Adds one radius because startX is the centre of the first dot, not its left edge.
        final float startX = (parent.getWidth() - allDotsSize) / 2 + dotRadius;
        // Used as the y coordinate of every dot: half the reserved band above the parent's bottom
        // edge.
        final float endX = parent.getHeight() - bottomOffset / 2.0f;

        // one dot per scroll step, two items being visible at a time
        final int currentItemIndex=Math.max(0,itemCount-2)+1;
        // True only for three or more items; with two items the count is 1, and not even the
        // unselected row is drawn.
        if(currentItemIndex>1){
            drawUnselectedDots(canvas,startX,endX,currentItemIndex);
            final LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
            final int lastVisibleItem=layoutManager.findLastCompletelyVisibleItemPosition();
            int currentItem;
            // Maps the last fully visible position to a dot. Positions 0 and 1, and -1 when no
            // item is fully visible, give dot 0; a position p of 2 or more gives dot p - 1, so
            // position 3 lights the third dot.
            if(lastVisibleItem<2){
                currentItem=0;
            }else {
                currentItem=lastVisibleItem-2+1;
            }

            if(currentItem==-1){
                return;
            }
            final View v=layoutManager.findViewByPosition(currentItem);

            // The chosen position may have no laid-out view, and then only the unselected row
            // stays on screen.
            if(v==null){
                return;
            }
            final int left=v.getLeft();
            final int width=v.getWidth();
            final float ratio=-left/(float)width;
            final float progress=interpolator.getInterpolation(ratio);
            drawSelectedDot(canvas,startX,endX,currentItem,progress,itemCount);
        }

    }
}
