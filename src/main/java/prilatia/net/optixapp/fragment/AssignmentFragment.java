/*
 * Immutable Apollo model for the AssignmentFragment GraphQL fragment. It carries an assignment's
 * ID and status, a start time and optional end time, the assigned resource with its location, the
 * account and an optional payer account, and optional restrictions and pricing. Mapper reads the
 * twelve fields in field-table order and turns the status string into an AssignmentStatus. Nested
 * objects go to the Resource, Account and Payer_account mappers; the last two each read their
 * typename and then pass the same reader to a Fragments.Mapper for the AccountFragment spread.
 * marshaller writes everything back in the same order. Fields the table marks optional may be
 * null, and equals and hashCode handle them that way.
 */
package prilatia.net.optixapp.fragment;

import com.apollographql.apollo.api.GraphqlFragment;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;
import com.apollographql.apollo.api.internal.ResponseReader;
import com.apollographql.apollo.api.internal.ResponseWriter;
import com.apollographql.apollo.api.internal.Utils;
import java.util.Collections;
import prilatia.net.optixapp.type.AssignmentStatus;
import prilatia.net.optixapp.type.CustomType;

public class AssignmentFragment implements GraphqlFragment {
  /**
   * The fourth argument marks a field optional. end_timestamp, payer_account, restrictions, price,
   * price_frequency and deposit are true, and these are exactly the fields the constructor accepts
   * as null. Entry order is shared by Mapper and marshaller.
   */
  static final ResponseField[] $responseFields = {
    ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forCustomType("assignment_id", "assignment_id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("status", "status", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forInt("start_timestamp", "start_timestamp", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forInt("end_timestamp", "end_timestamp", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forObject("resource", "resource", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forObject("account", "account", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forObject("payer_account", "payer_account", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("restrictions", "restrictions", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forDouble("price", "price", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("price_frequency", "price_frequency", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forDouble("deposit", "deposit", null, true, Collections.<ResponseField.Condition>emptyList())
  };

  /**
   * Resource and its location are selected inline and become the nested Resource and Location
   * classes. Both accounts spread ...AccountFragment, so that fragment's text must be sent in the
   * same GraphQL document.
   */
  public static final String FRAGMENT_DEFINITION = "fragment AssignmentFragment on Assignment {\n"
      + "  __typename\n"
      + "  assignment_id\n"
      + "  status\n"
      + "  start_timestamp\n"
      + "  end_timestamp\n"
      + "  resource {\n"
      + "    __typename\n"
      + "    resource_id\n"
      + "    name\n"
      + "    location {\n"
      + "      __typename\n"
      + "      location_id\n"
      + "      name\n"
      + "    }\n"
      + "  }\n"
      + "  account {\n"
      + "    __typename\n"
      + "    ...AccountFragment\n"
      + "  }\n"
      + "  payer_account {\n"
      + "    __typename\n"
      + "    ...AccountFragment\n"
      + "  }\n"
      + "  restrictions\n"
      + "  price\n"
      + "  price_frequency\n"
      + "  deposit\n"
      + "}";

  final String __typename;

  final String assignment_id;

  final AssignmentStatus status;

  /**
   * A primitive, because the start time is required; end_timestamp below is boxed so that a
   * missing end can be null.
   */
  final int start_timestamp;

  final Integer end_timestamp;

  final Resource resource;

  final Account account;

  /**
   * May be null; when present it has the same shape as account.
   */
  final Payer_account payer_account;

  final String restrictions;

  /**
   * Boxed so that an absent price is null rather than 0.0; the same holds for deposit.
   */
  final Double price;

  final String price_frequency;

  final Double deposit;

  private transient volatile String $toString;

  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  /**
   * Required references are null-checked and start_timestamp is a primitive. The six optional
   * fields are stored as given, including null.
   */
  public AssignmentFragment(String __typename, String assignment_id, AssignmentStatus status,
      int start_timestamp, Integer end_timestamp, Resource resource, Account account,
      Payer_account payer_account, String restrictions, Double price, String price_frequency,
      Double deposit) {
    this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    this.assignment_id = Utils.checkNotNull(assignment_id, "assignment_id == null");
    // Mapper sets status to null when the response has no status string, and that case fails here.
    this.status = Utils.checkNotNull(status, "status == null");
    this.start_timestamp = start_timestamp;
    this.end_timestamp = end_timestamp;
    this.resource = Utils.checkNotNull(resource, "resource == null");
    this.account = Utils.checkNotNull(account, "account == null");
    this.payer_account = payer_account;
    this.restrictions = restrictions;
    this.price = price;
    this.price_frequency = price_frequency;
    this.deposit = deposit;
  }

  public String __typename() {
    return this.__typename;
  }

  public String assignment_id() {
    return this.assignment_id;
  }

  public AssignmentStatus status() {
    return this.status;
  }

  public int start_timestamp() {
    return this.start_timestamp;
  }

  public Integer end_timestamp() {
    return this.end_timestamp;
  }

  public Resource resource() {
    return this.resource;
  }

  public Account account() {
    return this.account;
  }

  public Payer_account payer_account() {
    return this.payer_account;
  }

  public String restrictions() {
    return this.restrictions;
  }

  public Double price() {
    return this.price;
  }

  public String price_frequency() {
    return this.price_frequency;
  }

  public Double deposit() {
    return this.deposit;
  }

  @SuppressWarnings({"rawtypes", "unchecked"})
  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString($responseFields[0], __typename);
        writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], assignment_id);
        // status is written as its raw string, the same form Mapper reads it from.
        writer.writeString($responseFields[2], status.rawValue());
        writer.writeInt($responseFields[3], start_timestamp);
        // end_timestamp may be null at this point.
        writer.writeInt($responseFields[4], end_timestamp);
        writer.writeObject($responseFields[5], resource.marshaller());
        writer.writeObject($responseFields[6], account.marshaller());
        // An absent payer writes a null object instead of calling a marshaller on null.
        writer.writeObject($responseFields[7], payer_account != null ? payer_account.marshaller() : null);
        writer.writeString($responseFields[8], restrictions);
        // price and deposit are passed on as boxed Doubles and may be null.
        writer.writeDouble($responseFields[9], price);
        writer.writeString($responseFields[10], price_frequency);
        writer.writeDouble($responseFields[11], deposit);
      }
    };
  }

  @Override
  public String toString() {
    // Built once and cached, as in the other models here. Two threads may both build it, but the
    // text is the same.
    if ($toString == null) {
      $toString = "AssignmentFragment{"
        + "__typename=" + __typename + ", "
        + "assignment_id=" + assignment_id + ", "
        + "status=" + status + ", "
        + "start_timestamp=" + start_timestamp + ", "
        + "end_timestamp=" + end_timestamp + ", "
        + "resource=" + resource + ", "
        + "account=" + account + ", "
        + "payer_account=" + payer_account + ", "
        + "restrictions=" + restrictions + ", "
        + "price=" + price + ", "
        + "price_frequency=" + price_frequency + ", "
        + "deposit=" + deposit
        + "}";
    }
    return $toString;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof AssignmentFragment) {
      AssignmentFragment that = (AssignmentFragment) o;
      return this.__typename.equals(that.__typename)
       && this.assignment_id.equals(that.assignment_id)
       && this.status.equals(that.status)
       && this.start_timestamp == that.start_timestamp
       && ((this.end_timestamp == null) ? (that.end_timestamp == null) : this.end_timestamp.equals(that.end_timestamp))
       && this.resource.equals(that.resource)
       && this.account.equals(that.account)
       && ((this.payer_account == null) ? (that.payer_account == null) : this.payer_account.equals(that.payer_account))
       && ((this.restrictions == null) ? (that.restrictions == null) : this.restrictions.equals(that.restrictions))
       && ((this.price == null) ? (that.price == null) : this.price.equals(that.price))
       && ((this.price_frequency == null) ? (that.price_frequency == null) : this.price_frequency.equals(that.price_frequency))
       && ((this.deposit == null) ? (that.deposit == null) : this.deposit.equals(that.deposit));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The flag is kept apart from the value because a computed hash of 0 has to count as done.
    if (!$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      h ^= __typename.hashCode();
      h *= 1000003;
      h ^= assignment_id.hashCode();
      h *= 1000003;
      h ^= status.hashCode();
      h *= 1000003;
      // An int field is XOR-ed in directly, since its own value serves as its hash.
      h ^= start_timestamp;
      h *= 1000003;
      // An absent end adds 0, and Integer.hashCode of 0 is also 0, so null and 0 hash the same
      // here. equals still tells them apart.
      h ^= (end_timestamp == null) ? 0 : end_timestamp.hashCode();
      h *= 1000003;
      h ^= resource.hashCode();
      h *= 1000003;
      h ^= account.hashCode();
      h *= 1000003;
      h ^= (payer_account == null) ? 0 : payer_account.hashCode();
      h *= 1000003;
      h ^= (restrictions == null) ? 0 : restrictions.hashCode();
      h *= 1000003;
      h ^= (price == null) ? 0 : price.hashCode();
      h *= 1000003;
      h ^= (price_frequency == null) ? 0 : price_frequency.hashCode();
      h *= 1000003;
      h ^= (deposit == null) ? 0 : deposit.hashCode();
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  public static final class Mapper implements ResponseFieldMapper<AssignmentFragment> {
    /**
     * The nested mappers are created once per Mapper and reused for every assignment read.
     */
    final Resource.Mapper resourceFieldMapper = new Resource.Mapper();

    final Account.Mapper accountFieldMapper = new Account.Mapper();

    final Payer_account.Mapper payer_accountFieldMapper = new Payer_account.Mapper();

    @Override
    public AssignmentFragment map(ResponseReader reader) {
      final String __typename = reader.readString($responseFields[0]);
      final String assignment_id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
      // The status comes as a string and is converted only when present; otherwise null is passed
      // on to the constructor.
      final String statusStr = reader.readString($responseFields[2]);
      final AssignmentStatus status;
      if (statusStr != null) {
        status = AssignmentStatus.safeValueOf(statusStr);
      } else {
        status = null;
      }
      // Stored as an int, so the Integer from readInt is unboxed here. The table marks this field
      // required.
      final int start_timestamp = reader.readInt($responseFields[3]);
      // Kept boxed, so an absent end time stays null.
      final Integer end_timestamp = reader.readInt($responseFields[4]);
      // readObject passes a reader scoped to the resource object, and Resource.Mapper reads its
      // four fields from that reader.
      final Resource resource = reader.readObject($responseFields[5], new ResponseReader.ObjectReader<Resource>() {
        @Override
        public Resource read(ResponseReader reader) {
          return resourceFieldMapper.map(reader);
        }
      });
      final Account account = reader.readObject($responseFields[6], new ResponseReader.ObjectReader<Account>() {
        @Override
        public Account read(ResponseReader reader) {
          return accountFieldMapper.map(reader);
        }
      });
      // Read the same way as account, but the result may be null, since the table marks
      // payer_account optional.
      final Payer_account payer_account = reader.readObject($responseFields[7], new ResponseReader.ObjectReader<Payer_account>() {
        @Override
        public Payer_account read(ResponseReader reader) {
          return payer_accountFieldMapper.map(reader);
        }
      });
      final String restrictions = reader.readString($responseFields[8]);
      final Double price = reader.readDouble($responseFields[9]);
      final String price_frequency = reader.readString($responseFields[10]);
      final Double deposit = reader.readDouble($responseFields[11]);
      // Arguments are passed in the same order as the field table, which the constructor checks
      // against its required fields.
      return new AssignmentFragment(__typename, assignment_id, status, start_timestamp, end_timestamp, resource, account, payer_account, restrictions, price, price_frequency, deposit);
    }
  }

  /**
   * The resource selected inline on the assignment: required typename, ID and location, plus an
   * optional name.
   */
  public static class Resource {
    /**
     * Mapper and marshaller use the same index order; only name is optional.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("resource_id", "resource_id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("name", "name", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("location", "location", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final String resource_id;

    final String name;

    final Location location;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * The name is not checked for null because the table marks it optional.
     */
    public Resource(String __typename, String resource_id, String name, Location location) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.resource_id = Utils.checkNotNull(resource_id, "resource_id == null");
      this.name = name;
      this.location = Utils.checkNotNull(location, "location == null");
    }

    public String __typename() {
      return this.__typename;
    }

    public String resource_id() {
      return this.resource_id;
    }

    public String name() {
      return this.name;
    }

    public Location location() {
      return this.location;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], resource_id);
          writer.writeString($responseFields[2], name);
          // The location is written as a nested object through its own marshaller.
          writer.writeObject($responseFields[3], location.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Resource{"
          + "__typename=" + __typename + ", "
          + "resource_id=" + resource_id + ", "
          + "name=" + name + ", "
          + "location=" + location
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
         && this.resource_id.equals(that.resource_id)
         && ((this.name == null) ? (that.name == null) : this.name.equals(that.name))
         && this.location.equals(that.location);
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
        h ^= resource_id.hashCode();
        h *= 1000003;
        // A missing name adds 0 to the mix.
        h ^= (name == null) ? 0 : name.hashCode();
        h *= 1000003;
        h ^= location.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Resource> {
      /**
       * Created once per Resource.Mapper and reused for each resource.
       */
      final Location.Mapper locationFieldMapper = new Location.Mapper();

      @Override
      public Resource map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String resource_id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String name = reader.readString($responseFields[2]);
        // readObject gives Location.Mapper a reader scoped to the location object.
        final Location location = reader.readObject($responseFields[3], new ResponseReader.ObjectReader<Location>() {
          @Override
          public Location read(ResponseReader reader) {
            return locationFieldMapper.map(reader);
          }
        });
        return new Resource(__typename, resource_id, name, location);
      }
    }
  }

  /**
   * The resource's location: required typename and ID, optional name.
   */
  public static class Location {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("location_id", "location_id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("name", "name", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final String location_id;

    final String name;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Location(String __typename, String location_id, String name) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.location_id = Utils.checkNotNull(location_id, "location_id == null");
      // name may be null, in line with the optional flag in the table.
      this.name = name;
    }

    public String __typename() {
      return this.__typename;
    }

    public String location_id() {
      return this.location_id;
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
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], location_id);
          // name is written even when null.
          writer.writeString($responseFields[2], name);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Location{"
          + "__typename=" + __typename + ", "
          + "location_id=" + location_id + ", "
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
      if (o instanceof Location) {
        Location that = (Location) o;
        return this.__typename.equals(that.__typename)
         && this.location_id.equals(that.location_id)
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
        h ^= location_id.hashCode();
        h *= 1000003;
        // A missing name adds 0 to the mix, the same as in Resource.
        h ^= (name == null) ? 0 : name.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Location> {
      @Override
      public Location map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String location_id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String name = reader.readString($responseFields[2]);
        return new Location(__typename, location_id, name);
      }
    }
  }

  /**
   * The assignment's required account. It has the same shape as Payer_account below; the two
   * differ only in which parent field they fill.
   */
  public static class Account {
    /**
     * Only index 0 is read or written by the code in this class. The spread's field is defined in
     * Fragments.Mapper.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    /**
     * Holds the AccountFragment spread read from the same account object.
     */
    private final Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Account(String __typename, Fragments fragments) {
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
          // Fragment fields are written at the account's own level, not nested, because a spread
          // adds fields to the object it appears on.
          fragments.marshaller().marshal(writer);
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

    /**
     * Wraps the AccountFragment spread; the fragment is required whenever the account is present.
     */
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
            // writeFragment lets AccountFragment's marshaller write its four fields into this
            // writer.
            writer.writeFragment(accountFragment.marshaller());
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
          // AccountFragment.Mapper reads account_id, name and type from the same account object.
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

    public static final class Mapper implements ResponseFieldMapper<Account> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public Account map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // The same reader is passed straight on, because the fragment's fields sit on this account
        // object.
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new Account(__typename, fragments);
      }
    }
  }

  /**
   * The assignment's payer. It is optional on the parent, but when present its typename and
   * fragment are both required by the constructor.
   */
  public static class Payer_account {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    private final Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Payer_account(String __typename, Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      // A payer cannot exist without its AccountFragment data; a missing spread fails here.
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
          // The payer's fragment fields are written into the same writer, next to its typename.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Payer_account{"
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
      if (o instanceof Payer_account) {
        Payer_account that = (Payer_account) o;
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
     * Same wrapper as Account.Fragments, kept as a separate type for the payer.
     */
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
            // AccountFragment's marshaller writes the payer's fields at this object's level.
            writer.writeFragment(accountFragment.marshaller());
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
          // The payer's AccountFragment is read from the same payer object, using the shared
          // AccountFragment.Mapper logic.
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

    public static final class Mapper implements ResponseFieldMapper<Payer_account> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public Payer_account map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // No nested reader is needed, because the fragment's fields sit on the payer object
        // alongside its typename.
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new Payer_account(__typename, fragments);
      }
    }
  }
}
