/*
 * Defines one GraphQL query for the Apollo Android runtime. It asks a server for groups of
 * resources and their availability within an organization, then turns the JSON reply into
 * immutable Java objects. Callers set the arguments through Builder or the constructor, and these
 * land in a Variables object whose valueMap and marshaller emit the two required values plus only
 * the optional integers that were set. OperationRequestBodyComposer builds request bodies from
 * this object, and SimpleOperationResponseParser calls responseFieldMapper to get Data.Mapper.
 * That mapper walks down through ResourceAvailabilityGroup, Resource, Resource1 and the interval
 * and slot classes, each reading fields in the order of its own $responseFields array.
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

import okio.BufferedSource;
import okio.ByteString;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import prilatia.net.optixapp.fragment.MinimumResourceFragment;
import prilatia.net.optixapp.type.CustomType;
import prilatia.net.optixapp.type.ResourceAvailabilityInput;

/**
 * Query whose raw data type and wrapped data type are both Data, so wrapData hands back its
 * argument unchanged. Apart from static constants, the only state is the Variables object fixed at
 * construction, so nothing in an instance changes after it is built.
 */
@SuppressWarnings("all")
public final class ResourceAvailabilityGroupQuery implements Query<ResourceAvailabilityGroupQuery.Data, ResourceAvailabilityGroupQuery.Data, ResourceAvailabilityGroupQuery.Variables> {
  /**
   * Constant returned by operationId(). It is a literal rather than a value computed from
   * QUERY_DOCUMENT, so editing the document text below leaves this value unchanged.
   */
  public static final String OPERATION_ID = "7047fe0096a606846d4f26ee848bd119119ee0101de042384581b7434a8a443d";

  /**
   * Minified once, when the class loads. Every fragment the query spreads must be defined in the
   * same document, which is why the text carries MinimumResourceFragment and the fragments it
   * spreads in turn. Only organization_id and input are non-null (!) variables, matching the two
   * checks in Builder.build(). admin_mode is written as the literal false, not a variable. The
   * selected field names must agree with the $responseFields arrays of the nested classes, because
   * the mappers read the reply by those names.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query ResourceAvailabilityGroupQuery($organization_id: ID!, $input: ResourceAvailabilityInput!, $quantity: Int, $quantity_from: Int, $quantity_to: Int, $exclude_booking_id: Int, $limit: Int, $group_limit: Int) {\n"
        + "  resourceAvailabilityGroups(organization_id: $organization_id, admin_mode: false, input: $input, quantity: $quantity, quantity_from: $quantity_from, quantity_to: $quantity_to, exclude_booking_id: $exclude_booking_id, limit: $limit, group_limit: $group_limit) {\n"
        + "    __typename\n"
        + "    name\n"
        + "    resources {\n"
        + "      __typename\n"
        + "      resource {\n"
        + "        __typename\n"
        + "        ... MinimumResourceFragment\n"
        + "      }\n"
        + "      available_time_intervals {\n"
        + "        __typename\n"
        + "        start_timestamp\n"
        + "        end_timestamp\n"
        + "      }\n"
        + "      service_hours {\n"
        + "        __typename\n"
        + "        start_timestamp\n"
        + "        end_timestamp\n"
        + "      }\n"
        + "      booked {\n"
        + "        __typename\n"
        + "        start_timestamp\n"
        + "        end_timestamp\n"
        + "        account_name\n"
        + "        owner_name\n"
        + "      }\n"
        + "      buffer {\n"
        + "        __typename\n"
        + "        start_timestamp\n"
        + "        end_timestamp\n"
        + "      }\n"
        + "      available_time_slots {\n"
        + "        __typename\n"
        + "        start_timestamp\n"
        + "        end_timestamp\n"
        + "        name\n"
        + "      }\n"
        + "    }\n"
        + "    available_time_intervals {\n"
        + "      __typename\n"
        + "      start_timestamp\n"
        + "      end_timestamp\n"
        + "    }\n"
        + "    available_time_slots {\n"
        + "      __typename\n"
        + "      start_timestamp\n"
        + "      end_timestamp\n"
        + "      name\n"
        + "    }\n"
        + "  }\n"
        + "}\n"
        + "fragment MinimumResourceFragment on Resource {\n"
        + "  __typename\n"
        + "  resource_id\n"
        + "  name\n"
        + "  description\n"
        + "  is_favorite\n"
        + "  capacity\n"
        + "  location {\n"
        + "    __typename\n"
        + "    location_id\n"
        + "  }\n"
        + "  booking_policy {\n"
        + "    __typename\n"
        + "    is_bookable_outside_service_hours\n"
        + "    can_have_repeat_bookings\n"
        + "    can_have_invitees\n"
        + "    min_booking_duration_sec\n"
        + "    max_booking_duration_sec\n"
        + "    min_advance_booking_time\n"
        + "    max_advance_booking_time\n"
        + "    min_advance_booking_unit\n"
        + "    max_advance_booking_unit\n"
        + "  }\n"
        + "  images {\n"
        + "    __typename\n"
        + "    ... ImageFragment\n"
        + "  }\n"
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
        + "}"
  );

  /**
   * Returned by name(). The string equals the operation name written after "query" in
   * QUERY_DOCUMENT, and one shared anonymous instance serves every query object of this class.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "ResourceAvailabilityGroupQuery";
    }
  };

  /**
   * Assigned once by the constructor and handed out by variables(). Every request body composed
   * from this query takes its variable values from here.
   */
  private final ResourceAvailabilityGroupQuery.Variables variables;

  /**
   * Every argument must be non-null, including the Input wrappers for the six optional integers:
   * an unset optional is Input.absent(), never a null reference. A null argument makes
   * Utils.checkNotNull throw NullPointerException with the matching message before any Variables
   * object is created.
   */
  public ResourceAvailabilityGroupQuery(@NotNull String organization_id,
      @NotNull ResourceAvailabilityInput input, @NotNull Input<Integer> quantity,
      @NotNull Input<Integer> quantity_from, @NotNull Input<Integer> quantity_to,
      @NotNull Input<Integer> exclude_booking_id, @NotNull Input<Integer> limit,
      @NotNull Input<Integer> group_limit) {
    // Checks run in parameter order, so when both organization_id and limit are null, the error
    // message names organization_id.
    Utils.checkNotNull(organization_id, "organization_id == null");
    Utils.checkNotNull(input, "input == null");
    Utils.checkNotNull(quantity, "quantity == null");
    Utils.checkNotNull(quantity_from, "quantity_from == null");
    Utils.checkNotNull(quantity_to, "quantity_to == null");
    Utils.checkNotNull(exclude_booking_id, "exclude_booking_id == null");
    Utils.checkNotNull(limit, "limit == null");
    Utils.checkNotNull(group_limit, "group_limit == null");
    // Reached only after all eight checks pass, so Variables, which checks nothing itself, always
    // receives non-null arguments from here.
    variables = new ResourceAvailabilityGroupQuery.Variables(organization_id, input, quantity, quantity_from, quantity_to, exclude_booking_id, limit, group_limit);
  }

