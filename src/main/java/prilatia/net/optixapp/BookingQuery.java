/*
 * Defines one GraphQL query that fetches a single booking by its ID, plus immutable value classes
 * for each object level of the response. A caller creates the query with a booking ID, either
 * directly or through Builder. Variables holds that ID and writes it as an ID scalar when a
 * request body is composed around QUERY_DOCUMENT. On the way back, parse passes this operation to
 * SimpleOperationResponseParser, and Data.Mapper from responseFieldMapper() walks the response.
 * Each nested Mapper reads fields in the order of its own $responseFields array and builds one
 * value object per level. Each value class has a marshaller that writes the same fields back in
 * the same order, and caches its toString and hashCode after the first call.
 */
package prilatia.net.optixapp;

import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ScalarTypeAdapters;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer;
import com.apollographql.apollo.api.internal.QueryDocumentMinifier;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;
import com.apollographql.apollo.api.internal.ResponseReader;
import com.apollographql.apollo.api.internal.ResponseWriter;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;
import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;
import prilatia.net.optixapp.fragment.RecurrenceFragment;
import prilatia.net.optixapp.fragment.ResourceFragment;
import prilatia.net.optixapp.fragment.UserFragment;
import prilatia.net.optixapp.type.BookingPlanUsageType;
import prilatia.net.optixapp.type.CustomType;
import prilatia.net.optixapp.type.InviteeStatus;

/**
 * Data serves as both the raw and the wrapped result type, so wrapData has nothing to convert.
 * Variables carries the single booking_id argument.
 */
public final class BookingQuery implements Query<BookingQuery.Data, BookingQuery.Data, BookingQuery.Variables> {
  /**
   * Returned unchanged by operationId(), so every instance reports the same identifier. The string
   * is opaque here; nothing in this class derives it or checks it against QUERY_DOCUMENT.
   */
  public static final String OPERATION_ID = "8c3f3808fb241d5b5221cf4a189abe9858862c20c0dbcc0fb66e9de4f2230be6";

  /**
   * Minified once, when the class loads, and shared by all instances. The field names selected
   * here must match the response names in the $responseFields arrays below, because the mappers
   * look fields up by those names. The document declares exactly one variable, $booking_id of type
   * ID!, which is the one key Variables puts in its map. The fragments spread under user,
   * resource, recurrence and invitees.user are read through the matching Fragments classes.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query BookingQuery($booking_id: ID!) {\n"
        + "  booking(booking_id: $booking_id) {\n"
        + "    __typename\n"
        + "    booking_id\n"
        + "    title\n"
        + "    notes\n"
        + "    start_timestamp\n"
        + "    end_timestamp\n"
        + "    ended_timestamp\n"
        + "    user {\n"
        + "      __typename\n"
        + "      ...UserFragment\n"
        + "    }\n"
        + "    resource {\n"
        + "      __typename\n"
        + "      ...ResourceFragment\n"
        + "    }\n"
        + "    location {\n"
        + "      __typename\n"
        + "      location_id\n"
        + "    }\n"
        + "    cost {\n"
        + "      __typename\n"
        + "      total_amount\n"
        + "      tax_amount\n"
        + "    }\n"
        + "    plan_usage {\n"
        + "      __typename\n"
        + "      type\n"
        + "      credit_used\n"
        + "      plan_id\n"
        + "      name\n"
        + "    }\n"
        + "    online_meeting {\n"
        + "      __typename\n"
        + "      join_url\n"
        + "      toll_number\n"
        + "      toll_free_number\n"
        + "      pass_code\n"
        + "    }\n"
        + "    recurrence {\n"
        + "      __typename\n"
        + "      ...RecurrenceFragment\n"
        + "    }\n"
        + "    invitees {\n"
        + "      __typename\n"
        + "      user {\n"
        + "        __typename\n"
        + "        ...UserFragment\n"
        + "      }\n"
        + "      status\n"
        + "    }\n"
        + "  }\n"
        + "}\n"
        + "fragment UserFragment on User {\n"
        + "  __typename\n"
        + "  user_id\n"
        + "  name\n"
        + "  surname\n"
        + "  fullname\n"
        + "  email\n"
        + "  image {\n"
        + "    __typename\n"
        + "    ... ImageSetFragment\n"
        + "  }\n"
        + "}\n"
        + "fragment ImageSetFragment on ImageSet {\n"
        + "  __typename\n"
        + "  has_image\n"
        + "  thumb\n"
        + "  thumb_2x\n"
        + "  large\n"
        + "  large_2x\n"
        + "  xlarge\n"
        + "  xlarge_2x\n"
        + "  round\n"
        + "  round_2x\n"
        + "}\n"
        + "fragment ResourceFragment on Resource {\n"
        + "  __typename\n"
        + "  resource_id\n"
        + "  name\n"
        + "  description\n"
        + "  directions\n"
        + "  size_sq_meters\n"
        + "  is_favorite\n"
        + "  capacity\n"
        + "  location {\n"
        + "    __typename\n"
        + "    location_id\n"
        + "    name\n"
        + "    timezone\n"
        + "  }\n"
        + "  booking_price_hour\n"
        + "  booking_price_max\n"
        + "  booking_policy {\n"
        + "    __typename\n"
        + "    is_bookable\n"
        + "    is_bookable_by_admins_only\n"
        + "    is_bookable_outside_service_hours\n"
        + "    can_have_repeat_bookings\n"
        + "    can_have_invitees\n"
        + "    min_booking_duration_sec\n"
        + "    max_booking_duration_sec\n"
        + "    min_advance_booking_time\n"
        + "    max_advance_booking_time\n"
        + "    min_advance_booking_unit\n"
        + "    max_advance_booking_unit\n"
        + "    no_return_sec\n"
        + "    buffer_time_sec\n"
        + "    editable_before_start_sec\n"
        + "  }\n"
        + "  images {\n"
        + "    __typename\n"
        + "    ... ImageFragment\n"
        + "  }\n"
        + "  amenities {\n"
        + "    __typename\n"
        + "    amenity_id\n"
        + "    name\n"
        + "    description\n"
        + "    image\n"
        + "  }\n"
        + "  booked_as\n"
        + "  booking_group_id\n"
        + "  type {\n"
        + "    __typename\n"
        + "    ... ResourceTypeFragment\n"
        + "  }\n"
        + "  type_group {\n"
        + "    __typename\n"
        + "    ... ResourceTypeGroupFragment\n"
        + "  }\n"
        + "}\n"
        + "fragment ImageFragment on FileData {\n"
        + "  __typename\n"
        + "  url\n"
        + "}\n"
        + "fragment ResourceTypeFragment on ResourceType {\n"
        + "  __typename\n"
        + "  resource_type_id\n"
        + "  name\n"
        + "  booking_experience\n"
        + "  use_custom_service_hours\n"
        + "  time_selection_type\n"
        + "  resource_count\n"
        + "  has_nonspecific_bookings\n"
        + "  type_groups {\n"
        + "    __typename\n"
        + "    ... ResourceTypeGroupFragment\n"
        + "  }\n"
        + "  time_within_week_days {\n"
        + "    __typename\n"
        + "    ... TimeWithinWeekDaysFragment\n"
        + "  }\n"
        + "}\n"
        + "fragment ResourceTypeGroupFragment on ResourceTypeGroup {\n"
        + "  __typename\n"
        + "  resource_type_group_id\n"
        + "  name\n"
        + "  description\n"
        + "  resource_count\n"
        + "  main_image {\n"
        + "    __typename\n"
        + "    ... ImageFragment\n"
        + "  }\n"
        + "  images {\n"
        + "    __typename\n"
        + "    ... ImageFragment\n"
        + "  }\n"
        + "}\n"
        + "fragment TimeWithinWeekDaysFragment on TimeWithinWeekDay {\n"
        + "  __typename\n"
        + "  name\n"
        + "  day_of_week\n"
        + "  start_time\n"
        + "  end_time\n"
        + "}\n"
        + "fragment RecurrenceFragment on Recurrence {\n"
        + "  __typename\n"
        + "  rrule\n"
        + "  parts {\n"
        + "    __typename\n"
        + "    freq\n"
        + "    interval\n"
        + "    count\n"
        + "    until\n"
        + "    bymonth\n"
        + "    byweekno\n"
        + "    byyearday\n"
        + "    bymonthday\n"
        + "    byday\n"
        + "    bysetpos\n"
        + "  }\n"
        + "  description\n"
        + "}"
  );

  /**
   * A single anonymous instance shared by all queries. Its name matches the query name declared at
   * the top of QUERY_DOCUMENT.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "BookingQuery";
    }
  };

  /**
   * Built once in the constructor and never replaced, so variables() always returns the same
   * object for a given query.
   */
  private final BookingQuery.Variables variables;

