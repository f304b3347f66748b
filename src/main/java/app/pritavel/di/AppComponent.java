package app.pritavel.di;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.b0_2;
import androidx.lifecycle.e0_2;
import androidx.room.RoomDatabase;

import api.UserApi;
import api.WallpaperApi;

import builders.ActivityBuilder;
import builders.FragmentBuilder;
import builders.RetainedBuilder;
import builders.ViewModelBuilder;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.vellavia.pritavel.App;
import com.vellavia.pritavel.data.repo.UserRepository;
import com.vellavia.pritavel.data.repo.WallpaperRepository;
import com.vellavia.pritavel.data.room.FavoriteDatabase;
import com.vellavia.pritavel.ui.activity.MainActivityViewModel;
import com.vellavia.pritavel.ui.categorywallpaper.CategoryWallpaperViewModel;
import com.vellavia.pritavel.ui.donation.DonationViewModel;
import com.vellavia.pritavel.ui.gradient.GradientMakerViewModel;
import com.vellavia.pritavel.ui.home.HomeFragmentViewModel;
import com.vellavia.pritavel.ui.home.category.CategoryViewModel;
import com.vellavia.pritavel.ui.home.setting.SettingViewModel;
import com.vellavia.pritavel.ui.home.wallpaper.SharedWallpaperViewModel;
import com.vellavia.pritavel.ui.model.ModelWallpaperViewModel;
import com.vellavia.pritavel.ui.preview.customise.CustomiseWallpaperViewModel;
import com.vellavia.pritavel.ui.preview.details.WallpaperPreviewViewModel;
import com.vellavia.pritavel.ui.search.SearchWallpaperViewModel;
import com.vellavia.pritavel.ui.userdata.UserDataViewModel;

import context.ApplicationContextModule;

import converter.JsonConverterFactory;

import app.dispatch.CoroutineScope;

import favorites.FavoriteDao;

import http.RestClient;

import inject.Provider;

import java.io.File;
import java.util.Map;
import java.util.Objects;

import jobs.JobFactory;

import json.JsonMapper;

import lifecycle.RetainedLifecycle;

import modules.ApplicationProvider;
import modules.NetworkInterceptor;

import net.HttpClient;

import okhttp3.Cache;
import okhttp3.logging.HttpLoggingInterceptor;

import scoped.SingletonProvider;

import support.SupportUtils;

import viewmodels.ViewModelFactories;

import workers.InjectingWorkerFactory;

/**
 * Root component. Each binding is a SwitchingProvider with a numeric id. Ids 0 to 8 are the worker
 * factory, the uncached wallpaper API, its client, the DAO, the database, the cached wallpaper
 * API, the cached client, the coroutine scope and the user API.
 */
public final class AppComponent extends ActivityComponentBase {

	public final ApplicationContextModule appContextModule;
	public final AppComponent self = this;
	public Provider<WallpaperApi> cachedWallpaperApiProvider;
	public Provider<RestClient> cachedRetrofitProvider;
	public Provider<WallpaperApi> wallpaperApiProvider;
	public Provider<RestClient> wallpaperRetrofitProvider;
	public Provider<CoroutineScope> optionalDataProvider;
	public Provider<UserApi> userApiProvider;
	public Provider<FavoriteDatabase> favoriteDatabaseProvider;
	public Provider<FavoriteDao> favoriteDaoProvider;
	/**
	 * Not wrapped like the others, so every get builds a new AutoWallpaperChangerFactory.
	 */
	public SwitchingProvider autoWallpaperChangerFactoryProvider;

	public AppComponent(ApplicationContextModule appContextModule) {
		this.appContextModule = appContextModule;
        // A SwitchingProvider stores only the component and an id, and get reads the fields at
        // call time. Fields that other ids depend on must be assigned before the first get: 2 for
        // 1, 4 for 3, and 6 for 5 and 8.
        this.wallpaperRetrofitProvider = SingletonProvider.wrap(new SwitchingProvider<>(this, 2));
        this.wallpaperApiProvider = SingletonProvider.wrap(new SwitchingProvider<>(this, 1));
        this.favoriteDatabaseProvider = SingletonProvider.wrap(new SwitchingProvider<>(this, 4));
        this.favoriteDaoProvider = SingletonProvider.wrap(new SwitchingProvider<>(this, 3));
        this.autoWallpaperChangerFactoryProvider = new SwitchingProvider<>(this, 0);
        this.cachedRetrofitProvider = SingletonProvider.wrap(new SwitchingProvider<>(this, 6));
        this.cachedWallpaperApiProvider = SingletonProvider.wrap(new SwitchingProvider<>(this, 5));
        this.optionalDataProvider = SingletonProvider.wrap(new SwitchingProvider<>(this, 7));
        this.userApiProvider = SingletonProvider.wrap(new SwitchingProvider<>(this, 8));
	}

