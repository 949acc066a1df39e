/*
 * Lets SingHymnsInjector ask the generated component to inject a SingHymnsActivity.
 */
package app.sing.hilt;

import com.zenranex.fenrovio.ui.hymns.sing.SingHymnsActivity;

public interface SingHymnsActivityEntryPoint {
    void injectActivity(SingHymnsActivity singHymnsActivity);
}
