/*
 * Keeps map tiles for one layer in two maps keyed by Tile.key(x, y, z): tileCache holds each tile
 * created by requestTile, and activeTiles holds those marked for drawing. requestTile finds or
 * creates a tile, and initTile then sets its bounds, starts a fetch through fetchTile and marks it
 * active. fetchTile either schedules the load through ExpiryStore or calls loadTile, which uses a
 * locally cached bitmap at once or queues a TileRequest on the shared RequestQueue. Replies come
 * back through responseListener, which sets expiry and bitmap, may resend, clears the tile's
 * request and calls onRefresh. cleanBitmapPool and pruneActiveTiles trim the maps against the
 * visible box and zoom.
 */
package com.here.android.mpa.internal;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LongSparseArray;

import com.here.android.mpa.common.GeoBoundingBox;
import com.here.android.mpa.common.GeoCoordinate;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/*
 * Tile layer which can fetch tiles from a remote server and cache them in memory
 */
class BitmapTileLayer {
    /**
     * Filled by markActive. pruneActiveTiles and clearActiveTiles remove entries here only, so
     * those tiles stay in tileCache.
     */
    private final HashMap<Long, Tile> activeTiles;
    /**
     * Besides holding the tiles, this map is the lock for requestTile, getPooledTile and
     * cleanBitmapPool.
     */
    public final HashMap<Long, Tile> tileCache;
    /**
     * The default of 64 holds until updatePoolSize runs, and poolLimit uses it only in mode -1.
     */
    private int poolSize = 64;
    /**
     * Static, so the once-per-second throttle in cleanBitmapPool is shared by every instance of
     * the layer.
     */
    private static long lastCleanTime = System.currentTimeMillis();

    private TileLayerListener listener = null;

    private final RequestQueue requestQueue;
    private Context context;

    private String urlPrefix = "";

    private final ExpiryStore expiryStore;
    private TileSource tileSource;
    private boolean checkExpiry = false;

