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

/**
 * One observer shared by several fragments. The fragment passed in must be the class its type
 * branch casts to, otherwise the cast throws ClassCastException.
 */
public final class FragmentLiveDataObserver implements Observer {
   public final int type;

   public final Fragment fragment;

   public FragmentLiveDataObserver(Fragment fragment, int i) {
      this.type = i;
      this.fragment = fragment;
   }

   @Override
   public final void onChanged(Object obj) {
      // type selects which fragment this observer serves
      switch (this.type) {
         // Latest category wallpapers: each new page snapshot goes to the paging adapter.
         case 0:
            LatestCategoryWallpaperFragment this$0 = (LatestCategoryWallpaperFragment) this.fragment;
            PagingData pageData = (PagingData) obj;
            int defaultIndex = LatestCategoryWallpaperFragment.DEFAULT_INDEX;
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            PagingDataAdapter pagingdataadapter = this$0.pagerAdapter;
            if (pagingdataadapter != null) {
               // Submitting against the view lifecycle stops paging work when the view is
               // destroyed, even while the fragment object lives on.
               Lifecycle lifecycle = this$0.getViewLifecycleOwner().getLifecycle();
               Intrinsics.checkNotNullExpressionValue(lifecycle, "viewLifecycleOwner.lifecycle");
               Intrinsics.checkNotNullExpressionValue(pageData, "it");
               pagingdataadapter.submitData(lifecycle, pageData);
               return;
            }
            // Throws when the adapter was not yet assigned, which means data arrived before the
            // view was set up.
            Intrinsics.throwUninitializedPropertyAccessException("pagerAdapter");
            throw null;
         case 1:
            // Loads the premium dialog preview image whenever the observed wallpaper changes.
            UnlockPremiumDialogFragment this$02 = (UnlockPremiumDialogFragment) this.fragment;
            Wallpaper wallpaper = (Wallpaper) obj;
            com.vellavia.pritavel.databinding.DialogUnlockPremiumBinding unlockpremiumdialogbinding = this$02.binding;
            if (unlockpremiumdialogbinding != null) {
               ShapeableImageView imageView = unlockpremiumdialogbinding.imageView;
               String previewUrl = wallpaper.getFullThumbUrl();
               Context context = imageView.getContext();
               ImageLoader imageLoader = coil.Coil.imageLoader(context);
               Context builderContext = imageView.getContext();
               coil.request.ImageRequest.Builder builder = new coil.request.ImageRequest.Builder(builderContext);
               builder.data(previewUrl);
               builder.target(new ImageViewTarget(imageView));
               // Fades the image in over 500 ms.
               builder.crossfade(500);

               // One-element list holding only the blur, built from the fragment's context.
               Context requireContext = this$02.requireContext();
               builder.transformations(new coil.transform.BlurTransformation(requireContext));
               imageLoader.enqueue(builder.build());
               return;
            }
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
         case 2:
            ((GradientMakerFragment) this.fragment).showGradientControls((GradientWallpaper.Gradient) obj);
            return;
         case 3:
            // The list adapter compares the new list with its current one rather than redrawing
            // every row.
            CategoryFragment this$03 = (CategoryFragment) this.fragment;
            List list = (List) obj;
            int defaultIndex2 = CategoryFragment.DEFAULT_INDEX;
            Intrinsics.checkNotNullParameter(this$03, "this$0");
            ListAdapter adapter2 = this$03.adapter;
            if (adapter2 != null) {
               adapter2.submitList(list);
               return;
            } else {
               Intrinsics.throwUninitializedPropertyAccessException("adapter");
               throw null;
            }
         // Every type other than 0 to 4 lands here and is cast to UserDataFragment.
         default:
            UserDataFragment this$05 = (UserDataFragment) this.fragment;
            PagingData pagingdata = (PagingData) obj;
            int defaultIndex3 = UserDataFragment.defaultIndex;
            Intrinsics.checkNotNullParameter(this$05, "this$0");
            PagingDataAdapter pagingdataadapter2 = this$05.wallpaperPagerAdapter;
            if (pagingdataadapter2 != null) {
               Lifecycle lifecycle2 = this$05.getViewLifecycleOwner().getLifecycle();
               Intrinsics.checkNotNullExpressionValue(lifecycle2, "viewLifecycleOwner.lifecycle");
               Intrinsics.checkNotNullExpressionValue(pagingdata, "it");
               pagingdataadapter2.submitData(lifecycle2, pagingdata);
               return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("wallpaperPagerAdapter");
            throw null;
      }
   }
}
