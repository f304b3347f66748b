/*
 * Dependency graph for the app: the root component builds and caches the network clients, web
 * service interfaces, favourites database and coroutine scope, and hands out builders for a chain
 * of narrower components. Control passes from AppComponent to an activity-retained component, then
 * to each activity component, which creates fragment components and the view model factory; each
 * builder only passes its parent references down. ViewModelCImpl builds a new view model on every
 * request, from repositories that wrap the root's shared singletons. SwitchingProvider reads the
 * component's provider fields only when asked, so those fields must be assigned before the first
 * get.
 */
package app.pritavel.di;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import api.UserApi;
import api.WallpaperApi;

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

import com.google.gson.Gson;

import app.favorites.FavoritesDao;

import javax.inject.Provider;

import java.io.File;
import java.util.Map;
import java.util.Objects;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.SupervisorKt;

import modules.NetworkInterceptor;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import workers.InjectingWorkerFactory;

public final class AppComponent extends ApplicationComponentBase {

	/**
	 * Wraps the Application; every path that needs a Context or the base URL gets it from here.
	 */
	public final ApplicationContextModule appContextModule;
	/**
	 * The same object as this; AutoWallpaperChangerFactory reaches the provider fields through it.
	 */
	public final AppComponent self = this;
	/**
	 * Memoized service on the Retrofit that has the 30 MiB response cache; WallpaperRepository
	 * receives it as its first argument.
	 */
	public Provider<WallpaperApi> cachedWallpaperApiProvider;
	public Provider<Retrofit> cachedRetrofitProvider;
	/**
	 * Memoized service on the Retrofit without a cache; WallpaperRepository gets it as its second
	 * argument, and the background wallpaper worker also uses it.
	 */
	public Provider<WallpaperApi> wallpaperApiProvider;
	public Provider<Retrofit> wallpaperRetrofitProvider;
	/**
	 * One app-wide scope on a SupervisorJob, shared by every WallpaperRepository.
	 */
	public Provider<CoroutineScope> coroutineScopeProvider;
	public Provider<UserApi> userApiProvider;
	/**
	 * Memoized Room database; the DAO field below comes from it, so every holder of the DAO works
	 * on this single database instance.
	 */
	public Provider<FavoriteDatabase> favoriteDatabaseProvider;
	public Provider<FavoritesDao> favoriteDaoProvider;
	/**
	 * Not wrapped in DoubleCheck, so each get returns a new AutoWallpaperChangerFactory; that
	 * factory holds only the component, so the cost is one allocation.
	 */
	public SwitchingProvider autoWallpaperChangerFactoryProvider;

