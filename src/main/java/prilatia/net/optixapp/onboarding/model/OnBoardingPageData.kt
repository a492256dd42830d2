/*
 * Describes one onboarding screen and builds the ordered list of screens that a user still has to
 * fill in. buildOnBoardingPageData runs customPageBuilder for public fields and then for private
 * fields, and puts a private description screen before the private pages only when there are any.
 * It then appends plan and payment screens based on checks in OnBoardingAssets. Each page holds a
 * type constant, a progress value equal to the number of fields it covers, a nullable flag and the
 * ids it edits. Pages are Parcelable, so writeToParcel and CREATOR must read and write the same
 * fields in the same order.
 */
package prilatia.net.optixapp.onboarding.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import prilatia.net.optixapp.dataModels.ProfileOptions
import prilatia.net.optixapp.dataModels.Property
import prilatia.net.optixapp.dataModels.PropertyGroup
import prilatia.net.optixapp.dataModels.User
import prilatia.net.optixapp.dataModels.UserDetail

/**
 * forBasicProfile is true for pages built from ProfileItemType entries, false for custom property
 * pages, and null for description, plan and payment pages. propertyIds then holds
 * ProfileItemType.type values or Property.propertyId values to match. pageProgressValue is 1 for
 * single-field pages and equals propertyIds.size on grouped text pages.
 */
