/*
 * Abstract binding that holds public final references to six views: two buttons, three
 * SDEditTextErrorWidget fields and the title. A subclass supplies them all through one constructor
 * call.
 */
package cra.sysdata.com.craapp.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.zennevia.cra.widget.view.SDButtonBorderlessWidget;
import com.zennevia.cra.widget.view.SDButtonWidget;
import com.zennevia.cra.widget.view.SDEditTextErrorWidget;

public abstract class ChangePasswordBinding extends ViewDataBinding {

    public final SDButtonWidget buttonConfirm;
    public final SDButtonBorderlessWidget buttonUndo;
    public final SDEditTextErrorWidget confirmPasswordValue;
    public final SDEditTextErrorWidget newPasswordValue;
    public final SDEditTextErrorWidget passwordValue;
    public final TextView title;

  /**
   * Takes ten views after the usual three ViewDataBinding arguments but keeps only six in fields.
   * Callers must pass them in exactly this parameter order, because several share a type and a
   * swap would not fail to compile.
   */
  protected ChangePasswordBinding(Object _bindingComponent, View _root, int localFieldCount
  , SDButtonWidget buttonConfirm, SDButtonBorderlessWidget buttonUndo, SDEditTextErrorWidget confirmPasswordValue, TextView description, SDEditTextErrorWidget newPasswordValue, SDEditTextErrorWidget passwordValue, TextView subhead, TextView title, Guideline guidelineEnd, Guideline guidelineStart) {
        super(_bindingComponent, _root, localFieldCount);
        this.buttonConfirm = buttonConfirm;
        this.buttonUndo = buttonUndo;
        this.confirmPasswordValue = confirmPasswordValue;
        this.newPasswordValue = newPasswordValue;
        this.passwordValue = passwordValue;
        this.title = title;
  }

}
