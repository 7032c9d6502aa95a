/*
 * A horizontal carousel of solution cards shown in a data-bound RecyclerView. setItems builds a
 * fresh SolutionAdapter and a horizontal LinearLayoutManager for each list and can add a dot
 * indicator. setListener reaches that adapter through the RecyclerView, so it must follow setItems
 * and be repeated after every later setItems, because each new adapter starts without a listener.
 * The adapter picks a card view by item class and forwards card callbacks to the
 * SolutionScrollListener with the holder's current position.
 */
package com.zennevia.cra.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zennevia.cra.widget.ColorIds;
import com.zennevia.cra.widget.DimenRes;
import com.zennevia.cra.widget.LayoutIds;
import com.zennevia.cra.widget.binding.RecyclerListBinding;
import com.zennevia.cra.widget.model.ActivityCard;
import com.zennevia.cra.widget.model.CheckItemState;
import com.zennevia.cra.widget.model.EmptyModel;
import com.zennevia.cra.widget.model.PlaceholderView;
import com.zennevia.cra.widget.model.ToggleState;
import com.zennevia.cra.widget.utils.LinearDotsDecoration;

import java.util.List;

public class SDSolutionScrollWidget extends RelativeLayout {

    private PlaceholderView model;
    private RecyclerListBinding binding;

    public SDSolutionScrollWidget(Context context) {
        super(context);
        init(context, null);
    }

