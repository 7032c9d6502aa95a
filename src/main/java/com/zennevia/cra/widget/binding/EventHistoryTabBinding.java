/*
 * Binds a ControlPanel view model to a main screen with a toolbar, a notification icon, a menu
 * button, title text, a logo image and an icon view. Each of seven observable fields on the model
 * owns one dirty bit. Its change callback sets that bit and asks for a rebind, while
 * setMainViewModel sets a separate view-model bit. executeBindings then takes and clears the bits,
 * re-reads and re-registers just the fields whose mask is hit, and writes just the views those
 * fields feed. The notification icon's visibility is the one value that combines two fields,
 * expanded and enabled.
 */
package com.zennevia.cra.widget.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zennevia.cra.widget.BR;
import com.zennevia.cra.widget.R;
import com.zennevia.cra.widget.model.ControlPanel;
import com.zennevia.cra.widget.model.VisibilityState;
import com.zennevia.cra.widget.utils.BindingAdapters;
import com.zennevia.cra.widget.view.SDEventHistoryTabWidget;
import com.zennevia.cra.widget.view.SDIconNotificationWidget;
import com.zennevia.cra.widget.view.SDTabListPeriodWidget;
import com.zennevia.cra.widget.view.SDToolbarHamburgerWidget;
import com.zennevia.cra.widget.view.SDToolbarWidget;

