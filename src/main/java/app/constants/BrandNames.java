/*
 * Shared constants: a Preferences DataStore integer key and a fixed, ordered list of brand labels
 * headed by "All".
 */
package app.constants;

import java.util.List;

import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;

import kotlin.collections.CollectionsKt;

public final class BrandNames {

    public static final BrandNames INSTANCE = null;
    /**
     * Reads and writes of this counter must use the same name "ad_counter" and the Integer type,
     * or they address a different entry.
     */
    public static final Preferences.Key<Integer> AD_COUNTER = PreferencesKeys.intKey("ad_counter");
    /**
     * Read-only list built from this literal; index 0 is "All", and positions stay stable only
     * while the array order is unchanged.
     */
    public static final List<String> brands = CollectionsKt.listOf(new String[]{"All", "Alcatel", "Android OS", "Apple", "Asus", "BlackBerry", "BLU", "Coolpad", "CoolShow", "Custom ROM", "Elephone", "FlymeOS", "Gionee", "Google", "Hisense", "HTC", "Huawei", "Infinix", "InFocus", "IUNI", "Jolla Sailfish", "Lava", "Lenovo", "LG", "Material", "Meitu", "Meizu", "Micromax", "Microsoft", "Motorola", "Nokia", "OnePlus", "Oppo", "Razer", "Samsung", "Sharp", "Sony", "Tecno", "Vivo", "Vodafone", "Xiaomi", "YunOS", "ZTE"});
}