    public SDSolutionScrollWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        binding = DataBindingUtil.inflate((LayoutInflater)
                        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE),
                LayoutIds.layout_solution_scroll_widget, this, true);
        binding.setViewModel(model);
    }

    public interface SolutionScrollListener {
        void onButtonClicked(EmptyModel item, int position, boolean wellDone);
        void onItemClicked(EmptyModel item, int position);
    }

    /**
     * Dots are added only when requested and there are at least two items; with one item no
     * indicator is set up. When that test fails, nothing is added or removed, so dots from an
     * earlier setItems call stay in place.
     */
    private void setupRecyclerView(
            RecyclerView recyclerView,
            LinearLayoutManager layoutManager,
            SolutionAdapter adapter,
            boolean indicatorVisible
    ) {
        recyclerView.setLayoutManager(layoutManager);
        // Tells the RecyclerView that adapter changes do not alter its own size.
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        if (indicatorVisible && adapter.getItemCount() > 1) {
            int activeColor = ContextCompat.getColor(getContext(),
                    ColorIds.sd_widget_carousel_pager_indicator_active);
            int inactiveColor = ContextCompat.getColor(getContext(),
                    ColorIds.sd_widget_carousel_pager_indicator_inactive);
            LinearDotsDecoration indicatorDotsDecoration = new LinearDotsDecoration();
            indicatorDotsDecoration.setSelectedColor(activeColor);
            indicatorDotsDecoration.setUnselectedColor(inactiveColor);
            // Spacing and radius are read from dimension resources as whole pixels.
            indicatorDotsDecoration.setDotSpacing(getResources().getDimensionPixelSize(DimenRes.sd_carousel_widget_pager_indicator_padding));
            indicatorDotsDecoration.setDotRadius(getResources().getDimensionPixelSize(DimenRes.sd_carousel_widget_pager_indicator_radius));
            if (recyclerView.getItemDecorationCount() > 0) {
                for (int i = 0; i < recyclerView.getItemDecorationCount(); i++) {
                    recyclerView.removeItemDecoration(recyclerView.getItemDecorationAt(i));
                }
            }
            recyclerView.addItemDecoration(indicatorDotsDecoration);
        }
    }

    public void setModel(PlaceholderView model) {
        this.model = model;
        binding.setViewModel(model);
    }

    /**
     * A null list gives an empty carousel, because getItemCount treats null as zero items.
     */
    public void setItems(List<EmptyModel> solutions, boolean indicatorVisible) {
        if (binding == null) return;

        SolutionAdapter adapter = new SolutionAdapter(solutions);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        setupRecyclerView(binding.recyclerView, layoutManager, adapter, indicatorVisible);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (binding != null) {
            binding.unbind();
        }
    }

    public void setListener(SolutionScrollListener listener) {
        // getAdapter() has no adapter before the first setItems, so setItems must run first.
        if (binding == null) return;
        ((SolutionAdapter) binding.recyclerView.getAdapter()).setListener(listener);
    }

    private static final class SolutionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Kept as given; getItemCount counts null as empty.
         */
        private List<EmptyModel> items;

        /**
         * Null until setListener, and every callback checks for null before forwarding.
         */
        private SolutionScrollListener listener;

        SolutionAdapter(List<EmptyModel> items) {
            this.items = items;
        }

        void setListener(SolutionScrollListener listener) {
            this.listener = listener;
        }

        /**
         * ActivityCard items get type 1 and CheckItemState items type 0. Items are expected to be
         * one of these two classes, since onCreateViewHolder builds a view only for types 0 and 1.
         */
        @Override
        public int getItemViewType(final int position) {
            if (items.get(position) instanceof ActivityCard) {
                return 1;
            } else if (items.get(position) instanceof CheckItemState) {
                return 0;
            }
            return -1;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Type 0 (CheckItemState) becomes a CardItemViewHolder around SolutionCardView. Type 1
            // (ActivityCard) becomes a TextItemViewHolder around OtherSolutionCardView.
            if (viewType == 0) {
                return new CardItemViewHolder(new SolutionCardView(parent.getContext()));
            } else if (viewType == 1) {
                return new TextItemViewHolder(new OtherSolutionCardView(parent.getContext()));
            }
            return null;
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            if (holder instanceof CardItemViewHolder) {
                ((CardItemViewHolder) holder).getItemView().setModel((CheckItemState) items.get(position));
                ((CardItemViewHolder) holder).getItemView().setListener(new SolutionCardView.SolutionCardListener() {
                    @Override
                    public void onItemSelected(ToggleState status) {
                        if (listener != null) {
                            listener.onButtonClicked(items.get(holder.getAdapterPosition()),
                                    holder.getAdapterPosition(), ((CheckItemState) items.get(position)).enabled.get());
                        }
                    }

                    @Override
                    public void onCardClicked(CheckItemState item) {
                        if (listener != null) {
                            listener.onItemClicked(items.get(holder.getAdapterPosition()),
                                    holder.getAdapterPosition());
                        }
                    }
                });
            } else if (holder instanceof TextItemViewHolder) {
                ((TextItemViewHolder) holder).getItemView().setModel((ActivityCard) items.get(position));
                ((TextItemViewHolder) holder).getItemView().setListener(item ->
                        onTextItemClicked(holder, item));
            }
        }

        /**
         * Text cards forward only item clicks; they have no button callback.
         */
        private void onTextItemClicked(RecyclerView.ViewHolder holder, ActivityCard item) {
            if (listener != null) {
                listener.onItemClicked(items.get(holder.getAdapterPosition()),
                        holder.getAdapterPosition());
            }
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }
    }

    /**
     * Holds a SolutionCardView; getItemView casts the stored itemView back to it.
     */
    private static final class CardItemViewHolder extends RecyclerView.ViewHolder {

        CardItemViewHolder(SolutionCardView itemView) {
            super(itemView);
        }

        SolutionCardView getItemView() {
            return (SolutionCardView) itemView;
        }
    }

    /**
     * Holds an OtherSolutionCardView for ActivityCard items.
     */
    private static final class TextItemViewHolder extends RecyclerView.ViewHolder {

        TextItemViewHolder(OtherSolutionCardView itemView) {
            super(itemView);
        }

        OtherSolutionCardView getItemView() {
            return (OtherSolutionCardView) itemView;
        }
    }
}
