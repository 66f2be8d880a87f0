package solritro.encode.utils;

/**
 * Values shared between the search and translate tabs.
 */
public class GlobalValue {
    /**
     * The translate tab's input, which the search tab's init puts into its field.
     */
    public static String editText = "";
    /**
     * The search tab's text as read on its last click, which the translate tab takes when shown.
     */
    public static String textSearchTranslate = "";
    /**
     * The interface language code ("vn" or "en").
     */
    public static String giaodien = "en";
    /**
     * Recognizer languages, names and codes index-aligned. FragTabSearch rewrites slots 0 and 1
     * with English and Vietnamese in the interface language's order.
     */
    public static String[] enNameCountryNation = {"English", "Vietnamese", "French", "German", "Spanish", "Japanese"};
    public static String[] enCodeCountryNation = {"en", "vi", "fr", "de", "es", "ja"};
}
