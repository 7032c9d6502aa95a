package navigation;

import android.app.Activity;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * Tracks current screen, root and one fork point. Managers are kept in a static map keyed by
 * activity class name, so all instances of one activity class share a manager.
 */
public class NavigationManager {
	private static final org.slf4j.Logger LOG = org.slf4j.LoggerFactory.getLogger(NavigationManager.class);

	//Table  for  Singleton
	private static final HashMap<String, NavigationManager> instances = new HashMap<String, NavigationManager>();

	/**
	 * Screen to return to when back is pressed on a screen without a parent; only one level is
	 * kept.
	 */
	private ScreenLink lastFork;
	private ScreenLink currentScreen;
	private ScreenLink rootScreen;

	private NavigationConfiguration configuration;

	private NavigationManager () {}

	/**
	 * Every condition runs. Any null blocks the move. Results that differ from nextScreenLink by
	 * reference are collected: none keeps the target, and with more than one an error is logged
	 * and an arbitrary one is used.
	 */
	private ScreenLink resolveCondition(Activity activity,ScreenLink evaluated, ScreenLink nextScreenLink) {
        HashSet <ScreenLink> set = new HashSet<ScreenLink>();
        ArrayList<ScreenCondition> conditions = ScreenCondition.getConditions();
        if(conditions != null && conditions.size() > 0) {
            for(ScreenCondition condition : conditions) {
                ScreenLink newScreen = condition.evaluate(activity, evaluated, nextScreenLink);
                if(newScreen == null)
                    return null;
                if(newScreen != nextScreenLink)
                    set.add(newScreen);
            }
        }

        if(set.size() < 1)
            return nextScreenLink;
        else {
            if(set.size() > 1 ) {
                //A more that 1 return, error in conditions
            	LOG.error("Errore nelle conditions", new RuntimeException("Soddisfatte diverse condizioni con diversi risultati"));
            }
        }
        return set.iterator().next();
    }

	/**
	 * Creates the manager on first call for this activity class; getInstance never creates one.
	 */
	private static NavigationManager getOrCreate (Activity activity) {
		NavigationManager instanceNavigationManager;
		if(activity != null){
			instanceNavigationManager = instances.get(activity.getClass().getName());
			if(instanceNavigationManager == null){
				instanceNavigationManager = new NavigationManager();
				instances.put(activity.getClass().getName(), instanceNavigationManager);
			}
		} else {
			LOG.error("activity passed by parameter is null in create method");
			instanceNavigationManager = null;
		}
		return instanceNavigationManager;
	}

	/**
	 * Returns null, with a log, until init has run for this activity class.
	 */
	public static NavigationManager getInstance(Activity activity){
		NavigationManager instanceNavigationManager;
		if(activity != null){
			instanceNavigationManager = instances.get(activity.getClass().getName());
			if(instanceNavigationManager == null){
				LOG.warn("the NavigationManager has not bene initialized by onCreate method");
			}
		} else {
			LOG.error("activity passed by parameter is null in getReservedInstance method");
			instanceNavigationManager = null;
		}
		return instanceNavigationManager;
	}

