/*
 * Builds and holds the application's object graph. Builder.build supplies the Application and new
 * modules, the constructor runs initialize, and initialize fills every provider field in
 * dependency order: the network chain, then the repository, the view models and one cached
 * ViewModelFactory. inject(MyApplication) gives the application dispatching injectors whose
 * class-keyed map routes each of seven activity classes to a factory for that activity's
 * subcomponent. When an activity is injected, its subcomponent sets the activity's support and
 * framework fragment injectors and the shared ViewModelFactory. All state lives in the provider
 * fields, which are written once during construction and only read afterwards.
 */
package com.dorvorix.logistics.server.mvvm.common.di;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.dalberel.almin.scheduler.SchedulersProvider;
import com.dalberel.almin.ui.AbstractBtlActivity_MembersInjector;
import com.dalberel.almin.ui.XDaggerAppCompatActivity_MembersInjector;
import com.dalberel.almin.viewmodel.ViewModelFactory;
import com.dalberel.almin.viewmodel.ViewModelFactory_Factory;
import com.dorvorix.logistics.server.MyApplication;
import com.dorvorix.logistics.server.mvvm.common.network.RetrofitManager;
import com.dorvorix.logistics.server.mvvm.common.network.apiservice.PackingCarApiService;
import com.dorvorix.logistics.server.mvvm.common.ui.HolderViewModel;
import com.dorvorix.logistics.server.mvvm.common.ui.HolderViewModel_Factory;
import com.dorvorix.logistics.server.mvvm.module.packingcar.PackingCarRepository;
import com.dorvorix.logistics.server.mvvm.module.packingcar.PackingCarRepository_Factory;
import com.dorvorix.logistics.server.mvvm.module.packingcar.ui.PackingCarDetailActivity;
import com.dorvorix.logistics.server.mvvm.module.packingcar.ui.PackingCarHomeActivity;
import com.dorvorix.logistics.server.mvvm.module.packingcar.ui.PackingCarPackageStateListActivity;
import com.dorvorix.logistics.server.mvvm.module.packingcar.ui.PackingCarPrintListActivity;
import com.dorvorix.logistics.server.mvvm.module.packingcar.ui.PackingCarScanPackageActivity;
import com.dorvorix.logistics.server.mvvm.module.packingcar.ui.PackingCarSearchActivity;
import com.dorvorix.logistics.server.mvvm.module.packingcar.ui.PackingCarTaskActivity;
import com.dorvorix.logistics.server.mvvm.module.packingcar.viewmodel.PackingCarDetailViewModel;
import com.dorvorix.logistics.server.mvvm.module.packingcar.viewmodel.PackingCarDetailViewModel_Factory;
import com.dorvorix.logistics.server.mvvm.module.packingcar.viewmodel.PackingCarPrintViewModel;
import com.dorvorix.logistics.server.mvvm.module.packingcar.viewmodel.PackingCarPrintViewModel_Factory;
import com.dorvorix.logistics.server.mvvm.module.packingcar.viewmodel.PackingCarScanPackageViewModel;
import com.dorvorix.logistics.server.mvvm.module.packingcar.viewmodel.PackingCarScanPackageViewModel_Factory;
import com.dorvorix.logistics.server.mvvm.module.packingcar.viewmodel.PackingCarSearchViewModel;
import com.dorvorix.logistics.server.mvvm.module.packingcar.viewmodel.PackingCarSearchViewModel_Factory;
import com.dorvorix.logistics.server.mvvm.module.packingcar.viewmodel.PackingCarStateListViewModel;
import com.dorvorix.logistics.server.mvvm.module.packingcar.viewmodel.PackingCarStateListViewModel_Factory;
import com.dorvorix.logistics.server.mvvm.module.packingcar.viewmodel.PackingCarTaskListViewModel;
import com.dorvorix.logistics.server.mvvm.module.packingcar.viewmodel.PackingCarTaskListViewModel_Factory;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * The only constructor is private and only Builder.build calls it, so every provider field below
 * is assigned in initialize before any caller holds the instance. The raw Provider casts further
 * down are what the unchecked suppression covers.
 */
