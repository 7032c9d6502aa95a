/*
 * Shows one onboarding step as a RecyclerView list built from five named sections kept in a map:
 * header, title, values, photo and footer. Every item count, bind and position lookup rebuilds the
 * flat list from the map, so the order always comes from buildItemList and is never cached. The
 * package-level setters replace one section and report the change with the matching notify call;
 * value rows start at position 2. Binding creates a fresh view per row and forwards its clicks to
 * the Listener. Toggling a value updates its model and then the footer view, which is found by the
 * id generated when the footer was last bound.
 */
package cra.sysdata.com.craapp.ui.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zennevia.cra.widget.model.BaseCard;
import com.zennevia.cra.widget.model.DetailCard;
import com.zennevia.cra.widget.model.ItemState2;
import com.zennevia.cra.widget.model.LabelPanel;
import com.zennevia.cra.widget.model.ListItem;
import com.zennevia.cra.widget.model.MessageRow;
import com.zennevia.cra.widget.model.ToggleRow;
import com.zennevia.cra.widget.utils.AnswerData;
import com.zennevia.cra.widget.view.OnBoardingCheckableView;
import com.zennevia.cra.widget.view.OnBoardingFooterView;
import com.zennevia.cra.widget.view.OnBoardingHeaderView;
import com.zennevia.cra.widget.view.OnBoardingPhotoView;
import com.zennevia.cra.widget.view.OnBoardingTitleView;

