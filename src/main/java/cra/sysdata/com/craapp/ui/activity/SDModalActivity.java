/*
 * Modal screen whose content is a ModalFragment. The layout, close button and slide animation all
 * come from BaseModalActivity.
 */
package cra.sysdata.com.craapp.ui.activity;

import android.os.Bundle;

import cra.sysdata.com.craapp.ui.fragment.AnimatedListFragment;
import cra.sysdata.com.craapp.ui.fragment.ModalFragment;

public class SDModalActivity extends BaseModalActivity {

  @Override
  public AnimatedListFragment createContentFragment() {
    return new ModalFragment();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

  }
}
