// Stand-in for androidx.databinding.adapters.Converters of the data-binding adapters library
// (databinding-adapters 3.6.1), which the registry does not serve. Turns a colour into a drawable or a
// colour state list.
package androidx.databinding.adapters;

import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;

public class Converters {

    public static ColorDrawable convertColorToDrawable(int color) {
        return new ColorDrawable(color);
    }

    public static ColorStateList convertColorToColorStateList(int color) {
        return ColorStateList.valueOf(color);
    }
}
