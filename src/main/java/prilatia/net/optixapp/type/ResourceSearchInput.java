/*
 * Holds an immutable set of resource-search filters and serializes it as a GraphQL input object.
 * There are 25 filter fields, and each is wrapped in an Apollo Input that records whether it was
 * set at all, separately from its value. Callers fill a Builder, which starts every field absent
 * except only_favorite, and then call build(). The marshaller writes only the fields whose Input
 * is defined, so a defined null is sent as an explicit null while an absent field is left out.
 * equals and hashCode cover all 25 fields, and the hash is cached after the first call.
 */
package prilatia.net.optixapp.type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;
import java.util.List;

public final class ResourceSearchInput implements InputType {
  /**
   * Every field is an Input and never a bare value, so the marshaller can tell "not set" apart
   * from "set to null". The accessors cannot tell the two apart, because both read as null.
   */
  private final Input<List<String>> resource_id;

  private final Input<String> name;

  private final Input<List<String>> resource_type_id;

  private final Input<List<String>> resource_type_group_id;

  private final Input<List<String>> resource_group_id;

  private final Input<List<String>> resource_type_time_id;

  private final Input<List<String>> location_id;

  /**
   * capacity, capacity_from and capacity_to are three independent fields. Nothing here checks that
   * from is not above to, or that the exact value and the range are not both set.
   */
  private final Input<Integer> capacity;

  private final Input<Integer> capacity_from;

  private final Input<Integer> capacity_to;

  private final Input<Integer> min_booking_duration_sec;

  private final Input<Integer> max_booking_duration_sec;

  private final Input<Double> price_hour;

  private final Input<Double> price_hour_from;

  private final Input<Double> price_hour_to;

  private final Input<Double> price_day;

  private final Input<Double> price_day_from;

  private final Input<Double> price_day_to;

  private final Input<Boolean> is_bookable;

  private final Input<Boolean> is_bookable_by_admins_only;

  private final Input<Boolean> is_bookable_outside_service_hours;

  /**
   * Holds the enum itself, not its wire string. The marshaller turns it into text with rawValue()
   * only when writing.
   */
  private final Input<BookingAsType> booked_as;

  /**
   * amenities and amenity_id are both string lists but are serialized differently: amenities as
   * plain strings, amenity_id as ID custom scalars (see marshal).
   */
  private final Input<List<String>> amenities;

  private final Input<List<String>> amenity_id;

  /**
   * The Builder gives this field a defined false, not absent, so it is normally present in the
   * serialized input.
   */
  private final Input<Boolean> only_favorite;

  /**
   * The hash is cached lazily. It is transient, so it is not serialized, and volatile, so a thread
   * that reads the flag as true also sees the stored hash. Two threads racing only means the hash
   * is computed more than once.
   */
  private volatile transient int $hashCode;

  private volatile transient boolean $hashCodeMemoized;

  /**
   * Package-private, so instances come from Builder.build(). There are no null checks here. Every
   * accessor, marshal, equals and hashCode dereferences each Input, so each argument must be a
   * non-null Input. The Builder guarantees this by starting from absent(), using fromNullable, and
   * running checkNotNull.
   */
  ResourceSearchInput(Input<List<String>> resource_id, Input<String> name,
      Input<List<String>> resource_type_id, Input<List<String>> resource_type_group_id,
      Input<List<String>> resource_group_id, Input<List<String>> resource_type_time_id,
      Input<List<String>> location_id, Input<Integer> capacity, Input<Integer> capacity_from,
      Input<Integer> capacity_to, Input<Integer> min_booking_duration_sec,
      Input<Integer> max_booking_duration_sec, Input<Double> price_hour,
      Input<Double> price_hour_from, Input<Double> price_hour_to, Input<Double> price_day,
      Input<Double> price_day_from, Input<Double> price_day_to, Input<Boolean> is_bookable,
      Input<Boolean> is_bookable_by_admins_only, Input<Boolean> is_bookable_outside_service_hours,
      Input<BookingAsType> booked_as, Input<List<String>> amenities,
      Input<List<String>> amenity_id, Input<Boolean> only_favorite) {
    this.resource_id = resource_id;
    this.name = name;
    this.resource_type_id = resource_type_id;
    this.resource_type_group_id = resource_type_group_id;
    this.resource_group_id = resource_group_id;
    this.resource_type_time_id = resource_type_time_id;
    this.location_id = location_id;
    this.capacity = capacity;
    this.capacity_from = capacity_from;
    this.capacity_to = capacity_to;
    this.min_booking_duration_sec = min_booking_duration_sec;
    this.max_booking_duration_sec = max_booking_duration_sec;
    this.price_hour = price_hour;
    this.price_hour_from = price_hour_from;
    this.price_hour_to = price_hour_to;
    this.price_day = price_day;
    this.price_day_from = price_day_from;
    this.price_day_to = price_day_to;
    this.is_bookable = is_bookable;
    this.is_bookable_by_admins_only = is_bookable_by_admins_only;
    this.is_bookable_outside_service_hours = is_bookable_outside_service_hours;
    this.booked_as = booked_as;
    this.amenities = amenities;
    this.amenity_id = amenity_id;
    this.only_favorite = only_favorite;
  }

