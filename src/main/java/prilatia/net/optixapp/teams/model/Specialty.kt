package prilatia.net.optixapp.teams.model

import com.google.gson.annotations.Expose

/** A team specialty the venue knows, as the specialty search lists it. */
data class Specialty(@Expose val name: String)
