/*
 * Turns a workflow node identifier plus its NodePropertyHolder into the Android view for that
 * node. createNodeView builds the interactive view for a step, and createResumeNodeView builds a
 * summary view for a step that is already done. Both unpack the holder into its property holder,
 * button data and either analytics or resume data. Both then match the id case-insensitively
 * against fixed strings and cast the property holder to the type the chosen view's create method
 * takes. Each built view and its holders are passed to describeNodeView. Both methods can return
 * null, so callers must handle a missing view.
 */
package cra.sysdata.com.craapp.ui.flow.view.node;

import android.content.Context;
import android.view.View;

import com.zennevia.extmodule_network_aznow.viewholder.AnalyticsPropertyHolder;
import com.zennevia.extmodule_network_aznow.viewholder.AssistanceAltViewPropertyHolder;
import com.zennevia.extmodule_network_aznow.viewholder.AssistanceViewPropertyHolder;
import com.zennevia.extmodule_network_aznow.viewholder.BasePropertyHolder;
import com.zennevia.extmodule_network_aznow.viewholder.ButtonData;
import com.zennevia.extmodule_network_aznow.viewholder.ChecklistViewPropertyHolder;
import com.zennevia.extmodule_network_aznow.viewholder.ChoosePhotoAltViewPropertyHolder;
import com.zennevia.extmodule_network_aznow.viewholder.ChoosePhotoOnlyUrisViewPropertyHolder;
import com.zennevia.extmodule_network_aznow.viewholder.ChoosePhotoOnlyViewPropertyHolder;
import com.zennevia.extmodule_network_aznow.viewholder.ChoosePhotoViewPropertyHolder;
import com.zennevia.extmodule_network_aznow.viewholder.DocumentViewPropertyHolder;
import com.zennevia.extmodule_network_aznow.data.model.viewholder.GeolocalizationPropertyHolder;
import com.zennevia.extmodule_network_aznow.data.model.viewholder.GeolocalizationResumePropertyHolder;
import com.zennevia.extmodule_network_aznow.data.model.viewholder.NodePropertyHolder;
import com.zennevia.extmodule_network_aznow.viewholder.QuestionAltViewPropertyHolder;
import com.zennevia.extmodule_network_aznow.viewholder.QuestionNormalViewPropertyHolder;
import com.zennevia.extmodule_network_aznow.viewholder.QuestionSimpleViewPropertyHolder;
import com.zennevia.extmodule_network_aznow.viewholder.QuestionViewPropertyHolder;
import com.zennevia.extmodule_network_aznow.data.model.viewholder.ResumePropertyHolder;
import com.zennevia.extmodule_network_aznow.viewholder.ViewPropertyMarker;

import cra.sysdata.com.craapp.core.workflow.WorkflowViewBuilder;
import cra.sysdata.com.craapp.ui.flow.view.act.AssistanceEmailView;
import cra.sysdata.com.craapp.ui.flow.view.act.AssistanceView;
import cra.sysdata.com.craapp.ui.flow.view.act.ChecklistView;
import cra.sysdata.com.craapp.ui.flow.view.act.ChoosePhotoOnlyView;
import cra.sysdata.com.craapp.ui.flow.view.act.ChoosePhotoResumeView;
import cra.sysdata.com.craapp.ui.flow.view.act.ChoosePhotoView;
import cra.sysdata.com.craapp.ui.flow.view.act.DocumentView;
import cra.sysdata.com.craapp.ui.flow.view.act.FnolResumeView;
import cra.sysdata.com.craapp.ui.flow.view.act.GeolocalizationResumeView;
import cra.sysdata.com.craapp.ui.flow.view.act.GeolocalizationView;
import cra.sysdata.com.craapp.ui.flow.view.act.PhotoOnlyView;
import cra.sysdata.com.craapp.ui.flow.view.act.TestimoneResumeView;
import cra.sysdata.com.craapp.ui.flow.view.act.WitnessView;
import cra.sysdata.com.craapp.ui.flow.view.question.HtmlQuestionView;
import cra.sysdata.com.craapp.ui.flow.view.question.NormalQuestionView;
import cra.sysdata.com.craapp.ui.flow.view.question.VehicleCountQuestionView;
import cra.sysdata.com.craapp.ui.flow.view.question.YesNoQuestionView;

import lib.workflow.resume.model.FnolResume;
import app.uikit.action.model.TestimonyAction;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Static-only helper with no state besides the logger, so neither factory method needs any setup
 * or call order.
 */
