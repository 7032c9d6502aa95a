/*
 * Builds a vertical block of HTML top text, an ordered checklist, HTML bottom text and an optional
 * workflow button, filled from property and button holders. createChecklist constructs the view,
 * whose constructors inflate layout_act_checklist_view and look up the four children in initViews.
 * It then applies the texts, divider settings and items, and sets the button up as normal or
 * emergency from the button data's type, or hides it. setCheckList sorts the items by ord and
 * hands them to a private BaseAdapter, which inflates one row per item and alternates the index
 * between the left and right side. The row layout id is read when setCheckList builds the adapter,
 * so setItemLayoutResourceId only takes effect if it is called before setCheckList.
 */
package cra.sysdata.com.craapp.ui.flow.view.act;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.zennevia.cra.widget.view.SDListLinearLayout;
import com.zennevia.extmodule_network_aznow.viewholder.AnalyticsPropertyHolder;
import com.zennevia.extmodule_network_aznow.viewholder.ButtonData;
import com.zennevia.extmodule_network_aznow.viewholder.ChecklistItem;
import com.zennevia.extmodule_network_aznow.viewholder.ChecklistViewPropertyHolder;

import cra.sysdata.com.craapp.ui.flow.view.HtmlTextView;
import cra.sysdata.com.craapp.ui.flow.view.WorkflowButton;

import it.allianz.mycare.R;

