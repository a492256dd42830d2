/*
 * Reads one product object from a GraphQL response into an immutable ProductFragment and writes it
 * back out through the Apollo reader and writer interfaces. Mapper reads each entry of
 * $responseFields in turn and hands the nested image object to Image.Mapper. Image.Mapper reads
 * the image's __typename, then passes the same reader to Image.Fragments.Mapper, so the
 * ImageFragment is built from the image object itself. marshaller() walks the same field table in
 * the same index order, and the nested marshallers write the image's typename and fragment fields
 * into one object. Each class builds its string form and hash on first use and then reuses them.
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

public class ProductFragment implements GraphqlFragment {
  /**
   * Field table shared by Mapper.map and marshaller(). Each index pairs a response name with its
   * type and optional flag, so reading and writing must use the same index for the same value.
   * Only description and image have the optional flag (fourth argument) set to true, and these are
   * the two object arguments the constructor does not null-check.
   */
  static final ResponseField[] $responseFields = {
    ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forCustomType("product_id", "product_id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("name", "name", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("description", "description", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forObject("image", "image", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forBoolean("is_available", "is_available", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forBoolean("is_deleted", "is_deleted", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forDouble("unit_amount", "unit_amount", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forDouble("tax_rate", "tax_rate", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forInt("created_timestamp", "created_timestamp", null, false, Collections.<ResponseField.Condition>emptyList())
  };

  /**
   * Selection text for this fragment. It lists the fields in the same order as $responseFields and
   * asks for the image's __typename plus the ImageFragment spread, which Image.Fragments reads.
   */
  public static final String FRAGMENT_DEFINITION = "fragment ProductFragment on Product {\n"
      + "  __typename\n"
      + "  product_id\n"
      + "  name\n"
      + "  description\n"
      + "  image {\n"
      + "    __typename\n"
      + "    ...ImageFragment\n"
      + "  }\n"
      + "  is_available\n"
      + "  is_deleted\n"
      + "  unit_amount\n"
      + "  tax_rate\n"
      + "  created_timestamp\n"
      + "}";

  final String __typename;

  final String product_id;

  final String name;

  final String description;

  final Image image;

  final boolean is_available;

  final boolean is_deleted;

  final double unit_amount;

  final double tax_rate;

  final int created_timestamp;

  /**
   * Filled in lazily by toString(). transient excludes it from Java serialization, and volatile
   * makes a value written by one thread visible to the others.
   */
  private transient volatile String $toString;

  private transient volatile int $hashCode;

  /**
   * A separate flag is used instead of testing $hashCode for zero, so a hash that really is 0 is
   * still computed only once.
   */
  private transient volatile boolean $hashCodeMemoized;

  public ProductFragment(String __typename, String product_id,
      String name, String description, Image image,
      boolean is_available, boolean is_deleted, double unit_amount, double tax_rate,
      int created_timestamp) {
    // The three non-optional object fields are checked here, so a null fails at construction with
    // the given message. equals and hashCode later dereference these fields without checking them.
    this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    this.product_id = Utils.checkNotNull(product_id, "product_id == null");
    this.name = Utils.checkNotNull(name, "name == null");
    // description and image are optional and may be null; equals, hashCode and the marshaller all
    // test them before use.
    this.description = description;
    this.image = image;
    this.is_available = is_available;
    this.is_deleted = is_deleted;
    this.unit_amount = unit_amount;
    this.tax_rate = tax_rate;
    this.created_timestamp = created_timestamp;
  }

  public String __typename() {
    return this.__typename;
  }

  public String product_id() {
    return this.product_id;
  }

  public String name() {
    return this.name;
  }

  public String description() {
    return this.description;
  }

  public Image image() {
    return this.image;
  }

  public boolean is_available() {
    return this.is_available;
  }

  public boolean is_deleted() {
    return this.is_deleted;
  }

  public double unit_amount() {
    return this.unit_amount;
  }

  public double tax_rate() {
    return this.tax_rate;
  }

  public int created_timestamp() {
    return this.created_timestamp;
  }

  @SuppressWarnings({"rawtypes", "unchecked"})
  public ResponseFieldMarshaller marshaller() {
    // Returns a new marshaller on each call. It reads this instance's final fields when marshal
    // runs and writes them in field-table order; product_id goes back out through its custom ID
    // type.
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString($responseFields[0], __typename);
        writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], product_id);
        writer.writeString($responseFields[2], name);
        writer.writeString($responseFields[3], description);
        // For a null image the writer receives a null marshaller, so marshaller() is never called
        // on a missing image.
        writer.writeObject($responseFields[4], image != null ? image.marshaller() : null);
        writer.writeBoolean($responseFields[5], is_available);
        writer.writeBoolean($responseFields[6], is_deleted);
        writer.writeDouble($responseFields[7], unit_amount);
        writer.writeDouble($responseFields[8], tax_rate);
        writer.writeInt($responseFields[9], created_timestamp);
      }
    };
  }

  @Override
  public String toString() {
    // The string is built once and then reused. Two threads may both build it on first use, but
    // every field is final, so both get the same text.
    if ($toString == null) {
      $toString = "ProductFragment{"
        + "__typename=" + __typename + ", "
        + "product_id=" + product_id + ", "
        + "name=" + name + ", "
        + "description=" + description + ", "
        + "image=" + image + ", "
        + "is_available=" + is_available + ", "
        + "is_deleted=" + is_deleted + ", "
        + "unit_amount=" + unit_amount + ", "
        + "tax_rate=" + tax_rate + ", "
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
    if (o instanceof ProductFragment) {
      ProductFragment that = (ProductFragment) o;
      // Every field takes part. The two nullable references count as equal when both are null.
      // Doubles are compared by bit pattern, so two NaN values are equal while 0.0 and -0.0 are
      // not, which matches the Double.hashCode values used in hashCode().
      return this.__typename.equals(that.__typename)
       && this.product_id.equals(that.product_id)
       && this.name.equals(that.name)
       && ((this.description == null) ? (that.description == null) : this.description.equals(that.description))
       && ((this.image == null) ? (that.image == null) : this.image.equals(that.image))
       && this.is_available == that.is_available
       && this.is_deleted == that.is_deleted
       && Double.doubleToLongBits(this.unit_amount) == Double.doubleToLongBits(that.unit_amount)
       && Double.doubleToLongBits(this.tax_rate) == Double.doubleToLongBits(that.tax_rate)
       && this.created_timestamp == that.created_timestamp;
    }
    return false;
  }

  @Override
  public int hashCode() {
    if (!$hashCodeMemoized) {
      // Each field is folded in by multiplying by 1000003 and XOR-ing in that field's hash, and
      // int overflow wraps silently. For example, the first step gives 1 * 1000003 = 1000003, and
      // if __typename hashed to 5 the value becomes 1000003 ^ 5 = 1000006 before the next
      // multiply. The same fields as equals are used, so equal instances hash alike.
      int h = 1;
      h *= 1000003;
      h ^= __typename.hashCode();
      h *= 1000003;
      h ^= product_id.hashCode();
      h *= 1000003;
      h ^= name.hashCode();
      h *= 1000003;
      h ^= (description == null) ? 0 : description.hashCode();
      h *= 1000003;
      h ^= (image == null) ? 0 : image.hashCode();
      h *= 1000003;
      // Boolean.hashCode gives 1231 for true and 1237 for false.
      h ^= Boolean.valueOf(is_available).hashCode();
      h *= 1000003;
      h ^= Boolean.valueOf(is_deleted).hashCode();
      h *= 1000003;
      // Double.hashCode XORs the high and low 32 bits of the bit pattern. For example, 1.0 has the
      // bits 0x3FF0000000000000 and hashes to 0x3FF00000.
      h ^= Double.valueOf(unit_amount).hashCode();
      h *= 1000003;
      h ^= Double.valueOf(tax_rate).hashCode();
      h *= 1000003;
      // The int timestamp is XOR-ed in directly as its own hash.
      h ^= created_timestamp;
      // $hashCode is written before the volatile flag, so a thread that sees the flag as true also
      // sees the stored hash.
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  /**
   * Builds a ProductFragment from a reader positioned on a product object. One Image.Mapper is
   * created with each Mapper and reused for every image it reads.
   */
  public static final class Mapper implements ResponseFieldMapper<ProductFragment> {
    final Image.Mapper imageFieldMapper = new Image.Mapper();

    @Override
    public ProductFragment map(ResponseReader reader) {
      final String __typename = reader.readString($responseFields[0]);
      // product_id is read through the ID custom type and stored here as a String.
      final String product_id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
      final String name = reader.readString($responseFields[2]);
      final String description = reader.readString($responseFields[3]);
      // The callback receives a reader for the nested image object and delegates the work to
      // imageFieldMapper.
      final Image image = reader.readObject($responseFields[4], new ResponseReader.ObjectReader<Image>() {
        @Override
        public Image read(ResponseReader reader) {
          return imageFieldMapper.map(reader);
        }
      });
      final boolean is_available = reader.readBoolean($responseFields[5]);
      final boolean is_deleted = reader.readBoolean($responseFields[6]);
      final double unit_amount = reader.readDouble($responseFields[7]);
      final double tax_rate = reader.readDouble($responseFields[8]);
      final int created_timestamp = reader.readInt($responseFields[9]);
      // A null __typename, product_id or name from the reader makes this constructor throw.
      return new ProductFragment(__typename, product_id, name, description, image, is_available, is_deleted, unit_amount, tax_rate, created_timestamp);
    }
  }

  /**
   * Wraps the nested image object: its own __typename plus a Fragments holder, and the constructor
   * requires both.
   */
  public static class Image {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    private final Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Image(String __typename, Fragments fragments) {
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
          // The fragment's fields go through the same writer right after __typename, so they land
          // in the image object itself rather than in a sub-object.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Image{"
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
      if (o instanceof Image) {
        Image that = (Image) o;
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
     * Holds the ImageFragment read from the image object; the constructor rejects a null fragment.
     */
    public static class Fragments {
      final ImageFragment imageFragment;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(ImageFragment imageFragment) {
        this.imageFragment = Utils.checkNotNull(imageFragment, "imageFragment == null");
      }

      public ImageFragment imageFragment() {
        return this.imageFragment;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            writer.writeFragment(imageFragment.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "imageFragment=" + imageFragment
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
          return this.imageFragment.equals(that.imageFragment);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= imageFragment.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        /**
         * Single fragment entry keyed on __typename, which readFragment uses to read the fragment
         * from the current object.
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final ImageFragment.Mapper imageFragmentFieldMapper = new ImageFragment.Mapper();

        @Override
        public Fragments map(ResponseReader reader) {
          // readFragment gives the callback a reader on the object the Image mapper is already
          // reading, so the fragment's fields come from the image object next to __typename.
          final ImageFragment imageFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<ImageFragment>() {
            @Override
            public ImageFragment read(ResponseReader reader) {
              return imageFragmentFieldMapper.map(reader);
            }
          });
          return new Fragments(imageFragment);
        }
      }
    }

    public static final class Mapper implements ResponseFieldMapper<Image> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public Image map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // The same reader is passed on unchanged, so the image's fragment fields are read at this
        // object's level rather than from a nested field.
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new Image(__typename, fragments);
      }
    }
  }
}
