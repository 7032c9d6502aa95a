/*
 * Declares the abstract binding for a card layout holding a CardView, an image view, and title and
 * subtitle text views, plus a nullable StatusPanel data field. A subclass supplies setData and the
 * binding logic; this class only stores the four views handed to its constructor.
 */
package com.zennevia.cra.widget.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class CardBinding3 extends ViewDataBinding {
  	@Nullable
	protected com.zennevia.cra.widget.model.StatusPanel mData;
	@NonNull
	public final androidx.cardview.widget.CardView cardView;

	@NonNull
	public final android.widget.ImageView imageView;

	@NonNull
	public final android.widget.TextView subtitleText;

	@NonNull
	public final android.widget.TextView titleText;

	public abstract void setData(@Nullable com.zennevia.cra.widget.model.StatusPanel Data);
	/**
	 * _localFieldCount tells ViewDataBinding how many observables the subclass may register;
	 * CarouselItemBindingImpl passes 5.
	 */
	protected CardBinding3(Object _bindingComponent, View _root, int _localFieldCount
		, androidx.cardview.widget.CardView cardView
		, android.widget.ImageView imageView
		, android.widget.TextView subtitleText
		, android.widget.TextView titleText
		) {
		super(_bindingComponent, _root, _localFieldCount);
		this.cardView = cardView;
		this.imageView = imageView;
		this.subtitleText = subtitleText;
		this.titleText = titleText;
	}


}
