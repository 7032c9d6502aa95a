/*
 * Supplies a PetFrequencyFragment as the content fragment of a BaseModalActivity; its onCreate
 * only delegates to the superclass.
 */
package cra.sysdata.com.craapp.ui.activity.module;

import android.os.Bundle;

import cra.sysdata.com.craapp.ui.activity.BaseModalActivity;
import cra.sysdata.com.craapp.ui.fragment.AnimatedListFragment;
import cra.sysdata.com.craapp.ui.fragment.solutions.PetFrequencyFragment;

public class PetCollarFrequencyActivity extends BaseModalActivity {
    @Override
    public AnimatedListFragment createContentFragment() {
        return new PetFrequencyFragment();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
