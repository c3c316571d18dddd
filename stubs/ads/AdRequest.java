// Stand-in for the ad SDK's banner ad request (no ad server here).
package ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
