/*
 * Models one bookable resource together with its free time windows, and builds it from two server
 * result shapes. One is the full resource fragment used when editing a booking; the other is the
 * availability search, which adds free intervals and named time slots. Both converters fill the
 * shared fields the same way, with workspaceId set to resourceId and the picture taken from the
 * first image URL. transferResourceAvailability makes a shallow copy whose lists are new but share
 * their elements. Times is the window type in every list, and its Gson deserializer reads windows
 * from JSON with a given date format.
 */
package prilatia.net.optixapp.bookings.model;

import android.content.Context;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import prilatia.net.optixapp.ResourceAvailabilityGroupQuery;
import prilatia.net.optixapp.fragment.MinimumResourceFragment;
import prilatia.net.optixapp.fragment.ResourceFragment;
import prilatia.net.optixapp.fragment.ResourceTypeGroupFragment;
import prilatia.net.optixapp.type.TimeUnit;
import prilatia.net.optixapp.utilities.AppUtil;

/**
 * A bookable resource with the times it is free for the searched period. A group (LIST booking
 * experience or several interchangeable resources) carries its members in _workspaces.
 */
public class ResourceAvailability {

    /**
     * Parsed with AppUtil.parseStringToInt from the fragment's resource_id; both converters copy
     * it into workspaceId as well.
     */
    public Integer resourceId;
    public Integer workspaceId;
    public String title;
    public String description;
    public Integer capacity;
    public Integer locationId;
    public boolean isFavorite;
    public ResourceType selectedType;
    public TypeGroup typeGroup;
    public Image image;
    public Boolean enableRecurringBookings;
    public Boolean allowInvitee;
    public boolean bookableOutsideServiceHours;
    /**
     * Copied from the booking policy's minimum and maximum booking durations in seconds.
     */
    public int minBookingDurationSec;
    public int maxBookingDurationSec;
    /**
     * Each advance-booking count is read together with the matching TimeUnit field below.
     */
    public Integer minAdvanceBookingTime;
    public Integer maxAdvanceBookingTime;
    public TimeUnit minAdvanceBookingUnit;
    public TimeUnit maxAdvanceBookingUnit;

    /**
     * The first free interval of the search, or null when the search returned none or the object
     * came from convertResourceToAvailability.
     */
    public Times times;
    /**
     * Starts as an empty list so a fresh object has a list to copy; transferResourceAvailability
     * copies it without a null check.
     */
    public List<Times> allTimes = new ArrayList<>();
    /**
     * Null until set; the search converter sets a list, which is empty when there are no slots.
     */
    public List<Times> availableTimeSlots;
    /**
     * Members of a group; null unless set through set_workspaces or copied from a source that has
     * them.
     */
    public ArrayList<ResourceAvailability> _workspaces;
    public boolean group;
    public Integer availableWorkspacesCount;

    public ResourceAvailability() {
    }

    /**
     * Returns the stored list itself, so changes made through it change this object.
     */
    public List<ResourceAvailability> getWorkspaces() {
        return _workspaces;
    }

    public void set_workspaces(ArrayList<ResourceAvailability> workspaces) {
        this._workspaces = workspaces;
    }

    public boolean isGroup() {
        return group;
    }

    public void setGroup(boolean group) {
        this.group = group;
    }

    /**
     * Keeps the caller's list rather than a copy; the same holds for setAllTimes.
     */
    public void setAvailableTimeSlots(ArrayList<Times> availableTimeSlots) {
        this.availableTimeSlots = availableTimeSlots;
    }

    public void setAllTimes(ArrayList<Times> allTimes) {
        this.allTimes = allTimes;
    }

    public void set_name(String name) {
        this.title = name;
    }

    public void set_times(Times times) {
        this.times = times;
    }

    public void setAvailableWorkspacesCount(Integer availableWorkspacesCount) {
        this.availableWorkspacesCount = availableWorkspacesCount;
    }

