package prilatia.net.optixapp.teams.model;

import com.google.gson.annotations.Expose;

/** The current user's membership of a team: whether the team shows in the venue's team directory. */
public class TeamMembership {

    @Expose
    private boolean listOnTeamDirectory;

    public TeamMembership(boolean listOnTeamDirectory) {
        this.listOnTeamDirectory = listOnTeamDirectory;
    }

    /**
     * Read-only: the value is set once, in the constructor.
     */
    public boolean listOnTeamDirectory() {
        return listOnTeamDirectory;
    }
}
