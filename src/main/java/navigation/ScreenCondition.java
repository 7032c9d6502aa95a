package navigation;

import android.app.Activity;

import java.util.ArrayList;

public abstract class ScreenCondition {
	
	/**
	 * One static list shared by every NavigationManager; callers add and remove conditions on the
	 * returned list directly, and each one applies to every activity.
	 */
	private static final ArrayList<ScreenCondition> conditions = new ArrayList<ScreenCondition>();
	
	static public ArrayList<ScreenCondition> getConditions() {
		return conditions;
	}
	
	/**Valuta la condizione sulla transizione verso nextScreenLink.
	 *
	 * @param activity l'attivita da cui si chiama il ScreenLink.
	 * @param evaluated il ScreenLink corrente
	 * @param nextScreenLink il ScreenLink verso cui si vuole navigare
	 * @return il {@link ScreenLink} verso cui navigare: nextScreenLink se la condizione non cambia la
	 * destinazione, null per bloccare la navigazione
	 */
	public abstract ScreenLink evaluate(Activity activity, ScreenLink evaluated, ScreenLink nextScreenLink);
}
