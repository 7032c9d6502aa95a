// Stand-in for androidx.databinding.adapters.ImageViewBindingAdapter of the data-binding adapters library
// (databinding-adapters 3.6.1), which the registry does not serve. Sets an image view's drawable.
package androidx.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class ImageViewBindingAdapter {

    public static void setImageDrawable(ImageView view, Drawable drawable) {
        view.setImageDrawable(drawable);
    }
}