class OnBoardingPageData(val pageType: Int,
                         val pageProgressValue: Int,
                         val forBasicProfile: Boolean? = null,
                         val propertyIds: ArrayList<Int> = arrayListOf()) : Parcelable {

    /**
     * These page type values are written into parcels as plain ints, so the reader and the writer
     * must use the same values.
     */
    companion object {
        const val TYPE_PUBLIC_USER_DETAIL_TEXT = 0
        const val TYPE_PRIVATE_USER_DETAIL_TEXT = 1
        const val TYPE_CUSTOM_PROPERTIES_TEXT = 2
        const val TYPE_PROPERTIES_SKILLS = 3
        const val TYPE_PROPERTIES_IMAGE = 4

        const val TYPE_PROPERTIES_MULTILINE = 5
        const val TYPE_PROPERTIES_SINGLE_SELECT = 6
        const val TYPE_PROPERTIES_MULTI_SELECT = 7

        const val TYPE_PRIVATE_DESCRIPTION_SCREEN = 8

        const val TYPE_PLAN_SELECTION = 9

        const val TYPE_PAYMENT_SELECTION = 10

        @JvmField
        val CREATOR = object : Parcelable.Creator<OnBoardingPageData> {
            // Reads type, progress, a presence int for forBasicProfile, the boolean only when that
            // int is nonzero, then a count followed by that many ids. For example, a custom text
            // page with ids [41, 42] arrives as 2, 2, 1, 0, 2, 41, 42.
            override fun createFromParcel(`in`: Parcel): OnBoardingPageData {
                val pageType = `in`.readInt()
                val pageProgressValue = `in`.readInt()
                val b = `in`.readInt() != 0
                var forBasicProfile: Boolean? = null
                if (b) {
                    forBasicProfile = `in`.readInt() != 0
                }
                val propertyIdsSize = `in`.readInt()
                // The count is used as the initial capacity, and the loop below reads exactly that
                // many ints.
                val propertyIds = ArrayList<Int>(propertyIdsSize)
                var i = propertyIdsSize
                while (i != 0) {
                    propertyIds.add(`in`.readInt())
                    i--
                }
                return OnBoardingPageData(pageType, pageProgressValue, forBasicProfile, propertyIds)
            }

            override fun newArray(size: Int): Array<OnBoardingPageData?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * The order is public pages, then the optional private block, then plan, then payment, and
         * the screens are shown in this order.
         */
        @JvmStatic
        fun buildOnBoardingPageData(context: Context, onBoardingAssets: OnBoardingAssets): ArrayList<OnBoardingPageData> {
            val onBoardingPageData = ArrayList<OnBoardingPageData>()

            // add public screens
            onBoardingPageData.addAll(customPageBuilder(context, onBoardingAssets, true))

            // add private screens
            val privateStuff = customPageBuilder(context, onBoardingAssets, false)
            // Skipping the description screen when there are no private pages means it never
            // appears on its own.
            if (privateStuff.size > 0) {
                onBoardingPageData.add(OnBoardingPageData(TYPE_PRIVATE_DESCRIPTION_SCREEN, 1))
                onBoardingPageData.addAll(privateStuff)
            }

            // add plan selection if required
            if (OnBoardingAssets.isPlanRequiredAndNotOriginallySet(onBoardingAssets)) {
                onBoardingPageData.add(OnBoardingPageData(TYPE_PLAN_SELECTION, 1))
            }

            // add payment selection if required
            if (OnBoardingAssets.isPaymentRequiredAndNotOriginallySet(onBoardingAssets)) {
                onBoardingPageData.add(OnBoardingPageData(TYPE_PAYMENT_SELECTION, 1))
            } else if (OnBoardingAssets.checkPaymentMethodRequirements(onBoardingAssets)) {
                if (OnBoardingAssets.isPaymentMethodSet(onBoardingAssets)) {
                    onBoardingPageData.add(OnBoardingPageData(TYPE_PAYMENT_SELECTION, 1))
                }
            }

            return onBoardingPageData
        }

        /**
         * Each built-in field gets a page only when displayField allows it for this visibility and
         * the stored value is empty. The pages come in this order: image, home location, one
         * grouped page for city, company, title, LinkedIn and phone, then bio, skills, and finally
         * the custom property groups.
         */
        private fun customPageBuilder(context: Context,
                                      onBoardingAssets: OnBoardingAssets,
                                      isPublic: Boolean) : ArrayList<OnBoardingPageData> {
            val onBoardingPageData = ArrayList<OnBoardingPageData>()

            // some type of text
            val propertyIds = ArrayList<Int>()
            if (ProfileOptions.displayField(context, ProfileOptions.Companion.ProfileItemType.IMAGE, isPublic, true, onBoardingAssets.memberStatus)) {
                // add image page
                if (User.isUsingDefaultPhoto(onBoardingAssets.userDetail?.image ?: "")) {
                    onBoardingPageData.add(OnBoardingPageData(TYPE_PROPERTIES_IMAGE,
                        1,
                        true,
                        arrayListOf(ProfileOptions.Companion.ProfileItemType.IMAGE.type)))
                }
            }
            if (ProfileOptions.displayField(context, ProfileOptions.Companion.ProfileItemType.HOME_LOCATION, isPublic, true, onBoardingAssets.memberStatus)) {
                // add home location page
                if (onBoardingAssets.userDetail?.homeLocationId?.isEmpty() == true) {
                    onBoardingPageData.add(OnBoardingPageData(TYPE_PROPERTIES_SINGLE_SELECT,
                        1,
                        true,
                        arrayListOf(ProfileOptions.Companion.ProfileItemType.HOME_LOCATION.type)))
                }
            }
            if (ProfileOptions.displayField(context, ProfileOptions.Companion.ProfileItemType.CITY, isPublic, true, onBoardingAssets.memberStatus)) {
                if (onBoardingAssets.userDetail?.city?.isEmpty() == true) {
                    propertyIds.add(ProfileOptions.Companion.ProfileItemType.CITY.type)
                }
            }
            if (ProfileOptions.displayField(context, ProfileOptions.Companion.ProfileItemType.COMPANY, isPublic, true, onBoardingAssets.memberStatus)) {
                if (onBoardingAssets.userDetail?.company?.isEmpty() == true) {
                    propertyIds.add(ProfileOptions.Companion.ProfileItemType.COMPANY.type)
                }
            }
            if (ProfileOptions.displayField(context, ProfileOptions.Companion.ProfileItemType.TITLE, isPublic, true, onBoardingAssets.memberStatus)) {
                if (onBoardingAssets.userDetail?.title?.isEmpty() == true) {
                    propertyIds.add(ProfileOptions.Companion.ProfileItemType.TITLE.type)
                }
            }
            if (ProfileOptions.displayField(context, ProfileOptions.Companion.ProfileItemType.LINKEDIN, isPublic, true, onBoardingAssets.memberStatus)) {
                if (onBoardingAssets.userDetail?.linkedin?.isEmpty() == true) {
                    propertyIds.add(ProfileOptions.Companion.ProfileItemType.LINKEDIN.type)
                }
            }
            if (ProfileOptions.displayField(context, ProfileOptions.Companion.ProfileItemType.PHONE, isPublic, true, onBoardingAssets.memberStatus)) {
                if (onBoardingAssets.userDetail?.phone?.isEmpty() == true) {
                    propertyIds.add(ProfileOptions.Companion.ProfileItemType.PHONE.type)
                }
            }

            // All empty simple text fields share one page. For example, if only city and phone are
            // empty, there is one page with progress 2 and ids [CITY.type, PHONE.type].
            if (propertyIds.size > 0) {
                if (isPublic) {
                    onBoardingPageData.add(OnBoardingPageData(TYPE_PUBLIC_USER_DETAIL_TEXT,
                            propertyIds.size,
                            true,
                            propertyIds))
                } else {
                    onBoardingPageData.add(OnBoardingPageData(TYPE_PRIVATE_USER_DETAIL_TEXT,
                            propertyIds.size,
                            true,
                            propertyIds))
                }
            }

            if (ProfileOptions.displayField(context, ProfileOptions.Companion.ProfileItemType.BIO, isPublic, true, onBoardingAssets.memberStatus)) {
                if (onBoardingAssets.userDetail?.bio?.isEmpty() == true) {
                    onBoardingPageData.add(OnBoardingPageData(TYPE_PROPERTIES_MULTILINE,
                        1,
                        true,
                        arrayListOf(ProfileOptions.Companion.ProfileItemType.BIO.type)))
                }
            }
            if (ProfileOptions.displayField(context, ProfileOptions.Companion.ProfileItemType.SKILLS, isPublic, true, onBoardingAssets.memberStatus)) {
                if (onBoardingAssets.userDetail?.skills?.isEmpty() == true) {
                    onBoardingPageData.add(OnBoardingPageData(TYPE_PROPERTIES_SKILLS,
                        1,
                        true,
                        arrayListOf(ProfileOptions.Companion.ProfileItemType.SKILLS.type)))
                }
            }

            // Each group is handled separately, so plain text properties are never merged across
            // groups. Properties are kept in their group order.
            val customGroup = if (isPublic) onBoardingAssets.publicCustomPropertyGroups else onBoardingAssets.privateCustomPropertyGroups
            customGroup.forEach { group ->
                var temp = ArrayList<Int>()

                // plain text properties are grouped; select, multiple and text area properties get their own page
                group.properties?.forEach { property ->

                    if (property.inputType == Property.Companion.PropertyInputType.MULTIPLE ||
                            property.inputType == Property.Companion.PropertyInputType.SELECT ||
                            property.inputType == Property.Companion.PropertyInputType.TEXT_AREA) {

                        // flush pending text properties
                        if (temp.size > 0) {
                            // The text properties collected so far are emitted before the
                            // standalone page, so the original property order is kept. For
                            // example, text A, text B, select C, text D gives a text page [A, B],
                            // a single-select page [C] and a text page [D].
                            onBoardingPageData.add(OnBoardingPageData(TYPE_CUSTOM_PROPERTIES_TEXT,
                                    temp.size,
                                    false,
                                    temp))
                        }

                        // add property individually
                        temp = ArrayList()
                        // The standalone page takes this fresh list as its propertyIds and keeps a
                        // reference to it.
                        temp.add(property.propertyId)
                        // Any input type that reaches here and is not SELECT or MULTIPLE is
                        // TEXT_AREA, so it falls to the multiline page.
                        onBoardingPageData.add(when {
                            property.inputType == Property.Companion.PropertyInputType.SELECT -> {
                                OnBoardingPageData(TYPE_PROPERTIES_SINGLE_SELECT,
                                        1,
                                        false,
                                        temp)
                            }
                            property.inputType == Property.Companion.PropertyInputType.MULTIPLE -> {
                                OnBoardingPageData(TYPE_PROPERTIES_MULTI_SELECT,
                                        1,
                                        false,
                                        temp)
                            }
                            else -> {
                                OnBoardingPageData(TYPE_PROPERTIES_MULTILINE,
                                        1,
                                        false,
                                        temp)
                            }
                        })
                        // A new list is needed here, because adding later text ids to temp would
                        // otherwise change the standalone page that was just stored.
                        temp = ArrayList()
                    } else {
                        temp.add(property.propertyId)
                    }
                }
                // Text properties left over after the group's last standalone property are emitted
                // here; a group with only text properties gives a single page.
                if (temp.size > 0) {
                    onBoardingPageData.add(OnBoardingPageData(TYPE_CUSTOM_PROPERTIES_TEXT,
                            temp.size,
                            false,
                            temp))
                }
            }
            return onBoardingPageData
        }
    }

    /**
     * 0 is returned because the parcel contains only ints and no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The nullable boolean is written as a presence int, then 1 or 0 only when it is present, and
     * the id list is written with its size first. CREATOR reads these fields back in the same
     * order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(pageType)
        dest.writeInt(pageProgressValue)
        if (forBasicProfile != null) {
            dest.writeInt(1)
            dest.writeInt(if (forBasicProfile) 1 else 0)
        } else {
            dest.writeInt(0)
        }
        dest.writeInt(propertyIds.size)
        propertyIds.forEach {
            dest.writeInt(it)
        }
    }
}
