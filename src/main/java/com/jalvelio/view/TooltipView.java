package com.jalvelio.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text in a rounded bubble with an arrow. The arrow sits under the bubble (or above it, for
 * location 0) at the start, centre or end given by ArrowAlignment; sizes and placement come from
 * TooltipDimensions and TooltipIds.
 */
public class TooltipView extends AppCompatTextView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF bubble = new RectF();
    private final int arrowHeight;
    private final int arrowWidth;
    private final float cornerRadius;
    private final int offset;
    private final ArrowAlignment arrowAlignment;
    private final boolean arrowBelow;

    public TooltipView(Context context) {
        this(context, null);
    }

    public TooltipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        arrowHeight = getResources().getDimensionPixelSize(TooltipDimensions.tooltip_default_arrow_height);
        arrowWidth = getResources().getDimensionPixelSize(TooltipDimensions.tooltip_default_arrow_width);
        cornerRadius = getResources().getDimension(TooltipDimensions.tooltip_default_corner_radius);
        offset = getResources().getDimensionPixelSize(TooltipDimensions.tooltip_default_offset);
        arrowAlignment = ArrowAlignment.fromValue(getResources().getInteger(TooltipIds.tooltip_default_arrow_alignment));
        arrowBelow = getResources().getInteger(TooltipIds.tooltip_default_arrow_location) != 0;
        paint.setColor(Color.parseColor("#212121"));
        setTextColor(Color.WHITE);
        setPadding(offset, offset + (arrowBelow ? 0 : arrowHeight), offset, offset + (arrowBelow ? arrowHeight : 0));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth();
        float height = getHeight();
        float top = arrowBelow ? 0 : arrowHeight;
        float bottom = arrowBelow ? height - arrowHeight : height;
        bubble.set(0, top, width, bottom);
        canvas.drawRoundRect(bubble, cornerRadius, cornerRadius, paint);
        float centre;
        switch (arrowAlignment) {
            case START:
                centre = offset + arrowWidth / 2f;
                break;
            case END:
                centre = width - offset - arrowWidth / 2f;
                break;
            default:
                centre = width / 2f;
                break;
        }
        path.reset();
        if (arrowBelow) {
            path.moveTo(centre - arrowWidth / 2f, bottom);
            path.lineTo(centre, height);
            path.lineTo(centre + arrowWidth / 2f, bottom);
        } else {
            path.moveTo(centre - arrowWidth / 2f, top);
            path.lineTo(centre, 0);
            path.lineTo(centre + arrowWidth / 2f, top);
        }
        path.close();
        canvas.drawPath(path, paint);
        super.onDraw(canvas);
    }
}
