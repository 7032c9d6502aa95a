/*
 * Binds a LabelState to a sensor-group row: a title text, an icon, a subtitle whose text and
 * background come from separate fields, and an arrow image plus header layout driven by one
 * boolean. Observable callbacks and setViewModel only set bits in dirtyFlags and request a rebind.
 * executeBindings takes and clears the bits under the instance lock and recomputes only the groups
 * whose mask overlaps them, re-registering each observable it reads under its local id so later
 * changes route back through onFieldChange. A null view model yields null text, icon 0, a hidden
 * header with arrow_down, and the edit background.
 */
package com.zennevia.cra.widget.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.zennevia.cra.widget.DrawableIds;
import com.zennevia.cra.widget.PropertyIds;
import com.zennevia.cra.widget.WidgetViewIds;
import com.zennevia.cra.widget.model.LabelState;
import com.zennevia.cra.widget.utils.BindingAdapters;

public class HomeSensorGroupBinding extends ItemRowBinding {

	@Nullable
	private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
	/**
	 * The click-content view has an id but no bound values; listing it here gives it slot 6 in the
	 * bindings array so it can be handed to the superclass.
	 */
	@Nullable
	private static final android.util.SparseIntArray sViewsWithIds;
	static {
		sViewsWithIds = new android.util.SparseIntArray();
		sViewsWithIds.put(WidgetViewIds.home_sensor_group_click_content, 6);
	}
	// views
	@NonNull
	private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

	/**
	 * Pending-work bits: 0x1 caption, 0x2 title, 0x4 radius, 0x8 enabled, 0x10 loading, 0x20 new
	 * view model, 0x40 full invalidation. Starts at -1, is reset by invalidateAll in the
	 * constructor, and is guarded by synchronized(this).
	 */
	private long dirtyFlags = -1;

	public HomeSensorGroupBinding(DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root,
			mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
	}

