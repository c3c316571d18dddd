// Stand-in for the ad SDK's native ad options, with its builder a_2.
package r4;

import c4.x_2;

public class b_2 {

    public static class a_2 {
        public a_2 h(x_2 videoOptions) {
            return this;
        }

        public b_2 a() {
            return new b_2();
        }
    }
}
