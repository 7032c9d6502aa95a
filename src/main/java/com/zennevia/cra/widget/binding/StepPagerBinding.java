/*
 * Declares the abstract binding for a layout holding one SDStepPagerIndicator, with a nullable
 * BoundedCounter data field that a subclass's setData fills and getData returns.
 */
package com.zennevia.cra.widget.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class StepPagerBinding extends ViewDataBinding {
  	@Nullable
	protected com.zennevia.cra.widget.model.BoundedCounter mData;
	@NonNull
	public final com.zennevia.cra.widget.view.SDStepPagerIndicator pagerIndicator;

	public abstract void setData(@Nullable com.zennevia.cra.widget.model.BoundedCounter Data);
	/**
	 * Returns whatever the subclass's setData last stored in mData, or null if nothing has been
	 * stored.
	 */
	@Nullable
	public com.zennevia.cra.widget.model.BoundedCounter getData(){
		return this.mData;
	}
	protected StepPagerBinding(Object _bindingComponent, View _root, int _localFieldCount
		, com.zennevia.cra.widget.view.SDStepPagerIndicator pagerIndicator
		) {
		super(_bindingComponent, _root, _localFieldCount);
		this.pagerIndicator = pagerIndicator;
	}


}
