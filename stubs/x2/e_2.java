// Stand-in for the ads SDK's background load task: sends the request to the banner's loader.
package x2;

public final class e_2 implements Runnable {
    public final c_2 adView;
    public final b_2 request;

    public e_2(c_2 adView, b_2 request) {
        this.adView = adView;
        this.request = request;
    }

    @Override
    public void run() {
        adView.y.b(request.a);
    }
}
