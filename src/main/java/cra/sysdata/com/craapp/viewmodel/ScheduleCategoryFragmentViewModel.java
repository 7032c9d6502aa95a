/*
 * Builds the schedule category screen state from two use cases. ScheduleCategoriesUseCase delivers
 * a map from category key to schedule items. buildCategories turns each entry into a ListViewModel
 * of LabelViewModels, sorts the lists and publishes a CategoryState on categoriesResult. Selecting
 * a category runs the onSelectedScheduleCategory action: prepareSelectedScheduleList builds its
 * Bundle, and the ScheduleCategoryUseCase result reaches selectionResult as an empty
 * CategoryState.
 */
package cra.sysdata.com.craapp.viewmodel;

import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.zennevia.cra.widget.model.LabelViewModel;
import com.zennevia.cra.widget.model.ListViewModel;
import com.zennevia.cra.widget.model.BoundedCounter;

import cra.sysdata.com.craapp.MainApplication;
import cra.sysdata.com.craapp.schedule.ScheduleCategoriesUseCase;
import cra.sysdata.com.craapp.schedule.ScheduleCategoryUseCase;
import cra.sysdata.com.craapp.utils.CategoryUtils;

import it.allianz.mycare.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import app.data.resource.Resource;
import mvvm.arch.core.action.ActionRegistry;
import mvvm.arch.core.viewmodel.ActionParams;
import mvvm.arch.core.viewmodel.ActionTrigger;
import mvvm.arch.core.viewmodel.BaseViewModel;

public class ScheduleCategoryFragmentViewModel extends BaseViewModel {

    /**
     * ScheduleListFragmentViewModel's listCall uses the same action name, onRetrievedScheduleList.
     */
    @ActionTrigger(actions = "onRetrievedScheduleList")
    private final ActionRegistry categoriesCall;

    @ActionTrigger(actions = "onSelectedScheduleCategory")
    private final ActionRegistry selectionCall;

    private final MutableLiveData<Resource<CategoryState>> categoriesResult = new MutableLiveData<>();

    private final MutableLiveData<Resource<CategoryState>> selectionResult = new MutableLiveData<>();

    public ScheduleCategoryFragmentViewModel() {
        ActionRegistry.Builder builder;
        builder = ActionRegistry.builder(ScheduleCategoriesUseCase.class);
        builder.bind(categoriesResult, (ActionRegistry.ActionMapper<Resource, Resource>) resource -> buildCategories(resource));
        categoriesCall = builder.build();

        builder = ActionRegistry.builder(ScheduleCategoryUseCase.class);
        // The selection payload is dropped. Observers get a fresh, empty CategoryState passed to
        // Resource.copyWith together with the incoming resource.
        builder.bind(selectionResult, (ActionRegistry.ActionMapper<Resource, Resource>) resource -> Resource.copyWith(resource, new CategoryState()));
        selectionCall = builder.build();
    }

