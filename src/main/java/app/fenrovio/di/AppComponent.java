/*
 * Wires the app's objects by hand as a tree of nested components: AppComponent at the root, then
 * one ActivityRetainedCImpl per retained scope, an ActivityCImpl per activity, a FragmentCImpl per
 * fragment and a ViewModelCImpl per view model component, each made by its builder class.
 * FenrovioBaseApp calls inject at startup, and Hilt reaches the lower levels through
 * retainedComponentBuilder, activityComponentBuilder and fragmentComponentBuilder. Two objects are
 * memoized with a sentinel and double-checked locking: one FenrovioRepository per retained
 * component and one SupportRepositoryImpl for the whole app. Preferences wrappers, Room database
 * objects, Moshi instances and view models are built fresh on each call.
 */
package app.fenrovio.di;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.room.Room;

import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.ktx.Firebase;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;
import com.zenranex.fenrovio.FenrovioApp;
import com.zenranex.fenrovio.data.db.FenrovioDatabase;
import com.zenranex.fenrovio.data.model.cfg.DonationsConfig;
import com.zenranex.fenrovio.ui.MainActivity;
import com.zenranex.fenrovio.ui.collections.CollectionsFragment;
import com.zenranex.fenrovio.ui.collections.CollectionsViewModel;
import com.zenranex.fenrovio.ui.collections.list.CollectionHymnsFragment;
import com.zenranex.fenrovio.ui.collections.list.CollectionHymnsViewModel;
import com.zenranex.fenrovio.ui.hymns.HymnsFragment;
import com.zenranex.fenrovio.ui.hymns.HymnsViewModel;
import com.zenranex.fenrovio.ui.hymns.hymnals.FenrovioListFragment;
import com.zenranex.fenrovio.ui.hymns.hymnals.FenrovioListViewModel;
import com.zenranex.fenrovio.ui.hymns.sing.SingHymnsActivity;
import com.zenranex.fenrovio.ui.hymns.sing.SingHymnsViewModel;
import com.zenranex.fenrovio.ui.hymns.sing.edit.EditHymnActivity;
import com.zenranex.fenrovio.ui.hymns.sing.edit.EditHymnViewModel;
import com.zenranex.fenrovio.ui.hymns.sing.player.SimpleTunePlayer;
import com.zenranex.fenrovio.ui.support.SupportFragment;
import com.zenranex.fenrovio.ui.support.SupportViewModel;

import app.collections.dao.CollectionDao;
import app.collections.dao.HymnDao;
import app.fenrovio.di.data.repository.FenrovioRepository;
import app.fenrovio.di.ui.collections.list.AddToListDialog;
import app.fenrovio.di.ui.collections.list.CollectionDialogFragment;
import app.fenrovio.di.ui.hymns.hymnals.HymnalsFragment;
import app.fragment.hilt.HymnDetailFragment;
import app.fenrovio.di.ui.support.SupportRepository;
import app.fenrovio.di.ui.support.SupportRepositoryImpl;
import app.fenrovio.di.utils.prefs.TextStylePrefs;
import app.fenrovio.di.utils.prefs.TextStylePrefsImpl;
import app.fenrovio.di.utils.scheduler.SchedulerProvider;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.MemoizedSentinel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import javax.inject.Provider;

/**
 * FenrovioBaseApp's ComponentSupplier creates this object and passes the Application in an
 * ApplicationContextModule.
 */
public final class AppComponent extends AppComponentBase {
  /**
   * Holds a MemoizedSentinel until the first SupportViewModel is built; from then on it holds the
   * SupportRepositoryImpl that every retained component shares. Until it is replaced, the sentinel
   * is also the lock for that first build.
   */
  public volatile Object lazySupportRepository = new MemoizedSentinel();

  /**
   * Wraps the Application; provideContext and getHiltInternalFactoryFactory both read it.
   */
  public final ApplicationContextModule appModule;

  /**
   * componentModule is not stored; FenrovioBaseApp passes null.
   */
  public AppComponent(ApplicationContextModule appModule, ComponentModule componentModule) {
    this.appModule = appModule;
  }

