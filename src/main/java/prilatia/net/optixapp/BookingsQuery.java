/*
 * Defines one GraphQL read of an organization's bookings for the Apollo client. It holds the query
 * text with all its fragments, the typed variables, and a tree of immutable response classes. A
 * caller fills a Builder, whose build() passes the values to the BookingsQuery constructor, and
 * that constructor wraps them in Variables. Variables offers them both as a name-to-value map and
 * as a JSON writer for the request body. On the way back, parse hands the response bytes to the
 * library parser, which walks Data.Mapper down through Bookings and Data1 to each booking part.
 * Each response class can write itself back out through a marshaller that follows the same field
 * table its Mapper reads, and it caches its toString and hashCode after first use.
 */
package prilatia.net.optixapp;

import com.apollographql.apollo.api.Input;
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
import prilatia.net.optixapp.type.BookingAsType;
import prilatia.net.optixapp.type.BookingOrder;
import prilatia.net.optixapp.type.BookingPlanUsageType;
import prilatia.net.optixapp.type.CustomType;
import prilatia.net.optixapp.type.InviteeStatus;

/**
 * Ties the query document, operation name, variables and root mapper together for the library. The
 * only instance state is the Variables object, so each BookingsQuery is fixed to one set of
 * arguments for its whole life. Parsing and request composition are delegated to library helpers
 * that call back into operationId(), queryDocument(), variables() and responseFieldMapper().
 */
public final class BookingsQuery implements Query<BookingsQuery.Data, BookingsQuery.Data, BookingsQuery.Variables> {
  /**
   * Opaque identifier returned unchanged by operationId(). Nothing in this class derives it or
   * checks it against QUERY_DOCUMENT. The request composer reads it through operationId() when
   * building a request body.
   */
  public static final String OPERATION_ID = "1dbac29201bfbed8d3869bc01ecc71a3dc29e951a98d660e5f4b5e439b5cd6ba";

  /**
   * Full query text, minified once when the class loads and shared by every instance. It selects
   * bookings with 17 arguments, each bound to the variable of the same name. It also appends every
   * fragment the selections reach, including ones used only inside other fragments, such as
   * ImageSetFragment inside UserFragment and ImageFragment inside ResourceFragment.
   * $organization_id is the only non-null variable (ID!), which is why it is a bare String while
   * the other variables are Input wrappers. The field names under data must stay in step with the
   * field tables of Data1 and the nested classes.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query BookingsQuery($organization_id: ID!, $limit: Int, $page: Int, $order: BookingOrder, $include_new: Boolean, $include_approved: Boolean, $include_completed: Boolean, $include_cancelled: Boolean, $include_rejected: Boolean, $resource_id: [ID!], $location_id: [ID!], $invited: [ID], $booked_as: BookingAsType, $start_timestamp_from: Int, $start_timestamp_to: Int, $end_timestamp_from: Int, $in_progress: Boolean) {\n"
        + "  bookings(organization_id: $organization_id, limit: $limit, page: $page, order: $order, include_new: $include_new, include_approved: $include_approved, include_completed: $include_completed, include_cancelled: $include_cancelled, include_rejected: $include_rejected, resource_id: $resource_id, location_id: $location_id, invited: $invited, booked_as: $booked_as, start_timestamp_from: $start_timestamp_from, start_timestamp_to: $start_timestamp_to, end_timestamp_from: $end_timestamp_from, in_progress: $in_progress) {\n"
        + "    __typename\n"
        + "    data {\n"
        + "      __typename\n"
        + "      booking_id\n"
        + "      title\n"
        + "      notes\n"
        + "      start_timestamp\n"
        + "      end_timestamp\n"
        + "      ended_timestamp\n"
        + "      user {\n"
        + "        __typename\n"
        + "        ...UserFragment\n"
        + "      }\n"
        + "      resource {\n"
        + "        __typename\n"
        + "        ...ResourceFragment\n"
        + "      }\n"
        + "      location {\n"
        + "        __typename\n"
        + "        location_id\n"
        + "      }\n"
        + "      cost {\n"
        + "        __typename\n"
        + "        total_amount\n"
        + "        tax_amount\n"
        + "      }\n"
        + "      plan_usage {\n"
        + "        __typename\n"
        + "        type\n"
        + "        credit_used\n"
        + "        plan_id\n"
        + "        name\n"
        + "      }\n"
        + "      online_meeting {\n"
        + "        __typename\n"
        + "        join_url\n"
        + "        toll_number\n"
        + "        toll_free_number\n"
        + "        pass_code\n"
        + "      }\n"
        + "      recurrence {\n"
        + "        __typename\n"
        + "        ...RecurrenceFragment\n"
        + "      }\n"
        + "      invitees {\n"
        + "        __typename\n"
        + "        user {\n"
        + "          __typename\n"
        + "          ...UserFragment\n"
        + "        }\n"
        + "        status\n"
        + "      }\n"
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
   * Name reported through name(). It matches the operation name written at the start of
   * QUERY_DOCUMENT. One shared anonymous instance serves every query object, since it has no
   * state.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "BookingsQuery";
    }
  };

  /**
   * Set once in the constructor and returned by variables(). Request composition reads the
   * variable values from here, so they cannot change after construction.
   */
  private final BookingsQuery.Variables variables;