@SuppressWarnings("unchecked")
public final class DaggerAppComponent implements AppComponent {
    /**
     * Wrapped in DoubleCheck in initialize, so the first get creates the SchedulersProvider from
     * AppModule and every later get on this field returns that same instance.
     */
    private Provider<SchedulersProvider> provideSchedulersProvider;

    /**
     * Not wrapped in DoubleCheck, so no repository is cached at this level. Each of the six
     * view-model factories below receives this same provider.
     */
    private Provider<PackingCarRepository> packingCarRepositoryProvider;

    /**
     * This field and the five view-model provider fields after it are also uncached. initialize
     * places each of them in the class-keyed view-model map.
     */
    private Provider<PackingCarPrintViewModel> packingCarPrintViewModelProvider;

    private Provider<PackingCarStateListViewModel> packingCarStateListViewModelProvider;

    private Provider<PackingCarDetailViewModel> packingCarDetailViewModelProvider;

    private Provider<PackingCarTaskListViewModel> packingCarTaskListViewModelProvider;

    private Provider<PackingCarScanPackageViewModel> packingCarScanPackageViewModelProvider;

    private Provider<PackingCarSearchViewModel> packingCarSearchViewModelProvider;

    /**
     * Provider of a map from ViewModel subclass to the provider that builds it, with seven
     * entries: the six packing-car view models plus HolderViewModel. A new view model needs
     * another put in initialize and a builder size raised to match.
     */
    private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>>
        mapOfClassOfAndProviderOfViewModelProvider;

    /**
     * Wrapped in DoubleCheck, so every activity injected through any subcomponent receives the
     * same ViewModelFactory instance, built once over the map provider.
     */
    private Provider<ViewModelFactory> viewModelFactoryProvider;

    /**
     * This provider and the six subcomponent-factory providers after it return a new factory
     * object on every get. The factories have no fields of their own, so recreating them changes
     * nothing observable.
     */
    private Provider<ActivityModule_BindPackingCarHomeActivity.PackingCarHomeActivitySubcomponent
            .Factory>
        packingCarHomeActivitySubcomponentFactoryProvider;

    private Provider<ActivityModule_BindSearchPackingCarActivity
            .PackingCarSearchActivitySubcomponent.Factory>
        packingCarSearchActivitySubcomponentFactoryProvider;

    private Provider<ActivityModule_BindPackingCarScanPackageActivity
            .PackingCarScanPackageActivitySubcomponent.Factory>
        packingCarScanPackageActivitySubcomponentFactoryProvider;

    private Provider<ActivityModule_BindPackingCarTaskActivity.PackingCarTaskActivitySubcomponent
            .Factory>
        packingCarTaskActivitySubcomponentFactoryProvider;

    private Provider<ActivityModule_BindPackingCarPrintListActivity
            .PackingCarPrintListActivitySubcomponent.Factory>
        packingCarPrintListActivitySubcomponentFactoryProvider;

    private Provider<ActivityModule_BindPackingCarDetailActivity
            .PackingCarDetailActivitySubcomponent.Factory>
        packingCarDetailActivitySubcomponentFactoryProvider;

    private Provider<ActivityModule_BindPackingCarPackageStateListActivity
            .PackingCarPackageStateListActivitySubcomponent.Factory>
        packingCarPackageStateListActivitySubcomponentFactoryProvider;

    /**
     * The three network providers form a chain, each cached by DoubleCheck. Within one component,
     * each of them keeps returning the instance it produced on its first get.
     */
    private Provider<RetrofitManager> provideRetrofitManagerProvider;

    private Provider<Retrofit> provideRetrofitProvider;

    private Provider<PackingCarApiService> providePackingCarApiServiceProvider;

    /**
     * All wiring happens in initialize before the new reference is returned to Builder.build.
     */
    private DaggerAppComponent(AppModule appModuleParam, NetworkModule networkModuleParam,
            Application applicationParam) {

        initialize(appModuleParam, networkModuleParam, applicationParam);
    }