	@Override
	public void inject(App app) {
        // The worker factory receives only the auto wallpaper changer binding; other worker types
        // get no injected factory here.
        app.workerFactory = new InjectingWorkerFactory(ImmutableMap.h(autoWallpaperChangerFactoryProvider));
	}



	// Builder entry point for the activity-retained component
	@Override
	public RetainedBuilder b() {
		// The builder keeps only this component.
		return new ServiceCBuilder(self);
	}


	/**
	 * A single provider class for all app-level bindings; the id picks the branch in get.
	 */
	public static final class SwitchingProvider<T> implements Provider<T> {
		public final AppComponent appComponent;
		public final int id;

		public SwitchingProvider(AppComponent appComponent, int id) {
			this.appComponent = appComponent;
			this.id = id;
		}

		@Override
		public T get() {
			switch (id) {
				case 0:
					return (T) new AutoWallpaperChangerFactory(appComponent);
				case 1:
					// Ids 1 and 5 both yield a WallpaperApi. Id 1 uses the client without a
					// response cache; id 5 uses the client with the disk cache.
					RestClient retrofit1 = appComponent.wallpaperRetrofitProvider.get();
                    WallpaperApi wallpaperApi = retrofit1.create(WallpaperApi.class);
                    return (T) wallpaperApi;
				case 2:
					RestClient.Builder builder = new RestClient.Builder();
                    builder.applyBaseUrl();
                    JsonMapper aDefault = new JsonMapper();
                    JsonConverterFactory factory = new JsonConverterFactory(aDefault);
                    builder.converterFactories.add(factory);
                    HttpClient.Builder client = new HttpClient.Builder();
                    HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(null, 1, null);
                    // At Level NONE the interceptor stays in the chain but logs nothing.
                    interceptor.b = HttpLoggingInterceptor.Level.NONE;
                    client.interceptors.add(interceptor);
                    builder.client = new HttpClient(client);
                    return (T) builder.build();
				case 3:
					FavoriteDatabase db = appComponent.favoriteDatabaseProvider.get();
					FavoriteDao favoriteDao = db.favoriteDao();
					// A null DAO fails here with a message rather than reaching a consumer later.
					Objects.requireNonNull(favoriteDao, "Cannot return null from a non-@Nullable @Provides method");
					return (T) favoriteDao;
				case 4:
					// Room uses this name as the database file name. Changing it opens a new,
					// empty database and leaves stored favorites behind.
					RoomDatabase.Builder databaseBuilder = androidx.room.e_2.a(ApplicationProvider.provide(appComponent.appContextModule), FavoriteDatabase.class,
							"FavoritesDB"
					);
					databaseBuilder.i = false;
					databaseBuilder.j = true;
					return (T) databaseBuilder.b();
				case 5:
					// The cached wallpaper API (id 5) and the user API (id 8) are created from the
					// same cachedRetrofitProvider, so both share one response cache directory.
					RestClient retrofit = appComponent.cachedRetrofitProvider.get();
                    WallpaperApi wallpaperApi1 = retrofit.create(WallpaperApi.class);
                    return (T) wallpaperApi1;
				case 6:
					Context context = ApplicationProvider.provide(appComponent.appContextModule);
                    // The cache lives in a "responses" folder under the app cache directory, which
                    // the system may clear.
                    File cacheDirectory = new File(context.getCacheDir(), "responses");
                    // Maximum size is 30 * 1024 * 1024 = 31,457,280 bytes (30 MiB); entries beyond
                    // it are evicted.
                    Cache cache = new Cache(cacheDirectory, 30 * 1024 * 1024);
                    RestClient.Builder builder1 = new RestClient.Builder();
                    builder1.applyBaseUrl();
                    JsonMapper aDefault1 = new JsonMapper();
                    JsonConverterFactory factory1 = new JsonConverterFactory(aDefault1);
                    builder1.converterFactories.add(factory1);
                    HttpClient.Builder client1 = new HttpClient.Builder();
                    client1.cache = cache;
                    NetworkInterceptor interceptor1 = NetworkInterceptor.INSTANCE;
                    // Registered as a network interceptor, separate from the logging interceptor
                    // added below as an ordinary interceptor.
                    client1.networkInterceptors.add(interceptor1);
                    HttpLoggingInterceptor interceptor2 = new HttpLoggingInterceptor(null, 1, null);
                    interceptor2.b = HttpLoggingInterceptor.Level.NONE;
                    client1.interceptors.add(interceptor2);
                    builder1.client = new HttpClient(client1);
                    return (T)builder1.build();
				case 7:
					// This scope is passed to WallpaperRepository as its third argument.
					return (T) SupportUtils.scopeOf(JobFactory.create());
				case 8:
					RestClient retrofit2 = appComponent.cachedRetrofitProvider.get();
                    UserApi userApi = retrofit2.create(UserApi.class);
                    return (T) userApi;

				default:
					// An id outside 0 to 8 means a provider was built with a wrong id; the error
					// carries the id.
					throw new AssertionError(id);
			}
		}
	}

