/*
 * Two-choice question: instead of a list, the first two answers by ord fill a left and a right
 * RoundButton from a fixed layout. create copies title, top text, question text and answers from a
 * QuestionViewPropertyHolder. Each button receives the answer's text, target id, object and
 * checked state. While attached to a window the view is registered with the EventBus. The
 * analytics holder passed to create is not read.
 */
package cra.sysdata.com.craapp.ui.flow.view.question;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.zennevia.extmodule_network_aznow.viewholder.AnalyticsPropertyHolder;
import com.zennevia.extmodule_network_aznow.viewholder.AnswerItem;
import com.zennevia.extmodule_network_aznow.viewholder.QuestionViewPropertyHolder;

import cra.sysdata.com.craapp.ui.flow.view.HtmlTextView;
import cra.sysdata.com.craapp.ui.flow.view.RoundButton;

import bus.api.EventBus;
import bus.annotation.Produce;

import it.allianz.mycare.R;

import java.util.Collections;
import java.util.List;

import org.slf4j.LoggerFactory;

public class YesNoQuestionView extends LinearLayout
{
    static
    {
        LoggerFactory.getLogger(YesNoQuestionView.class);
    }

    private String titleUseCase;

    /**
     * After setQuestionList, the left button holds the lowest-ord answer and the right one the
     * next.
     */
    private RoundButton leftAnswerButton;
    private RoundButton rightAnswerButton;

    private HtmlTextView topTextView;
    private HtmlTextView questionTextView;

    public YesNoQuestionView(Context context)
    {
        this(context, null);
    }

    public static YesNoQuestionView create(Context context, QuestionViewPropertyHolder propertyHolder, AnalyticsPropertyHolder analyticsPropertyHolder)
    {
        YesNoQuestionView normalQuestionView = new YesNoQuestionView(context);
        if (propertyHolder != null)
        {
            normalQuestionView.setTitleUseCase(propertyHolder.getTitleUseCase());
            normalQuestionView.setTopText(propertyHolder.getTopText());
            normalQuestionView.setText(propertyHolder.getText());
            normalQuestionView.setQuestionList(propertyHolder.getAnswers());
        }
        return normalQuestionView;
    }

    /**
     * answer must be non-null. The button's selected state is set last from isChecked, so it
     * mirrors the answer's current state.
     */
    private void setLeftAnswerButton(AnswerItem answer)
    {
        leftAnswerButton.setText(String.valueOf(answer.getText()));
        leftAnswerButton.setAnswerId(answer.getTo());
        leftAnswerButton.setAnswerObject(answer);
        leftAnswerButton.setSelected(answer.isChecked());
    }

    private void setRightAnswerButton(AnswerItem answer)
    {
        rightAnswerButton.setText(String.valueOf(answer.getText()));
        rightAnswerButton.setAnswerId(answer.getTo());
        rightAnswerButton.setAnswerObject(answer);
        rightAnswerButton.setSelected(answer.isChecked());
    }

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
        LayoutInflater.from(context).inflate(R.layout.layout_que_domanda_view, this, true);

        questionTextView = findViewById(R.id.que_domanda_text_view);
        topTextView = findViewById(R.id.que_domanda_top_text_view);
        leftAnswerButton = findViewById(R.id.left_answer_button);
        rightAnswerButton = findViewById(R.id.right_answer_button);
    }

    public String getTitleUseCase()
    {
        return titleUseCase;
    }

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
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

    /**
     * Sorts the caller's list in place. With fewer than two answers both buttons keep their
     * inflated defaults, and answers after the second are not shown: ords [2, 5, 1] sort to [1, 2,
     * 5], so left gets 1, right gets 2 and 5 is dropped.
     */
    public void setQuestionList(List<AnswerItem> answerItemList)
    {
        if (answerItemList != null && !answerItemList.isEmpty())
        {
            // Answers are shown in ascending order; the first two fill the left and right buttons
            Collections.sort(answerItemList, (item1, item2) ->
                    {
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

            if (answerItemList.size() >= 2)
            {
                setLeftAnswerButton(answerItemList.get(0));
                setRightAnswerButton(answerItemList.get(1));
            }
        }
    }

    /**
     * A null text is set as "null" but hidden, because TextUtils.isEmpty(null) is true.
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

    public YesNoQuestionView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here and inflates the layout, so the two buttons exist before create
     * calls setQuestionList.
     */
    public YesNoQuestionView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs, defStyleAttr);
    }

    public String getNodeId()
    {
        // The same string the factory matches to select this view.
        return "QUE_DOMANDA_SI_NO";
    }
}
