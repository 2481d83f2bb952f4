package inputcontent;

import android.os.Bundle;

import common.ContentInfoHolder;

/**
 * Receives content that an input method commits; true means it was handled.
 */
public interface OnCommitContentCallback {
    /**
     * flags and opts arrive as the input method passed them. Returning false reports the content
     * as not handled.
     */
    boolean onCommitContent(ContentInfoHolder contentInfo, int flags, Bundle opts);
}
