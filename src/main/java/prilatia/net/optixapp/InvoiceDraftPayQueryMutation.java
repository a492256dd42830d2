/*
 * Sends a GraphQL mutation with two variables, an AccountInput and a pm_id, and maps the reply
 * into Data, whose optional invoiceDraftPay holds a __typename and an invoice_id. Both the
 * constructor and the Builder reject null variables before a Variables object exists.
 * composeRequestBody hands the instance to OperationRequestBodyComposer, which reads the document,
 * the operation id and the Variables marshaller. Every parse overload ends in
 * SimpleOperationResponseParser, which drives Data.Mapper and then InvoiceDraftPay.Mapper. The
 * marshaller methods write the same fields back out in the same positions the mappers read them
 * from.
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
import prilatia.net.optixapp.type.AccountInput;
import prilatia.net.optixapp.type.CustomType;

public final class InvoiceDraftPayQueryMutation implements Mutation<InvoiceDraftPayQueryMutation.Data, InvoiceDraftPayQueryMutation.Data, InvoiceDraftPayQueryMutation.Variables> {
  /**
   * Fixed identifier returned by operationId(); the request composer reads it when building a
   * body, and it matters most when the three-argument composeRequestBody is asked for an
   * auto-persisted request.
   */
  public static final String OPERATION_ID = "88b881576fff45a3be003b2d22f6ce284ddf9293c611cdf46789e35eea4826d4";

  /**
   * Minified once, when the class loads. The trailing ! marks both variables as non-null, which
   * the constructor and Builder enforce before anything is sent. The selected names __typename and
   * invoice_id must stay matched with InvoiceDraftPay.$responseFields, because the mapper looks
   * values up by those names.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "mutation InvoiceDraftPayQuery($account: AccountInput!, $pm_id: ID!) {\n"
        + "  invoiceDraftPay(account: $account, pm_id: $pm_id) {\n"
        + "    __typename\n"
        + "    invoice_id\n"
        + "  }\n"
        + "}"
  );

  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "InvoiceDraftPayQuery";
    }
  };

  private final InvoiceDraftPayQueryMutation.Variables variables;

  /**
   * Both arguments are checked before Variables is built, so the Variables marshaller can call
   * account.marshaller() without its own null test. A null argument fails with the matching
   * message, for example account == null.
   */
  public InvoiceDraftPayQueryMutation(AccountInput account, String pm_id) {
    Utils.checkNotNull(account, "account == null");
    Utils.checkNotNull(pm_id, "pm_id == null");
    variables = new InvoiceDraftPayQueryMutation.Variables(account, pm_id);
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
   * Returns the argument unchanged, because this operation's parsed data type and its wrapped type
   * are both Data.
   */
  @Override
  public InvoiceDraftPayQueryMutation.Data wrapData(InvoiceDraftPayQueryMutation.Data data) {
    return data;
  }

  @Override
  public InvoiceDraftPayQueryMutation.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<InvoiceDraftPayQueryMutation.Data> responseFieldMapper() {
    // Returns a fresh Data.Mapper on each call; that mapper creates one InvoiceDraftPay.Mapper and
    // reuses it for the nested object.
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
  public Response<InvoiceDraftPayQueryMutation.Data> parse(final BufferedSource source,
      final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // All four parse overloads end here. The ByteString forms first copy their bytes into an okio
    // Buffer, and the single-argument forms supply ScalarTypeAdapters.DEFAULT, so custom scalar
    // adapters apply only when passed in explicitly.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<InvoiceDraftPayQueryMutation.Data> parse(final ByteString byteString,
      final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public Response<InvoiceDraftPayQueryMutation.Data> parse(final BufferedSource source)
      throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<InvoiceDraftPayQueryMutation.Data> parse(final ByteString byteString)
      throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(final ScalarTypeAdapters scalarTypeAdapters) {
    // Uses fixed flags: autoPersistQueries false and withQueryDocument true, so the body carries
    // the full document next to the variables. The no-argument overload below makes the same call
    // with the default adapters.
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @Override
  public ByteString composeRequestBody() {
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(final boolean autoPersistQueries,
      final boolean withQueryDocument, final ScalarTypeAdapters scalarTypeAdapters) {
    // Passes both flags through unchanged, for callers that want a different request shape than
    // the two fixed overloads above.
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  /**
   * The setters store values without any checks, so a Builder can sit half filled. build() is
   * where a missing value is reported, and the constructor then repeats the same two checks.
   */
  public static final class Builder {
    private AccountInput account;

    private String pm_id;

    Builder() {
    }

    public Builder account(AccountInput account) {
      this.account = account;
      return this;
    }

    public Builder pm_id(String pm_id) {
      this.pm_id = pm_id;
      return this;
    }

    public InvoiceDraftPayQueryMutation build() {
      Utils.checkNotNull(account, "account == null");
      Utils.checkNotNull(pm_id, "pm_id == null");
      return new InvoiceDraftPayQueryMutation(account, pm_id);
    }
  }

  /**
   * Keeps each value twice: in typed final fields, which the marshaller writes, and in valueMap,
   * which backs the generic Operation.Variables view. Both are filled once in the constructor and
   * never change afterwards.
   */
  public static final class Variables extends Operation.Variables {
    private final AccountInput account;

    private final String pm_id;

    /**
     * Insertion order is account first, then pm_id, because the constructor puts them in that
     * order. The field is transient, so Java serialization leaves it out.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(AccountInput account, String pm_id) {
      this.account = account;
      this.pm_id = pm_id;
      this.valueMap.put("account", account);
      this.valueMap.put("pm_id", pm_id);
    }

    public AccountInput account() {
      return account;
    }

    public String pm_id() {
      return pm_id;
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
          // account is written as a nested input object through its own marshaller. pm_id goes
          // through the ID custom type, so the configured scalar adapter decides how it is
          // encoded.
          writer.writeObject("account", account.marshaller());
          writer.writeCustom("pm_id", CustomType.ID, pm_id);
        }
      };
    }
  }

  /**
   * Data from the response after executing this GraphQL operation
   */
  public static class Data implements Operation.Data {
    /**
     * Holds one entry, the invoiceDraftPay object. Its argument map pairs each parameter name with
     * a {kind: Variable, variableName} map that names the operation variable to substitute. The
     * true flag marks the field optional, which is why Data accepts a null invoiceDraftPay.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("invoiceDraftPay", "invoiceDraftPay", new UnmodifiableMapBuilder<String, Object>(2)
      .put("account", new UnmodifiableMapBuilder<String, Object>(2)
        .put("kind", "Variable")
        .put("variableName", "account")
        .build())
      .put("pm_id", new UnmodifiableMapBuilder<String, Object>(2)
        .put("kind", "Variable")
        .put("variableName", "pm_id")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    final InvoiceDraftPay invoiceDraftPay;

    /**
     * Lazily filled caches for toString and hashCode. They are volatile and every field they
     * describe is final, so threads that race here each compute the same value.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Data(InvoiceDraftPay invoiceDraftPay) {
      this.invoiceDraftPay = invoiceDraftPay;
    }

    public InvoiceDraftPay invoiceDraftPay() {
      return this.invoiceDraftPay;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes null when the field is absent, instead of calling marshaller() on a missing
          // object.
          writer.writeObject($responseFields[0], invoiceDraftPay != null ? invoiceDraftPay.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "invoiceDraftPay=" + invoiceDraftPay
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
        return ((this.invoiceDraftPay == null) ? (that.invoiceDraftPay == null) : this.invoiceDraftPay.equals(that.invoiceDraftPay));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Computed on the first call and reused after that. With a null invoiceDraftPay the result
      // is 1 * 1000003 ^ 0 = 1000003; otherwise the child's hash is XORed into 1000003.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (invoiceDraftPay == null) ? 0 : invoiceDraftPay.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      final InvoiceDraftPay.Mapper invoiceDraftPayFieldMapper = new InvoiceDraftPay.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        final InvoiceDraftPay invoiceDraftPay = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<InvoiceDraftPay>() {
          @Override
          public InvoiceDraftPay read(ResponseReader reader) {
            return invoiceDraftPayFieldMapper.map(reader);
          }
        });
        return new Data(invoiceDraftPay);
      }
    }
  }

  public static class InvoiceDraftPay {
    /**
     * Positions are the contract here: the marshaller writes, and the mapper reads, index 0 as
     * __typename and index 1 as invoice_id. Inserting a field shifts both.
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
     * Both values are required. A reply missing either one fails here with __typename == null or
     * invoice_id == null.
     */
    public InvoiceDraftPay(String __typename, String invoice_id) {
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
          // The cast is needed because writeCustom takes a CustomTypeField. forCustomType built
          // that subtype, so the cast holds only while index 1 stays a custom-type field.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], invoice_id);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "InvoiceDraftPay{"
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
      if (o instanceof InvoiceDraftPay) {
        InvoiceDraftPay that = (InvoiceDraftPay) o;
        return this.__typename.equals(that.__typename)
         && this.invoice_id.equals(that.invoice_id);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // For each field the running value is multiplied by 1000003 and then XORed with that field's
      // hash. The order of fields therefore changes the result, and the arithmetic wraps on int
      // overflow.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= invoice_id.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<InvoiceDraftPay> {
      @Override
      public InvoiceDraftPay map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // invoice_id is an ID custom scalar; it is decoded by whichever ScalarTypeAdapters were
        // given to parse and stored as a String.
        final String invoice_id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        return new InvoiceDraftPay(__typename, invoice_id);
      }
    }
  }
}
