package ui.backpress;

import android.app.Activity;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;

import navigation.NavigationConfiguration;
import navigation.NavigationHandler;
import navigation.ScreenLink;

/**
 * Screen made of components (fragments, views or nested managers) bound to anchor containers of an
 * activity. A nested manager is linked to the manager whose show created it through parents. Back
 * handling, showing and hiding walk that chain upward.
 */
public abstract class ScreenComponentManager implements NavigationHandler, BackPressable {
    private static final org.slf4j.Logger logger = org.slf4j.LoggerFactory.getLogger(ScreenComponentManager.class);
    /**
     * Maps a nested manager to the manager whose show created it. Keys compare by class name, so
     * any instance of a nested class finds the same parent.
     */
    protected static final HashMap<ScreenComponentManager, ScreenComponentManager> parents = new HashMap<>();
    /**
     * Rebuilt by every getAllComponents call for the given activity.
     */
    private HashMap<ScreenComponentAnchor, ComponentDescriptor> cachedComponents = null;
    /**
     * Component maps per container id. Key 0 holds the base components that apply to every
     * container.
     */
    private final SparseArray<HashMap<ScreenComponentAnchor, ComponentDescriptor>> componentsByContainer = new SparseArray<>();

    @Override
    public boolean checkOnBackPressed() {
        return false;
    }

    /**
     * Returns true as soon as one component of this screen intercepts back. Otherwise it asks the
     * parent chain, and returns false only when no screen in it intercepts.
     */
    @Override
    public boolean isBackBlocked(Activity activity) {
        // Leggere tutti i componenti e controllare se sono istanze di BackPressable
        for (ScreenComponentAnchor anchor : getAllComponents(activity).keySet()) {
            Class componentClass = getAllComponents(activity).get(anchor).getComponentClass();
            if (ScreenComponentManager.class.isAssignableFrom(componentClass)) {
                // nulla da fare questo caso viene gestito in altro modo.
            } else if (Fragment.class.isAssignableFrom(componentClass)) {
                // è un Fragment controllare se è BackPressable
                FragmentManager manager = ((FragmentActivity) activity).getSupportFragmentManager();
                List<Fragment> fragments = manager.getFragments();
                for (Fragment fragment : fragments) {
                    // Matches the exact class, not subclasses. Only the first matching fragment is
                    // consulted; the loop stops there even if it is not BackPressable.
                    if (fragment != null && fragment.getClass().equals(componentClass)) {
                        if (fragment instanceof BackPressable) {
                            // l'istanza del fragment indicato da anchor
                            if (((BackPressable) fragment).checkOnBackPressed()) return true;
                        }
                        break;
                    }
                }
            } else if (View.class.isAssignableFrom(componentClass)) {
                // è una view controllare se è BackPressable
                // è obbligatorio che si sia un solo child per container nel caso delle View!
                ViewGroup viewGroup = activity.findViewById(anchor.getResId());
                if (viewGroup != null && viewGroup.getChildCount() != 0) {
                    // Only the first child is checked, so a view anchor must hold exactly one
                    // child.
                    View view = viewGroup.getChildAt(0);
                    if (view != null && view instanceof BackPressable) {
                        if (((BackPressable) view).checkOnBackPressed()) return true;
                    }
                }
            } else {
                // Logged with a stack trace but not thrown, so the remaining anchors are still
                // checked.
                logger.error(componentClass.getName() +" is not actionable by checkOnBackPressed", new RuntimeException(componentClass.getName() +" is not actionable by checkOnBackPressed"));
            }
        }
        // Reached only when no component of this screen intercepted.
        ScreenComponentManager parent = parents.get(this);
        if (parent != null) {
            return parent.isBackBlocked(activity);
        }
        return false;
    }

    /**
     * Checks that every anchor used by the configured screens is listed in {@link #getAnchors()}
     * and that its resource id is present in the layout of the given activity.
     * @param parent the activity whose layout is checked
     * @param configuration the configuration of the navigation.
     * @throws RuntimeException if an anchor is not registered or its resource id is not in the layout.
     */
    @Override
    public void setup(Activity parent, NavigationConfiguration configuration) throws  RuntimeException {
        logger.info("debug mode: check configurationIdentifier "+ getContainerId(parent));
        // Registration is checked before layout ids, so an unlisted anchor is reported even if its
        // id is also missing.
        checkAnchorsRegistered(parent, configuration);
        checkResIdsPresent(parent, configuration);
        logger.info("configuration it's all OK");
    }