public class NodeViewFactory
{
    private static final Logger LOG = LoggerFactory.getLogger(WorkflowViewBuilder.class);

    /**
     * Returns null in three cases: nodeId or nodePropertyHolder is null (nothing is logged), the
     * id matches no branch, or the property holder is not the type the branch casts to, whose
     * ClassCastException is caught below. patronati only matters for ACT_FNOL: createNodeView(ctx,
     * "act_fnol", holder, false) passes null where every other branch passes the analytics data.
     */
    public static View createNodeView(final Context context, final String nodeId, NodePropertyHolder nodePropertyHolder, boolean patronati)
    {
        View nodeView = null;

        try
        {
            if (nodeId != null && nodePropertyHolder != null)
            {
                // Read once and shared by whichever branch matches; the document and question
                // branches ignore buttonData.
                BasePropertyHolder propertyHolder = nodePropertyHolder.getPropertyHolder();
                ButtonData buttonData = nodePropertyHolder.getButtonData();
                AnalyticsPropertyHolder analyticsData = nodePropertyHolder.getAnalyticsData();
                // Matching ignores case, so "Act_Fnol" selects this branch too; the first matching
                // test wins and at most one view is built.
                if ("ACT_FNOL".equalsIgnoreCase(nodeId))
                {
                    nodeView = FnolResumeView.create(context, (FnolResume) propertyHolder, buttonData, (patronati ? analyticsData : null));
                }
                else if ("ACT_ASSISTENCE".equalsIgnoreCase(nodeId))
                {
                    nodeView = AssistanceView.create(context, (AssistanceAltViewPropertyHolder) propertyHolder, buttonData, analyticsData);
                }
                else if ("ACT_ASSISTENCE_EMAIL".equalsIgnoreCase(nodeId))
                {
                    nodeView = AssistanceEmailView.create(context, (AssistanceViewPropertyHolder) propertyHolder, buttonData, analyticsData);
                }
                else if ("ACT_CHECKLIST".equalsIgnoreCase(nodeId))
                {
                    nodeView = ChecklistView.createChecklist(context, (ChecklistViewPropertyHolder) propertyHolder, buttonData, analyticsData);
                }
                else if ("ACT_CHOOSE_PHOTO".equalsIgnoreCase(nodeId))
                {
                    nodeView = ChoosePhotoView.create(context, (ChoosePhotoAltViewPropertyHolder) propertyHolder, buttonData, analyticsData);
                }
                else if ("ACT_TESTIMONE".equalsIgnoreCase(nodeId))
                {
                    nodeView = WitnessView.create(context, (TestimonyAction) propertyHolder, buttonData, analyticsData);
                }
                else if ("ACT_VISUALIZZA_DOCUMENTO".equalsIgnoreCase(nodeId))
                {
                    nodeView = DocumentView.create(context, (DocumentViewPropertyHolder) propertyHolder);
                }
                else if ("ACT_CHOOSE_PHOTO_ONLY".equalsIgnoreCase(nodeId))
                {
                    nodeView = PhotoOnlyView.createPhotoView(context, (ChoosePhotoOnlyViewPropertyHolder) propertyHolder, buttonData, analyticsData);
                }
                else if ("ACT_CHOOSE_PHOTO_RESUME".equalsIgnoreCase(nodeId))
                {
                    nodeView = ChoosePhotoOnlyView.create(context, (ChoosePhotoOnlyUrisViewPropertyHolder) propertyHolder, buttonData, analyticsData);
                }
                else if ("QUE_DOMANDA_NORMALE".equalsIgnoreCase(nodeId))
                {
                    nodeView = NormalQuestionView.create(context, (QuestionAltViewPropertyHolder) propertyHolder, analyticsData);
                }
                else if ("QUE_DOMANDA_HTML".equalsIgnoreCase(nodeId))
                {
                    nodeView = HtmlQuestionView.create(context, (QuestionNormalViewPropertyHolder) propertyHolder, analyticsData);
                }
                else if ("QUE_DOMANDA_NUMERO_VEICOLI".equalsIgnoreCase(nodeId))
                {
                    nodeView = VehicleCountQuestionView.create(context, (QuestionSimpleViewPropertyHolder) propertyHolder, analyticsData);
                }
                else if ("QUE_DOMANDA_SI_NO".equalsIgnoreCase(nodeId))
                {
                    nodeView = YesNoQuestionView.create(context, (QuestionViewPropertyHolder) propertyHolder, analyticsData);
                }
                else if ("ACT_GEOLOCALIZATION".equalsIgnoreCase(nodeId))
                {
                    nodeView = GeolocalizationView.create(context, (GeolocalizationPropertyHolder) propertyHolder, buttonData, analyticsData);
                }

                // describeNodeView gets the property holder and button data in that order; a null
                // in either is skipped there.
                if (nodeView != null)
                {
                    describeNodeView(nodeView, propertyHolder, buttonData);
                }
                else
                {
                    // Throwing instead of logging here sends the unknown-id case through the catch
                    // block below, so it is logged with a stack trace and null is returned.
                    throw new Exception("Factory->getNodeView: No view registered for identifier " + nodeId);
                }
            }
        }
        catch (Exception exception)
        {
            // Every failure ends here, including a wrong holder type or an exception inside a
            // view's create method. nodeView then keeps its last value, which is null unless the
            // failure came from describeNodeView after the view was built.
            LOG.error("Factory->getNodeView: Exception for for identifier " + nodeId, exception);
        }

        return nodeView;
    }

