/*
 * Shows a camera's live stream through the NativeCaller native library inside a ConstraintLayout
 * with a header. The calls must come in order. configure stores the credentials and header text
 * and starts a thread that runs the native init with the camera key. showInfoAndConnect then fills
 * the header and starts ConnectCameraThread, which waits for that init before connecting.
 * checkStatus asks for status and starts the livestream. Frames passed to postFrame are moved to
 * the UI thread and drawn on a GLSurfaceView that is created on the first frame. stopStream stops
 * the stream and frees the native side on a worker thread.
 */
package cra.sysdata.com.craapp;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.ybq.android.spinkit.SpinKitView;

import cra.sysdata.com.craapp.utils.DateUtils;
import cra.sysdata.com.craapp.utils.FrameRenderer;

import it.allianz.mycare.R;

import java.lang.ref.WeakReference;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import vstc2.nativecaller.NativeCaller;

public class LiveViewCameraWidget extends ConstraintLayout {
    /**
     * Used by the worker runnables to log failures that would otherwise end their threads
     * silently.
     */
    private static final Logger LOG = LoggerFactory.getLogger(LiveViewCameraWidget.class);

    /**
     * Held weakly so the widget does not keep the activity reachable. Once the activity is
     * collected, postFrame drops frames. The field is only set by configure, so postFrame needs
     * configure to have run first.
     */
    private WeakReference<Activity> activityRef;

    /**
     * Stays null until the first frame, which is why pauseRendering and resumeRendering check it.
     */
    private GLSurfaceView surfaceView;
    private View rootView;
    private FrameRenderer renderer;

    /**
     * All of these are set by configure. connectCamera needs uid, username and password to be
     * non-empty, or it does nothing.
     */
    private String uid;
    private String password;
    private String username;
    private String title;
    private String address;
    private String timeText;
    /**
     * Joined by ConnectCameraThread so that NativeCaller.Init runs only after initNativeCaller has
     * finished.
     */
    private Thread initThread;

    public LiveViewCameraWidget(Context context) {
        super(context);
        initView(context);
    }

