/*
 * Models a directory API reply: Gson reads the member list from a "members" array nested inside
 * the "response" object. getMembers unwraps that nesting, and APIResponse keeps the HTTP status.
 */
package prilatia.net.optixapp.connect.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

import prilatia.net.optixapp.connect.directory.Member;

public final class DirectoryResponse extends APIResponse {

    @Expose
    @SerializedName("response")
    private final DirectoryResponse.ResponseWrapper wrapper;
    public DirectoryResponse(HttpStatus httpStatus, final DirectoryResponse.ResponseWrapper wrapper) {
        super(httpStatus);
        this.wrapper = wrapper;
    }

    public List<Member> getMembers() {
        // Only a missing "response" object is replaced, here by an empty immutable list. When the
        // wrapper is present, its inner list is returned exactly as Gson parsed it.
        if (wrapper == null) return Collections.emptyList();

        return wrapper.members;
    }

    private final static class ResponseWrapper {

        @Expose
        @SerializedName("members")
        private final List<Member> members;
        public ResponseWrapper(final List<Member> members) {
            this.members = members;
        }
    }
}
