/*
 * Binds a ToggleRow to a checkbox row: the checkbox follows the model's checked flag and the label
 * text follows its subtitle field. Changes set bits in dirtyFlags and request a rebind.
 * executeBindings takes and clears those bits under the instance lock and updates only the
 * affected view, re-registering each observable it reads so later changes arrive through
 * onFieldChange.
 */
package com.zennevia.cra.widget.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zennevia.cra.widget.PropertyIds;
import com.zennevia.cra.widget.WidgetViewIds;
import com.zennevia.cra.widget.model.ToggleRow;

public class OnBoardingBinding2 extends CheckRowBinding {

	@Nullable
	private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final android.util.SparseIntArray sViewsWithIds;
	static {
		sViewsWithIds = new android.util.SparseIntArray();
		sViewsWithIds.put(WidgetViewIds.on_boarding_guideline_start, 3);
		sViewsWithIds.put(WidgetViewIds.on_boarding_guideline_end, 4);
	}

	/**
	 * Pending-work bits: 0x1 subtitle, 0x2 checked, 0x4 new view model, 0x8 full invalidation;
	 * guarded by synchronized(this).
	 */
	private long dirtyFlags = -1;

	public OnBoardingBinding2(DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root,
			mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
	}

	private OnBoardingBinding2(DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
		// bindings[0] is the root itself and is also passed as rootLayout, so no separate root
		// field is kept; the two guidelines come from slots 3 and 4 of sViewsWithIds, and the 2
		// counts the observable slots.
		super(bindingComponent, root, 2
				,(android.widget.CheckBox) bindings[1]
				,(androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
				,(android.widget.TextView) bindings[2]
				,(androidx.constraintlayout.widget.Guideline) bindings[4]
				,(androidx.constraintlayout.widget.Guideline) bindings[3]
				);
		this.checkBox.setTag(null);
		this.rootLayout.setTag(null);
		this.labelView.setTag(null);

		setRootTag(root);
		invalidateAll();
	}

	/**
	 * Both handlers set their bit only for PropertyIds.all and return false for any other property
	 * id.
	 */
	private boolean onChangeModelLabel(ObservableField<String> ModelLabel, int fieldId) {
		if (fieldId == PropertyIds.all) {
			synchronized(this) {
				dirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeModelChecked(androidx.databinding.ObservableBoolean ModelChecked, int fieldId) {
		if (fieldId == PropertyIds.all) {
			synchronized(this) {
				dirtyFlags |= 0x2L;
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
				dirtyFlags = 0x8L;
		}
		requestRebind();
	}


	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0 :
				return onChangeModelLabel((ObservableField<String>) object, fieldId);
			case 1 :
				return onChangeModelChecked((androidx.databinding.ObservableBoolean) object, fieldId);
		}
		return false;
	}

	@Override
	public void setViewModel(@Nullable ToggleRow ViewModel) {
		this.viewModel = ViewModel;
		synchronized(this) {
			dirtyFlags |= 0x4L;
		}
		notifyPropertyChanged(PropertyIds.bindingId);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		String modelLabelGet = null;
		ObservableField<String> modelLabel = null;
		boolean modelCheckedGet = false;
		androidx.databinding.ObservableBoolean modelChecked = null;

		ToggleRow ViewModel = this.viewModel;
		// Example: a checked change sets 0x2; 0x2 & 0xe is nonzero and 0x2 & 0xd is zero, so only
		// the checkbox is updated.
		if ((dirtyFlags & 0xfL) != 0) {

			if (((dirtyFlags & 0xdL)) != 0) {

					if (ViewModel != null) {
						// read ModelLabel
						modelLabel = ViewModel.subtitle;
					}
					// Registering null when the model is absent drops the previous model's
					// listener in slot 0.
					updateRegistration(0, modelLabel);


					if (modelLabel != null) {
						// read ModelLabel.get()
						modelLabelGet = modelLabel.get();
					}
			}
			if (((dirtyFlags & 0xeL)) != 0) {

					if (ViewModel != null) {
						// read ModelChecked
						modelChecked = ViewModel.checked;
					}
					updateRegistration(1, modelChecked);


					if (modelChecked != null) {
						// read ModelChecked.get()
						modelCheckedGet = modelChecked.get();
					}
			}
		}
		if ((dirtyFlags & 0xeL) != 0) {
			// A null model or field leaves modelCheckedGet false, which unchecks the box.
			CompoundButtonBindingAdapter.setChecked(this.checkBox, modelCheckedGet);
		}
		if ((dirtyFlags & 0xdL) != 0) {
			// The label receives null text when there is no model or subtitle value.
			TextViewBindingAdapter.setText(this.labelView, modelLabelGet);
		}
	}

}