  @Override
  public String operationId() {
    return OPERATION_ID;
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public ResourceAvailabilityGroupQuery.Variables variables() {
    return variables;
  }

  /**
   * Returns a fresh Data.Mapper on each call. That mapper creates its own
   * ResourceAvailabilityGroup.Mapper and the mappers below it, so mapper objects are not shared
   * between calls.
   */
  @Override
  public ResponseFieldMapper<ResourceAvailabilityGroupQuery.Data> responseFieldMapper() {
    return new ResourceAvailabilityGroupQuery.Data.Mapper();
  }

  /**
   * Data is both the raw and the wrapped result type of this query, so no conversion takes place.
   */
  @Override
  public ResourceAvailabilityGroupQuery.Data wrapData(ResourceAvailabilityGroupQuery.Data data) {
    return data;
  }

  /**
   * The returned Builder starts with both required fields null and all six optional ones absent.
   * Only build() enforces the required two.
   */
  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * Reads a whole response from the stream. SimpleOperationResponseParser uses this query's
   * responseFieldMapper to build Data, and the given adapters decide how custom scalars in the
   * reply are decoded. Failures while reading the source surface as IOException.
   */
  @Override
  public Response<ResourceAvailabilityGroupQuery.Data> parse(final BufferedSource source,
      final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  /**
   * Copies the bytes into a new okio Buffer, which is itself a BufferedSource, and calls the
   * stream overload, so both entry points share one parsing path.
   */
  @Override
  public Response<ResourceAvailabilityGroupQuery.Data> parse(final ByteString byteString,
      final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return parse(new okio.Buffer().write(byteString), scalarTypeAdapters);
  }

  /**
   * Convenience overload that supplies ScalarTypeAdapters.DEFAULT for callers that have registered
   * no adapters of their own.
   */
  @Override
  public Response<ResourceAvailabilityGroupQuery.Data> parse(final BufferedSource source) throws
      IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * Default-adapter version of the ByteString overload. It goes through the Buffer copy above and
   * then the stream path.
   */
  @Override
  public Response<ResourceAvailabilityGroupQuery.Data> parse(final ByteString byteString) throws
      IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * Passes autoPersistQueries false and withQueryDocument true to OperationRequestBodyComposer.
   * The resulting body therefore always carries the full query text alongside this query's
   * variables, with custom scalars written by the given adapters.
   */
  @Override
  public ByteString composeRequestBody(final ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @Override
  public ByteString composeRequestBody() {
    // Same flag pair as the overload above, with ScalarTypeAdapters.DEFAULT in place of
    // caller-supplied adapters.
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * Leaves both flags to the caller. For example, autoPersistQueries true with withQueryDocument
   * false asks the composer for a body that omits the query text.
   */
  @Override
  public ByteString composeRequestBody(final boolean autoPersistQueries,
      final boolean withQueryDocument, final ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
        scalarTypeAdapters);
  }

  /**
   * Mutable helper with no synchronization. Each setter overwrites one field and returns this, so
   * calls chain in any order and the last call for a field wins.
   */
  public static final class Builder {
    /**
     * Required. It stays null until organization_id(...) is called, and build() rejects a null
     * value.
     */
    private String organization_id;

    /**
     * Required, like organization_id. It has no default and is checked only in build().
     */
    private ResourceAvailabilityInput input;

    /**
     * Optional integers start as Input.absent(), which leaves their keys out of the variables
     * entirely rather than sending null.
     */
    private Input<Integer> quantity = Input.absent();

    private Input<Integer> quantity_from = Input.absent();

    private Input<Integer> quantity_to = Input.absent();

    private Input<Integer> exclude_booking_id = Input.absent();

    private Input<Integer> limit = Input.absent();

    private Input<Integer> group_limit = Input.absent();

    /**
     * Package-private, so code outside the package obtains a Builder only through
     * ResourceAvailabilityGroupQuery.builder().
     */
    Builder() {
    }

    /**
     * Stores the value without a check, so a null passed here fails only later, in build().
     */
    public Builder organization_id(@NotNull String organization_id) {
      this.organization_id = organization_id;
      return this;
    }

    public Builder input(@NotNull ResourceAvailabilityInput input) {
      this.input = input;
      return this;
    }

    /**
     * Input.fromNullable marks the value as defined even when it is null, so quantity(null) sends
     * an explicit null for the variable instead of omitting it. To omit the variable, leave this
     * setter uncalled or pass Input.absent() to quantityInput.
     */
    public Builder quantity(@Nullable Integer quantity) {
      this.quantity = Input.fromNullable(quantity);
      return this;
    }

    /**
     * Same defined-null behaviour as quantity(...): a null argument becomes an explicit null
     * quantity_from in the request.
     */
    public Builder quantity_from(@Nullable Integer quantity_from) {
      this.quantity_from = Input.fromNullable(quantity_from);
      return this;
    }

    /**
     * As with quantity_from, any call here, with null or a number, marks quantity_to as defined.
     */
    public Builder quantity_to(@Nullable Integer quantity_to) {
      this.quantity_to = Input.fromNullable(quantity_to);
      return this;
    }

    /**
     * Wraps with fromNullable like the other optional setters. After this call, exclude_booking_id
     * is always written, possibly as null.
     */
    public Builder exclude_booking_id(@Nullable Integer exclude_booking_id) {
      this.exclude_booking_id = Input.fromNullable(exclude_booking_id);
      return this;
    }

    /**
     * A call with 10 makes both valueMap and the marshaller carry limit = 10. A call with null
     * carries limit = null.
     */
    public Builder limit(@Nullable Integer limit) {
      this.limit = Input.fromNullable(limit);
      return this;
    }

    /**
     * group_limit is a separate variable from limit, so either can be set while the other stays
     * absent.
     */
    public Builder group_limit(@Nullable Integer group_limit) {
      this.group_limit = Input.fromNullable(group_limit);
      return this;
    }

    /**
     * Takes a ready-made Input, so a caller can pass Input.absent() to clear a value set earlier.
     * Only the wrapper itself is checked, and a null wrapper throws NullPointerException
     * immediately rather than at build time.
     */
    public Builder quantityInput(@NotNull Input<Integer> quantity) {
      this.quantity = Utils.checkNotNull(quantity, "quantity == null");
      return this;
    }

    /**
     * Same contract as quantityInput: the wrapper must be non-null, and its own defined flag
     * decides whether the variable is sent.
     */
    public Builder quantity_fromInput(@NotNull Input<Integer> quantity_from) {
      this.quantity_from = Utils.checkNotNull(quantity_from, "quantity_from == null");
      return this;
    }

    /**
     * Accepts any Input state: absent, defined null, or defined value.
     */
    public Builder quantity_toInput(@NotNull Input<Integer> quantity_to) {
      this.quantity_to = Utils.checkNotNull(quantity_to, "quantity_to == null");
      return this;
    }

    /**
     * Rejects a null wrapper at once, so the constructor check for exclude_booking_id can only
     * fail through direct constructor use.
     */
    public Builder exclude_booking_idInput(@NotNull Input<Integer> exclude_booking_id) {
      this.exclude_booking_id = Utils.checkNotNull(exclude_booking_id, "exclude_booking_id == null");
      return this;
    }

    /**
     * Passing Input.absent() here undoes an earlier limit(...) call.
     */
    public Builder limitInput(@NotNull Input<Integer> limit) {
      this.limit = Utils.checkNotNull(limit, "limit == null");
      return this;
    }

    /**
     * The last optional setter. It follows the same null-wrapper rule as the other *Input methods.
     */
    public Builder group_limitInput(@NotNull Input<Integer> group_limit) {
      this.group_limit = Utils.checkNotNull(group_limit, "group_limit == null");
      return this;
    }

    /**
     * Checks the two required fields here, so a missing one fails with its own message. The
     * constructor then checks all eight again, and the optional wrappers always pass because none
     * of the setters can store a null wrapper.
     */
    public ResourceAvailabilityGroupQuery build() {
      Utils.checkNotNull(organization_id, "organization_id == null");
      Utils.checkNotNull(input, "input == null");
      return new ResourceAvailabilityGroupQuery(organization_id, input, quantity, quantity_from, quantity_to, exclude_booking_id, limit, group_limit);
    }
  }

  /**
   * Immutable holder of the query arguments. valueMap and marshaller each encode the same rule:
   * required values always, optional ones only when defined. Any change to one of them must be
   * mirrored in the other.
   */
  @SuppressWarnings({"FieldCanBeLocal", "FieldCanBeFinal"})
  public static final class Variables extends Operation.Variables {
    // A LinkedHashMap, so entries keep insertion order: organization_id, input, then whichever
    // optional keys are defined, in declaration order. Marked transient, it is not part of Java
    // serialization.
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final String organization_id;

    private final ResourceAvailabilityInput input;

    private final Input<Integer> quantity;

    private final Input<Integer> quantity_from;

    private final Input<Integer> quantity_to;

    private final Input<Integer> exclude_booking_id;

    private final Input<Integer> limit;

    private final Input<Integer> group_limit;

    // Package-private and performs no null checks of its own. In this class it is reached only
    // through the query constructor, after all eight arguments have been checked.
    Variables(@NotNull String organization_id, @NotNull ResourceAvailabilityInput input,
        @NotNull Input<Integer> quantity, @NotNull Input<Integer> quantity_from,
        @NotNull Input<Integer> quantity_to, @NotNull Input<Integer> exclude_booking_id,
        @NotNull Input<Integer> limit, @NotNull Input<Integer> group_limit) {
      this.organization_id = organization_id;
      this.input = input;
      this.quantity = quantity;
      this.quantity_from = quantity_from;
      this.quantity_to = quantity_to;
      this.exclude_booking_id = exclude_booking_id;
      this.limit = limit;
      this.group_limit = group_limit;
      // The two required values always have keys, added before any optional key, so they lead the
      // map's iteration order.
      this.valueMap.put("organization_id", organization_id);
      this.valueMap.put("input", input);
      // An optional key appears only when its Input is defined. For example, Input.absent() adds
      // no quantity key, Input.fromNullable(null) adds quantity -> null, and Input.fromNullable(3)
      // adds quantity -> 3.
      if (quantity.defined) {
        this.valueMap.put("quantity", quantity.value);
      }
      if (quantity_from.defined) {
        this.valueMap.put("quantity_from", quantity_from.value);
      }
      if (quantity_to.defined) {
        this.valueMap.put("quantity_to", quantity_to.value);
      }
      if (exclude_booking_id.defined) {
        this.valueMap.put("exclude_booking_id", exclude_booking_id.value);
      }
      // limit and group_limit are tested independently, so one can be present in the map while the
      // other is missing.
      if (limit.defined) {
        this.valueMap.put("limit", limit.value);
      }
      if (group_limit.defined) {
        this.valueMap.put("group_limit", group_limit.value);
      }
    }

    public String organization_id() {
      return organization_id;
    }

    public ResourceAvailabilityInput input() {
      return input;
    }

    // Returns the wrapper rather than the integer, so callers can tell an absent variable from an
    // explicit null through its defined flag.
    public Input<Integer> quantity() {
      return quantity;
    }

    public Input<Integer> quantity_from() {
      return quantity_from;
    }

    public Input<Integer> quantity_to() {
      return quantity_to;
    }

    public Input<Integer> exclude_booking_id() {
      return exclude_booking_id;
    }

    public Input<Integer> limit() {
      return limit;
    }

    public Input<Integer> group_limit() {
      return group_limit;
    }

    // Read-only view over the backing map. Callers cannot add or remove variables through it, and
    // nothing changes the backing map after the constructor finishes.
    @Override
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

    // Writes the variables as a JSON object for the request body. Each call returns a new
    // marshaller that reads the final fields directly, so its output does not depend on valueMap.
    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // organization_id is written as the custom ID scalar, so the adapter for CustomType.ID
          // in the writer's scalar adapters decides its JSON form.
          writer.writeCustom("organization_id", CustomType.ID, organization_id);
          // input is written as a nested JSON object by its own marshaller. Its shape is set by
          // ResourceAvailabilityInput, not here.
          writer.writeObject("input", input.marshaller());
          // Each optional integer is written only when defined, matching valueMap. A defined null
          // reaches writeInt as a null value.
          if (quantity.defined) {
            writer.writeInt("quantity", quantity.value);
          }
          if (quantity_from.defined) {
            writer.writeInt("quantity_from", quantity_from.value);
          }
          if (quantity_to.defined) {
            writer.writeInt("quantity_to", quantity_to.value);
          }
          if (exclude_booking_id.defined) {
            writer.writeInt("exclude_booking_id", exclude_booking_id.value);
          }
          if (limit.defined) {
            writer.writeInt("limit", limit.value);
          }
          if (group_limit.defined) {
            writer.writeInt("group_limit", group_limit.value);
          }
        }
      };
    }
  }

