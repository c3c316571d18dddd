// Stand-in for the app-store billing client: nothing can be bought here, so every product reads
// as not purchased. Only a test's own call to setPurchased marks one as bought.
package billing;

import android.app.Activity;
import android.content.Context;

import java.util.HashSet;
import java.util.Set;

public class BillingHelper {
    private static final Set<String> purchased = new HashSet<>();

    private BillingHelper() {
    }

    public static BillingHelper with(Context context) {
        return new BillingHelper();
    }

    /** Reads the owned products. */
    public BillingHelper load() {
        return this;
    }

    public boolean isPurchased(String productId) {
        return purchased.contains(productId);
    }

    /**
     * Starts the store's purchase flow for productId and tells whether it is now purchased. With
     * no store here nothing is bought, so this is the current state.
     */
    public boolean purchase(Activity activity, String productId) {
        return isPurchased(productId);
    }

    /** For tests only: marks productId as bought, or not. */
    public static void setPurchased(String productId, boolean bought) {
        if (bought) purchased.add(productId);
        else purchased.remove(productId);
    }
}
