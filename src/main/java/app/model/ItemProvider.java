/*
 * Class with a no-argument constructor and an empty nested Item type, which getItem declares as
 * its result.
 */
package app.model;

public class ItemProvider {

    public ItemProvider() {

    }

    public Item getItem() {
        throw null;
    }

    public static class Item {
    }
}
