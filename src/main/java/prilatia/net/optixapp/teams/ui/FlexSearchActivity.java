/*
 * Takes the current chips from the "current_chips" extra and the list to search from
 * "flex_search_type", and keeps the chips in one list that its ListView shows directly. Each edit
 * of the search field trims the text, cancels the running search and starts a new one against team
 * specialties or user skills, whose names replace the suggestions. Save hands the chips back;
 * leaving any other way sets no result, so the caller gets RESULT_CANCELED.
 */
package prilatia.net.optixapp.teams.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.R;
import prilatia.net.optixapp.activities.GenericActivity;
import prilatia.net.optixapp.teams.TeamRepository;
import prilatia.net.optixapp.teams.model.Skill;
import prilatia.net.optixapp.teams.model.Specialty;
import prilatia.net.optixapp.user.UserRepository;

/**
 * Edits a list of chips (team specialties, or member skills) with suggestions searched as the user
 * types. Tapping a suggestion adds it, tapping a chip removes it; Save returns "saved_chips".
 */
public class FlexSearchActivity extends GenericActivity {

    /** flex_search_type of team specialties; any other type searches member skills. */
    public static final int TYPE_TEAM_SPECIALTIES = 2;

    @Inject
    PrilatiaApplication app;
    @Inject
    TeamRepository teamRepository;
    @Inject
    UserRepository userRepository;

    /**
     * Holds every search started, so that onDestroy can dispose of any still running.
     */
    private final CompositeDisposable disposable = new CompositeDisposable();
    private Disposable search;
    private ArrayList<String> chips;
    private ArrayAdapter<String> chipsAdapter;
    private ArrayAdapter<String> suggestionsAdapter;
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getAppComponent().inject(this);
        setContentView(R.layout.activity_flex_search);
        // A missing extra means team specialties.
        type = getIntent().getIntExtra("flex_search_type", TYPE_TEAM_SPECIALTIES);
        setupDefaultToolbar(type == TYPE_TEAM_SPECIALTIES ? R.string.FlexSearch_specialties_title : R.string.FlexSearch_skills_title);

        chips = getIntent().getStringArrayListExtra("current_chips");
        if (chips == null) chips = new ArrayList<>();

        // The adapter shows the chips list itself, so the adds and removes below change the data
        // and then only need notifyDataSetChanged.
        chipsAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, chips);
        ListView chipsList = findViewById(R.id.flex_search_chips);
        chipsList.setAdapter(chipsAdapter);
        chipsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position matches the chips list because the chips view is backed by that
                // same list.
                chips.remove(position);
                chipsAdapter.notifyDataSetChanged();
            }
        });

        suggestionsAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        ListView suggestionsList = findViewById(R.id.flex_search_suggestions);
        suggestionsList.setAdapter(suggestionsAdapter);
        suggestionsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String chip = suggestionsAdapter.getItem(position);
                // The match is exact and case-sensitive: "Design" is skipped when it is already a
                // chip, but "design" is still added.
                if (!chips.contains(chip)) {
                    chips.add(chip);
                    chipsAdapter.notifyDataSetChanged();
                }
            }
        });

        ((EditText) findViewById(R.id.flex_search_edit_text)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed, so "  ux " searches "ux" and spaces alone clear the
                // suggestions.
                search(s.toString().trim());
            }
        });

        Button saveButton = findViewById(R.id.flex_search_save_button);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent data = new Intent();
                // This is the same list the chips adapter shows, carrying every add and remove
                // made on this screen.
                data.putStringArrayListExtra("saved_chips", chips);
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    private void search(String text) {
        // Disposing the previous search first keeps a slow earlier reply from overwriting newer
        // suggestions.
        if (search != null) search.dispose();
        // Empty text sends no request; the old suggestions are cleared right away.
        if (text.isEmpty()) {
            suggestionsAdapter.clear();
            return;
        }
        // Both branches reduce to a Flowable of names; the specialty search returns a Single and
        // is converted so one subscribe handles both.
        Flowable<List<String>> names = type == TYPE_TEAM_SPECIALTIES
                ? teamRepository.searchTeamSpecialities(text).map(new Function<List<Specialty>, List<String>>() {
                    @Override
                    public List<String> apply(List<Specialty> specialties) {
                        List<String> names = new ArrayList<>();
                        for (Specialty specialty : specialties) names.add(specialty.getName());
                        return names;
                    }
                }).toFlowable()
                : userRepository.searchUserSkills(text, true).map(new Function<List<Skill>, List<String>>() {
                    @Override
                    public List<String> apply(List<Skill> skills) {
                        List<String> names = new ArrayList<>();
                        for (Skill skill : skills) names.add(skill.getName());
                        return names;
                    }
                });
        // Each result replaces the suggestions; a failure just empties them and shows no message.
        search = names.subscribe(new Consumer<List<String>>() {
            @Override
            public void accept(List<String> found) {
                suggestionsAdapter.clear();
                suggestionsAdapter.addAll(found);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable t) {
                suggestionsAdapter.clear();
            }
        });
        disposable.add(search);
    }

    @Override
    protected void onDestroy() {
        // Disposes any search still in flight, so no result reaches the adapters of a destroyed
        // screen.
        disposable.clear();
        super.onDestroy();
    }
}
