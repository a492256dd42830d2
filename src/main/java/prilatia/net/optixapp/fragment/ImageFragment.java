/*
 * Holds an image reference read from a GraphQL response: a required type name and a url that may
 * be null. The nested Mapper builds an instance by reading each entry of $responseFields by index,
 * and marshaller() writes the same two entries back through a ResponseWriter, so both depend on
 * the array's order. Every field is final, so toString and hashCode compute their results once and
 * cache them in transient volatile fields.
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

public class ImageFragment implements GraphqlFragment {
  /**
   * Index 0 is the non-optional type name and index 1 the optional url; Mapper and marshaller
   * address entries by these positions, so reordering the array breaks both.
   */
  static final ResponseField[] $responseFields = {
    ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("url", "url", null, true, Collections.<ResponseField.Condition>emptyList())
  };

  public static final String FRAGMENT_DEFINITION = "fragment ImageFragment on FileData {\n"
      + "  __typename\n"
      + "  url\n"
      + "}";

  final String __typename;

  final String url;

  private transient volatile String $toString;

  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  public ImageFragment(String __typename, String url) {
    // A null type name is rejected here, which also makes Mapper.map fail when the response lacks
    // __typename; url is stored as given and may be null.
    this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    this.url = url;
  }

  public String __typename() {
    return this.__typename;
  }

  public String url() {
    return this.url;
  }

  @SuppressWarnings({"rawtypes", "unchecked"})
  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString($responseFields[0], __typename);
        writer.writeString($responseFields[1], url);
      }
    };
  }

  @Override
  public String toString() {
    if ($toString == null) {
      $toString = "ImageFragment{"
        + "__typename=" + __typename + ", "
        + "url=" + url
        + "}";
    }
    return $toString;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ImageFragment) {
      ImageFragment that = (ImageFragment) o;
      return this.__typename.equals(that.__typename)
       && ((this.url == null) ? (that.url == null) : this.url.equals(that.url));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each field is folded in by multiplying by 1000003 and XOR-ing its hash, with a null url
    // adding 0; the hash is stored before the flag so a thread that sees the flag also sees the
    // value.
    if (!$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      h ^= __typename.hashCode();
      h *= 1000003;
      h ^= (url == null) ? 0 : url.hashCode();
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  public static final class Mapper implements ResponseFieldMapper<ImageFragment> {
    @Override
    public ImageFragment map(ResponseReader reader) {
      final String __typename = reader.readString($responseFields[0]);
      final String url = reader.readString($responseFields[1]);
      return new ImageFragment(__typename, url);
    }
  }
}
