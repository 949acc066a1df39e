package app.fenrovio.di;

import com.zenranex.fenrovio.FenrovioApp;

/**
 * Member-injection entry point for the application; AppComponent sets fenrovioPrefs here.
 */
public interface AppInjector {
    void inject(FenrovioApp app);
}
