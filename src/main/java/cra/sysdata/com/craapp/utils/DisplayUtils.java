/*
 * Small display helpers: resolving a dimension attribute from a theme, reading the default display
 * size once and caching it in static fields, and underlining a TextView's text.
 */
package cra.sysdata.com.craapp.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;
import android.widget.TextView;

public class DisplayUtils {

    private static double screenWidth = 0;
    private static double screenHeight = 0;

    public static float getThemeDimension(Context context, int resId) {
        if (context == null) return 0;
        float height = 0;
        // Returns 0 for a null context, for an attribute with no dimension in the theme, or when
        // resolving throws.
        try {
            TypedArray arr = context.getTheme().obtainStyledAttributes(new int[]{resId});
            height = arr.getDimension(0, 0);
            arr.recycle();
        } catch (Exception e) {
        }

        return height;
    }

    public static double getScreenHeight(Context pContext){
        // The first call measures the default display and caches the result; later calls ignore
        // pContext and return the cached value for the life of the process.
        if(screenHeight == 0){
            WindowManager wm = (WindowManager) pContext.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            Point point = new Point();
            display.getSize(point);
            screenHeight = point.y;
        }
        return screenHeight;
    }

    public static double getScreenWidth(Context pContext){
        if(screenWidth == 0){
            WindowManager wm = (WindowManager) pContext.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            Point point = new Point();
            display.getSize(point);
            screenWidth = point.x;
        }
        return screenWidth;
    }


    public static class TextDecorations {
        public static void applyUnderline(TextView pTextView){
            // Combines the underline flag with OR so the existing paint flags are kept.
            pTextView.setPaintFlags(pTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        }
    }
}
