/*
 * Describes the SaleCreate GraphQL mutation for Apollo. It holds the query text and variables sent
 * to the server and maps the reply into typed objects. Callers use Builder or the constructor,
 * both of which reject null IDs, and Variables turns those values into the variable map and the
 * request's written fields. It leaves notes out when its Input is absent. On the way back, parse
 * feeds the response to Data.Mapper, which reads the saleCreate object through SaleCreate.Mapper
 * into an immutable Data carrying the new product_sale_id.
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
import java.util.Map;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

import prilatia.net.optixapp.type.CustomType;

public final class SaleCreateMutation implements Mutation<SaleCreateMutation.Data, SaleCreateMutation.Data, SaleCreateMutation.Variables> {
  /**
   * Fixed identifier returned by operationId; composeRequestBody flags decide whether it is sent
   * alongside the document or in its place.
   */
  public static final String OPERATION_ID = "fe916d0dae1e4234cc791971e40cd5ce4e16c97849895b0e3e49b9f47fc9eb9b";

  /**
   * Minified once at class load. All four IDs are required, quantity is a required Float held in
   * Java as a double, and notes is an optional String. admin_mode is fixed to false in the text,
   * and account_id is nested inside an account object.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "mutation SaleCreate($organization_id: ID!, $location_id: ID!, $account_id: ID!, $product_id: ID!, $quantity: Float!, $notes: String) {\n"
        + "  saleCreate(organization_id: $organization_id, location_id: $location_id, product_id: $product_id, account: {account_id: $account_id}, admin_mode: false, quantity: $quantity, notes: $notes) {\n"
        + "    __typename\n"
        + "    product_sale_id\n"
        + "  }\n"
        + "}");

  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override public String name() {
      return "SaleCreate";
    }
  };

  private final SaleCreateMutation.Variables variables;

  /**
   * Every reference argument must be non-null, including notes, which must be an Input
   * (Input.absent() to leave it out). quantity is a primitive, so 0.0 passes unchecked.
   */
  public SaleCreateMutation(String organization_id, String location_id,
      String account_id, String product_id, double quantity,
      Input<String> notes) {
    Utils.checkNotNull(organization_id, "organization_id == null");
    Utils.checkNotNull(location_id, "location_id == null");
    Utils.checkNotNull(account_id, "account_id == null");
    Utils.checkNotNull(product_id, "product_id == null");
    Utils.checkNotNull(notes, "notes == null");
    variables = new SaleCreateMutation.Variables(organization_id, location_id, account_id, product_id, quantity, notes);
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
  public SaleCreateMutation.Variables variables() {
    return variables;
  }

  /**
   * A fresh Data.Mapper per call; the mapper keeps no per-response state beyond its nested
   * SaleCreate.Mapper.
   */
  @Override
  public ResponseFieldMapper<Data> responseFieldMapper() {
    return new Data.Mapper();
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public Data wrapData(Data data) {
    return data;
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public Response<SaleCreateMutation.Data> parse(BufferedSource source,
      ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // The other three parse overloads end here: ByteString input is wrapped in an okio Buffer, and
    // overloads without adapters pass ScalarTypeAdapters.DEFAULT.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<SaleCreateMutation.Data> parse(ByteString byteString,
      ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public Response<SaleCreateMutation.Data> parse(BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<SaleCreateMutation.Data> parse(ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
    // autoPersistQueries false and withQueryDocument true, so the default body carries the full
    // query text.
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @Override
  public ByteString composeRequestBody() {
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument,
      ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  public static class Data  implements Operation.Data {
    /**
     * One response field whose argument map mirrors the query: each entry is either a variable
     * reference, resolved by name against Variables, or, for admin_mode, a literal false. The
     * builder size 7 matches the seven arguments.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("saleCreate", "saleCreate", new UnmodifiableMapBuilder<String, Object>(7)
        .put("organization_id", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "organization_id")
        .build())
        .put("location_id", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "location_id")
        .build())
        .put("product_id", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "product_id")
        .build())
        .put("account", new UnmodifiableMapBuilder<String, Object>(1)
          .put("account_id", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "account_id")
          .build())
        .build())
        .put("admin_mode", false)
        .put("quantity", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "quantity")
        .build())
        .put("notes", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "notes")
        .build())
      .build(), false, Collections.<ResponseField.Condition>emptyList())
    };

    final SaleCreate saleCreate;

    /**
     * The memo fields are filled lazily. Two threads may both compute them, but each stores the
     * same value, and transient keeps them out of Java serialization.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Data(SaleCreate saleCreate) {
      // A response whose saleCreate is null fails here with an exception, because Mapper passes
      // the read value straight into this constructor.
      this.saleCreate = Utils.checkNotNull(saleCreate, "saleCreate == null");
    }

    public SaleCreate saleCreate() {
      return this.saleCreate;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        @SuppressWarnings("unchecked")
        public void marshal(ResponseWriter writer) {
          // Writes the nested object under the single response field, delegating its contents to
          // SaleCreate's marshaller.
          writer.writeObject($responseFields[0], saleCreate.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "saleCreate=" + saleCreate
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
        return this.saleCreate.equals(that.saleCreate);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // The hash is written before the flag, so a thread that sees the volatile flag true also
      // sees the stored hash. Example: if saleCreate.hashCode() is 5, then h = 1 * 1000003 =
      // 1000003, and 1000003 ^ 5 = 1000006.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= saleCreate.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * Created once per Data.Mapper and reused for every map call.
       */
      final SaleCreate.Mapper saleCreateFieldMapper = new SaleCreate.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // readObject hands a reader positioned on the nested object to this callback, which
        // delegates to the SaleCreate mapper.
        final SaleCreate saleCreate = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<SaleCreate>() {
          @Override
          public SaleCreate read(ResponseReader reader) {
            return saleCreateFieldMapper.map(reader);
          }
        });
        return new Data(saleCreate);
      }
    }
  }

  public static class SaleCreate {
    /**
     * Both fields are non-optional. product_sale_id is the ID custom type, so it is read and
     * written through the scalar adapter registered for CustomType.ID.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("product_sale_id", "product_sale_id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final String product_sale_id;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public SaleCreate(String __typename, String product_sale_id) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.product_sale_id = Utils.checkNotNull(product_sale_id, "product_sale_id == null");
    }

    public String __typename() {
      return this.__typename;
    }

    public String product_sale_id() {
      return this.product_sale_id;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // Indexes must match $responseFields: 0 is __typename and 1 is product_sale_id, cast to
          // CustomTypeField for the adapter lookup.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], product_sale_id);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "SaleCreate{"
          + "__typename=" + __typename + ", "
          + "product_sale_id=" + product_sale_id
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof SaleCreate) {
        SaleCreate that = (SaleCreate) o;
        return this.__typename.equals(that.__typename)
         && this.product_sale_id.equals(that.product_sale_id);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Fields are folded in declaration order. Example: starting from h = 1000003, XOR
      // __typename's hash, multiply by 1000003, then XOR product_sale_id's hash.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= product_sale_id.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<SaleCreate> {
      @Override
      public SaleCreate map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Read through the ID adapter. A missing value reaches the constructor and fails its null
        // check.
        final String product_sale_id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        return new SaleCreate(__typename, product_sale_id);
      }
    }
  }

  public static final class Variables extends Operation.Variables {
    /**
     * LinkedHashMap keeps entries in put order (organization, location, account, product,
     * quantity, then notes), and transient keeps the map out of Java serialization.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final String organization_id;

    private final String location_id;

    private final String account_id;

    private final String product_id;

    private final double quantity;

    private final Input<String> notes;

    Variables(String organization_id, String location_id,
        String account_id, String product_id, double quantity,
        Input<String> notes) {
      this.organization_id = organization_id;
      this.location_id = location_id;
      this.account_id = account_id;
      this.product_id = product_id;
      this.quantity = quantity;
      this.notes = notes;
      this.valueMap.put("organization_id", organization_id);
      this.valueMap.put("location_id", location_id);
      this.valueMap.put("account_id", account_id);
      this.valueMap.put("product_id", product_id);
      // Stored boxed as a Double.
      this.valueMap.put("quantity", quantity);
      // An absent Input leaves the key out entirely. A defined Input whose value is null (from
      // Input.fromNullable(null)) puts null, which sends an explicit null.
      if (notes.defined) {
        this.valueMap.put("notes", notes.value);
      }
    }

    public String organization_id() {
      return organization_id;
    }

    public String location_id() {
      return location_id;
    }

    public String account_id() {
      return account_id;
    }

    public String product_id() {
      return product_id;
    }

    public double quantity() {
      return quantity;
    }

    public Input<String> notes() {
      return notes;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Read-only view over the live map, so callers cannot add or remove variables.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        @SuppressWarnings("unchecked")
        public void marshal(InputFieldWriter writer) throws IOException {
          // IDs go through the CustomType.ID adapter, matching the ID! declarations in the query.
          writer.writeCustom("organization_id", CustomType.ID, organization_id);
          writer.writeCustom("location_id", CustomType.ID, location_id);
          writer.writeCustom("account_id", CustomType.ID, account_id);
          writer.writeCustom("product_id", CustomType.ID, product_id);
          writer.writeDouble("quantity", quantity);
          // Same defined check as the constructor, so the written fields and valueMap stay in
          // step.
          if (notes.defined) {
            writer.writeString("notes", notes.value);
          }
        }
      };
    }
  }

  public static final class Builder {
    private String organization_id;

    private String location_id;

    private String account_id;

    private String product_id;

    /**
     * Defaults to 0.0; build does not check whether it was ever set.
     */
    private double quantity;

    /**
     * Starts absent, so notes is left out of the request unless a setter is called.
     */
    private Input<String> notes = Input.absent();

    Builder() {
    }

    public Builder organization_id(String organization_id) {
      this.organization_id = organization_id;
      return this;
    }

    public Builder location_id(String location_id) {
      this.location_id = location_id;
      return this;
    }

    public Builder account_id(String account_id) {
      this.account_id = account_id;
      return this;
    }

    public Builder product_id(String product_id) {
      this.product_id = product_id;
      return this;
    }

    public Builder quantity(double quantity) {
      this.quantity = quantity;
      return this;
    }

    /**
     * fromNullable makes the Input defined even for null, so notes(null) sends an explicit null
     * rather than omitting the field.
     */
    public Builder notes(String notes) {
      this.notes = Input.<String>fromNullable(notes);
      return this;
    }

    public Builder notesInput(Input<String> notes) {
      // Rejects a null Input; passing Input.absent() is how a caller omits notes through this
      // setter.
      this.notes = Utils.checkNotNull(notes, "notes == null");
      return this;
    }

    /**
     * notes needs no check here: its default is absent and notesInput refuses null.
     */
    public SaleCreateMutation build() {
      Utils.checkNotNull(organization_id, "organization_id == null");
      Utils.checkNotNull(location_id, "location_id == null");
      Utils.checkNotNull(account_id, "account_id == null");
      Utils.checkNotNull(product_id, "product_id == null");
      return new SaleCreateMutation(organization_id, location_id, account_id, product_id, quantity, notes);
    }
  }
}
