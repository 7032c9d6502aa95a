/*
 * Declares the abstract binding for a layout with start and end LinearLayout containers around an
 * SDHomeOtherSensorsWidget. It has no data variable and no setData.
 */
package com.zennevia.cra.widget.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class HomeOtherSensorsBinding extends ViewDataBinding {
  	@NonNull
	public final android.widget.LinearLayout startContainer;

	@NonNull
	public final android.widget.LinearLayout endContainer;

	/**
	 * Of the seven views passed in, only startContainer and endContainer are kept as fields; the
	 * others cannot be reached through this class.
	 */
	protected HomeOtherSensorsBinding(Object _bindingComponent, View _root, int _localFieldCount
		, LinearLayout sdHomeOtherSensorsContainer
		, android.widget.LinearLayout startContainer
		, android.view.View startIconContainer
		, android.view.View startTextContainer
		, com.zennevia.cra.widget.view.SDHomeOtherSensorsWidget sdHomeOtherSensorsWidget
		, android.widget.LinearLayout endContainer
		, android.widget.TextView endText
		) {
		super(_bindingComponent, _root, _localFieldCount);
		this.startContainer = startContainer;
		this.endContainer = endContainer;
	}


}
