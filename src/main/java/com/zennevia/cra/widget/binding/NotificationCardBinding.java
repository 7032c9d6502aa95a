/*
 * Keeps a notification card in step with a WidgetConfig. Six observable fields are watched in
 * registration slots 0 to 5, and each change only ORs its dirty bit and leaves the work to
 * executeBindings. That method snapshots and clears the bits under the lock, reads only the fields
 * whose guards match, and re-registers them. It then derives a VISIBLE or GONE state for three
 * optional texts and writes the text, visibility, a start drawable and a card colour. setViewModel
 * and invalidateAll set the bits that make every read and write run.
 */
package com.zennevia.cra.widget.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.zennevia.cra.widget.PropertyIds;
import com.zennevia.cra.widget.WidgetViewIds;
import com.zennevia.cra.widget.model.WidgetConfig;
import com.zennevia.cra.widget.utils.BindingAdapters;

/**
 * Binds a WidgetConfig to the notification card views. Dirty bits are 0x1 iconRes, 0x2
 * subtitle, 0x4 description, 0x8 title, 0x10 tintColor, 0x20 footer, 0x40 viewModel and 0x80
 * full invalidation. Each read runs when its own bit, 0x40 or 0x80 is set.
 */
public class NotificationCardBinding extends EventCardBinding {

