// Stand-in for ButterKnife: binds a target through its <Class>_ViewBinding class, found by reflection.
package butterknife;

import android.app.Activity;
import android.view.View;

import java.lang.reflect.Constructor;

public final class ButterKnife {

    private ButterKnife() {
    }

    /** Binds an activity against its window's views. */
    public static Unbinder bind(Activity target) {
        return bind(target, target.getWindow().getDecorView());
    }

    /** Builds target's _ViewBinding on source; a class without one gets an empty Unbinder. */
    public static Unbinder bind(Object target, View source) {
        // Unlike ButterKnife, there is no constructor cache, so each bind searches again.
        for (Class<?> cls = target.getClass(); cls != null; cls = cls.getSuperclass()) {
            Constructor<?> constructor;
            try {
                constructor = Class.forName(cls.getName() + "_ViewBinding").getConstructor(cls, View.class);
            } catch (ClassNotFoundException | NoSuchMethodException e) {
                continue;
            }
            try {
                return (Unbinder) constructor.newInstance(target, source);
            } catch (ReflectiveOperationException e) {
                Throwable cause = e.getCause() != null ? e.getCause() : e;
                if (cause instanceof RuntimeException) throw (RuntimeException) cause;
                // An Error cause is wrapped here; ButterKnife rethrows it as is.
                throw new RuntimeException("Unable to bind " + cls.getName(), cause);
            }
        }
        return Unbinder.EMPTY;
    }
}
