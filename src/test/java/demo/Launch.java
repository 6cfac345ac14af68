/*
 * Runs MainActivity under Robolectric as a console program: main starts this class through
 * JUnitCore, and run turns each input line into a reflective call of a static JSBridge method,
 * draining the main looper after each call so posted UI work finishes before the next line.
 */
package demo;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: Android (here Robolectric) creates MainActivity, then each line of standard input,
 * `<JSBridge method> <argument>`, is a call of the game script. Logs go to standard output.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    public static void main(String[] args) {
        // JUnitCore supplies the Robolectric runner, so Android classes work; failures are printed
        // and turn into exit code 1.
        Result result = new JUnitCore().run(Launch.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            // At most two parts: "loading 42" gives name loading and argument 42; a blank line
            // gives one empty name and is skipped.
            String[] call = line.trim().split(" ", 2);
            if (call[0].isEmpty()) {
                continue;
            }
            Method method = find(call[0]);
            if (method == null) {
                System.out.println("no JSBridge call named " + call[0]);
                continue;
            }
            String argument = call.length > 1 ? call[1] : "";
            // Only the first parameter is filled; a method with none is called with no values.
            Object[] values = method.getParameterCount() == 0
                    ? new Object[0] : new Object[] {convert(method.getParameterTypes()[0], argument)};
            // The receiver is null, so only static methods can be called.
            Object result = method.invoke(null, values);
            shadowOf(Looper.getMainLooper()).idle();
            if (method.getReturnType() != void.class) {
                System.out.println(call[0] + " -> " + result);
            }
        }
        controller.pause().stop().destroy();
    }

    private static Method find(String name) {
        for (Method method : JSBridge.class.getMethods()) {
            // The first public method of that name wins; getMethods returns them in no set order,
            // so overloads are ambiguous.
            if (method.getName().equals(name)) {
                return method;
            }
        }
        return null;
    }

    private static Object convert(Class<?> type, String argument) throws Exception {
        // "42" gives 42; for boolean any text but true, ignoring case, gives false; any other type
        // gets the raw text.
        if (type == int.class) {
            return Integer.parseInt(argument);
        }
        if (type == boolean.class) {
            return Boolean.parseBoolean(argument);
        }
        if (type == JSONArray.class) {
            return new JSONArray(argument);
        }
        return argument;
    }
}