  /**
   * Rejects a null ID before building Variables, with the message "booking_id == null". A
   * Variables instance made here therefore never holds a null ID, while an empty string passes
   * unchecked.
   */
  public BookingQuery(String booking_id) {
    Utils.checkNotNull(booking_id, "booking_id == null");
    variables = new BookingQuery.Variables(booking_id);
  }

  @Override
  public String operationId() {
    return OPERATION_ID;
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  /**
   * Identity conversion, because the class declares Data for both the response type and the
   * wrapped type.
   */
  @Override
  public BookingQuery.Data wrapData(BookingQuery.Data data) {
    return data;
  }

  @Override
  public BookingQuery.Variables variables() {
    return variables;
  }

  /**
   * Returns a fresh mapper tree on every call. Each Mapper only holds its child mappers and keeps
   * no state between responses, so a new one is not needed for correctness.
   */
  @Override
  public ResponseFieldMapper<BookingQuery.Data> responseFieldMapper() {
    return new Data.Mapper();
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * Every other parse overload ends here. The library parser reads the source and maps it through
   * this operation, using the given adapters for custom scalars such as ID.
   */
  @Override
  public Response<BookingQuery.Data> parse(final BufferedSource source,
      final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  /**
   * Copies the bytes into a new okio Buffer so they can be read as a BufferedSource, then
   * delegates to the source-based overload.
   */
  @Override
  public Response<BookingQuery.Data> parse(final ByteString byteString,
      final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  /**
   * Uses the library's default scalar adapters when the caller supplies none.
   */
  @Override
  public Response<BookingQuery.Data> parse(final BufferedSource source) throws
      IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * Same default as the source overload. This call goes through the ByteString path, which buffers
   * the bytes first.
   */
  @Override
  public Response<BookingQuery.Data> parse(final ByteString byteString) throws
      IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * Passes autoPersistQueries = false and withQueryDocument = true, going by the parameter names
   * of the three-argument overload. The body therefore carries the full QUERY_DOCUMENT with the
   * given adapters.
   */
  @Override
  public ByteString composeRequestBody(final ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  /**
   * Same flags as the one-argument overload, with the default scalar adapters.
   */
  @Override
  public ByteString composeRequestBody() {
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * Lets the caller choose both flags, for example whether the query document is included in the
   * body.
   */
  @Override
  public ByteString composeRequestBody(final boolean autoPersistQueries,
      final boolean withQueryDocument, final ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  /**
   * Mutable holder for the one argument. It can only be obtained through BookingQuery.builder(),
   * because its constructor is package-private.
   */
  public static final class Builder {
    private String booking_id;

    Builder() {
    }

    /**
     * May be called any number of times before build(); the last value wins, and null is accepted
     * at this point.
     */
    public Builder booking_id(String booking_id) {
      this.booking_id = booking_id;
      return this;
    }

    /**
     * Checks for null here so a missing ID fails before construction, with the same message the
     * constructor would give. An empty string is still accepted.
     */
    public BookingQuery build() {
      Utils.checkNotNull(booking_id, "booking_id == null");
      return new BookingQuery(booking_id);
    }
  }

  /**
   * Holds the operation's input. The booking_id field backs the getter, and valueMap repeats the
   * same value under the GraphQL variable name.
   */
  public static final class Variables extends Operation.Variables {
    private final String booking_id;

    /**
     * The LinkedHashMap keeps keys in insertion order. It is transient, so it is skipped by Java
     * serialization, while booking_id is not.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    /**
     * Package-private, so outside code gets Variables only through a BookingQuery. The key
     * "booking_id" must equal the $booking_id variable declared in QUERY_DOCUMENT.
     */
    Variables(String booking_id) {
      this.booking_id = booking_id;
      this.valueMap.put("booking_id", booking_id);
    }

    public String booking_id() {
      return booking_id;
    }

    /**
     * Returns a read-only view. Callers cannot add or remove variables, and the view tracks the
     * backing map rather than copying it.
     */
    @Override
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

    /**
     * Writes the ID through the CustomType.ID adapter, so the value goes out as the ID scalar
     * declared for $booking_id. A new marshaller is created on every call.
     */
    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          writer.writeCustom("booking_id", CustomType.ID, booking_id);
        }
      };
    }
  }

  /**
   * Data from the response after executing this GraphQL operation
   */
  public static class Data implements Operation.Data {
    /**
     * A single field, booking. Its argument map ties the booking_id argument to the operation
     * variable of the same name, so the value is taken from Variables when the field is resolved.
     * The true flag marks the field optional, so a null booking is allowed.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("booking", "booking", new UnmodifiableMapBuilder<String, Object>(1)
      .put("booking_id", new UnmodifiableMapBuilder<String, Object>(2)
        .put("kind", "Variable")
        .put("variableName", "booking_id")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Null when the response carries no booking; the constructor does not check it.
     */
    final Booking booking;

    /**
     * Cache for toString(). It is computed on first use, and a concurrent first call may build it
     * twice with the same result.
     */
    private transient volatile String $toString;

    /**
     * Cached hash. It is valid only once $hashCodeMemoized is true.
     */
    private transient volatile int $hashCode;

    /**
     * Set only after $hashCode has been written, so a reader that sees true also sees the finished
     * hash, both fields being volatile.
     */
    private transient volatile boolean $hashCodeMemoized;

    public Data(Booking booking) {
      this.booking = booking;
    }

    public Booking booking() {
      return this.booking;
    }

    /**
     * Writes null for a missing booking instead of calling into a null object. Otherwise the
     * nested Booking marshaller writes the object's fields.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeObject($responseFields[0], booking != null ? booking.marshaller() : null);
        }
      };
    }

    /**
     * Built once and then reused. If booking held a mutable list that changed later, the cached
     * text would not follow.
     */
    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "booking=" + booking
          + "}";
      }
      return $toString;
    }

    /**
     * Two Data objects are equal when both have no booking or when their bookings are equal. The
     * instanceof check rejects null and other types.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        return ((this.booking == null) ? (that.booking == null) : this.booking.equals(that.booking));
      }
      return false;
    }

    /**
     * With a null booking, h = 1 * 1000003 = 1000003, and xor with 0 leaves 1000003. With a
     * booking, its hash is xored into 1000003. The result is stored once and then returned from
     * the cache.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (booking == null) ? 0 : booking.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Entry point used by responseFieldMapper(). It keeps one Booking.Mapper for the life of the
     * mapper.
     */
    public static final class Mapper implements ResponseFieldMapper<Data> {
      final Booking.Mapper bookingFieldMapper = new Booking.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // readObject calls the inner reader only for a present object, and the nested reader walks
        // the booking's own fields.
        final Booking booking = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<Booking>() {
          @Override
          public Booking read(ResponseReader reader) {
            return bookingFieldMapper.map(reader);
          }
        });
        return new Data(booking);
      }
    }
  }

