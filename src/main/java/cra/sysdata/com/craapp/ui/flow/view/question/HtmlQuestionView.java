/*
 * Shows a question whose body comes from the holder's HTML text and whose answers are a vertical
 * list of buttons supplied by an adapter. create fills a new view from a
 * QuestionNormalViewPropertyHolder: title, optional top text, question text, then the answers
 * sorted by ord. The layout is inflated in the constructor chain, so every child view exists
 * before any setter runs. The view is registered with the EventBus while attached to a window and
 * unregistered on detach. The analytics holder passed to create is not read.
 */
package cra.sysdata.com.craapp.ui.flow.view.question;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.zennevia.cra.widget.view.SDListLinearLayout;
import com.zennevia.extmodule_network_aznow.viewholder.AnalyticsPropertyHolder;
import com.zennevia.extmodule_network_aznow.viewholder.AnswerItem;
import com.zennevia.extmodule_network_aznow.viewholder.QuestionNormalViewPropertyHolder;

import cra.sysdata.com.craapp.ui.flow.view.HtmlTextView;
import cra.sysdata.com.craapp.ui.flow.view.RoundButton;

import bus.api.EventBus;
import bus.annotation.Produce;

import it.allianz.mycare.R;

import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HtmlQuestionView extends LinearLayout
{
    private static final Logger LOG = LoggerFactory.getLogger(HtmlQuestionView.class);

    private String titleUseCase;

    private HtmlTextView topTextView;
    private HtmlTextView questionTextView;
    private SDListLinearLayout questionList;

    /**
     * The adapter captures this value when setQuestionList runs, so setItemLayoutResourceId only
     * affects answer lists set after it.
     */
    private int itemLayoutResourceId = R.layout.layout_que_domanda_html_item_default;

    public HtmlQuestionView(Context context)
    {
        this(context, null);
    }

    /**
     * A null property holder gives a view holding only the layout's defaults.
     */
    public static HtmlQuestionView create(Context context, QuestionNormalViewPropertyHolder propertyHolder, AnalyticsPropertyHolder analyticsPropertyHolder)
    {
        HtmlQuestionView htmlQuestionView = new HtmlQuestionView(context);
        if (propertyHolder != null)
        {
            htmlQuestionView.setTitleUseCase(propertyHolder.getTitleUseCase());
            htmlQuestionView.setTopText(propertyHolder.getTopText());
            htmlQuestionView.setText(propertyHolder.getHtmlText());
            htmlQuestionView.setQuestionList(propertyHolder.getAnswers());
        }
        return htmlQuestionView;
    }

    /**
     * Only non-empty text is applied and made visible; null or empty keeps the layout's own
     * visibility, and nothing here hides the view again.
     */
    private void setTopText(String topText)
    {
        if (topTextView != null && !TextUtils.isEmpty(topText))
        {
            topTextView.setText(topText);
            topTextView.setVisibility(VISIBLE);
        }
    }

    protected void initViews(Context context, AttributeSet attrs, int defStyleAttr)
    {
        // attachToRoot true makes this LinearLayout the parent of the inflated children, which is
        // what lets the findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.layout_que_domanda_html_view, this, true);

        topTextView = findViewById(R.id.que_domanda_html_top_text_view);
        questionTextView = findViewById(R.id.que_domanda_html_question_view);
        questionList = findViewById(R.id.que_domanda_html_list);
    }

    public String getTitleUseCase()
    {
        return titleUseCase;
    }

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        // Paired with unregister in onDetachedFromWindow, so the bus only references this view
        // while it is attached.
        EventBus.register(this);
    }

    @Produce
    public void onConsumeAnswerButtonEvent(RoundButton.AnswerEvent event)
    {
        if (null != event.getAnswer())
        {
            event.getAnswer().getText();
        }
    }

    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        EventBus.unregister(this);
    }

    public void setDividerEnabled(boolean isEnabled)
    {
        questionList.setDividerEnabled(isEnabled);
    }

    public void setItemLayoutResourceId(int itemLayoutResourceId)
    {
        this.itemLayoutResourceId = itemLayoutResourceId;
    }

    /**
     * Sorts the caller's list in place, so the caller sees the new order too, and the adapter
     * keeps that same list. A null or empty list leaves any earlier adapter in place.
     */
    public void setQuestionList(List<AnswerItem> answerItemList)
    {
        if (answerItemList != null && !answerItemList.isEmpty())
        {
            // Answers are shown in ascending order
            Collections.sort(answerItemList, (item1, item2) ->
                    {
                        // Collections.sort is stable, so answers with equal ord keep their
                        // incoming order: ords [3a, 1, 3b, 2] become [1, 2, 3a, 3b].
                        int ord1 = item1.getOrd();
                        int ord2 = item2.getOrd();
                        if (ord1 == ord2)
                        {
                            return 0;
                        }

                        if (ord1 < ord2)
                        {
                            return -1;
                        }

                        return 1;
                    }
            );

            // The adapter takes the layout id current at this moment.
            HtmlAnswerAdapter htmlAnswerAdapter = new HtmlAnswerAdapter(answerItemList, itemLayoutResourceId);
            questionList.setAdapter(htmlAnswerAdapter);
        }
    }

    /**
     * String.valueOf turns null into the text "null", but TextUtils.isEmpty(null) is true, so that
     * text is set and then hidden with GONE.
     */
    public void setText(CharSequence text)
    {
        questionTextView.setText(String.valueOf(text));
        questionTextView.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public void setTitleUseCase(String titleUseCase)
    {
        this.titleUseCase = titleUseCase;
    }

    public HtmlQuestionView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here and inflates the layout, so a view built from XML gets the same
     * children as one built by create.
     */
    public HtmlQuestionView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs, defStyleAttr);
    }

    public String getNodeId()
    {
        return "QUE_DOMANDA_NORMALE";
    }

    /**
     * Adapter over the sorted answers; each row is a fresh inflation of layoutResId, and it is
     * filled only when the row's root is a RoundButton.
     */
    private static class HtmlAnswerAdapter extends BaseAdapter
    {

        private List<AnswerItem> items;
        private final int layoutResId;

        public HtmlAnswerAdapter(List<AnswerItem> items, int layoutResId)
        {
            this.items = items;
            this.layoutResId = layoutResId;
        }

        @Override
        public AnswerItem getItem(int position)
        {
            return items != null ? items.get(position) : null;
        }

        @Override
        public long getItemId(int position)
        {
            // Every row reports id 0, so ids cannot tell rows apart.
            return 0;
        }

        @Override
        public int getCount()
        {
            return items != null ? items.size() : 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            AnswerItem answerItem = getItem(position);

            View inflatedView = null;
            try
            {
                // convertView is ignored, so every call inflates a new row. attachToRoot false
                // leaves adding the row to the list, while parent still supplies the layout
                // params.
                inflatedView = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);

                // A root of any other type is returned as inflated, without the answer's text or
                // state.
                if (inflatedView instanceof RoundButton)
                {
                    RoundButton btnAnswer = (RoundButton) inflatedView;
                    btnAnswer.setText(String.valueOf(answerItem.getText()));
                    btnAnswer.setSelected(answerItem.isChecked());
                    // The button carries the answer's target (getTo) as its answer id plus the
                    // AnswerItem itself, and it starts selected when the answer is already
                    // checked.
                    btnAnswer.setAnswerId(answerItem.getTo());
                    btnAnswer.setAnswerObject(answerItem);
                }
            }
            catch (Resources.NotFoundException nfe)
            {
                // A missing layout resource makes this row null instead of throwing.
                LOG.error("resource not found: ", nfe);
            }

            return inflatedView;
        }

    }
}
