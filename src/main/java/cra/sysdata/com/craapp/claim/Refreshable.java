package cra.sysdata.com.craapp.claim;

/**
 * Chi può ricaricare i propri dati su richiesta (il piè di lista della dashboard).
 */
public interface Refreshable {

    void refresh();
}
