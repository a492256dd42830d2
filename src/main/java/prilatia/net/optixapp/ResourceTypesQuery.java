/*
 * Builds, sends and parses one GraphQL query that fetches an organization's resource types, each
 * with its booking settings, counts and a list of weekday time windows taken from a shared
 * fragment. A caller sets the variables through the Builder or the constructor. Variables exposes
 * them both as a map and as an input marshaller, and the request composer combines them with the
 * minified query document. On the way back, the parse methods hand the response to the Apollo
 * parser, which walks Data.Mapper, ResourceTypes.Mapper, Data1.Mapper, Time_within_week_day.Mapper
 * and Fragments.Mapper in that nesting order to build response objects with final fields. Each
 * response class also has a marshaller that writes its fields back in the same order and shape the
 * mappers read them, and caches its toString and hashCode after the first call.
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

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import prilatia.net.optixapp.fragment.TimeWithinWeekDaysFragment;
import prilatia.net.optixapp.type.BookingExperience;
import prilatia.net.optixapp.type.CustomType;
import prilatia.net.optixapp.type.TimeSelectionType;

@SuppressWarnings({"unchecked", "WeakerAccess"})
public final class ResourceTypesQuery implements Query<ResourceTypesQuery.Data, ResourceTypesQuery.Data, ResourceTypesQuery.Variables> {
  // Fixed identifier returned by operationId(); the request body composer sends it when automatic
  // persisted queries are switched on.
  public static final String OPERATION_ID = "dcfbc8d70489d18f1fd9354eb6703534da68cd798bc51411b24b5b1c06a543d2";

  // Minified once at class load, so every request reuses the same compact text. The document
  // declares $location_id but passes it only to the nested nonspecific_booking_group_count field,
  // while resourceTypes receives the organization and resource-type filters. __typename is
  // requested at every object level, and the fragment supplies the remaining fields of each
  // time_within_week_days entry.
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query ResourceTypesQuery($organization_id: ID!, $location_id: [ID!], $resource_type_id: [ID!]) {\n"
        + "  resourceTypes(organization_id: $organization_id, resource_type_id: $resource_type_id) {\n"
        + "    __typename\n"
        + "    data {\n"
        + "      __typename\n"
        + "      resource_type_id\n"
        + "      name\n"
        + "      booking_experience\n"
        + "      use_custom_service_hours\n"
        + "      time_selection_type\n"
        + "      resource_count\n"
        + "      has_nonspecific_bookings\n"
        + "      nonspecific_booking_group_count(location_id: $location_id)\n"
        + "      time_within_week_days {\n"
        + "        __typename\n"
        + "        ... TimeWithinWeekDaysFragment\n"
        + "      }\n"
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

  // One anonymous instance, shared by every query of this class and returned by name().
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "ResourceTypesQuery";
    }
  };

  // Created once in the constructor and returned unchanged by variables(), so the query's inputs
  // cannot change after construction.
  private final Variables variables;

  // Takes the optional filters already wrapped in Input, so the caller chooses between an absent
  // variable and an explicit value. The wrappers themselves must not be null, and each check
  // throws NullPointerException with its message before Variables is built.
  public ResourceTypesQuery(@NotNull String organization_id, @NotNull Input<List<String>> location_id,
      @NotNull Input<List<String>> resource_type_id) {
    Utils.checkNotNull(organization_id, "organization_id == null");
    Utils.checkNotNull(location_id, "location_id == null");
    Utils.checkNotNull(resource_type_id, "resource_type_id == null");
    variables = new Variables(organization_id, location_id, resource_type_id);
  }

  @Override
  public String operationId() {
    return OPERATION_ID;
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  // Data is both the raw and the wrapped result type in the Query signature, so no conversion is
  // needed.
  @Override
  public Data wrapData(Data data) {
    return data;
  }

  @Override
  public Variables variables() {
    return variables;
  }

  // Returns a fresh root mapper per call; it builds child mappers for the nested objects and reads
  // the response from resourceTypes downward.
  @Override
  public ResponseFieldMapper<Data> responseFieldMapper() {
    return new Data.Mapper();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  // Every parse overload ends here. ByteString input is first copied into an okio Buffer, and the
  // overloads without adapters supply ScalarTypeAdapters.DEFAULT, which decides how the ID custom
  // scalar is decoded.
  @Override
  public Response<Data> parse(final BufferedSource source, final ScalarTypeAdapters scalarTypeAdapters) throws
      IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<Data> parse(final ByteString byteString,
      final @NotNull ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Writing the bytes into a Buffer turns them into the BufferedSource that the main overload
    // reads.
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public Response<Data> parse(final BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<Data> parse(final ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(final @NotNull ScalarTypeAdapters scalarTypeAdapters) {
    // Builds the body without persisted-query hashing and with the full document included; the
    // overload without arguments does the same with the default scalar adapters.
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @Override
  public ByteString composeRequestBody() {
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  // Lets the caller choose both flags; for example, autoPersistQueries true with withQueryDocument
  // false sends the operation identifier without the document text.
  @Override
  public ByteString composeRequestBody(final boolean autoPersistQueries, final boolean withQueryDocument,
      final @NotNull ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  public static Builder builder() {
    return new Builder();
  }

  // Mutable collector for the three variables. organization_id starts null and must be set before
  // build(), while the two list filters start absent, so leaving them unset omits them from the
  // request entirely.
  public static final class Builder {
    private @NotNull String organization_id;

    private @NotNull Input<List<String>> location_id = Input.absent();

    private @NotNull Input<List<String>> resource_type_id = Input.absent();

    /**
     * Package-private, so code outside this package starts from builder().
     */
    Builder() {
    }

    public Builder organization_id(@NotNull String organization_id) {
      this.organization_id = organization_id;
      return this;
    }

    /**
     * Input.fromNullable marks the variable as defined even when the list is null, so passing null
     * sends an explicit null instead of leaving the variable out. To omit the variable again, pass
     * Input.absent() to location_idInput.
     */
    public Builder location_id(@Nullable List<String> location_id) {
      this.location_id = Input.fromNullable(location_id);
      return this;
    }

    public Builder resource_type_id(@Nullable List<String> resource_type_id) {
      this.resource_type_id = Input.fromNullable(resource_type_id);
      return this;
    }

    /**
     * Accepts a ready-made Input, which is the only way to return a filter to the absent state
     * after a setter has run; a null wrapper is rejected at once.
     */
    public Builder location_idInput(@NotNull Input<List<String>> location_id) {
      this.location_id = Utils.checkNotNull(location_id, "location_id == null");
      return this;
    }

    public Builder resource_type_idInput(@NotNull Input<List<String>> resource_type_id) {
      this.resource_type_id = Utils.checkNotNull(resource_type_id, "resource_type_id == null");
      return this;
    }

    /**
     * Throws NullPointerException if organization_id was never set, since the query declares it as
     * a required ID.
     */
    public ResourceTypesQuery build() {
      Utils.checkNotNull(organization_id, "organization_id == null");
      return new ResourceTypesQuery(organization_id, location_id, resource_type_id);
    }
  }

  // Holds each variable twice: as a field for the marshaller and as an entry in an
  // insertion-ordered map for valueMap(). The map is transient and filled only in the constructor.
  public static final class Variables extends Operation.Variables {
    private transient final Map<String, Object> valueMap = new LinkedHashMap<>();

    private final @NotNull String organization_id;

    private final @NotNull Input<List<String>> location_id;

    private final @NotNull Input<List<String>> resource_type_id;

    Variables(@NotNull String organization_id, @NotNull Input<List<String>> location_id,
        @NotNull Input<List<String>> resource_type_id) {
      this.organization_id = organization_id;
      this.location_id = location_id;
      this.resource_type_id = resource_type_id;
      // organization_id is always stored. A list filter gets a key only when it is defined, so an
      // absent filter has no key at all, while a defined null filter maps to null.
      this.valueMap.put("organization_id", organization_id);
      if (location_id.defined) {
        this.valueMap.put("location_id", location_id.value);
      }
      if (resource_type_id.defined) {
        this.valueMap.put("resource_type_id", resource_type_id.value);
      }
    }

    public @NotNull String organization_id() {
      return organization_id;
    }

    public @NotNull Input<List<String>> location_id() {
      return location_id;
    }

    public @NotNull Input<List<String>> resource_type_id() {
      return resource_type_id;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Read-only view over the live map; callers cannot add or remove variables through it.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      // Writes the variables as JSON input in the order organization_id, location_id,
      // resource_type_id, with every ID passed through the CustomType.ID adapter.
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          writer.writeCustom("organization_id", CustomType.ID, organization_id);
          // Each list has three cases: absent writes nothing, a defined null list writes an
          // explicit null, and a defined list writes each element as an ID. For example,
          // location_id defined as ["a","b"] gives two writeCustom calls, while
          // Input.fromNullable(null) passes a null ListWriter.
          if (location_id.defined) {
            writer.writeList("location_id", location_id.value != null ? new InputFieldWriter.ListWriter() {
              @Override
              public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
                for (final String $item : location_id.value) {
                  listItemWriter.writeCustom(CustomType.ID, $item);
                }
              }
            } : null);
          }
          // Same three-way handling as location_id, applied to the resource-type filter.
          if (resource_type_id.defined) {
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

  // Root of the response, holding the single required resourceTypes object.
  public static class Data implements Operation.Data {
    /**
     * Describes resourceTypes as a non-optional object field (the false flag). Its organization_id
     * and resource_type_id arguments are declared as references to query variables, not literal
     * values.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("resourceTypes", "resourceTypes", new UnmodifiableMapBuilder<String, Object>(2)
          .put("organization_id", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "organization_id")
            .build())
          .put("resource_type_id", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "resource_type_id")
            .build())
          .build(), false, Collections.emptyList())
    };

    final @NotNull ResourceTypes resourceTypes;

    /**
     * Built on the first toString call and reused after that; transient, so it never travels with
     * serialized state.
     */
    private transient volatile String $toString;

    /**
     * $hashCodeMemoized is needed because 0 is a valid hash, so $hashCode alone cannot mark an
     * empty cache.
     */
    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Rejects a null resourceTypes, so a response without that object fails mapping instead of
     * producing an empty Data.
     */
    public Data(@NotNull ResourceTypes resourceTypes) {
      this.resourceTypes = Utils.checkNotNull(resourceTypes, "resourceTypes == null");
    }

    public @NotNull ResourceTypes resourceTypes() {
      return this.resourceTypes;
    }

    /**
     * Writes resourceTypes through the same descriptor the mapper reads, and leaves the nested
     * object's contents to its own marshaller.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeObject($responseFields[0], resourceTypes.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      // Threads that race on the first call may each build the string, but each builds it from the
      // same final fields, so either write is acceptable.
      if ($toString == null) {
        $toString = "Data{"
            + "resourceTypes=" + resourceTypes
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
        return this.resourceTypes.equals(that.resourceTypes);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Multiply-then-xor pattern: h starts at 1, becomes 1000003, and is xored with the child's
      // hash, so the result is 1000003 ^ resourceTypes.hashCode(). $hashCode is written before the
      // volatile flag, so a thread that sees the flag set also sees the value.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= resourceTypes.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * Created once per Data.Mapper and reused for every map call.
       */
      final ResourceTypes.Mapper resourceTypesFieldMapper = new ResourceTypes.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // readObject steps into the resourceTypes JSON object and gives the nested reader to the
        // child mapper.
        final @NotNull ResourceTypes resourceTypes = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<ResourceTypes>() {
              @Override
              public ResourceTypes read(ResponseReader reader) {
                return resourceTypesFieldMapper.map(reader);
              }
            });
        return new Data(resourceTypes);
      }
    }
  }

  // Object returned by resourceTypes, carrying its GraphQL type name and the required list of
  // entries. The list may be empty but not null.
  public static class ResourceTypes {
    /**
     * The mapper and the marshaller both address fields by index into this array, so reordering or
     * inserting a field means updating every index use.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forList("data", "data", null, false, Collections.emptyList())
    };

    final @NotNull String __typename;

    final @NotNull List<Data1> data;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Both values are required; a null type name or list throws NullPointerException here.
     */
    public ResourceTypes(@NotNull String __typename, @NotNull List<Data1> data) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.data = Utils.checkNotNull(data, "data == null");
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @NotNull List<Data1> data() {
      return this.data;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // Each list element is written as a nested object by that entry's own marshaller, in the
          // same shape the mapper reads back.
          writer.writeList($responseFields[1], data, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Data1 data : (List<Data1>) items) {
                listItemWriter.writeObject(data.marshaller());
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "ResourceTypes{"
            + "__typename=" + __typename + ", "
            + "data=" + data
            + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ResourceTypes) {
        ResourceTypes that = (ResourceTypes) o;
        // Structural equality: type names must match, and the lists must match element by element
        // through Data1.equals.
        return this.__typename.equals(that.__typename)
         && this.data.equals(that.data);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // With two fields the hash is ((1000003 ^ typenameHash) * 1000003) ^ dataHash, in int
        // arithmetic where overflow wraps around.
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= data.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<ResourceTypes> {
      /**
       * One Data1.Mapper instance maps every list element.
       */
      final Data1.Mapper data1FieldMapper = new Data1.Mapper();

      @Override
      public ResourceTypes map(ResponseReader reader) {
        final @NotNull String __typename = reader.readString($responseFields[0]);
        // readList calls the ListReader once per element, reading each as an object through
        // data1FieldMapper, so entries keep their response order.
        final @NotNull List<Data1> data = reader.readList($responseFields[1], new ResponseReader.ListReader<Data1>() {
              @Override
              public Data1 read(ResponseReader.ListItemReader listItemReader) {
                return listItemReader.readObject(new ResponseReader.ObjectReader<Data1>() {
                      @Override
                      public Data1 read(ResponseReader reader) {
                        return data1FieldMapper.map(reader);
                      }
                    });
              }
            });
        return new ResourceTypes(__typename, data);
      }
    }
  }

  // One resource type with its booking settings, counts and weekday windows; every field except
  // nonspecific_booking_group_count is required.
  public static class Data1 {
    /**
     * Only nonspecific_booking_group_count is marked optional (true), and it is the only field
     * with an argument, binding its location_id to the query's $location_id. resource_type_id goes
     * through the ID scalar adapter, and the two enum fields travel as plain strings.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forCustomType("resource_type_id", "resource_type_id", null, false, CustomType.ID, Collections.emptyList()),
      ResponseField.forString("name", "name", null, false, Collections.emptyList()),
      ResponseField.forString("booking_experience", "booking_experience", null, false, Collections.emptyList()),
      ResponseField.forBoolean("use_custom_service_hours", "use_custom_service_hours", null, false, Collections.emptyList()),
      ResponseField.forString("time_selection_type", "time_selection_type", null, false, Collections.emptyList()),
      ResponseField.forInt("resource_count", "resource_count", null, false, Collections.emptyList()),
      ResponseField.forBoolean("has_nonspecific_bookings", "has_nonspecific_bookings", null, false, Collections.emptyList()),
      ResponseField.forInt("nonspecific_booking_group_count", "nonspecific_booking_group_count", new UnmodifiableMapBuilder<String, Object>(1)
          .put("location_id", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "location_id")
            .build())
          .build(), true, Collections.emptyList()),
      ResponseField.forList("time_within_week_days", "time_within_week_days", null, false, Collections.emptyList())
    };

    final @NotNull String __typename;

    final @NotNull String resource_type_id;

    final @NotNull String name;

    final @NotNull BookingExperience booking_experience;

    final boolean use_custom_service_hours;

    final @NotNull TimeSelectionType time_selection_type;

    final int resource_count;

    final boolean has_nonspecific_bookings;

    /**
     * Boxed so the optional count can be null; equals and hashCode check it for null before use.
     */
    final @Nullable Integer nonspecific_booking_group_count;

    final @NotNull List<Time_within_week_day> time_within_week_days;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Every reference field except the optional count is null-checked. The primitive fields need
     * no check.
     */
    public Data1(@NotNull String __typename, @NotNull String resource_type_id, @NotNull String name,
        @NotNull BookingExperience booking_experience, boolean use_custom_service_hours,
        @NotNull TimeSelectionType time_selection_type, int resource_count, boolean has_nonspecific_bookings,
        @Nullable Integer nonspecific_booking_group_count,
        @NotNull List<Time_within_week_day> time_within_week_days) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.resource_type_id = Utils.checkNotNull(resource_type_id, "resource_type_id == null");
      this.name = Utils.checkNotNull(name, "name == null");
      this.booking_experience = Utils.checkNotNull(booking_experience, "booking_experience == null");
      this.use_custom_service_hours = use_custom_service_hours;
      this.time_selection_type = Utils.checkNotNull(time_selection_type, "time_selection_type == null");
      this.resource_count = resource_count;
      this.has_nonspecific_bookings = has_nonspecific_bookings;
      this.nonspecific_booking_group_count = nonspecific_booking_group_count;
      this.time_within_week_days = Utils.checkNotNull(time_within_week_days, "time_within_week_days == null");
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @NotNull String resource_type_id() {
      return this.resource_type_id;
    }

    public @NotNull String name() {
      return this.name;
    }

    public @NotNull BookingExperience booking_experience() {
      return this.booking_experience;
    }

    public boolean use_custom_service_hours() {
      return this.use_custom_service_hours;
    }

    public @NotNull TimeSelectionType time_selection_type() {
      return this.time_selection_type;
    }

    public int resource_count() {
      return this.resource_count;
    }

    public boolean has_nonspecific_bookings() {
      return this.has_nonspecific_bookings;
    }

    public @Nullable Integer nonspecific_booking_group_count() {
      return this.nonspecific_booking_group_count;
    }

    public @NotNull List<Time_within_week_day> time_within_week_days() {
      return this.time_within_week_days;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // The cast is needed because writeCustom takes a CustomTypeField, which forCustomType
          // created for this slot.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], resource_type_id);
          writer.writeString($responseFields[2], name);
          // Enums are written as rawValue() strings, the same form the mapper hands to
          // safeValueOf.
          writer.writeString($responseFields[3], booking_experience.rawValue());
          writer.writeBoolean($responseFields[4], use_custom_service_hours);
          writer.writeString($responseFields[5], time_selection_type.rawValue());
          writer.writeInt($responseFields[6], resource_count);
          writer.writeBoolean($responseFields[7], has_nonspecific_bookings);
          // writeInt takes a nullable Integer, so a null count is written as a null value.
          writer.writeInt($responseFields[8], nonspecific_booking_group_count);
          writer.writeList($responseFields[9], time_within_week_days, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              // Each window is written as a nested object by its own marshaller.
              for (Time_within_week_day time_within_week_day : (List<Time_within_week_day>) items) {
                listItemWriter.writeObject(time_within_week_day.marshaller());
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // Lists the fields in declaration order; the nested list prints through each element's
        // toString.
        $toString = "Data1{"
            + "__typename=" + __typename + ", "
            + "resource_type_id=" + resource_type_id + ", "
            + "name=" + name + ", "
            + "booking_experience=" + booking_experience + ", "
            + "use_custom_service_hours=" + use_custom_service_hours + ", "
            + "time_selection_type=" + time_selection_type + ", "
            + "resource_count=" + resource_count + ", "
            + "has_nonspecific_bookings=" + has_nonspecific_bookings + ", "
            + "nonspecific_booking_group_count=" + nonspecific_booking_group_count + ", "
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
      if (o instanceof Data1) {
        Data1 that = (Data1) o;
        // Primitive fields compare with ==, the nullable count compares null-safely, and the rest
        // use equals, in the same field order that hashCode uses.
        return this.__typename.equals(that.__typename)
         && this.resource_type_id.equals(that.resource_type_id)
         && this.name.equals(that.name)
         && this.booking_experience.equals(that.booking_experience)
         && this.use_custom_service_hours == that.use_custom_service_hours
         && this.time_selection_type.equals(that.time_selection_type)
         && this.resource_count == that.resource_count
         && this.has_nonspecific_bookings == that.has_nonspecific_bookings
         && (this.nonspecific_booking_group_count == null ? that.nonspecific_booking_group_count == null : this.nonspecific_booking_group_count.equals(that.nonspecific_booking_group_count))
         && this.time_within_week_days.equals(that.time_within_week_days);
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
        h ^= resource_type_id.hashCode();
        h *= 1000003;
        h ^= name.hashCode();
        h *= 1000003;
        h ^= booking_experience.hashCode();
        h *= 1000003;
        // Booleans are boxed to reuse Boolean.hashCode, while resource_count is xored in directly
        // as its own hash.
        h ^= Boolean.valueOf(use_custom_service_hours).hashCode();
        h *= 1000003;
        h ^= time_selection_type.hashCode();
        h *= 1000003;
        h ^= resource_count;
        h *= 1000003;
        h ^= Boolean.valueOf(has_nonspecific_bookings).hashCode();
        h *= 1000003;
        // A null count contributes 0, the same as a count of 0, whose Integer hash is 0; equals
        // still tells the two apart.
        h ^= (nonspecific_booking_group_count == null) ? 0 : nonspecific_booking_group_count.hashCode();
        h *= 1000003;
        h ^= time_within_week_days.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data1> {
      /**
       * One shared window mapper, reused for every list element of every entry this mapper reads.
       */
      final Time_within_week_day.Mapper time_within_week_dayFieldMapper = new Time_within_week_day.Mapper();

      @Override
      public Data1 map(ResponseReader reader) {
        // Fields are read in the order of $responseFields, addressed by index.
        final @NotNull String __typename = reader.readString($responseFields[0]);
        final @NotNull String resource_type_id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final @NotNull String name = reader.readString($responseFields[2]);
        final @NotNull BookingExperience booking_experience;
        // A null string leaves the enum null, and the Data1 constructor then rejects it with
        // NullPointerException. A present string is converted by BookingExperience.safeValueOf.
        final String booking_experienceStr = reader.readString($responseFields[3]);
        booking_experience = booking_experienceStr != null ? BookingExperience.safeValueOf(booking_experienceStr) : null;
        // readBoolean returns a boxed value, so unboxing a null into the primitive throws
        // NullPointerException here. The same holds for resource_count and
        // has_nonspecific_bookings.
        final boolean use_custom_service_hours = reader.readBoolean($responseFields[4]);
        final @NotNull TimeSelectionType time_selection_type;
        final String time_selection_typeStr = reader.readString($responseFields[5]);
        // Same null handling and conversion as booking_experience, using
        // TimeSelectionType.safeValueOf.
        time_selection_type = time_selection_typeStr != null ? TimeSelectionType.safeValueOf(time_selection_typeStr) : null;
        final int resource_count = reader.readInt($responseFields[6]);
        final boolean has_nonspecific_bookings = reader.readBoolean($responseFields[7]);
        // Kept boxed, so an absent or null count stays null instead of failing.
        final @Nullable Integer nonspecific_booking_group_count = reader.readInt($responseFields[8]);
        // Each window is read as an object by the shared window mapper, in response order.
        final @NotNull List<Time_within_week_day> time_within_week_days = reader.readList($responseFields[9], new ResponseReader.ListReader<Time_within_week_day>() {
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
        // The constructor null-checks the required values, so one malformed entry fails the whole
        // parse.
        return new Data1(__typename, resource_type_id, name, booking_experience, use_custom_service_hours, time_selection_type, resource_count, has_nonspecific_bookings, nonspecific_booking_group_count, time_within_week_days);
      }
    }
  }

  // One weekday time window. Only its type name is read directly; the remaining fields come from
  // TimeWithinWeekDaysFragment through Fragments.
  public static class Time_within_week_day {
    /**
     * Only the first descriptor is read and written, by the mapper and the marshaller.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())
    };

    final @NotNull String __typename;

    private final @NotNull Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Both the type name and the fragment holder are required.
     */
    public Time_within_week_day(@NotNull String __typename, @NotNull Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @NotNull Fragments fragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // The fragment's fields are written into this same JSON object after __typename, not
          // under a separate key.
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

    public static final class Mapper implements ResponseFieldMapper<Time_within_week_day> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public Time_within_week_day map(ResponseReader reader) {
        final @NotNull String __typename = reader.readString($responseFields[0]);
        // The fragment mapper reads from the same reader as this object, so the fragment's fields
        // are siblings of __typename in the response.
        final @NotNull Fragments fragments = fragmentsFieldMapper.map(reader);
        return new Time_within_week_day(__typename, fragments);
      }
    }

    /**
     * Groups the fragments spread into a time_within_week_days entry; here there is exactly one,
     * and it is required.
     */
    public static class Fragments {
      final @NotNull TimeWithinWeekDaysFragment timeWithinWeekDaysFragment;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      /**
       * A null fragment is rejected, so an entry cannot exist without its fragment data.
       */
      public Fragments(@NotNull TimeWithinWeekDaysFragment timeWithinWeekDaysFragment) {
        this.timeWithinWeekDaysFragment = Utils.checkNotNull(timeWithinWeekDaysFragment, "timeWithinWeekDaysFragment == null");
      }

      public @NotNull TimeWithinWeekDaysFragment timeWithinWeekDaysFragment() {
        return this.timeWithinWeekDaysFragment;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // writeFragment lets the fragment's own marshaller emit its fields into the current
            // object.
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
          // With one field the result is 1000003 ^ timeWithinWeekDaysFragment.hashCode(), computed
          // once and cached.
          h ^= timeWithinWeekDaysFragment.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        /**
         * Created once per Fragments.Mapper and reused for each window.
         */
        final TimeWithinWeekDaysFragment.Mapper timeWithinWeekDaysFragmentFieldMapper = new TimeWithinWeekDaysFragment.Mapper();

        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.emptyList())
        };

        @Override
        public Fragments map(ResponseReader reader) {
          // readFragment passes the current object's reader to the fragment mapper. The resulting
          // value goes straight to the Fragments constructor, which rejects null.
          final @NotNull TimeWithinWeekDaysFragment timeWithinWeekDaysFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<TimeWithinWeekDaysFragment>() {
                @Override
                public TimeWithinWeekDaysFragment read(ResponseReader reader) {
                  return timeWithinWeekDaysFragmentFieldMapper.map(reader);
                }
              });
          return new Fragments(timeWithinWeekDaysFragment);
        }
      }
    }
  }
}
