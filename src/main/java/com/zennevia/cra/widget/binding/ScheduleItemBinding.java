/*
 * Binds a ScheduleItemViewModel to a schedule row made of title, subtitle and value texts, a
 * badge, an arrow, a caption, an action icon and a content background. Each of eight observable
 * fields owns a dirty bit set by its change callback, setPanelViewModel sets a model bit and
 * invalidateAll sets a rebind-all bit. executeBindings clears the bits and refreshes just the
 * views fed by fields whose masks are hit. The selected field drives most of the row's look: text
 * colors, the expanded state of all three texts, arrow and caption visibility, and the content
 * background.
 */
package com.zennevia.cra.widget.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.zennevia.cra.widget.BR;
import com.zennevia.cra.widget.R;
import com.zennevia.cra.widget.model.ScheduleItemViewModel;
import com.zennevia.cra.widget.utils.BindingAdapters;

public class ScheduleItemBinding extends SummaryPanelBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Puts the nine id-only views in slots 10 to 18 of the bindings array; slots 0 to 9 hold the
     * views this binding writes to.
     */
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.schedule_item_container, 10);
        viewsWithIds.put(R.id.separator, 11);
        viewsWithIds.put(R.id.title_desc_container, 12);
        viewsWithIds.put(R.id.group, 13);
        viewsWithIds.put(R.id.azure_container, 14);
        viewsWithIds.put(R.id.edit_button, 15);
        viewsWithIds.put(R.id.edit_separator, 16);
        viewsWithIds.put(R.id.delete_button, 17);
        viewsWithIds.put(R.id.close_button, 18);
    }
    /**
     * The root ConstraintLayout from slot 0, held in this class rather than the base class; only
     * its lookup tag is cleared.
     */
    private final ConstraintLayout rootLayout;

    public ScheduleItemBinding(DataBindingComponent bindingComponent, View root) {
        // 19 slots: the root, nine written views and the nine id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, includes, viewsWithIds));
    }
    private ScheduleItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 matches the local field ids 0 to 7 handled in onFieldChange.
        super(bindingComponent, root, 8
            , (LinearLayout) bindings[14]
            , (AppCompatImageView) bindings[18]
            , (AppCompatImageView) bindings[17]
            , (AppCompatImageView) bindings[15]
            , (View) bindings[16]
            , (AppCompatTextView) bindings[1]
            , (Group) bindings[13]
            , (AppCompatImageView) bindings[7]
            , (AppCompatImageView) bindings[8]
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[5]
            , (ConstraintLayout) bindings[9]
            , (AppCompatTextView) bindings[6]
            , (AppCompatImageView) bindings[3]
            , (ConstraintLayout) bindings[2]
            , (ConstraintLayout) bindings[10]
            , (View) bindings[11]
            , (ConstraintLayout) bindings[12]
            );
        this.badgeIcon.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.arrowIcon.setTag(null);
        this.captionText.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.valueText.setTag(null);
        this.footerLayout.setTag(null);
        this.actionIcon.setTag(null);
        this.contentLayout.setTag(null);
        // Links this binding to the root view so it can later be found from that view.
        setRootTag(root);
        // Schedules the first full bind, replacing the field's -1 start value with 0x200 alone.
        invalidateAll();
    }

    // one bit per observed field (0x1..0x80), 0x100 for the view model, 0x200 to rebind everything
    private long dirtyFlags = -1L;
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including an unbound field change, counts as pending.
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, because 0x200 is in every mask below and already forces every
        // field and view to refresh.
        synchronized(this) {
                dirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelTitleChanged((ObservableField<String>) object, fieldId);
            case 1 :
                return onViewModelSubtitleChanged((ObservableField<String>) object, fieldId);
            case 2 :
                return onViewModelCountChanged((ObservableField<Integer>) object, fieldId);
            case 3 :
                return onViewModelHintChanged((ObservableField<String>) object, fieldId);
            case 4 :
                return onViewModelSubtitleVisibleChanged((ObservableField<Boolean>) object, fieldId);
            case 5 :
                return onViewModelBadgeVisibleChanged((ObservableField<Boolean>) object, fieldId);
            case 6 :
                return onViewModelCollapsedChanged((ObservableField<Boolean>) object, fieldId);
            case 7 :
                return onViewModelValueVisibleChanged((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only BR._all, which a plain ObservableField reports when set, marks the bit; other property
     * ids return false. The seven handlers below follow the same rule.
     */
    private boolean onViewModelTitleChanged(ObservableField<String> ViewModelTitle, int fieldId) {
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
    private boolean onViewModelCountChanged(ObservableField<Integer> ViewModelCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onViewModelHintChanged(ObservableField<String> ViewModelHint, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onViewModelSubtitleVisibleChanged(ObservableField<Boolean> ViewModelSubtitleVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onViewModelBadgeVisibleChanged(ObservableField<Boolean> ViewModelBadgeVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onViewModelCollapsedChanged(ObservableField<Boolean> ViewModelCollapsed, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onViewModelValueVisibleChanged(ObservableField<Boolean> ViewModelValueVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setPanelViewModel(ScheduleItemViewModel PanelViewModel) {
        this.viewModel = PanelViewModel;
        synchronized(this) {
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Example of a mask: 0x301 is 0x200 | 0x100 | 0x1, so titleText's text is refreshed on a full
     * rebind, a new model, or a title change. Each view write at the end reuses the mask of the
     * field it shows.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Takes and clears the bits under the lock, so a change during the pass sets a new bit and
        // triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ScheduleItemViewModel viewModel = this.viewModel;
        int subtitleVisibility;
        int titleTextColor;
        int subtitleTextColor;
        int hintTextColor;
        boolean expanded;
        int captionVisibility;
        int contentBackgroundColor;
        int valueVisibility;
        int arrowVisibility;
        String viewModelTitleGet;
        int badgeVisibility;
        String viewModelHintGet;
        String viewModelSubtitleGet;
        int viewModelCountUnboxed;
        // 0x3ff covers all ten bits callers can set; when none is set, the defaults stay and no
        // view is written.
        if ((dirtyFlags & 0x3ffL) != 0) {
            if ((dirtyFlags & 0x301L) != 0) {
                ObservableField<String> viewModelTitle;
                if (viewModel != null) {
                    // The title field becomes titleText's text, null included.
                    viewModelTitle = viewModel.title;
                } else {
                    viewModelTitle = null;
                }
                updateRegistration(0, viewModelTitle);
                if (viewModelTitle != null) {
                    viewModelTitleGet = viewModelTitle.get();
                } else {
                    viewModelTitleGet = null;
                }
            } else {
                viewModelTitleGet = null;
            }
            if ((dirtyFlags & 0x302L) != 0) {
                ObservableField<String> viewModelSubtitle;
                if (viewModel != null) {
                    // The subtitle field becomes subtitleText's text.
                    viewModelSubtitle = viewModel.subtitle;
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
            if ((dirtyFlags & 0x304L) != 0) {
                ObservableField<Integer> viewModelCount;
                if (viewModel != null) {
                    // iconRes is an Integer field; safeUnbox turns a null value, like a null field
                    // or model, into 0 before it reaches setImageRes.
                    viewModelCount = viewModel.iconRes;
                } else {
                    viewModelCount = null;
                }
                updateRegistration(2, viewModelCount);
                viewModelCountUnboxed = ViewDataBinding.safeUnbox(viewModelCount != null ? viewModelCount.get() : null);
            } else {
                viewModelCountUnboxed = 0;
            }
            if ((dirtyFlags & 0x308L) != 0) {
                ObservableField<String> viewModelHint;
                if (viewModel != null) {
                    // The dateText field goes into the local named for a hint and later becomes
                    // valueText's text.
                    viewModelHint = viewModel.dateText;
                } else {
                    viewModelHint = null;
                }
                updateRegistration(3, viewModelHint);
                if (viewModelHint != null) {
                    viewModelHintGet = viewModelHint.get();
                } else {
                    viewModelHintGet = null;
                }
            } else {
                viewModelHintGet = null;
            }
            long subtitleVisibleDirty = dirtyFlags & 0x310L;
            if (subtitleVisibleDirty != 0) {
                ObservableField<Boolean> viewModelSubtitleVisible;
                if (viewModel != null) {
                    // The visible field sets subtitleText's visibility; safeUnbox maps a null
                    // Boolean to false, which gives GONE.
                    viewModelSubtitleVisible = viewModel.visible;
                } else {
                    viewModelSubtitleVisible = null;
                }
                updateRegistration(4, viewModelSubtitleVisible);
                boolean subtitleVisible = ViewDataBinding.safeUnbox(viewModelSubtitleVisible != null ? viewModelSubtitleVisible.get() : null);
                if (subtitleVisibleDirty != 0) {
                    dirtyFlags |= subtitleVisible ? 2097152L : 1048576L;
                }
                if (!subtitleVisible) {
                    subtitleVisibility = View.GONE;
                } else {
                    subtitleVisibility = 0;
                }
            } else {
                subtitleVisibility = 0;
            }
            long badgeVisibleDirty = dirtyFlags & 0x320L;
            if (badgeVisibleDirty != 0) {
                ObservableField<Boolean> viewModelBadgeVisible;
                if (viewModel != null) {
                    // The highlighted field sets badgeIcon's visibility, GONE when false or
                    // missing and 0 (View.VISIBLE) otherwise.
                    viewModelBadgeVisible = viewModel.highlighted;
                } else {
                    viewModelBadgeVisible = null;
                }
                updateRegistration(5, viewModelBadgeVisible);
                boolean badgeVisible = ViewDataBinding.safeUnbox(viewModelBadgeVisible != null ? viewModelBadgeVisible.get() : null);
                if (badgeVisibleDirty != 0) {
                    dirtyFlags |= badgeVisible ? 524288L : 262144L;
                }
                if (!badgeVisible) {
                    badgeVisibility = View.GONE;
                } else {
                    badgeVisibility = 0;
                }
            } else {
                badgeVisibility = 0;
            }
            long collapsedDirty = dirtyFlags & 0x340L;
            if (collapsedDirty != 0) {
                ObservableField<Boolean> viewModelCollapsed;
                if (viewModel != null) {
                    // The local named collapsed holds the selected field. True gives the
                    // default-background text colors, a white content background, a visible arrow,
                    // a hidden caption and expanded false. False gives the value text color, the
                    // accordion-open background, an INVISIBLE arrow, a visible caption and
                    // expanded true.
                    viewModelCollapsed = viewModel.selected;
                } else {
                    viewModelCollapsed = null;
                }
                updateRegistration(6, viewModelCollapsed);
                // A null field or value counts as false, so a row without a selected value renders
                // in the expanded style.
                boolean collapsed = ViewDataBinding.safeUnbox(viewModelCollapsed != null ? viewModelCollapsed.get() : null);
                if (collapsedDirty != 0) {
                    long collapsedFlags;
                    long lastFlag;
                    if (collapsed) {
                        collapsedFlags = dirtyFlags | 0x2000L | 0x8000L | 0x20000L | 0x800000L;
                        lastFlag = 33554432L;
                    } else {
                        collapsedFlags = dirtyFlags | 0x1000L | 0x4000L | 0x10000L | 0x400000L;
                        lastFlag = 16777216L;
                    }
                    dirtyFlags = collapsedFlags | lastFlag;
                }
                boolean notCollapsed = !collapsed;
                // getColorFromResource resolves the id against the view's context; the three text
                // views pick between the same two color resources.
                titleTextColor = ViewDataBinding.getColorFromResource(this.titleText,
                        collapsed ? R.color.collar_item_background_default
                        : R.color.sd_collar_value_text_color);
                if (collapsed) {
                    contentBackgroundColor = ViewDataBinding.getColorFromResource(this.contentLayout, android.R.color.white);
                } else {
                    contentBackgroundColor = ViewDataBinding.getColorFromResource(this.contentLayout, R.color.collar_container_accordion_open);
                }
                subtitleTextColor = ViewDataBinding.getColorFromResource(this.subtitleText,
                        collapsed ? R.color.collar_item_background_default
                        : R.color.sd_collar_value_text_color);
                if (collapsed) {
                    arrowVisibility = 0;
                } else {
                    // INVISIBLE rather than GONE keeps the arrow's space in the layout, so the row
                    // does not shift when selection changes.
                    arrowVisibility = View.INVISIBLE;
                }
                hintTextColor = ViewDataBinding.getColorFromResource(this.valueText,
                        collapsed ? R.color.collar_item_background_default
                        : R.color.sd_collar_value_text_color);
                if ((dirtyFlags & 0x340L) != 0) {
                    dirtyFlags |= notCollapsed ? 134217728L : 67108864L;
                }
                // Boxing then unboxing leaves the value unchanged: expanded is simply !collapsed.
                expanded = ViewDataBinding.safeUnbox(notCollapsed);
                captionVisibility = notCollapsed ? View.VISIBLE : View.GONE;
            } else {
                contentBackgroundColor = 0;
                subtitleTextColor = 0;
                captionVisibility = 0;
                titleTextColor = 0;
                hintTextColor = 0;
                expanded = false;
                arrowVisibility = 0;
            }
            long valueVisibleDirty = dirtyFlags & 0x380L;
            if (valueVisibleDirty != 0) {
                ObservableField<Boolean> viewModelValueVisible;
                if (viewModel != null) {
                    // The enabled field sets valueText's visibility, GONE when false or missing.
                    viewModelValueVisible = viewModel.enabled;
                } else {
                    viewModelValueVisible = null;
                }
                updateRegistration(7, viewModelValueVisible);
                boolean valueVisible = ViewDataBinding.safeUnbox(viewModelValueVisible != null ? viewModelValueVisible.get() : null);
                if (valueVisibleDirty != 0) {
                    dirtyFlags |= valueVisible ? 2048L : 1024L;
                }
                valueVisibility = valueVisible ? View.VISIBLE : View.GONE;
            } else {
                valueVisibility = 0;
            }
        } else {
            viewModelTitleGet = null;
            viewModelSubtitleGet = null;
            viewModelHintGet = null;
            arrowVisibility = 0;
            valueVisibility = 0;
            subtitleTextColor = 0;
            viewModelCountUnboxed = 0;
            badgeVisibility = 0;
            captionVisibility = 0;
            titleTextColor = 0;
            subtitleVisibility = 0;
            hintTextColor = 0;
            expanded = false;
            contentBackgroundColor = 0;
        }
        if ((dirtyFlags & 0x320L) != 0) {
            this.badgeIcon.setVisibility(badgeVisibility);
        }
        // These eight writes all come from the selected field, a new model or a full rebind, so
        // they share one mask; on each text view the color is set before bindExpanded.
        if ((dirtyFlags & 0x340L) != 0) {
            this.arrowIcon.setVisibility(arrowVisibility);
            this.captionText.setVisibility(captionVisibility);
            this.titleText.setTextColor(titleTextColor);
            BindingAdapters.bindExpanded(this.titleText, expanded);
            this.subtitleText.setTextColor(subtitleTextColor);
            BindingAdapters.bindExpanded(this.subtitleText, expanded);
            this.valueText.setTextColor(hintTextColor);
            BindingAdapters.bindExpanded(this.valueText, expanded);
            // convertColorToDrawable wraps the resolved color int in a ColorDrawable used as the
            // background.
            ViewBindingAdapter.setBackground(this.contentLayout, Converters.convertColorToDrawable(contentBackgroundColor));
        }
        if ((dirtyFlags & 0x301L) != 0) {
            // Text has its own mask, separate from the color block, so a title-only change skips
            // the color writes.
            TextViewBindingAdapter.setText(this.titleText, viewModelTitleGet);
        }
        if ((dirtyFlags & 0x302L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, viewModelSubtitleGet);
        }
        if ((dirtyFlags & 0x310L) != 0) {
            this.subtitleText.setVisibility(subtitleVisibility);
        }
        if ((dirtyFlags & 0x380L) != 0) {
            // valueText takes its visibility from enabled, its text from dateText and its color
            // from selected, each under its own mask.
            this.valueText.setVisibility(valueVisibility);
        }
        if ((dirtyFlags & 0x308L) != 0) {
            TextViewBindingAdapter.setText(this.valueText, viewModelHintGet);
        }
        if ((dirtyFlags & 0x304L) != 0) {
            // actionIcon gets 0 when iconRes, its value or the model is null.
            BindingAdapters.setImageRes(this.actionIcon, viewModelCountUnboxed);
        }
    }
}
