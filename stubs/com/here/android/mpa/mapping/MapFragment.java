// Stand-in for the HERE Mobile SDK 3.x public API (a vendor AAR with a native map engine, not served by the
// registry): a plain map that holds its objects, centre and zoom, with geocoding and search answered from the
// coordinates and text given.
// A fragment showing a map: init starts the engine and reports to its listener on the main thread, after
// which getMap gives the map. Dragging moves the map when gestures are on.
package com.here.android.mpa.mapping;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.here.android.mpa.common.OnEngineInitListener;

public class MapFragment extends Fragment {
    private MapSurfaceView mView;
    private Map mMap;
    private final Gestures mGestures = new Gestures();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = new MapSurfaceView(inflater.getContext(), this);
        return mView;
    }

    public void init(final OnEngineInitListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            mMap = new Map(() -> {
                if (mView != null) {
                    mView.invalidate();
                }
            });
            if (listener != null) {
                listener.onEngineInitializationCompleted(OnEngineInitListener.Error.NONE);
            }
        });
    }

    public Map getMap() {
        return mMap;
    }

    public MapGesture getMapGesture() {
        return mGestures;
    }

    boolean panEnabled() {
        return mGestures.mAll;
    }

    boolean pinchEnabled() {
        return mGestures.mPinch;
    }

    private static final class Gestures implements MapGesture {
        boolean mAll = true;
        boolean mPinch = true;

        @Override
        public void setAllGesturesEnabled(boolean enabled) {
            mAll = enabled;
            mPinch = enabled;
        }

        @Override
        public void setPinchEnabled(boolean enabled) {
            mPinch = enabled;
        }
    }
}
