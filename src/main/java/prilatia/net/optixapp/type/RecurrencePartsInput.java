/*
 * Builds the recurrence-rule input object that a GraphQL request sends, and turns it into named
 * fields for Apollo's InputFieldWriter. Callers get a Builder from builder(), set the required
 * frequency and any optional parts, then call build(). build() hands the collected Input wrappers
 * to the package-private constructor. Each optional part is held as an Input, so the object tracks
 * both whether a field was set and what its value is. The anonymous marshaller reads those
 * wrappers at write time: freq is always written, and any other field only when its wrapper is
 * defined. Fields never change after construction, which lets hashCode cache its result.
 */
package prilatia.net.optixapp.type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RecurrencePartsInput implements InputType {
  /**
   * The only required part. build() rejects a missing one, and the marshaller writes it
   * unconditionally as its raw enum string.
   */
  private final @NotNull RecurrenceFrequency freq;

  /**
   * Each optional part keeps Input's defined flag apart from its value, so an explicit null can be
   * sent while an absent part is left out of the request entirely.
   */
  private final @NotNull Input<Integer> interval;

  private final @NotNull Input<String> wkst;

  private final @NotNull Input<Integer> count;

  private final @NotNull Input<Integer> until;

  private final @NotNull Input<List<Integer>> bymonth;

  private final @NotNull Input<List<Integer>> byweekno;

  private final @NotNull Input<List<Integer>> byyearday;

  private final @NotNull Input<List<Integer>> bymonthday;

  private final @NotNull Input<List<String>> byday;

  private final @NotNull Input<List<Integer>> bysetpos;

  /**
   * Cache for hashCode(). Transient keeps it out of serialized form, and volatile makes the
   * written value visible to other threads.
   */
  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  /**
   * Package-private, so instances come from Builder.build(), which supplies non-null wrappers and
   * has already checked freq.
   */
  RecurrencePartsInput(@NotNull RecurrenceFrequency freq, @NotNull Input<Integer> interval,
      @NotNull Input<String> wkst, @NotNull Input<Integer> count, @NotNull Input<Integer> until,
      @NotNull Input<List<Integer>> bymonth, @NotNull Input<List<Integer>> byweekno,
      @NotNull Input<List<Integer>> byyearday, @NotNull Input<List<Integer>> bymonthday,
      @NotNull Input<List<String>> byday, @NotNull Input<List<Integer>> bysetpos) {
    this.freq = freq;
    this.interval = interval;
    this.wkst = wkst;
    this.count = count;
    this.until = until;
    this.bymonth = bymonth;
    this.byweekno = byweekno;
    this.byyearday = byyearday;
    this.bymonthday = bymonthday;
    this.byday = byday;
    this.bysetpos = bysetpos;
  }

  public @NotNull RecurrenceFrequency freq() {
    return this.freq;
  }

  /**
   * Returns null both when interval was set to null and when it was left absent; only the
   * marshaller, through the defined flag, tells the two apart.
   */
  public @Nullable Integer interval() {
    return this.interval.value;
  }

  public @Nullable String wkst() {
    return this.wkst.value;
  }

  public @Nullable Integer count() {
    return this.count.value;
  }

  public @Nullable Integer until() {
    return this.until.value;
  }

  public @Nullable List<Integer> bymonth() {
    return this.bymonth.value;
  }

  public @Nullable List<Integer> byweekno() {
    return this.byweekno.value;
  }

  public @Nullable List<Integer> byyearday() {
    return this.byyearday.value;
  }

  public @Nullable List<Integer> bymonthday() {
    return this.bymonthday.value;
  }

  public @Nullable List<String> byday() {
    return this.byday.value;
  }

  public @Nullable List<Integer> bysetpos() {
    return this.bysetpos.value;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public InputFieldMarshaller marshaller() {
    // A new marshaller is made on each call and reads this object's final fields, so it writes the
    // values fixed at construction.
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        writer.writeString("freq", freq.rawValue());
        // An absent field is skipped rather than written as null, while a field set to null is
        // defined and is written with a null value.
        if (interval.defined) {
          writer.writeInt("interval", interval.value);
        }
        if (wkst.defined) {
          writer.writeString("wkst", wkst.value);
        }
        if (count.defined) {
          writer.writeInt("count", count.value);
        }
        if (until.defined) {
          writer.writeInt("until", until.value);
        }
        if (bymonth.defined) {
          // A defined but null list is passed on as a null ListWriter, so the field goes out as
          // null rather than as an empty list.
          writer.writeList("bymonth", bymonth.value != null ? new InputFieldWriter.ListWriter() {
            @Override
            public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              // Items are written in list order with one writeInt call each; every list field
              // below repeats this pattern, with writeString for byday.
              for (Integer $item : bymonth.value) {
                listItemWriter.writeInt($item);
              }
            }
          } : null);
        }
        if (byweekno.defined) {
          writer.writeList("byweekno", byweekno.value != null ? new InputFieldWriter.ListWriter() {
            @Override
            public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              for (Integer $item : byweekno.value) {
                listItemWriter.writeInt($item);
              }
            }
          } : null);
        }
        if (byyearday.defined) {
          writer.writeList("byyearday", byyearday.value != null ? new InputFieldWriter.ListWriter() {
            @Override
            public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              for (Integer $item : byyearday.value) {
                listItemWriter.writeInt($item);
              }
            }
          } : null);
        }
        if (bymonthday.defined) {
          writer.writeList("bymonthday", bymonthday.value != null ? new InputFieldWriter.ListWriter() {
            @Override
            public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              for (Integer $item : bymonthday.value) {
                listItemWriter.writeInt($item);
              }
            }
          } : null);
        }
        if (byday.defined) {
          writer.writeList("byday", byday.value != null ? new InputFieldWriter.ListWriter() {
            @Override
            public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              for (String $item : byday.value) {
                listItemWriter.writeString($item);
              }
            }
          } : null);
        }
        if (bysetpos.defined) {
          writer.writeList("bysetpos", bysetpos.value != null ? new InputFieldWriter.ListWriter() {
            @Override
            public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              for (Integer $item : bysetpos.value) {
                listItemWriter.writeInt($item);
              }
            }
          } : null);
        }
      }
    };
  }

  @Override
  public int hashCode() {
    // Two threads may both compute the hash on first use, but they get the same number, so the
    // only cost is repeated work.
    if (!$hashCodeMemoized) {
      int h = 1;
      // Each step multiplies the running value by 1000003 and XORs in one part, letting int
      // overflow wrap. With h starting at 1, the first step gives 1000003 ^ freq.hashCode(), and
      // the order of the fields changes the result.
      h *= 1000003;
      h ^= freq.hashCode();
      h *= 1000003;
      h ^= interval.hashCode();
      h *= 1000003;
      h ^= wkst.hashCode();
      h *= 1000003;
      h ^= count.hashCode();
      h *= 1000003;
      h ^= until.hashCode();
      h *= 1000003;
      h ^= bymonth.hashCode();
      h *= 1000003;
      h ^= byweekno.hashCode();
      h *= 1000003;
      h ^= byyearday.hashCode();
      h *= 1000003;
      h ^= bymonthday.hashCode();
      h *= 1000003;
      h ^= byday.hashCode();
      h *= 1000003;
      h ^= bysetpos.hashCode();
      // The hash is stored before the flag is set, so a thread that reads the flag as true also
      // reads the stored hash.
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof RecurrencePartsInput) {
      RecurrencePartsInput that = (RecurrencePartsInput) o;
      // Compares the Input wrappers, not the unwrapped values, so Input.equals decides whether an
      // absent part equals one set to null. The fields compared are the same ones hashCode mixes
      // in.
      return this.freq.equals(that.freq)
       && this.interval.equals(that.interval)
       && this.wkst.equals(that.wkst)
       && this.count.equals(that.count)
       && this.until.equals(that.until)
       && this.bymonth.equals(that.bymonth)
       && this.byweekno.equals(that.byweekno)
       && this.byyearday.equals(that.byyearday)
       && this.bymonthday.equals(that.bymonthday)
       && this.byday.equals(that.byday)
       && this.bysetpos.equals(that.bysetpos);
    }
    return false;
  }

  public static final class Builder {
    /**
     * Starts null with no default, and build() throws if freq() was never called.
     */
    private @Nullable RecurrenceFrequency freq;

    /**
     * Defaults to a defined 1, so interval is sent even when the caller never sets it;
     * intervalInput(Input.absent()) leaves it out.
     */
    private @NotNull Input<Integer> interval = Input.fromNullable(1);

    /**
     * Also defined by default, so wkst is written unless it is replaced with an absent Input
     * through wkstInput.
     */
    private @NotNull Input<String> wkst = Input.fromNullable("\"MO\"");

    /**
     * From this field on, parts are absent by default and appear in the request only after a
     * setter is called.
     */
    private @NotNull Input<Integer> count = Input.absent();

    private @NotNull Input<Integer> until = Input.absent();

    private @NotNull Input<List<Integer>> bymonth = Input.absent();

    private @NotNull Input<List<Integer>> byweekno = Input.absent();

    private @NotNull Input<List<Integer>> byyearday = Input.absent();

    private @NotNull Input<List<Integer>> bymonthday = Input.absent();

    private @NotNull Input<List<String>> byday = Input.absent();

    private @NotNull Input<List<Integer>> bysetpos = Input.absent();

    Builder() {
    }

    public Builder freq(@NotNull RecurrenceFrequency freq) {
      this.freq = freq;
      return this;
    }

    /**
     * Wraps the value with Input.fromNullable, so passing null marks the field defined and sends
     * an explicit null instead of removing it. The other plain setters behave the same way.
     */
    public Builder interval(@Nullable Integer interval) {
      this.interval = Input.fromNullable(interval);
      return this;
    }

    public Builder wkst(@Nullable String wkst) {
      this.wkst = Input.fromNullable(wkst);
      return this;
    }

    public Builder count(@Nullable Integer count) {
      this.count = Input.fromNullable(count);
      return this;
    }

    public Builder until(@Nullable Integer until) {
      this.until = Input.fromNullable(until);
      return this;
    }

    public Builder bymonth(@Nullable List<Integer> bymonth) {
      this.bymonth = Input.fromNullable(bymonth);
      return this;
    }

    public Builder byweekno(@Nullable List<Integer> byweekno) {
      this.byweekno = Input.fromNullable(byweekno);
      return this;
    }

    public Builder byyearday(@Nullable List<Integer> byyearday) {
      this.byyearday = Input.fromNullable(byyearday);
      return this;
    }

    public Builder bymonthday(@Nullable List<Integer> bymonthday) {
      this.bymonthday = Input.fromNullable(bymonthday);
      return this;
    }

    public Builder byday(@Nullable List<String> byday) {
      this.byday = Input.fromNullable(byday);
      return this;
    }

    public Builder bysetpos(@Nullable List<Integer> bysetpos) {
      this.bysetpos = Input.fromNullable(bysetpos);
      return this;
    }

    /**
     * Sets the input for interval. Defaults to "1".
     */
    public Builder intervalInput(@NotNull Input<Integer> interval) {
      // Takes the wrapper itself, which is how a field is made absent again. A null wrapper is
      // rejected at once by checkNotNull.
      this.interval = Utils.checkNotNull(interval, "interval == null");
      return this;
    }

    /**
     * Sets the input for wkst.
     */
    public Builder wkstInput(@NotNull Input<String> wkst) {
      this.wkst = Utils.checkNotNull(wkst, "wkst == null");
      return this;
    }

    /**
     * Sets the input for count.
     */
    public Builder countInput(@NotNull Input<Integer> count) {
      this.count = Utils.checkNotNull(count, "count == null");
      return this;
    }

    /**
     * Sets the input for until.
     */
    public Builder untilInput(@NotNull Input<Integer> until) {
      this.until = Utils.checkNotNull(until, "until == null");
      return this;
    }

    /**
     * Sets the input for bymonth.
     */
    public Builder bymonthInput(@NotNull Input<List<Integer>> bymonth) {
      this.bymonth = Utils.checkNotNull(bymonth, "bymonth == null");
      return this;
    }

    /**
     * Sets the input for byweekno.
     */
    public Builder byweeknoInput(@NotNull Input<List<Integer>> byweekno) {
      this.byweekno = Utils.checkNotNull(byweekno, "byweekno == null");
      return this;
    }

    /**
     * Sets the input for byyearday.
     */
    public Builder byyeardayInput(@NotNull Input<List<Integer>> byyearday) {
      this.byyearday = Utils.checkNotNull(byyearday, "byyearday == null");
      return this;
    }

    /**
     * Sets the input for bymonthday.
     */
    public Builder bymonthdayInput(@NotNull Input<List<Integer>> bymonthday) {
      this.bymonthday = Utils.checkNotNull(bymonthday, "bymonthday == null");
      return this;
    }

    /**
     * Sets the input for byday.
     */
    public Builder bydayInput(@NotNull Input<List<String>> byday) {
      this.byday = Utils.checkNotNull(byday, "byday == null");
      return this;
    }

    /**
     * Sets the input for bysetpos.
     */
    public Builder bysetposInput(@NotNull Input<List<Integer>> bysetpos) {
      this.bysetpos = Utils.checkNotNull(bysetpos, "bysetpos == null");
      return this;
    }

    public RecurrencePartsInput build() {
      // Throws with the message "freq == null" when freq was never set, before any object is
      // created. The other wrappers cannot be null, because their defaults are non-null and their
      // setters wrap or reject null.
      Utils.checkNotNull(freq, "freq == null");
      return new RecurrencePartsInput(freq, interval, wkst, count, until, bymonth, byweekno, byyearday, bymonthday, byday, bysetpos);
    }
  }
}
