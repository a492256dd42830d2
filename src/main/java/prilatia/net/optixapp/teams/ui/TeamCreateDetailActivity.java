/*
 * Reads the creating user from the "user" extra, falling back to the authenticated user, and sends
 * a non-empty trimmed name to addTeam. Success opens the profile input page for the returned team
 * and finishes this screen; failure keeps the form open with an error message. Because addTeam
 * goes through TeamRepository's changing, the cached team lists are cleared before the next page
 * opens.
 */
package prilatia.net.optixapp.teams.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import javax.inject.Inject;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.activities.GenericActivity;
import prilatia.net.optixapp.api.APIAuthService;
import prilatia.net.optixapp.dataModels.User;
import prilatia.net.optixapp.teams.TeamRepository;
import prilatia.net.optixapp.teams.model.Organization;
import prilatia.net.optixapp.utilities.OptixNavUtils;

/**
 * Creates a team with the signed-in user as its admin, then goes on to the team's profile form.
 */
public class TeamCreateDetailActivity extends GenericActivity {

    @Inject
    TeamRepository teamRepository;

    private final CompositeDisposable disposable = new CompositeDisposable();
    private User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getAppComponent().inject(this);
        setContentView(R.layout.activity_team_create_detail);
        setupDefaultToolbar(R.string.TeamCreate_title);

        user = getIntent().getParcelableExtra("user");
        // Without the extra, the stored authenticated user is used; addTeam accepts a null user
        // too.
        if (user == null) user = APIAuthService.getAuthenticatedUser(this);

        final EditText nameEditText = findViewById(R.id.team_name_edit_text);
        Button createButton = findViewById(R.id.team_create_button);
        createButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String name = nameEditText.getText().toString().trim();
                // The name is trimmed, so a name of spaces only is refused with an error and no
                // request is sent.
                if (TextUtils.isEmpty(name)) {
                    nameEditText.setError(getString(R.string.TeamCreate_name_required));
                    return;
                }
                createTeam(name);
            }
        });
    }

    private void createTeam(String name) {
        // The loading screen stays until one of the two callbacks hides it.
        showLoadingScreen();
        disposable.add(teamRepository.addTeam(name, user)
                .subscribe(new Consumer<Organization>() {
                    @Override
                    public void accept(Organization team) {
                        hideLoadingScreen(false);
                        OptixNavUtils.Organizations.showProfileInputPage(TeamCreateDetailActivity.this, team);
                        // Finishing after starting the next page means back from that page skips
                        // this form.
                        finish();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable t) {
                        hideLoadingScreen(false);
                        showErrorMessage(t, getString(R.string.TeamCreate_failed));
                    }
                }));
    }

    @Override
    protected void onDestroy() {
        // Disposes a pending create, so its callbacks cannot touch a destroyed screen.
        disposable.clear();
        super.onDestroy();
    }
}
