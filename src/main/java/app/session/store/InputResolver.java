/*
 * Maps data of type T to Y within a FormContext, flagging summary display.
 */
package app.session.store;

public interface InputResolver<Y, T> {

    Y map(FormContext context, T data, boolean inSummary);
}
