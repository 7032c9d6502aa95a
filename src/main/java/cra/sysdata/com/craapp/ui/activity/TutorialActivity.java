/*
 * Modal screen whose content is a TutorialFragment. The layout, close button and slide-in come
 * from BaseModalActivity.
 */
package cra.sysdata.com.craapp.ui.activity;

import android.os.Bundle;

import cra.sysdata.com.craapp.ui.fragment.AnimatedListFragment;
import cra.sysdata.com.craapp.ui.fragment.TutorialFragment;

public class TutorialActivity extends BaseModalActivity {

  @Override
  public AnimatedListFragment createContentFragment() {
    return new TutorialFragment();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

}
