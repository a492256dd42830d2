/*
 * Runs the platform Geocoder for the typed text on an io thread. Each address with both
 * coordinates becomes a prediction whose place id is "latitude,longitude". The list goes to the
 * attached view on the main thread. The places map is rebuilt with each result, so getPlace
 * resolves ids from the latest list. Each new search and each detach clears the disposable, so
 * only the newest search reports back; errors and blank text both show an empty list.
 */
package prilatia.net.optixapp.login;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;

import com.google.android.libraries.places.api.model.AutocompletePrediction;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.utilities.Lifecycle;

/**
 * Suggests cities for the typed name (through the platform geocoder) and keeps where each
 * suggestion lies, so a picked city can be searched for venues.
 */
public class SearchCityViewModel implements SearchCityLifecycle.ViewModel {

    /**
     * The largest number of addresses the geocoder is asked for per search.
     */
    private static final int MAX_RESULTS = 10;

    private final PrilatiaApplication app;

    private SearchCityLifecycle.View view;
    /**
     * Replaced on attach only if disposed; clear() elsewhere cancels the running work but leaves
     * the container usable.
     */
    private CompositeDisposable disposable = new CompositeDisposable();

    private final Map<String, Address> places = new HashMap<>();

    public SearchCityViewModel(PrilatiaApplication app) {
        this.app = app;
    }

    @Override
    public void onViewAttached(final Lifecycle.View callback) {
        view = (SearchCityLifecycle.View) callback;
        if (disposable.isDisposed()) {
            disposable = new CompositeDisposable();
        }
    }

    @Override
    public void onViewDetached() {
        disposable.clear();
        view = null;
    }

    @Override
    public void initState(final Intent intent) {
        places.clear();
    }

    @Override
    public void searchCity(final String venueName) {
        // Cancels the previous search so an older, slower answer can't overwrite the list for
        // newer text.
        disposable.clear();
        // Text such as "   " shows an empty list without calling the geocoder; places keeps its
        // previous entries.
        if (venueName == null || venueName.trim().isEmpty()) {
            if (view != null) {
                view.showCityList(new ArrayList<AutocompletePrediction>());
            }
            return;
        }
        disposable.add(Single.fromCallable(new Callable<List<Address>>() {
                    @Override
                    public List<Address> call() throws Exception {
                        // The geocoder lookup blocks, hence the io scheduler. A null result
                        // becomes an empty list, and a thrown exception goes to the error
                        // consumer.
                        List<Address> addresses = new Geocoder(app, Locale.getDefault()).getFromLocationName(venueName, MAX_RESULTS);
                        return addresses == null ? new ArrayList<Address>() : addresses;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<Address>>() {
                    @Override
                    public void accept(List<Address> addresses) {
                        List<AutocompletePrediction> predictions = new ArrayList<>();
                        places.clear();
                        for (Address address : addresses) {
                            // Addresses without both coordinates are skipped, since the place id
                            // and the venue search need both.
                            if (!address.hasLatitude() || !address.hasLongitude()) {
                                continue;
                            }
                            // For example, latitude 43.65 and longitude -79.38 give
                            // "43.65,-79.38". Two addresses at the same point share an id; both
                            // stay in the list, but the map keeps only the later one.
                            String placeId = address.getLatitude() + "," + address.getLongitude();
                            // Falls back to the feature name when the address has no locality.
                            String city = address.getLocality() != null ? address.getLocality() : address.getFeatureName();
                            String region = address.getAdminArea() != null
                                    ? address.getAdminArea() + ", " + address.getCountryName()
                                    : address.getCountryName();
                            places.put(placeId, address);
                            predictions.add(new AutocompletePrediction(placeId, city, region));
                        }
                        if (view != null) {
                            view.showCityList(predictions);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Any failure, such as a geocoder IO error, shows an empty list and no
                        // message.
                        if (view != null) {
                            view.showCityList(new ArrayList<AutocompletePrediction>());
                        }
                    }
                }));
    }

    /**
     * Where the suggestion lies; null for a suggestion this view model did not make.
     */
    public Address getPlace(String placeId) {
        return places.get(placeId);
    }
}
