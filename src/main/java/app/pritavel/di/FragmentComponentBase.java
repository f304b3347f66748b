package app.pritavel.di;

import account.AccountFragmentInjector;
import autowallpaper.AutoWallpaperFragmentInjector;
import app.fragment.FragmentInjector;
import app.fragment.ModelFragmentInjector;
import app.fragment.PopularCategoryFragmentInjector;
import collection.CollectionFragmentInjector;
import crop.WallpaperCropFragmentInjector;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;
import gradient.GradientMakerFragmentInjector;
import home.HomeFragmentInjector;
import app.preview.PreviewListener;
import recommendation.RecommendationFragmentInjector;
import screens.DonationFragmentInjector;
import search.SearchWallpaperFragmentInjector;
import searchcategory.SearchCategoryFragmentInjector;
import setting.SettingFragmentInjector;
import shared.SharedWallpaperFragmentInjector;
import ui.dialog.RgbFragmentComponent;
import ui.dialog.SetWallpaperSheetComponent;
import ui.dialog.UnlockPremiumComponent;
import ui.gallery.Injectable;
import userdata.UserDataFragmentInjector;

/**
 * Collects every fragment injector and the fragment entry point for view model factories.
 * ServiceCImpl extends this, so any injector interface added here needs a matching method there.
 * ServiceCImpl answers getHiltInternalFactoryFactory by delegating to its ActivityCImpl, so fragments get
 * the same allowed keys as their activity.
 */
public abstract class SingletonComponentBase implements Injectable, ModelFragmentInjector, PopularCategoryFragmentInjector,
        FragmentInjector, customise.FragmentInjector, DonationFragmentInjector,
        GradientMakerFragmentInjector, HomeFragmentInjector, SearchWallpaperFragmentInjector, SettingFragmentInjector,
        SharedWallpaperFragmentInjector, UserDataFragmentInjector, PreviewListener, RgbFragmentComponent,
        UnlockPremiumComponent, SetWallpaperSheetComponent, WallpaperCropFragmentInjector, AccountFragmentInjector,
        RecommendationFragmentInjector, CollectionFragmentInjector, AutoWallpaperFragmentInjector, SearchCategoryFragmentInjector,
        DefaultViewModelFactories.FragmentEntryPoint, FragmentComponent, GeneratedComponent {

}
