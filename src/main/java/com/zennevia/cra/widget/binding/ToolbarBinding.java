/*
 * Declares the abstract binding for a toolbar layout: a title TextView, a RelativeLayout container
 * and a close ImageButton, with a nullable VisibilityState data field. A subclass implements
 * setData and the logic that binds that state to these views.
 */
package com.zennevia.cra.widget.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarBinding extends ViewDataBinding {
  	@Nullable
	protected com.zennevia.cra.widget.model.VisibilityState mData;
	@NonNull
	public final android.widget.TextView title;

	@NonNull
	public final android.widget.RelativeLayout container;

	@NonNull
	public final android.widget.ImageButton closeButton;

	public abstract void setData(@Nullable com.zennevia.cra.widget.model.VisibilityState Data);
	/**
	 * Hands the component, root and local field count to the base class, then stores the three
	 * views exactly as given.
	 */
	protected ToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount
		, android.widget.TextView title
		, android.widget.RelativeLayout container
		, android.widget.ImageButton closeButton
		) {
		super(_bindingComponent, _root, _localFieldCount);
		this.title = title;
		this.container = container;
		this.closeButton = closeButton;
	}


}
