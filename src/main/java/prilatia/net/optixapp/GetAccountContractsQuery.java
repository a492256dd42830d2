/*
 * Defines a GraphQL query that fetches the signed-in user's account contracts for one
 * organization, together with the typed model that holds the answer. The query holds its single
 * organization_id in Variables, and the library composes the request body from that value plus
 * QUERY_DOCUMENT. On the way back, parsing runs through a chain of mappers, Data to Me to User to
 * each Account_contract, and each contract's own fields are handed to
 * AccountContractFragment.Mapper. Each model class can also write itself back out through its
 * marshaller in the same nesting. Each model class caches its toString and hashCode after first
 * use; this relies on every field being final.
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
import prilatia.net.optixapp.fragment.AccountContractFragment;
import prilatia.net.optixapp.type.CustomType;

public final class GetAccountContractsQuery implements Query<GetAccountContractsQuery.Data, GetAccountContractsQuery.Data, GetAccountContractsQuery.Variables> {
  /**
   * Identifies this operation to the server. It is sent in place of, or alongside, the document
   * when a body is composed with autoPersistQueries set.
   */
  public static final String OPERATION_ID = "148e3df9fa4b60849e345bd5f252900015f81811ba0f9544ff6baca5c3fc23d6";

  /**
   * Minify squeezes the whitespace out of the text before it is sent. Both fragment definitions
   * must travel with the query, because the server needs every fragment the query spreads, and
   * AccountFragment is spread inside AccountContractFragment.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query GetAccountContractsQuery($organization_id: ID!) {\n"
        + "  me {\n"
        + "    __typename\n"
        + "    user {\n"
        + "      __typename\n"
        + "      account_contracts(organization_id: $organization_id) {\n"
        + "        __typename\n"
        + "        ...AccountContractFragment\n"
        + "      }\n"
        + "    }\n"
        + "  }\n"
        + "}\n"
        + "fragment AccountContractFragment on AccountContract {\n"
        + "  __typename\n"
        + "  account {\n"
        + "    __typename\n"
        + "    ...AccountFragment\n"
        + "  }\n"
        + "  is_admin\n"
        + "}\n"
        + "fragment AccountFragment on Account {\n"
        + "  __typename\n"
        + "  account_id\n"
        + "  name\n"
        + "  type\n"
        + "}"
  );

  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "GetAccountContractsQuery";
    }
  };

  private final GetAccountContractsQuery.Variables variables;

  /**
   * Rejecting null here means Variables, and so every request body, always carries an
   * organization_id.
   */
  public GetAccountContractsQuery(String organization_id) {
    Utils.checkNotNull(organization_id, "organization_id == null");
    variables = new GetAccountContractsQuery.Variables(organization_id);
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
   * The parsed data and the exposed data are the same type, so no wrapping is needed and the
   * object is returned as is.
   */
  @Override
  public GetAccountContractsQuery.Data wrapData(GetAccountContractsQuery.Data data) {
    return data;
  }

  @Override
  public GetAccountContractsQuery.Variables variables() {
    return variables;
  }

  /**
   * Returns a new mapper tree on each call. The nested mappers are created eagerly in field
   * initializers, so one call builds the whole chain down to the fragment mapper.
   */
  @Override
  public ResponseFieldMapper<GetAccountContractsQuery.Data> responseFieldMapper() {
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
   * Every other parse overload ends up here. A ByteString is first copied into an okio Buffer, and
   * the overloads without adapters use ScalarTypeAdapters.DEFAULT.
   */
  @Override
  public Response<GetAccountContractsQuery.Data> parse(final BufferedSource source,
      final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<GetAccountContractsQuery.Data> parse(final ByteString byteString,
      final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public Response<GetAccountContractsQuery.Data> parse(final BufferedSource source) throws
      IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<GetAccountContractsQuery.Data> parse(final ByteString byteString) throws
      IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(final ScalarTypeAdapters scalarTypeAdapters) {
    // The default body sends the full query document and no persisted-query hash.
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @Override
  public ByteString composeRequestBody() {
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(final boolean autoPersistQueries,
      final boolean withQueryDocument, final ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  /**
   * Fluent alternative to the constructor. Leaving organization_id unset fails in build() rather
   * than later, when the request is sent.
   */
  public static final class Builder {
    private String organization_id;

    Builder() {
    }

    public Builder organization_id(String organization_id) {
      this.organization_id = organization_id;
      return this;
    }

    public GetAccountContractsQuery build() {
      Utils.checkNotNull(organization_id, "organization_id == null");
      return new GetAccountContractsQuery(organization_id);
    }
  }

  /**
   * Carries the query's one argument in two forms: a name-to-value map for the library's lookup of
   * variable references, and a marshaller that writes the JSON variables object.
   */
  public static final class Variables extends Operation.Variables {
    private final String organization_id;

    /**
     * An insertion-ordered map, marked transient. valueMap() hands out only a read-only view of
     * it, so callers cannot change the variables after construction.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(String organization_id) {
      this.organization_id = organization_id;
      this.valueMap.put("organization_id", organization_id);
    }

    public String organization_id() {
      return organization_id;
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
          // Written as the ID custom scalar, so any adapter registered for CustomType.ID converts
          // the value before it reaches the JSON body.
          writer.writeCustom("organization_id", CustomType.ID, organization_id);
        }
      };
    }
  }

  /**
   * Data from the response after executing this GraphQL operation
   */
  public static class Data implements Operation.Data {
    /**
     * The field "me" is declared non-optional, which matches the null check in the constructor.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("me", "me", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final Me me;

    /**
     * The three cached values below are volatile. Two threads that race on first use both compute
     * the same result, because the fields they read are final.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Data(Me me) {
      this.me = Utils.checkNotNull(me, "me == null");
    }

    public Me me() {
      return this.me;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeObject($responseFields[0], me.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "me=" + me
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
        return this.me.equals(that.me);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        // Same hash scheme in every model class: start at 1, multiply by 1000003, then XOR in each
        // field in turn. For example, if me.hashCode() is 0, the result is 1000003.
        h *= 1000003;
        h ^= me.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      final Me.Mapper meFieldMapper = new Me.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // readObject hands the nested "me" JSON object to its own reader, and Me.Mapper then reads
        // __typename and user from it.
        final Me me = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<Me>() {
          @Override
          public Me read(ResponseReader reader) {
            return meFieldMapper.map(reader);
          }
        });
        return new Data(me);
      }
    }
  }

  public static class Me {
    /**
     * __typename is required, but user is optional. A response with a null user still parses, and
     * user() then returns null.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("user", "user", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final User user;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Me(String __typename, User user) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.user = user;
    }

    public String __typename() {
      return this.__typename;
    }

    public User user() {
      return this.user;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // A null user is written as an explicit null rather than being skipped, so a round trip
          // keeps the field.
          writer.writeObject($responseFields[1], user != null ? user.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Me{"
          + "__typename=" + __typename + ", "
          + "user=" + user
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Me) {
        Me that = (Me) o;
        // Two Me objects are equal when both users are null, or when both are present and equal.
        return this.__typename.equals(that.__typename)
         && ((this.user == null) ? (that.user == null) : this.user.equals(that.user));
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
        // A null user adds 0. With __typename hash t, the result is ((1*1000003)^t)*1000003,
        // unchanged by the user step.
        h ^= (user == null) ? 0 : user.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Me> {
      final User.Mapper userFieldMapper = new User.Mapper();

      @Override
      public Me map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final User user = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<User>() {
          @Override
          public User read(ResponseReader reader) {
            return userFieldMapper.map(reader);
          }
        });
        return new Me(__typename, user);
      }
    }
  }

  public static class User {
    /**
     * The argument map binds account_contracts' organization_id to the query variable of the same
     * name. Kind "Variable" tells the library to look the value up in Variables.valueMap() rather
     * than treat it as a literal.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("account_contracts", "account_contracts", new UnmodifiableMapBuilder<String, Object>(1)
      .put("organization_id", new UnmodifiableMapBuilder<String, Object>(2)
        .put("kind", "Variable")
        .put("variableName", "organization_id")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    /**
     * May be null, because the field is declared optional. A present list holds one
     * Account_contract per JSON array element, in response order.
     */
    final List<Account_contract> account_contracts;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public User(String __typename, List<Account_contract> account_contracts) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.account_contracts = account_contracts;
    }

    public String __typename() {
      return this.__typename;
    }

    public List<Account_contract> account_contracts() {
      return this.account_contracts;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // Each item is cast back to Account_contract, so only lists built by the mapper below,
          // or lists of that type, can be marshalled.
          writer.writeList($responseFields[1], account_contracts, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object item : items) {
                listItemWriter.writeObject(((Account_contract) item).marshaller());
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "User{"
          + "__typename=" + __typename + ", "
          + "account_contracts=" + account_contracts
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
         && ((this.account_contracts == null) ? (that.account_contracts == null) : this.account_contracts.equals(that.account_contracts));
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
        h ^= (account_contracts == null) ? 0 : account_contracts.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<User> {
      final Account_contract.Mapper account_contractFieldMapper = new Account_contract.Mapper();

      @Override
      public User map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Reads the array element by element. Each element is a JSON object, passed to the shared
        // Account_contract.Mapper that was built once for this User.Mapper.
        final List<Account_contract> account_contracts = reader.readList($responseFields[1], new ResponseReader.ListReader<Account_contract>() {
          @Override
          public Account_contract read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Account_contract>() {
              @Override
              public Account_contract read(ResponseReader reader) {
                return account_contractFieldMapper.map(reader);
              }
            });
          }
        });
        return new User(__typename, account_contracts);
      }
    }
  }

  public static class Account_contract {
    /**
     * Mapper and marshaller both use only entry 0.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    /**
     * Holds the fragment view parsed from the same JSON object as __typename. It is required, so
     * every contract exposes its account and is_admin through accountContractFragment().
     */
    private final Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Account_contract(String __typename, Fragments fragments) {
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
          // The fragment writes its fields into the same writer, not into a nested object, so they
          // sit beside __typename just as they do in the response.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Account_contract{"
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
      if (o instanceof Account_contract) {
        Account_contract that = (Account_contract) o;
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

    public static class Fragments {
      final AccountContractFragment accountContractFragment;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      /**
       * Null is refused, which keeps equals, hashCode and toString free of null checks.
       */
      public Fragments(AccountContractFragment accountContractFragment) {
        this.accountContractFragment = Utils.checkNotNull(accountContractFragment, "accountContractFragment == null");
      }

      public AccountContractFragment accountContractFragment() {
        return this.accountContractFragment;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            writer.writeFragment(accountContractFragment.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "accountContractFragment=" + accountContractFragment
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
          return this.accountContractFragment.equals(that.accountContractFragment);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= accountContractFragment.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        /**
         * Declared with an empty condition list, so the fragment is read for every contract
         * whatever its __typename.
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final AccountContractFragment.Mapper accountContractFragmentFieldMapper = new AccountContractFragment.Mapper();

        @Override
        public Fragments map(ResponseReader reader) {
          // readFragment passes the contract's own reader to AccountContractFragment.Mapper, so
          // the fragment reads __typename, account and is_admin from the contract object itself.
          final AccountContractFragment accountContractFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<AccountContractFragment>() {
            @Override
            public AccountContractFragment read(ResponseReader reader) {
              return accountContractFragmentFieldMapper.map(reader);
            }
          });
          return new Fragments(accountContractFragment);
        }
      }
    }

    public static final class Mapper implements ResponseFieldMapper<Account_contract> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      /**
       * Reads __typename first, then lets the fragment mapper read the remaining fields from the
       * same reader. Both values come from one JSON object, with no nesting step between them.
       */
      @Override
      public Account_contract map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new Account_contract(__typename, fragments);
      }
    }
  }
}
