/*
 * Holds a product collection's fields plus a nested image, as selected by FRAGMENT_DEFINITION, in
 * immutable value classes. Mapper reads the top-level fields by index from $responseFields and
 * passes the image object to Image.Mapper. Image reads its own __typename, then hands that same
 * reader to Fragments.Mapper, which fills an ImageFragment from the image object itself rather
 * than from a nested one. Marshalling runs the same path in reverse, with Fragments writing
 * ImageFragment's fields into the image object through writeFragment. Each level caches its
 * toString and hashCode and compares all its fields in equals.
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

public class ProductCollectionFragment implements GraphqlFragment {
  /**
   * The boolean marks optional fields. __typename, product_collection_id and name may not be null
   * and are checked in the constructor, while description and image may be null.
   * product_collection_id has the ID custom type, hence the custom read and write calls.
   */
  static final ResponseField[] $responseFields = {
    ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forCustomType("product_collection_id", "product_collection_id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("name", "name", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("description", "description", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forObject("image", "image", null, true, Collections.<ResponseField.Condition>emptyList())
  };

  /**
   * The image selection asks for __typename and spreads ImageFragment. That is why Image carries a
   * Fragments holder instead of its own data fields.
   */
  public static final String FRAGMENT_DEFINITION = "fragment ProductCollectionFragment on ProductCollection {\n"
      + "  __typename\n"
      + "  product_collection_id\n"
      + "  name\n"
      + "  description\n"
      + "  image {\n"
      + "    __typename\n"
      + "    ...ImageFragment\n"
      + "  }\n"
      + "}";

  final String __typename;

  final String product_collection_id;

  final String name;

  final String description;

  final Image image;

  /**
   * Cached text for toString. It cannot go stale because every field it prints is final.
   */
  private transient volatile String $toString;

  private transient volatile int $hashCode;

  /**
   * The flag is kept apart from $hashCode because a computed hash of 0 is valid.
   */
  private transient volatile boolean $hashCodeMemoized;

  public ProductCollectionFragment(String __typename,
      String product_collection_id, String name, String description,
      Image image) {
    // Three required values are checked here, so a response lacking any of them fails
    // construction. description and image stay nullable.
    this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    this.product_collection_id = Utils.checkNotNull(product_collection_id, "product_collection_id == null");
    this.name = Utils.checkNotNull(name, "name == null");
    this.description = description;
    this.image = image;
  }

  public String __typename() {
    return this.__typename;
  }

  public String product_collection_id() {
    return this.product_collection_id;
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

  /**
   * Writes each field at the index Mapper reads. A missing image is written as null rather than
   * dereferenced.
   */
  @SuppressWarnings({"rawtypes", "unchecked"})
  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString($responseFields[0], __typename);
        writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], product_collection_id);
        writer.writeString($responseFields[2], name);
        writer.writeString($responseFields[3], description);
        writer.writeObject($responseFields[4], image != null ? image.marshaller() : null);
      }
    };
  }

  @Override
  public String toString() {
    // Built once, on the first call. The text nests image's toString, which in turn nests
    // Fragments' and ImageFragment's.
    if ($toString == null) {
      $toString = "ProductCollectionFragment{"
        + "__typename=" + __typename + ", "
        + "product_collection_id=" + product_collection_id + ", "
        + "name=" + name + ", "
        + "description=" + description + ", "
        + "image=" + image
        + "}";
    }
    return $toString;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ProductCollectionFragment) {
      ProductCollectionFragment that = (ProductCollectionFragment) o;
      // The three required fields are compared directly, while description and image are compared
      // null-safely. The image comparison descends through Fragments into ImageFragment.equals.
      return this.__typename.equals(that.__typename)
       && this.product_collection_id.equals(that.product_collection_id)
       && this.name.equals(that.name)
       && ((this.description == null) ? (that.description == null) : this.description.equals(that.description))
       && ((this.image == null) ? (that.image == null) : this.image.equals(that.image));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Runs five rounds of multiply-by-1000003-then-XOR, with a null description or image adding 0.
    // With no image, the last round leaves h equal to the previous value times 1000003. The hash
    // is stored before the flag so a reader that sees the flag also sees the value.
    if (!$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      h ^= __typename.hashCode();
      h *= 1000003;
      h ^= product_collection_id.hashCode();
      h *= 1000003;
      h ^= name.hashCode();
      h *= 1000003;
      h ^= (description == null) ? 0 : description.hashCode();
      h *= 1000003;
      h ^= (image == null) ? 0 : image.hashCode();
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  /**
   * One Image.Mapper is kept and reused for every image this mapper reads.
   */
  public static final class Mapper implements ResponseFieldMapper<ProductCollectionFragment> {
    final Image.Mapper imageFieldMapper = new Image.Mapper();

    @Override
    public ProductCollectionFragment map(ResponseReader reader) {
      final String __typename = reader.readString($responseFields[0]);
      final String product_collection_id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
      final String name = reader.readString($responseFields[2]);
      final String description = reader.readString($responseFields[3]);
      // readObject passes this callback a reader positioned on the image object, and the callback
      // forwards it to Image.Mapper.
      final Image image = reader.readObject($responseFields[4], new ResponseReader.ObjectReader<Image>() {
        @Override
        public Image read(ResponseReader reader) {
          return imageFieldMapper.map(reader);
        }
      });
      // If a required value was absent from the response, the constructor rejects it here.
      return new ProductCollectionFragment(__typename, product_collection_id, name, description, image);
    }
  }

  /**
   * Declares only __typename of its own, and all other image data lives in Fragments. Only index 0
   * of its $responseFields is read or written.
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

    /**
     * Both arguments are required, so an Image always holds a Fragments and, through it, an
     * ImageFragment.
     */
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
          // Writes __typename first, then lets Fragments add ImageFragment's fields to the same
          // writer, so all of them land in one image object.
          writer.writeString($responseFields[0], __typename);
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
        // fragments is never null after construction, so it is compared directly.
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // With two rounds the result is h = (1000003 ^ __typename.hashCode()) * 1000003 ^
      // fragments.hashCode().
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
     * Wraps the ImageFragment read from the image object. Its equality, hash and text all derive
     * from that single value.
     */
    public static class Fragments {
      final ImageFragment imageFragment;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(ImageFragment imageFragment) {
        // A Fragments cannot exist without its ImageFragment, so a null read result fails here.
        this.imageFragment = Utils.checkNotNull(imageFragment, "imageFragment == null");
      }

      public ImageFragment imageFragment() {
        return this.imageFragment;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // writeFragment merges the fragment's fields into the current object instead of
            // nesting them under a key.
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
        // One round only: h = 1000003 ^ imageFragment.hashCode().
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
         * The single forFragment entry, keyed by __typename, tells the reader to read
         * ImageFragment from the current object.
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final ImageFragment.Mapper imageFragmentFieldMapper = new ImageFragment.Mapper();

        @Override
        public Fragments map(ResponseReader reader) {
          // reader is the image object's own reader, so ImageFragment.Mapper sees the image's
          // fields directly.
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
        // Reads __typename, then gives the same reader, not a child one, to Fragments.Mapper,
        // because ImageFragment's fields sit alongside __typename in the image object.
        final String __typename = reader.readString($responseFields[0]);
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new Image(__typename, fragments);
      }
    }
  }
}