	/**Permette di effettuare una navigazione indietro. 
	 * @param activity Activity dove si vuole eseguire 
	 * @return restituisce:
	 * <br>- false se l'azione di back deve essere gestita dal ciclo di vita Android.</br>
	 * <br>- true se l'azione di back è stata gestita.</br>
	 * */
	public static boolean onBackPressed(Activity activity) {
		NavigationManager navigationManager = getInstance(activity);

		if(navigationManager == null) return false;

		ScreenLink activeScreen = navigationManager.currentScreen;

		if(activeScreen == null) {
			return false;
		}
		
		//Bisogna controllare se la currentLink ha qualcosa innestato
		//e se qualcosa è innestato bisogna capire se rispondere con
		//un back por la visualizzazione innestata
		//crea ricorsione attenzione!
		NavigationHandler interactNestedNavigationHandler = activeScreen.getNestedScreen();

		// A nested handler can consume back completely; nothing is hidden or changed then.
		if(interactNestedNavigationHandler != null && interactNestedNavigationHandler.isBackBlocked(activity))
			return true;

		// Hiding happens before the target is resolved, so the view stays hidden even if a
		// condition blocks the move.
		if(interactNestedNavigationHandler != null)
			interactNestedNavigationHandler.hide(activity);

		//Check parent
		if(navigationManager.currentScreen.getParent() != null){
			// With a parent, back goes to it unless a condition redirects; a blocked move still
			// reports back as handled.
			ScreenLink newScreen = navigationManager.resolveCondition(activity, activeScreen, navigationManager.currentScreen.getParent());
			if(newScreen != null) {
				navigationManager.currentScreen = newScreen;
				// handleFork true asks for another back step: recurse from the new current screen
				// without showing it.
				if(interactNestedNavigationHandler != null && interactNestedNavigationHandler.handleFork(activity)){
					onBackPressed(activity);
					return true;
				}
				// Requires the target's nested handler to be non-null.
				navigationManager.currentScreen.getNestedScreen().show(activity, false);
			}
			return true;
		}

		// Se la corrente currentScreen non ha nessun parente
		// possiamo andare indeitro solo grazie ad un eventuale
		// fork
		if(navigationManager.lastFork != null){
			// Without a parent, back can only return to the stored fork.
			ScreenLink newScreen = navigationManager.resolveCondition(activity, navigationManager.currentScreen, navigationManager.lastFork);
			if(newScreen != null) {
				navigationManager.currentScreen = newScreen;
				if(newScreen == navigationManager.lastFork)
					navigationManager.lastFork = null;
				if(interactNestedNavigationHandler != null && interactNestedNavigationHandler.handleFork(activity)){
					onBackPressed(activity);
					return true;
				}
				navigationManager.currentScreen.getNestedScreen().show(activity, false);
			}
			// The fork is cleared only when the move landed on it by reference; a redirect or a
			// block keeps it for the next back.
			if(newScreen == navigationManager.lastFork)
				navigationManager.lastFork = null;
			return true;
		}

		// At the root with no fork, back is left to Android by returning false.
		if (navigationManager.isRootScreen(navigationManager.currentScreen))
			return false;

		LOG.error("Problemi di navigazione.");

		// Sono finito su una foglia
		ScreenLink rootTarget = navigationManager.resolveCondition(activity, navigationManager.currentScreen, navigationManager.findRootScreen(activity));

		if(rootTarget != null)
			navigationManager.goToNoHistory(activity, rootTarget);

		return true;
	}

	/**
	 * currentScreen is set before showing; with no handler only the state changes and an error is
	 * logged.
	 */
	private void goToNoHistory(Activity activity, ScreenLink screenLink) {
		if(screenLink == null){
			LOG.error("screen is null in method goToNoHistory");
			return;
		}
		
		this.currentScreen = screenLink;

		NavigationHandler nestedScreen = screenLink.getNestedScreen();
		if(nestedScreen != null)
			nestedScreen.show(activity, true);
		else LOG.error("nestedScreen is null in method goToNoHistory");
	}	