  @Override
  public void inject(FenrovioApp app) {
    // Runs from FenrovioBaseApp.onCreate before super.onCreate, so fenrovioPrefs is set before any
    // code in FenrovioApp.onCreate can read it.
    app.fenrovioPrefs = providePreferences();
  }

  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    // Each call returns a new builder, and each build gives a new ActivityRetainedCImpl with its
    // own FenrovioRepository.
    return new ActivityRetainedCBuilder(null);
  }

  /**
   * Always the Application rather than an activity, so the database, preferences and player built
   * from it are not tied to any activity.
   */
  public final Context provideContext() {
    return ApplicationContextModule_ProvideApplicationFactory.provideApplication(appModule);
  }

  /**
   * Not memoized: every call builds a new Room database object on "fenrovio.db". provideRepository
   * calls it twice, once for each DAO. fallbackToDestructiveMigration drops the data when no
   * migration is found for a schema version change.
   */
  public final FenrovioDatabase provideDatabase() {
    Context context = provideContext();
    return Room.databaseBuilder(context, FenrovioDatabase.class, "fenrovio.db")
            .fallbackToDestructiveMigration()
            .build();
  }

  public final TextStylePrefs providePreferences() {
    // Each call wraps the same preferences file in a new TextStylePrefsImpl, so callers do not
    // share the wrapper object.
    Context context = provideContext();
    // Same file as the default shared preferences of the app
    SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    return new TextStylePrefsImpl(sharedPreferences);
  }

  /**
   * One instance per ActivityRetainedCBuilder.build; every view model built through it receives
   * the same FenrovioRepository.
   */
  public final class ActivityRetainedCImpl extends ActivityRetainedBase {
    /**
     * Sentinel until getActivityRetainedLifecycle first runs; it then holds the one lifecycle
     * object of this component.
     */
    public volatile Object lazyLifecycle = new MemoizedSentinel();

    public volatile Object lazyRepository = new MemoizedSentinel();

    /**
     * The argument is ignored; ActivityRetainedCBuilder passes null.
     */
    public ActivityRetainedCImpl(ComponentModule componentModule) {

    }

    /**
     * Double-checked locking: a read without the lock returns the repository once it is set;
     * otherwise the thread locks the sentinel, reads again, and builds the repository only if no
     * other thread got there first.
     */
    public FenrovioRepository provideRepository() {
      Object local = lazyRepository;
      if (local instanceof MemoizedSentinel) {
        // Every thread that still sees the sentinel locks the same object, so only one of them
        // builds the repository; the volatile field makes the result visible to readers that take
        // no lock.
        synchronized (local) {
          local = lazyRepository;
          if (local instanceof MemoizedSentinel) {
            Context context = AppComponent.this.provideContext();
            // KotlinJsonAdapterFactory lets this Moshi read Kotlin classes through reflection.
            Moshi moshi = new Moshi.Builder().add(new KotlinJsonAdapterFactory()).build();
            HymnDao hymnsDao = AppComponent.this.provideDatabase().hymnsDao();
            // A null DAO stops construction here with a NullPointerException that carries this
            // message.
            Objects.requireNonNull(hymnsDao, "Cannot return null from a non-@Nullable @Provides method");
            CollectionDao collectionsDao = AppComponent.this.provideDatabase().collectionsDao();
            Objects.requireNonNull(collectionsDao, "Cannot return null from a non-@Nullable @Provides method");
            TextStylePrefs fenrovioPrefs = AppComponent.this.providePreferences();
            // @JvmOverloads constructor: the sixth argument takes its default value
            local = new FenrovioRepository(context, moshi, hymnsDao, collectionsDao, fenrovioPrefs);
            // reentrantCheck throws if building the repository set lazyRepository again to a
            // different object; otherwise it returns the new instance.
            local = DoubleCheck.reentrantCheck(lazyRepository, local);
          }
          // This write sits outside the inner check, so a thread that found the field already
          // filled writes the same value back.
          lazyRepository = local;
        }
      }
      return (FenrovioRepository) local;
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Each activity gets a fresh builder; the null argument is ignored.
      return new ActivityCBuilder(null);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // Same locking pattern as provideRepository, but the field is written only inside the inner
      // check.
      Object local = lazyLifecycle;
      if (local instanceof MemoizedSentinel) {
        synchronized (local) {
          local = lazyLifecycle;
          if (local instanceof MemoizedSentinel) {
            local = ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();
            lazyLifecycle = DoubleCheck.reentrantCheck(lazyLifecycle, local);
          }
        }
      }
      return (ActivityRetainedLifecycle) local;
    }

    /**
     * Created once for each ViewModelCBuilder.build. The SavedStateHandle is accepted but not
     * kept, and the providers below are filled lazily by getHiltViewModelMap.
     */
    public final class ViewModelCImpl extends ViewModelBase {
      /**
       * Each provider field stays null until getHiltViewModelMap first runs; after that the same
       * SwitchingProvider is reused.
       */
      public volatile Provider<SingHymnsViewModel> singHymnsViewModelProvider;

      public volatile Provider<EditHymnViewModel> editHymnViewModelProvider;

      public volatile Provider<FenrovioListViewModel> fenrovioListViewModelProvider;

      public volatile Provider<SupportViewModel> supportViewModelProvider;

      public volatile Provider<CollectionsViewModel> collectionsViewModelProvider;

      public volatile Provider<HymnsViewModel> hymnsViewModelProvider;

      public volatile Provider<CollectionHymnsViewModel> collectionHymnsViewModelProvider;

      public ViewModelCImpl(SavedStateHandle savedStateHandle) {

      }

      @Override
      public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
        // Capacity 7 matches the seven entries put below.
        MapBuilder<String, Provider<ViewModel>> mapBuilder = MapBuilder.newMapBuilder(7);
        // Each block reuses the stored provider or creates one whose id selects a case in
        // SwitchingProvider.get, for example id 0 for CollectionHymnsViewModel. The key is the
        // fully qualified class name and must match a string in the key set built by
        // getHiltInternalFactoryFactory.
        Provider localCollectionHymnsViewModelProvider = collectionHymnsViewModelProvider;
        if (localCollectionHymnsViewModelProvider == null) {
          localCollectionHymnsViewModelProvider = new SwitchingProvider<>(0);
          collectionHymnsViewModelProvider = localCollectionHymnsViewModelProvider;
        }
        mapBuilder.put("com.zenranex.fenrovio.ui.collections.list.CollectionHymnsViewModel", localCollectionHymnsViewModelProvider);
        Provider localCollectionsViewModelProvider = collectionsViewModelProvider;
        if (localCollectionsViewModelProvider == null) {
          localCollectionsViewModelProvider = new SwitchingProvider<>(1);
          collectionsViewModelProvider = localCollectionsViewModelProvider;
        }
        mapBuilder.put("com.zenranex.fenrovio.ui.collections.CollectionsViewModel", localCollectionsViewModelProvider);
        Provider localEditHymnViewModelProvider = editHymnViewModelProvider;
        if (localEditHymnViewModelProvider == null) {
          localEditHymnViewModelProvider = new SwitchingProvider<>(2);
          editHymnViewModelProvider = localEditHymnViewModelProvider;
        }
        mapBuilder.put("com.zenranex.fenrovio.ui.hymns.sing.edit.EditHymnViewModel", localEditHymnViewModelProvider);
        Provider localFenrovioListViewModelProvider = fenrovioListViewModelProvider;
        if (localFenrovioListViewModelProvider == null) {
          localFenrovioListViewModelProvider = new SwitchingProvider<>(3);
          fenrovioListViewModelProvider = localFenrovioListViewModelProvider;
        }
        mapBuilder.put("com.zenranex.fenrovio.ui.hymns.hymnals.FenrovioListViewModel", localFenrovioListViewModelProvider);
        Provider localHymnsViewModelProvider = hymnsViewModelProvider;
        if (localHymnsViewModelProvider == null) {
          localHymnsViewModelProvider = new SwitchingProvider<>(4);
          hymnsViewModelProvider = localHymnsViewModelProvider;
        }
        mapBuilder.put("com.zenranex.fenrovio.ui.hymns.HymnsViewModel", localHymnsViewModelProvider);
        Provider localSingHymnsViewModelProvider = singHymnsViewModelProvider;
        if (localSingHymnsViewModelProvider == null) {
          localSingHymnsViewModelProvider = new SwitchingProvider<>(5);
          singHymnsViewModelProvider = localSingHymnsViewModelProvider;
        }
        mapBuilder.put("com.zenranex.fenrovio.ui.hymns.sing.SingHymnsViewModel", localSingHymnsViewModelProvider);
        Provider localSupportViewModelProvider = supportViewModelProvider;
        if (localSupportViewModelProvider == null) {
          localSupportViewModelProvider = new SwitchingProvider<>(6);
          supportViewModelProvider = localSupportViewModelProvider;
        }
        mapBuilder.put("com.zenranex.fenrovio.ui.support.SupportViewModel", localSupportViewModelProvider);
        // Seven entries, keyed by class name; asking for
        // "com.zenranex.fenrovio.ui.hymns.HymnsViewModel" yields provider id 4, whose get builds a
        // HymnsViewModel.
        return mapBuilder.build();
      }

      /**
       * One provider class serves all seven view models by switching on id; each get builds a new
       * view model, and only the repositories behind them are shared.
       */
      public final class SwitchingProvider<T>  implements Provider<T> {
        /**
         * Valid ids are 0 to 6; get throws AssertionError for any other value.
         */
        public final int id;

        public SwitchingProvider(int id) {
          this.id = id;
        }

        @Override
        public T get() {
          switch (id) {

            case 0: // com.zenranex.fenrovio.ui.collections.list.CollectionHymnsViewModel
            // All view models built here take the memoized repository of the enclosing retained
            // component, so they see the same repository object.
            return (T) new CollectionHymnsViewModel(ActivityRetainedCImpl.this.provideRepository());

            case 1: // com.zenranex.fenrovio.ui.collections.CollectionsViewModel
            return (T) new CollectionsViewModel(ActivityRetainedCImpl.this.provideRepository());

            case 2: // com.zenranex.fenrovio.ui.hymns.sing.edit.EditHymnViewModel
            return (T) new EditHymnViewModel(ActivityRetainedCImpl.this.provideRepository());

            case 3: // com.zenranex.fenrovio.ui.hymns.hymnals.FenrovioListViewModel
            // FenrovioListViewModel and HymnsViewModel also receive a new preferences wrapper on
            // each get.
            return (T) new FenrovioListViewModel(ActivityRetainedCImpl.this.provideRepository(), AppComponent.this.providePreferences());

            case 4: // com.zenranex.fenrovio.ui.hymns.HymnsViewModel
            return (T) new HymnsViewModel(ActivityRetainedCImpl.this.provideRepository(), AppComponent.this.providePreferences());

            case 5: // com.zenranex.fenrovio.ui.hymns.sing.SingHymnsViewModel
            // Passes the Firebase Analytics instance obtained through the KTX extension.
            return (T) new SingHymnsViewModel(ActivityRetainedCImpl.this.provideRepository(), AnalyticsKt.getAnalytics(Firebase.INSTANCE));

            case 6: { // com.zenranex.fenrovio.ui.support.SupportViewModel
              // The support repository is a singleton held by the application component
              Object local = AppComponent.this.lazySupportRepository;
              // Same double-checked pattern as provideRepository, but the field belongs to
              // AppComponent, so the first SupportRepositoryImpl is reused by every later retained
              // component.
              if (local instanceof MemoizedSentinel) {
                synchronized (local) {
                  local = AppComponent.this.lazySupportRepository;
                  if (local instanceof MemoizedSentinel) {
                    // Both arguments take their default values.
                    SchedulerProvider schedulerProvider = new SchedulerProvider();
                    local = new SupportRepositoryImpl(schedulerProvider);
                    AppComponent.this.lazySupportRepository = DoubleCheck.reentrantCheck(AppComponent.this.lazySupportRepository, local);
                  }
                }
              }
              // A new SupportViewModel on every get, always around the single shared support
              // repository.
              return (T) new SupportViewModel((SupportRepository) local);
            }

            // Only reached when the id is outside 0 to 6.
            default: throw new AssertionError(id);
          }
        }
      }
    }

    /**
     * Hilt calls savedStateHandle and then build; the stored handle is passed to ViewModelCImpl,
     * which does not keep it.
     */
    public final class ViewModelCBuilder implements ViewModelComponentBuilder {
      public SavedStateHandle savedStateHandle;

      public ViewModelCBuilder(ComponentModule componentModule) {

      }

      @Override
      public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
        savedStateHandle = handle;
        return this;
      }

      @Override
      public ViewModelComponent build() {
        // Each build makes a new ViewModelCImpl with its own empty provider fields.
        return new ViewModelCImpl(savedStateHandle);
      }
    }

    /**
     * One per ActivityCBuilder.build; the activity argument is ignored, and injection uses only
     * objects from the outer components.
     */
    public final class ActivityCImpl extends ActivityBase {
      public ActivityCImpl(Activity activity) {

      }

      @Override
      public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponent.this.appModule);
        // The seven names must match the keys that getHiltViewModelMap puts into its map.
        ArrayList<String> keys = new ArrayList<>(7);
        keys.add("com.zenranex.fenrovio.ui.collections.list.CollectionHymnsViewModel");
        keys.add("com.zenranex.fenrovio.ui.collections.CollectionsViewModel");
        keys.add("com.zenranex.fenrovio.ui.hymns.sing.edit.EditHymnViewModel");
        keys.add("com.zenranex.fenrovio.ui.hymns.hymnals.FenrovioListViewModel");
        keys.add("com.zenranex.fenrovio.ui.hymns.HymnsViewModel");
        keys.add("com.zenranex.fenrovio.ui.hymns.sing.SingHymnsViewModel");
        keys.add("com.zenranex.fenrovio.ui.support.SupportViewModel");
        // With seven keys this always takes the third branch, an unmodifiable HashSet.
        Set<String> keySet = keys.isEmpty() ? Collections.<String>emptySet()
                : keys.size() == 1 ? Collections.singleton(keys.get(0))
                : Collections.unmodifiableSet(new HashSet<>(keys));
        // The builder is an inner class of this retained component, so view models made through it
        // get that component's repository.
        ViewModelCBuilder viewModelCBuilder = new ViewModelCBuilder(null);
        // Both default factory sets are empty, so no extra activity or fragment view model
        // factories are supplied.
        Set<ViewModelProvider.Factory> defaultActivityFactories = Collections.emptySet();
        Set<ViewModelProvider.Factory> defaultFragmentFactories = Collections.emptySet();
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(application, keySet, viewModelCBuilder, defaultActivityFactories, defaultFragmentFactories);
      }

      @Override
      public void injectMainActivity(MainActivity activity) {
        // Runs each time a MainActivity is injected, so the donations setting is read again for
        // every new activity instance.
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        // fetchAndActivate returns a Task that is not awaited here, so getString below reads the
        // values that are active at this moment.
        remoteConfig.fetchAndActivate();
        Moshi moshi = new Moshi.Builder().add(new KotlinJsonAdapterFactory()).build();
        String json = remoteConfig.getString("cfg_donations");
        DonationsConfig config;
        // An empty string means the key has no value; the fallback turns donations off (false).
        if (json.length() == 0) {
          config = new DonationsConfig(false);
        } else {
          // The adapter comes from the Moshi built above, which uses the Kotlin reflection
          // factory.
          JsonAdapter<DonationsConfig> jsonAdapter = moshi.adapter(DonationsConfig.class);
          try {
            config = jsonAdapter.fromJson(json);
          } catch (IOException | JsonDataException e) {
            config = null;
          }
          // fromJson returns null for the JSON literal null; that, and JSON that cannot be parsed
          // or does not match DonationsConfig, get the same fallback as an empty string.
          if (config == null) {
            config = new DonationsConfig(false);
          }
        }
        // config is never null here, because each failure path ends in DonationsConfig(false).
        activity.appDonationsConfig = config;
      }

      @Override
      public void injectActivity(SingHymnsActivity activity) {
        // mPref and the player each get their own preferences wrapper over the same file; the
        // player uses the application context.
        activity.mPref = AppComponent.this.providePreferences();
        activity.mediaPlayer = new SimpleTunePlayer(AppComponent.this.provideContext(), AppComponent.this.providePreferences());
      }

      @Override
      public FragmentComponentBuilder fragmentComponentBuilder() {
        // Each fragment gets a new builder; the null argument is ignored.
        return new FragmentCBuilder(null);
      }

      /**
       * Sets no fields on EditHymnActivity.
       */
      @Override
      public void injectActivity(EditHymnActivity activity) {

      }

      /**
       * One per FragmentCBuilder.build; the fragment argument is ignored.
       */
      public final class FragmentCImpl extends FragmentComponentBase {
        public FragmentCImpl(Fragment fragment) {

        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
          // Fragments use the activity's factory logic, so they get the same seven keys, and a new
          // factory is built on each call.
          return ActivityCImpl.this.getHiltInternalFactoryFactory();
        }

        @Override
        public void injectFragment(HymnDetailFragment fragment) {
          // Both fragments that take prefs get a new wrapper per injection.
          fragment.prefs = AppComponent.this.providePreferences();
        }

        @Override
        public void injectFenrovioListFragment(FenrovioListFragment fragment) {
          fragment.prefs = AppComponent.this.providePreferences();
        }

        /**
         * This and the injectors below set no fields on their fragments or dialogs.
         */
        @Override
        public void injectCollectionHymnsFragment(CollectionHymnsFragment fragment) {

        }

        @Override
        public void injectHymnsFragment(HymnsFragment fragment) {

        }

        @Override
        public void injectHymnalsFragment(HymnalsFragment fragment) {

        }

        @Override
        public void injectCollectionDialogFragment(CollectionDialogFragment fragment) {

        }

        @Override
        public void injectFragment(SupportFragment fragment) {

        }

        @Override
        public void injectAddToListDialog(AddToListDialog dialog) {

        }

        @Override
        public void injectCollectionsFragment(CollectionsFragment fragment) {

        }
      }

      /**
       * Hilt passes the fragment in and then calls build; the stored fragment is handed to
       * FragmentCImpl.
       */
      public final class FragmentCBuilder implements FragmentComponentBuilder {
        public Fragment fragment;

        public FragmentCBuilder(ComponentModule componentModule) {

        }

        @Override
        public FragmentCBuilder fragment(Fragment fragment) {
          this.fragment = fragment;
          return this;
        }

        @Override
        public FragmentComponent build() {
          return new FragmentCImpl(fragment);
        }
      }
    }

    /**
     * Stores the activity given by Hilt; build passes it to ActivityCImpl, which ignores it.
     */
    public final class ActivityCBuilder implements ActivityComponentBuilder {
      public Activity activity;

      public ActivityCBuilder(ComponentModule componentModule) {

      }

      @Override
      public ActivityCBuilder activity(Activity activity) {
        this.activity = activity;
        return this;
      }

      @Override
      public ActivityComponent build() {
        return new ActivityCImpl(activity);
      }
    }

  }

  /**
   * The builder keeps no state; each build returns a new retained component with its own
   * repository.
   */
  public final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
    public ActivityRetainedCBuilder(ComponentModule componentModule) {

    }

    @Override
    public ActivityRetainedComponent build() {
      // A new instance with its own lazy fields, so repositories are not shared between builds.
      return new ActivityRetainedCImpl(null);
    }
  }
}
