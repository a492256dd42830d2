/*
 * Resource flattens one ResourceFragment query result into plain fields, filling in defaults where
 * values are missing, and passes between Android components as a Parcelable. It has three
 * constructors: one reads the fragment, one builds a fixed test instance, and one rebuilds from a
 * Parcel through CREATOR. writeToParcel must write fields in exactly the order the Parcel
 * constructor reads them. Equality and hashing use only wsId, so getWorkspace and any hashed
 * collection treat two resources with the same id as one.
 */
package prilatia.net.optixapp.dataModels

import android.os.Parcel
import android.os.Parcelable

import prilatia.net.optixapp.fragment.ResourceFragment
import prilatia.net.optixapp.type.TimeUnit
import prilatia.net.optixapp.utilities.AppUtil

class Resource : Parcelable {

  constructor(resource: ResourceFragment) {
    wsId = AppUtil.parseStringToInt(resource.resource_id())
    locationId = AppUtil.parseStringToInt(resource.location().location_id())
    locationName = resource.location().name() ?: ""
    locationTimezone =  resource.location().timezone() ?: "UTC"
    title = resource.name() ?: ""
    // A resource counts as bookable only if the policy allows booking and does not limit it to
    // admins; for example, bookable plus admin-only gives false.
    bookable = resource.booking_policy().is_bookable() && !resource.booking_policy().is_bookable_by_admins_only()
    capacity = resource.capacity() ?: 0
    // -1f marks a missing price; priceDay is taken from booking_price_max.
    priceHour = resource.booking_price_hour()?.toFloat() ?: -1f
    priceDay = resource.booking_price_max()?.toFloat() ?: -1f
    if (resource.images().size > 0)
    {
      // Both imgLarge and imgThumb take the first image's URL, so they hold the same value; with
      // no images both are empty strings.
      imgLarge = resource.images()[0].fragments().imageFragment().url() ?: ""
      imgThumb = resource.images()[0].fragments().imageFragment().url() ?: ""
    }
    else
    {
      imgLarge = ""
      imgThumb = ""
    }
    images = arrayListOf()
    // One entry is added per image, in order, with an empty string for a null URL, so positions
    // match resource.images().
    resource.images().forEach { images.add(it.fragments().imageFragment().url() ?: "") }
    available24_7 = resource.booking_policy().is_bookable_outside_service_hours()
    minimumBooking = resource.booking_policy().min_booking_duration_sec()
    maximumBooking = resource.booking_policy().max_booking_duration_sec()
    minAdvanceBooking = resource.booking_policy().min_advance_booking_time() ?: 0
    maxAdvanceBooking = resource.booking_policy().max_advance_booking_time() ?: 0
    // A missing unit becomes $UNKNOWN, and that name survives parcelling because writeToParcel
    // stores the enum name.
    minAdvanceBookingUnit = resource.booking_policy().min_advance_booking_unit() ?: TimeUnit.`$UNKNOWN`
    maxAdvanceBookingUnit = resource.booking_policy().max_advance_booking_unit() ?: TimeUnit.`$UNKNOWN`
    editableBeforeStart = resource.booking_policy().editable_before_start_sec()
    allowInvitee = resource.booking_policy().can_have_invitees()

    // When amenities() is null, the list created at its declaration stays empty.
    resource.amenities()?.forEach {
      amenities.add(Amenity(AppUtil.parseStringToInt(it.amenity_id()), it.name(), it.description(), it.image() ?: ""))
    }

    resDescription = resource.description() ?: ""
    resDirection = resource.directions() ?: ""
    resSize = resource.size_sq_meters()?.toFloat() ?: 0f
    fromNonSpecificBookingResourceType = resource.type().fragments().resourceTypeFragment().has_nonspecific_bookings()
    isFavorite = resource.is_favorite() ?: false
  }

  companion object {

    /**
     * 24 * 60 = 1440; because this is a var in the companion, any caller can change it for all
     * code that reads it.
     */
    var MAX_AVAILABLE_TIME = 24 * 60

    @JvmField
    val CREATOR: Parcelable.Creator<Resource?> = object : Parcelable.Creator<Resource?> {
      override fun createFromParcel(source: Parcel): Resource {
        return Resource(source)
      }

      override fun newArray(size: Int): Array<Resource?> {
        return arrayOfNulls(size)
      }
    }

    /**
     * Scans the list in order and returns the first resource whose wsId matches; it returns null
     * for an empty list or when nothing matches.
     */
    fun getWorkspace(resourceList: MutableList<Resource>, workspaceId:Int): Resource?
    {
      for (resource in resourceList) {
        if (resource.wsId == workspaceId) {
          return resource
        }
      }

      return null
    }
  }

  @JvmField
  val wsId:Int

  @JvmField
  var locationId:Int
  @JvmField
  var locationName:String
  @JvmField
  var locationTimezone:String

