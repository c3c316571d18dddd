// Stand-in for AndroidX's Fragment: the framework's android.app.Fragment under the member names
// this app calls (the short names are those of the shrunk library build the app was written against).
package androidx.fragment.app;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment extends android.app.Fragment {

    /** The activity this fragment is attached to, or null. */
    public FragmentActivity Q() {
        return (FragmentActivity) getActivity();
    }

    /** The arguments given with the fragment. */
    public Bundle Y() {
        return getArguments();
    }

    public String B0(int resId) {
        return getString(resId);
    }

    /** This fragment's tag. */
    public String C0() {
        return getTag();
    }

    public LayoutInflater k0() {
        return LayoutInflater.from(getActivity());
    }

    public Resources v0() {
        return getResources();
    }

    /** The manager that holds this fragment. */
    public FragmentManager i0() {
        return new FragmentManager(getFragmentManager());
    }

    public void r2(Intent intent) {
        startActivity(intent);
    }

    /** Called from onCreate. */
    public void a1(Bundle savedInstanceState) {
    }

    /** Builds the fragment's view unless onCreateView is overridden. */
    public View e1(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /** Receives the result of startActivityForResult. */
    public void V0(int requestCode, int resultCode, Intent data) {
    }

    /** Called from onResume. */
    public void v1() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        a1(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return e1(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        V0(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        v1();
    }
}
