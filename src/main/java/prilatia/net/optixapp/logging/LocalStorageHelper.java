/*
 * Keeps a plain-text log in the app's private file storage. writeLog appends one timestamped line
 * per call, readLogs reads the file back as one string, and deleteOldLogs removes the file. An
 * enabled flag starts true in the constructor and is only ever cleared by disable; it gates
 * writing but not reading or deleting.
 */
package prilatia.net.optixapp.logging;

import android.content.Context;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LocalStorageHelper {

    private static final String PRILATIA_LOG_FILENAME = "prilatia_log.log";
    private Context context;
    private boolean enabled;

    public LocalStorageHelper(Context context){
        this.context = context;
        this.enabled = true;
    }

    public void writeLog(String log){

        if (!enabled){
            return;
        }

        try {
            // MODE_APPEND creates the file if it is absent and otherwise appends to it, so entries
            // pile up across calls and app runs until deleteOldLogs removes the file.
            FileOutputStream fos = context.openFileOutput(PRILATIA_LOG_FILENAME, Context.MODE_APPEND);
            OutputStreamWriter osw = new OutputStreamWriter(fos);

            String dateString = new SimpleDateFormat("yyyy-MM-dd--hh:mm:ss:SSSS", Locale.CANADA)
                    .format(new Date());

            // Each entry is the timestamp, then "  -  ", then the message, then a newline.
            osw.append(dateString + "  -  ");
            osw.append(log + "\n");

            osw.flush();
            osw.close();

            fos.flush();
            fos.close();

        }catch (IOException e){
            // I/O failures are printed and swallowed, so the caller never learns that a write was
            // lost.
            e.printStackTrace();
        }
    }

    public String readLogs() {

        // Stays null when the file can't be opened, for example before the first write or after
        // deleteOldLogs, because openFileInput then throws FileNotFoundException, which is an
        // IOException.
        String logs = null;

        try{
            InputStream inputStream = context.openFileInput(PRILATIA_LOG_FILENAME);

            if ( inputStream != null ) {
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                String receiveString = "";
                StringBuilder stringBuilder = new StringBuilder();

                while ( (receiveString = bufferedReader.readLine()) != null ) {
                    stringBuilder.append(receiveString);
                }

                inputStream.close();
                inputStreamReader.close();
                logs = stringBuilder.toString();
            }
        }
        catch (IOException e) {
            e.printStackTrace();
        }

        return logs;
    }

    public void disable(){
        this.enabled = false;
    }

    public boolean isEnabled(){
        return this.enabled;
    }

    public void deleteOldLogs(){

        try {

            // deleteFile returns false rather than throwing when there is no such file, so calling
            // this twice in a row only prints the second message.
            boolean deleted = context.deleteFile(PRILATIA_LOG_FILENAME);

            if (deleted) System.out.println("Deleted!");
            else System.out.println("Could not delete");

        } catch (Exception e){}
    }
}
