package locale;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

public abstract class LocaleWrapper {

    /** Returns a context whose resources use the device's current default locale. */
    public static Context wrap(Context context) {
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(Locale.getDefault());
        return context.createConfigurationContext(configuration);
    }
}