  /**
   * Every argument must be non-null: organization_id as a value, and the rest as Input wrappers,
   * which may themselves be absent. Utils.checkNotNull throws on the first null it meets and names
   * the argument in its message. This happens before Variables is built, so no partly filled query
   * object ever exists. Builder supplies Input.absent() for each optional variable the caller left
   * unset, so these checks pass for a query built through it.
   */
  public BookingsQuery(String organization_id, Input<Integer> limit,
      Input<Integer> page, Input<BookingOrder> order,
      Input<Boolean> include_new, Input<Boolean> include_approved,
      Input<Boolean> include_completed, Input<Boolean> include_cancelled,
      Input<Boolean> include_rejected, Input<List<String>> resource_id,
      Input<List<String>> location_id, Input<List<String>> invited,
      Input<BookingAsType> booked_as, Input<Integer> start_timestamp_from,
      Input<Integer> start_timestamp_to, Input<Integer> end_timestamp_from,
      Input<Boolean> in_progress) {
    // organization_id is the one required variable; the query declares it ID!, so it has no absent
    // state to represent.
    Utils.checkNotNull(organization_id, "organization_id == null");
    // These checks reject a null wrapper, not a null value. An Input holding null is accepted here
    // and is later sent as an explicit null variable.
    Utils.checkNotNull(limit, "limit == null");
    Utils.checkNotNull(page, "page == null");
    Utils.checkNotNull(order, "order == null");
    Utils.checkNotNull(include_new, "include_new == null");
    Utils.checkNotNull(include_approved, "include_approved == null");
    Utils.checkNotNull(include_completed, "include_completed == null");
    Utils.checkNotNull(include_cancelled, "include_cancelled == null");
    Utils.checkNotNull(include_rejected, "include_rejected == null");
    Utils.checkNotNull(resource_id, "resource_id == null");
    Utils.checkNotNull(location_id, "location_id == null");
    Utils.checkNotNull(invited, "invited == null");
    Utils.checkNotNull(booked_as, "booked_as == null");
    Utils.checkNotNull(start_timestamp_from, "start_timestamp_from == null");
    Utils.checkNotNull(start_timestamp_to, "start_timestamp_to == null");
    Utils.checkNotNull(end_timestamp_from, "end_timestamp_from == null");
    Utils.checkNotNull(in_progress, "in_progress == null");
    // Variables keeps these references and builds its value map inside its constructor, so every
    // later call to variables() returns this same snapshot.
    variables = new BookingsQuery.Variables(organization_id, limit, page, order, include_new, include_approved, include_completed, include_cancelled, include_rejected, resource_id, location_id, invited, booked_as, start_timestamp_from, start_timestamp_to, end_timestamp_from, in_progress);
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
   * Data is both the raw and the wrapped type in the Query signature, so the parsed object is
   * handed back unchanged.
   */
  @Override
  public BookingsQuery.Data wrapData(BookingsQuery.Data data) {
    return data;
  }

  @Override
  public BookingsQuery.Variables variables() {
    return variables;
  }

  /**
   * Returns a fresh Data.Mapper on each call. Building it also builds the Bookings, Data1, User,
   * Resource and other mappers held as its fields, so one call yields the whole mapper tree for a
   * response. No state is shared between trees from separate calls.
   */
  @Override
  public ResponseFieldMapper<BookingsQuery.Data> responseFieldMapper() {
    return new Data.Mapper();
  }

  /**
   * Entry point for callers. Every optional variable starts absent, and build() requires
   * organization_id to have been set.
   */
  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * Main parse path; the three other overloads all end here. SimpleOperationResponseParser reads
   * the JSON from source and maps the data part with this query's responseFieldMapper(). It uses
   * scalarTypeAdapters to decode custom scalars such as CustomType.ID, and it returns a Response
   * wrapping Data. IOException from reading the source passes straight to the caller.
   */
  @Override
  public Response<BookingsQuery.Data> parse(final BufferedSource source,
      final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  /**
   * Copies the bytes into a new okio Buffer so they can be read as a BufferedSource, then takes
   * the same path as the source overload.
   */
  @Override
  public Response<BookingsQuery.Data> parse(final ByteString byteString,
      final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  /**
   * Uses ScalarTypeAdapters.DEFAULT. Callers that registered their own scalar adapters should use
   * the two-argument overload, so ID values decode the same way as in the rest of their client.
   */
  @Override
  public Response<BookingsQuery.Data> parse(final BufferedSource source) throws
      IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * Same default-adapter shortcut, for bytes already in memory; it goes through the ByteString
   * overload and then the buffered path.
   */
  @Override
  public Response<BookingsQuery.Data> parse(final ByteString byteString) throws
      IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * Fixes autoPersistQueries to false and withQueryDocument to true, so the composed body carries
   * the full QUERY_DOCUMENT text along with the variables written by Variables.marshaller().
   */
  @Override
  public ByteString composeRequestBody(final ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  /**
   * Same flags as the overload above, but with the default scalar adapters, so custom ID adapters
   * registered elsewhere are not applied to the variables.
   */
  @Override
  public ByteString composeRequestBody() {
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * Passes both flags straight through to OperationRequestBodyComposer, which decides from them
   * whether the operation identifier, the document text, or both go into the body.
   */
  @Override
  public ByteString composeRequestBody(final boolean autoPersistQueries,
      final boolean withQueryDocument, final ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  /**
   * Mutable collector for the 17 variables. Each optional field starts as Input.absent(), so the
   * variable is left out of the request unless a setter is called. There are two setter families.
   * The plain setters take a raw value and wrap it with Input.fromNullable. The ...Input setters
   * take a ready-made Input and reject a null wrapper at once. A Builder can be reused: build()
   * reads the current fields each time and creates a new query.
   */
  public static final class Builder {
    /**
     * No default and no check when set; if it is still null when build() runs, build() throws.
     */
    private String organization_id;

    /**
     * Absent by default, so limit and page appear neither in the value map nor in the request body
     * unless a setter is called.
     */
    private Input<Integer> limit = Input.absent();

    private Input<Integer> page = Input.absent();

    private Input<BookingOrder> order = Input.absent();

    private Input<Boolean> include_new = Input.absent();

    private Input<Boolean> include_approved = Input.absent();

    private Input<Boolean> include_completed = Input.absent();

    private Input<Boolean> include_cancelled = Input.absent();

    private Input<Boolean> include_rejected = Input.absent();

    /**
     * ID lists. Once a list is set, the marshaller writes each element as CustomType.ID. A list
     * set to null goes out as an explicit null instead of being left out.
     */
    private Input<List<String>> resource_id = Input.absent();

    private Input<List<String>> location_id = Input.absent();

    private Input<List<String>> invited = Input.absent();

    private Input<BookingAsType> booked_as = Input.absent();

    /**
     * The timestamp bounds are Integer, so a value above Integer.MAX_VALUE (2147483647) cannot be
     * passed through this builder.
     */
    private Input<Integer> start_timestamp_from = Input.absent();

    private Input<Integer> start_timestamp_to = Input.absent();

    private Input<Integer> end_timestamp_from = Input.absent();

    private Input<Boolean> in_progress = Input.absent();

    Builder() {
    }

    public Builder organization_id(String organization_id) {
      this.organization_id = organization_id;
      return this;
    }

    /**
     * Wraps the value with Input.fromNullable. Calling this even with null replaces the absent
     * default, so the variable is then sent as null. To go back to leaving it out, call
     * limitInput(Input.absent()).
     */
    public Builder limit(Integer limit) {
      this.limit = Input.fromNullable(limit);
      return this;
    }

    public Builder page(Integer page) {
      this.page = Input.fromNullable(page);
      return this;
    }

    /**
     * The enum is stored as given; its text form is only taken, through rawValue(), when the
     * marshaller writes the request.
     */
    public Builder order(BookingOrder order) {
      this.order = Input.fromNullable(order);
      return this;
    }

    public Builder include_new(Boolean include_new) {
      this.include_new = Input.fromNullable(include_new);
      return this;
    }

    public Builder include_approved(Boolean include_approved) {
      this.include_approved = Input.fromNullable(include_approved);
      return this;
    }

    public Builder include_completed(Boolean include_completed) {
      this.include_completed = Input.fromNullable(include_completed);
      return this;
    }

    public Builder include_cancelled(Boolean include_cancelled) {
      this.include_cancelled = Input.fromNullable(include_cancelled);
      return this;
    }

    public Builder include_rejected(Boolean include_rejected) {
      this.include_rejected = Input.fromNullable(include_rejected);
      return this;
    }

    /**
     * The list reference is stored as given and is only read, element by element, when the request
     * body is written.
     */
    public Builder resource_id(List<String> resource_id) {
      this.resource_id = Input.fromNullable(resource_id);
      return this;
    }

    public Builder location_id(List<String> location_id) {
      this.location_id = Input.fromNullable(location_id);
      return this;
    }

    public Builder invited(List<String> invited) {
      this.invited = Input.fromNullable(invited);
      return this;
    }

    public Builder booked_as(BookingAsType booked_as) {
      this.booked_as = Input.fromNullable(booked_as);
      return this;
    }

    public Builder start_timestamp_from(Integer start_timestamp_from) {
      this.start_timestamp_from = Input.fromNullable(start_timestamp_from);
      return this;
    }

    public Builder start_timestamp_to(Integer start_timestamp_to) {
      this.start_timestamp_to = Input.fromNullable(start_timestamp_to);
      return this;
    }

    public Builder end_timestamp_from(Integer end_timestamp_from) {
      this.end_timestamp_from = Input.fromNullable(end_timestamp_from);
      return this;
    }

    public Builder in_progress(Boolean in_progress) {
      this.in_progress = Input.fromNullable(in_progress);
      return this;
    }

    /**
     * Unlike limit(Integer), this stores the Input exactly as given. Passing Input.absent() undoes
     * an earlier limit(...) call. A null wrapper throws at once rather than at build().
     */
    public Builder limitInput(Input<Integer> limit) {
      this.limit = Utils.checkNotNull(limit, "limit == null");
      return this;
    }

    public Builder pageInput(Input<Integer> page) {
      this.page = Utils.checkNotNull(page, "page == null");
      return this;
    }

    public Builder orderInput(Input<BookingOrder> order) {
      this.order = Utils.checkNotNull(order, "order == null");
      return this;
    }

    public Builder include_newInput(Input<Boolean> include_new) {
      this.include_new = Utils.checkNotNull(include_new, "include_new == null");
      return this;
    }

    public Builder include_approvedInput(Input<Boolean> include_approved) {
      this.include_approved = Utils.checkNotNull(include_approved, "include_approved == null");
      return this;
    }

    public Builder include_completedInput(Input<Boolean> include_completed) {
      this.include_completed = Utils.checkNotNull(include_completed, "include_completed == null");
      return this;
    }

    public Builder include_cancelledInput(Input<Boolean> include_cancelled) {
      this.include_cancelled = Utils.checkNotNull(include_cancelled, "include_cancelled == null");
      return this;
    }

    public Builder include_rejectedInput(Input<Boolean> include_rejected) {
      this.include_rejected = Utils.checkNotNull(include_rejected, "include_rejected == null");
      return this;
    }

    /**
     * Same pattern for list variables: pass Input.absent() to omit the list, or a defined Input
     * holding null to send an explicit null.
     */
    public Builder resource_idInput(Input<List<String>> resource_id) {
      this.resource_id = Utils.checkNotNull(resource_id, "resource_id == null");
      return this;
    }

    public Builder location_idInput(Input<List<String>> location_id) {
      this.location_id = Utils.checkNotNull(location_id, "location_id == null");
      return this;
    }

    public Builder invitedInput(Input<List<String>> invited) {
      this.invited = Utils.checkNotNull(invited, "invited == null");
      return this;
    }

    public Builder booked_asInput(Input<BookingAsType> booked_as) {
      this.booked_as = Utils.checkNotNull(booked_as, "booked_as == null");
      return this;
    }

    public Builder start_timestamp_fromInput(Input<Integer> start_timestamp_from) {
      this.start_timestamp_from = Utils.checkNotNull(start_timestamp_from, "start_timestamp_from == null");
      return this;
    }

    public Builder start_timestamp_toInput(Input<Integer> start_timestamp_to) {
      this.start_timestamp_to = Utils.checkNotNull(start_timestamp_to, "start_timestamp_to == null");
      return this;
    }

    public Builder end_timestamp_fromInput(Input<Integer> end_timestamp_from) {
      this.end_timestamp_from = Utils.checkNotNull(end_timestamp_from, "end_timestamp_from == null");
      return this;
    }

    public Builder in_progressInput(Input<Boolean> in_progress) {
      this.in_progress = Utils.checkNotNull(in_progress, "in_progress == null");
      return this;
    }

    /**
     * Only organization_id needs checking here. Every Input field was either left at its absent
     * default or checked when its ...Input setter ran. The constructor then repeats the checks for
     * all arguments. If organization_id was never set, this throws with the message
     * "organization_id == null".
     */
    public BookingsQuery build() {
      Utils.checkNotNull(organization_id, "organization_id == null");
      return new BookingsQuery(organization_id, limit, page, order, include_new, include_approved, include_completed, include_cancelled, include_rejected, resource_id, location_id, invited, booked_as, start_timestamp_from, start_timestamp_to, end_timestamp_from, in_progress);
    }
  }

  /**
   * Immutable holder of one query's variable values, with two views of them. valueMap() gives an
   * ordered map from variable name to value. marshaller() writes the same variables as typed JSON.
   * Both views apply one rule: organization_id is always present, and an optional variable appears
   * only when its Input is defined.
   */
  public static final class Variables extends Operation.Variables {
    /**
     * Required and never null, because the only caller, the BookingsQuery constructor, checked it
     * before creating this object.
     */
    private final String organization_id;

    private final Input<Integer> limit;

    private final Input<Integer> page;

    private final Input<BookingOrder> order;

    private final Input<Boolean> include_new;

    private final Input<Boolean> include_approved;

    private final Input<Boolean> include_completed;

    private final Input<Boolean> include_cancelled;

    private final Input<Boolean> include_rejected;

    private final Input<List<String>> resource_id;

    private final Input<List<String>> location_id;

    private final Input<List<String>> invited;

    private final Input<BookingAsType> booked_as;

    private final Input<Integer> start_timestamp_from;

    private final Input<Integer> start_timestamp_to;

    private final Input<Integer> end_timestamp_from;

    private final Input<Boolean> in_progress;

    /**
     * Filled once in the constructor and not changed after that. LinkedHashMap keeps insertion
     * order, so keys come out in declaration order, starting with organization_id. Being
     * transient, it is skipped by Java serialization of this object.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    /**
     * Package-private, so instances come only through BookingsQuery, whose constructor has already
     * rejected null arguments. Reading each Input's defined flag below relies on that; a null
     * wrapper would fail on the field access.
     */
    Variables(String organization_id, Input<Integer> limit, Input<Integer> page,
        Input<BookingOrder> order, Input<Boolean> include_new, Input<Boolean> include_approved,
        Input<Boolean> include_completed, Input<Boolean> include_cancelled,
        Input<Boolean> include_rejected, Input<List<String>> resource_id,
        Input<List<String>> location_id, Input<List<String>> invited,
        Input<BookingAsType> booked_as, Input<Integer> start_timestamp_from,
        Input<Integer> start_timestamp_to, Input<Integer> end_timestamp_from,
        Input<Boolean> in_progress) {
      this.organization_id = organization_id;
      this.limit = limit;
      this.page = page;
      this.order = order;
      this.include_new = include_new;
      this.include_approved = include_approved;
      this.include_completed = include_completed;
      this.include_cancelled = include_cancelled;
      this.include_rejected = include_rejected;
      this.resource_id = resource_id;
      this.location_id = location_id;
      this.invited = invited;
      this.booked_as = booked_as;
      this.start_timestamp_from = start_timestamp_from;
      this.start_timestamp_to = start_timestamp_to;
      this.end_timestamp_from = end_timestamp_from;
      this.in_progress = in_progress;
      // Put without a condition, since the variable is required; its value is never null at this
      // point.
      this.valueMap.put("organization_id", organization_id);
      // Example: if limit was set with limit(20), the map gains limit mapped to 20. With the
      // default Input.absent(), there is no limit key. With a defined Input holding null, the key
      // is present and maps to null.
      if (limit.defined) {
        this.valueMap.put("limit", limit.value);
      }
      if (page.defined) {
        this.valueMap.put("page", page.value);
      }
      if (order.defined) {
        this.valueMap.put("order", order.value);
      }
      if (include_new.defined) {
        this.valueMap.put("include_new", include_new.value);
      }
      if (include_approved.defined) {
        this.valueMap.put("include_approved", include_approved.value);
      }
      if (include_completed.defined) {
        this.valueMap.put("include_completed", include_completed.value);
      }
      if (include_cancelled.defined) {
        this.valueMap.put("include_cancelled", include_cancelled.value);
      }
      if (include_rejected.defined) {
        this.valueMap.put("include_rejected", include_rejected.value);
      }
      if (resource_id.defined) {
        this.valueMap.put("resource_id", resource_id.value);
      }
      if (location_id.defined) {
        this.valueMap.put("location_id", location_id.value);
      }
      if (invited.defined) {
        this.valueMap.put("invited", invited.value);
      }
      if (booked_as.defined) {
        this.valueMap.put("booked_as", booked_as.value);
      }
      if (start_timestamp_from.defined) {
        this.valueMap.put("start_timestamp_from", start_timestamp_from.value);
      }
      if (start_timestamp_to.defined) {
        this.valueMap.put("start_timestamp_to", start_timestamp_to.value);
      }
      if (end_timestamp_from.defined) {
        this.valueMap.put("end_timestamp_from", end_timestamp_from.value);
      }
      if (in_progress.defined) {
        this.valueMap.put("in_progress", in_progress.value);
      }
    }

    public String organization_id() {
      return organization_id;
    }

    /**
     * The accessors return the Input wrappers themselves, so callers can tell an unset variable
     * (defined false) from one set to null.
     */
    public Input<Integer> limit() {
      return limit;
    }

    public Input<Integer> page() {
      return page;
    }

    public Input<BookingOrder> order() {
      return order;
    }

    public Input<Boolean> include_new() {
      return include_new;
    }

    public Input<Boolean> include_approved() {
      return include_approved;
    }

    public Input<Boolean> include_completed() {
      return include_completed;
    }

    public Input<Boolean> include_cancelled() {
      return include_cancelled;
    }

    public Input<Boolean> include_rejected() {
      return include_rejected;
    }

    public Input<List<String>> resource_id() {
      return resource_id;
    }

    public Input<List<String>> location_id() {
      return location_id;
    }

    public Input<List<String>> invited() {
      return invited;
    }

    public Input<BookingAsType> booked_as() {
      return booked_as;
    }

    public Input<Integer> start_timestamp_from() {
      return start_timestamp_from;
    }

    public Input<Integer> start_timestamp_to() {
      return start_timestamp_to;
    }

    public Input<Integer> end_timestamp_from() {
      return end_timestamp_from;
    }

    public Input<Boolean> in_progress() {
      return in_progress;
    }

    /**
     * Returns a read-only view, so callers cannot add or remove variables. The view reflects the
     * internal map, which does not change after construction.
     */
    @Override
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

    /**
     * Returns a new marshaller on each call. It writes the variables into an InputFieldWriter in
     * the same order, and under the same presence rule, as valueMap. Enums go out as their
     * rawValue strings. ID lists are written element by element as CustomType.ID. A defined but
     * null value is written as null rather than skipped, so the server receives an explicit null.
     */
    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Written through the ID custom type, so the writer applies whatever scalar adapter is
          // registered for ID when it produces the JSON value.
          writer.writeCustom("organization_id", CustomType.ID, organization_id);
          if (limit.defined) {
            writer.writeInt("limit", limit.value);
          }
          if (page.defined) {
            writer.writeInt("page", page.value);
          }
          // A defined null order is written as a null string; otherwise the enum's rawValue() text
          // is written.
          if (order.defined) {
            writer.writeString("order", order.value != null ? order.value.rawValue() : null);
          }
          if (include_new.defined) {
            writer.writeBoolean("include_new", include_new.value);
          }
          if (include_approved.defined) {
            writer.writeBoolean("include_approved", include_approved.value);
          }
          if (include_completed.defined) {
            writer.writeBoolean("include_completed", include_completed.value);
          }
          if (include_cancelled.defined) {
            writer.writeBoolean("include_cancelled", include_cancelled.value);
          }
          if (include_rejected.defined) {
            writer.writeBoolean("include_rejected", include_rejected.value);
          }
          if (resource_id.defined) {
            // The ListWriter is only created for a non-null list; for a null list, writeList
            // receives null and the variable is written as null. The anonymous writer reads
            // resource_id.value when the library calls write, not when it is created.
            writer.writeList("resource_id", resource_id.value != null ? new InputFieldWriter.ListWriter() {
              @Override
              public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
                // Writes elements one by one in list order; an empty list yields an empty JSON
                // array.
                for (final String $item : resource_id.value) {
                  listItemWriter.writeCustom(CustomType.ID, $item);
                }
              }
            } : null);
          }
          if (location_id.defined) {
            writer.writeList("location_id", location_id.value != null ? new InputFieldWriter.ListWriter() {
              @Override
              public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
                for (final String $item : location_id.value) {
                  listItemWriter.writeCustom(CustomType.ID, $item);
                }
              }
            } : null);
          }
          // The query declares invited as [ID], so its elements are nullable there, unlike
          // resource_id and location_id, which are [ID!]. The loop passes each element through as
          // it is.
          if (invited.defined) {
            writer.writeList("invited", invited.value != null ? new InputFieldWriter.ListWriter() {
              @Override
              public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
                for (final String $item : invited.value) {
                  listItemWriter.writeCustom(CustomType.ID, $item);
                }
              }
            } : null);
          }
          // Same enum rule as order: rawValue() text when a value is set, null when the Input is
          // defined but empty.
          if (booked_as.defined) {
            writer.writeString("booked_as", booked_as.value != null ? booked_as.value.rawValue() : null);
          }
          // Timestamp bounds go out as plain ints. The range checks, if any, belong to the server.
          if (start_timestamp_from.defined) {
            writer.writeInt("start_timestamp_from", start_timestamp_from.value);
          }
          if (start_timestamp_to.defined) {
            writer.writeInt("start_timestamp_to", start_timestamp_to.value);
          }
          if (end_timestamp_from.defined) {
            writer.writeInt("end_timestamp_from", end_timestamp_from.value);
          }
          if (in_progress.defined) {
            writer.writeBoolean("in_progress", in_progress.value);
          }
        }
      };
    }
  }

