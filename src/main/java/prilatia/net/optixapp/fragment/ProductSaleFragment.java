/*
 * Reads a single product sale from a GraphQL response into an immutable ProductSaleFragment and
 * writes it back out. Besides scalar amounts and optional text, a sale has two required nested
 * objects, product and account, and each wraps a full fragment. Mapper reads the fields in
 * $responseFields order and delegates the two nested objects to Product.Mapper and Account.Mapper.
 * Each of these reads the nested object's __typename, then hands the same reader to its
 * Fragments.Mapper, which builds a ProductFragment or an AccountFragment from that object.
 * marshaller() writes everything back in the same index order, and each nested marshaller writes
 * its typename followed by its fragment fields.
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

public class ProductSaleFragment implements GraphqlFragment {
  /**
   * Shared by Mapper.map and marshaller(), which address it by position, so inserting or
   * reordering an entry means updating both index lists. Only number and notes are optional;
   * product and account are required objects.
   */
  static final ResponseField[] $responseFields = {
    ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forCustomType("product_sale_id", "product_sale_id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forObject("product", "product", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forObject("account", "account", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("number", "number", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("notes", "notes", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forDouble("quantity", "quantity", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forDouble("unit_amount", "unit_amount", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forDouble("tax_rate", "tax_rate", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forDouble("tax", "tax", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forDouble("total", "total", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forInt("created_timestamp", "created_timestamp", null, false, Collections.<ResponseField.Condition>emptyList())
  };

  /**
   * Selection text; it lists the same fields in the same order as $responseFields and spreads
   * ProductFragment and AccountFragment inside the two nested objects.
   */
  public static final String FRAGMENT_DEFINITION = "fragment ProductSaleFragment on ProductSale {\n"
      + "  __typename\n"
      + "  product_sale_id\n"
      + "  product {\n"
      + "    __typename\n"
      + "    ...ProductFragment\n"
      + "  }\n"
      + "  account {\n"
      + "    __typename\n"
      + "    ...AccountFragment\n"
      + "  }\n"
      + "  number\n"
      + "  notes\n"
      + "  quantity\n"
      + "  unit_amount\n"
      + "  tax_rate\n"
      + "  tax\n"
      + "  total\n"
      + "  created_timestamp\n"
      + "}";

  /**
   * The object fields below are set once in the constructor; together with the null checks there,
   * this lets equals, hashCode and marshal use them without further checks.
   */
  final String __typename;

  final String product_sale_id;

  final Product product;

  final Account account;

  final String number;

  final String notes;

  final double quantity;

  final double unit_amount;

  final double tax_rate;

  final double tax;

  final double total;

  final int created_timestamp;

  private transient volatile String $toString;

  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  public ProductSaleFragment(String __typename, String product_sale_id,
      Product product, Account account, String number,
      String notes, double quantity, double unit_amount, double tax_rate, double tax,
      double total, int created_timestamp) {
    this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    this.product_sale_id = Utils.checkNotNull(product_sale_id, "product_sale_id == null");
    // product and account must be present: the marshaller, equals and hashCode call methods on
    // them directly, so a null is rejected here instead of failing later.
    this.product = Utils.checkNotNull(product, "product == null");
    this.account = Utils.checkNotNull(account, "account == null");
    // number and notes may be null; every method that uses them tests for null first.
    this.number = number;
    this.notes = notes;
    // The amounts are stored as read; the constructor does not check that tax or total agree with
    // quantity, unit_amount and tax_rate.
    this.quantity = quantity;
    this.unit_amount = unit_amount;
    this.tax_rate = tax_rate;
    this.tax = tax;
    this.total = total;
    this.created_timestamp = created_timestamp;
  }

  public String __typename() {
    return this.__typename;
  }

  public String product_sale_id() {
    return this.product_sale_id;
  }

  public Product product() {
    return this.product;
  }

  public Account account() {
    return this.account;
  }

  public String number() {
    return this.number;
  }

  public String notes() {
    return this.notes;
  }

  public double quantity() {
    return this.quantity;
  }

  public double unit_amount() {
    return this.unit_amount;
  }

  public double tax_rate() {
    return this.tax_rate;
  }

  public double tax() {
    return this.tax;
  }

  public double total() {
    return this.total;
  }

  public int created_timestamp() {
    return this.created_timestamp;
  }

  @SuppressWarnings({"rawtypes", "unchecked"})
  public ResponseFieldMarshaller marshaller() {
    // Builds a fresh marshaller on each call; it reads this sale's final fields when marshal runs.
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString($responseFields[0], __typename);
        writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], product_sale_id);
        // No null test is needed here, because the constructor has already rejected a null product
        // or account.
        writer.writeObject($responseFields[2], product.marshaller());
        writer.writeObject($responseFields[3], account.marshaller());
        // A null number or notes is passed straight to the writer for these optional fields.
        writer.writeString($responseFields[4], number);
        writer.writeString($responseFields[5], notes);
        // The five doubles are written in field-table order, from quantity (index 6) through total
        // (index 10).
        writer.writeDouble($responseFields[6], quantity);
        writer.writeDouble($responseFields[7], unit_amount);
        writer.writeDouble($responseFields[8], tax_rate);
        writer.writeDouble($responseFields[9], tax);
        writer.writeDouble($responseFields[10], total);
        writer.writeInt($responseFields[11], created_timestamp);
      }
    };
  }

  @Override
  public String toString() {
    // The cached text embeds the nested Product and Account strings, which in turn include their
    // fragments.
    if ($toString == null) {
      $toString = "ProductSaleFragment{"
        + "__typename=" + __typename + ", "
        + "product_sale_id=" + product_sale_id + ", "
        + "product=" + product + ", "
        + "account=" + account + ", "
        + "number=" + number + ", "
        + "notes=" + notes + ", "
        + "quantity=" + quantity + ", "
        + "unit_amount=" + unit_amount + ", "
        + "tax_rate=" + tax_rate + ", "
        + "tax=" + tax + ", "
        + "total=" + total + ", "
        + "created_timestamp=" + created_timestamp
        + "}";
    }
    return $toString;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ProductSaleFragment) {
      ProductSaleFragment that = (ProductSaleFragment) o;
      // All twelve fields take part. The nested objects are compared through their own equals,
      // which compares their typename and then the wrapped fragment. Doubles are compared by bit
      // pattern, so a tax of 0.0 is not equal to a tax of -0.0, while NaN equals NaN.
      return this.__typename.equals(that.__typename)
       && this.product_sale_id.equals(that.product_sale_id)
       && this.product.equals(that.product)
       && this.account.equals(that.account)
       && ((this.number == null) ? (that.number == null) : this.number.equals(that.number))
       && ((this.notes == null) ? (that.notes == null) : this.notes.equals(that.notes))
       && Double.doubleToLongBits(this.quantity) == Double.doubleToLongBits(that.quantity)
       && Double.doubleToLongBits(this.unit_amount) == Double.doubleToLongBits(that.unit_amount)
       && Double.doubleToLongBits(this.tax_rate) == Double.doubleToLongBits(that.tax_rate)
       && Double.doubleToLongBits(this.tax) == Double.doubleToLongBits(that.tax)
       && Double.doubleToLongBits(this.total) == Double.doubleToLongBits(that.total)
       && this.created_timestamp == that.created_timestamp;
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Uses the same multiply-by-1000003-then-XOR chain as the other classes, with int overflow
    // wrapping. For example, after __typename and product_sale_id the value is ((1000003 ^
    // typeHash) * 1000003) ^ idHash.
    if (!$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      h ^= __typename.hashCode();
      h *= 1000003;
      h ^= product_sale_id.hashCode();
      h *= 1000003;
      h ^= product.hashCode();
      h *= 1000003;
      h ^= account.hashCode();
      h *= 1000003;
      h ^= (number == null) ? 0 : number.hashCode();
      h *= 1000003;
      h ^= (notes == null) ? 0 : notes.hashCode();
      h *= 1000003;
      // Double.valueOf(x).hashCode() is derived from the same bit pattern that equals compares, so
      // equal doubles always hash alike.
      h ^= Double.valueOf(quantity).hashCode();
      h *= 1000003;
      h ^= Double.valueOf(unit_amount).hashCode();
      h *= 1000003;
      h ^= Double.valueOf(tax_rate).hashCode();
      h *= 1000003;
      h ^= Double.valueOf(tax).hashCode();
      h *= 1000003;
      h ^= Double.valueOf(total).hashCode();
      h *= 1000003;
      // The int timestamp is XOR-ed in as is and is the last step, so it changes only the final
      // value.
      h ^= created_timestamp;
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  /**
   * Holds one mapper for each nested object type, and each is reused across calls to map.
   */
  public static final class Mapper implements ResponseFieldMapper<ProductSaleFragment> {
    final Product.Mapper productFieldMapper = new Product.Mapper();

    final Account.Mapper accountFieldMapper = new Account.Mapper();

    @Override
    public ProductSaleFragment map(ResponseReader reader) {
      final String __typename = reader.readString($responseFields[0]);
      // product_sale_id is read through the ID custom type and stored as a String.
      final String product_sale_id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
      // The callback gets a reader for the nested product object and delegates to
      // productFieldMapper.
      final Product product = reader.readObject($responseFields[2], new ResponseReader.ObjectReader<Product>() {
        @Override
        public Product read(ResponseReader reader) {
          return productFieldMapper.map(reader);
        }
      });
      // The callback gets a reader for the nested account object in the same way, and delegates to
      // accountFieldMapper.
      final Account account = reader.readObject($responseFields[3], new ResponseReader.ObjectReader<Account>() {
        @Override
        public Account read(ResponseReader reader) {
          return accountFieldMapper.map(reader);
        }
      });
      // The optional strings may come back null; the required ones are checked when the
      // constructor runs.
      final String number = reader.readString($responseFields[4]);
      final String notes = reader.readString($responseFields[5]);
      final double quantity = reader.readDouble($responseFields[6]);
      final double unit_amount = reader.readDouble($responseFields[7]);
      final double tax_rate = reader.readDouble($responseFields[8]);
      final double tax = reader.readDouble($responseFields[9]);
      final double total = reader.readDouble($responseFields[10]);
      final int created_timestamp = reader.readInt($responseFields[11]);
      // The constructor rejects a null __typename, product_sale_id, product or account read above.
      return new ProductSaleFragment(__typename, product_sale_id, product, account, number, notes, quantity, unit_amount, tax_rate, tax, total, created_timestamp);
    }
  }

  /**
   * Wraps the sale's product object: its __typename plus a Fragments holder for the full
   * ProductFragment, and both are required.
   */
  public static class Product {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    private final Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Product(String __typename, Fragments fragments) {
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
          // The fragment's fields are written into the same product object right after its
          // typename.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Product{"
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
      if (o instanceof Product) {
        Product that = (Product) o;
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
     * Holds the ProductFragment read from the product object; the constructor rejects a null.
     */
    public static class Fragments {
      final ProductFragment productFragment;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(ProductFragment productFragment) {
        this.productFragment = Utils.checkNotNull(productFragment, "productFragment == null");
      }

      public ProductFragment productFragment() {
        return this.productFragment;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // writeFragment writes the ProductFragment's fields at the current object level
            // instead of under a field name.
            writer.writeFragment(productFragment.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "productFragment=" + productFragment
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
          return this.productFragment.equals(that.productFragment);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= productFragment.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        /**
         * Single fragment entry keyed on __typename, which readFragment uses against the current
         * object.
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final ProductFragment.Mapper productFragmentFieldMapper = new ProductFragment.Mapper();

        @Override
        public Fragments map(ResponseReader reader) {
          // The fragment is read from the same product object that Product.Mapper is reading.
          final ProductFragment productFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<ProductFragment>() {
            @Override
            public ProductFragment read(ResponseReader reader) {
              return productFragmentFieldMapper.map(reader);
            }
          });
          return new Fragments(productFragment);
        }
      }
    }

    public static final class Mapper implements ResponseFieldMapper<Product> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public Product map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // The same reader is handed on, so the ProductFragment fields are read beside __typename
        // rather than from a sub-object.
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new Product(__typename, fragments);
      }
    }
  }

  /**
   * Wraps the sale's account object in the same way as Product: a required __typename plus a
   * required Fragments holder.
   */
  public static class Account {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    private final Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Account(String __typename, Fragments fragments) {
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
          // The account's fragment fields follow its typename in the same writer, keeping the
          // account a single flat object.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Account{"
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
      if (o instanceof Account) {
        Account that = (Account) o;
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
     * Holds the AccountFragment read from the account object and exposes it through
     * accountFragment().
     */
    public static class Fragments {
      final AccountFragment accountFragment;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(AccountFragment accountFragment) {
        // A null AccountFragment fails here, so the equals and hashCode below can dereference it
        // without checks.
        this.accountFragment = Utils.checkNotNull(accountFragment, "accountFragment == null");
      }

      public AccountFragment accountFragment() {
        return this.accountFragment;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // Writes the AccountFragment's own fields at the account object's level.
            writer.writeFragment(accountFragment.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "accountFragment=" + accountFragment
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
          // Equality rests entirely on the wrapped AccountFragment's equals.
          return this.accountFragment.equals(that.accountFragment);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          // With h starting at 1, the result is 1000003 XOR the fragment's hash. For example, a
          // fragment hash of 5 gives 1000006.
          h ^= accountFragment.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        /**
         * Created once per Fragments.Mapper and reused for every account it reads.
         */
        final AccountFragment.Mapper accountFragmentFieldMapper = new AccountFragment.Mapper();

        @Override
        public Fragments map(ResponseReader reader) {
          // readFragment gives the callback a reader on the account object itself, and the
          // callback delegates to accountFragmentFieldMapper.
          final AccountFragment accountFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<AccountFragment>() {
            @Override
            public AccountFragment read(ResponseReader reader) {
              return accountFragmentFieldMapper.map(reader);
            }
          });
          return new Fragments(accountFragment);
        }
      }
    }

    public static final class Mapper implements ResponseFieldMapper<Account> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public Account map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Passing the same reader on means the AccountFragment is built from the account object
        // read so far.
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new Account(__typename, fragments);
      }
    }
  }
}
