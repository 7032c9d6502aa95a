/*
 * Row for accordion-a display items, with the label in light, the value in bold and an optional
 * status line in medium weight. Binding copies the item's label and value and shows the status
 * line only when the item has one.
 */
package cra.sysdata.com.craapp.ui.fragment.trackingsinistri;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.zennevia.extmodule_network_aznow.api.rest.data.dto.Incident;

import it.allianz.mycare.R;

public final class IncidentSortableStatusItemView extends RelativeLayout {

    private TextView labelView;
    private TextView valueView;
    private TextView statusView;

    public IncidentSortableStatusItemView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_incident_displayitem_sortable_a, this, true);
        setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        labelView = findViewById(R.id.incident_displyitem_sortable_label);
        if (labelView != null) {
            labelView.setTypeface(ResourcesCompat.getFont(context, R.font.unicredit_light));
        }
        valueView = findViewById(R.id.incident_displyitem_sortable_value);
        if (valueView != null) {
            valueView.setTypeface(ResourcesCompat.getFont(context, R.font.unicredit_bold));
        }
        // The status view is looked up like the others and may be absent; every later use checks
        // it for null.
        statusView = findViewById(R.id.incident_displyitem_sortable_status);
        if (statusView != null) {
            statusView.setTypeface(ResourcesCompat.getFont(context, R.font.unicredit_medium));
        }
    }

    /**
     * A null item leaves the row as it was. An empty or null status hides the status view and
     * clears its text, so a row bound again does not keep an earlier status. A non-empty status
     * makes the view visible and sets its text.
     */
    public void bind(Incident.Step.StepDisplayItem.DisplayContent.ContentItem item) {
        if (item == null) {
            return;
        }

        if (labelView != null) {
            labelView.setText(item.getLabel());
        }
        if (valueView != null) {
            valueView.setText(item.getValue());
        }
        String status = item.getStatus();
        if (TextUtils.isEmpty(status)) {
            if (statusView != null) {
                statusView.setVisibility(GONE);
            }
            if (statusView != null) {
                statusView.setText(null);
            }
        } else {
            if (statusView != null) {
                statusView.setVisibility(VISIBLE);
            }
            if (statusView != null) {
                statusView.setText(status);
            }
        }
    }
}
