/*
 * Contract between the team profile form screen and its view model. The screen hands over the
 * starting intent, a picked logo file and the finished form fields, and the view model reports
 * progress and errors back through View.
 */
package prilatia.net.optixapp.teams.ui;

import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;

import prilatia.net.optixapp.teams.model.Organization;
import prilatia.net.optixapp.utilities.Lifecycle;

public interface TeamProfileFormLifecycle {

    interface ViewModel extends Lifecycle.ViewModel {
        void initState(Intent intent);
        Organization getTeam();
        void setTeamLogo(Uri fileUri);
        void updateProfileDetail(ArrayList<String> specialties, String industry, String website, String twitter, String about, String city);
    }

    interface View extends Lifecycle.View {
        void showRefreshing(boolean refreshing, boolean animation);
        void showError(int statusCode, String message, String body);
    }
}
