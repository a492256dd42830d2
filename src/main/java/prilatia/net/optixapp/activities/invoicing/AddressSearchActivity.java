/*
 * Lets the user type a place, looks it up off the main thread with the platform Geocoder, and
 * lists each match as one comma-joined line. Tapping a line finishes with RESULT_OK and that line
 * under EXTRA_ADDRESS. Every edit to the search field calls search, which disposes any lookup
 * still in flight and empties the list before starting a new one, so results of an older query are
 * not appended to a newer one. The lookup's success callback and the click listener share the
 * addresses list, which is also the adapter's list.
 */
package prilatia.net.optixapp.activities.invoicing;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.inject.Inject;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.R;
import prilatia.net.optixapp.activities.GenericActivity;

/**
 * Looks up addresses matching the typed text with the platform geocoder and returns the one
 * tapped as an OK result (extra "address").
 */
public class AddressSearchActivity extends GenericActivity {

    /**
     * Extra keys: callers put the toolbar heading under EXTRA_HEADING, and the chosen line comes
     * back under EXTRA_ADDRESS.
     */
    public static final String EXTRA_HEADING = "heading";
    public static final String EXTRA_ADDRESS = "address";

    /**
     * Set by getAppComponent().inject in onCreate and used as the Context of each Geocoder, so it
     * must be injected before the first search runs.
     */
    @Inject
    PrilatiaApplication app;

    /**
     * The adapter is built over this same list, so changes here show only after
     * notifyDataSetChanged, and item clicks read it by position.
     */
    private final ArrayList<String> addresses = new ArrayList<>();
    /**
     * Holds at most the current lookup, since search clears it before adding one; clearing
     * disposes the subscription so a late result never reaches the list.
     */
    private final CompositeDisposable disposable = new CompositeDisposable();
    private ArrayAdapter<String> adapter;

    /**
     * A null heading is allowed: onCreate then falls back to the default title string.
     */
    public static Intent getStartingIntent(Activity activity, String heading) {
        Intent intent = new Intent(activity, AddressSearchActivity.class);
        intent.putExtra(EXTRA_HEADING, heading);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_search);
        // Injection happens before any listener is attached, so app is set by the time the first
        // text change triggers a search.
        getAppComponent().inject(this);

        String heading = getIntent().getStringExtra(EXTRA_HEADING);
        setupDefaultToolbar(heading != null ? heading : getString(R.string.addressSearch_title));

        ListView listView = findViewById(R.id.addressListView);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, addresses);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent result = new Intent();
                // The position indexes addresses directly, which matches the rows because the
                // adapter shows this very list.
                result.putExtra(EXTRA_ADDRESS, addresses.get(position));
                setResult(RESULT_OK, result);
                finish();
            }
        });

        EditText searchEditText = findViewById(R.id.addressSearchEditText);
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires on every change, deletions included, so each keystroke restarts the lookup
                // from scratch.
                search(s.toString());
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes a pending lookup so its callback does not update the adapter of a finished
        // activity.
        disposable.clear();
    }

    private void search(final String text) {
        // Dispose the previous lookup first; otherwise its results could arrive after the list is
        // cleared and mix with those of the new text.
        disposable.clear();
        addresses.clear();
        // Only text with more than two characters after trimming is looked up, and only when a
        // geocoder exists: "ab" leaves the list empty, while "Porto" (5 characters) searches.
        if (text.trim().length() > 2 && Geocoder.isPresent()) {
            // Geocoder blocks on I/O, so the call runs on the io scheduler and the result is
            // delivered on the main thread, where the list and adapter may be changed.
            disposable.add(Single.fromCallable(new Callable<List<Address>>() {
                        @Override
                        public List<Address> call() throws IOException {
                            // Asks for at most 10 matches; a null answer becomes an empty list so
                            // the success callback can iterate it, and an IOException goes to the
                            // error consumer instead.
                            List<Address> found = new Geocoder(app).getFromLocationName(text, 10);
                            return found == null ? new ArrayList<Address>() : found;
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<List<Address>>() {
                        @Override
                        public void accept(List<Address> found) {
                            for (Address address : found) {
                                StringBuilder line = new StringBuilder();
                                // Joins every address line from index 0 to getMaxAddressLineIndex
                                // inclusive with ", ": lines "A" and "B" become "A, B".
                                for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                                    if (i > 0) line.append(", ");
                                    line.append(address.getAddressLine(i));
                                }
                                addresses.add(line.toString());
                            }
                            // Results are appended to the list that search already cleared, so one
                            // notify after the loop shows them all.
                            adapter.notifyDataSetChanged();
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable e) {
                            // A failed lookup is only logged; the list stays empty for this text.
                            e.printStackTrace();
                        }
                    }));
        }
        // Runs immediately, before any result arrives, so the cleared list shows at once,
        // including when the text is too short and no lookup starts.
        adapter.notifyDataSetChanged();
    }
}