	private HomeSensorGroupBinding(DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
		// The 5 is the number of observable slots (local ids 0 to 4); bindings[1] to bindings[6]
		// are passed in the superclass's field order, not index order, and bindings[0] is the root
		// kept below.
		super(bindingComponent, root, 5
				,(android.widget.ImageView) bindings[4]
				,(androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
				,(android.widget.LinearLayout) bindings[5]
				,(android.widget.TextView) bindings[1]
				,(android.widget.ImageView) bindings[2]
				,(android.widget.TextView) bindings[3]
				);
		this.imageView.setTag(null);
		this.headerLayout.setTag(null);
		this.titleView.setTag(null);
		this.iconView.setTag(null);
		this.subtitleView.setTag(null);
		this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
		this.mboundView0.setTag(null);

		setRootTag(root);
		// Forces the first pass to bind every group, even before a view model is set.
		invalidateAll();
	}

	/**
	 * Each handler below sets its bit and returns true only for PropertyIds.all; any other
	 * property id leaves the flags alone and returns false.
	 */
	private boolean onChangeModelAlarmText(ObservableField<String> ModelAlarmText, int fieldId) {
		if (fieldId == PropertyIds.all) {
			synchronized(this) {
				dirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeModelTitleText(ObservableField<String> ModelTitleText, int fieldId) {
		if (fieldId == PropertyIds.all) {
			synchronized(this) {
				dirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeModelIconVisible(androidx.databinding.ObservableInt ModelIconVisible, int fieldId) {
		if (fieldId == PropertyIds.all) {
			synchronized(this) {
				dirtyFlags |= 0x4L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeModelExpanded(androidx.databinding.ObservableBoolean ModelExpanded, int fieldId) {
		if (fieldId == PropertyIds.all) {
			synchronized(this) {
				dirtyFlags |= 0x8L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeModelArrowUp(androidx.databinding.ObservableBoolean ModelArrowUp, int fieldId) {
		if (fieldId == PropertyIds.all) {
			synchronized(this) {
				dirtyFlags |= 0x10L;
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
				dirtyFlags = 0x40L;
		}
		requestRebind();
	}


	/**
	 * Local ids match the updateRegistration calls: 0 caption, 1 title, 2 radius, 3 enabled, 4
	 * loading; anything else is unhandled.
	 */
	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0 :
				return onChangeModelAlarmText((ObservableField<String>) object, fieldId);
			case 1 :
				return onChangeModelTitleText((ObservableField<String>) object, fieldId);
			case 2 :
				return onChangeModelIconVisible((androidx.databinding.ObservableInt) object, fieldId);
			case 3 :
				return onChangeModelExpanded((androidx.databinding.ObservableBoolean) object, fieldId);
			case 4 :
				return onChangeModelArrowUp((androidx.databinding.ObservableBoolean) object, fieldId);
		}
		return false;
	}

	@Override
	public void setViewModel(@Nullable LabelState ViewModel) {
		this.viewModel = ViewModel;
		synchronized(this) {
			dirtyFlags |= 0x20L;
		}
		notifyPropertyChanged(PropertyIds.bindingId);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		// Snapshotting and clearing under the lock lets changes that arrive mid-pass set fresh
		// bits for a following pass.
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		android.graphics.drawable.Drawable imageViewAndroidSrcImageViewAndroidSrcImageViewAndroidSrcImageViewAndroidSrcImageViewAndroidSrcImageViewAndroidSrcImageViewAndroidSrcImageViewAndroidSrcDrawable = null;
		int itemVisibility = 0;
		int modelIconVisibleGet = 0;
		android.graphics.drawable.Drawable subtitleAndroidBackgroundDrawable = null;
		String modelAlarmTextGet = null;
		boolean modelArrowUpGet = false;
		androidx.databinding.ObservableBoolean modelArrowUp = null;
		String modelTitleTextGet = null;
		ObservableField<String> modelAlarmText = null;
		androidx.databinding.ObservableInt modelIconVisible = null;
		androidx.databinding.ObservableBoolean modelExpanded = null;
		ObservableField<String> modelTitleText = null;
		boolean modelExpandedGet = false;

		LabelState ViewModel = this.viewModel;
		// Example: a change to enabled sets 0x8; only 0x68 overlaps, so just the arrow drawable
		// and header visibility are recomputed and applied.
		if ((dirtyFlags & 0x7fL) != 0) {

			if (((dirtyFlags & 0x61L)) != 0) {

						if (ViewModel != null) {
							// read ModelAlarmText
							modelAlarmText = ViewModel.caption;
						}
						// Registering null when there is no view model removes the listener left
						// from any previous model in this slot.
						updateRegistration(0, modelAlarmText);


						if (modelAlarmText != null) {
							// read ModelAlarmText.get()
							modelAlarmTextGet = modelAlarmText.get();
						}
			}
			if (((dirtyFlags & 0x62L)) != 0) {
						if (ViewModel != null) {
							// read ModelTitleText
							modelTitleText = ViewModel.title;
						}
						updateRegistration(1, modelTitleText);


						if (modelTitleText != null) {
							// read ModelTitleText.get()
							modelTitleTextGet = modelTitleText.get();
						}
			}
			if (((dirtyFlags & 0x64L)) != 0) {
					if (ViewModel != null) {
						// read ModelIconVisible
						modelIconVisible = ViewModel.radius;
					}
					updateRegistration(2, modelIconVisible);


					if (modelIconVisible != null) {
						// read ModelIconVisible.get()
						modelIconVisibleGet = modelIconVisible.get();
					}
			}
			if (((dirtyFlags & 0x68L)) != 0) {
						if (ViewModel != null) {
							// read ModelExpanded
							modelExpanded = ViewModel.enabled;
						}
						updateRegistration(3, modelExpanded);


					if (modelExpanded != null) {
						// read ModelExpanded.get()
						modelExpandedGet = modelExpanded.get();
					}
				if((dirtyFlags & 0x68L) != 0) {
					if(modelExpandedGet) {
							dirtyFlags |= 0x100L;
					}
					else {
							dirtyFlags |= 0x80L;
					}
				}
				if((dirtyFlags & 0x68L) != 0) {
					if(modelExpandedGet) {
							dirtyFlags |= 0x400L;
					}
					else {
							dirtyFlags |= 0x200L;
					}
				}
					// read (ModelExpanded.get()) ? 0 : View.GONE
					itemVisibility = (modelExpandedGet) ? 0 : View.GONE;
					// True gives arrow_up together with a visible header; false gives arrow_down
					// with the header GONE, so the arrow and the header always change together.
					imageViewAndroidSrcImageViewAndroidSrcImageViewAndroidSrcImageViewAndroidSrcImageViewAndroidSrcImageViewAndroidSrcImageViewAndroidSrcImageViewAndroidSrcDrawable = (modelExpandedGet) ? AppCompatResources.getDrawable(imageView.getContext(), DrawableIds.arrow_up) : AppCompatResources.getDrawable(imageView.getContext(), DrawableIds.arrow_down);
			}
			if (((dirtyFlags & 0x70L)) != 0) {

						if (ViewModel != null) {
							// read ModelArrowUp
							modelArrowUp = ViewModel.loading;
						}
						updateRegistration(4, modelArrowUp);


					if (modelArrowUp != null) {
						// read ModelArrowUp.get()
						modelArrowUpGet = modelArrowUp.get();
					}


				if((dirtyFlags & 0x70L) != 0) {
					if(modelArrowUpGet) {
							dirtyFlags |= 0x1000L;
					}
					else {
							dirtyFlags |= 0x800L;
					}
				}


					// True picks ic_sensor_alarm as the subtitle background, false or a missing
					// field picks edit.
					subtitleAndroidBackgroundDrawable = (modelArrowUpGet) ? AppCompatResources.getDrawable(subtitleView.getContext(), DrawableIds.ic_sensor_alarm) : AppCompatResources.getDrawable(subtitleView.getContext(), DrawableIds.edit);
			}
		}
		// Both views depend only on enabled, so they share mask 0x68 and are updated in one step.
		if ((dirtyFlags & 0x68L) != 0) {
			ImageViewBindingAdapter.setImageDrawable(this.imageView, imageViewAndroidSrcImageViewAndroidSrcImageViewAndroidSrcImageViewAndroidSrcImageViewAndroidSrcImageViewAndroidSrcImageViewAndroidSrcImageViewAndroidSrcDrawable);
			this.headerLayout.setVisibility(itemVisibility);
		}
		if ((dirtyFlags & 0x62L) != 0) {
			TextViewBindingAdapter.setText(this.titleView, modelTitleTextGet);
		}
		if ((dirtyFlags & 0x64L) != 0) {
			// The int read from ViewModel.radius, or 0 without a model, is what setImageRes
			// receives for the icon.
			BindingAdapters.setImageRes(this.iconView, modelIconVisibleGet);
		}
		if ((dirtyFlags & 0x70L) != 0) {
			// subtitleView's background (mask 0x70) and its text (mask 0x61) are refreshed
			// independently, so a caption change leaves the background untouched.
			ViewBindingAdapter.setBackground(this.subtitleView, subtitleAndroidBackgroundDrawable);
		}
		if ((dirtyFlags & 0x61L) != 0) {
			TextViewBindingAdapter.setText(this.subtitleView, modelAlarmTextGet);
		}
	}

}
