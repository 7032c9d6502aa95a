/*
 * Declares the abstract binding for a LinearLayout with one label TextView and a nullable
 * IconState data field. A subclass implements setData and the logic that binds the state to these
 * views.
 */
package com.zennevia.cra.widget.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class LinearTextBinding extends ViewDataBinding {
  	@Nullable
	protected com.zennevia.cra.widget.model.IconState mData;
	@NonNull
	public final android.widget.LinearLayout container;

	@NonNull
	public final android.widget.TextView label;

	public abstract void setData(@Nullable com.zennevia.cra.widget.model.IconState Data);
	/**
	 * Hands the component, root and field count to the base class, then stores the two views as
	 * given.
	 */
	protected LinearTextBinding(Object _bindingComponent, View _root, int _localFieldCount
		, android.widget.LinearLayout container
		, android.widget.TextView label
		) {
		super(_bindingComponent, _root, _localFieldCount);
		this.container = container;
		this.label = label;
	}


}
