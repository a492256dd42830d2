/*
 * Immutable GraphQL input object describing a booking's recurrence, built through its Builder and
 * serialized by the marshaller it returns. Each field sits in an Apollo Input wrapper, so fields
 * that were never set are omitted from the output while fields set to null are written as null.
 * The Builder starts scope pre-set to the constant looked up from the raw string "ALL" and leaves
 * the other fields absent. The two list fields are written through ListWriter callbacks that loop
 * over the lists. hashCode is cached after the first call and mixes the same five wrappers that
 * equals compares.
 */
package prilatia.net.optixapp.type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;
import java.util.List;

public final class BookingRecurrenceInput implements InputType {

  private final Input<String> rrule;

  private final Input<RecurrencePartsInput> parts;

  /**
   * Written to the wire as the string returned by rawValue(), not as the constant's name.
   */
  private final Input<RecurrenceScope> scope;

  private final Input<List<Integer>> skipped_timestamps;

  private final Input<List<BookingRecurrenceExceptionInput>> exceptions;

  /**
   * Written in the order value first, flag second, with both volatile, so a thread that sees the
   * flag also sees the finished hash.
   */
  private transient volatile boolean $hashCodeMemoized;

  private transient volatile int $hashCode;

  /**
   * Builder.build() is the caller, and its setters never store a null wrapper; the methods below
   * rely on that, because they dereference every wrapper.
   */
  BookingRecurrenceInput(Input<String> rrule, Input<RecurrencePartsInput> parts,
      Input<RecurrenceScope> scope, Input<List<Integer>> skipped_timestamps,
      Input<List<BookingRecurrenceExceptionInput>> exceptions) {
    this.rrule = rrule;
    this.parts = parts;
    this.scope = scope;
    this.skipped_timestamps = skipped_timestamps;
    this.exceptions = exceptions;
  }

  /**
   * Returns only the wrapped value, so an absent field and an explicit null look the same here.
   */
  public String rrule() {
    return this.rrule.value;
  }

  public RecurrencePartsInput parts() {
    return this.parts.value;
  }

  public RecurrenceScope scope() {
    return this.scope.value;
  }

  public List<Integer> skipped_timestamps() {
    return this.skipped_timestamps.value;
  }

  public List<BookingRecurrenceExceptionInput> exceptions() {
    return this.exceptions.value;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        if (rrule.defined) {
          writer.writeString("rrule", rrule.value);
        }
        // The nested parts object is written through its own marshaller, or as null when the
        // wrapper is defined but empty.
        if (parts.defined) {
          writer.writeObject("parts", parts.value != null ? parts.value.marshaller() : null);
        }
        if (scope.defined) {
          // A defined null scope is written as a null string instead of being omitted.
          writer.writeString("scope", scope.value != null ? scope.value.rawValue() : null);
        }
        if (skipped_timestamps.defined) {
          // A defined null list is written as null. Otherwise the writer is given a ListWriter
          // callback that reads skipped_timestamps.value and writes each element. An empty list is
          // written as an empty list, because only null is checked.
          writer.writeList("skipped_timestamps", skipped_timestamps.value != null ? new InputFieldWriter.ListWriter() {
            @Override
            public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              for (Integer $item : skipped_timestamps.value) {
                listItemWriter.writeInt($item);
              }
            }
          } : null);
        }
        if (exceptions.defined) {
          writer.writeList("exceptions", exceptions.value != null ? new InputFieldWriter.ListWriter() {
            @Override
            public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              for (BookingRecurrenceExceptionInput $item : exceptions.value) {
                // Null elements are written as null objects instead of being skipped, so the
                // written list keeps the same length and order as the input.
                listItemWriter.writeObject($item != null ? $item.marshaller() : null);
              }
            }
          } : null);
        }
      }
    };
  }

  @Override
  public int hashCode() {
    if (!$hashCodeMemoized) {
      // Starting from 1, each field multiplies h by 1000003 and XORs in its wrapper's hash, with
      // int overflow wrapping; after rrule, h is 1000003 ^ rrule.hashCode().
      int h = 1;
      h *= 1000003;
      h ^= rrule.hashCode();
      h *= 1000003;
      h ^= parts.hashCode();
      h *= 1000003;
      h ^= scope.hashCode();
      h *= 1000003;
      h ^= skipped_timestamps.hashCode();
      h *= 1000003;
      h ^= exceptions.hashCode();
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
    if (o instanceof BookingRecurrenceInput) {
      BookingRecurrenceInput that = (BookingRecurrenceInput) o;
      // Compares field by field through each wrapper's equals, in the same order hashCode mixes
      // them.
      return this.rrule.equals(that.rrule)
       && this.parts.equals(that.parts)
       && this.scope.equals(that.scope)
       && this.skipped_timestamps.equals(that.skipped_timestamps)
       && this.exceptions.equals(that.exceptions);
    }
    return false;
  }

  public static final class Builder {
    private Input<String> rrule = Input.absent();

    private Input<RecurrencePartsInput> parts = Input.absent();

    /**
     * Pre-set as defined, so a scope is sent even when the caller never sets one. The constant
     * comes from safeValueOf with the raw string "ALL", not from a direct constant reference.
     */
    private Input<RecurrenceScope> scope = Input.fromNullable(RecurrenceScope.safeValueOf("ALL"));

    private Input<List<Integer>> skipped_timestamps = Input.absent();

    private Input<List<BookingRecurrenceExceptionInput>> exceptions = Input.absent();

    Builder() {
    }

    public Builder rrule(String rrule) {
      this.rrule = Input.fromNullable(rrule);
      return this;
    }

    public Builder parts(RecurrencePartsInput parts) {
      this.parts = Input.fromNullable(parts);
      return this;
    }

    /**
     * Passing null replaces the "ALL" default with an explicit null rather than restoring it.
     */
    public Builder scope(RecurrenceScope scope) {
      this.scope = Input.fromNullable(scope);
      return this;
    }

    /**
     * The argument is wrapped as given; both null and empty lists are defined and are sent.
     */
    public Builder skipped_timestamps(List<Integer> skipped_timestamps) {
      this.skipped_timestamps = Input.fromNullable(skipped_timestamps);
      return this;
    }

    public Builder exceptions(List<BookingRecurrenceExceptionInput> exceptions) {
      this.exceptions = Input.fromNullable(exceptions);
      return this;
    }

    public Builder rruleInput(Input<String> rrule) {
      this.rrule = Utils.checkNotNull(rrule, "rrule == null");
      return this;
    }

    public Builder partsInput(Input<RecurrencePartsInput> parts) {
      this.parts = Utils.checkNotNull(parts, "parts == null");
      return this;
    }

    /**
     * Passing Input.absent() here is the way to leave scope out of the output entirely; a null
     * wrapper is rejected by Utils.checkNotNull.
     */
    public Builder scopeInput(Input<RecurrenceScope> scope) {
      this.scope = Utils.checkNotNull(scope, "scope == null");
      return this;
    }

    public Builder skipped_timestampsInput(Input<List<Integer>> skipped_timestamps) {
      this.skipped_timestamps = Utils.checkNotNull(skipped_timestamps, "skipped_timestamps == null");
      return this;
    }

    public Builder exceptionsInput(Input<List<BookingRecurrenceExceptionInput>> exceptions) {
      this.exceptions = Utils.checkNotNull(exceptions, "exceptions == null");
      return this;
    }

    /**
     * No checks are made across fields; every set or default wrapper is passed on as it stands.
     */
    public BookingRecurrenceInput build() {
      return new BookingRecurrenceInput(rrule, parts, scope, skipped_timestamps, exceptions);
    }
  }
}
