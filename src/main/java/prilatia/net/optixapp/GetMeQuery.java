/*
 * Defines a GraphQL query that asks whether the signed-in user has plans in a given organization,
 * plus the typed model for the answer. The query carries organization_id in Variables, and the
 * library composes the request from it and QUERY_DOCUMENT. Parsing runs Data.Mapper, then
 * Me.Mapper, then User.Mapper, ending in a single nullable Boolean. Marshallers write the same
 * tree back out, and the model classes cache toString and hashCode over their final fields.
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
import prilatia.net.optixapp.type.CustomType;

public final class GetMeQuery implements Query<GetMeQuery.Data, GetMeQuery.Data, GetMeQuery.Variables> {
  /**
   * Identifies this operation to the server. It is sent as the persisted-query identifier when a
   * body is composed with autoPersistQueries set.
   */
  public static final String OPERATION_ID = "048b48d66ebf54d02784f27680855204d92ab99aa35eed8a890bffd2e341178b";

  /**
   * Minify strips the whitespace from the text. has_plans takes its organization_id from the
   * $organization_id variable declared on the first line.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query GetMeQuery($organization_id: ID!) {\n"
        + "  me {\n"
        + "    __typename\n"
        + "    user {\n"
        + "      __typename\n"
        + "      has_plans(organization_id: $organization_id)\n"
        + "    }\n"
        + "  }\n"
        + "}"
  );

  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "GetMeQuery";
    }
  };

  private final GetMeQuery.Variables variables;

  /**
   * Null is rejected up front, so every request built from this query carries an organization_id.
   */
  public GetMeQuery(String organization_id) {
    Utils.checkNotNull(organization_id, "organization_id == null");
    variables = new GetMeQuery.Variables(organization_id);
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
  public GetMeQuery.Data wrapData(GetMeQuery.Data data) {
    return data;
  }

  @Override
  public GetMeQuery.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<GetMeQuery.Data> responseFieldMapper() {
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
  public Response<GetMeQuery.Data> parse(final BufferedSource source,
      final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Every other parse overload lands here. ByteString input is copied into an okio Buffer first,
    // and the calls without adapters use ScalarTypeAdapters.DEFAULT.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<GetMeQuery.Data> parse(final ByteString byteString,
      final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public Response<GetMeQuery.Data> parse(final BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<GetMeQuery.Data> parse(final ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(final ScalarTypeAdapters scalarTypeAdapters) {
    // Sends the full document with no persisted-query hash, the same as the no-argument overload.
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @Override
  public ByteString composeRequestBody() {
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(final boolean autoPersistQueries,
      final boolean withQueryDocument, final ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  public static final class Builder {
    private String organization_id;

    Builder() {
    }

    public Builder organization_id(String organization_id) {
      this.organization_id = organization_id;
      return this;
    }

    /**
     * A builder whose organization_id was never set fails here, before any request is made.
     */
    public GetMeQuery build() {
      Utils.checkNotNull(organization_id, "organization_id == null");
      return new GetMeQuery(organization_id);
    }
  }

  public static final class Variables extends Operation.Variables {
    private final String organization_id;

    /**
     * Insertion-ordered and transient. Callers see only the read-only view from valueMap(), so the
     * variables cannot change after construction.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(String organization_id) {
      this.organization_id = organization_id;
      this.valueMap.put("organization_id", organization_id);
    }

    public String organization_id() {
      return organization_id;
    }

    @Override
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Goes through the ID custom scalar, so any adapter registered for CustomType.ID shapes
          // the value in the body.
          writer.writeCustom("organization_id", CustomType.ID, organization_id);
        }
      };
    }
  }

  /**
   * Data from the response after executing this GraphQL operation
   */
  public static class Data implements Operation.Data {
    /**
     * me is required: the constructor below rejects null, so a response without it does not
     * produce a Data.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("me", "me", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final Me me;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Data(Me me) {
      this.me = Utils.checkNotNull(me, "me == null");
    }

    public Me me() {
      return this.me;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeObject($responseFields[0], me.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "me=" + me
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
        return this.me.equals(that.me);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        // With me.hashCode() equal to 0, the result is 1*1000003 ^ 0 = 1000003.
        h ^= me.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      final Me.Mapper meFieldMapper = new Me.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        final Me me = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<Me>() {
          @Override
          public Me read(ResponseReader reader) {
            return meFieldMapper.map(reader);
          }
        });
        return new Data(me);
      }
    }
  }

  public static class Me {
    /**
     * __typename must be present, but user may be absent, in which case user() returns null.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("user", "user", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final User user;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Me(String __typename, User user) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.user = user;
    }

    public String __typename() {
      return this.__typename;
    }

    public User user() {
      return this.user;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // A null user is written as an explicit null, so writing and reading back keeps the same
          // shape.
          writer.writeObject($responseFields[1], user != null ? user.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Me{"
          + "__typename=" + __typename + ", "
          + "user=" + user
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Me) {
        Me that = (Me) o;
        return this.__typename.equals(that.__typename)
         && ((this.user == null) ? (that.user == null) : this.user.equals(that.user));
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
        h ^= (user == null) ? 0 : user.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Me> {
      final User.Mapper userFieldMapper = new User.Mapper();

      @Override
      public Me map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final User user = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<User>() {
          @Override
          public User read(ResponseReader reader) {
            return userFieldMapper.map(reader);
          }
        });
        return new Me(__typename, user);
      }
    }
  }

  public static class User {
    /**
     * The argument map binds has_plans' organization_id to the query variable. Kind "Variable"
     * makes the library resolve it from Variables.valueMap() instead of using the text as a
     * literal.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("has_plans", "has_plans", new UnmodifiableMapBuilder<String, Object>(1)
      .put("organization_id", new UnmodifiableMapBuilder<String, Object>(2)
        .put("kind", "Variable")
        .put("variableName", "organization_id")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    /**
     * Nullable Boolean, because the field is optional. Null means the answer was absent, which
     * callers must not treat the same as false without checking.
     */
    final Boolean has_plans;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public User(String __typename, Boolean has_plans) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.has_plans = has_plans;
    }

    public String __typename() {
      return this.__typename;
    }

    public Boolean has_plans() {
      return this.has_plans;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // Writes null as is when has_plans is null.
          writer.writeBoolean($responseFields[1], has_plans);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "User{"
          + "__typename=" + __typename + ", "
          + "has_plans=" + has_plans
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof User) {
        User that = (User) o;
        // Equal when both has_plans are null, or when both hold the same Boolean value.
        return this.__typename.equals(that.__typename)
         && ((this.has_plans == null) ? (that.has_plans == null) : this.has_plans.equals(that.has_plans));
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
        // For example, if has_plans is true its hash is 1231, so the result is
        // ((1*1000003)^t)*1000003 ^ 1231, where t is the __typename hash; null adds 0.
        h ^= (has_plans == null) ? 0 : has_plans.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<User> {
      @Override
      public User map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Reads the flag straight from the user object. No nested reader is needed, because it is
        // a scalar.
        final Boolean has_plans = reader.readBoolean($responseFields[1]);
        return new User(__typename, has_plans);
      }
    }
  }
}
