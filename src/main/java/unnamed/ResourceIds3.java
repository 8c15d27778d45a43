/*
 * Keeps thirty int arrays of ids, themeAttrSet and styleableAttrSet1 through styleableAttrSet29,
 * plus many int fields that each name one position inside one of those arrays. A field called
 * styleableAttrSetNIndexK or themeAttrSetIndexK belongs to the array with the matching prefix and
 * holds K, so it only has meaning against that array. No method runs here: every member is static,
 * set once when the class initializes, and shared by all readers. None is final, so the fields are
 * not compile-time constants; callers read them at run time and cannot use them as switch case
 * labels.
 */
package unnamed;

/**
 * Styleable attribute id arrays, together with the positions of single attributes within those arrays.
 */
public abstract class ResourceIds3 {
	
	/**
	 * Reading styleableAttrSet1 here gives 16843556. The array is printed ten values per row, so
	 * position 18 is the ninth value of the second row. Positions are zero-based and must stay
	 * below the length of their own array, which is 124 for styleableAttrSet1.
	 */
	public static int styleableAttrSet1Index18 = 18;
	
	/**
	 * Selects 2130969432 in styleableAttrSet1. The same number 90 is held by
	 * styleableAttrSet5Index90, yet styleableAttrSet5[90] is 2130969453, because the two arrays
	 * have different members. A position therefore cannot be carried from one array to another.
	 */
	public static int styleableAttrSet1Index90 = 90;
	
	/**
	 * styleableAttrSet2[32] is 2130968893. The fourth printed row of styleableAttrSet2 starts at
	 * position 30, so 32 is the third value of that row.
	 */
	public static int styleableAttrSet2Index32 = 32;
	
	/**
	 * Selects 2130969424 in styleableAttrSet2, whereas styleableAttrSet1[84] is 2130969426.
	 * styleableAttrSet2 holds other ids in its earlier positions, so its positions drift away from
	 * those of styleableAttrSet1.
	 */
	public static int styleableAttrSet2Index84 = 84;
	
	/**
	 * styleableAttrSet5[16] is 16843554, the same value as styleableAttrSet1[16]. The first 34
	 * entries of those two arrays are identical, so positions 0 to 33 agree between them. From
	 * position 34 on they part: 2130969106 is styleableAttrSet1[35] but styleableAttrSet5[34].
	 */
	public static int styleableAttrSet5Index16 = 16;
	
	/**
	 * Selects 2130969471 in styleableAttrSet5. In styleableAttrSet1 that id sits at 111, seventeen
	 * places later, because styleableAttrSet5 omits several ids that styleableAttrSet1 carries
	 * before it.
	 */
	public static int styleableAttrSet5Index94 = 94;
	
	/**
	 * styleableAttrSet11[22] is 2130969403, the id found at styleableAttrSet1[61].
	 * styleableAttrSet11 keeps far fewer of the small ids, so here its positions run 39 below
	 * those of styleableAttrSet1.
	 */
	public static int styleableAttrSet11Index22 = 22;
	
	/**
	 * styleableAttrSet13[2] is 2130969106. styleableAttrSet13 has ten entries, so valid positions
	 * run from 0 to 9.
	 */
	public static int styleableAttrSet13Index2 = 2;
	
	/**
	 * styleableAttrSet18 holds two ids, so this 0 and styleableAttrSet18Index1 are its only valid
	 * positions. Reading position 2 from that array would throw ArrayIndexOutOfBoundsException.
	 */
	public static int styleableAttrSet18Index0 = 0;
	
	public static int styleableAttrSet1Index19 = 19;
	
	public static int styleableAttrSet1Index91 = 91;
	
	public static int styleableAttrSet2Index33 = 33;
	
	public static int styleableAttrSet2Index85 = 85;
	
	public static int styleableAttrSet5Index17 = 17;
	
	public static int styleableAttrSet5Index95 = 95;
	
	/**
	 * styleableAttrSet9[0] is 16843551. styleableAttrSet25 repeats eleven values of
	 * styleableAttrSet9 starting from its second entry, so an id present in both sits one place
	 * lower in styleableAttrSet25. For example, 16843770 is styleableAttrSet9[10] but
	 * styleableAttrSet25[9].
	 */
	public static int styleableAttrSet9Index0 = 0;
	
	public static int styleableAttrSet11Index23 = 23;
	
	public static int styleableAttrSet13Index3 = 3;
	
	public static int styleableAttrSet18Index1 = 1;
	
	/**
	 * styleableAttrSet26[0] is 16842960. It is the one entry in that eleven-entry ascending array
	 * below 2130968659, which is the next value.
	 */
	public static int styleableAttrSet26Index0 = 0;
	
	public static int styleableAttrSet1Index20 = 20;
	
	public static int styleableAttrSet1Index92 = 92;
	
	public static int styleableAttrSet2Index34 = 34;
	
	public static int styleableAttrSet2Index86 = 86;
	
	public static int styleableAttrSet5Index18 = 18;
	
	public static int styleableAttrSet5Index96 = 96;
	
	/**
	 * styleableAttrSet9[1] is 16843552. That is also styleableAttrSet25[0], by the one-place
	 * offset between those two arrays.
	 */
	public static int styleableAttrSet9Index1 = 1;
	
	public static int styleableAttrSet11Index24 = 24;
	
	public static int styleableAttrSet13Index4 = 4;
	
	public static int styleableAttrSet26Index1 = 1;
	
	public static int styleableAttrSet1Index21 = 21;
	
	public static int styleableAttrSet1Index93 = 93;
	
	public static int styleableAttrSet2Index35 = 35;
	
	public static int styleableAttrSet2Index87 = 87;
	
	public static int styleableAttrSet5Index19 = 19;
	
	public static int styleableAttrSet5Index97 = 97;
	
	public static int styleableAttrSet9Index2 = 2;
	
	public static int styleableAttrSet11Index25 = 25;
	
	public static int styleableAttrSet13Index5 = 5;
	
	/**
	 * styleableAttrSet19 holds three consecutive ids, from 2130970129 to 2130970131. So
	 * styleableAttrSet19[k] equals 2130970129 + k for k from 0 to 2, and this position gives
	 * 2130970129.
	 */
	public static int styleableAttrSet19Index0 = 0;
	
	public static int styleableAttrSet26Index2 = 2;
	
	public static int styleableAttrSet1Index22 = 22;
	
	public static int styleableAttrSet1Index94 = 94;
	
	public static int styleableAttrSet2Index36 = 36;
	
	public static int styleableAttrSet2Index88 = 88;
	
	public static int styleableAttrSet5Index20 = 20;
	
	public static int styleableAttrSet5Index98 = 98;
	
	public static int styleableAttrSet9Index3 = 3;
	
	public static int styleableAttrSet11Index26 = 26;
	
	public static int styleableAttrSet13Index6 = 6;
	
	public static int styleableAttrSet19Index1 = 1;
	
	public static int styleableAttrSet26Index3 = 3;
	
	public static int styleableAttrSet1Index23 = 23;
	
	public static int styleableAttrSet1Index95 = 95;
	
	public static int styleableAttrSet2Index37 = 37;
	
	public static int styleableAttrSet2Index89 = 89;
	