public class EventHistoryTabBinding extends MainScreenBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Puts these five views in slots 7 to 11 of the 12-slot array built by mapBindings; the lower
     * slots are filled from the layout's other bound views.
     */
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.toolbarMain, 7);
        viewsWithIds.put(R.id.rootViewTab, 8);
        viewsWithIds.put(R.id.tabWidget, 9);
        viewsWithIds.put(R.id.rootViewEventHistoryTab, 10);
        viewsWithIds.put(R.id.eventHistorytabWidget, 11);
    }
    /**
     * Bound view held in this class rather than the base class (slot 3); it shows the image
     * resource read from the model's columns field.
     */
    private final ImageView iconView;

    public EventHistoryTabBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root once and returns the 12 views in slot order, and the private
        // constructor casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, includes, viewsWithIds));
    }
    private EventHistoryTabBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of observable fields this binding can register, matching local field ids
        // 0 to 6 in onFieldChange.
        super(bindingComponent, root, 7
            , (SDEventHistoryTabWidget) bindings[11]
            , (SDToolbarHamburgerWidget) bindings[2]
            , (SDIconNotificationWidget) bindings[1]
            , (ConstraintLayout) bindings[10]
            , (ConstraintLayout) bindings[8]
            , (ConstraintLayout) bindings[0]
            , (SDTabListPeriodWidget) bindings[9]
            , (Toolbar) bindings[7]
            , (ImageButton) bindings[6]
            , (TextView) bindings[4]
            , (ImageView) bindings[5]
            );
        // Clears the lookup tags that mapBindings used to find these views, now that the views are
        // held in fields.
        this.hamburgerToolbar.setTag(null);
        this.notificationIcon.setTag(null);
        this.iconView = (ImageView) bindings[3];
        this.iconView.setTag(null);
        this.contentLayout.setTag(null);
        this.menuButton.setTag(null);
        this.titleText.setTag(null);
        this.logoImage.setTag(null);
        // Links this binding to the root view so it can later be looked up from that view.
        setRootTag(root);
        // Schedules the first full bind; this also replaces the field's -1 start value with the
        // rebind-all bit alone.
        invalidateAll();
    }

    // one bit per observed field (0x1..0x40), 0x80 for the view model, 0x100 to rebind everything
    private long dirtyFlags = -1L;
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelVisibleChanged((ObservableBoolean) object, fieldId);
            case 1 :
                return onViewModelSubtitleChanged((ObservableField<String>) object, fieldId);
            case 2 :
                return onViewModelPinnedChanged((ObservableBoolean) object, fieldId);
            case 3 :
                return onViewModelCountChanged((ObservableInt) object, fieldId);
            case 4 :
                return onViewModelEnabledChanged((ObservableBoolean) object, fieldId);
            case 5 :
                return onViewModelLabelChanged((ObservableField<String>) object, fieldId);
            case 6 :
                return onViewModelIndexChanged((ObservableInt) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (BR._all, which plain observable fields report when set) marks
     * the bit; any other property id is ignored and returns false. The six handlers below follow
     * the same rule.
     */
    private boolean onViewModelVisibleChanged(ObservableBoolean ViewModelVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onViewModelSubtitleChanged(ObservableField<String> ViewModelSubtitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onViewModelPinnedChanged(ObservableBoolean ViewModelPinned, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onViewModelCountChanged(ObservableInt ViewModelCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onViewModelEnabledChanged(ObservableBoolean ViewModelEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onViewModelLabelChanged(ObservableField<String> ViewModelLabel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onViewModelIndexChanged(ObservableInt ViewModelIndex, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setMainViewModel(ControlPanel MainViewModel) {
        this.viewModel = MainViewModel;
        synchronized(this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Example of a mask: 0x182 is 0x100 | 0x80 | 0x2, so the title is re-read on a full rebind, a
     * new model, or a change to field 1. The view writes at the end use the same masks, so a
     * change to one field touches only the views that field feeds.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Takes and clears the bits under the lock, so a change that arrives during the pass sets
        // a fresh bit and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ControlPanel viewModel = this.viewModel;
        ObservableBoolean viewModelEnabled = null;
        int visibleVisibility;
        String viewModelSubtitleGet;
        int pinnedVisibility;
        boolean notPinned;
        int viewModelCountGet;
        boolean viewModelEnabledGet;
        int enabledVisibility;
        String viewModelLabelGet;
        int viewModelIndexGet;
        VisibilityState viewModelItem;
        // 0x1ff covers all nine bits a caller can set; when none is set, every value keeps its
        // default and no view below is written.
        if ((dirtyFlags & 0x1ffL) != 0) {
            long visibleDirty = dirtyFlags & 0x181L;
            if (visibleDirty != 0) {
                ObservableBoolean viewModelVisible;
                if (viewModel != null) {
                    // The local named viewModelVisible holds the model's highlighted field, which
                    // drives logoImage's visibility.
                    viewModelVisible = viewModel.highlighted;
                } else {
                    viewModelVisible = null;
                }
                // Registering on each pass points listener id 0 at the current model's field,
                // dropping the old one after the model is replaced; passing null removes the
                // listener.
                updateRegistration(0, viewModelVisible);
                boolean viewModelVisibleGet;
                if (viewModelVisible != null) {
                    viewModelVisibleGet = viewModelVisible.get();
                } else {
                    viewModelVisibleGet = false;
                }
                if (visibleDirty != 0) {
                    dirtyFlags |= viewModelVisibleGet ? 65536L : 32768L;
                }
                // GONE when highlighted is false or missing; 0 is View.VISIBLE.
                if (!viewModelVisibleGet) {
                    visibleVisibility = View.GONE;
                } else {
                    visibleVisibility = 0;
                }
            } else {
                visibleVisibility = 0;
            }
            if ((dirtyFlags & 0x182L) != 0) {
                ObservableField<String> viewModelSubtitle;
                if (viewModel != null) {
                    // The title field goes into the local named for a subtitle and becomes
                    // titleText's text, null included.
                    viewModelSubtitle = viewModel.title;
                } else {
                    viewModelSubtitle = null;
                }
                updateRegistration(1, viewModelSubtitle);
                if (viewModelSubtitle != null) {
                    viewModelSubtitleGet = viewModelSubtitle.get();
                } else {
                    viewModelSubtitleGet = null;
                }
            } else {
                viewModelSubtitleGet = null;
            }
            if ((dirtyFlags & 0x194L) != 0) {
                ObservableBoolean viewModelPinned;
                if (viewModel != null) {
                    viewModelPinned = viewModel.expanded;
                } else {
                    viewModelPinned = null;
                }
                updateRegistration(2, viewModelPinned);
                boolean viewModelPinnedGet;
                if (viewModelPinned != null) {
                    viewModelPinnedGet = viewModelPinned.get();
                } else {
                    viewModelPinnedGet = false;
                }
                if ((dirtyFlags & 0x184L) != 0) {
                    dirtyFlags |= viewModelPinnedGet ? 16384L : 8192L;
                }
                // Parses as (mask hit && !expanded) ? GONE : VISIBLE. The value is applied only
                // when 0x184 is hit, so the VISIBLE fallback on an enabled-only pass is never
                // written.
                pinnedVisibility = (dirtyFlags & 0x184L) != 0 && !viewModelPinnedGet ? View.GONE : View.VISIBLE;
                notPinned = !viewModelPinnedGet;
                // Bit 0x1000 records that expanded is false, which lets the later block read
                // enabled for the notification icon; 0x800 marks the true case.
                if ((dirtyFlags & 0x194L) != 0) {
                    if (notPinned) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
            } else {
                notPinned = false;
                pinnedVisibility = 0;
            }
            if ((dirtyFlags & 0x180L) != 0 && viewModel != null) {
                // getItem has no listener, so it is fetched only on a new model or a full rebind
                // and then bound into both toolbar widgets.
                viewModelItem = viewModel.getItem();
            } else {
                viewModelItem = null;
            }
            if ((dirtyFlags & 0x188L) != 0) {
                ObservableInt viewModelCount;
                if (viewModel != null) {
                    viewModelCount = viewModel.columns;
                } else {
                    viewModelCount = null;
                }
                // Listener id 3 follows the columns field, whose value is later passed to
                // setImageRes on iconView; a missing field or model gives 0.
                updateRegistration(3, viewModelCount);
                if (viewModelCount != null) {
                    viewModelCountGet = viewModelCount.get();
                } else {
                    viewModelCountGet = 0;
                }
            } else {
                viewModelCountGet = 0;
            }
            long enabledDirty = dirtyFlags & 0x190L;
            if (enabledDirty != 0) {
                if (viewModel != null) {
                    // The enabled field sets menuButton's visibility here and is read again below
                    // when the notification icon needs it.
                    viewModelEnabled = viewModel.enabled;
                } else {
                    viewModelEnabled = null;
                }
                updateRegistration(4, viewModelEnabled);
                if (viewModelEnabled != null) {
                    viewModelEnabledGet = viewModelEnabled.get();
                } else {
                    viewModelEnabledGet = false;
                }
                if (enabledDirty != 0) {
                    dirtyFlags |= viewModelEnabledGet ? 262144L : 131072L;
                }
                if (!viewModelEnabledGet) {
                    enabledVisibility = View.GONE;
                } else {
                    enabledVisibility = 0;
                }
            } else {
                viewModelEnabled = null;
                viewModelEnabledGet = false;
                enabledVisibility = 0;
            }
            if ((dirtyFlags & 0x1a0L) != 0) {
                ObservableField<String> viewModelLabel;
                if (viewModel != null) {
                    // The subtitle field feeds loadUserImage on logoImage, so the logo's image
                    // comes from subtitle while its visibility comes from highlighted.
                    viewModelLabel = viewModel.subtitle;
                } else {
                    viewModelLabel = null;
                }
                updateRegistration(5, viewModelLabel);
                if (viewModelLabel != null) {
                    viewModelLabelGet = viewModelLabel.get();
                } else {
                    viewModelLabelGet = null;
                }
            } else {
                viewModelLabelGet = null;
            }
            if ((dirtyFlags & 0x1c0L) != 0) {
                ObservableInt viewModelIndex;
                if (viewModel != null) {
                    // rightIconRes becomes menuButton's image through setImageResNoCheck; a
                    // missing field or model gives 0.
                    viewModelIndex = viewModel.rightIconRes;
                } else {
                    viewModelIndex = null;
                }
                updateRegistration(6, viewModelIndex);
                if (viewModelIndex != null) {
                    viewModelIndexGet = viewModelIndex.get();
                } else {
                    viewModelIndexGet = 0;
                }
            } else {
                viewModelIndexGet = 0;
            }
        } else {
            viewModelItem = null;
            viewModelSubtitleGet = null;
            viewModelLabelGet = null;
            viewModelIndexGet = 0;
            visibleVisibility = 0;
            notPinned = false;
            pinnedVisibility = 0;
            viewModelCountGet = 0;
            viewModelEnabledGet = false;
            enabledVisibility = 0;
        }
        // the notification widget is shown only when the view model is neither pinned nor enabled
        boolean showNotification;
        // Reached only when 0x1000 was set above, that is when expanded is false and its mask was
        // hit. enabled is re-read here because the earlier block skips it when only expanded (0x4)
        // changed.
        if ((dirtyFlags & 0x1000L) != 0) {
            if (viewModel != null) {
                viewModelEnabled = viewModel.enabled;
            }
            updateRegistration(4, viewModelEnabled);
            if (viewModelEnabled != null) {
                viewModelEnabledGet = viewModelEnabled.get();
            }
            if ((dirtyFlags & 0x190L) != 0) {
                dirtyFlags |= viewModelEnabledGet ? 262144L : 131072L;
            }
            showNotification = !viewModelEnabledGet;
        } else {
            showNotification = false;
        }
        // Example: expanded false and enabled false set 0x1000, make showNotification true and
        // give VISIBLE; expanded true sets 0x800 instead, skips the read and gives GONE.
        long notificationDirty = dirtyFlags & 0x194L;
        int notificationVisibility;
        if (notificationDirty != 0) {
            if (!notPinned) {
                showNotification = false;
            }
            if (notificationDirty != 0) {
                dirtyFlags |= showNotification ? 1024L : 512L;
            }
            notificationVisibility = showNotification ? View.VISIBLE : View.GONE;
        } else {
            notificationVisibility = 0;
        }
        if ((dirtyFlags & 0x184L) != 0) {
            this.hamburgerToolbar.setVisibility(pinnedVisibility);
        }
        if ((dirtyFlags & 0x180L) != 0) {
            // Both widgets get the same item, and only on a new model or a full rebind.
            SDToolbarWidget.bindWidgetViewModel(this.hamburgerToolbar, viewModelItem);
            SDToolbarWidget.bindWidgetViewModel(this.notificationIcon, viewModelItem);
        }
        if ((dirtyFlags & 0x194L) != 0) {
            this.notificationIcon.setVisibility(notificationVisibility);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            BindingAdapters.setImageRes(this.iconView, viewModelCountGet);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
            BindingAdapters.setImageResNoCheck(this.menuButton, viewModelIndexGet);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            this.menuButton.setVisibility(enabledVisibility);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, viewModelSubtitleGet);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            this.logoImage.setVisibility(visibleVisibility);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            // Runs after logoImage's visibility write; the two writes have separate masks, so
            // either can run without the other.
            BindingAdapters.loadUserImage(this.logoImage, viewModelLabelGet);
        }
    }
}
