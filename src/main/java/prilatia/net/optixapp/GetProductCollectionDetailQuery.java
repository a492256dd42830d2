/*
 * Describes one GraphQL query that fetches the product groups of a single product collection,
 * given a collection id and an optional location id, and converts between the query's wire form
 * and Java value objects. The query object holds a Variables instance. Its values feed the request
 * body built by OperationRequestBodyComposer and match the argument placeholders declared in
 * Data.$responseFields. Responses are read by a chain of mappers: Data.Mapper reads
 * productCollection, ProductCollection.Mapper reads each product group, and Product_group.Mapper
 * hands the group's remaining fields to ProductGroupFragment's mapper. Each model class can
 * marshal itself back into the same shape and caches its toString and hashCode after the first
 * call.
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
import prilatia.net.optixapp.fragment.ProductGroupFragment;
import prilatia.net.optixapp.type.CustomType;

/**
 * Data serves as both the raw response type and the wrapped result type, so wrapData can hand the
 * parsed object back unchanged.
 */
public final class GetProductCollectionDetailQuery implements Query<GetProductCollectionDetailQuery.Data, GetProductCollectionDetailQuery.Data, GetProductCollectionDetailQuery.Variables> {
  /**
   * Returned as-is by operationId(); nothing in this class parses or checks the value.
   */
  public static final String OPERATION_ID = "cf261dc05d617f440ce5fa676209bd0583b5713e312b6ccffab47344ac558e8e";

  /**
   * Minified once, when the class loads. A GraphQL document must define every fragment it spreads,
   * directly or through another fragment. ProductGroupFragment spreads ProductFragment, which
   * spreads ImageFragment, so all three definitions follow the query, and removing any of them
   * makes the document invalid. Every selection also asks for __typename, which the mappers below
   * read as a required string.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query GetProductCollectionDetailQuery($product_collection_id: ID!, $location_id: ID) {\n"
        + "  productCollection(product_collection_id: $product_collection_id, location_id: $location_id) {\n"
        + "    __typename\n"
        + "    product_groups {\n"
        + "      __typename\n"
        + "      ...ProductGroupFragment\n"
        + "    }\n"
        + "  }\n"
        + "}\n"
        + "fragment ProductGroupFragment on ProductGroup {\n"
        + "  __typename\n"
        + "  name\n"
        + "  products {\n"
        + "    __typename\n"
        + "    ...ProductFragment\n"
        + "  }\n"
        + "}\n"
        + "fragment ProductFragment on Product {\n"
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
        + "}\n"
        + "fragment ImageFragment on FileData {\n"
        + "  __typename\n"
        + "  url\n"
        + "}"
  );

  /**
   * One shared instance, returned by name(); its string matches the operation name written in
   * QUERY_DOCUMENT.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "GetProductCollectionDetailQuery";
    }
  };

  /**
   * Built once in the constructor and returned by variables(); this is the query's only
   * per-instance state.
   */
  private final GetProductCollectionDetailQuery.Variables variables;

