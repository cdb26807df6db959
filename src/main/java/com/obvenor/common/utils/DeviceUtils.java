package com.obvenor.common.utils;

/**
 * Device facts shared by the header and analytics code.
 */
public class DeviceUtils {

    /**
     * Manufacturer names in their usual spelling, matched case-insensitively against
     * Build.MANUFACTURER.
     */
    public static final String[] MANUFACTURERS = {
            "Samsung", "Xiaomi", "Huawei", "Honor", "OPPO", "vivo", "OnePlus", "realme", "Motorola",
            "Google", "Sony", "LG", "Nokia", "Lenovo", "ASUS", "ZTE", "Meizu", "TECNO", "Infinix",
            "itel", "HTC", "Alcatel", "TCL", "Sharp", "Fujitsu", "Kyocera", "Blackview", "Ulefone",
            "Doogee", "UMIDIGI", "Cubot", "OUKITEL", "Nothing", "Fairphone"
    };
}