	public static final class ServiceCBuilder implements RetainedBuilder {
		public final AppComponent appComponent;

		public ServiceCBuilder(AppComponent appComponent) {
			this.appComponent = appComponent;
		}
	}

	/**
	 * Each builder holds its parent components so the child it builds can reach their bindings.
	 */
	public static final class ActivityCBuilder implements ActivityBuilder {
		public Activity activity;
		public final AppComponent appComponent;
		public final ActivityRetainedCImpl activityRetainedCImpl;

		public ActivityCBuilder(AppComponent appComponent, ActivityRetainedCImpl activityRetainedCImpl) {
			this.appComponent = appComponent;
			this.activityRetainedCImpl = activityRetainedCImpl;
		}
	}

	public static final class FragmentCBuilder implements FragmentBuilder {
		public Fragment fragment;
		public final AppComponent appComponent;
		public final ActivityRetainedCImpl activityRetainedCImpl;
		public final ActivityCImpl activityCImpl;

		public FragmentCBuilder(AppComponent appComponent, ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
			this.appComponent = appComponent;
			this.activityRetainedCImpl = activityRetainedCImpl;
			this.activityCImpl = activityCImpl;
		}
	}

	public static final class ViewWithFragmentCBuilder implements ViewModelBuilder {
		public b0_2 savedStateHandle;
		public final AppComponent appComponent;
		public final ActivityRetainedCImpl activityRetainedCImpl;

		public ViewWithFragmentCBuilder(AppComponent appComponent, ActivityRetainedCImpl activityRetainedCImpl) {
			this.appComponent = appComponent;
			this.activityRetainedCImpl = activityRetainedCImpl;
		}
	}

	public static final class ServiceCImpl extends SingletonComponentBase {
		public final ActivityCImpl activityCImpl;

		public ServiceCImpl(ActivityCImpl activityCImpl) {
			this.activityCImpl = activityCImpl;
		}

		@Override
		public void injectCategoryFragment() {

		}

		@Override
		public void injectModelFragment() {
		}

		@Override
		public void injectPopularCategoryFragment() {
		}

		@Override
		public void injectCategoryWallpaperFragment() {

		}

		@Override
		public void inject() {

		}

		@Override
		public void injectCustomiseWallpaperFragment() {

		}

		@Override
		public void injectDonationFragment() {
		}

		@Override
		public void injectGradientMakerFragment() {
		}

		@Override
		public void injectHomeFragment() {
		}

		@Override
		public void injectSearchWallpaperFragment() {
		}

		@Override
		public void injectSettingFragment() {
		}

		@Override
		public void injectSharedWallpaperFragment() {
		}

		@Override
		public void injectUserDataFragment() {
		}

		@Override
		public void injectWallpaperPreviewFragment() {
		}

		@Override
		public void injectRgbFragment() {
		}

