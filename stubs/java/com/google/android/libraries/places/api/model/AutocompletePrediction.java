// Stand-in for Google Places' AutocompletePrediction (com.google.android.libraries.places): the served
// Places versions need newer AndroidX than Debian's aapt can package. A city suggestion: its place id and texts.
package com.google.android.libraries.places.api.model;

import android.text.SpannableString;
import android.text.style.CharacterStyle;

public class AutocompletePrediction {

    private final String placeId;
    private final String primaryText;
    private final String secondaryText;

    public AutocompletePrediction(String placeId, String primaryText, String secondaryText) {
        this.placeId = placeId;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    public String getPlaceId() {
        return placeId;
    }

    /**
     * The style would mark the matched part of the text; the stand-in returns the plain text.
     */
    public SpannableString getPrimaryText(CharacterStyle matchStyle) {
        return new SpannableString(primaryText == null ? "" : primaryText);
    }

    /**
     * Ignores the match style too; the library marks the matched text.
     */
    public SpannableString getSecondaryText(CharacterStyle matchStyle) {
        return new SpannableString(secondaryText == null ? "" : secondaryText);
    }
}
