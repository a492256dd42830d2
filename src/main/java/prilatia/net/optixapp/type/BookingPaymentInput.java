/*
 * Carries optional payment settings and writes them as a GraphQL input object: calculation and
 * charge modes, a list of allowance usages, a pm_id and a price override. The builder holds each
 * setting as an Input wrapper, with calculate and charge already defined by default. build()
 * passes the wrappers to the package-private constructor. marshaller() writes each defined field,
 * writing enums as raw strings. It writes the list by delegating each item to its own marshaller,
 * so the nested AllowanceUsageInput objects are serialized inside this one.
 */
package prilatia.net.optixapp.type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;
import java.util.List;

public final class BookingPaymentInput implements InputType {
  private final Input<PaymentCalculateMode> calculate;

  private final Input<PaymentChargeMode> charge;

  /**
   * Each element is a full input object; a defined list may itself be null or may contain null
   * elements.
   */
  private final Input<List<AllowanceUsageInput>> allowance_usage;

  private final Input<String> pm_id;

  private final Input<Double> price_override;

  private transient volatile boolean $hashCode$$mutex;

  private transient volatile int $hashCode;

  BookingPaymentInput(Input<PaymentCalculateMode> calculate, Input<PaymentChargeMode> charge,
      Input<List<AllowanceUsageInput>> allowance_usage, Input<String> pm_id,
      Input<Double> price_override) {
    this.calculate = calculate;
    this.charge = charge;
    this.allowance_usage = allowance_usage;
    this.pm_id = pm_id;
    this.price_override = price_override;
  }

  public PaymentCalculateMode calculate() {
    return this.calculate.value;
  }

  public PaymentChargeMode charge() {
    return this.charge.value;
  }

  public List<AllowanceUsageInput> allowance_usage() {
    return this.allowance_usage.value;
  }

  public String pm_id() {
    return this.pm_id.value;
  }

  public Double price_override() {
    return this.price_override.value;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        if (calculate.defined) {
          writer.writeString("calculate", calculate.value != null ? calculate.value.rawValue() : null);
        }
        if (charge.defined) {
          writer.writeString("charge", charge.value != null ? charge.value.rawValue() : null);
        }
        if (allowance_usage.defined) {
          // A null list is written as an explicit null. Otherwise the ListWriter callback is
          // handed to writeList, which calls it with the item writer.
          writer.writeList("allowance_usage", allowance_usage.value != null ? new InputFieldWriter.ListWriter() {
            @Override
            public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              // Items keep their list order. A null element becomes a null entry, and each
              // non-null element is written as a nested object through its own marshaller.
              for (AllowanceUsageInput $item : allowance_usage.value) {
                listItemWriter.writeObject($item != null ? $item.marshaller() : null);
              }
            }
          } : null);
        }
        if (pm_id.defined) {
          writer.writeCustom("pm_id", CustomType.ID, pm_id.value != null ? pm_id.value : null);
        }
        if (price_override.defined) {
          // writeDouble receives the boxed value, so a defined null is sent as null.
          writer.writeDouble("price_override", price_override.value);
        }
      }
    };
  }

  @Override
  public int hashCode() {
    if (!$hashCode$$mutex) {
      synchronized (this) {
        if (!$hashCode$$mutex) {
          // Five rounds of multiplying by 1000003 and XORing, one per wrapper in field order,
          // cached after the first call.
          int $h = 1;
          $h *= 1000003;
          $h ^= calculate.hashCode();
          $h *= 1000003;
          $h ^= charge.hashCode();
          $h *= 1000003;
          $h ^= allowance_usage.hashCode();
          $h *= 1000003;
          $h ^= pm_id.hashCode();
          $h *= 1000003;
          $h ^= price_override.hashCode();
          $hashCode = $h;
          $hashCode$$mutex = true;
        }
      }
    }
    return $hashCode;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof BookingPaymentInput) {
      BookingPaymentInput that = (BookingPaymentInput) o;
      // Compares the five wrappers in field order and stops at the first mismatch.
      return this.calculate.equals(that.calculate)
       && this.charge.equals(that.charge)
       && this.allowance_usage.equals(that.allowance_usage)
       && this.pm_id.equals(that.pm_id)
       && this.price_override.equals(that.price_override);
    }
    return false;
  }

  public static final class Builder {
    /**
     * The defaults are resolved by safeValueOf from fixed raw strings, so a new builder already
     * sends calculate and charge. Omitting either one needs the matching *Input setter with
     * Input.absent().
     */
    private Input<PaymentCalculateMode> calculate = Input.fromNullable(PaymentCalculateMode.safeValueOf("BEST_ALLOWANCE_NOW"));

    private Input<PaymentChargeMode> charge = Input.fromNullable(PaymentChargeMode.safeValueOf("FOLLOWING_BILLING_DATE"));

    /**
     * The remaining fields start absent and are left out unless set.
     */
    private Input<List<AllowanceUsageInput>> allowance_usage = Input.absent();

    private Input<String> pm_id = Input.absent();

    private Input<Double> price_override = Input.absent();

    Builder() {
    }

    public Builder calculate(PaymentCalculateMode calculate) {
      this.calculate = Input.fromNullable(calculate);
      return this;
    }

    public Builder charge(PaymentChargeMode charge) {
      this.charge = Input.fromNullable(charge);
      return this;
    }

    /**
     * A null list still marks the field defined and is sent as null; an empty list sends an empty
     * array.
     */
    public Builder allowance_usage(List<AllowanceUsageInput> allowance_usage) {
      this.allowance_usage = Input.fromNullable(allowance_usage);
      return this;
    }

    public Builder pm_id(String pm_id) {
      this.pm_id = Input.fromNullable(pm_id);
      return this;
    }

    public Builder price_override(Double price_override) {
      this.price_override = Input.fromNullable(price_override);
      return this;
    }

    /**
     * The wrapper setters accept Input.absent() to drop a field, including the defaulted calculate
     * and charge; null wrappers throw.
     */
    public Builder calculateInput(Input<PaymentCalculateMode> calculate) {
      this.calculate = Utils.checkNotNull(calculate, "calculate == null");
      return this;
    }

    public Builder chargeInput(Input<PaymentChargeMode> charge) {
      this.charge = Utils.checkNotNull(charge, "charge == null");
      return this;
    }

    public Builder allowance_usageInput(Input<List<AllowanceUsageInput>> allowance_usage) {
      this.allowance_usage = Utils.checkNotNull(allowance_usage, "allowance_usage == null");
      return this;
    }

    public Builder pm_idInput(Input<String> pm_id) {
      this.pm_id = Utils.checkNotNull(pm_id, "pm_id == null");
      return this;
    }

    public Builder price_overrideInput(Input<Double> price_override) {
      this.price_override = Utils.checkNotNull(price_override, "price_override == null");
      return this;
    }

    public BookingPaymentInput build() {
      return new BookingPaymentInput(calculate, charge, allowance_usage, pm_id, price_override);
    }
  }
}
