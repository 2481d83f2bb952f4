package common;

/**
 * Carries one value handed between the input-method helpers; kind 15 marks committed content
 * (an app.inputmethod.compat.ContentInfo).
 */
public final class ContentInfoHolder {
    public final int kind;
    public final Object value;

    /**
     * Nothing here checks that the type of value matches kind.
     */
    public ContentInfoHolder(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }
}