  /**
   * Data from the response after executing this GraphQL operation
   */
  public static class Data implements Operation.Data {
    /**
     * Single entry describing the root bookings field. It is an object whose 17 arguments are each
     * given as a small map with kind Variable and a variableName. The library resolves those
     * references to the actual values in Variables when it needs them, for example for cache keys.
     * The true flag marks the field optional. Mapper and marshaller both address it as index 0.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("bookings", "bookings", new UnmodifiableMapBuilder<String, Object>(17)
      .put("organization_id", new UnmodifiableMapBuilder<String, Object>(2)
        .put("kind", "Variable")
        .put("variableName", "organization_id")
        .build())
      .put("limit", new UnmodifiableMapBuilder<String, Object>(2)
        .put("kind", "Variable")
        .put("variableName", "limit")
        .build())
      .put("page", new UnmodifiableMapBuilder<String, Object>(2)
        .put("kind", "Variable")
        .put("variableName", "page")
        .build())
      .put("order", new UnmodifiableMapBuilder<String, Object>(2)
        .put("kind", "Variable")
        .put("variableName", "order")
        .build())
      .put("include_new", new UnmodifiableMapBuilder<String, Object>(2)
        .put("kind", "Variable")
        .put("variableName", "include_new")
        .build())
      .put("include_approved", new UnmodifiableMapBuilder<String, Object>(2)
        .put("kind", "Variable")
        .put("variableName", "include_approved")
        .build())
      .put("include_completed", new UnmodifiableMapBuilder<String, Object>(2)
        .put("kind", "Variable")
        .put("variableName", "include_completed")
        .build())
      .put("include_cancelled", new UnmodifiableMapBuilder<String, Object>(2)
        .put("kind", "Variable")
        .put("variableName", "include_cancelled")
        .build())
      .put("include_rejected", new UnmodifiableMapBuilder<String, Object>(2)
        .put("kind", "Variable")
        .put("variableName", "include_rejected")
        .build())
      .put("resource_id", new UnmodifiableMapBuilder<String, Object>(2)
        .put("kind", "Variable")
        .put("variableName", "resource_id")
        .build())
      .put("location_id", new UnmodifiableMapBuilder<String, Object>(2)
        .put("kind", "Variable")
        .put("variableName", "location_id")
        .build())
      .put("invited", new UnmodifiableMapBuilder<String, Object>(2)
        .put("kind", "Variable")
        .put("variableName", "invited")
        .build())
      .put("booked_as", new UnmodifiableMapBuilder<String, Object>(2)
        .put("kind", "Variable")
        .put("variableName", "booked_as")
        .build())
      .put("start_timestamp_from", new UnmodifiableMapBuilder<String, Object>(2)
        .put("kind", "Variable")
        .put("variableName", "start_timestamp_from")
        .build())
      .put("start_timestamp_to", new UnmodifiableMapBuilder<String, Object>(2)
        .put("kind", "Variable")
        .put("variableName", "start_timestamp_to")
        .build())
      .put("end_timestamp_from", new UnmodifiableMapBuilder<String, Object>(2)
        .put("kind", "Variable")
        .put("variableName", "end_timestamp_from")
        .build())
      .put("in_progress", new UnmodifiableMapBuilder<String, Object>(2)
        .put("kind", "Variable")
        .put("variableName", "in_progress")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * May be null: the field is marked optional, and the marshaller, equals and hashCode each
     * check for null before using it.
     */
    final Bookings bookings;

