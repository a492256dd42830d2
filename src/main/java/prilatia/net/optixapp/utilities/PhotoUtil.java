package prilatia.net.optixapp.utilities;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import timber.log.Timber;

/**
 * Picture file helpers: where the app keeps its PNG files, and reading a picture at a reduced size.
 */
public class PhotoUtil {

    /**
     * The file name.png in the app's external pictures directory; null when that storage is not
     * available.
     */
    public static File getPNGFileFromExternalDirectory(Context context, String name) {
        // getExternalFilesDir(null) is the app's own external directory and needs no storage
        // permission. It is null when that storage is not mounted.
        File directory = context.getExternalFilesDir(null);
        if (directory == null) {
            return null;
        }
        return new File(directory, name + ".png");
    }

    /**
     * Reads the picture at uri, scaled down by a power of two so it is still at least
     * reqWidth x reqHeight; null when it cannot be read.
     */
    public static Bitmap decodeSampledBitmapFromUri(Context context, Uri uri, int reqWidth, int reqHeight) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the picture's size into options and decodes no pixels.
            options.inJustDecodeBounds = true;
            // The stream is opened twice because the first decode consumes it.
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            int sampleSize = 1;
            // Example: 4000x3000 with 1000x700 requested goes 1 → 2 → 4 and stops because 4000/8 <
            // 1000. The result is 1000x750. An unreadable size (-1) leaves the sample size at 1.
            while (options.outWidth / (sampleSize * 2) >= reqWidth && options.outHeight / (sampleSize * 2) >= reqHeight) {
                sampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sampleSize;
            // The second pass decodes the pixels at the chosen sample size.
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (IOException | SecurityException e) {
            Timber.e(e, "Could not read picture %s", uri);
            return null;
        }
    }
}
