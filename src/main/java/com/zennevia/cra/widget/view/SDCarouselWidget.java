package com.zennevia.cra.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.zennevia.cra.widget.WidgetViewIds;
import com.zennevia.cra.widget.utils.BaseModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Dashboard carousel: the modules followed by the advertisements, in one horizontal scroll. A tap
 * on an item reports it with its position; the first selection made while filling the list is
 * reported as a page change only.
 */
public class SDCarouselWidget extends FrameLayout {

    public interface CarouselSelectionListener {
        void onItemClicked(BaseModel item, int position);

        void onHasSelectionChanged(boolean hasSelection);

        void onPageSelected(int position);
    }

    private final SDModuleScrollWidget scrollWidget;
    private final List<BaseModel> modules = new ArrayList<>();
    private final List<BaseModel> advertisements = new ArrayList<>();
    private final List<BaseModel> items = new ArrayList<>();
    private CarouselSelectionListener listener;
    private boolean filling;

    public SDCarouselWidget(Context context) {
        this(context, null);
    }

    public SDCarouselWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        scrollWidget = new SDModuleScrollWidget(context);
        addView(scrollWidget, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // SDModuleScrollWidget gives the module cards no click listener, so a tap on a card selects
        // it here, the way a tap on an advertisement does there.
        final RecyclerView list = scrollWidget.findViewById(WidgetViewIds.layout_carousel_widget_pager);
        list.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                if (view instanceof SDCarouselCardWidget) {
                    view.setOnClickListener(card -> {
                        int position = list.getChildAdapterPosition(card);
                        if (position != RecyclerView.NO_POSITION) {
                            scrollWidget.setSelectedIndex(position);
                        }
                    });
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
            }
        });
    }

    public void setModules(List<? extends BaseModel> modules) {
        this.modules.clear();
        if (modules != null) {
            this.modules.addAll(modules);
        }
    }

    /**
     * show false leaves the advertisements out of the carousel.
     */
    public void setAdvertisements(List<? extends BaseModel> advertisements, boolean show) {
        this.advertisements.clear();
        if (advertisements != null && show) {
            this.advertisements.addAll(advertisements);
        }
        refresh();
    }

    public void setCarouselSelectionListener(CarouselSelectionListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the current modules and advertisements again, with the first item selected.
     */
    public void refresh() {
        items.clear();
        items.addAll(modules);
        items.addAll(advertisements);
        filling = true;
        scrollWidget.setItems(items, this::onItemSelected,
                (widget, imageView, imageUrl) -> Picasso.get().load(imageUrl).fit().centerInside().into(imageView));
        filling = false;
    }

    private void onItemSelected(int position) {
        if (listener == null) {
            return;
        }
        listener.onPageSelected(position);
        listener.onHasSelectionChanged(position >= 0 && position < items.size());
        if (!filling && position >= 0 && position < items.size()) {
            listener.onItemClicked(items.get(position), position);
        }
    }
}
