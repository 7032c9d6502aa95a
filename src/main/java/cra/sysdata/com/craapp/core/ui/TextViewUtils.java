/*
 * Sets a TextView's color from a color resource id, and does nothing for ids of zero or below.
 */
package cra.sysdata.com.craapp.core.ui;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

public class TextViewUtils {

    public static void setTextColorRes(TextView view, int colorRes) {
        if (colorRes <= 0) {
            return;
        }
        view.setTextColor(ContextCompat.getColor(view.getContext(), colorRes));
    }
}
