/*
 * Checks a bottom navigation bar's item.
 */
package unnamed;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Only works if itemId names an item in this bar's menu, because findItem returns null for any
 * other id.
 */
public class NavigationMenuHelper {

    public static void setItemChecked(BottomNavigationView navigationView, int itemId, boolean checked) {
        navigationView.getMenu().findItem(itemId).setChecked(checked);
    }
}