  /**
   * Root result of the query: the resourceAvailabilityGroups list, with one
   * ResourceAvailabilityGroup per element of the reply.
   */
  public static class Data implements Operation.Data {
    /**
     * Describes the single root field for both reader and writer. The argument map has nine
     * entries. Eight refer to query variables through "kind" and "variableName" entries, while
     * admin_mode holds the literal false, matching the fixed value in QUERY_DOCUMENT. The false
     * after the map marks the field as non-optional.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forList("resourceAvailabilityGroups", "resourceAvailabilityGroups", new UnmodifiableMapBuilder<String, Object>(9)
        .put("organization_id", new UnmodifiableMapBuilder<String, Object>(2)
        .put("kind", "Variable")
        .put("variableName", "organization_id")
          .build())
        .put("admin_mode", false)
        .put("input", new UnmodifiableMapBuilder<String, Object>(2)
        .put("kind", "Variable")
        .put("variableName", "input")
          .build())
        .put("quantity", new UnmodifiableMapBuilder<String, Object>(2)
        .put("kind", "Variable")
        .put("variableName", "quantity")
          .build())
        .put("quantity_from", new UnmodifiableMapBuilder<String, Object>(2)
        .put("kind", "Variable")
        .put("variableName", "quantity_from")
          .build())
        .put("quantity_to", new UnmodifiableMapBuilder<String, Object>(2)
        .put("kind", "Variable")
        .put("variableName", "quantity_to")
          .build())
        .put("exclude_booking_id", new UnmodifiableMapBuilder<String, Object>(2)
        .put("kind", "Variable")
        .put("variableName", "exclude_booking_id")
          .build())
        .put("limit", new UnmodifiableMapBuilder<String, Object>(2)
        .put("kind", "Variable")
        .put("variableName", "limit")
          .build())
        .put("group_limit", new UnmodifiableMapBuilder<String, Object>(2)
        .put("kind", "Variable")
        .put("variableName", "group_limit")
          .build())
        .build(), false, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Non-null once constructed. The elements themselves are not checked here, only the list
     * reference.
     */
    final List<ResourceAvailabilityGroup> resourceAvailabilityGroups;

