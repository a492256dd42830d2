/*
 * Holds what the MemberFragment selection returns for a Member, a type name and an integer member
 * id, as an immutable value. The nested Mapper reads both fields from a ResponseReader by their
 * position in $responseFields and builds the instance. marshaller writes the fields back through a
 * ResponseWriter using the same positions. toString and hashCode are computed on first use and
 * then cached, which works because both fields are final.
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

public class MemberFragment implements GraphqlFragment {
  /**
   * Field descriptors addressed by position. The Mapper and marshaller use them as [0] and [1], so
   * reordering this array means updating both. Both fields are declared non-nullable.
   */
  static final ResponseField[] $responseFields = {
    ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forInt("member_id", "member_id", null, false, Collections.<ResponseField.Condition>emptyList())
  };

  public static final String FRAGMENT_DEFINITION = "fragment MemberFragment on Member {\n"
      + "  __typename\n"
      + "  member_id\n"
      + "}";

  final String __typename;

  final int member_id;

  private transient volatile String $toString;

  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  public MemberFragment(String __typename, int member_id) {
    this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    this.member_id = member_id;
  }

  public String __typename() {
    return this.__typename;
  }

  public int member_id() {
    return this.member_id;
  }

  @SuppressWarnings({"rawtypes", "unchecked"})
  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString($responseFields[0], __typename);
        writer.writeInt($responseFields[1], member_id);
      }
    };
  }

  @Override
  public String toString() {
    if ($toString == null) {
      $toString = "MemberFragment{"
        + "__typename=" + __typename + ", "
        + "member_id=" + member_id
        + "}";
    }
    return $toString;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof MemberFragment) {
      MemberFragment that = (MemberFragment) o;
      return this.__typename.equals(that.__typename)
       && this.member_id == that.member_id;
    }
    return false;
  }

  @Override
  public int hashCode() {
    // A separate flag records that the hash is set, because a computed hash can itself be 0. Each
    // step multiplies by 1000003 and then XORs in the next field; member_id is XORed in as its own
    // int value.
    if (!$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      h ^= __typename.hashCode();
      h *= 1000003;
      h ^= member_id;
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  public static final class Mapper implements ResponseFieldMapper<MemberFragment> {
    @Override
    public MemberFragment map(ResponseReader reader) {
      final String __typename = reader.readString($responseFields[0]);
      // readInt yields an Integer that is unboxed into this int local, so a null here would throw
      // before the constructor runs.
      final int member_id = reader.readInt($responseFields[1]);
      return new MemberFragment(__typename, member_id);
    }
  }
}
