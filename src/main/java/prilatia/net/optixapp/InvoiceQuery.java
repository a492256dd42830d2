/*
 * Runs a GraphQL query that lists invoices for one organization and maps the JSON response into a
 * tree of immutable value classes. The caller supplies a required organization ID plus optional
 * `limit`, `page`, `include_paid` and `include_upcoming` through the constructor or `Builder`, and
 * `Variables` sends only the optional values that were set. On parse, `Data.Mapper` walks the
 * response top-down. `Invoices` holds a count and a list of `Data1` entries. Each `Data1` nests a
 * `Member` (with a `User`), a `Team`, an `Organization` and a list of `Item`, and each `Item` has
 * an `Origin`. `Member`, `User` and `Organization` read their fragment fields from the same JSON
 * object as their own fields through nested `Fragments` classes.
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
import prilatia.net.optixapp.fragment.MemberFragment;
import prilatia.net.optixapp.fragment.OrganizationFragment;
import prilatia.net.optixapp.fragment.UserFragment;
import prilatia.net.optixapp.type.CustomType;
import prilatia.net.optixapp.type.InvoiceItemOriginType;

public final class InvoiceQuery implements Query<InvoiceQuery.Data, InvoiceQuery.Data, InvoiceQuery.Variables> {
  /**
   * Fixed identifier returned by `operationId()`, passed with `QUERY_DOCUMENT` into
   * `OperationRequestBodyComposer`.
   */
  public static final String OPERATION_ID = "adc23ab7ce3635702bb0418839901113d049ddcc3f76c4474e8ee649d3d89ce3";

  /**
   * Minified once at class load. The text must define every fragment it spreads, including
   * `ImageSetFragment`, which only `UserFragment` refers to. The five `$`-variable names must
   * match the keys `Variables` writes.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query InvoiceQuery($organization_id: ID!, $limit: Int, $page: Int, $include_paid: Boolean, $include_upcoming: Boolean) {\n"
        + "  invoices(organization_id: $organization_id, limit: $limit, page: $page, include_paid: $include_paid, include_upcoming: $include_upcoming) {\n"
        + "    __typename\n"
        + "    total\n"
        + "    data {\n"
        + "      __typename\n"
        + "      invoice_id\n"
        + "      number\n"
        + "      member {\n"
        + "        __typename\n"
        + "        ...MemberFragment\n"
        + "        user {\n"
        + "          __typename\n"
        + "          ...UserFragment\n"
        + "        }\n"
        + "      }\n"
        + "      team {\n"
        + "        __typename\n"
        + "        team_id\n"
        + "        name\n"
        + "      }\n"
        + "      organization {\n"
        + "        __typename\n"
        + "        ...OrganizationFragment\n"
        + "      }\n"
        + "      created_timestamp\n"
        + "      due_timestamp\n"
        + "      paid_timestamp\n"
        + "      is_payable\n"
        + "      is_due\n"
        + "      is_paid\n"
        + "      is_void\n"
        + "      is_overdue\n"
        + "      is_upcoming\n"
        + "      is_processing\n"
        + "      total\n"
        + "      subtotal\n"
        + "      tax\n"
        + "      balance\n"
        + "      items {\n"
        + "        __typename\n"
        + "        item_id\n"
        + "        name\n"
        + "        description\n"
        + "        quantity\n"
        + "        price\n"
        + "        subtotal\n"
        + "        origin {\n"
        + "          __typename\n"
        + "          type\n"
        + "        }\n"
        + "      }\n"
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
   * Shared anonymous instance returning the operation name as written in `QUERY_DOCUMENT`.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "InvoiceQuery";
    }
  };

  private final InvoiceQuery.Variables variables;

  /**
   * Only the `Input` wrappers are checked here, not what they hold. A wrapper may be
   * `Input.absent()` or carry a null value, and only `organization_id` must itself be a non-null
   * string.
   */
  public InvoiceQuery(String organization_id, Input<Integer> limit,
      Input<Integer> page, Input<Boolean> include_paid,
      Input<Boolean> include_upcoming) {
    Utils.checkNotNull(organization_id, "organization_id == null");
    Utils.checkNotNull(limit, "limit == null");
    Utils.checkNotNull(page, "page == null");
    Utils.checkNotNull(include_paid, "include_paid == null");
    Utils.checkNotNull(include_upcoming, "include_upcoming == null");
    variables = new InvoiceQuery.Variables(organization_id, limit, page, include_paid, include_upcoming);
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
  public InvoiceQuery.Data wrapData(InvoiceQuery.Data data) {
    return data;
  }

  @Override
  public InvoiceQuery.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<InvoiceQuery.Data> responseFieldMapper() {
    // A new `Data.Mapper` per call, each with its own chain of child mappers.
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
  public Response<InvoiceQuery.Data> parse(final BufferedSource source,
      final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Every parse overload ends here; `SimpleOperationResponseParser` reads the JSON and builds
    // `Data` through `responseFieldMapper()`, using `scalarTypeAdapters` for ID values.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<InvoiceQuery.Data> parse(final ByteString byteString,
      final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Copies the bytes into an okio `Buffer` so the `BufferedSource` overload can read them.
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public Response<InvoiceQuery.Data> parse(final BufferedSource source) throws
      IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<InvoiceQuery.Data> parse(final ByteString byteString) throws
      IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(final ScalarTypeAdapters scalarTypeAdapters) {
    // Sends the full document without automatic persisted queries; the no-argument overload below
    // does the same with the default adapters.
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
   * The four optional fields start as `Input.absent()`, so any value never set is left out of the
   * request entirely instead of being sent as null.
   */
  public static final class Builder {
    private String organization_id;

    private Input<Integer> limit = Input.absent();

    private Input<Integer> page = Input.absent();

    private Input<Boolean> include_paid = Input.absent();

    private Input<Boolean> include_upcoming = Input.absent();

    Builder() {
    }

    public Builder organization_id(String organization_id) {
      this.organization_id = organization_id;
      return this;
    }

    /**
     * `Input.fromNullable` marks the input as defined even when the value is null. So
     * `limit(null)` sends an explicit null, while never calling `limit` omits the variable.
     * Example: `builder().organization_id("o").limit(null).build()` yields a `valueMap` containing
     * `limit` mapped to null.
     */
    public Builder limit(Integer limit) {
      this.limit = Input.fromNullable(limit);
      return this;
    }

    /**
     * Same rule as `limit`: a null argument still counts as set and is sent as null.
     */
    public Builder page(Integer page) {
      this.page = Input.fromNullable(page);
      return this;
    }

    public Builder include_paid(Boolean include_paid) {
      this.include_paid = Input.fromNullable(include_paid);
      return this;
    }

    public Builder include_upcoming(Boolean include_upcoming) {
      this.include_upcoming = Input.fromNullable(include_upcoming);
      return this;
    }

    /**
     * Takes a ready-made `Input`, which is the way to put a field back to `Input.absent()`. Only
     * the wrapper itself must be non-null; its value may be null.
     */
    public Builder limitInput(Input<Integer> limit) {
      this.limit = Utils.checkNotNull(limit, "limit == null");
      return this;
    }

    public Builder pageInput(Input<Integer> page) {
      this.page = Utils.checkNotNull(page, "page == null");
      return this;
    }

    public Builder include_paidInput(Input<Boolean> include_paid) {
      this.include_paid = Utils.checkNotNull(include_paid, "include_paid == null");
      return this;
    }

    public Builder include_upcomingInput(Input<Boolean> include_upcoming) {
      this.include_upcoming = Utils.checkNotNull(include_upcoming, "include_upcoming == null");
      return this;
    }

    /**
     * Only `organization_id` needs checking here. The four `Input` fields cannot be null because
     * they start as absent and the `*Input` setters refuse null.
     */
    public InvoiceQuery build() {
      Utils.checkNotNull(organization_id, "organization_id == null");
      return new InvoiceQuery(organization_id, limit, page, include_paid, include_upcoming);
    }
  }

  public static final class Variables extends Operation.Variables {
    private final String organization_id;

    private final Input<Integer> limit;

    private final Input<Integer> page;

    private final Input<Boolean> include_paid;

    private final Input<Boolean> include_upcoming;

    /**
     * Insertion-ordered and transient. `organization_id` is always the first key, and optional
     * keys follow in declaration order only when their input is defined.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(String organization_id, Input<Integer> limit, Input<Integer> page,
        Input<Boolean> include_paid, Input<Boolean> include_upcoming) {
      this.organization_id = organization_id;
      this.limit = limit;
      this.page = page;
      this.include_paid = include_paid;
      this.include_upcoming = include_upcoming;
      this.valueMap.put("organization_id", organization_id);
      // `defined` separates "set, possibly to null" from "never set", and inputs that were never
      // set get no key. Example: if only `page` was set to 2, `valueMap` holds `organization_id`
      // and then `page=2`.
      if (limit.defined) {
        this.valueMap.put("limit", limit.value);
      }
      if (page.defined) {
        this.valueMap.put("page", page.value);
      }
      if (include_paid.defined) {
        this.valueMap.put("include_paid", include_paid.value);
      }
      if (include_upcoming.defined) {
        this.valueMap.put("include_upcoming", include_upcoming.value);
      }
    }

    public String organization_id() {
      return organization_id;
    }

    public Input<Integer> limit() {
      return limit;
    }

    public Input<Integer> page() {
      return page;
    }

    public Input<Boolean> include_paid() {
      return include_paid;
    }

    public Input<Boolean> include_upcoming() {
      return include_upcoming;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Hands out a read-only view, so callers cannot add or remove variables after construction.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // `organization_id` is always written with the ID custom type. The optional fields use
          // the same `defined` checks as the constructor, so the serialized variables match
          // `valueMap` key for key.
          writer.writeCustom("organization_id", CustomType.ID, organization_id);
          if (limit.defined) {
            writer.writeInt("limit", limit.value);
          }
          if (page.defined) {
            writer.writeInt("page", page.value);
          }
          if (include_paid.defined) {
            writer.writeBoolean("include_paid", include_paid.value);
          }
          if (include_upcoming.defined) {
            writer.writeBoolean("include_upcoming", include_upcoming.value);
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
     * Single entry for the nullable `invoices` field. Its argument map records that each of the
     * five arguments takes the operation variable of the same name rather than a literal value,
     * and both `Mapper` and `marshaller()` use it as index 0.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("invoices", "invoices", new UnmodifiableMapBuilder<String, Object>(5)
      .put("organization_id", new UnmodifiableMapBuilder<String, Object>(2)
        .put("kind", "Variable")
        .put("variableName", "organization_id")
        .build())
      .put("limit", new UnmodifiableMapBuilder<String, Object>(2)
        .put("kind", "Variable")
        .put("variableName", "limit")
        .build())
      .put("page", new UnmodifiableMapBuilder<String, Object>(2)
        .put("kind", "Variable")
        .put("variableName", "page")
        .build())
      .put("include_paid", new UnmodifiableMapBuilder<String, Object>(2)
        .put("kind", "Variable")
        .put("variableName", "include_paid")
        .build())
      .put("include_upcoming", new UnmodifiableMapBuilder<String, Object>(2)
        .put("kind", "Variable")
        .put("variableName", "include_upcoming")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * May be null, since the field is nullable and the constructor does not check it.
     */
    final Invoices invoices;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Data(Invoices invoices) {
      this.invoices = invoices;
    }

    public Invoices invoices() {
      return this.invoices;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null `invoices` is written as a null object instead of being skipped.
          writer.writeObject($responseFields[0], invoices != null ? invoices.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "invoices=" + invoices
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
        return ((this.invoices == null) ? (that.invoices == null) : this.invoices.equals(that.invoices));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Computed once and cached, with the flag written after the value. With `invoices` null the
      // result is `1 * 1000003 ^ 0 = 1000003`.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (invoices == null) ? 0 : invoices.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * One `Invoices.Mapper`, created with this mapper and reused on every `map()` call.
       */
      final Invoices.Mapper invoicesFieldMapper = new Invoices.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        final Invoices invoices = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<Invoices>() {
          @Override
          public Invoices read(ResponseReader reader) {
            return invoicesFieldMapper.map(reader);
          }
        });
        return new Data(invoices);
      }
    }
  }

  /**
   * Top level of the result: the object's `__typename`, an int `total` read as a required field,
   * and the list of invoice entries in `data`.
   */
  public static class Invoices {
    /**
     * Fixed positions: `__typename` is 0, `total` is 1 and `data` is 2. The marshaller and
     * `Mapper` index into this array, so reordering it changes both.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("total", "total", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("data", "data", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final int total;

    final List<Data1> data;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Invoices(String __typename, int total, List<Data1> data) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.total = total;
      // An empty list is accepted; only a null list is rejected, matching the non-nullable flag on
      // `data`.
      this.data = Utils.checkNotNull(data, "data == null");
    }

    public String __typename() {
      return this.__typename;
    }

    public int total() {
      return this.total;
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
          writer.writeInt($responseFields[1], total);
          // Each element is cast to `Data1` and written as a nested object through its own
          // marshaller, keeping list order.
          writer.writeList($responseFields[2], data, new ResponseWriter.ListWriter() {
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
        $toString = "Invoices{"
          + "__typename=" + __typename + ", "
          + "total=" + total + ", "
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
      if (o instanceof Invoices) {
        Invoices that = (Invoices) o;
        // `total` is compared as a primitive and the list with `List.equals`, so two results are
        // equal only when their entries are equal in the same order.
        return this.__typename.equals(that.__typename)
         && this.total == that.total
         && this.data.equals(that.data);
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
        // The primitive `total` is xor-ed in directly without boxing, so a total of 5 flips the
        // low bits of the running `h` by 5 at this step.
        h ^= total;
        h *= 1000003;
        h ^= data.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Invoices> {
      final Data1.Mapper data1FieldMapper = new Data1.Mapper();

      @Override
      public Invoices map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final int total = reader.readInt($responseFields[1]);
        // `readList` calls this `ListReader` once per JSON array element. Each element is read as
        // an object by the shared `data1FieldMapper`, and the resulting list keeps the response
        // order.
        final List<Data1> data = reader.readList($responseFields[2], new ResponseReader.ListReader<Data1>() {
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
        return new Invoices(__typename, total, data);
      }
    }
  }

  /**
   * One invoice entry. Fields flagged nullable in `$responseFields` (`number`, `member`, `team`,
   * `paid_timestamp` and the four amounts) use reference types and may be null. Required scalars
   * are primitives, and required objects, strings and the `items` list are checked non-null in the
   * constructor.
   */
  public static class Data1 {
    /**
     * Holds 21 entries whose positions are the indexes used by `marshaller()` and `Mapper.map()`,
     * so inserting or reordering entries means updating both. The fourth argument of each factory
     * is the nullable flag: for example, `paid_timestamp` passes true and `created_timestamp`
     * passes false.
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
      ResponseField.forList("items", "items", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final String invoice_id;

    final String number;

    final Member member;

    final Team team;

    final Organization organization;

    final int created_timestamp;

    final int due_timestamp;

    /**
     * Boxed so a missing paid time can be held as null, unlike `created_timestamp` and
     * `due_timestamp`, which are primitives because their fields are flagged non-nullable.
     */
    final Integer paid_timestamp;

    final boolean is_payable;

    final boolean is_due;

    final boolean is_paid;

    final boolean is_void;

    final boolean is_overdue;

    final boolean is_upcoming;

    final boolean is_processing;

    /**
     * The four amounts are nullable `Double`s read with `forDouble`, unlike `Item`'s amounts,
     * which are primitive doubles.
     */
    final Double total;

    final Double subtotal;

    final Double tax;

    final Double balance;

    /**
     * Required list of line items; it may be empty but never null.
     */
    final List<Item> items;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Data1(String __typename, String invoice_id, String number,
        Member member, Team team, Organization organization,
        int created_timestamp, int due_timestamp, Integer paid_timestamp,
        boolean is_payable, boolean is_due, boolean is_paid, boolean is_void, boolean is_overdue,
        boolean is_upcoming, boolean is_processing, Double total,
        Double subtotal, Double tax, Double balance,
        List<Item> items) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.invoice_id = Utils.checkNotNull(invoice_id, "invoice_id == null");
      this.number = number;
      this.member = member;
      this.team = team;
      // `organization` is required while `member` and `team` are stored as given, in line with
      // their nullable flags.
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
      this.items = Utils.checkNotNull(items, "items == null");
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

    public List<Item> items() {
      return this.items;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], invoice_id);
          writer.writeString($responseFields[2], number);
          // `member` and `team` are written as null objects when missing. `organization` is
          // marshalled unconditionally because the constructor guarantees it is present.
          writer.writeObject($responseFields[3], member != null ? member.marshaller() : null);
          writer.writeObject($responseFields[4], team != null ? team.marshaller() : null);
          writer.writeObject($responseFields[5], organization.marshaller());
          writer.writeInt($responseFields[6], created_timestamp);
          writer.writeInt($responseFields[7], due_timestamp);
          // Passed as an `Integer` that may be null, while the two required timestamps are boxed
          // from their primitive values.
          writer.writeInt($responseFields[8], paid_timestamp);
          writer.writeBoolean($responseFields[9], is_payable);
          writer.writeBoolean($responseFields[10], is_due);
          writer.writeBoolean($responseFields[11], is_paid);
          writer.writeBoolean($responseFields[12], is_void);
          writer.writeBoolean($responseFields[13], is_overdue);
          writer.writeBoolean($responseFields[14], is_upcoming);
          writer.writeBoolean($responseFields[15], is_processing);
          // The four nullable amounts go out as `Double`s and may be null.
          writer.writeDouble($responseFields[16], total);
          writer.writeDouble($responseFields[17], subtotal);
          writer.writeDouble($responseFields[18], tax);
          writer.writeDouble($responseFields[19], balance);
          // Line items are written as nested objects in list order through each `Item`'s own
          // marshaller.
          writer.writeList($responseFields[20], items, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object item : items) {
                listItemWriter.writeObject(((Item) item).marshaller());
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // Built once on first use from every field in declaration order; nested objects and the
        // `items` list add their own `toString` output.
        $toString = "Data1{"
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
          + "items=" + items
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
        // Nullable fields use null-safe comparisons, while required ones call `equals` directly
        // because the constructor has already rejected null for them. The `Double` fields use
        // `Double.equals`, so NaN equals NaN and 0.0 differs from -0.0.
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
         && this.items.equals(that.items);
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
        // Each boolean hashes through `Boolean.hashCode`, which is 1231 for true and 1237 for
        // false. For example, `is_payable` true xors 1231 into `h` at this step.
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
        // The list hash depends on element order, in line with the ordered comparison in `equals`.
        h ^= items.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * One child mapper per nested type, created with this mapper and reused for every invoice in
     * the list.
     */
    public static final class Mapper implements ResponseFieldMapper<Data1> {
      final Member.Mapper memberFieldMapper = new Member.Mapper();

      final Team.Mapper teamFieldMapper = new Team.Mapper();

      final Organization.Mapper organizationFieldMapper = new Organization.Mapper();

      final Item.Mapper itemFieldMapper = new Item.Mapper();

      @Override
      public Data1 map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String invoice_id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String number = reader.readString($responseFields[2]);
        // `member` and `team` come back null when the response holds null for them, which `Data1`
        // accepts.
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
        final Organization organization = reader.readObject($responseFields[5], new ResponseReader.ObjectReader<Organization>() {
          @Override
          public Organization read(ResponseReader reader) {
            return organizationFieldMapper.map(reader);
          }
        });
        // The required timestamps are unboxed from the `Integer` that `readInt` returns, whereas
        // `paid_timestamp` keeps the `Integer` so a null survives.
        final int created_timestamp = reader.readInt($responseFields[6]);
        final int due_timestamp = reader.readInt($responseFields[7]);
        final Integer paid_timestamp = reader.readInt($responseFields[8]);
        final boolean is_payable = reader.readBoolean($responseFields[9]);
        final boolean is_due = reader.readBoolean($responseFields[10]);
        final boolean is_paid = reader.readBoolean($responseFields[11]);
        final boolean is_void = reader.readBoolean($responseFields[12]);
        final boolean is_overdue = reader.readBoolean($responseFields[13]);
        final boolean is_upcoming = reader.readBoolean($responseFields[14]);
        final boolean is_processing = reader.readBoolean($responseFields[15]);
        final Double total = reader.readDouble($responseFields[16]);
        final Double subtotal = reader.readDouble($responseFields[17]);
        final Double tax = reader.readDouble($responseFields[18]);
        final Double balance = reader.readDouble($responseFields[19]);
        // Reads each array element as an `Item` through the shared `itemFieldMapper`, keeping
        // response order.
        final List<Item> items = reader.readList($responseFields[20], new ResponseReader.ListReader<Item>() {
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
        // Arguments follow the constructor's order. A null `__typename`, `invoice_id`,
        // `organization` or `items` reaching the constructor makes it throw.
        return new Data1(__typename, invoice_id, number, member, team, organization, created_timestamp, due_timestamp, paid_timestamp, is_payable, is_due, is_paid, is_void, is_overdue, is_upcoming, is_processing, total, subtotal, tax, balance, items);
      }
    }
  }

  /**
   * A member with its own `__typename`, a required `User`, and the `MemberFragment` fields held in
   * `Fragments`; all three are required.
   */
  public static class Member {
    /**
     * `map()` and the marshaller use index 0 for `__typename` and index 1 for `user`.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("user", "user", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final User user;

    private final Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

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
          writer.writeString($responseFields[0], __typename);
          writer.writeObject($responseFields[1], user.marshaller());
          // Fragment fields go into the same writer as `Member`'s own fields, not into a nested
          // object, because the fragment is spread on the same JSON object.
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
     * Holds the `MemberFragment` read from the same JSON object as the enclosing `Member`.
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
            // `writeFragment` merges the fragment's fields into the current object being written.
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
         * `readFragment` reads this `__typename` entry on the current object and then runs the
         * `ObjectReader` against that same object, so the fragment's fields come from the member's
         * own JSON.
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final MemberFragment.Mapper memberFragmentFieldMapper = new MemberFragment.Mapper();

        @Override
        public Fragments map(ResponseReader reader) {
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
        // Called with the same reader after `__typename` and `user`, so `MemberFragment` is read
        // from the current member object rather than a child.
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new Member(__typename, user, fragments);
      }
    }
  }

  /**
   * A user holding its `__typename` plus the `UserFragment` fields in `Fragments`; both are
   * required.
   */
  public static class User {
    /**
     * Only index 0 is used, by `map()` and the marshaller.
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
          // The fragment's fields are written into the same object as the user's `__typename`.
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
     * Holds the `UserFragment` read from the same JSON object as the enclosing `User`.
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
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final UserFragment.Mapper userFragmentFieldMapper = new UserFragment.Mapper();

        @Override
        public Fragments map(ResponseReader reader) {
          // Runs the `UserFragment` mapper on the current object, keyed on its `__typename`.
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
        // Uses the same reader, so `UserFragment` fields come from the user object itself.
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new User(__typename, fragments);
      }
    }
  }

  /**
   * A team whose three fields are all required; `team_id` uses the ID custom type.
   */
  public static class Team {
    /**
     * Index 0 is `__typename`, 1 is `team_id` and 2 is `name`, matching the marshaller and
     * `Mapper`.
     */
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
          // `team_id` is written back through the ID custom-type path it was read with.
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

    public static final class Mapper implements ResponseFieldMapper<Team> {
      @Override
      public Team map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // `team_id` is read through the ID adapter as a String; `name` must be present, or the
        // constructor throws.
        final String team_id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String name = reader.readString($responseFields[2]);
        return new Team(__typename, team_id, name);
      }
    }
  }

  /**
   * An organization holding its `__typename` plus the `OrganizationFragment` fields in
   * `Fragments`; both are required.
   */
  public static class Organization {
    /**
     * Only index 0 is used, by `map()` and the marshaller.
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
          // The fragment's fields are written into the same object, not nested under a separate
          // key.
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
     * Holds the `OrganizationFragment` read from the same JSON object as the enclosing
     * `Organization`.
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
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final OrganizationFragment.Mapper organizationFragmentFieldMapper = new OrganizationFragment.Mapper();

        @Override
        public Fragments map(ResponseReader reader) {
          // Runs the `OrganizationFragment` mapper on the current object, keyed on its
          // `__typename`.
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
        // Uses the same reader, so the fragment fields come from the organization object itself.
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new Organization(__typename, fragments);
      }
    }
  }

  /**
   * One line item. `item_id` is the only nullable field, and the amounts are primitive doubles
   * because their fields are flagged non-nullable.
   */
  public static class Item {
    /**
     * Positions 0 to 7 match the marshaller and `Mapper`. Only `item_id` passes true as its
     * nullable flag.
     */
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

    public Item(String __typename, String item_id, String name,
        String description, double quantity, double price, double subtotal,
        Origin origin) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      // `item_id` is stored without a check, since it is the one nullable field; every other
      // reference field is checked.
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
          writer.writeDouble($responseFields[4], quantity);
          writer.writeDouble($responseFields[5], price);
          writer.writeDouble($responseFields[6], subtotal);
          // `origin` is marshalled unconditionally because the constructor guarantees it is
          // present.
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
        // `doubleToLongBits` compares exact bit patterns, so NaN equals NaN and 0.0 differs from
        // -0.0. This matches the `Double.hashCode` used in `hashCode()`, so equal items hash
        // alike.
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
        // `Double.valueOf(x).hashCode()` is derived from the same bits `equals` compares.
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
        // `item_id` comes through the ID adapter and may be null; the three amounts are unboxed
        // from what `readDouble` returns.
        final String item_id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String name = reader.readString($responseFields[2]);
        final String description = reader.readString($responseFields[3]);
        final double quantity = reader.readDouble($responseFields[4]);
        final double price = reader.readDouble($responseFields[5]);
        final double subtotal = reader.readDouble($responseFields[6]);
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
   * Where a line item came from: its `__typename` and a required `type` held as an
   * `InvoiceItemOriginType` value.
   */
  public static class Origin {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("type", "type", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    /**
     * Stored as the enum type even though its response field is declared as a string.
     */
    final InvoiceItemOriginType type;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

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
          // Writes the enum's raw string form, the counterpart of the string-to-enum conversion in
          // `Mapper`.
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
        // Hashes the enum constant itself; `equals` above likewise compares constants.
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
        // The type arrives as a plain String and is converted through
        // `InvoiceItemOriginType.safeValueOf`. A null string leaves `type` null, which the
        // `Origin` constructor then rejects.
        final String typeStr = reader.readString($responseFields[1]);
        final InvoiceItemOriginType type;
        if (typeStr != null) {
          type = InvoiceItemOriginType.safeValueOf(typeStr);
        } else {
          type = null;
        }
        return new Origin(__typename, type);
      }
    }
  }
}
