/*
 * Holds one booking element of a booking set and writes it as a GraphQL input object through
 * Apollo's InputFieldWriter. A Builder collects each field as an Input wrapper, and build() passes
 * those wrappers to the package-private constructor. marshaller() later writes only the wrappers
 * whose defined flag is set. Every field starts absent except create_online_meeting, which
 * defaults to true, so it is sent unless the caller overrides it. The payment and invitee values
 * are written through their own marshallers, while equals and the cached hashCode compare the
 * wrappers rather than the unwrapped values.
 */
package prilatia.net.optixapp.type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;
import java.util.List;

public final class BookingSetElementInput implements InputType {
  /**
   * Each field keeps the Input wrapper, not the bare value, because the wrapper's defined flag
   * decides whether the field is sent at all; a defined wrapper holding null is sent as an
   * explicit null.
   */
  private final Input<String> booking_id;

  private final Input<Integer> start_timestamp;

  private final Input<Integer> end_timestamp;

  private final Input<List<String>> resource_id;

  private final Input<BookingPaymentInput> payment;

  private final Input<Boolean> is_canceled;

  /**
   * Kept apart from is_canceled: the two spellings are separate fields, each sent under its own
   * key, and neither is derived from the other.
   */
  private final Input<Boolean> is_cancelled;

  private final Input<Boolean> is_ended_manually;

  private final Input<List<BookingInviteeInput>> invitees;

  private final Input<Boolean> create_online_meeting;

  private final Input<String> external_id;

  private final Input<Integer> exception_original_start_timestamp;

  private final Input<Boolean> skip_occurrence;

  /**
   * Set only after $hashCode is stored, so a thread that reads this volatile flag as true also
   * sees the stored hash.
   */
  private volatile transient boolean $hashCodeMemoized;

  private volatile transient int $hashCode;

  /**
   * Stores the wrappers without checks; marshal, hashCode and equals dereference every one of
   * them, so none may be null, which Builder ensures through its absent defaults and checkNotNull.
   */
  BookingSetElementInput(Input<String> booking_id, Input<Integer> start_timestamp,
      Input<Integer> end_timestamp, Input<List<String>> resource_id, Input<BookingPaymentInput> payment,
      Input<Boolean> is_canceled, Input<Boolean> is_cancelled, Input<Boolean> is_ended_manually,
      Input<List<BookingInviteeInput>> invitees, Input<Boolean> create_online_meeting,
      Input<String> external_id, Input<Integer> exception_original_start_timestamp,
      Input<Boolean> skip_occurrence) {
    this.booking_id = booking_id;
    this.start_timestamp = start_timestamp;
    this.end_timestamp = end_timestamp;
    this.resource_id = resource_id;
    this.payment = payment;
    this.is_canceled = is_canceled;
    this.is_cancelled = is_cancelled;
    this.is_ended_manually = is_ended_manually;
    this.invitees = invitees;
    this.create_online_meeting = create_online_meeting;
    this.external_id = external_id;
    this.exception_original_start_timestamp = exception_original_start_timestamp;
    this.skip_occurrence = skip_occurrence;
  }

  /**
   * Each getter unwraps its Input, so both an absent field and a field explicitly set to null
   * return null here; read the wrapper's defined flag when the difference matters.
   */
  public String booking_id() {
    return this.booking_id.value;
  }

  public Integer start_timestamp() {
    return this.start_timestamp.value;
  }

  public Integer end_timestamp() {
    return this.end_timestamp.value;
  }

  public List<String> resource_id() {
    return this.resource_id.value;
  }

  public BookingPaymentInput payment() {
    return this.payment.value;
  }

  public Boolean is_canceled() {
    return this.is_canceled.value;
  }

  public Boolean is_cancelled() {
    return this.is_cancelled.value;
  }

  public Boolean is_ended_manually() {
    return this.is_ended_manually.value;
  }

  public List<BookingInviteeInput> invitees() {
    return this.invitees.value;
  }

  public Boolean create_online_meeting() {
    return this.create_online_meeting.value;
  }

  public String external_id() {
    return this.external_id.value;
  }

  public Integer exception_original_start_timestamp() {
    return this.exception_original_start_timestamp.value;
  }

  public Boolean skip_occurrence() {
    return this.skip_occurrence.value;
  }