	/**Permette di effettuare un navigazione in base alla configuration fornita dal init.
	 * @param activity in cui vuole effetuare la transizione.
	 * @param screenLink di dove vuole muoversi.
	 * */
	public static void navigateTo(Activity activity, ScreenLink screenLink) {
		if(screenLink != null){
			NavigationManager navigationManager = getInstance(activity);

			if(navigationManager == null)
				LOG.error("first call the onCreate method to initialize the NavigationManager");
			else {
				// Going to the current screen by reference re-shows it and skips conditions and
				// fork bookkeeping.
				if(screenLink == navigationManager.currentScreen) {
					navigationManager.goToNoHistory(activity, screenLink);
				} else {
					ScreenLink nextScreen = navigationManager.resolveCondition(activity, navigationManager.currentScreen, screenLink);
					// Reaching the fork or the root clears it. Going to a parentless non-root
					// screen from a screen with a parent, or from the root, stores the current
					// screen as fork; a second fork is logged and the first kept.
					if(nextScreen != null){
						/* 
						* Bisogna notare che ora non è possibile indiare una catena di folking infatti:
						* <b>null</b> la struttura dati prevede solo una foglia.
						* 
						* - Possiamo tornare dalla ROOT.
						* - Idem per la foglia 
						* 
						* */
						if((navigationManager.lastFork != null && navigationManager.lastFork == nextScreen) || navigationManager.isRootScreen(nextScreen))
							navigationManager.lastFork  = null;
						else if (nextScreen.getParent() == null && navigationManager.currentScreen != null &&
								(navigationManager.currentScreen.getParent() != null || navigationManager.isRootScreen(navigationManager.currentScreen))
								){
							if(navigationManager.lastFork == null)
								navigationManager.lastFork = navigationManager.currentScreen;
							else LOG.error("Errore", new RuntimeException("Al momento non è possibile fare fork a più livelli"));
						}
						navigationManager.goToNoHistory(activity, nextScreen);
					} else LOG.info("Condizione bloccante");
				}
			}
		} else LOG.error("ScreenLink non può essere null!");
	}

	/**Questo metodo va chiamate obbligatoriamente all'avvio dell'applicazione.
	 * Si associa questa istaziazzione con l'attività ricevuta.
	 * Inoltre se viene passato un bundle si recupera l'ultimo stato salvato.
	 *
	 * Questa modalita di init è cosigliata perchè consente di fare istanze 
	 * dipendenti dalla {@link Activity}.
	 *
	 * @see NavigationConfiguration
	 * @param configuration specifica la logica della configuraizone.
	 * @param rootScreen il ScreenLink radice della navigazione.
	 * @param savedInstanceState Da implentare quando grazie a questo metodo si ricostruisce
	 * la navigazione in una activity distrutta.
	 * @param activity l'activity di cui si vuole sviluppare il ciclo di navigazione
	 */
	public static void init(Activity activity,  NavigationConfiguration configuration, ScreenLink rootScreen, Bundle savedInstanceState){
		if(activity == null) {
			LOG.error("the activity is null!!!");
			return;
		}

		if(configuration == null){
			LOG.error("set NavigationConfiguration before use!");
			return;
		}
		
		if(rootScreen == null){
			LOG.error("set root ScreenLink before use!");
			return;
		}
		
		// The root needs a handler because setup and the first show go through it.
		if(rootScreen.getNestedScreen() == null){
			LOG.error("nestedScreen of rootScreen is null, you should set to use it!");
			return;
		}
		
		//Attenzione le configurazioni che utilizzano i nestedScreen sono folking classes.
		if(configuration.isHistoryEnabled())
			rootScreen.getNestedScreen().setup(activity, configuration);

		// Running init again for the same activity class reuses the existing manager along with
		// its current screen and fork.
		NavigationManager navigationManager = getOrCreate(activity);
		
		navigationManager.configuration = configuration;
		navigationManager.rootScreen = rootScreen;
		
		if(savedInstanceState != null){
			//We have to reset status in a destroyed Activity
			Bundle nmBundle = savedInstanceState.getBundle(activity.getClass().getName());
			if(nmBundle != null) {
				ScreenLink currentScreenLink = (ScreenLink) nmBundle.get("nm_active_screen");
				if(currentScreenLink == null){
					LOG.error("ActiveScreen can not be null. There are problem in savedInstanceState.");
					return;
				}
				
				ScreenLink forkScreenLink = (ScreenLink) nmBundle.get("nm_last_fork_screen");
				boolean currentScreenFound = false;
				// With no saved fork the fork counts as found, so the loop can stop on the current
				// screen alone.
				boolean forkScreenFound = (forkScreenLink == null);

				// Restored links carry no handler, so each is replaced by the configured link
				// equal to it by name and tag.
				for (ScreenLink link : configuration.getScreenLinks()) {
					if(link.equals(currentScreenLink)){
						navigationManager.currentScreen = link;
						currentScreenFound = true;
					}

					if(forkScreenLink != null && !forkScreenFound && link.equals(forkScreenLink)){
						navigationManager.lastFork = link;
						forkScreenFound = true;
					}

					if(currentScreenFound && forkScreenFound) break;
				}

				if(currentScreenFound) {
					// currentScreen is now that same reference, so navigateTo only re-shows it.
					NavigationManager.navigateTo(activity, navigationManager.currentScreen);
				}
				else {// TODO error se cade qui ormai si è rotta di brutto l'app
					LOG.error("problem with screenLinkList", new RuntimeException("Error: currentScreenLink not founded. The " + currentScreenLink.toString() + " not present in ScreenLinkList."));
					// Falls back to the root; a restored fork is kept.
					NavigationManager.navigateTo(activity, rootScreen);
				}
			} else {
				// TODO c'e un problema con i bundle perche non è presente nessun valore.
				LOG.error("Error load saveInstanceState onCreate: bundle is null");
			}
		} else {
			NavigationManager.navigateTo(activity, rootScreen);
		}
	}

