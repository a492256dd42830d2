/*
 * Holds a bookable resource as read from a GraphQL response, together with nested objects for its
 * location, booking policy, images, amenities, type and type group. ResourceFragment.Mapper reads
 * each field in $responseFields order and hands nested objects and list elements to the nested
 * classes' Mappers; the constructors then reject nulls in the required fields. marshaller() walks
 * the same tables to write the object back, recursing into each nested marshaller. Image, Type and
 * Type_group each wrap another fragment (ImageFragment, ResourceTypeFragment,
 * ResourceTypeGroupFragment) through a Fragments holder that reads and writes at the same object
 * level as its owner. Each data class caches toString and hashCode in volatile fields after first
 * use.
 */
package prilatia.net.optixapp.fragment;

import com.apollographql.apollo.api.GraphqlFragment;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;
import com.apollographql.apollo.api.internal.ResponseReader;
import com.apollographql.apollo.api.internal.ResponseWriter;
import com.apollographql.apollo.api.internal.Utils;
import java.util.Collections;
import java.util.List;
import prilatia.net.optixapp.type.BookingAsType;
import prilatia.net.optixapp.type.CustomType;
import prilatia.net.optixapp.type.TimeUnit;

public class ResourceFragment implements GraphqlFragment {
  /**
   * Positional field table: entry i is used by the i-th read in Mapper.map and the i-th write in
   * marshal. The entries with fourth argument false (__typename, resource_id, location,
   * booking_policy, images, type) are exactly the fields the constructor checks for null. Entries
   * built with forCustomType must be cast to CustomTypeField where they are used.
   */
  static final ResponseField[] $responseFields = {
    ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forCustomType("resource_id", "resource_id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("name", "name", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("description", "description", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("directions", "directions", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forDouble("size_sq_meters", "size_sq_meters", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forBoolean("is_favorite", "is_favorite", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forInt("capacity", "capacity", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forObject("location", "location", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forDouble("booking_price_hour", "booking_price_hour", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forDouble("booking_price_max", "booking_price_max", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forObject("booking_policy", "booking_policy", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forList("images", "images", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forList("amenities", "amenities", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("booked_as", "booked_as", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forCustomType("booking_group_id", "booking_group_id", null, true, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forObject("type", "type", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forObject("type_group", "type_group", null, true, Collections.<ResponseField.Condition>emptyList())
  };

  /**
   * Selection set that the classes below mirror field by field. The three fragment spreads are
   * decoded by the Fragments holders of Image, Type and Type_group, and GraphQL requires every
   * spread fragment to be defined in the same request document, so those fragment definitions must
   * accompany this one.
   */
  public static final String FRAGMENT_DEFINITION = "fragment ResourceFragment on Resource {\n"
      + "  __typename\n"
      + "  resource_id\n"
      + "  name\n"
      + "  description\n"
      + "  directions\n"
      + "  size_sq_meters\n"
      + "  is_favorite\n"
      + "  capacity\n"
      + "  location {\n"
      + "    __typename\n"
      + "    location_id\n"
      + "    name\n"
      + "    timezone\n"
      + "  }\n"
      + "  booking_price_hour\n"
      + "  booking_price_max\n"
      + "  booking_policy {\n"
      + "    __typename\n"
      + "    is_bookable\n"
      + "    is_bookable_by_admins_only\n"
      + "    is_bookable_outside_service_hours\n"
      + "    can_have_repeat_bookings\n"
      + "    can_have_invitees\n"
      + "    min_booking_duration_sec\n"
      + "    max_booking_duration_sec\n"
      + "    min_advance_booking_time\n"
      + "    max_advance_booking_time\n"
      + "    min_advance_booking_unit\n"
      + "    max_advance_booking_unit\n"
      + "    no_return_sec\n"
      + "    buffer_time_sec\n"
      + "    editable_before_start_sec\n"
      + "  }\n"
      + "  images {\n"
      + "    __typename\n"
      + "    ... ImageFragment\n"
      + "  }\n"
      + "  amenities {\n"
      + "    __typename\n"
      + "    amenity_id\n"
      + "    name\n"
      + "    description\n"
      + "    image\n"
      + "  }\n"
      + "  booked_as\n"
      + "  booking_group_id\n"
      + "  type {\n"
      + "    __typename\n"
      + "    ... ResourceTypeFragment\n"
      + "  }\n"
      + "  type_group {\n"
      + "    __typename\n"
      + "    ... ResourceTypeGroupFragment\n"
      + "  }\n"
      + "}";

  final String __typename;

  final String resource_id;

  final String name;

  final String description;

  final String directions;

  final Double size_sq_meters;

  final Boolean is_favorite;

  final Integer capacity;

  /**
   * Required nested object, decoded by Location.Mapper and never null after construction.
   */
  final Location location;

  final Double booking_price_hour;

  final Double booking_price_max;

  /**
   * Required nested object holding the booking rules; decoded by Booking_policy.Mapper.
   */
  final Booking_policy booking_policy;

  /**
   * Required list; every element is an Image wrapping an ImageFragment.
   */
  final List<Image> images;

  /**
   * Optional list; when present, every element is an Amenity decoded by Amenity.Mapper.
   */
  final List<Amenity> amenities;

  /**
   * Stored as the BookingAsType value; Mapper converts it from the response string and marshal
   * converts it back with rawValue().
   */
  final BookingAsType booked_as;

  /**
   * Read as an ID custom scalar but stored as a String, the same way as resource_id.
   */
  final String booking_group_id;

  /**
   * Required nested object; its data is carried by the wrapped ResourceTypeFragment.
   */
  final Type type;

  /**
   * Optional nested object; when present, it carries a ResourceTypeGroupFragment.
   */
  final Type_group type_group;

  /**
   * Cached toString text, built once from the final fields.
   */
  private transient volatile String $toString;

  private transient volatile int $hashCode;

  /**
   * Written only after $hashCode is stored, so a thread that sees true through this volatile flag
   * also sees the finished hash.
   */
  private transient volatile boolean $hashCodeMemoized;

  public ResourceFragment(String __typename, String resource_id,
      String name, String description, String directions,
      Double size_sq_meters, Boolean is_favorite, Integer capacity,
      Location location, Double booking_price_hour,
      Double booking_price_max, Booking_policy booking_policy,
      List<Image> images, List<Amenity> amenities,
      BookingAsType booked_as, String booking_group_id, Type type,
      Type_group type_group) {
    this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    // resource_id is required; a null ID throws here, so a resource never exists without one.
    this.resource_id = Utils.checkNotNull(resource_id, "resource_id == null");
    this.name = name;
    this.description = description;
    this.directions = directions;
    this.size_sq_meters = size_sq_meters;
    this.is_favorite = is_favorite;
    this.capacity = capacity;
    // location, booking_policy, images and type are the required nested values; a null for any of
    // them throws here, so one missing part fails the whole resource even when every other field
    // was read.
    this.location = Utils.checkNotNull(location, "location == null");
    this.booking_price_hour = booking_price_hour;
    this.booking_price_max = booking_price_max;
    this.booking_policy = Utils.checkNotNull(booking_policy, "booking_policy == null");
    // Only the images list itself must be non-null; an empty list is accepted, and its elements
    // are not checked here.
    this.images = Utils.checkNotNull(images, "images == null");
    this.amenities = amenities;
    this.booked_as = booked_as;
    this.booking_group_id = booking_group_id;
    this.type = Utils.checkNotNull(type, "type == null");
    this.type_group = type_group;
  }

  public String __typename() {
    return this.__typename;
  }

  public String resource_id() {
    return this.resource_id;
  }

  public String name() {
    return this.name;
  }

  public String description() {
    return this.description;
  }

  public String directions() {
    return this.directions;
  }

  public Double size_sq_meters() {
    return this.size_sq_meters;
  }

  public Boolean is_favorite() {
    return this.is_favorite;
  }

  public Integer capacity() {
    return this.capacity;
  }

  public Location location() {
    return this.location;
  }

  public Double booking_price_hour() {
    return this.booking_price_hour;
  }

  public Double booking_price_max() {
    return this.booking_price_max;
  }

  public Booking_policy booking_policy() {
    return this.booking_policy;
  }

  public List<Image> images() {
    return this.images;
  }

  public List<Amenity> amenities() {
    return this.amenities;
  }

  public BookingAsType booked_as() {
    return this.booked_as;
  }

  public String booking_group_id() {
    return this.booking_group_id;
  }

  public Type type() {
    return this.type;
  }

  public Type_group type_group() {
    return this.type_group;
  }

  @SuppressWarnings({"rawtypes", "unchecked"})
  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString($responseFields[0], __typename);
        // resource_id is an ID custom scalar, so it is written with writeCustom and a
        // CustomTypeField cast instead of writeString. The cast holds because the entry at index 1
        // was built with forCustomType.
        writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], resource_id);
        writer.writeString($responseFields[2], name);
        writer.writeString($responseFields[3], description);
        writer.writeString($responseFields[4], directions);
        writer.writeDouble($responseFields[5], size_sq_meters);
        writer.writeBoolean($responseFields[6], is_favorite);
        writer.writeInt($responseFields[7], capacity);
        // location, booking_policy and type are non-null by construction, so their marshallers are
        // called directly; type_group is optional and guarded in the last write.
        writer.writeObject($responseFields[8], location.marshaller());
        writer.writeDouble($responseFields[9], booking_price_hour);
        writer.writeDouble($responseFields[10], booking_price_max);
        writer.writeObject($responseFields[11], booking_policy.marshaller());
        // Each image is written as an object through its own marshaller, which in turn writes the
        // wrapped ImageFragment into that element.
        writer.writeList($responseFields[12], images, new ResponseWriter.ListWriter() {
          @Override
          public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
            for (Object item : items) {
              listItemWriter.writeObject(((Image) item).marshaller());
            }
          }
        });
        // amenities is optional; each element present is cast back to Amenity and written through
        // its own marshaller.
        writer.writeList($responseFields[13], amenities, new ResponseWriter.ListWriter() {
          @Override
          public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
            for (Object item : items) {
              listItemWriter.writeObject(((Amenity) item).marshaller());
            }
          }
        });
        // booked_as goes back to its raw string through rawValue(), and a null value is written as
        // null.
        writer.writeString($responseFields[14], booked_as != null ? booked_as.rawValue() : null);
        writer.writeCustom((ResponseField.CustomTypeField) $responseFields[15], booking_group_id);
        writer.writeObject($responseFields[16], type.marshaller());
        // type_group is optional, so a null object is written as null rather than calling
        // marshaller() on it.
        writer.writeObject($responseFields[17], type_group != null ? type_group.marshaller() : null);
      }
    };
  }

  @Override
  public String toString() {
    if ($toString == null) {
      // Nested objects contribute their own cached toString text, so printing a resource also
      // fills those caches.
      $toString = "ResourceFragment{"
        + "__typename=" + __typename + ", "
        + "resource_id=" + resource_id + ", "
        + "name=" + name + ", "
        + "description=" + description + ", "
        + "directions=" + directions + ", "
        + "size_sq_meters=" + size_sq_meters + ", "
        + "is_favorite=" + is_favorite + ", "
        + "capacity=" + capacity + ", "
        + "location=" + location + ", "
        + "booking_price_hour=" + booking_price_hour + ", "
        + "booking_price_max=" + booking_price_max + ", "
        + "booking_policy=" + booking_policy + ", "
        + "images=" + images + ", "
        + "amenities=" + amenities + ", "
        + "booked_as=" + booked_as + ", "
        + "booking_group_id=" + booking_group_id + ", "
        + "type=" + type + ", "
        + "type_group=" + type_group
        + "}";
    }
    return $toString;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ResourceFragment) {
      ResourceFragment that = (ResourceFragment) o;
      // Required fields are compared directly; optional ones use the null-safe form in which two
      // nulls are equal. Nested objects compare through their own equals methods, so two resources
      // are equal only when every nested value matches as well.
      return this.__typename.equals(that.__typename)
       && this.resource_id.equals(that.resource_id)
       && ((this.name == null) ? (that.name == null) : this.name.equals(that.name))
       && ((this.description == null) ? (that.description == null) : this.description.equals(that.description))
       && ((this.directions == null) ? (that.directions == null) : this.directions.equals(that.directions))
       && ((this.size_sq_meters == null) ? (that.size_sq_meters == null) : this.size_sq_meters.equals(that.size_sq_meters))
       && ((this.is_favorite == null) ? (that.is_favorite == null) : this.is_favorite.equals(that.is_favorite))
       && ((this.capacity == null) ? (that.capacity == null) : this.capacity.equals(that.capacity))
       && this.location.equals(that.location)
       && ((this.booking_price_hour == null) ? (that.booking_price_hour == null) : this.booking_price_hour.equals(that.booking_price_hour))
       && ((this.booking_price_max == null) ? (that.booking_price_max == null) : this.booking_price_max.equals(that.booking_price_max))
       && this.booking_policy.equals(that.booking_policy)
       && this.images.equals(that.images)
       && ((this.amenities == null) ? (that.amenities == null) : this.amenities.equals(that.amenities))
       && ((this.booked_as == null) ? (that.booked_as == null) : this.booked_as.equals(that.booked_as))
       && ((this.booking_group_id == null) ? (that.booking_group_id == null) : this.booking_group_id.equals(that.booking_group_id))
       && this.type.equals(that.type)
       && ((this.type_group == null) ? (that.type_group == null) : this.type_group.equals(that.type_group));
    }
    return false;
  }

  @Override
  public int hashCode() {
    if (!$hashCodeMemoized) {
      // Same 1000003 multiply-then-XOR fold as the nested classes: h starts at 1, each field is
      // folded in with null counted as 0. Nested objects contribute their own memoized hashCode,
      // so the first hash of a resource also fills the caches of its location, policy and type.
      int h = 1;
      h *= 1000003;
      h ^= __typename.hashCode();
      h *= 1000003;
      h ^= resource_id.hashCode();
      h *= 1000003;
      h ^= (name == null) ? 0 : name.hashCode();
      h *= 1000003;
      h ^= (description == null) ? 0 : description.hashCode();
      h *= 1000003;
      h ^= (directions == null) ? 0 : directions.hashCode();
      h *= 1000003;
      h ^= (size_sq_meters == null) ? 0 : size_sq_meters.hashCode();
      h *= 1000003;
      h ^= (is_favorite == null) ? 0 : is_favorite.hashCode();
      h *= 1000003;
      h ^= (capacity == null) ? 0 : capacity.hashCode();
      h *= 1000003;
      h ^= location.hashCode();
      h *= 1000003;
      h ^= (booking_price_hour == null) ? 0 : booking_price_hour.hashCode();
      h *= 1000003;
      h ^= (booking_price_max == null) ? 0 : booking_price_max.hashCode();
      h *= 1000003;
      h ^= booking_policy.hashCode();
      h *= 1000003;
      // images is required, so its hash is taken without a null check; List.hashCode combines the
      // element hashes in order.
      h ^= images.hashCode();
      h *= 1000003;
      h ^= (amenities == null) ? 0 : amenities.hashCode();
      h *= 1000003;
      h ^= (booked_as == null) ? 0 : booked_as.hashCode();
      h *= 1000003;
      h ^= (booking_group_id == null) ? 0 : booking_group_id.hashCode();
      h *= 1000003;
      h ^= type.hashCode();
      h *= 1000003;
      h ^= (type_group == null) ? 0 : type_group.hashCode();
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  public static final class Mapper implements ResponseFieldMapper<ResourceFragment> {
    /**
     * The six nested mappers are created once per Mapper and reused for every resource it maps;
     * none of them keeps state between calls.
     */
    final Location.Mapper locationFieldMapper = new Location.Mapper();

    final Booking_policy.Mapper booking_policyFieldMapper = new Booking_policy.Mapper();

    final Image.Mapper imageFieldMapper = new Image.Mapper();

    final Amenity.Mapper amenityFieldMapper = new Amenity.Mapper();

    final Type.Mapper typeFieldMapper = new Type.Mapper();

    final Type_group.Mapper type_groupFieldMapper = new Type_group.Mapper();

    @Override
    public ResourceFragment map(ResponseReader reader) {
      final String __typename = reader.readString($responseFields[0]);
      // readCustomType decodes the ID scalar; the result is assigned to a String, so the value
      // produced for CustomType.ID must be a String for this assignment to succeed.
      final String resource_id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
      final String name = reader.readString($responseFields[2]);
      final String description = reader.readString($responseFields[3]);
      final String directions = reader.readString($responseFields[4]);
      final Double size_sq_meters = reader.readDouble($responseFields[5]);
      final Boolean is_favorite = reader.readBoolean($responseFields[6]);
      final Integer capacity = reader.readInt($responseFields[7]);
      // readObject supplies a reader positioned on the nested location object, and
      // locationFieldMapper builds the Location from it.
      final Location location = reader.readObject($responseFields[8], new ResponseReader.ObjectReader<Location>() {
        @Override
        public Location read(ResponseReader reader) {
          return locationFieldMapper.map(reader);
        }
      });
      final Double booking_price_hour = reader.readDouble($responseFields[9]);
      final Double booking_price_max = reader.readDouble($responseFields[10]);
      final Booking_policy booking_policy = reader.readObject($responseFields[11], new ResponseReader.ObjectReader<Booking_policy>() {
        @Override
        public Booking_policy read(ResponseReader reader) {
          return booking_policyFieldMapper.map(reader);
        }
      });
      // images is a list of objects: for each element the ListReader reads an object and hands its
      // reader to imageFieldMapper, giving one Image per element in response order.
      final List<Image> images = reader.readList($responseFields[12], new ResponseReader.ListReader<Image>() {
        @Override
        public Image read(ResponseReader.ListItemReader listItemReader) {
          return listItemReader.readObject(new ResponseReader.ObjectReader<Image>() {
            @Override
            public Image read(ResponseReader reader) {
              return imageFieldMapper.map(reader);
            }
          });
        }
      });
      // Same element-by-element pattern as images, with each amenity object passed to
      // amenityFieldMapper.
      final List<Amenity> amenities = reader.readList($responseFields[13], new ResponseReader.ListReader<Amenity>() {
        @Override
        public Amenity read(ResponseReader.ListItemReader listItemReader) {
          return listItemReader.readObject(new ResponseReader.ObjectReader<Amenity>() {
            @Override
            public Amenity read(ResponseReader reader) {
              return amenityFieldMapper.map(reader);
            }
          });
        }
      });
      // booked_as arrives as a string; only a non-null string is passed to
      // BookingAsType.safeValueOf, and an absent value stays null.
      final String booked_asStr = reader.readString($responseFields[14]);
      final BookingAsType booked_as;
      if (booked_asStr != null) {
        booked_as = BookingAsType.safeValueOf(booked_asStr);
      } else {
        booked_as = null;
      }
      final String booking_group_id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[15]);
      // type and type_group are read as nested objects, and their mappers then read the wrapped
      // fragment from that same nested object.
      final Type type = reader.readObject($responseFields[16], new ResponseReader.ObjectReader<Type>() {
        @Override
        public Type read(ResponseReader reader) {
          return typeFieldMapper.map(reader);
        }
      });
      final Type_group type_group = reader.readObject($responseFields[17], new ResponseReader.ObjectReader<Type_group>() {
        @Override
        public Type_group read(ResponseReader reader) {
          return type_groupFieldMapper.map(reader);
        }
      });
      // Arguments must follow the constructor's parameter order; many neighbours share String or
      // Double, so swapped arguments would still compile and silently move values between fields.
      return new ResourceFragment(__typename, resource_id, name, description, directions, size_sq_meters, is_favorite, capacity, location, booking_price_hour, booking_price_max, booking_policy, images, amenities, booked_as, booking_group_id, type, type_group);
    }
  }

  /**
   * Location of the resource: a required typename and ID plus an optional name and timezone
   * string. Read, written, compared and hashed in the same pattern as the enclosing class.
   */
  public static class Location {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("location_id", "location_id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("name", "name", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("timezone", "timezone", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final String location_id;

    final String name;

    final String timezone;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Location(String __typename, String location_id, String name,
        String timezone) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      // location_id, like resource_id, is a required ID and is rejected here when null.
      this.location_id = Utils.checkNotNull(location_id, "location_id == null");
      this.name = name;
      this.timezone = timezone;
    }

    public String __typename() {
      return this.__typename;
    }

    public String location_id() {
      return this.location_id;
    }

    public String name() {
      return this.name;
    }

    public String timezone() {
      return this.timezone;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // The ID uses writeCustom with a CustomTypeField cast, matching the forCustomType entry
          // at index 1.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], location_id);
          writer.writeString($responseFields[2], name);
          writer.writeString($responseFields[3], timezone);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Location{"
          + "__typename=" + __typename + ", "
          + "location_id=" + location_id + ", "
          + "name=" + name + ", "
          + "timezone=" + timezone
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Location) {
        Location that = (Location) o;
        // __typename and location_id are compared directly because both are non-null by
        // construction; name and timezone use the null-safe comparison.
        return this.__typename.equals(that.__typename)
         && this.location_id.equals(that.location_id)
         && ((this.name == null) ? (that.name == null) : this.name.equals(that.name))
         && ((this.timezone == null) ? (that.timezone == null) : this.timezone.equals(that.timezone));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= location_id.hashCode();
        h *= 1000003;
        h ^= (name == null) ? 0 : name.hashCode();
        h *= 1000003;
        h ^= (timezone == null) ? 0 : timezone.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Location> {
      @Override
      public Location map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Read through readCustomType to match the forCustomType entry at index 1.
        final String location_id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String name = reader.readString($responseFields[2]);
        final String timezone = reader.readString($responseFields[3]);
        return new Location(__typename, location_id, name, timezone);
      }
    }
  }

  /**
   * Booking rules of the resource. The flags, the two duration limits and
   * editable_before_start_sec are primitives because the schema marks them non-optional; the
   * advance-booking limits, their units, no_return_sec and buffer_time_sec are boxed so they can
   * be null.
   */
  public static class Booking_policy {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("is_bookable", "is_bookable", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("is_bookable_by_admins_only", "is_bookable_by_admins_only", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("is_bookable_outside_service_hours", "is_bookable_outside_service_hours", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("can_have_repeat_bookings", "can_have_repeat_bookings", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("can_have_invitees", "can_have_invitees", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("min_booking_duration_sec", "min_booking_duration_sec", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("max_booking_duration_sec", "max_booking_duration_sec", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("min_advance_booking_time", "min_advance_booking_time", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("max_advance_booking_time", "max_advance_booking_time", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("min_advance_booking_unit", "min_advance_booking_unit", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("max_advance_booking_unit", "max_advance_booking_unit", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("no_return_sec", "no_return_sec", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("buffer_time_sec", "buffer_time_sec", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("editable_before_start_sec", "editable_before_start_sec", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final boolean is_bookable;

    final boolean is_bookable_by_admins_only;

    final boolean is_bookable_outside_service_hours;

    final boolean can_have_repeat_bookings;

    final boolean can_have_invitees;

    final int min_booking_duration_sec;

    final int max_booking_duration_sec;

    final Integer min_advance_booking_time;

    final Integer max_advance_booking_time;

    /**
     * TimeUnit here is the type imported from the app's own type package, not
     * java.util.concurrent.TimeUnit; Mapper converts both units from response strings.
     */
    final TimeUnit min_advance_booking_unit;

    final TimeUnit max_advance_booking_unit;

    final Integer no_return_sec;

    final Integer buffer_time_sec;

    final int editable_before_start_sec;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Booking_policy(String __typename, boolean is_bookable,
        boolean is_bookable_by_admins_only, boolean is_bookable_outside_service_hours,
        boolean can_have_repeat_bookings, boolean can_have_invitees, int min_booking_duration_sec,
        int max_booking_duration_sec, Integer min_advance_booking_time,
        Integer max_advance_booking_time, TimeUnit min_advance_booking_unit,
        TimeUnit max_advance_booking_unit, Integer no_return_sec,
        Integer buffer_time_sec, int editable_before_start_sec) {
      // Only __typename is checked for null; the primitive fields cannot be null, and the boxed
      // ones are allowed to be.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.is_bookable = is_bookable;
      this.is_bookable_by_admins_only = is_bookable_by_admins_only;
      this.is_bookable_outside_service_hours = is_bookable_outside_service_hours;
      this.can_have_repeat_bookings = can_have_repeat_bookings;
      this.can_have_invitees = can_have_invitees;
      this.min_booking_duration_sec = min_booking_duration_sec;
      this.max_booking_duration_sec = max_booking_duration_sec;
      this.min_advance_booking_time = min_advance_booking_time;
      this.max_advance_booking_time = max_advance_booking_time;
      this.min_advance_booking_unit = min_advance_booking_unit;
      this.max_advance_booking_unit = max_advance_booking_unit;
      this.no_return_sec = no_return_sec;
      this.buffer_time_sec = buffer_time_sec;
      this.editable_before_start_sec = editable_before_start_sec;
    }

    public String __typename() {
      return this.__typename;
    }

    public boolean is_bookable() {
      return this.is_bookable;
    }

    public boolean is_bookable_by_admins_only() {
      return this.is_bookable_by_admins_only;
    }

    public boolean is_bookable_outside_service_hours() {
      return this.is_bookable_outside_service_hours;
    }

    public boolean can_have_repeat_bookings() {
      return this.can_have_repeat_bookings;
    }

    public boolean can_have_invitees() {
      return this.can_have_invitees;
    }

    public int min_booking_duration_sec() {
      return this.min_booking_duration_sec;
    }

    public int max_booking_duration_sec() {
      return this.max_booking_duration_sec;
    }

    public Integer min_advance_booking_time() {
      return this.min_advance_booking_time;
    }

    public Integer max_advance_booking_time() {
      return this.max_advance_booking_time;
    }

    public TimeUnit min_advance_booking_unit() {
      return this.min_advance_booking_unit;
    }

    public TimeUnit max_advance_booking_unit() {
      return this.max_advance_booking_unit;
    }

    public Integer no_return_sec() {
      return this.no_return_sec;
    }

    public Integer buffer_time_sec() {
      return this.buffer_time_sec;
    }

    public int editable_before_start_sec() {
      return this.editable_before_start_sec;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeBoolean($responseFields[1], is_bookable);
          writer.writeBoolean($responseFields[2], is_bookable_by_admins_only);
          writer.writeBoolean($responseFields[3], is_bookable_outside_service_hours);
          writer.writeBoolean($responseFields[4], can_have_repeat_bookings);
          writer.writeBoolean($responseFields[5], can_have_invitees);
          writer.writeInt($responseFields[6], min_booking_duration_sec);
          writer.writeInt($responseFields[7], max_booking_duration_sec);
          // Boxed optional integers are passed to writeInt as they are, so a null is written as
          // null.
          writer.writeInt($responseFields[8], min_advance_booking_time);
          writer.writeInt($responseFields[9], max_advance_booking_time);
          // Units are optional, so rawValue() is called only when a unit is present; otherwise
          // null is written.
          writer.writeString($responseFields[10], min_advance_booking_unit != null ? min_advance_booking_unit.rawValue() : null);
          writer.writeString($responseFields[11], max_advance_booking_unit != null ? max_advance_booking_unit.rawValue() : null);
          writer.writeInt($responseFields[12], no_return_sec);
          writer.writeInt($responseFields[13], buffer_time_sec);
          // editable_before_start_sec is a primitive int and is boxed for writeInt, so it is never
          // written as null.
          writer.writeInt($responseFields[14], editable_before_start_sec);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Booking_policy{"
          + "__typename=" + __typename + ", "
          + "is_bookable=" + is_bookable + ", "
          + "is_bookable_by_admins_only=" + is_bookable_by_admins_only + ", "
          + "is_bookable_outside_service_hours=" + is_bookable_outside_service_hours + ", "
          + "can_have_repeat_bookings=" + can_have_repeat_bookings + ", "
          + "can_have_invitees=" + can_have_invitees + ", "
          + "min_booking_duration_sec=" + min_booking_duration_sec + ", "
          + "max_booking_duration_sec=" + max_booking_duration_sec + ", "
          + "min_advance_booking_time=" + min_advance_booking_time + ", "
          + "max_advance_booking_time=" + max_advance_booking_time + ", "
          + "min_advance_booking_unit=" + min_advance_booking_unit + ", "
          + "max_advance_booking_unit=" + max_advance_booking_unit + ", "
          + "no_return_sec=" + no_return_sec + ", "
          + "buffer_time_sec=" + buffer_time_sec + ", "
          + "editable_before_start_sec=" + editable_before_start_sec
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Booking_policy) {
        Booking_policy that = (Booking_policy) o;
        // Primitive flags and durations are compared with ==, and the boxed optional values use
        // the null-safe form in which two nulls are equal.
        return this.__typename.equals(that.__typename)
         && this.is_bookable == that.is_bookable
         && this.is_bookable_by_admins_only == that.is_bookable_by_admins_only
         && this.is_bookable_outside_service_hours == that.is_bookable_outside_service_hours
         && this.can_have_repeat_bookings == that.can_have_repeat_bookings
         && this.can_have_invitees == that.can_have_invitees
         && this.min_booking_duration_sec == that.min_booking_duration_sec
         && this.max_booking_duration_sec == that.max_booking_duration_sec
         && ((this.min_advance_booking_time == null) ? (that.min_advance_booking_time == null) : this.min_advance_booking_time.equals(that.min_advance_booking_time))
         && ((this.max_advance_booking_time == null) ? (that.max_advance_booking_time == null) : this.max_advance_booking_time.equals(that.max_advance_booking_time))
         && ((this.min_advance_booking_unit == null) ? (that.min_advance_booking_unit == null) : this.min_advance_booking_unit.equals(that.min_advance_booking_unit))
         && ((this.max_advance_booking_unit == null) ? (that.max_advance_booking_unit == null) : this.max_advance_booking_unit.equals(that.max_advance_booking_unit))
         && ((this.no_return_sec == null) ? (that.no_return_sec == null) : this.no_return_sec.equals(that.no_return_sec))
         && ((this.buffer_time_sec == null) ? (that.buffer_time_sec == null) : this.buffer_time_sec.equals(that.buffer_time_sec))
         && this.editable_before_start_sec == that.editable_before_start_sec;
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        // Booleans are hashed through Boolean.hashCode (1231 for true, 1237 for false), while
        // primitive ints are XORed in directly, which is the same value Integer.hashCode would
        // give; the nullable fields count null as 0.
        h ^= Boolean.valueOf(is_bookable).hashCode();
        h *= 1000003;
        h ^= Boolean.valueOf(is_bookable_by_admins_only).hashCode();
        h *= 1000003;
        h ^= Boolean.valueOf(is_bookable_outside_service_hours).hashCode();
        h *= 1000003;
        h ^= Boolean.valueOf(can_have_repeat_bookings).hashCode();
        h *= 1000003;
        h ^= Boolean.valueOf(can_have_invitees).hashCode();
        h *= 1000003;
        h ^= min_booking_duration_sec;
        h *= 1000003;
        h ^= max_booking_duration_sec;
        h *= 1000003;
        h ^= (min_advance_booking_time == null) ? 0 : min_advance_booking_time.hashCode();
        h *= 1000003;
        h ^= (max_advance_booking_time == null) ? 0 : max_advance_booking_time.hashCode();
        h *= 1000003;
        h ^= (min_advance_booking_unit == null) ? 0 : min_advance_booking_unit.hashCode();
        h *= 1000003;
        h ^= (max_advance_booking_unit == null) ? 0 : max_advance_booking_unit.hashCode();
        h *= 1000003;
        h ^= (no_return_sec == null) ? 0 : no_return_sec.hashCode();
        h *= 1000003;
        h ^= (buffer_time_sec == null) ? 0 : buffer_time_sec.hashCode();
        h *= 1000003;
        h ^= editable_before_start_sec;
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Booking_policy> {
      @Override
      public Booking_policy map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // readBoolean returns a boxed Boolean that is unboxed into a primitive here; a null for
        // any of these non-optional fields throws NullPointerException at the assignment, before
        // the constructor runs. The int reads for the two durations and editable_before_start_sec
        // unbox the same way.
        final boolean is_bookable = reader.readBoolean($responseFields[1]);
        final boolean is_bookable_by_admins_only = reader.readBoolean($responseFields[2]);
        final boolean is_bookable_outside_service_hours = reader.readBoolean($responseFields[3]);
        final boolean can_have_repeat_bookings = reader.readBoolean($responseFields[4]);
        final boolean can_have_invitees = reader.readBoolean($responseFields[5]);
        final int min_booking_duration_sec = reader.readInt($responseFields[6]);
        final int max_booking_duration_sec = reader.readInt($responseFields[7]);
        // These two limits stay boxed, so a null from the reader is kept as null.
        final Integer min_advance_booking_time = reader.readInt($responseFields[8]);
        final Integer max_advance_booking_time = reader.readInt($responseFields[9]);
        // Each unit string goes through TimeUnit.safeValueOf only when present; an absent unit
        // stays null.
        final String min_advance_booking_unitStr = reader.readString($responseFields[10]);
        final TimeUnit min_advance_booking_unit;
        if (min_advance_booking_unitStr != null) {
          min_advance_booking_unit = TimeUnit.safeValueOf(min_advance_booking_unitStr);
        } else {
          min_advance_booking_unit = null;
        }
        final String max_advance_booking_unitStr = reader.readString($responseFields[11]);
        final TimeUnit max_advance_booking_unit;
        if (max_advance_booking_unitStr != null) {
          max_advance_booking_unit = TimeUnit.safeValueOf(max_advance_booking_unitStr);
        } else {
          max_advance_booking_unit = null;
        }
        final Integer no_return_sec = reader.readInt($responseFields[12]);
        final Integer buffer_time_sec = reader.readInt($responseFields[13]);
        final int editable_before_start_sec = reader.readInt($responseFields[14]);
        // Arguments follow the constructor order; five booleans and several ints sit side by side,
        // so a swap compiles without error and silently exchanges rules.
        return new Booking_policy(__typename, is_bookable, is_bookable_by_admins_only, is_bookable_outside_service_hours, can_have_repeat_bookings, can_have_invitees, min_booking_duration_sec, max_booking_duration_sec, min_advance_booking_time, max_advance_booking_time, min_advance_booking_unit, max_advance_booking_unit, no_return_sec, buffer_time_sec, editable_before_start_sec);
      }
    }
  }

  /**
   * List element wrapping the ImageFragment spread: it keeps the element's __typename plus a
   * required Fragments holder, and both are read from and written to the same response object.
   */
  public static class Image {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    private final Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Image(String __typename, Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      // A null holder throws here, so every Image carries an ImageFragment.
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public String __typename() {
      return this.__typename;
    }

    public Fragments fragments() {
      return this.fragments;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // The holder writes into the same writer, not a nested object, so the fragment's fields
          // land beside __typename in the same element.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Image{"
          + "__typename=" + __typename + ", "
          + "fragments=" + fragments
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Image) {
        Image that = (Image) o;
        // Both fields are non-null by construction, so they are compared directly; image equality
        // therefore depends on ImageFragment's equals.
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Holder for the ImageFragment spread; it owns exactly one fragment, which must be non-null.
     */
    public static class Fragments {
      final ImageFragment imageFragment;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(ImageFragment imageFragment) {
        this.imageFragment = Utils.checkNotNull(imageFragment, "imageFragment == null");
      }

      public ImageFragment imageFragment() {
        return this.imageFragment;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // writeFragment hands the fragment's marshaller the current writer, again at the same
            // object level.
            writer.writeFragment(imageFragment.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "imageFragment=" + imageFragment
            + "}";
        }
        return $toString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof Fragments) {
          Fragments that = (Fragments) o;
          return this.imageFragment.equals(that.imageFragment);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          // With one field the fold reduces to 1 * 1000003 ^ imageFragment.hashCode(), i.e.
          // 1000003 ^ the fragment's hash.
          int h = 1;
          h *= 1000003;
          h ^= imageFragment.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        /**
         * One forFragment entry, through which readFragment hands the current object's reader to
         * the ImageFragment mapper.
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final ImageFragment.Mapper imageFragmentFieldMapper = new ImageFragment.Mapper();

        @Override
        public Fragments map(ResponseReader reader) {
          final ImageFragment imageFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<ImageFragment>() {
            @Override
            public ImageFragment read(ResponseReader reader) {
              return imageFragmentFieldMapper.map(reader);
            }
          });
          // A null result from readFragment makes this constructor throw, so an element that
          // yields no ImageFragment fails the images list and with it the resource.
          return new Fragments(imageFragment);
        }
      }
    }

    public static final class Mapper implements ResponseFieldMapper<Image> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public Image map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // The holder's mapper gets the same reader, not a nested one, because the spread's fields
        // sit in the same response object as __typename.
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new Image(__typename, fragments);
      }
    }
  }

  /**
   * One amenity of the resource. Unlike the resource's own name, the amenity name is required here
   * (fourth argument false) and checked in the constructor, together with the typename and ID.
   */
  public static class Amenity {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("amenity_id", "amenity_id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("name", "name", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("description", "description", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("image", "image", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final String amenity_id;

    final String name;

    final String description;

    final String image;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Amenity(String __typename, String amenity_id, String name,
        String description, String image) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.amenity_id = Utils.checkNotNull(amenity_id, "amenity_id == null");
      this.name = Utils.checkNotNull(name, "name == null");
      this.description = description;
      this.image = image;
    }

    public String __typename() {
      return this.__typename;
    }

    public String amenity_id() {
      return this.amenity_id;
    }

    public String name() {
      return this.name;
    }

    public String description() {
      return this.description;
    }

    public String image() {
      return this.image;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // amenity_id is an ID scalar and is written with writeCustom like the other IDs.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], amenity_id);
          writer.writeString($responseFields[2], name);
          writer.writeString($responseFields[3], description);
          writer.writeString($responseFields[4], image);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Amenity{"
          + "__typename=" + __typename + ", "
          + "amenity_id=" + amenity_id + ", "
          + "name=" + name + ", "
          + "description=" + description + ", "
          + "image=" + image
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Amenity) {
        Amenity that = (Amenity) o;
        // __typename, amenity_id and name are compared directly since all three are non-null by
        // construction; description and image use the null-safe form.
        return this.__typename.equals(that.__typename)
         && this.amenity_id.equals(that.amenity_id)
         && this.name.equals(that.name)
         && ((this.description == null) ? (that.description == null) : this.description.equals(that.description))
         && ((this.image == null) ? (that.image == null) : this.image.equals(that.image));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= amenity_id.hashCode();
        h *= 1000003;
        h ^= name.hashCode();
        h *= 1000003;
        h ^= (description == null) ? 0 : description.hashCode();
        h *= 1000003;
        h ^= (image == null) ? 0 : image.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Amenity> {
      @Override
      public Amenity map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // amenity_id is read through readCustomType to match its forCustomType entry.
        final String amenity_id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String name = reader.readString($responseFields[2]);
        final String description = reader.readString($responseFields[3]);
        final String image = reader.readString($responseFields[4]);
        return new Amenity(__typename, amenity_id, name, description, image);
      }
    }
  }

  /**
   * Required resource type object with the same shape as Image: a typename plus a Fragments holder
   * wrapping a ResourceTypeFragment read from the same response object.
   */
  public static class Type {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    private final Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Type(String __typename, Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public String __typename() {
      return this.__typename;
    }

    public Fragments fragments() {
      return this.fragments;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // The wrapped fragment is written into the same writer, so its fields sit beside
          // __typename in the type object.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Type{"
          + "__typename=" + __typename + ", "
          + "fragments=" + fragments
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Type) {
        Type that = (Type) o;
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Holder for the ResourceTypeFragment spread; the fragment must be non-null.
     */
    public static class Fragments {
      final ResourceTypeFragment resourceTypeFragment;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(ResourceTypeFragment resourceTypeFragment) {
        this.resourceTypeFragment = Utils.checkNotNull(resourceTypeFragment, "resourceTypeFragment == null");
      }

      public ResourceTypeFragment resourceTypeFragment() {
        return this.resourceTypeFragment;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // writeFragment lets the fragment's marshaller write into the current object.
            writer.writeFragment(resourceTypeFragment.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "resourceTypeFragment=" + resourceTypeFragment
            + "}";
        }
        return $toString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof Fragments) {
          Fragments that = (Fragments) o;
          return this.resourceTypeFragment.equals(that.resourceTypeFragment);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          // Single-field fold: 1000003 ^ resourceTypeFragment.hashCode().
          h ^= resourceTypeFragment.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final ResourceTypeFragment.Mapper resourceTypeFragmentFieldMapper = new ResourceTypeFragment.Mapper();

        @Override
        public Fragments map(ResponseReader reader) {
          final ResourceTypeFragment resourceTypeFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<ResourceTypeFragment>() {
            @Override
            public ResourceTypeFragment read(ResponseReader reader) {
              return resourceTypeFragmentFieldMapper.map(reader);
            }
          });
          // Throws when readFragment returned null, which fails the required type field and
          // therefore the whole resource.
          return new Fragments(resourceTypeFragment);
        }
      }
    }

    public static final class Mapper implements ResponseFieldMapper<Type> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public Type map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Same reader as __typename, because the fragment's fields belong to the same type object.
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new Type(__typename, fragments);
      }
    }
  }

  /**
   * Optional type-group object using the same wrapping pattern with ResourceTypeGroupFragment.
   * Only the field in the resource may be null; once the object exists, its holder and fragment
   * are required.
   */
  public static class Type_group {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    private final Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Type_group(String __typename, Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      // Throws for a null holder, so a present type group always carries its fragment.
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public String __typename() {
      return this.__typename;
    }

    public Fragments fragments() {
      return this.fragments;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // Writes the group fragment's fields into the same object right after __typename.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Type_group{"
          + "__typename=" + __typename + ", "
          + "fragments=" + fragments
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Type_group) {
        Type_group that = (Type_group) o;
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Holder for the ResourceTypeGroupFragment spread; the fragment must be non-null.
     */
    public static class Fragments {
      final ResourceTypeGroupFragment resourceTypeGroupFragment;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(ResourceTypeGroupFragment resourceTypeGroupFragment) {
        this.resourceTypeGroupFragment = Utils.checkNotNull(resourceTypeGroupFragment, "resourceTypeGroupFragment == null");
      }

      public ResourceTypeGroupFragment resourceTypeGroupFragment() {
        return this.resourceTypeGroupFragment;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // writeFragment lets the group fragment's marshaller write into the current object.
            writer.writeFragment(resourceTypeGroupFragment.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "resourceTypeGroupFragment=" + resourceTypeGroupFragment
            + "}";
        }
        return $toString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof Fragments) {
          Fragments that = (Fragments) o;
          return this.resourceTypeGroupFragment.equals(that.resourceTypeGroupFragment);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          // Single-field fold: 1000003 ^ resourceTypeGroupFragment.hashCode().
          h ^= resourceTypeGroupFragment.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final ResourceTypeGroupFragment.Mapper resourceTypeGroupFragmentFieldMapper = new ResourceTypeGroupFragment.Mapper();

        @Override
        public Fragments map(ResponseReader reader) {
          final ResourceTypeGroupFragment resourceTypeGroupFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<ResourceTypeGroupFragment>() {
            @Override
            public ResourceTypeGroupFragment read(ResponseReader reader) {
              return resourceTypeGroupFragmentFieldMapper.map(reader);
            }
          });
          // Throws when readFragment returned null, so a type_group object that is present but
          // yields no fragment fails the resource even though the field itself is optional.
          return new Fragments(resourceTypeGroupFragment);
        }
      }
    }

    public static final class Mapper implements ResponseFieldMapper<Type_group> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public Type_group map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Same reader as __typename, because the group fragment's fields belong to the same
        // object.
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new Type_group(__typename, fragments);
      }
    }
  }
}
