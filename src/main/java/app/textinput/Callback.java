package app.textinput;

/**
 * Marker type of the text-input callbacks; it has no members.
 */
public interface Callback {
}
