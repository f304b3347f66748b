/*
 * Routes LiveData updates to one of several screens through a single Observer class. The kind
 * chosen at construction selects a switch branch, which casts the stored fragment and the incoming
 * value and then fills views, starts a Coil image request, or submits a new PagingData stream.
 * Branches share nothing beyond the two final fields. The paging branches need the fragment's
 * adapter assigned and its view present before the first value arrives.
 */
package app.fragment;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;
import androidx.paging.PagingDataAdapter;

import app.preview.BlurThumbnailCallback;


import coil.ImageLoader;
import coil.target.ImageViewTarget;

import com.google.android.material.imageview.ShapeableImageView;
import com.vellavia.pritavel.data.model.Category;
import com.vellavia.pritavel.data.model.Wallpaper;
import com.vellavia.pritavel.ui.categorywallpaper.CategoryWallpaperFragment;
import com.vellavia.pritavel.ui.categorywallpaper.PopularCategoryWallpaperFragment;
import com.vellavia.pritavel.ui.home.wallpaper.RandomWallpaperFragment;
import com.vellavia.pritavel.ui.model.ModelWallpaperFragment;
import com.vellavia.pritavel.ui.userdata.UserDataFragment;
import com.vellavia.pritavel.ui.donation.DonationFragment;
import com.vellavia.pritavel.ui.gradient.GradientMakerFragment;
import com.vellavia.pritavel.ui.home.wallpaper.LatestWallpaperFragment;
import com.vellavia.pritavel.ui.preview.details.ThumbLoadListener;
import com.vellavia.pritavel.ui.preview.details.WallpaperPreviewFragment;
import com.vellavia.pritavel.util.ext.ExtFragmentKt;

import com.vellavia.pritavel.databinding.FragmentDonationBinding;
import com.vellavia.pritavel.databinding.FragmentGradientMakerBinding;
import com.vellavia.pritavel.databinding.FragmentWallpaperPreviewBinding;

import format.FormatKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Locale;

import androidx.paging.PagingData;

/**
 * One observer for several fragments. The kind value picks both the fragment type and the value
 * type: 0 expects a Category, 2 and 7 a Wallpaper, 3 an Integer[] and the rest PagingData. If kind
 * does not match the fragment passed in, the casts below throw ClassCastException.
 */
public final class FragmentObserver implements Observer {
    /**
     * Fixed at construction, so one instance only ever runs one branch of onChanged.
     */
    public final int kind;
    /**
     * Typed as a plain Fragment; each branch casts it to the screen that its kind stands for.
     */
    public final Fragment fragment;