		@Override
		public void injectUnlockPremiumFragment() {
		}

		@Override
		public void injectWallpaperBottomSheet() {
		}

		@Override
		public void injectWallpaperCropFragment() {
		}

		@Override
		public void injectAccountFragment() {
		}

		@Override
		public void injectRecommendationFragment() {
		}

		@Override
		public void injectCollectionFragment() {
		}

		@Override
		public void injectAutoWallpaperFragment() {
		}

		@Override
		public void injectSearchCategoryFragment() {
		}



		@Override
		public ViewModelFactories.InternalFactory hiltViewModelFactory() {
			return activityCImpl.hiltViewModelFactory();
		}
	}

	/**
	 * One instance per saved-state handle. Its view model providers are not wrapped, so each get
	 * creates a new view model.
	 */
	public static final class ViewModelCImpl extends ViewModelComponentBase {

		public final AppComponent appComponent;
		public final b0_2 savedStateHandle;
		public ViewModelSwitchingProvider categoryViewModelProvider;
		public ViewModelSwitchingProvider categoryWallpaperViewModelProvider;
		public ViewModelSwitchingProvider customiseWallpaperViewModelProvider;
		public ViewModelSwitchingProvider donationViewModelProvider;
		public ViewModelSwitchingProvider gradientMakerViewModelProvider;
		public ViewModelSwitchingProvider homeFragmentViewModelProvider;
		public ViewModelSwitchingProvider mainActivityViewModelProvider;
		public ViewModelSwitchingProvider modelWallpaperViewModelProvider;
		public ViewModelSwitchingProvider searchWallpaperViewModelProvider;
		public ViewModelSwitchingProvider settingViewModelProvider;
		public ViewModelSwitchingProvider sharedWallpaperViewModelProvider;
		public ViewModelSwitchingProvider userDataViewModelProvider;
		public ViewModelSwitchingProvider wallpaperPreviewViewModelProvider;

		public ViewModelCImpl(AppComponent appComponent, ActivityRetainedCImpl activityRetainedCImpl, b0_2 savedStateHandle) {

			this.appComponent = appComponent;
			this.savedStateHandle = savedStateHandle;
			// These ids must match the cases in ViewModelSwitchingProvider.get.
			this.categoryViewModelProvider = new ViewModelSwitchingProvider<>(this, 0);
			this.categoryWallpaperViewModelProvider = new ViewModelSwitchingProvider<>(this, 1);
			this.customiseWallpaperViewModelProvider = new ViewModelSwitchingProvider<>(this, 2);
			this.donationViewModelProvider = new ViewModelSwitchingProvider<>(this, 3);
			this.gradientMakerViewModelProvider = new ViewModelSwitchingProvider<>(this, 4);
			this.homeFragmentViewModelProvider = new ViewModelSwitchingProvider<>(this, 5);
			this.mainActivityViewModelProvider = new ViewModelSwitchingProvider<>(this, 6);
			this.modelWallpaperViewModelProvider = new ViewModelSwitchingProvider<>(this, 7);
			this.searchWallpaperViewModelProvider = new ViewModelSwitchingProvider<>(this, 8);
			this.settingViewModelProvider = new ViewModelSwitchingProvider<>(this, 9);
			this.sharedWallpaperViewModelProvider = new ViewModelSwitchingProvider<>(this, 10);
			this.userDataViewModelProvider = new ViewModelSwitchingProvider<>(this, 11);
			this.wallpaperPreviewViewModelProvider = new ViewModelSwitchingProvider<>(this, 12);

		}