  @JvmField
  val title:String
  @JvmField
  val bookable:Boolean
  val capacity:Int
  val priceHour:Float
  val priceDay:Float
  val imgLarge:String
  @JvmField
  val imgThumb:String
  @JvmField
  val available24_7: Boolean
  val minimumBooking: Int
  val maximumBooking: Int
  val minAdvanceBooking: Int
  val maxAdvanceBooking: Int
  val minAdvanceBookingUnit: TimeUnit
  val maxAdvanceBookingUnit: TimeUnit
  val editableBeforeStart: Int
  val allowInvitee: Boolean
  /**
   * The live list, so changes made by the caller change this resource.
   */
  val amenities :ArrayList<Amenity> = ArrayList()
  val resDescription:String
  val resDirection:String
  val resSize:Float
  val fromNonSpecificBookingResourceType:Boolean
  /**
   * The live list, so changes made by the caller change this resource.
   */
  val images:ArrayList<String>

  @JvmField
  var isFavorite:Boolean

  /**
   * Builds a test resource with the given day price; minimumBooking is 15 * 60 = 900, and
   * amenities and images are empty.
   */
  constructor(testPriceDay: Float) {
    wsId = -1

    locationId = -1
    locationName = "Test Location"
    locationTimezone = "UTC"
    title = "Test Workspace"
    bookable = true
    capacity = -1
    priceHour = -1f
    priceDay = testPriceDay
    available24_7 = false
    minimumBooking = 15 * 60
    maximumBooking = 0
    minAdvanceBooking = 0
    maxAdvanceBooking = 0
    minAdvanceBookingUnit = TimeUnit.`$UNKNOWN`
    maxAdvanceBookingUnit = TimeUnit.`$UNKNOWN`
    editableBeforeStart = 0
    allowInvitee = true
    imgLarge = ""
    imgThumb = ""
    resDescription = ""
    resDirection = ""
    resSize = 0f
    fromNonSpecificBookingResourceType = false
    isFavorite = false
    images = arrayListOf()
  }

  /**
   * Fields are read in the same order writeToParcel writes them, so any field added or moved must
   * change in both places at the same position.
   */
  constructor(parcel: Parcel) {

    wsId = parcel.readInt()
    locationId = parcel.readInt()
    locationName = parcel.readString() ?: ""
    locationTimezone = parcel.readString() ?: "UTC"

    title = parcel.readString()  ?: ""
    // Only a byte of 1 reads as true; any other value reads as false.
    bookable = parcel.readByte().toInt() == 1
    capacity = parcel.readInt()
    priceHour = parcel.readFloat()
    priceDay = parcel.readFloat()
    available24_7 = parcel.readByte().toInt() == 1
    minimumBooking = parcel.readInt()
    maximumBooking = parcel.readInt()
    minAdvanceBooking = parcel.readInt()
    maxAdvanceBooking = parcel.readInt()
    // valueOf turns the written name back into the constant; it throws IllegalArgumentException
    // for a string that names no constant.
    minAdvanceBookingUnit = TimeUnit.valueOf(parcel.readString() ?: "")
    maxAdvanceBookingUnit = TimeUnit.valueOf(parcel.readString() ?: "")
    editableBeforeStart = parcel.readInt()
    allowInvitee = parcel.readByte().toInt() == 1
    imgLarge = parcel.readString()  ?: ""
    imgThumb = parcel.readString()  ?: ""
    // Fills the amenities list created at its declaration rather than replacing it.
    parcel.readTypedList(amenities, Amenity.CREATOR)
    resDescription = parcel.readString()  ?: ""
    resDirection = parcel.readString()  ?: ""
    resSize = parcel.readFloat()
    fromNonSpecificBookingResourceType = parcel.readByte().toInt() == 1
    isFavorite = parcel.readByte().toInt() == 1
    images = arrayListOf()
    parcel.readStringList(images)
  }

  /**
   * The write order here is the contract the Parcel constructor reads back.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {

    dest.writeInt(wsId)
    dest.writeInt(locationId)
    dest.writeString(locationName)
    dest.writeString(locationTimezone)

    dest.writeString(title)
    dest.writeByte((if (bookable) 1 else 0).toByte())
    dest.writeInt(capacity)
    dest.writeFloat(priceHour)
    dest.writeFloat(priceDay)
    dest.writeByte((if (available24_7) 1 else 0).toByte())
    dest.writeInt(minimumBooking)
    dest.writeInt(maximumBooking)
    dest.writeInt(minAdvanceBooking)
    dest.writeInt(maxAdvanceBooking)
    dest.writeString(minAdvanceBookingUnit.name)
    dest.writeString(maxAdvanceBookingUnit.name)
    dest.writeInt(editableBeforeStart)
    dest.writeByte((if (allowInvitee) 1 else 0).toByte())
    dest.writeString(imgLarge)
    dest.writeString(imgThumb)
    dest.writeTypedList(amenities)
    dest.writeString(resDescription)
    dest.writeString(resDirection)
    dest.writeFloat(resSize)
    dest.writeByte((if (fromNonSpecificBookingResourceType) 1 else 0).toByte())
    dest.writeByte((if (isFavorite) 1 else 0).toByte())
    dest.writeStringList(images)
  }

  override fun describeContents(): Int {
    return 0
  }

  /**
   * Only wsId is compared, so every test resource (wsId -1) equals every other one.
   */
  override fun equals(other: Any?): Boolean {
    return (other is Resource && other.wsId == wsId)
  }

  /**
   * Returning wsId keeps hashing consistent with equals.
   */
  override fun hashCode(): Int {
    return wsId
  }
}
