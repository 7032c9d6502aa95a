// Stand-in for vstc2.nativecaller.NativeCaller of the VStarcam camera SDK (a vendor jar with a native library,
// not served by the registry). A camera that connects and reports its state to the callback context's
// PPPPMsgNotify(did, 0, state) as the native library would, and sends no video. State 2 is "connected".
package vstc2.nativecaller;

import android.content.Context;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;

public class NativeCaller {
    private static final String TAG = "NativeCaller";
    private static final int MSG_TYPE_PPPP_STATUS = 0;
    private static final int PPPP_STATUS_CONNECTED = 2;
    private static WeakReference<Context> sCallbackContext = new WeakReference<>(null);

    private NativeCaller() {
    }

    public static void PPPPInitialOther(String key) {
    }

    public static void PPPPSetCallbackContext(Context context) {
        sCallbackContext = new WeakReference<>(context);
    }

    public static void Init() {
    }

    public static void Free() {
    }

    public static int StartPPPP(String did, String user, String pwd, int bEnableLanSearch, String accountname,
            int p2pType) {
        // Unlike the vendor library, nothing is dialed and user and pwd are ignored, so any did
        // reports connected at once, on the calling thread and before this returns, and only if a
        // live context has a public PPPPMsgNotify(String, int, int).
        notifyStatus(did, PPPP_STATUS_CONNECTED);
        return 0;
    }

    public static int StartPPPPExt(String did, String user, String pwd, int bEnableLanSearch, String accountname,
            String svrStr, int p2pType) {
        notifyStatus(did, PPPP_STATUS_CONNECTED);
        return 0;
    }

    public static int StopPPPP(String did) {
        return 0;
    }

    public static int StartPPPPLivestream(String did, int streamid, int substreamid) {
        return 0;
    }

    public static int StopPPPPLivestream(String did) {
        return 0;
    }

    public static int TransferMessage(String did, String msg, int len) {
        Log.d(TAG, "TransferMessage " + did);
        return 0;
    }

    public static int PPPPGetSystemParams(String did, int paramType) {
        return 0;
    }

    private static void notifyStatus(String did, int status) {
        Context context = sCallbackContext.get();
        if (context == null) {
            return;
        }
        try {
            Method method = context.getClass().getMethod("PPPPMsgNotify", String.class, int.class, int.class);
            method.invoke(context, did, MSG_TYPE_PPPP_STATUS, status);
        } catch (NoSuchMethodException e) {
            Log.d(TAG, "callback context has no PPPPMsgNotify");
        } catch (ReflectiveOperationException e) {
            Log.e(TAG, "PPPPMsgNotify failed", e);
        }
    }
}
