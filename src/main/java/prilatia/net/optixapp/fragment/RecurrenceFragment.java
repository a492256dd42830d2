/*
 * Holds one recurrence object read from a GraphQL response: a rule string, an optional nested
 * Parts object with the frequency, interval, count, until and by-lists, and a description.
 * RecurrenceFragment.Mapper reads the fields from a ResponseReader in the order of
 * $responseFields, hands the nested parts object to a reused Parts.Mapper, and builds immutable
 * instances. marshaller() walks the same field table to write an instance back to a
 * ResponseWriter, recursing into Parts.marshaller(). Reads and writes both index the tables by
 * position, so each table, its reader and writer calls, and FRAGMENT_DEFINITION must stay aligned.
 * Both classes build toString and hashCode on first use and cache them in volatile fields.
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
import java.util.List;
import prilatia.net.optixapp.type.RecurrenceFrequency;

public class RecurrenceFragment implements GraphqlFragment {
  /**
   * Positional field table shared by Mapper.map and marshal: entry i is read by the i-th read call
   * and written by the i-th write call. The fourth argument marks a field optional, so only
   * __typename is required, which matches the single checkNotNull in the constructor.
   */
  static final ResponseField[] $responseFields = {
    ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("rrule", "rrule", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forObject("parts", "parts", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("description", "description", null, true, Collections.<ResponseField.Condition>emptyList())
  };

  /**
   * GraphQL selection whose fields mirror the tables: the top-level names match $responseFields
   * and the names inside parts match Parts.$responseFields. Adding or removing a field here means
   * changing the table, the Mapper, the marshaller, the constructor, equals and hashCode together.
   */
  public static final String FRAGMENT_DEFINITION = "fragment RecurrenceFragment on Recurrence {\n"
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
      + "}";

  final String __typename;

  final String rrule;

  final Parts parts;

  final String description;

  /**
   * Lazily built toString text. It is transient, so it is not serialized, and volatile, so a
   * string built by one thread is seen complete by others.
   */
  private transient volatile String $toString;

  private transient volatile int $hashCode;

  /**
   * Set only after $hashCode has been stored, so a thread that reads true through this volatile
   * flag also sees the finished hash. Two threads racing on the first call both compute the same
   * value from the final fields, so the race does no harm.
   */
  private transient volatile boolean $hashCodeMemoized;

  public RecurrenceFragment(String __typename, String rrule,
      Parts parts, String description) {
    // __typename is the only required value; a null here, for example from a response that lacks
    // it, throws from checkNotNull and aborts the whole mapping.
    this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    this.rrule = rrule;
    this.parts = parts;
    this.description = description;
  }

  public String __typename() {
    return this.__typename;
  }

  public String rrule() {
    return this.rrule;
  }

  public Parts parts() {
    return this.parts;
  }

  public String description() {
    return this.description;
  }

  @SuppressWarnings({"rawtypes", "unchecked"})
  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString($responseFields[0], __typename);
        writer.writeString($responseFields[1], rrule);
        // parts is optional, so a null parts object is written as a null object instead of calling
        // marshaller() on it.
        writer.writeObject($responseFields[2], parts != null ? parts.marshaller() : null);
        writer.writeString($responseFields[3], description);
      }
    };
  }

  @Override
  public String toString() {
    // Built once from final fields; later calls return the cached string without concatenating
    // again.
    if ($toString == null) {
      $toString = "RecurrenceFragment{"
        + "__typename=" + __typename + ", "
        + "rrule=" + rrule + ", "
        + "parts=" + parts + ", "
        + "description=" + description
        + "}";
    }
    return $toString;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof RecurrenceFragment) {
      RecurrenceFragment that = (RecurrenceFragment) o;
      // __typename is compared without a null check because the constructor guarantees it; each
      // optional field uses the null-safe form in which two nulls count as equal and null never
      // equals a value.
      return this.__typename.equals(that.__typename)
       && ((this.rrule == null) ? (that.rrule == null) : this.rrule.equals(that.rrule))
       && ((this.parts == null) ? (that.parts == null) : this.parts.equals(that.parts))
       && ((this.description == null) ? (that.description == null) : this.description.equals(that.description));
    }
    return false;
  }

  @Override
  public int hashCode() {
    if (!$hashCodeMemoized) {
      // Hash fold: start at 1, then for each field multiply by 1000003 and XOR in the field's
      // hash, with null counted as 0. The first step gives 1 * 1000003 = 1000003, then 1000003 ^
      // __typename.hashCode(); later products overflow and wrap in int arithmetic, which only
      // scrambles bits further. Equal objects hash equally because the same fields feed both
      // equals and this fold.
      int h = 1;
      h *= 1000003;
      h ^= __typename.hashCode();
      h *= 1000003;
      h ^= (rrule == null) ? 0 : rrule.hashCode();
      h *= 1000003;
      h ^= (parts == null) ? 0 : parts.hashCode();
      h *= 1000003;
      h ^= (description == null) ? 0 : description.hashCode();
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  public static final class Mapper implements ResponseFieldMapper<RecurrenceFragment> {
    /**
     * One Parts.Mapper is created per Mapper and reused for every map call; it holds no per-call
     * state.
     */
    final Parts.Mapper partsFieldMapper = new Parts.Mapper();

    @Override
    public RecurrenceFragment map(ResponseReader reader) {
      final String __typename = reader.readString($responseFields[0]);
      final String rrule = reader.readString($responseFields[1]);
      // The anonymous ObjectReader adapts partsFieldMapper to the reader that readObject supplies
      // for the nested parts object.
      final Parts parts = reader.readObject($responseFields[2], new ResponseReader.ObjectReader<Parts>() {
        @Override
        public Parts read(ResponseReader reader) {
          return partsFieldMapper.map(reader);
        }
      });
      final String description = reader.readString($responseFields[3]);
      // All fields are read before construction, so a missing __typename fails only at this
      // constructor call, after the other reads have run.
      return new RecurrenceFragment(__typename, rrule, parts, description);
    }
  }

  /**
   * Rule components of a recurrence: a required frequency, optional integer interval, count and
   * until, and optional lists of integers, with byday the only list of strings. It follows the
   * same read, write and caching pattern as the enclosing class, with its own field table.
   */
  public static class Parts {
    /**
     * Here __typename and freq are both non-optional (fourth argument false), matching the two
     * checkNotNull calls; the six list fields are read and written through per-item callbacks.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("freq", "freq", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("interval", "interval", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("count", "count", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("until", "until", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("bymonth", "bymonth", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("byweekno", "byweekno", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("byyearday", "byyearday", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("bymonthday", "bymonthday", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("byday", "byday", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("bysetpos", "bysetpos", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final RecurrenceFrequency freq;

    final Integer interval;

    final Integer count;

    final Integer until;

    final List<Integer> bymonth;

    final List<Integer> byweekno;

    final List<Integer> byyearday;

    final List<Integer> bymonthday;

    final List<String> byday;

    final List<Integer> bysetpos;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Parts(String __typename, RecurrenceFrequency freq,
        Integer interval, Integer count, Integer until,
        List<Integer> bymonth, List<Integer> byweekno,
        List<Integer> byyearday, List<Integer> bymonthday,
        List<String> byday, List<Integer> bysetpos) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      // freq is required; Mapper passes null when the response string is null, and that makes this
      // call throw.
      this.freq = Utils.checkNotNull(freq, "freq == null");
      this.interval = interval;
      this.count = count;
      this.until = until;
      this.bymonth = bymonth;
      this.byweekno = byweekno;
      this.byyearday = byyearday;
      this.bymonthday = bymonthday;
      this.byday = byday;
      this.bysetpos = bysetpos;
    }

    public String __typename() {
      return this.__typename;
    }

    public RecurrenceFrequency freq() {
      return this.freq;
    }

    public Integer interval() {
      return this.interval;
    }

    public Integer count() {
      return this.count;
    }

    public Integer until() {
      return this.until;
    }

    public List<Integer> bymonth() {
      return this.bymonth;
    }

    public List<Integer> byweekno() {
      return this.byweekno;
    }

    public List<Integer> byyearday() {
      return this.byyearday;
    }

    public List<Integer> bymonthday() {
      return this.bymonthday;
    }

    public List<String> byday() {
      return this.byday;
    }

    public List<Integer> bysetpos() {
      return this.bysetpos;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // rawValue() turns the frequency back into the string form Mapper read; it needs no null
          // guard because the constructor rejects a null freq.
          writer.writeString($responseFields[1], freq.rawValue());
          writer.writeInt($responseFields[2], interval);
          writer.writeInt($responseFields[3], count);
          writer.writeInt($responseFields[4], until);
          // Items are written one by one in list order, each cast back to Integer, so the written
          // array keeps the element order that equals and hashCode rely on.
          writer.writeList($responseFields[5], bymonth, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object item : items) {
                listItemWriter.writeInt((Integer) item);
              }
            }
          });
          writer.writeList($responseFields[6], byweekno, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object item : items) {
                listItemWriter.writeInt((Integer) item);
              }
            }
          });
          writer.writeList($responseFields[7], byyearday, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object item : items) {
                listItemWriter.writeInt((Integer) item);
              }
            }
          });
          writer.writeList($responseFields[8], bymonthday, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object item : items) {
                listItemWriter.writeInt((Integer) item);
              }
            }
          });
          // byday is the one string list, so its items go through writeString rather than
          // writeInt.
          writer.writeList($responseFields[9], byday, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object item : items) {
                listItemWriter.writeString((String) item);
              }
            }
          });
          writer.writeList($responseFields[10], bysetpos, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object item : items) {
                listItemWriter.writeInt((Integer) item);
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Parts{"
          + "__typename=" + __typename + ", "
          + "freq=" + freq + ", "
          + "interval=" + interval + ", "
          + "count=" + count + ", "
          + "until=" + until + ", "
          + "bymonth=" + bymonth + ", "
          + "byweekno=" + byweekno + ", "
          + "byyearday=" + byyearday + ", "
          + "bymonthday=" + bymonthday + ", "
          + "byday=" + byday + ", "
          + "bysetpos=" + bysetpos
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Parts) {
        Parts that = (Parts) o;
        // __typename and freq are compared without null checks because the constructor rejects
        // null for both. The list fields use List.equals, which compares element by element in
        // order, so [1, 2] and [2, 1] differ.
        return this.__typename.equals(that.__typename)
         && this.freq.equals(that.freq)
         && ((this.interval == null) ? (that.interval == null) : this.interval.equals(that.interval))
         && ((this.count == null) ? (that.count == null) : this.count.equals(that.count))
         && ((this.until == null) ? (that.until == null) : this.until.equals(that.until))
         && ((this.bymonth == null) ? (that.bymonth == null) : this.bymonth.equals(that.bymonth))
         && ((this.byweekno == null) ? (that.byweekno == null) : this.byweekno.equals(that.byweekno))
         && ((this.byyearday == null) ? (that.byyearday == null) : this.byyearday.equals(that.byyearday))
         && ((this.bymonthday == null) ? (that.bymonthday == null) : this.bymonthday.equals(that.bymonthday))
         && ((this.byday == null) ? (that.byday == null) : this.byday.equals(that.byday))
         && ((this.bysetpos == null) ? (that.bysetpos == null) : this.bysetpos.equals(that.bysetpos));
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
        h ^= freq.hashCode();
        h *= 1000003;
        h ^= (interval == null) ? 0 : interval.hashCode();
        h *= 1000003;
        h ^= (count == null) ? 0 : count.hashCode();
        h *= 1000003;
        h ^= (until == null) ? 0 : until.hashCode();
        h *= 1000003;
        // List.hashCode depends on element order, so [1, 2] and [2, 1] in bymonth give different
        // hashes, consistent with equals.
        h ^= (bymonth == null) ? 0 : bymonth.hashCode();
        h *= 1000003;
        h ^= (byweekno == null) ? 0 : byweekno.hashCode();
        h *= 1000003;
        h ^= (byyearday == null) ? 0 : byyearday.hashCode();
        h *= 1000003;
        h ^= (bymonthday == null) ? 0 : bymonthday.hashCode();
        h *= 1000003;
        h ^= (byday == null) ? 0 : byday.hashCode();
        h *= 1000003;
        h ^= (bysetpos == null) ? 0 : bysetpos.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Parts> {
      @Override
      public Parts map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // freq arrives as a string and is converted through RecurrenceFrequency.safeValueOf; a
        // null string stays null and is not passed to safeValueOf, leaving the constructor to
        // reject it.
        final String freqStr = reader.readString($responseFields[1]);
        final RecurrenceFrequency freq;
        if (freqStr != null) {
          freq = RecurrenceFrequency.safeValueOf(freqStr);
        } else {
          freq = null;
        }
        final Integer interval = reader.readInt($responseFields[2]);
        final Integer count = reader.readInt($responseFields[3]);
        final Integer until = reader.readInt($responseFields[4]);
        // Each list is read with a ListReader that returns one item per call; the item call
        // (readInt or readString) must match the field's declared element type and the writer's
        // call in marshal.
        final List<Integer> bymonth = reader.readList($responseFields[5], new ResponseReader.ListReader<Integer>() {
          @Override
          public Integer read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readInt();
          }
        });
        final List<Integer> byweekno = reader.readList($responseFields[6], new ResponseReader.ListReader<Integer>() {
          @Override
          public Integer read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readInt();
          }
        });
        final List<Integer> byyearday = reader.readList($responseFields[7], new ResponseReader.ListReader<Integer>() {
          @Override
          public Integer read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readInt();
          }
        });
        final List<Integer> bymonthday = reader.readList($responseFields[8], new ResponseReader.ListReader<Integer>() {
          @Override
          public Integer read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readInt();
          }
        });
        final List<String> byday = reader.readList($responseFields[9], new ResponseReader.ListReader<String>() {
          @Override
          public String read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readString();
          }
        });
        final List<Integer> bysetpos = reader.readList($responseFields[10], new ResponseReader.ListReader<Integer>() {
          @Override
          public Integer read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readInt();
          }
        });
        // Arguments must follow the constructor's parameter order. Three neighbours are Integer
        // and five are List<Integer>, so a swap still compiles but silently moves values between
        // fields.
        return new Parts(__typename, freq, interval, count, until, bymonth, byweekno, byyearday, bymonthday, byday, bysetpos);
      }
    }
  }
}
