/*
 * Places a registered component into its anchor container, reusing what is already there when it
 * can. For fragment classes it looks up an existing fragment tagged with the class name and works
 * out which container holds it. It then either refreshes that fragment through updateUI or commits
 * a replace transaction with a new instance, wiring shared-element transitions on Lollipop and
 * later. For view classes it refreshes or swaps the single child of the anchor's container. A
 * static map of scene targets is shared by every instance of every subclass.
 */
package cra.sysdata.com.craapp.ui.activity.screens.templates;

import android.app.Activity;
import android.os.Build;
import android.transition.Transition;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cra.sysdata.com.craapp.ui.activity.screens.SceneTarget;
import cra.sysdata.com.craapp.ui.activity.screens.SceneTargetsProvider;

import ui.backpress.BackPressable;
import ui.backpress.ComponentDescriptor;
import ui.backpress.ComponentFactory;
import ui.backpress.ScreenComponentAnchor;
import ui.backpress.ScreenComponentManager;

import navigation.NavigationHandler;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class ContentTemplate extends ScreenComponentManager {
    /**
     * Keyed by each target's hashCode, so targets with equal hash codes overwrite one another;
     * entries are added whenever a new fragment provides targets and stay across calls and
     * template instances.
     */
    private static Map<Integer, SceneTarget> sharedElements = new HashMap<>(0);

    private static final org.slf4j.Logger LOG = org.slf4j.LoggerFactory.getLogger(ContentTemplate.class);

    @Override
    protected void bindComponent(Activity activity, ScreenComponentAnchor anchor, ComponentDescriptor report, boolean forced) {
        // A missing descriptor or component class is ignored rather than treated as an error.
        if(null==report || null==report.getComponentClass())return;

        if(Fragment.class.isAssignableFrom(report.getComponentClass())){
            // Fragment components require the activity to be a FragmentActivity; any other
            // activity fails this cast with ClassCastException.
            FragmentActivity activityV4 = (FragmentActivity)activity;
            FragmentManager fragmentManager = activityV4.getSupportFragmentManager();

            int parentViewId = 0;
            // Fragments are added below with their class name as tag, so this finds the instance
            // an earlier bind placed.
            Fragment fragment = fragmentManager.findFragmentByTag(report.getComponentClass().getName());
            ViewGroup parentView = null;

            if(null!=fragment){
                if(null!=fragment.getView()){
                    parentView = (ViewGroup)fragment.getView().getParent();
                    if(null!=parentView)parentViewId = parentView.getId();
                }
            }

            // A zero id means the fragment has no view yet or its parent has no id; if the
            // reflective read fails, the error is logged and the id stays 0, which forces a
            // replace.
            if (fragment!=null && parentViewId == 0) {
                try {
                    Class<?> currentClazz = fragment.getClass();
                    Class<?> superClazz = currentClazz.getSuperclass();
                    Class<?> fieldOwner = currentClazz;

                    // stops at the class just below Object, which declares mContainerId
                    while (superClazz != null) {
                        fieldOwner = currentClazz;
                        currentClazz = superClazz;
                        superClazz = currentClazz.getSuperclass();
                    }

                    Field field = fieldOwner.getDeclaredField("mContainerId");

                    field.setAccessible(true);
                    parentViewId = field.getInt(fragment);
                } catch (NoSuchFieldException e) {
                    LOG.error("", e);
                } catch (IllegalAccessException e) {
                    LOG.error("", e);
                }
            }

            // Reuse only when the fragment is BackPressable and sits in this anchor's container;
            // e.g. a fragment found in container 0 with a nonzero anchor id falls to the replace
            // path. A matching fragment without a view is left untouched.
            if(null!=fragment && fragment instanceof BackPressable && parentViewId==anchor.getResId()){
                if(null!=fragment.getView()){
                    ((BackPressable)fragment).updateUI(report.getArgs());
                }
            }else{
                Fragment newInstance = ComponentFactory.createFragment(report.getComponentClass(), report.getArgs());
                FragmentTransaction transaction = fragmentManager.beginTransaction();

                // Shared element transitions are only set up on API 21 or later.
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                    if(SceneTargetsProvider.class.isAssignableFrom(newInstance.getClass())){
                        SceneTargetsProvider targetsProvider = (SceneTargetsProvider) newInstance;
                        List<SceneTarget> targets = targetsProvider.getTargets();
                        if (null!=targets){
                            for (SceneTarget target : targets){
                                sharedElements.put(target.hashCode(), target);
                            }
                        }
                    }

                    // Every stored target, including those from earlier binds, is applied when its
                    // view exists in this activity and it resolves a transition; the new fragment
                    // keeps the transitions of the last target applied.
                    for(Map.Entry<Integer, SceneTarget> sharedElement : sharedElements.entrySet()){
                        if(sharedElement!=null){
                            SceneTarget element = sharedElement.getValue();
                            View source = element.findView(activity);
                            Transition transition = element.resolveTransition(activity);
                            if(null!=source && null!=transition){
                                ViewCompat.setTransitionName(source, element.getName());
                                newInstance.setSharedElementEnterTransition(element.resolveTransition(activity));
                                newInstance.setSharedElementReturnTransition(element.resolveTransition(activity));
                                transaction.addSharedElement(source, element.getName());
                            }
                        }
                    }
                }

                // the anchor callbacks are notified before the transaction is committed
                if (anchor.getCallbacks() != null) {
                    // Forced binds report onHide, normal binds report onShow.
                    if (forced) {
                        anchor.getCallbacks().onHide();
                    } else {
                        anchor.getCallbacks().onShow();
                    }
                }
                // Tagging with the class name lets the next bind find this fragment by tag.
                transaction.replace(anchor.getResId(), newInstance, report.getComponentClass().getName());

                transaction.commit();
            }
        }else if(View.class.isAssignableFrom(report.getComponentClass())){
            ViewGroup container = activity.findViewById(anchor.getResId());

            // No container for the anchor means nothing is bound.
            if(null==container)return;

            // A single BackPressable child of the requested class is refreshed in place; any other
            // single child is replaced.
            if (container.getChildCount()==1) {
                if(container.getChildAt(0).getClass().equals(report.getComponentClass()) && BackPressable.class.isAssignableFrom(container.getChildAt(0).getClass())){
                    ((BackPressable)container.getChildAt(0)).updateUI(report.getArgs());
                    return;
                }
            } else if (container.getChildCount()>1){
                // More than one child is only logged; all children are then removed as in the
                // replace path.
                LOG.error("ViewName=" + container.toString(), new RuntimeException("Più di una view nel container"));
            }

            container.removeAllViews();
            View newInstance = (View) ComponentFactory.createView(report.getComponentClass(), activity, report.getArgs());

            container.addView(newInstance);

            // The fresh view also receives updateUI with the same args once it is attached.
            if (BackPressable.class.isAssignableFrom(report.getComponentClass())) {
                BackPressable backPressable = (BackPressable)newInstance;
                backPressable.updateUI(report.getArgs());
            }
        }else if(!NavigationHandler.class.isAssignableFrom(report.getComponentClass())){
            throw new RuntimeException("Il template può gestire solo fragment o view");
        }
    }
}
