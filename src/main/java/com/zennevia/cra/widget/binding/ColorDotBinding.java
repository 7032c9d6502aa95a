/*
 * Shows a single dot image whose picture, background and tint follow a SizeState model. Two
 * observables of the model are watched: imageRes in listener slot 0 and enabled in slot 1.
 * onFieldChange turns a PropertyIds.all change on either one into bit 0x1 or 0x2, and
 * invalidateAll sets 0x8. executeBindings snapshots and clears the bits under the lock, rereads
 * only the observables whose masks match, and writes the image resource separately from the
 * background and tint. The enabled state picks one of two fixed looks: a white tint on an accent
 * oval, or an accent tint on a white oval.
 */
package com.zennevia.cra.widget.binding;

import android.os.Build;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.zennevia.cra.widget.PropertyIds;

/**
 * Binds a SizeState to a single dot image. Bits: 0x1 imageRes changed, 0x2 enabled changed, 0x8 full
 * rebind. The masks also include 0x4.
 */
public class ColorDotBinding extends IconBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No views are looked up by id, so mapBindings fills only the two bound views: the root at
        // 0 and the image at 1.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mRoot;
    // bindings still waiting to be executed
    private long mDirtyFlags = -1L;

    public ColorDotBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ColorDotBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observable slots: 0 for imageRes and 1 for enabled, matching onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[1]
            );
        this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mImageView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Uses assignment, not OR, so any pending bits are replaced by 0x8. Both the 0xd
                // and 0xe masks include 0x8, so everything is reread.
                mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports success for any variable id without storing it; the model comes only from
        // mModel.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls in executeBindings, and each cast must
        // match the observable type registered in that slot.
        switch (localFieldId) {
            case 0 :
                return onChangeImageRes((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeVisibleObservable((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeImageRes(androidx.databinding.ObservableInt ImageRes, int fieldId) {
        // A change reported under any property id other than PropertyIds.all returns false, so no
        // rebind is scheduled for it.
        if (fieldId == PropertyIds.all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVisibleObservable(androidx.databinding.ObservableBoolean VisibleObservable, int fieldId) {
        if (fieldId == PropertyIds.all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then clearing under the lock keeps a change that arrives mid-pass as a
            // new bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zennevia.cra.widget.model.SizeState viewModel = mModel;
        int viewModelVisibleGetColorFromResourceMImageViewAndroidColorWhiteColorIdsAccentColor = 0;
        android.graphics.drawable.Drawable viewModelVisibleImageViewContextGetDrawableAndroidDrawableAccentOvalDrawableIdsWhiteOval = null;
        int viewModelVisible = 0;
        androidx.databinding.ObservableInt viewModelImageRes = null;
        int viewModelImageResGet = 0;
        androidx.databinding.ObservableBoolean viewModelEnabled = null;
        boolean viewModelEnabledGet = false;

        // 0xf covers both slot bits, 0x4 and 0x8.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is the imageRes bit plus 0x4 and 0x8.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.imageRes
                        viewModelImageRes = viewModel.imageRes;
                    }
                    // Points listener slot 0 at the current imageRes observable. With no model, the
                    // value stays 0.
                    updateRegistration(0, viewModelImageRes);


                if (viewModelImageRes != null) {
                    // read viewModel.imageRes.get()
                    viewModelImageResGet = viewModelImageRes.get();
                }
            }
            // Example: an enabled change sets only 0x2. That matches 0xe but not 0xd, so the
            // background and tint are redone while setImageRes is skipped.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.enabled
                        viewModelEnabled = viewModel.enabled;
                    }
                    // With no model the slot is emptied and enabled reads as false, so the dot
                    // takes the disabled look: a white oval background with the accent tint.
                    updateRegistration(1, viewModelEnabled);


                if (viewModelEnabled != null) {
                    // read viewModel.enabled.get()
                    viewModelEnabledGet = viewModelEnabled.get();
                }
                if((dirtyFlags & 0xeL) != 0) {
                    // Enabled gives the tint resource android white and the accent_oval
                    // background. Disabled gives the tint resource accent_color and the white_oval
                    // background.
                    if(viewModelEnabledGet) {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                        viewModelVisible = android.R.color.white;
                        viewModelVisibleImageViewContextGetDrawableAndroidDrawableAccentOvalDrawableIdsWhiteOval = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mImageView.getContext(), com.zennevia.cra.widget.DrawableIds.accent_oval);
                    } else {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                        viewModelVisible = com.zennevia.cra.widget.ColorIds.accent_color;
                        viewModelVisibleImageViewContextGetDrawableAndroidDrawableAccentOvalDrawableIdsWhiteOval = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mImageView.getContext(), com.zennevia.cra.widget.DrawableIds.white_oval);
                    }
                }
                    // Turns the chosen color resource id into a color int using the image view.
                    // Both branches supply a resource id, so this lookup runs on every enabled
                    // pass.
                    viewModelVisibleGetColorFromResourceMImageViewAndroidColorWhiteColorIdsAccentColor = getColorFromResource(mImageView, viewModelVisible);
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mImageView, viewModelVisibleImageViewContextGetDrawableAndroidDrawableAccentOvalDrawableIdsWhiteOval);
            // setImageTintList exists only from API 21. On older builds the background still
            // changes but no tint is applied.
            if(getBuildSdkInt() >= Build.VERSION_CODES.LOLLIPOP) {
                this.mImageView.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(viewModelVisibleGetColorFromResourceMImageViewAndroidColorWhiteColorIdsAccentColor));
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The observed imageRes value goes to setImageRes. It updates on its own bits,
            // independently of the enabled state.
            com.zennevia.cra.widget.utils.BindingAdapters.setImageRes(this.mImageView, viewModelImageResGet);
        }
    }
}