	public static int styleableAttrSet5Index21 = 21;
	
	/**
	 * styleableAttrSet5[100] is 2130969777, the first value in the last printed row of that array.
	 * That row covers positions 100 to 107.
	 */
	public static int styleableAttrSet5Index100 = 100;
	
	public static int styleableAttrSet9Index4 = 4;
	
	public static int styleableAttrSet11Index27 = 27;
	
	public static int styleableAttrSet13Index7 = 7;
	
	public static int styleableAttrSet19Index2 = 2;
	
	public static int styleableAttrSet26Index4 = 4;
	
	public static int styleableAttrSet1Index24 = 24;
	
	public static int styleableAttrSet1Index96 = 96;
	
	public static int styleableAttrSet2Index38 = 38;
	
	public static int styleableAttrSet2Index90 = 90;
	
	public static int styleableAttrSet5Index22 = 22;
	
	public static int styleableAttrSet5Index101 = 101;
	
	public static int styleableAttrSet9Index5 = 5;
	
	public static int styleableAttrSet11Index28 = 28;
	
	public static int styleableAttrSet13Index8 = 8;
	
	public static int styleableAttrSet26Index5 = 5;
	
	public static int styleableAttrSet1Index25 = 25;
	
	public static int styleableAttrSet1Index97 = 97;
	
	public static int styleableAttrSet2Index39 = 39;
	
	public static int styleableAttrSet2Index91 = 91;
	
	public static int styleableAttrSet5Index23 = 23;
	
	public static int styleableAttrSet5Index102 = 102;
	
	public static int styleableAttrSet9Index6 = 6;
	
	public static int styleableAttrSet11Index29 = 29;
	
	public static int styleableAttrSet13Index9 = 9;
	
	/**
	 * styleableAttrSet20 has two entries, 2130968897 and 2130970127. This field selects the first
	 * of them.
	 */
	public static int styleableAttrSet20Index0 = 0;
	
	public static int styleableAttrSet26Index6 = 6;
	
	public static int styleableAttrSet1Index26 = 26;
	
	public static int styleableAttrSet1Index98 = 98;
	
	public static int styleableAttrSet2Index40 = 40;
	
	public static int styleableAttrSet2Index92 = 92;
	
	public static int styleableAttrSet5Index24 = 24;
	
	public static int styleableAttrSet5Index103 = 103;
	
	public static int styleableAttrSet9Index7 = 7;
	
	public static int styleableAttrSet11Index30 = 30;
	
	public static int styleableAttrSet20Index1 = 1;
	
	public static int styleableAttrSet26Index7 = 7;
	
	public static int styleableAttrSet1Index28 = 28;
	
	public static int styleableAttrSet1Index99 = 99;
	
	public static int styleableAttrSet2Index41 = 41;
	
	public static int styleableAttrSet2Index93 = 93;
	
	public static int styleableAttrSet5Index25 = 25;
	
	public static int styleableAttrSet5Index104 = 104;
	
	public static int styleableAttrSet9Index8 = 8;
	
	public static int styleableAttrSet11Index31 = 31;
	
	/**
	 * styleableAttrSet14 holds eight consecutive ids, so styleableAttrSet14[k] is 2130969649 + k
	 * for k from 0 to 7. This field selects 2130969649.
	 */
	public static int styleableAttrSet14Index0 = 0;
	
	public static int styleableAttrSet26Index8 = 8;
	
	public static int styleableAttrSet1Index29 = 29;
	
	public static int styleableAttrSet1Index100 = 100;
	
	public static int styleableAttrSet2Index42 = 42;
	
	public static int styleableAttrSet2Index94 = 94;
	
	public static int styleableAttrSet5Index26 = 26;
	
	public static int styleableAttrSet5Index105 = 105;
	
	public static int styleableAttrSet9Index9 = 9;
	
	public static int styleableAttrSet11Index32 = 32;
	
	public static int styleableAttrSet14Index1 = 1;
	
	/**
	 * styleableAttrSet21[0] is 2130968650. That array has 19 entries, so its positions end at 18.
	 */
	public static int styleableAttrSet21Index0 = 0;
	
	public static int styleableAttrSet26Index9 = 9;
	
	public static int styleableAttrSet1Index30 = 30;
	
	public static int styleableAttrSet1Index101 = 101;
	
	public static int styleableAttrSet2Index43 = 43;
	
	public static int styleableAttrSet2Index95 = 95;
	
	public static int styleableAttrSet5Index28 = 28;
	
	public static int styleableAttrSet5Index106 = 106;
	
	public static int styleableAttrSet9Index10 = 10;
	
	public static int styleableAttrSet11Index33 = 33;
	
	public static int styleableAttrSet14Index2 = 2;
	
	public static int styleableAttrSet21Index1 = 1;
	
	public static int styleableAttrSet26Index10 = 10;
	
	public static int styleableAttrSet1Index31 = 31;
	
	public static int styleableAttrSet1Index102 = 102;
	
	public static int styleableAttrSet2Index44 = 44;
	
	public static int styleableAttrSet2Index96 = 96;
	
	public static int styleableAttrSet5Index29 = 29;
	
	/**
	 * Selects 2130970328, the last of the 108 entries in styleableAttrSet5. The same id is the
	 * last entry of styleableAttrSet1 at 123, another case of a shared id at a different position.
	 */
	public static int styleableAttrSet5Index107 = 107;
	
	public static int styleableAttrSet9Index11 = 11;
	
	public static int styleableAttrSet11Index34 = 34;
	
	public static int styleableAttrSet14Index3 = 3;
	
	public static int styleableAttrSet21Index2 = 2;
	
	public static int styleableAttrSet1Index32 = 32;
	
	public static int styleableAttrSet1Index104 = 104;
	
	public static int styleableAttrSet2Index45 = 45;
	
	public static int styleableAttrSet2Index97 = 97;
	
	public static int styleableAttrSet5Index30 = 30;
	
	public static int styleableAttrSet9Index12 = 12;
	
	public static int styleableAttrSet11Index38 = 38;
	
	public static int styleableAttrSet14Index4 = 4;
	
	public static int styleableAttrSet21Index3 = 3;
	
	/**
	 * styleableAttrSet27[0] is 2130968992. The same id is styleableAttrSet23[1], so each array
	 * needs its own field for it.
	 */
	public static int styleableAttrSet27Index0 = 0;
	
	public static int styleableAttrSet1Index33 = 33;
	
	public static int styleableAttrSet1Index105 = 105;
	
	public static int styleableAttrSet2Index46 = 46;
	
	public static int styleableAttrSet2Index98 = 98;
	
	public static int styleableAttrSet5Index31 = 31;
	
	/**
	 * styleableAttrSet6[15] is 16843551, while that id is styleableAttrSet1[13]. styleableAttrSet6
	 * inserts 16843189 and 16843190 at positions 13 and 14, which pushes the following shared ids
	 * two places later.
	 */
	public static int styleableAttrSet6Index15 = 15;
	
	public static int styleableAttrSet9Index13 = 13;
	
	public static int styleableAttrSet11Index39 = 39;
	
	public static int styleableAttrSet14Index5 = 5;
	
