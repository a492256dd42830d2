/*
 * Describes one GraphQL read of a single invoice by its ID, and converts between the server's JSON
 * response and immutable Java objects. A caller creates the operation with an invoice ID, either
 * directly or through Builder. Apollo then asks it for the query text, the variables and the
 * request body, and hands the response to parse, which walks Data.Mapper down through the Invoice,
 * Member, User, Team, Organization, Tax_summary, Item, Origin and Transaction_summary mappers.
 * Each response class ties a static $responseFields table to a mapper and a marshaller that use
 * the same indices, so the three must stay aligned with each other and with QUERY_DOCUMENT. Every
 * value class caches its toString and hashCode on first use.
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
import java.util.List;
import java.util.Map;
import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;
import prilatia.net.optixapp.fragment.MemberFragment;
import prilatia.net.optixapp.fragment.OrganizationFragment;
import prilatia.net.optixapp.fragment.UserFragment;
import prilatia.net.optixapp.type.CustomType;
import prilatia.net.optixapp.type.InvoiceItemOriginType;
import prilatia.net.optixapp.type.InvoiceTransactionType;

/**
 * The only per-instance state is the variables. Data serves as both the raw and the wrapped result
 * type, which is why wrapData can return its argument unchanged.
 */
public final class InvoiceDetailQuery implements Query<InvoiceDetailQuery.Data, InvoiceDetailQuery.Data, InvoiceDetailQuery.Variables> {
  /**
   * Fixed identifier that operationId() returns. It does not depend on the variables, so every
   * instance of this query reports the same value whatever invoice it asks for.
   */
  public static final String OPERATION_ID = "f0876fecf8b1a1882ba670fd39b4135f269fc1e75de8f13b363166af27a6be24";

  /**
   * Query text sent to the server, minified once when the class loads. Its selections must match
   * the $responseFields tables below field for field: a field that a mapper reads but the text no
   * longer selects would be missing from the response. The query spreads MemberFragment,
   * UserFragment and OrganizationFragment, and UserFragment in turn spreads ImageSetFragment, so
   * all four fragment definitions must travel in the same document.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query InvoiceDetailQuery($invoice_id: ID!) {\n"
        + "  invoice(invoice_id: $invoice_id) {\n"
        + "    __typename\n"
        + "    invoice_id\n"
        + "    number\n"
        + "    member {\n"
        + "      __typename\n"
        + "      ...MemberFragment\n"
        + "      user {\n"
        + "        __typename\n"
        + "        ...UserFragment\n"
        + "      }\n"
        + "    }\n"
        + "    team {\n"
        + "      __typename\n"
        + "      team_id\n"
        + "      name\n"
        + "    }\n"
        + "    organization {\n"
        + "      __typename\n"
        + "      ...OrganizationFragment\n"
        + "    }\n"
        + "    created_timestamp\n"
        + "    due_timestamp\n"
        + "    paid_timestamp\n"
        + "    is_payable\n"
        + "    is_due\n"
        + "    is_paid\n"
        + "    is_void\n"
        + "    is_overdue\n"
        + "    is_upcoming\n"
        + "    is_processing\n"
        + "    total\n"
        + "    subtotal\n"
        + "    tax\n"
        + "    balance\n"
        + "    tax_summary {\n"
        + "      __typename\n"
        + "      tax_rate\n"
        + "      total_tax\n"
        + "      total_amount\n"
        + "    }\n"
        + "    notes\n"
        + "    items {\n"
        + "      __typename\n"
        + "      item_id\n"
        + "      name\n"
        + "      description\n"
        + "      quantity\n"
        + "      price\n"
        + "      subtotal\n"
        + "      origin {\n"
        + "        __typename\n"
        + "        type\n"
        + "      }\n"
        + "    }\n"
        + "    transaction_summary {\n"
        + "      __typename\n"
        + "      description\n"
        + "      type\n"
        + "      total\n"
        + "    }\n"
        + "  }\n"
        + "}\n"
        + "fragment MemberFragment on Member {\n"
        + "  __typename\n"
        + "  member_id\n"
        + "}\n"
        + "fragment OrganizationFragment on Organization {\n"
        + "  __typename\n"
        + "  organization_id\n"
        + "  currency\n"
        + "  currency_symbol\n"
        + "  billing {\n"
        + "    __typename\n"
        + "    tax_number\n"
        + "  }\n"
        + "  payment_instructions\n"
        + "}\n"
        + "fragment UserFragment on User {\n"
        + "  __typename\n"
        + "  user_id\n"
        + "  name\n"
        + "  surname\n"
        + "  fullname\n"
        + "  email\n"
        + "  image {\n"
        + "    __typename\n"
        + "    ... ImageSetFragment\n"
        + "  }\n"
        + "}\n"
        + "fragment ImageSetFragment on ImageSet {\n"
        + "  __typename\n"
        + "  has_image\n"
        + "  thumb\n"
        + "  thumb_2x\n"
        + "  large\n"
        + "  large_2x\n"
        + "  xlarge\n"
        + "  xlarge_2x\n"
        + "  round\n"
        + "  round_2x\n"
        + "}"
  );

  /**
   * Name reported by name(). It repeats the operation name declared at the start of
   * QUERY_DOCUMENT, so the two should be changed together.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "InvoiceDetailQuery";
    }
  };

  /**
   * Set once in the constructor and never replaced. It is read by variables() and, through that,
   * by request body composition.
   */
  private final InvoiceDetailQuery.Variables variables;

