/*
 * Holds one start-up check reply in final fields that the constructor sets once and getters read
 * back. Nothing here parses, checks or defaults a value. Each flag and count is a boxed type, so
 * any of them can be null when the reply leaves it out, and callers must handle null separately
 * from false or zero.
 */
package prilatia.net.optixapp.dataModels;

import prilatia.net.optixapp.type.MobileAppCheckScreen;

/**
 * The server's word on starting the app: a message or page to show first, whether the user may go
 * on, and what must be chosen or done before (sign in, organization, location).
 */
public class MobileAppCheckInfo {

    private final String message;
    private final MobileAppCheckScreen screen;
    private final String title;
    private final String canvasUrl;
    private final Boolean dismissible;
    private final String linkTo;
    private final String linkText;
    /**
     * Stored exactly as given, null included; this class never compares it with a clock.
     */
    private final Integer doNotRepeatUntil;
    private final Boolean shouldAuthenticate;
    private final Boolean shouldSelectOrganization;
    private final Boolean shouldSelectLocation;

    /**
     * Takes its arguments in the same order the fields are declared and stores them without
     * checks. Swapping two String arguments of the same type, such as title and message or linkTo
     * and linkText, still compiles and goes unnoticed.
     */
    public MobileAppCheckInfo(String message, MobileAppCheckScreen screen, String title, String canvasUrl,
                              Boolean dismissible, String linkTo, String linkText, Integer doNotRepeatUntil,
                              Boolean shouldAuthenticate, Boolean shouldSelectOrganization,
                              Boolean shouldSelectLocation) {
        this.message = message;
        this.screen = screen;
        this.title = title;
        this.canvasUrl = canvasUrl;
        this.dismissible = dismissible;
        this.linkTo = linkTo;
        this.linkText = linkText;
        this.doNotRepeatUntil = doNotRepeatUntil;
        this.shouldAuthenticate = shouldAuthenticate;
        this.shouldSelectOrganization = shouldSelectOrganization;
        this.shouldSelectLocation = shouldSelectLocation;
    }

    public String getMessage() {
        return message;
    }

    public MobileAppCheckScreen getScreen() {
        return screen;
    }

    public String getTitle() {
        return title;
    }

    public String getCanvasUrl() {
        return canvasUrl;
    }

    /**
     * Can return null, and unboxing null into a plain boolean throws. Callers should check for
     * null or compare with Boolean.TRUE.
     */
    public Boolean getDismissible() {
        return dismissible;
    }

    public String getLinkTo() {
        return linkTo;
    }

    public String getLinkText() {
        return linkText;
    }

    public Boolean getShouldSelectOrganization() {
        return shouldSelectOrganization;
    }
}
