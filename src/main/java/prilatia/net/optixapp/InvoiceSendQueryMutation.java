/*
 * Builds a GraphQL mutation that calls the server's invoiceSend field with an invoice ID and an
 * email address, and reads back the returned object's __typename and invoice_id. An instance comes
 * from the constructor or the Builder, and both reject null inputs; the two values then live in
 * Variables, which writes invoice_id as the ID custom scalar and email as a plain string.
 * composeRequestBody passes the operation to OperationRequestBodyComposer. Every parse overload
 * ends in SimpleOperationResponseParser, which uses Data.Mapper and, through it,
 * InvoiceSend.Mapper. Data and InvoiceSend are immutable holders that cache their toString and
 * hashCode results on first use.
 */
package prilatia.net.optixapp;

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

public final class InvoiceSendQueryMutation implements Mutation<InvoiceSendQueryMutation.Data, InvoiceSendQueryMutation.Data, InvoiceSendQueryMutation.Variables> {
  /**
   * Returned by operationId(); the request composer uses it as the persisted-query identifier when
   * autoPersistQueries is true.
   */
  public static final String OPERATION_ID = "521f93741155fcbed6644355c6a70654afd7048a195553e537f27abf7189aff7";

  /**
   * Minified once at class load so every request carries compact text; both variables are declared
   * non-null (ID! and String!), which matches the null checks in the constructor and Builder.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "mutation InvoiceSendQuery($invoice_id: ID!, $email: String!) {\n"
        + "  invoiceSend(invoice_id: $invoice_id, email: $email) {\n"
        + "    __typename\n"
        + "    invoice_id\n"
        + "  }\n"
        + "}"
  );

  /**
   * The returned name must stay equal to the operation name written inside QUERY_DOCUMENT.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "InvoiceSendQuery";
    }
  };

  /**
   * The only per-instance state; it is set once in the constructor and shared by variables() and
   * request composition.
   */
  private final InvoiceSendQueryMutation.Variables variables;

