/*
 * Feeds a RecyclerView with disambiguation options of two view types: type 0 is a text header and
 * type 1 is a policy card. getItemViewType reads each Option's view type, onCreateViewHolder maps
 * that type to a layout and a matching holder, and onBindViewHolder fills the holder. The header
 * text depends on selectedPosition, so that value must be set before the header binds. Tapping a
 * card passes the option and its bound position to the listener.
 */
package cra.sysdata.com.craapp.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zennevia.cra.widget.model.ItemState3;
import com.zennevia.cra.widget.view.SDPolicyCardWidget;

import cra.sysdata.com.craapp.ui.fragment.DisambiguationFragment.Option;

import it.allianz.mycare.R;

import java.util.ArrayList;
import java.util.List;

public class DisambiguationPolicyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Number shown in the header title. A value of 0 or less shows the no-contract text and hides
     * the subtitle.
     */
    private int selectedPosition = 0;


    /**
     * Holder for type 0 header rows, which have a title and a subtitle.
     */
    static class TextItemViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView;
        private TextView subtitleView;

        TextItemViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.disambiguation_text_item_title);
            subtitleView = (TextView) itemView.findViewById(R.id.policy_subtitle);
        }

    }


    /**
     * Holder for type 1 rows, which wrap a single policy card widget.
     */
    static class PolicyItemViewHolder extends RecyclerView.ViewHolder {

        private SDPolicyCardWidget policyCard;

        PolicyItemViewHolder(View itemView) {
            super(itemView);
            policyCard = itemView.findViewById(R.id.disambiguation_policy_item);
        }

    }

    private List<Option> items = new ArrayList<>();
    private final OnPolicyItemClickListener itemListener;

    public interface OnPolicyItemClickListener {

        void onItemClick(Option item, int adapterPosition);

    }

    DisambiguationPolicyAdapter(OnPolicyItemClickListener listener) {
        itemListener = listener;
    }

    /**
     * Appends an Option built with 0 and reports it as inserted at position 0. The report matches
     * only if the list was empty, so call this before addItems.
     */
    void addPlaceholderItem() {
        items.add(new Option(0));
        notifyItemInserted(0);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int pos) {
        return items.get(pos).getViewType();
    }

    void setSelectedPosition(int selected) {
        selectedPosition = selected;
    }

    /**
     * Appends after any existing entries, the header included, copying the elements of the given
     * list.
     */
    void addItems(List<Option> items) {
        this.items.addAll(items);
        // Reports the appended positions as inserted. For example, with the header plus 3 new
        // items it reports 1..3.
        notifyItemRangeInserted(this.items.size() - items.size(), items.size());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int pos) {

        final Option item = items.get(pos);

        if (holder instanceof TextItemViewHolder) {
            TextItemViewHolder textHolder = (TextItemViewHolder) holder;
            // The title string is used as a format pattern with the count; for example,
            // selectedPosition 3 puts 3 into its placeholder.
            if (selectedPosition > 0) {
                textHolder.titleView.setText(String.format(textHolder.titleView.getContext()
                        .getString(R.string.select_policy_title_android), selectedPosition));
            } else {
                textHolder.titleView.setText(textHolder.titleView.getContext()
                        .getString(R.string.select_policy_no_contract));
            }
            textHolder.subtitleView.setVisibility(selectedPosition > 0 ? View.VISIBLE : View.INVISIBLE);
        } else if (holder instanceof PolicyItemViewHolder) {
            PolicyItemViewHolder policyHolder = (PolicyItemViewHolder) holder;
            if (item.isEnabled()) {
                holder.getAdapterPosition();
            }
            // The card gets the description as its first text, the contract id as its second, and
            // the enabled state as its flag.
            ItemState3.ItemStateBuilder builder = new ItemState3.ItemStateBuilder();
            builder.setFirstText(item.getDescription());
            builder.setSecondText(item.getContractId());
            builder.setFlag(item.isEnabled());
            ItemState3 state = builder.build();
            policyHolder.policyCard.setItem(state);
            // The lambda captures pos at bind time, so the listener receives the position the row
            // had when it was last bound.
            holder.itemView.setOnClickListener(view -> dispatchItemClick(item, pos, view));
        }
    }

    private void dispatchItemClick(Option item, int pos, View view) {
        // Let the listener handle it.
        itemListener.onItemClick(item, pos);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int type) {
        // Inflates with attachToRoot false because RecyclerView attaches item views itself.
        return createViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(getLayoutForViewType(type), parent, false), type);
    }

    /**
     * Only types 0 and 1 are mapped. Any other type gets a null holder here and a layout id of -1
     * below.
     */
    private RecyclerView.ViewHolder createViewHolder(View view, int type) {
        switch (type) {
            case 0:
                return new TextItemViewHolder(view);
            case 1:
                return new PolicyItemViewHolder(view);
            default:
                return null;
        }
    }

    private int getLayoutForViewType(int type) {
        switch (type) {
            case 0:
                return R.layout.fragment_disambiguation_text_item;
            case 1:
                return R.layout.fragment_disambiguation_policy_item;
        }

        return -1;
    }

}
