/*
 * Button for one answer option: each click posts an AnswerEvent to the event bus. The answer id
 * comes from the styled attribute at index 1 (default -1) or from setAnswerId. The item must be
 * set through setAnswerObject before a click, or the event carries null. The click listener is
 * installed in init, so a later setOnClickListener call replaces it.
 */
package cra.sysdata.com.craapp.ui.flow.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import cra.sysdata.com.craapp.StyleableAttrs;

import bus.api.BusEvent;
import bus.api.EventBus;

import com.zennevia.extmodule_network_aznow.viewholder.AnswerItem;

import it.allianz.mycare.R;

public class RoundButton extends SDFButton {

    private int answerId;
    private AnswerItem answerObject;

    public RoundButton(Context context) {
        this(context, null);
    }

    public RoundButton(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.RoundButtonStyle);
    }

    public RoundButton(final Context context,
                       final AttributeSet attrs,
                       final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only this constructor calls init; the shorter ones chain into it with the RoundButton
        // theme attribute.
        init(context, attrs, defStyleAttr);
    }

    private void onAnswerClicked(final View v) {
        EventBus.post(new AnswerEvent(answerId, answerObject));
    }

    protected void init(final Context context,
                        final AttributeSet attrs,
                        final int defStyleAttr) {
        if (attrs != null) {
            // Attributes not set in XML come from defStyleAttr in the theme, then from the
            // RoundButton style resource.
            final TypedArray attributes = context.obtainStyledAttributes(attrs,
                    StyleableAttrs.RoundButton,
                    defStyleAttr,
                    R.style.Flow_Button_RoundButton);
            answerId = attributes.getInt(1, -1);
            attributes.recycle();
        }
        setOnClickListener(v -> onAnswerClicked(v));
    }

    public void setAnswerId(int answerId) {
        this.answerId = answerId;
    }

    public void setAnswerObject(AnswerItem answerObject) {
        this.answerObject = answerObject;
    }

    /**
     * UI-scoped bus event. Only the answer item is stored and returned; the id argument is not
     * kept.
     */
    @BusEvent(type = BusEvent.EventType.UI)
    public static class AnswerEvent {

        private final AnswerItem answer;

        public AnswerEvent(final int id,
                           final AnswerItem item) {
            this.answer = item;
        }

        public AnswerItem getAnswer() {
            return answer;
        }
    }
}
