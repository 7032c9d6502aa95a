// Stand-in for the HERE Mobile SDK 3.x public API (a vendor AAR with a native map engine, not served by the
// registry): a plain map that holds its objects, centre and zoom, with geocoding and search answered from the
// coordinates and text given.
// A group of map objects shown and removed together.
package com.here.android.mpa.mapping;

import java.util.ArrayList;
import java.util.List;

public class MapContainer extends MapObject {
    private final List<MapObject> mObjects = new ArrayList<>();

    public boolean addMapObject(MapObject object) {
        return mObjects.add(object);
    }

    public boolean removeMapObject(MapObject object) {
        return mObjects.remove(object);
    }

    public List<MapObject> getAllMapObjects() {
        return new ArrayList<>(mObjects);
    }
}
