/*
 * Holds a whole booking set for a GraphQL request: the session and owner IDs, account,
 * preferences, recurrence, text fields and a list of BookingSetElementInput elements. A Builder
 * collects each field as an Input wrapper, and every field starts absent, so an empty builder
 * produces an object whose marshaller writes nothing. marshaller() writes only the defined fields,
 * and it sends nested inputs and each booking element through their own marshallers. equals and
 * the cached hashCode combine all nine wrappers in declaration order.
 */
package prilatia.net.optixapp.type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;
import java.util.List;

public final class BookingSetInput implements InputType {
  /**
   * Each field keeps its Input wrapper, so an unset field can be told apart from a field
   * explicitly set to null when the object is marshalled.
   */
  private final Input<String> booking_session_id;

  private final Input<AccountInput> account;

  private final Input<String> owner_user_id;

  private final Input<BookingPreferencesInput> preferences;

  private final Input<BookingRecurrenceInput> recurrence;

  private final Input<String> source;

  private final Input<String> title;

  private final Input<String> notes;

  private final Input<List<BookingSetElementInput>> bookings;

  /**
   * Set only after $hashCode is stored; the volatile write order lets any thread that sees true
   * also see the finished hash.
   */
  private volatile transient boolean $hashCodeMemoized;

  private volatile transient int $hashCode;

  /**
   * Stores the wrappers unchecked; marshal, hashCode and equals dereference all of them, so
   * Builder must supply non-null wrappers, which its absent defaults and checkNotNull ensure.
   */
  BookingSetInput(Input<String> booking_session_id, Input<AccountInput> account,
      Input<String> owner_user_id, Input<BookingPreferencesInput> preferences,
      Input<BookingRecurrenceInput> recurrence, Input<String> source, Input<String> title,
      Input<String> notes, Input<List<BookingSetElementInput>> bookings) {
    this.booking_session_id = booking_session_id;
    this.account = account;
    this.owner_user_id = owner_user_id;
    this.preferences = preferences;
    this.recurrence = recurrence;
    this.source = source;
    this.title = title;
    this.notes = notes;
    this.bookings = bookings;
  }

  /**
   * The getters unwrap their Input, returning null both for an absent field and for an explicit
   * null.
   */
  public String booking_session_id() {
    return this.booking_session_id.value;
  }

  public AccountInput account() {
    return this.account.value;
  }

  public String owner_user_id() {
    return this.owner_user_id.value;
  }

  public BookingPreferencesInput preferences() {
    return this.preferences.value;
  }

  public BookingRecurrenceInput recurrence() {
    return this.recurrence.value;
  }

  public String source() {
    return this.source.value;
  }

  public String title() {
    return this.title.value;
  }

  public String notes() {
    return this.notes.value;
  }

  public List<BookingSetElementInput> bookings() {
    return this.bookings.value;
  }

