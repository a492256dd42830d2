package prilatia.net.optixapp.homepage.model

/**
 * Placeholder rows shown while the real groups load.
 */
class LoadingGroup(val items: List<LoadingItem>) : Group()

/**
 * Holds no data. Each instance stands for one placeholder row.
 */
class LoadingItem
