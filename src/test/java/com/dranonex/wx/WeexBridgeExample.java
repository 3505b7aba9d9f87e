/*
 * Drives one module method by hand the way the script bridge would. It builds a page Activity,
 * creates the module and binds it to a page instance, then finds the method by reflection and
 * fills its arguments from the system property. Afterwards it reads Robolectric's shadows for a
 * started activity, the latest toast and every broadcast.
 */
package com.dranonex.wx;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.weex.plugin.annotation.WeexModule;
import com.dranonex.wx.zbkeyplugin.ZbKey;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The Weex bridge's part: runs -Dcall="method arg ..." on the "ZbKey" module; prints what the device shows. */
@RunWith(RobolectricTestRunner.class)
public class WeexBridgeExample {

    @Test
    public void call() throws Exception {
        // Sends android.util.Log output to the console, so the module's log lines appear among the
        // printed results.
        ShadowLog.stream = System.out;
        App app = (App) RuntimeEnvironment.getApplication();
        System.out.println("started " + app.getPackageName() + ", mInstance " + app.mInstance);

        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        Class<? extends WXModule> type = ZbKey.class;
        System.out.println("module " + type.getAnnotation(WeexModule.class).name());
        WXModule module = type.getDeclaredConstructor().newInstance();
        // Set before any invoke, as ZbKeyTest does, so the module holds a page instance backed by
        // the Activity.
        module.mWXSDKInstance = new WXSDKInstance(page);

        // Split on single spaces: call[0] names the method and the rest are its string arguments
        // in order, so no argument can contain a space; if the property is unset, getProperty
        // returns null and split throws.
        String[] call = System.getProperty("call").split(" ");
        for (Method method : type.getMethods()) {
            // Each public method with this name that also carries JSMethod is invoked, so
            // overloads each run; a name that matches none does nothing.
            if (!method.getName().equals(call[0]) || !method.isAnnotationPresent(JSMethod.class)) {
                continue;
            }
            Class<?>[] parameters = method.getParameterTypes();
            Object[] args = new Object[parameters.length];
            // next counts string arguments apart from i, and a JSCallback parameter takes a
            // printing lambda without using one; e.g. "getSecretPublicKey KEY pass" against
            // (String, String, JSCallback) gives KEY, pass, lambda.
            for (int i = 0, next = 1; i < args.length; i++) {
                args[i] = parameters[i] == JSCallback.class
                        ? (JSCallback) data -> System.out.println("callback: " + data)
                        : call[next++];
            }
            method.invoke(module, args);
        }

        // getNextStartedActivity returns the first activity started on page, or null when none was
        // started.
        Intent started = shadowOf(page).getNextStartedActivity();
        System.out.println("started activity: " + (started == null ? null : started.toUri(0)));
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        for (Intent broadcast : shadowOf(app).getBroadcastIntents()) {
            System.out.println("broadcast: " + broadcast.toUri(0));
        }
    }
}
