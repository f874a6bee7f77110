// Replaces OkHttpUtils2's HttpUtils2Service module; the app only runs its process globals and makes no HTTP calls.
package com.fendanex.missMizo;

public class httputils2service {
    public static String _process_globals() {
        return "";
    }
}
