package app.callbacks;

import android.util.Log;

import com.elvanix.bengalicalendar.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Receives the text of the rating prompt's feedback form; kind 7 logs it for the activity.
 */
public final class ActivityCallback implements Function1<String, Unit> {
    public final int kind;
    public final MainActivity activity;

    public ActivityCallback(int kind, MainActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    /**
     * Every feedback text is logged under the tag "Feedback", whatever the kind. The tests read it
     * back from that tag.
     */
    @Override
    public final Unit invoke(String feedback) {
        Log.i("Feedback", feedback);
        return Unit.INSTANCE;
    }
}
