/*
 * Injection method that MainActivityBase calls for MainActivity on its component.
 */
package app.fenrovio.di.ui;

import com.zenranex.fenrovio.ui.MainActivity;

public interface MainActivityEntryPoint {
    void injectMainActivity(MainActivity activity);
}
