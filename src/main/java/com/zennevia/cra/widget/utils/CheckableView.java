/*
 * Adds listener registration to Checkable, so observers learn of a change together with the view
 * whose state changed.
 */
package com.zennevia.cra.widget.utils;

import android.view.View;
import android.widget.Checkable;

public interface CheckableView extends Checkable {
    interface OnCheckChangeListener{
        void onCheckChanged(View anchorView,boolean isChecked);
    }

    void addOnCheckChangeListener(OnCheckChangeListener onCheckChangeListener);
    void removeOnCheckChangeListener(OnCheckChangeListener onCheckChangeListener);
}
