/*
 * Process-wide static fields carry choices from one screen to the next. A screen assigns them
 * before starting another, and the next screen reads them. Their values therefore last only as
 * long as the process, and a screen opened without the setter running sees whatever was left. The
 * six arrays are the brand lists that the device tiles hand to the brand screen, which shows them
 * sorted with underscores turned into spaces.
 */
package com.mirolio.universaltv.utils;

/**
 * The static state the screens hand each other, and the brand lists of the device tiles.
 * A "_" in a brand name stands for a space (the brand list shows it as one).
 */
public class Common {

    /** Type of the remote just saved in ConnectingActivity; its callHome opens that remote. */
    public static String ConnectType;
    /** Brand and type picked in SelectTvActivity. */
    public static String SelectTvName;
    public static String SelectTvType;
    /** "Connecting" or "AllRemote": the screen a remote returns to on Back. */
    public static String activityname = "";
    /** Device tile picked on the option screen, and its brand list. */
    public static String destination = "";
    /**
     * Starts as an empty array rather than null, just as the strings above start as empty text, so
     * reading it before any tile is tapped gives length 0.
     */
    public static String[] destArray = new String[]{};
    /** Name of the remote tapped in My Remotes. */
    public static String myremotetype = "";

    /**
     * A tile passes one of these arrays as the name extra. The order written here does not decide
     * what the user sees, because the brand screen sorts the names.
     */
    public static String[] av = new String[]{"Denon", "Marantz", "Onkyo", "Pioneer", "Yamaha", "Sony",
            "Harman_Kardon", "Integra", "NAD", "Arcam", "Anthem", "Cambridge_Audio", "Rotel", "Bose",
            "JBL", "Philips", "Panasonic", "Samsung", "LG", "Kenwood", "Sherwood", "Teac", "Technics",
            "Polk_Audio", "Klipsch"};

    /**
     * The same brand may appear in several lists. Each list only names the brands of its own tile.
     */
    public static String[] box = new String[]{"DirecTV", "Dish_Network", "Comcast", "Motorola", "Arris",
            "Cisco", "Scientific_Atlanta", "Humax", "Pace", "Technicolor", "Sagemcom", "Roku", "Apple_TV",
            "Amazon_Fire_TV", "TiVo", "Dreambox", "EchoStar", "Strong", "Kaon", "Sky", "Tata_Sky",
            "Airtel_Digital_TV", "Videocon_D2h", "Xiaomi_Mi_Box", "Nvidia_Shield"};

    /**
     * These arrays are public and not final, so an assignment anywhere replaces a list, and an
     * element write changes it, for the rest of the process.
     */
    public static String[] ac = new String[]{"Carrier", "Daikin", "LG", "Samsung", "Mitsubishi_Electric",
            "Hitachi", "Panasonic", "Toshiba", "Fujitsu", "Gree", "Haier", "Midea", "Whirlpool", "Voltas",
            "Blue_Star", "Lennox", "Trane", "York", "Sharp", "Electrolux", "Frigidaire", "Godrej",
            "O_General", "Hisense", "Kelvinator", "Lloyd", "Sanyo", "Friedrich"};

    public static String[] dvd = new String[]{"Sony", "Samsung", "LG", "Panasonic", "Philips", "Pioneer",
            "Toshiba", "JVC", "Denon", "Onkyo", "Yamaha", "Sharp", "Magnavox", "Sanyo", "Funai", "Emerson",
            "Hitachi", "Oppo", "Cambridge_Audio", "Marantz", "RCA", "Coby", "Insignia", "Sylvania",
            "Mitsubishi", "Apex", "Kenwood"};

    public static String[] pro = new String[]{"Epson", "BenQ", "Optoma", "ViewSonic", "Sony", "Panasonic",
            "NEC", "Acer", "Canon", "Hitachi", "InFocus", "LG", "Samsung", "Casio", "Vivitek", "Christie",
            "Barco", "JVC", "Sharp", "Mitsubishi", "Dell", "Ricoh", "Toshiba", "Philips", "Xiaomi",
            "Anker_Nebula", "Sanyo"};

    public static String[] camera = new String[]{"Canon", "Nikon", "Sony", "Fujifilm", "Panasonic",
            "Olympus", "Pentax", "Leica", "Kodak", "Samsung", "Sigma", "Hasselblad", "Ricoh", "GoPro",
            "Casio", "Minolta", "Konica_Minolta", "Polaroid", "JVC", "Vivitar", "Yashica", "Phase_One",
            "Blackmagic_Design", "DJI", "Insta360"};
}
