package com.vellavia.pritavel.adapters;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellavia.pritavel.models.PhoneModel;
import com.vellavia.pritavel.models.Wallpaper;
import com.vellavia.pritavel.models.responses.WallpaperResponse;
import com.vellavia.pritavel.utils.NetworkUtils;

import java.util.ArrayList;

import app.core.main.network.ApiClient;
import app.core.main.network.ApiService;
import app.core.main.ui.adapters.WallpaperAdapter;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One tab of the old pagers: a grid of wallpapers from the web service. The screen's intent tells
 * whose: its phone model ("Model"), else its category ("cName"), else all categories.
 */
public class WallpaperPage extends Fragment {
    static WallpaperPage of(String order) {
        WallpaperPage page = new WallpaperPage();
        Bundle args = new Bundle();
        args.putString("order", order);
        page.setArguments(args);
        return page;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(requireContext());
        int columns = requireContext().getSharedPreferences("PritaVel", Context.MODE_PRIVATE).getInt("column", 2);
        list.setLayoutManager(new GridLayoutManager(requireContext(), Math.max(1, columns)));
        ArrayList<Wallpaper> wallpapers = new ArrayList<>();
        WallpaperAdapter adapter = new WallpaperAdapter(wallpapers, requireContext());
        list.setAdapter(adapter);

        ApiService api = ApiClient.getClient(requireContext()).create(ApiService.class);
        String order = requireArguments().getString("order");
        PhoneModel model = (PhoneModel) requireActivity().getIntent().getSerializableExtra("Model");
        String category = requireActivity().getIntent().getStringExtra("cName");
        Call<WallpaperResponse> call = model == null ? api.getCategoryWallpapers(category == null ? "All" : category, order)
                : order == null ? api.getModelWallpapers(model.getId()) : api.getCategoryWallpapers(model.getCategory(), order);
        call.enqueue(new Callback<WallpaperResponse>() {
            @Override
            public void onResponse(Call<WallpaperResponse> call, Response<WallpaperResponse> response) {
                if (response.body() != null && response.body().getWallpapers() != null) {
                    wallpapers.addAll(response.body().getWallpapers());
                    adapter.notifyDataSetChanged();
                } else if (getActivity() != null) {
                    NetworkUtils.showErrorMessage(getActivity());
                }
            }

            @Override
            public void onFailure(Call<WallpaperResponse> call, Throwable t) {
                if (getActivity() != null) NetworkUtils.showErrorMessage(getActivity());
            }
        });
        return list;
    }
}
