/*
 * Shared constants for the more-apps lookup: the source URL, JSON tag, default term, preference
 * keys, a failure sentinel and a refresh interval of 259,200,000 ms.
 */
package com.lorsarex.helper;

public class StaticMembersMoreApps {

    public static final String LINK_TO_EXTERNAL_PRIVACY_POLICY = "https://apps-vendor.example/privacy-policy/";
    public static String JSON_LINK_MORE_APPS = "https://files.example/more_apps/more_apps.json";
    public static String JSON_TAG_MORE_APPS = "termin_za_pretragu";

    public static String DEFAULT_TERM_FOR_MORE_APPS = "ExampleStudio";

    public static String KLJUC_TERMIN_ZA_PRETRAGU_MORE_APPS = "KLJUC_TERMIN_ZA_PRETRAGU_MORE_APPS";
    public static String KLJUC_VREME_ZADNJE_USPESNE_PROVERE_MORE_APPS = "KLJUC_VREME_ZADNJE_USPESNE_PROVERE_MORE_APPS";
    /**
     * Compared in onPostExecute to tell a failed parse from a fetched term.
     */
    public static String ERROR = "UNKNOWN_ERROR";
    // three days in milliseconds
    public static long VREME_ZA_PROVERU_JSON = 3 * 24 * 60 * 60 * 1000;
}
