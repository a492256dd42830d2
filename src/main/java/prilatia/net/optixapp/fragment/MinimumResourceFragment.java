/*
 * Models a Resource under the MinimumResourceFragment selection as an immutable value tree:
 * scalars sit on the outer object, and location, booking_policy, each image, type and type_group
 * become nested static classes. Mapper.map reads each field from a ResponseReader by its index in
 * $responseFields and hands nested objects to child mappers. For Image, Type and Type_group, those
 * mappers pass the same reader on to a Fragments mapper that reads a shared fragment. marshaller()
 * writes the tree back by the same indices in the same order. Each class caches toString and
 * hashCode on first use, which relies on all fields being final.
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
import prilatia.net.optixapp.type.CustomType;
import prilatia.net.optixapp.type.TimeUnit;

public class MinimumResourceFragment implements GraphqlFragment {
  /**
   * Descriptors for the eleven selected fields, addressed by position: the Mapper and marshaller
   * use indices 0 to 10, so adding or reordering an entry means updating both. The boolean
   * argument marks nullability: name, description, is_favorite, capacity and type_group are
   * nullable, and the rest are required, matching the constructor's checks. resource_id uses the
   * ID custom type, so it is read and written through the custom-type calls rather than as a plain
   * string.
   */
  static final ResponseField[] $responseFields = {
    ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forCustomType("resource_id", "resource_id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("name", "name", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("description", "description", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forBoolean("is_favorite", "is_favorite", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forInt("capacity", "capacity", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forObject("location", "location", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forObject("booking_policy", "booking_policy", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forList("images", "images", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forObject("type", "type", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forObject("type_group", "type_group", null, true, Collections.<ResponseField.Condition>emptyList())
  };

  /**
   * GraphQL text of the selection; its top-level and nested field names have to line up with the
   * descriptor arrays of this class and its nested classes. The images, type and type_group
   * selections add only __typename and spread ImageFragment, ResourceTypeFragment and
   * ResourceTypeGroupFragment. The fields of those fragments are read at the same level as that
   * __typename rather than one level deeper.
   */
  public static final String FRAGMENT_DEFINITION = "fragment MinimumResourceFragment on Resource {\n"
      + "  __typename\n"
      + "  resource_id\n"
      + "  name\n"
      + "  description\n"
      + "  is_favorite\n"
      + "  capacity\n"
      + "  location {\n"
      + "    __typename\n"
      + "    location_id\n"
      + "  }\n"
      + "  booking_policy {\n"
      + "    __typename\n"
      + "    is_bookable_outside_service_hours\n"
      + "    can_have_repeat_bookings\n"
      + "    can_have_invitees\n"
      + "    min_booking_duration_sec\n"
      + "    max_booking_duration_sec\n"
      + "    min_advance_booking_time\n"
      + "    max_advance_booking_time\n"
      + "    min_advance_booking_unit\n"
      + "    max_advance_booking_unit\n"
      + "  }\n"
      + "  images {\n"
      + "    __typename\n"
      + "    ... ImageFragment\n"
      + "  }\n"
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

  /**
   * ID scalar held as a String; it cannot be null after construction.
   */
  final String resource_id;

  /**
   * Nullable, as is description below.
   */
  final String name;

  final String description;

  /**
   * Boxed so that an absent value stays null and is kept distinct from false.
   */
  final Boolean is_favorite;

  /**
   * Boxed and nullable, so 0 and an absent capacity remain distinct.
   */
  final Integer capacity;

  /**
   * Required; only its type name and ID are selected.
   */
  final Location location;

  /**
   * Required; it holds the booking rules read by booking_policyFieldMapper.
   */
  final Booking_policy booking_policy;

  /**
   * Non-null list; the constructor does not inspect its elements, and an empty list is accepted.
   */
  final List<Image> images;

  /**
   * Required nested object, built by typeFieldMapper in the outer Mapper.
   */
  final Type type;

  /**
   * The only nested object allowed to be null, so marshal, equals and hashCode each guard for it.
   */
  final Type_group type_group;

  /**
   * Built on the first toString call and reused on later calls.
   */
  private transient volatile String $toString;

  private transient volatile int $hashCode;

  /**
   * A separate flag records that $hashCode is set, because a computed hash can itself be 0, so 0
   * cannot mean unset.
   */
  private transient volatile boolean $hashCodeMemoized;

  /**
   * Required values pass through Utils.checkNotNull, which rejects null with the quoted message.
   * The nullable ones (name, description, is_favorite, capacity, type_group) are stored as given.
   */
  public MinimumResourceFragment(String __typename, String resource_id,
      String name, String description, Boolean is_favorite,
      Integer capacity, Location location,
      Booking_policy booking_policy, List<Image> images, Type type,
      Type_group type_group) {
    this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    this.resource_id = Utils.checkNotNull(resource_id, "resource_id == null");
    this.name = name;
    this.description = description;
    this.is_favorite = is_favorite;
    this.capacity = capacity;
    this.location = Utils.checkNotNull(location, "location == null");
    this.booking_policy = Utils.checkNotNull(booking_policy, "booking_policy == null");
    this.images = Utils.checkNotNull(images, "images == null");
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

  public Boolean is_favorite() {
    return this.is_favorite;
  }

  public Integer capacity() {
    return this.capacity;
  }

  public Location location() {
    return this.location;
  }

  public Booking_policy booking_policy() {
    return this.booking_policy;
  }

  public List<Image> images() {
    return this.images;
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
        // Index 1 was built with forCustomType, so this cast holds and lets writeCustom treat the
        // string as the ID type.
        writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], resource_id);
        writer.writeString($responseFields[2], name);
        writer.writeString($responseFields[3], description);
        writer.writeBoolean($responseFields[4], is_favorite);
        // capacity is an Integer and may be null; it is handed to writeInt as is.
        writer.writeInt($responseFields[5], capacity);
        // location, booking_policy and type are dereferenced without a null check because the
        // constructor refused null for them.
        writer.writeObject($responseFields[6], location.marshaller());
        writer.writeObject($responseFields[7], booking_policy.marshaller());
        // Writes the images in list order. Each raw element is cast to Image and written through
        // its own marshaller, so the list must hold only Image instances.
        writer.writeList($responseFields[8], images, new ResponseWriter.ListWriter() {
          @Override
          public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
            for (Object item : items) {
              listItemWriter.writeObject(((Image) item).marshaller());
            }
          }
        });
        writer.writeObject($responseFields[9], type.marshaller());
        // type_group may be null; in that case a null marshaller is passed instead of
        // dereferencing the field.
        writer.writeObject($responseFields[10], type_group != null ? type_group.marshaller() : null);
      }
    };
  }

  @Override
  public String toString() {
    if ($toString == null) {
      // Nested objects contribute their own cached toString output, so the result is a one-line
      // dump of the whole tree.
      $toString = "MinimumResourceFragment{"
        + "__typename=" + __typename + ", "
        + "resource_id=" + resource_id + ", "
        + "name=" + name + ", "
        + "description=" + description + ", "
        + "is_favorite=" + is_favorite + ", "
        + "capacity=" + capacity + ", "
        + "location=" + location + ", "
        + "booking_policy=" + booking_policy + ", "
        + "images=" + images + ", "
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
    if (o instanceof MinimumResourceFragment) {
      MinimumResourceFragment that = (MinimumResourceFragment) o;
      // Required fields are compared directly because the constructor guarantees they are
      // non-null. Each nullable field counts as equal when both sides are null or equals agrees.
      // images uses List.equals, so order and length both matter: [a, b] and [b, a] differ.
      return this.__typename.equals(that.__typename)
       && this.resource_id.equals(that.resource_id)
       && ((this.name == null) ? (that.name == null) : this.name.equals(that.name))
       && ((this.description == null) ? (that.description == null) : this.description.equals(that.description))
       && ((this.is_favorite == null) ? (that.is_favorite == null) : this.is_favorite.equals(that.is_favorite))
       && ((this.capacity == null) ? (that.capacity == null) : this.capacity.equals(that.capacity))
       && this.location.equals(that.location)
       && this.booking_policy.equals(that.booking_policy)
       && this.images.equals(that.images)
       && this.type.equals(that.type)
       && ((this.type_group == null) ? (that.type_group == null) : this.type_group.equals(that.type_group));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1 and, for each field in declaration order, multiplies by 1000003 and XORs in that
    // field's hash, with 0 standing for a null nullable field. Equal objects feed identical
    // inputs, so they share a hash. For example, two resources that differ only in a null versus a
    // present name first diverge at the third step.
    if (!$hashCodeMemoized) {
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
      h ^= (is_favorite == null) ? 0 : is_favorite.hashCode();
      h *= 1000003;
      h ^= (capacity == null) ? 0 : capacity.hashCode();
      h *= 1000003;
      h ^= location.hashCode();
      h *= 1000003;
      h ^= booking_policy.hashCode();
      h *= 1000003;
      h ^= images.hashCode();
      h *= 1000003;
      h ^= type.hashCode();
      h *= 1000003;
      h ^= (type_group == null) ? 0 : type_group.hashCode();
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    // Later calls return the cached value without reading the fields again.
    return $hashCode;
  }

  public static final class Mapper implements ResponseFieldMapper<MinimumResourceFragment> {
    /**
     * Child mappers are created once per Mapper instance and reused on every map call and for
     * every element of images.
     */
    final Location.Mapper locationFieldMapper = new Location.Mapper();

    final Booking_policy.Mapper booking_policyFieldMapper = new Booking_policy.Mapper();

    final Image.Mapper imageFieldMapper = new Image.Mapper();

    final Type.Mapper typeFieldMapper = new Type.Mapper();

    final Type_group.Mapper type_groupFieldMapper = new Type_group.Mapper();

    @Override
    public MinimumResourceFragment map(ResponseReader reader) {
      // Fields are read in descriptor order 0 to 10, the same order marshaller writes them.
      final String __typename = reader.readString($responseFields[0]);
      // The ID custom type is read into a String through the CustomTypeField cast, matching
      // writeCustom on the way out.
      final String resource_id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
      final String name = reader.readString($responseFields[2]);
      final String description = reader.readString($responseFields[3]);
      final Boolean is_favorite = reader.readBoolean($responseFields[4]);
      final Integer capacity = reader.readInt($responseFields[5]);
      // readObject gives the callback a reader for the location object, and locationFieldMapper
      // turns it into a Location.
      final Location location = reader.readObject($responseFields[6], new ResponseReader.ObjectReader<Location>() {
        @Override
        public Location read(ResponseReader reader) {
          return locationFieldMapper.map(reader);
        }
      });
      final Booking_policy booking_policy = reader.readObject($responseFields[7], new ResponseReader.ObjectReader<Booking_policy>() {
        @Override
        public Booking_policy read(ResponseReader reader) {
          return booking_policyFieldMapper.map(reader);
        }
      });
      // The ListReader runs once per element. Each element is read as an object and mapped by the
      // shared imageFieldMapper, giving a List<Image> in response order.
      final List<Image> images = reader.readList($responseFields[8], new ResponseReader.ListReader<Image>() {
        @Override
        public Image read(ResponseReader.ListItemReader listItemReader) {
          return listItemReader.readObject(new ResponseReader.ObjectReader<Image>() {
            @Override
            public Image read(ResponseReader reader) {
              // Each element gets its own Image instance from the shared mapper.
              return imageFieldMapper.map(reader);
            }
          });
        }
      });
      final Type type = reader.readObject($responseFields[9], new ResponseReader.ObjectReader<Type>() {
        @Override
        public Type read(ResponseReader reader) {
          return typeFieldMapper.map(reader);
        }
      });
      // type_group is declared nullable, so the value returned here may be null; among the nested
      // objects, only this one is allowed to be null by the constructor.
      final Type_group type_group = reader.readObject($responseFields[10], new ResponseReader.ObjectReader<Type_group>() {
        @Override
        public Type_group read(ResponseReader reader) {
          return type_groupFieldMapper.map(reader);
        }
      });
      // Any null required value that got past the reader is rejected by the constructor here,
      // before an instance exists.
      return new MinimumResourceFragment(__typename, resource_id, name, description, is_favorite, capacity, location, booking_policy, images, type, type_group);
    }
  }

  /**
   * Location selection: its type name and an ID, with the same read, write, equality and caching
   * scheme as the outer class.
   */
  public static class Location {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("location_id", "location_id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final String location_id;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Both values are required; null for either is rejected here with the quoted message.
     */
    public Location(String __typename, String location_id) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.location_id = Utils.checkNotNull(location_id, "location_id == null");
    }

    public String __typename() {
      return this.__typename;
    }

    public String location_id() {
      return this.location_id;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Written in descriptor order, matching Location.Mapper.
          writer.writeString($responseFields[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], location_id);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Location{"
          + "__typename=" + __typename + ", "
          + "location_id=" + location_id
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
        // Both fields are required, so they are compared without null guards.
        return this.__typename.equals(that.__typename)
         && this.location_id.equals(that.location_id);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // With the type name's hash as T and location_id's hash as L, the result is (1000003 ^ T) *
      // 1000003 ^ L, computed in int arithmetic that wraps on overflow.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= location_id.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Location> {
      @Override
      public Location map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // location_id is an ID custom type, so it goes through readCustomType and writeCustom
        // rather than the string calls.
        final String location_id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        return new Location(__typename, location_id);
      }
    }
  }

  /**
   * Booking rules of the resource: three required flags, required minimum and maximum booking
   * durations, and optional advance-booking amounts with their units. Required values are
   * primitives and optional ones are boxed or enum references, so null can appear only in the last
   * four fields.
   */
  public static class Booking_policy {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("is_bookable_outside_service_hours", "is_bookable_outside_service_hours", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("can_have_repeat_bookings", "can_have_repeat_bookings", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("can_have_invitees", "can_have_invitees", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("min_booking_duration_sec", "min_booking_duration_sec", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("max_booking_duration_sec", "max_booking_duration_sec", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("min_advance_booking_time", "min_advance_booking_time", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("max_advance_booking_time", "max_advance_booking_time", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("min_advance_booking_unit", "min_advance_booking_unit", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("max_advance_booking_unit", "max_advance_booking_unit", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final boolean is_bookable_outside_service_hours;

    final boolean can_have_repeat_bookings;

    final boolean can_have_invitees;

    final int min_booking_duration_sec;

    final int max_booking_duration_sec;

    /**
     * May be null, unlike the int durations above.
     */
    final Integer min_advance_booking_time;

    final Integer max_advance_booking_time;

    /**
     * Parsed from the response string by TimeUnit.safeValueOf in the Mapper and written back as
     * its rawValue; it is null when the response gave no string.
     */
    final TimeUnit min_advance_booking_unit;

    final TimeUnit max_advance_booking_unit;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Only __typename is null-checked; the primitive parameters cannot be null, and the four boxed
     * or enum ones are optional.
     */
    public Booking_policy(String __typename, boolean is_bookable_outside_service_hours,
        boolean can_have_repeat_bookings, boolean can_have_invitees, int min_booking_duration_sec,
        int max_booking_duration_sec, Integer min_advance_booking_time,
        Integer max_advance_booking_time, TimeUnit min_advance_booking_unit,
        TimeUnit max_advance_booking_unit) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.is_bookable_outside_service_hours = is_bookable_outside_service_hours;
      this.can_have_repeat_bookings = can_have_repeat_bookings;
      this.can_have_invitees = can_have_invitees;
      this.min_booking_duration_sec = min_booking_duration_sec;
      this.max_booking_duration_sec = max_booking_duration_sec;
      this.min_advance_booking_time = min_advance_booking_time;
      this.max_advance_booking_time = max_advance_booking_time;
      this.min_advance_booking_unit = min_advance_booking_unit;
      this.max_advance_booking_unit = max_advance_booking_unit;
    }

    public String __typename() {
      return this.__typename;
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

    @SuppressWarnings({"rawtypes", "unchecked"})
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Fields are written in descriptor order 0 to 9, matching the Mapper's reads.
          writer.writeString($responseFields[0], __typename);
          writer.writeBoolean($responseFields[1], is_bookable_outside_service_hours);
          writer.writeBoolean($responseFields[2], can_have_repeat_bookings);
          writer.writeBoolean($responseFields[3], can_have_invitees);
          writer.writeInt($responseFields[4], min_booking_duration_sec);
          writer.writeInt($responseFields[5], max_booking_duration_sec);
          // The advance times are passed boxed and may be null, unlike the int durations written
          // just above.
          writer.writeInt($responseFields[6], min_advance_booking_time);
          writer.writeInt($responseFields[7], max_advance_booking_time);
          // The unit goes out as its rawValue string; a null unit passes null instead of being
          // dereferenced.
          writer.writeString($responseFields[8], min_advance_booking_unit != null ? min_advance_booking_unit.rawValue() : null);
          writer.writeString($responseFields[9], max_advance_booking_unit != null ? max_advance_booking_unit.rawValue() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Booking_policy{"
          + "__typename=" + __typename + ", "
          + "is_bookable_outside_service_hours=" + is_bookable_outside_service_hours + ", "
          + "can_have_repeat_bookings=" + can_have_repeat_bookings + ", "
          + "can_have_invitees=" + can_have_invitees + ", "
          + "min_booking_duration_sec=" + min_booking_duration_sec + ", "
          + "max_booking_duration_sec=" + max_booking_duration_sec + ", "
          + "min_advance_booking_time=" + min_advance_booking_time + ", "
          + "max_advance_booking_time=" + max_advance_booking_time + ", "
          + "min_advance_booking_unit=" + min_advance_booking_unit + ", "
          + "max_advance_booking_unit=" + max_advance_booking_unit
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
        // Primitives compare with ==, and the four optional fields use the null-aware pattern, so
        // two policies that both lack a minimum unit still match.
        return this.__typename.equals(that.__typename)
         && this.is_bookable_outside_service_hours == that.is_bookable_outside_service_hours
         && this.can_have_repeat_bookings == that.can_have_repeat_bookings
         && this.can_have_invitees == that.can_have_invitees
         && this.min_booking_duration_sec == that.min_booking_duration_sec
         && this.max_booking_duration_sec == that.max_booking_duration_sec
         && ((this.min_advance_booking_time == null) ? (that.min_advance_booking_time == null) : this.min_advance_booking_time.equals(that.min_advance_booking_time))
         && ((this.max_advance_booking_time == null) ? (that.max_advance_booking_time == null) : this.max_advance_booking_time.equals(that.max_advance_booking_time))
         && ((this.min_advance_booking_unit == null) ? (that.min_advance_booking_unit == null) : this.min_advance_booking_unit.equals(that.min_advance_booking_unit))
         && ((this.max_advance_booking_unit == null) ? (that.max_advance_booking_unit == null) : this.max_advance_booking_unit.equals(that.max_advance_booking_unit));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Ten fields are folded in declaration order, and absent optional ones contribute 0. A
      // policy with no advance times therefore XORs 0 at both of those steps.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        // Booleans are boxed to reuse Boolean.hashCode, which gives 1231 for true and 1237 for
        // false, so flipping a flag changes this step's input.
        h ^= Boolean.valueOf(is_bookable_outside_service_hours).hashCode();
        h *= 1000003;
        h ^= Boolean.valueOf(can_have_repeat_bookings).hashCode();
        h *= 1000003;
        h ^= Boolean.valueOf(can_have_invitees).hashCode();
        h *= 1000003;
        // int fields are XORed in as their own value; for example, a duration of 3600 XORs 3600
        // into h.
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
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Booking_policy> {
      @Override
      public Booking_policy map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // readBoolean and readInt return boxed values that are unboxed into primitives here, so a
        // null for any of these five required fields would throw at this point.
        final boolean is_bookable_outside_service_hours = reader.readBoolean($responseFields[1]);
        final boolean can_have_repeat_bookings = reader.readBoolean($responseFields[2]);
        final boolean can_have_invitees = reader.readBoolean($responseFields[3]);
        final int min_booking_duration_sec = reader.readInt($responseFields[4]);
        final int max_booking_duration_sec = reader.readInt($responseFields[5]);
        final Integer min_advance_booking_time = reader.readInt($responseFields[6]);
        final Integer max_advance_booking_time = reader.readInt($responseFields[7]);
        // The unit arrives as a string. When present it is converted with TimeUnit.safeValueOf;
        // when absent the field stays null and no conversion runs.
        final String min_advance_booking_unitStr = reader.readString($responseFields[8]);
        final TimeUnit min_advance_booking_unit;
        if (min_advance_booking_unitStr != null) {
          min_advance_booking_unit = TimeUnit.safeValueOf(min_advance_booking_unitStr);
        } else {
          min_advance_booking_unit = null;
        }
        // Same conversion for the maximum unit, read from descriptor 9.
        final String max_advance_booking_unitStr = reader.readString($responseFields[9]);
        final TimeUnit max_advance_booking_unit;
        if (max_advance_booking_unitStr != null) {
          max_advance_booking_unit = TimeUnit.safeValueOf(max_advance_booking_unitStr);
        } else {
          max_advance_booking_unit = null;
        }
        // Argument order follows the constructor's parameter list. Swapping two arguments of the
        // same type would still compile but would store values in the wrong fields.
        return new Booking_policy(__typename, is_bookable_outside_service_hours, can_have_repeat_bookings, can_have_invitees, min_booking_duration_sec, max_booking_duration_sec, min_advance_booking_time, max_advance_booking_time, min_advance_booking_unit, max_advance_booking_unit);
      }
    }
  }

  /**
   * One entry of images: the object's type name plus a Fragments holder carrying the ImageFragment
   * read from the same object. Apart from __typename, its data comes entirely from that fragment.
   */
  public static class Image {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    /**
     * Never null; callers reach the image data through fragments().imageFragment().
     */
    private final Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Image(String __typename, Fragments fragments) {
      // Both parts are required; an image without a fragment holder is rejected here.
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
          // The fragment's fields are written into the same writer after __typename, not as a
          // nested object, matching how the Mapper reads them.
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
        // Two images are equal when their type names match and their ImageFragment values are
        // equal.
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
     * Holder for the spread ImageFragment; equality and hash delegate to it.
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
            // Hands the fragment's marshaller to the writer at the current object level rather
            // than under a field of its own.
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
          int h = 1;
          h *= 1000003;
          // With h starting at 1, the cached hash is 1000003 XOR imageFragment.hashCode().
          h ^= imageFragment.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        /**
         * Fragment descriptor keyed on __typename; readFragment uses it with the same reader that
         * already read this image's __typename.
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        /**
         * Created once per Fragments.Mapper and reused for each image in the list.
         */
        final ImageFragment.Mapper imageFragmentFieldMapper = new ImageFragment.Mapper();

        @Override
        public Fragments map(ResponseReader reader) {
          // The callback maps the fragment's fields with imageFragmentFieldMapper; a null result
          // is rejected by the Fragments constructor.
          final ImageFragment imageFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<ImageFragment>() {
            @Override
            public ImageFragment read(ResponseReader reader) {
              return imageFragmentFieldMapper.map(reader);
            }
          });
          return new Fragments(imageFragment);
        }
      }
    }

    /**
     * Reads __typename first and then passes the same reader, not a nested one, to the Fragments
     * mapper, because the fragment fields sit beside __typename in the response object.
     */
    public static final class Mapper implements ResponseFieldMapper<Image> {
      /**
       * Held once per Image.Mapper, which is itself held once per outer Mapper.
       */
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public Image map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new Image(__typename, fragments);
      }
    }
  }

  /**
   * The resource's type: a type name plus a Fragments holder carrying the ResourceTypeFragment,
   * read and written the same way Image handles its ImageFragment.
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
      // Both parts are required, as for Image.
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
          // The fragment's fields follow __typename in the same writer.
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
     * Holder for the spread ResourceTypeFragment, the only value it compares and hashes.
     */
    public static class Fragments {
      final ResourceTypeFragment resourceTypeFragment;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(ResourceTypeFragment resourceTypeFragment) {
        // Rejects null with the quoted message, so every Type carries a fragment.
        this.resourceTypeFragment = Utils.checkNotNull(resourceTypeFragment, "resourceTypeFragment == null");
      }

      public ResourceTypeFragment resourceTypeFragment() {
        return this.resourceTypeFragment;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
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
          // Equality rests only on the wrapped fragment.
          return this.resourceTypeFragment.equals(that.resourceTypeFragment);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          // The cached value equals 1000003 XOR the wrapped fragment's hash, as in the Image
          // holder.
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
          // Reads the fragment from the same reader Type.Mapper used for __typename.
          final ResourceTypeFragment resourceTypeFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<ResourceTypeFragment>() {
            @Override
            public ResourceTypeFragment read(ResponseReader reader) {
              return resourceTypeFragmentFieldMapper.map(reader);
            }
          });
          return new Fragments(resourceTypeFragment);
        }
      }
    }

    public static final class Mapper implements ResponseFieldMapper<Type> {
      /**
       * Reused across calls, like the other child mappers.
       */
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public Type map(ResponseReader reader) {
        // Same two-step read as Image.Mapper: __typename first, then the fragment from the same
        // object.
        final String __typename = reader.readString($responseFields[0]);
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new Type(__typename, fragments);
      }
    }
  }

  /**
   * Optional type group of the resource, with the same layout as Type but carrying a
   * ResourceTypeGroupFragment. When a group exists its fragment is required, though the group
   * itself may be null on the outer object.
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
      // Both parts are required once a group object exists; a missing group is expressed as null
      // on the outer field instead.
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
          // Written after __typename into the same object, mirroring Type_group.Mapper.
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
     * Holder for the spread ResourceTypeGroupFragment, which must not be null.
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
        // The hash is 1000003 XOR the fragment's hash, computed once and cached.
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= resourceTypeGroupFragment.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        /**
         * Same fragment descriptor form as in the Image and Type holders.
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        /**
         * Shared across every group mapped by this Fragments.Mapper.
         */
        final ResourceTypeGroupFragment.Mapper resourceTypeGroupFragmentFieldMapper = new ResourceTypeGroupFragment.Mapper();

        @Override
        public Fragments map(ResponseReader reader) {
          // Maps the fragment from the same reader that supplied the group's __typename.
          final ResourceTypeGroupFragment resourceTypeGroupFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<ResourceTypeGroupFragment>() {
            @Override
            public ResourceTypeGroupFragment read(ResponseReader reader) {
              return resourceTypeGroupFragmentFieldMapper.map(reader);
            }
          });
          return new Fragments(resourceTypeGroupFragment);
        }
      }
    }

    public static final class Mapper implements ResponseFieldMapper<Type_group> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public Type_group map(ResponseReader reader) {
        // __typename first, then the fragment fields from the same reader.
        final String __typename = reader.readString($responseFields[0]);
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new Type_group(__typename, fragments);
      }
    }
  }
}
