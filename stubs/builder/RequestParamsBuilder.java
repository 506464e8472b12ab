// Stand-in for the consent library's request parameters builder.
package builder;

public final class RequestParamsBuilder {
    public String appId;
}
