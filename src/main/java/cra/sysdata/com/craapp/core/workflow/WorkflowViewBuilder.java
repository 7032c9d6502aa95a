/*
 * Lays out one workflow step inside a root that takes RelativeLayout rules, and rebuilds it on
 * demand. The constructor and update both run build. build reads the navigation, action and
 * tooltip holders and adds up to three children in a fixed order: navigation bar, scroll view
 * holding the node view, then tooltip. The scroll view and tooltip use the bar's
 * R.id.workflow_navigationbarview id to sit above it. A non-closable tooltip pads the scroll view
 * once its height is known. update clears the root and the delegate list first, so lifecycle calls
 * reach only the current node view.
 */
package cra.sysdata.com.craapp.core.workflow;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.zennevia.extmodule_network_aznow.model.workflow.viewholder.ActionPropertyHolder;
import com.zennevia.extmodule_network_aznow.viewholder.NavigationButtonsInfo;
import com.zennevia.extmodule_network_aznow.model.workflow.viewholder.TooltipPropertyHolder;
import com.zennevia.extmodule_network_aznow.viewholder.ViewPropertyMarker;
import com.zennevia.extmodule_network_aznow.model.workflow.viewholder.WorkflowPropertyHolder;

import cra.sysdata.com.craapp.ui.flow.view.NavigationBarView;
import cra.sysdata.com.craapp.ui.flow.view.TooltipView;
import cra.sysdata.com.craapp.mvp.view.LifecycleListener;
import cra.sysdata.com.craapp.ui.flow.view.node.NodeViewFactory;
import cra.sysdata.com.craapp.utils.TooltipFactory;

import it.allianz.mycare.R;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the workflow screen into rootView from a property holder. It adds an optional bottom
 * navigation bar, the action's node view inside a scroll view, and an optional tooltip. Lifecycle
 * calls are forwarded to the node view when it is a LifecycleListener.
 */
public class WorkflowViewBuilder implements LifecycleListener {

    private static final Logger logger = LoggerFactory.getLogger(WorkflowViewBuilder.class);

    /**
     * Action codes that isActionVisible reports as hidden; they are matched by exact,
     * case-sensitive contains, unlike the case-insensitive checks in isExcludedAction.
     */
    private static final List<String> hiddenActions = new ArrayList<>(2);

    static {
        hiddenActions.add("ACT_COLLEGAMENTO_APP_BONUS_DRIVE");
        hiddenActions.add("ACT_EMAIL");
    }

    private ViewGroup rootView;
    private WorkflowPropertyHolder propertyHolder;
    /**
     * Stays null until build creates a node view, and stays null whenever the factory returns
     * null; getNodeView returns it.
     */
    private View nodeView = null;
    /**
     * Filled only in build, and only with a node view that implements LifecycleListener.
     */
    private List<LifecycleListener> childDelegates = new ArrayList<>();

    /**
     * build runs at once, so with a non-null holder rootView must be non-null and ready to take
     * children.
     */
    public WorkflowViewBuilder(ViewGroup rootView, WorkflowPropertyHolder propertyHolder) {
        this.rootView = rootView;
        this.propertyHolder = propertyHolder;

        build();
    }

