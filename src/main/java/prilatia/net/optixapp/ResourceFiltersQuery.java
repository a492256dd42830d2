/*
 * Describes one GraphQL query, resourceFilters, on the Apollo runtime: it holds the query text and
 * the variables, composes the request body, and turns a response into a tree of immutable value
 * objects. Callers build an instance through Builder or the constructor. organization_id is
 * required, while location_id and resource_type_id are Input wrappers that may stay absent.
 * Variables turns those inputs into both the value map and the writer calls that go into the
 * request. On the way back, parse hands the stream to the library parser, which runs Data.Mapper;
 * it reads resourceFilters through ResourceFilters.Mapper, which drives the mappers for groups,
 * amenities and the two fragment-based time lists. Each value class can marshal itself in the same
 * field order it was read and caches its toString and hashCode after the first call.
 */
package prilatia.net.optixapp;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ScalarTypeAdapters;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer;
import com.apollographql.apollo.api.internal.QueryDocumentMinifier;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;
import com.apollographql.apollo.api.internal.ResponseReader;
import com.apollographql.apollo.api.internal.ResponseWriter;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;
import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;
import prilatia.net.optixapp.fragment.TimeWithinWeekDaysFragment;
import prilatia.net.optixapp.type.CustomType;

/**
 * Data is used as both the raw and the wrapped data type, and Variables carries the three query
 * variables.
 */
public final class ResourceFiltersQuery implements Query<ResourceFiltersQuery.Data, ResourceFiltersQuery.Data, ResourceFiltersQuery.Variables> {
  /**
   * Constant identifier returned by operationId(). It is fixed text and is not computed from
   * QUERY_DOCUMENT at runtime, so editing the document leaves it unchanged.
   */
  public static final String OPERATION_ID = "424424529a0cd596797f90150cb2ce405340930a836c64e8a5ae8da0b9fedca3";

  /**
   * The query text is minified once, when the class loads. The fragment definition is appended
   * because both time_slots and time_within_week_days spread it. The mappers below read exactly
   * the fields selected here, so a field added to the text also needs a matching ResponseField and
   * a mapper step.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query ResourceFiltersQuery($organization_id: ID!, $location_id: ID, $resource_type_id: [ID!]) {\n"
        + "  resourceFilters(organization_id: $organization_id, location_id: $location_id, resource_type_id: $resource_type_id) {\n"
        + "    __typename\n"
        + "    resource_type_groups {\n"
        + "      __typename\n"
        + "      quantity\n"
        + "    }\n"
        + "    capacity\n"
        + "    price_hour\n"
        + "    amenities {\n"
        + "      __typename\n"
        + "      amenity_id\n"
        + "      name\n"
        + "      description\n"
        + "      image\n"
        + "    }\n"
        + "    time_slots {\n"
        + "      __typename\n"
        + "      ...TimeWithinWeekDaysFragment\n"
        + "    }\n"
        + "    time_within_week_days {\n"
        + "      __typename\n"
        + "      ...TimeWithinWeekDaysFragment\n"
        + "    }\n"
        + "  }\n"
        + "}\n"
        + "fragment TimeWithinWeekDaysFragment on TimeWithinWeekDay {\n"
        + "  __typename\n"
        + "  name\n"
        + "  day_of_week\n"
        + "  start_time\n"
        + "  end_time\n"
        + "}"
  );

  /**
   * Anonymous OperationName whose name matches the operation name written in QUERY_DOCUMENT.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "ResourceFiltersQuery";
    }
  };

  /**
   * Set once in the constructor and returned unchanged by variables(); the request composer reads
   * it to build the variables part of the body.
   */
  private final ResourceFiltersQuery.Variables variables;

  /**
   * Rejects a null organization_id and null Input wrappers, but not null values inside them.
   * Input.absent() leaves a variable out of the request, while a defined Input holding null sends
   * an explicit null.
   */
  public ResourceFiltersQuery(String organization_id, Input<String> location_id,
      Input<List<String>> resource_type_id) {
    Utils.checkNotNull(organization_id, "organization_id == null");
    Utils.checkNotNull(location_id, "location_id == null");
    Utils.checkNotNull(resource_type_id, "resource_type_id == null");
    variables = new ResourceFiltersQuery.Variables(organization_id, location_id, resource_type_id);
  }

