package app.session;

import app.session.store.FormContext;

import com.zennevia.extmodule_network_aznow.model.WizardStep;

/**
 * Installed through SessionManager.setInstance. SessionManager.initContext delegates context
 * creation to it.
 */
public interface SessionBridge {

    public String resolveKey(String uiKey);

    public int getCount();

    public int getState();

    public int getVersion();

    public int getMode();

    public FormContext createContext(String key, String value);

    public int saveContext(FormContext context);

    public String resolveValue(String itemKey, boolean addMen);

    public String resolveLabel(String itemKey, WizardStep step);
}
