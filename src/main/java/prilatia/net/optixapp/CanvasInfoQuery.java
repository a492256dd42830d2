/*
 * Builds the GraphQL query that asks for the current user's id and for the app canvases of one
 * organization, and turns the JSON reply into Java objects. The query object holds the
 * organization id as its only variable and supplies the minified query text and a fixed operation
 * id. It passes request-body building and reply parsing to Apollo helper classes. Parsing starts
 * in Data.Mapper, which reads "me" through Me.Mapper and each canvas through AppCanvase.Mapper;
 * those in turn use User.Mapper and App.Mapper, and every mapper reads fields by index from its
 * own class's $responseFields table. Each result class keeps its values in final fields, can write
 * its JSON shape back out through marshaller(), and computes toString and hashCode once, then
 * caches them.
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

import prilatia.net.optixapp.type.CustomType;

public final class CanvasInfoQuery implements Query<CanvasInfoQuery.Data, CanvasInfoQuery.Data, CanvasInfoQuery.Variables> {
  /**
   * Fixed identifier that operationId() returns unchanged; it names this operation alongside
   * QUERY_DOCUMENT, so keep the two describing the same query.
   */
  public static final String OPERATION_ID = "1890d30434b2fb11bf56bfa9f498d9547634b3dcc9f160fca3adc32b97d89120";

  /**
   * Minified once, at class load. Every object level selects __typename, which matches the
   * __typename entry at index 0 of each nested $responseFields table. The single $organization_id
   * variable is a non-null ID, and Variables supplies it.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query CanvasInfoQuery($organization_id: ID!) {\n"
        + "  me {\n"
        + "    __typename\n"
        + "    user {\n"
        + "      __typename\n"
        + "      user_id\n"
        + "    }\n"
        + "  }\n"
        + "  appCanvases(organization_id: $organization_id) {\n"
        + "    __typename\n"
        + "    app {\n"
        + "      __typename\n"
        + "      client_id\n"
        + "    }\n"
        + "    type\n"
        + "    identification\n"
        + "    url\n"
        + "    title\n"
        + "    subtitle\n"
        + "    secondary_title\n"
        + "    secondary_url\n"
        + "    icon_url\n"
        + "    height\n"
        + "    priority\n"
        + "    personal_token\n"
        + "    native_loading\n"
        + "  }\n"
        + "}"
  );

  /**
   * Returns "CanvasInfoQuery", the same name the query text declares after the query keyword.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "CanvasInfoQuery";
    }
  };

  private final CanvasInfoQuery.Variables variables;

  /**
   * A null id is rejected here, before Variables is built, so variables() never holds a null
   * organization id.
   */
  public CanvasInfoQuery(String organization_id) {
    Utils.checkNotNull(organization_id, "organization_id == null");
    variables = new CanvasInfoQuery.Variables(organization_id);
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
   * Raw data and wrapped data are the same type here, so wrapping returns its argument as is.
   */
  @Override
  public CanvasInfoQuery.Data wrapData(CanvasInfoQuery.Data data) {
    return data;
  }

  @Override
  public CanvasInfoQuery.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<CanvasInfoQuery.Data> responseFieldMapper() {
    // A fresh mapper on each call; Data.Mapper holds only its child mappers and keeps no parse
    // state between calls.
    return new CanvasInfoQuery.Data.Mapper();
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public Response<CanvasInfoQuery.Data> parse(final BufferedSource source,
      final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Every parse overload ends up here. The ByteString overloads first copy the bytes into an
    // okio Buffer, and the overloads without adapters pass ScalarTypeAdapters.DEFAULT, which
    // decides how the CustomType.ID scalar in user_id is decoded.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<CanvasInfoQuery.Data> parse(final ByteString byteString,
      final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public Response<CanvasInfoQuery.Data> parse(final BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<CanvasInfoQuery.Data> parse(final ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(final ScalarTypeAdapters scalarTypeAdapters) {
    // With autoPersistQueries false and withQueryDocument true, the body carries the full query
    // text together with the variables.
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @Override
  public ByteString composeRequestBody() {
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(final boolean autoPersistQueries, final boolean withQueryDocument,
      final ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  /**
   * The setter accepts any value, including null; the null check happens only in build().
   */
  public static final class Builder {
    private String organization_id;

    Builder() {
    }

    public Builder organization_id(String organization_id) {
      this.organization_id = organization_id;
      return this;
    }

    public CanvasInfoQuery build() {
      // Checked here so that a missing id fails with the same message as a direct constructor
      // call; the constructor then checks it again.
      Utils.checkNotNull(organization_id, "organization_id == null");
      return new CanvasInfoQuery(organization_id);
    }
  }

  /**
   * Stores the id twice: in the field that marshaller() writes out, and in an insertion-ordered
   * map that valueMap() exposes. The constructor fills both, so they always agree.
   */
  public static final class Variables extends Operation.Variables {
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final String organization_id;

    Variables(String organization_id) {
      this.organization_id = organization_id;
      this.valueMap.put("organization_id", organization_id);
    }

    public String organization_id() {
      return organization_id;
    }

    @Override
    public Map<String, Object> valueMap() {
      // A read-only view: callers cannot change the map, but the view still reads from the backing
      // map.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Writes the id as the custom ID scalar, under the same variable name the query text
          // declares, so the scalar adapters convert it. The qualified this refers to the
          // enclosing Variables instance from inside the anonymous class.
          writer.writeCustom("organization_id", CustomType.ID, CanvasInfoQuery.Variables.this.organization_id);
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * Index order matters: the mapper and the marshaller read and write by position, with 0 for me
     * and 1 for appCanvases. Neither field is optional. The argument map records that appCanvases
     * takes organization_id from the query variable of that name, not from a literal value.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("me", "me", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("appCanvases", "appCanvases", new UnmodifiableMapBuilder<String, Object>(1)
        .put("organization_id", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "organization_id")
        .build())
      .build(), false, Collections.<ResponseField.Condition>emptyList())
    };

    final CanvasInfoQuery.Me me;

    final List<CanvasInfoQuery.AppCanvase> appCanvases;

    /**
     * Cached toString result; volatile so that a value one thread writes is seen by the others.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    /**
     * A separate flag is needed because 0 is a valid hash, so $hashCode alone cannot tell whether
     * the hash has been computed.
     */
    private transient volatile boolean $hashCodeMemoized;

    public Data(CanvasInfoQuery.Me me,
        List<CanvasInfoQuery.AppCanvase> appCanvases) {
      // Both fields are required, so a reply with null for me or for appCanvases fails here at
      // construction.
      this.me = Utils.checkNotNull(me, "me == null");
      this.appCanvases = Utils.checkNotNull(appCanvases, "appCanvases == null");
    }

    public CanvasInfoQuery.Me me() {
      return this.me;
    }

    public List<CanvasInfoQuery.AppCanvase> appCanvases() {
      return this.appCanvases;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // me cannot be null here, because the constructor rejected null, so calling
          // me.marshaller() directly cannot throw a null error.
          writer.writeObject($responseFields[0], me.marshaller());
          writer.writeList($responseFields[1], appCanvases, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              // Each element is written as a nested object through its own marshaller. The cast
              // relies on the list holding only AppCanvase items, which the mapper guarantees.
              for (Object item : items) {
                listItemWriter.writeObject(((CanvasInfoQuery.AppCanvase) item).marshaller());
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      // Built on first use. Threads that race on the first call may each build the same string,
      // which gives the same result.
      if ($toString == null) {
        $toString = "Data{"
          + "me=" + me + ", "
          + "appCanvases=" + appCanvases
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof CanvasInfoQuery.Data) {
        CanvasInfoQuery.Data that = (CanvasInfoQuery.Data) o;
        // The list comparison is element by element and in order, so two replies holding the same
        // canvases in a different order are not equal.
        return this.me.equals(that.me)
         && this.appCanvases.equals(that.appCanvases);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Starts at 1, then for each field multiplies by 1000003 and XORs in that field's hash.
        // For example, if me.hashCode() is 0, h is 1000003 after the first XOR. Int overflow
        // wraps, which is expected.
        int h = 1;
        h *= 1000003;
        h ^= me.hashCode();
        h *= 1000003;
        h ^= appCanvases.hashCode();
        $hashCode = h;
        // The flag is written after $hashCode and both are volatile, so any thread that reads the
        // flag as true also sees the finished hash.
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * The child mappers are fields, so one instance of each is reused for me and for every list
     * item.
     */
    public static final class Mapper implements ResponseFieldMapper<CanvasInfoQuery.Data> {
      final CanvasInfoQuery.Me.Mapper meFieldMapper = new CanvasInfoQuery.Me.Mapper();

      final CanvasInfoQuery.AppCanvase.Mapper appCanvaseFieldMapper = new CanvasInfoQuery.AppCanvase.Mapper();

      @Override
      public CanvasInfoQuery.Data map(ResponseReader reader) {
        // Reads index 0 and passes the nested object to meFieldMapper. If the reply has null for
        // me, this yields null, and the Data constructor then rejects it.
        final CanvasInfoQuery.Me me = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<CanvasInfoQuery.Me>() {
          @Override
          public CanvasInfoQuery.Me read(ResponseReader reader) {
            return meFieldMapper.map(reader);
          }
        });
        // Each list item is read as an object by the shared appCanvaseFieldMapper, and the
        // resulting list keeps the reply's item order.
        final List<CanvasInfoQuery.AppCanvase> appCanvases = reader.readList($responseFields[1], new ResponseReader.ListReader<CanvasInfoQuery.AppCanvase>() {
          @Override
          public CanvasInfoQuery.AppCanvase read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<CanvasInfoQuery.AppCanvase>() {
              @Override
              public CanvasInfoQuery.AppCanvase read(ResponseReader reader) {
                return appCanvaseFieldMapper.map(reader);
              }
            });
          }
        });
        return new CanvasInfoQuery.Data(me, appCanvases);
      }
    }
  }

  /**
   * __typename is required, but user is declared optional in the field table, so a Me can exist
   * without a user.
   */
  public static class Me {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("user", "user", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final CanvasInfoQuery.User user;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Me(String __typename, CanvasInfoQuery.User user) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      // No null check on user, because it is optional; equals, hashCode and the marshaller each
      // handle the null case separately.
      this.user = user;
    }

    public String __typename() {
      return this.__typename;
    }

    public CanvasInfoQuery.User user() {
      return this.user;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // An absent user is written as null rather than calling marshaller() on a null
          // reference.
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
      if (o instanceof CanvasInfoQuery.Me) {
        CanvasInfoQuery.Me that = (CanvasInfoQuery.Me) o;
        // Null-aware comparison: two Me objects that both lack a user are equal if their type
        // names match.
        return this.__typename.equals(that.__typename)
         && (this.user == null ? that.user == null : this.user.equals(that.user));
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
        // A missing user contributes 0 to the hash.
        h ^= (user == null) ? 0 : user.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<CanvasInfoQuery.Me> {
      final CanvasInfoQuery.User.Mapper userFieldMapper = new CanvasInfoQuery.User.Mapper();

      @Override
      public CanvasInfoQuery.Me map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // user is optional, so the reader can return null here; the Me constructor accepts null.
        final CanvasInfoQuery.User user = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<CanvasInfoQuery.User>() {
          @Override
          public CanvasInfoQuery.User read(ResponseReader reader) {
            return userFieldMapper.map(reader);
          }
        });
        return new CanvasInfoQuery.Me(__typename, user);
      }
    }
  }

  /**
   * user_id is declared as the custom ID scalar: it is read through the scalar adapters, not as a
   * plain string, and is then stored as a String.
   */
  public static class User {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("user_id", "user_id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final String user_id;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public User(String __typename, String user_id) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.user_id = Utils.checkNotNull(user_id, "user_id == null");
    }

    public String __typename() {
      return this.__typename;
    }

    public String user_id() {
      return this.user_id;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // The cast is needed because writeCustom takes a CustomTypeField; index 1 was built with
          // forCustomType, so the cast holds.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], user_id);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "User{"
          + "__typename=" + __typename + ", "
          + "user_id=" + user_id
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof CanvasInfoQuery.User) {
        CanvasInfoQuery.User that = (CanvasInfoQuery.User) o;
        return this.__typename.equals(that.__typename)
         && this.user_id.equals(that.user_id);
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
        h ^= user_id.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<CanvasInfoQuery.User> {
      @Override
      public CanvasInfoQuery.User map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // readCustomType returns whatever the ID adapter produces. The cast assumes that adapter
        // yields a String; any other type raises ClassCastException here.
        final String user_id = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        return new CanvasInfoQuery.User(__typename, user_id);
      }
    }
  }

  /**
   * One canvas entry with fourteen fields. Index order in this table is the same as the selection
   * order in QUERY_DOCUMENT and the argument order of the constructor, the mapper and the
   * marshaller. Indices 0 to 4 and 11 are required; all the others may be null.
   */
  public static class AppCanvase {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("app", "app", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("type", "type", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("identification", "identification", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("url", "url", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("title", "title", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("subtitle", "subtitle", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("secondary_title", "secondary_title", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("secondary_url", "secondary_url", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("icon_url", "icon_url", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("height", "height", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("priority", "priority", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("personal_token", "personal_token", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("native_loading", "native_loading", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final CanvasInfoQuery.App app;

    final String type;

    final String identification;

    final String url;

    final String title;

    final String subtitle;

    final String secondary_title;

    final String secondary_url;

    final String icon_url;

    /**
     * Boxed because height is optional; priority below is a primitive int because it is required.
     */
    final Integer height;

    final int priority;

    final String personal_token;

    final Boolean native_loading;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public AppCanvase(String __typename, CanvasInfoQuery.App app,
        String type, String identification, String url,
        String title, String subtitle, String secondary_title,
        String secondary_url, String icon_url, Integer height,
        int priority, String personal_token, Boolean native_loading) {
      // Only the five required reference fields are checked. priority cannot be null because it is
      // a primitive, and the optional fields keep null as given.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.app = Utils.checkNotNull(app, "app == null");
      this.type = Utils.checkNotNull(type, "type == null");
      this.identification = Utils.checkNotNull(identification, "identification == null");
      this.url = Utils.checkNotNull(url, "url == null");
      this.title = title;
      this.subtitle = subtitle;
      this.secondary_title = secondary_title;
      this.secondary_url = secondary_url;
      this.icon_url = icon_url;
      this.height = height;
      this.priority = priority;
      this.personal_token = personal_token;
      this.native_loading = native_loading;
    }

    public String __typename() {
      return this.__typename;
    }

    public CanvasInfoQuery.App app() {
      return this.app;
    }

    public String type() {
      return this.type;
    }

    public String identification() {
      return this.identification;
    }

    public String url() {
      return this.url;
    }

    public String title() {
      return this.title;
    }

    public String subtitle() {
      return this.subtitle;
    }

    public String secondary_title() {
      return this.secondary_title;
    }

    public String secondary_url() {
      return this.secondary_url;
    }

    public String icon_url() {
      return this.icon_url;
    }

    public Integer height() {
      return this.height;
    }

    public int priority() {
      return this.priority;
    }

    public String personal_token() {
      return this.personal_token;
    }

    public Boolean native_loading() {
      return this.native_loading;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeObject($responseFields[1], app.marshaller());
          writer.writeString($responseFields[2], type);
          writer.writeString($responseFields[3], identification);
          writer.writeString($responseFields[4], url);
          writer.writeString($responseFields[5], title);
          writer.writeString($responseFields[6], subtitle);
          writer.writeString($responseFields[7], secondary_title);
          writer.writeString($responseFields[8], secondary_url);
          writer.writeString($responseFields[9], icon_url);
          // An optional height of null is written as null. At the next index, priority is boxed
          // automatically for the same call.
          writer.writeInt($responseFields[10], height);
          writer.writeInt($responseFields[11], priority);
          writer.writeString($responseFields[12], personal_token);
          writer.writeBoolean($responseFields[13], native_loading);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "AppCanvase{"
          + "__typename=" + __typename + ", "
          + "app=" + app + ", "
          + "type=" + type + ", "
          + "identification=" + identification + ", "
          + "url=" + url + ", "
          + "title=" + title + ", "
          + "subtitle=" + subtitle + ", "
          + "secondary_title=" + secondary_title + ", "
          + "secondary_url=" + secondary_url + ", "
          + "icon_url=" + icon_url + ", "
          + "height=" + height + ", "
          + "priority=" + priority + ", "
          + "personal_token=" + personal_token + ", "
          + "native_loading=" + native_loading
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof CanvasInfoQuery.AppCanvase) {
        CanvasInfoQuery.AppCanvase that = (CanvasInfoQuery.AppCanvase) o;
        // Required fields are compared directly, optional ones with a null-aware check, and
        // priority with == because it is a primitive.
        return this.__typename.equals(that.__typename)
         && this.app.equals(that.app)
         && this.type.equals(that.type)
         && this.identification.equals(that.identification)
         && this.url.equals(that.url)
         && (this.title == null ? that.title == null : this.title.equals(that.title))
         && (this.subtitle == null ? that.subtitle == null : this.subtitle.equals(that.subtitle))
         && (this.secondary_title == null ? that.secondary_title == null : this.secondary_title.equals(that.secondary_title))
         && (this.secondary_url == null ? that.secondary_url == null : this.secondary_url.equals(that.secondary_url))
         && (this.icon_url == null ? that.icon_url == null : this.icon_url.equals(that.icon_url))
         && (this.height == null ? that.height == null : this.height.equals(that.height))
         && this.priority == that.priority
         && (this.personal_token == null ? that.personal_token == null : this.personal_token.equals(that.personal_token))
         && (this.native_loading == null ? that.native_loading == null : this.native_loading.equals(that.native_loading));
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
        h ^= app.hashCode();
        h *= 1000003;
        h ^= type.hashCode();
        h *= 1000003;
        h ^= identification.hashCode();
        h *= 1000003;
        h ^= url.hashCode();
        h *= 1000003;
        h ^= (title == null) ? 0 : title.hashCode();
        h *= 1000003;
        h ^= (subtitle == null) ? 0 : subtitle.hashCode();
        h *= 1000003;
        h ^= (secondary_title == null) ? 0 : secondary_title.hashCode();
        h *= 1000003;
        h ^= (secondary_url == null) ? 0 : secondary_url.hashCode();
        h *= 1000003;
        h ^= (icon_url == null) ? 0 : icon_url.hashCode();
        h *= 1000003;
        h ^= (height == null) ? 0 : height.hashCode();
        h *= 1000003;
        // priority is XORed in as its raw value, which equals Integer's hash of it. For example,
        // with priority 5, h becomes h ^ 5.
        h ^= priority;
        h *= 1000003;
        h ^= (personal_token == null) ? 0 : personal_token.hashCode();
        h *= 1000003;
        h ^= (native_loading == null) ? 0 : native_loading.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<CanvasInfoQuery.AppCanvase> {
      final CanvasInfoQuery.App.Mapper appFieldMapper = new CanvasInfoQuery.App.Mapper();

      @Override
      public CanvasInfoQuery.AppCanvase map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final CanvasInfoQuery.App app = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<CanvasInfoQuery.App>() {
          @Override
          public CanvasInfoQuery.App read(ResponseReader reader) {
            return appFieldMapper.map(reader);
          }
        });
        final String type = reader.readString($responseFields[2]);
        final String identification = reader.readString($responseFields[3]);
        final String url = reader.readString($responseFields[4]);
        final String title = reader.readString($responseFields[5]);
        final String subtitle = reader.readString($responseFields[6]);
        final String secondary_title = reader.readString($responseFields[7]);
        final String secondary_url = reader.readString($responseFields[8]);
        final String icon_url = reader.readString($responseFields[9]);
        final Integer height = reader.readInt($responseFields[10]);
        // readInt returns an Integer, which is unboxed here; a null value would throw
        // NullPointerException before the constructor runs.
        final int priority = reader.readInt($responseFields[11]);
        final String personal_token = reader.readString($responseFields[12]);
        final Boolean native_loading = reader.readBoolean($responseFields[13]);
        // Most of these arguments are Strings, so putting two of them in the wrong order would
        // still compile. Keep this order identical to the constructor's parameter list.
        return new CanvasInfoQuery.AppCanvase(__typename, app, type, identification, url, title, subtitle, secondary_title, secondary_url, icon_url, height, priority, personal_token, native_loading);
      }
    }
  }

  /**
   * Unlike user_id in User, client_id is declared as a plain string, not the custom ID scalar, so
   * no adapter converts it.
   */
  public static class App {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("client_id", "client_id", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final String client_id;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public App(String __typename, String client_id) {
      // Both fields are required, so an app entry missing either one fails here, and that also
      // fails the whole AppCanvase being built.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.client_id = Utils.checkNotNull(client_id, "client_id == null");
    }

    public String __typename() {
      return this.__typename;
    }

    public String client_id() {
      return this.client_id;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], client_id);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "App{"
          + "__typename=" + __typename + ", "
          + "client_id=" + client_id
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof CanvasInfoQuery.App) {
        CanvasInfoQuery.App that = (CanvasInfoQuery.App) o;
        return this.__typename.equals(that.__typename)
         && this.client_id.equals(that.client_id);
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
        h ^= client_id.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<CanvasInfoQuery.App> {
      @Override
      public CanvasInfoQuery.App map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Read as a plain string at index 1, matching the forString entry in the table above.
        final String client_id = reader.readString($responseFields[1]);
        return new CanvasInfoQuery.App(__typename, client_id);
      }
    }
  }
}
