package prilatia.net.optixapp.dataModels.exceptions;

/**
 * A request that needs a signed-in member was made without one.
 */
public class UnauthorizedException extends Throwable {

    /**
     * Extends Throwable, so catch blocks for Exception do not catch it.
     */
    public UnauthorizedException() {
        super("Not logged in");
    }
}
