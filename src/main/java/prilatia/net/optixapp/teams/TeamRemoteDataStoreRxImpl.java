/*
 * Turns the app's callback-based team and user API services into RxJava streams, and passes the
 * calls that already return Singles straight through. Each Flowable method defers its request
 * until subscription, then builds an anonymous callback bound to that subscription's emitter and
 * starts exactly one service call. Success emits one value and completes, while failure emits an
 * ApiRequestException built from the service's code, message and detail. Every new subscription
 * sends a fresh request, because nothing is cached. The three collaborators are set once in the
 * constructor and are the only state the methods share.
 */
package prilatia.net.optixapp.teams;

import android.graphics.Bitmap;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import prilatia.net.optixapp.api.APITeamService;
import prilatia.net.optixapp.api.APIUserService;
import prilatia.net.optixapp.dataModels.MemberPlan;
import prilatia.net.optixapp.dataModels.Participant;
import prilatia.net.optixapp.dataModels.User;
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException;
import prilatia.net.optixapp.teams.model.Organization;
import prilatia.net.optixapp.teams.model.Specialty;

/**
 * Package-private and final, so only code in this package can create it, and it is reached through
 * the TeamRemoteDataStore interface.
 */
final class TeamRemoteDataStoreRxImpl implements TeamRemoteDataStore {

    /**
     * Used only by getUserOrganizations.
     */
    private final APIUserService apiUserService;
    /**
     * Backs every Flowable method except getUserOrganizations: team edits, the logo, plans,
     * members and admin rights.
     */
    private final APITeamService apiTeamService;
    /**
     * Already exposes RxJava Singles, so the last four methods return its results unchanged with
     * no callback adapting.
     */
    private final TeamAPI teamApi;

    /**
     * No null checks. A null callback service fails inside subscribe, where Flowable.create passes
     * the exception to onError, while a null teamApi throws at once when one of the Single methods
     * is called.
     */
    TeamRemoteDataStoreRxImpl(final APIUserService apiUserService, final APITeamService apiTeamService, final TeamAPI teamApi) {
        this.apiUserService = apiUserService;
        this.apiTeamService = apiTeamService;
        this.teamApi = teamApi;
    }

    /**
     * onlyAdmin goes to the service unchanged. The ArrayList the service delivers is emitted as
     * the List, so subscribers receive a single list and never single items.
     */
    @Override
    public Flowable<List<Organization>> getUserOrganizations(final boolean onlyAdmin) {
        // Nothing runs until something subscribes. BUFFER never holds more than one item here,
        // because each stream emits at most one value.
        return Flowable.create(new FlowableOnSubscribe<List<Organization>>() {

            @Override
            public void subscribe(final FlowableEmitter<List<Organization>> emitter) throws Exception {

                // The callback captures this subscription's emitter, so responses from overlapping
                // subscriptions cannot cross streams.
                APIUserService.APIUserService_GetUserOrganizations callback
                        = new APIUserService.APIUserService_GetUserOrganizations() {
                    @Override
                    public void apiUserService_GetUserOrganizationsSuccess(final ArrayList<Organization> workspaces) {
                        // If the subscriber cancelled before the response arrived, the result is
                        // dropped quietly instead of being sent to a disposed stream.
                        if(!emitter.isCancelled()) {
                            emitter.onNext(workspaces);
                            emitter.onComplete();
                        }
                    }

                    @Override
                    public void apiUserService_GetUserOrganizationsFailed(int code, String message, String detail) {
                        if(!emitter.isCancelled()){
                            // The service's code, message and detail are kept together in
                            // ApiRequestException, so subscribers can look at the server's failure
                            // details in onError.
                            emitter.onError(new ApiRequestException(code, message, detail));
                            emitter.onComplete();
                        }
                    }

                };
                // The request starts inside subscribe, so it goes out once per subscription.
                // Results arrive on whatever thread the service uses for its callbacks.
                apiUserService.getUserOrganizations(onlyAdmin, callback);

            }

        }, BackpressureStrategy.BUFFER);
    }