	public static int styleableAttrSet21Index4 = 4;
	
	public static int styleableAttrSet27Index1 = 1;
	
	public static int styleableAttrSet1Index35 = 35;
	
	public static int styleableAttrSet1Index106 = 106;
	
	public static int styleableAttrSet2Index47 = 47;
	
	public static int styleableAttrSet2Index99 = 99;
	
	public static int styleableAttrSet5Index32 = 32;
	
	public static int styleableAttrSet6Index16 = 16;
	
	public static int styleableAttrSet9Index14 = 14;
	
	public static int styleableAttrSet11Index40 = 40;
	
	public static int styleableAttrSet14Index6 = 6;
	
	public static int styleableAttrSet21Index5 = 5;
	
	public static int styleableAttrSet27Index2 = 2;
	
	public static int styleableAttrSet1Index54 = 54;
	
	public static int styleableAttrSet1Index107 = 107;
	
	public static int styleableAttrSet2Index48 = 48;
	
	public static int styleableAttrSet2Index100 = 100;
	
	public static int styleableAttrSet5Index33 = 33;
	
	public static int styleableAttrSet6Index17 = 17;
	
	public static int styleableAttrSet9Index15 = 15;
	
	public static int styleableAttrSet11Index41 = 41;
	
	public static int styleableAttrSet14Index7 = 7;
	
	public static int styleableAttrSet21Index6 = 6;
	
	public static int styleableAttrSet27Index3 = 3;
	
	public static int styleableAttrSet1Index55 = 55;
	
	public static int styleableAttrSet1Index108 = 108;
	
	public static int styleableAttrSet2Index49 = 49;
	
	public static int styleableAttrSet2Index101 = 101;
	
	public static int styleableAttrSet5Index34 = 34;
	
	public static int styleableAttrSet6Index18 = 18;
	
	public static int styleableAttrSet9Index17 = 17;
	
	public static int styleableAttrSet11Index42 = 42;
	
	public static int styleableAttrSet21Index7 = 7;
	
	public static int styleableAttrSet27Index4 = 4;
	
	public static int styleableAttrSet1Index56 = 56;
	
	public static int styleableAttrSet1Index109 = 109;
	
	public static int styleableAttrSet2Index50 = 50;
	
	public static int styleableAttrSet2Index102 = 102;
	
	public static int styleableAttrSet5Index54 = 54;
	
	public static int styleableAttrSet6Index19 = 19;
	
	public static int styleableAttrSet9Index18 = 18;
	
	public static int styleableAttrSet11Index43 = 43;
	
	/**
	 * styleableAttrSet15 has two entries, 2130969728 and 2130969731. Only positions 0 and 1 are
	 * valid.
	 */
	public static int styleableAttrSet15Index0 = 0;
	
	public static int styleableAttrSet21Index8 = 8;
	
	public static int styleableAttrSet1Index57 = 57;
	
	/**
	 * Selects 2130969471 in styleableAttrSet1. The same id is at 114 in styleableAttrSet2, at 94
	 * in styleableAttrSet5 and at 71 in styleableAttrSet11, and each of those positions has its
	 * own field.
	 */
	public static int styleableAttrSet1Index111 = 111;
	
	public static int styleableAttrSet2Index51 = 51;
	
	public static int styleableAttrSet2Index103 = 103;
	
	public static int styleableAttrSet5Index55 = 55;
	
	public static int styleableAttrSet6Index20 = 20;
	
	public static int styleableAttrSet11Index44 = 44;
	
	public static int styleableAttrSet15Index1 = 1;
	
	public static int styleableAttrSet21Index9 = 9;
	
	/**
	 * styleableAttrSet28[0] is 16842960, the only entry of that array below 2130968576. The array
	 * has 15 entries, so its positions run 0 to 14.
	 */
	public static int styleableAttrSet28Index0 = 0;
	
	public static int styleableAttrSet1Index58 = 58;
	
	public static int styleableAttrSet1Index112 = 112;
	
	public static int styleableAttrSet2Index52 = 52;
	
	public static int styleableAttrSet2Index104 = 104;
	
	public static int styleableAttrSet5Index56 = 56;
	
	public static int styleableAttrSet6Index21 = 21;
	
	/**
	 * styleableAttrSet10[0] is 2130969051, the id that sits at styleableAttrSet9[12].
	 */
	public static int styleableAttrSet10Index0 = 0;
	
	public static int styleableAttrSet11Index45 = 45;
	
	public static int styleableAttrSet21Index10 = 10;
	
	public static int styleableAttrSet28Index1 = 1;
	
	public static int styleableAttrSet1Index59 = 59;
	
	public static int styleableAttrSet1Index113 = 113;
	
	public static int styleableAttrSet2Index53 = 53;
	
	public static int styleableAttrSet2Index105 = 105;
	
	public static int styleableAttrSet5Index57 = 57;
	
	public static int styleableAttrSet6Index22 = 22;
	
	public static int styleableAttrSet10Index1 = 1;
	
	public static int styleableAttrSet11Index46 = 46;
	
	/**
	 * styleableAttrSet16[0] is 16842901. That array holds 25 entries, the first nine below
	 * 2130968710.
	 */
	public static int styleableAttrSet16Index0 = 0;
	
	public static int styleableAttrSet21Index11 = 11;
	
	public static int styleableAttrSet28Index2 = 2;
	
	public static int styleableAttrSet1Index60 = 60;
	
	public static int styleableAttrSet1Index114 = 114;
	
	public static int styleableAttrSet2Index54 = 54;
	
	public static int styleableAttrSet2Index106 = 106;
	
	public static int styleableAttrSet5Index58 = 58;
	
	public static int styleableAttrSet6Index23 = 23;
	
	public static int styleableAttrSet10Index2 = 2;
	
	public static int styleableAttrSet11Index47 = 47;
	
	public static int styleableAttrSet16Index1 = 1;
	
	public static int styleableAttrSet21Index12 = 12;
	
	public static int styleableAttrSet28Index3 = 3;
	
	public static int styleableAttrSet1Index61 = 61;
	
	public static int styleableAttrSet1Index116 = 116;
	
	public static int styleableAttrSet2Index55 = 55;
	
	public static int styleableAttrSet2Index107 = 107;
	
	public static int styleableAttrSet5Index59 = 59;
	
	public static int styleableAttrSet6Index24 = 24;
	
	public static int styleableAttrSet10Index3 = 3;
	
	public static int styleableAttrSet11Index48 = 48;
	
	public static int styleableAttrSet16Index2 = 2;
	
	public static int styleableAttrSet21Index13 = 13;
	
	public static int styleableAttrSet28Index4 = 4;
	
	public static int styleableAttrSet1Index62 = 62;
	
	public static int styleableAttrSet1Index117 = 117;
	
	public static int styleableAttrSet2Index56 = 56;
	
	public static int styleableAttrSet2Index108 = 108;
	
	public static int styleableAttrSet5Index60 = 60;
	
	/**
	 * styleableAttrSet6[27] is 16843770, which is styleableAttrSet1[25]. This is the same
	 * two-place shift caused by the two ids inserted at positions 13 and 14 of styleableAttrSet6.
	 */
	public static int styleableAttrSet6Index27 = 27;
	
