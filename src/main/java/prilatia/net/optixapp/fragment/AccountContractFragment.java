/*
 * Immutable Apollo model for the AccountContractFragment GraphQL fragment: a typename, a required
 * nested account and an admin flag. Mapper reads the fields in the order of $responseFields. For
 * the account it hands a nested reader to Account.Mapper, which reads the typename and then passes
 * that same reader to Fragments.Mapper to build the embedded AccountFragment. marshaller follows
 * the same path to write an instance back. toString and hashCode are worked out on first use and
 * cached in volatile fields, which is sound only because every field is final.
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

public class AccountContractFragment implements GraphqlFragment {
  /**
   * marshaller and Mapper both pick entries by index, so the order here is the order fields are
   * read and written. All three are marked required, since the fourth argument is false.
   */
  static final ResponseField[] $responseFields = {
    ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forObject("account", "account", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forBoolean("is_admin", "is_admin", null, false, Collections.<ResponseField.Condition>emptyList())
  };

  /**
   * Query text for this fragment. It spreads ...AccountFragment, so under GraphQL rules that
   * fragment's definition has to be sent in the same document.
   */
  public static final String FRAGMENT_DEFINITION = "fragment AccountContractFragment on AccountContract {\n"
      + "  __typename\n"
      + "  account {\n"
      + "    __typename\n"
      + "    ...AccountFragment\n"
      + "  }\n"
      + "  is_admin\n"
      + "}";

  final String __typename;

  final Account account;

  final boolean is_admin;

  /**
   * transient keeps the caches out of Java serialization; volatile makes a value cached by one
   * thread visible to others.
   */
  private transient volatile String $toString;

  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  /**
   * Typename and account are checked for null here, so a response without an account fails at
   * construction; is_admin is a primitive and needs no check.
   */
  public AccountContractFragment(String __typename, Account account,
      boolean is_admin) {
    this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    this.account = Utils.checkNotNull(account, "account == null");
    this.is_admin = is_admin;
  }

  public String __typename() {
    return this.__typename;
  }

  public Account account() {
    return this.account;
  }

  public boolean is_admin() {
    return this.is_admin;
  }

  @SuppressWarnings({"rawtypes", "unchecked"})
  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString($responseFields[0], __typename);
        // The nested account is written as its own object using its own marshaller.
        writer.writeObject($responseFields[1], account.marshaller());
        writer.writeBoolean($responseFields[2], is_admin);
      }
    };
  }

  @Override
  public String toString() {
    // Two threads may both build the string at once; they produce equal text, so either result can
    // be kept.
    if ($toString == null) {
      $toString = "AccountContractFragment{"
        + "__typename=" + __typename + ", "
        + "account=" + account + ", "
        + "is_admin=" + is_admin
        + "}";
    }
    return $toString;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof AccountContractFragment) {
      AccountContractFragment that = (AccountContractFragment) o;
      return this.__typename.equals(that.__typename)
       && this.account.equals(that.account)
       && this.is_admin == that.is_admin;
    }
    return false;
  }

  @Override
  public int hashCode() {
    // A separate flag is needed because a hash that happens to be 0 would otherwise look as though
    // it had never been computed.
    if (!$hashCodeMemoized) {
      int h = 1;
      // Each field is mixed in by multiplying by 1000003 and then XOR-ing in the field's hash. The
      // first step gives 1 × 1000003, XOR-ed with the typename's hash.
      h *= 1000003;
      h ^= __typename.hashCode();
      h *= 1000003;
      h ^= account.hashCode();
      h *= 1000003;
      // Boolean.hashCode gives 1231 for true and 1237 for false.
      h ^= Boolean.valueOf(is_admin).hashCode();
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  public static final class Mapper implements ResponseFieldMapper<AccountContractFragment> {
    /**
     * Created once per Mapper and reused for every account it reads.
     */
    final Account.Mapper accountFieldMapper = new Account.Mapper();

    @Override
    public AccountContractFragment map(ResponseReader reader) {
      final String __typename = reader.readString($responseFields[0]);
      // readObject calls the ObjectReader with a reader scoped to the nested account object.
      final Account account = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<Account>() {
        @Override
        public Account read(ResponseReader reader) {
          return accountFieldMapper.map(reader);
        }
      });
      final boolean is_admin = reader.readBoolean($responseFields[2]);
      return new AccountContractFragment(__typename, account, is_admin);
    }
  }

  public static class Account {
    /**
     * Only index 0 is read or written by the code in this class. The fragment spread uses the
     * table in Fragments.Mapper.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    /**
     * Holds the spread fragments selected on the account, here only AccountFragment.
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
          // The fragment's fields are written into the same writer rather than as a nested object,
          // because a spread adds fields to the account object itself.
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
     * Wraps the AccountFragment spread so its fields can be read as one typed object.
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
            // writeFragment hands the writer to AccountFragment's marshaller, which writes
            // typename, account_id, name and type at this level.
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
        /**
         * The conditions list is empty, so no directive conditions are attached to the spread.
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final AccountFragment.Mapper accountFragmentFieldMapper = new AccountFragment.Mapper();

        @Override
        public Fragments map(ResponseReader reader) {
          // AccountFragment.Mapper reads its four fields from the same account object that
          // Account.Mapper is reading.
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
        // The same reader is passed on, with no nested object, because the fragment's fields sit
        // on the account object alongside its __typename.
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new Account(__typename, fragments);
      }
    }
  }
}
