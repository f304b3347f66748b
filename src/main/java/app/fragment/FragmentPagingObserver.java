package app.fragment;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;
import androidx.paging.PagingData;
import androidx.paging.PagingDataAdapter;

import kotlin.jvm.internal.Intrinsics;

import com.vellavia.pritavel.ui.categorywallpaper.ModelFragment;

/**
 * Observer of the models tab (type 0): each new page snapshot goes to ModelFragment's adapter.
 */
public final class FragmentPagingObserver implements Observer {
   public final int type;

   public final Fragment fragment;

   public FragmentPagingObserver(Fragment fragment, int i) {
      this.type = i;
      this.fragment = fragment;
   }

   @Override
   public final void onChanged(Object obj) {
      // type selects which fragment this observer serves
      switch (this.type) {
         case 0:
            ModelFragment modelFragment = (ModelFragment) this.fragment;
            PagingData pagingdata = (PagingData) obj;
            int defaultValue = ModelFragment.defaultValue;
            Intrinsics.checkNotNullParameter(modelFragment, "this$0");
            PagingDataAdapter pagingdataadapter = modelFragment.pagerAdapter;
            if (pagingdataadapter != null) {
               // Tied to the view lifecycle, so submission stops once the fragment's view is
               // destroyed.
               Lifecycle lifecycle = modelFragment.getViewLifecycleOwner().getLifecycle();
               Intrinsics.checkNotNullExpressionValue(lifecycle, "viewLifecycleOwner.lifecycle");
               Intrinsics.checkNotNullExpressionValue(pagingdata, "it");
               pagingdataadapter.submitData(lifecycle, pagingdata);
               return;
            }
            // The adapter is assigned during view setup, so data arriving before that throws here.
            Intrinsics.throwUninitializedPropertyAccessException("pagerAdapter");
            throw null;
      }
   }
}
