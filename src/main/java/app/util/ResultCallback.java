/*
 * Callback that receives an integer result code and an untyped payload object.
 */
package app.util;

public interface ResultCallback {
    void onResult(int result, Object obj);
}
