/*
 * Inflates a TooltipView from view_tooltip, using parent only for layout params and without
 * attaching it. It then sets the fixed workflow_tooltipview id, the message and the close-button
 * visibility, and the caller must add the view to a parent.
 */
package cra.sysdata.com.craapp.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import cra.sysdata.com.craapp.ui.flow.view.TooltipView;

import it.allianz.mycare.R;

public class TooltipFactory {

    public static TooltipView createTooltip(Context context, String message, boolean isXVisible, ViewGroup parent) {
        TooltipView tooltipView = (TooltipView) LayoutInflater.from(context).inflate(R.layout.view_tooltip, parent, false);
        tooltipView.setId(R.id.workflow_tooltipview);
        tooltipView.setText(message);
        tooltipView.setClosable(isXVisible);
        return tooltipView;
    }
}
