/*
 * Lazily creates one holder and fills in its application by calling
 * ActivityThread.currentApplication through reflection. The result is cached for later calls.
 */
package ads.internal;

import android.app.Application;

import java.lang.reflect.InvocationTargetException;

public class AppContext {
    public static AppContext instance;
    public Application application = null;

    public static Application getApplication() {
        if (instance == null) {
            synchronized (AppContext.class) {
                if (instance == null) {
                    instance = new AppContext();
                }
            }
        }
        // This is retried on every call while the field is null. A failed reflection only prints
        // the stack trace and leaves the field null, and that null is then returned.
        if (instance.application == null) {
            try {
                instance.application = (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        return instance.application;
    }
}
