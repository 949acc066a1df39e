/*
 * Listener that injects its EditHymnActivityBase the first time a context becomes available, and
 * does nothing on later callbacks.
 */
package app.edit.hilt;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.zenranex.fenrovio.ui.hymns.sing.edit.EditHymnActivity;

public class EditHymnInjector implements OnContextAvailableListener {
    public final EditHymnActivityBase activity;

    public EditHymnInjector(EditHymnActivityBase activity){
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        if(!activity.injected) {
            // The flag is set before injecting. The casts throw unless the component implements
            // EditHymnActivityEntryPoint and the activity is an EditHymnActivity.
            activity.injected = true;
            ((EditHymnActivityEntryPoint) activity.generatedComponent()).injectActivity((EditHymnActivity) activity);
        }
    }
}