import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ChecklistView extends LinearLayout {

    /**
     * Used only by the adapter, to log a row layout resource that cannot be found.
     */
    private static final Logger LOG = LoggerFactory.getLogger(ChecklistView.class);

    private HtmlTextView topTextView;
    private SDListLinearLayout checkListView;
    private HtmlTextView bottomTextView;
    /**
     * Protected rather than private so subclasses can reach it; createChecklist sets its parent
     * class and analytics holder directly before calling the type-specific setters.
     */
    protected WorkflowButton button;
    // layout risorsa della row della checklist
    private int itemLayoutResourceId = R.layout.layout_act_checklist_item_default;

    /**
     * Code-only constructor: it delegates with null attributes and style 0, so every constructor
     * path ends in initViews.
     */
    public ChecklistView(Context context) {
        this(context, null);
    }

    public ChecklistView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChecklistView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs, defStyleAttr);
    }

    /**
     * Inflating with attachToRoot true makes the layout's children children of this LinearLayout,
     * which the findViewById lookups rely on; the layout must define all four ids. Because this
     * runs from the constructor, an override executes before a subclass's own fields are
     * initialised.
     */
    protected void initViews(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.layout_act_checklist_view, this, true);

        topTextView = findViewById(R.id.act_checklist_top_text_view);
        checkListView = findViewById(R.id.act_checklist_list);
        bottomTextView = findViewById(R.id.act_checklist_bottom_text_view);
        button = findViewById(R.id.act_checklist_button);
    }

    /**
     * Imposta il bottone di tipo Normal.
     *
     * @param label           label del bottone
     * @param isBlinkingOn    se true abilita il bottone
     * @param goToHomepage    se <tt>true</tt> quando premuto il bottone porta alla homepage.</br>Se <tt>false</tt> non cambia schermata in automatico
     */
    public void setNormalButton(CharSequence label, boolean isBlinkingOn, boolean goToHomepage) {
        // Type 0 is the Normal variant described above; isBlinkingOn only drives the enabled state
        // here.
        button.setVisibility(VISIBLE);
        button.setButtonType(0);
        button.setText(label);
        button.setEnabled(isBlinkingOn);
        button.setGoToHomepage(goToHomepage);
    }

    /**
     * Imposta il bottone di tipo Emergency.
     *
     * @param label                     label del bottone
     * @param emergencyCallDrawable     Drawable utilizzato come icona di chiamata di emergenza
     * @param emergencyBottomText       testo del numero di emergenza
     * @param isEmergencyBottomTextOn   permette di rendere visibile la view "emergencyBottomText"
     */
    public void setEmergencyButton(CharSequence label,
                                   @ColorInt int textColor,
                                   @Nullable Drawable emergencyCallDrawable,
                                   @Nullable CharSequence emergencyBottomText,
                                   boolean isEmergencyBottomTextOn,
                                   @ColorInt int emergencyBottomTextColor,
                                   Drawable llDrawable) {
        // Type 1 is the Emergency variant; the label colour and the emergency-number colour are
        // set separately, and null drawables or text are passed straight to the button.
        button.setVisibility(VISIBLE);
        button.setButtonType(1);
        button.setText(label);
        button.setTextColor(textColor);
        button.setEmergencyCallDrawable(emergencyCallDrawable);
        button.setEmergencyNumber(emergencyBottomText);
        button.setEmergencyNumberVisible(isEmergencyBottomTextOn);
        button.setEmergencyNumberTextColor(emergencyBottomTextColor);
        button.setEmergencyNumberBackground(llDrawable);
    }

    public void setTopText(CharSequence text) {
        // String.valueOf turns null into the text "null", but visibility is decided from the
        // original argument, so null or empty text always leaves the view GONE.
        topTextView.setHtmlText(String.valueOf(text));
        topTextView.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    /**
     * Same rule as setTopText, applied to the bottom text view.
     */
    public void setBottomText(CharSequence text) {
        bottomTextView.setHtmlText(String.valueOf(text));
        bottomTextView.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public void setCheckList(List<ChecklistItem> list) {
        // A null or empty list sets no adapter at all, so any rows from an earlier call stay on
        // screen.
        if (list != null && !list.isEmpty()) {
            // Sorts the caller's own list in place, ascending by ord, and the three-way comparison
            // avoids the overflow that subtracting two ords could cause. Example: ords 3, 1, 2
            // become 1, 2, 3, and equal ords keep their relative order because Collections.sort is
            // stable.
            Collections.sort(list, (item1, item2) -> {
                int first = item1.getOrd();
                int second = item2.getOrd();
                if (first == second) {
                    return 0;
                } else if (first < second) {
                    return -1;
                } else {
                    return 1;
                }
            });
            // The adapter captures the current row layout id, so changing it afterwards does not
            // affect this adapter.
            checkListView.setAdapter(new ChecklistAdapter(list, itemLayoutResourceId));
        }
    }

    /**
     * The divider setters only forward their values to the list layout.
     */
    public void setDividerColor(int dividerColor) {
        checkListView.setDividerColor(dividerColor);
    }

    public void setDividerEnabled(boolean enabled) {
        checkListView.setDividerEnabled(enabled);
    }

    public void setDividerHeight(int heightPx) {
        checkListView.setDividerHeight(heightPx);
    }

    /**
     * Fixed identifier for this kind of node.
     */
    public String getNodeId() {
        return "ACT_CHECKLIST";
    }

    /**
     * Applies only to adapters built by later setCheckList calls.
     */
    public void setItemLayoutResourceId(int itemLayoutResourceId) {
        this.itemLayoutResourceId = itemLayoutResourceId;
    }

    // ------   static methods   -----

    /**
     * crea un widget attivabile con inscritti i dati indicati nei parametri
     *
     * @param context           context
     * @param properties        properties
     * @param buttonData        buttondata
     * @param analyticsPropertyHolder       analyticsPropertyHolder
     * @return widget costruito
     */
    public static ChecklistView createChecklist(Context context,
                                                @Nullable ChecklistViewPropertyHolder properties,
                                                @Nullable ButtonData buttonData,
                                                AnalyticsPropertyHolder analyticsPropertyHolder) {
        // With null properties the view keeps the inflated defaults for its texts and has no list
        // adapter.
        ChecklistView view = new ChecklistView(context);
        if (properties != null) {
            view.setTopText(properties.getTextBegin());
            view.setBottomText(properties.getTextEnd());
            view.setDividerEnabled(true);
            // The divider height comes from a dimension resource and is converted to whole pixels.
            view.setDividerHeight(context.getResources().getDimensionPixelSize(R.dimen.sd_list_linear_layout_divider_height));
            view.setCheckList(properties.getItems());
        }

        // gestione del bottone.
        if (buttonData != null) {
            // The parent class and analytics holder are set before the type switch, so both button
            // variants carry them.
            view.button.setParentViewClass(ChecklistView.class);
            view.button.setAnalyticsPropertyHolder(analyticsPropertyHolder);
            view.button.setVisibility(VISIBLE);
            String buttonLabel = buttonData.getText();
            boolean buttonAnim = buttonData.isEnabled();
            // Type 0 applies label, enabled state and homepage navigation. Type 1 uses white text
            // and a call icon, with no emergency number, number hidden and no background. Any
            // other value leaves the button visible, but none of the type setters are applied.
            switch (buttonData.getType()) {
                case 0: {
                    view.setNormalButton(buttonLabel, buttonAnim, buttonData.isGoToHomepage());
                    break;
                }
                case 1: {
                    @ColorInt int colorWhite = ContextCompat.getColor(context, R.color.common_white);
                    Drawable callIcon = ContextCompat.getDrawable(context, R.drawable.ic_call_outline_white);
                    view.setEmergencyButton(buttonLabel, colorWhite, callIcon, null, false, colorWhite, null);
                    break;
                }
                default:
            }
        } else {
            // Without button data the button is hidden, and the type setters are never called.
            view.button.setVisibility(GONE);
        }
        return view;
    }

    /**
     * Keeps a reference to the list sorted by setCheckList, not a copy, and the row layout id that
     * was current when it was built.
     */
    private static class ChecklistAdapter extends BaseAdapter {

        private final int itemLayoutResourceId;
        private List<ChecklistItem> items;

        public ChecklistAdapter(List<ChecklistItem> items, int itemLayoutResourceId) {
            this.items = items;
            this.itemLayoutResourceId = itemLayoutResourceId;
        }

        @Override
        public ChecklistItem getItem(int position) {
            // Returns null only when the list is null; an out-of-range position throws from
            // List.get.
            return items != null ? items.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0.
            return 0;
        }

        @Override
        public int getCount() {
            return items != null ? items.size() : 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ChecklistItem item = getItem(position);
            View view = null;
            try {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                view = inflater.inflate(itemLayoutResourceId, parent, false);
                if (view instanceof LinearLayout) {
                    LinearLayout itemLayout = (LinearLayout) view;
                    HtmlTextView leftIndex = itemLayout.findViewById(R.id.act_checklist_left_index);
                    HtmlTextView text = itemLayout.findViewById(R.id.act_checklist_text);
                    HtmlTextView rightIndex = itemLayout.findViewById(R.id.act_checklist_right_index);
                    LinearLayout leftIndexLayout = itemLayout.findViewById(R.id.act_checklist_left_index_container);
                    LinearLayout rightIndexLayout = itemLayout.findViewById(R.id.act_checklist_right_index_container);

                    // The same ord text goes into both index views; only one of their containers
                    // is shown.
                    String index = String.valueOf(item.getOrd());
                    leftIndex.setText(index);
                    rightIndex.setText(index);

                    // attiva il layout attivo tra i due
                    boolean showLeftIndex = position % 2 == 0;
                    // The side depends on position, not ord. Even positions show the left index
                    // and start-aligned text; odd ones show the right index and end-aligned text.
                    // Example: position 3 gives 3 % 2 = 1, so the right container is visible and
                    // the text is aligned to the end.
                    leftIndexLayout.setVisibility(showLeftIndex ? VISIBLE : GONE);
                    rightIndexLayout.setVisibility(showLeftIndex ? GONE : VISIBLE);

                    // A null item text is rendered as "null" by String.valueOf.
                    text.setText(String.valueOf(item.getText()));
                    int align = showLeftIndex ? View.TEXT_ALIGNMENT_TEXT_START : View.TEXT_ALIGNMENT_TEXT_END;
                    text.setTextAlignment(align);
                }
            } catch (Resources.NotFoundException e) {
                LOG.error("resource not found: ", e);
            }
            return view;
        }
    }
}