    /**
     * Passed with each schedule call in fetchTile, so the store can trigger a refresh of the
     * layer.
     */
    private Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            listener.onRefresh();
        }
    };

    /**
     * Called when a queued TileRequest finishes. The local-bitmap path in loadTile calls
     * handleResponse directly and does not come through here.
     */
    private RequestListener responseListener = new RequestListener() {

        @Override
        public void onComplete(Request request) {

            if (request instanceof TileRequest) {

                TileRequest tileRequest = ((TileRequest) request);

                // The tile is looked up again by coordinates because cleanBitmapPool may have
                // evicted it while the request was queued.
                Tile tile = getPooledTile(tileRequest.getX(), tileRequest.getY(), tileRequest.getZ());

                if ( tile == null ) {
                    tileRequest.cancel();
                    /*
                     * Bail out - the tile is no longer in the pool
                     */
                    return;
                }

                if (!tileRequest.isCancelled()) {

                    // A negative status means no HTTP status was received, so the tile gets
                    // Expiry.create(10) instead of the source's max age. The status branches below
                    // may replace this expiry.
                    if (tileRequest.getStatusCode() < 0) {

                        tile.setExpiry(Expiry.create(10));

                    } else {

                        tile.setExpiry(Expiry.create(tileSource.getMaxAge()));
                    }

                    // Example: 304 keeps the old bitmap with a fresh max-age expiry, and 200 hands
                    // the bitmap to handleResponse. 500 is resent, and any other non-negative code
                    // gets Expiry.create(31104000L).
                    int status = tileRequest.getStatusCode();

                    if (status == HttpURLConnection.HTTP_NOT_MODIFIED) {

                        // not modified
                        tile.setExpiry(Expiry.create(tileSource.getMaxAge()));

                    } else if (status == HttpURLConnection.HTTP_OK) {
                        handleResponse((TileRequest) request, tile);

                    } else if (status == HttpURLConnection.HTTP_INTERNAL_ERROR) {
                        // When resending, this branch returns before the tile's request is cleared
                        // and before onRefresh. The tile keeps this request, so requestTile will
                        // not re-run initTile for it.
                        Log2.warn(getClass().getName(), "request failed so resending (Attempt:"
                                    + tileRequest.getAttempts() + "):" + request.getDescription());
                        // From the twentieth attempt on, the request is not resent. Control falls
                        // through with the max-age expiry set above, and the request is cleared as
                        // for any other reply.
                        if ( tileRequest.getAttempts() < 20) {
                            requestQueue.add(request);
                            return;
                        }
                    } else if (status >= 0 ) {
                        // any other response code
                        tile.setExpiry(Expiry.create(31104000L));
                    }
                } else {
                    tileRequest.cancel();
                }

                // With the request cleared, the next requestTile call for this tile goes through
                // initTile again, and fetchTile reloads it only once its expiry has passed.
                tile.setRequest(null);

                listener.onRefresh();
            }
        }
    };

    /**
     * The ExpiryStore is taken from the application context, and the RequestQueue comes from
     * getInstance. These objects are shared, not owned by this layer.
     */
    public BitmapTileLayer(
            Context context,
            TileSource tileSource,
            TileLayerListener listener) {

        this.listener = listener;
        this.context = context;

        this.expiryStore = ExpiryStore.getInstance(context.getApplicationContext());
        this.tileSource = tileSource;

        activeTiles = new HashMap<Long, Tile>();
        tileCache = new HashMap<Long, Tile>();
        requestQueue = RequestQueue.getInstance(context);
    }

    /**
     * Removal happens after the locked loop because removing through values() while iterating it
     * with for-each would throw ConcurrentModificationException. onTilesChanged fires once per
     * tile, and tileCache is left as it is.
     */
    private void releaseActiveTiles() {
        List<Tile> deleteQueue = new ArrayList<Tile>();
        synchronized (activeTiles) {
            for ( Tile tile: activeTiles.values() ) {
                listener.onTileEvicted(tile);
                tile.recycle();
                tile.setActive(false);
                deleteQueue.add(tile);
                listener.onTilesChanged(true);
            }
        }

        for (Tile delete : deleteQueue){
            activeTiles.values().remove(delete);
        }

        deleteQueue.clear();

    }

    /**
     * Every cached tile is cancelled, reported and recycled, then the active tiles are reported
     * and recycled. onTilesChanged fires only if the active map was non-empty before clearing.
     */
    public void clearTiles() {

        if (tileCache != null) {
            synchronized (tileCache) {
                Iterator<Map.Entry<Long, Tile>> iter = tileCache.entrySet()
                        .iterator();

                while (iter.hasNext()) {
                    Map.Entry<Long, Tile> entry = iter.next();
                    Tile tile = entry.getValue();
                    tile.cancel();
                    listener.onTileEvicted(tile);
                    tile.recycle();
                }
            }

            tileCache.clear();
        }

        if (activeTiles != null) {
            if (!activeTiles.isEmpty()) {
                listener.onTilesChanged(true);
            }

            synchronized (activeTiles) {
                for (Tile tile : activeTiles.values()) {
                    listener.onTileEvicted(tile);
                    tile.recycle();
                }
            }

            activeTiles.clear();
        }
    }

    /**
     * The tiles are neither recycled nor reported to the listener, and they stay in tileCache for
     * reuse.
     */
    void clearActiveTiles() {
        activeTiles.clear();
    }

    /**
     * This returns the live map, which this class iterates while holding the map's own lock.
     */
    public HashMap<Long, Tile> getActiveTiles() {
        return activeTiles;
    }

    // delete everything
    public void reset() {

        // Unlike clearTiles, the active tiles are also set inactive, and onTilesChanged fires at
        // the end even when both maps were already empty.
        releaseActiveTiles();

        if (tileCache != null) {
            synchronized (tileCache) {
                Iterator<Map.Entry<Long, Tile>> iter = tileCache.entrySet()
                        .iterator();

                while (iter.hasNext()) {
                    Map.Entry<Long, Tile> entry = iter.next();
                    Tile tile = entry.getValue();
                    tile.cancel();
                    listener.onTileEvicted(tile);
                    tile.recycle();
                }
            }

            tileCache.clear();
        }

        listener.onTilesChanged(true);
    }

    /**
     * This only sets each cached tile's state to -1 and cancels no request. pruneActiveTiles skips
     * tiles in state -1 when counting children that cover a parent.
     */
    public void cancelTileLoads() {

        if (tileCache != null && !tileCache.isEmpty()) {
            Iterator<Map.Entry<Long, Tile>> iter = tileCache.entrySet()
                    .iterator();
            while (iter.hasNext()) {
                Map.Entry<Long, Tile> entry = iter.next();
                Tile tile = entry.getValue();
                tile.setState(-1);
            }
        }
    }

    /**
     * Turns a tile into either a bitmap read from the source's local cache or a queued network
     * request. Either way, the tile gets a request attached.
     */
    private void loadTile(final Tile tile) {

        int x = tile.getX();
        int y = tile.getY();
        int z = tile.getZ();

        // At zoom z there are 2^z tiles per axis. Example: z = 3 gives 8, so x and y must be 0..7.
        // Any other index returns with no request, so the tile stays uninitialised.
        int tiles = 1 << z;

        // check bounds
        if (x < 0 || x > tiles - 1 || y < 0 || y > tiles - 1) {
            return;
        }

        Bitmap bitmap = tileSource.getCachedBitmap(x, y, z);

        if (bitmap != null) {
            // bitmap is available locally, no download needed

            String cacheKey = tile.getCacheKey();
            // This request has a null URL and is never queued. It is attached to the tile so
            // requestTile treats the tile as loaded, and its x, y and z are set before
            // handleResponse is called synchronously.
            TileRequest request = new TileRequest(null, cacheKey,
                    tileSource.getMaxAge(), tile.getTag());

            request.setListener(responseListener);
            tile.setRequest(request);
            tile.setBitmap(bitmap);
            request.setX(x);
            request.setY(y);
            request.setZ(z);
            handleResponse(request, tile);
            return;
        }

        {


            // If building the URL throws, the catch below logs the error before setRequest runs.
            // The tile then keeps a null request and is retried through initTile on the next
            // requestTile.
            String url = tileSource.getTileUrl(x, y, z);

            try {

                if ( Log2.getLevel() == Log2.LogLevel.FILE )
                    Log2.debug("GLBitMapTileLayer", "URL generated was: " + url);

                String cacheKey = tile.getCacheKey();
                TileRequest request = new TileRequest(
                        new URL(url.toString()), cacheKey,
                        tileSource.getMaxAge(), tile.getTag());

                request.setListener(responseListener);
                // The request is attached and its coordinates set before it is queued, because
                // responseListener finds the tile by these coordinates.
                tile.setRequest(request);
                request.setX(tile.getX());
                request.setY(tile.getY());
                request.setZ(tile.getZ());
                if (!request.isCancelled() && request.getUrl() != null )
                 requestQueue.add(request);

            } catch (Exception e) {
                Log2.warn("BitmapTileLayer", "Error in loadContentForFile", e);
            }


        }
    }

    public TileSource getTileSource() {
        return tileSource;
    }

    /**
     * Returns early if the tile already has content, has a scheduled fetch, or has an expiry still
     * in the future. Otherwise it loads only when an enabled ExpiryStore is present.
     */
    protected void fetchTile(Tile tile) {

        if (tile.getContent() != null) {
            // already fetched
            return;
        }

        if (tile.getFetchHandle() != null) {
            // fetch is active
            return;
        }

        Date expires = tile.getExpiryDate();

        if (expires != null) {
            if (System.currentTimeMillis() < expires.getTime()) {
                // not expired
                return;
            }
        }

        if (expiryStore != null && expiryStore.isEnabled()) {
            final String key = tile.getKey();

            // The handle returned by schedule is stored on the tile, so fetchTile returns early
            // while it is set. When the task runs, it records the current time under the tile key
            // before loading.
            if (expiryStore.contains(key)) {
                // start fetch, if it is too soon, then reset the
                // schedule
                tile.setFetchHandle(expiryStore.schedule(tile, this.refreshTask, new Runnable() {
                    @Override
                    public void run() {
                        expiryStore.put(key, new Date());
                        loadTile(tile);
                    }
                }));

            } else {
                loadTile(tile);
            }
        }
    }

    /**
     * onTilesChanged fires only the first time an id is added, so repeated requests for a tile
     * that is already active cause no extra change events.
     */
    private void markActive(Tile tile) {
        tile.setActive(true);
        Long key = tile.getId();

        if (!activeTiles.containsKey(key)) {
            activeTiles.put(key, tile);
            listener.onTilesChanged(true);
        }
    }

    /**
     * Runs entirely under the tileCache lock. A cached tile without a request is initialised
     * again. A cached tile with a request is made visible, re-fetched only when checkExpiry is
     * true, and marked active. A missing tile is created, cached and initialised.
     */
    public void requestTile(int x, int y, int z) {

        synchronized (tileCache) {

            if ( shouldLoadTile(x, y, z)) {

                Tile tile = getPooledTile(x, y, z);

                if ( tile != null ) {

                    if (tile.getRequest() == null) {

                        initTile(tile, x, y, z);

                    } else {

                        tile.setVisible(true);

                        // should we reload the tile?
                        if (checkExpiry) {
                            fetchTile(tile);
                        }

                        markActive(tile);
                    }
                } else {

                    // shouldLoadTile lets only modes 0 and -1 reach this point, so one of the two
                    // branches appends a scheme name to the prefix. Mode 0 uses the source's
                    // scheme, and mode -1 uses the MAP-SCHEME setting.
                    String cacheKey = this.urlPrefix;

                    // the cache key depends on the map scheme of the tile source mode
                    if (tileSource.getMode() == 0) {
                        cacheKey = cacheKey + tileSource.getSchemeName();

                    } else if (tileSource.getMode() == -1){
                        cacheKey = cacheKey + Settings.getInstance().getString("MAP-SCHEME");
                    }


                    tile = new Tile(x, y, z, cacheKey);
                    tileCache.put(tile.getId(), tile);
                    initTile(tile, x, y, z);
                }
            }
        }
    }

    /**
     * The lock on tileCache is re-entrant, so calling this from inside requestTile is fine.
     */
    private Tile getPooledTile(int x, int y, int z) {
        synchronized (tileCache) {
            long key = Tile.key(x, y, z);

            return tileCache.get(key);
        }
    }

    // mode -1 loads every zoom level, mode 0 only the zoom levels the source supports
    private boolean shouldLoadTile(int x, int y, int z) {
        return tileSource.getMode() == -1 ||
                (tileSource.getMode() == 0
                    && tileSource.supportsZoom(z));
    }

    /**
     * Bounds are computed once per tile. The fetch starts only if no request is attached, but the
     * tile is marked active in either case.
     */
    private void initTile(Tile tile, int x, int y, int z) {

        if (tile.getBounds() == null) {
            tile.setBounds(RectUtils.tileBounds(x, y, z, tile.getBounds()));
        }

        if (tile.getRequest() == null) {
            fetchTile(tile);
        }

        markActive(tile);
    }

    public void setTilesEnabled(boolean enabled) {
        Iterator<Map.Entry<Long, Tile>> itr = tileCache.entrySet().iterator();

        while (itr.hasNext()) {
            Tile tile = itr.next().getValue();
            tile.setEnabled(enabled);
        }
    }

    /**
     * Example with a tile size of 256 and a 1080x1920 view: ceil(4.22) = 5 by ceil(7.5) = 8 gives
     * 40 tiles, so poolSize becomes 120.
     */
    public void updatePoolSize(int width, int height) {
        float scale = tileSource.getTileSize();

        int px = (int) Math.ceil(width / scale)
                * (int) Math.ceil(height / scale);

        poolSize = px * 3;
    }

    /**
     * Every mode other than -1 gets a limit of 0, so the size test in cleanBitmapPool always
     * passes for those modes.
     */
    private int poolLimit(int mode) {

        return mode == -1 ? poolSize : 0;
    }

    /**
     * The first call within a second of class load is skipped by the throttle.
     */
    public void cleanBitmapPool(int zoom, int width, int height,
            GeoBoundingBox bbox, boolean force) {

        long currentTime = System.currentTimeMillis();
        long deltaMillis = currentTime - lastCleanTime;

        // allow this to process only once per second
        if ( deltaMillis > 1000 ) {
            lastCleanTime = currentTime;

            synchronized (tileCache) {

                List<Tile> clearList = new ArrayList<>();
                int recycledCount = Tile.getCount();

                if (recycledCount >= 10 || tileCache.size() >= poolLimit(tileSource.getMode())) {

                    // Example: limit 120, 130 cached tiles, a 1080x1920 view and 256-pixel tiles
                    // give a margin of max(4, 7) = 7. excess is then 130 - 120 + 7 = 17, and with
                    // a Tile count of 12, overflow is max(17, 2) = 17.
                    int excess = Math.max(width / tileSource.getTileSize(), height / tileSource.getTileSize());
                    excess = tileCache.size() - poolLimit(tileSource.getMode()) + excess;
                    excess = excess < 0 ? 0 : excess;
                    int overflow = Math.max(excess, recycledCount - 10);

                    // The box corners are turned into tile indices at this zoom as 2^zoom times
                    // RectUtils.mercatorX/Y.
                    int length = (int) Math.pow(2, zoom);

                    GeoCoordinate min = bbox.getTopLeft();
                    GeoCoordinate max = bbox.getBottomRight();

                    int startTileX = (int) (length * RectUtils.mercatorX(min));
                    int startTileY = (int) (length * RectUtils.mercatorY(min));
                    int stopTileX = (int) (length * RectUtils.mercatorX(max));
                    int stopTileY = (int) (length * RectUtils.mercatorY(max));

                    if (overflow > 0) {

                        // Every cached tile starts as an eviction candidate. Locked tiles, tiles
                        // at this zoom within 3 tiles of the view, and parent or child tiles
                        // within the halved or doubled range are taken out of the list.
                        clearList.addAll(tileCache.values());

                        int clearTileCount = overflow;
                        Iterator<Map.Entry<Long, Tile>> entries = tileCache.entrySet()
                                .iterator();
                        while (entries.hasNext()) {
                            Map.Entry<Long, Tile> entry = entries.next();
                            Tile tile = entry.getValue();

                            if (!tile.isLocked()) {
                                // keep in cache if
                                int x = tile.getX();
                                int y = tile.getY();
                                int z = tile.getZ();

                                if (z == zoom && x >= startTileX - 3
                                        && x <= stopTileX + 3
                                        && y >= startTileY - 3
                                        && y <= stopTileY + 3) {

                                    clearList.remove(tile);

                                } else if (z == zoom - 1
                                        && x >= startTileX >> 1
                                        && x <= stopTileX >> 1
                                        && y >= startTileY >> 1
                                        && y <= stopTileY >> 1) {

                                    clearList.remove(tile);

                                } else if (z == zoom + 1
                                        && x >= startTileX << 1
                                        && x <= stopTileX << 1
                                        && y >= startTileY << 1
                                        && y <= stopTileY << 1) {

                                    clearList.remove(tile);

                                } else {
                                    // Tiles outside all kept ranges stay in clearList, which is
                                    // trimmed to overflow tiles after the loop.
                                    continue;
                                }

                            } else {
                                clearList.remove(tile);
                            }
                            clearTileCount--;
                        }
                        // The surplus is cut from the end of the list. Since the list follows
                        // HashMap iteration order, that order decides which candidates survive.
                        while (clearList.size() > overflow) {
                            clearList.remove(clearList.size() - 1);
                        }
                    }

                    if (clearList.size() != 0) {
                        Log2.debug("GLBitMapTileLayer", "cleanBitmap Clearing " + clearList.size() + " tiles.  Total Pool Size: " + tileCache.size());
                    } else {
                        Log2.debug("GLBitMapTileLayer", "cleanBitmap No tiles were cleared!" );
                    }

                    // Each evicted tile leaves both maps. onTilesChanged fires only if the tile
                    // was active, and the listener hears onTileEvicted before recycle.
                    for (int i = 0, n = clearList.size(); i < n; i++) {
                        Tile tile = clearList.get(i);
                        tileCache.remove(tile.getId());
                        tile.setActive(false);
                        if ( activeTiles.remove(tile.getId()) != null )
                            // request immediate update
                            listener.onTilesChanged(true);

                        listener.onTileEvicted(tile);
                        tile.recycle();
                    }
                }
            }
        }
    }

    /**
     * Takes tiles out of activeTiles without locking, recycling or notifying the listener, so they
     * remain in tileCache.
     */
    void pruneActiveTiles(int zoom,GeoBoundingBox bbox) {
        int length = (int) Math.pow(2, zoom);

        GeoCoordinate min = bbox.getTopLeft();

        GeoCoordinate max = bbox.getBottomRight();

        int startTileX = (int) (length * RectUtils.mercatorX(min));
        int startTileY = (int) (length * RectUtils.mercatorY(min));

        int stopTileX = (int) (length * RectUtils.mercatorX(max));
        int stopTileY = (int) (length * RectUtils.mercatorY(max));

        LongSparseArray<Integer> zoomOutCount = new LongSparseArray<>();

        Iterator<Map.Entry<Long, Tile>> iter = activeTiles.entrySet().iterator();

        while (iter.hasNext()) {
            Tile tile = iter.next().getValue();

            int zoomDelta = Math.abs(tile.getZ() - zoom);
            boolean zoomOut = tile.getZ() < zoom;

            // Tiles more than 2 levels finer or more than 6 levels coarser than the current zoom
            // are dropped outright.
            if (!zoomOut && zoomDelta > 2 || (zoomOut && zoomDelta > 6)) {
                iter.remove();
                continue;
            }

            // keep in cache if
            int x = tile.getX();
            int y = tile.getY();
            int z = tile.getZ();

            // The 3-tile margin grows with the zoom gap before the range is shifted to the tile's
            // level. Example: zoom 10, tile z 8 and startTileX 400 give sf 12 and (400 - 12) >> 2
            // = 97 as the lowest kept x.
            int sf = 3 << zoomDelta;

            int dz = z - zoom;

            if (x < shift(startTileX - sf, dz) || x > shift(stopTileX + sf, dz)
                    || y < shift(startTileY - sf, dz)
                    || y > shift(stopTileY + sf, dz)) {
                iter.remove();
            } else {
                if (tile.getState() != -1) {

                    // count how many child tiles cover the parent tile,
                    // at four the parent can be dropped.
                    int tx = x >> 1;
                    int ty = y >> 1;
                    int tz = z - 1;

                    Long id = Tile.key(tx, ty, tz);

                    Tile local = activeTiles.get(id);

                    if (local != null && local.getState() != -1) {

                        int count = zoomOutCount.get(id, Integer.valueOf(0));

                        zoomOutCount.put(id, count + 1);
                    }
                }
            }
        }

        for (int i = 0; i < zoomOutCount.size(); i++) {
            int quads = zoomOutCount.valueAt(i);

            if (quads >= 4) {

                long tileId = zoomOutCount.keyAt(i);

                Tile tile = activeTiles.get(Long.valueOf(tileId));

                // A parent at the current zoom is kept even when fully covered.
                if (tile != null && tile.getState() != -1
                        && tile.getZ() != zoom) {
                    activeTiles.remove(Long.valueOf(tileId));
                }
            }
        }
    }

    /**
     * A negative shift moves to a coarser level by shifting right, and a positive one moves to a
     * finer level by shifting left. Example: shift(400, -2) = 100 and shift(400, 1) = 800.
     */
    private int shift(int n, int shift) {
        return shift < 0 ? n >> -shift : n << shift;
    }

    /**
     * The bitmap is stored only if the request carries one and the tile's setBitmapIfMatches check
     * against the request's x, y and z passes. Otherwise, or on any exception, the request is
     * cancelled and the error logged, so no failure reaches the caller.
     */
    private void handleResponse(TileRequest request, Tile tile) {

        Bitmap bitmap = request.getBitmap();

        try {

            if (bitmap != null && tile.setBitmapIfMatches(request.getX(), request.getY(), request.getZ())) {

                tile.setExpiry(Expiry.create(tileSource.getMaxAge()));
                tile.setBitmap(bitmap);

            } else {
                // no data returned
                request.cancel();
                Log2.debug("GLTileSource", "Map Missing for x=" + tile.getX() + "y=" + tile.getY() + "z=" + tile.getZ());
            }

        } catch (Exception e) {
            request.cancel();
            Log2.error("GLTileSource", "Map Parse error for x=" + tile.getX() + "y=" + tile.getY() + "z=" + tile.getZ(), e);
        }
    }

    /**
     * Only tiles created after this call use the new prefix, because existing tiles keep the cache
     * key they were built with.
     */
    public void setUrlPrefix(String val) {
        urlPrefix = val;
    }

    /**
     * onTileEvicted is always called before the tile is recycled, and this class passes true to
     * each onTilesChanged call.
     */
    interface TileLayerListener {
        void onRefresh();
        void onTileEvicted(Tile tile);
        void onTilesChanged(boolean flag);
    }
}
