package prilatia.net.optixapp.homepage.model

/**
 * The space closing the list.
 */
class FooterGroup : Group()