    /**
     * Any status other than SUCCESS leaves categories as the empty list that CategoryState starts
     * with. On SUCCESS, a null or empty map also gives an empty list.
     */
    private Resource buildCategories(Resource resource) {
        CategoryState result = new CategoryState();
        if (!(Resource.ResourceStatus.SUCCESS != resource.status)) {
            // Unchecked cast: the use case must deliver String keys mapped to ScheduleItem lists,
            // or a ClassCastException surfaces once the entries are read.
            Map<String, List<ScheduleCategoriesUseCase.ScheduleItem>> categories =
                    (Map<String, List<ScheduleCategoriesUseCase.ScheduleItem>>) resource.data;
            List<ListViewModel> models = new ArrayList<>();
            if (categories != null && !categories.isEmpty()) {

                for (Map.Entry<String, List<ScheduleCategoriesUseCase.ScheduleItem>> item : categories.entrySet()) {
                    String categoryKey = item.getKey();
                    List<LabelViewModel> labels = new ArrayList<>();
                    List<ScheduleCategoriesUseCase.ScheduleItem> scheduleCategories = item.getValue();

                    // A category whose item list is null or empty is still shown, with no items
                    // and visibility 0.
                    if (scheduleCategories != null && !scheduleCategories.isEmpty()) {
                        LabelViewModel.LabelBuilder labelBuilder;
                        for (ScheduleCategoriesUseCase.ScheduleItem category : scheduleCategories) {
                            labelBuilder = new LabelViewModel.LabelBuilder();
                            // Fields map crosswise: subtitle gets categoryCode, footer gets title,
                            // title gets code, and the item's order goes into visibility, which
                            // later drives the sort.
                            labelBuilder.withSubtitle(category.getCategoryCode());
                            labelBuilder.withFooter(category.getTitle());
                            labelBuilder.withTitle(category.getCode());
                            labelBuilder.withVisibility(category.getOrder());
                            labels.add(labelBuilder.build());
                        }
                    }
                    ListViewModel.ListBuilder builder = new ListViewModel.ListBuilder();
                    // The count slot receives the icon resource id that CategoryUtils returns for
                    // this key.
                    builder.withCount(CategoryUtils.getCategoryIconRes(categoryKey));
                    builder.withTitle(categoryTitle(categoryKey));
                    builder.withItems(labels);
                    // a category takes the order of its first item
                    builder.withVisibility(labels.isEmpty() ? 0 : labels.get(0).visibility.get());
                    models.add(builder.build());
                }
            }
            // Ascending by visibility.get(). Collections.sort is stable, so categories with equal
            // values keep the map's iteration order.
            Collections.sort(models, (m1, m2) -> m1.visibility.get() - m2.visibility.get());
            result.categories = models;
        }
        return Resource.copyWith(resource, result);
    }

    /**
     * Matches the key against four names, ignoring case, so "home" and "HOME" both get the home
     * title string. Any other key, including null, gives an empty title.
     */
    private String categoryTitle(String categorieKey) {

        if ("HOME".equalsIgnoreCase(categorieKey)) {
            return MainApplication.getInstance()
                    .getString(R.string.schedule_category_home);
        } else if ("FAMILY".equalsIgnoreCase(categorieKey)) {
            return MainApplication.getInstance()
                    .getString(R.string.schedule_category_family);
        } else if ("DOCUMENTS".equalsIgnoreCase(categorieKey)) {
            return MainApplication.getInstance()
                    .getString(R.string.schedule_category_documents);
        } else if ("OTHER".equalsIgnoreCase(categorieKey)) {
            return MainApplication.getInstance()
                    .getString(R.string.schedule_category_other);
        }
        return "";
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        Log.d(TAG, "on cleared called");
    }

    @Override
    protected void initActions() {
        addActions(categoriesCall, selectionCall);
    }

    /**
     * Bound to selectionCall through the shared action name. The three strings are passed straight
     * through, in the same order, to ScheduleCategoryUseCase.buildCategoryArgs.
     */
    @ActionParams(actionName = "onSelectedScheduleCategory")
    public Bundle prepareSelectedScheduleList(String id,
                                              String categoryId,
                                              String categoryTitle) {
        return ScheduleCategoryUseCase.buildCategoryArgs(id, categoryId, categoryTitle);
    }

    public LiveData<Resource<CategoryState>> getSelectionResult() {
        return selectionResult;
    }

    public LiveData<Resource<CategoryState>> getCategoriesResult() {
        return categoriesResult;
    }

    /**
     * config is fixed at value 1 with maximum 2 for every instance, while ScheduleDetailState uses
     * value 2 with the same maximum.
     */
    public static class CategoryState {

        List<ListViewModel> categories = new ArrayList<>();

        private BoundedCounter config;

        CategoryState() {
            BoundedCounter.Builder configBuilder = new BoundedCounter.Builder();
            configBuilder.setValue(1);
            configBuilder.setMaximum(2);
            config = configBuilder.build();
        }

        public List<ListViewModel> getCategories() {
            return categories;
        }

        public BoundedCounter getConfig() {
            return config;

        }
    }

}
