// Stand-in for com.github.ybq.android.spinkit.SpinKitView of Android-SpinKit 1.4.0 (not served by the
// registry): an indeterminate progress bar showing three dots in one colour.
package com.github.ybq.android.spinkit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.github.ybq.android.spinkit.sprite.Sprite;
import com.github.ybq.android.spinkit.style.ThreeBounce;

public class SpinKitView extends ProgressBar {
    private Sprite mSprite;

    public SpinKitView(Context context) {
        this(context, null);
    }

    public SpinKitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
        setIndeterminateDrawable(new ThreeBounce());
    }

    public void setIndeterminateDrawable(Sprite sprite) {
        super.setIndeterminateDrawable(sprite);
        mSprite = sprite;
    }

    public void setColor(int color) {
        if (mSprite != null) {
            mSprite.setColor(color);
        }
    }
}