	public static int styleableAttrSet10Index4 = 4;
	
	public static int styleableAttrSet11Index49 = 49;
	
	public static int styleableAttrSet16Index3 = 3;
	
	public static int styleableAttrSet21Index14 = 14;
	
	public static int styleableAttrSet28Index5 = 5;
	
	public static int styleableAttrSet1Index63 = 63;
	
	public static int styleableAttrSet1Index118 = 118;
	
	public static int styleableAttrSet2Index57 = 57;
	
	public static int styleableAttrSet2Index109 = 109;
	
	public static int styleableAttrSet5Index64 = 64;
	
	public static int styleableAttrSet6Index28 = 28;
	
	public static int styleableAttrSet10Index5 = 5;
	
	public static int styleableAttrSet11Index50 = 50;
	
	public static int styleableAttrSet16Index4 = 4;
	
	public static int styleableAttrSet21Index15 = 15;
	
	public static int styleableAttrSet28Index6 = 6;
	
	public static int styleableAttrSet1Index64 = 64;
	
	public static int styleableAttrSet1Index119 = 119;
	
	public static int styleableAttrSet2Index58 = 58;
	
	public static int styleableAttrSet2Index110 = 110;
	
	public static int styleableAttrSet5Index65 = 65;
	
	public static int styleableAttrSet10Index6 = 6;
	
	public static int styleableAttrSet11Index51 = 51;
	
	public static int styleableAttrSet16Index5 = 5;
	
	public static int styleableAttrSet21Index16 = 16;
	
	public static int styleableAttrSet28Index7 = 7;
	
	/**
	 * The ten theme positions, themeAttrSetIndex0 to themeAttrSetIndex9, cover all of
	 * themeAttrSet. Its ids are consecutive, so themeAttrSet[k] is 2130968792 + k; with k = 3 that
	 * gives 2130968795.
	 */
	public static int themeAttrSetIndex0 = 0;
	
	public static int styleableAttrSet1Index65 = 65;
	
	public static int styleableAttrSet1Index120 = 120;
	
	public static int styleableAttrSet2Index59 = 59;
	
	public static int styleableAttrSet2Index111 = 111;
	
	public static int styleableAttrSet5Index66 = 66;
	
	/**
	 * styleableAttrSet7[0] is 2130968648. The array has eleven entries, so positions 0 to 10 are
	 * valid.
	 */
	public static int styleableAttrSet7Index0 = 0;
	
	public static int styleableAttrSet10Index7 = 7;
	
	public static int styleableAttrSet11Index52 = 52;
	
	public static int styleableAttrSet16Index7 = 7;
	
	public static int styleableAttrSet21Index17 = 17;
	
	public static int styleableAttrSet28Index8 = 8;
	
	public static int themeAttrSetIndex1 = 1;
	
	public static int styleableAttrSet1Index66 = 66;
	
	public static int styleableAttrSet1Index121 = 121;
	
	public static int styleableAttrSet2Index60 = 60;
	
	public static int styleableAttrSet2Index112 = 112;
	
	public static int styleableAttrSet5Index67 = 67;
	
	public static int styleableAttrSet7Index1 = 1;
	
	public static int styleableAttrSet10Index8 = 8;
	
	public static int styleableAttrSet11Index53 = 53;
	
	public static int styleableAttrSet16Index8 = 8;
	
	public static int styleableAttrSet21Index18 = 18;
	
	public static int styleableAttrSet28Index9 = 9;
	
	public static int themeAttrSetIndex2 = 2;

	public static int styleableAttrSet1Index67 = 67;
	
	public static int styleableAttrSet1Index122 = 122;
	
	public static int styleableAttrSet2Index61 = 61;
	
	public static int styleableAttrSet2Index113 = 113;
	
	public static int styleableAttrSet5Index68 = 68;
	
	public static int styleableAttrSet7Index2 = 2;
	
	public static int styleableAttrSet10Index9 = 9;
	
	public static int styleableAttrSet11Index54 = 54;
	
	public static int styleableAttrSet16Index9 = 9;
	
	public static int styleableAttrSet28Index10 = 10;
	
	public static int themeAttrSetIndex3 = 3;
	
	public static int styleableAttrSet1Index68 = 68;
	
	/**
	 * Selects 2130970328, the last entry of styleableAttrSet1. A larger position would fall past
	 * the end of that 124-entry array.
	 */
	public static int styleableAttrSet1Index123 = 123;
	
	public static int styleableAttrSet2Index62 = 62;
	
	/**
	 * Selects 2130969471, the last of the 115 entries in styleableAttrSet2.
	 */
	public static int styleableAttrSet2Index114 = 114;
	
	public static int styleableAttrSet5Index69 = 69;
	
	public static int styleableAttrSet7Index3 = 3;
	
	public static int styleableAttrSet10Index10 = 10;
	
	public static int styleableAttrSet11Index55 = 55;
	
	public static int styleableAttrSet16Index10 = 10;
	
	/**
	 * styleableAttrSet22 holds five ids: 16842972, 16843551, 2130969431, 2130969660 and
	 * 2130970328. Its positions therefore run from 0 to 4, and this field selects 16842972.
	 */
	public static int styleableAttrSet22Index0 = 0;
	
	public static int styleableAttrSet28Index11 = 11;
	
	public static int themeAttrSetIndex4 = 4;

	public static int styleableAttrSet1Index69 = 69;
	
	public static int styleableAttrSet2Index63 = 63;
	
	public static int styleableAttrSet5Index70 = 70;
	
	public static int styleableAttrSet7Index4 = 4;
	
	public static int styleableAttrSet10Index11 = 11;
	
	public static int styleableAttrSet11Index56 = 56;
	
	public static int styleableAttrSet16Index11 = 11;
	
	public static int styleableAttrSet22Index1 = 1;
	
	public static int styleableAttrSet28Index12 = 12;
	
	public static int themeAttrSetIndex5 = 5;

	public static int styleableAttrSet1Index70 = 70;
	
	/**
	 * styleableAttrSet2[0] is 16842948, as is position 0 of styleableAttrSet1, styleableAttrSet5,
	 * styleableAttrSet6 and styleableAttrSet11. Its agreement with styleableAttrSet1 ends right
	 * away, since styleableAttrSet2[1] is 16842965.
	 */
	public static int styleableAttrSet2Index0 = 0;
	
	public static int styleableAttrSet2Index64 = 64;
	
	/**
	 * styleableAttrSet3 holds four consecutive ids, so styleableAttrSet3[k] is 2130969846 + k for
	 * k from 0 to 3.
	 */
	public static int styleableAttrSet3Index0 = 0;
	
	public static int styleableAttrSet5Index71 = 71;
	
	public static int styleableAttrSet7Index5 = 5;
	
	public static int styleableAttrSet11Index60 = 60;
	
	public static int styleableAttrSet16Index12 = 12;
	
	public static int styleableAttrSet22Index3 = 3;
	
	public static int styleableAttrSet28Index13 = 13;
	
	public static int themeAttrSetIndex6 = 6;

	public static int styleableAttrSet1Index71 = 71;
	
	public static int styleableAttrSet2Index1 = 1;
	
	public static int styleableAttrSet2Index65 = 65;
	
