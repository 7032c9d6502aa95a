/*
 * Shows the details of the selected report inside TrackingSinistriActivity. On each resume it asks
 * the ViewModel for the selected report. When that result passes the activity's success check, its
 * target's idFnol starts a details request. The workflow state from that request is drawn as an
 * FnolResumeView in the binding's container. Results arrive through LiveData observers bound to
 * the view lifecycle, and each handler first checks that the fragment is still attached.
 */
package cra.sysdata.com.craapp.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.zennevia.extmodule_network_aznow.api.workflow.viewholder.ViewPropertyResult

import cra.sysdata.com.craapp.databinding.DetailsSegnalazioneBinding
import cra.sysdata.com.craapp.fnol.FnolWorkflowUseCase.FnolWorkflowState
import cra.sysdata.com.craapp.model.TargetParcel
import cra.sysdata.com.craapp.ui.activity.TrackingSinistriActivity
import cra.sysdata.com.craapp.ui.flow.view.act.FnolResumeView
import cra.sysdata.com.craapp.ui.flow.view.node.NodeViewFactory
import cra.sysdata.com.craapp.viewmodel.trackingsinistri.DettagliSegnalazioneFragmentViewModel

import it.allianz.mycare.R

class DettagliSegnalazioneFragment : AnimatedListFragment() {

    private var binding: DetailsSegnalazioneBinding? = null
    private var viewModel: DettagliSegnalazioneFragmentViewModel? = null

    /**
     * Returns null when detached, so every caller quietly does nothing then. The plain `as` cast
     * means a host of another activity type throws instead of giving null.
     */
    private fun getTrackingActivity(): TrackingSinistriActivity? =
        if (isFragmentAttached()) activity as TrackingSinistriActivity? else null

    private fun showReport(report: TargetParcel) {
        if (isFragmentAttached() && report.isOk) {
            val target = report.target

            // A report with no target or no idFnol is ignored, so no details request is sent.
            target?.idFnol?.let {
                requestDetails(it)
            }
        }
    }

    private fun showSharedElement(event: FnolWorkflowState) {
        if (isFragmentAttached() && event.isOk) {
            val state_result = event.result
            addWorkflowView(state_result)
        }
    }

    //region Service requests
    private fun requestDetails(id: String) {
        viewModel?.request("GET_DETTAGLI_SEGNALAZIONE", id, true)
    }

    private fun requestSelected() {
        // Called from onResume, so the selected report is loaded again each time the fragment
        // returns to the foreground.
        viewModel?.request("RETRIEVE_SELECTED_SEGNALAZIONE")
    }
    //endregion

    private fun addWorkflowView(element: ViewPropertyResult) {
        // Old views are removed at once, but the new one is built in a runnable queued with post,
        // so it is created after the current call returns.
        binding!!.container.removeAllViews()
        binding!!.container.post {
            val context = this@DettagliSegnalazioneFragment.context
            val holder = element.workflowNodePropertyHolder
            val view = NodeViewFactory.createNodeView(context, holder.nodeType, element, false)
            // The cast needs the factory to return an FnolResumeView for this node type; any other
            // view type throws here.
            val resumeView = view as FnolResumeView
            resumeView.setTopTextViewVisibility(View.GONE)
            resumeView.setSendButtonVisibility(View.GONE)

            // Add view
            binding!!.container.addView(resumeView)
        }
    }

    // region Fragment overrides
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Set binding
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_details_segnalazione, container, false)

        getTrackingActivity()?.setToolbarTitle(R.string.usecase_fnol_title)

        // Create ViewModel for this fragment only
        viewModel = ViewModelProviders.of(this).get(DettagliSegnalazioneFragmentViewModel::class.java)
        // Observing with viewLifecycleOwner removes the observers when the view is destroyed, so a
        // recreated view does not pile up duplicate observers.
        viewModel?.apply {
            // handleSuccessResult on the activity decides whether the result is used; only then is
            // its non-null data shown.
            selectedLiveData.observe(viewLifecycleOwner, Observer {
                getTrackingActivity()?.also { activity ->
                    if (activity.handleSuccessResult(it) && it != null) {
                        it.data?.also { data -> showReport(data) }
                    }
                }
            })

            detailsLiveData.observe(viewLifecycleOwner, Observer {
                getTrackingActivity()?.also { activity ->
                    if (activity.handleSuccessResult(it) && it != null) {
                        it.data?.also { data -> showSharedElement(data) }
                    }
                }
            })
        }
        setHasContentPadding(false)

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        binding?.apply {
            unbind()
        }
    }

    override fun onResume() {
        super.onResume()

        // This is placed in onResume rather than onCreateView so the data is refreshed on every
        // resume, not only when the view is created.
        requestSelected()
    }
    //endregion
}
