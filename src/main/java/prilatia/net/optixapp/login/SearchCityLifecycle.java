/*
 * Contract between the city search screen and its view model: the view model reads the launching
 * Intent, searches cities by name and returns place predictions through showCityList.
 */
package prilatia.net.optixapp.login;

import android.content.Intent;

import com.google.android.libraries.places.api.model.AutocompletePrediction;

import java.util.List;

import prilatia.net.optixapp.utilities.Lifecycle;

public interface SearchCityLifecycle {

    interface View extends Lifecycle.View {
        void showCityList(List<AutocompletePrediction> venues);
    }

    interface ViewModel extends Lifecycle.ViewModel {
        void initState(final Intent intent);

        void searchCity(final String venueName);
    }
}