    /**
     * Copy of the resource; the time lists are new lists (holding the same Times) so the copy can
     * be changed without touching the original.
     */
    public static ResourceAvailability transferResourceAvailability(ResourceAvailability source) {
        ResourceAvailability copy = new ResourceAvailability();
        copy.resourceId = source.resourceId;
        copy.workspaceId = source.workspaceId;
        copy.title = source.title;
        copy.description = source.description;
        copy.capacity = source.capacity;
        copy.locationId = source.locationId;
        copy.isFavorite = source.isFavorite;
        copy.selectedType = source.selectedType;
        copy.typeGroup = source.typeGroup;
        copy.image = source.image;
        copy.enableRecurringBookings = source.enableRecurringBookings;
        copy.allowInvitee = source.allowInvitee;
        copy.bookableOutsideServiceHours = source.bookableOutsideServiceHours;
        copy.minBookingDurationSec = source.minBookingDurationSec;
        copy.maxBookingDurationSec = source.maxBookingDurationSec;
        copy.minAdvanceBookingTime = source.minAdvanceBookingTime;
        copy.maxAdvanceBookingTime = source.maxAdvanceBookingTime;
        copy.minAdvanceBookingUnit = source.minAdvanceBookingUnit;
        copy.maxAdvanceBookingUnit = source.maxAdvanceBookingUnit;
        // times is shared, not copied, so changing its start or end on the copy also shows in the
        // original.
        copy.times = source.times;
        // source.allTimes must not be null here; the other two lists keep null as null.
        copy.allTimes = new ArrayList<>(source.allTimes);
        copy.availableTimeSlots = source.availableTimeSlots == null ? null : new ArrayList<>(source.availableTimeSlots);
        // Only the list is new; the group members are the same objects in both.
        copy._workspaces = source._workspaces == null ? null : new ArrayList<>(source._workspaces);
        copy.group = source.group;
        copy.availableWorkspacesCount = source.availableWorkspacesCount;
        return copy;
    }

    /**
     * A resource as read from the full resource fragment (editing an existing booking); it has no
     * free times.
     */
    public static ResourceAvailability convertResourceToAvailability(ResourceFragment resource) {
        ResourceAvailability availability = new ResourceAvailability();
        availability.resourceId = AppUtil.parseStringToInt(resource.resource_id());
        // Both converters set workspaceId to the resource id, so code reading either field gets
        // the same value.
        availability.workspaceId = availability.resourceId;
        availability.title = resource.name();
        availability.description = resource.description();
        availability.capacity = resource.capacity();
        availability.locationId = AppUtil.parseStringToInt(resource.location().location_id());
        // A null is_favorite counts as not favourite; the null check keeps the unboxing into the
        // primitive field from throwing.
        availability.isFavorite = resource.is_favorite() != null && resource.is_favorite();
        availability.selectedType = ResourceTypeKt.convertToResourceType(resource.type().fragments().resourceTypeFragment());
        // type_group is optional; without it typeGroup stays null.
        if (resource.type_group() != null) {
            availability.typeGroup = new TypeGroup(resource.type_group().fragments().resourceTypeGroupFragment());
        }
        // Only the first image is used; with no images, image stays null.
        if (resource.images().size() > 0) {
            availability.image = imageOf(resource.images().get(0).fragments().imageFragment().url());
        }
        ResourceFragment.Booking_policy policy = resource.booking_policy();
        availability.enableRecurringBookings = policy.can_have_repeat_bookings();
        availability.allowInvitee = policy.can_have_invitees();
        availability.bookableOutsideServiceHours = policy.is_bookable_outside_service_hours();
        availability.minBookingDurationSec = policy.min_booking_duration_sec();
        availability.maxBookingDurationSec = policy.max_booking_duration_sec();
        availability.minAdvanceBookingTime = policy.min_advance_booking_time();
        availability.maxAdvanceBookingTime = policy.max_advance_booking_time();
        availability.minAdvanceBookingUnit = policy.min_advance_booking_unit();
        availability.maxAdvanceBookingUnit = policy.max_advance_booking_unit();
        // No search ran, so times and availableTimeSlots stay null and allTimes stays empty.
        return availability;
    }

