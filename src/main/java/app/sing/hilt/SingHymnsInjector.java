/*
 * Listener that injects its SingHymnsActivityBase when a context first becomes available, and
 * ignores any later callbacks.
 */
package app.sing.hilt;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.zenranex.fenrovio.ui.hymns.sing.SingHymnsActivity;

public class SingHymnsInjector implements OnContextAvailableListener {
    public final SingHymnsActivityBase activity;

    public SingHymnsInjector(SingHymnsActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        if (!activity.injected) {
            // The flag is set before injecting. The casts throw unless the component implements
            // SingHymnsActivityEntryPoint and the activity is a SingHymnsActivity.
            activity.injected = true;
            ((SingHymnsActivityEntryPoint) activity.generatedComponent())
                    .injectActivity((SingHymnsActivity) activity);
        }
    }
}
