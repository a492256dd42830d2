package prilatia.net.optixapp.teams.model

import com.google.gson.annotations.Expose

/** A member skill the venue knows, as GET users/availableSkills lists it. */
data class Skill(@Expose val name: String)