  /**
   * Nulls are rejected here before Variables is built, so its value map never holds null through
   * this path.
   */
  public InvoiceSendQueryMutation(String invoice_id, String email) {
    Utils.checkNotNull(invoice_id, "invoice_id == null");
    Utils.checkNotNull(email, "email == null");
    variables = new InvoiceSendQueryMutation.Variables(invoice_id, email);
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
   * Identity, because this operation's Data type and its wrapped result type are the same class.
   */
  @Override
  public InvoiceSendQueryMutation.Data wrapData(InvoiceSendQueryMutation.Data data) {
    return data;
  }

  @Override
  public InvoiceSendQueryMutation.Variables variables() {
    return variables;
  }

  /**
   * A new mapper is created on each call, and it holds its own nested InvoiceSend.Mapper.
   */
  @Override
  public ResponseFieldMapper<InvoiceSendQueryMutation.Data> responseFieldMapper() {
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
   * The other parse overloads all delegate here; the parser reads the JSON response and builds
   * Data through responseFieldMapper().
   */
  @Override
  public Response<InvoiceSendQueryMutation.Data> parse(final BufferedSource source,
      final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<InvoiceSendQueryMutation.Data> parse(final ByteString byteString,
      final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // The bytes are copied into an okio Buffer so they can be read as a BufferedSource.
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public Response<InvoiceSendQueryMutation.Data> parse(final BufferedSource source) throws
      IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<InvoiceSendQueryMutation.Data> parse(final ByteString byteString) throws
      IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * The flags false and true mean no persisted-query extension is sent and the full query text is
   * included.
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
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  /**
   * The setters accept null; checks are deferred to build(), so a value that was never set fails
   * there rather than when it is assigned.
   */
  public static final class Builder {
    private String invoice_id;

    private String email;

    Builder() {
    }

    public Builder invoice_id(String invoice_id) {
      this.invoice_id = invoice_id;
      return this;
    }

    public Builder email(String email) {
      this.email = email;
      return this;
    }

    public InvoiceSendQueryMutation build() {
      Utils.checkNotNull(invoice_id, "invoice_id == null");
      Utils.checkNotNull(email, "email == null");
      return new InvoiceSendQueryMutation(invoice_id, email);
    }
  }

  public static final class Variables extends Operation.Variables {
    private final String invoice_id;

    private final String email;

    /**
     * Transient and insertion-ordered, so invoice_id always precedes email; valueMap() exposes it
     * only as a read-only view.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(String invoice_id, String email) {
      this.invoice_id = invoice_id;
      this.email = email;
      this.valueMap.put("invoice_id", invoice_id);
      this.valueMap.put("email", email);
    }

    public String invoice_id() {
      return invoice_id;
    }

    public String email() {
      return email;
    }

    @Override
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      // invoice_id is written through CustomType.ID so that any adapter registered for that scalar
      // applies, while email is written as a plain string.
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          writer.writeCustom("invoice_id", CustomType.ID, invoice_id);
          writer.writeString("email", email);
        }
      };
    }
  }

  /**
   * Data from the response after executing this GraphQL operation
   */
  public static class Data implements Operation.Data {
    /**
     * A single optional object field whose arguments refer to the operation variables by name
     * rather than holding literal values, so the field serves any invoice and address.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("invoiceSend", "invoiceSend", new UnmodifiableMapBuilder<String, Object>(2)
      .put("invoice_id", new UnmodifiableMapBuilder<String, Object>(2)
        .put("kind", "Variable")
        .put("variableName", "invoice_id")
        .build())
      .put("email", new UnmodifiableMapBuilder<String, Object>(2)
        .put("kind", "Variable")
        .put("variableName", "email")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * May be null when the server returns null for the optional field; equals, hashCode, toString
     * and the marshaller all allow for that.
     */
    final InvoiceSend invoiceSend;

    /**
     * The cache fields are volatile so a value computed on one thread is visible on others; a race
     * between threads only recomputes the same result.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Data(InvoiceSend invoiceSend) {
      this.invoiceSend = invoiceSend;
    }

    public InvoiceSend invoiceSend() {
      return this.invoiceSend;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null invoiceSend is written as a null object instead of calling a marshaller.
          writer.writeObject($responseFields[0], invoiceSend != null ? invoiceSend.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      // Caching is valid because invoiceSend is final and InvoiceSend itself is immutable.
      if ($toString == null) {
        $toString = "Data{"
          + "invoiceSend=" + invoiceSend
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
        return ((this.invoiceSend == null) ? (that.invoiceSend == null) : this.invoiceSend.equals(that.invoiceSend));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // The hash is stored before the flag is set, so a thread that sees the flag as true also
      // sees the stored hash.
      if (!$hashCodeMemoized) {
        int h = 1;
        // Example: with invoiceSend null, h = 1 * 1000003 ^ 0 = 1000003.
        h *= 1000003;
        h ^= (invoiceSend == null) ? 0 : invoiceSend.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * Created once per Data.Mapper and reused for every nested object that this mapper reads.
       */
      final InvoiceSend.Mapper invoiceSendFieldMapper = new InvoiceSend.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // The nested reader is scoped to the invoiceSend object, so InvoiceSend.Mapper reads its
        // fields relative to that object.
        final InvoiceSend invoiceSend = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<InvoiceSend>() {
          @Override
          public InvoiceSend read(ResponseReader reader) {
            return invoiceSendFieldMapper.map(reader);
          }
        });
        return new Data(invoiceSend);
      }
    }
  }

  public static class InvoiceSend {
    /**
     * Both fields are marked non-optional (false), and invoice_id is read and written through the
     * ID custom scalar.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("invoice_id", "invoice_id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final String invoice_id;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Throws on a null value for either field, so a response lacking __typename or invoice_id
     * fails during mapping rather than producing a partial object.
     */
    public InvoiceSend(String __typename, String invoice_id) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.invoice_id = Utils.checkNotNull(invoice_id, "invoice_id == null");
    }

    public String __typename() {
      return this.__typename;
    }

    public String invoice_id() {
      return this.invoice_id;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // The cast is needed because writeCustom takes a CustomTypeField, which is the type that
          // forCustomType created for this entry.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], invoice_id);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "InvoiceSend{"
          + "__typename=" + __typename + ", "
          + "invoice_id=" + invoice_id
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof InvoiceSend) {
        InvoiceSend that = (InvoiceSend) o;
        // No null guards are needed here, because the constructor forbids null fields.
        return this.__typename.equals(that.__typename)
         && this.invoice_id.equals(that.invoice_id);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        // Each field is folded in by multiplying by 1000003 and then XOR-ing its hash, so field
        // order affects the result.
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= invoice_id.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<InvoiceSend> {
      @Override
      public InvoiceSend map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // The raw value is converted by the adapter registered for CustomType.ID before the
        // constructor's null check runs.
        final String invoice_id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        return new InvoiceSend(__typename, invoice_id);
      }
    }
  }
}
