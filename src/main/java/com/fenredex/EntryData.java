/*
 * Fixed configuration values for the app, kept together as public static fields: identifiers for
 * the ad and analytics services, the credits text for the bundled music, and the list of native ad
 * slots. There are no methods, and the only work done here is the static initialisation of these
 * fields, which other classes then read directly.
 */
package com.fenredex;

import com.helper.nativeads.NativeAdInitializer;

public class EntryData {
    /**
     * Unit id for a full-screen native interstitial placement, kept apart from the plain
     * interstitial unit below.
     */
    public static final String ADMOB_CUSTOM_FULLSCREEN_NATIVE_INTERSTITIAL = "YOUR_ADMOB_FULLSCREEN_NATIVE_INTERSTITIAL_UNIT_ID";
    /**
     * One application-level id for the whole app, unlike the unit ids around it, each of which
     * names a single ad placement.
     */
    public static final String ADMOB_APP_ID = "YOUR_ADMOB_APP_ID";

    /**
     * Unit id for the standard interstitial placement.
     */
    public static final String ADMOB_INTERSTITIAL = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID";
    /**
     * The app id and the signature below are meant to be used as a pair to identify the app to
     * that service.
     */
    public static final String CHARTBOOST_APP_ID = "YOUR_CHARTBOOST_APP_ID";

    public static final String CHARTBOOST_APP_SIGNATURE = "YOUR_CHARTBOOST_APP_SIGNATURE";

    /**
     * Key for the analytics service.
     */
    public static final String FLURRY = "YOUR_FLURRY_API_KEY";