    /**
     * Builds the summary view for the three ids that have one; ACT_CHOOSE_PHOTO and
     * ACT_CHOOSE_PHOTO_ONLY share ChoosePhotoResumeView. There is no try/catch here. Instead, each
     * branch checks the holder type with instanceof, so a mismatched holder falls through to a
     * null result rather than throwing, while exceptions from the view factories reach the caller.
     */
    public static View createResumeNodeView(final Context context, final String nodeId, NodePropertyHolder nodePropertyHolder)
    {
        View nodeView = null;
        if (nodeId != null && nodePropertyHolder != null)
        {
            BasePropertyHolder propertyHolder = nodePropertyHolder.getPropertyHolder();
            ButtonData buttonData = nodePropertyHolder.getButtonData();
            // Each resume view receives this resume data next to the property holder; analytics
            // data is not read on this path.
            ResumePropertyHolder resumePropertyHolder = nodePropertyHolder.getResumePropertyHolder();
            if ("ACT_GEOLOCALIZATION".equalsIgnoreCase(nodeId) && propertyHolder instanceof GeolocalizationResumePropertyHolder)
            {
                nodeView = GeolocalizationResumeView.create(context, (GeolocalizationResumePropertyHolder) propertyHolder, resumePropertyHolder);
            }
            else if (("ACT_CHOOSE_PHOTO".equalsIgnoreCase(nodeId) || "ACT_CHOOSE_PHOTO_ONLY".equalsIgnoreCase(nodeId)) && propertyHolder instanceof ChoosePhotoViewPropertyHolder)
            {
                nodeView = ChoosePhotoResumeView.create(context, (ChoosePhotoViewPropertyHolder) propertyHolder, resumePropertyHolder);
            }
            else if ("ACT_TESTIMONE".equalsIgnoreCase(nodeId) && propertyHolder instanceof TestimonyAction)
            {
                nodeView = TestimoneResumeView.create(context, (TestimonyAction) propertyHolder, resumePropertyHolder);
            }

            // An error is logged and null returned both for unknown ids and for known ids whose
            // property holder fails the instanceof check.
            if (nodeView != null)
            {
                describeNodeView(nodeView, propertyHolder, buttonData);
            }
            else
            {
                LOG.error("getResumeNodeView: No resume view registered for identifier " + nodeId);
            }
        }
        return nodeView;
    }

    // Builds a description of the view and its property holders; the text is not written anywhere.
    private static void describeNodeView(View view, ViewPropertyMarker... properties)
    {
        // A null view is named "null" so the description can still be built.
        String viewClassName = (view != null ? view.getClass().getSimpleName() : "null");
        StringBuilder logBuilder = new StringBuilder();
        logBuilder.append("Creating new node view of type ")
                .append(viewClassName);

        // Null holders are skipped but still advance the counter, so each entry's position matches
        // its argument position; with the two holders passed by the factory methods the counter
        // runs 0 then 1.
        if (properties != null && properties.length > 0)
        {
            logBuilder.append(" with property holders ");
            int currentPropertyCounter = 0;
            for (ViewPropertyMarker currentProperty : properties)
            {
                if (currentProperty != null)
                {
                    logBuilder.append(" (");
                    logBuilder.append(currentPropertyCounter);
                    logBuilder.append(1);
                    logBuilder.append(") ");
                    logBuilder.append(currentProperty.toString());
                }
                currentPropertyCounter++;
            }
        }
    }
}
