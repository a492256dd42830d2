/*
 * Defines one GraphQL query that fetches the invoice draft of an account, named by member, team
 * and organization IDs, and turns the JSON reply into nested, immutable value objects. A caller
 * makes the query with the constructor or the Builder, and both fill one Variables object. The
 * Apollo client then asks this class for the document text, the variables and the request body,
 * and passes the response bytes back to parse. Parsing runs Data.Mapper, which drives
 * InvoiceDraft.Mapper and its child mappers over one ResponseReader, each using its class's
 * responseFields array. Each value class can also write itself back out through marshaller() with
 * the same arrays, and caches its toString and hashCode the first time they are asked for.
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

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import prilatia.net.optixapp.fragment.MemberFragment;
import prilatia.net.optixapp.fragment.OrganizationFragment;
import prilatia.net.optixapp.fragment.UserFragment;
import prilatia.net.optixapp.type.CustomType;
import prilatia.net.optixapp.type.InvoiceItemOriginType;
import prilatia.net.optixapp.type.InvoiceTransactionType;

/** 
<ul>
<li>
    Handles GraphQL query "InvoiceDetailDraftQuery".
</li>
<li>
    Query document (minified):
<pre>

query InvoiceDetailDraftQuery($member_id:ID!, $team_id:ID!, $organization_id:ID!) {
  invoiceDraft(account:{member_id:$member_id, team_id:$team_id, organization_id:$organization_id}) {
    __typename invoice_id number
    member { __typename ...MemberFragment user { __typename ...UserFragment } }
    team { __typename team_id name
    }
    organization { __typename ...OrganizationFragment }
    created_timestamp
    due_timestamp
    paid_timestamp
    is_payable
    is_due
    is_paid
    is_void
    is_overdue
    is_upcoming
    is_processing
    subtotal
    tax
    total
    balance
    tax_summary { __typename tax_rate total_tax total_amount
    }
    notes
    items { __typename item_id name description quantity price subtotal origin { __typename type
      }
    }
    transaction_summary { __typename description type total
    }
  }
}
fragment MemberFragment on Member {
  __typename member_id
}
fragment OrganizationFragment on Organization {
  __typename organization_id currency currency_symbol billing { __typename tax_number
  }
  payment_instructions
}
fragment UserFragment on User {
  __typename user_id name surname fullname email image { __typename ...ImageSetFragment
  }
}
fragment ImageSetFragment on ImageSet {
  __typename has_image thumb thumb_2x large large_2x xlarge xlarge_2x round round_2x
}
</pre> */
public final class InvoiceDetailDraftQuery implements Query<InvoiceDetailDraftQuery.Data, InvoiceDetailDraftQuery.Data, InvoiceDetailDraftQuery.Variables> {
  /**
   * Fixed identifier returned unchanged by operationId(). The request composer can use it to name
   * this operation when automatic persisted queries are switched on. It travels with
   * QUERY_DOCUMENT, so treat the two as a pair when either one is edited.
   */
  public static final String OPERATION_ID = "28c4d68d1c143e30e4a0b639dc3c35ac9f56ed656cc74361fff487724e1e85e6";
  
  /**
   * Minified once, when the class loads, so every request sends the compact text shown in the
   * class documentation. The selection set here must agree, field by field, with the
   * responseFields arrays of the nested classes. A field added only to the text is fetched and
   * then ignored, and a field added only to an array has nothing to read in the reply.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query InvoiceDetailDraftQuery($member_id: ID!, $team_id: ID!, $organization_id: ID!) {\n"
        + "  invoiceDraft(account: {member_id: $member_id, team_id: $team_id, organization_id: $organization_id}) {\n"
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
        + "    subtotal\n"
        + "    tax\n"
        + "    total\n"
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
   * Shared anonymous instance returned by name(). Its string is the same as the operation name
   * declared in QUERY_DOCUMENT, which is what the request body reports as the operation name.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "InvoiceDetailDraftQuery";
    }
  };
  
  /**
   * Built once in the constructor and never reassigned. Every call to variables() therefore
   * returns the same object, and request bodies composed more than once carry the same values.
   */
  private final InvoiceDetailDraftQuery.Variables variables;
  
