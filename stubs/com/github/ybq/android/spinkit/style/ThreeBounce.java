// Stand-in for com.github.ybq.android.spinkit.style.ThreeBounce of Android-SpinKit 1.4.0 (not served by the
// registry): three dots in a row, drawn still.
package com.github.ybq.android.spinkit.style;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.github.ybq.android.spinkit.sprite.Sprite;

public class ThreeBounce extends Sprite {

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float radius = Math.min(bounds.width() / 6f, bounds.height() / 2f) * 0.8f;
        float step = bounds.width() / 3f;
        for (int i = 0; i < 3; i++) {
            canvas.drawCircle(bounds.left + step * i + step / 2f, bounds.exactCenterY(), radius, mPaint);
        }
    }
}
