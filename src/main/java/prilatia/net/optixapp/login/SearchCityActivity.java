/*
 * Shows a search field and a list of city suggestions. Each text change goes to
 * SearchCityViewModel.searchCity, which calls showCityList back with predictions. The activity
 * keeps its own copy of the predictions in the same order as the adapter's rows, so a tapped row's
 * position indexes straight into it and gives the place id for viewModel.getPlace. The view model
 * holds this view only between onResume and onPause; a search still running at pause is cancelled
 * there.
 */
package prilatia.net.optixapp.login;

import android.location.Address;
import android.os.Bundle;
import android.text.Editable;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.libraries.places.api.model.AutocompletePrediction;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.R;
import prilatia.net.optixapp.activities.GenericActivity;
import prilatia.net.optixapp.utilities.OptixNavUtils;
import prilatia.net.optixapp.utilities.OptixViewUtils;

/**
 * Lets the user type a city, suggests matching cities and opens the venues near the picked one.
 */
public class SearchCityActivity extends GenericActivity implements SearchCityLifecycle.View {

    @Inject
    PrilatiaApplication app;

    private SearchCityViewModel viewModel;
    private RecyclerView recyclerView;
    private final List<AutocompletePrediction> predictions = new ArrayList<>();

    private final View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // getChildAdapterPosition returns -1 for a view it can't place. The bounds check also
            // covers a tap on a list that has since been replaced; such a tap does nothing.
            int position = recyclerView.getChildAdapterPosition(v);
            if (position < 0 || position >= predictions.size()) {
                return;
            }
            // getPlace gives null for an id that isn't in the latest geocoder result, and the tap
            // is then ignored.
            Address place = viewModel.getPlace(predictions.get(position).getPlaceId());
            if (place != null) {
                // Longitude comes before latitude in this call.
                OptixNavUtils.Login.showSearchVenuePage(SearchCityActivity.this, place.getLongitude(), place.getLatitude());
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getAppComponent().inject(this);

        setContentView(R.layout.activity_search_city);
        setAllowTermsAndConditionsCheck(false);
        setupDefaultToolbar(R.string.searchCityActivity_title);

        viewModel = new SearchCityViewModel(app);
        // Clears places left over from before; the intent itself is not read.
        viewModel.initState(getIntent());

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new CityListAdapter(this, itemClickListener));

        EditText searchEditText = findViewById(R.id.searchEditText);
        searchEditText.addTextChangedListener(new OptixViewUtils.TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                // Every change starts a new search, and the view model cancels the previous one
                // first.
                viewModel.searchCity(s.toString());
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        viewModel.onViewAttached(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        viewModel.onViewDetached();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showCityList(List<AutocompletePrediction> venues) {
        // predictions must stay index-aligned with the adapter's rows, since the click listener
        // maps row positions through this list.
        predictions.clear();
        predictions.addAll(venues);
        List<CityListAdapter.CityItem> cities = new ArrayList<>();
        for (AutocompletePrediction prediction : venues) {
            // The primary text becomes a row's city line and the secondary text its region line,
            // as the view model built them.
            cities.add(new CityListAdapter.CityItem(prediction.getPrimaryText(null).toString(),
                    prediction.getSecondaryText(null).toString()));
        }
        ((CityListAdapter) recyclerView.getAdapter()).setCities(cities);
    }
}
