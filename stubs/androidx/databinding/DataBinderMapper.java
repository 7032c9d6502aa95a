// Stand-in for androidx.databinding.DataBinderMapper of the data-binding runtime (databinding-runtime 3.6.1),
// which the registry does not serve. Each module's generated mapper turns a layout id and its inflated
// root view(s) into a binding, and lists the mappers of the modules it depends on.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId);

    /** Mappers of the modules this one depends on; those createMappers gives unless overridden. */
    public List<DataBinderMapper> collectDependencies() {
        return createMappers();
    }

    /** Mappers of the modules this one depends on, as the widget library's mapper names them. */
    public List<DataBinderMapper> createMappers() {
        return Collections.emptyList();
    }
}
