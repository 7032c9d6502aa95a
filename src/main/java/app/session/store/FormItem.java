/*
 * Form node exposing an int key, label and value, listening on FormContext.
 */
package app.session.store;

import cache.chain.ChainListener;

public interface FormItem extends ChainListener<FormContext> {

    int getKey();

    String getLabel();

    Object getValue();
}
