/*
 * Describes one invitee by optional user ID, email, name and status, and writes them as a GraphQL
 * input object. The builder gathers Input wrappers, and build() passes them to the package-private
 * constructor. marshaller() writes each defined field: the user ID as the custom ID scalar, the
 * two texts as strings, and the status as its raw enum string. Unlike the other fields, status is
 * defined from the start, so it is sent unless replaced.
 */
package prilatia.net.optixapp.type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;

public final class BookingInviteeInput implements InputType {
  private final Input<String> user_id;

  private final Input<String> email;

  private final Input<String> name;

  /**
   * Wrapped enum; only its rawValue() string goes on the wire.
   */
  private final Input<InviteeStatus> status;

  private transient volatile boolean $hashCode$$mutex;

  private transient volatile int $hashCode;

  BookingInviteeInput(Input<String> user_id, Input<String> email, Input<String> name,
      Input<InviteeStatus> status) {
    this.user_id = user_id;
    this.email = email;
    this.name = name;
    this.status = status;
  }

  public String user_id() {
    return this.user_id.value;
  }

  public String email() {
    return this.email.value;
  }

  public String name() {
    return this.name.value;
  }

  public InviteeStatus status() {
    return this.status.value;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        if (user_id.defined) {
          writer.writeCustom("user_id", CustomType.ID, user_id.value != null ? user_id.value : null);
        }
        if (email.defined) {
          writer.writeString("email", email.value);
        }
        if (name.defined) {
          writer.writeString("name", name.value);
        }
        if (status.defined) {
          // Converts the enum to its raw string, and keeps a defined null as an explicit null.
          writer.writeString("status", status.value != null ? status.value.rawValue() : null);
        }
      }
    };
  }

  @Override
  public int hashCode() {
    // Cached on the first call, using the same double-checked pattern and 1000003 multiplier as
    // the other inputs, over the four wrappers in field order.
    if (!$hashCode$$mutex) {
      synchronized (this) {
        if (!$hashCode$$mutex) {
          int $h = 1;
          $h *= 1000003;
          $h ^= user_id.hashCode();
          $h *= 1000003;
          $h ^= email.hashCode();
          $h *= 1000003;
          $h ^= name.hashCode();
          $h *= 1000003;
          $h ^= status.hashCode();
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
    if (o instanceof BookingInviteeInput) {
      BookingInviteeInput that = (BookingInviteeInput) o;
      // Field-by-field wrapper equality; the cached hash is not consulted.
      return this.user_id.equals(that.user_id)
       && this.email.equals(that.email)
       && this.name.equals(that.name)
       && this.status.equals(that.status);
    }
    return false;
  }

  public static final class Builder {
    private Input<String> user_id = Input.absent();

    private Input<String> email = Input.absent();

    private Input<String> name = Input.absent();

    /**
     * The default is resolved through safeValueOf("PENDING"), so a fresh builder sends that
     * status. Call statusInput(Input.absent()) to omit the key.
     */
    private Input<InviteeStatus> status = Input.fromNullable(InviteeStatus.safeValueOf("PENDING"));

    Builder() {
    }

    public Builder user_id(String user_id) {
      this.user_id = Input.fromNullable(user_id);
      return this;
    }

    public Builder email(String email) {
      this.email = Input.fromNullable(email);
      return this;
    }

    public Builder name(String name) {
      this.name = Input.fromNullable(name);
      return this;
    }

    /**
     * Passing null here still sends status, as an explicit null, because fromNullable marks the
     * field defined.
     */
    public Builder status(InviteeStatus status) {
      this.status = Input.fromNullable(status);
      return this;
    }

    public Builder user_idInput(Input<String> user_id) {
      this.user_id = Utils.checkNotNull(user_id, "user_id == null");
      return this;
    }

    public Builder emailInput(Input<String> email) {
      this.email = Utils.checkNotNull(email, "email == null");
      return this;
    }

    public Builder nameInput(Input<String> name) {
      this.name = Utils.checkNotNull(name, "name == null");
      return this;
    }

    /**
     * Takes the wrapper as given, which is the only way to drop the default status; a null wrapper
     * fails in checkNotNull.
     */
    public Builder statusInput(Input<InviteeStatus> status) {
      this.status = Utils.checkNotNull(status, "status == null");
      return this;
    }

    public BookingInviteeInput build() {
      return new BookingInviteeInput(user_id, email, name, status);
    }
  }
}
