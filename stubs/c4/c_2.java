// Stand-in for the ad SDK's ad listener; every callback does nothing unless overridden
// (e is the one for a failed load).
package c4;

public class c_2 {
    public void Z() {
    }

    public void d() {
    }

    public void e(l_2 loadAdError) {
    }

    public void g() {
    }

    public void h() {
    }

    public void m() {
    }

    public void o() {
    }
}
