/*
 * Shows one row with a content item's label and value, inflated from the b variant layout with a
 * bold label and a light value. The adapter in IncidentDetailDisplayItemAccordion creates it for
 * display items of type accordion-b.
 */
package cra.sysdata.com.craapp.ui.fragment.trackingsinistri;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.zennevia.extmodule_network_aznow.api.rest.data.dto.Incident;

import kotlin.Unit;

import it.allianz.mycare.R;

public final class IncidentBoldLabelItemView extends RelativeLayout {

    private TextView labelView;
    private TextView valueView;

    public IncidentBoldLabelItemView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_incident_displayitem_sortable_b, this, true);
        setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        labelView = findViewById(R.id.incident_displyitem_sortable_label);
        if (labelView != null) {
            labelView.setTypeface(ResourcesCompat.getFont(context, R.font.unicredit_bold));
        }
        valueView = findViewById(R.id.incident_displyitem_sortable_value);
        if (valueView != null) {
            valueView.setTypeface(ResourcesCompat.getFont(context, R.font.unicredit_light));
        }
    }

    /**
     * A null item returns null and leaves the row unchanged. Otherwise label and value are copied
     * into whichever views the layout provides, and Unit.INSTANCE is returned. The adapter ignores
     * the return value.
     */
    public Unit bind(Incident.Step.StepDisplayItem.DisplayContent.ContentItem item) {
        if (item == null) {
            return null;
        }

        if (labelView != null) {
            labelView.setText(item.getLabel());
        }
        if (valueView != null) {
            valueView.setText(item.getValue());
        }
        return Unit.INSTANCE;
    }
}