	/**
	 * Va chiamato in onDestroy dell attivita che si sta mettendo in sleep.
	 * @param activity
	 */
	public static void destroy(Activity activity){
		// Removes the manager for the whole activity class, including for any other live instance
		// of it.
		instances.remove(activity.getClass().getName());
	}

	/**
	 * Deve essere chiamato al interno del onSaveInstanceState per salvare lo
	 * stato corrente.
	 * @param activity
	 * @param outState {@link Bundle} del onSaveInstanceState
	 */
	public static void saveState(Activity activity, Bundle outState){
		if(outState != null) {
			NavigationManager navigationManager = getInstance(activity);
			if(navigationManager != null) {
				Bundle nmBundle = new Bundle();
				// A null current screen or fork is stored as null and read back as null in init.
				nmBundle.putParcelable("nm_active_screen", navigationManager.currentScreen);
				nmBundle.putParcelable("nm_last_fork_screen", navigationManager.lastFork);
				outState.putBundle(activity.getClass().getName(), nmBundle);
			}
		} else
			LOG.error("in onSaveInstanceState Bundle is null");
	}
	
	public ScreenLink getCurrentScreen(){
		return this.currentScreen;
	}

	/**
	 * Returns the first configured link equal to rootScreen, or null with a logged error.
	 */
	protected ScreenLink findRootScreen(Activity activity) {
		ScreenLink root = null;
		if(configuration != null){
			List<ScreenLink> links = configuration.getScreenLinks();

			if(links != null && links.size() > 0){
				for(ScreenLink link : links) {
					if(isRootScreen(link)) { //I'm at the root of my navigation
						root = link;
						break;
					}
				}
			}
		}

		if(root == null) LOG.error("There isn't an element of the Root navigation");
		return root;
	}
	
	/**
	 * True when the activity's current screen is its root screen; false before init.
	 */
	public static boolean isRootScreen(Activity activity) {
		NavigationManager navigationManager = getInstance(activity);
		return navigationManager != null && navigationManager.isRootScreen(navigationManager.currentScreen);
	}

	/**
	 * Compares by name and tag, so a parcel-restored copy of the root counts as root.
	 */
	public boolean isRootScreen(ScreenLink screenLink) {
		if(this.rootScreen != null)
			return this.rootScreen.equals(screenLink);
		else
			LOG.error("first call the onCreate method to set the root ScreenLink");
		return false;
	}
}
