package prilatia.net.optixapp.user

import io.reactivex.functions.Function

import prilatia.net.optixapp.dataModels.PropertyGroup

/**
 * Drops the custom property groups that have no property to show.
 */
object PropertyGroupsMapper : Function<List<PropertyGroup>, List<PropertyGroup>> {

    /**
     * A null property list counts as empty, so that group is dropped too. The groups that remain
     * keep their order.
     */
    override fun apply(groups: List<PropertyGroup>): List<PropertyGroup> =
            groups.filter { group -> group.properties?.isNotEmpty() == true }
}
