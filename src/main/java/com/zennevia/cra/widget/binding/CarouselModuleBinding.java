/*
 * Binds a ToggleConfig to a card: the image view's background, image resource and thumbnail follow
 * the model's highlighted, iconRes and title fields, and the RelativeLayout's width and height in
 * dp follow its selected flag. Setters and observable callbacks only set bits in dirtyFlags and
 * request a rebind. executeBindings then takes and clears those bits under the instance lock and
 * recomputes just the groups whose mask overlaps them. Each group re-registers the observable it
 * reads under a fixed local id, which is how later changes return through onFieldChange.
 */
package com.zennevia.cra.widget.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.zennevia.cra.widget.DrawableIds;
import com.zennevia.cra.widget.IntegerRes;
import com.zennevia.cra.widget.PropertyIds;
import com.zennevia.cra.widget.model.ToggleConfig;
import com.zennevia.cra.widget.utils.BindingAdapters;
import com.zennevia.cra.widget.view.SDCarouselItemWidget;

public class CarouselModuleBinding extends ImageBinding2 {

	@Nullable
	private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

	@Nullable
	private static final android.util.SparseIntArray sViewsWithIds = null;

	@NonNull
	private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

	@NonNull
	private final android.widget.RelativeLayout mboundView2;

	/**
	 * Pending-work bits: 0x1 selected, 0x2 iconRes, 0x4 highlighted, 0x8 title, 0x10 new view
	 * model, 0x20 full invalidation. Starts at -1, is reset to 0x20 by the constructor's
	 * invalidateAll, and is only touched under synchronized(this).
	 */
	private long dirtyFlags = -1;

	public CarouselModuleBinding(DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root,
			mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
	}
	private CarouselModuleBinding(DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
		// bindings[0] is the root, bindings[1] the RelativeLayout and bindings[2] the image view;
		// the 4 is the number of observable slots, matching local ids 0 to 3 in onFieldChange.
		super(bindingComponent, root, 4
				,(android.widget.ImageView) bindings[2]
				);
		this.imageView.setTag(null);
		this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
		this.mboundView0.setTag(null);
		this.mboundView2 = (android.widget.RelativeLayout) bindings[1];
		this.mboundView2.setTag(null);

		setRootTag(root);
		// Marks everything dirty so the first pass applies all four groups, using the null
		// defaults if no view model has been set yet.
		invalidateAll();
	}

