/*
 * Describes one GraphQL query, mobileAppCheck, for Apollo's Java runtime. It holds the query text,
 * the variables to send, and the mappers that turn the JSON reply into typed objects. Callers get
 * an instance from Builder or the constructor, which wrap each of ten optional arguments in an
 * Input. Variables turns the defined inputs into a value map and an input marshaller, and
 * composeRequestBody uses these to write the request. On reply, parse passes the body to
 * SimpleOperationResponseParser, which works through Data.Mapper and MobileAppCheck.Mapper to
 * build a Data holding one nullable MobileAppCheck.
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
import java.util.Map;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

import prilatia.net.optixapp.type.CustomType;
import prilatia.net.optixapp.type.MobileAppCheckScreen;
import prilatia.net.optixapp.type.MobileAppPlatform;

public final class MobileAppCheckQuery implements Query<MobileAppCheckQuery.Data, MobileAppCheckQuery.Data, MobileAppCheckQuery.Variables> {
  /**
   * Constant identifier that operationId() reports for this operation; it is fixed in the source
   * and is not computed from QUERY_DOCUMENT at runtime, so a change to the document text does not
   * change it.
   */
  public static final String OPERATION_ID = "eca5930408df2f9ef99a23ca0dd1053c541acbb71c0f70b911b50fa1679285e7";

  /**
   * Minified once at class load, so every instance shares one string. The variable list declares
   * all ten arguments without "!", so each may be omitted or null. The selection lists the twelve
   * fields that MobileAppCheck.$responseFields reads, in the same order.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query MobileAppCheckQuery($user_id: ID, $auth_token: String, $member_id: ID, $location_id: ID, $organization_id: ID, $device_id: String, $app_platform: MobileAppPlatform, $app_version: String, $app_package_name: String, $os_version: String) {\n"
        + "  mobileAppCheck(user_id: $user_id, auth_token: $auth_token, member_id: $member_id, location_id: $location_id, organization_id: $organization_id, device_id: $device_id, app_platform: $app_platform, app_version: $app_version, app_package_name: $app_package_name, os_version: $os_version) {\n"
        + "    __typename\n"
        + "    message\n"
        + "    message_screen\n"
        + "    message_title\n"
        + "    message_canvas_url\n"
        + "    message_dismissible\n"
        + "    message_link_to\n"
        + "    message_link_text\n"
        + "    message_do_not_repeat_until\n"
        + "    should_authenticate\n"
        + "    should_select_organization\n"
        + "    should_select_location\n"
        + "  }\n"
        + "}"
  );

  /**
   * One shared anonymous OperationName, so every call to name() returns the same object; the
   * string matches the name written after "query" in the document.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "MobileAppCheckQuery";
    }
  };

  /**
   * Built once in the constructor and returned as-is by variables(), so the inputs of a query
   * cannot change after creation.
   */
  private final MobileAppCheckQuery.Variables variables;

  public MobileAppCheckQuery(Input<String> user_id, Input<String> auth_token,
      Input<String> member_id, Input<String> location_id,
      Input<String> organization_id, Input<String> device_id,
      Input<MobileAppPlatform> app_platform, Input<String> app_version,
      Input<String> app_package_name, Input<String> os_version) {
    // The checks cover the Input wrappers, not their values: an argument to leave out must be
    // passed as Input.absent(), never as null. Any null wrapper throws here before Variables is
    // built.
    Utils.checkNotNull(user_id, "user_id == null");
    Utils.checkNotNull(auth_token, "auth_token == null");
    Utils.checkNotNull(member_id, "member_id == null");
    Utils.checkNotNull(location_id, "location_id == null");
    Utils.checkNotNull(organization_id, "organization_id == null");
    Utils.checkNotNull(device_id, "device_id == null");
    Utils.checkNotNull(app_platform, "app_platform == null");
    Utils.checkNotNull(app_version, "app_version == null");
    Utils.checkNotNull(app_package_name, "app_package_name == null");
    Utils.checkNotNull(os_version, "os_version == null");
    variables = new MobileAppCheckQuery.Variables(user_id, auth_token, member_id, location_id, organization_id, device_id, app_platform, app_version, app_package_name, os_version);
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public MobileAppCheckQuery.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<MobileAppCheckQuery.Data> responseFieldMapper() {
    // A new mapper on each call; each Data.Mapper creates its own MobileAppCheck.Mapper for the
    // nested object.
    return new MobileAppCheckQuery.Data.Mapper();
  }

  public static Builder builder() {
    // The returned Builder starts with every argument absent, so build() with no setter calls
    // yields a query that sends no variables at all.
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public Response<MobileAppCheckQuery.Data> parse(final BufferedSource source,
      final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // All four parse overloads end here. The parser reads the JSON reply and builds Data through
    // this query's mapper, using scalarTypeAdapters to convert custom scalars such as ID.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<MobileAppCheckQuery.Data> parse(final ByteString byteString,
      final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Copies the bytes into a fresh okio Buffer so that byte input takes the same BufferedSource
    // path as streamed input.
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public Response<MobileAppCheckQuery.Data> parse(
      final BufferedSource source) throws IOException {
    // Without explicit adapters, ScalarTypeAdapters.DEFAULT is used, which covers only the
    // adapters that object provides.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<MobileAppCheckQuery.Data> parse(
      final ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(final ScalarTypeAdapters scalarTypeAdapters) {
    // The two flags mean: no automatic persisted query, and the full query document is included in
    // the body.
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @Override
  public ByteString composeRequestBody() {
    // Same as the overload above but with ScalarTypeAdapters.DEFAULT, so ID variables are written
    // with the default adapter.
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(final boolean autoPersistQueries, final boolean withQueryDocument, final ScalarTypeAdapters scalarTypeAdapters) {
    // Lets the caller choose both flags; with withQueryDocument false the body leaves out
    // QUERY_DOCUMENT, so the server must identify the operation some other way.
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  @Override
  public String operationId() {
    return OPERATION_ID;
  }

  @Override
  public MobileAppCheckQuery.Data wrapData(MobileAppCheckQuery.Data data) {
    // The raw data type and the wrapped type are both Data, so nothing needs unwrapping and the
    // same object is returned.
    return data;
  }

  /**
   * Snapshot of the ten inputs. Exposes them in two forms: a plain map for callers and a typed
   * marshaller for the request writer.
   */
  public static final class Variables extends Operation.Variables {
    /**
     * A LinkedHashMap keeps keys in argument order. Transient keeps it out of Java serialization.
     * It stores only defined inputs, so a missing key means the argument is not sent, while a key
     * mapped to null means an explicit null.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final Input<String> user_id;

    private final Input<String> auth_token;

    private final Input<String> member_id;

    private final Input<String> location_id;

    private final Input<String> organization_id;

    private final Input<String> device_id;

    private final Input<MobileAppPlatform> app_platform;

    private final Input<String> app_version;

    private final Input<String> app_package_name;

    private final Input<String> os_version;

    Variables(Input<String> user_id, Input<String> auth_token,
        Input<String> member_id, Input<String> location_id,
        Input<String> organization_id, Input<String> device_id,
        Input<MobileAppPlatform> app_platform, Input<String> app_version,
        Input<String> app_package_name, Input<String> os_version) {
      this.user_id = user_id;
      this.auth_token = auth_token;
      this.member_id = member_id;
      this.location_id = location_id;
      this.organization_id = organization_id;
      this.device_id = device_id;
      this.app_platform = app_platform;
      this.app_version = app_version;
      this.app_package_name = app_package_name;
      this.os_version = os_version;
      // Example: with user_id defined as "u1" and all other inputs absent, the map ends up as
      // {user_id=u1}. The nine absent arguments add no keys.
      if (user_id.defined) {
        this.valueMap.put("user_id", user_id.value);
      }
      if (auth_token.defined) {
        this.valueMap.put("auth_token", auth_token.value);
      }
      if (member_id.defined) {
        this.valueMap.put("member_id", member_id.value);
      }
      if (location_id.defined) {
        this.valueMap.put("location_id", location_id.value);
      }
      if (organization_id.defined) {
        this.valueMap.put("organization_id", organization_id.value);
      }
      if (device_id.defined) {
        this.valueMap.put("device_id", device_id.value);
      }
      if (app_platform.defined) {
        this.valueMap.put("app_platform", app_platform.value);
      }
      if (app_version.defined) {
        this.valueMap.put("app_version", app_version.value);
      }
      if (app_package_name.defined) {
        this.valueMap.put("app_package_name", app_package_name.value);
      }
      if (os_version.defined) {
        this.valueMap.put("os_version", os_version.value);
      }
    }

    public Input<String> user_id() {
      return user_id;
    }

    public Input<String> auth_token() {
      return auth_token;
    }

    public Input<String> member_id() {
      return member_id;
    }

    public Input<String> location_id() {
      return location_id;
    }

    public Input<String> organization_id() {
      return organization_id;
    }

    public Input<String> device_id() {
      return device_id;
    }

    public Input<MobileAppPlatform> app_platform() {
      return app_platform;
    }

    public Input<String> app_version() {
      return app_version;
    }

    public Input<String> app_package_name() {
      return app_package_name;
    }

    public Input<String> os_version() {
      return os_version;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Read-only view over the same backing map; callers cannot add or remove keys through it.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      // Writes the same defined inputs as valueMap, in the same order, but typed for the wire. Any
      // argument left out of valueMap is also left out here.
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          if (user_id.defined) {
            // The four ID arguments go through writeCustom with CustomType.ID, so the ID adapter
            // in the request's ScalarTypeAdapters decides their JSON form.
            writer.writeCustom("user_id", CustomType.ID, user_id.value!= null ? user_id.value : null);
          }
          if (auth_token.defined) {
            // auth_token is a plain GraphQL String, so no adapter is involved and a defined null
            // is written as null.
            writer.writeString("auth_token", auth_token.value);
          }
          if (member_id.defined) {
            writer.writeCustom("member_id", CustomType.ID, member_id.value!= null ? member_id.value : null);
          }
          if (location_id.defined) {
            writer.writeCustom("location_id", CustomType.ID, location_id.value!= null ? location_id.value : null);
          }
          if (organization_id.defined) {
            writer.writeCustom("organization_id", CustomType.ID, organization_id.value!= null ? organization_id.value : null);
          }
          if (device_id.defined) {
            writer.writeString("device_id", device_id.value);
          }
          if (app_platform.defined) {
            // The enum is sent by its rawValue string; a defined input holding null is written as
            // null rather than skipped.
            writer.writeString("app_platform", app_platform.value != null ? app_platform.value.rawValue() : null);
          }
          if (app_version.defined) {
            writer.writeString("app_version", app_version.value);
          }
          if (app_package_name.defined) {
            writer.writeString("app_package_name", app_package_name.value);
          }
          if (os_version.defined) {
            writer.writeString("os_version", os_version.value);
          }
        }
      };
    }
  }

  /**
   * Fluent builder for the query. Each argument has two setters: one that takes a raw value and
   * one that takes a ready Input wrapper.
   */
  public static final class Builder {
    /**
     * Every field starts as Input.absent(), so any argument never set is left out of both valueMap
     * and the marshalled variables.
     */
    private Input<String> user_id = Input.absent();

    private Input<String> auth_token = Input.absent();

    private Input<String> member_id = Input.absent();

    private Input<String> location_id = Input.absent();

    private Input<String> organization_id = Input.absent();

    private Input<String> device_id = Input.absent();

    private Input<MobileAppPlatform> app_platform = Input.absent();

    private Input<String> app_version = Input.absent();

    private Input<String> app_package_name = Input.absent();

    private Input<String> os_version = Input.absent();

    Builder() {
    }

    public Builder user_id(String user_id) {
      // Input.fromNullable marks the input as defined even when the value is null. Passing null
      // here therefore sends an explicit null, whereas never calling the setter leaves the
      // argument out.
      this.user_id = Input.fromNullable(user_id);
      return this;
    }

    public Builder auth_token(String auth_token) {
      // Same rule as user_id: a null token is sent as an explicit null, not omitted.
      this.auth_token = Input.fromNullable(auth_token);
      return this;
    }

    public Builder member_id(String member_id) {
      this.member_id = Input.fromNullable(member_id);
      return this;
    }

    public Builder location_id(String location_id) {
      this.location_id = Input.fromNullable(location_id);
      return this;
    }

    public Builder organization_id(String organization_id) {
      this.organization_id = Input.fromNullable(organization_id);
      return this;
    }

    public Builder device_id(String device_id) {
      this.device_id = Input.fromNullable(device_id);
      return this;
    }

    public Builder app_platform(MobileAppPlatform app_platform) {
      // The enum is stored as-is; it is turned into its raw string only when the variables are
      // marshalled.
      this.app_platform = Input.fromNullable(app_platform);
      return this;
    }

    public Builder app_version(String app_version) {
      this.app_version = Input.fromNullable(app_version);
      return this;
    }

    public Builder app_package_name(String app_package_name) {
      this.app_package_name = Input.fromNullable(app_package_name);
      return this;
    }

    public Builder os_version(String os_version) {
      this.os_version = Input.fromNullable(os_version);
      return this;
    }

    public Builder user_idInput(Input<String> user_id) {
      // The Input variants take the wrapper directly, so a caller can reset an argument to
      // Input.absent() after a value setter. The wrapper itself must not be null, or checkNotNull
      // throws at once rather than at build().
      this.user_id = Utils.checkNotNull(user_id, "user_id == null");
      return this;
    }

    public Builder auth_tokenInput(Input<String> auth_token) {
      this.auth_token = Utils.checkNotNull(auth_token, "auth_token == null");
      return this;
    }

    public Builder member_idInput(Input<String> member_id) {
      this.member_id = Utils.checkNotNull(member_id, "member_id == null");
      return this;
    }

    public Builder location_idInput(Input<String> location_id) {
      this.location_id = Utils.checkNotNull(location_id, "location_id == null");
      return this;
    }

    public Builder organization_idInput(Input<String> organization_id) {
      this.organization_id = Utils.checkNotNull(organization_id, "organization_id == null");
      return this;
    }

    public Builder device_idInput(Input<String> device_id) {
      this.device_id = Utils.checkNotNull(device_id, "device_id == null");
      return this;
    }

    public Builder app_platformInput(Input<MobileAppPlatform> app_platform) {
      // Same rule as the other Input setters: pass Input.absent() to clear the platform, not null.
      this.app_platform = Utils.checkNotNull(app_platform, "app_platform == null");
      return this;
    }

    public Builder app_versionInput(Input<String> app_version) {
      this.app_version = Utils.checkNotNull(app_version, "app_version == null");
      return this;
    }

    public Builder app_package_nameInput(Input<String> app_package_name) {
      this.app_package_name = Utils.checkNotNull(app_package_name, "app_package_name == null");
      return this;
    }

    public Builder os_versionInput(Input<String> os_version) {
      this.os_version = Utils.checkNotNull(os_version, "os_version == null");
      return this;
    }

    public MobileAppCheckQuery build() {
      // Each call makes a new query from the current field references. Setters only reassign
      // fields, so a query already built keeps the inputs it was given.
      return new MobileAppCheckQuery(user_id, auth_token, member_id, location_id, organization_id, device_id, app_platform, app_version, app_package_name, os_version);
    }
  }

  /**
   * Root of the response: the single mobileAppCheck object, which may be null.
   */
  public static class Data implements Operation.Data {
    /**
     * One descriptor for the mobileAppCheck field. Its argument map ties each of the ten arguments
     * to the variable of the same name through kind "Variable". The true flag marks the field
     * nullable, and the empty list gives it no conditions. Mapper and marshaller both read this
     * entry at index 0.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("mobileAppCheck", "mobileAppCheck", new UnmodifiableMapBuilder<String, Object>(10)
        .put("user_id", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "user_id")
        .build())
        .put("auth_token", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "auth_token")
        .build())
        .put("member_id", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "member_id")
        .build())
        .put("location_id", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "location_id")
        .build())
        .put("organization_id", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "organization_id")
        .build())
        .put("device_id", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "device_id")
        .build())
        .put("app_platform", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "app_platform")
        .build())
        .put("app_version", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "app_version")
        .build())
        .put("app_package_name", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "app_package_name")
        .build())
        .put("os_version", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "os_version")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Null when the reply carries null for mobileAppCheck.
     */
    final MobileAppCheckQuery.MobileAppCheck mobileAppCheck;

    /**
     * Caches toString. It is volatile so a string cached by one thread is seen by others, and
     * transient so it is not serialized.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    /**
     * Set only after $hashCode is stored, so a thread that sees true also sees the stored hash.
     * Two threads racing may both compute it, but they get the same value because the data field
     * is final.
     */
    private transient volatile boolean $hashCodeMemoized;

    public Data(MobileAppCheck mobileAppCheck) {
      this.mobileAppCheck = mobileAppCheck;
    }

    public MobileAppCheck mobileAppCheck() {
      return this.mobileAppCheck;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null mobileAppCheck is written as a null object; otherwise the child's own
          // marshaller writes its twelve fields.
          writer.writeObject($responseFields[0], mobileAppCheck != null ? mobileAppCheck.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "mobileAppCheck=" + mobileAppCheck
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
        // Two Data objects are equal when both hold null, or when their MobileAppCheck values are
        // equal field by field.
        return ((this.mobileAppCheck == null) ? (that.mobileAppCheck == null) : this.mobileAppCheck.equals(that.mobileAppCheck));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Worked value: with mobileAppCheck null, h becomes 1 × 1000003 = 1000003, and the XOR with
      // 0 leaves 1000003, which is cached.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (mobileAppCheck == null) ? 0 : mobileAppCheck.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * Created once per Data.Mapper and reused on every map call; it holds no state between
       * calls.
       */
      final MobileAppCheckQuery.MobileAppCheck.Mapper mobileAppCheckFieldMapper = new MobileAppCheckQuery.MobileAppCheck.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // The nested ObjectReader passes the inner reader to the child mapper, which reads the
        // object's own twelve fields.
        final MobileAppCheckQuery.MobileAppCheck mobileAppCheck = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<MobileAppCheckQuery.MobileAppCheck>() {
          @Override
          public MobileAppCheckQuery.MobileAppCheck read(ResponseReader reader) {
            return mobileAppCheckFieldMapper.map(reader);
          }
        });
        return new Data(mobileAppCheck);
      }
    }
  }

  /**
   * Typed form of the mobileAppCheck object. Only __typename is required; the other eleven fields
   * keep null when the reply omits or nulls them.
   */
  public static class MobileAppCheck {
    /**
     * Indices 0 to 11 are shared by Mapper and marshaller, so adding or reordering an entry means
     * updating both. Only __typename has nullable false. message_screen is read as a String and
     * then turned into an enum, message_do_not_repeat_until as an Int, and four fields as
     * Booleans.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("message", "message", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("message_screen", "message_screen", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("message_title", "message_title", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("message_canvas_url", "message_canvas_url", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("message_dismissible", "message_dismissible", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("message_link_to", "message_link_to", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("message_link_text", "message_link_text", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("message_do_not_repeat_until", "message_do_not_repeat_until", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("should_authenticate", "should_authenticate", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("should_select_organization", "should_select_organization", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("should_select_location", "should_select_location", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final String message;

    /**
     * Held as the enum type, though the wire and the descriptor carry it as a String.
     */
    final MobileAppCheckScreen message_screen;

    final String message_title;

    final String message_canvas_url;

    final Boolean message_dismissible;

    final String message_link_to;

    final String message_link_text;

    /**
     * Boxed Integer, so a missing value stays null instead of becoming 0.
     */
    final Integer message_do_not_repeat_until;

    final Boolean should_authenticate;

    final Boolean should_select_organization;

    final Boolean should_select_location;

    /**
     * Lazy caches like those in Data; the fields they are computed from are final, so the cached
     * values never go stale.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public MobileAppCheck(String __typename, String message,
        MobileAppCheckScreen message_screen, String message_title,
        String message_canvas_url, Boolean message_dismissible,
        String message_link_to, String message_link_text,
        Integer message_do_not_repeat_until, Boolean should_authenticate,
        Boolean should_select_organization, Boolean should_select_location) {
      // Guards the one non-null field: a reply object without __typename throws here, and equals
      // and hashCode rely on it never being null.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.message = message;
      this.message_screen = message_screen;
      this.message_title = message_title;
      this.message_canvas_url = message_canvas_url;
      this.message_dismissible = message_dismissible;
      this.message_link_to = message_link_to;
      this.message_link_text = message_link_text;
      this.message_do_not_repeat_until = message_do_not_repeat_until;
      this.should_authenticate = should_authenticate;
      this.should_select_organization = should_select_organization;
      this.should_select_location = should_select_location;
    }

    public String __typename() {
      return this.__typename;
    }

    public String message() {
      return this.message;
    }

    public MobileAppCheckScreen message_screen() {
      return this.message_screen;
    }

    public String message_title() {
      return this.message_title;
    }

    public String message_canvas_url() {
      return this.message_canvas_url;
    }

    public Boolean message_dismissible() {
      return this.message_dismissible;
    }

    public String message_link_to() {
      return this.message_link_to;
    }

    public String message_link_text() {
      return this.message_link_text;
    }

    public Integer message_do_not_repeat_until() {
      return this.message_do_not_repeat_until;
    }

    public Boolean should_authenticate() {
      return this.should_authenticate;
    }

    public Boolean should_select_organization() {
      return this.should_select_organization;
    }

    public Boolean should_select_location() {
      return this.should_select_location;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], message);
          // The enum is written back as its raw string, the reverse of the safeValueOf step in
          // Mapper.
          writer.writeString($responseFields[2], message_screen != null ? message_screen.rawValue() : null);
          writer.writeString($responseFields[3], message_title);
          writer.writeString($responseFields[4], message_canvas_url);
          writer.writeBoolean($responseFields[5], message_dismissible);
          writer.writeString($responseFields[6], message_link_to);
          writer.writeString($responseFields[7], message_link_text);
          // writeInt receives the boxed value, so a null is written as null rather than 0.
          writer.writeInt($responseFields[8], message_do_not_repeat_until);
          writer.writeBoolean($responseFields[9], should_authenticate);
          writer.writeBoolean($responseFields[10], should_select_organization);
          writer.writeBoolean($responseFields[11], should_select_location);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // Built on first use from the final fields. Null fields print as "null" through string
        // concatenation.
        $toString = "MobileAppCheck{"
          + "__typename=" + __typename + ", "
          + "message=" + message + ", "
          + "message_screen=" + message_screen + ", "
          + "message_title=" + message_title + ", "
          + "message_canvas_url=" + message_canvas_url + ", "
          + "message_dismissible=" + message_dismissible + ", "
          + "message_link_to=" + message_link_to + ", "
          + "message_link_text=" + message_link_text + ", "
          + "message_do_not_repeat_until=" + message_do_not_repeat_until + ", "
          + "should_authenticate=" + should_authenticate + ", "
          + "should_select_organization=" + should_select_organization + ", "
          + "should_select_location=" + should_select_location
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof MobileAppCheck) {
        MobileAppCheck that = (MobileAppCheck) o;
        // __typename is compared directly because the constructor guarantees it is non-null; every
        // other field uses a null-aware check, so two nulls count as equal.
        return this.__typename.equals(that.__typename)
         && ((this.message == null) ? (that.message == null) : this.message.equals(that.message))
         && ((this.message_screen == null) ? (that.message_screen == null) : this.message_screen.equals(that.message_screen))
         && ((this.message_title == null) ? (that.message_title == null) : this.message_title.equals(that.message_title))
         && ((this.message_canvas_url == null) ? (that.message_canvas_url == null) : this.message_canvas_url.equals(that.message_canvas_url))
         && ((this.message_dismissible == null) ? (that.message_dismissible == null) : this.message_dismissible.equals(that.message_dismissible))
         && ((this.message_link_to == null) ? (that.message_link_to == null) : this.message_link_to.equals(that.message_link_to))
         && ((this.message_link_text == null) ? (that.message_link_text == null) : this.message_link_text.equals(that.message_link_text))
         && ((this.message_do_not_repeat_until == null) ? (that.message_do_not_repeat_until == null) : this.message_do_not_repeat_until.equals(that.message_do_not_repeat_until))
         && ((this.should_authenticate == null) ? (that.should_authenticate == null) : this.should_authenticate.equals(that.should_authenticate))
         && ((this.should_select_organization == null) ? (that.should_select_organization == null) : this.should_select_organization.equals(that.should_select_organization))
         && ((this.should_select_location == null) ? (that.should_select_location == null) : this.should_select_location.equals(that.should_select_location));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Each step multiplies by 1000003, then XORs in one field's hash, with null counting as 0.
        // This makes the result depend on field order: swapping two values changes the hash. The
        // arithmetic overflows int silently, and that is expected here.
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (message == null) ? 0 : message.hashCode();
        h *= 1000003;
        h ^= (message_screen == null) ? 0 : message_screen.hashCode();
        h *= 1000003;
        h ^= (message_title == null) ? 0 : message_title.hashCode();
        h *= 1000003;
        h ^= (message_canvas_url == null) ? 0 : message_canvas_url.hashCode();
        h *= 1000003;
        h ^= (message_dismissible == null) ? 0 : message_dismissible.hashCode();
        h *= 1000003;
        h ^= (message_link_to == null) ? 0 : message_link_to.hashCode();
        h *= 1000003;
        h ^= (message_link_text == null) ? 0 : message_link_text.hashCode();
        h *= 1000003;
        h ^= (message_do_not_repeat_until == null) ? 0 : message_do_not_repeat_until.hashCode();
        h *= 1000003;
        h ^= (should_authenticate == null) ? 0 : should_authenticate.hashCode();
        h *= 1000003;
        h ^= (should_select_organization == null) ? 0 : should_select_organization.hashCode();
        h *= 1000003;
        h ^= (should_select_location == null) ? 0 : should_select_location.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<MobileAppCheck> {
      @Override
      public MobileAppCheck map(ResponseReader reader) {
        // Fields are read in descriptor order, one index each. A missing __typename reads as null
        // and then fails the constructor's check.
        final String __typename = reader.readString($responseFields[0]);
        final String message = reader.readString($responseFields[1]);
        final String message_screenValue = reader.readString($responseFields[2]);
        // The enum is converted only when a string is present; a null stays null. How an
        // unrecognised string is represented is left to MobileAppCheckScreen.safeValueOf.
        final MobileAppCheckScreen message_screen = message_screenValue != null ? MobileAppCheckScreen.safeValueOf(message_screenValue) : null;
        final String message_title = reader.readString($responseFields[3]);
        final String message_canvas_url = reader.readString($responseFields[4]);
        final Boolean message_dismissible = reader.readBoolean($responseFields[5]);
        final String message_link_to = reader.readString($responseFields[6]);
        final String message_link_text = reader.readString($responseFields[7]);
        // readInt returns a boxed Integer, so an absent or null value reaches the constructor as
        // null.
        final Integer message_do_not_repeat_until = reader.readInt($responseFields[8]);
        final Boolean should_authenticate = reader.readBoolean($responseFields[9]);
        final Boolean should_select_organization = reader.readBoolean($responseFields[10]);
        final Boolean should_select_location = reader.readBoolean($responseFields[11]);
        // The arguments must match the constructor's parameter order exactly; several neighbours
        // share a type, such as the String fields and the four Booleans, so a swap would still
        // compile.
        return new MobileAppCheck(__typename, message, message_screen, message_title, message_canvas_url, message_dismissible, message_link_to, message_link_text, message_do_not_repeat_until, should_authenticate, should_select_organization, should_select_location);
      }
    }
  }
}
