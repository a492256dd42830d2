/*
 * Immutable GraphQL input object for booking preferences, built through its Builder and serialized
 * by the marshaller it returns. Every field is kept in an Apollo Input wrapper, which records
 * whether the field was set at all as well as its value. The Builder starts most fields absent but
 * pre-sets duration_sec to 1800 and use_same_allowance to false, and build() passes all seven
 * wrappers to the package-private constructor. The marshaller writes only the fields that are
 * defined. hashCode and equals work on the wrappers, and the hash is cached after the first call.
 */
package prilatia.net.optixapp.type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;

public final class BookingPreferencesInput implements InputType {

  /**
   * Held as wrappers so that a field never set (not defined, omitted from the request) can be told
   * apart from one set to null (defined, sent as an explicit null).
   */
  private final Input<ResourceSearchInput> resource;

  private final Input<Integer> start_timestamp;

  private final Input<Integer> end_timestamp;

  private final Input<Integer> duration_sec;

  private final Input<Integer> required_count;

  private final Input<Integer> required_start_timestamp;

  private final Input<Boolean> use_same_allowance;

  /**
   * The flag and the cached value are volatile, and the value is written before the flag, so a
   * thread that sees the flag set also sees the hash; two threads racing only compute the same
   * number twice.
   */
  private transient volatile boolean $hashCodeMemoized;

  private transient volatile int $hashCode;

  /**
   * The Builder never passes a null wrapper, since its setters either create one or check for
   * null; accessors, marshaller, hashCode and equals all dereference every wrapper without a null
   * check.
   */
  BookingPreferencesInput(Input<ResourceSearchInput> resource,
      Input<Integer> start_timestamp, Input<Integer> end_timestamp,
      Input<Integer> duration_sec, Input<Integer> required_count,
      Input<Integer> required_start_timestamp, Input<Boolean> use_same_allowance) {
    this.resource = resource;
    this.start_timestamp = start_timestamp;
    this.end_timestamp = end_timestamp;
    this.duration_sec = duration_sec;
    this.required_count = required_count;
    this.required_start_timestamp = required_start_timestamp;
    this.use_same_allowance = use_same_allowance;
  }

  /**
   * The accessors return only the wrapped value, so an absent field and a field set to null both
   * read as null here.
   */
  public ResourceSearchInput resource() {
    return this.resource.value;
  }

  public Integer start_timestamp() {
    return this.start_timestamp.value;
  }

  public Integer end_timestamp() {
    return this.end_timestamp.value;
  }

  public Integer duration_sec() {
    return this.duration_sec.value;
  }

  public Integer required_count() {
    return this.required_count.value;
  }

  public Integer required_start_timestamp() {
    return this.required_start_timestamp.value;
  }

