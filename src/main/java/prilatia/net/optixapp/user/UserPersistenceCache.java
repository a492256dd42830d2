/*
 * Keeps user data in memory: the favorite workspace list and organizations keyed by team id, each
 * read back as a Flowable composed with filterStaleObjects. Marking or unmarking a workspace sets
 * its flag and edits the cached list only if one is stored. Organizations live in a map inside
 * OrganizationsOptional, whose current key is picked by withTeamId before isUpToDate or getObject
 * is read, so those calls must stay together under that object's lock. Organization reads and
 * saves run on the computation scheduler.
 */
package prilatia.net.optixapp.user;

import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import prilatia.net.optixapp.dataModels.Resource;
import prilatia.net.optixapp.persistence.InMemoryCache;
import prilatia.net.optixapp.teams.model.Organization;
import prilatia.net.optixapp.utilities.PersistenceUtil;

class UserPersistenceCache extends InMemoryCache implements UserLocalDataStore{

    /**
     * The override checks only that saveFavoriteWorkspaces has stored a non-null list.
     */
    private final Optional<List<Resource>> favoriteWorkspaces = new Optional<List<Resource>>() {
        @Override
        public boolean isUpToDate() {
            return favoriteWorkspaces.getObject() != null;
        }
    };

    private final OrganizationsOptional organizationsOptional = new OrganizationsOptional();

    public UserPersistenceCache(PersistenceUtil preferences) {
    }

    @Override
    public Flowable<List<Resource>> getFavoriteWorkspaces() {
        return Flowable.fromCallable(new Callable<Optional<List<Resource>>>() {
            @Override
            public Optional<List<Resource>> call() throws Exception {
                return favoriteWorkspaces;
            }
        }).compose(this.<List<Resource>>filterStaleObjects());
    }

    @Override
    public Resource setFavoriteWorkspace(Resource space) {
        space.isFavorite = true;
        // The workspace flag is changed in every case, but the list is only edited when one is
        // stored; contains uses Resource's own equality, so an equal workspace is not added twice.
        if (favoriteWorkspaces.isUpToDate() && !favoriteWorkspaces.getObject().contains(space)) {
            favoriteWorkspaces.getObject().add(space);
        }
        return space;
    }

    @Override
    public Resource unFavoriteWorkspace(Resource space) {
        space.isFavorite = false;
        if (favoriteWorkspaces.isUpToDate() && favoriteWorkspaces.getObject().contains(space)) {
            favoriteWorkspaces.getObject().remove(space);
        }
        return space;
    }

    @Override
    public void saveFavoriteWorkspaces(List<Resource> favoriteSpaces) {
        favoriteWorkspaces.setObject(favoriteSpaces);
    }

    @Override
    public Flowable<Organization> getOrganization(final int optixTeamId) {
        // The team id is selected and read under a lock when the flow is subscribed, and a
        // snapshot is passed on, so lookups for different teams do not overwrite each other's key.
        return Flowable.fromCallable(new Callable<Optional<Organization>>() {
            @Override
            public Optional<Organization> call() throws Exception {
                synchronized (organizationsOptional) {
                    // withTeamId changes the shared selector, so isUpToDate and getObject must
                    // both read under this lock; the snapshot keeps their results fixed after it
                    // is released. For team 42 the selector becomes "42", matching the key
                    // setObject builds from an organizationId of 42.
                    final boolean upToDate = organizationsOptional.withTeamId(optixTeamId).isUpToDate();
                    Optional<Organization> snapshot = new Optional<Organization>() {
                        @Override
                        public boolean isUpToDate() {
                            return upToDate;
                        }
                    };
                    snapshot.setObject(organizationsOptional.getObject());
                    return snapshot;
                }
            }
        }).compose(this.<Organization>filterStaleObjects())
                .subscribeOn(Schedulers.computation());
    }

    @Override
    public Flowable<Organization> saveOrganization(final Organization organization) {
        return Flowable.fromCallable(new Callable<Organization>() {
            @Override
            public Organization call() throws Exception {
                organizationsOptional.setObject(organization);
                return organization;
            }
        }).subscribeOn(Schedulers.computation());
    }

    /**
     * Organizations by team id as a string plus a selected key; the superclass result of
     * isUpToDate is combined with a check that the selected key is stored.
     */
    private final class OrganizationsOptional extends TimestampedOptional<Organization> {

        /**
         * Default TTL in 3 minutes
         */
        private static final long DEFAULT_TTL = 3;

        private final Map<String, Organization> values = new HashMap<>();
        /**
         * Null until withTeamId is first called; a lookup with null finds nothing, because
         * setObject always stores under a non-null string.
         */
        private String teamId = null;

        OrganizationsOptional() {
            // 3 minutes converts to 180000 milliseconds for the superclass.
            super(TimeUnit.MINUTES.toMillis(DEFAULT_TTL));
        }

        OrganizationsOptional withTeamId(int organizationId) {
            this.teamId = String.valueOf(organizationId);
            return this;
        }

        @Override
        public boolean isUpToDate() {
            return super.isUpToDate() && values.containsKey(teamId);
        }

        @Override
        public void setObject(Organization obj) {
            values.put(String.valueOf(obj.organizationId), obj);
        }

        @Override
        public Organization getObject() {
            return values.get(teamId);
        }

    }

}