	public static int styleableAttrSet3Index1 = 1;
	
	public static int styleableAttrSet5Index72 = 72;
	
	public static int styleableAttrSet7Index6 = 6;
	
	/**
	 * styleableAttrSet11[0] is 16842948. Only the first nine entries of styleableAttrSet11 lie
	 * below 2130968693.
	 */
	public static int styleableAttrSet11Index0 = 0;
	
	public static int styleableAttrSet11Index61 = 61;
	
	public static int styleableAttrSet16Index13 = 13;
	
	public static int styleableAttrSet22Index4 = 4;
	
	public static int styleableAttrSet28Index14 = 14;
	
	public static int themeAttrSetIndex7 = 7;

	public static int styleableAttrSet1Index72 = 72;
	
	public static int styleableAttrSet2Index2 = 2;
	
	public static int styleableAttrSet2Index66 = 66;
	
	public static int styleableAttrSet3Index2 = 2;
	
	public static int styleableAttrSet5Index73 = 73;
	
	public static int styleableAttrSet7Index7 = 7;
	
	public static int styleableAttrSet11Index1 = 1;
	
	public static int styleableAttrSet11Index62 = 62;
	
	public static int styleableAttrSet16Index14 = 14;
	
	public static int themeAttrSetIndex8 = 8;

	public static int styleableAttrSet1Index73 = 73;
	
	public static int styleableAttrSet2Index3 = 3;
	
	public static int styleableAttrSet2Index67 = 67;
	
	public static int styleableAttrSet3Index3 = 3;
	
	public static int styleableAttrSet5Index74 = 74;
	
	public static int styleableAttrSet7Index8 = 8;
	
	public static int styleableAttrSet11Index2 = 2;
	
	public static int styleableAttrSet11Index64 = 64;
	
	public static int styleableAttrSet16Index15 = 15;
	
	/**
	 * styleableAttrSet23 has two entries, 16842960 and 2130968992. This field selects the first.
	 */
	public static int styleableAttrSet23Index0 = 0;
	
	/**
	 * styleableAttrSet29 has a single entry, 2130968987, so 0 is its only valid position. The same
	 * id is styleableAttrSet2[34].
	 */
	public static int styleableAttrSet29Index0 = 0;
	
	public static int themeAttrSetIndex9 = 9;

	public static int styleableAttrSet1Index74 = 74;
	
	public static int styleableAttrSet2Index4 = 4;
	
	public static int styleableAttrSet2Index68 = 68;
	
	public static int styleableAttrSet5Index75 = 75;
	
	public static int styleableAttrSet7Index9 = 9;
	
	public static int styleableAttrSet11Index3 = 3;
	
	public static int styleableAttrSet11Index65 = 65;
	
	public static int styleableAttrSet16Index16 = 16;
	
	public static int styleableAttrSet23Index1 = 1;
	
	public static int styleableAttrSet1Index75 = 75;
	
	public static int styleableAttrSet2Index5 = 5;
	
	public static int styleableAttrSet2Index69 = 69;
	
	/**
	 * styleableAttrSet4 holds 2130968993 and 2130969768. This field selects the first, and
	 * styleableAttrSet4Index1 selects the second.
	 */
	public static int styleableAttrSet4Index0 = 0;
	
	public static int styleableAttrSet5Index76 = 76;
	
	public static int styleableAttrSet7Index10 = 10;
	
	public static int styleableAttrSet11Index4 = 4;
	
	public static int styleableAttrSet11Index66 = 66;
	
	public static int styleableAttrSet16Index17 = 17;
	
	/**
	 * Declared far from the other styleableAttrSet1 positions. Placement in the class has no
	 * effect, because every initializer is a literal and reads no other field;
	 * styleableAttrSet1[0] is 16842948.
	 */
	public static int styleableAttrSet1Index0 = 0;

	public static int styleableAttrSet1Index76 = 76;
	
	public static int styleableAttrSet2Index6 = 6;
	
	public static int styleableAttrSet2Index70 = 70;
	
	public static int styleableAttrSet4Index1 = 1;
	
	public static int styleableAttrSet5Index77 = 77;
	
	public static int styleableAttrSet11Index5 = 5;
	
	public static int styleableAttrSet11Index67 = 67;
	
	public static int styleableAttrSet16Index18 = 18;
	
	/**
	 * styleableAttrSet24 holds only 2130969073, so 0 is the only position that can be read from
	 * it.
	 */
	public static int styleableAttrSet24Index0 = 0;
	
	public static int styleableAttrSet1Index1 = 1;

	public static int styleableAttrSet1Index77 = 77;
	
	public static int styleableAttrSet2Index14 = 14;
	
	public static int styleableAttrSet2Index71 = 71;
	
	public static int styleableAttrSet5Index78 = 78;
	
	/**
	 * styleableAttrSet8[0] is 2130968631. The array has 14 entries and ends with 2130970331 at 13.
	 */
	public static int styleableAttrSet8Index0 = 0;
	
	public static int styleableAttrSet11Index6 = 6;
	
	public static int styleableAttrSet11Index68 = 68;
	
	public static int styleableAttrSet16Index19 = 19;
	
	public static int styleableAttrSet1Index2 = 2;

	public static int styleableAttrSet1Index78 = 78;
	
	public static int styleableAttrSet2Index15 = 15;
	
	public static int styleableAttrSet2Index72 = 72;
	
	/**
	 * styleableAttrSet5[0] is 16842948, within the first 34 positions that styleableAttrSet5
	 * shares with styleableAttrSet1.
	 */
	public static int styleableAttrSet5Index0 = 0;
	
	public static int styleableAttrSet5Index79 = 79;
	
	public static int styleableAttrSet8Index2 = 2;
	
	public static int styleableAttrSet11Index7 = 7;
	
	public static int styleableAttrSet11Index69 = 69;
	
	public static int styleableAttrSet16Index20 = 20;
	
	/**
	 * styleableAttrSet25[0] is 16843552, which is styleableAttrSet9[1].
	 */
	public static int styleableAttrSet25Index0 = 0;
	
	public static int styleableAttrSet1Index3 = 3;

	public static int styleableAttrSet1Index79 = 79;
	
	public static int styleableAttrSet2Index16 = 16;
	
	public static int styleableAttrSet2Index73 = 73;
	
	public static int styleableAttrSet5Index1 = 1;
	
	public static int styleableAttrSet5Index80 = 80;
	
	public static int styleableAttrSet8Index3 = 3;
	
	public static int styleableAttrSet11Index8 = 8;
	
	public static int styleableAttrSet11Index71 = 71;
	
	public static int styleableAttrSet16Index22 = 22;
	
	public static int styleableAttrSet25Index1 = 1;
	
	public static int styleableAttrSet1Index4 = 4;

	public static int styleableAttrSet1Index80 = 80;
	
	public static int styleableAttrSet2Index17 = 17;
	
	public static int styleableAttrSet2Index74 = 74;
	
	public static int styleableAttrSet5Index2 = 2;
	
	public static int styleableAttrSet5Index81 = 81;
	
	public static int styleableAttrSet8Index4 = 4;
	
	public static int styleableAttrSet11Index9 = 9;
	
