package navigation;

import android.app.Activity;

/**Interfaccia da definire per le implementazioni dell'interfaccia di navigazione.
 * Viene utilizzata dal NavigationManager per eseguire le azioni corrette quando passa da una
 * visualizzazione ad un altra.
 *
 */
public interface NavigationHandler {

	/**
	 *	Viene chiamato dal NavigationManager all'init se la configurazione prevede la cronologia.
	 *
	 * @param activity
	 * @param conf la configurazione della navigazione
	 */
	public void setup(Activity activity, NavigationConfiguration conf) throws RuntimeException;

	/**
	 * @param activity È utilizzato per fare effettivamente le transizioni.
	 * @return <b>Valore di ritorno: true</b> Per fermare l'azione del NavigationManager(corrente).
	 * <br><b>Valore di ritorno: false</b> Per far concludere normalmente l'azione del NavigationManager(corrente).</br>
	 */
	public boolean isBackBlocked(Activity activity);

	/**Mostra la visualizzazione.
	 * @param activity È utilizzato per fare effettivamente le transizioni.
	 * @param isNoHistory true quando si naviga verso il ScreenLink, false quando si torna indietro nella cronologia.
	 */
	public void show(Activity activity, boolean isNoHistory);

	/**Viene chiamato per segnalare di può nascondere la visualizzazione.
	 *
	 * @param activity È utilizzato per fare effettivamente le transizioni.
	 */
	void hide(Activity activity);

	/**
	 * @return true se, dopo il ritorno indietro, il NavigationManager deve ripetere l'azione di back.
	 */
	boolean handleFork(Activity activity);
}
