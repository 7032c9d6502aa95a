/*
 * Displays an incident step's heading in medium weight and its body in light weight, both read
 * from the step's content. Unlike the row views, it sets no layout params of its own.
 */
package cra.sysdata.com.craapp.ui.fragment.trackingsinistri;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.zennevia.extmodule_network_aznow.api.rest.data.dto.Incident;

import it.allianz.mycare.R;

public final class IncidentTextItemView extends RelativeLayout {

    private TextView headingView;
    private TextView bodyView;

    public IncidentTextItemView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_incident_displayitem_text, this, true);

        headingView = findViewById(R.id.incident_displyitem_text_heading);
        if (headingView != null) {
            headingView.setTypeface(ResourcesCompat.getFont(context, R.font.unicredit_medium));
        }
        bodyView = findViewById(R.id.incident_displyitem_text_body);
        if (bodyView != null) {
            bodyView.setTypeface(ResourcesCompat.getFont(context, R.font.unicredit_light));
        }
    }

    /**
     * A null step leaves both texts unchanged; for a non-null step, getContent() is expected to be
     * non-null, since heading and body are read from it directly.
     */
    public void bind(Incident.Step.StepDisplayItem item) {
        if (item == null) {
            return;
        }

        if (headingView != null) {
            headingView.setText(item.getContent().getHeading());
        }
        if (bodyView != null) {
            bodyView.setText(item.getContent().getBody());
        }
    }
}
