/*
 * Callers pair enter and exit around each screen. depth counts open screens, and idle turns false
 * once depth is above 0 and true again when it returns to 0, which also clears the finish flag.
 */
package cra.sysdata.com.craapp.utils;

/**
 * Global counter of entered and exited screens, plus the name of the last registered screen class.
 */
public class ScreenTracker {

    private static boolean idle = true;
    private static int depth;
    private static boolean finishPending;

    private static String currentClassName;

    public static String getCurrentClassName(){
        return  currentClassName;
    }

    public static boolean isFinishPending() {
        return  finishPending;
    }

    public static boolean isIdle() {
        return  idle;
    }

    public static void setCurrentClass(Class clazz){
        if (clazz!= null){
            currentClassName = clazz.getSimpleName();
        }
    }

    public static void enter(){
        if (++depth>0){
            idle = false;
        }
    }

    public static void exit(){
        // Only an exact return to 0 resets state, so an exit without a matching enter leaves depth
        // negative and idle unchanged.
        if (--depth ==0){
            idle = true;
            finishPending = false;
        }
    }

    public static void markFinishPending(){
        finishPending = true;
    }
}
