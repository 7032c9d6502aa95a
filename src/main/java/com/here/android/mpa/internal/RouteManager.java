package com.here.android.mpa.internal;

import com.here.android.mpa.mapping.MapObject;
import com.here.android.mpa.mapping.MapRoute;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The map objects a route is drawn with, one manager per route.
 */
final class RouteManager {
    private static final Map<MapRoute, RouteManager> MANAGERS = new WeakHashMap<>();
    private final List<MapObject> routeObjects = new ArrayList<>();

    private RouteManager() {
    }

    static synchronized RouteManager from(MapRoute route) {
        RouteManager manager = MANAGERS.get(route);
        if (manager == null) {
            manager = new RouteManager();
            MANAGERS.put(route, manager);
        }
        return manager;
    }

    List<MapObject> getRouteObjects() {
        return new ArrayList<>(routeObjects);
    }
}