    /**
     * Cached toString result, null until the first call computes it. It is transient and volatile
     * like the hash fields below.
     */
    private transient volatile String $toString;

    /**
     * Memoized hash. A separate flag marks it valid because any int, zero included, can be a real
     * hash value.
     */
    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Rejects a null list with NullPointerException. An empty list is accepted and gives a Data
     * with no groups.
     */
    public Data(@NotNull List<ResourceAvailabilityGroup> resourceAvailabilityGroups) {
      this.resourceAvailabilityGroups = Utils.checkNotNull(resourceAvailabilityGroups, "resourceAvailabilityGroups == null");
    }

    public @NotNull List<ResourceAvailabilityGroup> resourceAvailabilityGroups() {
      return this.resourceAvailabilityGroups;
    }

    /**
     * Writes this result back through a ResponseWriter: the list under $responseFields[0], each
     * element via its own marshaller. The output therefore nests in the same shape the mappers
     * read.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeList($responseFields[0], resourceAvailabilityGroups, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              // writeList hands back the list passed above as a raw List, so it is cast back to
              // the element type before each group writes itself as one list item.
              for (ResourceAvailabilityGroup $item : (List<ResourceAvailabilityGroup>) items) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      // Built on the first call from the list's toString, which prints each group through that
      // group's own cached toString.
      if ($toString == null) {
        $toString = "Data{"
          + "resourceAvailabilityGroups=" + resourceAvailabilityGroups
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      // instanceof also rejects null. Equality is list equality, so both element order and each
      // group's equals decide the result.
      if (o instanceof Data) {
        Data that = (Data) o;
        return this.resourceAvailabilityGroups.equals(that.resourceAvailabilityGroups);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // h starts at 1, and each field multiplies h by 1000003 and then XORs in the field's hash.
      // With an empty list, whose hashCode is 1 by the List contract, the result is 1000003 ^ 1 =
      // 1000002.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= resourceAvailabilityGroups.hashCode();
        // The hash is stored before the flag is set. Because both fields are volatile, a thread
        // that sees the flag true also sees the stored hash. Two threads racing here simply
        // compute and store the same value.
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Turns the root of a reply into Data. One ResourceAvailabilityGroup.Mapper is created
     * together with this mapper and reused for every list element.
     */
    public static final class Mapper implements ResponseFieldMapper<Data> {
      final ResourceAvailabilityGroup.Mapper resourceAvailabilityGroupFieldMapper = new ResourceAvailabilityGroup.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // readList calls the ListReader once per element, and each element is read as an object by
        // the group mapper. If a null list reaches the Data constructor below, that constructor
        // throws NullPointerException.
        final List<ResourceAvailabilityGroup> resourceAvailabilityGroups = reader.readList($responseFields[0], new ResponseReader.ListReader<ResourceAvailabilityGroup>() {
          @Override
          public ResourceAvailabilityGroup read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<ResourceAvailabilityGroup>() {
              @Override
              public ResourceAvailabilityGroup read(ResponseReader reader) {
                return resourceAvailabilityGroupFieldMapper.map(reader);
              }
            });
          }
        });
        return new Data(resourceAvailabilityGroups);
      }
    }
  }

  /**
   * One entry of a group's resources list. It holds the resource itself, as Resource1 with its
   * fragment data, plus five lists of time ranges in reply order: available intervals, service
   * hours, bookings, buffers and named slots.
   */
  public static class Resource {
    /**
     * Seven descriptors whose indexes the marshaller and mapper both use. Index 1 is an object,
     * indexes 2 to 6 are lists, and none is optional.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("resource", "resource", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("available_time_intervals", "available_time_intervals", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("service_hours", "service_hours", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("booked", "booked", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("buffer", "buffer", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("available_time_slots", "available_time_slots", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * GraphQL type name sent by the server. It is stored, compared and hashed like any other
     * field.
     */
    final String __typename;

    /**
     * Nested resource object. Its own fields come from MinimumResourceFragment through
     * Resource1.Fragments.
     */
    final Resource1 resource;

    final List<Available_time_interval> available_time_intervals;

    final List<Service_hour> service_hours;

    final List<Booked> booked;

    final List<Buffer> buffer;

    final List<Available_time_slot> available_time_slots;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Each argument is checked for null, with a message naming the field. Elements inside the
     * lists are not checked.
     */
    public Resource(@NotNull String __typename, @NotNull Resource1 resource,
        @NotNull List<Available_time_interval> available_time_intervals,
        @NotNull List<Service_hour> service_hours, @NotNull List<Booked> booked,
        @NotNull List<Buffer> buffer, @NotNull List<Available_time_slot> available_time_slots) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.resource = Utils.checkNotNull(resource, "resource == null");
      this.available_time_intervals = Utils.checkNotNull(available_time_intervals, "available_time_intervals == null");
      this.service_hours = Utils.checkNotNull(service_hours, "service_hours == null");
      this.booked = Utils.checkNotNull(booked, "booked == null");
      this.buffer = Utils.checkNotNull(buffer, "buffer == null");
      this.available_time_slots = Utils.checkNotNull(available_time_slots, "available_time_slots == null");
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @NotNull Resource1 resource() {
      return this.resource;
    }

    public @NotNull List<Available_time_interval> available_time_intervals() {
      return this.available_time_intervals;
    }

    /**
     * List of service hours
     */
    public @NotNull List<Service_hour> service_hours() {
      return this.service_hours;
    }

    /**
     * Returns a list intervals during which a resource is booked
     */
    public @NotNull List<Booked> booked() {
      return this.booked;
    }

    public @NotNull List<Buffer> buffer() {
      return this.buffer;
    }

    /**
     * Returns a list of booking time slots
     */
    public @NotNull List<Available_time_slot> available_time_slots() {
      return this.available_time_slots;
    }

    /**
     * Writes fields in descriptor order: __typename, the nested resource through its marshaller,
     * then each of the five lists with one object per element.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // resource.marshaller() writes __typename followed by the fragment's fields into the
          // nested object.
          writer.writeObject($responseFields[1], resource.marshaller());
          writer.writeList($responseFields[2], available_time_intervals, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Available_time_interval $item : (List<Available_time_interval>) items) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
          writer.writeList($responseFields[3], service_hours, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Service_hour $item : (List<Service_hour>) items) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
          // Bookings are written with their nullable names as stored, so null names go out as
          // nulls.
          writer.writeList($responseFields[4], booked, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Booked $item : (List<Booked>) items) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
          writer.writeList($responseFields[5], buffer, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Buffer $item : (List<Buffer>) items) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
          writer.writeList($responseFields[6], available_time_slots, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Available_time_slot $item : (List<Available_time_slot>) items) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      // Includes every nested list, so the first call may build a long string; later calls return
      // the cached text.
      if ($toString == null) {
        $toString = "Resource{"
          + "__typename=" + __typename + ", "
          + "resource=" + resource + ", "
          + "available_time_intervals=" + available_time_intervals + ", "
          + "service_hours=" + service_hours + ", "
          + "booked=" + booked + ", "
          + "buffer=" + buffer + ", "
          + "available_time_slots=" + available_time_slots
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
        // Compares all seven fields with equals. The && chain stops at the first difference,
        // beginning with __typename.
        return this.__typename.equals(that.__typename)
         && this.resource.equals(that.resource)
         && this.available_time_intervals.equals(that.available_time_intervals)
         && this.service_hours.equals(that.service_hours)
         && this.booked.equals(that.booked)
         && this.buffer.equals(that.buffer)
         && this.available_time_slots.equals(that.available_time_slots);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Same multiply-then-XOR chain over seven fields. Field order matters, so two entries whose
      // booked and buffer lists are swapped generally hash differently.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= resource.hashCode();
        h *= 1000003;
        h ^= available_time_intervals.hashCode();
        h *= 1000003;
        h ^= service_hours.hashCode();
        h *= 1000003;
        h ^= booked.hashCode();
        h *= 1000003;
        h ^= buffer.hashCode();
        h *= 1000003;
        h ^= available_time_slots.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Holds one mapper per nested type. Each is created together with this mapper and reused for
     * every list element and for every Resource it maps.
     */
    public static final class Mapper implements ResponseFieldMapper<Resource> {
      final Resource1.Mapper resource1FieldMapper = new Resource1.Mapper();

      final Available_time_interval.Mapper available_time_intervalFieldMapper = new Available_time_interval.Mapper();

      final Service_hour.Mapper service_hourFieldMapper = new Service_hour.Mapper();

      final Booked.Mapper bookedFieldMapper = new Booked.Mapper();

      final Buffer.Mapper bufferFieldMapper = new Buffer.Mapper();

      final Available_time_slot.Mapper available_time_slotFieldMapper = new Available_time_slot.Mapper();

      @Override
      public Resource map(ResponseReader reader) {
        // Fields are read in descriptor order, each through its own index into $responseFields.
        final String __typename = reader.readString($responseFields[0]);
        // The nested resource object is handed to Resource1.Mapper, which reads it through the
        // reader passed to this ObjectReader.
        final Resource1 resource = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<Resource1>() {
          @Override
          public Resource1 read(ResponseReader reader) {
            return resource1FieldMapper.map(reader);
          }
        });
        final List<Available_time_interval> available_time_intervals = reader.readList($responseFields[2], new ResponseReader.ListReader<Available_time_interval>() {
          @Override
          public Available_time_interval read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Available_time_interval>() {
              @Override
              public Available_time_interval read(ResponseReader reader) {
                return available_time_intervalFieldMapper.map(reader);
              }
            });
          }
        });
        final List<Service_hour> service_hours = reader.readList($responseFields[3], new ResponseReader.ListReader<Service_hour>() {
          @Override
          public Service_hour read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Service_hour>() {
              @Override
              public Service_hour read(ResponseReader reader) {
                return service_hourFieldMapper.map(reader);
              }
            });
          }
        });
        // Each booking element goes through Booked.Mapper, which also reads the two nullable name
        // fields.
        final List<Booked> booked = reader.readList($responseFields[4], new ResponseReader.ListReader<Booked>() {
          @Override
          public Booked read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Booked>() {
              @Override
              public Booked read(ResponseReader reader) {
                return bookedFieldMapper.map(reader);
              }
            });
          }
        });
        final List<Buffer> buffer = reader.readList($responseFields[5], new ResponseReader.ListReader<Buffer>() {
          @Override
          public Buffer read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Buffer>() {
              @Override
              public Buffer read(ResponseReader reader) {
                return bufferFieldMapper.map(reader);
              }
            });
          }
        });
        final List<Available_time_slot> available_time_slots = reader.readList($responseFields[6], new ResponseReader.ListReader<Available_time_slot>() {
          @Override
          public Available_time_slot read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Available_time_slot>() {
              @Override
              public Available_time_slot read(ResponseReader reader) {
                return available_time_slotFieldMapper.map(reader);
              }
            });
          }
        });
        // All seven values go to the constructor, which throws NullPointerException for any that
        // came back null.
        return new Resource(__typename, resource, available_time_intervals, service_hours, booked, buffer, available_time_slots);
      }
    }
  }

  /**
   * One named group in the reply. Besides its resources it has group-wide available intervals and
   * slots. These use the separate classes Available_time_interval1 and Available_time_slot1, whose
   * fields match the per-resource ones.
   */
  public static class ResourceAvailabilityGroup {
    /**
     * Five non-optional descriptors. Here name is a required string, unlike the nullable slot
     * names in the slot classes.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("name", "name", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("resources", "resources", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("available_time_intervals", "available_time_intervals", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("available_time_slots", "available_time_slots", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final String name;

    /**
     * Returns a list of resources
     */
    final List<Resource> resources;

    /**
     * Returns a list of available time intervals
     */
    final List<Available_time_interval1> available_time_intervals;

    /**
     * Returns a list of booking time slots
     */
    final List<Available_time_slot1> available_time_slots;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Rejects a null for any of the five arguments. Empty lists pass, so a group with no resources
     * is accepted.
     */
    public ResourceAvailabilityGroup(@NotNull String __typename, @NotNull String name,
        @NotNull List<Resource> resources,
        @NotNull List<Available_time_interval1> available_time_intervals,
        @NotNull List<Available_time_slot1> available_time_slots) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.name = Utils.checkNotNull(name, "name == null");
      this.resources = Utils.checkNotNull(resources, "resources == null");
      this.available_time_intervals = Utils.checkNotNull(available_time_intervals, "available_time_intervals == null");
      this.available_time_slots = Utils.checkNotNull(available_time_slots, "available_time_slots == null");
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @NotNull String name() {
      return this.name;
    }

    /**
     * Returns a list of resources
     */
    public @NotNull List<Resource> resources() {
      return this.resources;
    }

    /**
     * Returns a list of available time intervals
     */
    public @NotNull List<Available_time_interval1> available_time_intervals() {
      return this.available_time_intervals;
    }

    /**
     * Returns a list of booking time slots
     */
    public @NotNull List<Available_time_slot1> available_time_slots() {
      return this.available_time_slots;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // __typename and name are written as strings, then the three lists in descriptor order,
          // each element through its own marshaller.
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], name);
          writer.writeList($responseFields[2], resources, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Resource $item : (List<Resource>) items) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
          writer.writeList($responseFields[3], available_time_intervals, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Available_time_interval1 $item : (List<Available_time_interval1>) items) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
          writer.writeList($responseFields[4], available_time_slots, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Available_time_slot1 $item : (List<Available_time_slot1>) items) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      // Cached on first call. The text includes every Resource's toString, so it grows with the
      // number of resources in the group.
      if ($toString == null) {
        $toString = "ResourceAvailabilityGroup{"
          + "__typename=" + __typename + ", "
          + "name=" + name + ", "
          + "resources=" + resources + ", "
          + "available_time_intervals=" + available_time_intervals + ", "
          + "available_time_slots=" + available_time_slots
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ResourceAvailabilityGroup) {
        ResourceAvailabilityGroup that = (ResourceAvailabilityGroup) o;
        // Two groups are equal only if names, type names and all three lists match element by
        // element, in order.
        return this.__typename.equals(that.__typename)
         && this.name.equals(that.name)
         && this.resources.equals(that.resources)
         && this.available_time_intervals.equals(that.available_time_intervals)
         && this.available_time_slots.equals(that.available_time_slots);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Five-step chain: starting from 1, each field does h = (h * 1000003) ^ fieldHash, and int
      // overflow in the multiply simply wraps around.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= name.hashCode();
        h *= 1000003;
        h ^= resources.hashCode();
        h *= 1000003;
        h ^= available_time_intervals.hashCode();
        h *= 1000003;
        h ^= available_time_slots.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Holds one mapper each for resources, group intervals and group slots, all created with this
     * mapper and reused for every element.
     */
    public static final class Mapper implements ResponseFieldMapper<ResourceAvailabilityGroup> {
      final Resource.Mapper resourceFieldMapper = new Resource.Mapper();

      final Available_time_interval1.Mapper available_time_interval1FieldMapper = new Available_time_interval1.Mapper();

      final Available_time_slot1.Mapper available_time_slot1FieldMapper = new Available_time_slot1.Mapper();

      @Override
      public ResourceAvailabilityGroup map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String name = reader.readString($responseFields[1]);
        // resources are mapped by Resource.Mapper, so each element fully maps its nested resource
        // and five lists before the next element is read.
        final List<Resource> resources = reader.readList($responseFields[2], new ResponseReader.ListReader<Resource>() {
          @Override
          public Resource read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Resource>() {
              @Override
              public Resource read(ResponseReader reader) {
                return resourceFieldMapper.map(reader);
              }
            });
          }
        });
        // Group-level intervals map to Available_time_interval1 rather than the per-resource
        // Available_time_interval.
        final List<Available_time_interval1> available_time_intervals = reader.readList($responseFields[3], new ResponseReader.ListReader<Available_time_interval1>() {
          @Override
          public Available_time_interval1 read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Available_time_interval1>() {
              @Override
              public Available_time_interval1 read(ResponseReader reader) {
                return available_time_interval1FieldMapper.map(reader);
              }
            });
          }
        });
        final List<Available_time_slot1> available_time_slots = reader.readList($responseFields[4], new ResponseReader.ListReader<Available_time_slot1>() {
          @Override
          public Available_time_slot1 read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Available_time_slot1>() {
              @Override
              public Available_time_slot1 read(ResponseReader reader) {
                return available_time_slot1FieldMapper.map(reader);
              }
            });
          }
        });
        // Null checks for all five values happen in the constructor, not here.
        return new ResourceAvailabilityGroup(__typename, name, resources, available_time_intervals, available_time_slots);
      }
    }
  }

  /**
   * The nested resource object: its __typename plus a Fragments holder for the
   * MinimumResourceFragment fields, which the reply places beside __typename in the same JSON
   * object.
   */
  public static class Resource1 {
    /**
     * Only entry 0 is read or written by this class's mapper and marshaller; the fragment fields
     * use the descriptor in Fragments.Mapper.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    /**
     * Private and exposed through fragments(). It always holds a non-null MinimumResourceFragment
     * once constructed.
     */
    private final Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Both arguments are checked, so a Resource1 always carries both its type name and its
     * fragment data.
     */
    public Resource1(@NotNull String __typename, @NotNull Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @NotNull Fragments fragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Only __typename is written as a field here. The fragment then writes its own fields
          // into the same writer, so they sit flat inside this object rather than under a child
          // key.
          writer.writeString($responseFields[0], __typename);
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // The fragment's own toString supplies the resource details inside the printed Fragments
        // part.
        $toString = "Resource1{"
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
      if (o instanceof Resource1) {
        Resource1 that = (Resource1) o;
        // Equal when type names match and the Fragments holders are equal, which in turn compares
        // the MinimumResourceFragment values.
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Two-field chain: h = ((1 * 1000003) ^ typenameHash) * 1000003 ^ fragmentsHash.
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
     * One Fragments.Mapper is created with this mapper and reused for every nested resource it
     * maps.
     */
    public static final class Mapper implements ResponseFieldMapper<Resource1> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public Resource1 map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // The same reader is handed to Fragments.Mapper, so fragment fields come from this object
        // rather than from a child object.
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new Resource1(__typename, fragments);
      }
    }

    /**
     * Holds the fragment data of the nested resource. Its equality and hash depend only on that
     * fragment.
     */
    public static class Fragments {
      final MinimumResourceFragment minimumResourceFragment;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      /**
       * A null fragment throws NullPointerException, so every Fragments carries data.
       */
      public Fragments(@NotNull MinimumResourceFragment minimumResourceFragment) {
        this.minimumResourceFragment = Utils.checkNotNull(minimumResourceFragment, "minimumResourceFragment == null");
      }

      public @NotNull MinimumResourceFragment minimumResourceFragment() {
        return this.minimumResourceFragment;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // writeFragment lets the fragment's marshaller add its fields to the enclosing object
            // instead of opening a new one.
            writer.writeFragment(minimumResourceFragment.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "minimumResourceFragment=" + minimumResourceFragment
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
          // Delegates entirely to MinimumResourceFragment.equals.
          return this.minimumResourceFragment.equals(that.minimumResourceFragment);
        }
        return false;
      }

      @Override
      public int hashCode() {
        // With a single field, the result is 1000003 ^ minimumResourceFragment.hashCode().
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= minimumResourceFragment.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        /**
         * Descriptor for the fragment spread, keyed on __typename. Its conditions list is empty,
         * so no type-name condition limits when the fragment is read.
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        /**
         * Created once per Fragments.Mapper and reused for each resource it reads.
         */
        final MinimumResourceFragment.Mapper minimumResourceFragmentFieldMapper = new MinimumResourceFragment.Mapper();

        @Override
        public Fragments map(ResponseReader reader) {
          // The fragment is read through the descriptor above. A null result would make the
          // Fragments constructor throw.
          final MinimumResourceFragment minimumResourceFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<MinimumResourceFragment>() {
            @Override
            public MinimumResourceFragment read(ResponseReader reader) {
              return minimumResourceFragmentFieldMapper.map(reader);
            }
          });
          return new Fragments(minimumResourceFragment);
        }
      }
    }
  }

  /**
   * One time range from a resource's available_time_intervals list. Start and end are plain ints
   * stored exactly as the reply gives them.
   */
  public static class Available_time_interval {
    /**
     * Both timestamps are non-optional ints. The mapper assigns readInt's Integer result to an
     * int, so a null timestamp would throw NullPointerException during unboxing.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("start_timestamp", "start_timestamp", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("end_timestamp", "end_timestamp", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final int start_timestamp;

    final int end_timestamp;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Only __typename is checked, because the timestamps are primitives and cannot be null.
     */
    public Available_time_interval(@NotNull String __typename, int start_timestamp,
        int end_timestamp) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.start_timestamp = start_timestamp;
      this.end_timestamp = end_timestamp;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public int start_timestamp() {
      return this.start_timestamp;
    }

    public int end_timestamp() {
      return this.end_timestamp;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes the three fields in descriptor order, mirroring the Mapper below.
          writer.writeString($responseFields[0], __typename);
          writer.writeInt($responseFields[1], start_timestamp);
          writer.writeInt($responseFields[2], end_timestamp);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // Cached after the first call. Since every field is final and primitive or String, the
        // cached text always matches the object.
        $toString = "Available_time_interval{"
          + "__typename=" + __typename + ", "
          + "start_timestamp=" + start_timestamp + ", "
          + "end_timestamp=" + end_timestamp
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Available_time_interval) {
        Available_time_interval that = (Available_time_interval) o;
        // Timestamps compare with ==, as primitives. __typename compares with equals.
        return this.__typename.equals(that.__typename)
         && this.start_timestamp == that.start_timestamp
         && this.end_timestamp == that.end_timestamp;
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // The ints are XORed in directly, which is the same as using Integer.hashCode. For
        // example, a start_timestamp of 0 leaves h unchanged after its multiply.
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= start_timestamp;
        h *= 1000003;
        h ^= end_timestamp;
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Holds no sub-mappers, since all three fields are scalars read straight from the reader.
     */
    public static final class Mapper implements ResponseFieldMapper<Available_time_interval> {
      @Override
      public Available_time_interval map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final int start_timestamp = reader.readInt($responseFields[1]);
        final int end_timestamp = reader.readInt($responseFields[2]);
        return new Available_time_interval(__typename, start_timestamp, end_timestamp);
      }
    }
  }

  /**
   * One booking of a resource: a time range plus account and owner names. Both names are optional
   * in the descriptors and left unchecked by the constructor.
   */
  public static class Booked {
    /**
     * Entries 3 and 4 are marked optional (true), so the reader may return null for the two names.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("start_timestamp", "start_timestamp", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("end_timestamp", "end_timestamp", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("account_name", "account_name", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("owner_name", "owner_name", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final int start_timestamp;

    final int end_timestamp;

    final String account_name;

    final String owner_name;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Only __typename is checked. The names may be null, and the timestamps are primitives.
     */
    public Booked(@NotNull String __typename, int start_timestamp, int end_timestamp,
        @Nullable String account_name, @Nullable String owner_name) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.start_timestamp = start_timestamp;
      this.end_timestamp = end_timestamp;
      this.account_name = account_name;
      this.owner_name = owner_name;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public int start_timestamp() {
      return this.start_timestamp;
    }

    public int end_timestamp() {
      return this.end_timestamp;
    }

    public @Nullable String account_name() {
      return this.account_name;
    }

    public @Nullable String owner_name() {
      return this.owner_name;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeInt($responseFields[1], start_timestamp);
          writer.writeInt($responseFields[2], end_timestamp);
          // Null names are passed to writeString unchanged, so the written object keeps them as
          // null.
          writer.writeString($responseFields[3], account_name);
          writer.writeString($responseFields[4], owner_name);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // A null name prints as "null" through string concatenation.
        $toString = "Booked{"
          + "__typename=" + __typename + ", "
          + "start_timestamp=" + start_timestamp + ", "
          + "end_timestamp=" + end_timestamp + ", "
          + "account_name=" + account_name + ", "
          + "owner_name=" + owner_name
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Booked) {
        Booked that = (Booked) o;
        // The nullable names use a null-aware comparison: two nulls are equal, and null against
        // any string is not.
        return this.__typename.equals(that.__typename)
         && this.start_timestamp == that.start_timestamp
         && this.end_timestamp == that.end_timestamp
         && (this.account_name == null ? that.account_name == null : this.account_name.equals(that.account_name))
         && (this.owner_name == null ? that.owner_name == null : this.owner_name.equals(that.owner_name));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // A null name contributes 0 to the XOR, so after its multiply it leaves h unchanged.
      // owner_name follows the same rule.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= start_timestamp;
        h *= 1000003;
        h ^= end_timestamp;
        h *= 1000003;
        h ^= (account_name == null) ? 0 : account_name.hashCode();
        h *= 1000003;
        h ^= (owner_name == null) ? 0 : owner_name.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Booked> {
      @Override
      public Booked map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final int start_timestamp = reader.readInt($responseFields[1]);
        final int end_timestamp = reader.readInt($responseFields[2]);
        // readString returns null for an absent optional name, and that null passes straight to
        // the constructor.
        final String account_name = reader.readString($responseFields[3]);
        final String owner_name = reader.readString($responseFields[4]);
        return new Booked(__typename, start_timestamp, end_timestamp, account_name, owner_name);
      }
    }
  }

  /**
   * A buffer time range attached to a resource. It has the same shape as Available_time_interval
   * but is a distinct class, so equals checks instanceof Buffer and never matches an interval with
   * the same values.
   */
  public static class Buffer {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("start_timestamp", "start_timestamp", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("end_timestamp", "end_timestamp", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final int start_timestamp;

    final int end_timestamp;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Checks __typename only. Start and end are kept as given.
     */
    public Buffer(@NotNull String __typename, int start_timestamp, int end_timestamp) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.start_timestamp = start_timestamp;
      this.end_timestamp = end_timestamp;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public int start_timestamp() {
      return this.start_timestamp;
    }

    public int end_timestamp() {
      return this.end_timestamp;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Same three-field write order as the descriptor array.
          writer.writeString($responseFields[0], __typename);
          writer.writeInt($responseFields[1], start_timestamp);
          writer.writeInt($responseFields[2], end_timestamp);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Buffer{"
          + "__typename=" + __typename + ", "
          + "start_timestamp=" + start_timestamp + ", "
          + "end_timestamp=" + end_timestamp
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      // Equality requires a Buffer with the same type name and both timestamps equal.
      if (o instanceof Buffer) {
        Buffer that = (Buffer) o;
        return this.__typename.equals(that.__typename)
         && this.start_timestamp == that.start_timestamp
         && this.end_timestamp == that.end_timestamp;
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Three-field chain, the same arithmetic as Available_time_interval, so equal field values
      // give the same number in both classes even though equals keeps them apart.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= start_timestamp;
        h *= 1000003;
        h ^= end_timestamp;
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads __typename, start and end in order, then builds the Buffer.
     */
    public static final class Mapper implements ResponseFieldMapper<Buffer> {
      @Override
      public Buffer map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final int start_timestamp = reader.readInt($responseFields[1]);
        final int end_timestamp = reader.readInt($responseFields[2]);
        return new Buffer(__typename, start_timestamp, end_timestamp);
      }
    }
  }

  /**
   * A named time slot from a resource's available_time_slots list. The slot name may be null,
   * while both timestamps are required ints.
   */
  public static class Available_time_slot {
    /**
     * Entry 3 is optional (true), so name can come back null, whereas a null timestamp fails at
     * unboxing in the mapper.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("start_timestamp", "start_timestamp", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("end_timestamp", "end_timestamp", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("name", "name", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final int start_timestamp;

    final int end_timestamp;

    final String name;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Only __typename is checked, and name is stored even when null.
     */
    public Available_time_slot(@NotNull String __typename, int start_timestamp, int end_timestamp,
        @Nullable String name) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.start_timestamp = start_timestamp;
      this.end_timestamp = end_timestamp;
      this.name = name;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public int start_timestamp() {
      return this.start_timestamp;
    }

    public int end_timestamp() {
      return this.end_timestamp;
    }

    public @Nullable String name() {
      return this.name;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeInt($responseFields[1], start_timestamp);
          writer.writeInt($responseFields[2], end_timestamp);
          // A null name is written as null.
          writer.writeString($responseFields[3], name);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Available_time_slot{"
          + "__typename=" + __typename + ", "
          + "start_timestamp=" + start_timestamp + ", "
          + "end_timestamp=" + end_timestamp + ", "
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
      if (o instanceof Available_time_slot) {
        Available_time_slot that = (Available_time_slot) o;
        // name uses the null-aware comparison, so two slots with the same times and both names
        // null are equal.
        return this.__typename.equals(that.__typename)
         && this.start_timestamp == that.start_timestamp
         && this.end_timestamp == that.end_timestamp
         && (this.name == null ? that.name == null : this.name.equals(that.name));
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
        h ^= start_timestamp;
        h *= 1000003;
        h ^= end_timestamp;
        h *= 1000003;
        // A null name contributes 0 to the final XOR.
        h ^= (name == null) ? 0 : name.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Available_time_slot> {
      @Override
      public Available_time_slot map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final int start_timestamp = reader.readInt($responseFields[1]);
        final int end_timestamp = reader.readInt($responseFields[2]);
        // The optional name is read last, matching descriptor index 3.
        final String name = reader.readString($responseFields[3]);
        return new Available_time_slot(__typename, start_timestamp, end_timestamp, name);
      }
    }
  }

  /**
   * One service-hours range of a resource, with start and end stored as the reply gives them.
   */
  public static class Service_hour {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("start_timestamp", "start_timestamp", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("end_timestamp", "end_timestamp", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final int start_timestamp;

    final int end_timestamp;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Same contract as the other range classes: non-null __typename, primitive timestamps.
     */
    public Service_hour(@NotNull String __typename, int start_timestamp, int end_timestamp) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.start_timestamp = start_timestamp;
      this.end_timestamp = end_timestamp;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public int start_timestamp() {
      return this.start_timestamp;
    }

    public int end_timestamp() {
      return this.end_timestamp;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes type name, start and end, in descriptor order.
          writer.writeString($responseFields[0], __typename);
          writer.writeInt($responseFields[1], start_timestamp);
          writer.writeInt($responseFields[2], end_timestamp);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Service_hour{"
          + "__typename=" + __typename + ", "
          + "start_timestamp=" + start_timestamp + ", "
          + "end_timestamp=" + end_timestamp
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      // Only another Service_hour can be equal, even to a range with identical values.
      if (o instanceof Service_hour) {
        Service_hour that = (Service_hour) o;
        return this.__typename.equals(that.__typename)
         && this.start_timestamp == that.start_timestamp
         && this.end_timestamp == that.end_timestamp;
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Same three-field multiply-then-XOR chain as the other range classes.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= start_timestamp;
        h *= 1000003;
        h ^= end_timestamp;
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Stateless scalar mapper. One instance, held by Resource.Mapper, serves every service-hours
     * entry.
     */
    public static final class Mapper implements ResponseFieldMapper<Service_hour> {
      @Override
      public Service_hour map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final int start_timestamp = reader.readInt($responseFields[1]);
        final int end_timestamp = reader.readInt($responseFields[2]);
        return new Service_hour(__typename, start_timestamp, end_timestamp);
      }
    }
  }

  /**
   * Group-level counterpart of Available_time_interval, read from a group's own
   * available_time_intervals list. equals accepts only this class.
   */
  public static class Available_time_interval1 {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("start_timestamp", "start_timestamp", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("end_timestamp", "end_timestamp", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final int start_timestamp;

    final int end_timestamp;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Checks __typename only.
     */
    public Available_time_interval1(@NotNull String __typename, int start_timestamp,
        int end_timestamp) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.start_timestamp = start_timestamp;
      this.end_timestamp = end_timestamp;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public int start_timestamp() {
      return this.start_timestamp;
    }

    public int end_timestamp() {
      return this.end_timestamp;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Descriptor order again: type name, start, end.
          writer.writeString($responseFields[0], __typename);
          writer.writeInt($responseFields[1], start_timestamp);
          writer.writeInt($responseFields[2], end_timestamp);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Available_time_interval1{"
          + "__typename=" + __typename + ", "
          + "start_timestamp=" + start_timestamp + ", "
          + "end_timestamp=" + end_timestamp
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      // Comparison is limited to this class, so a per-resource interval with the same values is
      // not equal.
      if (o instanceof Available_time_interval1) {
        Available_time_interval1 that = (Available_time_interval1) o;
        return this.__typename.equals(that.__typename)
         && this.start_timestamp == that.start_timestamp
         && this.end_timestamp == that.end_timestamp;
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Hash arithmetic matches Available_time_interval for the same field values.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= start_timestamp;
        h *= 1000003;
        h ^= end_timestamp;
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reused by ResourceAvailabilityGroup.Mapper for every group-level interval.
     */
    public static final class Mapper implements ResponseFieldMapper<Available_time_interval1> {
      @Override
      public Available_time_interval1 map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final int start_timestamp = reader.readInt($responseFields[1]);
        final int end_timestamp = reader.readInt($responseFields[2]);
        return new Available_time_interval1(__typename, start_timestamp, end_timestamp);
      }
    }
  }

  /**
   * Group-level counterpart of Available_time_slot, read from a group's own available_time_slots
   * list, with a nullable name.
   */
  public static class Available_time_slot1 {
    /**
     * As in Available_time_slot, only the name entry is optional.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("start_timestamp", "start_timestamp", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("end_timestamp", "end_timestamp", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("name", "name", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final int start_timestamp;

    final int end_timestamp;

    final String name;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * name may be null, and only __typename is checked.
     */
    public Available_time_slot1(@NotNull String __typename, int start_timestamp, int end_timestamp,
        @Nullable String name) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.start_timestamp = start_timestamp;
      this.end_timestamp = end_timestamp;
      this.name = name;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public int start_timestamp() {
      return this.start_timestamp;
    }

    public int end_timestamp() {
      return this.end_timestamp;
    }

    public @Nullable String name() {
      return this.name;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeInt($responseFields[1], start_timestamp);
          writer.writeInt($responseFields[2], end_timestamp);
          // A null name is written as null.
          writer.writeString($responseFields[3], name);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Available_time_slot1{"
          + "__typename=" + __typename + ", "
          + "start_timestamp=" + start_timestamp + ", "
          + "end_timestamp=" + end_timestamp + ", "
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
      if (o instanceof Available_time_slot1) {
        Available_time_slot1 that = (Available_time_slot1) o;
        // A null name equals only another null name. The timestamps must match exactly.
        return this.__typename.equals(that.__typename)
         && this.start_timestamp == that.start_timestamp
         && this.end_timestamp == that.end_timestamp
         && (this.name == null ? that.name == null : this.name.equals(that.name));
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
        h ^= start_timestamp;
        h *= 1000003;
        h ^= end_timestamp;
        h *= 1000003;
        // A null name contributes 0 to the last XOR step.
        h ^= (name == null) ? 0 : name.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads the four fields in descriptor order, leaving the optional name last.
     */
    public static final class Mapper implements ResponseFieldMapper<Available_time_slot1> {
      @Override
      public Available_time_slot1 map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final int start_timestamp = reader.readInt($responseFields[1]);
        final int end_timestamp = reader.readInt($responseFields[2]);
        final String name = reader.readString($responseFields[3]);
        return new Available_time_slot1(__typename, start_timestamp, end_timestamp, name);
      }
    }
  }
}
