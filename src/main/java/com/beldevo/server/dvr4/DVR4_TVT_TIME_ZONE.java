package com.beldevo.server.dvr4;

/**
 * Codes run 0 to 33 in order of UTC offset. They are list positions, not offsets: half- and
 * quarter-hour zones take codes of their own. Code minus 14 equals the hour offset only from GMT-3
 * (11) to GMT+3 (17); from D3_30 and A3_30 outward the two part ways.
 */
class DVR4_TVT_TIME_ZONE {
    /**
     * The number after the bracket in each comment is the code plus one, so GMT, code 14, shows
     * 15.
     */
    public final static int TVT_TIME_ZONE_GMT_D12 = 0; // [-12:00] 1 Eniwetok, Kwajalein Date Line West

    public final static int TVT_TIME_ZONE_GMT_D11 = 1; // [-11:00] 2 Midway Island, Samoa Samoa Standard Time

    public final static int TVT_TIME_ZONE_GMT_D10 = 2; // [-10:00] 3 Hawaii Hawaii-Aleutian Standard Time

    public final static int TVT_TIME_ZONE_GMT_D9 = 3; // [-9:00] 4 Alaska Alaska Standard Time

    public final static int TVT_TIME_ZONE_GMT_D8 = 4; // [-8:00] 5 ( US&Canada ) Pacific Standard Time

    public final static int TVT_TIME_ZONE_GMT_D7 = 5; // [-7:00] 6 ( US&Canada ) Mountain Standard Time

    public final static int TVT_TIME_ZONE_GMT_D6 = 6; // [-6:00] 7Central America Central Standard Time

    public final static int TVT_TIME_ZONE_GMT_D5 = 7; // [-5:00] 8 ( US&Canada ) Eastern Standard Time

    public final static int TVT_TIME_ZONE_GMT_D4_30 = 8; // [-4:30]9Caracas, La Paz Venezuela Time

    public final static int TVT_TIME_ZONE_GMT_D4 = 9; // [-4:00]10 ( Canada ) Atlantic Standard Time

    public final static int TVT_TIME_ZONE_GMT_D3_30 = 10; // [-3:30]11 Newfoundland Newfoundland Standard Time

    public final static int TVT_TIME_ZONE_GMT_D3 = 11; // [-3:00]12 Greenland,Brazil Argentina, Uruguay Buenos Aires, Georgetown,

    public final static int TVT_TIME_ZONE_GMT_D2 = 12; // [-2:00]13 Mid-Atlantic Fernando De Noronha

    public final static int TVT_TIME_ZONE_GMT_D1 = 13; // [-1:00]14 Cape Verde Islands Azores

    public final static int TVT_TIME_ZONE_GMT = 14; // [0:00]15 Casablanca, London Greenwich Mean Time

    public final static int TVT_TIME_ZONE_GMT_A1 = 15; // [+1:00]16 Amsterdam, Berlin,Berne,Dublin, Stockholm, Vienna Central Europe Time

    public final static int TVT_TIME_ZONE_GMT_A2 = 16; // [+2:00]17 Jerusalem, Helsinki, Prague,Warsaw,Bucharest Eastern Europe Time

    public final static int TVT_TIME_ZONE_GMT_A3 = 17;	// [+3:00]18 Cairo, Istanbul, Kuwait leTurkey，Moscow, Riyadh

    public final static int TVT_TIME_ZONE_GMT_A3_30 = 18; // [+3:30]19 Tehran Tehran Time

    public final static int TVT_TIME_ZONE_GMT_A4 = 19; // [+4:00]20 Abu Dhabi, Tbilisi and Baku Moscow+1 Baku Standard Time

    public final static int TVT_TIME_ZONE_GMT_A4_30 = 20; // [+4:30]21 Kabul, Kandahar Kandahar Standard Time

    public final static int TVT_TIME_ZONE_GMT_A5 = 21; // [+5:00]22 Islamabad, Karachi, New Delhi, Pakizstan, Ekaterinburg

    public final static int TVT_TIME_ZONE_GMT_A5_30 = 22; // [+5:30]23 Mumbai, Kolkata (Calcutta), Chennai(Madras)India Standard

    /**
     * This is the only quarter-hour zone in the list.
     */
    public final static int TVT_TIME_ZONE_GMT_A5_45 = 23; // [+5:45]24 Kathmandu Southeast Nepal,Thailand,Nizhny Novgosrod

    public final static int TVT_TIME_ZONE_GMT_A6 = 24; // [+6:00]25 Astana, Dhaka, Krasnoyarsk

    public final static int TVT_TIME_ZONE_GMT_A6_30 = 25; // [+6:30]26 Rangoon

    public final static int TVT_TIME_ZONE_GMT_A7 = 26;	// [+7:00]27 Bangkok, Jakarta ,Hanoi,Krasnoyarsk Moscow+3

    public final static int TVT_TIME_ZONE_GMT_A8 = 27; // [+8:00]28 Taipei, Beijing, Hong Kong, Kuala Lumpur, Perth ,Singapore,

    public final static int TVT_TIME_ZONE_GMT_A9 = 28; // [+9:00]29 Tokyo, Seoul, Osaka, Sapporo, Yakutsk

    public final static int TVT_TIME_ZONE_GMT_A9_30 = 29; // [+9:30]30 Adelaide ACT, NSW,Canberra,Tasmania,Melbourne,Sydney

    public final static int TVT_TIME_ZONE_GMT_A10 = 30; // [+10:00]31 Brisbane ,Vladivostok

    public final static int TVT_TIME_ZONE_GMT_A11 = 31; // [+11:00]32 Magadan, Solomon Islands

    public final static int TVT_TIME_ZONE_GMT_A12 = 32; // [+12:00]33 Auckland ,Wellington Fiji,Kamchatka,Marshall Islands

    public final static int TVT_TIME_ZONE_GMT_A13 = 33; // [+13:00]34 Nuku‘alofa Tongan

    /**
     * This is a count, not a zone. Valid codes are 0 to TVT_TIME_ZONE_NUM - 1, that is 33.
     */
    public final static int TVT_TIME_ZONE_NUM = 34;
}