    /**
     * Unlike the other fields, this one is not final, so it can be replaced at run time. The text
     * is HTML: each entry is a hyphen, the track title, "by", a link to the creator, and a
     * bracketed link to one of three attribution licence variants. Each entry ends with two line
     * breaks, so it must be rendered as HTML for the links and spacing to appear; shown as plain
     * text, the tags would print literally. A new entry should follow the same pattern, including
     * the trailing double break, so spacing stays even.
     */
    public static String CREDITS_TEXT = "- A Bright Happy Birthday by <a href=\"http://freemusicarchive.org/music/Backyard_Music/\">Backyard Music</a> (<a href=\"https://creativecommons.org/licenses/by/3.0/\">Attribution 3.0 Unported</a>)<br/><br/>" +
            "- A Violin Song by <a href=\"http://dig.ccmixter.org/people/Lancefield\">@nop</a> (<a href=\"https://creativecommons.org/licenses/by/3.0/\">Attribution 3.0 Unported</a>)<br/><br/>" +
            "- A Walk by <a href=\"http://freemusicarchive.org/music/Mystery_Mammal/\">Mystery Mammal</a> (<a href=\"https://creativecommons.org/licenses/by-sa/4.0/\">Attribution-ShareAlike 4.0 International </a>)<br/><br/>" +
            "- Another Sock Hop by <a href=\"https://soundcloud.com/kevin-9-1\">KevinMacLeod</a> (<a href=\"https://creativecommons.org/licenses/by/3.0/\">Attribution 3.0 Unported</a>)<br/><br/>" +
            "- Birthday blues by <a href=\"http://freemusicarchive.org/music/Backyard_Music/\">Backyard Music</a> (<a href=\"https://creativecommons.org/licenses/by/3.0/\">Attribution 3.0 Unported</a>)<br/><br/>" +
            "- Blow out the candles by <a href=\"http://freemusicarchive.org/music/Backyard_Music/\">Backyard Music</a> (<a href=\"https://creativecommons.org/licenses/by/3.0/\">Attribution 3.0 Unported</a>)<br/><br/>" +
            "- Bonbon by <a href=\"http://freemusicarchive.org/music/Hicham_Chahidi/\">Hicham Chahidi</a> (<a href=\"https://creativecommons.org/licenses/by/4.0/\">Attribution 4.0 International</a>)<br/><br/>" +
            "- Clavinometron by <a href=\"http://dig.ccmixter.org/people/VJ_Memes\">Jeris</a> (<a href=\"https://creativecommons.org/licenses/by/3.0/\">Attribution 3.0 Unported</a>)<br/><br/>" +
            "- Epilogue by <a href=\"http://freemusicarchive.org/music/Creo/\">Creo</a> (<a href=\"https://creativecommons.org/licenses/by/4.0/\">Attribution 4.0 International</a>)<br/><br/>" +
            "- Good Grief by <a href=\"http://freemusicarchive.org/music/Mystery_Mammal/\">Mystery Mammal</a> (<a href=\"https://creativecommons.org/licenses/by-sa/4.0/\">Attribution-ShareAlike 4.0 International </a>)<br/><br/>" +
            "- Groovy Guitar by <a href=\"https://soundcloud.com/nicolai-heidlas\">Nicolai Heidlas Music</a> (<a href=\"https://creativecommons.org/licenses/by/3.0/\">Attribution 3.0 Unported</a>)<br/><br/>" +
            "- Happy Birthday is What We'll Say by <a href=\"http://freemusicarchive.org/music/Backyard_Music/\">Backyard Music</a> (<a href=\"https://creativecommons.org/licenses/by/3.0/\">Attribution 3.0 Unported</a>)<br/><br/>" +
            "- Happy Birthday Thru Telephone by <a href=\"http://freemusicarchive.org/music/Beat_von_Stein/\">Beat von Stein</a> (<a href=\"https://creativecommons.org/licenses/by/3.0/\">Attribution 3.0 Unported</a>)<br/><br/>" +
            "- Happy Birthday  by <a href=\"http://freemusicarchive.org/music/Blue_Monkey_Music/\">Blue Monkey Music</a> (<a href=\"https://creativecommons.org/licenses/by/3.0/\">Attribution 3.0 Unported</a>)<br/><br/>" +
            "- Happy Happy Happy Birthday by <a href=\"http://freemusicarchive.org/music/Beat_von_Stein/\">Beat von Stein</a> (<a href=\"https://creativecommons.org/licenses/by/3.0/\">Attribution 3.0 Unported</a>)<br/><br/>" +
            "- I am rocking it by <a href=\"https://soundcloud.com/nicolai-heidlas\">Nicolai Heidlas Music</a> (<a href=\"https://creativecommons.org/licenses/by/3.0/\">Attribution 3.0 Unported</a>)<br/><br/>" +
            "- I am stretched on your grave by <a href=\"http://dig.ccmixter.org/people/VJ_Memes\">Jeris</a> (<a href=\"https://creativecommons.org/licenses/by/3.0/\">Attribution 3.0 Unported</a>)<br/><br/>" +
            "- Invisible Sun by <a href=\"http://freemusicarchive.org/music/Fatal_Injection/\">Fatal Injection</a> (<a href=\"https://creativecommons.org/licenses/by/4.0/\">Attribution 4.0 International</a>)<br/><br/>" +
            "- It's Your Birthdaaaaaaaaaaaaaaay! by <a href=\"http://freemusicarchive.org/music/Monk_Turner__Fascinoma/The_New_Birthday_Song_Contest/Its_Your_Birthday_1839\">Monk Turner + Fascinoma</a> (<a href=\"https://creativecommons.org/licenses/by/3.0/\">Attribution 3.0 Unported</a>)<br/><br/>" +
            "- Luiz  by <a href=\"http://freemusicarchive.org/music/Hicham_Chahidi/\">Hicham Chahidi</a> (<a href=\"https://creativecommons.org/licenses/by/4.0/\">Attribution 4.0 International</a>)<br/><br/>" +
            "- Meerkats in Love by <a href=\"http://freemusicarchive.org/music/Jesse_Spillane/\">Jesse Spillane</a> (<a href=\"https://creativecommons.org/licenses/by/4.0/\">Attribution 4.0 International</a>)<br/><br/>" +
            "- Memory by <a href=\"http://freemusicarchive.org/music/Creo/\">Creo</a> (<a href=\"https://creativecommons.org/licenses/by/4.0/\">Attribution 4.0 International</a>)<br/><br/>" +
            "- Memory by <a href=\"http://freemusicarchive.org/music/Creo/\">Creo</a> (<a href=\"https://creativecommons.org/licenses/by/4.0/\">Attribution 4.0 International</a>)<br/><br/>" +
            "- midnight tan 01 by <a href=\"http://dig.ccmixter.org/people/Coruscate\">coruscate</a> (<a href=\"https://creativecommons.org/licenses/by/3.0/\">Attribution 3.0 Unported</a>)<br/><br/>" +
            "- Norleans Lovas by <a href=\"http://dig.ccmixter.org/people/VJ_Memes\">Jeris</a> (<a href=\"https://creativecommons.org/licenses/by-sa/4.0/\">Attribution-ShareAlike 4.0 International </a>)<br/><br/>" +
            "- Off to Osaka by <a href=\"http://freemusicarchive.org/music/Kevin_MacLeod/\">Kevin MacLeod</a> (<a href=\"https://creativecommons.org/licenses/by/3.0/\">Attribution 3.0 Unported</a>)<br/><br/>" +
            "- Oh Mallory (Instrumental Version) by <a href=\"http://freemusicarchive.org/music/Josh_Woodward/\">Josh Woodward</a> (<a href=\"https://creativecommons.org/licenses/by/3.0/\">Attribution 3.0 Unported</a>)<br/><br/>" +
            "- Ooooooohoooo Happy Birthday  by <a href=\"http://freemusicarchive.org/music/Eric_Rogers/\">Eric Rogers</a> (<a href=\"https://creativecommons.org/licenses/by/3.0/\">Attribution 3.0 Unported</a>)<br/><br/>" +
            "- Piano Sonata No. 6 in G major: IV. Presto agitato by <a href=\"https://soundcloud.com/stevenobrien\">Steven O’Brien</a> (<a href=\"https://creativecommons.org/licenses/by/3.0/\">Attribution 3.0 Unported</a>)<br/><br/>" +
            "- Playtime by <a href=\"http://freemusicarchive.org/music/Jahzzar/\">Jahzzar</a> (<a href=\"https://creativecommons.org/licenses/by-sa/4.0/\">Attribution-ShareAlike 4.0 International </a>)<br/><br/>" +
            "- Pompeii by <a href=\"http://dig.ccmixter.org/people/copperhead\">copperhead</a> (<a href=\"https://creativecommons.org/licenses/by/3.0/\">Attribution 3.0 Unported</a>)<br/><br/>" +
            "- Purify by <a href=\"http://freemusicarchive.org/music/MatsuGravas/\">Matsu:Gravas</a> (<a href=\"https://creativecommons.org/licenses/by/4.0/\">Attribution 4.0 International</a>)<br/><br/>" +
            "- Robobozo by <a href=\"https://soundcloud.com/kevin-9-1\">KevinMacLeod</a> (<a href=\"https://creativecommons.org/licenses/by/3.0/\">Attribution 3.0 Unported</a>)<br/><br/>" +
            "- Scattered Knowledge by <a href=\"http://freemusicarchive.org/music/Revolution_Void/\">Revolution Void</a> (<a href=\"https://creativecommons.org/licenses/by/3.0/\">Attribution 3.0 Unported</a>)<br/><br/>" +
            "- Sensorica by <a href=\"http://freemusicarchive.org/music/The_Birth_and_Death_of_Silence/\">The Birth and Death of Silence</a> (<a href=\"https://creativecommons.org/licenses/by/4.0/\">Attribution 4.0 International</a>)<br/><br/>" +
            "- Song for Snowflake by <a href=\"http://dig.ccmixter.org/people/Rataxes\">Rataxes</a> (<a href=\"https://creativecommons.org/licenses/by/3.0/\">Attribution 3.0 Unported</a>)<br/><br/>" +
            "- Soul sister by <a href=\"http://dig.ccmixter.org/people/Robbero\">Robbero</a> (<a href=\"https://creativecommons.org/licenses/by/3.0/\">Attribution 3.0 Unported</a>)<br/><br/>" +
            "- Sunshine by <a href=\"http://freemusicarchive.org/music/Assimilation/\">Assimilation</a> (<a href=\"https://creativecommons.org/licenses/by/4.0/\">Attribution 4.0 International</a>)<br/><br/>" +
            "- Telluric Undercurrent by <a href=\"http://freemusicarchive.org/music/Revolution_Void/\">Revolution Void</a> (<a href=\"https://creativecommons.org/licenses/by/3.0/\">Attribution 3.0 Unported</a>)<br/><br/>" +
            "- Things I love, things I hate by <a href=\"http://dig.ccmixter.org/people/scomber\">Scomber</a> (<a href=\"https://creativecommons.org/licenses/by/3.0/\">Attribution 3.0 Unported</a>)<br/><br/>" +
            "- This Wall (SAW mix) by <a href=\"http://dig.ccmixter.org/people/andrewwainwright\">Andrew Wainwright</a> (<a href=\"https://creativecommons.org/licenses/by/3.0/\">Attribution 3.0 Unported</a>)<br/><br/>" +
            "- Time to Protest by <a href=\"http://freemusicarchive.org/music/Artofescapism/\">Art Of Escapism</a> (<a href=\"https://creativecommons.org/licenses/by-sa/4.0/\">Attribution-ShareAlike 4.0 International </a>)<br/><br/>";

    /**
     * Three entries, each pairing an int with a native advanced ad unit id. What the int means is
     * defined by NativeAdInitializer. Adding a slot means adding another initializer with its own
     * unit id.
     */
    public static final NativeAdInitializer[] ADMOB_NATIVE_ADVANCED_ADS = {
            new NativeAdInitializer(1,
                    "YOUR_ADMOB_NATIVE_ADVANCED_UNIT_ID_1"),
            new NativeAdInitializer(4,
                    "YOUR_ADMOB_NATIVE_ADVANCED_UNIT_ID_2"),
            new NativeAdInitializer(9,
                    "YOUR_ADMOB_NATIVE_ADVANCED_UNIT_ID_3"),
    };
}
