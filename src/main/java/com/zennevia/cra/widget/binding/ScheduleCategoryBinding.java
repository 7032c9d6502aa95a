/*
 * Binds a ListViewModel to a category header: the title view shows the model's title and the icon
 * view gets the model's count. Both observables are re-registered whenever their group is
 * recomputed, and their change callbacks only set bits in dirtyFlags. executeBindings later
 * consumes those bits under the instance lock and updates just the matching view.
 */
package com.zennevia.cra.widget.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zennevia.cra.widget.PropertyIds;
import com.zennevia.cra.widget.WidgetViewIds;
import com.zennevia.cra.widget.model.ListViewModel;
import com.zennevia.cra.widget.utils.BindingAdapters;

public class ScheduleCategoryBinding extends ListBinding {

	@Nullable
	private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final android.util.SparseIntArray sViewsWithIds;
	static {
		// These three views have ids but no bound values; the slots 3, 4 and 5 given here are the
		// indices used when they are passed to the superclass.
		sViewsWithIds = new android.util.SparseIntArray();
		sViewsWithIds.put(WidgetViewIds.schedule_category_content, 3);
		sViewsWithIds.put(WidgetViewIds.separator, 4);
		sViewsWithIds.put(WidgetViewIds.scheduleRecyclerView, 5);
	}
	// views
	@NonNull
	private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

	/**
	 * Pending-work bits: 0x1 title, 0x2 count, 0x4 new view model, 0x8 full invalidation; starts
	 * at -1 and is only changed under synchronized(this).
	 */
	private long dirtyFlags = -1;

	public ScheduleCategoryBinding(DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root,
			mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
	}

	private ScheduleCategoryBinding(DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
		// The 2 is the number of observable slots; views are passed in the superclass's field
		// order, so the indices are not ascending.
		super(bindingComponent, root, 2
				,(androidx.appcompat.widget.AppCompatImageView) bindings[1]
				,(androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
				,(androidx.appcompat.widget.AppCompatTextView) bindings[2]
				,(androidx.recyclerview.widget.RecyclerView) bindings[5]
				,(android.view.View) bindings[4]
				);
		this.iconView.setTag(null);
		this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
		this.mboundView0.setTag(null);
		this.titleView.setTag(null);

		setRootTag(root);
		invalidateAll();
	}

	/**
	 * Both handlers mark their bit only for PropertyIds.all; any other property id is left
	 * unhandled.
	 */
	private boolean onChangeModelCategoryName(ObservableField<String> ModelCategoryName, int fieldId) {
		if (fieldId == PropertyIds.all) {
			synchronized(this) {
				dirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeModelCount(ObservableField<Integer> ModelCount, int fieldId) {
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
				return onChangeModelCategoryName((ObservableField<String>) object, fieldId);
			case 1 :
				return onChangeModelCount((ObservableField<Integer>) object, fieldId);
		}
		return false;
	}

	@Override
	public void setViewModel(@Nullable ListViewModel ViewModel) {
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
		String modelCategoryNameGet = null;
		int modelCountGet = 0;
		ObservableField<Integer> modelCount = null;
		ObservableField<String> modelCategoryName = null;

		ListViewModel ViewModel = this.viewModel;
		// Example: a count change sets 0x2, which matches 0xe but not 0xd, so only the icon is
		// rebound and the title text is left as it is.
		if ((dirtyFlags & 0xfL) != 0) {

			if (((dirtyFlags & 0xdL)) != 0) {

					if (ViewModel != null) {
						// read ModelCategoryName
						modelCategoryName = ViewModel.title;
					}
					updateRegistration(0, modelCategoryName);


					if (modelCategoryName != null) {
						// read ModelCategoryName.get()
						modelCategoryNameGet = modelCategoryName.get();
					}
			}
			if (((dirtyFlags & 0xeL)) != 0) {

					if (ViewModel != null) {
						// read ModelCount
						modelCount = ViewModel.count;
					}
					// safeUnbox maps a missing field or a null Integer to 0, so the icon always
					// receives an int.
					updateRegistration(1, modelCount);
				// read ModelCount.get()
				modelCountGet = safeUnbox((modelCount) != null ? modelCount.get() : null);
			}
		}
		if ((dirtyFlags & 0xeL) != 0) {
			// The count itself, 0 without a value, is what setImageResNoCheck receives for the
			// icon view.
			BindingAdapters.setImageResNoCheck(this.iconView, modelCountGet);
		}
		if ((dirtyFlags & 0xdL) != 0) {
			// A null model or title passes null text to the title view.
			TextViewBindingAdapter.setText(this.titleView, modelCategoryNameGet);
		}
	}

}
