/*
 * Shows a full-screen warning message whose type, and optional action button, can be set before or
 * after the view exists. `setType` stores the values and, when the view is already inflated,
 * applies them at once. `onCreateView` applies any stored values to the newly inflated layout, so
 * a type set before the fragment is shown still appears.
 */
package prilatia.net.optixapp.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.widgets.WarningMessageLayout;

public class FullsizeMessageFragment extends Fragment {
    private WarningMessageLayout messageLayout;
    private WarningMessageLayout.MessageType messageType;
    private String actionButtonLabel;
    private Runnable actionButtonRunnable;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        messageLayout = (WarningMessageLayout) inflater.inflate(R.layout.fragment_fullsize_message, container, false);
        // Without a type the layout is shown as inflated. The button form is used only when both a
        // label and a runnable were stored.
        if(messageType != null){
            if(actionButtonLabel != null && actionButtonRunnable != null){
                messageLayout.setMessageType(messageType, actionButtonLabel, actionButtonRunnable);
            }else{
                messageLayout.setMessageType(messageType);
            }
        }
        return messageLayout;
    }

    public void setType(WarningMessageLayout.MessageType messageType){
        this.messageType = messageType;
        // The one-argument form does not clear a label or runnable stored by the three-argument
        // form, so a view created later will still show that button.
        if(messageLayout != null) messageLayout.setMessageType(messageType);
    }

    public void setType(WarningMessageLayout.MessageType messageType, String actionButtonLabel, Runnable actionButtonRunnable){
        this.messageType = messageType;
        this.actionButtonLabel = actionButtonLabel;
        this.actionButtonRunnable = actionButtonRunnable;
        if(messageLayout != null) messageLayout.setMessageType(messageType, actionButtonLabel, actionButtonRunnable);
    }
}
