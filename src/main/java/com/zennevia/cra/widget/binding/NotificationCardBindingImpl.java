/*
 * Binds nine observable fields of a FormConfig to a card's views. Three int fields go to
 * BindingAdapters resource setters for the CardView, the content ConstraintLayout and the
 * ImageView. Six String fields set the text of six TextViews, and four of those also get a
 * visibility derived from their text. setModel and the change callbacks only OR bits into
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * lock, re-reads and re-registers only the fields whose bits are set, and writes only the matching
 * views.
 */
package com.zennevia.cra.widget.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.zennevia.cra.widget.PropertyIds;

public class NotificationCardBindingImpl extends CardBinding2  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 9 is the only view located by id; mapBindings fills every other slot through
        // binding tags.
        sViewsWithIds.put(com.zennevia.cra.widget.WidgetViewIds.layout_notification_card_front_content, 9);
    }

    public NotificationCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots, indices 0 to 9; the size must cover the highest index the constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private NotificationCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 is the count of observable fields, local ids 0 to 8, used by updateRegistration and
        // onFieldChange. The slots are passed in the order the superclass constructor takes them,
        // not in index order.
        super(bindingComponent, root, 9
            , (androidx.cardview.widget.CardView) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the binding tags that mapBindings read to locate these views.
        this.cardView.setTag(null);
        this.contentLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.iconView.setTag(null);
        this.firstLabel.setTag(null);
        this.secondLabel.setTag(null);
        this.thirdLabel.setTag(null);
        this.footerText.setTag(null);
        setRootTag(root);
        // Queues the first full bind; on that pass all nine fields are read and all nine bound
        // views are written.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces every bit with 0x400, the full-rebind bit, which each read mask in
                // executeBindings (0x601 through 0x700) contains.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, including bits raised after executeBindings took its
            // snapshot.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only PropertyIds.bindingId is accepted. A value that is not a FormConfig throws
        // ClassCastException at the cast, and other ids return false with no change of state.
        if (PropertyIds.bindingId == variableId) {
            setModel((com.zennevia.cra.widget.model.FormConfig) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.zennevia.cra.widget.model.FormConfig Model) {
        // Written before bit 0x200 is set, so the next pass reads this model. With a null model
        // every field read is skipped: the ints bind as 0 and the texts as null, subtitleText
        // becomes INVISIBLE, and firstLabel, secondLabel and thirdLabel become GONE.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(PropertyIds.bindingId);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId follows the updateRegistration calls: 0 height, 1 helperText, 2 hint, 3
        // suffix, 4 label, 5 columns, 6 title, 7 errorText, 8 width. The cast for each id must
        // match that field's type (ObservableInt for 0, 5 and 8). A true result makes the library
        // request a rebind; unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeFieldOne((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeFieldTwo((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeFieldThree((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeFieldFour((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeFieldFive((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeFieldSix((androidx.databinding.ObservableInt) object, fieldId);
            case 6 :
                return onChangeFieldSeven((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeFieldEight((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeFieldNine((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler below sets bit 1 << localFieldId (id 0 gives 0x1, id 8 gives 0x100), and only
     * for PropertyIds.all notifications. Any other field id returns false and leaves the flags
     * alone.
     */
    private boolean onChangeFieldOne(androidx.databinding.ObservableInt Field, int fieldId) {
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
    private boolean onChangeFieldTwo(androidx.databinding.ObservableField<java.lang.String> Field, int fieldId) {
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
    private boolean onChangeFieldThree(androidx.databinding.ObservableField<java.lang.String> Field, int fieldId) {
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
    private boolean onChangeFieldFour(androidx.databinding.ObservableField<java.lang.String> Field, int fieldId) {
        switch (fieldId) {
            case PropertyIds.all: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeFieldFive(androidx.databinding.ObservableField<java.lang.String> Field, int fieldId) {
        switch (fieldId) {
            case PropertyIds.all: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeFieldSix(androidx.databinding.ObservableInt Field, int fieldId) {
        switch (fieldId) {
            case PropertyIds.all: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeFieldSeven(androidx.databinding.ObservableField<java.lang.String> Field, int fieldId) {
        switch (fieldId) {
            case PropertyIds.all: {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeFieldEight(androidx.databinding.ObservableField<java.lang.String> Field, int fieldId) {
        switch (fieldId) {
            case PropertyIds.all: {
                synchronized(this) {
                        mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeFieldNine(androidx.databinding.ObservableInt Field, int fieldId) {
        switch (fieldId) {
            case PropertyIds.all: {
                synchronized(this) {
                        mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear in one locked step: a field changed during this pass sets fresh bits
        // and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.String> modelSuffix = null;
        androidx.databinding.ObservableInt modelColumns = null;
        androidx.databinding.ObservableField<java.lang.String> modelHelperText = null;
        androidx.databinding.ObservableInt modelWidth = null;
        java.lang.String modelHelperTextGet = null;
        boolean modelSuffixIsEmpty = false;
        androidx.databinding.ObservableInt modelHeight = null;
        java.lang.String modelErrorTextGet = null;
        java.lang.String modelSuffixGet = null;
        java.lang.String modelLabelGet = null;
        int modelHeightGet = 0;
        androidx.databinding.ObservableField<java.lang.String> modelHint = null;
        int modelWidthGet = 0;
        int modelColumnsGet = 0;
        boolean modelHelperTextNullModelHelperText13 = false;
        androidx.databinding.ObservableField<java.lang.String> modelErrorText = null;
        boolean modelLabelIsEmpty = false;
        java.lang.String modelTitleGet = null;
        com.zennevia.cra.widget.model.FormConfig model = this.mModel;
        java.lang.String modelHintGet = null;
        int modelErrorTextNull8Int0 = 0;
        int modelSuffixIsEmpty8Int0 = 0;
        androidx.databinding.ObservableField<java.lang.String> modelTitle = null;
        int modelHelperTextNullModelHelperText13Int4Int0 = 0;
        androidx.databinding.ObservableField<java.lang.String> modelLabel = null;
        boolean modelErrorTextNull = false;
        int modelLabelIsEmpty8Int0 = 0;

        // 0x7ff is the union of the eleven tracked bits (nine fields, the model and the full
        // rebind); with none of them set, the pass reads and writes nothing.
        if ((dirtyFlags & 0x7ffL) != 0) {


            // Each block's mask is its field bit plus model 0x200 plus full 0x400. Example:
            // height.set(5) gives dirtyFlags 0x1; 0x601 matches and the other eight masks do not,
            // so only height is re-read and only cardView receives 5 through setCardColorRes.
            if ((dirtyFlags & 0x601L) != 0) {

                    if (model != null) {
                        // read model.height
                        modelHeight = model.height;
                    }
                    // Points listener id 0 at the current model's height, dropping the listener on
                    // a previous model's field. With a null model this only unregisters, and
                    // height binds as 0.
                    updateRegistration(0, modelHeight);


                    if (modelHeight != null) {
                        // read model.height.get()
                        modelHeightGet = modelHeight.get();
                    }
            }
            // helperText drives both the text and the visibility of subtitleText, so both are
            // computed from this single read.
            if ((dirtyFlags & 0x602L) != 0) {

                    if (model != null) {
                        // read model.helperText
                        modelHelperText = model.helperText;
                    }
                    updateRegistration(1, modelHelperText);


                    if (modelHelperText != null) {
                        // read model.helperText.get()
                        modelHelperTextGet = modelHelperText.get();
                    }


                    // read model.helperText.get() == null
                    modelHelperTextNullModelHelperText13 = (modelHelperTextGet) == (null);
                if((dirtyFlags & 0x602L) != 0) {
                    if(modelHelperTextNullModelHelperText13) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
                    // read model.helperText.get() == null ? View.INVISIBLE : View.VISIBLE
                    modelHelperTextNullModelHelperText13Int4Int0 = ((modelHelperTextNullModelHelperText13) ? (View.INVISIBLE) : (View.VISIBLE));
            }
            // hint only sets the text of footerText; this binding never changes footerText's
            // visibility.
            if ((dirtyFlags & 0x604L) != 0) {

                    if (model != null) {
                        // read model.hint
                        modelHint = model.hint;
                    }
                    updateRegistration(2, modelHint);


                    if (modelHint != null) {
                        // read model.hint.get()
                        modelHintGet = modelHint.get();
                    }
            }
            // suffix is tested with TextUtils.isEmpty, so both null and "" make secondLabel GONE,
            // and any other text makes it VISIBLE.
            if ((dirtyFlags & 0x608L) != 0) {

                    if (model != null) {
                        // read model.suffix
                        modelSuffix = model.suffix;
                    }
                    updateRegistration(3, modelSuffix);


                    if (modelSuffix != null) {
                        // read model.suffix.get()
                        modelSuffixGet = modelSuffix.get();
                    }


                    // read TextUtils.isEmpty(model.suffix.get())
                    modelSuffixIsEmpty = android.text.TextUtils.isEmpty(modelSuffixGet);
                if((dirtyFlags & 0x608L) != 0) {
                    if(modelSuffixIsEmpty) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                    // read TextUtils.isEmpty(model.suffix.get()) ? View.GONE : View.VISIBLE
                    modelSuffixIsEmpty8Int0 = ((modelSuffixIsEmpty) ? (View.GONE) : (View.VISIBLE));
            }
            // label follows the same rule for firstLabel: null or "" gives GONE, any other text
            // gives VISIBLE.
            if ((dirtyFlags & 0x610L) != 0) {

                    if (model != null) {
                        // read model.label
                        modelLabel = model.label;
                    }
                    updateRegistration(4, modelLabel);


                    if (modelLabel != null) {
                        // read model.label.get()
                        modelLabelGet = modelLabel.get();
                    }


                    // read TextUtils.isEmpty(model.label.get())
                    modelLabelIsEmpty = android.text.TextUtils.isEmpty(modelLabelGet);
                if((dirtyFlags & 0x610L) != 0) {
                    if(modelLabelIsEmpty) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                    // read TextUtils.isEmpty(model.label.get()) ? View.GONE : View.VISIBLE
                    modelLabelIsEmpty8Int0 = ((modelLabelIsEmpty) ? (View.GONE) : (View.VISIBLE));
            }
            // columns is an int handed to setBackgroundRes on contentLayout without any check; 0
            // is passed when the model or the field is null.
            if ((dirtyFlags & 0x620L) != 0) {

                    if (model != null) {
                        // read model.columns
                        modelColumns = model.columns;
                    }
                    updateRegistration(5, modelColumns);


                    if (modelColumns != null) {
                        // read model.columns.get()
                        modelColumnsGet = modelColumns.get();
                    }
            }
            // title only sets the text of titleText, with no visibility change.
            if ((dirtyFlags & 0x640L) != 0) {

                    if (model != null) {
                        // read model.title
                        modelTitle = model.title;
                    }
                    updateRegistration(6, modelTitle);


                    if (modelTitle != null) {
                        // read model.title.get()
                        modelTitleGet = modelTitle.get();
                    }
            }
            // errorText is tested only for null, unlike label and suffix: "" keeps thirdLabel
            // VISIBLE with empty text, while null hides it with GONE.
            if ((dirtyFlags & 0x680L) != 0) {

                    if (model != null) {
                        // read model.errorText
                        modelErrorText = model.errorText;
                    }
                    updateRegistration(7, modelErrorText);


                    if (modelErrorText != null) {
                        // read model.errorText.get()
                        modelErrorTextGet = modelErrorText.get();
                    }

                    // read model.errorText.get() == null
                    modelErrorTextNull = (modelErrorTextGet) == (null);
                if((dirtyFlags & 0x680L) != 0) {
                    if(modelErrorTextNull) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
                    // read model.errorText.get() == null ? View.GONE : View.VISIBLE
                    modelErrorTextNull8Int0 = ((modelErrorTextNull) ? (View.GONE) : (View.VISIBLE));
            }
            // width is an int handed to setImageRes on iconView; 0 is passed when the model or the
            // field is null.
            if ((dirtyFlags & 0x700L) != 0) {

                    if (model != null) {
                        // read model.width
                        modelWidth = model.width;
                    }
                    updateRegistration(8, modelWidth);


                    if (modelWidth != null) {
                        // read model.width.get()
                        modelWidthGet = modelWidth.get();
                    }
            }
        }
        // Each write uses the same mask as the read block that computed its value. If the two
        // masks differed, a view could receive a default 0 or null that was never read from the
        // model.
        if ((dirtyFlags & 0x601L) != 0) {

            com.zennevia.cra.widget.utils.BindingAdapters.setCardColorRes(this.cardView, modelHeightGet);
        }
        if ((dirtyFlags & 0x620L) != 0) {

            // contentLayout receives the columns value, which comes only from the 0x620 read
            // block.
            com.zennevia.cra.widget.utils.BindingAdapters.setBackgroundRes(this.contentLayout, modelColumnsGet);
        }
        if ((dirtyFlags & 0x640L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, modelTitleGet);
        }
        if ((dirtyFlags & 0x602L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, modelHelperTextGet);
            // INVISIBLE rather than GONE when helperText is null, so subtitleText keeps its space
            // in the layout; "" is not null, so subtitleText stays VISIBLE with empty text.
            this.subtitleText.setVisibility(modelHelperTextNullModelHelperText13Int4Int0);
        }
        if ((dirtyFlags & 0x700L) != 0) {

            // iconView receives the width value, which comes only from the 0x700 read block.
            com.zennevia.cra.widget.utils.BindingAdapters.setImageRes(this.iconView, modelWidthGet);
        }
        if ((dirtyFlags & 0x610L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstLabel, modelLabelGet);
            this.firstLabel.setVisibility(modelLabelIsEmpty8Int0);
        }
        if ((dirtyFlags & 0x608L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondLabel, modelSuffixGet);
            // secondLabel shows suffix; text and visibility are written together, so they always
            // come from the same read.
            this.secondLabel.setVisibility(modelSuffixIsEmpty8Int0);
        }
        if ((dirtyFlags & 0x680L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.thirdLabel, modelErrorTextGet);
            this.thirdLabel.setVisibility(modelErrorTextNull8Int0);
        }
        if ((dirtyFlags & 0x604L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.footerText, modelHintGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.height
        flag 1 (0x2L): model.helperText
        flag 2 (0x4L): model.hint
        flag 3 (0x8L): model.suffix
        flag 4 (0x10L): model.label
        flag 5 (0x20L): model.columns
        flag 6 (0x40L): model.title
        flag 7 (0x80L): model.errorText
        flag 8 (0x100L): model.width
        flag 9 (0x200L): model
        flag 10 (0x400L): null
        flag 11 (0x800L): TextUtils.isEmpty(model.label.get()) ? View.GONE : View.VISIBLE
        flag 12 (0x1000L): TextUtils.isEmpty(model.label.get()) ? View.GONE : View.VISIBLE
        flag 13 (0x2000L): TextUtils.isEmpty(model.suffix.get()) ? View.GONE : View.VISIBLE
        flag 14 (0x4000L): TextUtils.isEmpty(model.suffix.get()) ? View.GONE : View.VISIBLE
        flag 15 (0x8000L): model.errorText.get() == null ? View.GONE : View.VISIBLE
        flag 16 (0x10000L): model.errorText.get() == null ? View.GONE : View.VISIBLE
        flag 17 (0x20000L): model.helperText.get() == null ? View.INVISIBLE : View.VISIBLE
        flag 18 (0x40000L): model.helperText.get() == null ? View.INVISIBLE : View.VISIBLE
        flag mapping end*/
}
