package prilatia.net.optixapp.utilities;

/**
 * Contract between a screen (View) and its view model: the screen attaches itself when it starts
 * showing and detaches when it goes away, so the view model never calls a dead screen.
 */
public interface Lifecycle {

    interface View {
    }

    interface ViewModel {

        /**
         * Called when the screen starts showing. Calls back to the screen are valid only until
         * onViewDetached.
         */
        void onViewAttached(Lifecycle.View callback);

        /**
         * After this the view model must not call the last attached view.
         */
        void onViewDetached();
    }
}
