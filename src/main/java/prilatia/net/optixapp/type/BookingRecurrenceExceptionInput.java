/*
 * Immutable Apollo input value holding one required int timestamp and three optional fields, built
 * through Builder and written into a request by marshaller. Each optional field is an Input, which
 * keeps absent (never set, so left out) apart from set, including set to null. equals and hashCode
 * compare all four fields, and the hash is computed once and then cached.
 */
package prilatia.net.optixapp.type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.internal.Utils;
import java.io.IOException;

public final class BookingRecurrenceExceptionInput implements InputType {
  private final int original_start_timestamp;

  /**
   * An Input whose defined flag is false was never set; defined with a null value is an explicit
   * null.
   */
  private final Input<Integer> start_timestamp;

  private final Input<Integer> end_timestamp;

  private final Input<Boolean> is_cancelled;

  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  BookingRecurrenceExceptionInput(int original_start_timestamp, Input<Integer> start_timestamp,
      Input<Integer> end_timestamp, Input<Boolean> is_cancelled) {
    this.original_start_timestamp = original_start_timestamp;
    this.start_timestamp = start_timestamp;
    this.end_timestamp = end_timestamp;
    this.is_cancelled = is_cancelled;
  }

  public int original_start_timestamp() {
    return this.original_start_timestamp;
  }

  /**
   * Returns null both when the field is absent and when it was set to null; only the Input field
   * keeps the two apart.
   */
  public Integer start_timestamp() {
    return this.start_timestamp.value;
  }

  public Integer end_timestamp() {
    return this.end_timestamp.value;
  }

  public Boolean is_cancelled() {
    return this.is_cancelled.value;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        // Written unconditionally because a plain int has no absent state, so a value never set on
        // the builder goes out as 0.
        writer.writeInt("original_start_timestamp", original_start_timestamp);
        // Only defined fields are written, so an absent field is left out entirely while a field
        // set to null is written as null.
        if (start_timestamp.defined) {
          writer.writeInt("start_timestamp", start_timestamp.value);
        }
        if (end_timestamp.defined) {
          writer.writeInt("end_timestamp", end_timestamp.value);
        }
        if (is_cancelled.defined) {
          writer.writeBoolean("is_cancelled", is_cancelled.value);
        }
      }
    };
  }

  @Override
  public int hashCode() {
    // The two volatile fields cache the result. Two threads may both compute it, but both reach
    // the same value.
    if (!$hashCodeMemoized) {
      // With original_start_timestamp 0, the first steps give h = 1 * 1000003 ^ 0 = 1000003. Each
      // later field multiplies the running value by 1000003, wrapping on int overflow, and XORs in
      // that field's hash.
      int h = 1;
      h *= 1000003;
      h ^= original_start_timestamp;
      h *= 1000003;
      h ^= start_timestamp.hashCode();
      h *= 1000003;
      h ^= end_timestamp.hashCode();
      h *= 1000003;
      h ^= is_cancelled.hashCode();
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
    if (o instanceof BookingRecurrenceExceptionInput) {
      BookingRecurrenceExceptionInput that = (BookingRecurrenceExceptionInput) o;
      // Compares the Input wrappers themselves rather than only their values.
      return this.original_start_timestamp == that.original_start_timestamp
       && this.start_timestamp.equals(that.start_timestamp)
       && this.end_timestamp.equals(that.end_timestamp)
       && this.is_cancelled.equals(that.is_cancelled);
    }
    return false;
  }

  public static final class Builder {
    /**
     * Defaults to 0 if the setter is never called; build does not check it.
     */
    private int original_start_timestamp;

    private Input<Integer> start_timestamp = Input.absent();

    private Input<Integer> end_timestamp = Input.absent();

    private Input<Boolean> is_cancelled = Input.absent();

    Builder() {
    }

    public Builder original_start_timestamp(int original_start_timestamp) {
      this.original_start_timestamp = original_start_timestamp;
      return this;
    }

    /**
     * Wraps the value with Input.fromNullable, so passing null marks the field as explicitly null
     * rather than absent.
     */
    public Builder start_timestamp(Integer start_timestamp) {
      this.start_timestamp = Input.fromNullable(start_timestamp);
      return this;
    }

    public Builder end_timestamp(Integer end_timestamp) {
      this.end_timestamp = Input.fromNullable(end_timestamp);
      return this;
    }

    public Builder is_cancelled(Boolean is_cancelled) {
      this.is_cancelled = Input.fromNullable(is_cancelled);
      return this;
    }

    /**
     * Takes a ready-made Input, which lets a caller set a field back to absent; a null wrapper is
     * rejected by checkNotNull.
     */
    public Builder start_timestampInput(Input<Integer> start_timestamp) {
      this.start_timestamp = Utils.checkNotNull(start_timestamp, "start_timestamp == null");
      return this;
    }

    public Builder end_timestampInput(Input<Integer> end_timestamp) {
      this.end_timestamp = Utils.checkNotNull(end_timestamp, "end_timestamp == null");
      return this;
    }

    public Builder is_cancelledInput(Input<Boolean> is_cancelled) {
      this.is_cancelled = Utils.checkNotNull(is_cancelled, "is_cancelled == null");
      return this;
    }

    /**
     * Passes the current values without further checks, and the builder can still be used
     * afterwards.
     */
    public BookingRecurrenceExceptionInput build() {
      return new BookingRecurrenceExceptionInput(original_start_timestamp, start_timestamp, end_timestamp, is_cancelled);
    }
  }
}