  /**
   * The Builder constructor is package-private, so outside code gets a builder only through this
   * factory.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each call returns a fresh marshaller that reads the final fields only when marshal runs, and
   * writes them in the order of the checks below.
   */
  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        // Skips absent fields entirely; a defined field is written even when its value is null.
        // IDs go through the ID custom type rather than as plain strings.
        if (booking_id.defined) {
          writer.writeCustom("booking_id", CustomType.ID, booking_id.value != null ? booking_id.value : null);
        }
        if (start_timestamp.defined) {
          writer.writeInt("start_timestamp", start_timestamp.value);
        }
        if (end_timestamp.defined) {
          writer.writeInt("end_timestamp", end_timestamp.value);
        }
        if (resource_id.defined) {
          // A defined null list is written as null; otherwise the ListWriter iterates the list
          // only when the writer calls it back.
          writer.writeList("resource_id", resource_id.value != null ? new InputFieldWriter.ListWriter() {
            @Override
            public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              // Each resource id is written as an ID custom value, in list order.
              for (String $item : resource_id.value) {
                listItemWriter.writeCustom(CustomType.ID, $item);
              }
            }
          } : null);
        }
        if (payment.defined) {
          // Delegates to the nested input's own marshaller, so its absent fields are skipped by
          // the same rule.
          writer.writeObject("payment", payment.value != null ? payment.value.marshaller() : null);
        }
        if (is_canceled.defined) {
          writer.writeBoolean("is_canceled", is_canceled.value);
        }
        if (is_cancelled.defined) {
          writer.writeBoolean("is_cancelled", is_cancelled.value);
        }
        if (is_ended_manually.defined) {
          writer.writeBoolean("is_ended_manually", is_ended_manually.value);
        }
        if (invitees.defined) {
          writer.writeList("invitees", invitees.value != null ? new InputFieldWriter.ListWriter() {
            @Override
            public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              for (BookingInviteeInput $item : invitees.value) {
                // Null entries in the invitees list are written as null items rather than skipped,
                // so the list keeps its length.
                listItemWriter.writeObject($item != null ? $item.marshaller() : null);
              }
            }
          } : null);
        }
        if (create_online_meeting.defined) {
          writer.writeBoolean("create_online_meeting", create_online_meeting.value);
        }
        if (external_id.defined) {
          writer.writeString("external_id", external_id.value);
        }
        if (exception_original_start_timestamp.defined) {
          writer.writeInt("exception_original_start_timestamp", exception_original_start_timestamp.value);
        }
        if (skip_occurrence.defined) {
          writer.writeBoolean("skip_occurrence", skip_occurrence.value);
        }
      }
    };
  }

  @Override
  public int hashCode() {
    // Computes the hash on the first call and caches it; if a list held in a field changes later,
    // the cached value does not follow.
    if (!$hashCodeMemoized) {
      // Starts at 1 and, for each field, multiplies by 1000003 and then XORs in the wrapper's
      // hash. After the first field h is 1000003 ^ booking_id.hashCode(), so the field order
      // changes the result.
      int h = 1;
      h *= 1000003;
      h ^= booking_id.hashCode();
      h *= 1000003;
      h ^= start_timestamp.hashCode();
      h *= 1000003;
      h ^= end_timestamp.hashCode();
      h *= 1000003;
      h ^= resource_id.hashCode();
      h *= 1000003;
      h ^= payment.hashCode();
      h *= 1000003;
      h ^= is_canceled.hashCode();
      h *= 1000003;
      h ^= is_cancelled.hashCode();
      h *= 1000003;
      h ^= is_ended_manually.hashCode();
      h *= 1000003;
      h ^= invitees.hashCode();
      h *= 1000003;
      h ^= create_online_meeting.hashCode();
      h *= 1000003;
      h ^= external_id.hashCode();
      h *= 1000003;
      h ^= exception_original_start_timestamp.hashCode();
      h *= 1000003;
      h ^= skip_occurrence.hashCode();
      // The hash is stored before the flag is set; with the opposite order, another thread could
      // see the flag as true and read a zero hash.
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  @Override
  public boolean equals(Object o) {
    // Returns true at once for the same instance, and returns false for any object that is not a
    // BookingSetElementInput, null included.
    if (o == this) {
      return true;
    }
    if (o instanceof BookingSetElementInput) {
      BookingSetElementInput that = (BookingSetElementInput) o;
      // Compares each wrapper with its own equals and stops at the first mismatch, so it checks
      // the fields in the same order that hashCode combines them.
      return this.booking_id.equals(that.booking_id)
       && this.start_timestamp.equals(that.start_timestamp)
       && this.end_timestamp.equals(that.end_timestamp)
       && this.resource_id.equals(that.resource_id)
       && this.payment.equals(that.payment)
       && this.is_canceled.equals(that.is_canceled)
       && this.is_cancelled.equals(that.is_cancelled)
       && this.is_ended_manually.equals(that.is_ended_manually)
       && this.invitees.equals(that.invitees)
       && this.create_online_meeting.equals(that.create_online_meeting)
       && this.external_id.equals(that.external_id)
       && this.exception_original_start_timestamp.equals(that.exception_original_start_timestamp)
       && this.skip_occurrence.equals(that.skip_occurrence);
    }
    return false;
  }

  public static final class Builder {
    /**
     * Starts absent: a field the caller never sets is left out of the marshalled output.
     */
    private Input<String> booking_id = Input.absent();

    private Input<Integer> start_timestamp = Input.absent();

    private Input<Integer> end_timestamp = Input.absent();

    private Input<List<String>> resource_id = Input.absent();

    private Input<BookingPaymentInput> payment = Input.absent();

    private Input<Boolean> is_canceled = Input.absent();

    private Input<Boolean> is_cancelled = Input.absent();

    private Input<Boolean> is_ended_manually = Input.absent();

    private Input<List<BookingInviteeInput>> invitees = Input.absent();

    /**
     * Starts defined as true, so every built element sends create_online_meeting: true unless the
     * caller replaces it.
     */
    private Input<Boolean> create_online_meeting = Input.fromNullable(true);

    private Input<String> external_id = Input.absent();

    private Input<Integer> exception_original_start_timestamp = Input.absent();

    private Input<Boolean> skip_occurrence = Input.absent();

    Builder() {
    }

    /**
     * The plain setters wrap the value with Input.fromNullable, which always marks the field
     * defined. Passing null therefore sends an explicit null rather than omitting the field.
     */
    public Builder booking_id(String booking_id) {
      this.booking_id = Input.fromNullable(booking_id);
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

    public Builder resource_id(List<String> resource_id) {
      this.resource_id = Input.fromNullable(resource_id);
      return this;
    }

    public Builder payment(BookingPaymentInput payment) {
      this.payment = Input.fromNullable(payment);
      return this;
    }

    public Builder is_canceled(Boolean is_canceled) {
      this.is_canceled = Input.fromNullable(is_canceled);
      return this;
    }

    public Builder is_cancelled(Boolean is_cancelled) {
      this.is_cancelled = Input.fromNullable(is_cancelled);
      return this;
    }

    public Builder is_ended_manually(Boolean is_ended_manually) {
      this.is_ended_manually = Input.fromNullable(is_ended_manually);
      return this;
    }

    public Builder invitees(List<BookingInviteeInput> invitees) {
      this.invitees = Input.fromNullable(invitees);
      return this;
    }

    /**
     * Passing null here sends an explicit null and replaces the default true; to leave the field
     * out, call create_online_meetingInput(Input.absent()) instead.
     */
    public Builder create_online_meeting(Boolean create_online_meeting) {
      this.create_online_meeting = Input.fromNullable(create_online_meeting);
      return this;
    }

    public Builder external_id(String external_id) {
      this.external_id = Input.fromNullable(external_id);
      return this;
    }

    public Builder exception_original_start_timestamp(Integer exception_original_start_timestamp) {
      this.exception_original_start_timestamp = Input.fromNullable(exception_original_start_timestamp);
      return this;
    }

    public Builder skip_occurrence(Boolean skip_occurrence) {
      this.skip_occurrence = Input.fromNullable(skip_occurrence);
      return this;
    }

    /**
     * The Input setters store the given wrapper directly, so the caller can pass Input.absent() to
     * omit a field. A null wrapper is rejected with a NullPointerException whose message names the
     * field.
     */
    public Builder booking_idInput(Input<String> booking_id) {
      this.booking_id = Utils.checkNotNull(booking_id, "booking_id == null");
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

    public Builder resource_idInput(Input<List<String>> resource_id) {
      this.resource_id = Utils.checkNotNull(resource_id, "resource_id == null");
      return this;
    }

    public Builder paymentInput(Input<BookingPaymentInput> payment) {
      this.payment = Utils.checkNotNull(payment, "payment == null");
      return this;
    }

    public Builder is_canceledInput(Input<Boolean> is_canceled) {
      this.is_canceled = Utils.checkNotNull(is_canceled, "is_canceled == null");
      return this;
    }

    public Builder is_cancelledInput(Input<Boolean> is_cancelled) {
      this.is_cancelled = Utils.checkNotNull(is_cancelled, "is_cancelled == null");
      return this;
    }

    public Builder is_ended_manuallyInput(Input<Boolean> is_ended_manually) {
      this.is_ended_manually = Utils.checkNotNull(is_ended_manually, "is_ended_manually == null");
      return this;
    }

    public Builder inviteesInput(Input<List<BookingInviteeInput>> invitees) {
      this.invitees = Utils.checkNotNull(invitees, "invitees == null");
      return this;
    }

    public Builder create_online_meetingInput(Input<Boolean> create_online_meeting) {
      this.create_online_meeting = Utils.checkNotNull(create_online_meeting, "create_online_meeting == null");
      return this;
    }

    public Builder external_idInput(Input<String> external_id) {
      this.external_id = Utils.checkNotNull(external_id, "external_id == null");
      return this;
    }

    public Builder exception_original_start_timestampInput(Input<Integer> exception_original_start_timestamp) {
      this.exception_original_start_timestamp = Utils.checkNotNull(exception_original_start_timestamp, "exception_original_start_timestamp == null");
      return this;
    }

    public Builder skip_occurrenceInput(Input<Boolean> skip_occurrence) {
      this.skip_occurrence = Utils.checkNotNull(skip_occurrence, "skip_occurrence == null");
      return this;
    }

    /**
     * Passes the builder's current wrappers to the new object. Setters called after build replace
     * the builder's fields, not those of an object already built, so one builder can produce
     * several variants.
     */
    public BookingSetElementInput build() {
      return new BookingSetElementInput(booking_id, start_timestamp, end_timestamp, resource_id, payment, is_canceled, is_cancelled, is_ended_manually, invitees, create_online_meeting, external_id, exception_original_start_timestamp, skip_occurrence);
    }
  }
}
