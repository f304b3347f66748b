package app.pritavel.di;

import account.AccountFragmentInjector;
import autowallpaper.AutoWallpaperFragmentInjector;
import categories.CategoryFragmentInjector;
import categories.CategoryWallpaperFragmentInjector;
import app.fragment.ModelFragmentInjector;
import app.fragment.PopularCategoryFragmentInjector;
import collection.CollectionFragmentInjector;
import crop.WallpaperCropFragmentInjector;
import dialogs.RgbFragmentInjector;
import dialogs.UnlockPremiumFragmentInjector;
import dialogs.WallpaperBottomSheetInjector;
import generated.GeneratedComponent;
import gradient.GradientMakerFragmentInjector;
import home.HomeFragmentInjector;
import preview.WallpaperPreviewFragmentInjector;
import recommendation.RecommendationFragmentInjector;
import screens.CustomiseWallpaperFragmentInjector;
import screens.DonationFragmentInjector;
import screens.FragmentInjector;
import search.SearchWallpaperFragmentInjector;
import searchcategory.SearchCategoryFragmentInjector;
import setting.SettingFragmentInjector;
import shared.SharedWallpaperFragmentInjector;
import userdata.UserDataFragmentInjector;
import viewmodels.ViewModelFactories;

/**
 * Collects every fragment injector and the fragment entry point for view model factories.
 * ServiceCImpl extends this, so any injector interface added here needs a matching method there.
 * ServiceCImpl answers hiltViewModelFactory by delegating to its ActivityCImpl, so fragments get
 * the same allowed keys as their activity.
 */
public abstract class SingletonComponentBase implements CategoryFragmentInjector, ModelFragmentInjector, PopularCategoryFragmentInjector,
        CategoryWallpaperFragmentInjector, FragmentInjector, CustomiseWallpaperFragmentInjector, DonationFragmentInjector,
        GradientMakerFragmentInjector, HomeFragmentInjector, SearchWallpaperFragmentInjector, SettingFragmentInjector,
        SharedWallpaperFragmentInjector, UserDataFragmentInjector, WallpaperPreviewFragmentInjector, RgbFragmentInjector,
        UnlockPremiumFragmentInjector, WallpaperBottomSheetInjector, WallpaperCropFragmentInjector, AccountFragmentInjector,
        RecommendationFragmentInjector, CollectionFragmentInjector, AutoWallpaperFragmentInjector, SearchCategoryFragmentInjector,
        ViewModelFactories.FragmentEntryPoint, GeneratedComponent {

}
