/*
 * Builds the common page frame for question steps described by a HelpQuestion model. It creates a
 * fresh ViewProperties and fills in the analytics data, the use-case title, the navigation
 * buttons, an optional tooltip and an optional step-progress indicator. Session-wide lookups go
 * through the SessionBridge returned by SessionManager.getInstance(). Subclasses call super.map
 * first and then attach their own body holder with setContent, so this method supplies everything
 * on the page except the content.
 */
package app.action.mapper;

import android.text.TextUtils;

import app.session.SessionBridge;
import app.session.SessionManager;
import app.session.store.FormContext;
import app.session.store.InputResolver;

import com.zennevia.extmodule_network_aznow.model.HelpQuestion;
import com.zennevia.extmodule_network_aznow.viewholder.AnalyticsPropertyHolder;
import com.zennevia.extmodule_network_aznow.viewholder.NavigationButtonsInfo;
import com.zennevia.extmodule_network_aznow.viewholder.StepProgress;
import com.zennevia.extmodule_network_aznow.data.workflow.viewholder.TooltipInfo;
import com.zennevia.extmodule_network_aznow.viewholder.UseCaseTitle;
import com.zennevia.extmodule_network_aznow.wizard.page.viewholder.ViewProperties;

/**
 * Declared abstract, so it cannot be instantiated directly and is used only through subclasses
 * such as ChoiceListMapper, ItemListMapper, ListSelectionMapper and OptionListMapper.
 */
public abstract class ActionMapper implements InputResolver<ViewProperties, HelpQuestion> {

    @Override
    public ViewProperties map(FormContext input, HelpQuestion model, boolean inSummary) {

        // The bridge is fetched on every call rather than kept in a field, so each mapping uses
        // whatever instance SessionManager currently returns.
        SessionBridge bridge = SessionManager.getInstance();
        ViewProperties result = new ViewProperties();

        // Information for analytics
        AnalyticsPropertyHolder mAnalytic = new AnalyticsPropertyHolder();
        // The raw value stored in input slot 22 is read as a String and passed to the bridge with
        // the flag true. The bridge's result, not the raw slot value, is what analytics receives.
        mAnalytic.setValue(bridge.resolveValue(input.getValue(22, String.class), true));
        mAnalytic.setContext(bridge.countVisibleItems(input));
        mAnalytic.setKey(bridge.resolveKey(model.getType()));
        mAnalytic.setLabel(bridge.resolveLabel(model.getType(), model));
        result.setAnalytics(mAnalytic);

        // Title for use case
        UseCaseTitle mUseTitle = new UseCaseTitle();
        mUseTitle.setTitleUsecase(model.getUsecaseTitle());
        result.setUseCaseTitle(mUseTitle);

        // Navigation buttons
        NavigationButtonsInfo mNavButtons =  new NavigationButtonsInfo();
        // Back is hidden exactly when the workflow reports it has started.
        mNavButtons.setHideBack(input.getWorkflow().isStarted());
        // Next is always hidden for question pages. BaseMapper instead hides it only when the
        // workflow is complete.
        mNavButtons.setHideNext(true);
        mNavButtons.setLabelBack(model.getBackLabel());
        result.setNavigationButtons(mNavButtons);

        // Tooltip
        if (!TextUtils.isEmpty(model.getTooltip())) {
            TooltipInfo toolTip = new TooltipInfo();
            toolTip.setClosable(model.isClosable());
            toolTip.setTooltip(model.getTooltip());
            result.setTooltipInfo(toolTip);
        }

        // Step progress
        int navigationProgress = -1;
        // The value -1 means "no progress indicator". Only the exact, case-sensitive strings
        // "BARRA" and "PALLINI" change it. For example, "PALLINI" takes the bridge's dots type,
        // while null, "barra" or any other value leaves -1.
        if (model.getNavigationBar() != null) {
            switch (model.getNavigationBar()) {
                case "BARRA":
                    navigationProgress = bridge.getBarNavigationType();
                    break;
                case "PALLINI":
                    navigationProgress = bridge.getDotsNavigationType();
                    break;
            }
        }

        // A StepProgress holder is added only when one of the two strings matched. If the bridge
        // itself returned -1, progress would also be left off.
        if (navigationProgress != -1) {
            StepProgress mStepProgress = new StepProgress();
            mStepProgress.setNavigationBar(navigationProgress);
            mStepProgress.setStep(model.getStep());
            mStepProgress.setStepTotal(model.getStepTotal());
            result.setStepProgress(mStepProgress);
        }

        return result;
    }
}
