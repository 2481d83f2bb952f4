/*
 * Marker object that implements Callback and has no members of its own.
 */
package app.textinput;

public final class EmptyCallback implements Callback {

    public EmptyCallback() {
    }
}
