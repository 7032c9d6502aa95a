/*
 * Shows the schedule categories in a RecyclerView and passes the chosen one to
 * ScheduleCategoryFragmentViewModel. onViewCreated subscribes to the categories and selection
 * results, then requests the list. handleScheduleList builds the step indicator and adapter once
 * the host activity accepts the result. A tap calls onScheduleCategorySelected, which reports the
 * choice to the view model and analytics. The resulting selection result moves ScheduleFlow to its
 * create screen, passing along the bundle received in onViewCreated.
 */
package cra.sysdata.com.craapp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zennevia.cra.widget.binding.ListBinding;
import com.zennevia.cra.widget.model.LabelViewModel;
import com.zennevia.cra.widget.model.ListViewModel;
import com.zennevia.cra.widget.view.ScheduleCategoryView;

import cra.sysdata.com.craapp.analytics.AnalyticsEvents;
import cra.sysdata.com.craapp.databinding.StepPagerHeaderBinding;
import cra.sysdata.com.craapp.ui.activity.AddEditScheduleActivity;
import cra.sysdata.com.craapp.ui.activity.screens.ScheduleFlow;
import cra.sysdata.com.craapp.viewmodel.ScheduleCategoryFragmentViewModel;

import navigation.NavigationManager;

import it.allianz.mycare.R;

import java.util.List;

import app.data.resource.Resource;

/**
 * Lists the schedule categories to choose from.
 */
public class ScheduleCategoryFragment extends AnimatedListFragment{

    private ScheduleCategoryFragmentViewModel viewModel;
    private StepPagerHeaderBinding binding;
    /**
     * Rebuilt on every successful categories result, replacing the previous adapter.
     */
    private ScheduleCategoryAdapter adapter;

    private AddEditScheduleActivity getAddEditActivity() {
        return (AddEditScheduleActivity) (isActivityAvailable() ?getActivity():null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_schedule_category, container, false);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, final Bundle bundle) {
        super.onViewCreated(view, bundle);

        setRetainInstance(false);

        viewModel = ViewModelProviders.of(this).get(ScheduleCategoryFragmentViewModel.class);
        viewModel.getCategoriesResult().observe(this.getViewLifecycleOwner(),this::handleScheduleList);
        viewModel.getSelectionResult().observe(this.getViewLifecycleOwner(),result->{
            handleNavigation(bundle,result);
        });

        viewModel.performAction("onRetrievedScheduleList");

    }

    /**
     * Passes the subtitle, title and footer to the view model. Analytics is recorded only when
     * both the subtitle (category) and the footer (name) are non-null.
     */
    private void onScheduleCategorySelected(LabelViewModel labelViewModel) {
        viewModel.performActionWithParams("onSelectedScheduleCategory", labelViewModel.subtitle.get(), labelViewModel.title.get(), labelViewModel.footer.get());
        String category = labelViewModel.subtitle.get();
        String name = labelViewModel.footer.get();
        if (category != null && name != null) {
            AnalyticsEvents.INSTANCE.trackCategoryAction(category, name);
        }
    }

    private void handleScheduleList(Resource<ScheduleCategoryFragmentViewModel.CategoryState> result) {
        AddEditScheduleActivity activity = getAddEditActivity();

        // Everything after this relies on the host activity accepting the result and on
        // result.data being present.
        if (activity != null && activity.handleSuccessResult(result)){

            List<ListViewModel> listItems = result.data.getCategories();

            binding.stepPagerIndicator.setViewModel(result.data.getConfig());

            adapter = new ScheduleCategoryAdapter(listItems, this::onScheduleCategorySelected);
            LinearLayoutManager manager = new LinearLayoutManager(this.getContext(),LinearLayoutManager.VERTICAL,false);

            binding.recyclerView.setLayoutManager(manager);
            // Nested scrolling is off so the list scrolls with its parent, and fixed size tells
            // RecyclerView that content changes do not resize it.
            binding.recyclerView.setNestedScrollingEnabled(false);
            binding.recyclerView.setHasFixedSize(true);

            binding.recyclerView.setAdapter(adapter);
        }
    }

    /**
     * The result's content is not inspected: every selection result moves the flow to the create
     * screen.
     */
    private void handleNavigation(Bundle bundle, Resource result) {

        NavigationManager.init(getAddEditActivity(), ScheduleFlow.getInstance(),ScheduleFlow.scheduleCreateScreen, bundle);

    }

    /**
     * Binds category models to ScheduleCategoryView rows and treats a null list as empty.
     */
    public final class ScheduleCategoryAdapter extends RecyclerView.Adapter<ScheduleCategoryAdapter.ScheduleCategoryViewHolder> {

        List<ListViewModel> items;
        ScheduleCategoryView.ScheduleItemListener listener;

        ScheduleCategoryAdapter(List<ListViewModel> items, ScheduleCategoryView.ScheduleItemListener listener){
            this.items = items;
            this.listener = listener;
        }

        @Override
        public int getItemCount() {
            return items!=null?items.size():0;
        }

        @Override
        public void onBindViewHolder(final ScheduleCategoryViewHolder holder, int position) {

            if(items != null){
                holder.bind(items.get(position), listener);
            }

        }

        @Override
        public ScheduleCategoryViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
            ScheduleCategoryView view = new ScheduleCategoryView(viewGroup.getContext());
            view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            return new ScheduleCategoryViewHolder(view);
        }

        private final class ScheduleCategoryViewHolder extends RecyclerView.ViewHolder {

            private ScheduleCategoryView itemView;
            private ListBinding itemBinding;

            ScheduleCategoryViewHolder(ScheduleCategoryView itemView) {
                super(itemView);
                this.itemView = itemView;
                this.itemBinding = itemView.getBinding();

            }

            /**
             * Sets the model and listener on the row, then binds the model and flushes pending
             * bindings right away. This makes a recycled row show its new data before it is drawn.
             */
            public void bind(ListViewModel listItem, ScheduleCategoryView.ScheduleItemListener listener){

                itemView.setModel(listItem);
                itemView.setListener(listener);

                itemBinding.setViewModel(listItem);
                itemBinding.executePendingBindings();

            }
        }

    }

}