	public AppComponent(ApplicationContextModule appContextModule) {
		this.appContextModule = appContextModule;
        // A SwitchingProvider stores only the component and an id, and get reads the fields at
        // call time. Fields that other ids depend on must be assigned before the first get: 2 for
        // 1 and 8, 4 for 3, and 6 for 5.
        this.wallpaperRetrofitProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 2));
        // DoubleCheck memoizes: the first get builds the value, and later gets return that same
        // instance for the life of this component.
        this.wallpaperApiProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 1));
        this.favoriteDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 4));
        this.favoriteDaoProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 3));
        this.autoWallpaperChangerFactoryProvider = new SwitchingProvider<>(this, 0);
        this.cachedRetrofitProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 6));
        this.cachedWallpaperApiProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 5));
        this.coroutineScopeProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 7));
        this.userApiProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 8));
	}

	@Override
	public void inject(App app) {
        // The key must match AutoWallpaperChanger's fully qualified class name exactly; the value
        // is the unmemoized provider for id 0, so each get on it yields a fresh factory.
        app.workerFactory = new InjectingWorkerFactory(ImmutableMap.of("com.vellavia.pritavel.awc.AutoWallpaperChanger", autoWallpaperChangerFactoryProvider));
	}



	// Builder entry point for the activity-retained component
	@Override
	public ActivityRetainedComponentBuilder retainedComponentBuilder() {
		// Each call creates a new builder that holds only the root, and the retained component it
		// builds gets that same root.
		return new ActivityRetainedCBuilder(self);
	}


	/**
	 * The web service's base URL, from the app's api_base_url setting.
	 */
	public static String baseUrl(AppComponent appComponent) {
		// Reads the string resource at call time; ids 2 and 6 each call this once, when their
		// memoized Retrofit is first built, and Retrofit.Builder.baseUrl throws
		// IllegalArgumentException for a malformed URL.
		return ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.appContextModule)
				.getString(com.vellavia.pritavel.R.string.api_base_url);
	}

	/**
	 * Provider that switches on its id, so one class can stand for every root binding; get builds
	 * a new object on each call, and memoization comes only from the DoubleCheck wrapper around
	 * it.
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
					// Id 0 is never memoized, so this runs on every lookup.
					return (T) new AutoWallpaperChangerFactory(appComponent);
				case 1:
					// create returns a proxy that implements the WallpaperApi interface; because
					// id 1 is memoized, this proxy is built once.
					Retrofit retrofit1 = appComponent.wallpaperRetrofitProvider.get();
                    WallpaperApi wallpaperApi = retrofit1.create(WallpaperApi.class);
                    return (T) wallpaperApi;
				case 2:
					Retrofit.Builder builder = new Retrofit.Builder();
                    builder.baseUrl(baseUrl(appComponent));
                    Gson gson = new Gson();
                    GsonConverterFactory factory = GsonConverterFactory.create(gson);
                    builder.addConverterFactory(factory);
                    // This client has no Cache, so every call made through ids 1 and 8 goes to the
                    // network.
                    OkHttpClient.Builder client = new OkHttpClient.Builder();
                    HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
                    // At level NONE the interceptor passes requests through and logs nothing.
                    loggingInterceptor.level(HttpLoggingInterceptor.Level.NONE);
                    client.addInterceptor(loggingInterceptor);
                    builder.client(client.build());
                    return (T) builder.build();
				case 3:
					FavoriteDatabase db = appComponent.favoriteDatabaseProvider.get();
					FavoritesDao favoriteDao = db.favoriteDao();
					// A null DAO from Room fails here with a NullPointerException that carries
					// this message, instead of failing later where the DAO is used.
					Objects.requireNonNull(favoriteDao, "Cannot return null from a non-@Nullable @Provides method");
					return (T) favoriteDao;
				case 4:
					// The database is opened through the Application, not an activity, under the
					// file name FavoritesDB.
					RoomDatabase.Builder<FavoriteDatabase> databaseBuilder = Room.databaseBuilder(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.appContextModule), FavoriteDatabase.class,
							"FavoritesDB"
					);
					// If the stored schema version has no migration path to the current one, Room
					// drops and recreates the tables, so saved favourites are lost instead of the
					// open failing.
					databaseBuilder.fallbackToDestructiveMigration();
					return (T) databaseBuilder.build();
				case 5:
					// The cached wallpaper API (id 5) is created from cachedRetrofitProvider, with the
					// response cache directory.
					Retrofit retrofit = appComponent.cachedRetrofitProvider.get();
                    // This is the same interface as id 1, but on the caching client, so repeated
                    // requests can be answered from the disk cache.
                    WallpaperApi cachedWallpaperApi = retrofit.create(WallpaperApi.class);
                    return (T) cachedWallpaperApi;
				case 6:
					Context context = ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.appContextModule);
                    // Cached responses live in a "responses" folder under the app cache directory,
                    // which the system may clear when storage runs low.
                    File cacheDirectory = new File(context.getCacheDir(), "responses");
                    // 30 * 1024 * 1024 = 31,457,280 bytes; once the directory exceeds this size,
                    // OkHttp evicts the least recently used entries.
                    Cache cache = new Cache(cacheDirectory, 30 * 1024 * 1024);
                    Retrofit.Builder builder1 = new Retrofit.Builder();
                    builder1.baseUrl(baseUrl(appComponent));
                    Gson cachedGson = new Gson();
                    GsonConverterFactory cachedConverterFactory = GsonConverterFactory.create(cachedGson);
                    builder1.addConverterFactory(cachedConverterFactory);
                    OkHttpClient.Builder client1 = new OkHttpClient.Builder();
                    client1.cache(cache);
                    NetworkInterceptor networkInterceptor = NetworkInterceptor.INSTANCE;
                    // As a network interceptor it sees only requests that actually reach the
                    // network, never responses served from the cache.
                    client1.addNetworkInterceptor(networkInterceptor);
                    HttpLoggingInterceptor cachedLoggingInterceptor = new HttpLoggingInterceptor();
                    cachedLoggingInterceptor.level(HttpLoggingInterceptor.Level.NONE);
                    client1.addInterceptor(cachedLoggingInterceptor);
                    builder1.client(client1.build());
                    return (T)builder1.build();
				case 7:
					// A SupervisorJob with no parent: a failing child coroutine does not cancel
					// its siblings or the scope, and no screen's lifecycle cancels this scope.
					return (T) CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null));
				case 8:
					// The user's lists change with every add and delete, so they never come from
					// the response cache.
					Retrofit retrofit2 = appComponent.wallpaperRetrofitProvider.get();
                    // This shares the cache-free Retrofit from id 2 with the wallpaper API of id
                    // 1, so both use one OkHttp client.
                    UserApi userApi = retrofit2.create(UserApi.class);
                    return (T) userApi;

				default:
					// Reached only when the constructor was given an id outside 0 to 8; the error
					// message is that id.
					throw new AssertionError(id);
			}
		}
	}

	/**
	 * Each build call gives a new activity-retained component that shares this root.
	 */
	public static final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
		public final AppComponent appComponent;

		public ActivityRetainedCBuilder(AppComponent appComponent) {
			this.appComponent = appComponent;
		}

		@Override
		public ActivityRetainedComponent build() {
			return new ActivityRetainedCImpl(appComponent);
		}
	}

	/**
	 * Builds activity components wired to the root and to the retained component that created this
	 * builder.
	 */
	public static final class ActivityCBuilder implements ActivityComponentBuilder {
		public Activity activity;
		public final AppComponent appComponent;
		public final ActivityRetainedCImpl activityRetainedCImpl;

		public ActivityCBuilder(AppComponent appComponent, ActivityRetainedCImpl activityRetainedCImpl) {
			this.appComponent = appComponent;
			this.activityRetainedCImpl = activityRetainedCImpl;
		}

		@Override
		public ActivityCBuilder activity(Activity activity) {
			this.activity = activity;
			return this;
		}

		@Override
		public ActivityComponent build() {
			// Each build returns a new ActivityCImpl with the same root and retained parents, so
			// root singletons reach it, but nothing activity-level is shared between builds.
			return new ActivityCImpl(appComponent, activityRetainedCImpl);
		}
	}

	public static final class FragmentCBuilder implements FragmentComponentBuilder {
		public Fragment fragment;
		public final AppComponent appComponent;
		public final ActivityRetainedCImpl activityRetainedCImpl;
		public final ActivityCImpl activityCImpl;

		public FragmentCBuilder(AppComponent appComponent, ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
			this.appComponent = appComponent;
			this.activityRetainedCImpl = activityRetainedCImpl;
			this.activityCImpl = activityCImpl;
		}

		@Override
		public FragmentCBuilder fragment(Fragment fragment) {
			this.fragment = fragment;
			return this;
		}

		@Override
		public FragmentComponent build() {
			// The fragment component keeps only its activity component, which it uses to reach the
			// view model factory.
			return new FragmentCImpl(activityCImpl);
		}
	}

	/**
	 * Collects the SavedStateHandle before build; build passes whatever was set, which is null if
	 * savedStateHandle was never called.
	 */
	public static final class ViewModelCBuilder implements ViewModelComponentBuilder {
		public SavedStateHandle savedStateHandle;
		public final AppComponent appComponent;
		public final ActivityRetainedCImpl activityRetainedCImpl;

		public ViewModelCBuilder(AppComponent appComponent, ActivityRetainedCImpl activityRetainedCImpl) {
			this.appComponent = appComponent;
			this.activityRetainedCImpl = activityRetainedCImpl;
		}

		@Override
		public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
			this.savedStateHandle = handle;
			return this;
		}

		@Override
		public ViewModelComponent build() {
			// The handle stays fixed for the new ViewModelCImpl, and every view model that
			// component creates receives it.
			return new ViewModelCImpl(appComponent, activityRetainedCImpl, savedStateHandle);
		}
	}

	/**
	 * Fragment-level component that routes view model factory requests to the activity component
	 * that owns it.
	 */
	public static final class FragmentCImpl extends FragmentComponentBase {
		public final ActivityCImpl activityCImpl;

		public FragmentCImpl(ActivityCImpl activityCImpl) {
			this.activityCImpl = activityCImpl;
		}

		@Override
		public void injectCategoryFragment() {

		}

		@Override
		public void injectLatestCategoryWallpaperFragment() {
		}

		@Override
		public void injectPopularCategoryFragment() {
		}

		@Override
		public void injectCategoryWallpaperFragment() {

		}

		@Override
		public void injectModelFragment() {

		}

		@Override
		public void injectWallpaperPreviewFragment() {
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
		public void injectRgbDialogFragment() {
		}

		@Override
		public void injectUnlockPremiumDialogFragment() {
		}

		@Override
		public void injectSetWallpaperDialogFragment() {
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
		public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
			// Each call builds a new factory through the activity component, so a fragment gets
			// the same 13 permitted keys and the same Application as its activity.
			return activityCImpl.getHiltInternalFactoryFactory();
		}
	}

	/**
	 * Holds one SavedStateHandle and thirteen unmemoized providers, one per view model class;
	 * repositories are rebuilt for each view model, but the APIs, DAO and scope inside them are
	 * the root's singletons.
	 */
	public static final class ViewModelCImpl extends ViewModelComponentBase {

		public final AppComponent appComponent;
		public final SavedStateHandle savedStateHandle;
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

		public ViewModelCImpl(AppComponent appComponent, ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandle) {

			this.appComponent = appComponent;
			this.savedStateHandle = savedStateHandle;
			// Ids 0 to 12 follow the case order in ViewModelSwitchingProvider.get; a mismatched id
			// here would place the wrong view model class under a map key.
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
		public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
			// 13 is the entry count below. Keys are fully qualified class names and must match the
			// 13 names in ActivityCImpl.getHiltInternalFactoryFactory.
			ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(13);
			builder.put("com.vellavia.pritavel.ui.home.category.CategoryViewModel", categoryViewModelProvider);
			builder.put("com.vellavia.pritavel.ui.categorywallpaper.CategoryWallpaperViewModel", categoryWallpaperViewModelProvider);
			builder.put("com.vellavia.pritavel.ui.preview.customise.CustomiseWallpaperViewModel", customiseWallpaperViewModelProvider);
			builder.put("com.vellavia.pritavel.ui.donation.DonationViewModel", donationViewModelProvider);
			builder.put("com.vellavia.pritavel.ui.gradient.GradientMakerViewModel", gradientMakerViewModelProvider);
			builder.put("com.vellavia.pritavel.ui.home.HomeFragmentViewModel", homeFragmentViewModelProvider);
			builder.put("com.vellavia.pritavel.ui.activity.MainActivityViewModel", mainActivityViewModelProvider);
			builder.put("com.vellavia.pritavel.ui.model.ModelWallpaperViewModel", modelWallpaperViewModelProvider);
			builder.put("com.vellavia.pritavel.ui.search.SearchWallpaperViewModel", searchWallpaperViewModelProvider);
			builder.put("com.vellavia.pritavel.ui.home.setting.SettingViewModel", settingViewModelProvider);
			builder.put("com.vellavia.pritavel.ui.home.wallpaper.SharedWallpaperViewModel", sharedWallpaperViewModelProvider);
			builder.put("com.vellavia.pritavel.ui.userdata.UserDataViewModel", userDataViewModelProvider);
			builder.put("com.vellavia.pritavel.ui.preview.details.WallpaperPreviewViewModel", wallpaperPreviewViewModelProvider);
			// Guava's build throws IllegalArgumentException if two puts use the same key, so each
			// class name may appear only once.
			return builder.build();
		}

		/**
		 * Makes a new repository on each call. For example, the preview view model (id 12) gets
		 * its own WallpaperRepository and UserRepository, yet both reach the same memoized APIs,
		 * scope and DAO.
		 */
		public WallpaperRepository wallpaperRepository() {
			// Argument order matters: the cached API comes first, then the uncached one, then the
			// shared scope.
			return new WallpaperRepository(appComponent.cachedWallpaperApiProvider.get(),
					appComponent.wallpaperApiProvider.get(), appComponent.coroutineScopeProvider.get()
			);
		}

		public UserRepository userRepository() {
			// The user API comes from the Retrofit without a cache (id 8), and the DAO is the same
			// instance that several view models also receive directly.
			return new UserRepository(appComponent.userApiProvider.get(), appComponent.favoriteDaoProvider.get());
		}

		/**
		 * Switch-based provider for view models; no DoubleCheck wraps it, so each get returns a
		 * new view model instance.
		 */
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
						// The only view model here that is built with no dependencies.
						return (T) new HomeFragmentViewModel();
					case 6:
						// This view model reaches the DAO twice, once directly and once inside the
						// UserRepository; both are the same memoized instance.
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
						// Reached only when ViewModelCImpl passes an id outside 0 to 12.
						throw new AssertionError(id);
				}
			}
		}
	}

	/**
	 * Activity component that creates fragment builders and the view model factory, both tied to
	 * this activity's retained parent.
	 */
	public static final class ActivityCImpl extends ActivityComponentBase {
		public final ActivityCImpl self = this;
		public final AppComponent appComponent;
		public final ActivityRetainedCImpl activityRetainedCImpl;

		public ActivityCImpl(AppComponent appComponent, ActivityRetainedCImpl activityRetainedCImpl) {
			this.appComponent = appComponent;
			this.activityRetainedCImpl = activityRetainedCImpl;
		}

		@Override
		public void injectBaseActivity() {

		}

		@Override
		public void injectFullPreviewActivity() {

		}

		@Override
		public void injectMainActivity() {

		}

		@Override
		public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
			// The factory receives the Application, not the activity.
			Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.appContextModule);
			String[] otherKeys = {"com.vellavia.pritavel.ui.activity.MainActivityViewModel",
					"com.vellavia.pritavel.ui.model.ModelWallpaperViewModel",
					"com.vellavia.pritavel.ui.search.SearchWallpaperViewModel",
					"com.vellavia.pritavel.ui.home.setting.SettingViewModel",
					"com.vellavia.pritavel.ui.home.wallpaper.SharedWallpaperViewModel",
					"com.vellavia.pritavel.ui.userdata.UserDataViewModel",
					"com.vellavia.pritavel.ui.preview.details.WallpaperPreviewViewModel"};
			// Keys of all view models the factory is allowed to create
			String[] keys = new String[13];
			keys[0] = "com.vellavia.pritavel.ui.home.category.CategoryViewModel";
			keys[1] = "com.vellavia.pritavel.ui.categorywallpaper.CategoryWallpaperViewModel";
			keys[2] = "com.vellavia.pritavel.ui.preview.customise.CustomiseWallpaperViewModel";
			keys[3] = "com.vellavia.pritavel.ui.donation.DonationViewModel";
			keys[4] = "com.vellavia.pritavel.ui.gradient.GradientMakerViewModel";
			keys[5] = "com.vellavia.pritavel.ui.home.HomeFragmentViewModel";
			// Copies otherKeys[0..6] into keys[6..12], so the 6 direct entries plus the 7 copied
			// fill all 13 slots; a shorter otherKeys makes arraycopy throw
			// IndexOutOfBoundsException, and a slot left null makes ImmutableSet.copyOf throw
			// NullPointerException.
			System.arraycopy(otherKeys, 0, keys, 6, 7);
			// copyOf drops duplicates, so a repeated name would leave fewer than 13 permitted keys
			// without raising any error.
			ImmutableSet<String> keySet = ImmutableSet.copyOf(keys);
			// A new view model builder on each call, bound to this activity's retained component.
			ViewModelCBuilder viewModelBuilder = new ViewModelCBuilder(appComponent, activityRetainedCImpl);
			return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(application, keySet, viewModelBuilder);
		}

		@Override
		public FragmentComponentBuilder fragmentComponentBuilder() {
			// Passes self so that each fragment component can reach this activity's view model
			// factory.
			return new FragmentCBuilder(appComponent, activityRetainedCImpl, self);
		}
	}

	/**
	 * Retained component: each ActivityRetainedCBuilder.build call creates one; it owns a single
	 * memoized lifecycle object and creates activity builders.
	 */
	public static final class ActivityRetainedCImpl extends ActivityRetainedComponentBase {

		public final ActivityRetainedCImpl self = this;
		public final AppComponent appComponent;
		public Provider activityRetainedLifecycleProvider;

		public ActivityRetainedCImpl(AppComponent appComponent) {
			this.appComponent = appComponent;
			// The provider field is raw, so getActivityRetainedLifecycle casts the result to ActivityRetainedLifecycle.
			this.activityRetainedLifecycleProvider = DoubleCheck.provider(new ActivityRetainedSwitchingProvider<>());
		}

		@Override
		public ActivityComponentBuilder activityComponentBuilder() {
			// Each call makes a new builder that carries this retained component.
			return new ActivityCBuilder(appComponent, self);
		}

		@Override
		public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
			// Because DoubleCheck memoizes, this returns the same lifecycle object on every call
			// for this component.
			return (ActivityRetainedLifecycle) activityRetainedLifecycleProvider.get();
		}

		/**
		 * Has no id because it provides only the lifecycle; the DoubleCheck wrapper in the
		 * constructor means its get runs at most once per component.
		 */
		public static final class ActivityRetainedSwitchingProvider<T> implements Provider<T> {

			@SuppressWarnings("unchecked")
			@Override
			public T get() {
				return (T) ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();
			}
		}
	}
}
