/*
 * Pairs a required allowance ID with an optional numeric amount and writes them as a GraphQL input
 * object. The builder enforces the ID in build(). marshaller() always writes the ID, and writes
 * amount only when its wrapper is defined.
 */
package prilatia.net.optixapp.type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;

public final class AllowanceUsageInput implements InputType {
  /**
   * Plain String rather than Input because the ID is mandatory: it is always sent, and it is never
   * null once built through the builder.
   */
  private final String allowance_id;

  private final Input<Double> amount;

  private transient volatile boolean $hashCode$$mutex;

  private transient volatile int $hashCode;

  AllowanceUsageInput(String allowance_id, Input<Double> amount) {
    this.allowance_id = allowance_id;
    this.amount = amount;
  }

  public String allowance_id() {
    return this.allowance_id;
  }

  public Double amount() {
    return this.amount.value;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        writer.writeCustom("allowance_id", CustomType.ID, allowance_id);
        // A defined amount whose value is null is written as an explicit null; an absent amount
        // leaves the key out.
        if (amount.defined) {
          writer.writeDouble("amount", amount.value);
        }
      }
    };
  }

  @Override
  public int hashCode() {
    if (!$hashCode$$mutex) {
      synchronized (this) {
        if (!$hashCode$$mutex) {
          // Uses the same scheme as the other inputs: 1 times 1000003, XOR the ID hash, times
          // 1000003 again, then XOR the amount wrapper's hash.
          int $h = 1;
          $h *= 1000003;
          $h ^= allowance_id.hashCode();
          $h *= 1000003;
          $h ^= amount.hashCode();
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
    if (o instanceof AllowanceUsageInput) {
      AllowanceUsageInput that = (AllowanceUsageInput) o;
      return this.allowance_id.equals(that.allowance_id)
       && this.amount.equals(that.amount);
    }
    return false;
  }

  public static final class Builder {
    private String allowance_id;

    private Input<Double> amount = Input.absent();

    Builder() {
    }

    public Builder allowance_id(String allowance_id) {
      this.allowance_id = allowance_id;
      return this;
    }

    public Builder amount(Double amount) {
      this.amount = Input.fromNullable(amount);
      return this;
    }

    public Builder amountInput(Input<Double> amount) {
      this.amount = Utils.checkNotNull(amount, "amount == null");
      return this;
    }

    public AllowanceUsageInput build() {
      // Throws a NullPointerException naming the field, so hashCode and equals, which dereference
      // allowance_id, never see null.
      Utils.checkNotNull(allowance_id, "allowance_id == null");
      return new AllowanceUsageInput(allowance_id, amount);
    }
  }
}
