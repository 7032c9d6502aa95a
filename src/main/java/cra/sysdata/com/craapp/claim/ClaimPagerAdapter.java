/*
 * Supplies the two pages of the claim tracking pager. Position 0 is the claims list and any other
 * position is the drafts list. Page titles come from string resources through the activity held
 * here.
 */
package cra.sysdata.com.craapp.claim;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import cra.sysdata.com.craapp.ui.fragment.SinistriListFragment;
import cra.sysdata.com.craapp.ui.fragment.WorkflowDraftsFragment;

import it.allianz.mycare.R;

/**
 * Le due schede del tracking sinistri: i sinistri e le segnalazioni, poi le bozze.
 */
public class ClaimPagerAdapter extends FragmentStateAdapter {

    private final FragmentActivity activity;

    public ClaimPagerAdapter(FragmentActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public Fragment createFragment(int position) {
        // Only positions 0 and 1 occur because getItemCount returns 2. Any other index would still
        // yield the drafts fragment.
        return position == 0 ? new SinistriListFragment() : new WorkflowDraftsFragment();
    }

    @Override
    public int getItemCount() {
        return 2;
    }

    /**
     * This method is not an override of FragmentStateAdapter, so the pager never calls it. Callers
     * that show tab titles must call it themselves.
     */
    public CharSequence getPageTitle(int position) {
        return activity.getString(position == 0 ? R.string.stato_sinistri_tab_sinistri : R.string.stato_sinistri_tab_bozze);
    }
}
