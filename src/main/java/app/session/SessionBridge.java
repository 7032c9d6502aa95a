/*
 * Contract that the session layer calls for key, value and label resolution, navigation and button
 * type codes, visible item counts, and FormContext creation. SessionManager holds the one
 * registered implementation.
 */
package app.session;

import app.session.store.FormContext;

import com.zennevia.extmodule_network_aznow.model.WizardStep;

public interface SessionBridge {

    public String resolveKey(String uiKey);

    public int getDotsNavigationType();

    public int getBarNavigationType();

    public int getCallbackButtonType();

    public int getPlainButtonType();

    public FormContext createContext(String key, String value);

    public int countVisibleItems(FormContext context);

    public String resolveValue(String itemKey, boolean asLabel);

    public String resolveLabel(String itemKey, WizardStep step);
}
