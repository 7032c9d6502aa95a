package com.zennevia.cra.widget.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zennevia.cra.widget.StyleableIds;
import com.zennevia.cra.widget.utils.CheckableView;

/**
 * LinearLayout that keeps at most one CheckableView child checked. The checked child's id is held
 * in checkedId, with -1 for none, and changes are reported to an OnCheckedChangeListener.
 */
public class SDRadioGroup extends LinearLayout {

    /**
     * -1 means no selection. It is also the value used when the XML attribute is absent.
     */
    private int checkedId = -1;

    private CheckableView.OnCheckChangeListener checkedStateTracker;

    private OnCheckedChangeListener checkedChangeListener;

    private PassThroughHierarchyChangeListener passThroughListener;

    /**
     * Indicates whether changes from a child are internal to this widget and shouldn't be propagated
     */
    private boolean checkingInternally = false;

    /**
     * Maps child id to child view. Filled when a checkable child is added, and lazily by
     * setViewChecked.
     */
    private SparseArray<View> childrenById = new SparseArray<>();

    public SDRadioGroup(Context context) {
        super(context);
        init();
    }

    public SDRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only the XML constructor reads an initial checked id; the one-argument constructor
        // starts with none.
        readCheckedAttr(attrs);
        init();
    }

    /**
     * Parses common attrs
     *
     * @param attrs
     */
    @SuppressLint("ResourceType")
    private void readCheckedAttr(AttributeSet attrs) {

        TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableIds.SDRadioGroup, 0, 0);
        try {
            checkedId = a.getResourceId(StyleableIds.SDRadioGroup_sdRadioCheckedId, -1);
        } finally {
            // Recycled in finally so the TypedArray is released even if reading the attribute
            // throws.
            a.recycle();
        }
    }


    /**
     * <p>Sets the selection to the identifier of a particular view in this group and
     * notifies the OnCheckedChangeListener.</p>
     *
     * @param id   the unique id to apply to a child or -1 for no selection
     * @param show flag passed on to the OnCheckedChangeListener
     */
    public void setCheckedId(int id, boolean show) {
        checkedId = id;
        // Clearing the selection to -1 is not reported. The view passed is whatever childrenById
        // holds for id, so it can be null for an id not yet cached.
        if (checkedChangeListener != null && id != -1) {
            checkedChangeListener.onCheckedChanged(this, childrenById.get(id), show, checkedId);
        }
    }

    /**
     * Set {@code checked} state into a view with given {@code id}
     *
     * @param id      view's id
     * @param checked checked state
     */
    private void setViewChecked(int id, boolean checked) {
        View checkableView = childrenById.get(id);
        if (checkableView == null) {
            // Falls back to findViewById, which also searches deeper descendants, and caches any
            // hit.
            checkableView = findViewById(id);
            if (checkableView != null) {
                childrenById.put(id, checkableView);
            }
        }

        // Views that are not CheckableView are left untouched.
        if (checkableView != null && checkableView instanceof CheckableView) {
            ((CheckableView) checkableView).setChecked(checked);
        }
    }

    private void init() {
        checkedStateTracker = new CheckedStateTracker();
        passThroughListener = new PassThroughHierarchyChangeListener();
        // Registered through super because this class's own setOnHierarchyChangeListener only
        // stores a delegate.
        super.setOnHierarchyChangeListener(passThroughListener);
    }

    /**
     * <p>Sets the on-checked-change listener for this check view.</p>
     *
     * @param listener the new on-checked-change listener for this group
     */
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        checkedChangeListener = listener;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Only this group's LayoutParams count as valid; ViewGroup converts other params through
        // generateLayoutParams before adding.
        return p instanceof LayoutParams;
    }

    // override the default implementation so that state is actually shared within the group
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (child instanceof CheckableView) {
            CheckableView button = (CheckableView) child;
            // A child that arrives already checked takes over the selection. The previous child is
            // unchecked under the internal flag, so the tracker ignores that change, and then the
            // new id is reported. The child is not yet in childrenById at this point.
            if (button.isChecked()) {
                checkingInternally = true;
                if (checkedId != -1) {
                    setViewChecked(checkedId, false);
                }
                checkingInternally = false;
                setCheckedId((child.getId()), true);
            }
        }

        // super.addView triggers onChildViewAdded, which gives the child an id if it lacks one and
        // attaches the tracker.
        super.addView(child, index, params);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // These touch the child views so make sure we propagate any changes
        if (checkedId != -1) {
            checkingInternally = true;
            setViewChecked(checkedId, true);
            checkingInternally = false;
            setCheckedId(checkedId, true);
        }
    }

    @Override
    public void setOnHierarchyChangeListener(OnHierarchyChangeListener listener) {
        // the user listener is delegated to our pass-through listener
        passThroughListener.delegate = listener;
    }

    public OnCheckedChangeListener getOnCheckedChangeListener() {
        return checkedChangeListener;
    }

    /**
     * <p>This set of layout parameters defaults the width and the height of
     * the children to {@link #WRAP_CONTENT} when they are not specified in the
     * XML file. Otherwise, this class use the value read from the XML file.</p>
     */
    public static class LayoutParams extends LinearLayout.LayoutParams {

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        /**
         * {@inheritDoc}
         */
        @Override
        protected void setBaseAttributes(TypedArray a,
                                         int widthAttr, int heightAttr) {

            // A missing width or height falls back to WRAP_CONTENT. Without this,
            // getLayoutDimension throws when layout_width or layout_height is absent.
            if (a.hasValue(widthAttr)) {
                width = a.getLayoutDimension(widthAttr, "layout_width");
            } else {
                width = WRAP_CONTENT;
            }

            if (a.hasValue(heightAttr)) {
                height = a.getLayoutDimension(heightAttr, "layout_height");
            } else {
                height = WRAP_CONTENT;
            }
        }
    }

    /**
     * Attached to every CheckableView child. When a child reports a change, the previously checked
     * child is unchecked and the reporting child's id becomes checkedId.
     */
    private class CheckedStateTracker implements CheckableView.OnCheckChangeListener {

        @Override
        public void onCheckChanged(View buttonView, boolean isChecked) {
            // prevents from infinite recursion
            if (checkingInternally) {
                return;
            }
            // Set while unchecking the old child, so the callback that unchecking fires returns
            // early above.
            checkingInternally = true;
            if (checkedId != -1) {
                setViewChecked(checkedId, false);
            }
            checkingInternally = false;

            setCheckedId(buttonView.getId(), true);
        }
    }

    /**
     * <p>Interface definition for a callback to be invoked when the checked
     * state changed from one button to another.
     */
    public interface OnCheckedChangeListener {
        /**
         * <p>Called when the checked state of a button has changed.</p>
         */
        void onCheckedChanged(View group, View checkedView, boolean show, int checkedId);
    }

    /**
     * <p>A pass-through listener acts upon the events and dispatches them
     * to another listener. This allows this layout to set its own internal
     * hierarchy change listener without preventing the user to setup his.</p>
     */
    private class PassThroughHierarchyChangeListener
            implements ViewGroup.OnHierarchyChangeListener {
        /**
         * The original hierarchy change listener.
         */
        private ViewGroup.OnHierarchyChangeListener delegate;

        /**
         * {@inheritDoc}
         */
        public void onChildViewAdded(View parent, View child) {

            if (parent == SDRadioGroup.this && child instanceof CheckableView) {
                // Ids are needed both as childrenById keys and as checkedId values.
                int id = child.getId();
                // generates an id if it's missing
                if (id == View.NO_ID) {
                    id = View.generateViewId();
                    child.setId(id);
                }

                ((CheckableView) child)
                        .addOnCheckChangeListener(checkedStateTracker);
                childrenById.put(id, child);
            }

            // The user's listener runs for every child, checkable or not.
            if (delegate != null) {
                delegate.onChildViewAdded(parent, child);
            }
        }

        /**
         * {@inheritDoc}
         */
        public void onChildViewRemoved(View parent, View child) {
            if (parent == SDRadioGroup.this && child instanceof CheckableView) {

                ((CheckableView) child)
                        .removeOnCheckChangeListener(checkedStateTracker);
            }
            childrenById.remove(child.getId());

            if (delegate != null) {
                delegate.onChildViewRemoved(parent, child);
            }
        }
    }
}
