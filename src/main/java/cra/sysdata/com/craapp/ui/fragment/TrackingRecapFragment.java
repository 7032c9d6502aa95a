/*
 * Shows the claims tracking recap as tabbed pages: a ViewPager2 backed by a ClaimPagerAdapter
 * built on the host activity, with tabs that TabConfigurator labels through TabLayoutMediator. A
 * TabSelectionListener also moves the pager when a tab is selected. When a
 * TrackingSinistriActivity host is attached, its toolbar title is set to the recap title.
 */
package cra.sysdata.com.craapp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import cra.sysdata.com.craapp.claim.ClaimPagerAdapter;
import cra.sysdata.com.craapp.ui.activity.BaseCraActivity;
import cra.sysdata.com.craapp.ui.activity.TrackingSinistriActivity;

import it.allianz.mycare.R;

public final class TrackingRecapFragment extends Fragment {

    /**
     * Returns null when there is no activity or the fragment is not added; any other host type
     * throws ClassCastException on the cast.
     */
    private final TrackingSinistriActivity getTrackingActivity() {
        return ((getActivity() != null) && isAdded())
                ? (cra.sysdata.com.craapp.ui.activity.TrackingSinistriActivity) getActivity()
                : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_stato_sinistri_base, container, false);
        BaseCraActivity trackingActivity = getTrackingActivity();
        if (trackingActivity != null) {
            trackingActivity.updateToolbarTitle(getString(R.string.tracking_recap_title));
        }
        ViewPager2 viewPager2 = rootView.findViewById(R.id.viewPager);
        TabLayout tabLayout = rootView.findViewById(R.id.tabLayout);
        ClaimPagerAdapter fragmentPagerAdapter = new ClaimPagerAdapter(getActivity());
        viewPager2.setAdapter(fragmentPagerAdapter);
        // attach comes after setAdapter because TabLayoutMediator throws IllegalStateException
        // when the pager has no adapter yet.
        new TabLayoutMediator(tabLayout, viewPager2, new TabConfigurator(fragmentPagerAdapter))
                .attach();
        tabLayout.addOnTabSelectedListener(new TabSelectionListener(viewPager2));
        return rootView;
    }
}
