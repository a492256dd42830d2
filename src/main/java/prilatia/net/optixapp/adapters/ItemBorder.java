package prilatia.net.optixapp.adapters;

/**
 * A divider row of the profile options list.
 */
public class ItemBorder {
}
