// Stand-in for the ad SDK's video options, with its builder a_2.
package c4;

public class x_2 {

    public static class a_2 {
        public a_2 b(boolean startMuted) {
            return this;
        }

        public x_2 a() {
            return new x_2();
        }
    }
}
