/*
 * Holds one ResourceType object from a GraphQL response as an immutable value and converts it in
 * both directions between a response reader or writer and Java fields. Mapper reads each field by
 * its position in $responseFields, turns the two enum strings into enum values, and reads the two
 * lists through nested element mappers. marshaller writes the same fields back in the same order.
 * Each list element carries its own __typename plus a Fragments holder whose mapper and marshaller
 * delegate to ResourceTypeGroupFragment or TimeWithinWeekDaysFragment on the same reader or
 * writer. toString and hashCode are computed once per instance and then cached.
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
import prilatia.net.optixapp.type.BookingExperience;
import prilatia.net.optixapp.type.CustomType;
import prilatia.net.optixapp.type.TimeSelectionType;

/**
 * Instances come from Mapper reading a response or from the constructor called directly; once
 * built, every reference field is non-null.
 */
public class ResourceTypeFragment implements GraphqlFragment {
  /**
   * Field descriptors shared by Mapper and marshaller, which address them by index: 0 is
   * __typename and 9 is time_within_week_days, in the same order as FRAGMENT_DEFINITION. Inserting
   * or reordering an entry shifts every index used below. Every entry is declared non-optional and
   * has no conditions.
   */
  static final ResponseField[] $responseFields = {
    ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forCustomType("resource_type_id", "resource_type_id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("name", "name", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("booking_experience", "booking_experience", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forBoolean("use_custom_service_hours", "use_custom_service_hours", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("time_selection_type", "time_selection_type", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forInt("resource_count", "resource_count", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forBoolean("has_nonspecific_bookings", "has_nonspecific_bookings", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forList("type_groups", "type_groups", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forList("time_within_week_days", "time_within_week_days", null, false, Collections.<ResponseField.Condition>emptyList())
  };

  /**
   * Query text that selects the same fields as $responseFields. The two list selections spread
   * ResourceTypeGroupFragment and TimeWithinWeekDaysFragment, so any GraphQL document that uses
   * this text also needs those fragments' definitions.
   */
  public static final String FRAGMENT_DEFINITION = "fragment ResourceTypeFragment on ResourceType {\n"
      + "  __typename\n"
      + "  resource_type_id\n"
      + "  name\n"
      + "  booking_experience\n"
      + "  use_custom_service_hours\n"
      + "  time_selection_type\n"
      + "  resource_count\n"
      + "  has_nonspecific_bookings\n"
      + "  type_groups {\n"
      + "    __typename\n"
      + "    ... ResourceTypeGroupFragment\n"
      + "  }\n"
      + "  time_within_week_days {\n"
      + "    __typename\n"
      + "    ... TimeWithinWeekDaysFragment\n"
      + "  }\n"
      + "}";

  final String __typename;

  final String resource_type_id;

  final String name;

  /**
   * Parsed from the response string; marshaller writes it back through rawValue().
   */
  final BookingExperience booking_experience;

  final boolean use_custom_service_hours;

  final TimeSelectionType time_selection_type;

  final int resource_count;

  final boolean has_nonspecific_bookings;

  /**
   * Each element holds its __typename plus a ResourceTypeGroupFragment.
   */
  final List<Type_group> type_groups;

  final List<Time_within_week_day> time_within_week_days;

  /**
   * Lazily built caches. They are transient, so serialization leaves them out, and volatile, so a
   * value stored by one thread is visible to the others.
   */
  private transient volatile String $toString;

  private transient volatile int $hashCode;

  /**
   * A separate flag is needed because 0 is a legal hash value and cannot mean "not yet computed".
   */
  private transient volatile boolean $hashCodeMemoized;

  public ResourceTypeFragment(String __typename, String resource_type_id,
      String name, BookingExperience booking_experience,
      boolean use_custom_service_hours, TimeSelectionType time_selection_type,
      int resource_count, boolean has_nonspecific_bookings, List<Type_group> type_groups,
      List<Time_within_week_day> time_within_week_days) {
    // Each reference argument is checked here, and a null one makes construction fail with the
    // given message, so the accessors below never return null. The three primitives need no check.
    this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    this.resource_type_id = Utils.checkNotNull(resource_type_id, "resource_type_id == null");
    this.name = Utils.checkNotNull(name, "name == null");
    this.booking_experience = Utils.checkNotNull(booking_experience, "booking_experience == null");
    this.use_custom_service_hours = use_custom_service_hours;
    this.time_selection_type = Utils.checkNotNull(time_selection_type, "time_selection_type == null");
    // Any int is accepted as is, including zero or a negative count.
    this.resource_count = resource_count;
    this.has_nonspecific_bookings = has_nonspecific_bookings;
    this.type_groups = Utils.checkNotNull(type_groups, "type_groups == null");
    this.time_within_week_days = Utils.checkNotNull(time_within_week_days, "time_within_week_days == null");
  }

  public String __typename() {
    return this.__typename;
  }

  public String resource_type_id() {
    return this.resource_type_id;
  }

  public String name() {
    return this.name;
  }

  public BookingExperience booking_experience() {
    return this.booking_experience;
  }

  public boolean use_custom_service_hours() {
    return this.use_custom_service_hours;
  }

  public TimeSelectionType time_selection_type() {
    return this.time_selection_type;
  }

  public int resource_count() {
    return this.resource_count;
  }

  public boolean has_nonspecific_bookings() {
    return this.has_nonspecific_bookings;
  }

  public List<Type_group> type_groups() {
    return this.type_groups;
  }

  public List<Time_within_week_day> time_within_week_days() {
    return this.time_within_week_days;
  }

  /**
   * Returns a callback and writes nothing itself; the ten fields are emitted in $responseFields
   * order only when a ResponseWriter calls marshal.
   */
  @SuppressWarnings({"rawtypes", "unchecked"})
  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString($responseFields[0], __typename);
        // resource_type_id is a custom scalar of CustomType.ID, so it is written with writeCustom.
        // The cast is valid because entry 1 was built with forCustomType.
        writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], resource_type_id);
        writer.writeString($responseFields[2], name);
        // Enums are written as their rawValue() string, the same form that Mapper reads back.
        writer.writeString($responseFields[3], booking_experience.rawValue());
        writer.writeBoolean($responseFields[4], use_custom_service_hours);
        writer.writeString($responseFields[5], time_selection_type.rawValue());
        writer.writeInt($responseFields[6], resource_count);
        writer.writeBoolean($responseFields[7], has_nonspecific_bookings);
        // The ListWriter is raw-typed, which is why the warnings are suppressed. Each element is
        // cast back to Type_group and written as a nested object through its own marshaller.
        writer.writeList($responseFields[8], type_groups, new ResponseWriter.ListWriter() {
          @Override
          public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
            for (Object item : items) {
              listItemWriter.writeObject(((Type_group) item).marshaller());
            }
          }
        });
        // Same pattern as type_groups, but each item is cast to Time_within_week_day.
        writer.writeList($responseFields[9], time_within_week_days, new ResponseWriter.ListWriter() {
          @Override
          public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
            for (Object item : items) {
              listItemWriter.writeObject(((Time_within_week_day) item).marshaller());
            }
          }
        });
      }
    };
  }

  @Override
  public String toString() {
    // Built on the first call and reused afterwards. If two threads race on the first call, both
    // build the string and either result is kept.
    if ($toString == null) {
      $toString = "ResourceTypeFragment{"
        + "__typename=" + __typename + ", "
        + "resource_type_id=" + resource_type_id + ", "
        + "name=" + name + ", "
        + "booking_experience=" + booking_experience + ", "
        + "use_custom_service_hours=" + use_custom_service_hours + ", "
        + "time_selection_type=" + time_selection_type + ", "
        + "resource_count=" + resource_count + ", "
        + "has_nonspecific_bookings=" + has_nonspecific_bookings + ", "
        + "type_groups=" + type_groups + ", "
        + "time_within_week_days=" + time_within_week_days
        + "}";
    }
    return $toString;
  }

  @Override
  public boolean equals(Object o) {
    // Identity shortcut; the field-by-field check below would return the same answer.
    if (o == this) {
      return true;
    }
    if (o instanceof ResourceTypeFragment) {
      ResourceTypeFragment that = (ResourceTypeFragment) o;
      // Compares all ten fields. The lists compare element by element through each element's
      // equals, which in turn compares __typename and the wrapped fragment.
      return this.__typename.equals(that.__typename)
       && this.resource_type_id.equals(that.resource_type_id)
       && this.name.equals(that.name)
       && this.booking_experience.equals(that.booking_experience)
       && this.use_custom_service_hours == that.use_custom_service_hours
       && this.time_selection_type.equals(that.time_selection_type)
       && this.resource_count == that.resource_count
       && this.has_nonspecific_bookings == that.has_nonspecific_bookings
       && this.type_groups.equals(that.type_groups)
       && this.time_within_week_days.equals(that.time_within_week_days);
    }
    // Any other type, including null, is unequal.
    return false;
  }

  @Override
  public int hashCode() {
    if (!$hashCodeMemoized) {
      // Starts at 1, then for each field multiplies by 1000003 and XORs in that field's hash; int
      // overflow simply wraps. Equal objects fold the same values in the same order, so they get
      // equal hashes.
      int h = 1;
      h *= 1000003;
      h ^= __typename.hashCode();
      h *= 1000003;
      h ^= resource_type_id.hashCode();
      h *= 1000003;
      h ^= name.hashCode();
      h *= 1000003;
      h ^= booking_experience.hashCode();
      h *= 1000003;
      // Boolean.hashCode gives 1231 for true and 1237 for false.
      h ^= Boolean.valueOf(use_custom_service_hours).hashCode();
      h *= 1000003;
      h ^= time_selection_type.hashCode();
      h *= 1000003;
      // The int is folded in directly as its own hash.
      h ^= resource_count;
      h *= 1000003;
      h ^= Boolean.valueOf(has_nonspecific_bookings).hashCode();
      h *= 1000003;
      h ^= type_groups.hashCode();
      h *= 1000003;
      h ^= time_within_week_days.hashCode();
      // The hash is stored before the flag is set. Because both are volatile, a thread that sees
      // the flag as true also sees the finished hash.
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  /**
   * Builds a ResourceTypeFragment from a ResponseReader positioned on a ResourceType object. The
   * two element mappers are created once per Mapper and reused for every list element.
   */
  public static final class Mapper implements ResponseFieldMapper<ResourceTypeFragment> {
    final Type_group.Mapper type_groupFieldMapper = new Type_group.Mapper();

    final Time_within_week_day.Mapper time_within_week_dayFieldMapper = new Time_within_week_day.Mapper();

    @Override
    public ResourceTypeFragment map(ResponseReader reader) {
      final String __typename = reader.readString($responseFields[0]);
      // Read through the ID custom-type descriptor and held as a String.
      final String resource_type_id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
      final String name = reader.readString($responseFields[2]);
      final String booking_experienceStr = reader.readString($responseFields[3]);
      final BookingExperience booking_experience;
      // If the string is missing, the enum stays null and the constructor then rejects it. If the
      // string is present, it is converted with safeValueOf.
      if (booking_experienceStr != null) {
        booking_experience = BookingExperience.safeValueOf(booking_experienceStr);
      } else {
        booking_experience = null;
      }
      final boolean use_custom_service_hours = reader.readBoolean($responseFields[4]);
      final String time_selection_typeStr = reader.readString($responseFields[5]);
      final TimeSelectionType time_selection_type;
      if (time_selection_typeStr != null) {
        time_selection_type = TimeSelectionType.safeValueOf(time_selection_typeStr);
      } else {
        time_selection_type = null;
      }
      final int resource_count = reader.readInt($responseFields[6]);
      final boolean has_nonspecific_bookings = reader.readBoolean($responseFields[7]);
      // Each list item is read as an object, and the shared Type_group mapper is given that item's
      // own reader.
      final List<Type_group> type_groups = reader.readList($responseFields[8], new ResponseReader.ListReader<Type_group>() {
        @Override
        public Type_group read(ResponseReader.ListItemReader listItemReader) {
          return listItemReader.readObject(new ResponseReader.ObjectReader<Type_group>() {
            @Override
            public Type_group read(ResponseReader reader) {
              return type_groupFieldMapper.map(reader);
            }
          });
        }
      });
      // Same pattern for time_within_week_days, using the shared Time_within_week_day mapper.
      final List<Time_within_week_day> time_within_week_days = reader.readList($responseFields[9], new ResponseReader.ListReader<Time_within_week_day>() {
        @Override
        public Time_within_week_day read(ResponseReader.ListItemReader listItemReader) {
          return listItemReader.readObject(new ResponseReader.ObjectReader<Time_within_week_day>() {
            @Override
            public Time_within_week_day read(ResponseReader reader) {
              return time_within_week_dayFieldMapper.map(reader);
            }
          });
        }
      });
      // Values are passed in constructor order. Any null reference among them makes the
      // constructor fail, so no partly filled object is returned.
      return new ResourceTypeFragment(__typename, resource_type_id, name, booking_experience, use_custom_service_hours, time_selection_type, resource_count, has_nonspecific_bookings, type_groups, time_within_week_days);
    }
  }

  /**
   * One element of type_groups. Its __typename and the group fragment's fields are read from and
   * written to the same response object.
   */
  public static class Type_group {
    /**
     * Entry 0 describes the element's __typename; both the mapper and the marshaller here use
     * index 0.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    private final Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Both arguments must be non-null.
     */
    public Type_group(String __typename, Fragments fragments) {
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
          // __typename is written first, and then the fragment's fields go into the same writer,
          // so they sit beside it in one object rather than under a key of their own.
          writer.writeString($responseFields[0], __typename);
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
      // Same memoized multiply-and-XOR scheme as the outer hashCode, over two fields.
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
     * Holds the fragment spread for an element, so the element's own field and the fragment's
     * fields are mapped separately from one reader.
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
            // writeFragment gives the fragment's marshaller the current object, so the fragment's
            // fields are emitted at this level.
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
          // With one field, h ends as 1000003 XOR the fragment's hash; for a fragment hash of 5,
          // that is 1000006.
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
         * Single descriptor passed to readFragment. The fragment mapper then reads from the reader
         * that readFragment supplies.
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final ResourceTypeGroupFragment.Mapper resourceTypeGroupFragmentFieldMapper = new ResourceTypeGroupFragment.Mapper();

        @Override
        public Fragments map(ResponseReader reader) {
          // If readFragment returns null, the Fragments constructor below rejects it.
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

    /**
     * Reads __typename first, then passes the same reader to the Fragments mapper, so the
     * fragment's fields come from this same element object.
     */
    public static final class Mapper implements ResponseFieldMapper<Type_group> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public Type_group map(ResponseReader reader) {
        // Uses entry 0 of Type_group's own array, not the outer class's array, because the nested
        // field hides the outer one.
        final String __typename = reader.readString($responseFields[0]);
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new Type_group(__typename, fragments);
      }
    }
  }

  /**
   * One element of time_within_week_days. It mirrors Type_group but wraps a
   * TimeWithinWeekDaysFragment, and it follows the same null and caching rules.
   */
  public static class Time_within_week_day {
    /**
     * Entry 0 describes this element's __typename and is the index used below.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    private final Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Time_within_week_day(String __typename, Fragments fragments) {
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
          // As in Type_group, the fragment's fields are written into the same object right after
          // __typename.
          writer.writeString($responseFields[0], __typename);
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Time_within_week_day{"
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
      if (o instanceof Time_within_week_day) {
        Time_within_week_day that = (Time_within_week_day) o;
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Same memoized scheme: two fields folded with 1000003.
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
     * Wrapper for this element's TimeWithinWeekDaysFragment, which must be non-null.
     */
    public static class Fragments {
      final TimeWithinWeekDaysFragment timeWithinWeekDaysFragment;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(TimeWithinWeekDaysFragment timeWithinWeekDaysFragment) {
        this.timeWithinWeekDaysFragment = Utils.checkNotNull(timeWithinWeekDaysFragment, "timeWithinWeekDaysFragment == null");
      }

      public TimeWithinWeekDaysFragment timeWithinWeekDaysFragment() {
        return this.timeWithinWeekDaysFragment;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // The fragment's fields are emitted into the current object rather than nested under a
            // key.
            writer.writeFragment(timeWithinWeekDaysFragment.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "timeWithinWeekDaysFragment=" + timeWithinWeekDaysFragment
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
          return this.timeWithinWeekDaysFragment.equals(that.timeWithinWeekDaysFragment);
        }
        return false;
      }

      @Override
      public int hashCode() {
        // With one field, h is 1000003 XOR the fragment's hash.
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= timeWithinWeekDaysFragment.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        /**
         * Descriptor handed to readFragment for the time-within-week-days fragment.
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final TimeWithinWeekDaysFragment.Mapper timeWithinWeekDaysFragmentFieldMapper = new TimeWithinWeekDaysFragment.Mapper();

        @Override
        public Fragments map(ResponseReader reader) {
          // A null result from readFragment is rejected by the Fragments constructor.
          final TimeWithinWeekDaysFragment timeWithinWeekDaysFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<TimeWithinWeekDaysFragment>() {
            @Override
            public TimeWithinWeekDaysFragment read(ResponseReader reader) {
              return timeWithinWeekDaysFragmentFieldMapper.map(reader);
            }
          });
          return new Fragments(timeWithinWeekDaysFragment);
        }
      }
    }

    public static final class Mapper implements ResponseFieldMapper<Time_within_week_day> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public Time_within_week_day map(ResponseReader reader) {
        // __typename comes from this class's own entry 0, and the fragment is then read from the
        // same reader.
        final String __typename = reader.readString($responseFields[0]);
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new Time_within_week_day(__typename, fragments);
      }
    }
  }
}
