/*
 * Carries an unread-message count that Gson reads directly from the "response" field as an int,
 * next to the HTTP status kept by APIResponse.
 */
package prilatia.net.optixapp.connect.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UnreadCountResponse extends APIResponse {

  @Expose
  @SerializedName("response")
  private final int count;

  public UnreadCountResponse(HttpStatus httpStatus, final int count) {
    super(httpStatus);
    this.count = count;
  }

  public int getCount() {
    return count;
  }
}
