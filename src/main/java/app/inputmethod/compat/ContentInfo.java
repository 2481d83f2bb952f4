/*
 * Abstracts committed input content; unwrap returns the underlying platform object.
 */
package app.inputmethod.compat;

import android.content.ClipDescription;
import android.net.Uri;

public interface ContentInfo {

    ClipDescription getDescription();

    void requestPermission();

    Uri getLinkUri();

    Object unwrap();

    Uri getContentUri();
}