    /**
     * Cache for toString(). It is volatile so that a string built on one thread is visible to
     * others. Caching works because the fields it reads are final and set only in the constructor.
     */
    private transient volatile String $toString;

    /**
     * Only read once $hashCodeMemoized is true. hashCode() writes this value before it sets the
     * flag, and both fields are volatile, so a thread that sees the flag also sees the value.
     */
    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Data(Bookings bookings) {
      this.bookings = bookings;
    }

    public Bookings bookings() {
      return this.bookings;
    }

    /**
     * Writes the object back in the shape it was read. A null bookings is written as a null
     * object; otherwise the Bookings marshaller fills in its fields.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeObject($responseFields[0], bookings != null ? bookings.marshaller() : null);
        }
      };
    }

    /**
     * Built on first call and reused. If two threads race, each may build the string, but both
     * results are equal because they come from the same final fields.
     */
    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "bookings=" + bookings
          + "}";
      }
      return $toString;
    }

    /**
     * Compares only bookings, treating two nulls as equal. Any object that is not a Data,
     * including null, yields false through the instanceof test.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        return ((this.bookings == null) ? (that.bookings == null) : this.bookings.equals(that.bookings));
      }
      return false;
    }

    /**
     * Uses the pattern h = 1, then for each field h *= 1000003 followed by h ^= that field's hash.
     * Worked example with bookings null: h = 1 * 1000003 = 1000003, then 1000003 ^ 0 = 1000003.
     * The int multiplication may wrap around on larger inputs, which only changes the number, not
     * its consistency with equals.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (bookings == null) ? 0 : bookings.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Start of response mapping, returned by responseFieldMapper(). It keeps one Bookings.Mapper
     * and reuses it; the library calls map with a reader positioned on the response's data object.
     */
    public static final class Mapper implements ResponseFieldMapper<Data> {
      final Bookings.Mapper bookingsFieldMapper = new Bookings.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // The ObjectReader runs only when bookings has a value. For a JSON null, readObject
        // returns null without calling the nested mapper, and Data then holds null.
        final Bookings bookings = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<Bookings>() {
          @Override
          public Bookings read(ResponseReader reader) {
            return bookingsFieldMapper.map(reader);
          }
        });
        return new Data(bookings);
      }
    }
  }

  /**
   * Wrapper object returned by the bookings field, holding the page of booking records in data.
   * Both fields are required: the constructor rejects null, so a response missing either one fails
   * while being mapped rather than later in caller code.
   */
  public static class Bookings {
    /**
     * Field table whose order sets the indices used by marshaller and Mapper: index 0 is
     * __typename and index 1 is the data list. Both are marked non-optional (false).
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("data", "data", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    /**
     * Never null, but it may be empty; an empty JSON array maps to an empty list.
     */
    final List<Data1> data;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Bookings(String __typename, List<Data1> data) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.data = Utils.checkNotNull(data, "data == null");
    }

    public String __typename() {
      return this.__typename;
    }

    public List<Data1> data() {
      return this.data;
    }

    /**
     * Writes __typename, then the list, using a ListWriter that casts each raw item to Data1 and
     * hands off to its marshaller. The raw List parameter is why the unchecked warnings are
     * suppressed.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeList($responseFields[1], data, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object item : items) {
                listItemWriter.writeObject(((Data1) item).marshaller());
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Bookings{"
          + "__typename=" + __typename + ", "
          + "data=" + data
          + "}";
      }
      return $toString;
    }

    /**
     * No null checks on the fields are needed, because the constructor guarantees both are
     * non-null. List equality compares the Data1 elements pairwise, in order.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Bookings) {
        Bookings that = (Bookings) o;
        return this.__typename.equals(that.__typename)
         && this.data.equals(that.data);
      }
      return false;
    }

    /**
     * Same multiply-xor scheme as Data, folding in __typename and then data. A list's hashCode
     * combines its elements' hashes, so each Data1 computes and caches its own hash along the way.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= data.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads __typename, then maps every element of data through the shared Data1.Mapper. That
     * mapper keeps no per-item state, which is what lets one instance serve every element of the
     * list.
     */
    public static final class Mapper implements ResponseFieldMapper<Bookings> {
      final Data1.Mapper data1FieldMapper = new Data1.Mapper();

      @Override
      public Bookings map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // The ListReader is called once per element. Each element is read as an object and handed
        // to data1FieldMapper, and the resulting list keeps the response order.
        final List<Data1> data = reader.readList($responseFields[1], new ResponseReader.ListReader<Data1>() {
          @Override
          public Data1 read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Data1>() {
              @Override
              public Data1 read(ResponseReader reader) {
                return data1FieldMapper.map(reader);
              }
            });
          }
        });
        return new Bookings(__typename, data);
      }
    }
  }

  /**
   * One booking record. The constructor checks only __typename for null. start_timestamp and
   * end_timestamp are primitive ints, and every other field may be null. The nested parts (user,
   * resource, location, cost, plan usage, online meeting, recurrence, invitees) are held as their
   * own immutable classes, each with a mapper and a marshaller.
   */
  public static class Data1 {
    /**
     * The index order here is the contract between Mapper.map and marshaller. Index 1 is
     * booking_id, 4 and 5 are the two required timestamps, 6 is ended_timestamp, and 7 to 14 are
     * the nested parts. plan_usage, online_meeting and invitees are described as lists, and the
     * other nested parts as single objects. Changing an entry's position without updating both
     * methods would read or write values under the wrong names.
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

    /**
     * Read through the ID custom scalar adapter and kept as a String; it may be null, since its
     * table entry is optional.
     */
    final String booking_id;

    final String title;

    final String notes;

    /**
     * Primitive int, because the field table marks both start and end timestamps as non-optional.
     */
    final int start_timestamp;

    final int end_timestamp;

    /**
     * Integer, so that a null ended_timestamp stays null instead of becoming 0.
     */
    final Integer ended_timestamp;

    final User user;

    final Resource resource;

    final Location location;

    final Cost cost;

    final List<Plan_usage> plan_usage;

    final List<Online_meeting> online_meeting;

    final Recurrence recurrence;

    final List<Invitee> invitees;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Data1(String __typename, String booking_id, String title,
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
     * Writes all 15 fields in table order. Each nested object is null-checked before its
     * marshaller is requested, and each list is written through a ListWriter that casts raw items
     * back to their element class.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // The cast to CustomTypeField matches how index 1 was built, with forCustomType, so the
          // writer can apply the ID adapter.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], booking_id);
          writer.writeString($responseFields[2], title);
          writer.writeString($responseFields[3], notes);
          writer.writeInt($responseFields[4], start_timestamp);
          writer.writeInt($responseFields[5], end_timestamp);
          // ended_timestamp is passed as an Integer, so a null value is written as null.
          writer.writeInt($responseFields[6], ended_timestamp);
          writer.writeObject($responseFields[7], user != null ? user.marshaller() : null);
          writer.writeObject($responseFields[8], resource != null ? resource.marshaller() : null);
          writer.writeObject($responseFields[9], location != null ? location.marshaller() : null);
          writer.writeObject($responseFields[10], cost != null ? cost.marshaller() : null);
          // The list is passed to writeList as it is, possibly null. The anonymous ListWriter
          // casts each item to Plan_usage, so the list must hold only Plan_usage objects.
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
          // recurrence is written like the other optional objects: null stays null, and otherwise
          // the Recurrence marshaller writes __typename and its fragment fields.
          writer.writeObject($responseFields[13], recurrence != null ? recurrence.marshaller() : null);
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
     * Concatenates every field, calling the nested toString methods, which cache their own
     * results. The full string is cached here after the first call.
     */
    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data1{"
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
     * Compares __typename directly, since it is never null, and the two int timestamps with ==.
     * Every other field uses a null-safe check in which two nulls count as equal.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data1) {
        Data1 that = (Data1) o;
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
     * Folds 15 values in declaration order. Int fields enter as their own value, and null
     * references as 0. Worked start: h = 1 * 1000003 = 1000003, then h = 1000003 ^ T, where T is
     * __typename's hash; that result is multiplied by 1000003 and xored with booking_id's hash,
     * and so on. Swapping two steps would give a different but still consistent hash.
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
     * Holds one mapper per nested part, created once with this Mapper and reused for every booking
     * in the list. map reads the fields in table order and passes them to the Data1 constructor.
     */
    public static final class Mapper implements ResponseFieldMapper<Data1> {
      final User.Mapper userFieldMapper = new User.Mapper();

      final Resource.Mapper resourceFieldMapper = new Resource.Mapper();

      final Location.Mapper locationFieldMapper = new Location.Mapper();

      final Cost.Mapper costFieldMapper = new Cost.Mapper();

      final Plan_usage.Mapper plan_usageFieldMapper = new Plan_usage.Mapper();

      final Online_meeting.Mapper online_meetingFieldMapper = new Online_meeting.Mapper();

      final Recurrence.Mapper recurrenceFieldMapper = new Recurrence.Mapper();

      final Invitee.Mapper inviteeFieldMapper = new Invitee.Mapper();

      @Override
      public Data1 map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String booking_id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String title = reader.readString($responseFields[2]);
        final String notes = reader.readString($responseFields[3]);
        // readInt returns an Integer, and assigning it to int unboxes it, so both start_timestamp
        // and end_timestamp are expected to be present in each booking.
        final int start_timestamp = reader.readInt($responseFields[4]);
        final int end_timestamp = reader.readInt($responseFields[5]);
        // Kept boxed, so a null value stays null.
        final Integer ended_timestamp = reader.readInt($responseFields[6]);
        // Each nested object is read through its own mapper inside an ObjectReader. The reader
        // passed in covers that nested object, so field lookups there see the nested fields.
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
        // Each list element is read as an object through the shared plan_usage mapper, in response
        // order.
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
        // Recurrence is a single object; its fields come from RecurrenceFragment through
        // Recurrence.Mapper.
        final Recurrence recurrence = reader.readObject($responseFields[13], new ResponseReader.ObjectReader<Recurrence>() {
          @Override
          public Recurrence read(ResponseReader reader) {
            return recurrenceFieldMapper.map(reader);
          }
        });
        // Each invitee element is mapped by the shared Invitee mapper, which in turn reads the
        // invited user through User1.Mapper.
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
        // Arguments go in the same order as the constructor's parameters. Only __typename is
        // checked there, so nulls in the other reference fields are kept as they are.
        return new Data1(__typename, booking_id, title, notes, start_timestamp, end_timestamp, ended_timestamp, user, resource, location, cost, plan_usage, online_meeting, recurrence, invitees);
      }
    }
  }

  /**
   * The booking's user. Its data fields come only through UserFragment: the object keeps
   * __typename plus a Fragments holder. The fragment reads its fields from the same JSON object,
   * not from a nested one.
   */
  public static class User {
    /**
     * Index 0 is the __typename field read by Mapper and written by marshaller.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    /**
     * Never null; it holds the parsed UserFragment.
     */
    private final Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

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
     * Writes __typename, then lets Fragments write the fragment's fields into the same writer, so
     * the output is one flat object, matching how Mapper reads it.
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
     * Holder for the fragment selected on this object. Equality and hashing depend only on the
     * contained UserFragment.
     */
    public static class Fragments {
      final UserFragment userFragment;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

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
       * The forFragment entry tells the reader to apply the fragment to the current object. With
       * an empty condition list, it is not gated on any type name. readFragment then runs
       * UserFragment.Mapper over that same object.
       */
      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final UserFragment.Mapper userFragmentFieldMapper = new UserFragment.Mapper();

        @Override
        public Fragments map(ResponseReader reader) {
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
     * Reads __typename, then calls the Fragments mapper directly with the same reader instead of
     * through readObject. That is what makes the fragment fields come from this object.
     */
    public static final class Mapper implements ResponseFieldMapper<User> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public User map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new User(__typename, fragments);
      }
    }
  }

  /**
   * The booked resource. Like User, it holds only __typename and a Fragments holder, and all its
   * descriptive fields come from ResourceFragment, read from the same JSON object.
   */
  public static class Resource {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    private final Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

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
          // The fragment writes into the same writer after __typename, giving one flat object with
          // the ResourceFragment fields.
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
     * Holder for the ResourceFragment read from the resource object; the constructor rejects a
     * null fragment.
     */
    public static class Fragments {
      final ResourceFragment resourceFragment;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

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
       * Same fragment-reading pattern as in User: readFragment applies ResourceFragment.Mapper to
       * the current resource object, with no type-name condition.
       */
      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final ResourceFragment.Mapper resourceFragmentFieldMapper = new ResourceFragment.Mapper();

        @Override
        public Fragments map(ResponseReader reader) {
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
     * Reads __typename, then hands the same reader to the Fragments mapper, so the fragment fields
     * are read from the resource object itself.
     */
    public static final class Mapper implements ResponseFieldMapper<Resource> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public Resource map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new Resource(__typename, fragments);
      }
    }
  }

  /**
   * The booking's location, reduced to its type name and ID. The constructor rejects null for
   * both, so a present location object must carry a location_id.
   */
  public static class Location {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("location_id", "location_id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final String location_id;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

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
        return this.__typename.equals(that.__typename)
         && this.location_id.equals(that.location_id);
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
        h ^= location_id.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads __typename as a plain string and location_id through the ID adapter, in table order.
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
   * The booking's cost, with nullable Double amounts. No rounding or currency handling happens
   * here. equals compares the Double objects, so 0.0 and -0.0 count as different amounts.
   */
  public static class Cost {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("total_amount", "total_amount", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("tax_amount", "tax_amount", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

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
        h ^= (total_amount == null) ? 0 : total_amount.hashCode();
        h *= 1000003;
        h ^= (tax_amount == null) ? 0 : tax_amount.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads both amounts with readDouble; a missing or null amount stays null rather than becoming
     * zero.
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
   * One plan usage entry of a booking. type is an enum converted from its string form when read
   * and written back as rawValue; the other fields are nullable and kept as read.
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

    final BookingPlanUsageType type;

    final Double credit_used;

    final String plan_id;

    final String name;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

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
          // A null type is written as a null string; otherwise rawValue() gives the text form.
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

    /**
     * Reads the fields in table order and converts only type, leaving the other fields as read.
     */
    public static final class Mapper implements ResponseFieldMapper<Plan_usage> {
      @Override
      public Plan_usage map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // type is read as a string first. A null string stays null without calling safeValueOf;
        // otherwise BookingPlanUsageType.safeValueOf converts it.
        final String typeStr = reader.readString($responseFields[1]);
        final BookingPlanUsageType type;
        if (typeStr != null) {
          type = BookingPlanUsageType.safeValueOf(typeStr);
        } else {
          type = null;
        }
        final Double credit_used = reader.readDouble($responseFields[2]);
        final String plan_id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[3]);
        final String name = reader.readString($responseFields[4]);
        return new Plan_usage(__typename, type, credit_used, plan_id, name);
      }
    }
  }

  /**
   * Join and dial-in details of a booking's online meeting. Every field except __typename is a
   * nullable string, and no checks are made on the URL, numbers or pass code.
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
        return this.__typename.equals(that.__typename)
         && ((this.join_url == null) ? (that.join_url == null) : this.join_url.equals(that.join_url))
         && ((this.toll_number == null) ? (that.toll_number == null) : this.toll_number.equals(that.toll_number))
         && ((this.toll_free_number == null) ? (that.toll_free_number == null) : this.toll_free_number.equals(that.toll_free_number))
         && ((this.pass_code == null) ? (that.pass_code == null) : this.pass_code.equals(that.pass_code));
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
     * Reads the four strings in table order; any of them may be null.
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
   * The booking's recurrence rule. Like User and Resource, it keeps only __typename and a
   * Fragments holder, and its fields come from RecurrenceFragment read on the same object.
   */
  public static class Recurrence {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    private final Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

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
     * Holder for the RecurrenceFragment; the constructor rejects a null fragment, and equality
     * depends only on that fragment.
     */
    public static class Fragments {
      final RecurrenceFragment recurrenceFragment;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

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
       * readFragment applies RecurrenceFragment.Mapper to the current recurrence object, with no
       * type-name condition.
       */
      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final RecurrenceFragment.Mapper recurrenceFragmentFieldMapper = new RecurrenceFragment.Mapper();

        @Override
        public Fragments map(ResponseReader reader) {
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
     * Reads __typename, then passes the same reader to the Fragments mapper, so the fragment sees
     * the recurrence object's own fields.
     */
    public static final class Mapper implements ResponseFieldMapper<Recurrence> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public Recurrence map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new Recurrence(__typename, fragments);
      }
    }
  }

  /**
   * One invitee: the invited user and their status. All three fields are required by the
   * constructor, unlike most booking fields.
   */
  public static class Invitee {
    /**
     * user is a non-optional object, and status a non-optional string converted to InviteeStatus.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("user", "user", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("status", "status", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final User1 user;

    final InviteeStatus status;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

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
          writer.writeObject($responseFields[1], user.marshaller());
          // status.rawValue() turns the enum back into its string form; status is never null here,
          // since the constructor rejected null.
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
        // No null-safe checks are needed, because all three fields were checked in the
        // constructor.
        return this.__typename.equals(that.__typename)
         && this.user.equals(that.user)
         && this.status.equals(that.status);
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
        h ^= user.hashCode();
        h *= 1000003;
        h ^= status.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Uses User1.Mapper for the user. status goes through the same null-aware enum conversion as
     * Plan_usage.type, and the Invitee constructor then refuses a null result.
     */
    public static final class Mapper implements ResponseFieldMapper<Invitee> {
      final User1.Mapper user1FieldMapper = new User1.Mapper();

      @Override
      public Invitee map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final User1 user = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<User1>() {
          @Override
          public User1 read(ResponseReader reader) {
            return user1FieldMapper.map(reader);
          }
        });
        final String statusStr = reader.readString($responseFields[2]);
        final InviteeStatus status;
        if (statusStr != null) {
          // InviteeStatus.safeValueOf converts the text; the null branch below only applies when
          // the status string itself is null.
          status = InviteeStatus.safeValueOf(statusStr);
        } else {
          status = null;
        }
        return new Invitee(__typename, user, status);
      }
    }
  }

  /**
   * The invitee's user. It has the same shape as User and also reads through UserFragment, but the
   * two classes never equal each other, since equals uses instanceof on its own class.
   */
  public static class User1 {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    private final Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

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
     * Holder for the invitee's UserFragment, with the same checks and caching as User.Fragments.
     */
    public static class Fragments {
      final UserFragment userFragment;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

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
       * readFragment applies UserFragment.Mapper to the invitee's user object itself, with no
       * type-name condition.
       */
      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final UserFragment.Mapper userFragmentFieldMapper = new UserFragment.Mapper();

        @Override
        public Fragments map(ResponseReader reader) {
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
     * Reads __typename, then hands the same reader to the Fragments mapper, so the UserFragment
     * fields come from the invitee's user object.
     */
    public static final class Mapper implements ResponseFieldMapper<User1> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public User1 map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new User1(__typename, fragments);
      }
    }
  }
}
