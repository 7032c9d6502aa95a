/*
 * Vehicle-count question that reuses NormalQuestionView's layout, sorted answer list and
 * auto-sized answer buttons. It takes its data from a QuestionSimpleViewPropertyHolder and reports
 * its own node id. Its window and bus overrides only delegate to the parent, so EventBus
 * registration still happens in NormalQuestionView.
 */
package cra.sysdata.com.craapp.ui.flow.view.question;

import android.content.Context;
import android.util.AttributeSet;

import com.zennevia.extmodule_network_aznow.viewholder.AnalyticsPropertyHolder;
import com.zennevia.extmodule_network_aznow.viewholder.QuestionSimpleViewPropertyHolder;

import cra.sysdata.com.craapp.ui.flow.view.RoundButton;

import bus.annotation.Produce;

public class VehicleCountQuestionView extends NormalQuestionView
{
    public VehicleCountQuestionView(Context context)
    {
        this(context, null);
    }

    public static VehicleCountQuestionView create(Context context, QuestionSimpleViewPropertyHolder propertyHolder, AnalyticsPropertyHolder analyticsPropertyHolder)
    {
        VehicleCountQuestionView normalQuestionView = new VehicleCountQuestionView(context);
        if (propertyHolder != null)
        {
            normalQuestionView.setTitleUseCase(propertyHolder.getTitleUseCase());
            normalQuestionView.setTopText(propertyHolder.getTopText());
            normalQuestionView.setText(propertyHolder.getText());
            normalQuestionView.setQuestionList(propertyHolder.getAnswers());
        }
        return normalQuestionView;
    }

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
    }

    /**
     * The annotation is repeated because Java does not carry method annotations over to an
     * overriding method.
     */
    @Override
    @Produce
    public void onConsumeAnswerButtonEvent(RoundButton.AnswerEvent event)
    {
        super.onConsumeAnswerButtonEvent(event);
    }

    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
    }

    public VehicleCountQuestionView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    /**
     * The parent constructor runs initViews, so this view inflates the normal-question layout and
     * uses the same child ids.
     */
    public VehicleCountQuestionView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public String getNodeId()
    {
        // The same string the factory matches to select this view.
        return "QUE_DOMANDA_NUMERO_VEICOLI";
    }
}
