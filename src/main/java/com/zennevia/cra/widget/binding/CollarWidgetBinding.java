/*
 * Binds a CollarBattery view model to the collar widget layout by tracking what changed in a bit
 * set and writing only those values into the views. The constructor maps the inflated views into a
 * 25-slot array, hands most of them to PetInfoLayoutBinding, clears their tags and calls
 * invalidateAll. setViewModel and onFieldChange only set bits in mDirtyFlags and ask for a rebind.
 * executeBindings later takes those bits, re-registers listeners on the model's observable fields
 * and writes the changed values. Each observed field's local id, 0 to 10, is both its
 * updateRegistration slot and the position of its dirty bit.
 */
package com.zennevia.cra.widget.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.github.ybq.android.spinkit.SpinKitView;
import com.zennevia.cra.widget.BR;
import com.zennevia.cra.widget.R;
import com.zennevia.cra.widget.model.CollarBattery;
import com.zennevia.cra.widget.utils.BindingAdapters;

public class CollarWidgetBinding extends PetInfoLayoutBinding  {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids of views that carry no binding expression to array slots 13 to 24 for
     * mapBindings; slots 0 to 12 hold the views whose tags the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.collar_widget_container, 13);
        sViewsWithIds.put(R.id.collar_icon_container, 14);
        sViewsWithIds.put(R.id.collar_icon_image, 15);
        sViewsWithIds.put(R.id.collar_icon_separator_1, 16);
        sViewsWithIds.put(R.id.collar_name_container, 17);
        sViewsWithIds.put(R.id.collar_name_label, 18);
        sViewsWithIds.put(R.id.collar_icon_separator_2, 19);
        sViewsWithIds.put(R.id.collar_battery_conatiner, 20);
        sViewsWithIds.put(R.id.collar_frequency_button, 21);
        sViewsWithIds.put(R.id.collar_settings_icon, 22);
        sViewsWithIds.put(R.id.clock_icon, 23);
        sViewsWithIds.put(R.id.animate_button_progress, 24);
    }
    // one bit per observed field (0x1..0x400), 0x800 for the view model, 0x1000 for a full rebind
    private long mDirtyFlags = -1L;
    // views
    private final FrameLayout widgetContainer;
    private final View connectedSeparator;
    private final TextView titleLabel;
    private final TextView iconUrlLabel;
    private final TextView nameLabel;

    public CollarWidgetBinding(DataBindingComponent bindingComponent, View root) {
        // 25 is the size of the bindings array, one slot per indexed view from 0 to 24.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25,  sIncludes, sViewsWithIds));
    }
    private CollarWidgetBinding(DataBindingComponent bindingComponent, View root, Object[]bindings) {
        // 11 is the number of observable fields this binding can listen to, matching local ids 0
        // to 10 in onFieldChange and in the updateRegistration calls.
        super(bindingComponent, root, 11
                , (SpinKitView) bindings[24]
                , (ImageView) bindings[23]
                , (ConstraintLayout) bindings[7]
                , (ImageView) bindings[8]
                , (TextView) bindings[9]
                , (ConstraintLayout) bindings[20]
                , (ConstraintLayout) bindings[21]
                , (TextView) bindings[11]
                , (ConstraintLayout) bindings[14]
                , (ImageView) bindings[15]
                , (View) bindings[16]
                , (View) bindings[19]
                , (ConstraintLayout) bindings[17]
                , (TextView) bindings[18]
                , (ImageView) bindings[22]
                , (ImageView) bindings[4]
                , (ImageView) bindings[5]
                , (TextView) bindings[3]
                , (View) bindings[1]
                , (LinearLayout) bindings[13]
        );
        // Tags are cleared once the views have been found, since the binding no longer needs them.
        this.mContainer.setTag(null);
        this.mLeftIcon.setTag(null);
        this.mTitle.setTag(null);
        this.mSubtitle.setTag(null);
        this.mIcon.setTag(null);
        this.mRightIcon.setTag(null);
        this.mBadge.setTag(null);
        this.mDivider.setTag(null);
        // The root FrameLayout and four more views are kept here rather than in the base class;
        // executeBindings writes to connectedSeparator and to the three labels.
        this.widgetContainer = (FrameLayout) bindings[0];
        this.widgetContainer.setTag(null);
        this.connectedSeparator = (View) bindings[10];
        this.connectedSeparator.setTag(null);
        this.titleLabel = (TextView) bindings[12];
        this.titleLabel.setTag(null);
        this.iconUrlLabel = (TextView) bindings[2];
        this.iconUrlLabel.setTag(null);
        this.nameLabel = (TextView) bindings[6];
        this.nameLabel.setTag(null);
        setRootTag(root);
        // Setting the full-rebind bit makes the first executeBindings fill every view, even if no
        // view model is ever set, in which case the views get null text and 0 values.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x1000 is part of every mask in executeBindings, so on
                // its own it stands for all the other bits.
                mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        // True while any bit is set, whether from a field change, a new model or a rebind request,
        // until executeBindings clears the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(CollarBattery ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x800 is in every mask in executeBindings, so a new model re-registers all
            // eleven fields and rewrites every view.
            mDirtyFlags |= 0x800L;
        }
        // notifyPropertyChanged tells observers of this binding that the viewModel property
        // changed; requestRebind then schedules executeBindings.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings, so case N must
        // handle the same field as registration N, or the wrong dirty bit would be set.
        switch (localFieldId) {
            case 0:
                return  onChangeModelName((ObservableField<String>) object, fieldId);
            case 1:
                return  onChangeModelStatus((ObservableField<String>) object, fieldId);
            case 2:
                return  onChangeModelBatteryIcon((ObservableField<Integer>) object, fieldId);
            case 3:
                return  onChangeModelBatteryText((ObservableField<String>) object, fieldId);
            case 4:
                return  onChangeModelConnected((ObservableField<Boolean>) object, fieldId);
            case 5:
                return  onChangeModelStatusIcon((ObservableField<Integer>) object, fieldId);
            case 6:
                return  onChangeModelNameTextColor((ObservableField<Integer>) object, fieldId);
            case 7:
                return  onChangeModelColor((ObservableField<Integer>) object, fieldId);
            case 8:
                return  onChangeModelIconUrl((ObservableField<String>) object, fieldId);
            case 9:
                return  onChangeModelTitle((ObservableField<String>) object, fieldId);
            case 10:
                return  onChangeModelSubtitle((ObservableField<String>) object, fieldId);
        }
        // Unknown ids report no change and schedule nothing.
        return false;
    }

    /**
     * Sets bit 0x1 and returns true only for BR._all; any other field id leaves the flags
     * unchanged and returns false. The ten handlers below follow the same pattern with their own
     * bit, doubling from 0x2 to 0x400.
     */
    private boolean onChangeModelName(ObservableField<String> ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelStatus(ObservableField<String> ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelBatteryIcon(ObservableField<Integer> ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelBatteryText(ObservableField<String> ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x10 decides the visibility of both mContainer and connectedSeparator.
     */
    private boolean onChangeModelConnected(ObservableField<Boolean> ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelStatusIcon(ObservableField<Integer> ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelNameTextColor(ObservableField<Integer> ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelColor(ObservableField<Integer> ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelIconUrl(ObservableField<String> ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelTitle(ObservableField<String> ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelSubtitle(ObservableField<String> ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are swapped for zero under the lock, so a change that arrives during this pass
        // sets fresh bits for another pass instead of being lost.
        synchronized(this) {
            // Read dirty flags
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // mViewModel may be null; each field read below then yields null or 0, and those values
        // are still written to the views.
        CollarBattery model = this.mViewModel;
        String statusModel;
        String batteryTextModel;
        int statusIconModel;
        int nameTextColorModel;
        String iconUrlModel;
        String titleModel;
        int batteryIconModel;
        int connectedVisibility;
        String nameModel;
        String subtitleModel;
        int colorModel;
        // 0x1fff covers the eleven field bits plus the model and full-rebind bits; when none is
        // set, every value takes its default and no view write below runs.
        if((dirtyFlags & 0x1fffL) != 0L) {
            // Each block runs when its own field bit, the model bit 0x800 or the rebind bit 0x1000
            // is set. Example: if only name changed, dirtyFlags is 0x1, so 0x1 & 0x1801 is
            // non-zero and this block runs, the status block with 0x1802 does not, and below only
            // nameLabel's text is written.
            if((dirtyFlags & 0x1801L) != 0L) {
                ObservableField<String> name = model != null ? model.name : null;
                // Registers the slot-0 listener on the name field of the current model, so a
                // replaced model's field is the one watched from now on.
                updateRegistration(0, name);
                nameModel = name != null ? name.get() : null;
            } else {
                nameModel = null;
            }
            if((dirtyFlags & 0x1802L) != 0L) {
                ObservableField<String> status = model != null ? model.status : null;
                updateRegistration(1, status);
                statusModel = status != null ? status.get() : null;
            } else {
                statusModel = null;
            }
            if((dirtyFlags & 0x1804L) != 0L) {
                ObservableField<Integer> batteryIcon = model != null ? model.batteryIcon : null;
                updateRegistration(2, batteryIcon);
                // safeUnbox turns a null Integer into 0, so a missing model or an empty field
                // gives resource id 0 instead of a NullPointerException.
                batteryIconModel = safeUnbox(batteryIcon != null ? batteryIcon.get() : null);
            } else {
                batteryIconModel = 0;
            }
            if((dirtyFlags & 0x1808L) != 0L) {
                // Local names here differ from the model fields they read: batteryText reads
                // detailText, and the connected, color, iconUrl, title and subtitle blocks below
                // likewise read inactive, batteryLevel, model, extraText and lastSeen.
                ObservableField<String> batteryText = model != null ? model.detailText : null;
                updateRegistration(3, batteryText);
                batteryTextModel = batteryText != null ? batteryText.get() : null;
            } else {
                batteryTextModel = null;
            }
            long connectedFlags = dirtyFlags & 0x1810L;
            if(connectedFlags != 0L) {
                ObservableField<Boolean> connected = model != null ? model.inactive : null;
                updateRegistration(4, connected);
                // A null model or a null value unboxes to false.
                boolean isConnected = safeUnbox(connected != null ? connected.get() : null);
                if(connectedFlags != 0L) {
                    dirtyFlags |= isConnected ? 0x4000L : 0x2000L;
                }
                // true gives VISIBLE and false gives GONE, so while the value is false the two
                // views also give up their layout space.
                if(!isConnected) {
                    connectedVisibility = View.GONE;
                } else {
                    connectedVisibility = View.VISIBLE;
                }
            } else {
                // 0 is only a placeholder: the visibility write below uses the same 0x1810 mask,
                // so it never runs with this value.
                connectedVisibility = 0;
            }
            if((dirtyFlags & 0x1820L) != 0L) {
                ObservableField<Integer> statusIcon = model != null ? model.statusIcon : null;
                updateRegistration(5, statusIcon);
                statusIconModel = safeUnbox(statusIcon != null ? statusIcon.get() : null);
            } else {
                statusIconModel = 0;
            }
            if((dirtyFlags & 0x1840L) != 0L) {
                ObservableField<Integer> nameTextColor = model != null ? model.textColor : null;
                updateRegistration(6, nameTextColor);
                nameTextColorModel = safeUnbox(nameTextColor != null ? nameTextColor.get() : null);
            } else {
                nameTextColorModel = 0;
            }
            if((dirtyFlags & 0x1880L) != 0L) {
                // batteryLevel is read here and applied below as the tint of mLeftIcon.
                ObservableField<Integer> color = model != null ? model.batteryLevel : null;
                updateRegistration(7, color);
                colorModel = safeUnbox(color != null ? color.get() : null);
            } else {
                colorModel = 0;
            }
            if((dirtyFlags & 0x1900L) != 0L) {
                ObservableField<String> iconUrl = model != null ? model.model : null;
                updateRegistration(8, iconUrl);
                iconUrlModel = iconUrl != null ? iconUrl.get() : null;
            } else {
                iconUrlModel = null;
            }
            if((dirtyFlags & 0x1a00L) != 0L) {
                ObservableField<String> title = model != null ? model.extraText : null;
                updateRegistration(9, title);
                titleModel = title != null ? title.get() : null;
            } else {
                titleModel = null;
            }
            if((dirtyFlags & 0x1c00L) != 0L) {
                ObservableField<String> subtitle = model != null ? model.lastSeen : null;
                updateRegistration(10, subtitle);
                subtitleModel = subtitle != null ? subtitle.get() : null;
            } else {
                subtitleModel = null;
            }
        } else {
            // These are only defaults; none of them is written, since every write below needs a
            // bit that this branch excludes.
            colorModel = 0;
            batteryIconModel = 0;
            subtitleModel = null;
            statusModel = null;
            batteryTextModel = null;
            nameModel = null;
            connectedVisibility = 0;
            statusIconModel = 0;
            iconUrlModel = null;
            titleModel = null;
            nameTextColorModel = 0;
        }
        // Each write is guarded by its field's mask, so a view is touched only when its source
        // field, the model or a full rebind changed.
        if((dirtyFlags & 0x1810L) != 0L) {
            this.mContainer.setVisibility(connectedVisibility);
            this.connectedSeparator.setVisibility(connectedVisibility);
        }
        if((dirtyFlags & 0x1880L) != 0L) {
            BindingAdapters.setTintColor(this.mLeftIcon, colorModel);
        }
        if((dirtyFlags & 0x1c00L) != 0L) {
            // mTitle shows the lastSeen text read into subtitleModel, and mSubtitle below shows
            // the status text.
            TextViewBindingAdapter.setText(this.mTitle, subtitleModel);
        }
        if((dirtyFlags & 0x1802L) != 0L) {
            TextViewBindingAdapter.setText(this.mSubtitle, statusModel);
        }
        if((dirtyFlags & 0x1800L) != 0L) {
            // mIcon's visibility is derived from the whole model rather than from one observable
            // field, so it is refreshed only on a new model or a full rebind, not when a field
            // changes.
            BindingAdapters.bindVisibility(this.mIcon, model);
        }
        if((dirtyFlags & 0x1820L) != 0L) {
            BindingAdapters.setImageRes(this.mRightIcon, statusIconModel);
        }
        if((dirtyFlags & 0x1808L) != 0L) {
            TextViewBindingAdapter.setText(this.mBadge, batteryTextModel);
        }
        if((dirtyFlags & 0x1804L) != 0L) {
            // The battery icon value is used as mDivider's background resource; 0 comes from a
            // missing model or field.
            BindingAdapters.setBackgroundRes(this.mDivider, batteryIconModel);
        }
        if((dirtyFlags & 0x1a00L) != 0L) {
            TextViewBindingAdapter.setText(this.titleLabel, titleModel);
        }
        if((dirtyFlags & 0x1900L) != 0L) {
            TextViewBindingAdapter.setText(this.iconUrlLabel, iconUrlModel);
        }
        // nameLabel gets its text from name here and its text colour from nameTextColor below. The
        // two steps use separate bits and can run independently.
        if((dirtyFlags & 0x1801L) != 0L) {
            TextViewBindingAdapter.setText(this.nameLabel, nameModel);
        }
        if((dirtyFlags & 0x1840L) != 0L) {
            BindingAdapters.setTextColorRes(this.nameLabel, nameTextColorModel);
        }
    }
}
