/*
 * Builds a GraphQL query that fetches one user's name, surname and image set within an
 * organization, and maps the JSON reply into immutable objects. Both IDs are required and fixed in
 * Variables at construction, which provides them as a map and writes them as ID scalars into the
 * request body. Parsing runs Data.Mapper, then UserProfile.Mapper, then Image.Mapper, whose
 * Fragments mapper reads the ImageSetFragment from the same JSON object as the image's __typename.
 * Marshallers write fields in the order the mappers read them, and the profile, its name, surname
 * and image may each be null.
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
import java.util.Map;
import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;
import prilatia.net.optixapp.fragment.ImageSetFragment;
import prilatia.net.optixapp.type.CustomType;

public final class GetUserProfileQuery implements Query<GetUserProfileQuery.Data, GetUserProfileQuery.Data, GetUserProfileQuery.Variables> {
  /**
   * Returned by operationId() and sent when composeRequestBody is asked for persisted-query mode;
   * it has to stay paired with QUERY_DOCUMENT if the query text changes.
   */
  public static final String OPERATION_ID = "a2d0823e468f0308ee8529228897c7e0d1033423cecb5cc936856ff8a3f48997";

  /**
   * ImageSetFragment is defined inside the same text because the server resolves fragment spreads
   * only within the document it receives. Both variables are declared ID!, so neither can be left
   * out. Minifying runs once, at class initialization.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query GetUserProfileQuery($organization_id: ID!, $user_id: ID!) {\n"
        + "  userProfile(organization_id: $organization_id, user_id: $user_id) {\n"
        + "    __typename\n"
        + "    name\n"
        + "    surname\n"
        + "    image {\n"
        + "      __typename\n"
        + "      ...ImageSetFragment\n"
        + "    }\n"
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
        + "}"
  );

  /**
   * Must match the operation name in QUERY_DOCUMENT.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "GetUserProfileQuery";
    }
  };

  private final GetUserProfileQuery.Variables variables;

  /**
   * Both IDs are required; a null for either one fails before any Variables object exists.
   */
  public GetUserProfileQuery(String organization_id, String user_id) {
    Utils.checkNotNull(organization_id, "organization_id == null");
    Utils.checkNotNull(user_id, "user_id == null");
    variables = new GetUserProfileQuery.Variables(organization_id, user_id);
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
  public GetUserProfileQuery.Data wrapData(GetUserProfileQuery.Data data) {
    return data;
  }

  @Override
  public GetUserProfileQuery.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<GetUserProfileQuery.Data> responseFieldMapper() {
    return new Data.Mapper();
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public Response<GetUserProfileQuery.Data> parse(final BufferedSource source,
      final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<GetUserProfileQuery.Data> parse(final ByteString byteString,
      final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public Response<GetUserProfileQuery.Data> parse(final BufferedSource source) throws
      IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<GetUserProfileQuery.Data> parse(final ByteString byteString) throws
      IOException {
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
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  /**
   * Neither field has a default; build() rejects the query unless both setters were called with
   * non-null values.
   */
  public static final class Builder {
    private String organization_id;

    private String user_id;

    Builder() {
    }

    public Builder organization_id(String organization_id) {
      this.organization_id = organization_id;
      return this;
    }

    public Builder user_id(String user_id) {
      this.user_id = user_id;
      return this;
    }

    /**
     * Checks here so a missing ID is reported by name before the constructor repeats the same
     * checks.
     */
    public GetUserProfileQuery build() {
      Utils.checkNotNull(organization_id, "organization_id == null");
      Utils.checkNotNull(user_id, "user_id == null");
      return new GetUserProfileQuery(organization_id, user_id);
    }
  }

  /**
   * Both variables are always present, so valueMap and the marshaller write exactly the same two
   * keys every time.
   */
  public static final class Variables extends Operation.Variables {
    private final String organization_id;

    private final String user_id;

    /**
     * LinkedHashMap keeps organization_id ahead of user_id in valueMap().
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    /**
     * Example: organization_id "7", user_id "15" gives the map {organization_id=7, user_id=15}.
     */
    Variables(String organization_id, String user_id) {
      this.organization_id = organization_id;
      this.user_id = user_id;
      this.valueMap.put("organization_id", organization_id);
      this.valueMap.put("user_id", user_id);
    }

    public String organization_id() {
      return organization_id;
    }

    public String user_id() {
      return user_id;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Read-only view over the live map.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Both IDs are written as the custom ID scalar, so the ScalarTypeAdapters entry for ID
          // decides how they are encoded.
          writer.writeCustom("organization_id", CustomType.ID, organization_id);
          writer.writeCustom("user_id", CustomType.ID, user_id);
        }
      };
    }
  }

  /**
   * Data from the response after executing this GraphQL operation
   */
  public static class Data implements Operation.Data {
    /**
     * One nullable object field, userProfile, whose two arguments each point at the query variable
     * of the same name.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("userProfile", "userProfile", new UnmodifiableMapBuilder<String, Object>(2)
      .put("organization_id", new UnmodifiableMapBuilder<String, Object>(2)
        .put("kind", "Variable")
        .put("variableName", "organization_id")
        .build())
      .put("user_id", new UnmodifiableMapBuilder<String, Object>(2)
        .put("kind", "Variable")
        .put("variableName", "user_id")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Null when the reply's userProfile is null; marshaller, equals and hashCode all check for it.
     */
    final UserProfile userProfile;

    /**
     * Lazy caches for toString and hashCode. The object is immutable, so concurrent first calls at
     * worst compute the same value twice.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Data(UserProfile userProfile) {
      this.userProfile = userProfile;
    }

    public UserProfile userProfile() {
      return this.userProfile;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null profile is written as a null object, which keeps the field present in the
          // output.
          writer.writeObject($responseFields[0], userProfile != null ? userProfile.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "userProfile=" + userProfile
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
        return ((this.userProfile == null) ? (that.userProfile == null) : this.userProfile.equals(that.userProfile));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Computed once. A null profile hashes to 1000003, that is 1 * 1000003 ^ 0.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (userProfile == null) ? 0 : userProfile.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * One UserProfile.Mapper is reused for every map call on this Data.Mapper.
     */
    public static final class Mapper implements ResponseFieldMapper<Data> {
      final UserProfile.Mapper userProfileFieldMapper = new UserProfile.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        final UserProfile userProfile = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<UserProfile>() {
          @Override
          public UserProfile read(ResponseReader reader) {
            return userProfileFieldMapper.map(reader);
          }
        });
        return new Data(userProfile);
      }
    }
  }

  public static class UserProfile {
    /**
     * Only __typename is non-nullable; name, surname and image are declared nullable, matching the
     * checks in the constructor. The mapper and the marshaller both go by these indexes, so
     * reordering the array changes both sides.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("name", "name", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("surname", "surname", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("image", "image", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final String name;

    final String surname;

    final Image image;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Only __typename is required. name, surname and image are stored as given, so callers must
     * expect null from their getters.
     */
    public UserProfile(String __typename, String name, String surname,
        Image image) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.name = name;
      this.surname = surname;
      this.image = image;
    }

    public String __typename() {
      return this.__typename;
    }

    public String name() {
      return this.name;
    }

    public String surname() {
      return this.surname;
    }

    public Image image() {
      return this.image;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], name);
          writer.writeString($responseFields[2], surname);
          // A missing image is written as null rather than omitted.
          writer.writeObject($responseFields[3], image != null ? image.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "UserProfile{"
          + "__typename=" + __typename + ", "
          + "name=" + name + ", "
          + "surname=" + surname + ", "
          + "image=" + image
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof UserProfile) {
        UserProfile that = (UserProfile) o;
        // Each nullable field counts as equal when both sides are null, and as unequal when only
        // one side is.
        return this.__typename.equals(that.__typename)
         && ((this.name == null) ? (that.name == null) : this.name.equals(that.name))
         && ((this.surname == null) ? (that.surname == null) : this.surname.equals(that.surname))
         && ((this.image == null) ? (that.image == null) : this.image.equals(that.image));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Each null field contributes 0 before the next h * 1000003 step, so a profile with only
      // __typename set hashes from that string alone, plus the fixed multipliers.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (name == null) ? 0 : name.hashCode();
        h *= 1000003;
        h ^= (surname == null) ? 0 : surname.hashCode();
        h *= 1000003;
        h ^= (image == null) ? 0 : image.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<UserProfile> {
      final Image.Mapper imageFieldMapper = new Image.Mapper();

      @Override
      public UserProfile map(ResponseReader reader) {
        // Reads follow the array order; the image object is read only when present and is then
        // passed to the shared Image.Mapper.
        final String __typename = reader.readString($responseFields[0]);
        final String name = reader.readString($responseFields[1]);
        final String surname = reader.readString($responseFields[2]);
        final Image image = reader.readObject($responseFields[3], new ResponseReader.ObjectReader<Image>() {
          @Override
          public Image read(ResponseReader reader) {
            return imageFieldMapper.map(reader);
          }
        });
        return new UserProfile(__typename, name, surname, image);
      }
    }
  }

  public static class Image {
    /**
     * Only index 0 is read and written in this class; the image fields themselves come through
     * Fragments.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    /**
     * Holds the ImageSetFragment parsed from the same JSON object as this image.
     */
    private final Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Image(String __typename, Fragments fragments) {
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
          // The fragment's marshaller writes into this same writer, so has_image, thumb and the
          // other sizes sit beside __typename in one object.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Image{"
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
      if (o instanceof Image) {
        Image that = (Image) o;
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
      final ImageSetFragment imageSetFragment;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      /**
       * A fragment is required; if the reader yields null for it, construction fails here.
       */
      public Fragments(ImageSetFragment imageSetFragment) {
        this.imageSetFragment = Utils.checkNotNull(imageSetFragment, "imageSetFragment == null");
      }

      public ImageSetFragment imageSetFragment() {
        return this.imageSetFragment;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            writer.writeFragment(imageSetFragment.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "imageSetFragment=" + imageSetFragment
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
          return this.imageSetFragment.equals(that.imageSetFragment);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= imageSetFragment.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        /**
         * A fragment entry with no type conditions, so the ImageSetFragment is read for every
         * image object.
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final ImageSetFragment.Mapper imageSetFragmentFieldMapper = new ImageSetFragment.Mapper();

        @Override
        public Fragments map(ResponseReader reader) {
          final ImageSetFragment imageSetFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<ImageSetFragment>() {
            @Override
            public ImageSetFragment read(ResponseReader reader) {
              return imageSetFragmentFieldMapper.map(reader);
            }
          });
          return new Fragments(imageSetFragment);
        }
      }
    }

    public static final class Mapper implements ResponseFieldMapper<Image> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public Image map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // The same reader goes to the fragments mapper without opening a nested object, because
        // the fragment's fields live at the same level as __typename.
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new Image(__typename, fragments);
      }
    }
  }
}