  public Boolean use_same_allowance() {
    return this.use_same_allowance.value;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        // Each field is written only if its wrapper is defined, so absent fields are left out of
        // the output and defined nulls are written as null; the nested resource is written through
        // its own marshaller.
        if (resource.defined) {
          writer.writeObject("resource", resource.value != null ? resource.value.marshaller() : null);
        }
        if (start_timestamp.defined) {
          writer.writeInt("start_timestamp", start_timestamp.value);
        }
        if (end_timestamp.defined) {
          writer.writeInt("end_timestamp", end_timestamp.value);
        }
        if (duration_sec.defined) {
          writer.writeInt("duration_sec", duration_sec.value);
        }
        if (required_count.defined) {
          writer.writeInt("required_count", required_count.value);
        }
        if (required_start_timestamp.defined) {
          writer.writeInt("required_start_timestamp", required_start_timestamp.value);
        }
        if (use_same_allowance.defined) {
          writer.writeBoolean("use_same_allowance", use_same_allowance.value);
        }
      }
    };
  }

  @Override
  public int hashCode() {
    if (!$hashCodeMemoized) {
      // For each field in turn, multiply by 1000003 and then XOR in that wrapper's hash; int
      // overflow wraps silently, and field order matters. For example, after the first field h is
      // 1000003 ^ resource.hashCode().
      int h = 1;
      h *= 1000003;
      h ^= resource.hashCode();
      h *= 1000003;
      h ^= start_timestamp.hashCode();
      h *= 1000003;
      h ^= end_timestamp.hashCode();
      h *= 1000003;
      h ^= duration_sec.hashCode();
      h *= 1000003;
      h ^= required_count.hashCode();
      h *= 1000003;
      h ^= required_start_timestamp.hashCode();
      h *= 1000003;
      h ^= use_same_allowance.hashCode();
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof BookingPreferencesInput) {
      BookingPreferencesInput that = (BookingPreferencesInput) o;
      // Compares the same seven wrappers as hashCode, using each wrapper's own equals, so equal
      // inputs also get equal hashes.
      return this.resource.equals(that.resource)
       && this.start_timestamp.equals(that.start_timestamp)
       && this.end_timestamp.equals(that.end_timestamp)
       && this.duration_sec.equals(that.duration_sec)
       && this.required_count.equals(that.required_count)
       && this.required_start_timestamp.equals(that.required_start_timestamp)
       && this.use_same_allowance.equals(that.use_same_allowance);
    }
    return false;
  }

  /**
   * Mutable, chainable builder; every setter returns this and replaces a wrapper rather than
   * changing one, so later calls do not affect an instance that was already built.
   */
  public static final class Builder {
    private Input<ResourceSearchInput> resource = Input.absent();

    private Input<Integer> start_timestamp = Input.absent();

    private Input<Integer> end_timestamp = Input.absent();

    /**
     * Pre-set as defined, so 1800 is sent unless the caller replaces it; the same holds for
     * use_same_allowance with false.
     */
    private Input<Integer> duration_sec = Input.fromNullable(1800);

    private Input<Integer> required_count = Input.absent();

    private Input<Integer> required_start_timestamp = Input.absent();

    private Input<Boolean> use_same_allowance = Input.fromNullable(false);

    Builder() {
    }

    /**
     * Plain setters wrap the argument with Input.fromNullable, so passing null marks the field as
     * defined with a null value, which is written as an explicit null instead of being omitted.
     */
    public Builder resource(ResourceSearchInput resource) {
      this.resource = Input.fromNullable(resource);
      return this;
    }

    public Builder start_timestamp(Integer start_timestamp) {
      this.start_timestamp = Input.fromNullable(start_timestamp);
      return this;
    }

    public Builder end_timestamp(Integer end_timestamp) {
      this.end_timestamp = Input.fromNullable(end_timestamp);
      return this;
    }

    /**
     * A null argument does not bring back the 1800 default; it replaces the default with an
     * explicit null.
     */
    public Builder duration_sec(Integer duration_sec) {
      this.duration_sec = Input.fromNullable(duration_sec);
      return this;
    }

    public Builder required_count(Integer required_count) {
      this.required_count = Input.fromNullable(required_count);
      return this;
    }

    public Builder required_start_timestamp(Integer required_start_timestamp) {
      this.required_start_timestamp = Input.fromNullable(required_start_timestamp);
      return this;
    }

    public Builder use_same_allowance(Boolean use_same_allowance) {
      this.use_same_allowance = Input.fromNullable(use_same_allowance);
      return this;
    }

    /**
     * The ...Input variants take a ready-made wrapper. Passing Input.absent() is how a field goes
     * back to being omitted, for example to drop the duration_sec or use_same_allowance default. A
     * null wrapper is rejected by Utils.checkNotNull with the given message.
     */
    public Builder resourceInput(Input<ResourceSearchInput> resource) {
      this.resource = Utils.checkNotNull(resource, "resource == null");
      return this;
    }

    public Builder start_timestampInput(Input<Integer> start_timestamp) {
      this.start_timestamp = Utils.checkNotNull(start_timestamp, "start_timestamp == null");
      return this;
    }

    public Builder end_timestampInput(Input<Integer> end_timestamp) {
      this.end_timestamp = Utils.checkNotNull(end_timestamp, "end_timestamp == null");
      return this;
    }

    public Builder duration_secInput(Input<Integer> duration_sec) {
      this.duration_sec = Utils.checkNotNull(duration_sec, "duration_sec == null");
      return this;
    }

    public Builder required_countInput(Input<Integer> required_count) {
      this.required_count = Utils.checkNotNull(required_count, "required_count == null");
      return this;
    }

    public Builder required_start_timestampInput(Input<Integer> required_start_timestamp) {
      this.required_start_timestamp = Utils.checkNotNull(required_start_timestamp, "required_start_timestamp == null");
      return this;
    }

    public Builder use_same_allowanceInput(Input<Boolean> use_same_allowance) {
      this.use_same_allowance = Utils.checkNotNull(use_same_allowance, "use_same_allowance == null");
      return this;
    }

    /**
     * Hands the current wrappers to the constructor; nothing is validated here, so any combination
     * of absent and null fields is accepted.
     */
    public BookingPreferencesInput build() {
      return new BookingPreferencesInput(resource, start_timestamp, end_timestamp,
          duration_sec, required_count, required_start_timestamp, use_same_allowance);
    }
  }
}