    /**
     * Callers set application(...) on the returned builder and then call build(); build throws if
     * application was never set.
     */
    public static AppComponent.Builder builder() {
        return new DaggerAppComponent.Builder();
    }

    /**
     * Builds a new seven-entry map on each call, keyed by activity class, with the
     * subcomponent-factory provider fields as values. The raw Provider casts let each specifically
     * typed provider sit in a map typed for Provider<AndroidInjector.Factory<?>>. The fields are
     * read at call time, which is only correct after initialize has run; the private constructor
     * ensures it has.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>>
            getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
        // The size hint of 7 matches the seven put calls below. Adding an activity binding means
        // one more put here and a larger hint.
        return MapBuilder
                .<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(7)
                .put(
                        PackingCarHomeActivity.class,
                        (Provider) packingCarHomeActivitySubcomponentFactoryProvider)
                .put(
                        PackingCarSearchActivity.class,
                        (Provider) packingCarSearchActivitySubcomponentFactoryProvider)
                .put(
                        PackingCarScanPackageActivity.class,
                        (Provider) packingCarScanPackageActivitySubcomponentFactoryProvider)
                .put(
                        PackingCarTaskActivity.class,
                        (Provider) packingCarTaskActivitySubcomponentFactoryProvider)
                .put(
                        PackingCarPrintListActivity.class,
                        (Provider) packingCarPrintListActivitySubcomponentFactoryProvider)
                .put(
                        PackingCarDetailActivity.class,
                        (Provider) packingCarDetailActivitySubcomponentFactoryProvider)
                .put(
                        PackingCarPackageStateListActivity.class,
                        (Provider) packingCarPackageStateListActivitySubcomponentFactoryProvider)
                .build();
    }

    /**
     * Pairs the activity map with an empty string-keyed map, so only the seven listed activity
     * classes have injector factories. A new DispatchingAndroidInjector is made on every call.
     */
    private DispatchingAndroidInjector<Activity> getDispatchingAndroidInjectorOfActivity() {
        return DispatchingAndroidInjector_Factory.newInstance(
                getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(),
                Collections.emptyMap());
    }

    /**
     * Gets the same activity-keyed map as the activity injector. None of its keys is a
     * BroadcastReceiver class, so this injector has no factory for any receiver. The service,
     * content-provider and both fragment injectors below are built the same way and have the same
     * gap for their own types.
     */
    private DispatchingAndroidInjector<BroadcastReceiver>
            getDispatchingAndroidInjectorOfBroadcastReceiver() {
        return DispatchingAndroidInjector_Factory.newInstance(
                getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(),
                Collections.emptyMap());
    }