  /**
   * Both arguments must be non-null references; an unset location is passed as Input.absent(), and
   * a null reference makes Utils.checkNotNull throw NullPointerException carrying the given
   * message.
   */
  public GetProductCollectionDetailQuery(String product_collection_id,
      Input<String> location_id) {
    Utils.checkNotNull(product_collection_id, "product_collection_id == null");
    Utils.checkNotNull(location_id, "location_id == null");
    variables = new GetProductCollectionDetailQuery.Variables(product_collection_id, location_id);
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
   * No conversion is needed because the response type and the result type are the same class.
   */
  @Override
  public GetProductCollectionDetailQuery.Data wrapData(GetProductCollectionDetailQuery.Data data) {
    return data;
  }

  @Override
  public GetProductCollectionDetailQuery.Variables variables() {
    return variables;
  }

  /**
   * Returns a new Data.Mapper, which creates its nested child mappers when it is built; the
   * library drives it to turn a ResponseReader into Data.
   */
  @Override
  public ResponseFieldMapper<GetProductCollectionDetailQuery.Data> responseFieldMapper() {
    return new Data.Mapper();
  }

  /**
   * Starts with location_id absent and checks the required id only in build(), so callers set just
   * the arguments they need.
   */
  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * Every parse overload ends up here: the ByteString forms first copy the bytes into an okio
   * Buffer, and the forms without adapters pass ScalarTypeAdapters.DEFAULT.
   */
  @Override
  public Response<GetProductCollectionDetailQuery.Data> parse(final BufferedSource source,
      final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<GetProductCollectionDetailQuery.Data> parse(final ByteString byteString,
      final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public Response<GetProductCollectionDetailQuery.Data> parse(final BufferedSource source)
      throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<GetProductCollectionDetailQuery.Data> parse(final ByteString byteString)
      throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * Both default overloads send the full query document without automatic persisted queries
   * (autoPersistQueries false, withQueryDocument true).
   */
  @Override
  public ByteString composeRequestBody(final ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @Override
  public ByteString composeRequestBody() {
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * Passes the caller's flags straight through; the other two overloads fix them at false and
   * true.
   */
  @Override
  public ByteString composeRequestBody(final boolean autoPersistQueries,
      final boolean withQueryDocument, final ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  /**
   * Setters may be called in any order, and a repeated call overwrites the earlier value; nothing
   * is validated until build().
   */
  public static final class Builder {
    private String product_collection_id;

    /**
     * Starts absent, so a builder that never sets it leaves location_id out of both valueMap and
     * the marshalled variables.
     */
    private Input<String> location_id = Input.absent();

    Builder() {
    }

    public Builder product_collection_id(String product_collection_id) {
      this.product_collection_id = product_collection_id;
      return this;
    }

    /**
     * Input.fromNullable marks the input as defined even for null, so location_id(null) sends an
     * explicit null instead of omitting the variable; location_idInput(Input.absent()) omits it.
     */
    public Builder location_id(String location_id) {
      this.location_id = Input.fromNullable(location_id);
      return this;
    }

    /**
     * Takes a caller-made Input as it is, for example Input.absent() to undo an earlier
     * location_id call; a null Input reference is rejected immediately.
     */
    public Builder location_idInput(Input<String> location_id) {
      this.location_id = Utils.checkNotNull(location_id, "location_id == null");
      return this;
    }

    /**
     * This is the only place the required id is checked, so a missing id shows up as
     * NullPointerException here rather than in the setter.
     */
    public GetProductCollectionDetailQuery build() {
      Utils.checkNotNull(product_collection_id, "product_collection_id == null");
      return new GetProductCollectionDetailQuery(product_collection_id, location_id);
    }
  }

  /**
   * Holds the arguments fixed at construction; valueMap and marshaller apply the same rule, so the
   * collection id is always included and location_id only when its Input is defined.
   */
  public static final class Variables extends Operation.Variables {
    private final String product_collection_id;

    private final Input<String> location_id;

    /**
     * LinkedHashMap keeps insertion order, so product_collection_id always precedes location_id
     * when the map is iterated.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(String product_collection_id, Input<String> location_id) {
      this.product_collection_id = product_collection_id;
      this.location_id = location_id;
      this.valueMap.put("product_collection_id", product_collection_id);
      // An absent Input adds no key at all, while a defined one adds its key even for a null
      // value; for example, Input.fromNullable(null) produces {product_collection_id=...,
      // location_id=null}.
      if (location_id.defined) {
        this.valueMap.put("location_id", location_id.value);
      }
    }

    public String product_collection_id() {
      return product_collection_id;
    }

    public Input<String> location_id() {
      return location_id;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Read-only view of the internal map, so callers cannot add or remove variables.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // The id is written as the ID custom scalar, so the ScalarTypeAdapters handed to
          // composeRequestBody decide how the string is encoded.
          writer.writeCustom("product_collection_id", CustomType.ID, product_collection_id);
          // Uses the same defined check as the constructor, so the request body lists exactly the
          // variables that valueMap reports.
          if (location_id.defined) {
            writer.writeCustom("location_id", CustomType.ID, location_id.value != null ? location_id.value : null);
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
     * A single entry for productCollection. Its argument map ties each field argument to the query
     * variable of the same name, and the true flag marks the field optional, so a response may
     * carry null here.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("productCollection", "productCollection", new UnmodifiableMapBuilder<String, Object>(2)
      .put("product_collection_id", new UnmodifiableMapBuilder<String, Object>(2)
        .put("kind", "Variable")
        .put("variableName", "product_collection_id")
        .build())
      .put("location_id", new UnmodifiableMapBuilder<String, Object>(2)
        .put("kind", "Variable")
        .put("variableName", "location_id")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * May be null because the field is optional; marshaller, equals and hashCode each handle that
     * case.
     */
    final ProductCollection productCollection;

    /**
     * Lazy caches; volatile makes a cached value written by one thread visible to others, and
     * because the computation always yields the same result, two threads that fill the cache at
     * once store the same value.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    /**
     * A separate flag is needed because 0 is a possible hash value and cannot mark the cache as
     * empty.
     */
    private transient volatile boolean $hashCodeMemoized;

    public Data(ProductCollection productCollection) {
      this.productCollection = productCollection;
    }

    public ProductCollection productCollection() {
      return this.productCollection;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null productCollection is passed to the writer as null instead of as a marshaller.
          writer.writeObject($responseFields[0], productCollection != null ? productCollection.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "productCollection=" + productCollection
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
        // Null-safe comparison: two Data objects whose productCollection is null are equal.
        return ((this.productCollection == null) ? (that.productCollection == null) : this.productCollection.equals(that.productCollection));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Computed once per instance and then reused; with a null productCollection the result is 1
      // * 1000003 ^ 0 = 1000003.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (productCollection == null) ? 0 : productCollection.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Creates its child mapper once and reuses it on every call to map.
     */
    public static final class Mapper implements ResponseFieldMapper<Data> {
      final ProductCollection.Mapper productCollectionFieldMapper = new ProductCollection.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // The callback receives a reader scoped to the productCollection object and delegates to
        // ProductCollection.Mapper.
        final ProductCollection productCollection = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<ProductCollection>() {
          @Override
          public ProductCollection read(ResponseReader reader) {
            return productCollectionFieldMapper.map(reader);
          }
        });
        return new Data(productCollection);
      }
    }
  }

  /**
   * Both fields are declared non-optional in $responseFields, and the constructor throws
   * NullPointerException if either is null.
   */
  public static class ProductCollection {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("product_groups", "product_groups", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    /**
     * Kept as the reference passed in; since toString and hashCode are cached, later changes to
     * the list would not be reflected in them.
     */
    final List<Product_group> product_groups;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public ProductCollection(String __typename,
        List<Product_group> product_groups) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.product_groups = Utils.checkNotNull(product_groups, "product_groups == null");
    }

    public String __typename() {
      return this.__typename;
    }

    public List<Product_group> product_groups() {
      return this.product_groups;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // Each item is cast to Product_group and written through its own marshaller, so the list
          // must hold only Product_group objects.
          writer.writeList($responseFields[1], product_groups, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object item : items) {
                listItemWriter.writeObject(((Product_group) item).marshaller());
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "ProductCollection{"
          + "__typename=" + __typename + ", "
          + "product_groups=" + product_groups
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ProductCollection) {
        ProductCollection that = (ProductCollection) o;
        // Neither field can be null after construction, so no null checks are needed; List.equals
        // compares the groups in order.
        return this.__typename.equals(that.__typename)
         && this.product_groups.equals(that.product_groups);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Each field in turn is mixed in by multiplying by 1000003 and then XOR-ing its hash, with
        // int overflow wrapping; changing the field order changes the result.
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= product_groups.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<ProductCollection> {
      final Product_group.Mapper product_groupFieldMapper = new Product_group.Mapper();

      @Override
      public ProductCollection map(ResponseReader reader) {
        // Fields are read in $responseFields order, __typename first and then product_groups.
        final String __typename = reader.readString($responseFields[0]);
        // Each list element is read as an object and mapped by the single shared
        // Product_group.Mapper.
        final List<Product_group> product_groups = reader.readList($responseFields[1], new ResponseReader.ListReader<Product_group>() {
          @Override
          public Product_group read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Product_group>() {
              @Override
              public Product_group read(ResponseReader reader) {
                return product_groupFieldMapper.map(reader);
              }
            });
          }
        });
        return new ProductCollection(__typename, product_groups);
      }
    }
  }

  /**
   * Only __typename is read directly. The group's other fields (name, products) sit inside the
   * ProductGroupFragment held by fragments, which the constructor requires to be non-null.
   */
  public static class Product_group {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    private final Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Product_group(String __typename, Fragments fragments) {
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
          // The fragment's fields go into the same writer right after __typename, so they land on
          // the group's own object rather than on a nested one.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Product_group{"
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
      if (o instanceof Product_group) {
        Product_group that = (Product_group) o;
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
     * Holds exactly one fragment object, and the constructor rejects null for it.
     */
    public static class Fragments {
      final ProductGroupFragment productGroupFragment;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(ProductGroupFragment productGroupFragment) {
        this.productGroupFragment = Utils.checkNotNull(productGroupFragment, "productGroupFragment == null");
      }

      public ProductGroupFragment productGroupFragment() {
        return this.productGroupFragment;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // writeFragment merges the fragment's fields into the enclosing object being written.
            writer.writeFragment(productGroupFragment.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "productGroupFragment=" + productGroupFragment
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
          return this.productGroupFragment.equals(that.productGroupFragment);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= productGroupFragment.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        /**
         * The entry carries an empty condition list, so no type condition is attached when the
         * fragment is read.
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final ProductGroupFragment.Mapper productGroupFragmentFieldMapper = new ProductGroupFragment.Mapper();

        @Override
        public Fragments map(ResponseReader reader) {
          // Reads from the same reader that the group uses, so ProductGroupFragment.Mapper sees
          // the group's object itself rather than a nested field.
          final ProductGroupFragment productGroupFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<ProductGroupFragment>() {
            @Override
            public ProductGroupFragment read(ResponseReader reader) {
              return productGroupFragmentFieldMapper.map(reader);
            }
          });
          return new Fragments(productGroupFragment);
        }
      }
    }

    public static final class Mapper implements ResponseFieldMapper<Product_group> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public Product_group map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Runs after __typename has been read and on the same reader, because the fragment's
        // fields live on the same JSON object as __typename.
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new Product_group(__typename, fragments);
      }
    }
  }
}