    /**
     * One availability per searched resource: its free intervals (the first is its main time
     * window) and its named time slots.
     */
    public static List<ResourceAvailability> convertResourceAvailabilityQueryList(Context context, List<ResourceAvailabilityGroupQuery.Resource> resources) {
        // Keeps the order of the server's resource list.
        List<ResourceAvailability> result = new ArrayList<>();
        for (ResourceAvailabilityGroupQuery.Resource item : resources) {
            MinimumResourceFragment resource = item.resource().fragments().minimumResourceFragment();
            ResourceAvailability availability = new ResourceAvailability();
            availability.resourceId = AppUtil.parseStringToInt(resource.resource_id());
            availability.workspaceId = availability.resourceId;
            availability.title = resource.name();
            availability.description = resource.description();
            availability.capacity = resource.capacity();
            availability.locationId = AppUtil.parseStringToInt(resource.location().location_id());
            availability.isFavorite = resource.is_favorite() != null && resource.is_favorite();
            availability.selectedType = ResourceTypeKt.convertToResourceType(resource.type().fragments().resourceTypeFragment());
            if (resource.type_group() != null) {
                availability.typeGroup = new TypeGroup(resource.type_group().fragments().resourceTypeGroupFragment());
            }
            if (resource.images().size() > 0) {
                availability.image = imageOf(resource.images().get(0).fragments().imageFragment().url());
            }
            MinimumResourceFragment.Booking_policy policy = resource.booking_policy();
            availability.enableRecurringBookings = policy.can_have_repeat_bookings();
            availability.allowInvitee = policy.can_have_invitees();
            availability.bookableOutsideServiceHours = policy.is_bookable_outside_service_hours();
            availability.minBookingDurationSec = policy.min_booking_duration_sec();
            availability.maxBookingDurationSec = policy.max_booking_duration_sec();
            availability.minAdvanceBookingTime = policy.min_advance_booking_time();
            availability.maxAdvanceBookingTime = policy.max_advance_booking_time();
            availability.minAdvanceBookingUnit = policy.min_advance_booking_unit();
            availability.maxAdvanceBookingUnit = policy.max_advance_booking_unit();

            ArrayList<Times> times = new ArrayList<>();
            for (ResourceAvailabilityGroupQuery.Available_time_interval interval : item.available_time_intervals()) {
                // Server timestamps are seconds; multiplying by 1000L yields milliseconds for Date
                // in long arithmetic, so 1,700,000,000 s becomes 1,700,000,000,000 ms without int
                // overflow.
                times.add(new Times(new Date(interval.start_timestamp() * 1000L), new Date(interval.end_timestamp() * 1000L)));
            }
            // times is the first listed interval; with no intervals it stays null while allTimes
            // is an empty list.
            if (!times.isEmpty()) {
                availability.times = times.get(0);
            }
            availability.allTimes = times;

            ArrayList<Times> slots = new ArrayList<>();
            for (ResourceAvailabilityGroupQuery.Available_time_slot slot : item.available_time_slots()) {
                // Slots carry only a name, with no account or owner, so Times.isAvailable judges
                // them by their end alone.
                slots.add(new Times(new Date(slot.start_timestamp() * 1000L), new Date(slot.end_timestamp() * 1000L), null, null, slot.name()));
            }
            availability.availableTimeSlots = slots;
            result.add(availability);
        }
        return result;
    }

    /**
     * A null URL yields no Image rather than an Image holding null sizes.
     */
    private static Image imageOf(String url) {
        if (url == null) {
            return null;
        }
        return new Image(url, url);
    }

    /**
     * The resource's picture in the sizes the lists use; the server sends one URL for both.
     */
    public static class Image {
        public final String large;
        public final String thumb;

