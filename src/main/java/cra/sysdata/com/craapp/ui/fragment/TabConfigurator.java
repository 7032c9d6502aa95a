/*
 * Gives each tab that TabLayoutMediator creates the ClaimPagerAdapter's page title for the same
 * position, so the labels follow the adapter's pages.
 */
package cra.sysdata.com.craapp.ui.fragment;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import cra.sysdata.com.craapp.claim.ClaimPagerAdapter;

final class TabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    final ClaimPagerAdapter adapter;

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        tab.setText(this.adapter.getPageTitle(position));
    }

    TabConfigurator(ClaimPagerAdapter adapter) {
        this.adapter = adapter;
    }
}
