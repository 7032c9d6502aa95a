/*
 * Binds a CardState to the card layout. Each of nine observable model fields gets an observer slot
 * and a dirty bit, and executeBindings copies changed values onto the nine views. Changes enter
 * through onFieldChange (one field), setViewModel (new model) or invalidateAll (everything); each
 * sets bits in dirtyFlags under the instance lock before a rebind is requested. A pass first reads
 * every dirty field and re-registers its observer, then writes only the views whose bits were set.
 * A null model clears the texts, hides the value and detail views and passes 0 to the resource
 * adapters.
 */
package com.zennevia.cra.widget.binding;

import android.view.View;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zennevia.cra.widget.PropertyIds;
import com.zennevia.cra.widget.model.CardState;
import com.zennevia.cra.widget.utils.BindingAdapters;

public class CardItemBinding extends AbstractCardBinding {

    /**
     * Both are null because the layout has no included layouts, and all nine views are found by
     * mapBindings without an id map.
     */
    @androidx.annotation.Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @androidx.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Bits 0x1 to 0x100 are field slots 0 to 8, 0x200 is a new view model and 0x400 a full
     * invalidate. Bits 0x800 to 0x4000 record null checks inside a pass. Starting at -1 sets every
     * bit, so hasPendingBindings is true before the constructor's invalidateAll runs.
     */
    private long dirtyFlags = -1L;