		@Override
		public Map<String, Provider<e0_2>> hiltViewModelMap() {
			// 13 is the entry count below. Keys are fully qualified class names and must match the
			// 13 names in ActivityCImpl.hiltViewModelFactory.
			SupportUtils.checkNonNegative(13, "expectedSize");
			ImmutableMap.Builder builder = new ImmutableMap.Builder<>(13);
			builder.c("com.vellavia.pritavel.ui.home.category.CategoryViewModel", categoryViewModelProvider);
			builder.c("com.vellavia.pritavel.ui.categorywallpaper.CategoryWallpaperViewModel", categoryWallpaperViewModelProvider);
			builder.c("com.vellavia.pritavel.ui.preview.customise.CustomiseWallpaperViewModel", customiseWallpaperViewModelProvider);
			builder.c("com.vellavia.pritavel.ui.donation.DonationViewModel", donationViewModelProvider);
			builder.c("com.vellavia.pritavel.ui.gradient.GradientMakerViewModel", gradientMakerViewModelProvider);
			builder.c("com.vellavia.pritavel.ui.home.HomeFragmentViewModel", homeFragmentViewModelProvider);
			builder.c("com.vellavia.pritavel.ui.activity.MainActivityViewModel", mainActivityViewModelProvider);
			builder.c("com.vellavia.pritavel.ui.model.ModelWallpaperViewModel", modelWallpaperViewModelProvider);
			builder.c("com.vellavia.pritavel.ui.search.SearchWallpaperViewModel", searchWallpaperViewModelProvider);
			builder.c("com.vellavia.pritavel.ui.home.setting.SettingViewModel", settingViewModelProvider);
			builder.c("com.vellavia.pritavel.ui.home.wallpaper.SharedWallpaperViewModel", sharedWallpaperViewModelProvider);
			builder.c("com.vellavia.pritavel.ui.userdata.UserDataViewModel", userDataViewModelProvider);
			builder.c("com.vellavia.pritavel.ui.preview.details.WallpaperPreviewViewModel", wallpaperPreviewViewModelProvider);
			return builder.a();
		}

		/**
		 * Builds a new repository per call, so each view model gets its own instance over the
		 * component's shared providers.
		 */
		public WallpaperRepository wallpaperRepository() {
			// Argument order: cached API, then uncached API, then coroutine scope.
			return new WallpaperRepository(appComponent.cachedWallpaperApiProvider.get(),
					appComponent.wallpaperApiProvider.get(), appComponent.optionalDataProvider.get()
			);
		}

		public UserRepository userRepository() {
			// Each call builds a new repository from the user API and favorite DAO providers.
			return new UserRepository(appComponent.userApiProvider.get(), appComponent.favoriteDaoProvider.get());
		}

		public static final class ViewModelSwitchingProvider<T> implements Provider<T> {

			public final ViewModelCImpl viewModelCImpl;
			public final int id;

			public ViewModelSwitchingProvider(ViewModelCImpl viewModelCImpl, int id) {

				this.viewModelCImpl = viewModelCImpl;
				this.id = id;
			}

			@SuppressWarnings("unchecked")
			@Override
			public T get() {
				switch (id) {
					case 0:
						return (T) new CategoryViewModel(viewModelCImpl.wallpaperRepository());
					case 1:
						return (T) new CategoryWallpaperViewModel(viewModelCImpl.savedStateHandle,
								viewModelCImpl.wallpaperRepository());
					case 2:
						return (T) new CustomiseWallpaperViewModel(viewModelCImpl.savedStateHandle);
					case 3:
						return (T) new DonationViewModel(viewModelCImpl.wallpaperRepository());
					case 4:
						return (T) new GradientMakerViewModel(viewModelCImpl.savedStateHandle,
								viewModelCImpl.wallpaperRepository(),
								viewModelCImpl.userRepository());
					case 5:
						// Takes no dependencies.
						return (T) new HomeFragmentViewModel();
					case 6:
						return (T) new MainActivityViewModel(viewModelCImpl.userRepository(),
								viewModelCImpl.appComponent.favoriteDaoProvider.get());
					case 7:
						return (T) new ModelWallpaperViewModel(viewModelCImpl.wallpaperRepository(),
								viewModelCImpl.savedStateHandle);
					case 8:
						return (T) new SearchWallpaperViewModel(viewModelCImpl.wallpaperRepository());
					case 9:
						return (T) new SettingViewModel(viewModelCImpl.appComponent.favoriteDaoProvider.get());
					case 10:
						return (T) new SharedWallpaperViewModel(viewModelCImpl.wallpaperRepository());
					case 11:
						return (T) new UserDataViewModel(
								viewModelCImpl.savedStateHandle,
								viewModelCImpl.appComponent.favoriteDaoProvider.get(),
								viewModelCImpl.userRepository());
					case 12:
						return (T) new WallpaperPreviewViewModel(
								viewModelCImpl.savedStateHandle,
								viewModelCImpl.wallpaperRepository(),
								viewModelCImpl.userRepository(),
								viewModelCImpl.appComponent.favoriteDaoProvider.get());
					default:
						throw new AssertionError(id);
				}
			}
		}
	}

