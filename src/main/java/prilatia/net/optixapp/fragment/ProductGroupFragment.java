/*
 * Reads a product group from a GraphQL response into an immutable ProductGroupFragment and writes
 * it back out. The group has a required __typename, an optional name and an optional list of
 * products. Mapper reads the list item by item and builds each element with one shared
 * Product.Mapper. Product.Mapper reads the item's __typename, then reads a full ProductFragment
 * from that same item through Product.Fragments.Mapper. marshaller() mirrors this: it writes each
 * list item's typename followed by its ProductFragment fields into the same item object.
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
import java.util.List;

public class ProductGroupFragment implements GraphqlFragment {
  /**
   * Shared by Mapper.map and marshaller(), which must use the same index for each value. name and
   * products are marked optional and are not null-checked in the constructor.
   */
  static final ResponseField[] $responseFields = {
    ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("name", "name", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forList("products", "products", null, true, Collections.<ResponseField.Condition>emptyList())
  };

  /**
   * Selection text for the group; each product item asks for its __typename plus the
   * ProductFragment spread that Product.Fragments reads.
   */
  public static final String FRAGMENT_DEFINITION = "fragment ProductGroupFragment on ProductGroup {\n"
      + "  __typename\n"
      + "  name\n"
      + "  products {\n"
      + "    __typename\n"
      + "    ...ProductFragment\n"
      + "  }\n"
      + "}";

  final String __typename;

  final String name;

  final List<Product> products;

  private transient volatile String $toString;

  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  public ProductGroupFragment(String __typename, String name,
      List<Product> products) {
    this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    // name and products may be null. The list is stored as given, so a caller that later changes
    // it also changes this object's equals and hashCode results after they were cached.
    this.name = name;
    this.products = products;
  }

  public String __typename() {
    return this.__typename;
  }

  public String name() {
    return this.name;
  }

  public List<Product> products() {
    return this.products;
  }

  @SuppressWarnings({"rawtypes", "unchecked"})
  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString($responseFields[0], __typename);
        writer.writeString($responseFields[1], name);
        // The ListWriter receives the raw list and casts each item back to Product, so every
        // element must be a Product. Items are written in list order.
        writer.writeList($responseFields[2], products, new ResponseWriter.ListWriter() {
          @Override
          public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
            for (Object item : items) {
              // Each element is written as its own object using that Product's marshaller, which
              // adds the typename and then the ProductFragment fields.
              listItemWriter.writeObject(((Product) item).marshaller());
            }
          }
        });
      }
    };
  }

  @Override
  public String toString() {
    // The cached text includes the list's own toString, which in turn prints every Product.
    if ($toString == null) {
      $toString = "ProductGroupFragment{"
        + "__typename=" + __typename + ", "
        + "name=" + name + ", "
        + "products=" + products
        + "}";
    }
    return $toString;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ProductGroupFragment) {
      ProductGroupFragment that = (ProductGroupFragment) o;
      // A null name or list equals only another null. Otherwise list equality applies, which
      // compares the elements in order, so the same products in a different order are not equal.
      return this.__typename.equals(that.__typename)
       && ((this.name == null) ? (that.name == null) : this.name.equals(that.name))
       && ((this.products == null) ? (that.products == null) : this.products.equals(that.products));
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
      h ^= (name == null) ? 0 : name.hashCode();
      h *= 1000003;
      // List.hashCode depends on element order and on each Product's hash; a null list contributes
      // 0.
      h ^= (products == null) ? 0 : products.hashCode();
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  public static final class Mapper implements ResponseFieldMapper<ProductGroupFragment> {
    /**
     * Created once per Mapper and reused for every list element, since it holds no per-item state.
     */
    final Product.Mapper productFieldMapper = new Product.Mapper();

    @Override
    public ProductGroupFragment map(ResponseReader reader) {
      final String __typename = reader.readString($responseFields[0]);
      final String name = reader.readString($responseFields[1]);
      // The outer callback runs once per list element. It asks the item reader for an object and
      // builds a Product from it.
      final List<Product> products = reader.readList($responseFields[2], new ResponseReader.ListReader<Product>() {
        @Override
        public Product read(ResponseReader.ListItemReader listItemReader) {
          return listItemReader.readObject(new ResponseReader.ObjectReader<Product>() {
            @Override
            public Product read(ResponseReader reader) {
              // Each call gets a reader scoped to one element, so the shared mapper reads that
              // element only.
              return productFieldMapper.map(reader);
            }
          });
        }
      });
      return new ProductGroupFragment(__typename, name, products);
    }
  }

  /**
   * Wraps one list element: its __typename plus a Fragments holder that carries the element's
   * ProductFragment; the constructor requires both.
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
          // The fragment fields follow __typename in the same writer, so the element stays a
          // single flat object.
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

    public static class Fragments {
      final ProductFragment productFragment;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(ProductFragment productFragment) {
        // A missing ProductFragment fails here, so Fragments always holds one.
        this.productFragment = Utils.checkNotNull(productFragment, "productFragment == null");
      }

      public ProductFragment productFragment() {
        return this.productFragment;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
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
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final ProductFragment.Mapper productFragmentFieldMapper = new ProductFragment.Mapper();

        @Override
        public Fragments map(ResponseReader reader) {
          // readFragment reads the ProductFragment from the same element object that
          // Product.Mapper is reading.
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
        // The same reader is handed on unchanged, which is why the fragment fields sit beside
        // __typename in each element.
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new Product(__typename, fragments);
      }
    }
  }
}