    /**
     * mapBindings walks the root and fills a nine-entry array, which the private constructor
     * unpacks slot by slot.
     */
    public CardItemBinding(androidx.databinding.DataBindingComponent component, @androidx.annotation.NonNull View root) {
        this(component, root, androidx.databinding.ViewDataBinding.mapBindings(component, root, 9, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs. That is enough because 0x400 is in every field mask
            // (each mask contains 0x600), so the next pass re-reads and rebinds all nine fields.
            dirtyFlags = 1024L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * localFieldId is the slot passed to updateRegistration in executeBindings, so each case's
     * cast must match the type registered there. An unknown slot returns false and schedules
     * nothing. Slots 7 and 8 go to the Footer and Label handlers, which set 0x80 and 0x100.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelCount((androidx.databinding.ObservableInt) object, fieldId);
            case 1:
                return onChangeViewModelTitle((androidx.databinding.ObservableField<String>) object, fieldId);
            case 2:
                return onChangeViewModelBadge((androidx.databinding.ObservableInt) object, fieldId);
            case 3:
                return onChangeViewModelSubtitle((androidx.databinding.ObservableField<String>) object, fieldId);
            case 4:
                return onChangeViewModelHint((androidx.databinding.ObservableField<String>) object, fieldId);
            case 5:
                return onChangeViewModelDetail((androidx.databinding.ObservableField<String>) object, fieldId);
            case 6:
                return onChangeViewModelVisible((androidx.databinding.ObservableInt) object, fieldId);
            case 7:
                return onChangeViewModelFooter((androidx.databinding.ObservableField<String>) object, fieldId);
            case 8:
                return onChangeViewModelLabel((androidx.databinding.ObservableField<String>) object, fieldId);
        }
        return false;
    }

    /**
     * Every handler has this shape. It acts only on the whole-object notification id
     * PropertyIds.all: it ORs the slot's bit under the lock and returns true, which makes
     * ViewDataBinding request a rebind. Any other id returns false and leaves the flags alone.
     */
    private boolean onChangeViewModelCount(androidx.databinding.ObservableInt ViewModel, int fieldId) {
        if (fieldId == com.zennevia.cra.widget.PropertyIds.all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTitle(androidx.databinding.ObservableField<String> ViewModel, int fieldId) {
        if (fieldId == com.zennevia.cra.widget.PropertyIds.all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelBadge(androidx.databinding.ObservableInt ViewModel, int fieldId) {
        if (fieldId == com.zennevia.cra.widget.PropertyIds.all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSubtitle(androidx.databinding.ObservableField<String> ViewModel, int fieldId) {
        if (fieldId == com.zennevia.cra.widget.PropertyIds.all) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelHint(androidx.databinding.ObservableField<String> ViewModel, int fieldId) {
        if (fieldId == com.zennevia.cra.widget.PropertyIds.all) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelDetail(androidx.databinding.ObservableField<String> ViewModel, int fieldId) {
        if (fieldId == com.zennevia.cra.widget.PropertyIds.all) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelVisible(androidx.databinding.ObservableInt ViewModel, int fieldId) {
        if (fieldId == com.zennevia.cra.widget.PropertyIds.all) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelLabel(androidx.databinding.ObservableField<String> ViewModel, int fieldId) {
        if (fieldId == com.zennevia.cra.widget.PropertyIds.all) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelFooter(androidx.databinding.ObservableField<String> ViewModel, int fieldId) {
        if (fieldId == com.zennevia.cra.widget.PropertyIds.all) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing happen in one locked step. A change that arrives during the pass
        // therefore sets fresh bits and leads to another pass instead of being wiped at the end.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CardState viewModel = this.viewModel;
        int viewModelColor = 0;
        String viewModelTitle = null;
        int viewModelBackground = 0;
        String viewModelValue = null;
        int viewModelValueVisibility = 0;
        String viewModelFooter = null;
        String viewModelSubtitle = null;
        int viewModelIcon = 0;
        String viewModelStatus = null;
        String viewModelDetail = null;
        int viewModelDetailVisibility = 0;

        // 0x7ff covers the nine field bits plus 0x200 and 0x400. Each inner mask is one field bit
        // ORed with 0x600, so a new model or invalidateAll refreshes every field. Example: a title
        // change sets 0x2. 0x2 & 0x602 is non-zero while every other mask gives zero, so only the
        // title is re-read and written.
        if ((dirtyFlags & 0x7ffL) != 0) {
            if ((dirtyFlags & 0x601L) != 0) {
                ObservableInt colorField = viewModel != null ? viewModel.width : null;
                // updateRegistration moves observer slot 0 to the current model's observable and
                // drops the listener on any previous one. A null field just unregisters the slot.
                updateRegistration(0, colorField);
                if (colorField != null) {
                    viewModelColor = colorField.get();
                }
            }
            if ((dirtyFlags & 0x602L) != 0) {
                ObservableField<String> titleField = viewModel != null ? viewModel.title : null;
                updateRegistration(1, titleField);
                if (titleField != null) {
                    viewModelTitle = titleField.get();
                }
            }
            if ((dirtyFlags & 0x604L) != 0) {
                ObservableInt backgroundField = viewModel != null ? viewModel.padding : null;
                updateRegistration(2, backgroundField);
                if (backgroundField != null) {
                    viewModelBackground = backgroundField.get();
                }
            }
            if ((dirtyFlags & 0x608L) != 0) {
                ObservableField<String> valueField = viewModel != null ? viewModel.tooltip : null;
                updateRegistration(3, valueField);
                if (valueField != null) {
                    viewModelValue = valueField.get();
                }
                // Visibility depends only on null: any non-null string keeps the view shown.
                // 0x1000 marks a present value and 0x800 an absent one in the local copy of the
                // flags.
                boolean hasValue = viewModelValue != null;
                dirtyFlags |= hasValue ? 0x1000L : 0x800L;
                // the value text is hidden while there is no value
                viewModelValueVisibility = hasValue ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x610L) != 0) {
                ObservableField<String> footerField = viewModel != null ? viewModel.footer : null;
                updateRegistration(4, footerField);
                if (footerField != null) {
                    viewModelFooter = footerField.get();
                }
            }
            if ((dirtyFlags & 0x620L) != 0) {
                ObservableField<String> subtitleField = viewModel != null ? viewModel.subtitle : null;
                updateRegistration(5, subtitleField);
                if (subtitleField != null) {
                    viewModelSubtitle = subtitleField.get();
                }
            }
            if ((dirtyFlags & 0x640L) != 0) {
                ObservableInt iconField = viewModel != null ? viewModel.height : null;
                updateRegistration(6, iconField);
                if (iconField != null) {
                    viewModelIcon = iconField.get();
                }
            }
            if ((dirtyFlags & 0x680L) != 0) {
                ObservableField<String> statusField = viewModel != null ? viewModel.iconName : null;
                updateRegistration(7, statusField);
                if (statusField != null) {
                    viewModelStatus = statusField.get();
                }
            }
            if ((dirtyFlags & 0x700L) != 0) {
                ObservableField<String> detailField = viewModel != null ? viewModel.caption : null;
                updateRegistration(8, detailField);
                if (detailField != null) {
                    viewModelDetail = detailField.get();
                }
                // This follows the same rule as the value: 0x4000 marks a present caption, 0x2000
                // an absent one, and only null hides the detail view.
                boolean hasDetail = viewModelDetail != null;
                dirtyFlags |= hasDetail ? 0x4000L : 0x2000L;
                // the detail text is hidden while there is no detail
                viewModelDetailVisibility = hasDetail ? View.VISIBLE : View.GONE;
            }
        }
        // Writes happen only after every read, and each is guarded by the same mask as its read. A
        // view is therefore touched only when its source field, the model or the invalidate bit
        // changed. When the model or field is null, BindingAdapters receives 0.
        if ((dirtyFlags & 0x601L) != 0) {
            BindingAdapters.setCardColorRes(this.cardView, viewModelColor);
        }
        if ((dirtyFlags & 0x604L) != 0) {
            BindingAdapters.setBackgroundRes(this.rootLayout, viewModelBackground);
        }
        if ((dirtyFlags & 0x602L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, viewModelTitle);
        }
        if ((dirtyFlags & 0x620L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, viewModelSubtitle);
        }
        if ((dirtyFlags & 0x640L) != 0) {
            BindingAdapters.setImageRes(this.iconImage, viewModelIcon);
        }
        if ((dirtyFlags & 0x608L) != 0) {
            // valueText shows the model's tooltip field, and its visibility is set in the same
            // step from the same read.
            TextViewBindingAdapter.setText(this.valueText, viewModelValue);
            this.valueText.setVisibility(viewModelValueVisibility);
        }
        if ((dirtyFlags & 0x700L) != 0) {
            TextViewBindingAdapter.setText(this.detailText, viewModelDetail);
            this.detailText.setVisibility(viewModelDetailVisibility);
        }
        if ((dirtyFlags & 0x680L) != 0) {
            TextViewBindingAdapter.setText(this.statusText, viewModelStatus);
        }
        if ((dirtyFlags & 0x610L) != 0) {
            TextViewBindingAdapter.setText(this.footerText, viewModelFooter);
        }
    }

    /**
     * Stores the model, sets 0x200, notifies PropertyIds.viewModel for anything observing this
     * binding, then requests a rebind. Because 0x200 is in every field mask, the next pass
     * re-reads all nine fields and re-registers each slot against the new model. There is no
     * equality check, so setting the same model again still rebinds everything.
     */
    @Override
    public void setViewModel(@androidx.annotation.Nullable com.zennevia.cra.widget.model.CardState ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(PropertyIds.viewModel);
        super.requestRebind();
    }

    /**
     * Slot order from mapBindings: 0 card, 1 icon, 2 title, 3 footer, 4 status text, 5 subtitle, 6
     * root layout, 7 value text, 8 detail text. The casts must follow that layout.
     */
    private CardItemBinding(androidx.databinding.DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 9
                , (androidx.cardview.widget.CardView) bindings[0]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[5]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[3]
        );
        // Clears the tags mapBindings used to find each view, now that every view is held in a
        // field.
        this.cardView.setTag(null);
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.iconImage.setTag(null);
        this.valueText.setTag(null);
        this.detailText.setTag(null);
        this.statusText.setTag(null);
        this.footerText.setTag(null);
        // setRootTag links the root view to this binding. invalidateAll comes last so the first
        // pass binds every field.
        setRootTag(root);
        invalidateAll();
    }

}
