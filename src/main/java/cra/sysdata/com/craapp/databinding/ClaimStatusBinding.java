/*
 * Abstract binding that keeps a single ScrollView field for subclasses to fill.
 */
package cra.sysdata.com.craapp.databinding;

import android.view.View;
import android.widget.ScrollView;

import androidx.databinding.ViewDataBinding;

import cra.sysdata.com.craapp.ui.fragment.trackingsinistri.StatoSinistriAccordionWidget;

public abstract class ClaimStatusBinding extends ViewDataBinding {

    public final ScrollView scrollView;

  /**
   * Also takes three StatoSinistriAccordionWidget views, which are not kept in any field.
   */
  protected ClaimStatusBinding(Object _bindingComponent, View _root, int localFieldCount
  , ScrollView scrollView, StatoSinistriAccordionWidget accordionBozze, StatoSinistriAccordionWidget accordionSegnalazioni, StatoSinistriAccordionWidget accordionSinistri) {
        super(_bindingComponent, _root, localFieldCount);
        this.scrollView = scrollView;
  }

}
