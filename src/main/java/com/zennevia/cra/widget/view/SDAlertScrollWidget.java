/*
 * Shows alert items in a horizontally scrolling list inside a data-bound layout. initView inflates
 * the layout and binds an AlertViewModel. setItems builds a fresh ItemAdapter and layout manager
 * and installs them on the layout's RecyclerView, and show makes the model visible. The adapter
 * fills each AlertItemView from a ComposedState and routes its primary and secondary clicks to the
 * caller's ItemListener, which may be null.
 */
package com.zennevia.cra.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zennevia.cra.widget.LayoutIds;
import com.zennevia.cra.widget.binding.WidgetBindingBase;
import com.zennevia.cra.widget.model.AlertViewModel;
import com.zennevia.cra.widget.model.ComposedState;

import java.util.List;

public class SDAlertScrollWidget extends RelativeLayout {
   private ItemAdapter adapter;
   private AlertViewModel data;
   private WidgetBindingBase binding;

   public SDAlertScrollWidget(Context context) {
      super(context);
      this.initView(context, null);
   }

   public SDAlertScrollWidget(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.initView(context, attrs);
   }

   private void initView(Context context, AttributeSet attrs) {
      LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      this.binding = (WidgetBindingBase)DataBindingUtil.inflate(inflater, LayoutIds.layout_alert_scroll, this, true);
      // The model is null at this point; setData supplies it later.
      this.binding.setViewModel(this.data);
   }

   private void setupRecycler(RecyclerView recyclerView, LinearLayoutManager layoutManager, ItemAdapter adapter) {
      recyclerView.setLayoutManager(layoutManager);
      // Tells the RecyclerView that adapter content changes will not change its own size, so it
      // can skip re-measuring itself.
      recyclerView.setHasFixedSize(true);
      recyclerView.setAdapter(adapter);
   }

   @Override
   protected void onDetachedFromWindow() {
      super.onDetachedFromWindow();
      WidgetBindingBase binding = this.binding;
      if (binding != null) {
         binding.unbind();
      }

   }

   public void setData(AlertViewModel data) {
      this.data = data;
      this.binding.setViewModel(data);
   }

   /**
    * Each call replaces both the adapter and the layout manager; the list reference passed in is
    * kept, not copied.
    */
   public void setItems(List<ComposedState> items, ItemListener listener) {
      // Returns silently when no binding exists, leaving the recycler without an adapter.
      if (this.binding == null) {
         return;
      }

      this.adapter = new ItemAdapter(items, listener);
      // orientation 0 = horizontal
      LinearLayoutManager layoutManager = new LinearLayoutManager(this.getContext(), 0, false);
      RecyclerView recyclerView = this.binding.recyclerView;
      this.setupRecycler(recyclerView, layoutManager, this.adapter);
   }

   /**
    * Does nothing before setData; otherwise it only sets the model's visible flag.
    */
   public void show() {
      AlertViewModel data = this.data;
      if (data == null) {
         return;
      }

      data.setVisible(true);
   }

   /**
    * Adapter over a caller-supplied list; a null list shows zero rows instead of failing.
    */
   private static final class ItemAdapter extends RecyclerView.Adapter<SDAlertScrollWidget.ItemViewHolder> {
      private List<ComposedState> items;
      private ItemListener listener;

      ItemAdapter(List<ComposedState> items, ItemListener listener) {
         this.items = items;
         this.listener = listener;
      }

      @Override
      public void onBindViewHolder(SDAlertScrollWidget.ItemViewHolder holder, int position) {
         ComposedState item = this.items.get(position);
         holder.getItemView().setData(item);
         // A new listener is attached on every bind and replaces the one from the row's previous
         // position, so a recycled view reports the item it currently shows.
         holder.getItemView().setListener(new AlertItemView.AlertItemListener() {
            @Override
            public void onSecondaryClick(ComposedState state) {
               if (ItemAdapter.this.listener != null) {
                  // Forwards the item captured at bind time, not the state argument the view
                  // passes back; the primary branch below does the same.
                  ItemAdapter.this.listener.onItemSecondary(item);
               }

            }

            @Override
            public void onPrimaryClick(ComposedState state) {
               if (ItemAdapter.this.listener != null) {
                  ItemAdapter.this.listener.onItemPrimary(item);
               }

            }
         });
      }

      @Override
      public SDAlertScrollWidget.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
         // Every row is a newly built AlertItemView, whatever the view type.
         return new SDAlertScrollWidget.ItemViewHolder(new AlertItemView(parent.getContext()));
      }

      @Override
      public int getItemCount() {
         List<ComposedState> items = this.items;
         int count;
         if (items == null) {
            count = 0;
         } else {
            count = items.size();
         }

         return count;
      }
   }

   public interface ItemListener {
      void onItemPrimary(ComposedState item);
      void onItemSecondary(ComposedState item);
   }

   /**
    * Holder whose itemView is always an AlertItemView, because onCreateViewHolder only creates
    * those; getItemView relies on that for its cast.
    */
   private static final class ItemViewHolder extends RecyclerView.ViewHolder {
      ItemViewHolder(AlertItemView view) {
         super(view);
      }

      AlertItemView getItemView() {
         return (AlertItemView)this.itemView;
      }
   }
}