  @Override
  public String operationId() {
    return OPERATION_ID;
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  /**
   * Data is both type parameters, so the parsed data is returned as is with no conversion.
   */
  @Override
  public ResourceFiltersQuery.Data wrapData(ResourceFiltersQuery.Data data) {
    return data;
  }

  @Override
  public ResourceFiltersQuery.Variables variables() {
    return variables;
  }

  /**
   * Returns a fresh Data.Mapper on each call; the parser uses it as the root of the mapping tree.
   */
  @Override
  public ResponseFieldMapper<ResourceFiltersQuery.Data> responseFieldMapper() {
    return new Data.Mapper();
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * The library parser reads the JSON response, maps its data section with responseFieldMapper()
   * and gathers any errors into the Response.
   */
  @Override
  public Response<ResourceFiltersQuery.Data> parse(final BufferedSource source,
      final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<ResourceFiltersQuery.Data> parse(final ByteString byteString,
      final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Wraps the bytes in an okio Buffer so the BufferedSource overload does the actual parsing.
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public Response<ResourceFiltersQuery.Data> parse(final BufferedSource source) throws
      IOException {
    // Uses ScalarTypeAdapters.DEFAULT, so custom scalars such as ID are decoded only with the
    // built-in adapters.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<ResourceFiltersQuery.Data> parse(final ByteString byteString) throws
      IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(final ScalarTypeAdapters scalarTypeAdapters) {
    // Defaults to no automatic persisted query, with the full query document included in the body.
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @Override
  public ByteString composeRequestBody() {
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(final boolean autoPersistQueries,
      final boolean withQueryDocument, final ScalarTypeAdapters scalarTypeAdapters) {
    // Lets the caller pick the persisted-query mode and whether QUERY_DOCUMENT is included; the
    // two-argument overloads above pin these to false and true.
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  /**
   * Mutable collector for the three variables. The optional ones start as Input.absent(), so a
   * setter that is never called leaves that variable out of the request entirely.
   */
  public static final class Builder {
    private String organization_id;

    /**
     * Absent by default; only a setter call makes it defined.
     */
    private Input<String> location_id = Input.absent();

    private Input<List<String>> resource_type_id = Input.absent();

    Builder() {
    }

    public Builder organization_id(String organization_id) {
      this.organization_id = organization_id;
      return this;
    }

    /**
     * Input.fromNullable marks the value as defined even when it is null, so location_id(null)
     * sends an explicit null rather than omitting the variable.
     */
    public Builder location_id(String location_id) {
      this.location_id = Input.fromNullable(location_id);
      return this;
    }

    /**
     * Same rule as location_id: a null list is still defined and is sent as an explicit null.
     */
    public Builder resource_type_id(List<String> resource_type_id) {
      this.resource_type_id = Input.fromNullable(resource_type_id);
      return this;
    }

    /**
     * Takes a ready-made Input for full control, for example Input.absent() to undo an earlier
     * setter call; a null wrapper is rejected at once.
     */
    public Builder location_idInput(Input<String> location_id) {
      this.location_id = Utils.checkNotNull(location_id, "location_id == null");
      return this;
    }

    public Builder resource_type_idInput(Input<List<String>> resource_type_id) {
      this.resource_type_id = Utils.checkNotNull(resource_type_id, "resource_type_id == null");
      return this;
    }

    /**
     * organization_id is the only required variable, so a Builder without it fails here with
     * NullPointerException before any query exists.
     */
    public ResourceFiltersQuery build() {
      Utils.checkNotNull(organization_id, "organization_id == null");
      return new ResourceFiltersQuery(organization_id, location_id, resource_type_id);
    }
  }

  /**
   * Immutable snapshot of the variables. The same defined flags decide both what goes into
   * valueMap and what the marshaller writes, so the two views list the same keys.
   */
  public static final class Variables extends Operation.Variables {
    private final String organization_id;

    private final Input<String> location_id;

    private final Input<List<String>> resource_type_id;

    /**
     * Insertion-ordered, so keys come out as organization_id, location_id, resource_type_id. Being
     * transient, it is left out of Java serialization.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(String organization_id, Input<String> location_id,
        Input<List<String>> resource_type_id) {
      this.organization_id = organization_id;
      this.location_id = location_id;
      this.resource_type_id = resource_type_id;
      // organization_id is always put in the map; the ResourceFiltersQuery constructor has already
      // rejected a null one.
      this.valueMap.put("organization_id", organization_id);
      // Example: organization_id "o1", location_id(null) and resource_type_id never set gives
      // {organization_id=o1, location_id=null}. resource_type_id is skipped because it is still
      // absent.
      if (location_id.defined) {
        this.valueMap.put("location_id", location_id.value);
      }
      if (resource_type_id.defined) {
        this.valueMap.put("resource_type_id", resource_type_id.value);
      }
    }

    public String organization_id() {
      return organization_id;
    }

    public Input<String> location_id() {
      return location_id;
    }

    public Input<List<String>> resource_type_id() {
      return resource_type_id;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Returns a read-only view over the map, so callers cannot add or remove variables.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      // Writes the variables into the request's variables object. Every value goes through
      // CustomType.ID, so a scalar adapter registered for ID does the encoding.
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          writer.writeCustom("organization_id", CustomType.ID, organization_id);
          // An undefined Input writes nothing, and a defined one writes its value, null included.
          if (location_id.defined) {
            writer.writeCustom("location_id", CustomType.ID, location_id.value != null ? location_id.value : null);
          }
          if (resource_type_id.defined) {
            // A defined null list is written as null. Otherwise each element is written as an ID
            // item, in list order.
            writer.writeList("resource_type_id", resource_type_id.value != null ? new InputFieldWriter.ListWriter() {
              @Override
              public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
                for (final String $item : resource_type_id.value) {
                  listItemWriter.writeCustom(CustomType.ID, $item);
                }
              }
            } : null);
          }
        }
      };
    }
  }

  /**
   * Data from the response after executing this GraphQL operation
   */
  public static class Data implements Operation.Data {
    /**
     * Single root field whose arguments name the operation's variables instead of holding values;
     * the library resolves them against Variables when it needs the argument values. The true flag
     * marks resourceFilters as nullable, which is why Data accepts a null field.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("resourceFilters", "resourceFilters", new UnmodifiableMapBuilder<String, Object>(3)
      .put("organization_id", new UnmodifiableMapBuilder<String, Object>(2)
        .put("kind", "Variable")
        .put("variableName", "organization_id")
        .build())
      .put("location_id", new UnmodifiableMapBuilder<String, Object>(2)
        .put("kind", "Variable")
        .put("variableName", "location_id")
        .build())
      .put("resource_type_id", new UnmodifiableMapBuilder<String, Object>(2)
        .put("kind", "Variable")
        .put("variableName", "resource_type_id")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * May be null when the server returns no resourceFilters; toString, equals, hashCode and the
     * marshaller all allow for that.
     */
    final ResourceFilters resourceFilters;

    /**
     * Cache for toString. All fields are final, so if two threads race to build it they produce
     * the same string.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    /**
     * A separate flag is needed because 0 is a legal hash value and cannot mark the cache as
     * empty.
     */
    private transient volatile boolean $hashCodeMemoized;

    public Data(ResourceFilters resourceFilters) {
      this.resourceFilters = resourceFilters;
    }

    public ResourceFilters resourceFilters() {
      return this.resourceFilters;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null resourceFilters is written as a null object; otherwise its own marshaller
          // writes the nested fields.
          writer.writeObject($responseFields[0], resourceFilters != null ? resourceFilters.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "resourceFilters=" + resourceFilters
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        // Equality is by the value of resourceFilters, with two nulls counted as equal.
        return ((this.resourceFilters == null) ? (that.resourceFilters == null) : this.resourceFilters.equals(that.resourceFilters));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // $hashCode is stored before the volatile flag is set, so a thread that sees the flag true
      // also sees the stored hash. Example: with resourceFilters null, h = (1 * 1000003) ^ 0 =
      // 1000003.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (resourceFilters == null) ? 0 : resourceFilters.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * Created once per Data.Mapper and reused for every map call; the nested mapper keeps no
       * per-response state.
       */
      final ResourceFilters.Mapper resourceFiltersFieldMapper = new ResourceFilters.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // readObject returns null without calling this reader when resourceFilters is null in the
        // response, giving Data(null).
        final ResourceFilters resourceFilters = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<ResourceFilters>() {
          @Override
          public ResourceFilters read(ResponseReader reader) {
            return resourceFiltersFieldMapper.map(reader);
          }
        });
        return new Data(resourceFilters);
      }
    }
  }

  /**
   * Filter options for the organization: six lists plus __typename, each read and written at a
   * fixed index of $responseFields.
   */
  public static class ResourceFilters {
    /**
     * The index order here is the order Mapper reads and the marshaller writes. Only price_hour is
     * flagged nullable (true), matching the constructor, which checks every other field for null.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("resource_type_groups", "resource_type_groups", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("capacity", "capacity", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("price_hour", "price_hour", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("amenities", "amenities", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("time_slots", "time_slots", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("time_within_week_days", "time_within_week_days", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final List<Resource_type_group> resource_type_groups;

    final List<Integer> capacity;

    final List<Double> price_hour;

    final List<Amenity> amenities;

    final List<Time_slot> time_slots;

    final List<Time_within_week_day> time_within_week_days;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public ResourceFilters(String __typename,
        List<Resource_type_group> resource_type_groups, List<Integer> capacity,
        List<Double> price_hour, List<Amenity> amenities,
        List<Time_slot> time_slots,
        List<Time_within_week_day> time_within_week_days) {
      // A required field missing from the response reaches here as null and fails with
      // NullPointerException, so no half-filled ResourceFilters is built.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.resource_type_groups = Utils.checkNotNull(resource_type_groups, "resource_type_groups == null");
      this.capacity = Utils.checkNotNull(capacity, "capacity == null");
      // price_hour is the one list left unchecked; equals, hashCode and toString treat it as
      // possibly null.
      this.price_hour = price_hour;
      this.amenities = Utils.checkNotNull(amenities, "amenities == null");
      this.time_slots = Utils.checkNotNull(time_slots, "time_slots == null");
      this.time_within_week_days = Utils.checkNotNull(time_within_week_days, "time_within_week_days == null");
    }

    public String __typename() {
      return this.__typename;
    }

    public List<Resource_type_group> resource_type_groups() {
      return this.resource_type_groups;
    }

    public List<Integer> capacity() {
      return this.capacity;
    }

    public List<Double> price_hour() {
      return this.price_hour;
    }

    public List<Amenity> amenities() {
      return this.amenities;
    }

    public List<Time_slot> time_slots() {
      return this.time_slots;
    }

    public List<Time_within_week_day> time_within_week_days() {
      return this.time_within_week_days;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes fields in the same index order Mapper reads them, starting with __typename.
          writer.writeString($responseFields[0], __typename);
          writer.writeList($responseFields[1], resource_type_groups, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              // Each element is cast back to its element type and writes itself through its own
              // marshaller, one nested object per list entry.
              for (Object item : items) {
                listItemWriter.writeObject(((Resource_type_group) item).marshaller());
              }
            }
          });
          writer.writeList($responseFields[2], capacity, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object item : items) {
                // Each capacity entry is written as an Int scalar.
                listItemWriter.writeInt((Integer) item);
              }
            }
          });
          // price_hour may be null here; the other lists are non-null because the constructor
          // checked them.
          writer.writeList($responseFields[3], price_hour, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object item : items) {
                listItemWriter.writeDouble((Double) item);
              }
            }
          });
          writer.writeList($responseFields[4], amenities, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object item : items) {
                listItemWriter.writeObject(((Amenity) item).marshaller());
              }
            }
          });
          writer.writeList($responseFields[5], time_slots, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object item : items) {
                listItemWriter.writeObject(((Time_slot) item).marshaller());
              }
            }
          });
          writer.writeList($responseFields[6], time_within_week_days, new ResponseWriter.ListWriter() {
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
      if ($toString == null) {
        $toString = "ResourceFilters{"
          + "__typename=" + __typename + ", "
          + "resource_type_groups=" + resource_type_groups + ", "
          + "capacity=" + capacity + ", "
          + "price_hour=" + price_hour + ", "
          + "amenities=" + amenities + ", "
          + "time_slots=" + time_slots + ", "
          + "time_within_week_days=" + time_within_week_days
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ResourceFilters) {
        ResourceFilters that = (ResourceFilters) o;
        // Fields are compared in declaration order and the check stops at the first difference.
        // Only price_hour needs a null-safe comparison.
        return this.__typename.equals(that.__typename)
         && this.resource_type_groups.equals(that.resource_type_groups)
         && this.capacity.equals(that.capacity)
         && ((this.price_hour == null) ? (that.price_hour == null) : this.price_hour.equals(that.price_hour))
         && this.amenities.equals(that.amenities)
         && this.time_slots.equals(that.time_slots)
         && this.time_within_week_days.equals(that.time_within_week_days);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Each step multiplies by 1000003, with int overflow wrapping, then XORs in the next field's
      // hash. Field order changes the result, so reordering fields changes every cached hash.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= resource_type_groups.hashCode();
        h *= 1000003;
        h ^= capacity.hashCode();
        h *= 1000003;
        // A null price_hour contributes 0, so a null list and a list whose hashCode is 0 hash
        // alike; equals still tells them apart.
        h ^= (price_hour == null) ? 0 : price_hour.hashCode();
        h *= 1000003;
        h ^= amenities.hashCode();
        h *= 1000003;
        h ^= time_slots.hashCode();
        h *= 1000003;
        h ^= time_within_week_days.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * One nested mapper per element type is created with this mapper and reused for every list
     * element it reads.
     */
    public static final class Mapper implements ResponseFieldMapper<ResourceFilters> {
      final Resource_type_group.Mapper resource_type_groupFieldMapper = new Resource_type_group.Mapper();

      final Amenity.Mapper amenityFieldMapper = new Amenity.Mapper();

      final Time_slot.Mapper time_slotFieldMapper = new Time_slot.Mapper();

      final Time_within_week_day.Mapper time_within_week_dayFieldMapper = new Time_within_week_day.Mapper();

      @Override
      public ResourceFilters map(ResponseReader reader) {
        // The reader is consumed in $responseFields index order, matching the marshaller.
        final String __typename = reader.readString($responseFields[0]);
        final List<Resource_type_group> resource_type_groups = reader.readList($responseFields[1], new ResponseReader.ListReader<Resource_type_group>() {
          @Override
          public Resource_type_group read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Resource_type_group>() {
              @Override
              public Resource_type_group read(ResponseReader reader) {
                return resource_type_groupFieldMapper.map(reader);
              }
            });
          }
        });
        // Each capacity entry is read as an Int scalar.
        final List<Integer> capacity = reader.readList($responseFields[2], new ResponseReader.ListReader<Integer>() {
          @Override
          public Integer read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readInt();
          }
        });
        // A null price_hour field yields a null list, which the constructor accepts only for this
        // field.
        final List<Double> price_hour = reader.readList($responseFields[3], new ResponseReader.ListReader<Double>() {
          @Override
          public Double read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readDouble();
          }
        });
        final List<Amenity> amenities = reader.readList($responseFields[4], new ResponseReader.ListReader<Amenity>() {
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
        // Each item is mapped by Time_slot.Mapper, which reads __typename and then the fragment
        // fields of that same item.
        final List<Time_slot> time_slots = reader.readList($responseFields[5], new ResponseReader.ListReader<Time_slot>() {
          @Override
          public Time_slot read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Time_slot>() {
              @Override
              public Time_slot read(ResponseReader reader) {
                return time_slotFieldMapper.map(reader);
              }
            });
          }
        });
        // Uses its own Time_within_week_day mapper even though the selection matches time_slots,
        // so the two lists produce distinct types.
        final List<Time_within_week_day> time_within_week_days = reader.readList($responseFields[6], new ResponseReader.ListReader<Time_within_week_day>() {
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
        // Constructor checks run here, so a missing required list surfaces as NullPointerException
        // from map.
        return new ResourceFilters(__typename, resource_type_groups, capacity, price_hour, amenities, time_slots, time_within_week_days);
      }
    }
  }

  /**
   * One entry of resource_type_groups, carrying only quantity besides __typename.
   */
  public static class Resource_type_group {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("quantity", "quantity", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    /**
     * Primitive int, so it can never hold null; see Mapper for what a null from the reader does.
     */
    final int quantity;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Resource_type_group(String __typename, int quantity) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.quantity = quantity;
    }

    public String __typename() {
      return this.__typename;
    }

    public int quantity() {
      return this.quantity;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // quantity is boxed to Integer for writeInt.
          writer.writeInt($responseFields[1], quantity);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Resource_type_group{"
          + "__typename=" + __typename + ", "
          + "quantity=" + quantity
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Resource_type_group) {
        Resource_type_group that = (Resource_type_group) o;
        return this.__typename.equals(that.__typename)
         && this.quantity == that.quantity;
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Example: with __typename hash T and quantity 5, h = ((1000003 ^ T) * 1000003) ^ 5, in
      // wrapping int arithmetic.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= quantity;
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Resource_type_group> {
      @Override
      public Resource_type_group map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // readInt returns an Integer; assigning it to int unboxes it, so a null quantity in the
        // response throws NullPointerException here.
        final int quantity = reader.readInt($responseFields[1]);
        return new Resource_type_group(__typename, quantity);
      }
    }
  }

  /**
   * One amenity: __typename, ID and name are required, while description and image may be null.
   */
  public static class Amenity {
    /**
     * amenity_id is a custom-type field tied to CustomType.ID, so it passes through the scalar
     * adapters instead of being read as a plain string.
     */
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
      // description and image are the two unchecked fields, matching their nullable flags at
      // indexes 3 and 4.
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
          // The cast is needed because writeCustom takes a CustomTypeField, and index 1 was built
          // with forCustomType.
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
        // description and image use null-safe comparison because they are the nullable fields.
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
        // A null description or image contributes 0 to the hash.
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
        // readCustomType uses the adapter registered for CustomType.ID to produce the String
        // value.
        final String amenity_id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String name = reader.readString($responseFields[2]);
        final String description = reader.readString($responseFields[3]);
        final String image = reader.readString($responseFields[4]);
        return new Amenity(__typename, amenity_id, name, description, image);
      }
    }
  }

  /**
   * One entry of time_slots. Its data fields arrive only through the TimeWithinWeekDaysFragment
   * spread, kept in Fragments.
   */
  public static class Time_slot {
    /**
     * Mapper and marshaller use only index 0; the fragment's fields are described by
     * Fragments.Mapper's own field.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    /**
     * Reached through fragments() and never null after construction.
     */
    private final Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Time_slot(String __typename, Fragments fragments) {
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
          // The fragment writes its fields into this same writer, not into a nested object,
          // because a fragment spread adds fields to the enclosing selection.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Time_slot{"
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
      if (o instanceof Time_slot) {
        Time_slot that = (Time_slot) o;
        // Compares __typename and then the fragment by value; two slots with equal fragment
        // content are equal.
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
     * Holds the fragments spread on a time slot, here only TimeWithinWeekDaysFragment, which the
     * constructor requires.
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
            // writeFragment lets the fragment's marshaller add its fields to the current object.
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
         * A fragment field on __typename with no conditions, so the fragment is read for every
         * item whatever its type name.
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final TimeWithinWeekDaysFragment.Mapper timeWithinWeekDaysFragmentFieldMapper = new TimeWithinWeekDaysFragment.Mapper();

        @Override
        public Fragments map(ResponseReader reader) {
          // readFragment maps the fragment from the same object the enclosing mapper is reading.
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

    public static final class Mapper implements ResponseFieldMapper<Time_slot> {
      /**
       * Reused for every time slot item this mapper reads.
       */
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public Time_slot map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Passes the same reader on, so the fragment sees the current item's fields rather than a
        // nested object.
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new Time_slot(__typename, fragments);
      }
    }
  }

  /**
   * Same shape as Time_slot but a separate type for time_within_week_days. equals checks the class
   * with instanceof, so a Time_slot never equals a Time_within_week_day with identical content.
   */
  public static class Time_within_week_day {
    /**
     * As in Time_slot, only index 0 is used; the fragment fields come from Fragments.Mapper.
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
          writer.writeString($responseFields[0], __typename);
          // The fragment adds its fields to this same object rather than nesting them.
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
        // Equality needs both the type name and the fragment content to match.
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
     * Kept apart from Time_slot.Fragments although the content is the same, so values from the two
     * lists stay distinct types.
     */
    public static class Fragments {
      final TimeWithinWeekDaysFragment timeWithinWeekDaysFragment;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(TimeWithinWeekDaysFragment timeWithinWeekDaysFragment) {
        // A missing fragment fails here with NullPointerException, which makes the enclosing
        // item's mapping fail.
        this.timeWithinWeekDaysFragment = Utils.checkNotNull(timeWithinWeekDaysFragment, "timeWithinWeekDaysFragment == null");
      }

      public TimeWithinWeekDaysFragment timeWithinWeekDaysFragment() {
        return this.timeWithinWeekDaysFragment;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // writeFragment lets the fragment's marshaller add its fields to the current object.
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
         * Unconditional fragment field, so the fragment is read for every item of
         * time_within_week_days.
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final TimeWithinWeekDaysFragment.Mapper timeWithinWeekDaysFragmentFieldMapper = new TimeWithinWeekDaysFragment.Mapper();

        @Override
        public Fragments map(ResponseReader reader) {
          // Reads the fragment from the same object as the enclosing Time_within_week_day mapper.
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
        final String __typename = reader.readString($responseFields[0]);
        // The same reader goes to the fragment mapper, so the fragment fields come from this item.
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new Time_within_week_day(__typename, fragments);
      }
    }
  }
}