  /**
   * One booking from the response. Only __typename is required; every other reference field may be
   * null. The two start and end timestamps are primitive ints because their fields are declared
   * non-optional.
   */
  public static class Booking {
    /**
     * Array order is the contract. The mapper and the marshaller both address fields by index, 0
     * for __typename through 14 for invitees, so inserting or reordering an entry means updating
     * every index below. The boolean in each entry marks whether the field may be null.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("booking_id", "booking_id", null, true, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("title", "title", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("notes", "notes", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("start_timestamp", "start_timestamp", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("end_timestamp", "end_timestamp", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("ended_timestamp", "ended_timestamp", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("user", "user", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("resource", "resource", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("location", "location", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("cost", "cost", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("plan_usage", "plan_usage", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("online_meeting", "online_meeting", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("recurrence", "recurrence", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("invitees", "invitees", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final String booking_id;

    final String title;

    final String notes;

    /**
     * Primitive, matching the non-optional start_timestamp field, so it can never be null. The end
     * timestamp below follows the same rule.
     */
    final int start_timestamp;

    final int end_timestamp;

    /**
     * Boxed because ended_timestamp is optional. Null means the response gave no value, which is
     * distinct from 0.
     */
    final Integer ended_timestamp;

    final User user;

    final Resource resource;

    final Location location;

    final Cost cost;

    /**
     * The list object is stored as received. Element order matters, because equals and hashCode
     * compare lists in order.
     */
    final List<Plan_usage> plan_usage;

    final List<Online_meeting> online_meeting;

    final Recurrence recurrence;

    final List<Invitee> invitees;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Only __typename is null-checked. All other arguments, including the three lists, may be null
     * and are stored as given.
     */
    public Booking(String __typename, String booking_id, String title,
        String notes, int start_timestamp, int end_timestamp,
        Integer ended_timestamp, User user, Resource resource,
        Location location, Cost cost, List<Plan_usage> plan_usage,
        List<Online_meeting> online_meeting, Recurrence recurrence,
        List<Invitee> invitees) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.booking_id = booking_id;
      this.title = title;
      this.notes = notes;
      this.start_timestamp = start_timestamp;
      this.end_timestamp = end_timestamp;
      this.ended_timestamp = ended_timestamp;
      this.user = user;
      this.resource = resource;
      this.location = location;
      this.cost = cost;
      this.plan_usage = plan_usage;
      this.online_meeting = online_meeting;
      this.recurrence = recurrence;
      this.invitees = invitees;
    }

    public String __typename() {
      return this.__typename;
    }

    public String booking_id() {
      return this.booking_id;
    }

    public String title() {
      return this.title;
    }

    public String notes() {
      return this.notes;
    }

    public int start_timestamp() {
      return this.start_timestamp;
    }

    public int end_timestamp() {
      return this.end_timestamp;
    }

    public Integer ended_timestamp() {
      return this.ended_timestamp;
    }

    public User user() {
      return this.user;
    }

    public Resource resource() {
      return this.resource;
    }

    public Location location() {
      return this.location;
    }

    public Cost cost() {
      return this.cost;
    }

    public List<Plan_usage> plan_usage() {
      return this.plan_usage;
    }

    public List<Online_meeting> online_meeting() {
      return this.online_meeting;
    }

    public Recurrence recurrence() {
      return this.recurrence;
    }

    public List<Invitee> invitees() {
      return this.invitees;
    }

