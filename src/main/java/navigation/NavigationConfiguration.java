package navigation;

import java.util.List;

/**Interfaccia che descrive la logica di navigazione che l'utente vuole si concretizzi nell'applicazione.
 *
 */
public interface NavigationConfiguration {
	/**
	 * Restituisce:
	 * <br>- true se la navigazione è da implementare con cronologia: il {@link NavigationHandler} della root
	 * viene configurato con {@link NavigationHandler#setup(android.app.Activity, NavigationConfiguration)}.</br>
	 * <br>- false altrimenti.</br>
	 * @return true se la navigazione è da implementare con cronologia.
	 */
	public boolean isHistoryEnabled();
	/**
	 * Restituisce tutti i ScreenLink dell'applicazione.
	 * @return {@link List} dei {@link ScreenLink} usati dal NavigationManager. 
	 */
	public List<ScreenLink> getScreenLinks();
}
