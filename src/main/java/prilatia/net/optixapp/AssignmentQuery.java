/*
 * Fetches one assignment by ID over GraphQL with the Apollo runtime. The constructor or Builder
 * wraps the required ID in Variables, which the runtime turns into request JSON through
 * marshaller(), while composeRequestBody sends QUERY_DOCUMENT and OPERATION_ID. On the way back,
 * parse hands the response JSON to Data.Mapper. That mapper reads the nullable "assignment" object
 * through Assignment.Mapper, then Fragments.Mapper, and ends in the AssignmentFragment mapper.
 * Each response class is immutable and also carries a marshaller that writes the same tree back
 * out in the same field order the mappers read.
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
import prilatia.net.optixapp.fragment.AssignmentFragment;
import prilatia.net.optixapp.type.CustomType;

public final class AssignmentQuery implements Query<AssignmentQuery.Data, AssignmentQuery.Data, AssignmentQuery.Variables> {
  /**
   * Identifier of this exact operation, returned by operationId(). The request composer can send
   * it with or in place of the document text, so it is kept paired with QUERY_DOCUMENT.
   */
  public static final String OPERATION_ID = "2b1f90010fc8eba92d764d6f6759998bc3c95a05d9b9db120575a050694e8330";

  /**
   * Both fragment definitions are appended because the query spreads AssignmentFragment, and that
   * fragment spreads AccountFragment twice. Minifying only collapses whitespace, so the field and
   * variable names here must stay the ones the mappers and $responseFields use.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query AssignmentQuery($assignment_id: ID!) {\n"
        + "  assignment(assignment_id: $assignment_id) {\n"
        + "    __typename\n"
        + "    ...AssignmentFragment\n"
        + "  }\n"
        + "}\n"
        + "fragment AssignmentFragment on Assignment {\n"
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
      return "AssignmentQuery";
    }
  };

  /**
   * Built once in the constructor and returned unchanged by variables(), so a query instance
   * always sends the same ID.
   */
  private final AssignmentQuery.Variables variables;

  /**
   * A null ID is rejected before Variables is built, so every instance carries an assignment_id.
   */
  public AssignmentQuery(String assignment_id) {
    Utils.checkNotNull(assignment_id, "assignment_id == null");
    variables = new AssignmentQuery.Variables(assignment_id);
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
  public AssignmentQuery.Data wrapData(AssignmentQuery.Data data) {
    // Query data and wrapped data are the same type here, so the parsed Data passes through
    // unchanged.
    return data;
  }

  @Override
  public AssignmentQuery.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<AssignmentQuery.Data> responseFieldMapper() {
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
  public Response<AssignmentQuery.Data> parse(final BufferedSource source,
      final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Every other parse overload ends here. The runtime parser drives the mapper from
    // responseFieldMapper() over the JSON and returns the result as a Response.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<AssignmentQuery.Data> parse(final ByteString byteString,
      final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // The bytes are copied into an okio Buffer, which is itself a BufferedSource, so this overload
    // can reuse the stream version.
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public Response<AssignmentQuery.Data> parse(final BufferedSource source) throws
      IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<AssignmentQuery.Data> parse(final ByteString byteString) throws
      IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(final ScalarTypeAdapters scalarTypeAdapters) {
    // Defaults: autoPersistQueries is false and the full document is included. The three-argument
    // overload lets a caller choose both.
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
   * assignment_id starts null, so build() fails with "assignment_id == null" until the setter has
   * been called with a value.
   */
  public static final class Builder {
    private String assignment_id;

    Builder() {
    }

    public Builder assignment_id(String assignment_id) {
      this.assignment_id = assignment_id;
      return this;
    }

    public AssignmentQuery build() {
      Utils.checkNotNull(assignment_id, "assignment_id == null");
      return new AssignmentQuery(assignment_id);
    }
  }

  public static final class Variables extends Operation.Variables {
    private final String assignment_id;

    /**
     * Mirrors the field under its GraphQL variable name. It is transient, so it stays out of Java
     * serialization, and valueMap() hands out a read-only view so callers cannot add entries.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(String assignment_id) {
      this.assignment_id = assignment_id;
      this.valueMap.put("assignment_id", assignment_id);
    }

    public String assignment_id() {
      return assignment_id;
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
          // The ID is written as the custom ID scalar, so whatever adapter the ScalarTypeAdapters
          // holds for CustomType.ID decides its JSON form.
          writer.writeCustom("assignment_id", CustomType.ID, assignment_id);
        }
      };
    }
  }

  /**
   * Data from the response after executing this GraphQL operation
   */
  public static class Data implements Operation.Data {
    /**
     * One field, "assignment", whose assignment_id argument is bound to the query variable of the
     * same name. The true flag marks the field optional, which is why Data accepts and marshals a
     * null assignment.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("assignment", "assignment", new UnmodifiableMapBuilder<String, Object>(1)
      .put("assignment_id", new UnmodifiableMapBuilder<String, Object>(2)
        .put("kind", "Variable")
        .put("variableName", "assignment_id")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    final Assignment assignment;

    /**
     * toString and hashCode results are computed on first use and reused, which stays correct only
     * because every field is final. volatile lets other threads see a cached value; two threads
     * racing on it simply compute the same result.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Data(Assignment assignment) {
      this.assignment = assignment;
    }

    public Assignment assignment() {
      return this.assignment;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeObject($responseFields[0], assignment != null ? assignment.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "assignment=" + assignment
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
        return ((this.assignment == null) ? (that.assignment == null) : this.assignment.equals(that.assignment));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Worked value: with a null assignment, h goes from 1 to 1000003, then 1000003 ^ 0 leaves it
      // at 1000003.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (assignment == null) ? 0 : assignment.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      final Assignment.Mapper assignmentFieldMapper = new Assignment.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // A JSON null for "assignment" yields null here without reaching Assignment.Mapper, which
        // matches the optional flag on the field.
        final Assignment assignment = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<Assignment>() {
          @Override
          public Assignment read(ResponseReader reader) {
            return assignmentFieldMapper.map(reader);
          }
        });
        return new Data(assignment);
      }
    }
  }

  public static class Assignment {
    /**
     * Entry 0, the non-optional __typename string, is the one the mapper and marshaller of this
     * class use.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    private final Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Both values are required, so an assignment object lacking __typename or its fragment data
     * fails here instead of producing a half-filled object.
     */
    public Assignment(String __typename, Fragments fragments) {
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
          // The fragment's fields go into the same JSON object as __typename rather than a nested
          // one, mirroring how the mapper reads them.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Assignment{"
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
      if (o instanceof Assignment) {
        Assignment that = (Assignment) o;
        // No null checks are needed here because the constructor rejected nulls for both fields.
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Fields are mixed in declaration order: h = ((1000003 ^ typenameHash) * 1000003) ^
      // fragmentsHash, with int overflow wrapping silently. equals compares the same two fields,
      // so equal objects get equal hashes.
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
     * Holds the spread fragment as its own object, so its fields are reached through
     * assignmentFragment() rather than copied onto Assignment.
     */
    public static class Fragments {
      final AssignmentFragment assignmentFragment;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(AssignmentFragment assignmentFragment) {
        this.assignmentFragment = Utils.checkNotNull(assignmentFragment, "assignmentFragment == null");
      }

      public AssignmentFragment assignmentFragment() {
        return this.assignmentFragment;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            writer.writeFragment(assignmentFragment.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "assignmentFragment=" + assignmentFragment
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
          return this.assignmentFragment.equals(that.assignmentFragment);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= assignmentFragment.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        /**
         * No conditions are attached, so this descriptor puts no limit on which assignment objects
         * the fragment is read from.
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final AssignmentFragment.Mapper assignmentFragmentFieldMapper = new AssignmentFragment.Mapper();

        @Override
        public Fragments map(ResponseReader reader) {
          // The fragment is read from the object the reader is already positioned on, so
          // AssignmentFragment.Mapper sees the same JSON object as the enclosing Assignment.
          final AssignmentFragment assignmentFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<AssignmentFragment>() {
            @Override
            public AssignmentFragment read(ResponseReader reader) {
              return assignmentFragmentFieldMapper.map(reader);
            }
          });
          return new Fragments(assignmentFragment);
        }
      }
    }

    public static final class Mapper implements ResponseFieldMapper<Assignment> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public Assignment map(ResponseReader reader) {
        // __typename is read first and the fragment second, both from the same reader, because
        // both belong to one JSON object.
        final String __typename = reader.readString($responseFields[0]);
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new Assignment(__typename, fragments);
      }
    }
  }
}
