/*
 * Abstract data binding for a form with a submit button, a content ConstraintLayout and an
 * SDEditTextErrorWidget, which the constructor stores once in public final fields.
 */
package cra.sysdata.com.craapp.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.zennevia.cra.widget.view.SDButtonWidget;
import com.zennevia.cra.widget.view.SDEditTextErrorWidget;

public abstract class AbstractEditTextErrorBinding extends ViewDataBinding {

  // views
  public final SDButtonWidget submitButton;
  public final ConstraintLayout contentLayout;
  public final SDEditTextErrorWidget editTextError;

  /**
   * Argument order matters: messageDescription and messageTitle are both TextViews, and
   * guidelineEnd and guidelineStart are both Guidelines, so a call that swaps either pair compiles
   * and silently exchanges them.
   */
  protected AbstractEditTextErrorBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                         SDButtonWidget submitButton,
                                         ConstraintLayout contentLayout, TextView messageDescription,
                                         SDEditTextErrorWidget editTextError, Guideline guidelineEnd,
                                         Guideline guidelineStart, TextView messageTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.contentLayout = contentLayout;
    this.editTextError = editTextError;
  }

}
