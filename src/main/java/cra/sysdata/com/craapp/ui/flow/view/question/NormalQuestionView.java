/*
 * Shows a plain-text question with its answers as a vertical list of buttons. The answers are
 * sorted by ord, and each button's text is shrunk to fit once it has been laid out. create fills a
 * new view from a QuestionAltViewPropertyHolder in the same order as the other question views:
 * title, top text, question text, answers. VehicleCountQuestionView extends this class, reusing
 * its layout, adapter and bus registration, which is why setTopText is protected and getNodeId can
 * be overridden. The analytics holder passed to create is not read.
 */
package cra.sysdata.com.craapp.ui.flow.view.question;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.zennevia.cra.widget.view.SDListLinearLayout;
import com.zennevia.extmodule_network_aznow.viewholder.AnalyticsPropertyHolder;
import com.zennevia.extmodule_network_aznow.viewholder.AnswerItem;
import com.zennevia.extmodule_network_aznow.viewholder.QuestionAltViewPropertyHolder;

import cra.sysdata.com.craapp.ui.flow.view.HtmlTextView;
import cra.sysdata.com.craapp.ui.flow.view.RoundButton;
import cra.sysdata.com.craapp.utils.TextViewUtils;

import bus.api.EventBus;
import bus.annotation.Produce;

import it.allianz.mycare.R;

import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NormalQuestionView extends LinearLayout
{
    private static final Logger LOG = LoggerFactory.getLogger(NormalQuestionView.class);

    private String titleUseCase;

    private HtmlTextView topTextView;
    private HtmlTextView questionTextView;
    private SDListLinearLayout questionList;

    /**
     * Captured by the adapter when setQuestionList runs; change it through setItemLayoutResourceId
     * before setting the answers.
     */
    private int itemLayoutResourceId = R.layout.layout_que_domanda_normale_item_default;

    public NormalQuestionView(Context context)
    {
        this(context, null);
    }

    /**
     * A null property holder gives a view with only the layout's defaults.
     */
    public static NormalQuestionView create(Context context, QuestionAltViewPropertyHolder propertyHolder, AnalyticsPropertyHolder analyticsPropertyHolder)
    {
        NormalQuestionView normalQuestionView = new NormalQuestionView(context);
        if (propertyHolder != null)
        {
            normalQuestionView.setTitleUseCase(propertyHolder.getTitleUseCase());
            normalQuestionView.setTopText(propertyHolder.getTopText());
            normalQuestionView.setText(propertyHolder.getText());
            normalQuestionView.setQuestionList(propertyHolder.getAnswers());
        }
        return normalQuestionView;
    }

    protected void initViews(Context context, AttributeSet attrs, int defStyleAttr) {
        // Inflating with attachToRoot true makes this view the parent of the children looked up
        // below.
        LayoutInflater.from(context).inflate(R.layout.layout_que_domanda_normale_view, this, true);

        topTextView = findViewById(R.id.que_domanda_normale_top_text_view);
        questionTextView = findViewById(R.id.que_domanda_normale_question_text_view);
        questionList = findViewById(R.id.que_domanda_normale_list);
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

    public void setDividerEnabled(boolean isEnabled)
    {
        questionList.setDividerEnabled(isEnabled);
    }

    public void setItemLayoutResourceId(int itemLayoutResourceId)
    {
        this.itemLayoutResourceId = itemLayoutResourceId;
    }

    /**
     * Sorts the caller's list in place, and the adapter keeps that same list; a null or empty list
     * leaves any earlier adapter untouched.
     */
    public void setQuestionList(List<AnswerItem> answerItemList)
    {
        if (answerItemList != null && !answerItemList.isEmpty())
        {
            // Answers are shown in ascending order
            Collections.sort(answerItemList, (item1, item2) ->
                    {
                        // The sort is stable, so equal ord values keep their incoming order: ords
                        // [2, 1, 2] become [1, 2, 2], with the two 2s unchanged relative to each
                        // other.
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

            NormalAnswerAdapter normalAnswerAdapter = new NormalAnswerAdapter(answerItemList, itemLayoutResourceId);
            questionList.setAdapter(normalAnswerAdapter);
        }
    }

    /**
     * A null text is set as "null" but hidden, since TextUtils.isEmpty(null) is true.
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

    /**
     * Protected so subclass create methods can call it. Empty or null text leaves the layout's
     * visibility unchanged.
     */
    protected void setTopText(String topText)
    {
        if (topTextView != null && !TextUtils.isEmpty(topText))
        {
            topTextView.setText(topText);
            topTextView.setVisibility(VISIBLE);
        }
    }

    public NormalQuestionView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    /**
     * All constructors end here, so subclasses get this layout inflated before their own
     * constructor body runs.
     */
    public NormalQuestionView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs, defStyleAttr);
    }

    /**
     * Overridden by VehicleCountQuestionView to report its own id.
     */
    public String getNodeId()
    {
        return "QUE_DOMANDA_NORMALE";
    }

    /**
     * Adapter over the sorted answers; each row is a fresh inflation of layoutResId, filled and
     * auto-sized only when its root is a RoundButton.
     */
    private static class NormalAnswerAdapter extends BaseAdapter
    {

        private List<AnswerItem> items;
        private final int layoutResId;

        public NormalAnswerAdapter(List<AnswerItem> items, int layoutResId)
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
            final AnswerItem answerItem = getItem(position);

            View inflatedView = null;
            try
            {
                // convertView is ignored, so each call inflates a new row; attachToRoot false lets
                // the list add the row itself.
                inflatedView = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);

                // Other root types are returned as inflated, with no answer data and no text
                // fitting.
                if (inflatedView instanceof RoundButton)
                {
                    final RoundButton btnAnswer = (RoundButton) inflatedView;
                    btnAnswer.setText(String.valueOf(answerItem.getText()));
                    btnAnswer.setSelected(answerItem.isChecked());
                    btnAnswer.setAnswerId(answerItem.getTo());
                    btnAnswer.setAnswerObject(answerItem);

                    // Once laid out, fit the answer text between 10sp and the normal font size
                    ViewTreeObserver vto = (btnAnswer).getViewTreeObserver();
                    // The size can only be fitted after layout, when the button's dimensions are
                    // known, so the work waits for the first global layout pass.
                    vto.addOnGlobalLayoutListener(
                            new ViewTreeObserver.OnGlobalLayoutListener() {
                                @Override
                                public void onGlobalLayout() {
                                    ViewTreeObserver obs = btnAnswer.getViewTreeObserver();
                                    // The listener removes itself on its first call, so the text
                                    // is fitted once per row and later layout passes do not resize
                                    // it.
                                    obs.removeOnGlobalLayoutListener(this);

                                    // With a scaled density of 2, 10sp becomes 20px.
                                    // getDimensionPixelSize rounds font_normal to whole pixels, so
                                    // both bounds reach autoSizeText in pixels.
                                    final float minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,  10, parent.getContext().getResources().getDisplayMetrics());
                                    final int maxTextSize = parent.getContext().getResources().getDimensionPixelSize(R.dimen.font_normal);
                                    TextViewUtils.autoSizeText((btnAnswer), minTextSize, maxTextSize);
                                }
                            });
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