	public static int styleableAttrSet16Index23 = 23;
	
	public static int styleableAttrSet25Index2 = 2;
	
	public static int styleableAttrSet1Index5 = 5;

	public static int styleableAttrSet1Index81 = 81;
	
	public static int styleableAttrSet2Index18 = 18;
	
	public static int styleableAttrSet2Index75 = 75;
	
	public static int styleableAttrSet5Index3 = 3;
	
	public static int styleableAttrSet5Index82 = 82;
	
	public static int styleableAttrSet8Index5 = 5;
	
	public static int styleableAttrSet11Index10 = 10;
	
	/**
	 * styleableAttrSet12 holds six consecutive ids, so styleableAttrSet12[k] is 2130969614 + k for
	 * k from 0 to 5.
	 */
	public static int styleableAttrSet12Index0 = 0;
	
	public static int styleableAttrSet16Index24 = 24;
	
	public static int styleableAttrSet25Index3 = 3;
	
	public static int styleableAttrSet1Index6 = 6;

	public static int styleableAttrSet1Index82 = 82;
	
	public static int styleableAttrSet2Index19 = 19;
	
	public static int styleableAttrSet2Index76 = 76;
	
	public static int styleableAttrSet5Index4 = 4;
	
	public static int styleableAttrSet5Index83 = 83;
	
	public static int styleableAttrSet8Index6 = 6;
	
	public static int styleableAttrSet11Index11 = 11;
	
	public static int styleableAttrSet12Index1 = 1;
	
	public static int styleableAttrSet25Index4 = 4;
	
	public static int styleableAttrSet1Index7 = 7;

	public static int styleableAttrSet1Index83 = 83;
	
	public static int styleableAttrSet2Index22 = 22;
	
	public static int styleableAttrSet2Index77 = 77;
	
	public static int styleableAttrSet5Index5 = 5;
	
	public static int styleableAttrSet5Index85 = 85;
	
	public static int styleableAttrSet8Index7 = 7;
	
	public static int styleableAttrSet11Index12 = 12;
	
	public static int styleableAttrSet12Index2 = 2;
	
	/**
	 * styleableAttrSet17[0] is 2130968641. That array has six entries, at positions 0 to 5.
	 */
	public static int styleableAttrSet17Index0 = 0;
	
	public static int styleableAttrSet25Index5 = 5;
	
	public static int styleableAttrSet1Index8 = 8;

	public static int styleableAttrSet1Index84 = 84;
	
	public static int styleableAttrSet2Index25 = 25;
	
	public static int styleableAttrSet2Index78 = 78;
	
	public static int styleableAttrSet5Index6 = 6;
	
	public static int styleableAttrSet5Index87 = 87;
	
	public static int styleableAttrSet8Index8 = 8;
	
	public static int styleableAttrSet11Index13 = 13;
	
	public static int styleableAttrSet12Index3 = 3;
	
	public static int styleableAttrSet17Index1 = 1;
	
	public static int styleableAttrSet25Index6 = 6;
	
	/**
	 * styleableAttrSet1[13] is 16843551. It is the first value after the 16843072 that ends the
	 * run from 16843039 at position 9.
	 */
	public static int styleableAttrSet1Index13 = 13;

	public static int styleableAttrSet1Index85 = 85;
	
	public static int styleableAttrSet2Index26 = 26;
	
	public static int styleableAttrSet2Index79 = 79;
	
	public static int styleableAttrSet5Index7 = 7;
	
	public static int styleableAttrSet5Index88 = 88;
	
	public static int styleableAttrSet8Index9 = 9;
	
	public static int styleableAttrSet11Index15 = 15;
	
	public static int styleableAttrSet12Index4 = 4;
	
	public static int styleableAttrSet17Index2 = 2;
	
	public static int styleableAttrSet25Index7 = 7;
	
	public static int styleableAttrSet1Index14 = 14;

	public static int styleableAttrSet1Index86 = 86;
	
	public static int styleableAttrSet2Index27 = 27;
	
	public static int styleableAttrSet2Index80 = 80;
	
	public static int styleableAttrSet5Index8 = 8;
	
	public static int styleableAttrSet5Index89 = 89;
	
	public static int styleableAttrSet8Index10 = 10;
	
	public static int styleableAttrSet11Index16 = 16;
	
	public static int styleableAttrSet12Index5 = 5;
	
	public static int styleableAttrSet17Index3 = 3;
	
	public static int styleableAttrSet25Index8 = 8;
	
	public static int styleableAttrSet1Index15 = 15;

	public static int styleableAttrSet1Index87 = 87;
	
	public static int styleableAttrSet2Index29 = 29;
	
	public static int styleableAttrSet2Index81 = 81;
	
	public static int styleableAttrSet5Index13 = 13;
	
	public static int styleableAttrSet5Index90 = 90;
	
	public static int styleableAttrSet8Index11 = 11;
	
	public static int styleableAttrSet11Index17 = 17;
	
	public static int styleableAttrSet17Index4 = 4;
	
	public static int styleableAttrSet25Index9 = 9;
	
	public static int styleableAttrSet1Index16 = 16;

	public static int styleableAttrSet1Index88 = 88;
	
	public static int styleableAttrSet2Index30 = 30;
	
	public static int styleableAttrSet2Index82 = 82;
	
	public static int styleableAttrSet5Index14 = 14;
	
	public static int styleableAttrSet5Index91 = 91;
	
	public static int styleableAttrSet8Index12 = 12;
	
	public static int styleableAttrSet11Index18 = 18;
	
	/**
	 * styleableAttrSet13[0] is 2130968633. The same id is at position 27 in both styleableAttrSet1
	 * and styleableAttrSet5.
	 */
	public static int styleableAttrSet13Index0 = 0;
	
	public static int styleableAttrSet17Index5 = 5;
	
	public static int styleableAttrSet25Index10 = 10;
	
	public static int styleableAttrSet1Index17 = 17;

	public static int styleableAttrSet1Index89 = 89;
	
	public static int styleableAttrSet2Index31 = 31;
	
	public static int styleableAttrSet2Index83 = 83;
	
	public static int styleableAttrSet5Index15 = 15;
	
	public static int styleableAttrSet5Index92 = 92;
	
	public static int styleableAttrSet8Index13 = 13;
	
	public static int styleableAttrSet11Index19 = 19;
	
	public static int styleableAttrSet13Index1 = 1;
	
	/**
	 * Selects 2130970302, the last of the twelve entries in styleableAttrSet25.
	 */
	public static int styleableAttrSet25Index11 = 11;
	
	/**
	 * Ten ids in ascending, consecutive order, read through themeAttrSetIndex0 to
	 * themeAttrSetIndex9. Like every array here it is created during class initialization, in
	 * declaration order. No initializer reads another field, so reordering declarations does not
	 * change any value.
	 */
	public static int[] themeAttrSet = new int[] {
		2130968792, 2130968793, 2130968794, 2130968795, 2130968796, 2130968797, 2130968798, 2130968799, 2130968800, 2130968801
	};
	
