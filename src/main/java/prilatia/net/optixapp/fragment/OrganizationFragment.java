/*
 * Holds the organization fields that FRAGMENT_DEFINITION selects, plus a nested Billing object, as
 * immutable values. Mapper builds an instance by reading each entry of $responseFields from an
 * Apollo ResponseReader in array order. It hands the billing object to Billing.Mapper.
 * marshaller() writes the same fields back through a ResponseWriter using the same indices. That
 * positional link between $responseFields, the marshaller and the mapper keeps reading and writing
 * aligned, so a new field needs the same index in all three. equals, hashCode and toString cover
 * every field, and hashCode and toString are cached per instance.
 */
package prilatia.net.optixapp.fragment;

import com.apollographql.apollo.api.GraphqlFragment;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;
import com.apollographql.apollo.api.internal.ResponseReader;
import com.apollographql.apollo.api.internal.ResponseWriter;
import com.apollographql.apollo.api.internal.Utils;
import java.util.Collections;
import prilatia.net.optixapp.type.CustomType;

public class OrganizationFragment implements GraphqlFragment {
  /**
   * Each entry pairs a response key with the schema field name, and the boolean marks whether the
   * value may be null. __typename and organization_id are the required ones, matching the
   * constructor's null checks. organization_id uses the ID custom type, which is why it is written
   * with writeCustom and read with readCustomType rather than as a plain string.
   */
  static final ResponseField[] $responseFields = {
    ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forCustomType("organization_id", "organization_id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("currency", "currency", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("currency_symbol", "currency_symbol", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forObject("billing", "billing", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("payment_instructions", "payment_instructions", null, true, Collections.<ResponseField.Condition>emptyList())
  };

  /**
   * Query text for this selection. Its field names and nesting must match $responseFields here and
   * in Billing, or the mapper looks up keys the response does not hold.
   */
  public static final String FRAGMENT_DEFINITION = "fragment OrganizationFragment on Organization {\n"
      + "  __typename\n"
      + "  organization_id\n"
      + "  currency\n"
      + "  currency_symbol\n"
      + "  billing {\n"
      + "    __typename\n"
      + "    tax_number\n"
      + "  }\n"
      + "  payment_instructions\n"
      + "}";

  final String __typename;

  final String organization_id;

  final String currency;

  final String currency_symbol;

  final Billing billing;

  final String payment_instructions;

  /**
   * Filled on the first toString call. It never goes stale because every field it renders is final
   * and set once in the constructor.
   */
  private transient volatile String $toString;

  private transient volatile int $hashCode;

  /**
   * A separate flag is needed because 0 is a legitimate hash value, so $hashCode == 0 cannot mean
   * "not yet computed".
   */
  private transient volatile boolean $hashCodeMemoized;

  public OrganizationFragment(String __typename, String organization_id,
      String currency, String currency_symbol, Billing billing,
      String payment_instructions) {
    // Only the two non-optional fields are checked, and a null here fails construction with the
    // given message. The other four may be null.
    this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    this.organization_id = Utils.checkNotNull(organization_id, "organization_id == null");
    this.currency = currency;
    this.currency_symbol = currency_symbol;
    this.billing = billing;
    this.payment_instructions = payment_instructions;
  }

  public String __typename() {
    return this.__typename;
  }

  public String organization_id() {
    return this.organization_id;
  }

  public String currency() {
    return this.currency;
  }

  public String currency_symbol() {
    return this.currency_symbol;
  }

  public Billing billing() {
    return this.billing;
  }

  public String payment_instructions() {
    return this.payment_instructions;
  }

  /**
   * Returns a callback instead of writing at once, so the caller supplies the ResponseWriter. Each
   * write uses the same $responseFields index that Mapper reads from.
   */
  @SuppressWarnings({"rawtypes", "unchecked"})
  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString($responseFields[0], __typename);
        writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], organization_id);
        writer.writeString($responseFields[2], currency);
        writer.writeString($responseFields[3], currency_symbol);
        // A null billing is written as a null object instead of calling marshaller() on it. A
        // present one delegates its nested fields to Billing's own marshaller.
        writer.writeObject($responseFields[4], billing != null ? billing.marshaller() : null);
        writer.writeString($responseFields[5], payment_instructions);
      }
    };
  }

  @Override
  public String toString() {
    // Built once, on the first call. The text embeds billing's own toString, for example
    // billing=Billing{__typename=..., tax_number=null}.
    if ($toString == null) {
      $toString = "OrganizationFragment{"
        + "__typename=" + __typename + ", "
        + "organization_id=" + organization_id + ", "
        + "currency=" + currency + ", "
        + "currency_symbol=" + currency_symbol + ", "
        + "billing=" + billing + ", "
        + "payment_instructions=" + payment_instructions
        + "}";
    }
    return $toString;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof OrganizationFragment) {
      OrganizationFragment that = (OrganizationFragment) o;
      // The required fields are compared directly because the constructor guarantees they are
      // non-null. Each nullable field counts as equal when both sides are null.
      return this.__typename.equals(that.__typename)
       && this.organization_id.equals(that.organization_id)
       && ((this.currency == null) ? (that.currency == null) : this.currency.equals(that.currency))
       && ((this.currency_symbol == null) ? (that.currency_symbol == null) : this.currency_symbol.equals(that.currency_symbol))
       && ((this.billing == null) ? (that.billing == null) : this.billing.equals(that.billing))
       && ((this.payment_instructions == null) ? (that.payment_instructions == null) : this.payment_instructions.equals(that.payment_instructions));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Folds the fields in declaration order: multiply by 1000003, then XOR in each field's hash,
    // with null adding 0. The first round gives 1 * 1000003 = 1000003, which is then XOR-ed with
    // __typename.hashCode(). int overflow simply wraps, which a hash tolerates.
    if (!$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      h ^= __typename.hashCode();
      h *= 1000003;
      h ^= organization_id.hashCode();
      h *= 1000003;
      h ^= (currency == null) ? 0 : currency.hashCode();
      h *= 1000003;
      h ^= (currency_symbol == null) ? 0 : currency_symbol.hashCode();
      h *= 1000003;
      h ^= (billing == null) ? 0 : billing.hashCode();
      h *= 1000003;
      h ^= (payment_instructions == null) ? 0 : payment_instructions.hashCode();
      // The value is stored before the flag is set, and both are volatile, so a thread that sees
      // the flag true also sees the stored hash. Two racing first callers only repeat the same
      // calculation.
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  /**
   * One mapper can be reused across responses. It keeps a single Billing.Mapper rather than
   * creating one per read.
   */
  public static final class Mapper implements ResponseFieldMapper<OrganizationFragment> {
    final Billing.Mapper billingFieldMapper = new Billing.Mapper();

    @Override
    public OrganizationFragment map(ResponseReader reader) {
      // Reads follow $responseFields order. Required values are not checked here but by the
      // constructor at the end, so a missing one surfaces as a failure there.
      final String __typename = reader.readString($responseFields[0]);
      final String organization_id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
      final String currency = reader.readString($responseFields[2]);
      final String currency_symbol = reader.readString($responseFields[3]);
      // readObject passes this callback a reader positioned on the billing object. The callback
      // only turns that object into a Billing.
      final Billing billing = reader.readObject($responseFields[4], new ResponseReader.ObjectReader<Billing>() {
        @Override
        public Billing read(ResponseReader reader) {
          return billingFieldMapper.map(reader);
        }
      });
      final String payment_instructions = reader.readString($responseFields[5]);
      return new OrganizationFragment(__typename, organization_id, currency, currency_symbol, billing, payment_instructions);
    }
  }

  /**
   * The nested billing selection has its own field table, indexed separately from the outer one.
   * It keeps the same value semantics as the enclosing class.
   */
  public static class Billing {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("tax_number", "tax_number", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final String tax_number;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * __typename is required and checked, while tax_number is optional and may be null.
     */
    public Billing(String __typename, String tax_number) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.tax_number = tax_number;
    }

    public String __typename() {
      return this.__typename;
    }

    public String tax_number() {
      return this.tax_number;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes in the same order that Billing.Mapper reads.
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], tax_number);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Billing{"
          + "__typename=" + __typename + ", "
          + "tax_number=" + tax_number
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Billing) {
        Billing that = (Billing) o;
        // tax_number is compared null-safely, while __typename is compared directly because the
        // constructor rejects null.
        return this.__typename.equals(that.__typename)
         && ((this.tax_number == null) ? (that.tax_number == null) : this.tax_number.equals(that.tax_number));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Uses the same multiply-and-XOR scheme over two fields. With tax_number null the last step
      // XORs 0, leaving h = (1000003 ^ __typename.hashCode()) * 1000003.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (tax_number == null) ? 0 : tax_number.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Builds a Billing from a reader already positioned on the billing object, as passed in by the
     * outer Mapper's callback.
     */
    public static final class Mapper implements ResponseFieldMapper<Billing> {
      @Override
      public Billing map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String tax_number = reader.readString($responseFields[1]);
        return new Billing(__typename, tax_number);
      }
    }
  }
}
