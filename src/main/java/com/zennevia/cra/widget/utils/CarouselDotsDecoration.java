/*
 * Draws a centred row of page dots under a RecyclerView and highlights the dot of the item that
 * CarouselLayoutManager reports at the centre. The RecyclerView must have an adapter and use that
 * layout manager. getItemOffsets reserves a bottom band under every child, and onDrawOver paints
 * into that band after the children: first every dot in the unselected colour, then the selected
 * dot on top. Sizes default to density-scaled values, but the size setters take raw pixels.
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

import androidx.recyclerview.widget.RecyclerView;

import com.azoft.carousellayoutmanager.CarouselLayoutManager;

public class CarouselDotsDecoration extends RecyclerView.ItemDecoration {
    /**
     * Taken once from the system display metrics when the class loads, so every instance shares
     * the same scale.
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

    public CarouselDotsDecoration(){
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
        // Dot centres step by one diameter plus one gap; with radius 4 and spacing 8, index 2 sits
        // 2 * (8 + 8) = 32 right of startX.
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
     * Takes pixels, not dp, and is read on the next draw; the constructor's default is already
     * density-scaled.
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
        final int itemCount= parent.getAdapter().getItemCount();
        // Row width is every diameter plus the gaps between them: 3 items at radius 4 and spacing
        // 8 give 24 + 16 = 40. The max keeps zero items from producing a negative gap.
        final float allDotSize=dotRadius*2*itemCount+ Math.max(0,itemCount-1)*dotSpacing;
        final float x=(parent.getWidth()-allDotSize)/2;
        // Centres the dots vertically in the reserved band; with a 32 pixel band the row sits 16
        // pixels above the bottom edge.
        final float y=parent.getHeight()-bottomOffset/2.0f;
        drawUnselectedDots(canvas,x,y,itemCount);
        final CarouselLayoutManager layoutManager=(CarouselLayoutManager) parent.getLayoutManager();
        final int activeChild=layoutManager.getCenterItemPosition();
        // With no centred item, only the unselected row is left on screen.
        if(activeChild==-1){
            return;
        }
        final View v=layoutManager.findViewByPosition(activeChild);
        final int left=v.getLeft();
        final int width=v.getWidth();
        final float ratio=-left/(float)width;
        final float progress=interpolator.getInterpolation(ratio);
        drawSelectedDot(canvas,x,y,activeChild,progress,itemCount);
    }
}
