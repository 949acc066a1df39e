/*
 * Lets EditHymnInjector ask the generated component to inject an EditHymnActivity.
 */
package app.edit.hilt;

import com.zenranex.fenrovio.ui.hymns.sing.edit.EditHymnActivity;

public interface EditHymnActivityEntryPoint {
    void injectActivity(EditHymnActivity editHymnActivity);
}
