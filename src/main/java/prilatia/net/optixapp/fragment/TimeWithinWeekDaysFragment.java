/*
 * Holds one TimeWithinWeekDay object from an Apollo GraphQL response as an immutable value: a type
 * name, an optional name and three required int fields. Mapper reads the fields from a
 * ResponseReader in the order of $responseFields, and marshaller writes them back in that same
 * order. Both therefore depend on the array's index positions.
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

public class TimeWithinWeekDaysFragment implements GraphqlFragment {
  /**
   * Indexes 0 to 4 are used by position in marshal and map. Only name is marked optional, matching
   * the one reference field the constructor leaves unchecked.
   */
  static final ResponseField[] $responseFields = {
    ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("name", "name", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forInt("day_of_week", "day_of_week", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forInt("start_time", "start_time", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forInt("end_time", "end_time", null, false, Collections.<ResponseField.Condition>emptyList())
  };

  public static final String FRAGMENT_DEFINITION = "fragment TimeWithinWeekDaysFragment on TimeWithinWeekDay {\n"
      + "  __typename\n"
      + "  name\n"
      + "  day_of_week\n"
      + "  start_time\n"
      + "  end_time\n"
      + "}";

  final String __typename;

  final String name;

  final int day_of_week;

  final int start_time;

  final int end_time;

  private transient volatile String $toString;

  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  /**
   * Only __typename is null-checked. name may be null, and the three int fields are primitives
   * that cannot be.
   */
  public TimeWithinWeekDaysFragment(String __typename, String name,
      int day_of_week, int start_time, int end_time) {
    this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    this.name = name;
    this.day_of_week = day_of_week;
    this.start_time = start_time;
    this.end_time = end_time;
  }

  public String __typename() {
    return this.__typename;
  }

  public String name() {
    return this.name;
  }

  public int day_of_week() {
    return this.day_of_week;
  }

  public int start_time() {
    return this.start_time;
  }

  public int end_time() {
    return this.end_time;
  }

  @SuppressWarnings({"rawtypes", "unchecked"})
  public ResponseFieldMarshaller marshaller() {
    // Each call returns a new marshaller that writes this instance's fields in descriptor order
    // when marshal runs.
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString($responseFields[0], __typename);
        writer.writeString($responseFields[1], name);
        writer.writeInt($responseFields[2], day_of_week);
        writer.writeInt($responseFields[3], start_time);
        writer.writeInt($responseFields[4], end_time);
      }
    };
  }

  @Override
  public String toString() {
    // Built once from the fields and cached; a race between threads at most builds the same text
    // twice.
    if ($toString == null) {
      $toString = "TimeWithinWeekDaysFragment{"
        + "__typename=" + __typename + ", "
        + "name=" + name + ", "
        + "day_of_week=" + day_of_week + ", "
        + "start_time=" + start_time + ", "
        + "end_time=" + end_time
        + "}";
    }
    return $toString;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof TimeWithinWeekDaysFragment) {
      TimeWithinWeekDaysFragment that = (TimeWithinWeekDaysFragment) o;
      // name is compared null-aware, so two null names count as equal; the ints are compared by
      // value.
      return this.__typename.equals(that.__typename)
       && ((this.name == null) ? (that.name == null) : this.name.equals(that.name))
       && this.day_of_week == that.day_of_week
       && this.start_time == that.start_time
       && this.end_time == that.end_time;
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multiply-by-1000003 then XOR, once per field in declaration order. A null name contributes
    // 0, so after that step h is just the previous value times 1000003. The int fields are XORed
    // in directly.
    if (!$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      h ^= __typename.hashCode();
      h *= 1000003;
      h ^= (name == null) ? 0 : name.hashCode();
      h *= 1000003;
      h ^= day_of_week;
      h *= 1000003;
      h ^= start_time;
      h *= 1000003;
      h ^= end_time;
      // The hash is stored before the volatile flag is set, so any thread that sees the flag as
      // true also reads the finished value.
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  public static final class Mapper implements ResponseFieldMapper<TimeWithinWeekDaysFragment> {
    @Override
    public TimeWithinWeekDaysFragment map(ResponseReader reader) {
      // Reads in the same index order the marshaller writes. A null __typename from the reader is
      // rejected by the constructor, while a null name passes through.
      final String __typename = reader.readString($responseFields[0]);
      final String name = reader.readString($responseFields[1]);
      final int day_of_week = reader.readInt($responseFields[2]);
      final int start_time = reader.readInt($responseFields[3]);
      final int end_time = reader.readInt($responseFields[4]);
      return new TimeWithinWeekDaysFragment(__typename, name, day_of_week, start_time, end_time);
    }
  }
}
