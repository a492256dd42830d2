/*
 * Builds and decodes one GraphQL query that fetches an organization's resources, optionally
 * filtered by a limit, by type ids, by type-group ids and by two bookability flags. Callers
 * collect arguments in Builder, whose build() passes them to the constructor, which wraps them in
 * Variables. Variables exposes the arguments as a map and also writes them into the request
 * through its marshaller. Request bodies are composed from QUERY_DOCUMENT, and responses come back
 * through parse into Data.Mapper, which descends through Resources.Mapper, Data1.Mapper and
 * Fragments.Mapper to build immutable Data, Resources, Data1 and Fragments objects. Each of those
 * objects can write itself back through its own marshaller.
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
import prilatia.net.optixapp.fragment.ResourceFragment;
import prilatia.net.optixapp.type.CustomType;

public final class ResourcesQuery implements Query<ResourcesQuery.Data, ResourcesQuery.Data, ResourcesQuery.Variables> {
  /**
   * Fixed identifier returned by operationId(); keep it paired with QUERY_DOCUMENT, because the
   * two describe the same operation to the request composer.
   */
  public static final String OPERATION_ID = "73d043a39623c611696e8c93ce80e6b94584531979904d39d0894ea89446868e";

  /**
   * Full query text, minified once when the class loads. It includes every fragment that the
   * spread ResourceFragment relies on, directly or through other fragments, so the document is
   * complete on its own. The variable names declared in its header must match the keys that
   * Variables puts in its map and writes in its marshaller.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query ResourcesQuery($organization_id: ID!, $limit: Int, $resource_type_ids: [ID!], $resource_type_group_ids: [ID!], $is_bookable: Boolean, $is_bookable_by_admins_only: Boolean) {\n"
        + "  resources(organization_id: $organization_id, limit: $limit, input: {resource_type_id: $resource_type_ids, resource_type_group_id: $resource_type_group_ids, is_bookable: $is_bookable, is_bookable_by_admins_only: $is_bookable_by_admins_only}) {\n"
        + "    __typename\n"
        + "    data {\n"
        + "      __typename\n"
        + "      ...ResourceFragment\n"
        + "    }\n"
        + "  }\n"
        + "}\n"
        + "fragment ResourceFragment on Resource {\n"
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
        + "}\n"
        + "fragment ImageFragment on FileData {\n"
        + "  __typename\n"
        + "  url\n"
        + "}\n"
        + "fragment ResourceTypeFragment on ResourceType {\n"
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
        + "}\n"
        + "fragment ResourceTypeGroupFragment on ResourceTypeGroup {\n"
        + "  __typename\n"
        + "  resource_type_group_id\n"
        + "  name\n"
        + "  description\n"
        + "  resource_count\n"
        + "  main_image {\n"
        + "    __typename\n"
        + "    ... ImageFragment\n"
        + "  }\n"
        + "  images {\n"
        + "    __typename\n"
        + "    ... ImageFragment\n"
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
   * One shared instance returned by name(); it reports the same operation name that appears in the
   * document header.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "ResourcesQuery";
    }
  };

  /**
   * Holds every argument for this query; it is set once in the constructor, so a given instance
   * always sends the same values.
   */
  private final ResourcesQuery.Variables variables;

  public ResourcesQuery(String organization_id, Input<Integer> limit,
      Input<List<String>> resource_type_ids,
      Input<List<String>> resource_type_group_ids, Input<Boolean> is_bookable,
      Input<Boolean> is_bookable_by_admins_only) {
    // Every Input must be non-null, including those for arguments the caller wants to leave out,
    // because omission is expressed with Input.absent() and not with null. organization_id is
    // declared ID! in the document, so it is a plain String and has no absent form.
    Utils.checkNotNull(organization_id, "organization_id == null");
    Utils.checkNotNull(limit, "limit == null");
    Utils.checkNotNull(resource_type_ids, "resource_type_ids == null");
    Utils.checkNotNull(resource_type_group_ids, "resource_type_group_ids == null");
    Utils.checkNotNull(is_bookable, "is_bookable == null");
    Utils.checkNotNull(is_bookable_by_admins_only, "is_bookable_by_admins_only == null");
    variables = new ResourcesQuery.Variables(organization_id, limit, resource_type_ids, resource_type_group_ids, is_bookable, is_bookable_by_admins_only);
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
   * Data already is the result type, so wrapping returns its argument unchanged.
   */
  @Override
  public ResourcesQuery.Data wrapData(ResourcesQuery.Data data) {
    return data;
  }

  @Override
  public ResourcesQuery.Variables variables() {
    return variables;
  }

  /**
   * Returns a new Data.Mapper on each call; parsing drives it from the top-level resources field
   * down to each ResourceFragment.
   */
  @Override
  public ResponseFieldMapper<ResourcesQuery.Data> responseFieldMapper() {
    return new Data.Mapper();
  }

  /**
   * Preferred way to construct the query: Builder starts every optional argument as absent, so
   * only organization_id has to be set.
   */
  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * Every parse overload ends here. For example, parse(byteString) calls parse(byteString,
   * DEFAULT), which calls parse(new Buffer().write(byteString), DEFAULT), which reaches this
   * method. Custom scalar adapters therefore apply only when the caller passes them explicitly.
   */
  @Override
  public Response<ResourcesQuery.Data> parse(final BufferedSource source,
      final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<ResourcesQuery.Data> parse(final ByteString byteString,
      final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public Response<ResourcesQuery.Data> parse(final BufferedSource source) throws
      IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<ResourcesQuery.Data> parse(final ByteString byteString) throws
      IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * Uses autoPersistQueries = false and withQueryDocument = true, so the body carries the full
   * query text. Only the three-argument overload lets a caller change those flags.
   */
  @Override
  public ByteString composeRequestBody(final ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @Override
  public ByteString composeRequestBody() {
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(final boolean autoPersistQueries,
      final boolean withQueryDocument, final ScalarTypeAdapters scalarTypeAdapters) {
    // Passes the caller's flags through unchanged; the other two overloads are this call with
    // false, true and either the given or the default adapters.
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  /**
   * Mutable collector of arguments. Each setter returns this for chaining, and a later call to the
   * same setter overwrites the earlier value.
   */
  public static final class Builder {
    /**
     * Stays null until the setter runs, and build() rejects a missing value.
     */
    private String organization_id;

    /**
     * The optional arguments start absent, so they are left out of both the variable map and the
     * request unless a setter is called.
     */
    private Input<Integer> limit = Input.absent();

    private Input<List<String>> resource_type_ids = Input.absent();

    private Input<List<String>> resource_type_group_ids = Input.absent();

    private Input<Boolean> is_bookable = Input.absent();

    private Input<Boolean> is_bookable_by_admins_only = Input.absent();

    Builder() {
    }

    public Builder organization_id(String organization_id) {
      this.organization_id = organization_id;
      return this;
    }

    /**
     * The plain-value setters wrap with Input.fromNullable, which marks the argument as defined
     * even when the value is null. So limit(null) sends an explicit null for limit instead of
     * omitting it.
     */
    public Builder limit(Integer limit) {
      this.limit = Input.fromNullable(limit);
      return this;
    }

    public Builder resource_type_ids(List<String> resource_type_ids) {
      this.resource_type_ids = Input.fromNullable(resource_type_ids);
      return this;
    }

    public Builder resource_type_group_ids(List<String> resource_type_group_ids) {
      this.resource_type_group_ids = Input.fromNullable(resource_type_group_ids);
      return this;
    }

    public Builder is_bookable(Boolean is_bookable) {
      this.is_bookable = Input.fromNullable(is_bookable);
      return this;
    }

    public Builder is_bookable_by_admins_only(Boolean is_bookable_by_admins_only) {
      this.is_bookable_by_admins_only = Input.fromNullable(is_bookable_by_admins_only);
      return this;
    }

    /**
     * The Input-taking setters let a caller pass Input.absent() to undo an earlier setter; null
     * itself is rejected here.
     */
    public Builder limitInput(Input<Integer> limit) {
      this.limit = Utils.checkNotNull(limit, "limit == null");
      return this;
    }

    public Builder resource_type_idsInput(Input<List<String>> resource_type_ids) {
      this.resource_type_ids = Utils.checkNotNull(resource_type_ids, "resource_type_ids == null");
      return this;
    }

    public Builder resource_type_group_idsInput(Input<List<String>> resource_type_group_ids) {
      this.resource_type_group_ids = Utils.checkNotNull(resource_type_group_ids, "resource_type_group_ids == null");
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

    /**
     * Only organization_id is checked, because none of the Input fields can be null at this point:
     * they start absent and the Input setters reject null.
     */
    public ResourcesQuery build() {
      Utils.checkNotNull(organization_id, "organization_id == null");
      return new ResourcesQuery(organization_id, limit, resource_type_ids, resource_type_group_ids, is_bookable, is_bookable_by_admins_only);
    }
  }

  /**
   * Immutable argument set. Its getters, its map view and its request writer all read the same
   * final fields.
   */
  public static final class Variables extends Operation.Variables {
    private final String organization_id;

    private final Input<Integer> limit;

    private final Input<List<String>> resource_type_ids;

    private final Input<List<String>> resource_type_group_ids;

    private final Input<Boolean> is_bookable;

    private final Input<Boolean> is_bookable_by_admins_only;

    /**
     * Insertion-ordered, so the map lists organization_id first and then the optional arguments in
     * declaration order. It is transient because it only mirrors the final fields above.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(String organization_id, Input<Integer> limit,
        Input<List<String>> resource_type_ids, Input<List<String>> resource_type_group_ids,
        Input<Boolean> is_bookable, Input<Boolean> is_bookable_by_admins_only) {
      this.organization_id = organization_id;
      this.limit = limit;
      this.resource_type_ids = resource_type_ids;
      this.resource_type_group_ids = resource_type_group_ids;
      this.is_bookable = is_bookable;
      this.is_bookable_by_admins_only = is_bookable_by_admins_only;
      // organization_id is always present, and each optional argument is added only when its Input
      // is defined. Example: organization_id "org1" with only limit(10) gives
      // {organization_id=org1, limit=10}, while limit(null) gives {organization_id=org1,
      // limit=null}.
      this.valueMap.put("organization_id", organization_id);
      if (limit.defined) {
        this.valueMap.put("limit", limit.value);
      }
      if (resource_type_ids.defined) {
        this.valueMap.put("resource_type_ids", resource_type_ids.value);
      }
      if (resource_type_group_ids.defined) {
        this.valueMap.put("resource_type_group_ids", resource_type_group_ids.value);
      }
      if (is_bookable.defined) {
        this.valueMap.put("is_bookable", is_bookable.value);
      }
      if (is_bookable_by_admins_only.defined) {
        this.valueMap.put("is_bookable_by_admins_only", is_bookable_by_admins_only.value);
      }
    }

    public String organization_id() {
      return organization_id;
    }

    public Input<Integer> limit() {
      return limit;
    }

    public Input<List<String>> resource_type_ids() {
      return resource_type_ids;
    }

    public Input<List<String>> resource_type_group_ids() {
      return resource_type_group_ids;
    }

    public Input<Boolean> is_bookable() {
      return is_bookable;
    }

    public Input<Boolean> is_bookable_by_admins_only() {
      return is_bookable_by_admins_only;
    }

    /**
     * Read-only view, so callers cannot add or remove arguments after construction.
     */
    @Override
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

    /**
     * Writes the arguments with the same defined checks that the constructor uses for the map, so
     * adding an argument means changing both places. IDs are written through CustomType.ID, so any
     * registered ID scalar adapter is used to convert them.
     */
    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          writer.writeCustom("organization_id", CustomType.ID, organization_id);
          if (limit.defined) {
            writer.writeInt("limit", limit.value);
          }
          if (resource_type_ids.defined) {
            // A list that is defined but null is written as an explicit null. Otherwise each
            // element is written as an ID, in list order.
            writer.writeList("resource_type_ids", resource_type_ids.value != null ? new InputFieldWriter.ListWriter() {
              @Override
              public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
                for (final String $item : resource_type_ids.value) {
                  listItemWriter.writeCustom(CustomType.ID, $item);
                }
              }
            } : null);
          }
          if (resource_type_group_ids.defined) {
            writer.writeList("resource_type_group_ids", resource_type_group_ids.value != null ? new InputFieldWriter.ListWriter() {
              @Override
              public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
                for (final String $item : resource_type_group_ids.value) {
                  listItemWriter.writeCustom(CustomType.ID, $item);
                }
              }
            } : null);
          }
          if (is_bookable.defined) {
            writer.writeBoolean("is_bookable", is_bookable.value);
          }
          if (is_bookable_by_admins_only.defined) {
            writer.writeBoolean("is_bookable_by_admins_only", is_bookable_by_admins_only.value);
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
     * Describes the single top-level field, resources. Its arguments are recorded as references to
     * named variables, not literal values, and the nested input object maps the plural variable
     * names onto singular argument keys: for example, resource_type_id takes resource_type_ids.
     * The true flag marks the field optional, which matches the null the constructor accepts.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("resources", "resources", new UnmodifiableMapBuilder<String, Object>(3)
      .put("organization_id", new UnmodifiableMapBuilder<String, Object>(2)
        .put("kind", "Variable")
        .put("variableName", "organization_id")
        .build())
      .put("limit", new UnmodifiableMapBuilder<String, Object>(2)
        .put("kind", "Variable")
        .put("variableName", "limit")
        .build())
      .put("input", new UnmodifiableMapBuilder<String, Object>(4)
        .put("resource_type_id", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "resource_type_ids")
          .build())
        .put("resource_type_group_id", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "resource_type_group_ids")
          .build())
        .put("is_bookable", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "is_bookable")
          .build())
        .put("is_bookable_by_admins_only", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "is_bookable_by_admins_only")
          .build())
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * May be null when the response has no resources object. equals, hashCode and the marshaller
     * each check for that case.
     */
    final Resources resources;

    /**
     * Caches for toString and hashCode. They are volatile so that a value computed on one thread
     * is seen by other threads; two threads that race here simply repeat the computation.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Data(Resources resources) {
      this.resources = resources;
    }

    public Resources resources() {
      return this.resources;
    }

    /**
     * Writes resources back in the response shape, and passes a null marshaller when the field is
     * null.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeObject($responseFields[0], resources != null ? resources.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "resources=" + resources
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
        return ((this.resources == null) ? (that.resources == null) : this.resources.equals(that.resources));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Computed once and then memoized. With resources null the result is 1 * 1000003 ^ 0 =
      // 1000003; otherwise the nested hash is XORed into 1000003.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (resources == null) ? 0 : resources.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      final Resources.Mapper resourcesFieldMapper = new Resources.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // Reads the one field described at index 0 and hands its object body to Resources.Mapper.
        // That nested mapper is created once per Data.Mapper and reused on each call.
        final Resources resources = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<Resources>() {
          @Override
          public Resources read(ResponseReader reader) {
            return resourcesFieldMapper.map(reader);
          }
        });
        return new Data(resources);
      }
    }
  }

  /**
   * The resources object: its type name and the list of entries returned, both of which are
   * required.
   */
  public static class Resources {
    /**
     * The order of these entries matters, because the mapper and the marshaller refer to
     * __typename at index 0 and data at index 1.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("data", "data", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final List<Data1> data;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Both values must be non-null, so a response that lacks either field fails here, at
     * construction, rather than on later use.
     */
    public Resources(String __typename, List<Data1> data) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.data = Utils.checkNotNull(data, "data == null");
    }

    public String __typename() {
      return this.__typename;
    }

    public List<Data1> data() {
      return this.data;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // Each list element is cast to Data1, so the list must hold only Data1 items.
          writer.writeList($responseFields[1], data, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object item : items) {
                listItemWriter.writeObject(((Data1) item).marshaller());
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Resources{"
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
      if (o instanceof Resources) {
        Resources that = (Resources) o;
        return this.__typename.equals(that.__typename)
         && this.data.equals(that.data);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Combines both fields as h = ((1 * 1000003) ^ typename hash) * 1000003 ^ data hash; int
      // overflow wraps silently, which is harmless for a hash.
      if (!$hashCodeMemoized) {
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

    public static final class Mapper implements ResponseFieldMapper<Resources> {
      final Data1.Mapper data1FieldMapper = new Data1.Mapper();

      @Override
      public Resources map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Each list item is read as an object and handed to the shared Data1.Mapper, so entries
        // keep the order they have in the response.
        final List<Data1> data = reader.readList($responseFields[1], new ResponseReader.ListReader<Data1>() {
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
        return new Resources(__typename, data);
      }
    }
  }

  /**
   * One entry in data: its type name plus the resource fields, which the query obtains by
   * spreading ResourceFragment at this same level.
   */
  public static class Data1 {
    /**
     * The mapper and the marshaller read only index 0 of this array.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    /**
     * Holds the fragment data that shares this object's fields. It is required, so every entry
     * carries a parsed ResourceFragment.
     */
    private final Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Data1(String __typename, Fragments fragments) {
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
          // The fragment's fields are written into the same writer as __typename, not as a nested
          // object, which mirrors how the fragment is spread in the query.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data1{"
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
      if (o instanceof Data1) {
        Data1 that = (Data1) o;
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
     * Groups the fragments spread into Data1, of which ResourceFragment is the only one.
     */
    public static class Fragments {
      final ResourceFragment resourceFragment;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(ResourceFragment resourceFragment) {
        this.resourceFragment = Utils.checkNotNull(resourceFragment, "resourceFragment == null");
      }

      public ResourceFragment resourceFragment() {
        return this.resourceFragment;
      }

      /**
       * Delegates entirely to ResourceFragment's own marshaller through writeFragment.
       */
      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            writer.writeFragment(resourceFragment.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "resourceFragment=" + resourceFragment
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
          return this.resourceFragment.equals(that.resourceFragment);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= resourceFragment.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        /**
         * The fragment field is keyed on __typename with an empty condition list, so
         * ResourceFragment is read for every entry whatever its type name is.
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final ResourceFragment.Mapper resourceFragmentFieldMapper = new ResourceFragment.Mapper();

        @Override
        public Fragments map(ResponseReader reader) {
          // readFragment gives ResourceFragment.Mapper a reader for the current object, so the
          // fragment reads its fields from the same JSON object as Data1.
          final ResourceFragment resourceFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<ResourceFragment>() {
            @Override
            public ResourceFragment read(ResponseReader reader) {
              return resourceFragmentFieldMapper.map(reader);
            }
          });
          return new Fragments(resourceFragment);
        }
      }
    }

    public static final class Mapper implements ResponseFieldMapper<Data1> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public Data1 map(ResponseReader reader) {
        // __typename is read first, and then the same reader is passed to the fragments mapper, so
        // both values come from one response object.
        final String __typename = reader.readString($responseFields[0]);
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new Data1(__typename, fragments);
      }
    }
  }
}