        public Image(String large, String thumb) {
            this.large = large;
            this.thumb = thumb;
        }
    }

    /**
     * The resource type group of a resource, read the same way from either resource fragment.
     */
    public static class TypeGroup {
        private final Fragments fragments;

        /**
         * Wrapping the fragment gives typeGroup.fragments().resourceTypeGroupFragment() the same
         * call chain as the generated fragments' type_group.
         */
        public TypeGroup(ResourceTypeGroupFragment resourceTypeGroupFragment) {
            this.fragments = new Fragments(resourceTypeGroupFragment);
        }

        public Fragments fragments() {
            return fragments;
        }

        public static class Fragments {
            private final ResourceTypeGroupFragment resourceTypeGroupFragment;

            Fragments(ResourceTypeGroupFragment resourceTypeGroupFragment) {
                this.resourceTypeGroupFragment = resourceTypeGroupFragment;
            }

            public ResourceTypeGroupFragment resourceTypeGroupFragment() {
                return resourceTypeGroupFragment;
            }
        }
    }

    /**
     * A time window. Booked windows carry the booking's account and owner names; named windows
     * are time slots ("Morning", ...).
     */
    public static class Times {
        /**
         * Fields are public and mutable, and copies of ResourceAvailability share Times objects,
         * so changing one changes it everywhere it is listed.
         */
        public Date start;
        public Date end;
        public String accountName;
        public String ownerName;
        public String name;

        /**
         * The shorter constructors pass null for the missing account, owner and name.
         */
        public Times(Date start, Date end) {
            this(start, end, null, null, null);
        }

        public Times(Date start, Date end, String accountName, String ownerName) {
            this(start, end, accountName, ownerName, null);
        }

        public Times(Date start, Date end, String accountName, String ownerName, String name) {
            this.start = start;
            this.end = end;
            this.accountName = accountName;
            this.ownerName = ownerName;
            this.name = name;
        }

        /**
         * Integer division drops the milliseconds: a start at 1,500 ms gives 1 second.
         */
        public long getStartTimeInSeconds() {
            return start.getTime() / 1000L;
        }

        public long getEndTimeInSeconds() {
            return end.getTime() / 1000L;
        }

        /**
         * Free (nobody's booking) and not over yet.
         */
        public boolean isAvailable(Context context) {
            // A window with an account or owner name counts as booked. The end must be strictly
            // after now, so a window ending exactly now is not available, while one that started
            // earlier but has not ended is.
            return accountName == null && ownerName == null
                    && end.getTime() > AppUtil.getCalendarInstance(context).getTimeInMillis();
        }

        /**
         * Reads {"start": …, "end": …, "account_name", "owner_name", "name"} with dates in the
         * server format.
         */
        public static class Deserializer implements JsonDeserializer<Times> {
            /**
             * One format is used for both the start and the end of every window this deserializer
             * reads.
             */
            private final DateFormat dateFormat;

            public Deserializer(DateFormat dateFormat) {
                this.dateFormat = dateFormat;
            }

            @Override
            public Times deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
                // start and end must be present; account_name, owner_name and name may be missing
                // or JSON null.
                JsonObject object = json.getAsJsonObject();
                try {
                    return new Times(
                            dateFormat.parse(object.get("start").getAsString()),
                            dateFormat.parse(object.get("end").getAsString()),
                            stringOrNull(object, "account_name"),
                            stringOrNull(object, "owner_name"),
                            stringOrNull(object, "name"));
                } catch (ParseException e) {
                    // A bad date is rethrown as JsonParseException, the exception that
                    // JsonDeserializer.deserialize declares, with the ParseException as its cause.
                    throw new JsonParseException(e);
                }
            }

            private static String stringOrNull(JsonObject object, String key) {
                JsonElement element = object.get(key);
                // An absent key and an explicit JSON null both give null; a number comes back as
                // its text.
                return element == null || element.isJsonNull() ? null : element.getAsString();
            }
        }
    }
}