    /**
     * Writes the fields in $responseFields order. Nested objects are written through their own
     * marshallers, and a null object is written as null.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // The cast is needed because writeCustom takes a CustomTypeField, which is what
          // forCustomType built at index 1; the ID passes through the ID adapter.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], booking_id);
          writer.writeString($responseFields[2], title);
          writer.writeString($responseFields[3], notes);
          writer.writeInt($responseFields[4], start_timestamp);
          writer.writeInt($responseFields[5], end_timestamp);
          // Accepts the boxed ended_timestamp, so a null value is written as null. The two ints
          // before it are auto-boxed.
          writer.writeInt($responseFields[6], ended_timestamp);
          writer.writeObject($responseFields[7], user != null ? user.marshaller() : null);
          writer.writeObject($responseFields[8], resource != null ? resource.marshaller() : null);
          writer.writeObject($responseFields[9], location != null ? location.marshaller() : null);
          writer.writeObject($responseFields[10], cost != null ? cost.marshaller() : null);
          // The ListWriter is handed the list's items, and each element is cast back to Plan_usage
          // and written with its own marshaller.
          writer.writeList($responseFields[11], plan_usage, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object item : items) {
                listItemWriter.writeObject(((Plan_usage) item).marshaller());
              }
            }
          });
          writer.writeList($responseFields[12], online_meeting, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object item : items) {
                listItemWriter.writeObject(((Online_meeting) item).marshaller());
              }
            }
          });
          // The recurrence's marshaller spreads the RecurrenceFragment fields into this object.
          writer.writeObject($responseFields[13], recurrence != null ? recurrence.marshaller() : null);
          // Same per-element pattern as the other two lists, here casting to Invitee.
          writer.writeList($responseFields[14], invitees, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object item : items) {
                listItemWriter.writeObject(((Invitee) item).marshaller());
              }
            }
          });
        }
      };
    }

    /**
     * Concatenates every field, including nested objects and lists through their own toString. The
     * result is computed once and cached.
     */
    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Booking{"
          + "__typename=" + __typename + ", "
          + "booking_id=" + booking_id + ", "
          + "title=" + title + ", "
          + "notes=" + notes + ", "
          + "start_timestamp=" + start_timestamp + ", "
          + "end_timestamp=" + end_timestamp + ", "
          + "ended_timestamp=" + ended_timestamp + ", "
          + "user=" + user + ", "
          + "resource=" + resource + ", "
          + "location=" + location + ", "
          + "cost=" + cost + ", "
          + "plan_usage=" + plan_usage + ", "
          + "online_meeting=" + online_meeting + ", "
          + "recurrence=" + recurrence + ", "
          + "invitees=" + invitees
          + "}";
      }
      return $toString;
    }

    /**
     * Compares all fields in order, treating two nulls as equal. The lists use List.equals, so the
     * same invitees in a different order make two bookings unequal.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Booking) {
        Booking that = (Booking) o;
        return this.__typename.equals(that.__typename)
         && ((this.booking_id == null) ? (that.booking_id == null) : this.booking_id.equals(that.booking_id))
         && ((this.title == null) ? (that.title == null) : this.title.equals(that.title))
         && ((this.notes == null) ? (that.notes == null) : this.notes.equals(that.notes))
         && this.start_timestamp == that.start_timestamp
         && this.end_timestamp == that.end_timestamp
         && ((this.ended_timestamp == null) ? (that.ended_timestamp == null) : this.ended_timestamp.equals(that.ended_timestamp))
         && ((this.user == null) ? (that.user == null) : this.user.equals(that.user))
         && ((this.resource == null) ? (that.resource == null) : this.resource.equals(that.resource))
         && ((this.location == null) ? (that.location == null) : this.location.equals(that.location))
         && ((this.cost == null) ? (that.cost == null) : this.cost.equals(that.cost))
         && ((this.plan_usage == null) ? (that.plan_usage == null) : this.plan_usage.equals(that.plan_usage))
         && ((this.online_meeting == null) ? (that.online_meeting == null) : this.online_meeting.equals(that.online_meeting))
         && ((this.recurrence == null) ? (that.recurrence == null) : this.recurrence.equals(that.recurrence))
         && ((this.invitees == null) ? (that.invitees == null) : this.invitees.equals(that.invitees));
      }
      return false;
    }

    /**
     * Each step multiplies by 1000003 and xors in the next field; int overflow wraps silently. A
     * null ended_timestamp and Integer 0 both contribute 0 here, so they hash alike, while equals
     * still tells them apart.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (booking_id == null) ? 0 : booking_id.hashCode();
        h *= 1000003;
        h ^= (title == null) ? 0 : title.hashCode();
        h *= 1000003;
        h ^= (notes == null) ? 0 : notes.hashCode();
        h *= 1000003;
        h ^= start_timestamp;
        h *= 1000003;
        h ^= end_timestamp;
        h *= 1000003;
        h ^= (ended_timestamp == null) ? 0 : ended_timestamp.hashCode();
        h *= 1000003;
        h ^= (user == null) ? 0 : user.hashCode();
        h *= 1000003;
        h ^= (resource == null) ? 0 : resource.hashCode();
        h *= 1000003;
        h ^= (location == null) ? 0 : location.hashCode();
        h *= 1000003;
        h ^= (cost == null) ? 0 : cost.hashCode();
        h *= 1000003;
        h ^= (plan_usage == null) ? 0 : plan_usage.hashCode();
        h *= 1000003;
        h ^= (online_meeting == null) ? 0 : online_meeting.hashCode();
        h *= 1000003;
        h ^= (recurrence == null) ? 0 : recurrence.hashCode();
        h *= 1000003;
        h ^= (invitees == null) ? 0 : invitees.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Keeps one child mapper per nested type and reuses them for every object and list element it
     * maps.
     */
    public static final class Mapper implements ResponseFieldMapper<Booking> {
      final User.Mapper userFieldMapper = new User.Mapper();

      final Resource.Mapper resourceFieldMapper = new Resource.Mapper();

      final Location.Mapper locationFieldMapper = new Location.Mapper();

      final Cost.Mapper costFieldMapper = new Cost.Mapper();

      final Plan_usage.Mapper plan_usageFieldMapper = new Plan_usage.Mapper();

      final Online_meeting.Mapper online_meetingFieldMapper = new Online_meeting.Mapper();

      final Recurrence.Mapper recurrenceFieldMapper = new Recurrence.Mapper();

      final Invitee.Mapper inviteeFieldMapper = new Invitee.Mapper();

      /**
       * Reads the fields strictly in array order and gathers them in locals before calling the
       * constructor once, so a Booking is never half-built.
       */
      @Override
      public Booking map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Goes through the ID adapter registered for CustomType.ID, and the result is kept as a
        // String.
        final String booking_id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String title = reader.readString($responseFields[2]);
        final String notes = reader.readString($responseFields[3]);
        // readInt returns an Integer, which Java unboxes here. This relies on the field being
        // non-optional.
        final int start_timestamp = reader.readInt($responseFields[4]);
        final int end_timestamp = reader.readInt($responseFields[5]);
        // Kept boxed, so a missing ended_timestamp stays null.
        final Integer ended_timestamp = reader.readInt($responseFields[6]);
        final User user = reader.readObject($responseFields[7], new ResponseReader.ObjectReader<User>() {
          @Override
          public User read(ResponseReader reader) {
            return userFieldMapper.map(reader);
          }
        });
        final Resource resource = reader.readObject($responseFields[8], new ResponseReader.ObjectReader<Resource>() {
          @Override
          public Resource read(ResponseReader reader) {
            return resourceFieldMapper.map(reader);
          }
        });
        final Location location = reader.readObject($responseFields[9], new ResponseReader.ObjectReader<Location>() {
          @Override
          public Location read(ResponseReader reader) {
            return locationFieldMapper.map(reader);
          }
        });
        final Cost cost = reader.readObject($responseFields[10], new ResponseReader.ObjectReader<Cost>() {
          @Override
          public Cost read(ResponseReader reader) {
            return costFieldMapper.map(reader);
          }
        });
        // For each element, the ListReader reads one object and maps it with the shared Plan_usage
        // mapper. Element order follows the response.
        final List<Plan_usage> plan_usage = reader.readList($responseFields[11], new ResponseReader.ListReader<Plan_usage>() {
          @Override
          public Plan_usage read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Plan_usage>() {
              @Override
              public Plan_usage read(ResponseReader reader) {
                return plan_usageFieldMapper.map(reader);
              }
            });
          }
        });
        // Same per-element reading as plan_usage, producing Online_meeting objects.
        final List<Online_meeting> online_meeting = reader.readList($responseFields[12], new ResponseReader.ListReader<Online_meeting>() {
          @Override
          public Online_meeting read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Online_meeting>() {
              @Override
              public Online_meeting read(ResponseReader reader) {
                return online_meetingFieldMapper.map(reader);
              }
            });
          }
        });
        // A present recurrence is mapped through Recurrence.Mapper, which reads the spread
        // RecurrenceFragment.
        final Recurrence recurrence = reader.readObject($responseFields[13], new ResponseReader.ObjectReader<Recurrence>() {
          @Override
          public Recurrence read(ResponseReader reader) {
            return recurrenceFieldMapper.map(reader);
          }
        });
        // Each invitee is built by Invitee.Mapper. That mapper's constructor check rejects an
        // element that lacks a user or a status.
        final List<Invitee> invitees = reader.readList($responseFields[14], new ResponseReader.ListReader<Invitee>() {
          @Override
          public Invitee read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Invitee>() {
              @Override
              public Invitee read(ResponseReader reader) {
                return inviteeFieldMapper.map(reader);
              }
            });
          }
        });
        // The argument order must match the constructor's parameter order. Several parameters
        // share a type, so a swap would still compile.
        return new Booking(__typename, booking_id, title, notes, start_timestamp, end_timestamp, ended_timestamp, user, resource, location, cost, plan_usage, online_meeting, recurrence, invitees);
      }
    }
  }

  /**
   * The booker's user object. Its data comes entirely from UserFragment, spread into the same
   * object next to __typename.
   */
  public static class User {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    /**
     * Required and never null. It holds the UserFragment read from this same object level.
     */
    private final Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Both arguments are required and checked, so a User always has a fragment.
     */
    public User(String __typename, Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public String __typename() {
      return this.__typename;
    }

    public Fragments fragments() {
      return this.fragments;
    }

    /**
     * Writes __typename, then lets the fragment write its own fields into the same writer, so they
     * appear at this object's level rather than under a child field.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "User{"
          + "__typename=" + __typename + ", "
          + "fragments=" + fragments
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof User) {
        User that = (User) o;
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Groups the fragments spread into User; here there is just one, UserFragment.
     */
    public static class Fragments {
      final UserFragment userFragment;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      /**
       * The fragment is mandatory, with the message "userFragment == null" when it is missing.
       */
      public Fragments(UserFragment userFragment) {
        this.userFragment = Utils.checkNotNull(userFragment, "userFragment == null");
      }

      public UserFragment userFragment() {
        return this.userFragment;
      }

      /**
       * writeFragment hands the fragment's marshaller the current writer, so its fields merge into
       * the enclosing object.
       */
      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            writer.writeFragment(userFragment.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "userFragment=" + userFragment
            + "}";
        }
        return $toString;
      }

      /**
       * Equality depends solely on the fragment, because that is the only state this class holds.
       */
      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof Fragments) {
          Fragments that = (Fragments) o;
          return this.userFragment.equals(that.userFragment);
        }
        return false;
      }

      /**
       * For example, with a fragment hash of x the result is 1000003 ^ x. It is stored after the
       * first call.
       */
      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= userFragment.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      /**
       * Reads the spread fragment from the current object. The __typename entry without type
       * conditions means the fragment applies to every object it is given.
       */
      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final UserFragment.Mapper userFragmentFieldMapper = new UserFragment.Mapper();

        @Override
        public Fragments map(ResponseReader reader) {
          // readFragment passes the same object level to the inner reader, and UserFragment.Mapper
          // then reads user_id, name and the other fields selected by the fragment.
          final UserFragment userFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<UserFragment>() {
            @Override
            public UserFragment read(ResponseReader reader) {
              return userFragmentFieldMapper.map(reader);
            }
          });
          return new Fragments(userFragment);
        }
      }
    }

    /**
     * Holds one Fragments.Mapper that is reused for every User this mapper reads.
     */
    public static final class Mapper implements ResponseFieldMapper<User> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public User map(ResponseReader reader) {
        // __typename is read first, then the same reader is passed on whole to the fragments
        // mapper, because the fragment's fields are siblings of __typename and not nested under
        // it.
        final String __typename = reader.readString($responseFields[0]);
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new User(__typename, fragments);
      }
    }
  }

  /**
   * The booked resource. Like User, it carries only __typename plus the spread ResourceFragment.
   */
  public static class Resource {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    /**
     * Required; it holds the ResourceFragment read from this object level.
     */
    private final Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Both arguments are checked, with the messages "__typename == null" and "fragments == null".
     */
    public Resource(String __typename, Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public String __typename() {
      return this.__typename;
    }

    public Fragments fragments() {
      return this.fragments;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // The fragment writes its fields into this object's writer after __typename, mirroring
          // the order the mapper reads them in.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Resource{"
          + "__typename=" + __typename + ", "
          + "fragments=" + fragments
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Resource) {
        Resource that = (Resource) o;
        // Two resources are equal only when both the typename and the fragment data match.
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Wraps the single ResourceFragment spread into Resource.
     */
    public static class Fragments {
      final ResourceFragment resourceFragment;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      /**
       * A null fragment is rejected, so resourceFragment() never returns null.
       */
      public Fragments(ResourceFragment resourceFragment) {
        this.resourceFragment = Utils.checkNotNull(resourceFragment, "resourceFragment == null");
      }

      public ResourceFragment resourceFragment() {
        return this.resourceFragment;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // Merges the fragment's fields into the current object instead of nesting them.
            writer.writeFragment(resourceFragment.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "resourceFragment=" + resourceFragment
            + "}";
        }
        return $toString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof Fragments) {
          Fragments that = (Fragments) o;
          return this.resourceFragment.equals(that.resourceFragment);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= resourceFragment.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      /**
       * Maps the spread ResourceFragment from the same object the Resource mapper is reading.
       */
      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final ResourceFragment.Mapper resourceFragmentFieldMapper = new ResourceFragment.Mapper();

        @Override
        public Fragments map(ResponseReader reader) {
          // The inner reader receives the current object, and ResourceFragment.Mapper reads the
          // resource fields selected by the fragment, including its nested objects.
          final ResourceFragment resourceFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<ResourceFragment>() {
            @Override
            public ResourceFragment read(ResponseReader reader) {
              return resourceFragmentFieldMapper.map(reader);
            }
          });
          return new Fragments(resourceFragment);
        }
      }
    }

    /**
     * Reuses one Fragments.Mapper for every resource it maps.
     */
    public static final class Mapper implements ResponseFieldMapper<Resource> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public Resource map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Receives the same reader, so the fragment sees the object already positioned at the
        // resource level.
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new Resource(__typename, fragments);
      }
    }
  }

  /**
   * The booking's location, which in this query selects only its ID.
   */
  public static class Location {
    /**
     * Here location_id is non-optional, unlike booking_id on Booking, which the constructor
     * enforces.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("location_id", "location_id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final String location_id;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Both fields are required and checked for null.
     */
    public Location(String __typename, String location_id) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.location_id = Utils.checkNotNull(location_id, "location_id == null");
    }

    public String __typename() {
      return this.__typename;
    }

    public String location_id() {
      return this.location_id;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // The cast to CustomTypeField selects the ID adapter declared at index 1.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], location_id);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Location{"
          + "__typename=" + __typename + ", "
          + "location_id=" + location_id
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Location) {
        Location that = (Location) o;
        // Both fields are non-null by construction, so they are compared directly without null
        // guards.
        return this.__typename.equals(that.__typename)
         && this.location_id.equals(that.location_id);
      }
      return false;
    }

    /**
     * Two steps: h = 1000003 ^ typenameHash, then h = (h * 1000003) ^ idHash, wrapping on
     * overflow.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= location_id.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Has no child mappers; it reads the typename and then the ID through the ID adapter.
     */
    public static final class Mapper implements ResponseFieldMapper<Location> {
      @Override
      public Location map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String location_id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        return new Location(__typename, location_id);
      }
    }
  }

  /**
   * Cost figures for the booking. Both amounts are optional and may be null independently.
   */
  public static class Cost {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("total_amount", "total_amount", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("tax_amount", "tax_amount", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    /**
     * Boxed so that a missing amount stays null instead of becoming 0.0. The tax amount follows
     * the same rule.
     */
    final Double total_amount;

    final Double tax_amount;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Cost(String __typename, Double total_amount,
        Double tax_amount) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.total_amount = total_amount;
      this.tax_amount = tax_amount;
    }

    public String __typename() {
      return this.__typename;
    }

    public Double total_amount() {
      return this.total_amount;
    }

    public Double tax_amount() {
      return this.tax_amount;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // writeDouble takes the boxed value, so null amounts are written as null.
          writer.writeDouble($responseFields[1], total_amount);
          writer.writeDouble($responseFields[2], tax_amount);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Cost{"
          + "__typename=" + __typename + ", "
          + "total_amount=" + total_amount + ", "
          + "tax_amount=" + tax_amount
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Cost) {
        Cost that = (Cost) o;
        // Uses Double.equals, which compares bit patterns: 0.0 and -0.0 are unequal, while NaN
        // equals NaN.
        return this.__typename.equals(that.__typename)
         && ((this.total_amount == null) ? (that.total_amount == null) : this.total_amount.equals(that.total_amount))
         && ((this.tax_amount == null) ? (that.tax_amount == null) : this.tax_amount.equals(that.tax_amount));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        // A null amount contributes 0. A non-null amount contributes Double.hashCode, which is
        // derived from its bit pattern.
        h ^= (total_amount == null) ? 0 : total_amount.hashCode();
        h *= 1000003;
        h ^= (tax_amount == null) ? 0 : tax_amount.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads the typename and then the two amounts in array order.
     */
    public static final class Mapper implements ResponseFieldMapper<Cost> {
      @Override
      public Cost map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final Double total_amount = reader.readDouble($responseFields[1]);
        final Double tax_amount = reader.readDouble($responseFields[2]);
        return new Cost(__typename, total_amount, tax_amount);
      }
    }
  }

  /**
   * One entry of the booking's plan_usage list.
   */
  public static class Plan_usage {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("type", "type", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("credit_used", "credit_used", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("plan_id", "plan_id", null, true, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("name", "name", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    /**
     * An enum converted from the raw string in the response. It is null when the response has no
     * type.
     */
    final BookingPlanUsageType type;

    final Double credit_used;

    final String plan_id;

    final String name;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Only __typename is checked; type, credit, plan ID and name may each be null.
     */
    public Plan_usage(String __typename, BookingPlanUsageType type,
        Double credit_used, String plan_id, String name) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.type = type;
      this.credit_used = credit_used;
      this.plan_id = plan_id;
      this.name = name;
    }

    public String __typename() {
      return this.__typename;
    }

    public BookingPlanUsageType type() {
      return this.type;
    }

    public Double credit_used() {
      return this.credit_used;
    }

    public String plan_id() {
      return this.plan_id;
    }

    public String name() {
      return this.name;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // Writes the enum's raw string back out, or null when there is no type, since the field
          // is declared as a string.
          writer.writeString($responseFields[1], type != null ? type.rawValue() : null);
          writer.writeDouble($responseFields[2], credit_used);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[3], plan_id);
          writer.writeString($responseFields[4], name);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Plan_usage{"
          + "__typename=" + __typename + ", "
          + "type=" + type + ", "
          + "credit_used=" + credit_used + ", "
          + "plan_id=" + plan_id + ", "
          + "name=" + name
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Plan_usage) {
        Plan_usage that = (Plan_usage) o;
        return this.__typename.equals(that.__typename)
         && ((this.type == null) ? (that.type == null) : this.type.equals(that.type))
         && ((this.credit_used == null) ? (that.credit_used == null) : this.credit_used.equals(that.credit_used))
         && ((this.plan_id == null) ? (that.plan_id == null) : this.plan_id.equals(that.plan_id))
         && ((this.name == null) ? (that.name == null) : this.name.equals(that.name));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (type == null) ? 0 : type.hashCode();
        h *= 1000003;
        h ^= (credit_used == null) ? 0 : credit_used.hashCode();
        h *= 1000003;
        h ^= (plan_id == null) ? 0 : plan_id.hashCode();
        h *= 1000003;
        h ^= (name == null) ? 0 : name.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Plan_usage> {
      @Override
      public Plan_usage map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Read as a plain string first, because the array declares type with forString. Only then
        // is it converted to the enum.
        final String typeStr = reader.readString($responseFields[1]);
        final BookingPlanUsageType type;
        // A null string leaves type null. Any other value is passed to safeValueOf, so its
        // handling of unknown values decides the result.
        if (typeStr != null) {
          type = BookingPlanUsageType.safeValueOf(typeStr);
        } else {
          type = null;
        }
        final Double credit_used = reader.readDouble($responseFields[2]);
        // The ID adapter supplies plan_id, which may be null because the field is optional.
        final String plan_id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[3]);
        final String name = reader.readString($responseFields[4]);
        return new Plan_usage(__typename, type, credit_used, plan_id, name);
      }
    }
  }

  /**
   * One entry of the online_meeting list. Every field apart from __typename is optional text.
   */
  public static class Online_meeting {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("join_url", "join_url", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("toll_number", "toll_number", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("toll_free_number", "toll_free_number", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("pass_code", "pass_code", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final String join_url;

    final String toll_number;

    final String toll_free_number;

    final String pass_code;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Only __typename is required; the four detail strings may each be null.
     */
    public Online_meeting(String __typename, String join_url,
        String toll_number, String toll_free_number,
        String pass_code) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.join_url = join_url;
      this.toll_number = toll_number;
      this.toll_free_number = toll_free_number;
      this.pass_code = pass_code;
    }

    public String __typename() {
      return this.__typename;
    }

    public String join_url() {
      return this.join_url;
    }

    public String toll_number() {
      return this.toll_number;
    }

    public String toll_free_number() {
      return this.toll_free_number;
    }

    public String pass_code() {
      return this.pass_code;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // The five strings are written in array order, matching the mapper's read order.
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], join_url);
          writer.writeString($responseFields[2], toll_number);
          writer.writeString($responseFields[3], toll_free_number);
          writer.writeString($responseFields[4], pass_code);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Online_meeting{"
          + "__typename=" + __typename + ", "
          + "join_url=" + join_url + ", "
          + "toll_number=" + toll_number + ", "
          + "toll_free_number=" + toll_free_number + ", "
          + "pass_code=" + pass_code
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Online_meeting) {
        Online_meeting that = (Online_meeting) o;
        // Each optional string is compared null-safely, and every field must match.
        return this.__typename.equals(that.__typename)
         && ((this.join_url == null) ? (that.join_url == null) : this.join_url.equals(that.join_url))
         && ((this.toll_number == null) ? (that.toll_number == null) : this.toll_number.equals(that.toll_number))
         && ((this.toll_free_number == null) ? (that.toll_free_number == null) : this.toll_free_number.equals(that.toll_free_number))
         && ((this.pass_code == null) ? (that.pass_code == null) : this.pass_code.equals(that.pass_code));
      }
      return false;
    }

    /**
     * Same multiply-and-xor scheme over five fields, with a null field contributing 0.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (join_url == null) ? 0 : join_url.hashCode();
        h *= 1000003;
        h ^= (toll_number == null) ? 0 : toll_number.hashCode();
        h *= 1000003;
        h ^= (toll_free_number == null) ? 0 : toll_free_number.hashCode();
        h *= 1000003;
        h ^= (pass_code == null) ? 0 : pass_code.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Straight string reads; no conversion is needed for any of these fields.
     */
    public static final class Mapper implements ResponseFieldMapper<Online_meeting> {
      @Override
      public Online_meeting map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String join_url = reader.readString($responseFields[1]);
        final String toll_number = reader.readString($responseFields[2]);
        final String toll_free_number = reader.readString($responseFields[3]);
        final String pass_code = reader.readString($responseFields[4]);
        return new Online_meeting(__typename, join_url, toll_number, toll_free_number, pass_code);
      }
    }
  }

  /**
   * The booking's recurrence. All its data comes from the spread RecurrenceFragment.
   */
  public static class Recurrence {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    /**
     * Required; it holds the RecurrenceFragment read from the recurrence object itself.
     */
    private final Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Both arguments are null-checked, so a Recurrence always carries its fragment.
     */
    public Recurrence(String __typename, Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public String __typename() {
      return this.__typename;
    }

    public Fragments fragments() {
      return this.fragments;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // The fragment writes rrule, parts and description into the same writer, after
          // __typename.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Recurrence{"
          + "__typename=" + __typename + ", "
          + "fragments=" + fragments
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Recurrence) {
        Recurrence that = (Recurrence) o;
        // Equal only when the typename and the fragment both match.
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Holds the one fragment spread into Recurrence.
     */
    public static class Fragments {
      final RecurrenceFragment recurrenceFragment;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      /**
       * A missing fragment is rejected, with the message "recurrenceFragment == null".
       */
      public Fragments(RecurrenceFragment recurrenceFragment) {
        this.recurrenceFragment = Utils.checkNotNull(recurrenceFragment, "recurrenceFragment == null");
      }

      public RecurrenceFragment recurrenceFragment() {
        return this.recurrenceFragment;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // writeFragment keeps the fragment's fields at the recurrence's own level.
            writer.writeFragment(recurrenceFragment.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "recurrenceFragment=" + recurrenceFragment
            + "}";
        }
        return $toString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof Fragments) {
          Fragments that = (Fragments) o;
          return this.recurrenceFragment.equals(that.recurrenceFragment);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= recurrenceFragment.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      /**
       * Reads the RecurrenceFragment from the current object, with no type condition.
       */
      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final RecurrenceFragment.Mapper recurrenceFragmentFieldMapper = new RecurrenceFragment.Mapper();

        @Override
        public Fragments map(ResponseReader reader) {
          // RecurrenceFragment.Mapper receives the same reader and reads the rule text, its parts
          // and the description as the fragment defines them.
          final RecurrenceFragment recurrenceFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<RecurrenceFragment>() {
            @Override
            public RecurrenceFragment read(ResponseReader reader) {
              return recurrenceFragmentFieldMapper.map(reader);
            }
          });
          return new Fragments(recurrenceFragment);
        }
      }
    }

    /**
     * One Fragments.Mapper, shared across every recurrence this mapper reads.
     */
    public static final class Mapper implements ResponseFieldMapper<Recurrence> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public Recurrence map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Passes the same reader on, so __typename and the fragment fields come from one object.
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new Recurrence(__typename, fragments);
      }
    }
  }

  /**
   * One invitee of the booking: a required user, plus a status enum that is also required.
   */
  public static class Invitee {
    /**
     * All three fields are non-optional, unlike most fields in Booking, and the constructor
     * enforces that.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("user", "user", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("status", "status", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    /**
     * Uses User1 rather than User, since it is a separate selection under invitees, though it
     * spreads the same UserFragment.
     */
    final User1 user;

    final InviteeStatus status;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Every argument is checked, so a finished Invitee never has a null user or status.
     */
    public Invitee(String __typename, User1 user, InviteeStatus status) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.user = Utils.checkNotNull(user, "user == null");
      this.status = Utils.checkNotNull(status, "status == null");
    }

    public String __typename() {
      return this.__typename;
    }

    public User1 user() {
      return this.user;
    }

    public InviteeStatus status() {
      return this.status;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // Needs no null guard, because the constructor guarantees a user.
          writer.writeObject($responseFields[1], user.marshaller());
          // Writes the enum's raw string; status is non-null by construction.
          writer.writeString($responseFields[2], status.rawValue());
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Invitee{"
          + "__typename=" + __typename + ", "
          + "user=" + user + ", "
          + "status=" + status
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Invitee) {
        Invitee that = (Invitee) o;
        // No null guards are needed, because all three fields are guaranteed non-null.
        return this.__typename.equals(that.__typename)
         && this.user.equals(that.user)
         && this.status.equals(that.status);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Three multiply-and-xor steps, one per field; none can be null here.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= user.hashCode();
        h *= 1000003;
        h ^= status.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Keeps one User1.Mapper for all invitees this mapper reads.
     */
    public static final class Mapper implements ResponseFieldMapper<Invitee> {
      final User1.Mapper user1FieldMapper = new User1.Mapper();

      @Override
      public Invitee map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Maps the nested user object through User1.Mapper, which reads the spread UserFragment.
        final User1 user = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<User1>() {
          @Override
          public User1 read(ResponseReader reader) {
            return user1FieldMapper.map(reader);
          }
        });
        // Read as a string, then converted through safeValueOf. A null string becomes a null
        // status, which the constructor then rejects with "status == null".
        final String statusStr = reader.readString($responseFields[2]);
        final InviteeStatus status;
        if (statusStr != null) {
          status = InviteeStatus.safeValueOf(statusStr);
        } else {
          status = null;
        }
        // Construction is the point where the non-null rules are checked, so a response missing
        // the user or the status fails here.
        return new Invitee(__typename, user, status);
      }
    }
  }

  /**
   * The invitee's user. It has the same shape as User but is a distinct type, so a User and a
   * User1 are never equal to each other.
   */
  public static class User1 {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    /**
     * Required; it holds the UserFragment read from the invitee's user object.
     */
    private final Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Both arguments are checked, with the same messages User uses.
     */
    public User1(String __typename, Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public String __typename() {
      return this.__typename;
    }

    public Fragments fragments() {
      return this.fragments;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // The fragment's fields are written into the same writer, after __typename.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "User1{"
          + "__typename=" + __typename + ", "
          + "fragments=" + fragments
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof User1) {
        User1 that = (User1) o;
        // The instanceof User1 check means only other User1 objects can compare equal.
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Wraps the UserFragment spread under invitees.user.
     */
    public static class Fragments {
      final UserFragment userFragment;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      /**
       * The fragment is mandatory; a missing one fails with "userFragment == null".
       */
      public Fragments(UserFragment userFragment) {
        this.userFragment = Utils.checkNotNull(userFragment, "userFragment == null");
      }

      public UserFragment userFragment() {
        return this.userFragment;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // Merges the fragment's output into the user's object rather than into a child field.
            writer.writeFragment(userFragment.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "userFragment=" + userFragment
            + "}";
        }
        return $toString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof Fragments) {
          Fragments that = (Fragments) o;
          return this.userFragment.equals(that.userFragment);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= userFragment.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      /**
       * Reads the spread UserFragment from the invitee's user object.
       */
      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final UserFragment.Mapper userFragmentFieldMapper = new UserFragment.Mapper();

        @Override
        public Fragments map(ResponseReader reader) {
          // UserFragment.Mapper receives the current object and reads the user fields, including
          // the nested image set.
          final UserFragment userFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<UserFragment>() {
            @Override
            public UserFragment read(ResponseReader reader) {
              return userFragmentFieldMapper.map(reader);
            }
          });
          return new Fragments(userFragment);
        }
      }
    }

    /**
     * Reuses one Fragments.Mapper for every invitee user.
     */
    public static final class Mapper implements ResponseFieldMapper<User1> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public User1 map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Receives the same reader after __typename, matching the order the marshaller writes in.
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new User1(__typename, fragments);
      }
    }
  }
}
