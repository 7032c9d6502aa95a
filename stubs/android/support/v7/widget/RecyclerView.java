// Stand-in for android.support.v7.widget.RecyclerView of the support library (recyclerview-v7), which the
// AndroidX build does not carry. Only AndroidSlidingUpPanel 3.4.0 names it (ScrollableViewHelper checks
// whether the panel's scrollable view is one), so the class must exist for that helper to load. The app's
// lists are androidx RecyclerViews, so no view of this class is ever created and the check never matches;
// the members are only those the helper calls.
package android.support.v7.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class RecyclerView extends ViewGroup {

    public RecyclerView(Context context) {
        super(context);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    public Adapter getAdapter() {
        return null;
    }

    public LayoutManager getLayoutManager() {
        return null;
    }

    public int getChildLayoutPosition(View child) {
        return indexOfChild(child);
    }

    public abstract static class Adapter {
        public abstract int getItemCount();
    }

    public abstract static class LayoutManager {
        public int getDecoratedTop(View child) {
            return child.getTop();
        }

        public int getDecoratedBottom(View child) {
            return child.getBottom();
        }

        public int getDecoratedMeasuredHeight(View child) {
            return child.getMeasuredHeight();
        }
    }
}