    /**
     * Binds the components of this screen to their anchors and clears the anchors that are not
     * used by this screen or its parent.
     *
     * @param activity the activity hosting the screen
     * @param animationUp true to use the show transition, false to use the hide transition;
     *                    when false the parent screen is shown first
     */
    @Override
    public void show(Activity activity, boolean animationUp) {
        ScreenComponentManager parent = parents.get(this);
        // On the hide transition the parent binds first, so this screen's components then
        // overwrite the anchors they share with it.
        if (!animationUp && parent != null) {
            parent.show(activity, false);
        }
        for (ComponentDescriptor descriptor : getAllComponents(activity).values()) {
            if (ScreenComponentManager.class.isAssignableFrom(descriptor.getComponentClass())) {
                try {
                    // Nested managers need a public no-arg constructor; on failure the trace is
                    // printed and that child is skipped. Registering it before binding lets its
                    // isBackBlocked and hide reach this screen.
                    ScreenComponentManager manager = (ScreenComponentManager) descriptor.getComponentClass().newInstance();
                    /* new manager to keep in memory! */
                    parents.put(manager, this);
                } catch (InstantiationException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }

        // Anchors already holding a BackPressable of the right kind are updated in place rather
        // than recreated.
        for (ScreenComponentAnchor anchor : getAllComponents(activity).keySet()) {
            bindComponent(activity, anchor, getAllComponents(activity).get(anchor), animationUp);
        }
        /* Rimuovere tutti i componenti (Fragment o View) associate agli AnchorId e che non sono stati elencati nella show.*/
        ScreenComponentAnchor[] all = getAnchors();
        // Every anchor that neither this screen nor its parent fills is emptied, so content from a
        // previous screen does not stay visible.
        for (ScreenComponentAnchor anchor : all) {
            // non toccare i componenti che sono stati impostati nella lista componenti o parente (in quanto sono overridati dal descendente)
            if (!getAllComponents(activity).containsKey(anchor) && (parent == null || !parent.getAllComponents(activity).containsKey(anchor))) {
                ViewGroup group = activity.findViewById(anchor.getResId());
                if (group != null) {
                    final FragmentManager manager = ((FragmentActivity) activity).getSupportFragmentManager();
                    Fragment fragment = manager.findFragmentById(anchor.getResId());
                    if (fragment != null) {
                        // is a fragment
                        EmptyFragment emptyFragment = new EmptyFragment();
                        // The old fragment is first replaced by an EmptyFragment in one
                        // transaction, and that placeholder is removed in a second, leaving the
                        // container without fragments.
                        FragmentTransaction transaction = manager.beginTransaction();
                        // Same callback rule as in bindComponent, run before the commit.
                        if (anchor.getCallbacks() != null) {
                            if (animationUp) {
                                anchor.getCallbacks().onShow();
                            } else {
                                anchor.getCallbacks().onHide();
                            }
                        }
                        transaction.replace(anchor.getResId(), emptyFragment, EmptyFragment.class.getName());
                        transaction.commit();
                        // remove fragment
                        FragmentTransaction fragTransaction = manager.beginTransaction();
                        fragTransaction.remove(emptyFragment);
                        fragTransaction.commit();
                    } else {
                        // is a view
                        group.removeAllViews();
                    }
                }
            }
        }
    }

    /**
     * Detaches this screen from its parent. Returns true only if a parent link existed and was
     * removed.
     */
    @Override
    public boolean handleFork(Activity activity){
        if(parents.get(this)!=null) {
            parents.remove(this);
            return true;
        }
        return false;
    }


    /**
     * Notifies the back-pressable components of this screen, then the parent screen.
     * @param activity the activity hosting the screen
     */
    @Override
    public void hide(Activity activity) {
        // Leggere tutti i componenti e se sono istanze di BackPressable avvertirli attraverso la onBackPressed
        for (ScreenComponentAnchor anchor : getAllComponents(activity).keySet()) {
            // Same dispatch as isBackBlocked, but every BackPressable is notified. None can stop
            // the walk up to the parent.
            Class componentClass = getAllComponents(activity).get(anchor).getComponentClass();
            if (ScreenComponentManager.class.isAssignableFrom(componentClass)) {
                // nulla da fare questo caso viene gestito in altro modo.
            } else if (Fragment.class.isAssignableFrom(componentClass)) {
                // è un Fragment controllare se è BackPressable
                FragmentManager manager = ((FragmentActivity) activity).getSupportFragmentManager();
                List<Fragment> fragments = manager.getFragments();
                for (Fragment fragment : fragments) {
                    if (fragment != null && fragment.getClass().equals(componentClass)) {
                        if (fragment instanceof BackPressable) {
                            ((BackPressable) fragment).onBackPressed();
                        }
                        break;
                    }
                }
            } else if (View.class.isAssignableFrom(componentClass)) {
                // è una view controllare se è BackPressable (esiste fino a che non si rimuove)
                // è obbligatorio che si sia un solo child per container nel caso delle View!
                ViewGroup viewGroup = activity.findViewById(anchor.getResId());
                if (viewGroup != null && viewGroup.getChildCount() != 0) {
                    View view = viewGroup.getChildAt(0);
                    if (view != null && view instanceof BackPressable) {
                        ((BackPressable) view).onBackPressed();
                    }
                }
            } else {
                logger.error(componentClass.getName() +" is not actionable by checkOnBackPressed", new RuntimeException(componentClass.getName() +" is not actionable by checkOnBackPressed"));
            }
        }
        ScreenComponentManager parent = parents.get(this);
        if (parent != null) parent.hide(activity);
    }

    // Il metodo equals è basato sulla classe di appartenenza.
    @Override
    public boolean equals(Object o) {
        // Equality by class name only, matching hashCode, so parents treats all instances of one
        // manager class as a single key.
        return getClass().getName().equals(o.getClass().getName());
    }

    /**
     * Lazily creates the base map under key 0 and stores it, so later registerComponent calls
     * write into the same map.
     */
    protected HashMap<ScreenComponentAnchor, ComponentDescriptor> getBaseComponents() {
        HashMap<ScreenComponentAnchor, ComponentDescriptor> components = componentsByContainer.get(0);
        if (components == null) {
            components = new HashMap<>();
        }
        componentsByContainer.put(0, components);
        return components;
    }

    /**
     * Id used to pick the activity-specific components.
     */
    protected abstract int getContainerId(Activity activity);

    @Override
    public int hashCode() {
        return getClass().getName().hashCode();
    }

    /**
     * Returns the map for this activity's container id, creating and storing it when absent.
     */
    protected HashMap<ScreenComponentAnchor, ComponentDescriptor> getComponentsFor(Activity activity) {
        HashMap<ScreenComponentAnchor, ComponentDescriptor> components = null;
        int containerViewId = getContainerId(activity);
        if (containerViewId != 0) {
            components = componentsByContainer.get(containerViewId);
        } else {
            components = getBaseComponents();
        }
        if (components == null) {
            components = new HashMap<>();
        }
        componentsByContainer.put(containerViewId, components);
        return components;
    }

    /**
     * Get all the {@link ScreenComponentAnchor} for each {@link Activity} at
     * which use this {@link NavigationHandler}. All the views and resId
     * shall be included for detect if all the elements are present.
     * @return an array of {@link ScreenComponentAnchor} used by this {@link NavigationHandler}
     */
    protected abstract ScreenComponentAnchor[] getAnchors();

    /**
     * Get all the components of this screen without the parent ones.
     * @param activity the context of this method. Useful for set the proper components based on
     *                 the specific activity.
     * @return All {@link ComponentDescriptor} of this screen
     */
    protected HashMap<ScreenComponentAnchor, ComponentDescriptor> getAllComponents(Activity activity) {
        // A new map is built on every call, so it follows the given activity and later
        // addComponent calls.
        // Activity entries replace base entries per anchor: base {A: X, B: Y} plus container
        // {B: Z} gives {A: X, B: Z}. Anchors compare only by resId, and a plain put would keep
        // the base anchor object. The remove before put makes the container's anchor, with its
        // callbacks and description, the key.
        cachedComponents = new HashMap<>();
        // set the base
        cachedComponents.putAll(getBaseComponents());
        // add and/or override by context
        for (ScreenComponentAnchor anchor : getComponentsFor(activity).keySet()) {
            // remove old one
            cachedComponents.remove(anchor);
            // put new (old or overrided)
            cachedComponents.put(anchor, getComponentsFor(activity).get(anchor));
        }
        return cachedComponents;
    }

    protected void bindComponent(Activity activity, ScreenComponentAnchor anchor, ComponentDescriptor descriptor, boolean animationUp) {
        // A descriptor without a class leaves the anchor untouched.
        if (descriptor == null || descriptor.getComponentClass() == null) {
            return;
        }
        final Class componentClass = descriptor.getComponentClass();
        // Gestire il componente a seconda che sia un Fragment o una View
        if (Fragment.class.isAssignableFrom(componentClass)) {
            // Stays 0 when the container of the existing fragment cannot be determined. An id of 0
            // never matches the anchor, so a new fragment is created.
            int viewContainerId = 0;
            final FragmentManager manager = ((FragmentActivity) activity).getSupportFragmentManager();
            // Fragments are added with their class name as tag, so at most one instance per class
            // is reused.
            Fragment old = manager.findFragmentByTag(componentClass.getName());
            // The parent view's id gives the container while the fragment's view is attached.
            if (old != null && old.getView() != null) {
                ViewGroup viewGroup = ((ViewGroup) old.getView().getParent());
                if (viewGroup != null) {
                    viewContainerId = viewGroup.getId();
                }
            }
            // check by reflection
            if (old != null && viewContainerId == 0) {
                // Fallback when the container is still unknown. The climb stops at the class whose
                // superclass is Object, where the field mContainerId is read. A failure is logged
                // and the id stays 0.
                try {
                    Class clazz = old.getClass();
                    Class fragmentClazz = clazz;
                    Class superClazz = clazz.getSuperclass();
                    // mContainerId is read from the last class before Object in the hierarchy
                    while (superClazz != null) {
                        fragmentClazz = clazz;
                        clazz = superClazz;
                        superClazz = clazz.getSuperclass();
                    }
                    Field containerIdField = fragmentClazz.getDeclaredField("mContainerId");
                    containerIdField.setAccessible(true);
                    viewContainerId = containerIdField.getInt(old);
                } catch (NoSuchFieldException e) {
                    logger.error("", e);
                } catch (IllegalAccessException e) {
                    logger.error("", e);
                }
            }
            // An existing fragment is reused only when it is BackPressable and already sits in
            // this anchor's container. Otherwise a new instance replaces whatever the container
            // holds.
            if (old != null && old instanceof BackPressable && viewContainerId == anchor.getResId()) {
                // Without a view nothing is refreshed, and no new fragment is created either.
                if (old.getView() != null) {
                    // Aggiornare l'istanza del fragment indicato da anchor
                    ((BackPressable) old).updateUI(descriptor.getArgs());
                }
            } else {
                // May be null when creation fails in ComponentFactory.
                Fragment fragment = ComponentFactory.createFragment(componentClass, descriptor.getArgs());
                FragmentTransaction transaction = manager.beginTransaction();
                // Callbacks run before the commit: onShow for the show transition, onHide
                // otherwise.
                if (anchor.getCallbacks() != null) {
                    if (animationUp) {
                        anchor.getCallbacks().onShow();
                    } else {
                        anchor.getCallbacks().onHide();
                    }
                }
                // The class name is the tag, so the next bind can find this fragment again.
                transaction.replace(anchor.getResId(), fragment, componentClass.getName());
                transaction.commit();
            }
        } else if (View.class.isAssignableFrom(componentClass)) {
            // A missing container skips the binding without error.
            ViewGroup fragmentContainer = activity.findViewById(anchor.getResId());
            if (fragmentContainer == null) {
                return;
            }
            ViewGroup viewTemplate = fragmentContainer;
            // A single BackPressable child of the requested class is updated in place. Any other
            // content is discarded and rebuilt.
            if (viewTemplate.getChildCount() == 1) {
                if (viewTemplate.getChildAt(0).getClass().equals(componentClass)
                        && BackPressable.class.isAssignableFrom(viewTemplate.getChildAt(0).getClass())) {
                    ((BackPressable) viewTemplate.getChildAt(0)).updateUI(descriptor.getArgs());
                    return;
                }
            } else if (viewTemplate.getChildCount() > 1) {
                // log se ci sono più view
                logger.error("ViewName=" + viewTemplate.toString(), new RuntimeException("Più di una view nel container"));
            }
            // More than one child has been logged before everything is cleared here.
            viewTemplate.removeAllViews();
            View view = ComponentFactory.createView(componentClass, activity, descriptor.getArgs());
            viewTemplate.addView(view);
            // A new BackPressable view also receives the args through updateUI right after being
            // added.
            if (BackPressable.class.isAssignableFrom(componentClass)) {
                ((BackPressable) view).updateUI(descriptor.getArgs());
            }
        } else if (NavigationHandler.class.isAssignableFrom(componentClass)) {
            // nothing to do
        } else {
            // Nested managers fall in the branch above; any other class is rejected here.
            throw new RuntimeException("Il template può gestire solo fragment o view");
        }
    }

    /**
     * Stores the class and args for the anchor in the map of the given container id. It replaces
     * an earlier entry for the same resId. Container 0 is the base map.
     */
    public void addComponent(int containerId, ScreenComponentAnchor anchor, Class objClass, Object... args) {
        HashMap<ScreenComponentAnchor, ComponentDescriptor> components = componentsByContainer.get(containerId);
        if (components == null) {
            components = new HashMap<>();
        }
        components.put(anchor, new ComponentDescriptor(objClass, args));
        componentsByContainer.put(containerId, components);
    }

    /**
     * Base registration with no args, shared by all activities.
     */
    public void registerComponent(ScreenComponentAnchor anchor, Class objClass) {
        addComponent(0, anchor, objClass);
    }

    /**
     * Check for all configured screens that each anchor they use is listed in
     * {@link #getAnchors()}.
     * @param parent the activity used to resolve the components of the screens
     * @param configuration the binding configuration of the navigation system.
     * @throws RuntimeException if an anchor is not listed in {@link #getAnchors()}.
     */
    protected void checkAnchorsRegistered(Activity parent, NavigationConfiguration configuration) throws RuntimeException {
        // Every nested screen must be a ScreenComponentManager, or the cast throws
        // ClassCastException. Calling getAllComponents here builds each screen's components for
        // this activity.
        List<ScreenLink> screenLinks = configuration.getScreenLinks();
        for (ScreenLink link : screenLinks) {
            final ScreenComponentManager manager = (ScreenComponentManager) link.getNestedScreen();
            for (ScreenComponentAnchor anchor : manager.getAllComponents(parent).keySet()) {
                boolean found = false;
                for (ScreenComponentAnchor anchorFromList : manager.getAnchors()) {
                    // Anchors match by resId alone.
                    if (anchorFromList.equals(anchor)) {
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    throw new RuntimeException("Il ScreenComponentAnchor " + anchor.toString() + " non è presente nella lista getAllScreenComponentAnchor");
                }
            }
        }
    }

    /**
     * Check for all configured screens the existence of the resources ID of their anchors in the
     * layout of the given activity.
     * @param parent the activity whose layout is checked
     * @param configuration the binding configuration of the navigation system.
     * @throws RuntimeException if a resId is not found in the layout.
     */
    protected void checkResIdsPresent(Activity parent, NavigationConfiguration configuration) throws RuntimeException {
        List<ScreenLink> screenLinks = configuration.getScreenLinks();
        for (ScreenLink link : screenLinks) {
            final ScreenComponentManager manager = (ScreenComponentManager) link.getNestedScreen();
            for (ScreenComponentAnchor anchor : manager.getAllComponents(parent).keySet()) {
                // Only existence is checked, not that the view is a ViewGroup.
                View anchorView = parent.findViewById(anchor.getResId());
                if (anchorView == null) {
                    throw new RuntimeException("Il resId associato al " + anchor.toString() + " non è presente nel layout di " + parent.getClass().getName());
                }
            }
        }
    }

    @Override
    public String toString() {
        return getClass().getName();
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public void updateUI(Object... args) {
    }
}
