/*
 * Builds an accordion whose content frame holds an SDListLinearLayout filled from one incident
 * display item. The item's heading becomes the header title and its content items become rows. The
 * item's type string picks the row view, falling back to the sortable item view. Each instance
 * gets a generated view id, which is the id posted on the EventBus when it expands.
 */
package cra.sysdata.com.craapp.ui.fragment.trackingsinistri;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import com.zennevia.cra.widget.view.SDListLinearLayout;
import com.zennevia.extmodule_network_aznow.api.rest.data.dto.Incident;

import it.allianz.mycare.R;

import java.util.List;

public class IncidentDetailDisplayItemAccordion extends AccordionWidget {

    /**
     * Assigned inside initAccordion, which runs during the superclass constructor. Because the
     * field has no initializer, this class's own field initialization does not overwrite that
     * assignment.
     */
    protected SDListLinearLayout itemList;

    public IncidentDetailDisplayItemAccordion(Context context) {
        super(context);

        setId(View.generateViewId());
    }

    public IncidentDetailDisplayItemAccordion(Context context, AttributeSet attrs) {
        super(context, attrs);

        setId(View.generateViewId());
    }

    @Override
    protected void initAccordion(Context context, AttributeSet attrs) {
        super.initAccordion(context, attrs);

        if (getContentLayout() != null) {
            itemList = (SDListLinearLayout) getContentLayout().findViewById(R.id.incident_displayitem_accordion_list);
        }
    }

    /**
     * Clears the header and the rows first, so a null item or one without content leaves an empty
     * accordion. A new adapter is set on every call.
     */
    public void setDetail(Incident.Step.StepDisplayItem displayItem) {
        setHeaderText(null);
        itemList.removeAllViews();

        if (displayItem == null || displayItem.getContent() == null) {
            return;
        }
        setHeaderText(displayItem.getContent().getHeading());
        itemList.setAdapter(new IncidentItemAdapter(displayItem.getContent().getItems(), displayItem.getType()));
    }

    private static class IncidentItemAdapter extends BaseAdapter {

        private List<Incident.Step.StepDisplayItem.DisplayContent.ContentItem> items;
        private String layoutType;

        public IncidentItemAdapter(List<Incident.Step.StepDisplayItem.DisplayContent.ContentItem> items,
                                   String layoutType) {
            this.items = items;
            this.layoutType = layoutType;
        }

        @Override
        public Incident.Step.StepDisplayItem.DisplayContent.ContentItem getItem(int position) {
            return (items != null) ? items.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0.
            return 0;
        }

        @Override
        public int getCount() {
            return (items != null) ? items.size() : 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Context context = parent.getContext();
            RelativeLayout layoutView = null;

            Incident.Step.StepDisplayItem.DisplayContent.ContentItem item = getItem(position);

            if ("accordion-a".equalsIgnoreCase(layoutType)) {
                layoutView = new IncidentSortableStatusItemView(context);
                ((IncidentSortableStatusItemView) layoutView).bind(item);
            } else if ("accordion-b".equalsIgnoreCase(layoutType)) {
                layoutView = new IncidentBoldLabelItemView(context);
                ((IncidentBoldLabelItemView) layoutView).bind(item);
            } else {
                layoutView = new IncidentSortableItemView(context);
                ((IncidentSortableItemView) layoutView).bind(item);
            }
            return layoutView;
        }

    }
}
