/*
 * Shows a paged tutorial whose pages, title and buttons come from TutorialViewModel. "onAttached"
 * is sent once the view exists. The loaded state fills the back and next buttons, adds a page
 * listener that hides Back on the first page and labels Next as Close on the last, and sets an
 * adapter that inflates one layout per item. Next advances until the last page and then finishes
 * the TutorialActivity host.
 */
package cra.sysdata.com.craapp.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.squareup.picasso.Picasso;
import com.zennevia.cra.widget.model.ItemState2;

import cra.sysdata.com.craapp.analytics.AnalyticsEvents;
import cra.sysdata.com.craapp.databinding.TutorialBinding;
import cra.sysdata.com.craapp.ui.activity.TutorialActivity;
import cra.sysdata.com.craapp.viewmodel.TutorialViewModel;

import app.data.resource.Resource;

import it.allianz.mycare.R;

import java.util.List;

public class TutorialFragment extends AnimatedListFragment {

    private TutorialViewModel viewModel;

    private TutorialBinding binding;

    private TutorialPagerAdapter adapter;

    /**
     * Builds each page from one tutorial item. The inflated view is returned as the page key, and
     * isViewFromObject compares it by identity.
     */
    private static class TutorialPagerAdapter extends PagerAdapter {

        private Context context;

        private List<TutorialViewModel.TutorialContent.TutorialItem> items;

        TutorialPagerAdapter(Context context, List<TutorialViewModel.TutorialContent.TutorialItem> list) {
            this.context = context;
            this.items = list;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return this.items.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            View itemView = LayoutInflater.from(this.context).inflate(R.layout.tutorial_item, container, false);
            TutorialViewModel.TutorialContent.TutorialItem tutorialItem = this.items.get(position);
            String url = tutorialItem.getIcon().startsWith("https") ? tutorialItem.getIcon() : tutorialItem.getIcon().replace("http", "https");
            Picasso.get().load(url).into((ImageView) itemView.findViewById(R.id.tutorial_item_image));
            ((TextView) itemView.findViewById(R.id.tutorial_item_title)).setText(tutorialItem.getTitle());
            ((TextView) itemView.findViewById(R.id.tutorial_item_description)).setText(tutorialItem.getDescription());
            // The page must be added to the container here; destroyItem removes it again.
            container.addView(itemView);
            return itemView;
        }
    }

    private TutorialActivity getTutorialActivity() {
        // Unchecked cast to TutorialActivity; returns null when no activity is available.
        if (isActivityAvailable()) {
            return (TutorialActivity) getActivity();
        }
        return null;
    }

    private TutorialBinding getBinding() {
        return this.binding;
    }

    private void onTutorialLoaded(Resource<TutorialViewModel.TutorialPageState> resource) {
        // The state is read only after the host reports the resource as a handled success.
        if (getTutorialActivity().handleSuccessResult(resource)) {
            TutorialViewModel.TutorialPageState tutorialPageState = resource.data;
            getBinding().backButton.setData(tutorialPageState.getPreviousButton());
            getBinding().nextButton.setData(tutorialPageState.getNextButton());
            getBinding().pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }

                @Override
                public void onPageSelected(int position) {
                    getBinding().backButton.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
                    // Position count - 1 or beyond is the last page. With 4 items, position 3
                    // shows Close and positions 0 to 2 show Next.
                    if (position < 0 || position >= adapter.getCount() - 1) {
                        getBinding().nextButton.setLabel(getString(R.string.tutorial_button_close));
                    } else {
                        getBinding().nextButton.setLabel(getString(R.string.tutorial_button_next));
                    }
                }
            });
            this.adapter = new TutorialPagerAdapter(getTutorialActivity(), tutorialPageState.getContent().getItems());
            getBinding().title.setText(tutorialPageState.getContent().getTitle());
            getBinding().pager.setCurrentItem(0);
            getBinding().pager.setAdapter(this.adapter);
        }
    }

    private void onBackClicked(ItemState2 button) {
        // ViewPager clamps the index, so from page 0 this stays on page 0; Back is also hidden
        // there.
        getBinding().pager.setCurrentItem(getBinding().pager.getCurrentItem() - 1, true);
    }

    private void onNextClicked(ItemState2 button) {
        // Scrolls smoothly to the next page while not on the last one. On the last page, where the
        // button reads Close, it finishes the host activity.
        if (getBinding().pager.getCurrentItem() < this.adapter.getCount() - 1) {
            int currentItem = getBinding().pager.getCurrentItem() + 1;
            getBinding().pager.setCurrentItem(currentItem, true);
            return;
        }
        getTutorialActivity().finish();
    }

    public Observer<Resource<TutorialViewModel.TutorialPageState>> getTutorialObserver() {
        // Wraps onTutorialLoaded as a LiveData observer.
        return resource -> onTutorialLoaded(resource);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.binding = (TutorialBinding) DataBindingUtil.inflate(layoutInflater, R.layout.fragment_tutorial, viewGroup, false);
        setHasContentPadding(false);
        // The tutorial runs full-screen, without the host's toolbar or content padding.
        getTutorialActivity().hideToolbar();
        this.viewModel = ViewModelProviders.of(this).get(TutorialViewModel.class);

        this.viewModel.getTutorialLiveData().observe(getViewLifecycleOwner(), getTutorialObserver());
        getBinding().backButton.setListener(button -> onBackClicked(button));
        getBinding().nextButton.setListener(button -> onNextClicked(button));
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.viewModel.getTutorialLiveData().removeObservers(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Tracked on every resume, not only the first.
        AnalyticsEvents.INSTANCE.trackTutorialAltro();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The load starts only after the view exists, so the observer registered in onCreateView
        // is in place when the state arrives.
        this.viewModel.sendAction("onAttached");
    }
}