	/**
	 * 124 ids in ascending order. The first 27 lie between 16842948 and 16843840, and the other 97
	 * start at 2130968633. Positions 0 to 123 are valid.
	 */
	public static int[] styleableAttrSet1 = new int[] {
		16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 
		16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 
		16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968633, 2130968636, 2130968693, 
		2130968694, 2130968695, 2130968851, 2130968990, 2130968991, 2130969106, 2130969228, 2130969229, 2130969230, 2130969231, 
		2130969232, 2130969233, 2130969234, 2130969235, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969242, 
		2130969243, 2130969244, 2130969245, 2130969246, 2130969282, 2130969397, 2130969398, 2130969399, 2130969400, 2130969401, 
		2130969402, 2130969403, 2130969404, 2130969405, 2130969406, 2130969407, 2130969408, 2130969409, 2130969410, 2130969411, 
		2130969412, 2130969413, 2130969414, 2130969415, 2130969416, 2130969417, 2130969418, 2130969419, 2130969420, 2130969421, 
		2130969422, 2130969423, 2130969424, 2130969425, 2130969426, 2130969427, 2130969428, 2130969429, 2130969430, 2130969431, 
		2130969432, 2130969433, 2130969434, 2130969435, 2130969436, 2130969437, 2130969438, 2130969439, 2130969440, 2130969441, 
		2130969442, 2130969444, 2130969445, 2130969449, 2130969450, 2130969451, 2130969452, 2130969453, 2130969454, 2130969455, 
		2130969458, 2130969471, 2130969660, 2130969661, 2130969755, 2130969763, 2130969777, 2130969803, 2130969804, 2130969805, 
		2130970302, 2130970304, 2130970306, 2130970328
	};
	
	/**
	 * 115 ids in ascending order: 25 from 16842948 to 16844092, then 90 from 2130968693 up.
	 * Positions 0 to 114 are valid.
	 */
	public static int[] styleableAttrSet2 = new int[] {
		16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997, 16842998,
		16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700,
		16843701, 16843702, 16843840, 16844091, 16844092, 2130968693, 2130968694, 2130968695, 2130968851, 2130968890,
		2130968891, 2130968892, 2130968893, 2130968894, 2130968987, 2130968990, 2130968991, 2130969228, 2130969229, 2130969230,
		2130969231, 2130969232, 2130969233, 2130969234, 2130969235, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240,
		2130969242, 2130969243, 2130969244, 2130969245, 2130969246, 2130969282, 2130969388, 2130969397, 2130969398, 2130969399,
		2130969400, 2130969401, 2130969402, 2130969403, 2130969404, 2130969405, 2130969406, 2130969407, 2130969408, 2130969409,
		2130969410, 2130969411, 2130969412, 2130969413, 2130969414, 2130969415, 2130969416, 2130969417, 2130969418, 2130969419,
		2130969420, 2130969421, 2130969422, 2130969423, 2130969424, 2130969425, 2130969426, 2130969427, 2130969428, 2130969429,
		2130969430, 2130969431, 2130969432, 2130969433, 2130969434, 2130969435, 2130969436, 2130969437, 2130969438, 2130969439,
		2130969440, 2130969441, 2130969442, 2130969444, 2130969445, 2130969449, 2130969450, 2130969451, 2130969452, 2130969453,
		2130969454, 2130969455, 2130969458, 2130969463, 2130969471
	};
	
	/**
	 * Four consecutive ids, read through styleableAttrSet3Index0 to styleableAttrSet3Index3.
	 */
	public static int[] styleableAttrSet3 = new int[] {
		2130969846, 2130969847, 2130969848, 2130969849
	};
	
	/**
	 * Two ids; positions 0 and 1 are the only valid ones.
	 */
	public static int[] styleableAttrSet4 = new int[] {
		2130968993, 2130969768
	};

	/**
	 * 108 ids in ascending order. They match styleableAttrSet1 at positions 0 to 33, then leave
	 * out 2130968991 and others and add 2130969662, which styleableAttrSet1 does not hold.
	 * Positions 0 to 107 are valid.
	 */
	public static int[] styleableAttrSet5 = new int[] {
		16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039,
		16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557,
		16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968633, 2130968636, 2130968693,
		2130968694, 2130968695, 2130968851, 2130968990, 2130969106, 2130969228, 2130969229, 2130969230, 2130969231, 2130969232,
		2130969233, 2130969234, 2130969235, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969242, 2130969243,
		2130969244, 2130969245, 2130969246, 2130969282, 2130969397, 2130969398, 2130969399, 2130969403, 2130969407, 2130969408,
		2130969409, 2130969412, 2130969413, 2130969414, 2130969415, 2130969416, 2130969417, 2130969418, 2130969419, 2130969420,
		2130969421, 2130969422, 2130969423, 2130969426, 2130969431, 2130969432, 2130969435, 2130969436, 2130969437, 2130969438,
		2130969439, 2130969440, 2130969441, 2130969442, 2130969444, 2130969445, 2130969449, 2130969450, 2130969451, 2130969452,
		2130969453, 2130969454, 2130969455, 2130969458, 2130969471, 2130969660, 2130969661, 2130969662, 2130969755, 2130969763,
		2130969777, 2130969803, 2130969804, 2130969805, 2130970302, 2130970304, 2130970306, 2130970328
	};
	
	/**
	 * 122 ids in ascending order. 16843189 and 16843190 at positions 13 and 14 set the following
	 * shared ids two places later than in styleableAttrSet1.
	 */
	public static int[] styleableAttrSet6 = new int[] {
		16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039,
		16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555,
		16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968633,
		2130968636, 2130968693, 2130968694, 2130968695, 2130968851, 2130968986, 2130968990, 2130968991, 2130969077, 2130969106,
		2130969228, 2130969229, 2130969230, 2130969231, 2130969232, 2130969233, 2130969234, 2130969235, 2130969236, 2130969237,
		2130969238, 2130969239, 2130969240, 2130969242, 2130969243, 2130969244, 2130969245, 2130969246, 2130969282, 2130969397,
		2130969398, 2130969399, 2130969400, 2130969401, 2130969402, 2130969403, 2130969404, 2130969405, 2130969406, 2130969407,
		2130969408, 2130969409, 2130969410, 2130969411, 2130969412, 2130969413, 2130969414, 2130969416, 2130969417, 2130969418,
		2130969419, 2130969420, 2130969421, 2130969422, 2130969423, 2130969424, 2130969425, 2130969426, 2130969427, 2130969428,
		2130969429, 2130969430, 2130969431, 2130969432, 2130969433, 2130969434, 2130969435, 2130969436, 2130969437, 2130969439,
		2130969440, 2130969441, 2130969442, 2130969444, 2130969445, 2130969449, 2130969450, 2130969451, 2130969452, 2130969453,
		2130969454, 2130969455, 2130969458, 2130969471, 2130969660, 2130969661, 2130969755, 2130969763, 2130969777, 2130969805,
		2130970304, 2130970306
	};
	
	/**
	 * Eleven ids in ascending order, from 2130968648 at 0 to 2130969605 at 10.
	 */
	public static int[] styleableAttrSet7 = new int[] {
		2130968648, 2130969052, 2130969053, 2130969054, 2130969055, 2130969056, 2130969057, 2130969059, 2130969060, 2130969061,
		2130969605
	};
	
