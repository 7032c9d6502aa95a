package cra.sysdata.com.craapp;

import it.allianz.mycare.R;

/**
 * Attributi stilizzabili delle viste del flusso, letti con obtainStyledAttributes. Ogni array è
 * quello generato per il declare-styleable omonimo, quindi gli indici usati dalle viste seguono
 * l'ordine alfabetico dei nomi degli attributi.
 */
public final class StyleableAttrs {

    public static final int[] AccordionWidget = R.styleable.AccordionWidget;
    public static final int[] AnimateButton = R.styleable.AnimateButton;
    public static final int[] EmergencyView = R.styleable.EmergencyView;
    public static final int[] FontableView = R.styleable.FontableView;
    public static final int[] NavigationBarView = R.styleable.NavigationBarView;
    public static final int[] PhotoView = R.styleable.PhotoView;
    public static final int[] RoundButton = R.styleable.RoundButton;
    public static final int[] SDEditText = R.styleable.SDEditText;
    public static final int[] SDExpandableLayout = R.styleable.SDExpandableLayout;
    public static final int[] TooltipView = R.styleable.TooltipView;
    public static final int[] WorkflowButton = R.styleable.WorkflowButton;

    private StyleableAttrs() {
    }
}
