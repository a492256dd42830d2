/*
 * Immutable Apollo model for the AccountFragment GraphQL fragment: an account's typename, ID, name
 * and type, all of them required. Mapper reads the four fields in table order and builds an
 * instance; marshaller writes them back in the same order. The ID uses the CustomType.ID scalar in
 * both directions and is stored as a String. Other fragments embed this one through their
 * Fragments wrappers. equals compares all four fields, while hashCode and toString are computed
 * once and cached.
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

public class AccountFragment implements GraphqlFragment {
  /**
   * Index order is shared by Mapper and marshaller. Every entry is required, since the fourth
   * argument is false.
   */
  static final ResponseField[] $responseFields = {
    ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forCustomType("account_id", "account_id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("name", "name", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("type", "type", null, false, Collections.<ResponseField.Condition>emptyList())
  };

  /**
   * AccountContractFragment and AssignmentFragment spread this fragment by name, so its text has
   * to be sent with their queries.
   */
  public static final String FRAGMENT_DEFINITION = "fragment AccountFragment on Account {\n"
      + "  __typename\n"
      + "  account_id\n"
      + "  name\n"
      + "  type\n"
      + "}";

  final String __typename;

  final String account_id;

  final String name;

  final String type;

  private transient volatile String $toString;

  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  /**
   * Every argument goes through checkNotNull, so a response missing any of the four fields fails
   * here, with a message that names the field.
   */
  public AccountFragment(String __typename, String account_id,
      String name, String type) {
    this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    this.account_id = Utils.checkNotNull(account_id, "account_id == null");
    this.name = Utils.checkNotNull(name, "name == null");
    this.type = Utils.checkNotNull(type, "type == null");
  }

  public String __typename() {
    return this.__typename;
  }

  public String account_id() {
    return this.account_id;
  }

  public String name() {
    return this.name;
  }

  public String type() {
    return this.type;
  }

  @SuppressWarnings({"rawtypes", "unchecked"})
  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString($responseFields[0], __typename);
        // The cast is needed because writeCustom takes a CustomTypeField; entry 1 was built with
        // forCustomType, so the cast holds.
        writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], account_id);
        writer.writeString($responseFields[2], name);
        writer.writeString($responseFields[3], type);
      }
    };
  }

  @Override
  public String toString() {
    if ($toString == null) {
      $toString = "AccountFragment{"
        + "__typename=" + __typename + ", "
        + "account_id=" + account_id + ", "
        + "name=" + name + ", "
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
    if (o instanceof AccountFragment) {
      AccountFragment that = (AccountFragment) o;
      return this.__typename.equals(that.__typename)
       && this.account_id.equals(that.account_id)
       && this.name.equals(that.name)
       && this.type.equals(that.type);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each field is mixed in by multiplying by 1000003 and then XOR-ing in its hash. The cached
    // flag lets a hash of 0 still count as computed.
    if (!$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      h ^= __typename.hashCode();
      h *= 1000003;
      h ^= account_id.hashCode();
      h *= 1000003;
      h ^= name.hashCode();
      h *= 1000003;
      h ^= type.hashCode();
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  public static final class Mapper implements ResponseFieldMapper<AccountFragment> {
    @Override
    public AccountFragment map(ResponseReader reader) {
      final String __typename = reader.readString($responseFields[0]);
      // The ID custom type is read straight into a String.
      final String account_id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
      final String name = reader.readString($responseFields[2]);
      final String type = reader.readString($responseFields[3]);
      return new AccountFragment(__typename, account_id, name, type);
    }
  }
}
