/*
 * Builds profile-form models from a JSON "fields" list and from per-field settings, and writes
 * edited values back to the user. The nested ProfileItemType enum turns each field kind into a
 * "profile.<name>" key prefix. The companion's small flag readers append suffixes to that prefix
 * and query Specialities; displayField combines those flags to decide visibility.
 * addUserPropertyItems then builds a list of header, single-value and skills items in a fixed
 * order. getUserPropertyItem creates each item, storeValueToUserDetail copies the chosen option
 * back into a UserDetail, and validateItem checks the item before it is saved.
 */
package prilatia.net.optixapp.dataModels

import android.content.Context

import org.json.JSONObject

import prilatia.net.optixapp.R
import prilatia.net.optixapp.Specialities
import prilatia.net.optixapp.adapters.HeaderItem
import prilatia.net.optixapp.adapters.MultiOptionItem
import prilatia.net.optixapp.adapters.PropertyItem
import prilatia.net.optixapp.api.APIVenueService
import prilatia.net.optixapp.dataModels.Property.Companion.PropertyInputType
import prilatia.net.optixapp.utilities.AppUtil

/**
 * This class holds the profile fields (options) for the profile of the user.
 */
class ProfileOptions(jsonObject: JSONObject) {

    /**
     * Filled once in init, in the same order as the JSON array; it stays empty when the object has
     * no "fields" array.
     */
    val profileFields = ArrayList<ProfileField>()

    /**
     * optJSONArray returns null for a missing or non-array "fields" value, so the let block is
     * skipped and no exception is thrown.
     */
    init {
        //profile fields from the JSON
        jsonObject.optJSONArray("fields")?.let { fieldsArray ->
            for (i in 0..(fieldsArray.length() - 1)) {
                // Each element is read with optJSONObject and passed to ProfileField exactly as
                // read, without any filtering.
                val fieldObject = fieldsArray.optJSONObject(i)
                profileFields.add(ProfileField(fieldObject))
            }
        }
    }

