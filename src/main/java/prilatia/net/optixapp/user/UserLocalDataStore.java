package prilatia.net.optixapp.user;

import io.reactivex.Flowable;

import java.util.List;

import prilatia.net.optixapp.dataModels.Resource;
import prilatia.net.optixapp.teams.model.Organization;

/**
 * Local store of the user's favourite workspaces and of the organizations already fetched.
 */
interface UserLocalDataStore {

    Flowable<List<Resource>> getFavoriteWorkspaces();

    Resource setFavoriteWorkspace(Resource space);

    Resource unFavoriteWorkspace(Resource space);

    void saveFavoriteWorkspaces(List<Resource> favoriteSpaces);

    /**
     * Looks up an organization that was already fetched, by team id.
     */
    Flowable<Organization> getOrganization(int optixTeamId);

    /**
     * Saving goes through a Flowable, so the save can be chained into a reactive stream.
     */
    Flowable<Organization> saveOrganization(Organization organization);
}