  /**
   * All three IDs are required. Each one is checked before Variables is built, so a null argument
   * fails at once with a NullPointerException that names it, and no half-filled query can exist.
   * Builder.build repeats these checks and then calls this constructor.
   */
  public InvoiceDetailDraftQuery(@NotNull String member_id, @NotNull String team_id,
      @NotNull String organization_id) {
    Utils.checkNotNull(member_id, "member_id == null");
    Utils.checkNotNull(team_id, "team_id == null");
    Utils.checkNotNull(organization_id, "organization_id == null");
    // The Variables constructor is package-private and checks nothing itself. It relies on the
    // three checks just above.
    variables = new InvoiceDetailDraftQuery.Variables(member_id, team_id, organization_id);
  }
  
  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }
  
  @Override
  public InvoiceDetailDraftQuery.Variables variables() {
    return variables;
  }
  
  @Override
  public ResponseFieldMapper<InvoiceDetailDraftQuery.Data> responseFieldMapper() {
    // Returns a fresh root mapper on each call. Its fields hold only child mapper instances, so a
    // separate instance per response keeps nothing shared between parses.
    return new InvoiceDetailDraftQuery.Data.Mapper();
  }
  
  /**
   * Fluent alternative to the three-argument constructor. Set each ID with the setters, then call
   * build(), which does the null checks.
   */
  public static Builder builder() {
    return new Builder();
  }
  
  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }
  
  @Override
  @NotNull
  public Response<InvoiceDetailDraftQuery.Data> parse(final BufferedSource source,
      final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Every parse overload ends here. SimpleOperationResponseParser reads the JSON response
    // envelope and maps its data part with responseFieldMapper(), which starts at Data.Mapper. It
    // returns a Response holding the typed Data together with whatever errors the server reported.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }
  
  @Override
  @NotNull
  public Response<InvoiceDetailDraftQuery.Data> parse(final ByteString byteString,
      final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Copies the ByteString into a new okio Buffer. A Buffer is itself a BufferedSource, so the
    // call can go to the source overload above.
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }
  
  @Override
  @NotNull
  public Response<InvoiceDetailDraftQuery.Data> parse(final BufferedSource source) throws IOException {
    // Uses the library's default scalar adapters. The ID custom-type fields in this query are
    // declared as String, which these adapters are expected to produce.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }
  
  @Override
  @NotNull
  public Response<InvoiceDetailDraftQuery.Data> parse(final ByteString byteString) throws IOException {
    // Goes through the ByteString overload and then the source overload, so the default adapters
    // are used and all parsing still ends in the first parse method.
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }
  
  @Override
  @NotNull
  public ByteString composeRequestBody(final ScalarTypeAdapters scalarTypeAdapters) {
    // The false and true arguments mean no automatic persisted query and include the full document
    // text. This is the plain request form.
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }
  
  @Override
  @NotNull
  public ByteString composeRequestBody() {
    // Same request form as the overload above, using the default scalar adapters.
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }
  
  @Override
  @NotNull
  public ByteString composeRequestBody(final boolean autoPersistQueries,
      final boolean withQueryDocument, final ScalarTypeAdapters scalarTypeAdapters) {
    // Gives the caller full control over the body. With autoPersistQueries true, the composer
    // identifies the operation through operationId(); withQueryDocument decides whether
    // QUERY_DOCUMENT is also put in the body.
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }
  
  @Override
  public String operationId() {
    return OPERATION_ID;
  }
  
  @Override
  public InvoiceDetailDraftQuery.Data wrapData(InvoiceDetailDraftQuery.Data data) {
    // The query is typed Query<Data, Data, Variables>, so the raw and wrapped data types are the
    // same class. No conversion is needed, and the instance passed in is returned as it is.
    return data;
  }
  
  /**
   * One element of the draft's transaction_summary list. Only __typename is required; description,
   * type and total may each be absent.
   */
  public static class Transaction_summary {
    /**
     * Both the marshaller and the Mapper index this array by position: 0 is __typename, 1
     * description, 2 type, 3 total. The fourth factory argument is the optional flag, so only
     * index 0 must be present. The enum field type is declared as a string because it arrives as
     * its raw string value.
     */
    static final ResponseField[] responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      
      ResponseField.forString("description", "description", null, true, Collections.<ResponseField.Condition>emptyList()),
      
      ResponseField.forString("type", "type", null, true, Collections.<ResponseField.Condition>emptyList()),
      
      ResponseField.forDouble("total", "total", null, true, Collections.<ResponseField.Condition>emptyList())
    };
    
    @NotNull
    final String __typename;
    
    @Nullable
    final String description;
    
    /**
     * Kept as the enum parsed from the raw response string. It is turned back into that string
     * with rawValue() when marshalled.
     */
    @Nullable
    final InvoiceTransactionType type;
    
    @Nullable
    final Double total;
    
    /**
     * Caches toString. It is transient so it is left out of Java serialization, and volatile so a
     * value stored by one thread is seen by others. Two threads may both build the string, but
     * they produce the same text because every field it reads is final.
     */
    private transient volatile String $toString;
    
    private transient volatile int $hashCode;
    
    /**
     * A separate flag is needed because a computed hash can really be 0, so a zero $hashCode
     * cannot mean "not yet computed".
     */
    private transient volatile boolean $hashCodeMemoized;
    
    public Transaction_summary(@NotNull String __typename, @Nullable String description,
        @Nullable InvoiceTransactionType type, @Nullable Double total) {
      // Only __typename is checked. The other three values are stored as passed, null included,
      // which matches their optional entries in responseFields.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.description = description;
      this.type = type;
      this.total = total;
    }
    
    @NotNull
    public String __typename() {
      return this.__typename;
    }
    
    @Nullable
    public String description() {
      return this.description;
    }
    
    @Nullable
    public InvoiceTransactionType type() {
      return this.type;
    }
    
    @Nullable
    public Double total() {
      return this.total;
    }
    
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(responseFields[0], __typename);
          writer.writeString(responseFields[1], description);
          // Turns the enum back into its raw string for the writer. A null type stays null, so the
          // writer writes a null value and rawValue() is never called on null.
          writer.writeString(responseFields[2], type != null ? type.rawValue() : null);
          writer.writeDouble(responseFields[3], total);
        }
      };
    }
    
    @Override
    public String toString() {
      // Built lazily on first call and reused afterwards. String concatenation prints absent
      // optional fields as "null", for example "description=null".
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
        // __typename is compared directly because the constructor guarantees it is not null. The
        // optional fields use null-safe checks: two nulls are equal, and one null against a value
        // is not. Double.equals compares bit patterns, so two NaN totals are equal while 0.0 and
        // -0.0 are not.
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
        // Starts at 1 and, for each field, multiplies by 1000003 and then XORs in the field's
        // hash, with a null field adding 0. For example, a first field hash of 5 gives 1000003,
        // then 1000003 ^ 5 = 1000006. Products that overflow int wrap silently, which is harmless
        // for hashing.
        int h = 1;
        h *= 1000003;
        h ^= this.__typename.hashCode();
        h *= 1000003;
        h ^= (description == null) ? 0 : description.hashCode();
        h *= 1000003;
        h ^= (type == null) ? 0 : type.hashCode();
        h *= 1000003;
        h ^= (total == null) ? 0 : total.hashCode();
        // Stores the hash before setting the flag. Because both fields are volatile, a thread that
        // sees the flag as true also sees the stored hash. With the order reversed, a thread could
        // return the default 0.
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }
    
    public static final class Mapper implements ResponseFieldMapper<Transaction_summary> {
      @Override
      public Transaction_summary map(ResponseReader reader) {
        // Reads each value through its ResponseField entry, by the same indices the marshaller
        // writes. Index 0 must stay __typename.
        final String __typename = reader.readString(responseFields[0]);
        final String description = reader.readString(responseFields[1]);
        final InvoiceTransactionType type;
        String typeStr = reader.readString(responseFields[2]);
        // Only a string that is present is passed to safeValueOf. An absent string stays null,
        // which this class's nullable type field accepts, unlike in Origin.
        type = typeStr != null ? InvoiceTransactionType.safeValueOf(typeStr) : null;
        final Double total = reader.readDouble(responseFields[3]);
        return new Transaction_summary(__typename, description, type, total);
      }
    }
  }
  
  /**
   * Source of one invoice item. Both __typename and type are required.
   */
  public static class Origin {
    static final ResponseField[] responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      
      ResponseField.forString("type", "type", null, false, Collections.<ResponseField.Condition>emptyList())
    };
    
    @NotNull
    final String __typename;
    
    @NotNull
    final InvoiceItemOriginType type;
    
    private transient volatile String $toString;
    
    private transient volatile int $hashCode;
    
    private transient volatile boolean $hashCodeMemoized;
    
    public Origin(@NotNull String __typename, @NotNull InvoiceItemOriginType type) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      // Rejects a null type with a NullPointerException whose message is "type == null". Every
      // Origin therefore has an enum value.
      this.type = Utils.checkNotNull(type, "type == null");
    }
    
    @NotNull
    public String __typename() {
      return this.__typename;
    }
    
    @NotNull
    public InvoiceItemOriginType type() {
      return this.type;
    }
    
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(responseFields[0], __typename);
          // Calls rawValue() without a null guard, which is safe because the constructor has
          // already rejected a null type.
          writer.writeString(responseFields[1], type.rawValue());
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
        // Both fields are non-null by construction, so they are compared with equals directly and
        // need no null handling.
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
        h ^= this.__typename.hashCode();
        h *= 1000003;
        h ^= this.type.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }
    
    public static final class Mapper implements ResponseFieldMapper<Origin> {
      @Override
      public Origin map(ResponseReader reader) {
        final String __typename = reader.readString(responseFields[0]);
        final InvoiceItemOriginType type;
        String typeStr = reader.readString(responseFields[1]);
        // If the response has no type string, type stays null and the constructor on the next line
        // throws. A missing origin type therefore fails the whole parse instead of giving an
        // Origin without a type.
        type = typeStr != null ? InvoiceItemOriginType.safeValueOf(typeStr) : null;
        return new Origin(__typename, type);
      }
    }
  }
  
  /**
   * One line of the invoice draft. item_id is the only optional field; quantity, price and
   * subtotal are primitive doubles, and origin is a required nested object.
   */
  public static class Item {
    /**
     * Index 1 is a custom ID type, so reader and writer cast it to CustomTypeField. Index 7 is the
     * nested origin object. The index order here is the order the Mapper reads and the marshaller
     * writes.
     */
    static final ResponseField[] responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      
      ResponseField.forCustomType("item_id", "item_id", null, true, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      
      ResponseField.forString("name", "name", null, false, Collections.<ResponseField.Condition>emptyList()),
      
      ResponseField.forString("description", "description", null, false, Collections.<ResponseField.Condition>emptyList()),
      
      ResponseField.forDouble("quantity", "quantity", null, false, Collections.<ResponseField.Condition>emptyList()),
      
      ResponseField.forDouble("price", "price", null, false, Collections.<ResponseField.Condition>emptyList()),
      
      ResponseField.forDouble("subtotal", "subtotal", null, false, Collections.<ResponseField.Condition>emptyList()),
      
      ResponseField.forObject("origin", "origin", null, false, Collections.<ResponseField.Condition>emptyList())
    };
    
    @NotNull
    final String __typename;
    
    @Nullable
    final String item_id;
    
    @NotNull
    final String name;
    
    @NotNull
    final String description;
    
    /**
     * The three amounts are primitives, so they have no null value. The Mapper unboxes what the
     * reader returns into them.
     */
    final double quantity;
    
    final double price;
    
    final double subtotal;
    
    @NotNull
    final Origin origin;
    
    private transient volatile String $toString;
    
    private transient volatile int $hashCode;
    
    private transient volatile boolean $hashCodeMemoized;
    
    public Item(@NotNull String __typename, @Nullable String item_id, @NotNull String name,
        @NotNull String description, double quantity, double price, double subtotal,
        @NotNull Origin origin) {
      // Checks every reference field except item_id, which is allowed to be null. The primitives
      // need no check.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.item_id = item_id;
      this.name = Utils.checkNotNull(name, "name == null");
      this.description = Utils.checkNotNull(description, "description == null");
      this.quantity = quantity;
      this.price = price;
      this.subtotal = subtotal;
      this.origin = Utils.checkNotNull(origin, "origin == null");
    }
    
    @NotNull
    public String __typename() {
      return this.__typename;
    }
    
    @Nullable
    public String item_id() {
      return this.item_id;
    }
    
    @NotNull
    public String name() {
      return this.name;
    }
    
    @NotNull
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
    
    @NotNull
    public Origin origin() {
      return this.origin;
    }
    
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(responseFields[0], __typename);
          // The array is typed as ResponseField, but writeCustom takes a CustomTypeField. The cast
          // works because forCustomType made that entry.
          writer.writeCustom((ResponseField.CustomTypeField) responseFields[1], item_id);
          writer.writeString(responseFields[2], name);
          writer.writeString(responseFields[3], description);
          writer.writeDouble(responseFields[4], quantity);
          writer.writeDouble(responseFields[5], price);
          writer.writeDouble(responseFields[6], subtotal);
          // Writes origin as a nested object through its own marshaller. It needs no null guard
          // because the constructor requires it, unlike member and team in InvoiceDraft.
          writer.writeObject(responseFields[7], origin.marshaller());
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
        // Comparing doubleToLongBits follows the same rules as Double.equals: NaN equals NaN, and
        // 0.0 differs from -0.0. It agrees with the Double.valueOf hashes used in hashCode, so
        // equal items hash alike.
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
        h ^= this.__typename.hashCode();
        h *= 1000003;
        h ^= (item_id == null) ? 0 : item_id.hashCode();
        h *= 1000003;
        h ^= this.name.hashCode();
        h *= 1000003;
        h ^= this.description.hashCode();
        h *= 1000003;
        // Double.hashCode is (int)(bits ^ (bits >>> 32)). So 0.0 hashes to 0 and -0.0 hashes to
        // -2147483648, which matches equals treating the two zeros as different.
        h ^= Double.valueOf(this.quantity).hashCode();
        h *= 1000003;
        h ^= Double.valueOf(this.price).hashCode();
        h *= 1000003;
        h ^= Double.valueOf(this.subtotal).hashCode();
        h *= 1000003;
        h ^= this.origin.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }
    
    public static final class Mapper implements ResponseFieldMapper<Item> {
      /**
       * Created once per Item.Mapper. That Item.Mapper serves every element of the items list
       * through InvoiceDraft.Mapper, so one Origin.Mapper is reused for all origins.
       */
      final Origin.Mapper originFieldMapper = new Origin.Mapper();
      
      @Override
      public Item map(ResponseReader reader) {
        final String __typename = reader.readString(responseFields[0]);
        final String item_id = reader.readCustomType((ResponseField.CustomTypeField) responseFields[1]);
        final String name = reader.readString(responseFields[2]);
        final String description = reader.readString(responseFields[3]);
        // readDouble returns a Double, and assigning it to a primitive unboxes it. An absent
        // quantity, price or subtotal would throw a NullPointerException here, in line with these
        // fields being required.
        final double quantity = reader.readDouble(responseFields[4]);
        final double price = reader.readDouble(responseFields[5]);
        final double subtotal = reader.readDouble(responseFields[6]);
        // readObject gives the anonymous ObjectReader a reader positioned inside the nested origin
        // object. originFieldMapper then maps only that object's fields.
        final Origin origin = reader.readObject(responseFields[7], new ResponseReader.ObjectReader<Origin>() {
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
   * One element of the draft's tax_summary list. Apart from __typename, all three numbers are
   * optional.
   */
  public static class Tax_summary {
    /**
     * Indices are 0 __typename, 1 tax_rate, 2 total_tax and 3 total_amount. The Mapper and the
     * marshaller both follow this order.
     */
    static final ResponseField[] responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      
      ResponseField.forDouble("tax_rate", "tax_rate", null, true, Collections.<ResponseField.Condition>emptyList()),
      
      ResponseField.forDouble("total_tax", "total_tax", null, true, Collections.<ResponseField.Condition>emptyList()),
      
      ResponseField.forDouble("total_amount", "total_amount", null, true, Collections.<ResponseField.Condition>emptyList())
    };
    
    @NotNull
    final String __typename;
    
    @Nullable
    final Double tax_rate;
    
    @Nullable
    final Double total_tax;
    
    @Nullable
    final Double total_amount;
    
    private transient volatile String $toString;
    
    private transient volatile int $hashCode;
    
    private transient volatile boolean $hashCodeMemoized;
    
    public Tax_summary(@NotNull String __typename, @Nullable Double tax_rate,
        @Nullable Double total_tax, @Nullable Double total_amount) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.tax_rate = tax_rate;
      this.total_tax = total_tax;
      this.total_amount = total_amount;
    }
    
    @NotNull
    public String __typename() {
      return this.__typename;
    }
    
    @Nullable
    public Double tax_rate() {
      return this.tax_rate;
    }
    
    @Nullable
    public Double total_tax() {
      return this.total_tax;
    }
    
    @Nullable
    public Double total_amount() {
      return this.total_amount;
    }
    
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(responseFields[0], __typename);
          writer.writeDouble(responseFields[1], tax_rate);
          writer.writeDouble(responseFields[2], total_tax);
          writer.writeDouble(responseFields[3], total_amount);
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
        h ^= this.__typename.hashCode();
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
    
    public static final class Mapper implements ResponseFieldMapper<Tax_summary> {
      @Override
      public Tax_summary map(ResponseReader reader) {
        final String __typename = reader.readString(responseFields[0]);
        // Kept as a boxed Double, unlike the primitive amounts of Item, so an absent tax_rate
        // stays null and nothing is unboxed.
        final Double tax_rate = reader.readDouble(responseFields[1]);
        final Double total_tax = reader.readDouble(responseFields[2]);
        final Double total_amount = reader.readDouble(responseFields[3]);
        return new Tax_summary(__typename, tax_rate, total_tax, total_amount);
      }
    }
  }
  
  /**
   * The draft's organization. Apart from __typename, all its data comes from OrganizationFragment,
   * held through Fragments.
   */
  public static class Organization {
    /**
     * The marshaller and Mapper read and write only index 0. The fragment's own fields are handled
     * by Fragments.Mapper and its responseFields.
     */
    static final ResponseField[] responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };
    
    @NotNull
    final String __typename;
    
    @NotNull
    private final Fragments fragments;
    
    private transient volatile String $toString;
    
    private transient volatile int $hashCode;
    
    private transient volatile boolean $hashCodeMemoized;
    
    public Organization(@NotNull String __typename, @NotNull Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }
    
    @NotNull
    public String __typename() {
      return this.__typename;
    }
    
    @NotNull
    public Fragments fragments() {
      return this.fragments;
    }
    
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(responseFields[0], __typename);
          // Passes the same writer to the fragment marshaller. The fragment's fields are therefore
          // written into this organization object, next to __typename, and not as a nested object.
          // Organization.this names the outer instance from inside the anonymous class.
          Organization.this.fragments.marshaller().marshal(writer);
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
        h ^= this.__typename.hashCode();
        h *= 1000003;
        h ^= this.fragments.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }
    
    public static final class Mapper implements ResponseFieldMapper<Organization> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();
      
      @Override
      public Organization map(ResponseReader reader) {
        final String __typename = reader.readString(responseFields[0]);
        // Uses the same reader as __typename and not a nested one, because the fields of a
        // fragment spread sit directly in the organization object.
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new Organization(__typename, fragments);
      }
    }
    
    /**
     * Holds the fragments spread into the organization selection; here that is only
     * OrganizationFragment, which is required.
     */
    public static class Fragments {
      @NotNull
      final OrganizationFragment organizationFragment;
      
      private transient volatile String $toString;
      
      private transient volatile int $hashCode;
      
      private transient volatile boolean $hashCodeMemoized;
      
      public Fragments(@NotNull OrganizationFragment organizationFragment) {
        this.organizationFragment = Utils.checkNotNull(organizationFragment, "organizationFragment == null");
      }
      
      @NotNull
      public OrganizationFragment organizationFragment() {
        return this.organizationFragment;
      }
      
      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // writeFragment adds the fragment's fields to the object currently being written, so
            // the output matches the flat shape of the reply.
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
          h ^= this.organizationFragment.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }
      
      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        /**
         * Single entry with the __typename key and an empty condition list. readFragment receives
         * it together with the ObjectReader that fills OrganizationFragment from the current
         * object.
         */
        static final ResponseField[] responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList()),
        };
        
        /**
         * Created once per Fragments.Mapper and reused on every call to map.
         */
        final OrganizationFragment.Mapper organizationFragmentFieldMapper = new OrganizationFragment.Mapper();
        
        @Override
        public Fragments map(ResponseReader reader) {
          final OrganizationFragment organizationFragment = reader.readFragment(responseFields[0], new ResponseReader.ObjectReader<OrganizationFragment>() {
            @Override
            public OrganizationFragment read(ResponseReader reader) {
              return organizationFragmentFieldMapper.map(reader);
            }
          });
          // The Fragments constructor rejects null. If readFragment gives back no fragment,
          // mapping the organization fails here.
          return new Fragments(organizationFragment);
        }
      }
    }
  }
  
  /**
   * Team the draft belongs to, when there is one. All three of its fields are required, and
   * team_id is an ID custom type.
   */
  public static class Team {
    static final ResponseField[] responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      
      ResponseField.forCustomType("team_id", "team_id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      
      ResponseField.forString("name", "name", null, false, Collections.<ResponseField.Condition>emptyList())
    };
    
    @NotNull
    final String __typename;
    
    @NotNull
    final String team_id;
    
    @NotNull
    final String name;
    
    private transient volatile String $toString;
    
    private transient volatile int $hashCode;
    
    private transient volatile boolean $hashCodeMemoized;
    
    public Team(@NotNull String __typename, @NotNull String team_id, @NotNull String name) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.team_id = Utils.checkNotNull(team_id, "team_id == null");
      this.name = Utils.checkNotNull(name, "name == null");
    }
    
    @NotNull
    public String __typename() {
      return this.__typename;
    }
    
    @NotNull
    public String team_id() {
      return this.team_id;
    }
    
    @NotNull
    public String name() {
      return this.name;
    }
    
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(responseFields[0], __typename);
          // Same cast as the other ID fields. The entry at index 1 came from forCustomType, so it
          // is a CustomTypeField.
          writer.writeCustom((ResponseField.CustomTypeField) responseFields[1], team_id);
          writer.writeString(responseFields[2], name);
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
        // All three fields are non-null by construction, so equals needs no null branches.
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
        h ^= this.__typename.hashCode();
        h *= 1000003;
        h ^= this.team_id.hashCode();
        h *= 1000003;
        h ^= this.name.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }
    
    public static final class Mapper implements ResponseFieldMapper<Team> {
      @Override
      public Team map(ResponseReader reader) {
        final String __typename = reader.readString(responseFields[0]);
        // The custom-type read returns a value of the declared Java type, String for these ID
        // fields. The constructor on the next line then rejects null.
        final String team_id = reader.readCustomType((ResponseField.CustomTypeField) responseFields[1]);
        final String name = reader.readString(responseFields[2]);
        return new Team(__typename, team_id, name);
      }
    }
  }
  
  /**
   * The user attached to a member. Like Organization, it keeps only __typename itself and gets its
   * data from UserFragment through Fragments.
   */
  public static class User {
    /**
     * Only index 0 is read and written by this class. UserFragment's fields are handled by
     * Fragments.Mapper.
     */
    static final ResponseField[] responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };
    
    @NotNull
    final String __typename;
    
    @NotNull
    private final Fragments fragments;
    
    private transient volatile String $toString;
    
    private transient volatile int $hashCode;
    
    private transient volatile boolean $hashCodeMemoized;
    
    public User(@NotNull String __typename, @NotNull Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }
    
    @NotNull
    public String __typename() {
      return this.__typename;
    }
    
    @NotNull
    public Fragments fragments() {
      return this.fragments;
    }
    
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(responseFields[0], __typename);
          // Writes the UserFragment fields into this user object with the same writer. User.this
          // names the outer instance from inside the anonymous marshaller.
          User.this.fragments.marshaller().marshal(writer);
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
        h ^= this.__typename.hashCode();
        h *= 1000003;
        h ^= this.fragments.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }
    
    public static final class Mapper implements ResponseFieldMapper<User> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();
      
      @Override
      public User map(ResponseReader reader) {
        final String __typename = reader.readString(responseFields[0]);
        // The fragment is read from the same user object as __typename, not from a nested field.
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new User(__typename, fragments);
      }
    }
    
    public static class Fragments {
      @NotNull
      final UserFragment userFragment;
      
      private transient volatile String $toString;
      
      private transient volatile int $hashCode;
      
      private transient volatile boolean $hashCodeMemoized;
      
      public Fragments(@NotNull UserFragment userFragment) {
        this.userFragment = Utils.checkNotNull(userFragment, "userFragment == null");
      }
      
      @NotNull
      public UserFragment userFragment() {
        return this.userFragment;
      }
      
      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // Adds the fields of the user fragment into the enclosing user object instead of
            // writing them as a separate object.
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
          h ^= this.userFragment.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }
      
      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        static final ResponseField[] responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList()),
        };
        
        final UserFragment.Mapper userFragmentFieldMapper = new UserFragment.Mapper();
        
        @Override
        public Fragments map(ResponseReader reader) {
          // readFragment hands the current user object to userFragmentFieldMapper. The Fragments
          // constructor then rejects a null result.
          final UserFragment userFragment = reader.readFragment(responseFields[0], new ResponseReader.ObjectReader<UserFragment>() {
            @Override
            public UserFragment read(ResponseReader reader) {
              return userFragmentFieldMapper.map(reader);
            }
          });
          return new Fragments(userFragment);
        }
      }
    }
  }
  
  /**
   * Member of the draft, which may be absent. It combines a required nested user object with the
   * fields of MemberFragment, read from the member object itself.
   */
  public static class Member {
    /**
     * Index 0 is __typename and index 1 is the nested user object. Only those two are used by the
     * marshaller and the Mapper; the fragment fields go through Fragments.Mapper.
     */
    static final ResponseField[] responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      
      ResponseField.forObject("user", "user", null, false, Collections.<ResponseField.Condition>emptyList()),
      
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };
    
    @NotNull
    final String __typename;
    
    @NotNull
    final User user;
    
    @NotNull
    private final Fragments fragments;
    
    private transient volatile String $toString;
    
    private transient volatile int $hashCode;
    
    private transient volatile boolean $hashCodeMemoized;
    
    /**
     * All three parts are required. A member without a user, or without the fragment, is rejected
     * here.
     */
    public Member(@NotNull String __typename, @NotNull User user, @NotNull Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.user = Utils.checkNotNull(user, "user == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }
    
    @NotNull
    public String __typename() {
      return this.__typename;
    }
    
    @NotNull
    public User user() {
      return this.user;
    }
    
    @NotNull
    public Fragments fragments() {
      return this.fragments;
    }
    
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(responseFields[0], __typename);
          writer.writeObject(responseFields[1], user.marshaller());
          // Write order is __typename, then the nested user, then the fragment fields added into
          // this same member object.
          Member.this.fragments.marshaller().marshal(writer);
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
        // Equality goes down into User and Fragments, so two members are equal only when their
        // user fragments and member fragments are equal too.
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
        h ^= this.__typename.hashCode();
        h *= 1000003;
        h ^= this.user.hashCode();
        h *= 1000003;
        h ^= this.fragments.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }
    
    public static final class Mapper implements ResponseFieldMapper<Member> {
      final User.Mapper userFieldMapper = new User.Mapper();
      
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();
      
      @Override
      public Member map(ResponseReader reader) {
        final String __typename = reader.readString(responseFields[0]);
        // readObject moves into the nested user object. userFieldMapper then reads that user's
        // __typename and UserFragment from there.
        final User user = reader.readObject(responseFields[1], new ResponseReader.ObjectReader<User>() {
          @Override
          public User read(ResponseReader reader) {
            return userFieldMapper.map(reader);
          }
        });
        // The fragment is read after the user, from the member-level reader and not the user's,
        // because MemberFragment's fields sit in the member object.
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new Member(__typename, user, fragments);
      }
    }
    
    public static class Fragments {
      @NotNull
      final MemberFragment memberFragment;
      
      private transient volatile String $toString;
      
      private transient volatile int $hashCode;
      
      private transient volatile boolean $hashCodeMemoized;
      
      public Fragments(@NotNull MemberFragment memberFragment) {
        this.memberFragment = Utils.checkNotNull(memberFragment, "memberFragment == null");
      }
      
      @NotNull
      public MemberFragment memberFragment() {
        return this.memberFragment;
      }
      
      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // Adds the member fragment's fields to the member object being written, after the user
            // field written earlier.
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
          h ^= this.memberFragment.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }
      
      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        static final ResponseField[] responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList()),
        };
        
        final MemberFragment.Mapper memberFragmentFieldMapper = new MemberFragment.Mapper();
        
        @Override
        public Fragments map(ResponseReader reader) {
          final MemberFragment memberFragment = reader.readFragment(responseFields[0], new ResponseReader.ObjectReader<MemberFragment>() {
            @Override
            public MemberFragment read(ResponseReader reader) {
              return memberFragmentFieldMapper.map(reader);
            }
          });
          return new Fragments(memberFragment);
        }
      }
    }
  }
  
  /**
   * The draft object itself, the only field of Data. It holds 24 values: identity, related
   * objects, timestamps, seven status flags, amounts, three lists and notes.
   */
  public static class InvoiceDraft {
    /**
     * Index order: 0 __typename, 1 invoice_id, 2 number, 3 member, 4 team, 5 organization, 6 to 8
     * timestamps, 9 to 15 flags, 16 to 19 amounts, 20 tax_summary, 21 notes, 22 items, 23
     * transaction_summary. Required, per the optional flag, are __typename, invoice_id,
     * organization, the created and due timestamps, the seven flags and items.
     */
    static final ResponseField[] responseFields = {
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
      
      ResponseField.forDouble("subtotal", "subtotal", null, true, Collections.<ResponseField.Condition>emptyList()),
      
      ResponseField.forDouble("tax", "tax", null, true, Collections.<ResponseField.Condition>emptyList()),
      
      ResponseField.forDouble("total", "total", null, true, Collections.<ResponseField.Condition>emptyList()),
      
      ResponseField.forDouble("balance", "balance", null, true, Collections.<ResponseField.Condition>emptyList()),
      
      ResponseField.forList("tax_summary", "tax_summary", null, true, Collections.<ResponseField.Condition>emptyList()),
      
      ResponseField.forString("notes", "notes", null, true, Collections.<ResponseField.Condition>emptyList()),
      
      ResponseField.forList("items", "items", null, false, Collections.<ResponseField.Condition>emptyList()),
      
      ResponseField.forList("transaction_summary", "transaction_summary", null, true, Collections.<ResponseField.Condition>emptyList())
    };
    
    @NotNull
    final String __typename;
    
    @NotNull
    final String invoice_id;
    
    @Nullable
    final String number;
    
    @Nullable
    final Member member;
    
    @Nullable
    final Team team;
    
    @NotNull
    final Organization organization;
    
    /**
     * created and due timestamps are required and held as int. paid_timestamp is a nullable
     * Integer, so an unpaid draft can leave it absent.
     */
    final int created_timestamp;
    
    final int due_timestamp;
    
    @Nullable
    final Integer paid_timestamp;
    
    final boolean is_payable;
    
    final boolean is_due;
    
    final boolean is_paid;
    
    final boolean is_void;
    
    final boolean is_overdue;
    
    final boolean is_upcoming;
    
    final boolean is_processing;
    
    /**
     * The four amounts are optional boxed Doubles, unlike the primitive amounts of Item.
     */
    @Nullable
    final Double subtotal;
    
    @Nullable
    final Double tax;
    
    @Nullable
    final Double total;
    
    @Nullable
    final Double balance;
    
    /**
     * tax_summary and transaction_summary may be null as a whole. items is required, but it may
     * still be an empty list.
     */
    @Nullable
    final List<Tax_summary> tax_summary;
    
    @Nullable
    final String notes;
    
    @NotNull
    final List<Item> items;
    
    @Nullable
    final List<Transaction_summary> transaction_summary;
    
    private transient volatile String $toString;
    
    private transient volatile int $hashCode;
    
    private transient volatile boolean $hashCodeMemoized;
    
    /**
     * Rejects null for __typename, invoice_id, organization and items only. The lists are assigned
     * without copying, and hashCode and toString are cached, so callers should not change a list
     * after passing it in.
     */
    public InvoiceDraft(@NotNull String __typename, @NotNull String invoice_id,
        @Nullable String number, @Nullable Member member, @Nullable Team team,
        @NotNull Organization organization, int created_timestamp, int due_timestamp,
        @Nullable Integer paid_timestamp, boolean is_payable, boolean is_due, boolean is_paid,
        boolean is_void, boolean is_overdue, boolean is_upcoming, boolean is_processing,
        @Nullable Double subtotal, @Nullable Double tax, @Nullable Double total,
        @Nullable Double balance, @Nullable List<Tax_summary> tax_summary, @Nullable String notes,
        @NotNull List<Item> items, @Nullable List<Transaction_summary> transaction_summary) {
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
      this.subtotal = subtotal;
      this.tax = tax;
      this.total = total;
      this.balance = balance;
      this.tax_summary = tax_summary;
      this.notes = notes;
      this.items = Utils.checkNotNull(items, "items == null");
      this.transaction_summary = transaction_summary;
    }
    
    @NotNull
    public String __typename() {
      return this.__typename;
    }
    
    @NotNull
    public String invoice_id() {
      return this.invoice_id;
    }
    
    @Nullable
    public String number() {
      return this.number;
    }
    
    @Nullable
    public Member member() {
      return this.member;
    }
    
    @Nullable
    public Team team() {
      return this.team;
    }
    
    @NotNull
    public Organization organization() {
      return this.organization;
    }
    
    public int created_timestamp() {
      return this.created_timestamp;
    }
    
    public int due_timestamp() {
      return this.due_timestamp;
    }
    
    @Nullable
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
    
    @Nullable
    public Double subtotal() {
      return this.subtotal;
    }
    
    @Nullable
    public Double tax() {
      return this.tax;
    }
    
    @Nullable
    public Double total() {
      return this.total;
    }
    
    @Nullable
    public Double balance() {
      return this.balance;
    }
    
    @Nullable
    public List<Tax_summary> tax_summary() {
      return this.tax_summary;
    }
    
    @Nullable
    public String notes() {
      return this.notes;
    }
    
    @NotNull
    public List<Item> items() {
      return this.items;
    }
    
    @Nullable
    public List<Transaction_summary> transaction_summary() {
      return this.transaction_summary;
    }
    
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(responseFields[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) responseFields[1], invoice_id);
          writer.writeString(responseFields[2], number);
          // member and team are optional. A null one gets a null marshaller, so it is written as a
          // null object value.
          writer.writeObject(responseFields[3], member != null ? member.marshaller() : null);
          writer.writeObject(responseFields[4], team != null ? team.marshaller() : null);
          writer.writeObject(responseFields[5], organization.marshaller());
          writer.writeInt(responseFields[6], created_timestamp);
          writer.writeInt(responseFields[7], due_timestamp);
          // Passes the nullable Integer as it is. The required int timestamps above are boxed
          // automatically for the same call.
          writer.writeInt(responseFields[8], paid_timestamp);
          writer.writeBoolean(responseFields[9], is_payable);
          writer.writeBoolean(responseFields[10], is_due);
          writer.writeBoolean(responseFields[11], is_paid);
          writer.writeBoolean(responseFields[12], is_void);
          writer.writeBoolean(responseFields[13], is_overdue);
          writer.writeBoolean(responseFields[14], is_upcoming);
          writer.writeBoolean(responseFields[15], is_processing);
          writer.writeDouble(responseFields[16], subtotal);
          writer.writeDouble(responseFields[17], tax);
          writer.writeDouble(responseFields[18], total);
          writer.writeDouble(responseFields[19], balance);
          // The ListWriter walks the list and writes each element through its own marshaller. The
          // unchecked cast holds because only a list of Tax_summary is passed here.
          writer.writeList(responseFields[20], tax_summary, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Tax_summary $item : (List<Tax_summary>)items) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
          writer.writeString(responseFields[21], notes);
          // Inside write, the name items means the method parameter, which hides the field of the
          // same name. Here the parameter is the field's own list.
          writer.writeList(responseFields[22], items, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Item $item : (List<Item>)items) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
          writer.writeList(responseFields[23], transaction_summary, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Transaction_summary $item : (List<Transaction_summary>)items) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
        }
      };
    }
    
    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "InvoiceDraft{"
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
          + "subtotal=" + subtotal + ", "
          + "tax=" + tax + ", "
          + "total=" + total + ", "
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
      if (o instanceof InvoiceDraft) {
        InvoiceDraft that = (InvoiceDraft) o;
        // Compares all 24 values. List.equals is element by element and order-sensitive, using
        // each element's equals, so two drafts with the same items in a different order are not
        // equal.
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
         && ((this.subtotal == null) ? (that.subtotal == null) : this.subtotal.equals(that.subtotal))
         && ((this.tax == null) ? (that.tax == null) : this.tax.equals(that.tax))
         && ((this.total == null) ? (that.total == null) : this.total.equals(that.total))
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
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= this.__typename.hashCode();
        h *= 1000003;
        h ^= this.invoice_id.hashCode();
        h *= 1000003;
        h ^= (number == null) ? 0 : number.hashCode();
        h *= 1000003;
        h ^= (member == null) ? 0 : member.hashCode();
        h *= 1000003;
        h ^= (team == null) ? 0 : team.hashCode();
        h *= 1000003;
        h ^= this.organization.hashCode();
        h *= 1000003;
        // Int fields are XORed in directly. That gives the same contribution as Integer.hashCode,
        // which returns the value itself, so a paid_timestamp of 7 adds 7, the same as a
        // created_timestamp of 7.
        h ^= this.created_timestamp;
        h *= 1000003;
        h ^= this.due_timestamp;
        h *= 1000003;
        h ^= (paid_timestamp == null) ? 0 : paid_timestamp.hashCode();
        h *= 1000003;
        // Boolean.hashCode is 1231 for true and 1237 for false. Each flag therefore always changes
        // the hash, whichever value it has.
        h ^= Boolean.valueOf(this.is_payable).hashCode();
        h *= 1000003;
        h ^= Boolean.valueOf(this.is_due).hashCode();
        h *= 1000003;
        h ^= Boolean.valueOf(this.is_paid).hashCode();
        h *= 1000003;
        h ^= Boolean.valueOf(this.is_void).hashCode();
        h *= 1000003;
        h ^= Boolean.valueOf(this.is_overdue).hashCode();
        h *= 1000003;
        h ^= Boolean.valueOf(this.is_upcoming).hashCode();
        h *= 1000003;
        h ^= Boolean.valueOf(this.is_processing).hashCode();
        h *= 1000003;
        h ^= (subtotal == null) ? 0 : subtotal.hashCode();
        h *= 1000003;
        h ^= (tax == null) ? 0 : tax.hashCode();
        h *= 1000003;
        h ^= (total == null) ? 0 : total.hashCode();
        h *= 1000003;
        h ^= (balance == null) ? 0 : balance.hashCode();
        h *= 1000003;
        h ^= (tax_summary == null) ? 0 : tax_summary.hashCode();
        h *= 1000003;
        h ^= (notes == null) ? 0 : notes.hashCode();
        h *= 1000003;
        h ^= this.items.hashCode();
        h *= 1000003;
        h ^= (transaction_summary == null) ? 0 : transaction_summary.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }
    
    public static final class Mapper implements ResponseFieldMapper<InvoiceDraft> {
      /**
       * Each child mapper is created once per InvoiceDraft.Mapper and reused for every object or
       * list element of its type in this draft.
       */
      final Member.Mapper memberFieldMapper = new Member.Mapper();
      
      final Team.Mapper teamFieldMapper = new Team.Mapper();
      
      final Organization.Mapper organizationFieldMapper = new Organization.Mapper();
      
      final Tax_summary.Mapper tax_summaryFieldMapper = new Tax_summary.Mapper();
      
      final Item.Mapper itemFieldMapper = new Item.Mapper();
      
      final Transaction_summary.Mapper transaction_summaryFieldMapper = new Transaction_summary.Mapper();
      
      @Override
      public InvoiceDraft map(ResponseReader reader) {
        final String __typename = reader.readString(responseFields[0]);
        final String invoice_id = reader.readCustomType((ResponseField.CustomTypeField) responseFields[1]);
        final String number = reader.readString(responseFields[2]);
        final Member member = reader.readObject(responseFields[3], new ResponseReader.ObjectReader<Member>() {
          @Override
          public Member read(ResponseReader reader) {
            return memberFieldMapper.map(reader);
          }
        });
        final Team team = reader.readObject(responseFields[4], new ResponseReader.ObjectReader<Team>() {
          @Override
          public Team read(ResponseReader reader) {
            return teamFieldMapper.map(reader);
          }
        });
        final Organization organization = reader.readObject(responseFields[5], new ResponseReader.ObjectReader<Organization>() {
          @Override
          public Organization read(ResponseReader reader) {
            return organizationFieldMapper.map(reader);
          }
        });
        // The required timestamps and the flags that follow are unboxed into primitives. An absent
        // value would throw a NullPointerException here.
        final int created_timestamp = reader.readInt(responseFields[6]);
        final int due_timestamp = reader.readInt(responseFields[7]);
        // Stays boxed, so an absent paid_timestamp keeps its null.
        final Integer paid_timestamp = reader.readInt(responseFields[8]);
        final boolean is_payable = reader.readBoolean(responseFields[9]);
        final boolean is_due = reader.readBoolean(responseFields[10]);
        final boolean is_paid = reader.readBoolean(responseFields[11]);
        final boolean is_void = reader.readBoolean(responseFields[12]);
        final boolean is_overdue = reader.readBoolean(responseFields[13]);
        final boolean is_upcoming = reader.readBoolean(responseFields[14]);
        final boolean is_processing = reader.readBoolean(responseFields[15]);
        final Double subtotal = reader.readDouble(responseFields[16]);
        final Double tax = reader.readDouble(responseFields[17]);
        final Double total = reader.readDouble(responseFields[18]);
        final Double balance = reader.readDouble(responseFields[19]);
        // readList calls this ListReader once per element. Each element is read as an object and
        // mapped by the shared tax_summaryFieldMapper, and the list keeps the response order.
        final List<Tax_summary> tax_summary = reader.readList(responseFields[20], new ResponseReader.ListReader<Tax_summary>() {
          @Override
          public Tax_summary read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(
              new ResponseReader.ObjectReader<Tax_summary>() {
                @Override
                public Tax_summary read(ResponseReader reader) {
                  return tax_summaryFieldMapper.map(reader);
                }
              });
          }
        });
        final String notes = reader.readString(responseFields[21]);
        // The same per-element pattern for items. Each element goes through itemFieldMapper, which
        // maps its nested origin in turn.
        final List<Item> items = reader.readList(responseFields[22], new ResponseReader.ListReader<Item>() {
          @Override
          public Item read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(
              new ResponseReader.ObjectReader<Item>() {
                @Override
                public Item read(ResponseReader reader) {
                  return itemFieldMapper.map(reader);
                }
              });
          }
        });
        final List<Transaction_summary> transaction_summary = reader.readList(responseFields[23], new ResponseReader.ListReader<Transaction_summary>() {
          @Override
          public Transaction_summary read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(
              new ResponseReader.ObjectReader<Transaction_summary>() {
                @Override
                public Transaction_summary read(ResponseReader reader) {
                  return transaction_summaryFieldMapper.map(reader);
                }
              });
          }
        });
        // The constructor's checks run last. A missing invoice_id, organization or items list
        // makes the whole draft fail to map here.
        return new InvoiceDraft(__typename, invoice_id, number, member, team, organization, created_timestamp, due_timestamp, paid_timestamp, is_payable, is_due, is_paid, is_void, is_overdue, is_upcoming, is_processing, subtotal, tax, total, balance, tax_summary, notes, items, transaction_summary);
      }
    }
  }
  
  /**
   * Root of the typed response. Its single required field is the invoiceDraft object.
   */
  public static class Data implements Operation.Data {
    /**
     * Argument description for invoiceDraft: an account input object whose three keys each point,
     * through kind Variable and variableName, to an operation variable. The variable names must
     * match the keys of Variables.valueMap so the values can be substituted. The builder
     * capacities 1, 3 and 2 equal the number of entries put into each map.
     */
    static final ResponseField[] responseFields = {
      ResponseField.forObject("invoiceDraft", "invoiceDraft", new UnmodifiableMapBuilder<String, Object>(1)
        .put("account", new UnmodifiableMapBuilder<String, Object>(3)
          .put("member_id", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "member_id")
          .build())
          .put("team_id", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "team_id")
          .build())
          .put("organization_id", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "organization_id")
          .build())
        .build())
      .build(), false, Collections.<ResponseField.Condition>emptyList())
    };
    
    @NotNull
    final InvoiceDraft invoiceDraft;
    
    private transient volatile String $toString;
    
    private transient volatile int $hashCode;
    
    private transient volatile boolean $hashCodeMemoized;
    
    public Data(@NotNull InvoiceDraft invoiceDraft) {
      this.invoiceDraft = Utils.checkNotNull(invoiceDraft, "invoiceDraft == null");
    }
    
    @NotNull
    public InvoiceDraft invoiceDraft() {
      return this.invoiceDraft;
    }
    
    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // The whole draft is written as one nested object under invoiceDraft, through
          // InvoiceDraft's marshaller.
          writer.writeObject(responseFields[0], invoiceDraft.marshaller());
        }
      };
    }
    
    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "invoiceDraft=" + invoiceDraft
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
        return this.invoiceDraft.equals(that.invoiceDraft);
      }
      return false;
    }
    
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= this.invoiceDraft.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }
    
    public static final class Mapper implements ResponseFieldMapper<Data> {
      final InvoiceDraft.Mapper invoiceDraftFieldMapper = new InvoiceDraft.Mapper();
      
      @Override
      public Data map(ResponseReader reader) {
        // readObject moves into the invoiceDraft object. If it is absent, the Data constructor on
        // the next line rejects the null.
        final InvoiceDraft invoiceDraft = reader.readObject(responseFields[0], new ResponseReader.ObjectReader<InvoiceDraft>() {
          @Override
          public InvoiceDraft read(ResponseReader reader) {
            return invoiceDraftFieldMapper.map(reader);
          }
        });
        return new Data(invoiceDraft);
      }
    }
  }
  
  /**
   * Holds the three ID values sent with the request, both as fields and as a name-to-value map.
   */
  public static final class Variables extends Operation.Variables {
    private final String member_id;
    
    private final String team_id;
    
    private final String organization_id;
    
    /**
     * LinkedHashMap keeps the order member_id, team_id, organization_id, in which the constructor
     * adds them. It is transient, so Java serialization skips it.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();
    
    /**
     * Package-private, with no null checks; it relies on the checks done by the query constructor.
     */
    Variables(@NotNull String member_id, @NotNull String team_id, @NotNull String organization_id) {
      this.member_id = member_id;
      this.team_id = team_id;
      this.organization_id = organization_id;
      this.valueMap.put("member_id", member_id);
      this.valueMap.put("team_id", team_id);
      this.valueMap.put("organization_id", organization_id);
    }
    
    @NotNull
    public String member_id() {
      return this.member_id;
    }
    
    @NotNull
    public String team_id() {
      return this.team_id;
    }
    
    @NotNull
    public String organization_id() {
      return this.organization_id;
    }
    
    @Override
    public Map<String, Object> valueMap() {
      // Returns an unmodifiable view of the internal map. Callers cannot change it, and the map
      // itself is filled only in the constructor.
      return Collections.unmodifiableMap(valueMap);
    }
    
    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Writes each value as the ID custom type, so the configured scalar adapter serializes
          // it. The write order matches the valueMap order.
          writer.writeCustom("member_id", CustomType.ID, member_id);
          writer.writeCustom("team_id", CustomType.ID, team_id);
          writer.writeCustom("organization_id", CustomType.ID, organization_id);
        }
      };
    }
  }
  
  /**
   * Mutable helper for building a query step by step. It keeps no state beyond the three IDs and
   * can be reused.
   */
  public static final class Builder {
    private String member_id;
    
    private String team_id;
    
    private String organization_id;
    
    Builder() {
    }
    
    /**
     * Setters store any value, null included, and a later call replaces an earlier one. Nulls are
     * only caught in build().
     */
    public Builder member_id(@NotNull String member_id) {
      this.member_id = member_id;
      return this;
    }
    
    public Builder team_id(@NotNull String team_id) {
      this.team_id = team_id;
      return this;
    }
    
    public Builder organization_id(@NotNull String organization_id) {
      this.organization_id = organization_id;
      return this;
    }
    
    /**
     * Checks all three IDs, and then the constructor checks them again. Each call builds a new
     * query from the values set at that moment.
     */
    public InvoiceDetailDraftQuery build() {
      Utils.checkNotNull(member_id, "member_id == null");
      Utils.checkNotNull(team_id, "team_id == null");
      Utils.checkNotNull(organization_id, "organization_id == null");
      return new InvoiceDetailDraftQuery(member_id, team_id, organization_id);
    }
  }
}
