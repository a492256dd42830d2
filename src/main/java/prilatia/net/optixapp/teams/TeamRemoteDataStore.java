/*
 * Lists the team operations that a remote data store offers. Reading and changing organizations,
 * their logos, plans and members, and admin rights are Flowable streams. Detail, directory,
 * specialty search and directory listing are Single results that match TeamAPI's methods of the
 * same names.
 */
package prilatia.net.optixapp.teams;

import android.graphics.Bitmap;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import prilatia.net.optixapp.dataModels.MemberPlan;
import prilatia.net.optixapp.dataModels.Participant;
import prilatia.net.optixapp.dataModels.User;
import prilatia.net.optixapp.teams.model.Organization;
import prilatia.net.optixapp.teams.model.Specialty;

/**
 * The server's team calls.
 */
public interface TeamRemoteDataStore {

    Flowable<List<Organization>> getUserOrganizations(boolean onlyAdmin);

    Flowable<Boolean> updateTeam(Organization team);

    Flowable<Boolean> deleteTeam(int organizationId);

    Flowable<Organization> addTeam(String name, User user);

    Flowable<String> setTeamLogo(int organizationId, Bitmap createdBitmap);

    Flowable<List<MemberPlan>> getTeamPlans(int organizationId);

    Flowable<List<User>> getTeamMember(int organizationId);

    Flowable<Boolean> addTeamMembers(int organizationId, ArrayList<Participant> newParticipants);

    Flowable<Boolean> removeTeamMembers(int peopleId);

    Flowable<Boolean> setTeamAdmin(int organizationId, int userId);

    Flowable<Boolean> revokeTeamAdmin(int organizationId, int userId);

    Single<Organization> getTeamDetail(int teamId);

    Single<List<Organization>> getTeamDirectory();

    Single<List<Specialty>> searchTeamSpecialities(String search);

    /**
     * listOnDirectory is a Boolean here; TeamAPI sends it to the server as 1 or 0.
     */
    Single<Boolean> updateTeamMembership(int teamId, boolean listOnDirectory);
}
