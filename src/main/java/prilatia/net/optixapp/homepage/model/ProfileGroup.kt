package prilatia.net.optixapp.homepage.model

/**
 * A group of member and team profiles.
 */
class ProfileGroup(type: String?,
                   title: String?,
                   subtitle: String?,
                   order: Int,
                   val items: List<ProfileItem>) : Group(type, title, subtitle, order)
