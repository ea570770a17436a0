/*
 * Reads strings through CountdownApp's context, which must be set before any call.
 */
package app.resources.strings.util;

import com.telvevel.countdown.CountdownApp;

/** The text of a string resource, from the app's context. */
public class StringResolver {
    public static String resolve(int resId) {
        return CountdownApp.Companion.getCONTEXT().getString(resId);
    }
}