  /**
   * Returns the wrapped value. It is null both when the field was never set and when it was set to
   * null, so use the Input-level distinction (via the marshaller) when that matters.
   */
  public List<String> resource_id() {
    return this.resource_id.value;
  }

  public String name() {
    return this.name.value;
  }

  public List<String> resource_type_id() {
    return this.resource_type_id.value;
  }

  public List<String> resource_type_group_id() {
    return this.resource_type_group_id.value;
  }

  public List<String> resource_group_id() {
    return this.resource_group_id.value;
  }

  public List<String> resource_type_time_id() {
    return this.resource_type_time_id.value;
  }

  public List<String> location_id() {
    return this.location_id.value;
  }

  public Integer capacity() {
    return this.capacity.value;
  }

  public Integer capacity_from() {
    return this.capacity_from.value;
  }

  public Integer capacity_to() {
    return this.capacity_to.value;
  }

  public Integer min_booking_duration_sec() {
    return this.min_booking_duration_sec.value;
  }

  public Integer max_booking_duration_sec() {
    return this.max_booking_duration_sec.value;
  }

  public Double price_hour() {
    return this.price_hour.value;
  }

  public Double price_hour_from() {
    return this.price_hour_from.value;
  }

  public Double price_hour_to() {
    return this.price_hour_to.value;
  }

  public Double price_day() {
    return this.price_day.value;
  }

  public Double price_day_from() {
    return this.price_day_from.value;
  }

  public Double price_day_to() {
    return this.price_day_to.value;
  }

  public Boolean is_bookable() {
    return this.is_bookable.value;
  }

  public Boolean is_bookable_by_admins_only() {
    return this.is_bookable_by_admins_only.value;
  }

  public Boolean is_bookable_outside_service_hours() {
    return this.is_bookable_outside_service_hours.value;
  }

  public BookingAsType booked_as() {
    return this.booked_as.value;
  }

  public List<String> amenities() {
    return this.amenities.value;
  }

  public List<String> amenity_id() {
    return this.amenity_id.value;
  }

  public Boolean only_favorite() {
    return this.only_favorite.value;
  }

