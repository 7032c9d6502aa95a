/*
 * Process-wide singleton that orders module items by product type. Its LinkedHashMap is seeded
 * with one null slot per type in a fixed order. collectItems puts each item into the slot for its
 * type and reads the slots back, so results follow that fixed order rather than the input order.
 * Unless keepOrder is true, the slots are reset afterwards, so items from one call do not carry
 * into the next.
 */
package cra.sysdata.com.craapp.utils;

import com.zennevia.cra.widget.utils.StatefulItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;

public class ModuleRegistry {
    private static ModuleRegistry instance;
    LinkedHashMap<ProductInfo.ProductType, Object> items;

    public static ModuleRegistry getInstance() {
        if (instance == null) instance = new ModuleRegistry();
        return instance;
    }

    private ModuleRegistry() {
        items = new LinkedHashMap<>();
        resetMap();
    }

    private void resetMap() {
        items.clear();
        items.put(ProductInfo.ProductType.FAMILY, null);
        items.put(ProductInfo.ProductType.FAMILY_PREMIUM, null);
        items.put(ProductInfo.ProductType.HOME, null);
        items.put(ProductInfo.ProductType.HOME_PREMIUM, null);
        items.put(ProductInfo.ProductType.PERSON, null);
        items.put(ProductInfo.ProductType.SPORT, null);
        items.put(ProductInfo.ProductType.PET, null);
        items.put(ProductInfo.ProductType.SECOND_HOME, null);
        items.put(ProductInfo.ProductType.NATURAL_DISASTER, null);
        items.put(ProductInfo.ProductType.CYBER_RISK, null);
    }

    /**
     * myItems, addEmpty and keepOrder must be non-null, because the loop and the Boolean unboxing
     * throw otherwise.
     */
    public List<StatefulItem> collectItems(List<StatefulItem> myItems, Boolean addEmpty, Boolean keepOrder) {
        for (StatefulItem item : myItems) {
            ProductInfo.ProductType type = ProductInfo.ProductType.fromCode(item.getName());
            // Putting an existing key keeps its original position. An item whose name matches no
            // code lands under NONE, which is appended last, and a later item of the same type
            // replaces an earlier one.
            items.put(type, item);
        }
        List<StatefulItem> target = new ArrayList<>();
        Collection<Object> values = items.values();
        for (Object value: values) {
            if (value != null || addEmpty) {
                // empty check does not work
                if (value instanceof StatefulItem) {
                    target.add((StatefulItem) value);
                }
            }
        }
        if (!keepOrder) resetMap();
        return target;
    }
}
