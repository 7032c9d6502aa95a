/*
 * Declares the abstract binding for a list screen: header and footer ConstraintLayouts around a
 * RecyclerView, with an empty-state text, a SpinKitView progress indicator and an action text.
 * Subclasses implement setData, which takes a ScheduleListViewModel. Unlike the other abstract
 * bindings here, this class declares no field to hold that data.
 */
package com.zennevia.cra.widget.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class LoadingListBinding2 extends ViewDataBinding {
  	@NonNull
	public final android.widget.TextView emptyText;

	@NonNull
	public final com.github.ybq.android.spinkit.SpinKitView progressView;

	@NonNull
	public final androidx.constraintlayout.widget.ConstraintLayout headerLayout;

	@NonNull
	public final androidx.constraintlayout.widget.ConstraintLayout footerLayout;

	@NonNull
	public final androidx.recyclerview.widget.RecyclerView itemList;

	@NonNull
	public final androidx.appcompat.widget.AppCompatTextView actionText;

	/**
	 * Eight views are passed in but only six are stored; contentLayout and loadingText are not
	 * kept as fields.
	 */
	protected LoadingListBinding2(Object _bindingComponent, View _root, int _localFieldCount
		, android.widget.TextView emptyText
		, com.github.ybq.android.spinkit.SpinKitView progressView
		, androidx.constraintlayout.widget.ConstraintLayout headerLayout
		, android.view.View contentLayout
		, androidx.constraintlayout.widget.ConstraintLayout footerLayout
		, androidx.recyclerview.widget.RecyclerView itemList
		, android.widget.TextView loadingText
		, androidx.appcompat.widget.AppCompatTextView actionText
		) {
		super(_bindingComponent, _root, _localFieldCount);
		this.emptyText = emptyText;
		this.progressView = progressView;
		this.headerLayout = headerLayout;
		this.footerLayout = footerLayout;
		this.itemList = itemList;
		this.actionText = actionText;
	}

	public abstract void setData(@Nullable com.zennevia.cra.widget.model.ScheduleListViewModel Data);
}
