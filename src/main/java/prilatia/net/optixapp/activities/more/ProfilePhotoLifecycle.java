package prilatia.net.optixapp.activities.more;

import android.net.Uri;

import prilatia.net.optixapp.utilities.Lifecycle;

/**
 * What a screen that lets the user attach a profile picture shows of it.
 */
public interface ProfilePhotoLifecycle {

    interface View extends Lifecycle.View {
        void showAttachedPicture(Uri uri);

        /**
         * Called in place of showAttachedPicture when the picture cannot be attached.
         */
        void showAttachedPictureFailed();
    }
}