    companion object {
        /**
         * Shared prefix for every settings key; all of the flag readers below build their keys
         * from it.
         */
        const val DISPLAY_PROFILE = "profile."

        /**
         * The numbers are stable ids: fromInt looks a type up by them, and getUserPropertyItem
         * uses them as the item's orderId.
         */
        enum class ProfileItemType(val type: Int) {
            HOME_LOCATION(1),
            TITLE(2),
            BIO(3),
            SKILLS(4),
            COMPANY(5),
            CITY(6),
            LINKEDIN(7),
            PHONE(8),
            IMAGE(9),
            EMAIL(10);


            companion object {
                /**
                 * first throws NoSuchElementException when no constant has the given number, for
                 * example 0 or 11, so callers must pass 1 to 10.
                 */
                fun fromInt(value: Int) = ProfileItemType.values().first { it.type == value }
            }

            /**
             * Gives the settings key prefix for a field kind. For example, TITLE gives
             * "profile.title", and fieldOrderNumber then reads "profile.title.order_number".
             */
            fun toSpecialty(): String {
                return when (this) {
                    // This is the only entry whose key segment differs from its constant's name:
                    // HOME_LOCATION maps to "primary_location".
                    HOME_LOCATION -> {
                        "${DISPLAY_PROFILE}primary_location"
                    }

                    TITLE -> {
                        val fieldName = "title"
                        "${DISPLAY_PROFILE}${fieldName}"
                    }

                    BIO -> {
                        val fieldName = "bio"
                        "${DISPLAY_PROFILE}${fieldName}"
                    }

                    SKILLS -> {
                        val fieldName = "skills"
                        "${DISPLAY_PROFILE}${fieldName}"
                    }

                    COMPANY -> {
                        val fieldName = "company"
                        "${DISPLAY_PROFILE}${fieldName}"
                    }

                    CITY -> {
                        val fieldName = "city"
                        "${DISPLAY_PROFILE}${fieldName}"
                    }

                    LINKEDIN -> {
                        val fieldName = "linkedin"
                        "${DISPLAY_PROFILE}${fieldName}"
                    }

                    PHONE -> {
                        val fieldName = "phone"
                        "${DISPLAY_PROFILE}${fieldName}"
                    }

                    IMAGE -> {
                        val fieldName = "image"
                        "${DISPLAY_PROFILE}${fieldName}"
                    }
                    EMAIL -> {
                        val fieldName = "email"
                        "${DISPLAY_PROFILE}${fieldName}"
                    }
                }
            }
        }

        @JvmStatic
        fun fieldOrderNumber(context: Context, fieldType: ProfileItemType): Int {
            // The field's position in the onboarding sort done by addUserPropertyItems;
            // getUserPropertyItem also copies it into each PropertyItem.
            return Specialities.with(context).getSpecialityInt("${fieldType.toSpecialty()}.order_number")
        }

        /**
         * Reads "<prefix>.is_editable". getUserPropertyItem can still force the item to be
         * non-editable through forceNonEditable.
         */
        @JvmStatic
        fun isFieldEditable(context: Context, fieldType: ProfileItemType): Boolean {
            val isFieldEditable =
                Specialities.with(context).isSpecialityEnabled("${fieldType.toSpecialty()}.is_editable")
            return isFieldEditable
        }

        /**
         * Reads "<prefix>.is_required". It controls the " *" label suffix, the mandatory check in
         * validateItem, and one branch of displayField.
         */
        @JvmStatic
        fun isFieldRequired(context: Context, fieldType: ProfileItemType): Boolean {
            val isFieldRequired =
                Specialities.with(context).isSpecialityEnabled("${fieldType.toSpecialty()}.is_required")
            return isFieldRequired
        }

        /**
         * Reads "<prefix>.display_onboarding". It only matters when displayField is asked about
         * the onboarding flow.
         */
        @JvmStatic
        fun displayOnOnboarding(context: Context, fieldType: ProfileItemType): Boolean {
            val displayOnOnboarding =
                Specialities.with(context).isSpecialityEnabled("${fieldType.toSpecialty()}.display_onboarding")
            return displayOnOnboarding
        }

        /**
         * Reads "<prefix>.display_profile". displayField uses it to split fields into a public set
         * and a non-public set, and each call asks for exactly one of the two sets.
         */
        @JvmStatic
        fun isFieldPublic(context: Context, fieldType: ProfileItemType): Boolean {
            val isFieldPublic =
                Specialities.with(context).isSpecialityEnabled("${fieldType.toSpecialty()}.display_profile")
            return isFieldPublic
        }

        /**
         * Decides whether a field appears in the list being built. The settings are queried afresh
         * on every call and are never cached.
         */
        @JvmStatic
        fun displayField(
            context: Context,
            fieldType: ProfileItemType,
            isPublic: Boolean,
            isOnboarding: Boolean,
            memberStatus: Int
        ): Boolean {

            // Starts as hidden; only a branch whose flag conditions all pass sets this to true.
            var displayField = false
            // Public list: the field must have display_profile on and be editable. Onboarding also
            // needs display_onboarding, and onboarding for an active member also needs
            // is_required.
            if (isPublic) {
                if (isOnboarding) {
                    // Example: for an active member during onboarding, a public, onboarding,
                    // editable field with is_required off stays hidden.
                    if (memberStatus == Member.ACTIVE_MEMBER) {
                        if (isFieldPublic(context, fieldType) &&
                            displayOnOnboarding(context, fieldType) &&
                            isFieldEditable(context, fieldType) &&
                            isFieldRequired(context, fieldType)
                        ) {
                            displayField = true
                        }
                    } else {
                        if (isFieldPublic(context, fieldType) &&
                            displayOnOnboarding(context, fieldType) &&
                            isFieldEditable(context, fieldType)
                        ) {
                            displayField = true
                        }
                    }
                } else {
                    // Outside onboarding, the onboarding and required flags are ignored.
                    if (isFieldPublic(context, fieldType) &&
                        isFieldEditable(context, fieldType)
                    ) {
                        displayField = true
                    }
                }
            } else {
                // Non-public list: this mirrors the public branch but requires display_profile to
                // be off.
                if (isOnboarding) {
                    // For an active member, the result is the is_required flag, but only once the
                    // field is non-public, onboarding and editable.
                    if (memberStatus == Member.ACTIVE_MEMBER) {
                        if (
                            !isFieldPublic(
                                context,
                                fieldType
                            ) && displayOnOnboarding(
                                context,
                                fieldType
                            ) && isFieldEditable(context, fieldType)
                        ) {
                            // displayField is assigned and not just set to true, so a required
                            // flag that is off leaves the field hidden.
                            displayField = isFieldRequired(context, fieldType)
                        }
                    } else {
                        if (
                            !isFieldPublic(
                                context,
                                fieldType
                            ) && displayOnOnboarding(
                                context,
                                fieldType
                            )
                        ) {
                            isFieldEditable(context, fieldType)
                        }
                    }
                    // This check alone decides the non-active member case during onboarding: the
                    // field must be non-public, shown on onboarding and editable. For active
                    // members it has no effect, so the value set above is kept.
                    if (memberStatus != Member.ACTIVE_MEMBER && !isFieldPublic(context, fieldType) &&
                        displayOnOnboarding(context, fieldType) &&
                        isFieldEditable(context, fieldType)
                    ) {
                        displayField = true
                    }
                } else {
                    // Outside onboarding, a non-public field is shown whenever it is editable.
                    if (!isFieldPublic(context, fieldType) &&
                        isFieldEditable(context, fieldType)
                    ) {
                        displayField = true
                    }
                }
            }
            // Example: isPublic=false, not onboarding, display_profile off and is_editable on
            // gives true.
            return displayField
        }

        /**
         * Builds the adapter rows for one user, in a fixed order: email, home location, phone,
         * city, company, title, skills, bio and then LinkedIn. skipEmpty only drops blank rows
         * among the first six; bio and LinkedIn rows are added even when blank.
         */
        fun addUserPropertyItems(
            context: Context,
            userDetail: UserDetail?,
            highlightRequiredField: Boolean,
            isPublic: Boolean,
            skipEmpty: Boolean = false,
            isOnboarding: Boolean,
            memberStatus: Int
        ): List<Any> {
            // Collects only the six simple fields. When userDetail is null, this empty list is
            // what the method returns.
            val profileFields = ArrayList<Any>()

            // The returned list outside of the null case: an optional section header, the simple
            // fields, and then the skills, bio and LinkedIn rows.
            val finalList = ArrayList<Any>()

            // The return statements inside this let leave addUserPropertyItems itself, because let
            // is inline. The last line of the method only runs for a null userDetail.
            userDetail?.let {
                // Each of the six simple fields repeats this pattern: check visibility, build the
                // item, then drop it when skipEmpty is set and its selected text is blank.
                if (displayField(
                        context,
                        ProfileItemType.EMAIL,
                        isPublic,
                        isOnboarding,
                        memberStatus
                    )
                ) {
                    getUserPropertyItem(
                        context,
                        it,
                        ProfileItemType.EMAIL,
                        highlightRequiredField
                    ).let { propertyItem ->
                        if (!skipEmpty || !propertyItem.selectedValuesAsString.isBlank()) {
                            profileFields.add(propertyItem)
                        }
                    }
                }

                if (displayField(
                        context,
                        ProfileItemType.HOME_LOCATION,
                        isPublic,
                        isOnboarding,
                        memberStatus
                    )
                ) {
                    getUserPropertyItem(
                        context,
                        it,
                        ProfileItemType.HOME_LOCATION,
                        highlightRequiredField
                    ).let { propertyItem ->
                        if (!skipEmpty || !propertyItem.selectedValuesAsString.isBlank()) {
                            profileFields.add(propertyItem)
                        }
                    }
                }

                if (displayField(
                        context,
                        ProfileItemType.PHONE,
                        isPublic,
                        isOnboarding,
                        memberStatus
                    )
                ) {
                    getUserPropertyItem(
                        context,
                        it,
                        ProfileItemType.PHONE,
                        highlightRequiredField
                    ).let { propertyItem ->
                        if (!skipEmpty || !propertyItem.selectedValuesAsString.isBlank()) {
                            profileFields.add(propertyItem)
                        }
                    }
                }

                if (displayField(
                        context,
                        ProfileItemType.CITY,
                        isPublic,
                        isOnboarding,
                        memberStatus
                    )
                ) {
                    getUserPropertyItem(
                        context,
                        it,
                        ProfileItemType.CITY,
                        highlightRequiredField
                    ).let { propertyItem ->
                        if (!skipEmpty || !propertyItem.selectedValuesAsString.isBlank()) {
                            profileFields.add(propertyItem)
                        }
                    }
                }

                if (displayField(
                        context,
                        ProfileItemType.COMPANY,
                        isPublic,
                        isOnboarding,
                        memberStatus
                    )
                ) {
                    getUserPropertyItem(
                        context,
                        it,
                        ProfileItemType.COMPANY,
                        highlightRequiredField
                    ).let { propertyItem ->
                        if (!skipEmpty || !propertyItem.selectedValuesAsString.isBlank()) {
                            profileFields.add(propertyItem)
                        }
                    }
                }

                if (displayField(
                        context,
                        ProfileItemType.TITLE,
                        isPublic,
                        isOnboarding,
                        memberStatus
                    )
                ) {
                    getUserPropertyItem(
                        context,
                        it,
                        ProfileItemType.TITLE,
                        highlightRequiredField
                    ).let { propertyItem ->
                        if (!skipEmpty || !propertyItem.selectedValuesAsString.isBlank()) {
                            profileFields.add(propertyItem)
                        }
                    }
                }

                // The section header is added only outside onboarding, and only if at least one
                // simple field survived the filters above. An empty section therefore gets no
                // header.
                if (!isOnboarding && profileFields.size > 0) {
                    finalList.add(HeaderItem(context.getString(R.string.profile_section_title)))
                }
                // The simple fields come after the optional header, in the order they were
                // collected.
                finalList.addAll(profileFields)
                // Skills, bio and the LinkedIn header never appear during onboarding, whatever
                // their settings are.
                if (!isOnboarding && displayField(
                        context,
                        ProfileItemType.SKILLS,
                        isPublic,
                        isOnboarding,
                        memberStatus
                    )
                ) {
                    // Skills use a MultiOptionItem built from skillsAsList, not a PropertyItem.
                    // Its label gains " *" only when is_required is on.
                    val isSkillsEditable = isFieldEditable(context, ProfileItemType.SKILLS)
                    val isSkillsRequired = isFieldRequired(context, ProfileItemType.SKILLS)
                    val skillsOrderNumber = fieldOrderNumber(context, ProfileItemType.SKILLS)
                    // The label text here is a literal, not the profileOptionSkills string used
                    // for the other titles.
                    finalList.add(
                        MultiOptionItem(
                            (if (isSkillsRequired) "Skills *" else "Skills"),
                            ArrayList(it.skillsAsList),
                            R.drawable.ic_skills,
                            isSkillsEditable,
                            isSkillsRequired,
                            highlightRequiredField,
                            skillsOrderNumber

                        )
                    )
                }


                // Bio is added without the skipEmpty check, so a blank bio still gets a row.
                if (!isOnboarding && displayField(
                        context,
                        ProfileItemType.BIO,
                        isPublic,
                        isOnboarding,
                        memberStatus
                    )
                ) {
                    finalList.add(
                        getUserPropertyItem(
                            context,
                            it,
                            ProfileItemType.BIO,
                            highlightRequiredField
                        )
                    )

                }

                // The social header is added outside onboarding whenever LinkedIn is visible. The
                // row itself is added by the next block.
                if (!isOnboarding && displayField(
                        context,
                        ProfileItemType.LINKEDIN,
                        isPublic,
                        isOnboarding,
                        memberStatus
                    )
                ) {
                    finalList.add(HeaderItem(context.getString(R.string.profileSocialAccountsTitle)))
                }

                // This check has no onboarding condition, so LinkedIn is the only field after
                // title that can still appear during onboarding.
                if (displayField(
                        context,
                        ProfileItemType.LINKEDIN,
                        isPublic,
                        isOnboarding,
                        memberStatus
                    )
                ) {
                    finalList.add(
                        getUserPropertyItem(
                            context,
                            it,
                            ProfileItemType.LINKEDIN,
                            highlightRequiredField
                        )
                    )

                }

                // During onboarding, the list holds only PropertyItems, because no header, skills
                // or bio row is added. The stable sort orders them by fieldOrderNumber. Any row
                // that is not a PropertyItem would get a null key, and compareBy places nulls
                // first. Example: phone with order 1 and email with order 3 puts phone before
                // email.
                if (isOnboarding) {
                    //ordering
                    return finalList.sortedWith(compareBy<Any> { item -> (item as? PropertyItem)?.fieldOrderNumber })
                }

                // Outside onboarding, the fixed build order is kept and no sorting is done.
                return finalList
            }
            // Reached only when userDetail is null, giving an empty list.
            return profileFields
        }

        /**
         * Maps each field kind to its label string. getUserPropertyItem adds the " *" suffix on
         * top of this label.
         */
        private fun getProfileItemTypeTitle(
            context: Context,
            profileItemType: ProfileItemType
        ): String {
            return context.getString(
                when (profileItemType) {
                    ProfileItemType.HOME_LOCATION -> {
                        R.string.profileOptionHomeLocation
                    }

                    ProfileItemType.TITLE -> {
                        R.string.profileOptionPosition
                    }

                    ProfileItemType.BIO -> {
                        R.string.profileOptionDescription
                    }

                    ProfileItemType.SKILLS -> {
                        R.string.profileOptionSkills
                    }

                    ProfileItemType.COMPANY -> {
                        R.string.profileOptionCompany
                    }

                    ProfileItemType.CITY -> {
                        R.string.profileOptionCity
                    }

                    ProfileItemType.LINKEDIN -> {
                        R.string.profileOptionConnectLinkedIn
                    }

                    ProfileItemType.PHONE -> {
                        R.string.profileOptionPhone
                    }

                    ProfileItemType.IMAGE -> {
                        R.string.profileOptionImage
                    }
                    ProfileItemType.EMAIL -> {
                        R.string.profileOptionEmail
                    }
                }
            )
        }

        /**
         * Maps each field kind to its second line of text. For skills and image, it uses the hint
         * strings rather than the "No…" strings.
         */
        private fun getProfileItemTypeSubtitle(
            context: Context,
            profileItemType: ProfileItemType
        ): String {
            return context.getString(
                when (profileItemType) {
                    ProfileItemType.HOME_LOCATION -> {
                        R.string.profileOptionNoHomeLocation
                    }

                    ProfileItemType.TITLE -> {
                        R.string.profileOptionNoPosition
                    }

                    ProfileItemType.BIO -> {
                        R.string.profileOptionNoDescription
                    }

                    ProfileItemType.SKILLS -> {
                        R.string.profileOptionSkills_hint
                    }

                    ProfileItemType.COMPANY -> {
                        R.string.profileOptionNoCompany
                    }

                    ProfileItemType.CITY -> {
                        R.string.profileOptionNoCity
                    }

                    ProfileItemType.LINKEDIN -> {
                        R.string.profileOptionNoConnectLinkedIn
                    }

                    ProfileItemType.PHONE -> {
                        R.string.profileOptionNoPhone
                    }

                    ProfileItemType.IMAGE -> {
                        R.string.profileOptionImage_hint
                    }

                    ProfileItemType.EMAIL -> {
                        R.string.profileOptionEmail_hint
                    }
                }
            )
        }

        /**
         * Returns a drawable id for each kind. Skills and image return 0, which is never a valid
         * Android resource id, so these kinds have no icon.
         */
        private fun getProfileItemTypeIconRes(
            context: Context,
            profileItemType: ProfileItemType
        ): Int {
            return when (profileItemType) {
                ProfileItemType.HOME_LOCATION -> {
                    R.drawable.icon_location
                }

                ProfileItemType.TITLE -> {
                    R.drawable.ic_position
                }

                ProfileItemType.BIO -> {
                    R.drawable.ic_bio
                }

                ProfileItemType.SKILLS -> {
                    0
                }

                ProfileItemType.COMPANY -> {
                    R.drawable.ic_company
                }

                ProfileItemType.CITY -> {
                    R.drawable.ic_city
                }

                ProfileItemType.LINKEDIN -> {
                    R.drawable.ic_linkedin
                }

                ProfileItemType.PHONE -> {
                    R.drawable.ic_phone
                }

                ProfileItemType.IMAGE -> {
                    0
                }

                ProfileItemType.EMAIL -> {
                    R.drawable.ic_email_notification
                }
            }
        }

        /**
         * Builds a read-only display model from the same title, subtitle and icon as the form
         * items. The value is passed through as given, with no settings lookup.
         */
        fun createUserPropertyDisplayItem(
            context: Context,
            value: String,
            profileItemType: ProfileItemType
        ): PropertyDisplay {
            val title = getProfileItemTypeTitle(context = context, profileItemType = profileItemType)
            val subtitle = getProfileItemTypeSubtitle(context = context, profileItemType = profileItemType)
            val iconRes = getProfileItemTypeIconRes(context = context, profileItemType = profileItemType)
            return PropertyDisplay(
                title = title,
                subtitle = subtitle,
                value = value,
                iconRes = iconRes
            )
        }

        /**
         * Returns the UI representation model of the user field item.
         */
        fun getUserPropertyItem(
            context: Context,
            userDetail: UserDetail?,
            profileItemType: ProfileItemType,
            highlightRequiredField: Boolean,
            forceNonEditable: Boolean = false,
            hideRequiredAsterisk: Boolean = false
        ): PropertyItem {

            // forceNonEditable overrides the is_editable setting. When it is true, the setting is
            // not read at all because of short-circuiting.
            val isFieldEditable = forceNonEditable.not() && isFieldEditable(
                context,
                profileItemType
            )
            val isFieldRequired = isFieldRequired(
                context,
                profileItemType
            )
            val fieldOrderNumber = fieldOrderNumber(
                context,
                profileItemType
            )

            val title: String = getProfileItemTypeTitle(context, profileItemType)
            // Example: a required title field labelled "Position" becomes "Position *" unless
            // hideRequiredAsterisk is set.
            val fieldLabel = (if (hideRequiredAsterisk.not() && isFieldRequired) "$title *" else title)
            val subtitle = getProfileItemTypeSubtitle(context, profileItemType)
            val iconRes = getProfileItemTypeIconRes(context, profileItemType)

            // Only home location is a selection list, bio is a multi-line area, and phone and
            // email get their own input types. Every other kind is plain text.
            val propertyInputType = when (profileItemType) {
                ProfileItemType.HOME_LOCATION -> {
                    PropertyInputType.SELECT
                }

                ProfileItemType.TITLE -> {
                    PropertyInputType.TEXT
                }

                ProfileItemType.BIO -> {
                    PropertyInputType.TEXT_AREA
                }

                ProfileItemType.SKILLS -> {
                    PropertyInputType.TEXT
                }

                ProfileItemType.COMPANY -> {
                    PropertyInputType.TEXT
                }

                ProfileItemType.CITY -> {
                    PropertyInputType.TEXT
                }

                ProfileItemType.LINKEDIN -> {
                    PropertyInputType.TEXT
                }

                ProfileItemType.PHONE -> {
                    PropertyInputType.TEL
                }

                ProfileItemType.IMAGE -> {
                    PropertyInputType.TEXT
                }
                ProfileItemType.EMAIL -> {
                    PropertyInputType.EMAIL
                }
            }

            // Reads the raw stored value for the kind. It stays null when userDetail is null, and
            // that case later marks the item as empty.
            val currentValue = when (profileItemType) {
                ProfileItemType.HOME_LOCATION -> {
                    userDetail?.homeLocationId
                }

                ProfileItemType.TITLE -> {
                    userDetail?.title
                }

                ProfileItemType.BIO -> {
                    userDetail?.bio
                }

                ProfileItemType.SKILLS -> {
                    userDetail?.skills
                }

                ProfileItemType.COMPANY -> {
                    userDetail?.company
                }

                ProfileItemType.CITY -> {
                    userDetail?.city
                }

                ProfileItemType.LINKEDIN -> {
                    userDetail?.linkedin
                }

                ProfileItemType.PHONE -> {
                    userDetail?.phone
                }

                ProfileItemType.IMAGE -> {
                    userDetail?.image
                }
                ProfileItemType.EMAIL -> {
                    userDetail?.email
                }
            }

            // propertyOptions and selectedOptions are parallel: each entry in selectedOptions is
            // an index into propertyOptions. storeValueToUserDetail and validateItem rely on this.
            val propertyOptions = ArrayList<PropertyOption>()
            val selectedOptions = ArrayList<Int>()
            when (profileItemType) {
                ProfileItemType.HOME_LOCATION -> {
                    // One option is made per known venue location. If the location list is null,
                    // there are no options and nothing is selected.
                    val locations = APIVenueService.venueLocations
                    locations?.forEach { venueLocation ->
                        if (venueLocation.locationId.toString() == currentValue) {
                            // The index is recorded before the add, so it equals the position this
                            // option is about to take. Example: a match on the third location
                            // records 2.
                            selectedOptions.add(propertyOptions.size)
                        }
                        // actionOrder is read before the add, so it is also the option's own
                        // zero-based position.
                        propertyOptions.add(
                            PropertyOption(
                                venueLocation.locationId,
                                value = venueLocation.name,
                                actionOrder = propertyOptions.size
                            )
                        )
                    }
                }

                ProfileItemType.TITLE -> {
                    // Every kind other than home location gets exactly one option at index 0
                    // holding the current text, or "" when that text counts as null. That option
                    // is always selected.
                    val value = if (AppUtil.isNull(currentValue)) "" else currentValue
                    propertyOptions.add(PropertyOption(0, value = value!!, actionOrder = 0))
                    selectedOptions.add(0)
                }

                ProfileItemType.BIO -> {
                    val value = if (AppUtil.isNull(currentValue)) "" else currentValue
                    propertyOptions.add(PropertyOption(0, value = value!!, actionOrder = 0))
                    selectedOptions.add(0)
                }

                ProfileItemType.SKILLS -> {
                    val value = if (AppUtil.isNull(currentValue)) "" else currentValue
                    propertyOptions.add(PropertyOption(0, value = value!!, actionOrder = 0))
                    selectedOptions.add(0)
                }

                ProfileItemType.COMPANY -> {
                    val value = if (AppUtil.isNull(currentValue)) "" else currentValue
                    propertyOptions.add(PropertyOption(0, value = value!!, actionOrder = 0))
                    selectedOptions.add(0)
                }

                ProfileItemType.CITY -> {
                    val value = if (AppUtil.isNull(currentValue)) "" else currentValue
                    propertyOptions.add(PropertyOption(0, value = value!!, actionOrder = 0))
                    selectedOptions.add(0)
                }

                ProfileItemType.LINKEDIN -> {
                    val value = if (AppUtil.isNull(currentValue)) "" else currentValue
                    propertyOptions.add(PropertyOption(0, value = value!!, actionOrder = 0))
                    selectedOptions.add(0)
                }

                ProfileItemType.PHONE -> {
                    val value = if (AppUtil.isNull(currentValue)) "" else currentValue
                    propertyOptions.add(PropertyOption(0, value = value!!, actionOrder = 0))
                    selectedOptions.add(0)
                }

                ProfileItemType.IMAGE -> {
                    val value = if (AppUtil.isNull(currentValue)) "" else currentValue
                    propertyOptions.add(PropertyOption(0, value = value!!, actionOrder = 0))
                    selectedOptions.add(0)
                }
                ProfileItemType.EMAIL -> {
                    val value = if (AppUtil.isNull(currentValue)) "" else currentValue
                    propertyOptions.add(PropertyOption(0, value = value!!, actionOrder = 0))
                    selectedOptions.add(0)
                }
            }

            // orderId is the enum's fixed number, while fieldOrderNumber comes from settings.
            // isEmpty reflects the stored value, not the option text.
            return PropertyItem(
                orderId = profileItemType.type,
                title = fieldLabel,
                subtitle = subtitle,
                iconRes = iconRes,
                isEnabled = isFieldEditable,
                isRequired = isFieldRequired,
                highLightEmptyOptions = highlightRequiredField,
                isEmpty = AppUtil.isNull(currentValue),
                propertyInputType = propertyInputType,
                propertyOptions = propertyOptions,
                selectedOptions = selectedOptions,
                fieldOrderNumber = fieldOrderNumber
            )
        }


        //stores the field value to userDetail by looking at the field item type
        fun storeValueToUserDetail(
            userDetail: UserDetail?,
            propertyItem: PropertyItem,
            type: ProfileItemType
        ) {
            // A value is only taken when exactly one option is selected. No selection, or several
            // selections, both store "".
            val currentValue =
                if (propertyItem.selectedOptions.size == 1) {
                    // This follows the parallel-list rule: the selected entry is an index into
                    // propertyOptions.
                    val option = propertyItem.propertyOptions.get(propertyItem.selectedOptions.get(0))
                    when (type) {
                        // For home location, the option id is stored as text, so that
                        // getUserPropertyItem's string comparison finds the option again next
                        // time.
                        ProfileItemType.HOME_LOCATION -> option.propertyOptionId.toString()
                        else -> option.value
                    }
                } else {
                    ""
                }

            // A null userDetail makes every branch do nothing.
            when (type) {
                ProfileItemType.HOME_LOCATION -> {
                    // Home location, skills and image are stored untrimmed. The other text fields
                    // are trimmed before they are stored.
                    userDetail?.homeLocationId = currentValue
                }

                ProfileItemType.TITLE -> {
                    userDetail?.title = currentValue.trim()
                }

                ProfileItemType.BIO -> {
                    userDetail?.bio = currentValue.trim()
                }

                ProfileItemType.SKILLS -> {
                    userDetail?.skills = currentValue
                }

                ProfileItemType.COMPANY -> {
                    userDetail?.company = currentValue.trim()
                }

                ProfileItemType.CITY -> {
                    userDetail?.city = currentValue.trim()
                }

                ProfileItemType.LINKEDIN -> {
                    userDetail?.linkedin = currentValue.trim()
                }

                ProfileItemType.PHONE -> {
                    userDetail?.phone = currentValue.trim()
                }

                ProfileItemType.IMAGE -> {
                    userDetail?.image = currentValue
                }
                ProfileItemType.EMAIL -> {
                    userDetail?.email = currentValue.trim()
                }
            }
        }

        /**
         * Validates the fields. If fields contains invalid data, then returns error message.
         * Currently only phone number field is validated.
         *
         */
        fun validateItem(
            context: Context,
            propertyItem: PropertyItem,
            type: ProfileItemType
        ): String? {
            // The empty check only applies to required fields, and it only looks at the first
            // selected option.
            val isEmpty =
                if (isFieldRequired(
                        context,
                        type
                    )
                ) { //for required fields, validate that a value exists
                    if (propertyItem.selectedOptions.size != 0) {
                        // For home location, any selection counts as filled, whatever the option's
                        // text is.
                        if (type == ProfileItemType.HOME_LOCATION) {
                            false //no further validation needed for home location
                        } else {
                            AppUtil.isNull(propertyItem.propertyOptions.get(propertyItem.selectedOptions.get(0)).value)
                        }
                    } else {
                        true
                    }
                } else { //non-required fields, no further validation needed
                    false
                }
            // An empty required field returns the matching "require" message, and the phone format
            // check is skipped.
            if (isEmpty) {
                //validation: not empty
                return context.getString(
                    when (type) {
                        ProfileItemType.HOME_LOCATION -> {
                            R.string.profileValidationError_requireHomeLocation
                        }

                        ProfileItemType.TITLE -> {
                            R.string.R_string_profileValidationError_requireTitle
                        }

                        ProfileItemType.BIO -> {
                            R.string.R_string_profileValidationError_requireBio
                        }

                        ProfileItemType.SKILLS -> {
                            R.string.profileValidationError_requireSkills
                        }

                        ProfileItemType.COMPANY -> {
                            R.string.R_string_profileValidationError_requireCompany
                        }

                        ProfileItemType.CITY -> {
                            R.string.profileValidationError_requireCity
                        }

                        ProfileItemType.LINKEDIN -> {
                            R.string.R_string_profileValidationError_requireLinkedIn
                        }

                        ProfileItemType.PHONE -> {
                            R.string.R_string_profileValidationError_requirePhone
                        }

                        ProfileItemType.IMAGE -> {
                            R.string.profileValidationError_requireImage
                        }
                        ProfileItemType.EMAIL -> {
                            R.string.profileValidationError_requireEmail
                        }
                    }
                ).toString()
            } else {
                //still validation - further validation for phone number fields
                if (propertyItem.selectedOptions.size > 0) {
                    // The phone check runs for required and optional fields alike, but only when a
                    // value has been entered. A blank optional phone passes.
                    val option = propertyItem.propertyOptions.get(propertyItem.selectedOptions.get(0))
                    when (type) {
                        ProfileItemType.PHONE -> {
                            val phoneValue = option.value
                            //if there is a value then validate it
                            if (phoneValue.isNullOrBlank().not()) {
                                // This is the only format rule. Example: a non-blank phone that
                                // fails AppUtil.validatePhoneStringPattern returns the phone
                                // validation error string.
                                if (AppUtil.validatePhoneStringPattern(option.value!!).not()) {
                                    return context.getString(R.string.TextInputDialog_text_phone_validation_error).toString()
                                }
                            }
                        }

                        else -> {}
                    }
                }
            }
            // null means the item passed validation; any error is returned as a message string
            // instead.
            return null
        }
    }
}