    /**
     * There are no included layouts to expand.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Two plain views still need array slots so they can be handed to the parent constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The bottom line goes to slot 6 and the buttons container to slot 7; slots 0 to 5 are
        // tagged views, hence an array of 8.
        sViewsWithIds.put(WidgetViewIds.layout_notification_card_default_line_bottom, 6);
        sViewsWithIds.put(WidgetViewIds.buttons_container, 7);
    }

    public NotificationCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private NotificationCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares 6 observable slots. The casts must match the views actually in the layout, or
        // construction fails with a ClassCastException.
        super(bindingComponent, root, 6
                , (ConstraintLayout) bindings[7]
                , (AppCompatTextView) bindings[3]
                , (CardView) bindings[0]
                , (View) bindings[6]
                , (View) bindings[2]
                , (AppCompatTextView) bindings[1]
                , (AppCompatTextView) bindings[4]
                , (AppCompatTextView) bindings[5]
        );
        // Clears the binding tags on the six tagged views so they do not remain as view tags.
        this.titleText.setTag(null);
        this.cardView.setTag(null);
        this.divider.setTag(null);
        this.subtitleText.setTag(null);
        this.valueText.setTag(null);
        this.actionText.setTag(null);
        // Marks the root as owned by this binding; the next call requests the first bind with full
        // invalidation.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is contained in every read and write mask, so a full pass re-reads all six
                // fields.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction, since the flags start with all bits set, until the first
        // executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls below: 0 iconRes, 1 subtitle, 2 hint, 3
        // title, 4 tintColor, 5 caption.
        switch (localFieldId) {
            case 0 :
                return onChangeModelIconRes((ObservableInt) object, fieldId);
            case 1 :
                return onChangeModelSubtitle((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeModelDescription((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeModelTitle((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeModelTintColor((ObservableInt) object, fieldId);
            case 5 :
                return onChangeModelFooter((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelIconRes(ObservableInt ModelIconRes, int fieldId) {
        // Only the whole-object notification is acted on; other property ids return false and set
        // no bit.
        if (fieldId == PropertyIds.all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelSubtitle(ObservableField<String> ModelSubtitle, int fieldId) {
        if (fieldId == PropertyIds.all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelDescription(ObservableField<String> ModelDescription, int fieldId) {
        if (fieldId == PropertyIds.all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelTitle(ObservableField<String> ModelTitle, int fieldId) {
        if (fieldId == PropertyIds.all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelTintColor(ObservableInt ModelTintColor, int fieldId) {
        if (fieldId == PropertyIds.all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelFooter(ObservableField<String> ModelFooter, int fieldId) {
        if (fieldId == PropertyIds.all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable WidgetConfig ViewModel) {
        // The new model's observables are registered during the next executeBindings, which also
        // drops the old model's registrations.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(PropertyIds.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing under the lock means changes that arrive mid-bind set new bits and cause
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        @Nullable
        WidgetConfig viewModel = this.mViewModel;
        @Nullable
        java.lang.String footer = null;
        int iconRes = 0;
        @Nullable
        java.lang.String subtitle = null;
        int descriptionVisibility = 0;
        @Nullable
        java.lang.String title = null;
        int tintColor = 0;
        @Nullable
        java.lang.String description = null;
        int subtitleVisibility = 0;
        int footerVisibility = 0;

        // Exits early when none of the eight defined bits is set.
        if ((dirtyFlags & 0xffL) != 0) {
            if ((dirtyFlags & 0xc1L) != 0) {
                @Nullable
                ObservableInt ModelIconRes = null;
                if (viewModel != null) {
                    // read viewModel.iconRes
                    ModelIconRes = viewModel.iconRes;
                }
                // Null unregisters slot 0 when there is no model; iconRes then stays 0 and is
                // still passed to setCardColorRes.
                updateRegistration(0, ModelIconRes);

                if (ModelIconRes != null) {
                    iconRes = ModelIconRes.get();
                }
            }
            // The model's subtitle is shown in titleText, which shares its visibility with the
            // divider.
            if ((dirtyFlags & 0xc2L) != 0) {
                @Nullable
                ObservableField<String> ModelSubtitle = null;
                if (viewModel != null) {
                    // read viewModel.subtitle
                    ModelSubtitle = viewModel.subtitle;
                }
                updateRegistration(1, ModelSubtitle);

                if (ModelSubtitle != null) {
                    subtitle = ModelSubtitle.get();
                }
                if((dirtyFlags & 0xc2L) != 0) {
                    if(subtitle != null) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                // Only null hides the views; any non-null string leaves them VISIBLE.
                subtitleVisibility = subtitle != null ? View.VISIBLE : View.GONE;
            }
            // viewModel.hint is the description shown in valueText.
            if ((dirtyFlags & 0xc4L) != 0) {
                @Nullable
                ObservableField<String> ModelDescription = null;
                if (viewModel != null) {
                    // read viewModel.hint
                    ModelDescription = viewModel.hint;
                }
                updateRegistration(2, ModelDescription);

                if (ModelDescription != null) {
                    description = ModelDescription.get();
                }
                if((dirtyFlags & 0xc4L) != 0) {
                    if(description != null) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                // Example: a null hint gives valueText null text and GONE; any hint value gives
                // VISIBLE.
                descriptionVisibility = description != null ? View.VISIBLE : View.GONE;
            }
            // viewModel.title goes to subtitleText.
            if ((dirtyFlags & 0xc8L) != 0) {
                @Nullable
                ObservableField<String> ModelTitle = null;
                if (viewModel != null) {
                    // read viewModel.title
                    ModelTitle = viewModel.title;
                }
                updateRegistration(3, ModelTitle);

                if (ModelTitle != null) {
                    title = ModelTitle.get();
                }
            }
            // tintColor stays 0 when the model or observable is missing, and that 0 still reaches
            // setDrawableStart.
            if ((dirtyFlags & 0xd0L) != 0) {
                @Nullable
                ObservableInt ModelTintColor = null;
                if (viewModel != null) {
                    // read viewModel.tintColor
                    ModelTintColor = viewModel.tintColor;
                }
                updateRegistration(4, ModelTintColor);

                if (ModelTintColor != null) {
                    tintColor = ModelTintColor.get();
                }
            }
            // viewModel.caption is the footer text for actionText.
            if ((dirtyFlags & 0xe0L) != 0) {
                @Nullable
                ObservableField<String> ModelFooter = null;
                if (viewModel != null) {
                    // read viewModel.caption
                    ModelFooter = viewModel.caption;
                }
                updateRegistration(5, ModelFooter);

                if (ModelFooter != null) {
                    footer = ModelFooter.get();
                }
                if((dirtyFlags & 0xe0L) != 0) {
                    if(footer != null) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                footerVisibility = footer != null ? View.VISIBLE : View.GONE;
            }
        }
        // Text is set before visibility. A null subtitle gives null text and hides both titleText
        // and the divider.
        if ((dirtyFlags & 0xc2L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, subtitle);
            this.titleText.setVisibility(subtitleVisibility);
            this.divider.setVisibility(subtitleVisibility);
        }
        // Example: a tintColor change alone sets 0x10, which only 0xd0 contains, so only the start
        // drawable of titleText is redone and the other views keep their state.
        if ((dirtyFlags & 0xd0L) != 0) {
            BindingAdapters.setDrawableStart(this.titleText, tintColor);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            // The iconRes value is used as the card colour resource, not as an image.
            BindingAdapters.setCardColorRes(this.cardView, iconRes);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, title);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, description);
            this.valueText.setVisibility(descriptionVisibility);
        }
        // The footer text and its visibility come from the same caption read, so they change
        // together.
        if ((dirtyFlags & 0xe0L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionText, footer);
            this.actionText.setVisibility(footerVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
