/*
 * Abstract data binding for two solution sections, each a ConstraintLayout holding an
 * SDSolutionScrollWidget, kept in four public final fields set once by the constructor.
 */
package cra.sysdata.com.craapp.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zennevia.cra.widget.view.SDSolutionScrollWidget;

public abstract class AbstractSolutionScrollBinding extends ViewDataBinding {

  // views
  public final ConstraintLayout firstSolutionLayout;
  public final SDSolutionScrollWidget firstSolutionScroll;
  public final ConstraintLayout secondSolutionLayout;
  public final SDSolutionScrollWidget secondSolutionScroll;

  /**
   * The arguments form two groups of the same shape (layout, scroll widget, title, divider), first
   * solution then second. Because the groups share types, exchanging them compiles and silently
   * swaps the firstSolution and secondSolution fields.
   */
  protected AbstractSolutionScrollBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout firstSolutionLayout,
                                          SDSolutionScrollWidget firstSolutionScroll, TextView firstSolutionTitle, View firstSolutionDivider,
                                          ConstraintLayout secondSolutionLayout, SDSolutionScrollWidget secondSolutionScroll,
                                          TextView secondSolutionTitle, View secondSolutionDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstSolutionLayout = firstSolutionLayout;
    this.firstSolutionScroll = firstSolutionScroll;
    this.secondSolutionLayout = secondSolutionLayout;
    this.secondSolutionScroll = secondSolutionScroll;
  }

}