  /**
   * Returns a fresh Builder. It is the only public way to create an instance, since the
   * constructor is package-private.
   */
  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("ALL")
  @Override
  public InputFieldMarshaller marshaller() {
    // The anonymous marshaller reads this object's final fields at the moment marshal is called,
    // not when marshaller() is called. The same instance can therefore be marshalled any number of
    // times with the same output.
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        // Absent Inputs are skipped entirely, so the key does not appear in the written object at
        // all.
        if (resource_id.defined) {
          // When the list is defined but null, writeList gets a null ListWriter, so the key is
          // written with a null value. Otherwise each element is written as the ID custom scalar
          // rather than a plain string.
          writer.writeList("resource_id", resource_id.value != null ? new InputFieldWriter.ListWriter() {
            @Override
            public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              // The elements are passed through as they are. Nothing here filters null elements,
              // deduplicates, or rejects an empty list. An empty list produces an empty array.
              for (String $item : resource_id.value) {
                listItemWriter.writeCustom(CustomType.ID, $item);
              }
            }
          } : null);
        }
        // Scalar fields follow the same rule as lists. A defined Input is written even when its
        // value is null, which sends an explicit null for name.
        if (name.defined) {
          writer.writeString("name", name.value);
        }
        if (resource_type_id.defined) {
          writer.writeList("resource_type_id", resource_type_id.value != null ? new InputFieldWriter.ListWriter() {
            @Override
            public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              for (String $item : resource_type_id.value) {
                listItemWriter.writeCustom(CustomType.ID, $item);
              }
            }
          } : null);
        }
        if (resource_type_group_id.defined) {
          writer.writeList("resource_type_group_id", resource_type_group_id.value != null ? new InputFieldWriter.ListWriter() {
            @Override
            public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              for (String $item : resource_type_group_id.value) {
                listItemWriter.writeCustom(CustomType.ID, $item);
              }
            }
          } : null);
        }
        if (resource_group_id.defined) {
          writer.writeList("resource_group_id", resource_group_id.value != null ? new InputFieldWriter.ListWriter() {
            @Override
            public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              for (String $item : resource_group_id.value) {
                listItemWriter.writeCustom(CustomType.ID, $item);
              }
            }
          } : null);
        }
        if (resource_type_time_id.defined) {
          writer.writeList("resource_type_time_id", resource_type_time_id.value != null ? new InputFieldWriter.ListWriter() {
            @Override
            public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              for (String $item : resource_type_time_id.value) {
                listItemWriter.writeCustom(CustomType.ID, $item);
              }
            }
          } : null);
        }
        if (location_id.defined) {
          writer.writeList("location_id", location_id.value != null ? new InputFieldWriter.ListWriter() {
            @Override
            public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              for (String $item : location_id.value) {
                listItemWriter.writeCustom(CustomType.ID, $item);
              }
            }
          } : null);
        }
        // The Integer is handed to writeInt without unboxing here, so a defined null capacity
        // reaches the writer as null and does not cause an unboxing failure in this class.
        if (capacity.defined) {
          writer.writeInt("capacity", capacity.value);
        }
        if (capacity_from.defined) {
          writer.writeInt("capacity_from", capacity_from.value);
        }
        if (capacity_to.defined) {
          writer.writeInt("capacity_to", capacity_to.value);
        }
        if (min_booking_duration_sec.defined) {
          writer.writeInt("min_booking_duration_sec", min_booking_duration_sec.value);
        }
        if (max_booking_duration_sec.defined) {
          writer.writeInt("max_booking_duration_sec", max_booking_duration_sec.value);
        }
        // Prices are Doubles written with writeDouble. Like the capacity group, the exact, from
        // and to variants are independent keys, and any subset may be present.
        if (price_hour.defined) {
          writer.writeDouble("price_hour", price_hour.value);
        }
        if (price_hour_from.defined) {
          writer.writeDouble("price_hour_from", price_hour_from.value);
        }
        if (price_hour_to.defined) {
          writer.writeDouble("price_hour_to", price_hour_to.value);
        }
        if (price_day.defined) {
          writer.writeDouble("price_day", price_day.value);
        }
        if (price_day_from.defined) {
          writer.writeDouble("price_day_from", price_day_from.value);
        }
        if (price_day_to.defined) {
          writer.writeDouble("price_day_to", price_day_to.value);
        }
        // The boolean filters are tri-state on the wire: absent (key omitted), explicit null, or
        // true/false.
        if (is_bookable.defined) {
          writer.writeBoolean("is_bookable", is_bookable.value);
        }
        if (is_bookable_by_admins_only.defined) {
          writer.writeBoolean("is_bookable_by_admins_only", is_bookable_by_admins_only.value);
        }
        if (is_bookable_outside_service_hours.defined) {
          writer.writeBoolean("is_bookable_outside_service_hours", is_bookable_outside_service_hours.value);
        }
        // The enum is converted to its raw string form. The null check keeps a defined-but-null
        // booked_as as an explicit null instead of calling rawValue() on null.
        if (booked_as.defined) {
          writer.writeString("booked_as", booked_as.value != null ? booked_as.value.rawValue() : null);
        }
        // amenities uses writeString for each item, not writeCustom(CustomType.ID, ...), so its
        // elements go out as plain strings, unlike every other list field in this class.
        if (amenities.defined) {
          writer.writeList("amenities", amenities.value != null ? new InputFieldWriter.ListWriter() {
            @Override
            public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              for (String $item : amenities.value) {
                listItemWriter.writeString($item);
              }
            }
          } : null);
        }
        // amenity_id is serialized like the id lists above: each element is an ID custom scalar.
        if (amenity_id.defined) {
          writer.writeList("amenity_id", amenity_id.value != null ? new InputFieldWriter.ListWriter() {
            @Override
            public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              for (String $item : amenity_id.value) {
                listItemWriter.writeCustom(CustomType.ID, $item);
              }
            }
          } : null);
        }
        // With the Builder default, this key is written as false unless the caller replaces it,
        // for example with only_favoriteInput(Input.absent()) to omit it.
        if (only_favorite.defined) {
          writer.writeBoolean("only_favorite", only_favorite.value);
        }
      }
    };
  }

  /**
   * Mixes all 25 fields in declaration order by multiplying by 1000003 and then XOR-ing in each
   * field's hash. Overflow wraps, as int arithmetic does. Because the fields are mixed in order,
   * swapping two fields' values changes the result. Trace: h starts at 1, the first multiply gives
   * 1000003, and that is XOR-ed with resource_id.hashCode() before the next multiply.
   */
  @Override
  public int hashCode() {
    // The cache is checked without a lock. When the flag is false, the full computation below runs
    // and stores its result.
    if (!$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      h ^= resource_id.hashCode();
      h *= 1000003;
      h ^= name.hashCode();
      h *= 1000003;
      h ^= resource_type_id.hashCode();
      h *= 1000003;
      h ^= resource_type_group_id.hashCode();
      h *= 1000003;
      h ^= resource_group_id.hashCode();
      h *= 1000003;
      h ^= resource_type_time_id.hashCode();
      h *= 1000003;
      h ^= location_id.hashCode();
      h *= 1000003;
      h ^= capacity.hashCode();
      h *= 1000003;
      h ^= capacity_from.hashCode();
      h *= 1000003;
      h ^= capacity_to.hashCode();
      h *= 1000003;
      h ^= min_booking_duration_sec.hashCode();
      h *= 1000003;
      h ^= max_booking_duration_sec.hashCode();
      h *= 1000003;
      h ^= price_hour.hashCode();
      h *= 1000003;
      h ^= price_hour_from.hashCode();
      h *= 1000003;
      h ^= price_hour_to.hashCode();
      h *= 1000003;
      h ^= price_day.hashCode();
      h *= 1000003;
      h ^= price_day_from.hashCode();
      h *= 1000003;
      h ^= price_day_to.hashCode();
      h *= 1000003;
      h ^= is_bookable.hashCode();
      h *= 1000003;
      h ^= is_bookable_by_admins_only.hashCode();
      h *= 1000003;
      h ^= is_bookable_outside_service_hours.hashCode();
      h *= 1000003;
      h ^= booked_as.hashCode();
      h *= 1000003;
      h ^= amenities.hashCode();
      h *= 1000003;
      h ^= amenity_id.hashCode();
      h *= 1000003;
      h ^= only_favorite.hashCode();
      // The hash is stored before the flag is set. Because both fields are volatile, a thread that
      // sees $hashCodeMemoized as true is guaranteed to read the finished hash, never the default
      // 0.
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  /**
   * Compares the same 25 fields that hashCode mixes, using each Input's own equals, which keeps
   * equal objects at equal hashes. The class is final, so the instanceof test cannot meet a
   * subclass, and the check stays symmetric.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ResourceSearchInput) {
      ResourceSearchInput that = (ResourceSearchInput) o;
      // The && chain stops at the first field that differs. Field order here affects only speed,
      // not the result.
      return this.resource_id.equals(that.resource_id)
       && this.name.equals(that.name)
       && this.resource_type_id.equals(that.resource_type_id)
       && this.resource_type_group_id.equals(that.resource_type_group_id)
       && this.resource_group_id.equals(that.resource_group_id)
       && this.resource_type_time_id.equals(that.resource_type_time_id)
       && this.location_id.equals(that.location_id)
       && this.capacity.equals(that.capacity)
       && this.capacity_from.equals(that.capacity_from)
       && this.capacity_to.equals(that.capacity_to)
       && this.min_booking_duration_sec.equals(that.min_booking_duration_sec)
       && this.max_booking_duration_sec.equals(that.max_booking_duration_sec)
       && this.price_hour.equals(that.price_hour)
       && this.price_hour_from.equals(that.price_hour_from)
       && this.price_hour_to.equals(that.price_hour_to)
       && this.price_day.equals(that.price_day)
       && this.price_day_from.equals(that.price_day_from)
       && this.price_day_to.equals(that.price_day_to)
       && this.is_bookable.equals(that.is_bookable)
       && this.is_bookable_by_admins_only.equals(that.is_bookable_by_admins_only)
       && this.is_bookable_outside_service_hours.equals(that.is_bookable_outside_service_hours)
       && this.booked_as.equals(that.booked_as)
       && this.amenities.equals(that.amenities)
       && this.amenity_id.equals(that.amenity_id)
       && this.only_favorite.equals(that.only_favorite);
    }
    return false;
  }

  /**
   * A mutable, chained builder. Each setter overwrites the previous choice for its field and
   * returns this. build() can be called repeatedly, and each call produces an independent
   * ResourceSearchInput from the Inputs held at that moment.
   */
  public static final class Builder {
    /**
     * Starting from Input.absent() means every filter the caller never touches is left out of the
     * serialized input, not sent as null.
     */
    private Input<List<String>> resource_id = Input.absent();

    private Input<String> name = Input.absent();

    private Input<List<String>> resource_type_id = Input.absent();

    private Input<List<String>> resource_type_group_id = Input.absent();

    private Input<List<String>> resource_group_id = Input.absent();

    private Input<List<String>> resource_type_time_id = Input.absent();

    private Input<List<String>> location_id = Input.absent();

    private Input<Integer> capacity = Input.absent();

    private Input<Integer> capacity_from = Input.absent();

    private Input<Integer> capacity_to = Input.absent();

    private Input<Integer> min_booking_duration_sec = Input.absent();

    private Input<Integer> max_booking_duration_sec = Input.absent();

    private Input<Double> price_hour = Input.absent();

    private Input<Double> price_hour_from = Input.absent();

    private Input<Double> price_hour_to = Input.absent();

    private Input<Double> price_day = Input.absent();

    private Input<Double> price_day_from = Input.absent();

    private Input<Double> price_day_to = Input.absent();

    private Input<Boolean> is_bookable = Input.absent();

    private Input<Boolean> is_bookable_by_admins_only = Input.absent();

    private Input<Boolean> is_bookable_outside_service_hours = Input.absent();

    private Input<BookingAsType> booked_as = Input.absent();

    private Input<List<String>> amenities = Input.absent();

    private Input<List<String>> amenity_id = Input.absent();

    /**
     * Unlike every other field, this one starts as a defined false, so a built input filters on
     * only_favorite = false by default.
     */
    private Input<Boolean> only_favorite = Input.fromNullable(false);

    Builder() {
    }

    /**
     * fromNullable marks the field as defined even when the argument is null, so resource_id(null)
     * sends an explicit null. To leave the key out, use resource_idInput(Input.absent()) instead.
     */
    public Builder resource_id(List<String> resource_id) {
      this.resource_id = Input.fromNullable(resource_id);
      return this;
    }

    public Builder name(String name) {
      this.name = Input.fromNullable(name);
      return this;
    }

    public Builder resource_type_id(List<String> resource_type_id) {
      this.resource_type_id = Input.fromNullable(resource_type_id);
      return this;
    }

    public Builder resource_type_group_id(List<String> resource_type_group_id) {
      this.resource_type_group_id = Input.fromNullable(resource_type_group_id);
      return this;
    }

    public Builder resource_group_id(List<String> resource_group_id) {
      this.resource_group_id = Input.fromNullable(resource_group_id);
      return this;
    }

    public Builder resource_type_time_id(List<String> resource_type_time_id) {
      this.resource_type_time_id = Input.fromNullable(resource_type_time_id);
      return this;
    }

    public Builder location_id(List<String> location_id) {
      this.location_id = Input.fromNullable(location_id);
      return this;
    }

    /**
     * As with every plain setter, a null argument gives a defined null, which is sent to the
     * server, not an absent field.
     */
    public Builder capacity(Integer capacity) {
      this.capacity = Input.fromNullable(capacity);
      return this;
    }

    public Builder capacity_from(Integer capacity_from) {
      this.capacity_from = Input.fromNullable(capacity_from);
      return this;
    }

    public Builder capacity_to(Integer capacity_to) {
      this.capacity_to = Input.fromNullable(capacity_to);
      return this;
    }

    public Builder min_booking_duration_sec(Integer min_booking_duration_sec) {
      this.min_booking_duration_sec = Input.fromNullable(min_booking_duration_sec);
      return this;
    }

    public Builder max_booking_duration_sec(Integer max_booking_duration_sec) {
      this.max_booking_duration_sec = Input.fromNullable(max_booking_duration_sec);
      return this;
    }

    public Builder price_hour(Double price_hour) {
      this.price_hour = Input.fromNullable(price_hour);
      return this;
    }

    public Builder price_hour_from(Double price_hour_from) {
      this.price_hour_from = Input.fromNullable(price_hour_from);
      return this;
    }

    public Builder price_hour_to(Double price_hour_to) {
      this.price_hour_to = Input.fromNullable(price_hour_to);
      return this;
    }

    public Builder price_day(Double price_day) {
      this.price_day = Input.fromNullable(price_day);
      return this;
    }

    public Builder price_day_from(Double price_day_from) {
      this.price_day_from = Input.fromNullable(price_day_from);
      return this;
    }

    public Builder price_day_to(Double price_day_to) {
      this.price_day_to = Input.fromNullable(price_day_to);
      return this;
    }

    /**
     * Passing null here sends is_bookable as an explicit null. That is a different request from
     * never calling this setter, which omits the key.
     */
    public Builder is_bookable(Boolean is_bookable) {
      this.is_bookable = Input.fromNullable(is_bookable);
      return this;
    }

    public Builder is_bookable_by_admins_only(Boolean is_bookable_by_admins_only) {
      this.is_bookable_by_admins_only = Input.fromNullable(is_bookable_by_admins_only);
      return this;
    }

    public Builder is_bookable_outside_service_hours(Boolean is_bookable_outside_service_hours) {
      this.is_bookable_outside_service_hours = Input.fromNullable(is_bookable_outside_service_hours);
      return this;
    }

    /**
     * Stores the enum constant. Conversion to its raw string is deferred to marshal.
     */
    public Builder booked_as(BookingAsType booked_as) {
      this.booked_as = Input.fromNullable(booked_as);
      return this;
    }

    public Builder amenities(List<String> amenities) {
      this.amenities = Input.fromNullable(amenities);
      return this;
    }

    public Builder amenity_id(List<String> amenity_id) {
      this.amenity_id = Input.fromNullable(amenity_id);
      return this;
    }

    /**
     * only_favorite(null) replaces the default false with an explicit null, and that null is then
     * written on the wire.
     */
    public Builder only_favorite(Boolean only_favorite) {
      this.only_favorite = Input.fromNullable(only_favorite);
      return this;
    }

    /**
     * The Input-taking setters let the caller choose absent or defined directly, for example to
     * reset a field to absent. Utils.checkNotNull rejects a null Input immediately, which keeps
     * the constructor's non-null precondition.
     */
    public Builder resource_idInput(Input<List<String>> resource_id) {
      this.resource_id = Utils.checkNotNull(resource_id, "resource_id == null");
      return this;
    }

    public Builder nameInput(Input<String> name) {
      this.name = Utils.checkNotNull(name, "name == null");
      return this;
    }

    public Builder resource_type_idInput(Input<List<String>> resource_type_id) {
      this.resource_type_id = Utils.checkNotNull(resource_type_id, "resource_type_id == null");
      return this;
    }

    public Builder resource_type_group_idInput(Input<List<String>> resource_type_group_id) {
      this.resource_type_group_id = Utils.checkNotNull(resource_type_group_id, "resource_type_group_id == null");
      return this;
    }

    public Builder resource_group_idInput(Input<List<String>> resource_group_id) {
      this.resource_group_id = Utils.checkNotNull(resource_group_id, "resource_group_id == null");
      return this;
    }

    public Builder resource_type_time_idInput(Input<List<String>> resource_type_time_id) {
      this.resource_type_time_id = Utils.checkNotNull(resource_type_time_id, "resource_type_time_id == null");
      return this;
    }

    public Builder location_idInput(Input<List<String>> location_id) {
      this.location_id = Utils.checkNotNull(location_id, "location_id == null");
      return this;
    }

    /**
     * Passing Input.absent() here removes capacity from the serialized input again after an
     * earlier capacity(...) call.
     */
    public Builder capacityInput(Input<Integer> capacity) {
      this.capacity = Utils.checkNotNull(capacity, "capacity == null");
      return this;
    }

    public Builder capacity_fromInput(Input<Integer> capacity_from) {
      this.capacity_from = Utils.checkNotNull(capacity_from, "capacity_from == null");
      return this;
    }

    public Builder capacity_toInput(Input<Integer> capacity_to) {
      this.capacity_to = Utils.checkNotNull(capacity_to, "capacity_to == null");
      return this;
    }

    public Builder min_booking_duration_secInput(Input<Integer> min_booking_duration_sec) {
      this.min_booking_duration_sec = Utils.checkNotNull(min_booking_duration_sec, "min_booking_duration_sec == null");
      return this;
    }

    public Builder max_booking_duration_secInput(Input<Integer> max_booking_duration_sec) {
      this.max_booking_duration_sec = Utils.checkNotNull(max_booking_duration_sec, "max_booking_duration_sec == null");
      return this;
    }

    public Builder price_hourInput(Input<Double> price_hour) {
      this.price_hour = Utils.checkNotNull(price_hour, "price_hour == null");
      return this;
    }

    public Builder price_hour_fromInput(Input<Double> price_hour_from) {
      this.price_hour_from = Utils.checkNotNull(price_hour_from, "price_hour_from == null");
      return this;
    }

    public Builder price_hour_toInput(Input<Double> price_hour_to) {
      this.price_hour_to = Utils.checkNotNull(price_hour_to, "price_hour_to == null");
      return this;
    }

    public Builder price_dayInput(Input<Double> price_day) {
      this.price_day = Utils.checkNotNull(price_day, "price_day == null");
      return this;
    }

    public Builder price_day_fromInput(Input<Double> price_day_from) {
      this.price_day_from = Utils.checkNotNull(price_day_from, "price_day_from == null");
      return this;
    }

    public Builder price_day_toInput(Input<Double> price_day_to) {
      this.price_day_to = Utils.checkNotNull(price_day_to, "price_day_to == null");
      return this;
    }

    public Builder is_bookableInput(Input<Boolean> is_bookable) {
      this.is_bookable = Utils.checkNotNull(is_bookable, "is_bookable == null");
      return this;
    }

    public Builder is_bookable_by_admins_onlyInput(Input<Boolean> is_bookable_by_admins_only) {
      this.is_bookable_by_admins_only = Utils.checkNotNull(is_bookable_by_admins_only, "is_bookable_by_admins_only == null");
      return this;
    }

    public Builder is_bookable_outside_service_hoursInput(
        Input<Boolean> is_bookable_outside_service_hours) {
      this.is_bookable_outside_service_hours = Utils.checkNotNull(is_bookable_outside_service_hours, "is_bookable_outside_service_hours == null");
      return this;
    }

    public Builder booked_asInput(Input<BookingAsType> booked_as) {
      this.booked_as = Utils.checkNotNull(booked_as, "booked_as == null");
      return this;
    }

    public Builder amenitiesInput(Input<List<String>> amenities) {
      this.amenities = Utils.checkNotNull(amenities, "amenities == null");
      return this;
    }

    public Builder amenity_idInput(Input<List<String>> amenity_id) {
      this.amenity_id = Utils.checkNotNull(amenity_id, "amenity_id == null");
      return this;
    }

    /**
     * This is the only way to drop only_favorite from the output: pass Input.absent(), because the
     * plain setter always produces a defined value.
     */
    public Builder only_favoriteInput(Input<Boolean> only_favorite) {
      this.only_favorite = Utils.checkNotNull(only_favorite, "only_favorite == null");
      return this;
    }

    /**
     * The arguments must follow the constructor's parameter order exactly. Many parameters share
     * the type Input<List<String>>, or Integer, Double or Boolean Inputs, so a swap would still
     * compile and would silently put values under the wrong key.
     */
    public ResourceSearchInput build() {
      return new ResourceSearchInput(resource_id, name, resource_type_id, resource_type_group_id, resource_group_id, resource_type_time_id, location_id, capacity, capacity_from, capacity_to, min_booking_duration_sec, max_booking_duration_sec, price_hour, price_hour_from, price_hour_to, price_day, price_day_from, price_day_to, is_bookable, is_bookable_by_admins_only, is_bookable_outside_service_hours, booked_as, amenities, amenity_id, only_favorite);
    }
  }
}
