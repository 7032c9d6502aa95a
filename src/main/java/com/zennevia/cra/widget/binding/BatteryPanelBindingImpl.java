/*
 * Binds a FrequencyModel's three ObservableBoolean fields to the checked state of three
 * ToggleButtons inside a ConstraintLayout. setModel and the observable callbacks only OR bits into
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * lock, re-reads and re-registers only the fields whose bits are set, and pushes their values to
 * the matching toggles. The constructor calls invalidateAll, so the first pass binds all three
 * toggles.
 */
package com.zennevia.cra.widget.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.zennevia.cra.widget.PropertyIds;

public class BatteryPanelBindingImpl extends ToggleGroupBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps views that are found by id to their slots 4 to 11 in the bindings array. Slots 0 to
        // 3 hold the root and the three toggles, which the constructor clears the tags of.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.zennevia.cra.widget.WidgetViewIds.title_text, 4);
        sViewsWithIds.put(com.zennevia.cra.widget.WidgetViewIds.divider_first, 5);
        sViewsWithIds.put(com.zennevia.cra.widget.WidgetViewIds.top_button_container, 6);
        sViewsWithIds.put(com.zennevia.cra.widget.WidgetViewIds.battery_title_text, 7);
        sViewsWithIds.put(com.zennevia.cra.widget.WidgetViewIds.divider_second, 8);
        sViewsWithIds.put(com.zennevia.cra.widget.WidgetViewIds.battery_icon, 9);
        sViewsWithIds.put(com.zennevia.cra.widget.WidgetViewIds.battery_duration_label, 10);
        sViewsWithIds.put(com.zennevia.cra.widget.WidgetViewIds.divider_third, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public BatteryPanelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and returns a 12-slot array, one slot per index used below.
        // The size must cover the highest index in sViewsWithIds, which is 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private BatteryPanelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable fields this binding tracks, local ids 0 to 2, used by
        // updateRegistration and onFieldChange. The slots are passed in the order the superclass
        // constructor takes them, not in index order.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ToggleButton) bindings[1]
            , (android.widget.ToggleButton) bindings[3]
            , (android.widget.ToggleButton) bindings[2]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            );
        // Clears the binding tags that mapBindings read to locate these views; rootLayout gets the
        // same treatment below.
        this.firstToggle.setTag(null);
        this.secondToggle.setTag(null);
        this.thirdToggle.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Queues the first full bind; until it runs, hasPendingBindings returns true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs: 0x10 alone is the full-rebind bit, and each mask
                // tested in executeBindings (0x19, 0x1a, 0x1c) contains it, so all three toggles
                // are refreshed.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one raised after executeBindings took its
            // snapshot.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only PropertyIds.bindingId is accepted. A value that is not a FrequencyModel throws
        // ClassCastException at the cast, and any other id returns false without touching state.
        if (PropertyIds.bindingId == variableId) {
            setModel((com.zennevia.cra.widget.model.FrequencyModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.zennevia.cra.widget.model.FrequencyModel Model) {
        // Written before bit 0x8 is set, so a pass that sees the bit reads this model. A null
        // model skips every read and leaves all three toggles unchecked.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(PropertyIds.bindingId);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration: 0 frequentActive, 1 ecoActive, 2
        // normalActive. A true result makes the library request a rebind; unknown ids return
        // false.
        switch (localFieldId) {
            case 0 :
                return onFirstFieldChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onSecondFieldChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onThirdFieldChanged((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onFirstFieldChanged(androidx.databinding.ObservableBoolean Field, int fieldId) {
        // Only a change reported with PropertyIds.all sets bit 0x1; any other field id is ignored
        // and returns false, so no rebind follows.
        switch (fieldId) {
            case PropertyIds.all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onSecondFieldChanged(androidx.databinding.ObservableBoolean Field, int fieldId) {
        switch (fieldId) {
            case PropertyIds.all: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onThirdFieldChanged(androidx.databinding.ObservableBoolean Field, int fieldId) {
        switch (fieldId) {
            case PropertyIds.all: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear in one locked step: a change that arrives during this pass sets
            // fresh bits in mDirtyFlags and leads to another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zennevia.cra.widget.model.FrequencyModel model = this.mModel;
        boolean modelNormalActiveGet = false;
        androidx.databinding.ObservableBoolean modelEcoActive = null;
        boolean modelEcoActiveGet = false;
        boolean modelFrequentActiveGet = false;
        androidx.databinding.ObservableBoolean modelFrequentActive = null;
        androidx.databinding.ObservableBoolean modelNormalActive = null;

        // 0x1f is the union of all five flags; an empty snapshot reads and writes nothing.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 = frequentActive 0x1 + model 0x8 + full 0x10. Example: ecoActive.set(true)
            // gives dirtyFlags 0x2, which fails 0x19 and 0x1c but passes 0x1a, so only ecoActive
            // is re-read and only firstToggle is updated.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (model != null) {
                        // read model.frequentActive
                        modelFrequentActive = model.frequentActive;
                    }
                    // Moves listener id 0 to the current frequentActive, dropping the listener on
                    // a replaced model's field. With a null model this only unregisters, and the
                    // value stays false.
                    updateRegistration(0, modelFrequentActive);


                    if (modelFrequentActive != null) {
                        // read model.frequentActive.get()
                        modelFrequentActiveGet = modelFrequentActive.get();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (model != null) {
                        // read model.ecoActive
                        modelEcoActive = model.ecoActive;
                    }
                    updateRegistration(1, modelEcoActive);


                    if (modelEcoActive != null) {
                        // read model.ecoActive.get()
                        modelEcoActiveGet = modelEcoActive.get();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (model != null) {
                        // read model.normalActive
                        modelNormalActive = model.normalActive;
                    }
                    updateRegistration(2, modelNormalActive);


                    if (modelNormalActive != null) {
                        // read model.normalActive.get()
                        modelNormalActiveGet = modelNormalActive.get();
                    }
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // firstToggle shows ecoActive and secondToggle shows frequentActive. Each write must
            // use the same mask as the read block for its field, or the toggle would be set from
            // the default false.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.firstToggle, modelEcoActiveGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.secondToggle, modelFrequentActiveGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.thirdToggle, modelNormalActiveGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.frequentActive
        flag 1 (0x2L): model.ecoActive
        flag 2 (0x4L): model.normalActive
        flag 3 (0x8L): model
        flag 4 (0x10L): null
        flag mapping end*/
}
