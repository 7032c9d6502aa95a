package app.workflow.engine.core.impl.session;

import app.session.impl.defaults.DefaultSessionStore;

/**
 * Session values of a workflow, as saved and loaded with the workflow's draft.
 */
public class SessionState extends DefaultSessionStore<Object> {
}