    public FragmentObserver(Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object value) {
        // No branch falls through: every case ends in a return or a throw.
        switch (this.kind) {
            case 0:
                CategoryWallpaperFragment categoryFragment = (CategoryWallpaperFragment)this.fragment;
                // The value is cast without a null check, so a null Category throws
                // NullPointerException at getName.
                Category category = (Category)value;
                String title = category.getName();
                String str = title;
                // Capitalises only the first character, using Locale.ROOT so the result does not
                // depend on the device language. For example, "nature" becomes "Nature". An empty
                // name is used as it is.
                if (str.length() > 0) {
                    char charAt = str.charAt(0);
                    // Upper-casing under ROOT can lengthen the text, because the whole upper-cased
                    // string is kept: a name starting with ß comes out starting with SS.
                    String upperCase = String.valueOf(charAt).toUpperCase(Locale.ROOT);
                    str = String.valueOf(upperCase);

                    // The rest is taken from the unchanged name, so letters after the first keep
                    // their case; for example, "nATURE" becomes "NATURE".
                    String substring = title.substring(1);
                    title  = str + substring;
                }
                ExtFragmentKt.setCollapsingTitle(categoryFragment, title);
                // The title and the count come from the same Category, so each emission refreshes
                // both together.
                categoryFragment.binding.count.setText(FormatKt.formatCount(category.getWallpapers()));
                return;
            case 1:
                PopularCategoryWallpaperFragment popularFragment = (PopularCategoryWallpaperFragment)this.fragment;
                // PagingData is used as a raw type here, so this cast does not check the element
                // type.
                PagingData popularData = (PagingData)value;
                PagingDataAdapter popularAdapter = popularFragment.pagerAdapter;
                // The adapter is assigned later than the observer. Data that arrives before that
                // fails here instead of being dropped.
                if (popularAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pagerAdapter");
                    throw null;
                } else {
                    // Submitting against the view lifecycle rather than the fragment lifecycle
                    // ties paging to the view, which is destroyed and recreated separately.
                    Lifecycle popularLifecycle = popularFragment.getViewLifecycleOwner().getLifecycle();
                    // Each new PagingData handed to submitData replaces the one the adapter was
                    // showing, and loading of the old one stops.
                    popularAdapter.submitData(popularLifecycle, popularData);
                    return;
                }
            case 2:
                DonationFragment donationFragment = (DonationFragment)this.fragment;
                // Only the wallpaper's full thumbnail URL is used here; the blurred image fills
                // the donation screen's image view.
                Wallpaper wallpaper = (Wallpaper)value;
                FragmentDonationBinding donationBinding = donationFragment.getBinding();
                // The binding exists only while the view does. A callback after the view is gone
                // throws here.
                Intrinsics.checkNotNull(donationBinding);
                ShapeableImageView imageView = donationBinding.imageView;
                String fullThumbUrl = wallpaper.getFullThumbUrl();
                Context loaderContext = imageView.getContext();
                // The loader comes from the image view's context, while the transformation below
                // uses the fragment's requireContext(), which throws if the fragment is detached.
                ImageLoader imageLoader = coil.Coil.imageLoader(loaderContext);
                Context context = imageView.getContext();

                coil.request.ImageRequest.Builder requestBuilder = new coil.request.ImageRequest.Builder(context);
                requestBuilder.data(fullThumbUrl);
                requestBuilder.target(new ImageViewTarget(imageView));
                // Much longer crossfade than the 100 used for the preview thumbnail.
                requestBuilder.crossfade(5000);

                coil.transform.Transformation[] transformations = new coil.transform.Transformation[1];
                Context fragmentContext = donationFragment.requireContext();
                // BlurTransformation is built with only a context, so its radius and sampling are
                // the library defaults.
                transformations[0] = new coil.transform.BlurTransformation(fragmentContext);

                // Arrays.asList wraps the one-element array as a fixed-size List without copying
                // it.
                List transformationList = java.util.Arrays.asList(transformations);
                // The transformations are replaced with a list holding just the single
                // BlurTransformation.
                requestBuilder.transformations(transformationList);
                // enqueue returns at once; the image is loaded, blurred and set later, and
                // onChanged does not wait for it.
                imageLoader.enqueue(requestBuilder.build());
                return;
            case 3:
                GradientMakerFragment gradientFragment = (GradientMakerFragment)this.fragment;
                Integer[] colors = (Integer[])value;
                FragmentGradientMakerBinding gradientMakerBinding = gradientFragment.getBinding();
                Intrinsics.checkNotNull(gradientMakerBinding);

                // Position in the array decides the view: 0 and 1 are always tinted, even with -2.
                // Entries past index 4 are ignored. An empty array tints nothing but still updates
                // the gradient.
                int length = colors.length;

                // -2 clears the tint of the optional third to fifth colour
                int c = 0,ind = 0;
                // c walks the array and ind counts the same steps, so ind always equals the index
                // of the colour just read.
                while(c < length)
                {
                    // Entries are unboxed as they are read, so a null entry throws
                    // NullPointerException before its view is touched.
                    int color = colors[c++];
                    // For example, {red, blue, -2} tints colorOne red and colorTwo blue and clears
                    // colorThree, while colorFour and colorFive keep whatever tint they had
                    // before, because no entry reaches them.
                    if(ind == 0) gradientMakerBinding.colorOne.setColorFilter(color);
                    else if(ind == 1) gradientMakerBinding.colorTwo.setColorFilter(color);
                    else if(ind == 2)
                        if(color != -2)
                            gradientMakerBinding.colorThree.setColorFilter(color);
                    else gradientMakerBinding.colorThree.clearColorFilter();
                    else if(ind == 3)
                        if(color != -2)
                            gradientMakerBinding.colorFour.setColorFilter(color);
                    else gradientMakerBinding.colorFour.clearColorFilter();
                    else if(ind == 4) {
                        // The braces here keep the else with the colour test; in the two unbraced
                        // branches above, the inner else likewise pairs with the nearest if, the
                        // colour test.
                        if(color != -2)
                            gradientMakerBinding.colorFive.setColorFilter(color);
                        else gradientMakerBinding.colorFive.clearColorFilter();
                    }
                    ++ind;
                }

                // Runs after every tint, so the view model sees the gradient only once the views
                // match the new colours.
                gradientFragment.getViewModel().invalidateGradient();
                return;
            case 4:
                LatestWallpaperFragment latestFragment = (LatestWallpaperFragment)this.fragment;
                PagingData latestData = (PagingData)value;
                PagingDataAdapter latestAdapter = latestFragment.pagerAdapter;
                // Same paging path as kind 1, for the latest wallpapers.
                if (latestAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pagerAdapter");
                    throw null;
                } else {
                    // The view lifecycle is read when the value is delivered, so
                    // getViewLifecycleOwner() throws IllegalStateException if the fragment has no
                    // view at that moment.
                    Lifecycle latestLifecycle = latestFragment.getViewLifecycleOwner().getLifecycle();
                    latestAdapter.submitData(latestLifecycle, latestData);
                    return;
                }
            case 5:
                RandomWallpaperFragment randomFragment = (RandomWallpaperFragment)this.fragment;
                // Random pages arrive as PagingData too, so this branch differs from kind 4 only
                // in the fragment class it casts to.
                PagingData randomData = (PagingData)value;
                PagingDataAdapter randomAdapter = randomFragment.pagerAdapter;
                // Same paging path as kind 1, for random wallpapers.
                if (randomAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pagerAdapter");
                    throw null;
                } else {
                    Lifecycle randomLifecycle = randomFragment.getViewLifecycleOwner().getLifecycle();
                    randomAdapter.submitData(randomLifecycle, randomData);
                    return;
                }
            case 6:
                ModelWallpaperFragment modelFragment = (ModelWallpaperFragment)this.fragment;
                PagingData modelData = (PagingData)value;
                PagingDataAdapter modelAdapter = modelFragment.pagerAdapter;
                // Same paging path as kind 1, for model wallpapers.
                if (modelAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pagerAdapter");
                    throw null;
                } else {
                    Lifecycle modelLifecycle = modelFragment.getViewLifecycleOwner().getLifecycle();
                    modelAdapter.submitData(modelLifecycle, modelData);
                    return;
                }
            case 7:
                WallpaperPreviewFragment previewFragment = (WallpaperPreviewFragment)this.fragment;
                // The same Wallpaper fills the two texts and is also handed to
                // BlurThumbnailCallback for the thumbnail.
                Wallpaper previewWallpaper = (Wallpaper)value;
                FragmentWallpaperPreviewBinding previewBinding = previewFragment.binding;
                Intrinsics.checkNotNull(previewBinding);
                // Size and download count are set before the thumbnail request, so they show even
                // if the image load fails.
                previewBinding.sizeText.setText(previewWallpaper.getSize());
                // formatCount shapes the download number for display, as it does for the category
                // count in kind 0.
                previewBinding.downloadsText.setText(format.FormatKt.formatCount(previewWallpaper.getDownloads()));

                // Read again rather than reusing previewBinding. It must still be non-null,
                // because the listener and the target both keep this binding.
                FragmentWallpaperPreviewBinding thumbBinding = previewFragment.binding;
                Intrinsics.checkNotNull(thumbBinding);

                // requireContext() throws IllegalStateException if the fragment was detached
                // before the value arrived.
                Context previewContext = previewFragment.requireContext();

                coil.request.ImageRequest.Builder thumbRequestBuilder = new coil.request.ImageRequest.Builder(previewContext);
                thumbRequestBuilder.data(previewWallpaper.getFullThumbUrl());
                // A 100 ms fade keeps the thumbnail swap quick.
                thumbRequestBuilder.crossfade(100);
                // Hardware bitmaps are turned off so the loaded bitmap stays readable in memory by
                // the listener and the blur target.
                thumbRequestBuilder.allowHardware(false);

                // Coil calls this listener as the request starts, succeeds or fails; it is given
                // the builder itself along with the binding and the fragment.
                thumbRequestBuilder.listener(new ThumbLoadListener(thumbBinding, previewFragment, thumbRequestBuilder));
                // With a custom target, Coil hands the result to BlurThumbnailCallback instead of
                // setting an ImageView itself.
                thumbRequestBuilder.target(new BlurThumbnailCallback(thumbBinding, previewFragment, previewWallpaper));
                // build() runs only after the listener and target are set, so the request carries
                // both.
                coil.request.ImageRequest request = thumbRequestBuilder.build();
                // Enqueued on the loader for the request's own context, which is the fragment's
                // requireContext().
                coil.Coil.imageLoader(request.getContext()).enqueue(request);
                return;
            // Any kind other than 0 to 7 is treated as the user data fragment and feeds its
            // gradient adapter.
            default:
                // Negative kinds and any value above 7 land here as well.
                UserDataFragment userDataFragment = (UserDataFragment)this.fragment;
                PagingData userData = (PagingData)value;
                // This branch reads gradientPagerAdapter, not pagerAdapter, so the pages go to the
                // user data fragment's gradient list.
                PagingDataAdapter gradientAdapter = userDataFragment.gradientPagerAdapter;
                if (gradientAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("gradientPagerAdapter");
                    throw null;
                } else {
                    Lifecycle userDataLifecycle = userDataFragment.getViewLifecycleOwner().getLifecycle();
                    gradientAdapter.submitData(userDataLifecycle, userData);
                    return;
                }
        }
    }
}
