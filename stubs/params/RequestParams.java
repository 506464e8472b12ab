// Stand-in for the consent library's request parameters.
package params;

import builder.RequestParamsBuilder;

public final class RequestParams {
    public final String appId;

    public RequestParams(RequestParamsBuilder builder) {
        this.appId = builder.appId;
    }
}
