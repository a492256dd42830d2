/*
 * Builds and decodes a GraphQL mutation that updates a member's account within an organization,
 * optionally setting a primary location, and returns the updated account ids. Builder collects the
 * two required IDs and the optional location, the constructor wraps them in Variables, and
 * Variables supplies both the variable map and the request writer. Responses go through parse into
 * Data.Mapper, which reads accountUpdate as a list and maps each element with
 * AccountUpdate.Mapper. Each resulting AccountUpdate is immutable and holds its type name and
 * account_id.
 */
package prilatia.net.optixapp;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.Mutation;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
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
import prilatia.net.optixapp.type.CustomType;

public final class UpdateUserAccountMutation implements Mutation<UpdateUserAccountMutation.Data, UpdateUserAccountMutation.Data, UpdateUserAccountMutation.Variables> {
  /**
   * Fixed identifier returned by operationId(); keep it paired with QUERY_DOCUMENT, because both
   * describe the same operation.
   */
  public static final String OPERATION_ID = "d3b0a3c76b4b388179036f5effca47b59b480fbdaaaf95151ebc0f406d46ad8d";

  /**
   * The variable names here (memberId, primaryLocationId) differ from the argument names they feed
   * (member_id, primary_location_id). Variables and the argument map in Data both use the variable
   * names.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "mutation UpdateUserAccount($organization_id: ID!, $memberId: ID!, $primaryLocationId: ID) {\n"
        + "  accountUpdate(organization_id: $organization_id, member_id: $memberId, primary_location_id: $primaryLocationId) {\n"
        + "    __typename\n"
        + "    account_id\n"
        + "  }\n"
        + "}"
  );

  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "UpdateUserAccount";
    }
  };

  private final UpdateUserAccountMutation.Variables variables;

  public UpdateUserAccountMutation(String organization_id, String memberId,
      Input<String> primaryLocationId) {
    // All three values must be non-null; a location that is left out is passed as Input.absent(),
    // not as null.
    Utils.checkNotNull(organization_id, "organization_id == null");
    Utils.checkNotNull(memberId, "memberId == null");
    Utils.checkNotNull(primaryLocationId, "primaryLocationId == null");
    variables = new UpdateUserAccountMutation.Variables(organization_id, memberId, primaryLocationId);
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
  public UpdateUserAccountMutation.Data wrapData(UpdateUserAccountMutation.Data data) {
    return data;
  }

  @Override
  public UpdateUserAccountMutation.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<UpdateUserAccountMutation.Data> responseFieldMapper() {
    // Returns a new mapper on each call; it reads the accountUpdate list and builds Data from it.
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
   * Every parse overload ends here: the ByteString forms wrap their bytes in a Buffer, and the
   * forms without adapters pass ScalarTypeAdapters.DEFAULT.
   */
  @Override
  public Response<UpdateUserAccountMutation.Data> parse(final BufferedSource source,
      final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<UpdateUserAccountMutation.Data> parse(final ByteString byteString,
      final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public Response<UpdateUserAccountMutation.Data> parse(final BufferedSource source) throws
      IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<UpdateUserAccountMutation.Data> parse(final ByteString byteString) throws
      IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(final ScalarTypeAdapters scalarTypeAdapters) {
    // Sends the full document without automatic persisted queries, because autoPersistQueries is
    // false and withQueryDocument is true.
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

  /**
   * Mutable collector for the three arguments. Setters return this for chaining and overwrite
   * earlier values.
   */
  public static final class Builder {
    private String organization_id;

    private String memberId;

    /**
     * Absent by default, so the mutation omits primaryLocationId unless a setter is called.
     */
    private Input<String> primaryLocationId = Input.absent();

    Builder() {
    }

    public Builder organization_id(String organization_id) {
      this.organization_id = organization_id;
      return this;
    }

    public Builder memberId(String memberId) {
      this.memberId = memberId;
      return this;
    }

    /**
     * Input.fromNullable marks even null as defined, so primaryLocationId(null) sends an explicit
     * null, which is not the same as leaving the argument absent.
     */
    public Builder primaryLocationId(String primaryLocationId) {
      this.primaryLocationId = Input.fromNullable(primaryLocationId);
      return this;
    }

    /**
     * Lets a caller pass Input.absent() to drop a location set earlier; null is rejected.
     */
    public Builder primaryLocationIdInput(Input<String> primaryLocationId) {
      this.primaryLocationId = Utils.checkNotNull(primaryLocationId, "primaryLocationId == null");
      return this;
    }

    /**
     * Both IDs are checked because they have no default. The location Input cannot be null here,
     * since it starts absent and its Input setter rejects null.
     */
    public UpdateUserAccountMutation build() {
      Utils.checkNotNull(organization_id, "organization_id == null");
      Utils.checkNotNull(memberId, "memberId == null");
      return new UpdateUserAccountMutation(organization_id, memberId, primaryLocationId);
    }
  }

  public static final class Variables extends Operation.Variables {
    private final String organization_id;

    private final String memberId;

    private final Input<String> primaryLocationId;

    /**
     * Insertion-ordered and transient; it mirrors the final fields. Example: organization "o1",
     * member "m1" and no location give {organization_id=o1, memberId=m1}.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(String organization_id, String memberId,
        Input<String> primaryLocationId) {
      this.organization_id = organization_id;
      this.memberId = memberId;
      this.primaryLocationId = primaryLocationId;
      this.valueMap.put("organization_id", organization_id);
      this.valueMap.put("memberId", memberId);
      if (primaryLocationId.defined) {
        this.valueMap.put("primaryLocationId", primaryLocationId.value);
      }
    }

    public String organization_id() {
      return organization_id;
    }

    public String memberId() {
      return memberId;
    }

    public Input<String> primaryLocationId() {
      return primaryLocationId;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Read-only view, so the argument set cannot change after construction.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Both IDs are always written as CustomType.ID. The location is written only when it is
          // defined, and in that case it may be an explicit null; this must stay in step with the
          // map built in the constructor.
          writer.writeCustom("organization_id", CustomType.ID, organization_id);
          writer.writeCustom("memberId", CustomType.ID, memberId);
          if (primaryLocationId.defined) {
            writer.writeCustom("primaryLocationId", CustomType.ID, primaryLocationId.value != null ? primaryLocationId.value : null);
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
     * Describes accountUpdate as a list field whose three arguments refer to variables; member_id
     * takes memberId, and primary_location_id takes primaryLocationId. The true flag marks the
     * field optional, so the list itself may be null.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forList("accountUpdate", "accountUpdate", new UnmodifiableMapBuilder<String, Object>(3)
      .put("organization_id", new UnmodifiableMapBuilder<String, Object>(2)
        .put("kind", "Variable")
        .put("variableName", "organization_id")
        .build())
      .put("member_id", new UnmodifiableMapBuilder<String, Object>(2)
        .put("kind", "Variable")
        .put("variableName", "memberId")
        .build())
      .put("primary_location_id", new UnmodifiableMapBuilder<String, Object>(2)
        .put("kind", "Variable")
        .put("variableName", "primaryLocationId")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * May be null when the response has no list; equals and hashCode treat two null lists as equal
     * and hash null as 0.
     */
    final List<AccountUpdate> accountUpdate;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Data(List<AccountUpdate> accountUpdate) {
      this.accountUpdate = accountUpdate;
    }

    public List<AccountUpdate> accountUpdate() {
      return this.accountUpdate;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Each list item is cast to AccountUpdate and written through its own marshaller, in
          // list order.
          writer.writeList($responseFields[0], accountUpdate, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object item : items) {
                listItemWriter.writeObject(((AccountUpdate) item).marshaller());
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "accountUpdate=" + accountUpdate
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
        return ((this.accountUpdate == null) ? (that.accountUpdate == null) : this.accountUpdate.equals(that.accountUpdate));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Memoized on first use: a null list gives 1 * 1000003 ^ 0 = 1000003, and otherwise the
      // list's hash is XORed into 1000003.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (accountUpdate == null) ? 0 : accountUpdate.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      final AccountUpdate.Mapper accountUpdateFieldMapper = new AccountUpdate.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // Each element is read as an object through the shared AccountUpdate.Mapper, so elements
        // keep the order they have in the response.
        final List<AccountUpdate> accountUpdate = reader.readList($responseFields[0], new ResponseReader.ListReader<AccountUpdate>() {
          @Override
          public AccountUpdate read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<AccountUpdate>() {
              @Override
              public AccountUpdate read(ResponseReader reader) {
                return accountUpdateFieldMapper.map(reader);
              }
            });
          }
        });
        return new Data(accountUpdate);
      }
    }
  }

  public static class AccountUpdate {
    /**
     * account_id is built with forCustomType so that it is decoded through the ID scalar adapter.
     * The mapper and the marshaller cast index 1 to CustomTypeField, so a custom-type field must
     * stay at that index.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("account_id", "account_id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final String account_id;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Both fields are required, so a response element that lacks either one fails at construction.
     */
    public AccountUpdate(String __typename, String account_id) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.account_id = Utils.checkNotNull(account_id, "account_id == null");
    }

    public String __typename() {
      return this.__typename;
    }

    public String account_id() {
      return this.account_id;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], account_id);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "AccountUpdate{"
          + "__typename=" + __typename + ", "
          + "account_id=" + account_id
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof AccountUpdate) {
        AccountUpdate that = (AccountUpdate) o;
        return this.__typename.equals(that.__typename)
         && this.account_id.equals(that.account_id);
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
        h ^= account_id.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<AccountUpdate> {
      @Override
      public AccountUpdate map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // The cast relies on the array entry at index 1 having been created by forCustomType, and
        // the value is converted through the adapter registered for CustomType.ID.
        final String account_id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        return new AccountUpdate(__typename, account_id);
      }
    }
  }
}
