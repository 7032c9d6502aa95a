/*
 * Backs the claim status screen with the ClaimStatusBinding base. Three ids map to slots 1 to 3,
 * and mapBindings fills a four-slot array with the root ScrollView in slot 0. The constructor
 * passes slot 0 first, then the three StatoSinistriAccordionWidget slots in reverse order. No
 * variables are observed, so each rebind only clears mDirtyFlags.
 */
package cra.sysdata.com.craapp.databinding;

import android.view.View;

import it.allianz.mycare.R;

public class StatoSinistriBindingImpl extends ClaimStatusBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.stato_sinistri_form_accordion_sinistri, 1);
        sViewsWithIds.put(R.id.stato_sinistri_form_accordion_segnalazioni, 2);
        // The accordions reach the base as bindings[3], [2] and [1]. So the bozze accordion is
        // passed first and the sinistri accordion last.
        sViewsWithIds.put(R.id.stato_sinistri_form_accordion_bozze, 3);
    }
    private long mDirtyFlags = -1L;
    public StatoSinistriBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private StatoSinistriBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ScrollView) bindings[0]
            , (cra.sysdata.com.craapp.ui.fragment.trackingsinistri.StatoSinistriAccordionWidget) bindings[3]
            , (cra.sysdata.com.craapp.ui.fragment.trackingsinistri.StatoSinistriAccordionWidget) bindings[2]
            , (cra.sysdata.com.craapp.ui.fragment.trackingsinistri.StatoSinistriAccordionWidget) bindings[1]
            );
        // scrollView is a base-class field. Its tag is cleared, and setRootTag links root to this
        // binding.
        this.scrollView.setTag(null);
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
