package app.pritavel.di;

import generated.GeneratedComponent;

import viewmodels.ViewModelMaps;

/**
 * Requires hiltViewModelMap, which ViewModelCImpl fills with one provider per view model class
 * name.
 */
public abstract class ViewModelComponentBase implements ViewModelMaps.MapEntryPoint, GeneratedComponent {
}
