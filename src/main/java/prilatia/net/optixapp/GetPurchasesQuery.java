/*
 * Builds a GraphQL query for one page of product sales in an organization and turns the JSON reply
 * into an immutable object tree. The constructor or Builder fixes the request variables once, and
 * Variables exposes them both as a map and through a marshaller that writes them into the request
 * body. On the way back, Data.Mapper reads productSales, ProductSales.Mapper reads its total and
 * item list, and each item's mapper reads __typename and then hands the same reader to the
 * ProductSaleFragment mapper. Each marshaller writes fields in the order its mapper reads them, so
 * a parsed tree can be written back in the response shape.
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
import prilatia.net.optixapp.fragment.ProductSaleFragment;
import prilatia.net.optixapp.type.CustomType;

public final class GetPurchasesQuery implements Query<GetPurchasesQuery.Data, GetPurchasesQuery.Data, GetPurchasesQuery.Variables> {
  /**
   * Returned by operationId(); composeRequestBody sends it when the caller asks for
   * persisted-query mode, so it has to stay paired with QUERY_DOCUMENT if the query text changes.
   */
  public static final String OPERATION_ID = "a5088ac25210a257f5ff81ccc434a8e7334fe149b881e958653def8e1a673fc5";

  /**
   * Every fragment the query refers to, including the nested ProductFragment, ImageFragment and
   * AccountFragment, is defined in the same text, because the server resolves fragment spreads
   * only within the document it receives. organization_id is required (ID!), while limit and page
   * are optional Ints. Minifying runs once, at class initialization.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query GetPurchasesQuery($organization_id: ID!, $limit: Int, $page: Int) {\n"
        + "  productSales(organization_id: $organization_id, limit: $limit, page: $page) {\n"
        + "    __typename\n"
        + "    total\n"
        + "    data {\n"
        + "      __typename\n"
        + "      ...ProductSaleFragment\n"
        + "    }\n"
        + "  }\n"
        + "}\n"
        + "fragment ProductSaleFragment on ProductSale {\n"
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
        + "}\n"
        + "fragment AccountFragment on Account {\n"
        + "  __typename\n"
        + "  account_id\n"
        + "  name\n"
        + "  type\n"
        + "}"
  );

  /**
   * Must match the operation name written in QUERY_DOCUMENT.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "GetPurchasesQuery";
    }
  };

  /**
   * Built once in the constructor and never replaced, so variables() returns the same instance on
   * every call.
   */
  private final GetPurchasesQuery.Variables variables;

  /**
   * None of the three arguments may be null. An optional argument that should be left out is
   * passed as Input.absent(), not as null; a null wrapper fails here before Variables is built.
   */
  public GetPurchasesQuery(String organization_id, Input<Integer> limit,
      Input<Integer> page) {
    Utils.checkNotNull(organization_id, "organization_id == null");
    Utils.checkNotNull(limit, "limit == null");
    Utils.checkNotNull(page, "page == null");
    variables = new GetPurchasesQuery.Variables(organization_id, limit, page);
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
  public GetPurchasesQuery.Data wrapData(GetPurchasesQuery.Data data) {
    return data;
  }

  @Override
  public GetPurchasesQuery.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<GetPurchasesQuery.Data> responseFieldMapper() {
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
  public Response<GetPurchasesQuery.Data> parse(final BufferedSource source,
      final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<GetPurchasesQuery.Data> parse(final ByteString byteString,
      final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public Response<GetPurchasesQuery.Data> parse(final BufferedSource source) throws
      IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<GetPurchasesQuery.Data> parse(final ByteString byteString) throws
      IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(final ScalarTypeAdapters scalarTypeAdapters) {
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
   * organization_id must be set before build(); limit and page start absent, so a query built
   * without them leaves both keys out of the variables entirely.
   */
  public static final class Builder {
    private String organization_id;

    private Input<Integer> limit = Input.absent();

    private Input<Integer> page = Input.absent();

    Builder() {
    }

    public Builder organization_id(String organization_id) {
      this.organization_id = organization_id;
      return this;
    }

    /**
     * Input.fromNullable marks the value as defined even when it is null, so limit(null) sends an
     * explicit null for limit; to leave limit out, use limitInput(Input.absent()).
     */
    public Builder limit(Integer limit) {
      this.limit = Input.fromNullable(limit);
      return this;
    }

    public Builder page(Integer page) {
      this.page = Input.fromNullable(page);
      return this;
    }

    /**
     * Takes an absent or defined Input as given; only a null wrapper is rejected.
     */
    public Builder limitInput(Input<Integer> limit) {
      this.limit = Utils.checkNotNull(limit, "limit == null");
      return this;
    }

    public Builder pageInput(Input<Integer> page) {
      this.page = Utils.checkNotNull(page, "page == null");
      return this;
    }

    /**
     * Only organization_id needs checking here: limit and page are non-null from their field
     * defaults or from limitInput and pageInput.
     */
    public GetPurchasesQuery build() {
      Utils.checkNotNull(organization_id, "organization_id == null");
      return new GetPurchasesQuery(organization_id, limit, page);
    }
  }

  /**
   * Holds the request variables and two views of them that have to agree: valueMap and the
   * marshaller both include limit and page only when their Input is defined.
   */
  public static final class Variables extends Operation.Variables {
    private final String organization_id;

    private final Input<Integer> limit;

    private final Input<Integer> page;

    /**
     * LinkedHashMap keeps insertion order, so valueMap() lists organization_id, then limit, then
     * page.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    /**
     * Example: organization_id "42", limit = Input.fromNullable(10), page = Input.absent() gives a
     * map of {organization_id=42, limit=10}, and page is not written at all.
     */
    Variables(String organization_id, Input<Integer> limit, Input<Integer> page) {
      this.organization_id = organization_id;
      this.limit = limit;
      this.page = page;
      this.valueMap.put("organization_id", organization_id);
      if (limit.defined) {
        this.valueMap.put("limit", limit.value);
      }
      if (page.defined) {
        this.valueMap.put("page", page.value);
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

    @Override
    public Map<String, Object> valueMap() {
      // Read-only view over the live map; callers cannot add or remove variables.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Written as the custom ID scalar, so the request uses the ScalarTypeAdapters entry for
          // ID instead of a plain string write.
          writer.writeCustom("organization_id", CustomType.ID, organization_id);
          if (limit.defined) {
            writer.writeInt("limit", limit.value);
          }
          if (page.defined) {
            writer.writeInt("page", page.value);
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
     * One entry: the productSales object, whose three arguments each point at the query variable
     * of the same name. The true flag marks the field as nullable.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("productSales", "productSales", new UnmodifiableMapBuilder<String, Object>(3)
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
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * May be null because the field is declared nullable; marshaller, equals and hashCode all
     * guard for it.
     */
    final ProductSales productSales;

    /**
     * Lazy caches for toString and hashCode. The object is immutable, so concurrent first calls
     * may each compute the value, but they store the same result.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Data(ProductSales productSales) {
      this.productSales = productSales;
    }

    public ProductSales productSales() {
      return this.productSales;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null productSales is written as a null object rather than skipped.
          writer.writeObject($responseFields[0], productSales != null ? productSales.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "productSales=" + productSales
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
        return ((this.productSales == null) ? (that.productSales == null) : this.productSales.equals(that.productSales));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Computed once. With productSales null, the result is 1 * 1000003 ^ 0 = 1000003; otherwise
      // that value is XORed with the child's hash.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (productSales == null) ? 0 : productSales.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * One ProductSales.Mapper is created per Data.Mapper and reused for each read.
     */
    public static final class Mapper implements ResponseFieldMapper<Data> {
      final ProductSales.Mapper productSalesFieldMapper = new ProductSales.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        final ProductSales productSales = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<ProductSales>() {
          @Override
          public ProductSales read(ResponseReader reader) {
            return productSalesFieldMapper.map(reader);
          }
        });
        return new Data(productSales);
      }
    }
  }

  public static class ProductSales {
    /**
     * Indexes 0 to 2 are shared by the mapper and the marshaller, so reordering this array changes
     * both the read and the write order. All three fields are marked non-nullable.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("total", "total", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("data", "data", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    /**
     * Read from the server's total field on its own; it is not computed from data.size().
     */
    final int total;

    final List<Data1> data;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * __typename and data must be non-null; an empty data list is accepted.
     */
    public ProductSales(String __typename, int total, List<Data1> data) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.total = total;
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
          // The list writer receives a raw List, so each item is cast back to Data1 before its
          // marshaller is used; this is the reason for the rawtypes/unchecked suppression.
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
        $toString = "ProductSales{"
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
      if (o instanceof ProductSales) {
        ProductSales that = (ProductSales) o;
        // List.equals compares element by element, so two results holding the same items in a
        // different order are not equal.
        return this.__typename.equals(that.__typename)
         && this.total == that.total
         && this.data.equals(that.data);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Each field is folded in as h = h * 1000003 ^ fieldHash, with total used directly as its
      // own hash. int overflow wraps, which is harmless for a hash.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= total;
        h *= 1000003;
        h ^= data.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<ProductSales> {
      final Data1.Mapper data1FieldMapper = new Data1.Mapper();

      @Override
      public ProductSales map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final int total = reader.readInt($responseFields[1]);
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
        return new ProductSales(__typename, total, data);
      }
    }
  }

  public static class Data1 {
    /**
     * Only index 0 is read and written in this class; the fragment fields are handled by the
     * Fragments mapper and marshaller.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    /**
     * Holds the ProductSaleFragment parsed from the same JSON object as this item, not from a
     * nested one.
     */
    private final Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Data1(String __typename, Fragments fragments) {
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
          // The fragment writes into the same writer, so its fields land beside __typename in a
          // single object.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data1{"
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
      if (o instanceof Data1) {
        Data1 that = (Data1) o;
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
      final ProductSaleFragment productSaleFragment;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      /**
       * A fragment is required; if the reader yields null for it, this check fails instead of
       * storing a partial item.
       */
      public Fragments(ProductSaleFragment productSaleFragment) {
        this.productSaleFragment = Utils.checkNotNull(productSaleFragment, "productSaleFragment == null");
      }

      public ProductSaleFragment productSaleFragment() {
        return this.productSaleFragment;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            writer.writeFragment(productSaleFragment.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "productSaleFragment=" + productSaleFragment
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
          return this.productSaleFragment.equals(that.productSaleFragment);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= productSaleFragment.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        /**
         * A fragment entry with an empty condition list, so the fragment is read for every item
         * whatever its __typename.
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final ProductSaleFragment.Mapper productSaleFragmentFieldMapper = new ProductSaleFragment.Mapper();

        @Override
        public Fragments map(ResponseReader reader) {
          final ProductSaleFragment productSaleFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<ProductSaleFragment>() {
            @Override
            public ProductSaleFragment read(ResponseReader reader) {
              return productSaleFragmentFieldMapper.map(reader);
            }
          });
          return new Fragments(productSaleFragment);
        }
      }
    }

    public static final class Mapper implements ResponseFieldMapper<Data1> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public Data1 map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // The same reader is passed on without opening a nested object, because the fragment's
        // fields sit at the same level as __typename.
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new Data1(__typename, fragments);
      }
    }
  }
}
