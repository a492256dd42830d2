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

import prilatia.net.optixapp.fragment.AccountFragment;
import prilatia.net.optixapp.fragment.RecurrenceFragment;
import prilatia.net.optixapp.fragment.ResourceFragment;
import prilatia.net.optixapp.fragment.UserFragment;
import prilatia.net.optixapp.type.BookingSetInput;
import prilatia.net.optixapp.type.CustomType;
import prilatia.net.optixapp.type.InviteeStatus;
import prilatia.net.optixapp.type.PlanSubscriptionType;

public final class BookingsDraftQuery implements Query<BookingsDraftQuery.Data, BookingsDraftQuery.Data, BookingsDraftQuery.Variables> {
  public static final String OPERATION_ID = "9e04d2a44d85502fd09eff395df56a72f7ea304a7b824f1501b5c02f3d28cb29";

  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query BookingsDraftQuery($input: BookingSetInput!) {\n"
        + "  bookingsDraft(input: $input, admin_mode: false) {\n"
        + "    __typename\n"
        + "    booking_session_id\n"
        + "    account {\n"
        + "      __typename\n"
        + "      ...AccountFragment\n"
        + "    }\n"
        + "    owner {\n"
        + "      __typename\n"
        + "      ...UserFragment\n"
        + "    }\n"
        + "    created_by_user {\n"
        + "      __typename\n"
        + "      ...UserFragment\n"
        + "    }\n"
        + "    recurrence {\n"
        + "      __typename\n"
        + "      ...RecurrenceFragment\n"
        + "    }\n"
        + "    bookings {\n"
        + "      __typename\n"
        + "      booking_id\n"
        + "      start_timestamp\n"
        + "      end_timestamp\n"
        + "      ended_manually_timestamp\n"
        + "      resource_id\n"
        + "      resources {\n"
        + "        __typename\n"
        + "        ...ResourceFragment\n"
        + "      }\n"
        + "      payment {\n"
        + "        __typename\n"
        + "        account {\n"
        + "          __typename\n"
        + "          ...AccountFragment\n"
        + "        }\n"
        + "        allowance_usage {\n"
        + "          __typename\n"
        + "          allowance {\n"
        + "            __typename\n"
        + "            allowance_id\n"
        + "            name\n"
        + "            description\n"
        + "            origin\n"
        + "            discount\n"
        + "            start_timestamp\n"
        + "            end_timestamp\n"
        + "            is_unlimited\n"
        + "            total\n"
        + "            available\n"
        + "            unit\n"
        + "          }\n"
        + "          amount\n"
        + "        }\n"
        + "        quantity\n"
        + "        unit_amount\n"
        + "        unit_amount_without_discount\n"
        + "        price_description\n"
        + "        tax_rate\n"
        + "        tax\n"
        + "        total\n"
        + "      }\n"
        + "      available_payments {\n"
        + "        __typename\n"
        + "        account {\n"
        + "          __typename\n"
        + "          ...AccountFragment\n"
        + "        }\n"
        + "        allowance_usage {\n"
        + "          __typename\n"
        + "          allowance {\n"
        + "            __typename\n"
        + "            allowance_id\n"
        + "            name\n"
        + "            description\n"
        + "            origin\n"
        + "            discount\n"
        + "            start_timestamp\n"
        + "            end_timestamp\n"
        + "            is_unlimited\n"
        + "            total\n"
        + "            available\n"
        + "            unit\n"
        + "            plan_subscription {\n"
        + "              __typename\n"
        + "              subscription_id\n"
        + "              subscription_type\n"
        + "              description\n"
        + "              start_timestamp\n"
        + "              end_timestamp\n"
        + "              active\n"
        + "              plan_id\n"
        + "              charged_plan_start_timestamp\n"
        + "              charged_plan_end_timestamp\n"
        + "              deposit\n"
        + "              deposit_pending_invoice_item_id\n"
        + "              deposit_refund_pending_invoice_item_id\n"
        + "            }\n"
        + "          }\n"
        + "          amount\n"
        + "        }\n"
        + "        quantity\n"
        + "        unit_amount\n"
        + "        unit_amount_without_discount\n"
        + "        price_description\n"
        + "        tax_rate\n"
        + "        tax\n"
        + "        total\n"
        + "      }\n"
        + "      is_confirmed\n"
        + "      is_cancelled\n"
        + "      is_recurring\n"
        + "      is_recurrence_exception\n"
        + "      source\n"
        + "      title\n"
        + "      notes\n"
        + "      invitees {\n"
        + "        __typename\n"
        + "        user {\n"
        + "          __typename\n"
        + "          ...UserFragment\n"
        + "        }\n"
        + "        status\n"
        + "      }\n"
        + "      create_online_meeting\n"
        + "      external_id\n"
        + "    }\n"
        + "  }\n"
        + "}\n"
        + "fragment AccountFragment on Account {\n"
        + "  __typename\n"
        + "  account_id\n"
        + "  name\n"
        + "  type\n"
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
        + "}"
  );

  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "BookingsDraftQuery";
    }
  };

  private final BookingsDraftQuery.Variables variables;

  public BookingsDraftQuery(BookingSetInput input) {
    Utils.checkNotNull(input, "input == null");
    variables = new BookingsDraftQuery.Variables(input);
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public BookingsDraftQuery.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<BookingsDraftQuery.Data> responseFieldMapper() {
    return new BookingsDraftQuery.Data.Mapper();
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private BookingSetInput input;

    Builder() {
    }

    public Builder input(BookingSetInput input) {
      this.input = input;
      return this;
    }

    public BookingsDraftQuery build() {
      Utils.checkNotNull(input, "input == null");
      return new BookingsDraftQuery(input);
    }
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public String operationId() {
    return OPERATION_ID;
  }

  @Override
  public BookingsDraftQuery.Data wrapData(BookingsDraftQuery.Data data) {
    return data;
  }

  @Override
  public Response<BookingsDraftQuery.Data> parse(final BufferedSource source,
      final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<BookingsDraftQuery.Data> parse(final ByteString byteString,
      final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public Response<BookingsDraftQuery.Data> parse(final BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<BookingsDraftQuery.Data> parse(final ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(final ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @Override
  public ByteString composeRequestBody() {
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(final boolean autoPersistQueries,
      final boolean withQueryDocument, final ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
        scalarTypeAdapters);
  }

  @SuppressWarnings("WeakerAccess")
  public static final class Variables extends Operation.Variables {
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final BookingSetInput input;

    Variables(BookingSetInput input) {
      this.input = input;
      this.valueMap.put("input", input);
    }

    public BookingSetInput input() {
      return input;
    }

    @Override
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          writer.writeObject("input", input.marshaller());
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("bookingsDraft", "bookingsDraft", new UnmodifiableMapBuilder<String, Object>(2)
        .put("input", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "input")
        .build())
      .put("admin_mode", false)
      .build(), false, Collections.<ResponseField.Condition>emptyList())
    };

    final BookingsDraft bookingsDraft;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Data(BookingsDraft bookingsDraft) {
      this.bookingsDraft = Utils.checkNotNull(bookingsDraft, "bookingsDraft == null");
    }

    public BookingsDraft bookingsDraft() {
      return this.bookingsDraft;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeObject($responseFields[0], bookingsDraft.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "bookingsDraft=" + bookingsDraft
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        return this.bookingsDraft.equals(that.bookingsDraft);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= bookingsDraft.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      final BookingsDraft.Mapper bookingsDraftFieldMapper = new BookingsDraft.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        final BookingsDraft bookingsDraft = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<BookingsDraft>() {
          @Override
          public BookingsDraft read(ResponseReader reader) {
            return bookingsDraftFieldMapper.map(reader);
          }
        });
        return new Data(bookingsDraft);
      }
    }
  }

  public static class BookingsDraft {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("booking_session_id", "booking_session_id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("account", "account", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("owner", "owner", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("created_by_user", "created_by_user", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("recurrence", "recurrence", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("bookings", "bookings", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final String booking_session_id;

    final Account account;

    final Owner owner;

    final Created_by_user created_by_user;

    final Recurrence recurrence;

    final List<Booking> bookings;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public BookingsDraft(String __typename, String booking_session_id, Account account, Owner owner,
        Created_by_user created_by_user, Recurrence recurrence, List<Booking> bookings) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.booking_session_id = Utils.checkNotNull(booking_session_id, "booking_session_id == null");
      this.account = Utils.checkNotNull(account, "account == null");
      this.owner = Utils.checkNotNull(owner, "owner == null");
      this.created_by_user = created_by_user;
      this.recurrence = recurrence;
      this.bookings = Utils.checkNotNull(bookings, "bookings == null");
    }

    public String __typename() {
      return this.__typename;
    }

    public String booking_session_id() {
      return this.booking_session_id;
    }

    public Account account() {
      return this.account;
    }

    public Owner owner() {
      return this.owner;
    }

    public Created_by_user created_by_user() {
      return this.created_by_user;
    }

    public Recurrence recurrence() {
      return this.recurrence;
    }

    public List<Booking> bookings() {
      return this.bookings;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], booking_session_id);
          writer.writeObject($responseFields[2], account.marshaller());
          writer.writeObject($responseFields[3], owner.marshaller());
          writer.writeObject($responseFields[4], created_by_user != null ? created_by_user.marshaller() : null);
          writer.writeObject($responseFields[5], recurrence != null ? recurrence.marshaller() : null);
          writer.writeList($responseFields[6], bookings, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object item : items) {
                listItemWriter.writeObject(((Booking) item).marshaller());
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "BookingsDraft{"
          + "__typename=" + __typename + ", "
          + "booking_session_id=" + booking_session_id + ", "
          + "account=" + account + ", "
          + "owner=" + owner + ", "
          + "created_by_user=" + created_by_user + ", "
          + "recurrence=" + recurrence + ", "
          + "bookings=" + bookings
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof BookingsDraft) {
        BookingsDraft that = (BookingsDraft) o;
        return this.__typename.equals(that.__typename)
         && this.booking_session_id.equals(that.booking_session_id)
         && this.account.equals(that.account)
         && this.owner.equals(that.owner)
         && (this.created_by_user == null ? that.created_by_user == null : this.created_by_user.equals(that.created_by_user))
         && (this.recurrence == null ? that.recurrence == null : this.recurrence.equals(that.recurrence))
         && this.bookings.equals(that.bookings);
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
        h ^= booking_session_id.hashCode();
        h *= 1000003;
        h ^= account.hashCode();
        h *= 1000003;
        h ^= owner.hashCode();
        h *= 1000003;
        h ^= (created_by_user == null) ? 0 : created_by_user.hashCode();
        h *= 1000003;
        h ^= (recurrence == null) ? 0 : recurrence.hashCode();
        h *= 1000003;
        h ^= bookings.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<BookingsDraft> {
      final Account.Mapper accountFieldMapper = new Account.Mapper();

      final Owner.Mapper ownerFieldMapper = new Owner.Mapper();

      final Created_by_user.Mapper created_by_userFieldMapper = new Created_by_user.Mapper();

      final Recurrence.Mapper recurrenceFieldMapper = new Recurrence.Mapper();

      final Booking.Mapper bookingFieldMapper = new Booking.Mapper();

      @Override
      public BookingsDraft map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String booking_session_id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final Account account = reader.readObject($responseFields[2], new ResponseReader.ObjectReader<Account>() {
          @Override
          public Account read(ResponseReader reader) {
            return accountFieldMapper.map(reader);
          }
        });
        final Owner owner = reader.readObject($responseFields[3], new ResponseReader.ObjectReader<Owner>() {
          @Override
          public Owner read(ResponseReader reader) {
            return ownerFieldMapper.map(reader);
          }
        });
        final Created_by_user created_by_user = reader.readObject($responseFields[4], new ResponseReader.ObjectReader<Created_by_user>() {
          @Override
          public Created_by_user read(ResponseReader reader) {
            return created_by_userFieldMapper.map(reader);
          }
        });
        final Recurrence recurrence = reader.readObject($responseFields[5], new ResponseReader.ObjectReader<Recurrence>() {
          @Override
          public Recurrence read(ResponseReader reader) {
            return recurrenceFieldMapper.map(reader);
          }
        });
        final List<Booking> bookings = reader.readList($responseFields[6], new ResponseReader.ListReader<Booking>() {
          @Override
          public Booking read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Booking>() {
              @Override
              public Booking read(ResponseReader reader) {
                return bookingFieldMapper.map(reader);
              }
            });
          }
        });
        return new BookingsDraft(__typename, booking_session_id, account, owner, created_by_user, recurrence, bookings);
      }
    }
  }

  public static class Account {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    private final Account.Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Account(String __typename, Account.Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public String __typename() {
      return this.__typename;
    }

    public Account.Fragments fragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          final ResponseFieldMarshaller $fieldMarshaller = fragments.marshaller();
          $fieldMarshaller.marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Account{"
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
      if (o instanceof Account) {
        Account that = (Account) o;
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

    public static final class Mapper implements ResponseFieldMapper<Account> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public Account map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new Account(__typename, fragments);
      }
    }

    public static class Fragments {
      final AccountFragment accountFragment;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(AccountFragment accountFragment) {
        this.accountFragment = Utils.checkNotNull(accountFragment, "accountFragment == null");
      }

      public AccountFragment accountFragment() {
        return this.accountFragment;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            final ResponseFieldMarshaller $accountFragmentFieldMarshaller = accountFragment.marshaller();
            writer.writeFragment($accountFragmentFieldMarshaller);
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "accountFragment=" + accountFragment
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
          return this.accountFragment.equals(that.accountFragment);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= accountFragment.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final AccountFragment.Mapper accountFragmentFieldMapper = new AccountFragment.Mapper();

        @Override
        public Fragments map(ResponseReader reader) {
          final AccountFragment accountFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<AccountFragment>() {
            @Override
            public AccountFragment read(ResponseReader reader) {
              return accountFragmentFieldMapper.map(reader);
            }
          });
          return new Fragments(accountFragment);
        }
      }
    }
  }

  public static class Owner {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    private final Owner.Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Owner(String __typename, Owner.Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public String __typename() {
      return this.__typename;
    }

    public Owner.Fragments fragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          final ResponseFieldMarshaller $fieldMarshaller = fragments.marshaller();
          $fieldMarshaller.marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Owner{"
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
      if (o instanceof Owner) {
        Owner that = (Owner) o;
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

    public static final class Mapper implements ResponseFieldMapper<Owner> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public Owner map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new Owner(__typename, fragments);
      }
    }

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
            final ResponseFieldMarshaller $userFragmentFieldMarshaller = userFragment.marshaller();
            writer.writeFragment($userFragmentFieldMarshaller);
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
  }

  public static class Created_by_user {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    private final Created_by_user.Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Created_by_user(String __typename, Created_by_user.Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public String __typename() {
      return this.__typename;
    }

    public Created_by_user.Fragments fragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          final ResponseFieldMarshaller $fieldMarshaller = fragments.marshaller();
          $fieldMarshaller.marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Created_by_user{"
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
      if (o instanceof Created_by_user) {
        Created_by_user that = (Created_by_user) o;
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

    public static final class Mapper implements ResponseFieldMapper<Created_by_user> {
      final Created_by_user.Fragments.Mapper fragmentsFieldMapper = new Created_by_user.Fragments.Mapper();

      @Override
      public Created_by_user map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final Created_by_user.Fragments fragments = fragmentsFieldMapper.map(reader);
        return new Created_by_user(__typename, fragments);
      }
    }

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
            final ResponseFieldMarshaller $userFragmentFieldMarshaller = userFragment.marshaller();
            writer.writeFragment($userFragmentFieldMarshaller);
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
  }

  public static class Recurrence {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    private final Recurrence.Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Recurrence(String __typename, Recurrence.Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public String __typename() {
      return this.__typename;
    }

    public Recurrence.Fragments fragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          final ResponseFieldMarshaller $fieldMarshaller = fragments.marshaller();
          $fieldMarshaller.marshal(writer);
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

    public static final class Mapper implements ResponseFieldMapper<Recurrence> {
      final Recurrence.Fragments.Mapper fragmentsFieldMapper = new Recurrence.Fragments.Mapper();

      @Override
      public Recurrence map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final Recurrence.Fragments fragments = fragmentsFieldMapper.map(reader);
        return new Recurrence(__typename, fragments);
      }
    }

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
            final ResponseFieldMarshaller $recurrenceFragmentFieldMarshaller = recurrenceFragment.marshaller();
            writer.writeFragment($recurrenceFragmentFieldMarshaller);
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
  }

  public static class Booking {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("booking_id", "booking_id", null, true, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("start_timestamp", "start_timestamp", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("end_timestamp", "end_timestamp", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("ended_manually_timestamp", "ended_manually_timestamp", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("resource_id", "resource_id", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("resources", "resources", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("payment", "payment", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("available_payments", "available_payments", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("is_confirmed", "is_confirmed", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("is_cancelled", "is_cancelled", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("is_recurring", "is_recurring", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("is_recurrence_exception", "is_recurrence_exception", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("source", "source", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("title", "title", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("notes", "notes", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("invitees", "invitees", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("create_online_meeting", "create_online_meeting", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("external_id", "external_id", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final String booking_id;

    final int start_timestamp;

    final int end_timestamp;

    final Integer ended_manually_timestamp;

    final List<String> resource_id;

    final List<Resource> resources;

    final Payment payment;

    final List<Available_payment> available_payments;

    final boolean is_confirmed;

    @Deprecated
    final boolean is_cancelled;

    final boolean is_recurring;

    final boolean is_recurrence_exception;

    final String source;

    final String title;

    final String notes;

    final List<Invitee> invitees;

    final boolean create_online_meeting;

    final String external_id;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Booking(String __typename, String booking_id,
        int start_timestamp, int end_timestamp, Integer ended_manually_timestamp,
        List<String> resource_id,
        List<Resource> resources, Payment payment,
        List<Available_payment> available_payments, boolean is_confirmed, @Deprecated boolean is_cancelled,
        boolean is_recurring, boolean is_recurrence_exception, String source, String title,
        String notes, List<Invitee> invitees, boolean create_online_meeting, String external_id) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.booking_id = booking_id;
      this.start_timestamp = start_timestamp;
      this.end_timestamp = end_timestamp;
      this.ended_manually_timestamp = ended_manually_timestamp;
      this.resource_id = Utils.checkNotNull(resource_id, "resource_id == null");
      this.resources = Utils.checkNotNull(resources, "resources == null");
      this.payment = payment;
      this.available_payments = available_payments;
      this.is_confirmed = is_confirmed;
      this.is_cancelled = is_cancelled;
      this.is_recurring = is_recurring;
      this.is_recurrence_exception = is_recurrence_exception;
      this.source = source;
      this.title = title;
      this.notes = notes;
      this.invitees = invitees;
      this.create_online_meeting = create_online_meeting;
      this.external_id = external_id;
    }

    public String __typename() {
      return this.__typename;
    }

    public String booking_id() {
      return this.booking_id;
    }

    public int start_timestamp() {
      return this.start_timestamp;
    }

    public int end_timestamp() {
      return this.end_timestamp;
    }

    public Integer ended_manually_timestamp() {
      return this.ended_manually_timestamp;
    }

    public List<String> resource_id() {
      return this.resource_id;
    }

    public List<Resource> resources() {
      return this.resources;
    }

    public Payment payment() {
      return this.payment;
    }

    public List<Available_payment> available_payments() {
      return this.available_payments;
    }

    public boolean is_confirmed() {
      return this.is_confirmed;
    }

    @Deprecated
    public boolean is_cancelled() {
      return this.is_cancelled;
    }

    public boolean is_recurring() {
      return this.is_recurring;
    }

    public boolean is_recurrence_exception() {
      return this.is_recurrence_exception;
    }

    public String source() {
      return this.source;
    }

    public String title() {
      return this.title;
    }

    public String notes() {
      return this.notes;
    }

    public List<Invitee> invitees() {
      return this.invitees;
    }

    public boolean create_online_meeting() {
      return this.create_online_meeting;
    }

    public String external_id() {
      return this.external_id;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], booking_id);
          writer.writeInt($responseFields[2], start_timestamp);
          writer.writeInt($responseFields[3], end_timestamp);
          writer.writeInt($responseFields[4], ended_manually_timestamp);
          writer.writeList($responseFields[5], resource_id, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object item : items) {
                listItemWriter.writeCustom(CustomType.ID, item);
              }
            }
          });
          writer.writeList($responseFields[6], resources, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object item : items) {
                listItemWriter.writeObject(((Resource) item).marshaller());
              }
            }
          });
          writer.writeObject($responseFields[7], payment != null ? payment.marshaller() : null);
          writer.writeList($responseFields[8], available_payments, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object item : items) {
                listItemWriter.writeObject(((Available_payment) item).marshaller());
              }
            }
          });
          writer.writeBoolean($responseFields[9], is_confirmed);
          writer.writeBoolean($responseFields[10], is_cancelled);
          writer.writeBoolean($responseFields[11], is_recurring);
          writer.writeBoolean($responseFields[12], is_recurrence_exception);
          writer.writeString($responseFields[13], source);
          writer.writeString($responseFields[14], title);
          writer.writeString($responseFields[15], notes);
          writer.writeList($responseFields[16], invitees, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object item : items) {
                listItemWriter.writeObject(((Invitee) item).marshaller());
              }
            }
          });
          writer.writeBoolean($responseFields[17], create_online_meeting);
          writer.writeString($responseFields[18], external_id);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Booking{"
          + "__typename=" + __typename + ", "
          + "booking_id=" + booking_id + ", "
          + "start_timestamp=" + start_timestamp + ", "
          + "end_timestamp=" + end_timestamp + ", "
          + "ended_manually_timestamp=" + ended_manually_timestamp + ", "
          + "resource_id=" + resource_id + ", "
          + "resources=" + resources + ", "
          + "payment=" + payment + ", "
          + "available_payments=" + available_payments + ", "
          + "is_confirmed=" + is_confirmed + ", "
          + "is_cancelled=" + is_cancelled + ", "
          + "is_recurring=" + is_recurring + ", "
          + "is_recurrence_exception=" + is_recurrence_exception + ", "
          + "source=" + source + ", "
          + "title=" + title + ", "
          + "notes=" + notes + ", "
          + "invitees=" + invitees + ", "
          + "create_online_meeting=" + create_online_meeting + ", "
          + "external_id=" + external_id
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Booking) {
        Booking that = (Booking) o;
        return this.__typename.equals(that.__typename)
         && (this.booking_id == null ? that.booking_id == null : this.booking_id.equals(that.booking_id))
         && this.start_timestamp == that.start_timestamp
         && this.end_timestamp == that.end_timestamp
         && (this.ended_manually_timestamp == null ? that.ended_manually_timestamp == null : this.ended_manually_timestamp.equals(that.ended_manually_timestamp))
         && this.resource_id.equals(that.resource_id)
         && this.resources.equals(that.resources)
         && (this.payment == null ? that.payment == null : this.payment.equals(that.payment))
         && (this.available_payments == null ? that.available_payments == null : this.available_payments.equals(that.available_payments))
         && this.is_confirmed == that.is_confirmed
         && this.is_cancelled == that.is_cancelled
         && this.is_recurring == that.is_recurring
         && this.is_recurrence_exception == that.is_recurrence_exception
         && (this.source == null ? that.source == null : this.source.equals(that.source))
         && (this.title == null ? that.title == null : this.title.equals(that.title))
         && (this.notes == null ? that.notes == null : this.notes.equals(that.notes))
         && (this.invitees == null ? that.invitees == null : this.invitees.equals(that.invitees))
         && this.create_online_meeting == that.create_online_meeting
         && (this.external_id == null ? that.external_id == null : this.external_id.equals(that.external_id));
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
        h ^= (booking_id == null) ? 0 : booking_id.hashCode();
        h *= 1000003;
        h ^= start_timestamp;
        h *= 1000003;
        h ^= end_timestamp;
        h *= 1000003;
        h ^= (ended_manually_timestamp == null) ? 0 : ended_manually_timestamp.hashCode();
        h *= 1000003;
        h ^= resource_id.hashCode();
        h *= 1000003;
        h ^= resources.hashCode();
        h *= 1000003;
        h ^= (payment == null) ? 0 : payment.hashCode();
        h *= 1000003;
        h ^= (available_payments == null) ? 0 : available_payments.hashCode();
        h *= 1000003;
        h ^= Boolean.valueOf(is_confirmed).hashCode();
        h *= 1000003;
        h ^= Boolean.valueOf(is_cancelled).hashCode();
        h *= 1000003;
        h ^= Boolean.valueOf(is_recurring).hashCode();
        h *= 1000003;
        h ^= Boolean.valueOf(is_recurrence_exception).hashCode();
        h *= 1000003;
        h ^= (source == null) ? 0 : source.hashCode();
        h *= 1000003;
        h ^= (title == null) ? 0 : title.hashCode();
        h *= 1000003;
        h ^= (notes == null) ? 0 : notes.hashCode();
        h *= 1000003;
        h ^= (invitees == null) ? 0 : invitees.hashCode();
        h *= 1000003;
        h ^= Boolean.valueOf(create_online_meeting).hashCode();
        h *= 1000003;
        h ^= (external_id == null) ? 0 : external_id.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Booking> {
      final Resource.Mapper resourceFieldMapper = new Resource.Mapper();

      final Payment.Mapper paymentFieldMapper = new Payment.Mapper();

      final Available_payment.Mapper available_paymentFieldMapper = new Available_payment.Mapper();

      final Invitee.Mapper inviteeFieldMapper = new Invitee.Mapper();

      @Override
      public Booking map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String booking_id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final int start_timestamp = reader.readInt($responseFields[2]);
        final int end_timestamp = reader.readInt($responseFields[3]);
        final Integer ended_manually_timestamp = reader.readInt($responseFields[4]);
        final List<String> resource_id = reader.readList($responseFields[5], new ResponseReader.ListReader<String>() {
          @Override
          public String read(ResponseReader.ListItemReader listItemReader) {
            return (String) listItemReader.readCustomType(CustomType.ID);
          }
        });
        final List<Resource> resources = reader.readList($responseFields[6], new ResponseReader.ListReader<Resource>() {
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
        final Payment payment = reader.readObject($responseFields[7], new ResponseReader.ObjectReader<Payment>() {
          @Override
          public Payment read(ResponseReader reader) {
            return paymentFieldMapper.map(reader);
          }
        });
        final List<Available_payment> available_payments = reader.readList($responseFields[8], new ResponseReader.ListReader<Available_payment>() {
          @Override
          public Available_payment read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Available_payment>() {
              @Override
              public Available_payment read(ResponseReader reader) {
                return available_paymentFieldMapper.map(reader);
              }
            });
          }
        });
        final boolean is_confirmed = reader.readBoolean($responseFields[9]);
        final boolean is_cancelled = reader.readBoolean($responseFields[10]);
        final boolean is_recurring = reader.readBoolean($responseFields[11]);
        final boolean is_recurrence_exception = reader.readBoolean($responseFields[12]);
        final String source = reader.readString($responseFields[13]);
        final String title = reader.readString($responseFields[14]);
        final String notes = reader.readString($responseFields[15]);
        final List<Invitee> invitees = reader.readList($responseFields[16], new ResponseReader.ListReader<Invitee>() {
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
        final boolean create_online_meeting = reader.readBoolean($responseFields[17]);
        final String external_id = reader.readString($responseFields[18]);
        return new Booking(__typename, booking_id, start_timestamp, end_timestamp, ended_manually_timestamp, resource_id, resources, payment, available_payments, is_confirmed, is_cancelled, is_recurring, is_recurrence_exception, source, title, notes, invitees, create_online_meeting, external_id);
      }
    }
  }

  public static class Resource {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    private final Resource.Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Resource(String __typename, Resource.Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public String __typename() {
      return this.__typename;
    }

    public Resource.Fragments fragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          final ResponseFieldMarshaller $fieldMarshaller = fragments.marshaller();
          $fieldMarshaller.marshal(writer);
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

    public static final class Mapper implements ResponseFieldMapper<Resource> {
      final Resource.Fragments.Mapper fragmentsFieldMapper = new Resource.Fragments.Mapper();

      @Override
      public Resource map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final Resource.Fragments fragments = fragmentsFieldMapper.map(reader);
        return new Resource(__typename, fragments);
      }
    }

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
            final ResponseFieldMarshaller $resourceFragmentFieldMarshaller = resourceFragment.marshaller();
            writer.writeFragment($resourceFragmentFieldMarshaller);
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
  }

  public static class Payment {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("account", "account", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("allowance_usage", "allowance_usage", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("quantity", "quantity", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("unit_amount", "unit_amount", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("unit_amount_without_discount", "unit_amount_without_discount", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("price_description", "price_description", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("tax_rate", "tax_rate", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("tax", "tax", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("total", "total", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final Account1 account;

    final List<Allowance_usage> allowance_usage;

    final double quantity;

    final double unit_amount;

    final double unit_amount_without_discount;

    final String price_description;

    final double tax_rate;

    final double tax;

    final double total;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Payment(String __typename, Account1 account,
        List<Allowance_usage> allowance_usage, double quantity,
        double unit_amount,
        double unit_amount_without_discount,
        String price_description, double tax_rate,
        double tax, double total) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.account = Utils.checkNotNull(account, "account == null");
      this.allowance_usage = allowance_usage;
      this.quantity = quantity;
      this.unit_amount = unit_amount;
      this.unit_amount_without_discount = unit_amount_without_discount;
      this.price_description = Utils.checkNotNull(price_description, "price_description == null");
      this.tax_rate = tax_rate;
      this.tax = tax;
      this.total = total;
    }

    public String __typename() {
      return this.__typename;
    }

    public Account1 account() {
      return this.account;
    }

    public List<Allowance_usage> allowance_usage() {
      return this.allowance_usage;
    }

    public double quantity() {
      return this.quantity;
    }

    public double unit_amount() {
      return this.unit_amount;
    }

    public double unit_amount_without_discount() {
      return this.unit_amount_without_discount;
    }

    public String price_description() {
      return this.price_description;
    }

    public double tax_rate() {
      return this.tax_rate;
    }

    public double tax() {
      return this.tax;
    }

    public double total() {
      return this.total;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeObject($responseFields[1], account.marshaller());
          writer.writeList($responseFields[2], allowance_usage, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object item : items) {
                listItemWriter.writeObject(((Allowance_usage) item).marshaller());
              }
            }
          });
          writer.writeDouble($responseFields[3], quantity);
          writer.writeDouble($responseFields[4], unit_amount);
          writer.writeDouble($responseFields[5], unit_amount_without_discount);
          writer.writeString($responseFields[6], price_description);
          writer.writeDouble($responseFields[7], tax_rate);
          writer.writeDouble($responseFields[8], tax);
          writer.writeDouble($responseFields[9], total);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Payment{"
          + "__typename=" + __typename + ", "
          + "account=" + account + ", "
          + "allowance_usage=" + allowance_usage + ", "
          + "quantity=" + quantity + ", "
          + "unit_amount=" + unit_amount + ", "
          + "unit_amount_without_discount=" + unit_amount_without_discount + ", "
          + "price_description=" + price_description + ", "
          + "tax_rate=" + tax_rate + ", "
          + "tax=" + tax + ", "
          + "total=" + total
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Payment) {
        Payment that = (Payment) o;
        return this.__typename.equals(that.__typename)
         && this.account.equals(that.account)
         && (this.allowance_usage == null ? that.allowance_usage == null : this.allowance_usage.equals(that.allowance_usage))
         && Double.doubleToLongBits(this.quantity) == Double.doubleToLongBits(that.quantity)
         && Double.doubleToLongBits(this.unit_amount) == Double.doubleToLongBits(that.unit_amount)
         && Double.doubleToLongBits(this.unit_amount_without_discount) == Double.doubleToLongBits(that.unit_amount_without_discount)
         && this.price_description.equals(that.price_description)
         && Double.doubleToLongBits(this.tax_rate) == Double.doubleToLongBits(that.tax_rate)
         && Double.doubleToLongBits(this.tax) == Double.doubleToLongBits(that.tax)
         && Double.doubleToLongBits(this.total) == Double.doubleToLongBits(that.total);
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
        h ^= account.hashCode();
        h *= 1000003;
        h ^= (allowance_usage == null) ? 0 : allowance_usage.hashCode();
        h *= 1000003;
        h ^= Double.valueOf(quantity).hashCode();
        h *= 1000003;
        h ^= Double.valueOf(unit_amount).hashCode();
        h *= 1000003;
        h ^= Double.valueOf(unit_amount_without_discount).hashCode();
        h *= 1000003;
        h ^= price_description.hashCode();
        h *= 1000003;
        h ^= Double.valueOf(tax_rate).hashCode();
        h *= 1000003;
        h ^= Double.valueOf(tax).hashCode();
        h *= 1000003;
        h ^= Double.valueOf(total).hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Payment> {
      final Account1.Mapper account1FieldMapper = new Account1.Mapper();

      final Allowance_usage.Mapper allowance_usageFieldMapper = new Allowance_usage.Mapper();

      @Override
      public Payment map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final Account1 account = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<Account1>() {
          @Override
          public Account1 read(ResponseReader reader) {
            return account1FieldMapper.map(reader);
          }
        });
        final List<Allowance_usage> allowance_usage = reader.readList($responseFields[2], new ResponseReader.ListReader<Allowance_usage>() {
          @Override
          public Allowance_usage read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Allowance_usage>() {
              @Override
              public Allowance_usage read(ResponseReader reader) {
                return allowance_usageFieldMapper.map(reader);
              }
            });
          }
        });
        final double quantity = reader.readDouble($responseFields[3]);
        final double unit_amount = reader.readDouble($responseFields[4]);
        final double unit_amount_without_discount = reader.readDouble($responseFields[5]);
        final String price_description = reader.readString($responseFields[6]);
        final double tax_rate = reader.readDouble($responseFields[7]);
        final double tax = reader.readDouble($responseFields[8]);
        final double total = reader.readDouble($responseFields[9]);
        return new Payment(__typename, account, allowance_usage, quantity, unit_amount, unit_amount_without_discount, price_description, tax_rate, tax, total);
      }
    }
  }

  public static class Account1 {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    private final Account1.Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Account1(String __typename, Account1.Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public String __typename() {
      return this.__typename;
    }

    public Account1.Fragments fragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          final ResponseFieldMarshaller $fieldMarshaller = fragments.marshaller();
          $fieldMarshaller.marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Account1{"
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
      if (o instanceof Account1) {
        Account1 that = (Account1) o;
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

    public static final class Mapper implements ResponseFieldMapper<Account1> {
      final Account1.Fragments.Mapper fragmentsFieldMapper = new Account1.Fragments.Mapper();

      @Override
      public Account1 map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final Account1.Fragments fragments = fragmentsFieldMapper.map(reader);
        return new Account1(__typename, fragments);
      }
    }

    public static class Fragments {
      final AccountFragment accountFragment;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(AccountFragment accountFragment) {
        this.accountFragment = Utils.checkNotNull(accountFragment, "accountFragment == null");
      }

      public AccountFragment accountFragment() {
        return this.accountFragment;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            final ResponseFieldMarshaller $accountFragmentFieldMarshaller = accountFragment.marshaller();
            writer.writeFragment($accountFragmentFieldMarshaller);
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "accountFragment=" + accountFragment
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
          return this.accountFragment.equals(that.accountFragment);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= accountFragment.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final AccountFragment.Mapper accountFragmentFieldMapper = new AccountFragment.Mapper();

        @Override
        public Fragments map(ResponseReader reader) {
          final AccountFragment accountFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<AccountFragment>() {
            @Override
            public AccountFragment read(ResponseReader reader) {
              return accountFragmentFieldMapper.map(reader);
            }
          });
          return new Fragments(accountFragment);
        }
      }
    }
  }

  public static class Allowance_usage {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("allowance", "allowance", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("amount", "amount", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final Allowance allowance;

    final double amount;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Allowance_usage(String __typename, Allowance allowance, double amount) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.allowance = Utils.checkNotNull(allowance, "allowance == null");
      this.amount = amount;
    }

    public String __typename() {
      return this.__typename;
    }

    public Allowance allowance() {
      return this.allowance;
    }

    public double amount() {
      return this.amount;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeObject($responseFields[1], allowance.marshaller());
          writer.writeDouble($responseFields[2], amount);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Allowance_usage{"
          + "__typename=" + __typename + ", "
          + "allowance=" + allowance + ", "
          + "amount=" + amount
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Allowance_usage) {
        Allowance_usage that = (Allowance_usage) o;
        return this.__typename.equals(that.__typename)
         && this.allowance.equals(that.allowance)
         && Double.doubleToLongBits(this.amount) == Double.doubleToLongBits(that.amount);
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
        h ^= allowance.hashCode();
        h *= 1000003;
        h ^= Double.valueOf(amount).hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Allowance_usage> {
      final Allowance.Mapper allowanceFieldMapper = new Allowance.Mapper();

      @Override
      public Allowance_usage map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final Allowance allowance = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<Allowance>() {
          @Override
          public Allowance read(ResponseReader reader) {
            return allowanceFieldMapper.map(reader);
          }
        });
        final double amount = reader.readDouble($responseFields[2]);
        return new Allowance_usage(__typename, allowance, amount);
      }
    }
  }

  public static class Allowance {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("allowance_id", "allowance_id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("name", "name", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("description", "description", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("origin", "origin", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("discount", "discount", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("start_timestamp", "start_timestamp", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("end_timestamp", "end_timestamp", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("is_unlimited", "is_unlimited", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("total", "total", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("available", "available", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("unit", "unit", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final String allowance_id;

    final String name;

    final String description;

    final String origin;

    final double discount;

    final int start_timestamp;

    final int end_timestamp;

    final boolean is_unlimited;

    final Double total;

    final Double available;

    final String unit;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Allowance(String __typename, String allowance_id, String name, String description, String origin,
        double discount, int start_timestamp, int end_timestamp, boolean is_unlimited,
        Double total, Double available, String unit) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.allowance_id = Utils.checkNotNull(allowance_id, "allowance_id == null");
      this.name = Utils.checkNotNull(name, "name == null");
      this.description = Utils.checkNotNull(description, "description == null");
      this.origin = Utils.checkNotNull(origin, "origin == null");
      this.discount = discount;
      this.start_timestamp = start_timestamp;
      this.end_timestamp = end_timestamp;
      this.is_unlimited = is_unlimited;
      this.total = total;
      this.available = available;
      this.unit = Utils.checkNotNull(unit, "unit == null");
    }

    public String __typename() {
      return this.__typename;
    }

    public String allowance_id() {
      return this.allowance_id;
    }

    public String name() {
      return this.name;
    }

    public String description() {
      return this.description;
    }

    public String origin() {
      return this.origin;
    }

    public double discount() {
      return this.discount;
    }

    public int start_timestamp() {
      return this.start_timestamp;
    }

    public int end_timestamp() {
      return this.end_timestamp;
    }

    public boolean is_unlimited() {
      return this.is_unlimited;
    }

    public Double total() {
      return this.total;
    }

    public Double available() {
      return this.available;
    }

    public String unit() {
      return this.unit;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], allowance_id);
          writer.writeString($responseFields[2], name);
          writer.writeString($responseFields[3], description);
          writer.writeString($responseFields[4], origin);
          writer.writeDouble($responseFields[5], discount);
          writer.writeInt($responseFields[6], start_timestamp);
          writer.writeInt($responseFields[7], end_timestamp);
          writer.writeBoolean($responseFields[8], is_unlimited);
          writer.writeDouble($responseFields[9], total);
          writer.writeDouble($responseFields[10], available);
          writer.writeString($responseFields[11], unit);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Allowance{"
          + "__typename=" + __typename + ", "
          + "allowance_id=" + allowance_id + ", "
          + "name=" + name + ", "
          + "description=" + description + ", "
          + "origin=" + origin + ", "
          + "discount=" + discount + ", "
          + "start_timestamp=" + start_timestamp + ", "
          + "end_timestamp=" + end_timestamp + ", "
          + "is_unlimited=" + is_unlimited + ", "
          + "total=" + total + ", "
          + "available=" + available + ", "
          + "unit=" + unit
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Allowance) {
        Allowance that = (Allowance) o;
        return this.__typename.equals(that.__typename)
         && this.allowance_id.equals(that.allowance_id)
         && this.name.equals(that.name)
         && this.description.equals(that.description)
         && this.origin.equals(that.origin)
         && Double.doubleToLongBits(this.discount) == Double.doubleToLongBits(that.discount)
         && this.start_timestamp == that.start_timestamp
         && this.end_timestamp == that.end_timestamp
         && this.is_unlimited == that.is_unlimited
         && (this.total == null ? that.total == null : this.total.equals(that.total))
         && (this.available == null ? that.available == null : this.available.equals(that.available))
         && this.unit.equals(that.unit);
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
        h ^= allowance_id.hashCode();
        h *= 1000003;
        h ^= name.hashCode();
        h *= 1000003;
        h ^= description.hashCode();
        h *= 1000003;
        h ^= origin.hashCode();
        h *= 1000003;
        h ^= Double.valueOf(discount).hashCode();
        h *= 1000003;
        h ^= start_timestamp;
        h *= 1000003;
        h ^= end_timestamp;
        h *= 1000003;
        h ^= Boolean.valueOf(is_unlimited).hashCode();
        h *= 1000003;
        h ^= (total == null) ? 0 : total.hashCode();
        h *= 1000003;
        h ^= (available == null) ? 0 : available.hashCode();
        h *= 1000003;
        h ^= unit.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Allowance> {
      @Override
      public Allowance map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String allowance_id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String name = reader.readString($responseFields[2]);
        final String description = reader.readString($responseFields[3]);
        final String origin = reader.readString($responseFields[4]);
        final double discount = reader.readDouble($responseFields[5]);
        final int start_timestamp = reader.readInt($responseFields[6]);
        final int end_timestamp = reader.readInt($responseFields[7]);
        final boolean is_unlimited = reader.readBoolean($responseFields[8]);
        final Double total = reader.readDouble($responseFields[9]);
        final Double available = reader.readDouble($responseFields[10]);
        final String unit = reader.readString($responseFields[11]);
        return new Allowance(__typename, allowance_id, name, description, origin, discount, start_timestamp, end_timestamp, is_unlimited, total, available, unit);
      }
    }
  }

  public static class Allowance1 {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("allowance_id", "allowance_id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("name", "name", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("description", "description", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("origin", "origin", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("discount", "discount", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("start_timestamp", "start_timestamp", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("end_timestamp", "end_timestamp", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("is_unlimited", "is_unlimited", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("total", "total", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("available", "available", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("unit", "unit", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("plan_subscription", "plan_subscription", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final String allowance_id;

    final String name;

    final String description;

    final String origin;

    final double discount;

    final int start_timestamp;

    final int end_timestamp;

    final boolean is_unlimited;

    final Double total;

    final Double available;

    final String unit;

    final Plan_subscription plan_subscription;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Allowance1(String __typename, String allowance_id, String name, String description, String origin,
        double discount, int start_timestamp, int end_timestamp, boolean is_unlimited,
        Double total, Double available, String unit,
        Plan_subscription plan_subscription) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.allowance_id = Utils.checkNotNull(allowance_id, "allowance_id == null");
      this.name = Utils.checkNotNull(name, "name == null");
      this.description = Utils.checkNotNull(description, "description == null");
      this.origin = Utils.checkNotNull(origin, "origin == null");
      this.discount = discount;
      this.start_timestamp = start_timestamp;
      this.end_timestamp = end_timestamp;
      this.is_unlimited = is_unlimited;
      this.total = total;
      this.available = available;
      this.unit = Utils.checkNotNull(unit, "unit == null");
      this.plan_subscription = plan_subscription;
    }

    public String __typename() {
      return this.__typename;
    }

    public String allowance_id() {
      return this.allowance_id;
    }

    public String name() {
      return this.name;
    }

    public String description() {
      return this.description;
    }

    public String origin() {
      return this.origin;
    }

    public double discount() {
      return this.discount;
    }

    public int start_timestamp() {
      return this.start_timestamp;
    }

    public int end_timestamp() {
      return this.end_timestamp;
    }

    public boolean is_unlimited() {
      return this.is_unlimited;
    }

    public Double total() {
      return this.total;
    }

    public Double available() {
      return this.available;
    }

    public String unit() {
      return this.unit;
    }

    public Plan_subscription plan_subscription() {
      return this.plan_subscription;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], allowance_id);
          writer.writeString($responseFields[2], name);
          writer.writeString($responseFields[3], description);
          writer.writeString($responseFields[4], origin);
          writer.writeDouble($responseFields[5], discount);
          writer.writeInt($responseFields[6], start_timestamp);
          writer.writeInt($responseFields[7], end_timestamp);
          writer.writeBoolean($responseFields[8], is_unlimited);
          writer.writeDouble($responseFields[9], total);
          writer.writeDouble($responseFields[10], available);
          writer.writeString($responseFields[11], unit);
          writer.writeObject($responseFields[12], plan_subscription != null ? plan_subscription.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Allowance1{"
          + "__typename=" + __typename + ", "
          + "allowance_id=" + allowance_id + ", "
          + "name=" + name + ", "
          + "description=" + description + ", "
          + "origin=" + origin + ", "
          + "discount=" + discount + ", "
          + "start_timestamp=" + start_timestamp + ", "
          + "end_timestamp=" + end_timestamp + ", "
          + "is_unlimited=" + is_unlimited + ", "
          + "total=" + total + ", "
          + "available=" + available + ", "
          + "unit=" + unit + ", "
          + "plan_subscription=" + plan_subscription
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Allowance1) {
        Allowance1 that = (Allowance1) o;
        return this.__typename.equals(that.__typename)
         && this.allowance_id.equals(that.allowance_id)
         && this.name.equals(that.name)
         && this.description.equals(that.description)
         && this.origin.equals(that.origin)
         && Double.doubleToLongBits(this.discount) == Double.doubleToLongBits(that.discount)
         && this.start_timestamp == that.start_timestamp
         && this.end_timestamp == that.end_timestamp
         && this.is_unlimited == that.is_unlimited
         && (this.total == null ? that.total == null : this.total.equals(that.total))
         && (this.available == null ? that.available == null : this.available.equals(that.available))
         && this.unit.equals(that.unit)
         && (this.plan_subscription == null ? that.plan_subscription == null : this.plan_subscription.equals(that.plan_subscription));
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
        h ^= allowance_id.hashCode();
        h *= 1000003;
        h ^= name.hashCode();
        h *= 1000003;
        h ^= description.hashCode();
        h *= 1000003;
        h ^= origin.hashCode();
        h *= 1000003;
        h ^= Double.valueOf(discount).hashCode();
        h *= 1000003;
        h ^= start_timestamp;
        h *= 1000003;
        h ^= end_timestamp;
        h *= 1000003;
        h ^= Boolean.valueOf(is_unlimited).hashCode();
        h *= 1000003;
        h ^= (total == null) ? 0 : total.hashCode();
        h *= 1000003;
        h ^= (available == null) ? 0 : available.hashCode();
        h *= 1000003;
        h ^= unit.hashCode();
        h *= 1000003;
        h ^= (plan_subscription == null) ? 0 : plan_subscription.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Allowance1> {
      final Plan_subscription.Mapper plan_subscriptionFieldMapper = new Plan_subscription.Mapper();

      @Override
      public Allowance1 map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String allowance_id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String name = reader.readString($responseFields[2]);
        final String description = reader.readString($responseFields[3]);
        final String origin = reader.readString($responseFields[4]);
        final double discount = reader.readDouble($responseFields[5]);
        final int start_timestamp = reader.readInt($responseFields[6]);
        final int end_timestamp = reader.readInt($responseFields[7]);
        final boolean is_unlimited = reader.readBoolean($responseFields[8]);
        final Double total = reader.readDouble($responseFields[9]);
        final Double available = reader.readDouble($responseFields[10]);
        final String unit = reader.readString($responseFields[11]);
        final Plan_subscription plan_subscription = reader.readObject($responseFields[12], new ResponseReader.ObjectReader<Plan_subscription>() {
          @Override
          public Plan_subscription read(ResponseReader reader) {
            return plan_subscriptionFieldMapper.map(reader);
          }
        });
        return new Allowance1(__typename, allowance_id, name, description, origin, discount, start_timestamp, end_timestamp, is_unlimited, total, available, unit, plan_subscription);
      }
    }
  }

  public static class Plan_subscription {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("subscription_id", "subscription_id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("subscription_type", "subscription_type", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("description", "description", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("start_timestamp", "start_timestamp", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("end_timestamp", "end_timestamp", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("active", "active", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("plan_id", "plan_id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("charged_plan_start_timestamp", "charged_plan_start_timestamp", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("charged_plan_end_timestamp", "charged_plan_end_timestamp", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("deposit", "deposit", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("deposit_pending_invoice_item_id", "deposit_pending_invoice_item_id", null, true, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("deposit_refund_pending_invoice_item_id", "deposit_refund_pending_invoice_item_id", null, true, CustomType.ID, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final String subscription_id;

    final PlanSubscriptionType subscription_type;

    final String description;

    final int start_timestamp;

    final int end_timestamp;

    final boolean active;

    final String plan_id;

    final Integer charged_plan_start_timestamp;

    final Integer charged_plan_end_timestamp;

    final Double deposit;

    final String deposit_pending_invoice_item_id;

    final String deposit_refund_pending_invoice_item_id;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Plan_subscription(String __typename, String subscription_id, PlanSubscriptionType subscription_type,
        String description, int start_timestamp, int end_timestamp, boolean active, String plan_id,
        Integer charged_plan_start_timestamp, Integer charged_plan_end_timestamp, Double deposit,
        String deposit_pending_invoice_item_id, String deposit_refund_pending_invoice_item_id) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.subscription_id = Utils.checkNotNull(subscription_id, "subscription_id == null");
      this.subscription_type = Utils.checkNotNull(subscription_type, "subscription_type == null");
      this.description = Utils.checkNotNull(description, "description == null");
      this.start_timestamp = start_timestamp;
      this.end_timestamp = end_timestamp;
      this.active = active;
      this.plan_id = Utils.checkNotNull(plan_id, "plan_id == null");
      this.charged_plan_start_timestamp = charged_plan_start_timestamp;
      this.charged_plan_end_timestamp = charged_plan_end_timestamp;
      this.deposit = deposit;
      this.deposit_pending_invoice_item_id = deposit_pending_invoice_item_id;
      this.deposit_refund_pending_invoice_item_id = deposit_refund_pending_invoice_item_id;
    }

    public String __typename() {
      return this.__typename;
    }

    public String subscription_id() {
      return this.subscription_id;
    }

    public PlanSubscriptionType subscription_type() {
      return this.subscription_type;
    }

    public String description() {
      return this.description;
    }

    public int start_timestamp() {
      return this.start_timestamp;
    }

    public int end_timestamp() {
      return this.end_timestamp;
    }

    public boolean active() {
      return this.active;
    }

    public String plan_id() {
      return this.plan_id;
    }

    public Integer charged_plan_start_timestamp() {
      return this.charged_plan_start_timestamp;
    }

    public Integer charged_plan_end_timestamp() {
      return this.charged_plan_end_timestamp;
    }

    public Double deposit() {
      return this.deposit;
    }

    public String deposit_pending_invoice_item_id() {
      return this.deposit_pending_invoice_item_id;
    }

    public String deposit_refund_pending_invoice_item_id() {
      return this.deposit_refund_pending_invoice_item_id;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], subscription_id);
          writer.writeString($responseFields[2], subscription_type.rawValue());
          writer.writeString($responseFields[3], description);
          writer.writeInt($responseFields[4], start_timestamp);
          writer.writeInt($responseFields[5], end_timestamp);
          writer.writeBoolean($responseFields[6], active);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[7], plan_id);
          writer.writeInt($responseFields[8], charged_plan_start_timestamp);
          writer.writeInt($responseFields[9], charged_plan_end_timestamp);
          writer.writeDouble($responseFields[10], deposit);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[11], deposit_pending_invoice_item_id);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[12], deposit_refund_pending_invoice_item_id);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Plan_subscription{"
          + "__typename=" + __typename + ", "
          + "subscription_id=" + subscription_id + ", "
          + "subscription_type=" + subscription_type + ", "
          + "description=" + description + ", "
          + "start_timestamp=" + start_timestamp + ", "
          + "end_timestamp=" + end_timestamp + ", "
          + "active=" + active + ", "
          + "plan_id=" + plan_id + ", "
          + "charged_plan_start_timestamp=" + charged_plan_start_timestamp + ", "
          + "charged_plan_end_timestamp=" + charged_plan_end_timestamp + ", "
          + "deposit=" + deposit + ", "
          + "deposit_pending_invoice_item_id=" + deposit_pending_invoice_item_id + ", "
          + "deposit_refund_pending_invoice_item_id=" + deposit_refund_pending_invoice_item_id
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Plan_subscription) {
        Plan_subscription that = (Plan_subscription) o;
        return this.__typename.equals(that.__typename)
         && this.subscription_id.equals(that.subscription_id)
         && this.subscription_type.equals(that.subscription_type)
         && this.description.equals(that.description)
         && this.start_timestamp == that.start_timestamp
         && this.end_timestamp == that.end_timestamp
         && this.active == that.active
         && this.plan_id.equals(that.plan_id)
         && (this.charged_plan_start_timestamp == null ? that.charged_plan_start_timestamp == null : this.charged_plan_start_timestamp.equals(that.charged_plan_start_timestamp))
         && (this.charged_plan_end_timestamp == null ? that.charged_plan_end_timestamp == null : this.charged_plan_end_timestamp.equals(that.charged_plan_end_timestamp))
         && (this.deposit == null ? that.deposit == null : this.deposit.equals(that.deposit))
         && (this.deposit_pending_invoice_item_id == null ? that.deposit_pending_invoice_item_id == null : this.deposit_pending_invoice_item_id.equals(that.deposit_pending_invoice_item_id))
         && (this.deposit_refund_pending_invoice_item_id == null ? that.deposit_refund_pending_invoice_item_id == null : this.deposit_refund_pending_invoice_item_id.equals(that.deposit_refund_pending_invoice_item_id));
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
        h ^= subscription_id.hashCode();
        h *= 1000003;
        h ^= subscription_type.hashCode();
        h *= 1000003;
        h ^= description.hashCode();
        h *= 1000003;
        h ^= start_timestamp;
        h *= 1000003;
        h ^= end_timestamp;
        h *= 1000003;
        h ^= Boolean.valueOf(active).hashCode();
        h *= 1000003;
        h ^= plan_id.hashCode();
        h *= 1000003;
        h ^= (charged_plan_start_timestamp == null) ? 0 : charged_plan_start_timestamp.hashCode();
        h *= 1000003;
        h ^= (charged_plan_end_timestamp == null) ? 0 : charged_plan_end_timestamp.hashCode();
        h *= 1000003;
        h ^= (deposit == null) ? 0 : deposit.hashCode();
        h *= 1000003;
        h ^= (deposit_pending_invoice_item_id == null) ? 0 : deposit_pending_invoice_item_id.hashCode();
        h *= 1000003;
        h ^= (deposit_refund_pending_invoice_item_id == null) ? 0 : deposit_refund_pending_invoice_item_id.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Plan_subscription> {
      @Override
      public Plan_subscription map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String subscription_id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String subscription_typeStr = reader.readString($responseFields[2]);
        final PlanSubscriptionType subscription_type = subscription_typeStr != null ? PlanSubscriptionType.safeValueOf(subscription_typeStr) : null;
        final String description = reader.readString($responseFields[3]);
        final int start_timestamp = reader.readInt($responseFields[4]);
        final int end_timestamp = reader.readInt($responseFields[5]);
        final boolean active = reader.readBoolean($responseFields[6]);
        final String plan_id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[7]);
        final Integer charged_plan_start_timestamp = reader.readInt($responseFields[8]);
        final Integer charged_plan_end_timestamp = reader.readInt($responseFields[9]);
        final Double deposit = reader.readDouble($responseFields[10]);
        final String deposit_pending_invoice_item_id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[11]);
        final String deposit_refund_pending_invoice_item_id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[12]);
        return new Plan_subscription(__typename, subscription_id, subscription_type, description, start_timestamp, end_timestamp, active, plan_id, charged_plan_start_timestamp, charged_plan_end_timestamp, deposit, deposit_pending_invoice_item_id, deposit_refund_pending_invoice_item_id);
      }
    }
  }

  public static class Available_payment {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("account", "account", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("allowance_usage", "allowance_usage", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("quantity", "quantity", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("unit_amount", "unit_amount", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("unit_amount_without_discount", "unit_amount_without_discount", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("price_description", "price_description", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("tax_rate", "tax_rate", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("tax", "tax", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("total", "total", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final Account2 account;

    final List<Allowance_usage1> allowance_usage;

    final double quantity;

    final double unit_amount;

    final double unit_amount_without_discount;

    final String price_description;

    final double tax_rate;

    final double tax;

    final double total;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Available_payment(String __typename, Account2 account, List<Allowance_usage1> allowance_usage,
        double quantity, double unit_amount, double unit_amount_without_discount,
        String price_description, double tax_rate, double tax, double total) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.account = Utils.checkNotNull(account, "account == null");
      this.allowance_usage = allowance_usage;
      this.quantity = quantity;
      this.unit_amount = unit_amount;
      this.unit_amount_without_discount = unit_amount_without_discount;
      this.price_description = Utils.checkNotNull(price_description, "price_description == null");
      this.tax_rate = tax_rate;
      this.tax = tax;
      this.total = total;
    }

    public String __typename() {
      return this.__typename;
    }

    public Account2 account() {
      return this.account;
    }

    public List<Allowance_usage1> allowance_usage() {
      return this.allowance_usage;
    }

    public double quantity() {
      return this.quantity;
    }

    public double unit_amount() {
      return this.unit_amount;
    }

    public double unit_amount_without_discount() {
      return this.unit_amount_without_discount;
    }

    public String price_description() {
      return this.price_description;
    }

    public double tax_rate() {
      return this.tax_rate;
    }

    public double tax() {
      return this.tax;
    }

    public double total() {
      return this.total;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeObject($responseFields[1], account.marshaller());
          writer.writeList($responseFields[2], allowance_usage, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object item : items) {
                listItemWriter.writeObject(((Allowance_usage1) item).marshaller());
              }
            }
          });
          writer.writeDouble($responseFields[3], quantity);
          writer.writeDouble($responseFields[4], unit_amount);
          writer.writeDouble($responseFields[5], unit_amount_without_discount);
          writer.writeString($responseFields[6], price_description);
          writer.writeDouble($responseFields[7], tax_rate);
          writer.writeDouble($responseFields[8], tax);
          writer.writeDouble($responseFields[9], total);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Available_payment{"
          + "__typename=" + __typename + ", "
          + "account=" + account + ", "
          + "allowance_usage=" + allowance_usage + ", "
          + "quantity=" + quantity + ", "
          + "unit_amount=" + unit_amount + ", "
          + "unit_amount_without_discount=" + unit_amount_without_discount + ", "
          + "price_description=" + price_description + ", "
          + "tax_rate=" + tax_rate + ", "
          + "tax=" + tax + ", "
          + "total=" + total
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Available_payment) {
        Available_payment that = (Available_payment) o;
        return this.__typename.equals(that.__typename)
         && this.account.equals(that.account)
         && (this.allowance_usage == null ? that.allowance_usage == null : this.allowance_usage.equals(that.allowance_usage))
         && Double.doubleToLongBits(this.quantity) == Double.doubleToLongBits(that.quantity)
         && Double.doubleToLongBits(this.unit_amount) == Double.doubleToLongBits(that.unit_amount)
         && Double.doubleToLongBits(this.unit_amount_without_discount) == Double.doubleToLongBits(that.unit_amount_without_discount)
         && this.price_description.equals(that.price_description)
         && Double.doubleToLongBits(this.tax_rate) == Double.doubleToLongBits(that.tax_rate)
         && Double.doubleToLongBits(this.tax) == Double.doubleToLongBits(that.tax)
         && Double.doubleToLongBits(this.total) == Double.doubleToLongBits(that.total);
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
        h ^= account.hashCode();
        h *= 1000003;
        h ^= (allowance_usage == null) ? 0 : allowance_usage.hashCode();
        h *= 1000003;
        h ^= Double.valueOf(quantity).hashCode();
        h *= 1000003;
        h ^= Double.valueOf(unit_amount).hashCode();
        h *= 1000003;
        h ^= Double.valueOf(unit_amount_without_discount).hashCode();
        h *= 1000003;
        h ^= price_description.hashCode();
        h *= 1000003;
        h ^= Double.valueOf(tax_rate).hashCode();
        h *= 1000003;
        h ^= Double.valueOf(tax).hashCode();
        h *= 1000003;
        h ^= Double.valueOf(total).hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Available_payment> {
      final Account2.Mapper account2FieldMapper = new Account2.Mapper();

      final Allowance_usage1.Mapper allowance_usage1FieldMapper = new Allowance_usage1.Mapper();

      @Override
      public Available_payment map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final Account2 account = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<Account2>() {
          @Override
          public Account2 read(ResponseReader reader) {
            return account2FieldMapper.map(reader);
          }
        });
        final List<Allowance_usage1> allowance_usage = reader.readList($responseFields[2], new ResponseReader.ListReader<Allowance_usage1>() {
          @Override
          public Allowance_usage1 read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Allowance_usage1>() {
              @Override
              public Allowance_usage1 read(ResponseReader reader) {
                return allowance_usage1FieldMapper.map(reader);
              }
            });
          }
        });
        final double quantity = reader.readDouble($responseFields[3]);
        final double unit_amount = reader.readDouble($responseFields[4]);
        final double unit_amount_without_discount = reader.readDouble($responseFields[5]);
        final String price_description = reader.readString($responseFields[6]);
        final double tax_rate = reader.readDouble($responseFields[7]);
        final double tax = reader.readDouble($responseFields[8]);
        final double total = reader.readDouble($responseFields[9]);
        return new Available_payment(__typename, account, allowance_usage, quantity, unit_amount, unit_amount_without_discount, price_description, tax_rate, tax, total);
      }
    }
  }

  public static class Account2 {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    private final Account2.Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Account2(String __typename, Account2.Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public String __typename() {
      return this.__typename;
    }

    public Account2.Fragments fragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          final ResponseFieldMarshaller $fieldMarshaller = fragments.marshaller();
          $fieldMarshaller.marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Account2{"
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
      if (o instanceof Account2) {
        Account2 that = (Account2) o;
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

    public static final class Mapper implements ResponseFieldMapper<Account2> {
      final Account2.Fragments.Mapper fragmentsFieldMapper = new Account2.Fragments.Mapper();

      @Override
      public Account2 map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final Account2.Fragments fragments = fragmentsFieldMapper.map(reader);
        return new Account2(__typename, fragments);
      }
    }

    public static class Fragments {
      final AccountFragment accountFragment;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(AccountFragment accountFragment) {
        this.accountFragment = Utils.checkNotNull(accountFragment, "accountFragment == null");
      }

      public AccountFragment accountFragment() {
        return this.accountFragment;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            final ResponseFieldMarshaller $accountFragmentFieldMarshaller = accountFragment.marshaller();
            writer.writeFragment($accountFragmentFieldMarshaller);
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "accountFragment=" + accountFragment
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
          return this.accountFragment.equals(that.accountFragment);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= accountFragment.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final AccountFragment.Mapper accountFragmentFieldMapper = new AccountFragment.Mapper();

        @Override
        public Fragments map(ResponseReader reader) {
          final AccountFragment accountFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<AccountFragment>() {
            @Override
            public AccountFragment read(ResponseReader reader) {
              return accountFragmentFieldMapper.map(reader);
            }
          });
          return new Fragments(accountFragment);
        }
      }
    }
  }

  public static class Allowance_usage1 {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("allowance", "allowance", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("amount", "amount", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final Allowance1 allowance;

    final double amount;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Allowance_usage1(String __typename, Allowance1 allowance, double amount) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.allowance = Utils.checkNotNull(allowance, "allowance == null");
      this.amount = amount;
    }

    public String __typename() {
      return this.__typename;
    }

    public Allowance1 allowance() {
      return this.allowance;
    }

    public double amount() {
      return this.amount;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeObject($responseFields[1], allowance.marshaller());
          writer.writeDouble($responseFields[2], amount);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Allowance_usage1{"
          + "__typename=" + __typename + ", "
          + "allowance=" + allowance + ", "
          + "amount=" + amount
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Allowance_usage1) {
        Allowance_usage1 that = (Allowance_usage1) o;
        return this.__typename.equals(that.__typename)
         && this.allowance.equals(that.allowance)
         && Double.doubleToLongBits(this.amount) == Double.doubleToLongBits(that.amount);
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
        h ^= allowance.hashCode();
        h *= 1000003;
        h ^= Double.valueOf(amount).hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Allowance_usage1> {
      final Allowance1.Mapper allowance1FieldMapper = new Allowance1.Mapper();

      @Override
      public Allowance_usage1 map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final Allowance1 allowance = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<Allowance1>() {
          @Override
          public Allowance1 read(ResponseReader reader) {
            return allowance1FieldMapper.map(reader);
          }
        });
        final double amount = reader.readDouble($responseFields[2]);
        return new Allowance_usage1(__typename, allowance, amount);
      }
    }
  }

  public static class Invitee {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("user", "user", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("status", "status", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final User user;

    final InviteeStatus status;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Invitee(String __typename, User user, InviteeStatus status) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.user = Utils.checkNotNull(user, "user == null");
      this.status = Utils.checkNotNull(status, "status == null");
    }

    public String __typename() {
      return this.__typename;
    }

    public User user() {
      return this.user;
    }

    public InviteeStatus status() {
      return this.status;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeObject($responseFields[1], user.marshaller());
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

    public static final class Mapper implements ResponseFieldMapper<Invitee> {
      final User.Mapper userFieldMapper = new User.Mapper();

      @Override
      public Invitee map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final User user = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<User>() {
          @Override
          public User read(ResponseReader reader) {
            return userFieldMapper.map(reader);
          }
        });
        final String statusStr = reader.readString($responseFields[2]);
        final InviteeStatus status = statusStr != null ? InviteeStatus.safeValueOf(statusStr) : null;
        return new Invitee(__typename, user, status);
      }
    }
  }

  public static class User {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    private final User.Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public User(String __typename, User.Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public String __typename() {
      return this.__typename;
    }

    public User.Fragments fragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          final ResponseFieldMarshaller $fieldMarshaller = fragments.marshaller();
          $fieldMarshaller.marshal(writer);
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

    public static final class Mapper implements ResponseFieldMapper<User> {
      final User.Fragments.Mapper fragmentsFieldMapper = new User.Fragments.Mapper();

      @Override
      public User map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final User.Fragments fragments = fragmentsFieldMapper.map(reader);
        return new User(__typename, fragments);
      }
    }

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
            final ResponseFieldMarshaller $userFragmentFieldMarshaller = userFragment.marshaller();
            writer.writeFragment($userFragmentFieldMarshaller);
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
  }
}
