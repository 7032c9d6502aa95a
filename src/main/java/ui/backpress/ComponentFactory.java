/*
 * Builds fragments and views from a class by reflection. Each method looks for a public method
 * named newInstance, skipping no-argument overloads when arguments are given, and invokes it with
 * a null receiver. Without one, it falls back to a constructor. Any exception is logged and the
 * method returns null.
 */
package ui.backpress;

import android.content.Context;

import androidx.fragment.app.Fragment;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ComponentFactory {
    private static final org.slf4j.Logger logger = org.slf4j.LoggerFactory.getLogger(ComponentFactory.class);

    public static Fragment createFragment(Class clazz, Object... args) {
        Fragment fragment = null;
        try {
            Method method = null;
            // The first matching newInstance wins, and getMethods returns methods in no fixed
            // order, so with several overloads the choice is not fixed.
            for (Method candidate : clazz.getMethods()) {
                if (candidate.getName().equals("newInstance")) {
                    // se si pretendono parametri ma il metodo non ne richiede
                    if (args != null && args.length > 0 && candidate.getParameterTypes().length == 0) {
                        continue;
                    }
                    method = candidate;
                    break;
                }
            }
            if (method != null) {
                // The arguments are passed as the varargs array, so their count and types must fit
                // the chosen method, or invoke throws and null is returned.
                if (method.getParameterTypes().length > 0) {
                    return (Fragment) method.invoke(null, args);
                } else {
                    return (Fragment) method.invoke(null);
                }
            } else {
                logger.info("The Fragment haven't the 'newInstance' method. Create new instance with empty constructor.");
                // The fallback uses the public no-argument constructor through Class.newInstance.
                return (Fragment) clazz.newInstance();
            }
        } catch (Exception e) {
            logger.error("Impossible create the Fragment with reflection.", e);
        }
        return fragment;
    }

    public static <T> T createView(Class clazz, Context context, Object... args) {
        T view = null;
        try {
            Method method = null;
            for (Method candidate : clazz.getMethods()) {
                if (candidate.getName().equals("newInstance")) {
                    // se si pretendono parametri ma il metodo non ne richiede
                    if (args != null && args.length > 0 && candidate.getParameterTypes().length == 0) {
                        continue;
                    }
                    method = candidate;
                    break;
                }
            }
            if (method != null) {
                if (method.getParameterTypes().length > 0) {
                    // The context is put first, so arguments (a, b) become (context, a, b), and
                    // the factory's first parameter must accept a Context.
                    List<Object> argsList = new ArrayList<>(Arrays.asList(args));
                    argsList.add(0, context);
                    return (T) method.invoke(null, argsList.toArray());
                } else {
                    return (T) method.invoke(null);
                }
            } else {
                logger.info("The View haven't the 'newInstance' method. Create new instance with constructor.");
                // Only a public constructor taking a single Context is looked up. If it is absent,
                // the exception is caught and null is returned.
                Constructor ct;
                try {
                    ct = clazz.getConstructor(Context.class);
                }
                catch (NoSuchMethodException e) {
                    ct = clazz.getConstructor(Context.class);
                }
                return (T) ct.newInstance(context);
            }
        } catch (Exception e) {
            logger.error("Impossible create the View with reflection.", e);
        }
        return view;
    }
}
