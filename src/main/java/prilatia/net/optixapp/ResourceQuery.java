/*
 * Defines a GraphQL query that fetches one resource by its ID and turns the JSON reply into a
 * small tree of immutable value objects. A caller builds the query with a resource ID, either
 * directly or through the Builder, and that ID becomes the only entry in Variables. To send the
 * query, the request-body composer reads operationId, queryDocument and the Variables marshaller.
 * To read the reply, SimpleOperationResponseParser drives the chain of mappers: Data.Mapper, then
 * Resource.Mapper, then Fragments.Mapper, then ResourceFragment.Mapper. The marshallers walk the
 * same tree in the other direction to write it back out. Each value class computes toString and
 * hashCode lazily and caches the result.
 */
package prilatia.net.optixapp;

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
import java.util.Map;
import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;
import prilatia.net.optixapp.fragment.ResourceFragment;
import prilatia.net.optixapp.type.CustomType;

public final class ResourceQuery implements Query<ResourceQuery.Data, ResourceQuery.Data, ResourceQuery.Variables> {
  /**
   * An opaque key returned by operationId; the request-body composer can send it instead of, or
   * alongside, the full document text when persisted queries are used.
   */
  public static final String OPERATION_ID = "4806bf1baa1fe085ea6b9e39ee62448fdbf94ce984ff579e9ebbcdb0687d77e2";

  /**
   * Minified once, when the class loads. The text defines ImageFragment, ResourceTypeFragment,
   * ResourceTypeGroupFragment and TimeWithinWeekDaysFragment because ResourceFragment spreads
   * them, and a GraphQL document must define every fragment it spreads.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query ResourceQuery($resource_id: ID!) {\n"
        + "  resource(resource_id: $resource_id) {\n"
        + "    __typename\n"
        + "    ...ResourceFragment\n"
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
   * The returned name matches the name after the query keyword in QUERY_DOCUMENT.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "ResourceQuery";
    }
  };

  /**
   * Set once in the constructor and never replaced, so every call to variables() returns the same
   * instance.
   */
  private final ResourceQuery.Variables variables;

  /**
   * The null check runs before Variables is built, so a null ID fails here rather than later, when
   * the request body is written.
   */
  public ResourceQuery(String resource_id) {
    Utils.checkNotNull(resource_id, "resource_id == null");
    variables = new ResourceQuery.Variables(resource_id);
  }

