/*
 * Holds five optional ID values and writes them as a GraphQL input object. The Builder collects
 * each value as an Input wrapper, and build() hands them to the package-private constructor.
 * marshaller() later writes only the wrappers marked defined, each as the custom ID scalar.
 * Instances are immutable apart from the lazily cached hash.
 */
package prilatia.net.optixapp.type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;

public final class AccountInput implements InputType {
  /**
   * Each field is an Input. An absent wrapper leaves the key out of the request, while a defined
   * wrapper is sent even when its value is null.
   */
  private final Input<String> account_id;

  private final Input<String> member_id;

  private final Input<String> organization_id;

  private final Input<String> user_id;

  private final Input<String> team_id;

  /**
   * Set to true only after $hashCode is written. Both are volatile, so a thread that reads true
   * also sees the finished hash. Transient keeps the cache out of serialized forms.
   */
  private transient volatile boolean $hashCode$$mutex;

  private transient volatile int $hashCode;

  /**
   * Package-private, so callers go through builder(). Its fields start as Input.absent(), so none
   * of these arguments is null.
   */
  AccountInput(Input<String> account_id, Input<String> member_id, Input<String> organization_id,
      Input<String> user_id, Input<String> team_id) {
    this.account_id = account_id;
    this.member_id = member_id;
    this.organization_id = organization_id;
    this.user_id = user_id;
    this.team_id = team_id;
  }

  /**
   * Returns the wrapped value, which is null both when the field is absent and when it was set to
   * null; the accessor alone cannot tell these apart.
   */
  public String account_id() {
    return this.account_id.value;
  }

  public String member_id() {
    return this.member_id.value;
  }

  public String organization_id() {
    return this.organization_id.value;
  }

  public String user_id() {
    return this.user_id.value;
  }

  public String team_id() {
    return this.team_id.value;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        // Skipping undefined fields omits the key entirely, while a defined null is written as an
        // explicit null.
        if (account_id.defined) {
          writer.writeCustom("account_id", CustomType.ID, account_id.value != null ? account_id.value : null);
        }
        if (member_id.defined) {
          writer.writeCustom("member_id", CustomType.ID, member_id.value != null ? member_id.value : null);
        }
        if (organization_id.defined) {
          writer.writeCustom("organization_id", CustomType.ID, organization_id.value != null ? organization_id.value : null);
        }
        if (user_id.defined) {
          writer.writeCustom("user_id", CustomType.ID, user_id.value != null ? user_id.value : null);
        }
        if (team_id.defined) {
          writer.writeCustom("team_id", CustomType.ID, team_id.value != null ? team_id.value : null);
        }
      }
    };
  }

  @Override
  public int hashCode() {
    // Double-checked locking: the unlocked read skips the monitor once the hash is cached, and the
    // second check inside stops two threads that both saw false from recomputing.
    if (!$hashCode$$mutex) {
      synchronized (this) {
        if (!$hashCode$$mutex) {
          // Mixes the fields in order. h starts at 1 and is multiplied by 1000003, giving 1000003
          // before the first XOR, then is XORed with each wrapper's hash; int overflow simply
          // wraps.
          int $h = 1;
          $h *= 1000003;
          $h ^= account_id.hashCode();
          $h *= 1000003;
          $h ^= member_id.hashCode();
          $h *= 1000003;
          $h ^= organization_id.hashCode();
          $h *= 1000003;
          $h ^= user_id.hashCode();
          $h *= 1000003;
          $h ^= team_id.hashCode();
          $hashCode = $h;
          $hashCode$$mutex = true;
        }
      }
    }
    return $hashCode;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof AccountInput) {
      AccountInput that = (AccountInput) o;
      // Compares the wrappers field by field in declaration order, stopping at the first mismatch.
      return this.account_id.equals(that.account_id)
       && this.member_id.equals(that.member_id)
       && this.organization_id.equals(that.organization_id)
       && this.user_id.equals(that.user_id)
       && this.team_id.equals(that.team_id);
    }
    return false;
  }

  public static final class Builder {
    /**
     * Every field starts absent, so a builder with no setters called produces an input that
     * marshals to an empty object.
     */
    private Input<String> account_id = Input.absent();

    private Input<String> member_id = Input.absent();

    private Input<String> organization_id = Input.absent();

    private Input<String> user_id = Input.absent();

    private Input<String> team_id = Input.absent();

    Builder() {
    }

    /**
     * The plain setters wrap the value with Input.fromNullable, which marks the field defined even
     * when the argument is null.
     */
    public Builder account_id(String account_id) {
      this.account_id = Input.fromNullable(account_id);
      return this;
    }

    public Builder member_id(String member_id) {
      this.member_id = Input.fromNullable(member_id);
      return this;
    }

    public Builder organization_id(String organization_id) {
      this.organization_id = Input.fromNullable(organization_id);
      return this;
    }

    public Builder user_id(String user_id) {
      this.user_id = Input.fromNullable(user_id);
      return this;
    }

    public Builder team_id(String team_id) {
      this.team_id = Input.fromNullable(team_id);
      return this;
    }

    /**
     * The *Input setters take a ready-made wrapper, so passing Input.absent() un-sets a field; a
     * null wrapper is rejected by checkNotNull.
     */
    public Builder account_idInput(Input<String> account_id) {
      this.account_id = Utils.checkNotNull(account_id, "account_id == null");
      return this;
    }

    public Builder member_idInput(Input<String> member_id) {
      this.member_id = Utils.checkNotNull(member_id, "member_id == null");
      return this;
    }

    public Builder organization_idInput(Input<String> organization_id) {
      this.organization_id = Utils.checkNotNull(organization_id, "organization_id == null");
      return this;
    }

    public Builder user_idInput(Input<String> user_id) {
      this.user_id = Utils.checkNotNull(user_id, "user_id == null");
      return this;
    }

    public Builder team_idInput(Input<String> team_id) {
      this.team_id = Utils.checkNotNull(team_id, "team_id == null");
      return this;
    }

    public AccountInput build() {
      return new AccountInput(account_id, member_id, organization_id, user_id, team_id);
    }
  }
}
