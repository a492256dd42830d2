/*
 * Shows a team's members from the "users" extra, or fetches them when that list is empty, and
 * sends each change through run. Inviting by email and removing a member reload the list from the
 * server on success. Toggling admin flips the member's flag locally and only redraws. run sets
 * saved after any success, and back returns it as the "saved" extra.
 */
package prilatia.net.optixapp.teams.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.activities.GenericActivity;
import prilatia.net.optixapp.dataModels.Participant;
import prilatia.net.optixapp.dataModels.User;
import prilatia.net.optixapp.teams.TeamRepository;
import prilatia.net.optixapp.teams.model.Organization;

/**
 * A team's members: invite one by email, remove one, or make one an admin or not. Returns "saved" when
 * anything changed.
 */
public class TeamAddUserActivity extends GenericActivity {

    public static final int TYPE_EDIT = 1;

    @Inject
    TeamRepository teamRepository;

    private final CompositeDisposable disposable = new CompositeDisposable();
    private Organization team;
    /**
     * Final because MemberAdapter is built on this very list; it is filled and refilled in place,
     * never replaced.
     */
    private final ArrayList<User> members = new ArrayList<>();
    private MemberAdapter adapter;
    /**
     * Becomes true after the first successful change and never goes back to false.
     */
    private boolean saved;

    public static Intent getStartingIntent(Context context, User user, Organization team, ArrayList<User> members, int type) {
        Intent intent = new Intent(context, TeamAddUserActivity.class);
        intent.putExtra("user", user);
        intent.putExtra("team", team);
        intent.putParcelableArrayListExtra("users", members);
        intent.putExtra("type", type);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getAppComponent().inject(this);
        setContentView(R.layout.activity_team_add_user);
        setupDefaultToolbar(R.string.TeamAddUser_title);

        team = getIntent().getParcelableExtra("team");
        ArrayList<User> given = getIntent().getParcelableArrayListExtra("users");
        // Copied into members rather than assigned, for the same reason that members is final.
        if (given != null) members.addAll(given);

        adapter = new MemberAdapter(this);
        ((ListView) findViewById(R.id.team_member_list)).setAdapter(adapter);

        final EditText emailEditText = findViewById(R.id.team_invite_email);
        Button inviteButton = findViewById(R.id.team_invite_button);
        inviteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String email = emailEditText.getText().toString().trim();
                // The text is trimmed first; empty or malformed input such as "ann@" shows an
                // error on the field and sends nothing.
                if (TextUtils.isEmpty(email) || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    emailEditText.setError(getString(R.string.TeamAddUser_invalid_email));
                    return;
                }
                ArrayList<Participant> invited = new ArrayList<>();
                invited.add(new Participant(new User(email)));
                run(teamRepository.addTeamMembers(team.organizationId, invited), true);
                // The field is cleared as soon as the request starts, not when it succeeds.
                emailEditText.setText("");
            }
        });
        // Fetches only when the caller gave no members; a given list is shown as it is until the
        // first change.
        if (members.isEmpty()) reloadMembers();
    }

    /**
     * Shows the loading screen while the change runs. On success it sets saved and either reloads
     * from the server or just redraws. On error it shows a message and leaves saved as it was.
     */
    private void run(Flowable<Boolean> change, final boolean reload) {
        showLoadingScreen();
        disposable.add(change.subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean done) {
                hideLoadingScreen(false);
                saved = true;
                if (reload) reloadMembers(); else adapter.notifyDataSetChanged();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable t) {
                hideLoadingScreen(false);
                showErrorMessage(t, getString(R.string.TeamAddUser_failed));
            }
        }));
    }

    private void reloadMembers() {
        // A failure shows a message and keeps the current list.
        disposable.add(teamRepository.getTeamMember(team.organizationId).subscribe(new Consumer<List<User>>() {
            @Override
            public void accept(List<User> users) {
                members.clear();
                members.addAll(users);
                adapter.notifyDataSetChanged();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable t) {
                showErrorMessage(t, getString(R.string.TeamAddUser_failed));
            }
        }));
    }

    @Override
    public void onBackPressed() {
        // setResult must come before super.onBackPressed, which finishes the activity; the result
        // is RESULT_OK even when saved is false.
        Intent data = new Intent();
        data.putExtra("saved", saved);
        setResult(RESULT_OK, data);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        disposable.clear();
        super.onDestroy();
    }

    private final class MemberAdapter extends ArrayAdapter<User> {

        MemberAdapter(Context context) {
            // Resource 0 because getView inflates item_team_member itself.
            super(context, 0, members);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are reused, so the listeners are set again on every bind to point at this row's
            // member.
            View row = convertView != null ? convertView
                    : LayoutInflater.from(getContext()).inflate(R.layout.item_team_member, parent, false);
            final User member = getItem(position);
            ((TextView) row.findViewById(R.id.team_member_name)).setText(
                    TextUtils.isEmpty(member.firstname) ? member.email : member.firstname + " " + member.lastname);
            Button adminButton = row.findViewById(R.id.team_member_admin_button);
            adminButton.setText(member.teamAdmin ? R.string.TeamAddUser_revoke_admin : R.string.TeamAddUser_make_admin);
            adminButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The call is chosen from the flag before it is flipped. The flip happens as
                    // the request starts, and run(change, false) then only redraws, so the button
                    // already shows the opposite action.
                    Flowable<Boolean> change = member.teamAdmin
                            ? teamRepository.revokeTeamAdmin(team.organizationId, member.userId)
                            : teamRepository.setTeamAdmin(team.organizationId, member.userId);
                    member.teamAdmin = !member.teamAdmin;
                    run(change, false);
                }
            });
            row.findViewById(R.id.team_member_remove_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Removal goes by peopleId, not userId, and reloads on success, so the row
                    // goes away once the server's list comes back.
                    run(teamRepository.removeTeamMembers(member.peopleId), true);
                }
            });
            return row;
        }
    }
}
