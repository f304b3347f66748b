/*
 * Routes LiveData values to one of three fragments, chosen by the type given at construction.
 * Types 0 and 1 submit PagingData to the pagerAdapter of a ModelFragment or a
 * PopularWallpaperFragment, bound to that fragment's view lifecycle. Any other type passes a
 * UserDataFragment.TYPE value to UserDataFragment.onTypeChanged. The casts in each branch require
 * the fragment and value to match the chosen type.
 */
package app.fragment;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;
import androidx.paging.PagingData;
import androidx.paging.PagingDataAdapter;

import kotlin.jvm.internal.Intrinsics;

import com.vellavia.pritavel.ui.categorywallpaper.ModelFragment;
import com.vellavia.pritavel.ui.home.wallpaper.PopularWallpaperFragment;
import com.vellavia.pritavel.ui.userdata.UserDataFragment;

public final class FragmentPagingObserver implements Observer {
   /**
    * 0 is the model fragment and 1 is popular wallpapers; any other value means user data type
    * changes.
    */
   public final int type;

   public final Fragment fragment;

   public FragmentPagingObserver(Fragment fragment, int type) {
      this.type = type;
      this.fragment = fragment;
   }

   @Override
   public final void onChanged(Object obj) {
      // type selects which fragment this observer serves
      switch (this.type) {
         case 0:
            ModelFragment modelFragment = (ModelFragment) this.fragment;
            PagingData pagingdata = (PagingData) obj;
            PagingDataAdapter pagingdataadapter = modelFragment.pagerAdapter;
            if (pagingdataadapter != null) {
               Lifecycle lifecycle = modelFragment.getViewLifecycleOwner().getLifecycle();
               pagingdataadapter.submitData(lifecycle, pagingdata);
               return;
            }
            // An unset adapter throws UninitializedPropertyAccessException, so the throw null is
            // unreachable.
            Intrinsics.throwUninitializedPropertyAccessException("pagerAdapter");
            throw null;
         case 1:
            PopularWallpaperFragment popularFragment = (PopularWallpaperFragment) this.fragment;
            PagingData pagingdata2 = (PagingData) obj;
            PagingDataAdapter pagingdataadapter2 = popularFragment.pagerAdapter;
            if (pagingdataadapter2 != null) {
               Lifecycle lifecycle2 = popularFragment.getViewLifecycleOwner().getLifecycle();
               pagingdataadapter2.submitData(lifecycle2, pagingdata2);
               return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("pagerAdapter");
            throw null;
         default:
            // The static helper receives the fragment explicitly; for example, type 2 paired with
            // a UserDataFragment forwards each selected TYPE value.
            UserDataFragment.onTypeChanged((UserDataFragment) this.fragment, (UserDataFragment.TYPE) obj);
            break;
      }
   }
}
