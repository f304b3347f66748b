package app.constants;

import java.util.List;

import preferences.Keys;
import util.ListUtils;

public final class BrandNames {

    public static final BrandNames INSTANCE = null;
    public static final Keys.TypedKey<Integer> AD_COUNTER = new Keys.TypedKey<>("ad_counter");
    /**
     * Index 0 is "All"; the remaining names follow case-insensitive alphabetical order, so insert
     * new brands where they sort.
     */
    public static final List<String> brands = ListUtils.listOf(new String[]{"All", "Alcatel", "Android OS", "Apple", "Asus", "BlackBerry", "BLU", "Coolpad", "CoolShow", "Custom ROM", "Elephone", "FlymeOS", "Gionee", "Google", "Hisense", "HTC", "Huawei", "Infinix", "InFocus", "IUNI", "Jolla Sailfish", "Lava", "Lenovo", "LG", "Material", "Meitu", "Meizu", "Micromax", "Microsoft", "Motorola", "Nokia", "OnePlus", "Oppo", "Razer", "Samsung", "Sharp", "Sony", "Tecno", "Vivo", "Vodafone", "Xiaomi", "YunOS", "ZTE"});
}