  /**
   * The Builder constructor is package-private, so outside code gets a builder only through this
   * factory.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Returns a new marshaller on each call; it reads the fields only when marshal runs.
   */
  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        // An absent field is skipped; a defined field is written even if its value is null. Both
        // ID fields go through the ID custom type, while source, title and notes are written as
        // plain strings.
        if (booking_session_id.defined) {
          writer.writeCustom("booking_session_id", CustomType.ID, booking_session_id.value != null ? booking_session_id.value : null);
        }
        if (account.defined) {
          // The account, preferences and recurrence objects are written by their own marshallers,
          // or as null when defined without a value.
          writer.writeObject("account", account.value != null ? account.value.marshaller() : null);
        }
        if (owner_user_id.defined) {
          writer.writeCustom("owner_user_id", CustomType.ID, owner_user_id.value != null ? owner_user_id.value : null);
        }
        if (preferences.defined) {
          writer.writeObject("preferences", preferences.value != null ? preferences.value.marshaller() : null);
        }
        if (recurrence.defined) {
          writer.writeObject("recurrence", recurrence.value != null ? recurrence.value.marshaller() : null);
        }
        if (source.defined) {
          writer.writeString("source", source.value);
        }
        if (title.defined) {
          writer.writeString("title", title.value);
        }
        if (notes.defined) {
          writer.writeString("notes", notes.value);
        }
        if (bookings.defined) {
          // A defined null list is written as null. Otherwise each element is written through
          // BookingSetElementInput's marshaller, and null elements become null items.
          writer.writeList("bookings", bookings.value != null ? new InputFieldWriter.ListWriter() {
            @Override
            public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              for (BookingSetElementInput $item : bookings.value) {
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
    // Computes the hash once and caches it; later changes inside the bookings list do not update
    // the cached value.
    if (!$hashCodeMemoized) {
      // Multiplies by 1000003 and then XORs in each wrapper's hash, in declaration order. After
      // the first step h is 1000003 ^ booking_session_id.hashCode(), so reordering the fields
      // changes the result.
      int h = 1;
      h *= 1000003;
      h ^= booking_session_id.hashCode();
      h *= 1000003;
      h ^= account.hashCode();
      h *= 1000003;
      h ^= owner_user_id.hashCode();
      h *= 1000003;
      h ^= preferences.hashCode();
      h *= 1000003;
      h ^= recurrence.hashCode();
      h *= 1000003;
      h ^= source.hashCode();
      h *= 1000003;
      h ^= title.hashCode();
      h *= 1000003;
      h ^= notes.hashCode();
      h *= 1000003;
      h ^= bookings.hashCode();
      // The hash is stored before the flag is set, so a reader that sees the flag as true never
      // reads a hash that has not been written yet.
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  @Override
  public boolean equals(Object o) {
    // Returns true for the same instance and false for anything that is not a BookingSetInput,
    // null included.
    if (o == this) {
      return true;
    }
    if (o instanceof BookingSetInput) {
      BookingSetInput that = (BookingSetInput) o;
      // Compares the wrappers one by one and stops at the first field that differs.
      return this.booking_session_id.equals(that.booking_session_id)
       && this.account.equals(that.account)
       && this.owner_user_id.equals(that.owner_user_id)
       && this.preferences.equals(that.preferences)
       && this.recurrence.equals(that.recurrence)
       && this.source.equals(that.source)
       && this.title.equals(that.title)
       && this.notes.equals(that.notes)
       && this.bookings.equals(that.bookings);
    }
    return false;
  }

  public static final class Builder {
    /**
     * All fields start absent, so any field the caller never sets is left out of the request.
     */
    private Input<String> booking_session_id = Input.absent();

    private Input<AccountInput> account = Input.absent();

    private Input<String> owner_user_id = Input.absent();

    private Input<BookingPreferencesInput> preferences = Input.absent();

    private Input<BookingRecurrenceInput> recurrence = Input.absent();

    private Input<String> source = Input.absent();

    private Input<String> title = Input.absent();

    private Input<String> notes = Input.absent();

    private Input<List<BookingSetElementInput>> bookings = Input.absent();

    Builder() {
    }

    /**
     * The plain setters wrap the value with Input.fromNullable, so passing null marks the field
     * defined and sends an explicit null.
     */
    public Builder booking_session_id(String booking_session_id) {
      this.booking_session_id = Input.fromNullable(booking_session_id);
      return this;
    }

    public Builder account(AccountInput account) {
      this.account = Input.fromNullable(account);
      return this;
    }

    public Builder owner_user_id(String owner_user_id) {
      this.owner_user_id = Input.fromNullable(owner_user_id);
      return this;
    }

    public Builder preferences(BookingPreferencesInput preferences) {
      this.preferences = Input.fromNullable(preferences);
      return this;
    }

    public Builder recurrence(BookingRecurrenceInput recurrence) {
      this.recurrence = Input.fromNullable(recurrence);
      return this;
    }

    public Builder source(String source) {
      this.source = Input.fromNullable(source);
      return this;
    }

    public Builder title(String title) {
      this.title = Input.fromNullable(title);
      return this;
    }

    public Builder notes(String notes) {
      this.notes = Input.fromNullable(notes);
      return this;
    }

    public Builder bookings(List<BookingSetElementInput> bookings) {
      this.bookings = Input.fromNullable(bookings);
      return this;
    }

    /**
     * The Input setters accept a wrapper directly, so Input.absent() can clear a field that was
     * set earlier. A null wrapper throws a NullPointerException naming the field.
     */
    public Builder booking_session_idInput(Input<String> booking_session_id) {
      this.booking_session_id = Utils.checkNotNull(booking_session_id, "booking_session_id == null");
      return this;
    }

    public Builder accountInput(Input<AccountInput> account) {
      this.account = Utils.checkNotNull(account, "account == null");
      return this;
    }

    public Builder owner_user_idInput(Input<String> owner_user_id) {
      this.owner_user_id = Utils.checkNotNull(owner_user_id, "owner_user_id == null");
      return this;
    }

    public Builder preferencesInput(Input<BookingPreferencesInput> preferences) {
      this.preferences = Utils.checkNotNull(preferences, "preferences == null");
      return this;
    }

    public Builder recurrenceInput(Input<BookingRecurrenceInput> recurrence) {
      this.recurrence = Utils.checkNotNull(recurrence, "recurrence == null");
      return this;
    }

    public Builder sourceInput(Input<String> source) {
      this.source = Utils.checkNotNull(source, "source == null");
      return this;
    }

    public Builder titleInput(Input<String> title) {
      this.title = Utils.checkNotNull(title, "title == null");
      return this;
    }

    public Builder notesInput(Input<String> notes) {
      this.notes = Utils.checkNotNull(notes, "notes == null");
      return this;
    }

    public Builder bookingsInput(Input<List<BookingSetElementInput>> bookings) {
      this.bookings = Utils.checkNotNull(bookings, "bookings == null");
      return this;
    }

    /**
     * Passes the builder's current wrappers to the new object; setters called afterwards affect
     * only objects built later.
     */
    public BookingSetInput build() {
      return new BookingSetInput(booking_session_id, account, owner_user_id, preferences, recurrence, source, title, notes, bookings);
    }
  }
}
