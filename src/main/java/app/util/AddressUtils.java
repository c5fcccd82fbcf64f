package app.util;

/** Checks a host address typed by the user: a DNS name, an IPv4 address or an IPv6 literal. */
public final class AddressUtils {
    private AddressUtils() {
    }

    /** The host as it goes into a URL: an IPv6 literal in brackets, so that a port can follow it. */
    public static String formatHost(String host) {
        return host.indexOf(':') >= 0 && !host.startsWith("[") ? "[" + host + "]" : host;
    }

    /**
     * True for a host name (dot-separated labels of letters, digits and inner hyphens, at most 253
     * characters), a dotted IPv4 address, or an IPv6 address with or without brackets. Schemes,
     * ports, paths and spaces make it false.
     */
    public static boolean isValidHost(String host) {
        if (host == null || host.isEmpty() || host.length() > 253) {
            return false;
        }
        if (host.indexOf(':') >= 0) {
            String literal = host.startsWith("[") && host.endsWith("]") ? host.substring(1, host.length() - 1) : host;
            return isIpv6(literal);
        }
        if (isIpv4(host)) {
            return true;
        }
        String name = host.endsWith(".") ? host.substring(0, host.length() - 1) : host;
        if (name.isEmpty()) {
            return false;
        }
        String[] labels = name.split("\\.", -1);
        boolean allDigits = true;
        for (String label : labels) {
            if (label.isEmpty() || label.length() > 63 || label.startsWith("-") || label.endsWith("-")) {
                return false;
            }
            for (int i = 0; i < label.length(); i++) {
                char c = label.charAt(i);
                boolean letterOrDigit = (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9');
                if (!letterOrDigit && c != '-') {
                    return false;
                }
                if (c < '0' || c > '9') {
                    allDigits = false;
                }
            }
        }
        // Digits and dots only, but not a valid IPv4 address (such as 1.2.3.456).
        return !allDigits;
    }

    private static boolean isIpv4(String host) {
        String[] parts = host.split("\\.", -1);
        if (parts.length != 4) {
            return false;
        }
        for (String part : parts) {
            if (part.isEmpty() || part.length() > 3) {
                return false;
            }
            for (int i = 0; i < part.length(); i++) {
                if (part.charAt(i) < '0' || part.charAt(i) > '9') {
                    return false;
                }
            }
            if (Integer.parseInt(part) > 255) {
                return false;
            }
        }
        return true;
    }

    private static boolean isIpv6(String literal) {
        int zone = literal.indexOf('%');
        String address = zone >= 0 ? literal.substring(0, zone) : literal;
        if (address.isEmpty() || address.indexOf("::") != address.lastIndexOf("::")) {
            return false;
        }
        boolean compressed = address.contains("::");
        if ((address.startsWith(":") && !address.startsWith("::")) || (address.endsWith(":") && !address.endsWith("::"))) {
            return false;
        }
        String[] groups = address.split(":", -1);
        int count = 0;
        for (int i = 0; i < groups.length; i++) {
            String group = groups[i];
            if (group.isEmpty()) {
                continue;
            }
            if (i == groups.length - 1 && group.indexOf('.') >= 0) {
                // An embedded IPv4 address counts as two groups.
                if (!isIpv4(group)) {
                    return false;
                }
                count += 2;
                continue;
            }
            if (group.length() > 4) {
                return false;
            }
            for (int j = 0; j < group.length(); j++) {
                if (Character.digit(group.charAt(j), 16) < 0) {
                    return false;
                }
            }
            count++;
        }
        if (!compressed) {
            // Without "::" no group may be empty.
            for (String group : groups) {
                if (group.isEmpty()) {
                    return false;
                }
            }
            return count == 8;
        }
        return count < 8;
    }
}
