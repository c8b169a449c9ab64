package com.brimenia.utils;

import com.brimenia.Address;

/**
 * Formats an address on one line, e.g. "Rua Augusta, 1500 - Consolação, São Paulo - SP".
 */
public class AddressFormatter {

    /**
     * Null or empty parts are left out with their separators; a null address gives "".
     */
    public static String format(Address address) {
        if (address == null) {
            return "";
        }
        String street = join(", ", address.getRoute(), address.getStreetNumber());
        String place = join(", ", address.getDistrict(), address.getCity());
        return join(" - ", street, place, address.getState());
    }

    private static String join(String separator, String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            if (part == null || part.isEmpty()) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append(separator);
            }
            sb.append(part);
        }
        return sb.toString();
    }
}
