/*
 * Wraps one GraphQL mutation that sends `invoice_id` and `pm_id` as ID-typed variables and reads
 * back the `invoice_id` of the returned object. A caller builds an instance through the
 * constructor or `Builder`. The Apollo runtime then uses `queryDocument()`, `variables()` and
 * `composeRequestBody()` to form the request. `parse()` hands the response to `Data.Mapper`, which
 * reads the nested `invoicePay` object through `InvoicePay.Mapper`. The response classes are
 * immutable values, and each `marshaller()` writes fields out at the same `$responseFields`
 * indexes that the matching mapper reads from.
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

public final class InvoicePayQueryMutation implements Mutation<InvoicePayQueryMutation.Data, InvoicePayQueryMutation.Data, InvoicePayQueryMutation.Variables> {
  /**
   * Fixed identifier returned by `operationId()`; it travels with `QUERY_DOCUMENT` into
   * `OperationRequestBodyComposer` whenever a request body is composed.
   */
  public static final String OPERATION_ID = "ff0646affbb1740ad247d1293faa495f933447a1b1b54d551bf9fee82ffe51f8";

  /**
   * Minified once when the class loads. The `$invoice_id` and `$pm_id` names in the text must
   * match the keys that `Variables` puts in `valueMap` and writes in its marshaller, or the
   * operation's variables will not line up.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "mutation InvoicePayQuery($invoice_id: ID!, $pm_id: ID!) {\n"
        + "  invoicePay(invoice_id: $invoice_id, pm_id: $pm_id) {\n"
        + "    __typename\n"
        + "    invoice_id\n"
        + "  }\n"
        + "}"
  );

  /**
   * One shared anonymous instance, so every call to `name()` returns the same object carrying the
   * operation name as written in `QUERY_DOCUMENT`.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "InvoicePayQuery";
    }
  };

  private final InvoicePayQueryMutation.Variables variables;

  /**
   * Both IDs are required. A null argument fails here, before `Variables` is built, so every
   * `Variables` instance made through this class holds two non-null strings.
   */
  public InvoicePayQueryMutation(String invoice_id, String pm_id) {
    Utils.checkNotNull(invoice_id, "invoice_id == null");
    Utils.checkNotNull(pm_id, "pm_id == null");
    variables = new InvoicePayQueryMutation.Variables(invoice_id, pm_id);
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
   * The parsed data is returned unchanged, which is why the wrapped result type and the data type
   * are the same `Data` class.
   */
  @Override
  public InvoicePayQueryMutation.Data wrapData(InvoicePayQueryMutation.Data data) {
    return data;
  }

  @Override
  public InvoicePayQueryMutation.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<InvoicePayQueryMutation.Data> responseFieldMapper() {
    // Returns a fresh `Data.Mapper` on each call; each mapper owns its own nested
    // `InvoicePay.Mapper`, so no mapper state is shared between calls.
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
  public Response<InvoicePayQueryMutation.Data> parse(final BufferedSource source,
      final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Every other `parse` overload ends up here. `SimpleOperationResponseParser` reads the JSON
    // from the source, builds `Data` through `responseFieldMapper()`, and uses
    // `scalarTypeAdapters` for custom scalars such as ID.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<InvoicePayQueryMutation.Data> parse(final ByteString byteString,
      final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Copies the bytes into an okio `Buffer` so the `BufferedSource` overload can consume them.
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public Response<InvoicePayQueryMutation.Data> parse(final BufferedSource source) throws
      IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<InvoicePayQueryMutation.Data> parse(final ByteString byteString) throws
      IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(final ScalarTypeAdapters scalarTypeAdapters) {
    // Defaults to sending the full document (`withQueryDocument` true) without automatic persisted
    // queries (`autoPersistQueries` false); the no-argument overload below does the same with
    // `ScalarTypeAdapters.DEFAULT`.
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
   * Setters only store values, and the null checks run in `build()`. An incomplete builder
   * therefore fails only when built; for example, `builder().invoice_id("a").build()` throws
   * because `pm_id` is still null.
   */
  public static final class Builder {
    private String invoice_id;

    private String pm_id;

    Builder() {
    }

    public Builder invoice_id(String invoice_id) {
      this.invoice_id = invoice_id;
      return this;
    }

    public Builder pm_id(String pm_id) {
      this.pm_id = pm_id;
      return this;
    }

    public InvoicePayQueryMutation build() {
      Utils.checkNotNull(invoice_id, "invoice_id == null");
      Utils.checkNotNull(pm_id, "pm_id == null");
      return new InvoicePayQueryMutation(invoice_id, pm_id);
    }
  }

  public static final class Variables extends Operation.Variables {
    private final String invoice_id;

    private final String pm_id;

    /**
     * Transient and insertion-ordered, so `valueMap()` lists `invoice_id` before `pm_id`. It is
     * filled once in the constructor and is only ever handed out as an unmodifiable view.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(String invoice_id, String pm_id) {
      this.invoice_id = invoice_id;
      this.pm_id = pm_id;
      this.valueMap.put("invoice_id", invoice_id);
      this.valueMap.put("pm_id", pm_id);
    }

    public String invoice_id() {
      return invoice_id;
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
      // Writes both values with the ID custom type, in the same order as `valueMap`; the names
      // written here are the variable names the document expects.
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          writer.writeCustom("invoice_id", CustomType.ID, invoice_id);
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
     * Describes the single nullable `invoicePay` field. Its argument map records that the
     * `invoice_id` and `pm_id` arguments take the operation variables of the same names rather
     * than literal values. Both `marshaller()` and `Mapper` address this entry as index 0.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("invoicePay", "invoicePay", new UnmodifiableMapBuilder<String, Object>(2)
      .put("invoice_id", new UnmodifiableMapBuilder<String, Object>(2)
        .put("kind", "Variable")
        .put("variableName", "invoice_id")
        .build())
      .put("pm_id", new UnmodifiableMapBuilder<String, Object>(2)
        .put("kind", "Variable")
        .put("variableName", "pm_id")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    final InvoicePay invoicePay;

    /**
     * Built lazily on the first `toString()` and reused, which works because every field it
     * summarises is final. Two threads calling at once may each build the string, but they produce
     * equal results.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Data(InvoicePay invoicePay) {
      this.invoicePay = invoicePay;
    }

    public InvoicePay invoicePay() {
      return this.invoicePay;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null `invoicePay` is written as a null object rather than skipped, in line with the
          // nullable flag on the field.
          writer.writeObject($responseFields[0], invoicePay != null ? invoicePay.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "invoicePay=" + invoicePay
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
        return ((this.invoicePay == null) ? (that.invoicePay == null) : this.invoicePay.equals(that.invoicePay));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Computed once and then cached. `$hashCode` is written before the volatile flag, so a
      // thread that sees the flag set also sees the value. Example: with `invoicePay` null, `h = 1
      // * 1000003 ^ 0 = 1000003`.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (invoicePay == null) ? 0 : invoicePay.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      final InvoicePay.Mapper invoicePayFieldMapper = new InvoicePay.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // `readObject` hands the nested JSON object to the shared `invoicePayFieldMapper`. When
        // the response holds null for the field, the result is null, and `Data` accepts that.
        final InvoicePay invoicePay = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<InvoicePay>() {
          @Override
          public InvoicePay read(ResponseReader reader) {
            return invoicePayFieldMapper.map(reader);
          }
        });
        return new Data(invoicePay);
      }
    }
  }

  /**
   * Payload of the mutation: the object's `__typename` and its `invoice_id`, both required.
   */
  public static class InvoicePay {
    /**
     * Index 0 is `__typename` and index 1 is `invoice_id`; `marshaller()` and `Mapper.map()` both
     * rely on these positions. `invoice_id` is declared with the ID custom type, so it passes
     * through the scalar adapters.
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

    public InvoicePay(String __typename, String invoice_id) {
      // Both fields are marked non-nullable in `$responseFields`, and a null reaching the
      // constructor is rejected here with the given message.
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
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], invoice_id);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "InvoicePay{"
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
      if (o instanceof InvoicePay) {
        InvoicePay that = (InvoicePay) o;
        return this.__typename.equals(that.__typename)
         && this.invoice_id.equals(that.invoice_id);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Folds each field in turn with multiply-then-xor, and int overflow simply wraps. Example:
      // if `__typename` is "A" (hashCode 65), `h` after the first xor is `1000003 ^ 65 = 999938`.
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

    public static final class Mapper implements ResponseFieldMapper<InvoicePay> {
      @Override
      public InvoicePay map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // `invoice_id` is read through the ID custom-type adapter and stored as a String.
        final String invoice_id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        return new InvoicePay(__typename, invoice_id);
      }
    }
  }
}
