/*
 * Binds a contact row whose ConstraintLayout root holds label, number and type text views. They
 * are mapped into a four-slot array and passed to ProfileContactBaseBinding, then the root is
 * tagged and a first rebind is requested. executeBindings only clears dirtyFlags because nothing
 * is observed.
 */
package cra.sysdata.com.craapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import it.allianz.mycare.R;

public class ProfileContactBinding extends ProfileContactBaseBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.profile_contact_label, 1);
        viewsWithIds.put(R.id.profile_contact_number, 2);
        viewsWithIds.put(R.id.profile_contact_type, 3);
    }

    private long dirtyFlags = -1L;

    public ProfileContactBinding(DataBindingComponent _bindingComponent, View _root) {
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 4,
                includes, viewsWithIds));
    }

    private ProfileContactBinding(DataBindingComponent _bindingComponent, View _root,
            Object[] _bindings) {
        // Slot 0, the root, is passed third as contactRoot; slots 1 to 3 follow the ids registered
        // above, so profile_contact_type at slot 3 becomes contactType.
        super(_bindingComponent, _root, 0, (TextView) _bindings[1], (TextView) _bindings[2],
                (ConstraintLayout) _bindings[0], (TextView) _bindings[3]);

        // contactRoot is the root itself; its tag is cleared before setRootTag replaces it with
        // this binding.
        this.contactRoot.setTag(null);
        setRootTag(_root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