    public LiveViewCameraWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Because attachToRoot is true, inflate returns this widget with the layout's views added as
     * children. rootView.findViewById therefore reaches the header and progress views.
     */
    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(R.layout.camera_live_view_widget, this, true);
    }

    /**
     * Runs on initThread. It passes the camera key to the native library, then gives the library
     * the widget's context for its callbacks.
     */
    private void initNativeCaller(String cameraKey) {
        NativeCaller.PPPPInitialOther(cameraKey);
        NativeCaller.PPPPSetCallbackContext(this.getContext());
    }

    /**
     * Runs on the UI thread through postFrame. The first frame hides the progress spinner and
     * builds the surface view before the frame is written.
     */
    private void showFrame(byte[] data, int height, int width) {
        rootView.findViewById(R.id.live_view_progress).setVisibility(View.GONE);
        this.ensureSurfaceView();
        renderer.writeFrame(data, height, width);
    }

    /**
     * The uid prefix is compared after lowercasing. For example, "VSTD123" becomes "vstd123" and
     * takes the second branch, which passes a trailing flag of 1. The four known prefixes use
     * StartPPPPExt, each with its own fixed string, and any other uid uses plain StartPPPP.
     */
    private void connectCamera() {
        if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
            if (uid.toLowerCase().startsWith("vsta")) {
                NativeCaller.StartPPPPExt(uid, username, password, 1, "", "EFGFFBBOKAIEGHJAEDHJFEEOHMNGDCNJCDFKAKHLEBJHKEKMCAFCDLLLHAOCJPPMBHMNOMCJKGJEBGGHJHIOMFBDNPKNFEGCEGCBGCALMFOHBCGMFK", 0);
            } else if (uid.toLowerCase().startsWith("vstd")) {
                NativeCaller.StartPPPPExt(uid, username, password, 1, "", "HZLXSXIALKHYEIEJHUASLMHWEESUEKAUIHPHSWAOSTEMENSQPDLRLNPAPEPGEPERIBLQLKHXELEHHULOEGIAEEHYEIEK-$$", 1);
            } else if (uid.toLowerCase().startsWith("vstf")) {
                NativeCaller.StartPPPPExt(uid, username, password, 1, "", "HZLXEJIALKHYATPCHULNSVLMEELSHWIHPFIBAOHXIDICSQEHENEKPAARSTELERPDLNEPLKEILPHUHXHZEJEEEHEGEM-$$", 1);
            } else if (uid.toLowerCase().startsWith("vste")) {
                NativeCaller.StartPPPPExt(uid, username, password, 1, "", "EEGDFHBAKKIOGNJHEGHMFEEDGLNOHJMPHAFPBEDLADILKEKPDLBDDNPOHKKCIFKJBNNNKLCPPPNDBFDL", 0);
            } else {
                NativeCaller.StartPPPP(uid, username, password, 1, "", 0);
                Log.d(AppBootstrap.TAG, "Try to connect: " + uid);
            }
        }
    }

    /**
     * The null check makes this run only once. That matters because a GLSurfaceView accepts
     * setRenderer only a single time.
     */
    private void ensureSurfaceView() {
        if (surfaceView == null) {
            surfaceView = new GLSurfaceView(this.getContext());

            // A size of 0 x 0 with constraints on both sides makes the view fill the area between
            // the header and the bottom of the parent, across the full width.
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(0, 0);
            // Constrained to the parent (id 0) and below the header
            layoutParams.startToStart = 0;
            layoutParams.endToEnd = 0;
            layoutParams.bottomToBottom = 0;
            layoutParams.topToBottom = R.id.live_view_header;
            surfaceView.setLayoutParams(layoutParams);
            // Puts the GL surface above the window so the video is not hidden behind the layout.
            surfaceView.setZOrderOnTop(true);
            renderer = new FrameRenderer(surfaceView);
            surfaceView.setRenderer(renderer);

            this.addView(surfaceView);
        }
    }

    /**
     * Only stores state and starts the native init; nothing connects until showInfoAndConnect.
     * Note that the parameters come in the order password, then username.
     */
    public void configure(Activity activity, String uid, String password, String username, String cameraKey, String title, String time, String address) {
        activityRef = new WeakReference<>(activity);
        this.uid = uid;
        this.password = password;
        this.username = username;
        this.title = title;
        this.address = address;
        this.timeText = time;

        // configure returns before initNativeCaller has finished. ConnectCameraThread waits
        // for this thread before calling Init.
        initThread = new Thread(() -> {
            initNativeCaller(cameraKey);
        });
        initThread.start();
    }

    public void pauseRendering() {
        if(surfaceView != null) {
            surfaceView.onPause();
        }
    }

    public void resumeRendering() {
        if(surfaceView != null) {
            surfaceView.onResume();
        }
    }

    /**
     * Waits 2000 ms, joins the init thread, calls NativeCaller.Init, waits another 300 ms, then
     * connects. Any exception, including an interrupt during a sleep or the join, is logged and
     * the connection is skipped.
     */
    class ConnectCameraThread implements Runnable {
        @Override
        public void run() {
            try {
                Thread.sleep(2000);
                // The field is read once into a local, so the null check and the join use the same
                // thread object.
                Thread pendingInit = initThread;
                if (pendingInit != null) {
                    pendingInit.join();
                }
                NativeCaller.Init();
                Thread.sleep(300);
                connectCamera();
            } catch (Exception ex) {
                LOG.error("Could not connect camera thread ", ex);
            }
        }
    }

    /**
     * The livestream is stopped only when a uid is set, but NativeCaller.Free runs in every case
     * that reaches it.
     */
    class StopCameraThread implements Runnable {
        @Override
        public void run() {
            try {
                if(uid != null) {
                    NativeCaller.StopPPPPLivestream(uid);
                }
                NativeCaller.Free();
            } catch (Exception ex) {
                LOG.error("Could not stop camera thread ", ex);
            }
        }
    }

    /**
     * Stream id 10 and substream 1 are the same values that checkStatus sends in its status
     * request.
     */
    class PlayCameraThread implements Runnable {
        @Override
        public void run() {
            try {
                if(uid != null) {
                    NativeCaller.StartPPPPLivestream(uid, 10, 1);
                }
            } catch (Exception ex) {
                LOG.error("Could not play camera thread ", ex);
            }
        }
    }

    /**
     * The status request goes to the uid argument, while PlayCameraThread starts the stream for
     * the uid field set by configure. Each credential goes through Uri.encode so that characters
     * such as & or = do not break the query string.
     */
    public void checkStatus(String uid) {
        NativeCaller.TransferMessage(uid, "get_status.cgi?streamid=10&substream=1&loginuse=" + Uri.encode(username) + "&loginpas=" + Uri.encode(password) + "&user=" + Uri.encode(username) + "&pwd=" +
                Uri.encode(password), 1);
        new Thread(new PlayCameraThread()).start();
    }

    public void stopStream() {
        new Thread(new StopCameraThread()).start();
    }

    /**
     * Can be called from any thread. The draw is posted to the activity's UI thread, and the frame
     * is dropped when the activity has been collected.
     */
    public void postFrame(byte[] data, int height, int width) {
        if(activityRef.get() != null) {
            activityRef.get().runOnUiThread(() -> showFrame(data, height, width));
        }
    }

    /**
     * Shows the spinner, which the first frame hides again, fills the title, address and time
     * (formatted by DateUtils.formatServerDate), then starts the connection on a new thread. Any
     * view that is missing from the layout is skipped.
     */
    public void showInfoAndConnect() {
        if(rootView != null) {
            ProgressBar progressBar = (SpinKitView) rootView.findViewById(R.id.live_view_progress);
            TextView titleView = rootView.findViewById(R.id.live_view_title);
            TextView addressView = rootView.findViewById(R.id.live_view_address);
            TextView timeView = rootView.findViewById(R.id.live_view_time);

            if(progressBar != null) {
                progressBar.setVisibility(VISIBLE);
            }
            if(titleView != null) {
                titleView.setText(title);
            }
            if(addressView != null) {
                addressView.setText(address);
            }
            if(timeView != null) {
                timeView.setText(DateUtils.formatServerDate(timeText));
            }
        }

        new Thread(new ConnectCameraThread()).start();
    }
}