	/**
	 * Fourteen ids in ascending order; the last, at 13, is 2130970331.
	 */
	public static int[] styleableAttrSet8 = new int[] {
		2130968631, 2130968709, 2130968731, 2130969009, 2130969047, 2130969321, 2130969322, 2130969323, 2130969324, 2130969736,
		2130969884, 2130969885, 2130969887, 2130970331
	};

	/**
	 * Nineteen ids in ascending order: twelve from 16843551 to 16843840, then seven from
	 * 2130969051 to 2130970306 at 18.
	 */
	public static int[] styleableAttrSet9 = new int[] {
		16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
		16843770, 16843840, 2130969051, 2130969273, 2130969660, 2130969662, 2130970302, 2130970304, 2130970306
	};
	
	/**
	 * Twelve ids in ascending order, all at or above 2130969051; positions 0 to 11 are valid.
	 */
	public static int[] styleableAttrSet10 = new int[] {
		2130969051, 2130969106, 2130969273, 2130969376, 2130969662, 2130969755, 2130969758, 2130969759, 2130969760, 2130969761,
		2130969964, 2130970304
	};
	
	/**
	 * 76 ids in ascending order: nine from 16842948 to 16843702, then 67 from 2130968693 to
	 * 2130969613 at 75.
	 */
	public static int[] styleableAttrSet11 = new int[] {
		16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130968693,
		2130968694, 2130968695, 2130968851, 2130968990, 2130968991, 2130969282, 2130969397, 2130969398, 2130969399, 2130969400,
		2130969401, 2130969402, 2130969403, 2130969404, 2130969405, 2130969406, 2130969407, 2130969408, 2130969409, 2130969410,
		2130969411, 2130969412, 2130969413, 2130969414, 2130969415, 2130969416, 2130969417, 2130969418, 2130969419, 2130969420,
		2130969421, 2130969422, 2130969423, 2130969424, 2130969425, 2130969426, 2130969427, 2130969428, 2130969429, 2130969430,
		2130969432, 2130969433, 2130969434, 2130969435, 2130969436, 2130969437, 2130969438, 2130969439, 2130969440, 2130969441,
		2130969442, 2130969444, 2130969445, 2130969449, 2130969450, 2130969451, 2130969452, 2130969453, 2130969454, 2130969455,
		2130969458, 2130969471, 2130969576, 2130969584, 2130969607, 2130969613
	};
	
	/**
	 * Six consecutive ids, 2130969614 to 2130969619, at positions 0 to 5.
	 */
	public static int[] styleableAttrSet12 = new int[] {
		2130969614, 2130969615, 2130969616, 2130969617, 2130969618, 2130969619
	};
	
	/**
	 * Ten ids in ascending order; position 9 holds 2130970304.
	 */
	public static int[] styleableAttrSet13 = new int[] {
		2130968633, 2130968636, 2130969106, 2130969659, 2130969661, 2130969755, 2130969803, 2130969804, 2130969805, 2130970304
	};

	/**
	 * Eight consecutive ids, 2130969649 to 2130969656.
	 */
	public static int[] styleableAttrSet14 = new int[] {
		2130969649, 2130969650, 2130969651, 2130969652, 2130969653, 2130969654, 2130969655, 2130969656
	};

	/**
	 * Two ids, not consecutive; positions 0 and 1 are valid.
	 */
	public static int[] styleableAttrSet15 = new int[] {
		2130969728, 2130969731
	};

	/**
	 * 25 ids in ascending order: nine from 16842901 to 16844085, then sixteen ending with
	 * 2130970196 at 24.
	 */
	public static int[] styleableAttrSet16 = new int[] {
		16842901, 16842902, 16842903, 16842904, 16842927, 16843087, 16843108, 16843692, 16844085, 2130968710,
		2130968711, 2130969888, 2130970170, 2130970171, 2130970172, 2130970173, 2130970174, 2130970188, 2130970189, 2130970190,
		2130970191, 2130970193, 2130970194, 2130970195, 2130970196
	};

	/**
	 * Six ids in ascending order, at positions 0 to 5.
	 */
	public static int[] styleableAttrSet17 = new int[] {
		2130968641, 2130969048, 2130969388, 2130969620, 2130969660, 2130969939
	};
	
	/**
	 * Two ids. The second, 2130969389, is also styleableAttrSet26[5].
	 */
	public static int[] styleableAttrSet18 = new int[] {
		2130969068, 2130969389
	};

	/**
	 * Three consecutive ids, 2130970129 to 2130970131.
	 */
	public static int[] styleableAttrSet19 = new int[] {
		2130970129, 2130970130, 2130970131
	};
	
	/**
	 * Two ids; positions 0 and 1 are valid.
	 */
	public static int[] styleableAttrSet20 = new int[] {
		2130968897, 2130970127
	};

	/**
	 * Nineteen ids in ascending order, all from 2130968650 up; the last, at 18, is 2130970288.
	 */
	public static int[] styleableAttrSet21 = new int[] {
		2130968650, 2130969103, 2130969104, 2130969105, 2130969477, 2130969572, 2130969583, 2130969665, 2130969680, 2130969733,
		2130969883, 2130969978, 2130969979, 2130969980, 2130969981, 2130969982, 2130970286, 2130970287, 2130970288
	};

	/**
	 * Five ids in ascending order: two below 16843552, then three from 2130969431 up.
	 */
	public static int[] styleableAttrSet22 = new int[] {
		16842972, 16843551, 2130969431, 2130969660, 2130970328
	};

	/**
	 * Two ids; the second, 2130968992, is also styleableAttrSet27[0].
	 */
	public static int[] styleableAttrSet23 = new int[] {
		16842960, 2130968992
	};

	/**
	 * A single id, so only position 0 exists.
	 */
	public static int[] styleableAttrSet24 = new int[] {
		2130969073
	};

	/**
	 * Twelve ids in ascending order, eleven of them equal to styleableAttrSet9 at positions 1 to
	 * 11, shifted one place down.
	 */
	public static int[] styleableAttrSet25 = new int[] {
		16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
		16843840, 2130970302
	};

	/**
	 * Eleven ids in ascending order; the last, at 10, is 2130970305.
	 */
	public static int[] styleableAttrSet26 = new int[] {
		16842960, 2130968659, 2130968988, 2130968989, 2130969131, 2130969389, 2130969657, 2130969755, 2130970044, 2130970303,
		2130970305
	};

	/**
	 * Five ids in ascending order, at positions 0 to 4.
	 */
	public static int[] styleableAttrSet27 = new int[] {
		2130968992, 2130969855, 2130969856, 2130969857, 2130969858
	};

	/**
	 * Fifteen ids in ascending order, from 16842960 at 0 to 2130970324 at 14.
	 */
	public static int[] styleableAttrSet28 = new int[] {
		16842960, 2130968576, 2130968577, 2130968896, 2130969131, 2130969316, 2130969317, 2130969657, 2130969662, 2130969732,
		2130969755, 2130969910, 2130970303, 2130970313, 2130970324
	};
	
	/**
	 * A single id, 2130968987, which also sits at styleableAttrSet2[34].
	 */
	public static int[] styleableAttrSet29 = new int[] {
		2130968987
	};
}
