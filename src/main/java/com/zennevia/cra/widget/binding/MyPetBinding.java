/*
 * Binds a layout with no model variables or observed fields. Its construction only locates the
 * root and the three id-mapped views and hands them to the superclass, and rebinding just clears
 * the pending flag.
 */
package com.zennevia.cra.widget.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.zennevia.cra.widget.WidgetViewIds;

public class MyPetBinding extends LinearBinding {

	@Nullable
	private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final android.util.SparseIntArray sViewsWithIds;
	static {
		sViewsWithIds = new android.util.SparseIntArray();
		sViewsWithIds.put(WidgetViewIds.my_pet_title, 1);
		sViewsWithIds.put(WidgetViewIds.my_pet_divider, 2);
		sViewsWithIds.put(WidgetViewIds.my_pet_content, 3);
	}
	// views
	@NonNull
	private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

	/**
	 * Set to 0x1 by invalidateAll, so hasPendingBindings is true until the first executeBindings
	 * clears it.
	 */
	private long dirtyFlags = -1;

	public MyPetBinding(DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root,
			mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
	}

	private MyPetBinding(DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
		// The 0 tells the superclass there are no observable slots; bindings[1] to bindings[3] are
		// the views listed in sViewsWithIds.
		super(bindingComponent, root, 0
				,(android.widget.LinearLayout) bindings[3]
				,(android.view.View) bindings[2]
				,(android.widget.TextView) bindings[1]
				);
		this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
		this.mboundView0.setTag(null);

		setRootTag(root);
		invalidateAll();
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
				dirtyFlags = 0x1L;
		}
		requestRebind();
	}


	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// No observables are ever registered, so every change notification is reported as
		// unhandled.
		return false;
	}

	@Override
	protected void executeBindings() {
		// There are no values to apply; only the flag is cleared.
		synchronized(this) {
			this.dirtyFlags = 0;
		}
	}

}