  @Override
  public String operationId() {
    return OPERATION_ID;
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public ResourceQuery.Data wrapData(ResourceQuery.Data data) {
    return data;
  }

  @Override
  public ResourceQuery.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<ResourceQuery.Data> responseFieldMapper() {
    // Returns a new mapper on each call; each mapper creates its child mappers as fields and
    // reuses them for nested objects.
    return new Data.Mapper();
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public Response<ResourceQuery.Data> parse(final BufferedSource source,
      final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Every other parse overload ends here, and the parser uses the mapper from
    // responseFieldMapper to build Data.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<ResourceQuery.Data> parse(final ByteString byteString,
      final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Copies the bytes into an okio Buffer so the BufferedSource overload can consume them.
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public Response<ResourceQuery.Data> parse(final BufferedSource source) throws
      IOException {
    // Falls back to the default scalar adapters, which covers the ID custom scalar used by the
    // variable.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<ResourceQuery.Data> parse(final ByteString byteString) throws
      IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(final ScalarTypeAdapters scalarTypeAdapters) {
    // false disables automatic persisted queries and true includes the query document text, so the
    // server receives the full query.
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @Override
  public ByteString composeRequestBody() {
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(final boolean autoPersistQueries,
      final boolean withQueryDocument, final ScalarTypeAdapters scalarTypeAdapters) {
    // Lets the caller choose, for example sending only the operation ID, by passing true and false
    // for the two flags.
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  /**
   * resource_id stays null until the setter is called; build then rejects a missing ID the same
   * way the constructor does.
   */
  public static final class Builder {
    private String resource_id;

    Builder() {
    }

    public Builder resource_id(String resource_id) {
      this.resource_id = resource_id;
      return this;
    }

    public ResourceQuery build() {
      Utils.checkNotNull(resource_id, "resource_id == null");
      return new ResourceQuery(resource_id);
    }
  }

  public static final class Variables extends Operation.Variables {
    private final String resource_id;

    /**
     * Transient, so it is left out when the object is serialized. A LinkedHashMap keeps insertion
     * order; here it holds only the single resource_id entry.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(String resource_id) {
      this.resource_id = resource_id;
      this.valueMap.put("resource_id", resource_id);
    }

    public String resource_id() {
      return resource_id;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Gives callers a read-only view, so the map can't be changed through valueMap().
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Written as the ID custom scalar so the matching scalar adapter formats the value, in
          // line with the $resource_id: ID! declaration.
          writer.writeCustom("resource_id", CustomType.ID, resource_id);
        }
      };
    }
  }

  /**
   * Data from the response after executing this GraphQL operation
   */
  public static class Data implements Operation.Data {
    /**
     * Describes the resource field. Its argument map binds resource_id to a variable reference,
     * not to a literal value, so the actual ID comes from Variables. The true marks the field as
     * optional, so a null resource is accepted.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("resource", "resource", new UnmodifiableMapBuilder<String, Object>(1)
      .put("resource_id", new UnmodifiableMapBuilder<String, Object>(2)
        .put("kind", "Variable")
        .put("variableName", "resource_id")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * May be null, because the constructor does no check and the field is declared optional.
     */
    final Resource resource;

    /**
     * The three cached fields are volatile so a value written by one thread is seen by others. A
     * race only repeats an identical computation.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    /**
     * A separate flag is needed because 0 is a valid hash and can't serve as the "not computed"
     * marker.
     */
    private transient volatile boolean $hashCodeMemoized;

    public Data(Resource resource) {
      this.resource = resource;
    }

    public Resource resource() {
      return this.resource;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes an explicit null when there is no resource, so the field still appears in the
          // output.
          writer.writeObject($responseFields[0], resource != null ? resource.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "resource=" + resource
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
        // A null resource is equal only to another null resource.
        return ((this.resource == null) ? (that.resource == null) : this.resource.equals(that.resource));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // With a null resource the result is 1 * 1000003 ^ 0 = 1000003.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (resource == null) ? 0 : resource.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      final Resource.Mapper resourceFieldMapper = new Resource.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        final Resource resource = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<Resource>() {
          @Override
          public Resource read(ResponseReader reader) {
            return resourceFieldMapper.map(reader);
          }
        });
        return new Data(resource);
      }
    }
  }

  public static class Resource {
    /**
     * Only index 0 is used, both by the mapper and by the marshaller, to read and write
     * __typename.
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

    public Resource(String __typename, Fragments fragments) {
      // Both values are required to be non-null here, so equals and hashCode below can call
      // methods on them without null guards.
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
          // The fragment's fields go into the same writer right after __typename, so they are
          // flattened into one JSON object, not nested under a separate key.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Resource{"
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
      if (o instanceof Resource) {
        Resource that = (Resource) o;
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
        // Combines the values as ((1 * 1000003) ^ typeHash) * 1000003 ^ fragmentsHash. Int
        // overflow simply wraps, which changes the hash but does not cause an error.
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Holds the ResourceFragment read from the same JSON object as the enclosing Resource.
     */
    public static class Fragments {
      final ResourceFragment resourceFragment;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(ResourceFragment resourceFragment) {
        // A fragment that fails to map to a value is rejected here, so a Resource always carries a
        // ResourceFragment.
        this.resourceFragment = Utils.checkNotNull(resourceFragment, "resourceFragment == null");
      }

      public ResourceFragment resourceFragment() {
        return this.resourceFragment;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // Hands the writer to the fragment's own marshaller, which writes its fields at the
            // current object level.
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
         * No type conditions are attached to this fragment field.
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        /**
         * Created once per Fragments.Mapper and reused for every fragment it reads.
         */
        final ResourceFragment.Mapper resourceFragmentFieldMapper = new ResourceFragment.Mapper();

        @Override
        public Fragments map(ResponseReader reader) {
          // The nested reader passed to read covers the same JSON object as the Resource, which is
          // how the fragment sees fields such as resource_id and name.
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

    public static final class Mapper implements ResponseFieldMapper<Resource> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public Resource map(ResponseReader reader) {
        // __typename is read first, then the fragment fields from the same reader. If __typename
        // is missing, the Resource constructor rejects the null value.
        final String __typename = reader.readString($responseFields[0]);
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new Resource(__typename, fragments);
      }
    }
  }
}