	public static final class ActivityCImpl extends AppComponentBase {
		public final ActivityCImpl self = this;
		public final AppComponent appComponent;
		public final ActivityRetainedCImpl activityRetainedCImpl;

		public ActivityCImpl(AppComponent appComponent, ActivityRetainedCImpl activityRetainedCImpl) {
			this.appComponent = appComponent;
			this.activityRetainedCImpl = activityRetainedCImpl;
		}

		@Override
		public void onStartEvent() {

		}

		@Override
		public void onResumeEvent() {

		}

		@Override
		public void onStopEvent() {

		}

		@Override
		public ViewModelFactories.InternalFactory hiltViewModelFactory() {
			Application application = ApplicationProvider.provide(appComponent.appContextModule);
			// These are the last seven of the 13 keys; they are copied into slots 6 to 12 below.
			String[] otherKeys = {"com.vellavia.pritavel.ui.activity.MainActivityViewModel",
					"com.vellavia.pritavel.ui.model.ModelWallpaperViewModel",
					"com.vellavia.pritavel.ui.search.SearchWallpaperViewModel",
					"com.vellavia.pritavel.ui.home.setting.SettingViewModel",
					"com.vellavia.pritavel.ui.home.wallpaper.SharedWallpaperViewModel",
					"com.vellavia.pritavel.ui.userdata.UserDataViewModel",
					"com.vellavia.pritavel.ui.preview.details.WallpaperPreviewViewModel"};
			int setConstant = ImmutableSet.c;
			// Keys of all view models the factory is allowed to create
			Object[] keys = new Object[13];
			keys[0] = "com.vellavia.pritavel.ui.home.category.CategoryViewModel";
			keys[1] = "com.vellavia.pritavel.ui.categorywallpaper.CategoryWallpaperViewModel";
			keys[2] = "com.vellavia.pritavel.ui.preview.customise.CustomiseWallpaperViewModel";
			keys[3] = "com.vellavia.pritavel.ui.donation.DonationViewModel";
			keys[4] = "com.vellavia.pritavel.ui.gradient.GradientMakerViewModel";
			keys[5] = "com.vellavia.pritavel.ui.home.HomeFragmentViewModel";
			// Slots 0 to 5 are set above, and these 7 copies fill slots 6 to 12, so all 13 are
			// used.
			System.arraycopy(otherKeys, 0, keys, 6, 7);
			// Adding a view model means updating this key list, the map in ViewModelCImpl and the
			// switch in ViewModelSwitchingProvider together.
			ImmutableSet<String> keySet = ImmutableSet.m(13, keys);
			// A new builder for each factory; it carries the retained component used for view
			// model creation.
			ViewWithFragmentCBuilder viewModelBuilder = new ViewWithFragmentCBuilder(appComponent, activityRetainedCImpl);
			return new ViewModelFactories.InternalFactory(application, keySet, viewModelBuilder);
		}

		@Override
		public FragmentBuilder e() {
			return new FragmentCBuilder(appComponent, activityRetainedCImpl, self);
		}
	}

	public static final class ActivityRetainedCImpl extends ActivityRetainedComponentBase {

		public final ActivityRetainedCImpl self = this;
		public final AppComponent appComponent;
		public Provider activityRetainedLifecycleProvider;

		public ActivityRetainedCImpl(AppComponent appComponent) {
			this.appComponent = appComponent;
			// The provider field is raw, so b casts the result to RetainedLifecycle.
			this.activityRetainedLifecycleProvider = SingletonProvider.wrap(new ActivityRetainedSwitchingProvider<>());
		}

		@Override
		public ActivityBuilder a() {
			return new ActivityCBuilder(appComponent, self);
		}

		@Override
		public RetainedLifecycle b() {
			return (RetainedLifecycle) activityRetainedLifecycleProvider.get();
		}

		public static final class ActivityRetainedSwitchingProvider<T> implements Provider<T> {

			@SuppressWarnings("unchecked")
			@Override
			public T get() {
				return (T) new dagger.hilt.android.internal.managers.c_2.d_2();
			}
		}
	}
}
