package prilatia.net.optixapp.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.libraries.places.api.model.AutocompletePrediction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import prilatia.net.optixapp.R;

/** J18: city suggestions are listed; an emptied search clears them; a city the geocoder did not give leads nowhere. */
@RunWith(RobolectricTestRunner.class)
public class SearchCityActivityTest {

    @Test
    public void suggestionsListedAndClearedWithTheQuery() {
        SearchCityActivity activity = Robolectric.buildActivity(SearchCityActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);

        activity.showCityList(Collections.singletonList(new AutocompletePrediction("59.9,10.7", "Oslo", "Oslo, Norway")));
        shadowOf(Looper.getMainLooper()).idle();
        CityListAdapter adapter = (CityListAdapter) list.getAdapter();
        assertEquals(1, adapter.getItemCount());
        assertEquals("Oslo", adapter.getCity(0).title);

        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());

        ((EditText) activity.findViewById(R.id.searchEditText)).setText("  ");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, adapter.getItemCount());
    }
}
