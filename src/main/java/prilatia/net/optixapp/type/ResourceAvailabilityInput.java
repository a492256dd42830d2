/*
 * Holds the five optional arguments of a resource availability query and writes them out as a
 * GraphQL input object. Each field is wrapped in an Input that records whether it was given at
 * all. The nested Builder fills the wrappers, build() fixes them into an immutable instance, and
 * marshaller() later writes only the wrappers that were given. The resource field is a nested
 * input type written through its own marshaller; the other four are integers.
 */
package prilatia.net.optixapp.type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;

public final class ResourceAvailabilityInput implements InputType {
  /**
   * Builder never passes a null wrapper here, since its defaults and its Input setters always keep
   * a non-null Input; marshal, hashCode and equals rely on that.
   */
  private final Input<ResourceSearchInput> resource;

  private final Input<Integer> start_timestamp;

  private final Input<Integer> end_timestamp;

  private final Input<Integer> min_duration_sec;

  private final Input<Integer> duration_sec;

  /**
   * Cache for hashCode; every field is final, so the value computed once stays valid.
   */
  private volatile transient int $hashCode;
  private volatile transient boolean $hashCodeMemoized;

  ResourceAvailabilityInput(Input<ResourceSearchInput> resource, Input<Integer> start_timestamp,
      Input<Integer> end_timestamp, Input<Integer> min_duration_sec, Input<Integer> duration_sec) {
    this.resource = resource;
    this.start_timestamp = start_timestamp;
    this.end_timestamp = end_timestamp;
    this.min_duration_sec = min_duration_sec;
    this.duration_sec = duration_sec;
  }

  /**
   * Accessors unwrap the value, so a field left absent and a field set to null both return null;
   * the difference only shows in what marshal writes.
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

  public Integer min_duration_sec() {
    return this.min_duration_sec.value;
  }

  public Integer duration_sec() {
    return this.duration_sec.value;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        // Only defined fields are written: a field never set is left out of the payload, while one
        // set to null through a value setter is written as an explicit null.
        if (resource.defined) {
          writer.writeObject("resource", resource.value != null ? resource.value.marshaller() : null);
        }
        if (start_timestamp.defined) {
          writer.writeInt("start_timestamp", start_timestamp.value);
        }
        if (end_timestamp.defined) {
          writer.writeInt("end_timestamp", end_timestamp.value);
        }
        if (min_duration_sec.defined) {
          writer.writeInt("min_duration_sec", min_duration_sec.value);
        }
        if (duration_sec.defined) {
          writer.writeInt("duration_sec", duration_sec.value);
        }
      }
    };
  }

  @Override
  public int hashCode() {
    // Starts at 1 and, for each field in declaration order, multiplies by 1000003 then XORs in
    // that wrapper's hash, so after resource h is 1000003 ^ resource.hashCode(). The hash is
    // stored before the volatile flag is set, so a thread that sees the flag also sees the value.
    if (!$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      h ^= resource.hashCode();
      h *= 1000003;
      h ^= start_timestamp.hashCode();
      h *= 1000003;
      h ^= end_timestamp.hashCode();
      h *= 1000003;
      h ^= min_duration_sec.hashCode();
      h *= 1000003;
      h ^= duration_sec.hashCode();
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
    if (o instanceof ResourceAvailabilityInput) {
      ResourceAvailabilityInput that = (ResourceAvailabilityInput) o;
      return this.resource.equals(that.resource)
       && this.start_timestamp.equals(that.start_timestamp)
       && this.end_timestamp.equals(that.end_timestamp)
       && this.min_duration_sec.equals(that.min_duration_sec)
       && this.duration_sec.equals(that.duration_sec);
    }
    return false;
  }

  public static final class Builder {
    private Input<ResourceSearchInput> resource = Input.absent();

    private Input<Integer> start_timestamp = Input.absent();

    private Input<Integer> end_timestamp = Input.absent();

    /**
     * Unlike the other fields this one starts defined with 900, so it is sent unless replaced;
     * passing Input.absent() to min_duration_secInput leaves it out instead.
     */
    private Input<Integer> min_duration_sec = Input.fromNullable(900);

    private Input<Integer> duration_sec = Input.absent();

    Builder() {
    }

    /**
     * Value setters mark the field as defined even for null, which makes marshal send an explicit
     * null.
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

    public Builder min_duration_sec(Integer min_duration_sec) {
      this.min_duration_sec = Input.fromNullable(min_duration_sec);
      return this;
    }

    public Builder duration_sec(Integer duration_sec) {
      this.duration_sec = Input.fromNullable(duration_sec);
      return this;
    }

    /**
     * Input setters keep the wrapper as given, so a caller can pass Input.absent() to drop a
     * field; a null wrapper is rejected with a NullPointerException.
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

    public Builder min_duration_secInput(Input<Integer> min_duration_sec) {
      this.min_duration_sec = Utils.checkNotNull(min_duration_sec, "min_duration_sec == null");
      return this;
    }

    public Builder duration_secInput(Input<Integer> duration_sec) {
      this.duration_sec = Utils.checkNotNull(duration_sec, "duration_sec == null");
      return this;
    }

    public ResourceAvailabilityInput build() {
      return new ResourceAvailabilityInput(resource, start_timestamp, end_timestamp, min_duration_sec, duration_sec);
    }
  }
}
