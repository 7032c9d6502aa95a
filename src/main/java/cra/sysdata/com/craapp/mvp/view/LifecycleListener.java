package cra.sysdata.com.craapp.mvp.view;

import android.os.Bundle;

/**
 * Callback del ciclo di vita dell'Activity per le view che li ricevono dal proprio contenitore.
 */
public interface LifecycleListener {

    void onCreate(Bundle savedInstanceState);

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    void onLowMemory();
}
