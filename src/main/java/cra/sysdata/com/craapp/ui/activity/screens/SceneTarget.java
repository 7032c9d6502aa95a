/*
 * Describes a view to find in an activity by id, with a name and a transition. The transition is
 * either held directly or inflated from a resource id. Equality and hashing use only the view id
 * and the name.
 */
package cra.sysdata.com.craapp.ui.activity.screens;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.view.View;

public class SceneTarget {

    private int viewId;
    private String name;
    private Transition transition;
    private int transitionId;

    public View findView(Activity activity) {
        // A null activity gives null instead of a lookup.
        return activity!=null ? activity.findViewById(viewId) : null;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public Transition resolveTransition(Activity activity) {
        if( transition!=null ) {
            return transition;
        }
        if( transitionId != -1 && activity!=null ) {
            return TransitionInflater.from(activity).inflateTransition(transitionId);
        }
        return null;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object rhs)
    {
        if(this == rhs)
            return true;
        // An exact class match is required, so no subclass instance ever equals a SceneTarget.
        if(rhs == null || SceneTarget.class != rhs.getClass())
            return false;

        SceneTarget target = (SceneTarget)rhs;
        // name must be non-null here, and the transition is ignored. Two targets with view id 5
        // and the name "a" are equal.
        return viewId == target.viewId && name.equals(target.name);
    }

    @Override
    public int hashCode() {
        // This uses the same two fields as equals, which keeps the two consistent. For example,
        // view id 5 and a name hash of h give 155 + h.
        return viewId * 31 + name.hashCode();
    }
}