  /**
   * Rejects a null ID before building Variables, so every query instance carries an ID. An empty
   * string passes this check and would be sent as it is.
   */
  public InvoiceDetailQuery(String invoice_id) {
    Utils.checkNotNull(invoice_id, "invoice_id == null");
    variables = new InvoiceDetailQuery.Variables(invoice_id);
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
   * Raw and wrapped data are the same type here, so no conversion takes place and the same object
   * comes back.
   */
  @Override
  public InvoiceDetailQuery.Data wrapData(InvoiceDetailQuery.Data data) {
    return data;
  }

  @Override
  public InvoiceDetailQuery.Variables variables() {
    return variables;
  }

  /**
   * Returns a new mapper on each call. Data.Mapper builds its own nested mappers in turn, so no
   * mapper state is shared between two parses.
   */
  @Override
  public ResponseFieldMapper<InvoiceDetailQuery.Data> responseFieldMapper() {
    return new Data.Mapper();
  }

  /**
   * Entry point for building a query step by step. The Builder constructor is package-private, so
   * outside code reaches a Builder only through here.
   */
  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * Every parse overload ends here. The ByteString forms first wrap their bytes in an okio Buffer,
   * and the forms without adapters pass ScalarTypeAdapters.DEFAULT. The parser reads the response
   * JSON and maps its data part through responseFieldMapper().
   */
  @Override
  public Response<InvoiceDetailQuery.Data> parse(final BufferedSource source,
      final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<InvoiceDetailQuery.Data> parse(final ByteString byteString,
      final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Writes the bytes into a fresh Buffer and passes that Buffer on. The Buffer is both a sink
    // and a BufferedSource, so it can be handed straight to the source overload.
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public Response<InvoiceDetailQuery.Data> parse(final BufferedSource source) throws
      IOException {
    // Without caller-supplied adapters, the default set handles scalars such as the ID custom
    // type.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<InvoiceDetailQuery.Data> parse(final ByteString byteString) throws
      IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(final ScalarTypeAdapters scalarTypeAdapters) {
    // The flags follow the order of the three-argument overload below: autoPersistQueries false
    // and withQueryDocument true. The body from this overload therefore always includes the full
    // query text.
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @Override
  public ByteString composeRequestBody() {
    // Same flags as the overload above, but with the default scalar adapters.
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(final boolean autoPersistQueries,
      final boolean withQueryDocument, final ScalarTypeAdapters scalarTypeAdapters) {
    // Passes both flags through unchanged, so a caller can drop the query text from the body or
    // request persisted-query handling.
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  /**
   * Mutable collector for the single variable. invoice_id may be set several times, and the last
   * value wins; nothing is checked until build().
   */
  public static final class Builder {
    private String invoice_id;

    Builder() {
    }

    /**
     * Returns this to allow chaining, as in builder().invoice_id(id).build(). A later call
     * replaces any earlier value.
     */
    public Builder invoice_id(String invoice_id) {
      this.invoice_id = invoice_id;
      return this;
    }

    public InvoiceDetailQuery build() {
      // Fails early with the same message the constructor uses. The constructor repeats the check,
      // so a null ID is rejected on both paths.
      Utils.checkNotNull(invoice_id, "invoice_id == null");
      return new InvoiceDetailQuery(invoice_id);
    }
  }

  /**
   * Keeps the ID in two forms: a field for typed access and for the marshaller, and an
   * insertion-ordered map that valueMap() exposes.
   */
  public static final class Variables extends Operation.Variables {
    private final String invoice_id;

    /**
     * Marked transient, so Java serialization skips it. The LinkedHashMap keeps entries in
     * insertion order, which matters only once more than one variable is stored.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    /**
     * Package-private, so Variables are created only by InvoiceDetailQuery, after it has already
     * rejected a null ID.
     */
    Variables(String invoice_id) {
      this.invoice_id = invoice_id;
      this.valueMap.put("invoice_id", invoice_id);
    }

    public String invoice_id() {
      return invoice_id;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Returns a read-only view, so callers cannot add or change variables through it. The
      // backing map is filled only in the constructor.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      // Writes the ID through the ID custom type, so any adapter registered for CustomType.ID in
      // the ScalarTypeAdapters shapes its JSON form. The key must match the $invoice_id variable
      // declared in QUERY_DOCUMENT.
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          writer.writeCustom("invoice_id", CustomType.ID, invoice_id);
        }
      };
    }
  }

  /**
   * Data from the response after executing this GraphQL operation
   */
  public static class Data implements Operation.Data {
    /**
     * One field, invoice. Its invoice_id argument is bound to the operation variable of the same
     * name rather than to a literal; the nested kind and variableName map is how Apollo marks a
     * variable reference. The true flag marks the field optional, so the response may carry null
     * here.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("invoice", "invoice", new UnmodifiableMapBuilder<String, Object>(1)
      .put("invoice_id", new UnmodifiableMapBuilder<String, Object>(2)
        .put("kind", "Variable")
        .put("variableName", "invoice_id")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Null when the response holds no invoice for the ID. Each method below checks for null before
     * using it.
     */
    final Invoice invoice;

    /**
     * Built lazily and cached. It is volatile so that a string set by one thread is seen by
     * others. Two threads racing on the first call build identical strings, because the field they
     * read is final.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    /**
     * $hashCode is written before this flag is set, and both are volatile. A thread that sees the
     * flag as true therefore also sees the finished hash. A race before that point only computes
     * the same value twice.
     */
    private transient volatile boolean $hashCodeMemoized;

    public Data(Invoice invoice) {
      this.invoice = invoice;
    }

    public Invoice invoice() {
      return this.invoice;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes null for a missing invoice instead of asking a null object for its marshaller.
          writer.writeObject($responseFields[0], invoice != null ? invoice.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "invoice=" + invoice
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
        // Null-safe on both sides: two Data objects that both lack an invoice are equal.
        return ((this.invoice == null) ? (that.invoice == null) : this.invoice.equals(that.invoice));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Uses the scheme shared by every class here: start at 1, then for each field multiply by
      // 1000003 and XOR in the field's hash, counting null as 0. With a null invoice this gives 1
      // × 1000003 = 1000003, and XOR 0 leaves 1000003.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (invoice == null) ? 0 : invoice.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Holds one Invoice.Mapper for its whole lifetime and reuses it on every map call.
     */
    public static final class Mapper implements ResponseFieldMapper<Data> {
      final Invoice.Mapper invoiceFieldMapper = new Invoice.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // The ObjectReader wrapper only delegates to the stored Invoice mapper. The value it
        // returns may be null, which the Data constructor accepts.
        final Invoice invoice = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<Invoice>() {
          @Override
          public Invoice read(ResponseReader reader) {
            return invoiceFieldMapper.map(reader);
          }
        });
        return new Data(invoice);
      }
    }
  }

  /**
   * Flat holder for the invoice's scalar fields plus its nested objects and lists. All fields are
   * final and are set once in the constructor.
   */
  public static class Invoice {
    /**
     * The order of this table defines the index that both the marshaller and the mapper use: 0 is
     * __typename, 1 is invoice_id, and so on through 23, transaction_summary. Inserting an entry
     * in the middle shifts every later index, so the table, the marshaller and the mapper must
     * change together. The boolean argument is the optional flag; entries marked true may be null
     * in the response.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("invoice_id", "invoice_id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("number", "number", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("member", "member", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("team", "team", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("organization", "organization", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("created_timestamp", "created_timestamp", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("due_timestamp", "due_timestamp", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("paid_timestamp", "paid_timestamp", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("is_payable", "is_payable", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("is_due", "is_due", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("is_paid", "is_paid", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("is_void", "is_void", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("is_overdue", "is_overdue", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("is_upcoming", "is_upcoming", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("is_processing", "is_processing", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("total", "total", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("subtotal", "subtotal", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("tax", "tax", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("balance", "balance", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("tax_summary", "tax_summary", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("notes", "notes", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("items", "items", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("transaction_summary", "transaction_summary", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final String invoice_id;

    final String number;

    final Member member;

    final Team team;

    final Organization organization;

    /**
     * Held as a primitive int because the field is non-optional. paid_timestamp below uses Integer
     * instead, since it is optional and may be null.
     */
    final int created_timestamp;

    final int due_timestamp;

    final Integer paid_timestamp;

    final boolean is_payable;

    final boolean is_due;

    final boolean is_paid;

    final boolean is_void;

    final boolean is_overdue;

    final boolean is_upcoming;

    final boolean is_processing;

    /**
     * The four amounts are optional and held as nullable Double. A null means the response left
     * the amount out, which is not the same as 0.0.
     */
    final Double total;

    final Double subtotal;

    final Double tax;

    final Double balance;

    /**
     * tax_summary and transaction_summary may be null. items is required: it may be empty but
     * never null.
     */
    final List<Tax_summary> tax_summary;

    final String notes;

    final List<Item> items;

    final List<Transaction_summary> transaction_summary;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Only __typename, invoice_id, organization and items are null-checked, matching the
     * non-optional reference fields in $responseFields. member, team and the optional scalars pass
     * through as given. Primitive parameters cannot be null by their type. The lists are stored as
     * the same references the caller passed in.
     */
    public Invoice(String __typename, String invoice_id, String number,
        Member member, Team team, Organization organization,
        int created_timestamp, int due_timestamp, Integer paid_timestamp,
        boolean is_payable, boolean is_due, boolean is_paid, boolean is_void, boolean is_overdue,
        boolean is_upcoming, boolean is_processing, Double total,
        Double subtotal, Double tax, Double balance,
        List<Tax_summary> tax_summary, String notes, List<Item> items,
        List<Transaction_summary> transaction_summary) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.invoice_id = Utils.checkNotNull(invoice_id, "invoice_id == null");
      this.number = number;
      this.member = member;
      this.team = team;
      this.organization = Utils.checkNotNull(organization, "organization == null");
      this.created_timestamp = created_timestamp;
      this.due_timestamp = due_timestamp;
      this.paid_timestamp = paid_timestamp;
      this.is_payable = is_payable;
      this.is_due = is_due;
      this.is_paid = is_paid;
      this.is_void = is_void;
      this.is_overdue = is_overdue;
      this.is_upcoming = is_upcoming;
      this.is_processing = is_processing;
      this.total = total;
      this.subtotal = subtotal;
      this.tax = tax;
      this.balance = balance;
      this.tax_summary = tax_summary;
      this.notes = notes;
      this.items = Utils.checkNotNull(items, "items == null");
      this.transaction_summary = transaction_summary;
    }

    public String __typename() {
      return this.__typename;
    }

    public String invoice_id() {
      return this.invoice_id;
    }

    public String number() {
      return this.number;
    }

    public Member member() {
      return this.member;
    }

    public Team team() {
      return this.team;
    }

    public Organization organization() {
      return this.organization;
    }

    public int created_timestamp() {
      return this.created_timestamp;
    }

    public int due_timestamp() {
      return this.due_timestamp;
    }

    public Integer paid_timestamp() {
      return this.paid_timestamp;
    }

    public boolean is_payable() {
      return this.is_payable;
    }

    public boolean is_due() {
      return this.is_due;
    }

    public boolean is_paid() {
      return this.is_paid;
    }

    public boolean is_void() {
      return this.is_void;
    }

    public boolean is_overdue() {
      return this.is_overdue;
    }

    public boolean is_upcoming() {
      return this.is_upcoming;
    }

    public boolean is_processing() {
      return this.is_processing;
    }

    public Double total() {
      return this.total;
    }

    public Double subtotal() {
      return this.subtotal;
    }

    public Double tax() {
      return this.tax;
    }

    public Double balance() {
      return this.balance;
    }

    public List<Tax_summary> tax_summary() {
      return this.tax_summary;
    }

    public String notes() {
      return this.notes;
    }

    public List<Item> items() {
      return this.items;
    }

    public List<Transaction_summary> transaction_summary() {
      return this.transaction_summary;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes the fields in $responseFields index order. member and team are optional, so a
          // null one is passed as a null marshaller. organization is non-null by construction, so
          // its marshaller is called without a check.
          writer.writeString($responseFields[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], invoice_id);
          writer.writeString($responseFields[2], number);
          writer.writeObject($responseFields[3], member != null ? member.marshaller() : null);
          writer.writeObject($responseFields[4], team != null ? team.marshaller() : null);
          writer.writeObject($responseFields[5], organization.marshaller());
          writer.writeInt($responseFields[6], created_timestamp);
          writer.writeInt($responseFields[7], due_timestamp);
          // writeInt takes a boxed Integer, so a null paid_timestamp is written as null. The two
          // primitive timestamps above are autoboxed when passed.
          writer.writeInt($responseFields[8], paid_timestamp);
          writer.writeBoolean($responseFields[9], is_payable);
          writer.writeBoolean($responseFields[10], is_due);
          writer.writeBoolean($responseFields[11], is_paid);
          writer.writeBoolean($responseFields[12], is_void);
          writer.writeBoolean($responseFields[13], is_overdue);
          writer.writeBoolean($responseFields[14], is_upcoming);
          writer.writeBoolean($responseFields[15], is_processing);
          writer.writeDouble($responseFields[16], total);
          writer.writeDouble($responseFields[17], subtotal);
          writer.writeDouble($responseFields[18], tax);
          writer.writeDouble($responseFields[19], balance);
          // Each list gets a ListWriter that casts every element to its class and writes it
          // through that element's own marshaller. tax_summary and transaction_summary may be null
          // at this point; items cannot, because the constructor rejects a null list.
          writer.writeList($responseFields[20], tax_summary, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object item : items) {
                listItemWriter.writeObject(((Tax_summary) item).marshaller());
              }
            }
          });
          writer.writeString($responseFields[21], notes);
          // The write parameter named items shadows the field items. Inside write it is the list
          // that the writer passes back, not the field itself.
          writer.writeList($responseFields[22], items, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object item : items) {
                listItemWriter.writeObject(((Item) item).marshaller());
              }
            }
          });
          writer.writeList($responseFields[23], transaction_summary, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object item : items) {
                listItemWriter.writeObject(((Transaction_summary) item).marshaller());
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      // Built once from every field, using each nested object's own cached string. If a caller
      // later changes one of the lists passed to the constructor, the cached text will not show
      // the change.
      if ($toString == null) {
        $toString = "Invoice{"
          + "__typename=" + __typename + ", "
          + "invoice_id=" + invoice_id + ", "
          + "number=" + number + ", "
          + "member=" + member + ", "
          + "team=" + team + ", "
          + "organization=" + organization + ", "
          + "created_timestamp=" + created_timestamp + ", "
          + "due_timestamp=" + due_timestamp + ", "
          + "paid_timestamp=" + paid_timestamp + ", "
          + "is_payable=" + is_payable + ", "
          + "is_due=" + is_due + ", "
          + "is_paid=" + is_paid + ", "
          + "is_void=" + is_void + ", "
          + "is_overdue=" + is_overdue + ", "
          + "is_upcoming=" + is_upcoming + ", "
          + "is_processing=" + is_processing + ", "
          + "total=" + total + ", "
          + "subtotal=" + subtotal + ", "
          + "tax=" + tax + ", "
          + "balance=" + balance + ", "
          + "tax_summary=" + tax_summary + ", "
          + "notes=" + notes + ", "
          + "items=" + items + ", "
          + "transaction_summary=" + transaction_summary
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Invoice) {
        Invoice that = (Invoice) o;
        // Required fields are compared directly, because the constructor guarantees they are
        // non-null. Optional fields use the null-safe ternary. ints and booleans compare with ==.
        // The Double fields use Double.equals, so NaN equals NaN while 0.0 and -0.0 differ.
        return this.__typename.equals(that.__typename)
         && this.invoice_id.equals(that.invoice_id)
         && ((this.number == null) ? (that.number == null) : this.number.equals(that.number))
         && ((this.member == null) ? (that.member == null) : this.member.equals(that.member))
         && ((this.team == null) ? (that.team == null) : this.team.equals(that.team))
         && this.organization.equals(that.organization)
         && this.created_timestamp == that.created_timestamp
         && this.due_timestamp == that.due_timestamp
         && ((this.paid_timestamp == null) ? (that.paid_timestamp == null) : this.paid_timestamp.equals(that.paid_timestamp))
         && this.is_payable == that.is_payable
         && this.is_due == that.is_due
         && this.is_paid == that.is_paid
         && this.is_void == that.is_void
         && this.is_overdue == that.is_overdue
         && this.is_upcoming == that.is_upcoming
         && this.is_processing == that.is_processing
         && ((this.total == null) ? (that.total == null) : this.total.equals(that.total))
         && ((this.subtotal == null) ? (that.subtotal == null) : this.subtotal.equals(that.subtotal))
         && ((this.tax == null) ? (that.tax == null) : this.tax.equals(that.tax))
         && ((this.balance == null) ? (that.balance == null) : this.balance.equals(that.balance))
         && ((this.tax_summary == null) ? (that.tax_summary == null) : this.tax_summary.equals(that.tax_summary))
         && ((this.notes == null) ? (that.notes == null) : this.notes.equals(that.notes))
         && this.items.equals(that.items)
         && ((this.transaction_summary == null) ? (that.transaction_summary == null) : this.transaction_summary.equals(that.transaction_summary));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Each field contributes in $responseFields order. Booleans use Boolean.hashCode, which is
      // 1231 for true and 1237 for false; for example, is_paid true XORs 1231 into the running
      // value after its multiply. The int timestamps are XORed in directly. The multiplications
      // may overflow and wrap around, which does no harm to a hash.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= invoice_id.hashCode();
        h *= 1000003;
        h ^= (number == null) ? 0 : number.hashCode();
        h *= 1000003;
        h ^= (member == null) ? 0 : member.hashCode();
        h *= 1000003;
        h ^= (team == null) ? 0 : team.hashCode();
        h *= 1000003;
        h ^= organization.hashCode();
        h *= 1000003;
        h ^= created_timestamp;
        h *= 1000003;
        h ^= due_timestamp;
        h *= 1000003;
        h ^= (paid_timestamp == null) ? 0 : paid_timestamp.hashCode();
        h *= 1000003;
        h ^= Boolean.valueOf(is_payable).hashCode();
        h *= 1000003;
        h ^= Boolean.valueOf(is_due).hashCode();
        h *= 1000003;
        h ^= Boolean.valueOf(is_paid).hashCode();
        h *= 1000003;
        h ^= Boolean.valueOf(is_void).hashCode();
        h *= 1000003;
        h ^= Boolean.valueOf(is_overdue).hashCode();
        h *= 1000003;
        h ^= Boolean.valueOf(is_upcoming).hashCode();
        h *= 1000003;
        h ^= Boolean.valueOf(is_processing).hashCode();
        h *= 1000003;
        h ^= (total == null) ? 0 : total.hashCode();
        h *= 1000003;
        h ^= (subtotal == null) ? 0 : subtotal.hashCode();
        h *= 1000003;
        h ^= (tax == null) ? 0 : tax.hashCode();
        h *= 1000003;
        h ^= (balance == null) ? 0 : balance.hashCode();
        h *= 1000003;
        h ^= (tax_summary == null) ? 0 : tax_summary.hashCode();
        h *= 1000003;
        h ^= (notes == null) ? 0 : notes.hashCode();
        h *= 1000003;
        h ^= items.hashCode();
        h *= 1000003;
        h ^= (transaction_summary == null) ? 0 : transaction_summary.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * One mapper per nested type, created together with this mapper. Each is reused for every
     * object and every list element it reads.
     */
    public static final class Mapper implements ResponseFieldMapper<Invoice> {
      final Member.Mapper memberFieldMapper = new Member.Mapper();

      final Team.Mapper teamFieldMapper = new Team.Mapper();

      final Organization.Mapper organizationFieldMapper = new Organization.Mapper();

      final Tax_summary.Mapper tax_summaryFieldMapper = new Tax_summary.Mapper();

      final Item.Mapper itemFieldMapper = new Item.Mapper();

      final Transaction_summary.Mapper transaction_summaryFieldMapper = new Transaction_summary.Mapper();

      @Override
      public Invoice map(ResponseReader reader) {
        // Each read passes the table entry at the index for that field, so these indices must
        // match $responseFields and the constructor call at the end.
        final String __typename = reader.readString($responseFields[0]);
        // Read through the ID custom type, using whatever adapter the parse call supplied. The
        // result is assigned to a String, so that adapter must yield a String.
        final String invoice_id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String number = reader.readString($responseFields[2]);
        // The ObjectReader wrappers only delegate to the reusable mappers. member and team are
        // optional and may come back null.
        final Member member = reader.readObject($responseFields[3], new ResponseReader.ObjectReader<Member>() {
          @Override
          public Member read(ResponseReader reader) {
            return memberFieldMapper.map(reader);
          }
        });
        final Team team = reader.readObject($responseFields[4], new ResponseReader.ObjectReader<Team>() {
          @Override
          public Team read(ResponseReader reader) {
            return teamFieldMapper.map(reader);
          }
        });
        // organization is required. A null here would make the Invoice constructor below fail with
        // its organization check.
        final Organization organization = reader.readObject($responseFields[5], new ResponseReader.ObjectReader<Organization>() {
          @Override
          public Organization read(ResponseReader reader) {
            return organizationFieldMapper.map(reader);
          }
        });
        // The two required timestamps unbox readInt's Integer into int, so they must be present.
        // paid_timestamp keeps the Integer and may be null.
        final int created_timestamp = reader.readInt($responseFields[6]);
        final int due_timestamp = reader.readInt($responseFields[7]);
        final Integer paid_timestamp = reader.readInt($responseFields[8]);
        // The seven flags are non-optional and are unboxed into boolean, so each must be present
        // in the response.
        final boolean is_payable = reader.readBoolean($responseFields[9]);
        final boolean is_due = reader.readBoolean($responseFields[10]);
        final boolean is_paid = reader.readBoolean($responseFields[11]);
        final boolean is_void = reader.readBoolean($responseFields[12]);
        final boolean is_overdue = reader.readBoolean($responseFields[13]);
        final boolean is_upcoming = reader.readBoolean($responseFields[14]);
        final boolean is_processing = reader.readBoolean($responseFields[15]);
        // The amounts stay boxed, so a missing value is kept as null rather than unboxed.
        final Double total = reader.readDouble($responseFields[16]);
        final Double subtotal = reader.readDouble($responseFields[17]);
        final Double tax = reader.readDouble($responseFields[18]);
        final Double balance = reader.readDouble($responseFields[19]);
        // Each element is read as an object and mapped with the shared Tax_summary mapper. The
        // list itself is optional and may be null.
        final List<Tax_summary> tax_summary = reader.readList($responseFields[20], new ResponseReader.ListReader<Tax_summary>() {
          @Override
          public Tax_summary read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Tax_summary>() {
              @Override
              public Tax_summary read(ResponseReader reader) {
                return tax_summaryFieldMapper.map(reader);
              }
            });
          }
        });
        final String notes = reader.readString($responseFields[21]);
        // items is required: a null list is rejected by the Invoice constructor, while an empty
        // list is accepted.
        final List<Item> items = reader.readList($responseFields[22], new ResponseReader.ListReader<Item>() {
          @Override
          public Item read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Item>() {
              @Override
              public Item read(ResponseReader reader) {
                return itemFieldMapper.map(reader);
              }
            });
          }
        });
        // Mapped like tax_summary, but with the Transaction_summary mapper. The list is optional
        // and may be null.
        final List<Transaction_summary> transaction_summary = reader.readList($responseFields[23], new ResponseReader.ListReader<Transaction_summary>() {
          @Override
          public Transaction_summary read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Transaction_summary>() {
              @Override
              public Transaction_summary read(ResponseReader reader) {
                return transaction_summaryFieldMapper.map(reader);
              }
            });
          }
        });
        // The arguments follow the constructor's parameter order, which is also the order of
        // $responseFields.
        return new Invoice(__typename, invoice_id, number, member, team, organization, created_timestamp, due_timestamp, paid_timestamp, is_payable, is_due, is_paid, is_void, is_overdue, is_upcoming, is_processing, total, subtotal, tax, balance, tax_summary, notes, items, transaction_summary);
      }
    }
  }

  /**
   * Holds the member's own fields plus its nested user. The MemberFragment data is carried
   * separately in Fragments.
   */
  public static class Member {
    /**
     * Index 0 is __typename and index 1 is user. user is non-optional here, so every member in the
     * response must include one.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("user", "user", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final User user;

    /**
     * Holds the MemberFragment data read from the member object itself, not from a nested object.
     */
    private final Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * All three arguments must be non-null, including user, in line with the non-optional user
     * entry in $responseFields.
     */
    public Member(String __typename, User user, Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.user = Utils.checkNotNull(user, "user == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public String __typename() {
      return this.__typename;
    }

    public User user() {
      return this.user;
    }

    public Fragments fragments() {
      return this.fragments;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes __typename and user first, then has Fragments write the fragment's fields into
          // the same writer. Those fields therefore land beside user in one JSON object, not under
          // a separate key.
          writer.writeString($responseFields[0], __typename);
          writer.writeObject($responseFields[1], user.marshaller());
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Member{"
          + "__typename=" + __typename + ", "
          + "user=" + user + ", "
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
      if (o instanceof Member) {
        Member that = (Member) o;
        return this.__typename.equals(that.__typename)
         && this.user.equals(that.user)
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
        h ^= user.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Wrapper around the one fragment spread on Member. Its equality and hash depend only on that
     * fragment.
     */
    public static class Fragments {
      final MemberFragment memberFragment;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(MemberFragment memberFragment) {
        this.memberFragment = Utils.checkNotNull(memberFragment, "memberFragment == null");
      }

      public MemberFragment memberFragment() {
        return this.memberFragment;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            writer.writeFragment(memberFragment.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "memberFragment=" + memberFragment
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
          return this.memberFragment.equals(that.memberFragment);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= memberFragment.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        /**
         * The single forFragment entry that readFragment receives for MemberFragment. Its
         * condition list is empty, so no condition is attached to reading the fragment.
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final MemberFragment.Mapper memberFragmentFieldMapper = new MemberFragment.Mapper();

        @Override
        public Fragments map(ResponseReader reader) {
          // Reads from the reader that Member.Mapper passed in, so the fragment sees the member
          // object's own fields.
          final MemberFragment memberFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<MemberFragment>() {
            @Override
            public MemberFragment read(ResponseReader reader) {
              return memberFragmentFieldMapper.map(reader);
            }
          });
          return new Fragments(memberFragment);
        }
      }
    }

    /**
     * Keeps one User mapper and one Fragments mapper and reuses them for every member it reads.
     */
    public static final class Mapper implements ResponseFieldMapper<Member> {
      final User.Mapper userFieldMapper = new User.Mapper();

      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public Member map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final User user = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<User>() {
          @Override
          public User read(ResponseReader reader) {
            return userFieldMapper.map(reader);
          }
        });
        // Called directly with the same reader rather than through readObject, because the
        // fragment fields sit on the member object itself.
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new Member(__typename, user, fragments);
      }
    }
  }

  /**
   * A member's user. Apart from __typename, all of its data comes from UserFragment through
   * Fragments.
   */
  public static class User {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    private final Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Both arguments must be non-null. A user therefore always carries its UserFragment data.
     */
    public User(String __typename, Fragments fragments) {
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
          // Writes the UserFragment fields into the same writer right after __typename, keeping
          // them in the user's own object.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "User{"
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
      if (o instanceof User) {
        User that = (User) o;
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
     * Wrapper around the single UserFragment. Its equality and hash depend only on that fragment.
     */
    public static class Fragments {
      final UserFragment userFragment;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(UserFragment userFragment) {
        this.userFragment = Utils.checkNotNull(userFragment, "userFragment == null");
      }

      public UserFragment userFragment() {
        return this.userFragment;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            writer.writeFragment(userFragment.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "userFragment=" + userFragment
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
          return this.userFragment.equals(that.userFragment);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= userFragment.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        /**
         * The entry passed to readFragment for UserFragment, with no conditions attached.
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final UserFragment.Mapper userFragmentFieldMapper = new UserFragment.Mapper();

        @Override
        public Fragments map(ResponseReader reader) {
          // Reads the fragment from the user object that User.Mapper is currently reading.
          final UserFragment userFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<UserFragment>() {
            @Override
            public UserFragment read(ResponseReader reader) {
              return userFragmentFieldMapper.map(reader);
            }
          });
          return new Fragments(userFragment);
        }
      }
    }

    public static final class Mapper implements ResponseFieldMapper<User> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public User map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Uses the same reader as __typename, so the fragment is read from the same user object.
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new User(__typename, fragments);
      }
    }
  }

  /**
   * A plain object with no fragments: __typename, an ID and a name, all three required.
   */
  public static class Team {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("team_id", "team_id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("name", "name", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final String team_id;

    final String name;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Rejects null for all three fields. If the response includes a team, it must carry both an ID
     * and a name. A missing team is allowed, in which case Invoice holds null.
     */
    public Team(String __typename, String team_id, String name) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.team_id = Utils.checkNotNull(team_id, "team_id == null");
      this.name = Utils.checkNotNull(name, "name == null");
    }

    public String __typename() {
      return this.__typename;
    }

    public String team_id() {
      return this.team_id;
    }

    public String name() {
      return this.name;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // team_id goes through the ID custom type, the same way the mapper reads it.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], team_id);
          writer.writeString($responseFields[2], name);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Team{"
          + "__typename=" + __typename + ", "
          + "team_id=" + team_id + ", "
          + "name=" + name
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Team) {
        Team that = (Team) o;
        return this.__typename.equals(that.__typename)
         && this.team_id.equals(that.team_id)
         && this.name.equals(that.name);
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
        h ^= team_id.hashCode();
        h *= 1000003;
        h ^= name.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Keeps no state, so a single instance can read any number of teams.
     */
    public static final class Mapper implements ResponseFieldMapper<Team> {
      @Override
      public Team map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Read through the ID custom type and assigned to a String, so the adapter in use must
        // yield a String.
        final String team_id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String name = reader.readString($responseFields[2]);
        return new Team(__typename, team_id, name);
      }
    }
  }

  /**
   * Only __typename is read directly. All organization data comes through OrganizationFragment.
   */
  public static class Organization {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    private final Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Both arguments must be non-null, so an Organization always carries its fragment data.
     */
    public Organization(String __typename, Fragments fragments) {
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
          // Writes the fragment's fields beside __typename in the same organization object.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Organization{"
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
      if (o instanceof Organization) {
        Organization that = (Organization) o;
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
     * Wrapper around the single OrganizationFragment. Its equality and hash depend only on that
     * fragment.
     */
    public static class Fragments {
      final OrganizationFragment organizationFragment;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(OrganizationFragment organizationFragment) {
        this.organizationFragment = Utils.checkNotNull(organizationFragment, "organizationFragment == null");
      }

      public OrganizationFragment organizationFragment() {
        return this.organizationFragment;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            writer.writeFragment(organizationFragment.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "organizationFragment=" + organizationFragment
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
          return this.organizationFragment.equals(that.organizationFragment);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= organizationFragment.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        /**
         * The entry passed to readFragment for OrganizationFragment, with no conditions attached.
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final OrganizationFragment.Mapper organizationFragmentFieldMapper = new OrganizationFragment.Mapper();

        @Override
        public Fragments map(ResponseReader reader) {
          // Reads the fragment from the organization object that Organization.Mapper is currently
          // reading.
          final OrganizationFragment organizationFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<OrganizationFragment>() {
            @Override
            public OrganizationFragment read(ResponseReader reader) {
              return organizationFragmentFieldMapper.map(reader);
            }
          });
          return new Fragments(organizationFragment);
        }
      }
    }

    public static final class Mapper implements ResponseFieldMapper<Organization> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public Organization map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Reads the fragment with the same reader as __typename, so both come from the same
        // organization object.
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new Organization(__typename, fragments);
      }
    }
  }

  /**
   * One row of the invoice's tax breakdown. All three amounts are optional and held as Double.
   */
  public static class Tax_summary {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("tax_rate", "tax_rate", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("total_tax", "total_tax", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("total_amount", "total_amount", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final Double tax_rate;

    final Double total_tax;

    final Double total_amount;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Only __typename is checked. The amounts may each be null independently.
     */
    public Tax_summary(String __typename, Double tax_rate,
        Double total_tax, Double total_amount) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.tax_rate = tax_rate;
      this.total_tax = total_tax;
      this.total_amount = total_amount;
    }

    public String __typename() {
      return this.__typename;
    }

    public Double tax_rate() {
      return this.tax_rate;
    }

    public Double total_tax() {
      return this.total_tax;
    }

    public Double total_amount() {
      return this.total_amount;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeDouble($responseFields[1], tax_rate);
          writer.writeDouble($responseFields[2], total_tax);
          writer.writeDouble($responseFields[3], total_amount);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Tax_summary{"
          + "__typename=" + __typename + ", "
          + "tax_rate=" + tax_rate + ", "
          + "total_tax=" + total_tax + ", "
          + "total_amount=" + total_amount
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Tax_summary) {
        Tax_summary that = (Tax_summary) o;
        // The amounts use null-safe Double.equals, so two rows with the same missing amounts
        // compare equal.
        return this.__typename.equals(that.__typename)
         && ((this.tax_rate == null) ? (that.tax_rate == null) : this.tax_rate.equals(that.tax_rate))
         && ((this.total_tax == null) ? (that.total_tax == null) : this.total_tax.equals(that.total_tax))
         && ((this.total_amount == null) ? (that.total_amount == null) : this.total_amount.equals(that.total_amount));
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
        h ^= (tax_rate == null) ? 0 : tax_rate.hashCode();
        h *= 1000003;
        h ^= (total_tax == null) ? 0 : total_tax.hashCode();
        h *= 1000003;
        h ^= (total_amount == null) ? 0 : total_amount.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Keeps no state. Invoice.Mapper holds one instance and reuses it for every element of the
     * tax_summary list.
     */
    public static final class Mapper implements ResponseFieldMapper<Tax_summary> {
      @Override
      public Tax_summary map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final Double tax_rate = reader.readDouble($responseFields[1]);
        final Double total_tax = reader.readDouble($responseFields[2]);
        final Double total_amount = reader.readDouble($responseFields[3]);
        return new Tax_summary(__typename, tax_rate, total_tax, total_amount);
      }
    }
  }

  /**
   * One invoice line. quantity, price and subtotal are required and held as primitive double,
   * unlike the nullable invoice-level amounts. item_id is the only optional field.
   */
  public static class Item {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("item_id", "item_id", null, true, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("name", "name", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("description", "description", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("quantity", "quantity", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("price", "price", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("subtotal", "subtotal", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("origin", "origin", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final String item_id;

    final String name;

    final String description;

    final double quantity;

    final double price;

    final double subtotal;

    final Origin origin;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * name, description and origin must be non-null. item_id may be null, matching its optional
     * entry in $responseFields.
     */
    public Item(String __typename, String item_id, String name,
        String description, double quantity, double price, double subtotal,
        Origin origin) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.item_id = item_id;
      this.name = Utils.checkNotNull(name, "name == null");
      this.description = Utils.checkNotNull(description, "description == null");
      this.quantity = quantity;
      this.price = price;
      this.subtotal = subtotal;
      this.origin = Utils.checkNotNull(origin, "origin == null");
    }

    public String __typename() {
      return this.__typename;
    }

    public String item_id() {
      return this.item_id;
    }

    public String name() {
      return this.name;
    }

    public String description() {
      return this.description;
    }

    public double quantity() {
      return this.quantity;
    }

    public double price() {
      return this.price;
    }

    public double subtotal() {
      return this.subtotal;
    }

    public Origin origin() {
      return this.origin;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], item_id);
          writer.writeString($responseFields[2], name);
          writer.writeString($responseFields[3], description);
          // The primitive doubles are autoboxed for writeDouble, so they are never written as
          // null.
          writer.writeDouble($responseFields[4], quantity);
          writer.writeDouble($responseFields[5], price);
          writer.writeDouble($responseFields[6], subtotal);
          writer.writeObject($responseFields[7], origin.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Item{"
          + "__typename=" + __typename + ", "
          + "item_id=" + item_id + ", "
          + "name=" + name + ", "
          + "description=" + description + ", "
          + "quantity=" + quantity + ", "
          + "price=" + price + ", "
          + "subtotal=" + subtotal + ", "
          + "origin=" + origin
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Item) {
        Item that = (Item) o;
        // The doubles compare by bit pattern through doubleToLongBits, so NaN equals NaN but 0.0
        // and -0.0 differ. hashCode uses Double.hashCode, which is derived from the same bits, so
        // equal items always hash alike.
        return this.__typename.equals(that.__typename)
         && ((this.item_id == null) ? (that.item_id == null) : this.item_id.equals(that.item_id))
         && this.name.equals(that.name)
         && this.description.equals(that.description)
         && Double.doubleToLongBits(this.quantity) == Double.doubleToLongBits(that.quantity)
         && Double.doubleToLongBits(this.price) == Double.doubleToLongBits(that.price)
         && Double.doubleToLongBits(this.subtotal) == Double.doubleToLongBits(that.subtotal)
         && this.origin.equals(that.origin);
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
        h ^= (item_id == null) ? 0 : item_id.hashCode();
        h *= 1000003;
        h ^= name.hashCode();
        h *= 1000003;
        h ^= description.hashCode();
        h *= 1000003;
        // Double.valueOf(x).hashCode() folds the two halves of the 64-bit pattern together with
        // XOR. For 0.0 every bit is zero, so its contribution is 0.
        h ^= Double.valueOf(quantity).hashCode();
        h *= 1000003;
        h ^= Double.valueOf(price).hashCode();
        h *= 1000003;
        h ^= Double.valueOf(subtotal).hashCode();
        h *= 1000003;
        h ^= origin.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Item> {
      final Origin.Mapper originFieldMapper = new Origin.Mapper();

      @Override
      public Item map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String item_id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String name = reader.readString($responseFields[2]);
        final String description = reader.readString($responseFields[3]);
        // readDouble returns a Double that is unboxed here, so each of these three values must be
        // present in the response.
        final double quantity = reader.readDouble($responseFields[4]);
        final double price = reader.readDouble($responseFields[5]);
        final double subtotal = reader.readDouble($responseFields[6]);
        // origin is required, and the Item constructor rejects a null result.
        final Origin origin = reader.readObject($responseFields[7], new ResponseReader.ObjectReader<Origin>() {
          @Override
          public Origin read(ResponseReader reader) {
            return originFieldMapper.map(reader);
          }
        });
        return new Item(__typename, item_id, name, description, quantity, price, subtotal, origin);
      }
    }
  }

  /**
   * Source of an invoice item, holding its type as an InvoiceItemOriginType value.
   */
  public static class Origin {
    /**
     * type is declared as a string field. The mapper converts the text to InvoiceItemOriginType,
     * and the marshaller turns it back into text through rawValue().
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("type", "type", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final InvoiceItemOriginType type;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * type must be non-null. Origin.Mapper passes null when the response string is missing, and
     * this check rejects it.
     */
    public Origin(String __typename, InvoiceItemOriginType type) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.type = Utils.checkNotNull(type, "type == null");
    }

    public String __typename() {
      return this.__typename;
    }

    public InvoiceItemOriginType type() {
      return this.type;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // No null check is needed here, because the constructor forbids a null type.
          writer.writeString($responseFields[1], type.rawValue());
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Origin{"
          + "__typename=" + __typename + ", "
          + "type=" + type
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Origin) {
        Origin that = (Origin) o;
        return this.__typename.equals(that.__typename)
         && this.type.equals(that.type);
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
        h ^= type.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Origin> {
      @Override
      public Origin map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String typeStr = reader.readString($responseFields[1]);
        final InvoiceItemOriginType type;
        // Only a present string is converted. A missing one stays null and then fails the
        // constructor's check.
        if (typeStr != null) {
          type = InvoiceItemOriginType.safeValueOf(typeStr);
        } else {
          type = null;
        }
        return new Origin(__typename, type);
      }
    }
  }

  /**
   * One line of the invoice's transaction breakdown. Every field except __typename is optional.
   */
  public static class Transaction_summary {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("description", "description", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("type", "type", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("total", "total", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final String description;

    final InvoiceTransactionType type;

    final Double total;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Only __typename is checked. description, type and total may each be null.
     */
    public Transaction_summary(String __typename, String description,
        InvoiceTransactionType type, Double total) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.description = description;
      this.type = type;
      this.total = total;
    }

    public String __typename() {
      return this.__typename;
    }

    public String description() {
      return this.description;
    }

    public InvoiceTransactionType type() {
      return this.type;
    }

    public Double total() {
      return this.total;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], description);
          // type is optional, so a null type is written as null rather than calling rawValue() on
          // it.
          writer.writeString($responseFields[2], type != null ? type.rawValue() : null);
          writer.writeDouble($responseFields[3], total);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Transaction_summary{"
          + "__typename=" + __typename + ", "
          + "description=" + description + ", "
          + "type=" + type + ", "
          + "total=" + total
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Transaction_summary) {
        Transaction_summary that = (Transaction_summary) o;
        return this.__typename.equals(that.__typename)
         && ((this.description == null) ? (that.description == null) : this.description.equals(that.description))
         && ((this.type == null) ? (that.type == null) : this.type.equals(that.type))
         && ((this.total == null) ? (that.total == null) : this.total.equals(that.total));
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
        h ^= (description == null) ? 0 : description.hashCode();
        h *= 1000003;
        h ^= (type == null) ? 0 : type.hashCode();
        h *= 1000003;
        h ^= (total == null) ? 0 : total.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Transaction_summary> {
      @Override
      public Transaction_summary map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String description = reader.readString($responseFields[1]);
        final String typeStr = reader.readString($responseFields[2]);
        final InvoiceTransactionType type;
        // Converts only when the string is present. Unlike Origin, a null type is kept, because
        // this constructor does not check it.
        if (typeStr != null) {
          type = InvoiceTransactionType.safeValueOf(typeStr);
        } else {
          type = null;
        }
        // total stays boxed, so a missing value is kept as null.
        final Double total = reader.readDouble($responseFields[3]);
        return new Transaction_summary(__typename, description, type, total);
      }
    }
  }
}
