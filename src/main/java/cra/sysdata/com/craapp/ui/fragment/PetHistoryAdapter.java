/*
 * Lists PetCardBuilder entries in a RecyclerView. The first entry gets a layout with an info
 * header and either a chart or a no-data view; every later entry gets a date, a chart and a title
 * header. getItemViewType returns the position itself, so view type 0 always means the first
 * entry. onCreateViewHolder and onBindViewHolder both rely on that to choose the layout and to
 * cast the holder.
 */
package cra.sysdata.com.craapp.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zennevia.cra.widget.view.SDHeaderDetailWidget;
import com.zennevia.cra.widget.view.SDPetActivityInfoHeaderWidget;
import com.zennevia.cra.widget.view.SDPetInfoContentWidget;
import com.zennevia.cra.widget.view.SDTextImageWidget;

import cra.sysdata.com.craapp.network.model.PetCardBuilder;

import it.allianz.mycare.R;

import java.util.ArrayList;
import java.util.List;

public class PetHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts as an empty list so getItemCount works before setItems is called. setItems then
     * stores the caller's list reference.
     */
    private List<PetCardBuilder> items = new ArrayList<>();

    public void setItems(List<PetCardBuilder> items) {
        this.items = items;
        // The whole list may have been replaced, so every row is rebound.
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 0 comes only from position 0, so only the first row gets the first-item layout.
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType == 0 ? R.layout
                .layout_first_item_history_pet : R.layout.layout_item_history_pet, parent, false);

        return viewType == 0 ? new FirstItemViewHolder(view) : new PetHistoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Position 0 was created with view type 0, so the cast to FirstItemViewHolder holds; every
        // other position was created as a PetHistoryViewHolder.
        if (position == 0) {
            ((FirstItemViewHolder) holder).bind(items.get(position));
        } else {
            ((PetHistoryViewHolder) holder).bind(items.get(position));
        }
    }


    @Override
    public int getItemViewType(int position) {
        // Every position is its own view type, so the view pool only hands back a holder for the
        // same position.
        return position;
    }


    static class FirstItemViewHolder extends RecyclerView.ViewHolder {
        SDPetActivityInfoHeaderWidget infoWidget;
        SDPetInfoContentWidget chartWidget;
        SDHeaderDetailWidget headerWidget;
        View noDataView;

        public FirstItemViewHolder(@NonNull View itemView) {
            super(itemView);
            infoWidget = itemView.findViewById(R.id.pet_info);
            chartWidget = itemView.findViewById(R.id.pet_chart);
            headerWidget = itemView.findViewById(R.id.header);
            noDataView = itemView.findViewById(R.id.root_no_view_data_1);
        }

        /**
         * The first row uses the subtitle card for its header, while later rows use the title
         * card. The chart and the no-data view swap visibility depending on hasCard.
         */
        public void bind(PetCardBuilder card) {
            infoWidget.setItem(card.getConfig());
            headerWidget.setModel(card.buildSubtitleCard());
            if (card.hasCard()) {
                chartWidget.setVisibility(View.VISIBLE);
                noDataView.setVisibility(View.GONE);
                chartWidget.setItem(card.getCard());
            } else {
                chartWidget.setVisibility(View.GONE);
                noDataView.setVisibility(View.VISIBLE);
            }
        }
    }

    static class PetHistoryViewHolder extends RecyclerView.ViewHolder {
        SDTextImageWidget dateWidget;
        SDPetInfoContentWidget chartWidget;
        SDHeaderDetailWidget headerWidget;

        public PetHistoryViewHolder(@NonNull View itemView) {
            super(itemView);
            dateWidget = itemView.findViewById(R.id.pet_date);
            chartWidget = itemView.findViewById(R.id.pet_chart);
            headerWidget = itemView.findViewById(R.id.header);
        }

        /**
         * Binds the chart directly, without the hasCard check used for the first row.
         */
        public void bind(PetCardBuilder card) {
            dateWidget.setViewModel(card.buildCalorieCard());
            chartWidget.setItem(card.getCard());
            headerWidget.setModel(card.buildTitleCard());
        }
    }
}