    /**
     * Emits true on success and never false. Every failure arrives through onError, so subscribers
     * only need to handle completion and errors.
     */
    @Override
    public Flowable<Boolean> updateTeam(final Organization team) {
        return Flowable.create(new FlowableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final FlowableEmitter<Boolean> emitter) throws Exception {
                APITeamService.APITeamService_updateTeam callback
                        = new APITeamService.APITeamService_updateTeam() {

                    @Override
                    public void apiTeamService_updateTeamSuccess() {
                        // The same cancellation guard as in getUserOrganizations keeps a late
                        // response from reaching a subscriber that has gone away.
                        if(!emitter.isCancelled()) {
                            emitter.onNext(true);
                            emitter.onComplete();
                        }
                    }

                    @Override
                    public void apiTeamService_updateTeamFailed(String requestKey, int code, String message, String detail) {
                        if(!emitter.isCancelled()) {
                            emitter.onError(new ApiRequestException(code, message, detail));
                            emitter.onComplete();
                        }
                    }
                };
                // Every editable field of the given Organization is sent in one call, so a field
                // left unset on the object is passed as it is. A null team fails here, inside
                // subscribe, and reaches the subscriber as an error.
                apiTeamService.updateTeam(team.organizationId, team.name, team.profile,
                        team.address, team.address2, team.city, team.postcode, team.country,
                        team.taxNumber, team.website, team.twitter, team.industry,
                        team.specialties, team.headquarter, callback);
            }
        }, BackpressureStrategy.BUFFER);
    }

    /**
     * Needs only the organization id. Like updateTeam, it emits true on success and reports
     * failure only through onError.
     */
    @Override
    public Flowable<Boolean> deleteTeam(final int organizationId) {
        return Flowable.create(new FlowableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final FlowableEmitter<Boolean> emitter) throws Exception {
                APITeamService.APITeamService_deleteTeam callback
                        = new APITeamService.APITeamService_deleteTeam() {

                    @Override
                    public void apiTeamService_deleteTeamSuccess() {
                        if(!emitter.isCancelled()) {
                            emitter.onNext(true);
                            emitter.onComplete();
                        }
                    }

                    @Override
                    public void apiTeamService_deleteTeamFailed(String requestKey, int code, String message, String detail) {
                        if(!emitter.isCancelled()) {
                            emitter.onError(new ApiRequestException(code, message, detail));
                            emitter.onComplete();
                        }
                    }
                };
                // The request is sent per subscription, so subscribing twice sends two delete
                // requests.
                apiTeamService.deleteTeam(organizationId, callback);
            }
        }, BackpressureStrategy.BUFFER);
    }

    /**
     * Emits the Organization the service returns, not anything built from the arguments, so fields
     * set by the server reach the subscriber.
     */
    @Override
    public Flowable<Organization> addTeam(final String name, final User user) {
        return Flowable.create(new FlowableOnSubscribe<Organization>() {
            @Override
            public void subscribe(final FlowableEmitter<Organization> emitter) throws Exception {
                APITeamService.APITeamService_addTeam callback
                        = new APITeamService.APITeamService_addTeam() {
                    @Override
                    public void apiTeamService_addTeamSuccess(final Organization team) {
                        if(!emitter.isCancelled()) {
                            emitter.onNext(team);
                            emitter.onComplete();
                        }
                    }

                    @Override
                    public void apiTeamService_addTeamFailed(String requestKey, int code, String message, String detail) {
                        if(!emitter.isCancelled()) {
                            emitter.onError(new ApiRequestException(code, message, detail));
                            emitter.onComplete();
                        }
                    }
                };
                // The name and user are passed to the service as given, and any checks happen
                // there.
                apiTeamService.addTeam(name, user, callback);
            }
        }, BackpressureStrategy.BUFFER);
    }

    /**
     * The bitmap is handed to the service unchanged. The stream emits the logo path string the
     * service reports after a successful upload.
     */
    @Override
    public Flowable<String> setTeamLogo(final int organizationId, final Bitmap createdBitmap) {
        return Flowable.create(new FlowableOnSubscribe<String>() {
            @Override
            public void subscribe(final FlowableEmitter<String> emitter) throws Exception {
                APITeamService.APITeamService_setTeamLogo callback
                        = new APITeamService.APITeamService_setTeamLogo() {
                    @Override
                    public void apiTeamService_setTeamLogoSuccess(String logoPath) {
                        if(!emitter.isCancelled()) {
                            emitter.onNext(logoPath);
                            emitter.onComplete();
                        }
                    }

                    @Override
                    public void apiTeamService_setTeamLogoFailed(String requestKey, int code, String message, String detail) {
                        if(!emitter.isCancelled()) {
                            // The failure is wrapped with code, message and detail, so callers can
                            // tell upload errors apart from the values they carry.
                            emitter.onError(new ApiRequestException(code, message, detail));
                            emitter.onComplete();
                        }
                    }
                };
                // The bitmap is held by the anonymous source until subscription, so it has to stay
                // valid until then.
                apiTeamService.setTeamLogo(organizationId, createdBitmap, callback);
            }
        }, BackpressureStrategy.BUFFER);
    }

    /**
     * Emits the whole plan list as one item, so subscribers receive the list and not one plan at a
     * time.
     */
    @Override
    public Flowable<List<MemberPlan>> getTeamPlans(final int organizationId) {
        return Flowable.create(new FlowableOnSubscribe<List<MemberPlan>>() {
            @Override
            public void subscribe(final FlowableEmitter<List<MemberPlan>> emitter) throws Exception {
                APITeamService.APITeamService_getTeamPlans callback
                        = new APITeamService.APITeamService_getTeamPlans() {

                    @Override
                    public void APITeamService_getTeamPlansSuccess(String key, ArrayList<MemberPlan> plans) {
                        if(!emitter.isCancelled()) {
                            emitter.onNext(plans);
                            emitter.onComplete();
                        }
                    }

                    @Override
                    public void APITeamService_getTeamPlansFailed(String requestKey, int code, String message, String detail) {
                        if(!emitter.isCancelled()) {
                            emitter.onError(new ApiRequestException(code, message, detail));
                            emitter.onComplete();
                        }
                    }
                };
                // One request per subscription, keyed by organizationId.
                apiTeamService.getTeamPlans(organizationId, callback);
            }
        }, BackpressureStrategy.BUFFER);
    }

    /**
     * Despite the singular name, emits the full member list of the organization as one List item.
     */
    @Override
    public Flowable<List<User>> getTeamMember(final int organizationId) {
        return Flowable.create(new FlowableOnSubscribe<List<User>>() {
            @Override
            public void subscribe(final FlowableEmitter<List<User>> emitter) throws Exception {
                APITeamService.APITeamService_getTeamMember callback =
                        new APITeamService.APITeamService_getTeamMember() {
                            @Override
                            public void apiTeamService_getTeamMemberSuccess(String requestKey, ArrayList<User> members) {
                                if(!emitter.isCancelled()) {
                                    emitter.onNext(members);
                                    emitter.onComplete();
                                }
                            }

                            @Override
                            public void apiTeamService_getTeamMemberFailed(String requestKey, int code, String message, String detail) {
                                if(!emitter.isCancelled()) {
                                    emitter.onError(new ApiRequestException(code, message, detail));
                                    emitter.onComplete();
                                }
                            }
                        };

                // Like the other reads, this sends a new request for every subscription and caches
                // nothing.
                apiTeamService.getTeamMember(organizationId, callback);
            }
        }, BackpressureStrategy.BUFFER);
    }

    /**
     * The whole list of new participants goes in one service call, so the result is a single true
     * for the batch, or one error, with no result for each participant.
     */
    @Override
    public Flowable<Boolean> addTeamMembers(final int organizationId, final ArrayList<Participant> newParticipants) {
        return Flowable.create(new FlowableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final FlowableEmitter<Boolean> emitter) throws Exception {
                APITeamService.APITeamService_addTeamMember callback
                        = new APITeamService.APITeamService_addTeamMember() {
                    @Override
                    public void apiTeamService_addTeamMemberSuccess() {
                        if(!emitter.isCancelled()) {
                            emitter.onNext(true);
                            emitter.onComplete();
                        }
                    }

                    @Override
                    public void apiTeamService_addTeamMemberFailed(String requestKey, int code, String message, String detail) {
                        if(!emitter.isCancelled()) {
                            emitter.onError(new ApiRequestException(code, message, detail));
                            emitter.onComplete();
                        }
                    }
                };
                // The participants list is handed over as given, so changing it before
                // subscription changes what gets sent.
                apiTeamService.addTeamMember(organizationId, newParticipants, callback);
            }
        }, BackpressureStrategy.BUFFER);
    }

    /**
     * Takes only peopleId and no organization id, and passes it straight to the service's
     * removeTeamMember.
     */
    @Override
    public Flowable<Boolean> removeTeamMembers(final int peopleId) {
        return Flowable.create(new FlowableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final FlowableEmitter<Boolean> emitter) throws Exception {
                APITeamService.APITeamService_removeTeamMember callback
                        = new APITeamService.APITeamService_removeTeamMember() {
                    @Override
                    public void apiTeamService_removeTeamMemberSuccess(String requestKey) {
                        if(!emitter.isCancelled()) {
                            emitter.onNext(true);
                            emitter.onComplete();
                        }
                    }

                    @Override
                    public void apiTeamService_removeTeamMemberFailed(String requestKey, int code, String message, String detail) {
                        if(!emitter.isCancelled()) {
                            emitter.onError(new ApiRequestException(code, message, detail));
                            emitter.onComplete();
                        }
                    }
                };
                // One removal request per subscription.
                apiTeamService.removeTeamMember(peopleId, callback);
            }
        }, BackpressureStrategy.BUFFER);
    }

    /**
     * Grants admin rights to userId within organizationId. It emits true on success, and failure
     * arrives through onError.
     */
    @Override
    public Flowable<Boolean> setTeamAdmin(final int organizationId, final int userId) {
        return Flowable.create(new FlowableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final FlowableEmitter<Boolean> emitter) throws Exception {
                APITeamService.APITeamService_setTeamAdmin callback =
                        new APITeamService.APITeamService_setTeamAdmin() {
                            @Override
                            public void APITeamService_setTeamAdminSuccess(String requestKey) {
                                if(!emitter.isCancelled()) {
                                    emitter.onNext(true);
                                    emitter.onComplete();
                                }
                            }

                            @Override
                            public void APITeamService_setTeamAdminFailed(String requestKey, int code, String message, String detail) {
                                if(!emitter.isCancelled()) {
                                    emitter.onError(new ApiRequestException(code, message, detail));
                                    emitter.onComplete();
                                }
                            }
                        };
                // Both ids are passed in the order organizationId, then userId.
                apiTeamService.setTeamAdmin(organizationId, userId, callback);
            }
        }, BackpressureStrategy.BUFFER);
    }

    /**
     * The reverse of setTeamAdmin, with the same ids, the same emission of true and the same error
     * wrapping.
     */
    @Override
    public Flowable<Boolean> revokeTeamAdmin(final int organizationId, final int userId) {
        return Flowable.create(new FlowableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final FlowableEmitter<Boolean> emitter) throws Exception {
                APITeamService.APITeamService_revokeTeamAdmin callback =
                        new APITeamService.APITeamService_revokeTeamAdmin() {
                            @Override
                            public void APITeamService_revokeTeamAdminSuccess(String requestKey) {
                                if(!emitter.isCancelled()) {
                                    emitter.onNext(true);
                                    emitter.onComplete();
                                }
                            }

                            @Override
                            public void APITeamService_revokeTeamAdminFailed(String requestKey, int code, String message, String detail) {
                                if(!emitter.isCancelled()) {
                                    emitter.onError(new ApiRequestException(code, message, detail));
                                    emitter.onComplete();
                                }
                            }
                        };
                // Both ids are passed in the order organizationId, then userId, as in
                // setTeamAdmin.
                apiTeamService.revokeTeamAdmin(organizationId, userId, callback);
            }
        }, BackpressureStrategy.BUFFER);
    }


    /**
     * Returns teamApi's Single as it is, so timing, threading and errors are whatever that Single
     * defines, and no emitter or cancellation guard is involved.
     */
    @Override
    public Single<Organization> getTeamDetail(int teamId) {
        return teamApi.getTeamDetail(teamId);
    }

    /**
     * Delegates directly to teamApi and adds no filtering or caching.
     */
    @Override
    public Single<List<Organization>> getTeamDirectory() {
        return teamApi.getTeamDirectory();
    }

    /**
     * The search text is passed through unchanged, and any checks for empty or null text are left
     * to teamApi.
     */
    @Override
    public Single<List<Specialty>> searchTeamSpecialities(String search) {
        return teamApi.searchTeamSpecialities(search);
    }

    /**
     * Passes teamId and the directory-listing flag to teamApi, and the Single's Boolean comes
     * straight from there.
     */
    @Override
    public Single<Boolean> updateTeamMembership(int teamId, boolean listOnDirectory) {
        return teamApi.updateTeamMembership(teamId, listOnDirectory);
    }

}