    /**
     * Used for the application's framework-fragment field and for each activity's
     * framework-fragment field. Each call produces its own injector over the activity-only map.
     */
    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
        return DispatchingAndroidInjector_Factory.newInstance(
                getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(),
                Collections.emptyMap());
    }

    /**
     * A Service handed to this injector finds no matching key among the seven activity classes.
     */
    private DispatchingAndroidInjector<Service> getDispatchingAndroidInjectorOfService() {
        return DispatchingAndroidInjector_Factory.newInstance(
                getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(),
                Collections.emptyMap());
    }

    private DispatchingAndroidInjector<ContentProvider> getDispatchingAndroidInjectorOfContentProvider() {
        return DispatchingAndroidInjector_Factory.newInstance(
                getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(),
                Collections.emptyMap());
    }

    /**
     * Goes to the application through the support-library members injector and to each activity
     * through its subcomponent. android.app.Fragment and androidx Fragment are distinct types, so
     * each needs its own dispatching injector.
     */
    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfSupportFragment() {
        return DispatchingAndroidInjector_Factory.newInstance(
                getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(),
                Collections.emptyMap());
    }

    /**
     * Order matters here because each create call captures the current value of the fields passed
     * to it. A field must therefore be assigned before any line that passes it on. For example,
     * moving the repository line above the network lines would hand the repository factory a null
     * service provider.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final AppModule appModuleParam, final NetworkModule networkModuleParam,
            final Application applicationParam) {
        // The seven anonymous providers come first because they depend on nothing else in the
        // graph. Each get constructs a new inner factory, which reaches this component's fields
        // through its enclosing instance.
        this.packingCarHomeActivitySubcomponentFactoryProvider =
                new Provider<ActivityModule_BindPackingCarHomeActivity
                        .PackingCarHomeActivitySubcomponent.Factory>() {

                    @Override
                    public ActivityModule_BindPackingCarHomeActivity
                            .PackingCarHomeActivitySubcomponent.Factory
                    get() {
                        return new PackingCarHomeActivitySubcomponentFactory();
                    }
                };
        this.packingCarSearchActivitySubcomponentFactoryProvider =
                new Provider<ActivityModule_BindSearchPackingCarActivity
                        .PackingCarSearchActivitySubcomponent.Factory>() {

                    @Override
                    public ActivityModule_BindSearchPackingCarActivity
                            .PackingCarSearchActivitySubcomponent.Factory
                    get() {
                        return new PackingCarSearchActivitySubcomponentFactory();
                    }
                };
        this.packingCarScanPackageActivitySubcomponentFactoryProvider =
                new Provider<ActivityModule_BindPackingCarScanPackageActivity
                        .PackingCarScanPackageActivitySubcomponent.Factory>() {

                    @Override
                    public ActivityModule_BindPackingCarScanPackageActivity
                            .PackingCarScanPackageActivitySubcomponent.Factory
                    get() {
                        return new PackingCarScanPackageActivitySubcomponentFactory();
                    }
                };
        this.packingCarTaskActivitySubcomponentFactoryProvider =
                new Provider<ActivityModule_BindPackingCarTaskActivity
                        .PackingCarTaskActivitySubcomponent.Factory>() {

                    @Override
                    public ActivityModule_BindPackingCarTaskActivity
                            .PackingCarTaskActivitySubcomponent.Factory
                    get() {
                        return new PackingCarTaskActivitySubcomponentFactory();
                    }
                };
        this.packingCarPrintListActivitySubcomponentFactoryProvider =
                new Provider<ActivityModule_BindPackingCarPrintListActivity
                        .PackingCarPrintListActivitySubcomponent.Factory>() {

                    @Override
                    public ActivityModule_BindPackingCarPrintListActivity
                            .PackingCarPrintListActivitySubcomponent.Factory
                    get() {
                        return new PackingCarPrintListActivitySubcomponentFactory();
                    }
                };
        this.packingCarDetailActivitySubcomponentFactoryProvider =
                new Provider<ActivityModule_BindPackingCarDetailActivity
                        .PackingCarDetailActivitySubcomponent.Factory>() {

                    @Override
                    public ActivityModule_BindPackingCarDetailActivity
                            .PackingCarDetailActivitySubcomponent.Factory
                    get() {
                        return new PackingCarDetailActivitySubcomponentFactory();
                    }
                };
        this.packingCarPackageStateListActivitySubcomponentFactoryProvider =
                new Provider<ActivityModule_BindPackingCarPackageStateListActivity
                        .PackingCarPackageStateListActivitySubcomponent.Factory>() {

                    @Override
                    public ActivityModule_BindPackingCarPackageStateListActivity
                            .PackingCarPackageStateListActivitySubcomponent.Factory
                    get() {
                        return new PackingCarPackageStateListActivitySubcomponentFactory();
                    }
                };
        // Network chain in dependency order: RetrofitManager from NetworkModule, then Retrofit
        // from the manager's provider, then the API service from the Retrofit provider. Wrapping
        // each step in DoubleCheck caches its result, so later gets reuse the first instance of
        // each.
        this.provideRetrofitManagerProvider = DoubleCheck.provider(NetworkModule_ProvideRetrofitManagerFactory.create(networkModuleParam));
        this.provideRetrofitProvider = DoubleCheck.provider(NetworkModule_ProvideRetrofitFactory.create(networkModuleParam, this.provideRetrofitManagerProvider));
        this.providePackingCarApiServiceProvider = DoubleCheck.provider(NetworkModule_ProvidePackingCarApiServiceFactory.create(networkModuleParam, this.provideRetrofitProvider));
        // The schedulers provider does not depend on the network chain, but it must still be
        // assigned before the repository line that consumes it.
        this.provideSchedulersProvider =
                DoubleCheck.provider(AppModule_ProvideSchedulersProviderFactory.create(appModuleParam));
        // The repository combines the cached API service provider with the cached schedulers
        // provider. The result of this provider is itself not cached.
        this.packingCarRepositoryProvider = PackingCarRepository_Factory.create(providePackingCarApiServiceProvider, provideSchedulersProvider);
        // All six view-model providers share one repository provider. None of them is wrapped in
        // DoubleCheck, so this component caches no view model.
        this.packingCarPrintViewModelProvider = PackingCarPrintViewModel_Factory.create(packingCarRepositoryProvider);
        this.packingCarStateListViewModelProvider = PackingCarStateListViewModel_Factory.create(packingCarRepositoryProvider);
        this.packingCarDetailViewModelProvider = PackingCarDetailViewModel_Factory.create(packingCarRepositoryProvider);
        this.packingCarTaskListViewModelProvider = PackingCarTaskListViewModel_Factory.create(packingCarRepositoryProvider);
        this.packingCarScanPackageViewModelProvider = PackingCarScanPackageViewModel_Factory.create(packingCarRepositoryProvider);
        this.packingCarSearchViewModelProvider = PackingCarSearchViewModel_Factory.create(packingCarRepositoryProvider);
        // Builds the provider of the class-to-provider map. The doubled raw casts turn a Provider
        // of a concrete view-model type into the Provider<ViewModel> the builder expects.
        // HolderViewModel_Factory.create() takes no arguments, so that entry has no repository
        // dependency. The builder is sized for seven entries to match the seven puts.
        this.mapOfClassOfAndProviderOfViewModelProvider
            = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(7)
                .put(
                    PackingCarPrintViewModel.class,
                    ((Provider) (Provider) packingCarPrintViewModelProvider))
                .put(
                    PackingCarStateListViewModel.class,
                    ((Provider) (Provider) packingCarStateListViewModelProvider))
                .put(
                    PackingCarDetailViewModel.class,
                    ((Provider) (Provider) packingCarDetailViewModelProvider))
                .put(
                    PackingCarTaskListViewModel.class,
                    ((Provider) (Provider) packingCarTaskListViewModelProvider))
                .put(
                    PackingCarScanPackageViewModel.class,
                    ((Provider) (Provider) packingCarScanPackageViewModelProvider))
                .put(
                    PackingCarSearchViewModel.class,
                    ((Provider) (Provider) packingCarSearchViewModelProvider))
                .put(
                    HolderViewModel.class,
                    ((Provider) (Provider) HolderViewModel_Factory.create()))
                .build();
        // Must come last, because the factory is created from the map provider assigned just
        // above. DoubleCheck makes every activity share one factory.
        this.viewModelFactoryProvider =
                DoubleCheck.provider(
                        ViewModelFactory_Factory.create(mapOfClassOfAndProviderOfViewModelProvider));
    }

    /**
     * This is the only path by which the application receives its injectors. It forwards to
     * injectMyApplication and ignores the returned instance.
     */
    @Override
    public void inject(MyApplication app) {
        injectMyApplication(app);
    }

    /**
     * Sets the application's members in a fixed sequence. First come the five framework-type
     * dispatching injectors, then the setInjected member, then the support-fragment injector
     * through the support-library members injector. Each getter call creates a separate
     * DispatchingAndroidInjector, so the six members receive six distinct objects built over equal
     * activity maps.
     */
    private MyApplication injectMyApplication(MyApplication instance) {
        DaggerApplication_MembersInjector.injectActivityInjector(
                instance, getDispatchingAndroidInjectorOfActivity());
        DaggerApplication_MembersInjector.injectBroadcastReceiverInjector(
                instance, getDispatchingAndroidInjectorOfBroadcastReceiver());
        DaggerApplication_MembersInjector.injectFragmentInjector(
                instance, getDispatchingAndroidInjectorOfFragment());
        DaggerApplication_MembersInjector.injectServiceInjector(
                instance, getDispatchingAndroidInjectorOfService());
        DaggerApplication_MembersInjector.injectContentProviderInjector(
                instance, getDispatchingAndroidInjectorOfContentProvider());
        // Invokes the setInjected member on the instance after the five injector fields are set
        // and before the support-fragment field.
        DaggerApplication_MembersInjector.injectSetInjected(instance);
        // Uses the support-library DaggerApplication_MembersInjector, fully qualified because the
        // imported simple name already refers to the framework one.
        dagger.android.support.DaggerApplication_MembersInjector.injectSupportFragmentInjector(
                instance, getDispatchingAndroidInjectorOfSupportFragment());
        return instance;
    }

    /**
     * Holds the one required input. Each build call creates new AppModule and NetworkModule
     * instances, so two builds give two independent graphs, each with its own cached network
     * objects and ViewModelFactory.
     */
    private static final class Builder implements AppComponent.Builder {
        private Application application;

        @Override
        public DaggerAppComponent.Builder application(Application application) {
            // checkNotNull throws a NullPointerException for a null application, so a null is
            // rejected here rather than in build.
            this.application = Preconditions.checkNotNull(application);
            return this;
        }

        @Override
        public AppComponent build() {
            // Throws IllegalStateException if application(...) was never called on this builder.
            Preconditions.checkBuilderRequirement(application, Application.class);
            // The builder creates the module instances here instead of taking them from the
            // caller. initialize receives them along with the application.
            return new DaggerAppComponent(new AppModule(), new NetworkModule(), application);
        }
    }

    /**
     * Turns an activity into its subcomponent. Seven such factories follow, one per activity class
     * in the injector map, identical apart from their types.
     */
    private final class PackingCarHomeActivitySubcomponentFactory
            implements ActivityModule_BindPackingCarHomeActivity.PackingCarHomeActivitySubcomponent
                    .Factory {

        @Override
        public ActivityModule_BindPackingCarHomeActivity.PackingCarHomeActivitySubcomponent create(
                PackingCarHomeActivity activity) {
            // Rejects a null activity with a NullPointerException before any subcomponent is
            // built.
            Preconditions.checkNotNull(activity);
            // Builds a new subcomponent per call. It stores no activity reference and takes
            // everything it injects from the enclosing component.
            return new PackingCarHomeActivitySubcomponentImpl(activity);
        }
    }

    private final class PackingCarSearchActivitySubcomponentFactory
            implements ActivityModule_BindSearchPackingCarActivity
                    .PackingCarSearchActivitySubcomponent.Factory {

        @Override
        public ActivityModule_BindSearchPackingCarActivity.PackingCarSearchActivitySubcomponent
                create(PackingCarSearchActivity activity) {
            Preconditions.checkNotNull(activity);
            return new PackingCarSearchActivitySubcomponentImpl(activity);
        }
    }

    private final class PackingCarScanPackageActivitySubcomponentFactory
            implements ActivityModule_BindPackingCarScanPackageActivity
                    .PackingCarScanPackageActivitySubcomponent.Factory {

        @Override
        public ActivityModule_BindPackingCarScanPackageActivity
            .PackingCarScanPackageActivitySubcomponent create(PackingCarScanPackageActivity activity) {
            Preconditions.checkNotNull(activity);
            return new PackingCarScanPackageActivitySubcomponentImpl(activity);
        }
    }

    private final class PackingCarTaskActivitySubcomponentFactory
            implements ActivityModule_BindPackingCarTaskActivity.PackingCarTaskActivitySubcomponent
                    .Factory {

        @Override
        public ActivityModule_BindPackingCarTaskActivity.PackingCarTaskActivitySubcomponent
                create(PackingCarTaskActivity activity) {
            Preconditions.checkNotNull(activity);
            return new PackingCarTaskActivitySubcomponentImpl(activity);
        }
    }

    private final class PackingCarPrintListActivitySubcomponentFactory
            implements ActivityModule_BindPackingCarPrintListActivity
                    .PackingCarPrintListActivitySubcomponent.Factory {

        @Override
        public ActivityModule_BindPackingCarPrintListActivity
            .PackingCarPrintListActivitySubcomponent create(PackingCarPrintListActivity activity) {
            Preconditions.checkNotNull(activity);
            return new PackingCarPrintListActivitySubcomponentImpl(activity);
        }
    }

    private final class PackingCarDetailActivitySubcomponentFactory
            implements ActivityModule_BindPackingCarDetailActivity
                    .PackingCarDetailActivitySubcomponent.Factory {

        @Override
        public ActivityModule_BindPackingCarDetailActivity.PackingCarDetailActivitySubcomponent
                create(PackingCarDetailActivity activity) {
            Preconditions.checkNotNull(activity);
            return new PackingCarDetailActivitySubcomponentImpl(activity);
        }
    }

    private final class PackingCarPackageStateListActivitySubcomponentFactory
            implements ActivityModule_BindPackingCarPackageStateListActivity
                    .PackingCarPackageStateListActivitySubcomponent.Factory {

        /**
         * Same pattern as the home-activity factory, typed for the package-state list activity.
         */
        @Override
        public ActivityModule_BindPackingCarPackageStateListActivity
                .PackingCarPackageStateListActivitySubcomponent create(
                        PackingCarPackageStateListActivity activity) {
            Preconditions.checkNotNull(activity);
            return new PackingCarPackageStateListActivitySubcomponentImpl(activity);
        }
    }

    /**
     * Per-activity subcomponent whose inject sets three members and which keeps no state of its
     * own. The five implementations after it follow the same steps apart from the activity type.
     */
    private final class PackingCarPackageStateListActivitySubcomponentImpl
            implements ActivityModule_BindPackingCarPackageStateListActivity
                    .PackingCarPackageStateListActivitySubcomponent {

        private PackingCarPackageStateListActivitySubcomponentImpl(
                PackingCarPackageStateListActivity activity) {}

        @Override
        public void inject(PackingCarPackageStateListActivity activity) {
            injectPackingCarPackageStateListActivity(activity);
        }

        private PackingCarPackageStateListActivity injectPackingCarPackageStateListActivity(
                PackingCarPackageStateListActivity instance) {
            // Each getter call here builds a new dispatching injector over the activity-only map,
            // so every injected activity gets its own injector objects.
            XDaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfSupportFragment());
            XDaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
            // viewModelFactoryProvider is cached, so this get returns the component-wide
            // ViewModelFactory. The cast relies on ViewModelFactory being a
            // ViewModelProvider.Factory.
            AbstractBtlActivity_MembersInjector.injectMViewModelFactory(instance, (ViewModelProvider.Factory) viewModelFactoryProvider.get());
            return instance;
        }
    }

    private final class PackingCarDetailActivitySubcomponentImpl
            implements ActivityModule_BindPackingCarDetailActivity.PackingCarDetailActivitySubcomponent {

        private PackingCarDetailActivitySubcomponentImpl(PackingCarDetailActivity activity) {}

        @Override
        public void inject(PackingCarDetailActivity activity) {
            injectPackingCarDetailActivity(activity);
        }

        private PackingCarDetailActivity injectPackingCarDetailActivity(
                PackingCarDetailActivity instance) {
            XDaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfSupportFragment());
            XDaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
            // Members are set in the same order as in every other activity subcomponent: support
            // fragment injector, framework fragment injector, then the view-model factory.
            AbstractBtlActivity_MembersInjector.injectMViewModelFactory(instance, (ViewModelProvider.Factory) viewModelFactoryProvider.get());
            return instance;
        }
    }

    private final class PackingCarPrintListActivitySubcomponentImpl
            implements ActivityModule_BindPackingCarPrintListActivity
                    .PackingCarPrintListActivitySubcomponent {

        private PackingCarPrintListActivitySubcomponentImpl(PackingCarPrintListActivity activity) {}

        @Override
        public void inject(PackingCarPrintListActivity activity) {
            injectPackingCarPrintListActivity(activity);
        }

        private PackingCarPrintListActivity injectPackingCarPrintListActivity(
                PackingCarPrintListActivity instance) {
            XDaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfSupportFragment());
            XDaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
            // The print-list activity receives the same shared factory object as the detail and
            // state-list activities.
            AbstractBtlActivity_MembersInjector.injectMViewModelFactory(instance, (ViewModelProvider.Factory) viewModelFactoryProvider.get());
            return instance;
        }
    }

    private final class PackingCarTaskActivitySubcomponentImpl
            implements ActivityModule_BindPackingCarTaskActivity.PackingCarTaskActivitySubcomponent {

        private PackingCarTaskActivitySubcomponentImpl(PackingCarTaskActivity activity) {}

        @Override
        public void inject(PackingCarTaskActivity activity) {
            injectPackingCarTaskActivity(activity);
        }

        private PackingCarTaskActivity injectPackingCarTaskActivity(
                PackingCarTaskActivity instance) {
            XDaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfSupportFragment());
            XDaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
            // Each injected task activity reads the same cached ViewModelFactory through
            // viewModelFactoryProvider.
            AbstractBtlActivity_MembersInjector.injectMViewModelFactory(instance, (ViewModelProvider.Factory) viewModelFactoryProvider.get());
            return instance;
        }
    }

    private final class PackingCarScanPackageActivitySubcomponentImpl
            implements ActivityModule_BindPackingCarScanPackageActivity
                    .PackingCarScanPackageActivitySubcomponent {

        private PackingCarScanPackageActivitySubcomponentImpl(PackingCarScanPackageActivity activity) {}

        @Override
        public void inject(PackingCarScanPackageActivity activity) {
            injectPackingCarScanPackageActivity(activity);
        }

        private PackingCarScanPackageActivity injectPackingCarScanPackageActivity(
                PackingCarScanPackageActivity instance) {
            XDaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfSupportFragment());
            XDaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
            // As with the other activities, both fragment injectors here are new objects while the
            // view-model factory is shared.
            AbstractBtlActivity_MembersInjector.injectMViewModelFactory(instance, (ViewModelProvider.Factory) viewModelFactoryProvider.get());
            return instance;
        }
    }

    private final class PackingCarSearchActivitySubcomponentImpl
            implements ActivityModule_BindSearchPackingCarActivity.PackingCarSearchActivitySubcomponent {

        private PackingCarSearchActivitySubcomponentImpl(PackingCarSearchActivity activity) {}

        @Override
        public void inject(PackingCarSearchActivity activity) {
            injectPackingCarSearchActivity(activity);
        }

        private PackingCarSearchActivity injectPackingCarSearchActivity(
                PackingCarSearchActivity instance) {
            XDaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfSupportFragment());
            XDaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
            // The search activity gets the same three members; nothing in this subcomponent is
            // specific to search.
            AbstractBtlActivity_MembersInjector.injectMViewModelFactory(instance, (ViewModelProvider.Factory) viewModelFactoryProvider.get());
            return instance;
        }
    }

    private final class PackingCarHomeActivitySubcomponentImpl
            implements ActivityModule_BindPackingCarHomeActivity.PackingCarHomeActivitySubcomponent {

        private PackingCarHomeActivitySubcomponentImpl(PackingCarHomeActivity activity) {}

        @Override
        public void inject(PackingCarHomeActivity activity) {
            injectPackingCarHomeActivity(activity);
        }

        /**
         * The home activity receives the same three members as every other packing-car activity,
         * through the same getters and the same cached factory provider.
         */
        private PackingCarHomeActivity injectPackingCarHomeActivity(PackingCarHomeActivity instance) {
            XDaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfSupportFragment());
            XDaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
            AbstractBtlActivity_MembersInjector.injectMViewModelFactory(instance, (ViewModelProvider.Factory) viewModelFactoryProvider.get());
            return instance;
        }
    }
}