    private void build() {
        if (propertyHolder != null) {
            Context context = rootView.getContext();
            // Stays empty when there is no action; an empty code is not excluded, so a tooltip can
            // still be shown.
            String nodeCode = "";

            /**
             * EVALUATE THE PROPERTY HOLDERS
             *
             * This section of code will evaluate the properties holders retrieved from the model
             * to initialize the current view.
             */
            propertyHolder.getBreadcrumb();
            NavigationButtonsInfo nbuttonsPropertyHolder = propertyHolder.getNavigationButtons();
            ActionPropertyHolder actionPropertyHolder = propertyHolder.getAction();
            TooltipPropertyHolder tooltipPropertyHolder = propertyHolder.getTooltip();

            // A breadcrumbs view is never added
            logger.debug("Evaluating BreadcrumbsPropertyHolder. Need a BreadcrumbsView? NO");
            logger.debug("Evaluating NavigationBarPropertyHolder. Need a NavigationBarView? " + (nbuttonsPropertyHolder != null ? "YES" : "NO"));

            /**
             *
             * Add navigation buttons bar & its buttons or hide them based on the users selection
             * Depending on the users selection, we might need or not a navigation bar
             */
            if (nbuttonsPropertyHolder != null) {
                // Create the navigation bar & its buttons
                NavigationBarView navbar = new NavigationBarView(context);
                navbar.setId(R.id.workflow_navigationbarview);

                boolean bNotForward = nbuttonsPropertyHolder.isNotForward();
                logProperty(navbar, nbuttonsPropertyHolder, "bNotForward", bNotForward);

                boolean bHideNextIcon = nbuttonsPropertyHolder.isHideNext();
                logProperty(navbar, nbuttonsPropertyHolder, "hideNextIcon", bHideNextIcon);

                // Either flag hides the forward control and clears its label and skip flag; for
                // example, notForward false with hideNext true still takes this branch.
                if (bNotForward || bHideNextIcon) {
                    // ACT visible/label forward: false or omitted
                    navbar.setHideNextIcon(true);
                    navbar.setLabelNext(null);
                    navbar.setSkipNext(false);
                } else {
                    // set default values
                    navbar.setHideNextIcon(false);

                    String sLabelForward = nbuttonsPropertyHolder.getLabelForward();
                    logProperty(navbar, nbuttonsPropertyHolder, "sLabelForward", sLabelForward);
                    navbar.setLabelNext(sLabelForward);

                    boolean bSkipNext = nbuttonsPropertyHolder.isSkipNext();
                    logProperty(navbar, nbuttonsPropertyHolder, "bSkipNext", bSkipNext);
                    navbar.setSkipNext(bSkipNext);
                }

                boolean bHideBackIcon = nbuttonsPropertyHolder.isHideBack();
                logProperty(navbar, nbuttonsPropertyHolder, "hideBackIcon", bHideBackIcon);

                // A hidden back icon also drops its label, so no back text is left behind.
                if (bHideBackIcon) {
                    navbar.setHideBackIcon(true);
                    navbar.setLabelBack(null);
                } else {
                    navbar.setHideBackIcon(false);

                    String sLabelBack = nbuttonsPropertyHolder.getLabelBack();
                    logProperty(navbar, nbuttonsPropertyHolder, "sLabelBack", sLabelBack);
                    navbar.setLabelBack(sLabelBack);
                }

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                // Full width at the bottom of the root; the scroll view and tooltip are positioned
                // against it through its id.
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                navbar.setLayoutParams(params);

                rootView.addView(navbar);

                logger.debug("NavigationBarView added to delegate root view.");
            }

            /**
             *
             * Add the node view of the current action, wrapped in a scroll view
             */
            if (actionPropertyHolder != null) {
                // Also kept in nodeCode for the tooltip exclusion check below.
                nodeCode = actionPropertyHolder.getActionCode();

                // A null result means there is no view for this code; then no scroll view is added
                // and nodeView stays null.
                nodeView = NodeViewFactory.createNodeView(context, nodeCode, propertyHolder, true);
                if (nodeView != null) {
                    ScrollView scrollView = new ScrollView(context);
                    scrollView.setId(R.id.workflow_node_scrollview);
                    // fillViewport stretches the node view to the visible height when its content
                    // is shorter.
                    scrollView.setFillViewport(true);

                    RelativeLayout.LayoutParams scrollViewLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

                    // If we have the navigation bar
                    if (nbuttonsPropertyHolder != null) {
                        // Keeps the bottom of the scroll view at the top of the bar, so content
                        // does not run under it.
                        scrollViewLayoutParams.addRule(RelativeLayout.ABOVE, R.id.workflow_navigationbarview);
                    }

                    scrollView.setLayoutParams(scrollViewLayoutParams);

                    // ScrollView extends FrameLayout, so its child takes FrameLayout params; the
                    // height wraps its content so the content can scroll.
                    FrameLayout.LayoutParams nodeLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

                    nodeView.setId(R.id.workflow_node_viewgroup);
                    nodeView.setLayoutParams(nodeLayoutParams);

                    scrollView.addView(nodeView);

                    rootView.addView(scrollView);

                    // Only a node view that implements LifecycleListener receives the forwarded
                    // lifecycle calls.
                    if (nodeView instanceof LifecycleListener) {
                        childDelegates.add((LifecycleListener) nodeView);
                    }
                }
            }

            logger.debug("Evaluating TooltipPropertyHolder. Need a TooltipView? " + (tooltipPropertyHolder != null ? "YES" : "NO"));

            /**
             *
             * Add the Tooltip button or hide it based on the users selection
             * Depending on the users selection, we might need or not a button for the tooltips
             */
            if (tooltipPropertyHolder != null) {
                // Actions listed in isExcludedAction get no tooltip, even when a tooltip holder is
                // present.
                if (!isExcludedAction(nodeCode)) {

                    String messaggio = tooltipPropertyHolder.getMessage();
                    boolean bClosable = tooltipPropertyHolder.isClosable();

                    TooltipView tooltip = TooltipFactory.createTooltip(context, messaggio, bClosable, rootView);

                    logProperty(tooltip, tooltipPropertyHolder, "sTooltip", messaggio);
                    logProperty(tooltip, tooltipPropertyHolder, "bClosable", bClosable);


                    // The tooltip must already carry RelativeLayout params from TooltipFactory, or
                    // this cast fails.
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tooltip.getLayoutParams();
                    // If we have the navigation bar
                    if (nbuttonsPropertyHolder != null) {
// Align with navigation buttons
                        params.addRule(RelativeLayout.ABOVE, R.id.workflow_navigationbarview);
                    }
// If we have not the navigation bar
                    else {

// Align with bottom of the screen
                        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                    }
// Center horizontally

                    params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                    tooltip.setLayoutParams(params);

                    // Added after the scroll view, so it is drawn on top of it.
                    rootView.addView(tooltip);

                    logger.debug("TooltipView added to delegate root view.");

                    // per avere il massimo spazio utile
                    if (!bClosable && nodeView != null) {
                        // A non-null nodeView means this build added the scroll view, so the
                        // lookup finds it.
                        ScrollView scrollView = (ScrollView) rootView.findViewById(R.id.workflow_node_scrollview);

                        tooltip.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                // Removed on the first callback, so the padding is set once per
                                // build.
                                tooltip.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                int height = tooltip.getMeasuredHeight();
                                int margin = context.getResources().getDimensionPixelSize(R.dimen.tooltip_view_margin);
                                // The bottom padding reserves the tooltip's height plus a margin
                                // above and below it: a height of 120 px and a margin of 16 px
                                // give 152 px, so the last content can scroll clear of the
                                // tooltip.
                                scrollView.setPadding(0, 0, 0, height + 2 * margin);
                            }
                        });
                    }

                }
            }
        }
    }

    /**
     * Codes are compared ignoring case, so act_geofencing also matches; a null code matches none
     * of them and gives false.
     */
    private boolean isExcludedAction(String nodeCode) {
        if ("ACT_GEOLOCAL_OBU".equalsIgnoreCase(nodeCode) ||
                "ACT_LISTA_VIAGGI".equalsIgnoreCase(nodeCode) ||
                "ACT_DISABILITAZIONE_TEMPORANEA_NOTIFICA_FURTO".equalsIgnoreCase(nodeCode) ||
                "ACT_GEOFENCING".equalsIgnoreCase(nodeCode) ||
                "ACT_TROVA_LA_MIA_AUTO".equalsIgnoreCase(nodeCode)
        ) {
            return true;
        }
        return false;
    }

    private void logProperty(View view, ViewPropertyMarker propertyHolder, String sKey, Object o) {
        // Example output: Initializing view NavigationBarView with <holder class name> property
        // holder [hideNextIcon: true]; an empty key is printed as ???.
        String sViewType = (propertyHolder != null ? propertyHolder.getClass().getSimpleName() : "null");
        String sPropertyHolderClass = TextUtils.isEmpty(sKey) ? "???" : sKey;
        String sObject = (o != null ? o.toString() : "null");
        String sViewClass = (view != null ? view.getClass().getSimpleName() : "null");

        logger.debug("Initializing view " + sViewClass + " with " + sViewType + " property holder [" + sPropertyHolderClass + ": " + sObject + "]");
    }

    public View getNodeView() {
        return nodeView;
    }

    /**
     * Uses only the holder passed in, not the one this builder was built from; with no holder or
     * no action, the step counts as visible.
     */
    public boolean isActionVisible(WorkflowPropertyHolder propertyHolder){

        if (propertyHolder != null && propertyHolder.getAction() != null) {
            String action = propertyHolder.getAction().getActionCode();
            if (hiddenActions.contains(action)) {
                return false;
            }
        }
        return true;
    }

    public void update(WorkflowPropertyHolder propertyHolder) {
        // Removes every child of rootView, including any that build did not add, before
        // rebuilding.
        rootView.removeAllViews();
        nodeView = null;
        // Without this, the old node view would keep receiving lifecycle calls after leaving the
        // screen.
        childDelegates.clear();
        this.propertyHolder = propertyHolder;
        build();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // childDelegates holds at most the one node view added by build, so each forwarder makes
        // zero or one call.
        if (childDelegates != null && !childDelegates.isEmpty()) {
            int length = childDelegates.size();
            for (int i = 0; i < length; i++) childDelegates.get(i).onCreate(savedInstanceState);
        }
    }

    @Override
    public void onDestroy() {
        if (childDelegates != null && !childDelegates.isEmpty()) {
            int length = childDelegates.size();
            for (int i = 0; i < length; i++) childDelegates.get(i).onDestroy();
        }
    }

    @Override
    public void onLowMemory() {
        if (childDelegates != null && !childDelegates.isEmpty()) {
            int length = childDelegates.size();
            for (int i = 0; i < length; i++) childDelegates.get(i).onLowMemory();
        }
    }

    @Override
    public void onPause() {
        if (childDelegates != null && !childDelegates.isEmpty()) {
            int length = childDelegates.size();
            for (int i = 0; i < length; i++) childDelegates.get(i).onPause();
        }
    }

    @Override
    public void onResume() {
        if (childDelegates != null && !childDelegates.isEmpty()) {
            int length = childDelegates.size();
            for (int i = 0; i < length; i++) childDelegates.get(i).onResume();
        }
    }

    @Override
    public void onStart() {
        if (childDelegates != null && !childDelegates.isEmpty()) {
            int length = childDelegates.size();
            for (int i = 0; i < length; i++) childDelegates.get(i).onStart();
        }
    }

    @Override
    public void onStop() {
        // As with the other forwarders, once update has run, later calls reach only the new node
        // view.
        if (childDelegates != null && !childDelegates.isEmpty()) {
            int length = childDelegates.size();
            for (int i = 0; i < length; i++) childDelegates.get(i).onStop();
        }
    }
}
