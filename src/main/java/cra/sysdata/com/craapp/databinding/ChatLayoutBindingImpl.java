/*
 * Turns an inflated chat layout into a ChatLayoutBinding. The static table gives six view ids
 * slots 1 to 6, and mapBindings fills a seven-slot array with the root in slot 0. The private
 * constructor casts each slot into the base fields. No variables are bound, so a rebind only
 * clears mDirtyFlags. invalidateAll, hasPendingBindings and executeBindings share that flag under
 * the instance lock.
 */
package cra.sysdata.com.craapp.databinding;

import android.view.View;

import it.allianz.mycare.R;

public class ChatLayoutBindingImpl extends ChatLayoutBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The slot numbers are array indexes used below. For example, chat_action_btn goes to 4,
        // so bindings[4] becomes callOperatorButton.
        sViewsWithIds.put(R.id.chat_layout, 1);
        sViewsWithIds.put(R.id.uc_layout, 2);
        sViewsWithIds.put(R.id.footer_layout, 3);
        sViewsWithIds.put(R.id.chat_action_btn, 4);
        sViewsWithIds.put(R.id.chat_refresh_btn, 5);
        sViewsWithIds.put(R.id.cra_floating_action_button, 6);
    }
    // views
    private final android.widget.RelativeLayout rootLayout;
    /**
     * Starts at -1L so every bit reads dirty until the first executeBindings. The constructor's
     * invalidateAll then narrows it to 0x1L.
     */
    private long mDirtyFlags = -1L;
    public ChatLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The count 7 is slot 0 for the root plus one slot for each of the six mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ChatLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.zennevia.cra.widget.view.SDCallOperatorActionButtonWidget) bindings[4]
            , (com.zennevia.cra.widget.view.SDChatLayoutWidget) bindings[1]
            , (android.widget.ImageButton) bindings[5]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (com.zennevia.cra.widget.view.SDUCLayoutWidget) bindings[2]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the layout tag on the root, then setRootTag links the root view back to this
        // binding so the binding can be found from that view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
