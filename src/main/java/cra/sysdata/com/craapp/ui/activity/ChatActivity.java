/*
 * Modal screen that uses a new ChatFragment as its content and hides the modal close button after
 * the base onCreate has run.
 */
package cra.sysdata.com.craapp.ui.activity;

import android.os.Bundle;

import cra.sysdata.com.craapp.ui.fragment.AnimatedListFragment;
import cra.sysdata.com.craapp.ui.fragment.ChatFragment;

public class ChatActivity extends BaseModalActivity {

  @Override
  public AnimatedListFragment createContentFragment() {
    return new ChatFragment();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    hideCloseButton();
  }

}
