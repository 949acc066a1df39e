package app.fenrovio.di;

import android.app.Application;

import com.zenranex.fenrovio.FenrovioApp;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Application base class that creates the AppComponent lazily through ApplicationComponentManager
 * and injects the FenrovioApp fields at startup.
 */
public abstract class FenrovioBaseApp extends Application implements GeneratedComponentManager<Object> {
  public final ApplicationComponentManager componentManager =
          new ApplicationComponentManager(
                  new ComponentSupplier() {
                    @Override
                    public Object get() {
                      // The application itself backs the context module, so provideContext returns
                      // the Application.
                      return new AppComponent(new ApplicationContextModule(FenrovioBaseApp.this), null);
                    }
                  });

  @Override
  public final Object generatedComponent() {
    return componentManager.generatedComponent();
  }

  /**
   * The cast to FenrovioApp fails at runtime for any subclass that is not FenrovioApp.
   */
  @Override
  public void onCreate() {
    ((AppInjector) componentManager.generatedComponent()).inject((FenrovioApp) this);
    // Injection happens first so that FenrovioApp.onCreate can rely on the injected fields.
    super.onCreate();
  }

}