	/**
	 * Only a notification carrying PropertyIds.all sets the bit and returns true; any other
	 * property id is reported as unhandled. The three handlers below follow the same rule with
	 * their own bits.
	 */
	private boolean onChangeModelLoading(ObservableField<Boolean> ModelLoading, int fieldId) {
		if (fieldId == PropertyIds.all) {
			synchronized(this) {
				dirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeModelImage(androidx.databinding.ObservableInt ModelImage, int fieldId) {
		if (fieldId == PropertyIds.all) {
			synchronized(this) {
				dirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeModelCardVisible(ObservableField<Boolean> ModelCardVisible, int fieldId) {
		if (fieldId == PropertyIds.all) {
			synchronized(this) {
				dirtyFlags |= 0x4L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeModelTitle(ObservableField<String> ModelTitle, int fieldId) {
		if (fieldId == PropertyIds.all) {
			synchronized(this) {
				dirtyFlags |= 0x8L;
			}
			return true;
		}
		return false;
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				dirtyFlags = 0x20L;
		}
		requestRebind();
	}


	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0 :
				return onChangeModelLoading((ObservableField<Boolean>) object, fieldId);
			case 1 :
				return onChangeModelImage((androidx.databinding.ObservableInt) object, fieldId);
			case 2 :
				return onChangeModelCardVisible((ObservableField<Boolean>) object, fieldId);
			case 3 :
				return onChangeModelTitle((ObservableField<String>) object, fieldId);
		}
		return false;
	}

	@Override
	public void setViewModel(@Nullable ToggleConfig ViewModel) {
		this.viewModel = ViewModel;
		synchronized(this) {
			dirtyFlags |= 0x10L;
		}
		notifyPropertyChanged(PropertyIds.bindingId);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		// Copying and then zeroing the shared flags under the lock means a change that arrives
		// while views are being updated sets fresh bits for another pass instead of being lost.
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		ObservableField<Boolean> modelLoading = null;
		int integerIntegerPickerColumnsViewIdcardDiameter = 0;
		android.graphics.drawable.Drawable imageViewAndroidBackgroundDrawable = null;
		ObservableField<String> modelTitle = null;
		int modelImageGet = 0;
		ObservableField<Boolean> modelCardVisible = null;
		androidx.databinding.ObservableInt modelImage = null;
		boolean modelCardVisibleGet = false;
		String modelTitleGet = null;
		boolean modelLoadingGet = false;

		ToggleConfig ViewModel = this.viewModel;
		// Example: if only highlighted changes, the flags are 0x4, and 0x4 & 0x34 is nonzero while
		// 0x31, 0x32 and 0x38 miss, so only the background is recomputed and reapplied.
		if ((dirtyFlags & 0x3fL) != 0) {

			if (((dirtyFlags & 0x31L)) != 0) {
					if (ViewModel != null) {
						// read ModelLoading
						modelLoading = ViewModel.selected;
					}
					// With no view model this registers null, which drops the earlier listener in
					// slot 0, so the old model's field stops triggering rebinds.
					updateRegistration(0, modelLoading);


					if (modelLoading != null) {
						// read ModelLoading.get()
						modelLoadingGet = safeUnbox(modelLoading.get());
					}
				if((dirtyFlags & 0x31L) != 0) {
					if(modelLoadingGet) {
							dirtyFlags |= 0x80L;
					}
					else {
							dirtyFlags |= 0x40L;
					}
				}
					// full card diameter while loading, half diameter otherwise
					integerIntegerPickerColumnsViewIdcardDiameter = (modelLoadingGet) ? mboundView2.getResources().getInteger(IntegerRes.sd_carousel_module_card_diameter) : mboundView2.getResources().getInteger(IntegerRes.sd_carousel_module_card_half_diameter);
			}

			if ((dirtyFlags & 0x32L) != 0) {

					if (ViewModel != null) {
						// read ModelImage
						modelImage = ViewModel.iconRes;
					}
					updateRegistration(1, modelImage);
				// read ModelImage.get()
				modelImageGet = (modelImage) != null ? modelImage.get() : 0;
			}
			if (((dirtyFlags & 0x34L)) != 0) {
					if (ViewModel != null) {
						// read ModelCardVisible
						modelCardVisible = ViewModel.highlighted;
					}
					updateRegistration(2, modelCardVisible);


					if (modelCardVisible != null) {
						// read ModelCardVisible.get()
						modelCardVisibleGet = safeUnbox(modelCardVisible.get());
					}
				if((dirtyFlags & 0x34L) != 0) {
					if(modelCardVisibleGet) {
							dirtyFlags |= 0x200L;
					}
					else {
							dirtyFlags |= 0x100L;
					}
				}
					// A null view model or a false or null highlighted value selects
					// bg_carousel_module.
					imageViewAndroidBackgroundDrawable = (modelCardVisibleGet) ? AppCompatResources.getDrawable(imageView.getContext(), DrawableIds.bg_carousel_module_error) : AppCompatResources.getDrawable(imageView.getContext(), DrawableIds.bg_carousel_module);
			}

			if ((dirtyFlags & 0x38L) != 0) {

					if (ViewModel != null) {
						// read ModelTitle
						modelTitle = ViewModel.title;
					}
					updateRegistration(3, modelTitle);


					if (modelTitle != null) {
						// read ModelTitle.get()
						modelTitleGet = modelTitle.get();
					}
			}
		}
		if ((dirtyFlags & 0x34L) != 0) {
			ViewBindingAdapter.setBackground(this.imageView, imageViewAndroidBackgroundDrawable);
		}
		if ((dirtyFlags & 0x32L) != 0) {
			BindingAdapters.setImageRes(this.imageView, modelImageGet);
		}
		if ((dirtyFlags & 0x38L) != 0) {
			BindingAdapters.loadThumbnailFile(this.imageView, modelTitleGet);
		}
		// Width and height both get the same integer, so the container stays square at either
		// diameter.
		if ((dirtyFlags & 0x31L) != 0) {
					SDCarouselItemWidget.setWidthDp(this.mboundView2, integerIntegerPickerColumnsViewIdcardDiameter);
					SDCarouselItemWidget.setHeightDp(this.mboundView2, integerIntegerPickerColumnsViewIdcardDiameter);
		}
	}

}