import it.allianz.mycare.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OnBoardingAdapter extends RecyclerView.Adapter<OnBoardingAdapter.ItemViewHolder> {
    private final Listener listener;
    /**
     * Maps each section key to its cards. Only the first card is used, except in "values_view",
     * where every card becomes a row.
     */
    private HashMap<String, List<BaseCard>> sections = new HashMap<>();
    /**
     * Copy of the values section that getValues reads. It is null until setValues or clearValues
     * runs.
     */
    private List<BaseCard> values;
    /**
     * Id of the most recently bound footer view, used by onValueToggled to find it from another
     * row.
     */
    private int footerId;

    OnBoardingAdapter(Listener listener) {
        this.listener = listener;
    }

    // True when a photo section is shown or any value row is checked
    private boolean hasAnswers() {
        boolean hasAnswers = false;
        if(indexOfSection("photo_view") > -1)
            hasAnswers = true;

        List<ToggleRow> toggleRows = getValues();
        // Once the flag is true it stays true. For example, checked states false, true, false give
        // false, true, true, so the result is true.
        for (int i = 0; i < toggleRows.size(); i++) {
            ToggleRow toggleRow = toggleRows.get(i);
            if (hasAnswers || toggleRow.checked.get()) {
                hasAnswers = true;
            } else {
                hasAnswers = false;
            }
        }
        return hasAnswers;
    }

    /**
     * Maps the section name to a card class and returns the first index of that class in the flat
     * list. It returns -1 for an empty name, an empty list, an unknown name, or a section with no
     * card. For example, with a header, a title, three values and a photo, "photo_view" gives 5.
     */
    private int indexOfSection(String section) {
        List<BaseCard> itemList = buildItemList();
        if (itemList != null && itemList.size() > 0) {
            if (!TextUtils.isEmpty(section)) {
                for (int i = 0; i < itemList.size(); i++) {
                    BaseCard baseCard = itemList.get(i);
                    if ((baseCard instanceof DetailCard && section.equalsIgnoreCase("header_view"))
                            || (baseCard instanceof LabelPanel && section.equalsIgnoreCase("title_view"))
                            || (baseCard instanceof ToggleRow && section.equalsIgnoreCase("values_view"))
                            || (baseCard instanceof ListItem && section.equalsIgnoreCase("footer_view"))
                            || (baseCard instanceof MessageRow && section.equalsIgnoreCase("photo_view"))) {
                        return i;
                    }
                }
            }
        }
        return -1;
    }

    // Flattens the sections in display order: header, title, values, photo, footer
    private List<BaseCard> buildItemList() {
        List<BaseCard> itemList = new ArrayList<>();
        if (sections != null) {
            List<BaseCard> header = sections.get("header_view");
            if (header != null && header.size() > 0) {
                itemList.add(header.get(0));
            }
            List<BaseCard> title = sections.get("title_view");
            if (title != null && title.size() > 0) {
                itemList.add(title.get(0));
            }
            List<BaseCard> values = sections.get("values_view");
            // A present but empty values list adds no rows, so the photo row then follows the
            // title directly.
            if (values != null) {
                for (int i = 0; i < values.size(); i++) {
                    itemList.add(values.get(i));
                }
            }
            List<BaseCard> photo = sections.get("photo_view");
            if (photo != null && photo.size() > 0) {
                itemList.add(photo.get(0));
            }
            List<BaseCard> footer = sections.get("footer_view");
            if (footer != null && footer.size() > 0) {
                itemList.add(footer.get(0));
            }
        }
        return itemList;
    }

    /**
     * itemList and position are the ones captured when the row was bound, so the model that
     * changes is the same object that was shown. If no footer view is found from the root, only
     * the model changes.
     */
    private void onValueToggled(List itemList, int position, ItemViewHolder holder, boolean isChecked) {
        ((ToggleRow) itemList.get(position)).setChecked(isChecked);
        //noinspection ConstantConditions
        OnBoardingFooterView footerView = holder.container.getRootView().findViewById(footerId);
        if (footerView != null) {
            // The shared divider flag follows only this toggle, while the button's collapsed state
            // uses hasAnswers over all rows and the photo section.
            OnBoardingFooterView.showDivider = isChecked;
            footerView.button.setCollapsed(hasAnswers());
        }
    }

    private void onPhotoClicked(MessageRow messageRow) {
        listener.onPhotoRequested();
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // The row's type is chosen by its card class. Each bind removes the container's previous
        // child and adds a newly built view, so holder reuse never keeps an old row view.
        final List itemList = buildItemList();
        if (itemList.get(position) instanceof DetailCard) {
            OnBoardingHeaderView headerView = new OnBoardingHeaderView(holder.container.getContext());
            headerView.setModel((DetailCard) itemList.get(position));
            holder.container.removeAllViews();
            holder.container.addView(headerView);
        } else if (itemList.get(position) instanceof LabelPanel) {
            OnBoardingTitleView titleView = new OnBoardingTitleView(holder.container.getContext());
            titleView.setModel((LabelPanel) itemList.get(position));
            holder.container.removeAllViews();
            holder.container.addView(titleView);
        } else if (itemList.get(position) instanceof ToggleRow) {
            OnBoardingCheckableView valueView = new OnBoardingCheckableView(holder.container.getContext());
            valueView.setModel((ToggleRow) itemList.get(position));
            valueView.setListener(checked -> onValueToggled(itemList, position, holder, checked));
            holder.container.removeAllViews();
            holder.container.addView(valueView);
        } else if (itemList.get(position) instanceof ListItem) {
            OnBoardingFooterView footerView = new OnBoardingFooterView(holder.container.getContext());
            // A new id on every footer bind keeps footerId pointing at the footer view that is
            // currently shown.
            footerId = View.generateViewId();
            footerView.setId(footerId);
            footerView.setModel((ListItem) itemList.get(position));
            // showDivider is static, so this value is shared by every footer view.
            OnBoardingFooterView.showDivider = hasAnswers();
            footerView.setListener(new OnBoardingFooterView.FooterListener() {
                @Override
                public void onSelected(ListItem listItem) {
                    listener.onFooterSkipped();
                }

                @Override
                public void onButtonClicked(ItemState2 itemState2) {
                    listener.onOptionSelected(itemState2.getSelection());
                }
            });
            holder.container.removeAllViews();
            holder.container.addView(footerView);
        } else if (itemList.get(position) instanceof MessageRow) {
            OnBoardingPhotoView photoView = new OnBoardingPhotoView(holder.container.getContext());
            photoView.setModel((MessageRow) itemList.get(position));
            photoView.setListener(r -> onPhotoClicked(r));
            holder.container.removeAllViews();
            holder.container.addView(photoView);
        }
    }

    @Override
    public int getItemCount() {
        // Counts the rows by rebuilding the flat list, so it reflects the map at the moment of the
        // call.
        return buildItemList().size();
    }

    /**
     * Returns a new list on every call, with each stored card cast to ToggleRow. It is empty when
     * values is null or empty. The rows are the same objects the adapter holds, so changing their
     * checked state changes what is shown.
     */
    public List<ToggleRow> getValues() {
        List<ToggleRow> toggleRows = new ArrayList<>();
        if (values != null && !values.isEmpty()) {
            for (int i = 0; i < values.size(); i++) {
                toggleRows.add((ToggleRow) values.get(i));
            }
        }
        return toggleRows;
    }

    @Override
    public OnBoardingAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every holder inflates the same container layout; the row type is decided only in
        // onBindViewHolder.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.on_boarding_base_item, parent, false);
        return new ItemViewHolder(view);
    }

    /**
     * Reports the row at position as changed when its section held one before, else as inserted.
     */
    private void notifyRowSet(List<BaseCard> previous, int position) {
        if (previous != null) {
            notifyItemChanged(position);
        } else {
            notifyItemInserted(position);
        }
    }

    /**
     * A null header is ignored. Position 0 is the header row.
     */
    void setHeader(DetailCard header) {
        if (header != null) {
            List<BaseCard> headerList = new ArrayList<>(1);
            headerList.add(header);
            if (sections != null) {
                notifyRowSet(sections.put("header_view", headerList), 0);
            }
        }
    }

    /**
     * Position 1 is reported, which is the title's row when a header is present.
     */
    void setTitle(LabelPanel title) {
        if (title != null) {
            List<BaseCard> titleList = new ArrayList<>(1);
            titleList.add(title);
            if (sections != null) {
                notifyRowSet(sections.put("title_view", titleList), 1);
            }
        }
    }

    /**
     * The old value rows are reported removed from position 2, and the new ones inserted there.
     * For example, replacing 3 rows with 4 removes positions 2 to 4 and inserts positions 2 to 5.
     * An empty answer list leaves an empty section.
     */
    void setValues(List<AnswerData> answers) {
        if (sections != null) {
            List<BaseCard> valueList = sections.get("values_view");
            if (valueList != null) {
                notifyItemRangeRemoved(2, valueList.size());
            }
            List<BaseCard> dataList = new ArrayList<>();
            for (int i = 0; i < answers.size(); i++) {
                ToggleRow.Builder builder = new ToggleRow.Builder();
                builder.setTitle(answers.get(i).getTitle());
                builder.setSubtitle(answers.get(i).getSubtitle());
                builder.setChecked(answers.get(i).isChecked());
                dataList.add(builder.build());
            }
            sections.put("values_view", dataList);
            notifyItemRangeInserted(2, dataList.size());
            values = new ArrayList<>();
            values.addAll(dataList);
        }
    }

    /**
     * Does nothing if values were never set. Otherwise leaves an empty list in the section and in
     * the values field, so no value rows are shown or returned.
     */
    void clearValues() {
        if (sections != null) {
            List<BaseCard> values = sections.get("values_view");
            if (values != null) {
                // The old size is taken before the section is replaced, because it sets how many
                // rows the removal reports.
                int oldSize = values.size();
                sections.put("values_view", new ArrayList<>());
                notifyItemRangeRemoved(2, oldSize);
                this.values = new ArrayList<>();
            }
        }
    }

    /**
     * The position is found after the put. When the card cannot be found in the flat list, the map
     * size minus one is used instead; for example, header, title and photo keys give 2.
     */
    void setPhoto(MessageRow photo) {
        List<BaseCard> photoList = new ArrayList<>(1);
        photoList.add(photo);
        if (sections != null) {
            List<BaseCard> previous = sections.put("photo_view", photoList);
            int position = indexOfSection("photo_view");
            notifyRowSet(previous, position == -1 ? sections.size() - 1 : position);
        }
    }

    /**
     * The photo row's position is taken before the removal; nothing is reported when none was shown.
     */
    void removePhoto() {
        if (sections != null) {
            int position = indexOfSection("photo_view");
            sections.remove("photo_view");
            if (position > -1) {
                notifyItemRemoved(position);
            }
        }
    }

    /**
     * A null footer is ignored. The position is found as in setPhoto, with the same fallback to
     * the map size minus one.
     */
    void setFooter(ListItem footer) {
        if (footer != null) {
            List<BaseCard> footerList = new ArrayList<>(1);
            footerList.add(footer);
            if (sections != null) {
                List<BaseCard> previous = sections.put("footer_view", footerList);
                int position = indexOfSection("footer_view");
                notifyRowSet(previous, position == -1 ? sections.size() - 1 : position);
            }
        }
    }

    /**
     * Changes the existing footer card in place and reports only that row as changed. Nothing
     * happens when no footer has been set. newOptionText is passed to setCount as the footer's
     * text value.
     */
    void updateFooterOption(int newOptionText, ItemState2 itemState) {
        if (sections != null) {
            List<BaseCard> footerSection = sections.get("footer_view");
            if (footerSection != null && footerSection.size() > 0) {
                ListItem footerItem = (ListItem) footerSection.get(0);
                footerItem.setCount(newOptionText);
                footerItem.setStyle(itemState);
                int position = indexOfSection("footer_view");
                notifyItemChanged(position == -1 ? sections.size() - 1 : position);
            }
        }
    }

    /**
     * Receives the user actions from the rows. onOptionSelected gets the selection value of the
     * footer button's ItemState2.
     */
    public interface Listener {
        void onPhotoRequested();

        void onOptionSelected(int itemId);

        void onFooterSkipped();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        /**
         * Holds exactly one row view after each bind.
         */
        LinearLayout container;

        ItemViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.on_boarding_base_item);
        }
    }
}
