package app.pritavel.di;

import account.AccountFragmentInjector;
import autowallpaper.AutoWallpaperFragmentInjector;
import app.fragment.FragmentInjector;
import app.fragment.LatestCategoryFragmentInjector;
import app.fragment.PopularCategoryFragmentInjector;
import collection.CollectionFragmentInjector;
import crop.WallpaperCropFragmentInjector;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;
import gradient.GradientMakerFragmentInjector;
import home.HomeFragmentInjector;
import app.preview.WallpaperPreviewFragmentInjector;
import recommendation.RecommendationFragmentInjector;
import screens.DonationFragmentInjector;
import search.SearchWallpaperFragmentInjector;
import searchcategory.SearchCategoryFragmentInjector;
import setting.SettingFragmentInjector;
import shared.SharedWallpaperFragmentInjector;
import ui.dialog.RgbColorDialogFragmentInjector;
import ui.dialog.SetWallpaperDialogFragmentInjector;
import ui.dialog.UnlockPremiumDialogFragmentInjector;
import ui.gallery.CategoryFragmentInjector;
import userdata.UserDataFragmentInjector;

/**
 * Collects every fragment injector and the fragment entry point for view model factories.
 * FragmentCImpl extends this, so any injector interface added here needs a matching method there.
 * FragmentCImpl answers getHiltInternalFactoryFactory by delegating to its ActivityCImpl, so fragments get
 * the same allowed keys as their activity.
 */
public abstract class FragmentComponentBase implements CategoryFragmentInjector, LatestCategoryFragmentInjector, PopularCategoryFragmentInjector,
        FragmentInjector, customise.FragmentInjector, DonationFragmentInjector,
        GradientMakerFragmentInjector, HomeFragmentInjector, SearchWallpaperFragmentInjector, SettingFragmentInjector,
        SharedWallpaperFragmentInjector, UserDataFragmentInjector, WallpaperPreviewFragmentInjector, RgbColorDialogFragmentInjector,
        UnlockPremiumDialogFragmentInjector, SetWallpaperDialogFragmentInjector, WallpaperCropFragmentInjector, AccountFragmentInjector,
        RecommendationFragmentInjector, CollectionFragmentInjector, AutoWallpaperFragmentInjector, SearchCategoryFragmentInjector,
        DefaultViewModelFactories.FragmentEntryPoint, FragmentComponent, GeneratedComponent {

}
