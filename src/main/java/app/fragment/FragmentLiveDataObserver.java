/*
 * Routes LiveData values to one of five fragments, chosen by the integer type fixed at
 * construction. Paging data goes to a paging adapter, a wallpaper triggers a blurred preview load,
 * a gradient is forwarded, and a list goes to a list adapter. Each branch casts both the stored
 * fragment and the incoming value, so the caller must pair the type with the matching fragment
 * class and value type, or onChanged throws ClassCastException. Each adapter or binding must be
 * set before the first value arrives.
 */
package app.fragment;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;
import androidx.paging.PagingData;
import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.ListAdapter;

import coil.ImageLoader;
import coil.target.ImageViewTarget;

import com.google.android.material.imageview.ShapeableImageView;
import com.vellavia.pritavel.data.model.GradientWallpaper;
import com.vellavia.pritavel.data.model.Wallpaper;
import com.vellavia.pritavel.ui.categorywallpaper.LatestCategoryWallpaperFragment;
import com.vellavia.pritavel.ui.dialog.UnlockPremiumDialogFragment;
import com.vellavia.pritavel.ui.gradient.GradientMakerFragment;
import com.vellavia.pritavel.ui.home.category.CategoryFragment;
import com.vellavia.pritavel.ui.userdata.UserDataFragment;


import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class FragmentLiveDataObserver implements Observer {
   /**
    * 0 is latest category wallpapers, 1 is the premium dialog, 2 is the gradient maker, and 3 is
    * the category list.
    */
   public final int type;

   /**
    * Kept for the observer's whole life and cast again on every call.
    */
   public final Fragment fragment;

   public FragmentLiveDataObserver(Fragment fragment, int type) {
      this.type = type;
      this.fragment = fragment;
   }

   @Override
   public final void onChanged(Object obj) {
      // type selects which fragment this observer serves
      switch (this.type) {
         case 0:
            LatestCategoryWallpaperFragment latestFragment = (LatestCategoryWallpaperFragment) this.fragment;
            PagingData pageData = (PagingData) obj;
            PagingDataAdapter pagingdataadapter = latestFragment.pagerAdapter;
            if (pagingdataadapter != null) {
               // Using the view lifecycle rather than the fragment's ties the paging collection to
               // the view, so it stops when the view is destroyed.
               Lifecycle lifecycle = latestFragment.getViewLifecycleOwner().getLifecycle();
               pagingdataadapter.submitData(lifecycle, pageData);
               return;
            }
            // Throws UninitializedPropertyAccessException naming pagerAdapter, so the throw null
            // after it is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("pagerAdapter");
            throw null;
         case 1:
            UnlockPremiumDialogFragment premiumDialog = (UnlockPremiumDialogFragment) this.fragment;
            Wallpaper wallpaper = (Wallpaper) obj;
            com.vellavia.pritavel.databinding.DialogUnlockPremiumBinding binding = premiumDialog.binding;
            if (binding != null) {
               ShapeableImageView imageView = binding.imageView;
               // The preview loads the wallpaper's full thumbnail URL.
               String previewUrl = wallpaper.getFullThumbUrl();
               Context context = imageView.getContext();
               // Coil's shared loader for the view's context runs the request; enqueue returns at
               // once and the image arrives asynchronously.
               ImageLoader imageLoader = coil.Coil.imageLoader(context);
               Context builderContext = imageView.getContext();
               coil.request.ImageRequest.Builder builder = new coil.request.ImageRequest.Builder(builderContext);
               builder.data(previewUrl);
               builder.target(new ImageViewTarget(imageView));
               // The new image fades in over 500 milliseconds.
               builder.crossfade(500);

               // One-element list holding only the blur, built from the fragment's context.
               Context dialogContext = premiumDialog.requireContext();
               builder.transformations(new coil.transform.BlurTransformation(dialogContext));
               imageLoader.enqueue(builder.build());
               return;
            }
            // A null binding ends here with UninitializedPropertyAccessException naming binding.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
         case 2:
            ((GradientMakerFragment) this.fragment).showGradientControls((GradientWallpaper.Gradient) obj);
            return;
         case 3:
            CategoryFragment categoryFragment = (CategoryFragment) this.fragment;
            List list = (List) obj;
            ListAdapter adapter = categoryFragment.adapter;
            if (adapter != null) {
               // ListAdapter diffs the new list against the current one on a background thread and
               // updates only the rows that changed.
               adapter.submitList(list);
               return;
            } else {
               Intrinsics.throwUninitializedPropertyAccessException("adapter");
               throw null;
            }
         // Every type other than 0 to 3 lands here and is cast to UserDataFragment.
         default:
            // For example, new FragmentLiveDataObserver(userDataFragment, 4) reaches this branch
            // and submits each PagingData to wallpaperPagerAdapter on the view lifecycle.
            UserDataFragment userDataFragment = (UserDataFragment) this.fragment;
            PagingData pagingdata = (PagingData) obj;
            PagingDataAdapter pagingdataadapter2 = userDataFragment.wallpaperPagerAdapter;
            if (pagingdataadapter2 != null) {
               Lifecycle lifecycle2 = userDataFragment.getViewLifecycleOwner().getLifecycle();
               pagingdataadapter2.submitData(lifecycle2, pagingdata);
               return;
            }
            // An unset wallpaperPagerAdapter throws here, before any data is submitted.
            Intrinsics.throwUninitializedPropertyAccessException("wallpaperPagerAdapter");
            throw null;
      }
   }
}
